/*
 * Displays one message passed in the arguments as a Serializable under "message_new". Its title,
 * display time and content go into the three text views. It makes no network call and registers no
 * event handlers. If the argument is absent, the views keep their layout defaults.
 */
package com.android.medicine.activity.home.message;

import android.os.Bundle;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @描述 消息详情
 */
@EFragment(R.layout.fg_message_detail)
public class FG_MessageDetail extends FG_MedicineBase {

	//头布局
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	//标题
	@ViewById(R.id.tv_message_title)
	TextView tv_message_title;

	//时间
	@ViewById(R.id.tv_message_time)
	TextView tv_message_time;

	//主体内容
	@ViewById(R.id.tv_message_content)
	TextView tv_message_content;

	//消息实体类
	private BN_MessageNew messageNew;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.noti_msg_detail));
		headViewLayout.setHeadViewEvent(FG_MessageDetail.this);

		// Read in afterViews rather than onCreate because the text views are only injected at this
		// point.
		messageNew = (BN_MessageNew) getArguments().getSerializable("message_new");

		if (messageNew != null){
			tv_message_title.setText(messageNew.getTitle());
			tv_message_time.setText(messageNew.getShowTime());
			tv_message_content.setText(messageNew.getContent());
		}
	}
}
