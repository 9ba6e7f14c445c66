/*
 * Row view for message notifications that shows an unread dot with the title, show time and
 * content of one BN_MessageNew.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_noti_message)
public class IV_MessageNotiList extends LinearLayout {
	private Context context;
	
	@ViewById(R.id.iv_msg_new)
	ImageView iv_msg_new;
	@ViewById(R.id.tv_title)
	TextView tv_title;
	@ViewById(R.id.tv_time)
	TextView tv_time;
	
	@ViewById(R.id.tv_content)
	TextView tv_content;
	
	public IV_MessageNotiList(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Shows the dot only while the message is unread and hides it otherwise, so both states are
	 * reset on each bind.
	 */
	public void bind(BN_MessageNew data){
		
		if (!data.isRead()) {
			iv_msg_new.setVisibility(View.VISIBLE);
		}else{
			iv_msg_new.setVisibility(View.GONE);
		}
		
		tv_title.setText(data.getTitle());
		tv_time.setText(data.getShowTime());
		tv_content.setText(data.getContent());
	}
}
