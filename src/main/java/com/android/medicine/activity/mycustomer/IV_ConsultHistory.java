/*
 * Renders one consultation row from a BN_MsgWaitAnswerBodyData, with avatar, index, distance,
 * time, question, unread badge and status marks. The generated subclass IV_ConsultHistory_
 * inflates the layout and fills the view fields, so rows come from its build method. setType must
 * be called before bind because bind reads the type to choose which badges, labels and operation
 * buttons show.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_message_list)
public class IV_ConsultHistory extends LinearLayout {

	@ViewById(R.id.rl_corner_top_layout)
	RelativeLayout topCornerLayout;
	@ViewById(R.id.tv_corner_top)
	TextView topCornerTv;

	@ViewById(R.id.iv_user)
	SketchImageView iv_user;
	@ViewById(R.id.tv_mobile)
	TextView tv_mobile;
	@ViewById(R.id.tv_distance)
	TextView tv_distance;
	@ViewById(R.id.tv_time)
	TextView tv_time;
	@ViewById(R.id.tv_closed)
	TextView tv_closed;
	@ViewById(R.id.view_divider)
	View v_divider;
	@ViewById(R.id.tv_question)
	TextView tv_question;
	@ViewById(R.id.ll_operation)
	LinearLayout ll_operation;
	@ViewById(R.id.ll_ignore)
	LinearLayout ll_ignore;
	@ViewById(R.id.ll_answer)
	LinearLayout ll_answer;
	@ViewById(R.id.iv_status)
	ImageView iv_status;

	Context context;

	private Drawable newMsgIcon;
	private Drawable longNewMsgIcon;

	/**
	 * Both badge backgrounds are loaded once per row so bind can switch between them without
	 * reloading.
	 */
	public IV_ConsultHistory(Context context, String timeStamp) {
		super(context);
		this.context = context;
		newMsgIcon = context.getResources().getDrawable(
				R.drawable.new_msg_icon);
		longNewMsgIcon = context.getResources().getDrawable(
				R.drawable.new_msg_long_img);
	}

	// 0：点开的历史消息 1：待回答问题 2：点开的未读消息 3：最新已关闭 4：已关闭的历史消息
//	5:搜索页面
	private int type;

	/**
	 * Uses whatever type was last set, 0 if setType was never called.
	 */
	public void bind(BN_MsgWaitAnswerBodyData data) {
		ImageLoader.getInstance().displayImage(data.getCustomerAvatarUrl(),
				iv_user,
				ImageLoaderUtil.getInstance(context).createRoundedOptions(R.drawable.user_default_icon, 8),
				SketchImageView.ImageShape.ROUNDED_RECT);

		tv_mobile.setText(data.getCustomerIndex());
		tv_distance.setText(data.getCustomerDistance());
		tv_time.setText(data.getConsultFormatShowTime());
		// The closed label shows only for type 3 here, though type 5 may show it again further
		// down.
		tv_closed.setVisibility(type == 3  ? View.VISIBLE : View.GONE);
		// The count is shown as is up to 99. For example 150 shows "99+" on the long background,
		// and 0 hides the badge.
		if (type == 2) { // 未读消息
			if (data.getUnreadCounts() != 0) {
				topCornerLayout.setVisibility(View.VISIBLE);
				topCornerTv.setText(data.getUnreadCounts() + "");
				if (data.getUnreadCounts() > 99) {
					topCornerTv.setText("99+");
					topCornerLayout.setBackgroundDrawable(longNewMsgIcon);
				} else {
					topCornerLayout.setBackgroundDrawable(newMsgIcon);
				}
			} else {
				topCornerLayout.setVisibility(View.GONE);
			}

			// The send-failure warning appears only when isSent is exactly "0"; null or empty
			// hides it.
			if (!TextUtils.isEmpty(data.getIsSent())
					&& data.getIsSent().equals("0")) {
				iv_status.setVisibility(View.VISIBLE);
				iv_status.setImageResource(R.drawable.send_fail_warn);
			} else {
				iv_status.setVisibility(View.GONE);
			}
		} else {
			iv_status.setVisibility(View.GONE);
		}
		// The divider and the ignore/answer operation row appear only for type 1.
		v_divider.setVisibility(type == 1 ? View.VISIBLE
				: View.GONE);
		ll_operation.setVisibility(type == 1 ? View.VISIBLE
				: View.GONE);

		tv_question.setText(data.getConsultTitle());

		// Status 2 shows the answering label on color_15 and status 4 the closed label on
		// color_09. Other statuses keep tv_closed hidden, since type 5 is not 3.
		if (type == 5) {
			ll_operation.setVisibility(View.GONE);
			v_divider.setVisibility(View.GONE);
			if (data.getConsultStatus() == 2) {
				tv_closed.setVisibility(View.VISIBLE);
				tv_closed.setText(R.string.tab_answering);
				tv_closed.setBackgroundColor(context.getResources().getColor(R.color.color_15));
				iv_status.setVisibility(View.GONE);
			}else if(data.getConsultStatus() == 4){
				tv_closed.setVisibility(View.VISIBLE);
				tv_closed.setText(R.string.tab_closed);
				tv_closed.setBackgroundColor(context.getResources().getColor(R.color.color_09));
				iv_status.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Takes effect only on the next bind call; already-bound views are not refreshed.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
