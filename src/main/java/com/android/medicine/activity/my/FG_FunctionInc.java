/*
 * Shows a web page, built from a base address plus a string resource, in a WebView, or an offline
 * layout when there is no network. afterViews installs the WebView client before onResume first
 * calls loadContent. The client shows a progress dialog when a page starts, and dismisses it and
 * sets isLoadComplete when a page finishes. onResume reloads only while that flag is false, and
 * tapping the offline layout retries.
 */
package com.android.medicine.activity.my;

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
 * 功能介绍
 */
@EFragment(R.layout.fg_function_introduction)
public class FG_FunctionInc extends FG_MedicineBase {
	@ViewById(R.id.wv_protocol)
	WebView wv_protocol;
	@ViewById(R.id.layout_offline)
	LinearLayout ll_offline;
	private Activity context;
	private String url;
	private String action;
	/**
	 * Set by the WebView client once a page finishes, so later onResume calls skip reloading.
	 */
	protected boolean isLoadComplete;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		isLoadComplete = false;
		context = getActivity();
		url  = FinalData.baseUrl_new + getString(R.string.webview_function);
	}

	@AfterViews
	public void afterViews() {
		wv_protocol.getSettings().setSupportZoom(false);
		// Passing true also removes cached files on disk, so the page is fetched again rather than
		// served from cache.
		wv_protocol.clearCache(true);
		wv_protocol.setWebViewClient(new WebViewClient() {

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
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!isLoadComplete) {
			loadContent();
		}
	}

	private void loadContent() {
		boolean isNetWorkAvaliable = Utils_Net.isNetWorkAvailable(context);
		// Exactly one of the two views is visible. Without network no load is attempted and
		// isLoadComplete stays false, so the next onResume tries again.
		wv_protocol.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
		ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE : View.VISIBLE);
		if (isNetWorkAvaliable) {
			wv_protocol.loadUrl(url);
		}
	}

	@Click(R.id.layout_offline)
	void onOfflineLayoutClick() {
		loadContent();
	}

}
