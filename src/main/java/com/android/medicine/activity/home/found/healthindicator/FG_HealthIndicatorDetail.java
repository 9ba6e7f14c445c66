/*
 * Screen that loads a single health indicator page into a WebView, with the title and url taken
 * from the fragment arguments. If the network is down when the views are ready, the WebView is
 * hidden. An error view takes its place, and tapping it checks again and loads the url once a
 * connection exists. MyWebChromeClient feeds load progress into the loading bar.
 */
package com.android.medicine.activity.home.found.healthindicator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_health_indicator_detail)
public class FG_HealthIndicatorDetail extends FG_MedicineBase {

	private String url;
	
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	
	//进度条
	@ViewById(R.id.loading)
	ProgressBar loading;
	
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormalNetwork;
	
	@ViewById(R.id.webView )
	WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bus is switched on, but onEventMainThread below does nothing with what it receives.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		MeasureUtil.getInstance(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();

	}
	
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	public void onEventMainThread(Object dataMap) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.d("---onActivityCreated----");
	}

	@SuppressLint("JavascriptInterface")
	@AfterViews
	public void afterViews() {
		
		// The title and the url are read only when arguments exist.
		if(getArguments() != null){
			String name = getArguments().getString("name");
			headViewRelativeLayout.setTitle(name);
		}

		headViewRelativeLayout.setHeadViewEvent(this);
		// Without arguments url stays null, and the page is never loaded.
		url = getArguments() != null ? getArguments().getString("url") : null;
		
		// Scripts have to run for the loaded page to work as it does in a browser.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		
		// Connectivity is checked only once here; later loss of network is not watched.
		if(NetworkUtils.isNetworkAvaiable(getActivity())){
			abnormalNetwork.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			// A null or empty url leaves the WebView blank but visible.
			if (null != url && !"".equals(url)) {
				webView.loadUrl(url);
			}

		}else{
			webView.setVisibility(View.GONE);
			abnormalNetwork.setVisibility(View.VISIBLE);
			abnormalNetwork.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// If the device is still offline, the tap does nothing and the error view
					// stays up.
					if (NetworkUtils.isNetworkAvaiable(getActivity())){
						abnormalNetwork.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
						if (null != url && !"".equals(url)) {
							webView.loadUrl(url);
						} 
					}
				}
			});
		}
	}
	
	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// newProgress runs from 0 to 100 and is passed straight to the bar.
			loading.setProgress(newProgress);
		}
	}
	
}
