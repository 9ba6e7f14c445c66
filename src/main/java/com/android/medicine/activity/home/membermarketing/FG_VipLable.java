/*
 * Shows the full list of member labels from the server in a grid and lets the user toggle which
 * labels apply to one member, then saves the choice. createBundle packs the member id and that
 * member's current labels, and afterViews reads them back, wires the grid and starts the label
 * query. The query result marks the matching labels as selected, fills the adapter and updates the
 * summary row of chosen label names. Two pieces of state must move together: the selected flag on
 * each label object and the selectedLabels list. Confirming sends the selected ids, and the save
 * result is broadcast with selectedLabels before the screen closes.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberLabel;
import com.android.medicine.bean.membermarketing.BN_MemberLabelBody;
import com.android.medicine.bean.membermarketing.BN_MemberLabelSeriable;
import com.android.medicine.bean.membermarketing.ET_MemberLabel;
import com.android.medicine.bean.membermarketing.ET_MemberLabel_Logic;
import com.android.medicine.bean.membermarketing.HM_MemberLabel;
import com.android.medicine.bean.membermarketing.HM_SaveMemberLabel;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_viplables)
public class FG_VipLable extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;

	@ViewById
	TextView tv_sure, tv_clear, tv_yxz_lable;
	@ViewById
	LinearLayout ly_bottom, ly_yxz;
	@ViewById
	MyGridView gv_hybq;

	/**
	 * Selected labels in the order they were picked, holding the same objects as memberLabelList
	 * so a grid toggle can remove them again; it drives the summary text and is sent out after a
	 * save.
	 */
	List<BN_MemberLabel> selectedLabels = new ArrayList<>();

	/**
	 * Labels the member already had, as passed in the arguments; they are matched to server labels
	 * only by labelId.
	 */
	protected List<BN_MemberLabel> mSelectedMemberLabels;

	private List<BN_MemberLabel> memberLabelList = new ArrayList<>();

	private AD_MemberTag ad_memberTag;
	private String memberUserId;

	/**
	 * 创建Bundle
	 */
	public static Bundle createBundle(String memberUserId, BN_MemberLabelSeriable memberLabelSeriable) {
		Bundle bundle = new Bundle();
		bundle.putString("memberUserId", memberUserId);
		bundle.putSerializable("labelsSeriable", memberLabelSeriable);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		custom_head_view.setHeadViewEvent(this);
		custom_head_view.setTitle("会员标签");
		Bundle bundle = getArguments();
		if (bundle != null) {
			memberUserId = bundle.getString("memberUserId");
			BN_MemberLabelSeriable memberLabelSeriable = (BN_MemberLabelSeriable) bundle
					.getSerializable("labelsSeriable");
			mSelectedMemberLabels = memberLabelSeriable.getLabelList();
		}
		// The adapter is built now but is only attached to the grid once the label query returns.
		ad_memberTag = new AD_MemberTag(getActivity());
		gv_hybq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BN_MemberLabel bn_memberLabel = (BN_MemberLabel) parent.getItemAtPosition(position);
				// Flips the flag on the adapter's own object, so the redraw and the later save
				// both see the new state.
				bn_memberLabel.setSelected(!bn_memberLabel.isSelected());
				if (bn_memberLabel.isSelected()) {
					selectedLabels.add(bn_memberLabel);
				} else {
					selectedLabels.remove(bn_memberLabel);
				}
				ad_memberTag.notifyDataSetChanged();
				// The summary row is shown only while at least one label is chosen, and its text
				// is rebuilt on every toggle.
				if (selectedLabels == null || selectedLabels.size() == 0) {
					ly_yxz.setVisibility(View.GONE);
				} else {
					ly_yxz.setVisibility(View.VISIBLE);
					setMemberLabels(selectedLabels, tv_yxz_lable);
				}
			}
		});
		Utils_Dialog.showProgressDialog(getActivity());
		API_MemberMarketing.queryMainMemberLabels(getActivity(), new HM_MemberLabel(getTOKEN(), "", 1, 1000));
	}

	@Click({ R.id.tv_sure, R.id.tv_clear })
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_sure:
			// The ids are read from the adapter's selected flags, not from selectedLabels; for
			// example, labels 3 and 7 give "3,7," and then "3,7" once the trailing comma is cut.
			// With none selected the string stays empty and is sent as "".
			List<BN_MemberLabel> memberLabels = ad_memberTag.getTs();
			StringBuffer ids = new StringBuffer();
			for (BN_MemberLabel memberLabel : memberLabels) {
				if (memberLabel.isSelected()) {

					ids.append(memberLabel.getLabelId() + ",");
				}
			}
			String idsStr = ids.toString();
			if (!TextUtils.isEmpty(idsStr.toString())) {
				idsStr = idsStr.substring(0, idsStr.length() - 1);
			}
			Utils_Dialog.showProgressDialog(getActivity());
			API_MemberMarketing
					.saveMemberLabels(getActivity(), new HM_SaveMemberLabel(getTOKEN(), idsStr, memberUserId));
			break;
		case R.id.tv_clear:
			clearData();
			break;
		}
	}

	/**
	 * ET_MemberLabel TaskID区分
	 */
	public void onEventMainThread(ET_MemberLabel eventType) {
		// Both task results close the progress dialog opened before their request.
		if (eventType.taskId == ET_MemberLabel.TASKID_QUERY_LABELS) {
			Utils_Dialog.dismissProgressDialog();
			BN_MemberLabelBody memberLabelBody = (BN_MemberLabelBody) eventType.httpResponse;
			memberLabelList = memberLabelBody.getLabelList();
			if (memberLabelList != null && memberLabelList.size() > 0) {
				// Preselected labels are marked before the adapter is attached, so the grid is
				// first drawn with those items already selected.
				refreshLabelData(mSelectedMemberLabels, memberLabelList);
				ad_memberTag.setDatas(memberLabelList);
				gv_hybq.setAdapter(ad_memberTag);
			}
			if (selectedLabels == null || selectedLabels.size() == 0) {
				ly_yxz.setVisibility(View.GONE);
			} else {
				ly_yxz.setVisibility(View.VISIBLE);
				setMemberLabels(selectedLabels, tv_yxz_lable);
			}
		} else if (eventType.taskId == ET_MemberLabel.TASKID_SAVE_LABELS) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), eventType.httpResponse.apiMessage);
			// Other screens receive the chosen label objects through this event, and it is posted
			// before the activity closes.
			ET_MemberLabel_Logic memberLabelLogic = new ET_MemberLabel_Logic(
					ET_MemberLabel_Logic.TASKID_SAVE_LABELS, selectedLabels);
			EventBus.getDefault().post(memberLabelLogic);
			finishActivity();
		}
	}

	public void onEventMainThread(ET_HttpError eventType) {
		// Only errors from this screen's two requests are handled here; other task ids are
		// ignored.
		if (eventType.taskId == ET_MemberLabel.TASKID_QUERY_LABELS
				|| eventType.taskId == ET_MemberLabel.TASKID_SAVE_LABELS) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), eventType.errorDescription);
		}
	}

	private void clearData() {
		// After the list is emptied, the check below always takes the branch that hides the
		// summary row.
		selectedLabels.clear();
		if (selectedLabels == null || selectedLabels.size() == 0) {
			ly_yxz.setVisibility(View.GONE);
		} else {
			ly_yxz.setVisibility(View.VISIBLE);
			setMemberLabels(selectedLabels, tv_yxz_lable);
		}
		// Each label's flag is reset as well, so the grid and a later save both see no selection.
		for (BN_MemberLabel bnMemberLabel : memberLabelList) {
			if (bnMemberLabel.isSelected())
				bnMemberLabel.setSelected(false);
		}
		if (ad_memberTag != null)
			ad_memberTag.notifyDataSetChanged();
	}

	/**
	 * For each label passed in, this finds the first server label with an equal labelId, marks it
	 * selected and adds it to selectedLabels. A passed-in label with no match on the server is
	 * dropped.
	 */
	private void refreshLabelData(List<BN_MemberLabel> mSelectedMemberLabels, List<BN_MemberLabel> mMemberLabels) {
		if (mSelectedMemberLabels != null) {
			/***
			 * 在mMemberLabels中标记已选中的标签，并加入selectedLabels
			 */
			for (BN_MemberLabel selectedLabel : mSelectedMemberLabels) {
				for (BN_MemberLabel memberLabel : mMemberLabels) {
					if (selectedLabel.getLabelId().equals(memberLabel.getLabelId())) {
						memberLabel.setSelected(true);
						selectedLabels.add(memberLabel);
						break;
					}
				}
			}
		}
	}

	/**
	 * Joins the names with a full-width comma and removes the last one, so ["A","B"] becomes
	 * "A，B". An empty or null list leaves the TextView unchanged.
	 */
	private void setMemberLabels(List<BN_MemberLabel> memberLabels, TextView textView) {
		String memberLabelContent = "";
		if (memberLabels != null && memberLabels.size() > 0) {
			for (BN_MemberLabel memberLabel : memberLabels) {
				memberLabelContent = memberLabelContent + memberLabel.getLabelName() + "，";
			}
			if (!TextUtils.isEmpty(memberLabelContent)) {
				memberLabelContent = memberLabelContent.substring(0, memberLabelContent.length() - 1);
			}
			textView.setText(memberLabelContent);
		}
	}
}
