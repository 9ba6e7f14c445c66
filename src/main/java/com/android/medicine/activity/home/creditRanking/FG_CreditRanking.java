/*
 * Shows a paged credit-points ranking list. afterViews sets up the list and starts the first
 * request. loadData sends the current page and pageSize to the ranking API. The result comes back
 * through one of two onEventMainThread handlers: the first appends rows and moves page forward,
 * and the second shows a toast or an error layout. Scrolling to the bottom asks for the next page,
 * pulling down the refresh layout starts again from page 1, and tapping a row opens
 * FG_CreditRankingDetail for that employee.
 */
package com.android.medicine.activity.home.creditRanking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_CreditRanking;
import com.android.medicine.bean.creditRanking.BN_CreditRankingBody;
import com.android.medicine.bean.creditRanking.BN_EmpScoreRankVo;
import com.android.medicine.bean.creditRanking.ET_CreditRanking;
import com.android.medicine.bean.creditRanking.HM_CreditRanking;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_credit_ranking)
public class FG_CreditRanking extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;// 头布局
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl; // 异常情况布局
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg; // 异常情况采用的图片
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg; // 异常情况信息
	
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.xListView)
	XListView xListView;
	
	@ViewById(R.id.ll_credit_ranking)
	LinearLayout ll_credit_ranking;
	@ViewById(R.id.line_credit_ranking)
	View line_credit_ranking;
	
	@ViewById(R.id.tv_ranking)
	TextView tv_ranking;
	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.tv_designation)
	TextView tv_designation;
	@ViewById(R.id.tv_historical_points)
	TextView tv_historical_points;
	@ViewById(R.id.tv_current_points)
	TextView tv_current_points;
	
	private AD_CreditRanking ad_creditRanking;
	
	private BN_CreditRankingBody body;
	
	private BN_EmpScoreRankVo self;
	
	/**
	 * Page number sent by the next request. It starts at 1, is reset to 1 on pull-down refresh,
	 * and is raised only after a successful ranking response.
	 */
	private int page = 1;
	/**
	 * Page size sent to the server and also the threshold for deciding whether more pages exist.
	 */
	private int pageSize = 20;
	
	/**
	 * All rows loaded so far, in display order, including the caller's own entry at the top after
	 * page 1; ItemClick reads from this list as well as the adapter.
	 */
	private List<BN_EmpScoreRankVo> lists = new ArrayList<BN_EmpScoreRankVo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}
	
	@AfterViews
	public void afterViews(){
		
		headViewRelativeLayout.setTitle("积分排行");
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);
		
		// The list's own pull-to-refresh is turned off because pull-down is handled by
		// mRefreshLayout; load-more happens only when the footer is used, not automatically.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(false);
		
		xListView.setXListViewListener(this);
		
		xListView.setPullRefreshLayout(mRefreshLayout);
		
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Reset page and clear the rows before reloading, otherwise the fresh first page
				// would be appended after the old rows.
				page = 1;
				lists.clear();
				loadData();
			}
		});
		
		ad_creditRanking = new AD_CreditRanking(getActivity());
		
		xListView.setAdapter(ad_creditRanking);
		
		ll_credit_ranking.setVisibility(View.VISIBLE);
		line_credit_ranking.setVisibility(View.VISIBLE);
		
		Utils_Dialog.showProgressDialog(getActivity());
		
		loadData();
		
	}
	
	@Click(R.id.exceptionRl)
	void exceptionRl_click() {
		// A tap on the error layout reloads only when it shows a message containing the retry text
		// and the network is available.
		if (exceptionMsg.getText().toString().contains("重试")) {
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				loadData();
			}
		}
	}
	
	@ItemClick(R.id.xListView)
	void ItemClick(int index){
		
		// The clicked index is shifted down by one to map onto lists, so list position 1 opens
		// lists[0], which is the caller's own entry after page 1.
		String empId = lists.get(index - 1).getEmpId();
		String empNmae = lists.get(index - 1).getEmpName();
		
		Bundle bundle = new Bundle();
		// These bundle keys must match the ones FG_CreditRankingDetail.onCreate reads, spelling
		// included.
		bundle.putString("empId", empId);
		bundle.putString("empNmae", empNmae);
		
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_CreditRankingDetail.class.getName(),bundle);
		startActivity(it);
	}
	
	public void onEventMainThread(ET_CreditRanking et){
		// The progress dialog, the load-more footer and the refresh spinner are stopped for every
		// ranking event, whatever its taskId.
		Utils_Dialog.dismissProgressDialog();
		xListView.loadFinish();
		mRefreshLayout.setRefreshing(false);
		
		if(et.taskId == ET_CreditRanking.TASKID_GET_CREDIT_RANKING){
			
			body = (BN_CreditRankingBody) et.httpResponse;
			
			List<BN_EmpScoreRankVo> list = body.getList();
			
			ll_credit_ranking.setVisibility(View.VISIBLE);
			
			// On the first page the caller's own record is put at the head of the server list, so
			// page 1 can hold pageSize + 1 rows.
			if(page == 1 && list != null){
				
				self = body.getSelf();
				
				list.add(0, self);
			}
			
			// Because self was already inserted on page 1 whenever the list is non-null, this
			// empty state is reached on page 1 only when the server list is null.
			if (((list == null || list.size() == 0)&& page == 1)) {
				
				xListView.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.no_search_result2));
				
			}else {
				mRefreshLayout.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.VISIBLE);
				exceptionRl.setVisibility(View.GONE);
			}
			
			if (list != null && list.size() != 0) {
				lists.addAll(list);
			}
			
			// Example with pageSize 20: 20 server rows on page 1 become 21 after self, so more
			// data is allowed; 12 rows become 13, so loading stops. A null list leaves load-more
			// enabled.
			if (list != null && list.size() < pageSize) {
				
				xListView.setNoMoreData(true);
			}else {
				xListView.setNoMoreData(false);
			}
			ad_creditRanking.setDatas(lists);
			page++;
		}
		
		// These run for every ranking event, so the list and the refresh layout end up visible
		// even after the empty-state branch above hid them.
		xListView.setVisibility(View.VISIBLE);
		mRefreshLayout.setVisibility(View.VISIBLE);
		
	}
	
	
	public void onEventMainThread(ET_HttpError httpError){
		
		if(httpError.taskId == ET_CreditRanking.TASKID_GET_CREDIT_RANKING){
			
			// Codes 1 and 2 only show the server's description. Code 3 shows the empty state, but
			// only while the first page is loading.
			if (httpError.errorCode == 1) {

				ToastUtil.toast(getActivity(), httpError.errorDescription);

			} else if (httpError.errorCode == 2) {
				ToastUtil.toast(getActivity(), httpError.errorDescription);

			} else if (httpError.errorCode == 3 && page == 1) {

				ll_credit_ranking.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.no_search_result2));
			}

			// The network-failure and server-error codes are parsed from string resources on each
			// call. Both cases hide the header row too and are skipped when isUIGetDbData is set.
			if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !httpError.isUIGetDbData) {

				ll_credit_ranking.setVisibility(View.GONE);
				xListView.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
				exceptionMsg.setText(getResources().getString(R.string.network_fail));

			} else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002)) && !httpError.isUIGetDbData) {

				ll_credit_ranking.setVisibility(View.GONE);
				xListView.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}

		
		}
		
	}
	
	/**
	 * Fire-and-forget request for the current page. Its result arrives later through one of the
	 * onEventMainThread handlers, which move page forward.
	 */
	public void loadData(){
		API_CreditRanking.getCreditRankingList(getActivity(), new HM_CreditRanking(getTOKEN(), page, pageSize));
	}
	
	/**
	 * Left empty because pull-down refresh on the list is disabled. Refresh goes through
	 * mRefreshLayout's listener instead.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

}
