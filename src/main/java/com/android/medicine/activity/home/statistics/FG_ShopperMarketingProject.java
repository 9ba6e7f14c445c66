/*
 * Lists marketing projects with their statistics. A single request, carrying only the token, is
 * sent when the views are bound and when the empty view is tapped with a network connection.
 * Results come back either as a network event or as a database event, each tagged with the fixed
 * TASKID_MARKETINGPROJECT. Network results clear the list on page 1 and append after that.
 * Database results replace the list outright. Errors choose between network, server and
 * no-projects messages, and tapping a project opens its statistics with its mktgId.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_MarkertingProjectStatisBody;
import com.android.medicine.bean.statistics.BN_MarkertingProjectStatisBodyProject;
import com.android.medicine.bean.statistics.ET_MarketingProjectStatis;
import com.android.medicine.bean.statistics.ET_MarketingProjectStatisDB;
import com.android.medicine.bean.statistics.HM_MarketingProjectStatis;
import com.android.medicine.h5.FG_YXStatisticsLogic;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_shoppper_marketing_project)
public class FG_ShopperMarketingProject extends FG_MedicineBase implements XListView.IXListViewListener{
	
	private AD_MarketingProjectStatis adapterMarketingProjectStatis=null;
	/**
	 * Rows shared with the adapter. Network replies clear them on page 1 and then append; a
	 * database reply replaces this reference with the reply's own list.
	 */
	List<BN_MarkertingProjectStatisBodyProject> products = new ArrayList<>();
	BN_MarkertingProjectStatisBody bn_MarkertingProjectStatisBody;
	HM_MarketingProjectStatis hm_MarketingProjectStatis;
	/**
	 * Not sent with the request. It only decides between clearing and appending, and it grows by
	 * one for each network reply that carries projects.
	 */
	int page=1;
	int pageSize=20;
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.xListView)
	XListView xListView;
	@ViewById(R.id.ll_no_data)
	LinearLayout ll_no_data;
	@ViewById(R.id.tv_no_data)
	TextView tv_no_data;
	@ViewById(R.id.iv_no_data)
	ImageView iv_no_data;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so the onEventMainThread handlers receive replies.
		setNeedEventBus(true);
		setHasOptionsMenu(true);
	}
	
	@AfterViews
	void afterViews() {
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		adapterMarketingProjectStatis=new AD_MarketingProjectStatis(getActivity());
		xListView.setAdapter(adapterMarketingProjectStatis);
		xListView.setNoMoreData(false);
		// The outer refresh layout is disabled, so its pull gesture does not fire.
		mRefreshLayout.setEnabled(false);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
			}
		});
		// First load, started as soon as the views are bound.
		loadData();
	}
	
	@Click(R.id.ll_no_data)
	void clickNoData(){
		// The empty view acts as a retry button while a network is available. Resetting page makes
		// the next reply replace the list.
		if(Utils_Net.isNetWorkAvailable(getContext())){
			page=1;
			loadData();
		}
	}
	
	@ItemClick(R.id.xListView)
	void itemClick(BN_MarkertingProjectStatisBodyProject project){
		Intent it=AC_ContainFGBase.createIntent(getActivity(), FG_YXStatisticsLogic.class.getName(), getString(R.string.tv_shopper_marketing_statistics));
		// The opened screen gets the project's id under the "mktgId" key.
		it.putExtra("mktgId", project.getMktgId());
		startActivity(it);
	}
	void loadData() {
		// The request holds only the token, so every load asks for the same data.
		hm_MarketingProjectStatis=new HM_MarketingProjectStatis(getTOKEN());
		API_Statistics.marketingProjectStatis(getActivity(), hm_MarketingProjectStatis);
	}

	/**
	 * 下拉刷新监听
	 */
	@Override
	public void onRefresh() {
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
	}
	/******* Begin 接收数据处理 **********/

	@SuppressWarnings("unused")
	public void onEventMainThread(ET_MarketingProjectStatis result) {
		// Events for other task ids are ignored.
		if(result.taskId==ET_MarketingProjectStatis.TASKID_MARKETINGPROJECT){
			// Both loading indicators are stopped first, so they stop even when the body is null
			// or its status is nonzero.
			xListView.loadFinish();
			mRefreshLayout.setRefreshing(false);
			bn_MarkertingProjectStatisBody = (BN_MarkertingProjectStatisBody) result.httpResponse;
			if (bn_MarkertingProjectStatisBody!=null) {
				if(bn_MarkertingProjectStatisBody.apiStatus==0){
					if (bn_MarkertingProjectStatisBody.getMktgs().size() > 0) {
						// page starts at 1, is reset to 1 before a retry and is incremented here,
						// so the list is cleared on the first successful load of each request and
						// later loads append.
						if (page == 1) {
							products.clear();
						}
						xListView.setVisibility(View.VISIBLE);
						mRefreshLayout.setVisibility(View.VISIBLE);
						ll_no_data.setVisibility(View.GONE);
						page++;
						
						products.addAll(bn_MarkertingProjectStatisBody.getMktgs());
						adapterMarketingProjectStatis.setDatas(products);
						// Loading stops once the held count equals totalRecords. Example: 20 held
						// with totalRecords 20 sets no-more-data.
						if (products.size() == bn_MarkertingProjectStatisBody.getTotalRecords()) {
							xListView.setNoMoreData(true);
						}
					}
				}
			}else{
				// A null body shows the empty view with the no-sales image and text.
				xListView.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.VISIBLE);
				iv_no_data.setImageResource(R.drawable.img_statistical);
				tv_no_data.setText(getText(R.string.product_no_sales));
			}
			
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(ET_MarketingProjectStatisDB result) {
		if(result.taskId==ET_MarketingProjectStatis.TASKID_MARKETINGPROJECT){
			xListView.loadFinish();
			mRefreshLayout.setRefreshing(false);
			bn_MarkertingProjectStatisBody = (BN_MarkertingProjectStatisBody) result.httpResponse;
			if (bn_MarkertingProjectStatisBody!=null) {
				if(bn_MarkertingProjectStatisBody.apiStatus==0){
					if (bn_MarkertingProjectStatisBody.getMktgs().size() > 0) {
						// The database reply replaces products with its own list, whatever network
						// pages were appended before.
						products = bn_MarkertingProjectStatisBody.getMktgs();
						xListView.setVisibility(View.VISIBLE);
						mRefreshLayout.setVisibility(View.VISIBLE);
						ll_no_data.setVisibility(View.GONE);
						adapterMarketingProjectStatis.setDatas(bn_MarkertingProjectStatisBody.getMktgs());
						// Here the count comes from the adapter's list, not from products.
						if (adapterMarketingProjectStatis.getTs().size() == bn_MarkertingProjectStatisBody.getTotalRecords()) {
							xListView.setNoMoreData(true);
						}
					}else{
						// An empty database list shows the empty view with the no-sales image and
						// text.
						xListView.setVisibility(View.GONE);
						mRefreshLayout.setVisibility(View.GONE);
						ll_no_data.setVisibility(View.VISIBLE);
						iv_no_data.setImageResource(R.drawable.img_statistical);
						tv_no_data.setText(getText(R.string.product_no_sales));
					}
				}
			}else{
				// A null database body shows the empty view without setting its image or text, so
				// whichever were set last stay.
				xListView.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.VISIBLE);
			
			}
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(ET_HttpError result) {
		if(result.taskId==ET_MarketingProjectStatis.TASKID_MARKETINGPROJECT){
			// Network errors show the network message only when isUIGetDbData is false.
			if (result.errorCode==ET_HttpError.ERROR_NETWORK && !result.isUIGetDbData) {
				xListView.setVisibility(View.GONE);
				mRefreshLayout.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.VISIBLE);
				iv_no_data.setImageResource(R.drawable.img_network);
				tv_no_data.setText(getText(R.string.network_fail));
				
			}else{
				// Server errors show the network image with the generic error text, even when
				// projects are already held.
				if (result.errorCode==ET_HttpError.ERROR_SERVER) {
					xListView.setVisibility(View.GONE);
					mRefreshLayout.setVisibility(View.GONE);
					ll_no_data.setVisibility(View.VISIBLE);
					iv_no_data.setImageResource(R.drawable.img_network);
					tv_no_data.setText(getText(R.string.error));
				} else {
					// Any other error shows the no-projects view only while no projects are held.
					if (products.isEmpty()) {
						xListView.setVisibility(View.GONE);
						mRefreshLayout.setVisibility(View.GONE);
						ll_no_data.setVisibility(View.VISIBLE);
						iv_no_data.setImageResource(R.drawable.img_statistical);
						tv_no_data.setText(getText(R.string.marketing_project_no_sales));
					}
				}
			}
		}
	}
}
