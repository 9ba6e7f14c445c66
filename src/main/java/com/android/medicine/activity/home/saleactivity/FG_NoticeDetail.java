/*
 * Shows one store notice: once views are bound it titles the header, reads a BN_StoreNotice from
 * the "store_notice" argument and, if one is present, shows its title and renders its content as
 * HTML in the WebView.
 */
package com.android.medicine.activity.home.saleactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.storeComment.BN_StoreNotice;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 通知详情
 *
 */
@EFragment(R.layout.fg_notice_detail)
public class FG_NoticeDetail extends FG_MedicineBase{
	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.tv_notice_title)
	TextView tv_notice_title;
	@ViewById(R.id.wv_content)
	WebView wv_content;
	private BN_StoreNotice mStoreNotice;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@AfterViews
	void afterViews(){
		headViewLayout.setTitle(getString(R.string.notice));
		headViewLayout.setHeadViewEvent(this);
		// getArguments is expected to be non-null here; a missing "store_notice" entry leaves the
		// title and content views untouched.
		mStoreNotice = (BN_StoreNotice) getArguments().getSerializable("store_notice");
		if (mStoreNotice!=null) {
			tv_notice_title.setText(mStoreNotice.getTitle());
			wv_content.getSettings().setDefaultTextEncodingName("UTF-8");
			// The transparent colour plus zero background alpha let the layout behind show through
			// the WebView.
			wv_content.setBackgroundColor(Color.TRANSPARENT);
			wv_content.getBackground().setAlpha(0);
			// With a null base URL the content string itself is rendered as HTML in UTF-8, not
			// fetched from anywhere.
			wv_content.loadDataWithBaseURL(null, mStoreNotice.getContent(), "text/html", "UTF-8", null);
		}
	}
	
}
