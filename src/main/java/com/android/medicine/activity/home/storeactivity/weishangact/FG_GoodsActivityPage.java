/*
 * Shows one tab page of goods activities for one time status, driven by a P_GoodsActivity
 * presenter. afterViews reads the tab id and type from arguments built by createBundle, maps the
 * id to timeStatus, and asks the presenter for the first page. The presenter answers through the
 * IGoodsActivityView methods: setList binds the results, setRefreshing, loadFinish and
 * setNoMoreData drive the list widgets, and the error and empty methods switch which view is
 * visible. Pull-down refresh on mRefreshLayout and load-more on the XListView both call
 * loadContent again with the same timeStatus and type. Item clicks go through the presenter to
 * toActDetail.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.android.medicine.model.activity.weishangact.IGoodsActivityContract.IGoodsActivityView;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.weishangact.P_GoodsActivity;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * <p>Title: FG_GoodsActivityPage.java</p>
 * <p>Description: 列表fragment</p>
 */
@EFragment(R.layout.fg_goods_activity_page)
public class FG_GoodsActivityPage extends FG_PresenterMedicineBase<IGoodsActivityView, P_GoodsActivity> implements XListView.IXListViewListener, IGoodsActivityView {
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.lv_list)
	XListView lv_list;
	/******异常页面******/
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	@ViewById(R.id.ll_no_data)
	LinearLayout ll_no_data;
	
	private int id = 0;
	private int type;
	private AD_GoodsActivityPage adapter;

	/**
	 * "name" is stored, but afterViews reads back only "id" and "type".
	 */
	public static Bundle createBundle(String name, int id, int type) {
		Bundle mBundle = new Bundle();
		mBundle.putString("name", name);
		mBundle.putInt("id", id);
		mBundle.putInt("type", type);
		return mBundle;
	}

	@AfterViews
	public void afterViews() {
		Bundle b = getArguments();
		if (b != null) {
			this.id = b.getInt("id");
			this.type = b.getInt("type");
		}
		// map the tab position to the server's time status
		if (id == 0) {
			timeStatus  = 2;
		} else if (id == 1) {
			timeStatus  = 1;
		} else if (id == 2) {
			timeStatus  = 3;
		}
		// Passes true for a first load, as the pull-down refresh listener also does; only
		// onLoadMore passes false.
		mPresenter.loadContent(true, timeStatus, type);
	}

	@Override
	protected P_GoodsActivity createPresenter() {
		return new P_GoodsActivity(true);
	}
	
	/**
	 * Starts at 2, so an id outside 0 to 2 loads the same status as tab 0. It is set when the
	 * object is constructed, so it already has this value when afterViews runs.
	 */
	int timeStatus = 2;
	
	@Override
	public void setList(final List<BN_WeiShangActItem> list, final int timeStatus) {
		DebugLog.d("========timeStatus" + timeStatus + "========id" + id);
		// The list's own pull-to-refresh is turned off and mRefreshLayout handles refresh instead.
		// Load-more is on but is not triggered automatically.
		lv_list.setPullRefreshEnable(false);
		lv_list.setPullLoadEnable(true);
		lv_list.setAutoLoadEnable(false);
		lv_list.setXListViewListener(this);
		lv_list.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Uses the captured timeStatus parameter, not the field.
				mPresenter.loadContent(true, timeStatus, type);
			}
		});
		adapter = new AD_GoodsActivityPage(getContext(), timeStatus);
		lv_list.setAdapter(adapter);
		adapter.setDatas(list);
	}
	
	@Override
	public void setRefreshing(boolean isRefresh) {
		mRefreshLayout.setRefreshing(isRefresh);
	}

	@Override
	public void loadFinish() {
		lv_list.loadFinish();
	}

	@Override
	public void setNoMoreData(boolean isNoMoreData) {
		lv_list.setNoMoreData(isNoMoreData);
	}

	@Override
	public void setNetWorkError() {
		abnormal_network.setVisibility(View.VISIBLE);
		lv_list.setVisibility(View.GONE);
		ll_no_data.setVisibility(View.GONE);
	}

	@Override
	public void setErrorPage() {
		// Hides the network, list and empty views but leaves mRefreshLayout's visibility
		// unchanged.
		abnormal_network.setVisibility(View.GONE);
		lv_list.setVisibility(View.GONE);
		ll_no_data.setVisibility(View.GONE);
	}

	@Override
	public void showNoDataUI(boolean b) {
		// When true, shows only the empty view and hides the list and its refresh layout. The
		// network-error view is hidden in both cases.
		mRefreshLayout.setVisibility(b ? View.GONE : View.VISIBLE);
		lv_list.setVisibility(b ? View.GONE : View.VISIBLE);
		ll_no_data.setVisibility(b ? View.VISIBLE : View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	@Override
	public void showProgress() {
		Utils_Dialog.showProgressDialog(getActivity());
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Passing false marks this as a next-page request for the same status and type.
		mPresenter.loadContent(false, timeStatus, type);
	}
	
	@ItemClick(R.id.lv_list)
	void onItemClicked(final BN_WeiShangActItem item) {
		mPresenter.toGoodActDetail(item);
	}

	@Override
	public void toActDetail(BN_WeiShangActItem item) {
		// Passes the item's actId and type, which FG_WeiShangActDetail reads back as actId and
		// actType.
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WeiShangActDetail.class.getName(), FG_WeiShangActDetail.createBundle(item.getActId(), item.getType()));
		startActivity(it);
	}
	
}
