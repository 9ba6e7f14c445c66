/*
 * Shows the user's exchange records page by page. afterViews sets the list up for load-more only,
 * shows a progress dialog and requests the first page. The ET_ScoreMall handler appends returned
 * orders, decides whether more pages exist and advances page; the ET_HttpError handler replaces
 * the list with an error panel for two specific codes. onLoadMore requests the next page, and
 * tapping an order opens its detail screen with the order id.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ScoreMall;
import com.android.medicine.bean.scoreMall.BN_MallOrder;
import com.android.medicine.bean.scoreMall.BN_MallOrderListBody;
import com.android.medicine.bean.scoreMall.ET_ScoreMall;
import com.android.medicine.bean.scoreMall.hm.HM_ExchangeList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 兑换记录
 * 
 */
@EFragment(R.layout.fg_exchange_list)
public class FG_ExchangeList extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	@ViewById
	XListView list_view;
	@ViewById
	LinearLayout exceptionRl;
	@ViewById
	ImageView exceptionImg;
	@ViewById
	TextView exceptionTxt;

	private AD_ExchangeList ad_exchangeList;
	/**
	 * Holds the most recent reply body, set and read in the ET_ScoreMall handler.
	 */
	private BN_MallOrderListBody body;

	/**
	 * One-based number of the next page; it only advances after a non-empty page.
	 */
	private int page = 1;
	private int pageSize = 10;
	private List<BN_MallOrder> mallOrderList = new ArrayList<BN_MallOrder>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	public void afterViews() {
		mHeadViewRelativeLayout.setTitle("兑换记录");
		mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		list_view.setPullRefreshEnable(false);
		list_view.setPullLoadEnable(true);
		list_view.setAutoLoadEnable(true);
		list_view.setXListViewListener(this);
		ad_exchangeList = new AD_ExchangeList(getActivity());
		list_view.setAdapter(ad_exchangeList);
		Utils_Dialog.showProgressDialog(getActivity());
		loadData();

	}

	@ItemClick(R.id.list_view)
	void onItemClick(BN_MallOrder bn_MallOrder) {
		Bundle bundle = new Bundle();
		// The order id is passed under the key "drawId".
		bundle.putString("drawId", bn_MallOrder.getOrderId());
		Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),FG_MallOrderDeatile.class.getName(),"", bundle);
		startActivity(intent);
	}

	private void loadData() {
		HM_ExchangeList hm = new HM_ExchangeList(getTOKEN(), page, pageSize);
		// The reply arrives as an ET_ScoreMall event tagged with the fixed TASKID_GETMALLIST and
		// an empty BN_MallOrderListBody to be filled.
		API_ScoreMall.getExchangeList(getActivity(), hm, new ET_ScoreMall(ET_ScoreMall.TASKID_GETMALLIST, new BN_MallOrderListBody()));
	}

	public void onEventMainThread(ET_ScoreMall et) {
		if (et.taskId == ET_ScoreMall.TASKID_GETMALLIST) {
			Utils_Dialog.dismissProgressDialog();
			loadFinish();
			body = (BN_MallOrderListBody) et.httpResponse;
			// A null body or a non-zero apiStatus changes nothing beyond the dialog and loading
			// state closed above.
			if (body != null && body.getApiStatus() == 0) {
				// The empty panel appears only if no order was ever loaded, and either way loading
				// stops. A page shorter than pageSize counts as the last: with pageSize 10, 7
				// orders set no-more-data, while 10 orders keep loading enabled and page becomes
				// 2.
				if (body.getOrders().size() == 0) {
					if (mallOrderList.size() == 0) {
						exceptionRl.setVisibility(View.VISIBLE);
						list_view.setVisibility(View.GONE);
						exceptionImg.setBackgroundResource(R.drawable.image_no_content);
						exceptionTxt.setText("哎呀，还没有兑换过商品");
					}
					list_view.setNoMoreData(true);
				} else {
					if (body.getOrders().size() < pageSize) {
						list_view.setNoMoreData(true);
					} else {
						list_view.setNoMoreData(false);
					}
					refreshListView(body);
					page++;
				}
			}
		}
	}

	public void onEventMainThread(ET_HttpError httpError) {
		// The dialog and loading state are closed for any HTTP error, even one for another task.
		Utils_Dialog.dismissProgressDialog();
		list_view.loadFinish();
		if (httpError.taskId == ET_ScoreMall.TASKID_GETMALLIST) {
			// Codes are compared with numbers parsed from string resources; any other code leaves
			// the list as it is.
			if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				exceptionRl.setVisibility(View.VISIBLE);
				list_view.setVisibility(View.GONE);
				exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
				exceptionTxt.setText(getResources().getString(R.string.network_fail));
			} else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				exceptionRl.setVisibility(View.VISIBLE);
				list_view.setVisibility(View.GONE);
				exceptionImg.setBackgroundResource(R.drawable.image_no_content);
				exceptionTxt.setText(getResources().getString(R.string.server_error));
			}
		}
	}

	private void refreshListView(BN_MallOrderListBody body) {
		// The adapter is handed the whole accumulated list, not just the new page.
		mallOrderList.addAll(body.getOrders());
		ad_exchangeList.setDatas(mallOrderList);
		list_view.loadFinish();
	}

	private void loadFinish() {
		list_view.loadFinish();
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		loadData();
	}
}
