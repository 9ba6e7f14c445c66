/*
 * Screen where a member's labels are picked and saved. afterViews starts the label query, and the
 * result comes back through onEventMainThread. That handler stores both group lists, uses
 * mergeData to mark the labels passed in from the detail page, and shows the merchant groups. Taps
 * on chips in IV_MemberGroup_Tag come back as select or unselect events. notifySjLables or
 * notifyDyLables apply each one to the label objects and to selectGMLableList, then the lists and
 * the selected-chip strip are redrawn. Saving sends the selected ids; on success the same list is
 * posted with TASKID_SAVED_GMLABELS and the activity is finished.
 */
package com.android.medicine.activity.home.membermarketing.membertags;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.ET_MemberLabel;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelGroupListBody;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelGroupVo;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelSeriable;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo;
import com.android.medicine.bean.mycustomer.grouptags.hm.HM_SaveGMLabel;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 选择会员标签
 */
@EFragment(R.layout.fg_member_tag)
public class FG_MemberGroupTags extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout custom_head_view;// 标题
	@ViewById
	MyListView lv_dy_tags;// 动态标签的listview
	@ViewById
	MyListView lv_sj_tags;// 商家配置标签的listview
	@ViewById
	FixGridLayout fg_select_member_tags;// 选中的标签
	@ViewById
	LinearLayout ly_dy_tags;// 动态标签布局
	@ViewById
	LinearLayout ly_sj_tags;// 商家配置标签布局

	private AD_MemberGroupTags ad_memberGroupTags_dy;// 动态标签适配器
	private AD_MemberGroupTags ad_memberGroupTags_sj;// 会员标签标签适配器
	private List<BN_GMLabelGroupVo> bn_gmLabelGroupVos_dy;// 获取的动态标签数据
	private List<BN_GMLabelGroupVo> bn_gmLabelGroupVos_sj;// 获取的会员标签数据
	private String gmId;// 会员关系id
	/**
	 * Starts empty, so when no arguments arrive the query handler skips mergeData.
	 */
	private List<BN_GMLabelVo> selectGMLableListFromDeatail = new ArrayList<BN_GMLabelVo>();// 详情页传过来的选中的会员标签
	/**
	 * The working selection. It holds the same label objects the group lists show, so the notify
	 * methods can remove them, and it is both what gets saved and what gets posted back.
	 */
	private List<BN_GMLabelVo> selectGMLableList = new ArrayList<BN_GMLabelVo>();// 选中的会员标签

	/**
	 * @Title: createBundle
	 * @param memberUserId
	 *            会员关系id
	 * @return Bundle
	 */
	public static Bundle createBundle(String fromPage, String memberUserId,
			BN_GMLabelSeriable memberLabelSeriable) {
		// The keys must match those read in onCreate; fromPage is stored, but this class never
		// reads it.
		Bundle bundle = new Bundle();
		bundle.putString("fromPage", fromPage);
		bundle.putString("gmId", memberUserId);
		bundle.putSerializable("labelsSeriable", memberLabelSeriable);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Request results and chip taps reach this fragment only through the onEventMainThread
		// handlers, so the event flag is set here, before afterViews starts the first query.
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		if (bundle != null) {
			gmId = bundle.getString("gmId");
			BN_GMLabelSeriable memberLabelSeriable = (BN_GMLabelSeriable) bundle
					.getSerializable("labelsSeriable");
			// Only the labelId of each passed-in label is used later, by mergeData, to find the
			// matching fetched label.
			selectGMLableListFromDeatail = memberLabelSeriable.getLabelList();
		}
	}

	@AfterViews
	void afterViews() {
		custom_head_view.setHeadViewEvent(this);
		custom_head_view.setTitle("标签");
		custom_head_view.showCustomTextView("保存");
		loadData();
	}

	@Override
	public void onCustomTextEvent() {
		// Joins the selected ids with commas and trims the trailing one: ids 12 and 15 build
		// "12,15," and send "12,15". An empty selection skips the trim and sends an empty string.
		StringBuffer ids = new StringBuffer();
		for (BN_GMLabelVo memberLabel : selectGMLableList) {
			ids.append(memberLabel.getLabelId() + ",");
		}
		String idsStr = ids.toString();
		if (!TextUtils.isEmpty(idsStr.toString())) {
			idsStr = idsStr.substring(0, idsStr.length() - 1);
		}
		Utils_Dialog.showProgressDialog(getActivity());
		API_MemberMarketing.saveGMLabels(getActivity(), new HM_SaveGMLabel(
				getTOKEN(), idsStr, gmId));
	}

	/**
	 * 请求标签获取数据
	 */
	private void loadData() {
		// Both group lists come from this one request; the dialog is closed by the
		// TASKID_QUERY_LABELS branch or by the ET_HttpError handler.
		Utils_Dialog.showProgressDialog(getActivity());
		API_MemberMarketing.queryNewLabelList(getActivity(),
				new HM_Token(getTOKEN()));
	}

	/**
	 * 设置动态标签和商家配置标签的视图
	 */
	private void setView() {
		// Only the merchant-configured groups get shown. The selected strip is drawn right after,
		// so labels marked by mergeData appear at once.
		ly_dy_tags.setVisibility(View.GONE);// 隐藏动态标签
		ad_memberGroupTags_sj = new AD_MemberGroupTags(getActivity());
		ad_memberGroupTags_sj.setDatas(bn_gmLabelGroupVos_sj);
		lv_sj_tags.setAdapter(ad_memberGroupTags_sj);
		setSelectGMLablesView();
	}

	/**
	 * Dispatches on taskId: the query result, the save result, and the select and unselect events
	 * posted by chip taps. The TASKID_SAVED_GMLABELS event this method posts matches no branch, so
	 * this fragment ignores its own broadcast.
	 */
	public void onEventMainThread(ET_MemberLabel memberLabel) {
		if (memberLabel.taskId == ET_MemberLabel.TASKID_QUERY_LABELS) {
			Utils_Dialog.dismissProgressDialog();
			BN_GMLabelGroupListBody bn_gmLabelGroupListBody = (BN_GMLabelGroupListBody) memberLabel.httpResponse;
			bn_gmLabelGroupVos_dy = bn_gmLabelGroupListBody
					.getGmLabelGroup2Emp();
			bn_gmLabelGroupVos_sj = bn_gmLabelGroupListBody
					.getGmLabelVos2Admin();
			// mergeData must run before setView, so that the adapter rows and the selected strip
			// start with the passed-in labels marked.
			if (selectGMLableListFromDeatail.size() > 0) {// 如果从详情里面传过来的有想要选择的标签，就要处理
				mergeData();
			}
			setView();
		} else if (memberLabel.taskId == ET_MemberLabel.TASKID_SAVE_GMLABELS) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), memberLabel.httpResponse.apiMessage);
			// 发送会员已经选择的标签
			ET_MemberLabel memberLabelLogic = new ET_MemberLabel(
					ET_MemberLabel.TASKID_SAVED_GMLABELS, selectGMLableList);
			// Listeners receive the same selectGMLableList that was just saved, posted before the
			// activity is finished.
			EventBus.getDefault().post(memberLabelLogic);
			finishActivity();
		} else if (memberLabel.taskId == ET_MemberLabel.TASKID_SELECT_LABELS) {
			// 刷新控件的选中状态
			String lgId = memberLabel.lgId;
			boolean isSingleSelect = memberLabel.isSingleSelect;
			BN_GMLabelVo bn_gmLabelVo = memberLabel.bn_gmLabelVo;
			// Source 1 is a merchant-configured label, and any other value goes to the dynamic
			// groups. Either way the strip is then rebuilt from selectGMLableList.
			if (bn_gmLabelVo.getSource() == 1) {// 商家配置标签
				notifySjLables(lgId, bn_gmLabelVo, true, isSingleSelect);
			} else {// 动态标签
				notifyDyLables(lgId, bn_gmLabelVo, true, isSingleSelect);
			}
			setSelectGMLablesView();
		} else if (memberLabel.taskId == ET_MemberLabel.TASKID_UNSELECT_LABELS) {
			// 刷新控件的选中状态
			String lgId = memberLabel.lgId;
			boolean isSingleSelect = memberLabel.isSingleSelect;
			BN_GMLabelVo bn_gmLabelVo = memberLabel.bn_gmLabelVo;
			if (bn_gmLabelVo.getSource() == 1) {// 商家配置标签
				notifySjLables(lgId, bn_gmLabelVo, false, isSingleSelect);
			} else {// 动态标签
				notifyDyLables(lgId, bn_gmLabelVo, false, isSingleSelect);
			}
			setSelectGMLablesView();
		}

	}

	public void onEventMainThread(ET_HttpError httpError) {
		// Only failures of the query and save requests are handled, the two calls that opened a
		// progress dialog; other task ids are ignored here.
		if (httpError.taskId == ET_MemberLabel.TASKID_QUERY_LABELS
				|| httpError.taskId == ET_MemberLabel.TASKID_SAVE_GMLABELS) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), httpError.errorDescription);
		}
	}

	/**
	 * 显示已经选中的标签
	 */
	private void setSelectGMLablesView() {
		// Rebuilds the strip from scratch on each call, and an empty selection just hides it.
		// Chips use getLabelShowName and are styled by source: 1 is blue, 2 is orange, and any
		// other value keeps the item layout's default look.
		if (selectGMLableList.size() == 0) {
			fg_select_member_tags.setVisibility(View.GONE);
		} else {
			fg_select_member_tags.setVisibility(View.VISIBLE);
			fg_select_member_tags.removeAllViews();
			for (BN_GMLabelVo bn_gmLabelVo : selectGMLableList) {
				View mView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_member_tag, null);
				TextView tv_tag = (TextView) mView.findViewById(R.id.tv_tag);
				tv_tag.setText(bn_gmLabelVo.getLabelShowName());
				if (bn_gmLabelVo.getSource() == 1) {
					tv_tag.setTextColor(getActivity().getResources().getColor(
							R.color.color_z));
					tv_tag.setBackgroundResource(R.drawable.shape_ty_blue_bg);
				} else if (bn_gmLabelVo.getSource() == 2) {
					tv_tag.setTextColor(getActivity().getResources().getColor(
							R.color.color_f1));
					tv_tag.setBackgroundResource(R.drawable.shape_ty_orange_bg);
				}
				fg_select_member_tags.addView(mView);
			}
		}
	}

	/**
	 * @Title: mergeData
	 * @Description: 处理传过来的已选标签
	 */
	private void mergeData() {
		// Compares every fetched label with every passed-in label by labelId, marks each match
		// selected and adds the fetched object to selectGMLableList, so later removals find it.
		// Example: passed-in ids 3 and 7 against a group holding 3, 5 and 7 select 3 and 7 and
		// give the list [3, 7]. A passed-in id listed twice adds its label twice.
		if (bn_gmLabelGroupVos_dy != null && bn_gmLabelGroupVos_dy.size() > 0) {
			for (BN_GMLabelGroupVo bn_gmLabelGroupVo : bn_gmLabelGroupVos_dy) {
				for (BN_GMLabelVo bn_gmLabelVo : bn_gmLabelGroupVo
						.getGmLabelVos()) {
					for (BN_GMLabelVo bn_gmLabelVo1 : selectGMLableListFromDeatail) {
						if (bn_gmLabelVo.getLabelId().equals(
								bn_gmLabelVo1.getLabelId())) {
							bn_gmLabelVo.setSelect(true);
							selectGMLableList.add(bn_gmLabelVo);
						}
					}
				}
			}
		}
		if (bn_gmLabelGroupVos_sj != null && bn_gmLabelGroupVos_sj.size() > 0) {
			for (BN_GMLabelGroupVo bn_gmLabelGroupVo : bn_gmLabelGroupVos_sj) {
				for (BN_GMLabelVo bn_gmLabelVo : bn_gmLabelGroupVo
						.getGmLabelVos()) {
					for (BN_GMLabelVo bn_gmLabelVo1 : selectGMLableListFromDeatail) {
						if (bn_gmLabelVo.getLabelId().equals(
								bn_gmLabelVo1.getLabelId())) {
							bn_gmLabelVo.setSelect(true);
							selectGMLableList.add(bn_gmLabelVo);
						}
					}
				}
			}
		}
	}

	/**
	 * @Title: notifyDyLables
	 * @Description: 通知刷新动态标签,对选中的标签的数组进行对应的操作
	 * @param lgId
	 *            标签组id
	 * @param bn_gmLabelVo
	 *            标签
	 * @param isSelect
	 *            是否选中，true选中了，false没有选中
	 * @param isSingleSelect
	 *            是否是单选，true单选情况下，选中时要将同组的都改为false，并且selectGMLableList里面的也要改，因为最后会将此集合向详情页返回
	 */
	private void notifyDyLables(String lgId, BN_GMLabelVo bn_gmLabelVo,
			boolean isSelect, boolean isSingleSelect) {
		// Same steps as notifySjLables, applied to the dynamic groups and their adapter.
		for (BN_GMLabelGroupVo bn_gmLabelGroupVo : bn_gmLabelGroupVos_dy) {
			if (lgId.equals(bn_gmLabelGroupVo.getLgId())) {
				for (BN_GMLabelVo bn_gmLabelVo1 : bn_gmLabelGroupVo
						.getGmLabelVos()) {
					if ((isSelect && isSingleSelect && bn_gmLabelVo1
							.isSelect())) {// 如果是单选情况要把同组里面选中的标签取消选中
						selectGMLableList.remove(bn_gmLabelVo1);
						bn_gmLabelVo1.setSelect(false);
					}
					if (bn_gmLabelVo.getLabelId().equals(
							bn_gmLabelVo1.getLabelId())) {// 将当前的标签改为选中或没选中
						bn_gmLabelVo1.setSelect(isSelect);
						if (isSelect) {
							selectGMLableList.add(bn_gmLabelVo1);
						} else {
							selectGMLableList.remove(bn_gmLabelVo1);
						}
					}
				}
			}
		}
		ad_memberGroupTags_dy.notifyDataSetChanged();
	}

	/**
	 * @Title: notifySjLables
	 * @Description: 通知刷新商家配置标签,对选中的标签的数组进行对应的操作
	 * @param lgId
	 *            标签组id
	 * @param bn_gmLabelVo
	 *            标签
	 * @param isSelect
	 *            是否选中，true选中了，false没有选中
	 * @param isSingleSelect
	 *            是否是单选，true单选情况下，选中时要将同组的都改为false，并且selectGMLableList里面的也要改，因为最后会将此集合向详情页返回
	 */
	private void notifySjLables(String lgId, BN_GMLabelVo bn_gmLabelVo,
			boolean isSelect, boolean isSingleSelect) {
		// Touches only the group whose lgId matches. In a single-choice group, a select first
		// clears every label already selected there, then marks the tapped one: with A selected,
		// tapping B turns [A] into [B]. A select event only arrives for a label that is not yet
		// selected, so the clearing step never removes the tapped label itself.
		for (BN_GMLabelGroupVo bn_gmLabelGroupVo : bn_gmLabelGroupVos_sj) {
			if (lgId.equals(bn_gmLabelGroupVo.getLgId())) {
				for (BN_GMLabelVo bn_gmLabelVo1 : bn_gmLabelGroupVo
						.getGmLabelVos()) {
					if ((isSelect && isSingleSelect && bn_gmLabelVo1
							.isSelect())) {// 如果是单选情况要把同组里面选中的标签取消选中
						selectGMLableList.remove(bn_gmLabelVo1);
						bn_gmLabelVo1.setSelect(false);
					}
					if (bn_gmLabelVo.getLabelId().equals(
							bn_gmLabelVo1.getLabelId())) {// 将当前的标签改为选中或没选中
						bn_gmLabelVo1.setSelect(isSelect);
						if (isSelect) {
							selectGMLableList.add(bn_gmLabelVo1);
						} else {
							selectGMLableList.remove(bn_gmLabelVo1);
						}
					}
				}
			}
		}
		// Refreshing the adapter makes each row rebind, so chip colors follow the new select
		// flags.
		ad_memberGroupTags_sj.notifyDataSetChanged();
	}

}
