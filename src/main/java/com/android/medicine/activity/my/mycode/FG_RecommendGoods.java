/*
 * Pages through the goods records tied to the user's recommendations, pageSize (10) rows per
 * request. loadContent sends the token, page and pageSize through API_My.recommendGoods. The reply
 * comes back as ET_MyRecommend tagged TASKID_RECOMMEND_GOODS; it is appended to list, and page
 * advances only when the reply has rows. A refresh resets to page 1 and clears list, and scrolling
 * to the end triggers onLoadMore for the next page. On most errors, rows already loaded stay
 * visible; the error panel replaces the list only when nothing has loaded.
 */
package com.android.medicine.activity.my.mycode;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.mycode.BN_RecommendGoodsBody;
import com.android.medicine.bean.my.mycode.BN_RecommendGoodsItem;
import com.android.medicine.bean.my.mycode.ET_MyRecommend;
import com.android.medicine.bean.my.mycode.HM_RecommendGoods;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_recommend_goods)
public class FG_RecommendGoods extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.xListView)
	XListView xListView;
	private AD_RecommendGoods adapter;

	@ViewById(R.id.abnormal_error)
	LinearLayout abnormal_error;

	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	@ViewById(R.id.no_data_ll)
	LinearLayout no_data_ll;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	private List<BN_RecommendGoodsItem> list;

	/**
	 * One-based number of the next page to request; reset by a refresh and advanced by each
	 * non-empty reply.
	 */
	private int page = 1;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@AfterViews
	public void afterViews() {
		list = new ArrayList<>();
		// 上拉加载更多设置设置为true
		xListView.setPullRefreshEnable(false);
		// Pull-up and auto-load are on, so reaching the bottom calls onLoadMore. Pull-down refresh
		// is left to PullRefreshLayout.
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		// Clears any earlier end-of-data state so loading more is allowed again.
		xListView.setNoMoreData(false);
		xListView.setRefreshTime(getTime());
		loadContent(true);

		adapter = new AD_RecommendGoods(getActivity());
		adapter.setDatas(list);
		xListView.setAdapter(adapter);

		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				loadContent(true);
			}
		});
	}

	@Override
	public void onRefresh() {
		loadContent(true);
	}

	@Override
	public void onLoadMore() {
		loadContent(false);
	}

	private void loadContent(boolean isRefresh) {
		if (isRefresh) {
			// A refresh drops all rows and restarts from page 1, so the next reply becomes the
			// first page.
			list.clear();
			page = 1;
		}
		Utils_Dialog.showProgressDialog(getActivity());
		HM_RecommendGoods param = new HM_RecommendGoods(getTOKEN(), page, pageSize);
		API_My.recommendGoods(getActivity(), param);
	}

	public void onEventMainThread(ET_MyRecommend et) {
		mRefreshLayout.setRefreshing(false);
		// Filters by task id because FG_MyRecommend receives the same event type under
		// TASKID_MYRECOMMEND.
		if (et.taskId == ET_MyRecommend.TASKID_RECOMMEND_GOODS) {
			BN_RecommendGoodsBody body = (BN_RecommendGoodsBody) et.httpResponse;
			Utils_Dialog.dismissProgressDialog();
			// Appends before the checks, so list.isEmpty() reflects every page loaded so far, not
			// just this reply.
			list.addAll(body.getList());
			if (list.isEmpty()) { // 空
				setNoDataUI();
				loadFinish();
			} else if (body.getList().isEmpty()) {
				loadFinish();
				xListView.setNoMoreData(true);
			} else { // 有数据
				xListView.setNoMoreData(false);
				setDataUI();
				// Example: the first reply has rows, so page becomes 2 and the next onLoadMore
				// requests page 2. A short page still advances; only an empty reply stops paging.
				page++;
				adapter.setDatas(list);
				loadFinish();
			}
		}
	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		mRefreshLayout.setRefreshing(false);
		if (etHttpError.taskId == ET_MyRecommend.TASKID_RECOMMEND_GOODS) {
			Utils_Dialog.dismissProgressDialog();

			// Code 1 is treated as the end of the data. With nothing loaded it shows the empty
			// panel; otherwise it only marks that there is no more data.
			if (etHttpError.errorCode == 1) {// 错误码1：没有数据
				if (list.isEmpty()) {// 没有数据
					setNoDataUI();
					loadFinish();
				} else { // 有数据
					loadFinish();
					xListView.setNoMoreData(true);
				}
			} else {
				// 9001 shows the network panel and hides the list, even when rows were already
				// loaded.
				if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
					abnormal_network.setVisibility(View.VISIBLE);
					xListView.setVisibility(View.GONE);
					no_data_ll.setVisibility(View.GONE);
				} else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
					abnormal_network.setVisibility(View.GONE);
					// The error panel appears only if nothing is loaded; otherwise the list stays
					// visible with the rows fetched so far.
					abnormal_error.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
					xListView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
					no_data_ll.setVisibility(View.GONE);
					loadFinish();
				} else if (etHttpError.errorCode != 0) {// 加载失败
					abnormal_network.setVisibility(View.GONE);
					abnormal_error.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
					xListView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
					no_data_ll.setVisibility(View.GONE);
					loadFinish();
				}
				// Every code except 1, including 0, ends with the server's description shown as a
				// toast.
				ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			}
		}
	}

	private void setNoDataUI() {
		no_data_ll.setVisibility(View.VISIBLE);
		xListView.setVisibility(View.GONE);
		abnormal_error.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void setDataUI() {
		no_data_ll.setVisibility(View.GONE);
		xListView.setVisibility(View.VISIBLE);
		abnormal_error.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void loadFinish() {
		mRefreshLayout.setRefreshing(false);
		xListView.loadFinish(getTime());
	}

	private String getTime() {
		return Utils_Constant.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
	}
}
