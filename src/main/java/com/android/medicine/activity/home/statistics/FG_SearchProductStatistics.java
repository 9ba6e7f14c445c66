/*
 * Runs a product search for promotion statistics. Each edit of the search field sends a paged
 * query by name under a new task id. Replies reach the main thread through the event bus and are
 * used only when their task id matches the current one. Page 1 replaces the held rows, later pages
 * append to them, and each non-empty reply advances the page. The scanner button resets paging and
 * switches to the scanner's fixed task id. Tapping a row opens coupon statistics for that product.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_PromotionQueryProductsByNameBody;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBodyProduct;
import com.android.medicine.bean.statistics.ET_SearchPromotionProductStat;
import com.android.medicine.bean.statistics.ET_SearchPromotionProductStatDB;
import com.android.medicine.bean.statistics.HM_PromotionQueryProductsByName;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_search_product_statistics)
public class FG_SearchProductStatistics extends FG_MedicineBase implements
		XListView.IXListViewListener {

	@ViewById(R.id.et_search)
	ClearEditText et_search;
	@ViewById(R.id.btn_cancel)
	Button btn_cancel;
	@ViewById(R.id.iv_scanner)
	ImageView iv_scanner;
	@ViewById(R.id.ll_noData)
	LinearLayout ll_noData;
	@ViewById(R.id.xListView)
	XListView xListView;
	@ViewById(R.id.ll_no_history)
	LinearLayout ll_no_history;


	/**
	 * Rebuilt by every loadData call from the current token, barcode, name and paging values.
	 */
	HM_PromotionQueryProductsByName hm_PromotionQueryProductsByName = null;
	AD_SearchProductStatistics adapter = null;
	/**
	 * Rows shown by the adapter through setDatas; cleared when a page-1 reply with products
	 * arrives, otherwise appended to.
	 */
	List<BN_RptPromotionQueryProductsBodyProduct> products = new ArrayList<>();

	private String name = "";
	/**
	 * Sent with every query alongside name; no code here assigns it.
	 */
	private String barcode = "";
	/**
	 * Next page to request: reset to 1 by a new query, a scan or a refresh, and advanced only
	 * after a reply that carries products. Example: page 1 returns 20 rows, so currPage becomes 2
	 * and the next load-more asks for page 2.
	 */
	private int currPage = 1;
	private int pageSize = 20;
	/**
	 * Task id of the replies this screen takes: a new one for each typed query, so that replies to
	 * earlier keystrokes are dropped, and the scanner's own while a scan is awaited.
	 */
	private int taskId = ET_SearchPromotionProductStat.searchPromotionProductStat;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers for the event bus so the onEventMainThread methods below receive replies and
		// errors.
		setNeedEventBus(true);
		hideActionBar();
	}

	@AfterViews
	void afterViews() {
		// Pull-down refresh is off; reaching the list end loads the next page automatically
		// through onLoadMore.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		adapter = new AD_SearchProductStatistics(getActivity());
		xListView.setAdapter(adapter);
		xListView.setNoMoreData(false);
		ll_no_history.setVisibility(View.GONE);
		et_search.setFocusable(true);
		// Shows the soft keyboard after a 300 ms delay, running on the Timer's own thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				InputMethodManager inputManager = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_search, 0);
			}
		}, 300);

		et_search.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
										  int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Name is stored on every change, even when empty, so later page loads use the
				// latest text.
				name = s.toString();
				if (!TextUtils.isEmpty(name) && Utils_Net.isNetWorkAvailable(getActivity())) {
					currPage = 1;
					// A fresh id for each query makes replies to earlier keystrokes fail the
					// taskId checks in the event handlers.
					taskId = UUID.randomUUID().hashCode();
					xListView.setNoMoreData(false);
					loadData();
				}else {
					// Empty text or no network hides the list and both empty-state views without
					// sending a request.
					ll_no_history.setVisibility(View.GONE);
					xListView.setVisibility(View.GONE);
					ll_noData.setVisibility(View.GONE);
				}
			}
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	private void loadData(){
		hm_PromotionQueryProductsByName = new HM_PromotionQueryProductsByName(
				getTOKEN(),barcode,name,currPage,pageSize);
		// The reply arrives as ET_SearchPromotionProductStat, or as ET_HttpError on failure, both
		// tagged with this taskId.
		API_Statistics.promotionQueryProductsByName(getActivity(),hm_PromotionQueryProductsByName,taskId);
	}

	@ItemClick(R.id.xListView)
	void itemClick(BN_RptPromotionQueryProductsBodyProduct product){
		// With no network the tap is ignored.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("product", product);
			Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
					FG_ProductStatisticsCoupon.class.getName(), product.getProductName(), bundle);
			startActivity(intent);
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(ET_SearchPromotionProductStat response) {
		// Replies tagged with any other task id are dropped.
		if (response.taskId == taskId) {
			BN_PromotionQueryProductsByNameBody bn_PromotionQueryProductsByNameBody = (BN_PromotionQueryProductsByNameBody) response.httpResponse;
			if (bn_PromotionQueryProductsByNameBody!=null) {
				// A nonzero apiStatus leaves the screen unchanged.
				if (bn_PromotionQueryProductsByNameBody.apiStatus == 0){
					if (bn_PromotionQueryProductsByNameBody.getProducts().size() >= 1) {
						ll_no_history.setVisibility(View.GONE);
						// Ends the load-more footer's loading state before the rows are shown.
						xListView.loadFinish();
						xListView.setVisibility(View.VISIBLE);
						ll_noData.setVisibility(View.GONE);
						if (currPage == 1) {
							products.clear();
						}
						products.addAll(bn_PromotionQueryProductsByNameBody.getProducts());
						adapter.setDatas(products);
						//处理没有更多数据
						if (currPage > 1) {
							// The end of the list is marked only on pages after the first.
							// Example: page 3 returns 7 rows, 7 < 20, so loading stops.
							if (bn_PromotionQueryProductsByNameBody.getProducts().size() < pageSize) {
								xListView.setNoMoreData(true);
							}
						}
						// The page advances only here, so a failed or empty reply lets the same
						// page be requested again.
						currPage++;
					}else {
						// An empty page after the first replaces the list with the no-data view;
						// an empty first page leaves the views as they are.
						if (currPage > 1){
							ll_no_history.setVisibility(View.GONE);
							xListView.setVisibility(View.GONE);
							ll_noData.setVisibility(View.VISIBLE);
						}
					}
				}
			}else {
				if (currPage > 1){
					ll_no_history.setVisibility(View.GONE);
					xListView.setVisibility(View.GONE);
					ll_noData.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(ET_SearchPromotionProductStatDB response) {
		if (response.taskId == ET_SearchPromotionProductStat.searchPromotionProductStat) {

		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(ET_HttpError result) {
		if (result.taskId == taskId) {
			// Error code 2 on the current task shows the no-data view.
			if (result.errorCode == 2) {//还没有产品
				ll_no_history.setVisibility(View.GONE);
				xListView.setVisibility(View.GONE);
				ll_noData.setVisibility(View.VISIBLE);
			}
		}
	}

	@Click({R.id.btn_cancel,R.id.iv_scanner})
	void coick(View v){
		switch (v.getId()){
			case R.id.btn_cancel:
				getActivity().finish();
				break;
			case R.id.iv_scanner:
				// Resets paging so results that follow the scan start from page 1, and takes the
				// scanner's task id, whose reply brings them.
				currPage = 1;
				taskId = ET_SearchPromotionProductStat.searchPromotionProductStat;
				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
						FG_Scan.class.getName(), getString(R.string.scan_product));
				// Tags the scan screen with the "from" extra set to product_statistics.
				intent.putExtra("from", "product_statistics");
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * 下拉刷新监听
	 */
	@Override
	public void onRefresh() {
		// Restarts at page 1 with the current name and taskId.
		currPage = 1;
		loadData();
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Asks for currPage, which the last reply with products already advanced.
		loadData();
	}
}
