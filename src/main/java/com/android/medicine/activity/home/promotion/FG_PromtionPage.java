/*
 * Shows a paged list of promotion activities, either the cash list or the score list depending on
 * the "id" argument, with keyword search, pull-to-refresh and load-more. Every trigger (first
 * display, swipe refresh, end of list, Enter in the search box, tapping the network-error view, an
 * ET_Refresh event) goes through loadContent, which sends a request through API_WeiShangAct.
 * Results come back on the main thread as ET_WeiShangAct or ET_HttpError events, filtered by
 * queryContentTask. The handlers append rows to the shared list, advance page and switch between
 * the list, empty and network-error views. Tapping a row opens the detail page for that activity.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_WeiShangAct;
import com.android.medicine.bean.promotion.BN_PromtionPage;
import com.android.medicine.bean.promotion.BN_PromtionPageBody;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.bean.storeactivity.HM_PromtionPage;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/***
 * 推广页面
 * 
 */
@EFragment(R.layout.fg_promtion_page)
public class FG_PromtionPage extends FG_MedicineBase implements XListView.IXListViewListener, View.OnKeyListener {

	@ViewById
	ClearEditText search_et;
	// 刷新
	@ViewById
	PullRefreshLayout swipe_container;
	@ViewById
	XListView xListView;
	@ViewById(R.id.ll_no_data) LinearLayout ll_no_data;
	@ViewById(R.id.no_data_img) ImageView no_data_img;
	
    @ViewById(R.id.no_data_tv) TextView no_data_tv;
    @ViewById(R.id.abnormal_network) LinearLayout abnormal_network;
	private AD_PromotionPage ad_promotionPage;

    /**
     * 0 requests the cash list and 1 the score list; the empty-view text uses the score message
     * for any non-zero value.
     */
    private int tabsId=0;
	/**
	 * Next 1-based page to request; reset to 1 on refresh and advanced only after a non-empty
	 * batch arrives.
	 */
	private int page = 1;
	private int pageSize = 10;
	private List<BN_PromtionPage> list = new ArrayList<>();
	private String keyword = "";

