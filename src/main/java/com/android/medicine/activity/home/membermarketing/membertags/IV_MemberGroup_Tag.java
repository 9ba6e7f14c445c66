/*
 * Row view for one label group. bind writes the group name with a single- or multiple-choice
 * suffix and draws one tappable chip per label, styled by its select flag and source. A tap posts
 * an ET_MemberLabel event carrying the label, the group id and the single-choice flag. The
 * fragment receiving it updates the selection and refreshes the adapter, which calls bind again on
 * this view.
 */
package com.android.medicine.activity.home.membermarketing.membertags;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.membermarketing.ET_MemberLabel;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelGroupVo;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo;
import com.android.medicine.widget.FixGridLayout;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_membergroup_tags)
public class IV_MemberGroup_Tag extends LinearLayout {

	@ViewById
	TextView tv_group_tag;
	@ViewById
	FixGridLayout fg_member_tags;

	private Context mContext;

	public IV_MemberGroup_Tag(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * A singleFlag of "Y" means single choice; any other value, including null, is shown and
	 * reported as multiple choice.
	 */
	public void bind(final BN_GMLabelGroupVo entity) {
		tv_group_tag.setText(entity.getLgName()
				+ "  "
				+ ("Y".equals(entity.getSingleFlag()) ? "(单选)" : "(多选)"));
		// Clearing first matters because the adapter reuses rows; without it, chips from the
		// previous group would remain.
		fg_member_tags.removeAllViews();
		for (int i = 0; i < entity.getGmLabelVos().size(); i++) {
			final BN_GMLabelVo bn_gmLabelVo = entity.getGmLabelVos().get(i);
			View mView = LayoutInflater.from(mContext).inflate(
					R.layout.item_member_tag, null);
			TextView tv_tag = (TextView) mView.findViewById(R.id.tv_tag);
			tv_tag.setText(bn_gmLabelVo.getLabelName());
			// Selected chips are blue for source 1 and orange for source 2, matching the
			// fragment's selected strip; unselected chips share one style whatever their source.
			if (bn_gmLabelVo.isSelect()) {
				if (bn_gmLabelVo.getSource() == 1) {
					tv_tag.setTextColor(mContext.getResources().getColor(
							R.color.color_z));
					tv_tag.setBackgroundResource(R.drawable.shape_ty_blue_bg);
				} else if (bn_gmLabelVo.getSource() == 2) {
					tv_tag.setTextColor(mContext.getResources().getColor(
							R.color.color_f1));
					tv_tag.setBackgroundResource(R.drawable.shape_ty_orange_bg);
				}
			} else {
				tv_tag.setTextColor(mContext.getResources().getColor(
						R.color.color_t5));
				tv_tag.setBackgroundResource(R.drawable.shape_ty_f2_bg);
			}
			tv_tag.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unselecting flips the flag here before posting. Selecting leaves the flag to
					// the event handler, so a single-choice group can clear its other selected
					// labels first.
					if (bn_gmLabelVo.isSelect()) {// 取消选中
						bn_gmLabelVo.setSelect(false);
						EventBus.getDefault().post(
								new ET_MemberLabel(
										ET_MemberLabel.TASKID_UNSELECT_LABELS,
										bn_gmLabelVo, entity.getLgId(),
										"Y".equals(entity.getSingleFlag())));
					} else {// 选中
						EventBus.getDefault().post(
								new ET_MemberLabel(
										ET_MemberLabel.TASKID_SELECT_LABELS,
										bn_gmLabelVo, entity.getLgId(),
										"Y".equals(entity.getSingleFlag())));
					}
				}
			});
			fg_member_tags.addView(mView);
		}

	}

}
