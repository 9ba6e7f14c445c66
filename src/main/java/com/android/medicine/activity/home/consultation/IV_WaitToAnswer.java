/*
 * Row view for a consultation whose look depends on a type set from outside: wait-type rows show
 * the answer and ignore buttons and no badge, and every other type shows an unread badge when
 * messages are waiting.
 */
package com.android.medicine.activity.home.consultation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 一条咨询：用户、内容、时间；待抢答的（type 1）显示“抢答”“忽略”，其余显示未读条数。
 */
@EViewGroup(R.layout.item_wait_to_answer)
public class IV_WaitToAnswer extends LinearLayout {

	/**
	 * Only this value shows the operation buttons; any other type, including the default 0 when
	 * setType is never called, gets the badge logic.
	 */
	public static final int TYPE_WAIT = 1;

	@ViewById(R.id.tv_customer)
	TextView tv_customer;
	@ViewById(R.id.tv_content)
	TextView tv_content;
	@ViewById(R.id.tv_time)
	TextView tv_time;
	@ViewById(R.id.tv_unread)
	TextView tv_unread;
	@ViewById(R.id.ll_operate)
	LinearLayout ll_operate;
	@ViewById(R.id.ll_answer)
	LinearLayout ll_answer;
	@ViewById(R.id.ll_ignore)
	LinearLayout ll_ignore;

	private String timeStamp;
	private int type;

	public IV_WaitToAnswer(Context context, String timeStamp) {
		super(context);
		this.timeStamp = timeStamp;
	}

	/**
	 * Call before bind, because bind reads type to choose between the buttons and the badge.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void bind(BN_MsgWaitAnswerBodyData data) {
		tv_customer.setText(data.getCustomerIndex());
		tv_content.setText(data.getConsultTitle());
		tv_time.setText(data.getConsultFormatShowTime());
		ll_operate.setVisibility(type == TYPE_WAIT ? View.VISIBLE : View.GONE);
		// Wait rows never show the badge, even when messages are unread; a type-2 row with 4
		// unread shows "4", and with 0 unread it hides the badge.
		if (type != TYPE_WAIT && data.getUnreadCounts() > 0) {
			tv_unread.setVisibility(View.VISIBLE);
			tv_unread.setText(String.valueOf(data.getUnreadCounts()));
		} else {
			tv_unread.setVisibility(View.GONE);
		}
	}
}