	/**
	 * Random id per fragment instance, so responses and errors raised for other screens' requests
	 * are ignored.
	 */
	public int queryContentTask = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		Bundle b = getArguments();
		if (b!=null){
			tabsId = b.getInt("id", 0);
		}
	}

	@AfterViews
	public void afterViews() {
		search_et.setOnKeyListener(this);
		// The list's own pull-to-refresh is off because swipe_container, linked below, handles
		// refresh; the list only pages forward, loading automatically at the bottom.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		xListView.setNoMoreData(false);
		xListView.setRefreshTime(getTime());
		ad_promotionPage = new AD_PromotionPage(getActivity());
		ad_promotionPage.setDatas(list);
		xListView.setAdapter(ad_promotionPage);

		xListView.setPullRefreshLayout(swipe_container);
		swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadContent(true);
			}
		});

		// 触发刷新数据
		loadContent(true);
	}

	/**
	 * A refresh restarts at page 1 with an emptied list; load-more keeps the rows and asks for the
	 * current page. Example: after two batches of 10, page is 3 and the list holds 20 rows, so
	 * load-more requests page 3.
	 */
	private void loadContent(boolean isRefresh) {
		if (isRefresh) {
			page = 1;
			list.clear();
		}
		Utils_Dialog.showProgressDialog(getContext());
		HM_PromtionPage hm = new HM_PromtionPage(getTOKEN(), keyword, page, pageSize);
		// The empty body object travels with the request; the response handler casts httpResponse
		// back to BN_PromtionPageBody.
		ET_WeiShangAct et = new ET_WeiShangAct(queryContentTask, new BN_PromtionPageBody());
		if (tabsId==0){
			API_WeiShangAct.cashList(getActivity(), hm, et);
		}else if (tabsId==1){
			API_WeiShangAct.scoreList(getActivity(), hm, et);
		}


	}

	public void onEventMainThread(ET_WeiShangAct et) {
		if (et.taskId == queryContentTask) {
			Utils_Dialog.dismissProgressDialog();
			swipe_container.setRefreshing(false);
			BN_PromtionPageBody body = (BN_PromtionPageBody) et.httpResponse;
			// An empty batch leaves page unchanged and marks no more data; an empty list overall
			// shows the empty view instead.
			list.addAll(body.getActList());
			if (list.isEmpty()){
				setNoDataUI();
				loadFinish();
			}else {
				if (body.getActList().isEmpty()){ //无更多数据
					xListView.setNoMoreData(true);
					loadFinish();
				}else { //有更多数据
					xListView.setNoMoreData(false);
					setDataUI();
					page++;
					ad_promotionPage.setDatas(list);
					ad_promotionPage.notifyDataSetChanged();
					loadFinish();
				}
			}
		}
	}

	public void onEventMainThread(ET_HttpError et) {
		if (et.taskId == queryContentTask) {
			Utils_Dialog.dismissProgressDialog();
			swipe_container.setRefreshing(false);
			// Both configured network error codes show the network-error view; any other non-zero
			// code shows the empty view when no rows are loaded and finishes the footer, and code 0
			// leaves the screen as it is.
			if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				setNetworkError();
			} else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				setNetworkError();
			} else if (et.errorCode != 0) {
				if (list.isEmpty()) {
					setNoDataUI();
				}
				loadFinish();
			}
		}
	}

	/**
	 * Hides the list and network-error views and picks the empty message for the current tab.
	 */
	private void setNoDataUI() {
		ll_no_data.setVisibility(View.VISIBLE);
		xListView.setVisibility(View.GONE);
		swipe_container.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
		no_data_img.setImageResource(R.drawable.image_no_content);
		if (tabsId==0){
			no_data_tv.setText(getString(R.string.msg_not_promotion_cash));
		}else {
			no_data_tv.setText(getString(R.string.msg_not_promotion_score));
		}
	}

	private void setDataUI() {
		ll_no_data.setVisibility(View.GONE);
		xListView.setVisibility(View.VISIBLE);
		swipe_container.setVisibility(View.VISIBLE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void setNetworkError() {
		ll_no_data.setVisibility(View.GONE);
		xListView.setVisibility(View.GONE);
		swipe_container.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.VISIBLE);
	}

	// 加载完成
	private void loadFinish() {
		Utils_Dialog.dismissProgressDialog();
		xListView.loadFinish(getTime());
	}

	@Click(value = { R.id.abnormal_network })
	void click(View v) {

		switch (v.getId()) {

			case R.id.abnormal_network:
				loadContent(true);
				break;
			default:
				break;
		}
	}

	private String getTime() {
		return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
	}

	@Override
	public void onRefresh() {
		loadContent(true);
	}

	@Override
	public void onLoadMore() {
		loadContent(false);
	}


	@ItemClick(value = {R.id.xListView})
	void onItemClicked(BN_PromtionPage item){
		Bundle b = FG_PromotionPageDetail.createBundle(item,tabsId);
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),FG_PromotionPageDetail.class.getName(), b);
		startActivity(it);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Reacts only to the Enter key-down so one press runs one search; returning false lets the
		// edit text still handle the key.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			keyword = search_et.getText().toString();
			loadContent(true);
		}
		return false;
	}

	/**
	 * refreshTask is static, so every live instance of this page matches the event and reloads
	 * from page 1.
	 */
	public void onEventMainThread(ET_Refresh et_refresh) {
		if (et_refresh.taskId == ET_Refresh.refreshTask) {
			loadContent(true);
		}
	}

	// 刷新任务
	public static class ET_Refresh extends ET_SpecialLogic {
		/**
		 * Shared random id; posting new ET_Refresh(ET_Refresh.refreshTask) is what triggers the
		 * reload above.
		 */
		public static int refreshTask = UUID.randomUUID().hashCode();

		public ET_Refresh(int taskId) {
			super.taskId = taskId;
		}
	}
}
