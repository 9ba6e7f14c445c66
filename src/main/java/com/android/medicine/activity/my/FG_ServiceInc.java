/*
 * Fragment that shows one fixed web page in a WebView, with a progress dialog while pages load and
 * an offline layout when there is no network. The URL is built in onCreate, the WebViewClient is
 * installed after the views are bound, and onResume loads the page until a load has finished once.
 * isLoadComplete links the page-finished callback to onResume so returning to the screen does not
 * reload a page that is already shown.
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

@EFragment(R.layout.fg_service_criterion)
public class FG_ServiceInc extends FG_MedicineBase {
	private Activity context;
	private String url;
	/**
	 * Set to true by onPageFinished; once true, onResume stops reloading the page.
	 */
	protected boolean isLoadComplete;
	@ViewById(R.id.webDataWv)
	WebView webDataWv;
	@ViewById(R.id.layout_offline)
	LinearLayout ll_offline;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

		// The page address is fixed: the shared base URL plus a constant path.
		url = FinalData.baseUrl_new + "helpClass/sjfwzn";
	}

	private void initUI() {
		webDataWv.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link into the same view and returning true keeps all navigation
				// inside this WebView rather than handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);

				Utils_Dialog.dismissProgressDialog();

				// Marked complete after any page finishes, including pages reached by following
				// links.
				isLoadComplete = true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// The dialog is shown at every page start, including link navigations, and
				// dismissed in onPageFinished.
				Utils_Dialog
						.showProgressDialog(FG_ServiceInc.this.context);

			}
		});
	}

	@AfterViews
	public void afterViews() {

		// The client is installed here, so page starts and finishes from the first load already
		// drive the progress dialog.
		initUI();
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
		// Without network the WebView is hidden and the offline layout shown; no load is
		// attempted.
		webDataWv.setVisibility(isNetWorkAvaliable ? View.VISIBLE : View.GONE);
		ll_offline.setVisibility(isNetWorkAvaliable ? View.GONE
				: View.VISIBLE);
		if (isNetWorkAvaliable) {
			webDataWv.loadUrl(url);
		}
	}

	@Click(R.id.layout_offline)
	void onOfflineLayoutClick() {

		// Tapping the offline layout re-checks the network and loads only if it is back.
		loadContent();
	}

}
