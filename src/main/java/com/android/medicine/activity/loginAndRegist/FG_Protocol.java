/*
 * Displays one of several web pages in a WebView, chosen by the "action" argument. onCreate picks
 * the page path and loadContent prefixes it with one of two base URLs. The page is loaded on each
 * resume until a page finishes loading. While the network is unavailable, an offline layout
 * replaces the WebView, and tapping that layout retries.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 【服务协议】
 */
@EFragment(R.layout.fg_protocol)
public class FG_Protocol extends FG_MedicineBase{

	@ViewById(R.id.wv_protocol)
	protected WebView wv_protocol;
	
	@ViewById(R.id.layout_offline)
	protected LinearLayout ll_offline;
	
	private Activity context;
	/**
	 * Becomes true in onPageFinished, which stops onResume from reloading the page.
	 */
	protected boolean isLoadComplete;
	
	private String action;
	
	private String url;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLoadComplete = false;
		context = getActivity();
		
		// A missing or unrecognised action falls through to the user-protocol URL.
		action = getArguments().getString("action");
		if ("interaction_count_help".equals(action)) {
			url = getString(R.string.url_interactive_count_help);//互动次数规则
		} else if ("official_introduction".equals(action)){
			url = getString(R.string.url_official_introduction);
		} else if ("free_regist_protocol".equals(action)){
			url = getString(R.string.url_free_regist_protocol);//免费入驻协议
		} else if ("specialist_register".equals(action)){
			url = getString(R.string.url_specialist_register);//专家入驻
		} else if ("url_member_marketing_help".equals(action)){
			url = getString(R.string.url_member_marketing_help);//会员营销帮助
		} else {
			url = getString(R.string.url_user_protocol);//服务协议
		}
	}
	
	@AfterViews
	void afterViews () {
		wv_protocol.getSettings().setSupportZoom(false);
		// JavaScript is enabled so the loaded pages can run their scripts.
		wv_protocol.getSettings().setJavaScriptEnabled(true);
		wv_protocol.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Utils_Dialog.dismissProgressDialog();
				isLoadComplete = true;
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Utils_Dialog.showProgressDialog(context);
			}
		});
		// Returning true consumes long presses, so the WebView starts no text selection or context
		// menu.
		wv_protocol.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Retries on every resume until a load completes, for example after the user turns the
		// network on and comes back.
		if (!isLoadComplete) {
			loadContent();
		}
	}
	
	private void loadContent(){
		boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
		// Exactly one of the WebView and the offline layout is visible at any time.
		wv_protocol.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
		ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE : View.VISIBLE);
		if (isNetWorkAvaliable) {
			// Only these two actions use the H5 base URL; all other pages use baseUrl_new.
			if ("url_member_marketing_help".equals(action) || "specialist_register".equals(action)) {
				wv_protocol.loadUrl(FinalData.BASE_URL_H5_NEW + url);
			} else {
				wv_protocol.loadUrl(FinalData.baseUrl_new + url);
			}
		}
	}
	
	@Click(R.id.layout_offline)
	void onOfflineLayoutClick(){
		loadContent();
	}
	
	
}
