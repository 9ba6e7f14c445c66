/*
 * One row in the store's consultation list: bind fills customer, last message and time, shows the
 * pinned marker only for pinned sessions, and shows an unread badge only when messages are unread.
 */
package com.android.medicine.activity.home.consultation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.db.consultationPointToMe.BN_SendToMeMsgBodyData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 一个指定给本店的咨询会话：用户、最后一条消息、时间、未读条数，置顶的会话标出“置顶”。
 */
@EViewGroup(R.layout.item_store_consult)
public class IV_StoreConsult extends LinearLayout {

	@ViewById(R.id.tv_customer)
	TextView tv_customer;
	@ViewById(R.id.tv_content)
	TextView tv_content;
	@ViewById(R.id.tv_time)
	TextView tv_time;
	@ViewById(R.id.tv_unread)
	TextView tv_unread;
	@ViewById(R.id.tv_top)
	TextView tv_top;

	public IV_StoreConsult(Context context) {
		super(context);
	}

	/**
	 * Each call sets the visibility of both the pinned marker and the badge, so a recycled row
	 * never keeps the state of the session it showed before.
	 */
	public void bind(BN_SendToMeMsgBodyData data) {
		tv_customer.setText(data.getCustomerIndex());
		tv_content.setText(data.getContent());
		tv_time.setText(data.getSessionFormatShowTime());
		tv_top.setVisibility(data.isTop() ? View.VISIBLE : View.GONE);
		// For example, 0 unread hides the badge, while 12 unread shows "12".
		if (data.getUnreadCounts() > 0) {
			tv_unread.setVisibility(View.VISIBLE);
			tv_unread.setText(String.valueOf(data.getUnreadCounts()));
		} else {
			tv_unread.setVisibility(View.GONE);
		}
	}
}
