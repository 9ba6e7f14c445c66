/*
 * Fragment that pages through the evaluations the current group has received and shows them in an
 * auto-loading list. loadData and onLoadMore send the same query with the current page and
 * pageSize, and the answer comes back as a BN_AppraiseQueryAppraise event handled in
 * onEventMainThread. That handler appends each page to one shared list, advances page, hands the
 * whole list to the adapter and switches between the list, empty, offline and error layouts. Page
 * number and the accumulated list persist across calls, so requests must complete in order for
 * pages to line up.
 */
package com.android.medicine.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyEvaluat;
import com.android.medicine.bean.my.myreceiveevaluate.BN_AppraiseQueryAppraise;
import com.android.medicine.bean.my.myreceiveevaluate.BN_AppraiseQueryAppraiseBodyList;
import com.android.medicine.bean.my.myreceiveevaluate.httpPara.HM_AppraiseQueryAppraise;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_received_evaluate)
public class FG_MyReceiveEvaluate extends FG_MedicineBase implements XListView.IXListViewListener{
	@ViewById(R.id.listview)
	XListView listView;
	@ViewById(R.id.no_data_ll)
	LinearLayout no_data_ll;

	@ViewById(R.id.layout_offline)
	LinearLayout layout_offline;
	@ViewById(R.id.layout_error)
	LinearLayout layout_error;

	public AD_MyReceiveEvluate ad_MyReceiveEvluate;
	private Activity context;
	/**
	 * Page numbers start at 1 and advance only after a successful response with apiStatus 0, so a
	 * failed request retries the same page.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Accumulates every page received so far; the adapter is always given this whole list, not
	 * just the newest page.
	 */
	private List<BN_AppraiseQueryAppraiseBodyList> appraiseQueryAppraiseBodyLists = new ArrayList<BN_AppraiseQueryAppraiseBodyList>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The response handler below is an EventBus-style onEventMainThread method, so event
		// delivery is switched on before any request is sent.
		setNeedEventBus(true);
		context = getActivity();
	}

	@AfterViews
	public void afterViews(){
		ad_MyReceiveEvluate = new AD_MyReceiveEvluate(getActivity());
		listView.setAdapter(ad_MyReceiveEvluate);
		// Pull-to-refresh is off, which matches the empty onRefresh; more pages load only through
		// the list footer, automatically on scroll.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		// The first page is requested once the views are bound, so the handler always has its
		// layouts to toggle.
		loadData();
	}

	@Click(R.id.layout_offline)
	void onOfflineLayoutClicked() {
		// Retrying from the offline layout does nothing while the network is still down, so the
		// offline layout stays in place.
		if (Utils_Net.isNetWorkAvailable(context)) loadData();
	}

	@Click(R.id.layout_error)
	void layoutErrorClicked() {
		loadData();
	}

	private void loadData(){
		API_MyEvaluat.appraiseQueryAppraise(new HM_AppraiseQueryAppraise(getGroupId(),null,page,pageSize));
	}

	public void onEventMainThread(BN_AppraiseQueryAppraise appraiseQueryAppraise){
		if (appraiseQueryAppraise.getResultCode() == MedicineBaseModel.RESULT_OK){//请求成功
			// A successful call with non-zero apiStatus changes no layout and does not advance the
			// page; only loadFinished runs.
			if(appraiseQueryAppraise.getBody().getApiStatus() == 0){
				layout_offline.setVisibility(View.GONE);
				layout_error.setVisibility(View.GONE);
				page++;
				DebugLog.v(appraiseQueryAppraise.toString());
				List<BN_AppraiseQueryAppraiseBodyList> appraiseQueryAppraiselist = appraiseQueryAppraise.getBody().getList();
				appraiseQueryAppraiseBodyLists.addAll(appraiseQueryAppraiselist);
				// Example: with totalRecords 23 and pageSize 10, the list holds 10, then 20, then
				// 23 items, and only the third response turns off further loading.
				if (appraiseQueryAppraiseBodyLists.size() == appraiseQueryAppraise.getBody().getTotalRecords()){
					listView.setNoMoreData(true);
				}
				// An empty first page shows the no-data layout instead of the list.
				if (appraiseQueryAppraiseBodyLists.size() > 0){
					listView.setVisibility(View.VISIBLE);
					no_data_ll.setVisibility(View.GONE);
					ad_MyReceiveEvluate.setDatas(appraiseQueryAppraiseBodyLists);
				}else {
					listView.setVisibility(View.GONE);
					no_data_ll.setVisibility(View.VISIBLE);
				}
			}
		}else if (appraiseQueryAppraise.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {//断网
			// Offline hides the list and every other layout, so already loaded items are not
			// visible until a retry succeeds.
			layout_error.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			no_data_ll.setVisibility(View.GONE);
			layout_offline.setVisibility(View.VISIBLE);
		} else if (appraiseQueryAppraise.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {//请求异常
			// Server errors and local exceptions show the same error layout, whose click retries
			// the current page.
			layout_error.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			no_data_ll.setVisibility(View.GONE);
			layout_offline.setVisibility(View.GONE);
		} else if (appraiseQueryAppraise.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {//本地异常
			layout_error.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			no_data_ll.setVisibility(View.GONE);
			layout_offline.setVisibility(View.GONE);
		}
		// Runs for every result code, so the list's loading state is reset even after a failure.
		loadFinished();
	}

	private void loadFinished() {
		listView.loadFinish();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Sends the same query as loadData; page has already been advanced by the previous
		// successful response.
		API_MyEvaluat.appraiseQueryAppraise(new HM_AppraiseQueryAppraise(getGroupId(),null,page,pageSize));
	}
}
