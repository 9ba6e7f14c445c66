/*
 * Renders one member row: a circular avatar, name, role label, optional group name, a level badge
 * for ordinary members, two counts, and a follow button. The role comes from userType, with 3
 * shown as pharmacist, 4 as dietician and any other value as "V" plus the member level. Tapping
 * follow on a pharmacist or dietician who is not a master posts an ET_AttentionSpecial event with
 * the row position and then sends an attention request through API_Circle. As with IV_Export, the
 * view fields are only set once IV_LookMaster_ has inflated the layout, so bind needs a row built
 * that way.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MbrInfo;
import com.android.medicine.bean.quanzi.ET_AttentionSpecial;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.HM_AttentionMbr;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_lookmaster)
public class IV_LookMaster extends LinearLayout {
	private Context mContext;
	@ViewById(R.id.tv_lv)
	TextView tv_lv;
	@ViewById(R.id.ll_attention)
	LinearLayout ll_attention;
	@ViewById(R.id.tv_branch_name)
	TextView tv_branch_name;// 分公司
	@ViewById(R.id.tv_pharmcy_name)
	TextView tv_pharmcy_name;
	@ViewById(R.id.tv_attention)
	TextView tv_attention;
	@ViewById(R.id.tv_specialist_name)
	TextView tv_specialist_name;
	@ViewById(R.id.civ_master)
	SketchImageView civ_master;
	@ViewById(R.id.tv_posts_num)
	TextView tv_posts_num;
	@ViewById(R.id.tv_attention_num)
	TextView tv_attention_num;
	/**
	 * Holds the value from the last bind. A value of 1 hides the group name.
	 */
	private int fromPage = 0;
	public IV_LookMaster(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * Every branch sets the visibility of tv_lv, tv_pharmcy_name and tv_branch_name, so a reused
	 * row keeps nothing from its previous member.
	 */
	public void bind(final BN_MbrInfo master, final boolean isLogin, final String token, final int posotion, boolean isAttention ,int fromPage) {
		this.fromPage = fromPage;
		ImageLoader.getInstance().displayImage(master.getHeadImageUrl(), civ_master, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
		tv_specialist_name.setText(master.getNickName());
		if (master.getUserType() == 3) {
			tv_lv.setVisibility(View.GONE);
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(mContext.getString(R.string.pharmacist));
			// The group name is shown only when it is non-empty and fromPage is not 1. For
			// example, a non-empty name with fromPage 1 ends GONE, and with fromPage 0 it ends
			// VISIBLE.
			if (!TextUtils.isEmpty(master.getGroupName())) {
				tv_branch_name.setVisibility(View.VISIBLE);
				tv_branch_name.setText(master.getGroupName());
				if (fromPage ==1){
					tv_branch_name.setVisibility(View.GONE);
				}else{
					tv_branch_name.setVisibility(View.VISIBLE);
				}
			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
		} else if (master.getUserType() == 4){
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(mContext.getString(R.string.dietician));
			tv_lv.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(master.getGroupName())) {
				tv_branch_name.setVisibility(View.VISIBLE);
				tv_branch_name.setText(master.getGroupName());
				if (fromPage ==1){
					tv_branch_name.setVisibility(View.GONE);
				}else{
					tv_branch_name.setVisibility(View.VISIBLE);
				}
			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
		} else {
			tv_lv.setVisibility(View.VISIBLE);
			// A member level of 5 is shown as "V5".
			tv_lv.setText("V" + master.getMbrLvl());
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setVisibility(View.GONE);
			tv_branch_name.setVisibility(View.GONE);
		}

		// The post count goes into tv_attention_num and the reply count into tv_posts_num.
		tv_attention_num.setText(master.getPostCount()+"");
		tv_posts_num.setText(master.getReplyCount()+"");
		// When isAttention is true, the button is hidden whatever the role.
		if (isAttention) {
			ll_attention.setVisibility(View.GONE);
		} else {
			if (master.getUserType() == 3 || master.getUserType() == 4) {
				ll_attention.setVisibility(View.VISIBLE);
				// Master status outranks the follow flag, and a background of 0 removes the
				// drawable so only the label shows.
				if (master.isMaster()) {
					tv_attention.setTextColor(mContext.getResources().getColor(R.color.store_color_08));
					tv_attention.setText(R.string.circle_master);
					ll_attention.setBackgroundResource(0);
				} else {
					// A member already followed shows the cancel label on a gray background, and
					// any other member shows the follow label.
					if (master.isAttnFlag()) {
						tv_attention.setTextColor(mContext.getResources().getColor(R.color.store_color_04));
						tv_attention.setText(R.string.circle_cancel_attention);
						ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
					} else {
						tv_attention.setTextColor(mContext.getResources().getColor(R.color.store_color_04));
						tv_attention.setText(R.string.circle_attention);
						ll_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
					}
				}
				// The listener is replaced on each bind, so it captures this row's member,
				// position and token.
				tv_attention.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// Taps on a master do nothing.
						if (!master.isMaster()) {
							EventBus.getDefault().post(new ET_AttentionSpecial(posotion, ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION));
							// The flag is read when the tap happens: it sends 1 while the member
							// is followed and 0 otherwise. The bean is not changed here, so
							// repeated taps send the same value until the row is bound again.
							API_Circle.attentionMbr(getContext(), new HM_AttentionMbr(master.getId(), master.isAttnFlag() ? 1
									: 0, token), ET_AttentionUser.TASKID_LOOKMASTER);
						}
					}
				});
			}else{
				// Non-pharmacist users only get the area when they are a master, and any earlier
				// click listener is cleared for them here.
				if (master.isMaster()) {
					ll_attention.setVisibility(View.VISIBLE);
					tv_attention.setOnClickListener(null);
					tv_attention.setTextColor(mContext.getResources().getColor(R.color.store_color_08));
					tv_attention.setText(R.string.circle_master);
					ll_attention.setBackgroundResource(0);
				} else {
					ll_attention.setVisibility(View.GONE);
				}
			}
		}
	}
}
