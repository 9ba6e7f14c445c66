/*
 * Hosts a WebView page. afterViews configures JavaScript, a same-WebView navigation client, a
 * download hand-off and a script bridge, then loads the page url if the network is up, or shows an
 * error panel if it is not. The fragment registers itself with its AC_ContainFGBase host as the
 * key listener, so the back key steps through WebView history and finishes the activity only when
 * there is no history left. A progress dialog covers the first page start and closes on every page
 * finish or load error.
 */
package com.android.medicine.activity.home.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_product_detail_h5)
public class FG_ProductDetailH5 extends FG_MedicineBase implements OnKeyDownListenerForWebView {

	public static final String PRODUCTID = "productId";
	
	@ViewById(R.id.webDataWv)
	WebView webDataWv;
	
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	String productId;
	String url;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@AfterViews
	public void afterViews() {
		url = "http://www.baidu.com";
		if (getArguments() != null) {
			productId = getArguments().getString(PRODUCTID);
		}
		((AC_ContainFGBase) this.getActivity()).setOnKeyDownListener(this);
		
		/******************************************************************/
		/* 设置WebView属性、加载进度条、加载数据、下载监听等 */
		WebSettings webSettings = webDataWv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 清除缓存
		webDataWv.clearCache(true);
		// The bridge is exposed as "demo" only on API 17 and above, where only
		// @JavascriptInterface methods are callable; clickOnAndroid is invoked off the UI thread,
		// so it posts to mHandler before touching the WebView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webDataWv.addJavascriptInterface(new Object() {
				@JavascriptInterface
				public void clickOnAndroid() {
					mHandler.post(new Runnable() {
						public void run() {
							webDataWv.loadUrl("javascript:wave()");
						}
					});
				}
			}, "demo");
		}

		// 使打开跳转全部在 当前WebView中进行
		webDataWv.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				DebugLog.e("url:"+url);

				// Every link is consumed because the method returns true: links starting with
				// "tmast" are dropped, and all others load in this same WebView.
				if (!url.startsWith("tmast")) {
					view.loadUrl(url);
				}

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// isFirstEntry limits the progress dialog to the first page start; later
				// navigations show none but still call dismiss when they finish.
				if (isFirstEntry) {
					isFirstEntry = false;
					Utils_Dialog.showProgressDialog(getActivity());
				}

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Utils_Dialog.dismissProgressDialog();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				ToastUtil.toast(FG_ProductDetailH5.this.getActivity(), "加载失败，请重试");
				Utils_Dialog.dismissProgressDialog();
			}

		});

		// 下载监听
		webDataWv.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				DebugLog.e("url DownloadListener:"+url);
				// Downloads are handed to whatever app handles ACTION_VIEW for the URL.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		/** 如果网络可用 */
		if (Utils_Net.isNetWorkAvailable(this.getActivity())) {
			webDataWv.loadUrl(url);
			
			abnormal_network.setVisibility(View.GONE);
			webDataWv.setVisibility(View.VISIBLE);
		} else {
			abnormal_network.setVisibility(View.VISIBLE);
			webDataWv.setVisibility(View.GONE);
		}

	}

	/**
	 * Created when the fragment is constructed, so it posts to the looper of the constructing
	 * thread.
	 */
	private Handler mHandler = new Handler();
	private boolean isFirstEntry = true;

	@Click({ R.id.abnormal_network })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network:
			/** 重新尝试网络通信 */
			/** 如果网络可用 */
			if (Utils_Net.isNetWorkAvailable(this.getActivity())) {
				abnormal_network.setVisibility(View.GONE);
				webDataWv.setVisibility(View.VISIBLE);
				webDataWv.loadUrl(url);
			}
			break;

		default:
			break;
		}
	}

	OnKeyDownListener onKeyDownListener;

	// 返回后退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode ==  KeyEvent.KEYCODE_BACK) {
			if (webDataWv.canGoBack()) {
				webDataWv.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				getActivity().finish();
			}
		}
		// Returns true for every key code, back or not.
		return true;
		
	}

}
