/*
 * Lists the people the user has recommended, fetched in one request with no page parameter.
 * loadContent shows a progress dialog and calls API_My.myRecommend. The reply arrives over the
 * event bus as ET_MyRecommend or ET_HttpError. The two onEventMainThread handlers keep only
 * TASKID_MYRECOMMEND events and switch between four panels: the list, no data, network error and
 * generic error. Pull-to-refresh on PullRefreshLayout and XListView's refresh callback both reload
 * with a cleared list.
 */
package com.android.medicine.activity.my.mycode;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.mycode.BN_MyRecommendBody;
import com.android.medicine.bean.my.mycode.BN_MyRecommendItem;
import com.android.medicine.bean.my.mycode.ET_MyRecommend;
import com.android.medicine.bean.my.mycode.HM_MyRecommend;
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

@EFragment(R.layout.fg_my_recommend)
public class FG_MyRecommend extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.xListView)
	XListView xListView;
	private AD_MyRecommend adapter;

	@ViewById(R.id.abnormal_error)
	LinearLayout abnormal_error;

	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	@ViewById(R.id.no_data_ll)
	LinearLayout no_data_ll;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	/**
	 * The same instance is handed to the adapter, so rows added here are what the adapter shows.
	 */
	private List<BN_MyRecommendItem> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event-bus registration; without it neither onEventMainThread handler receives
		// the reply.
		setNeedEventBus(true);
	}

	@AfterViews
	public void afterViews() {
		list = new ArrayList<>();

		// XListView's own pull, load-more and auto-load are switched off, so reloading comes from
		// PullRefreshLayout's listener.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
		xListView.setAutoLoadEnable(false);
		xListView.setXListViewListener(this);
		xListView.setRefreshTime(getTime());
		loadContent(true);

		adapter = new AD_MyRecommend(getActivity());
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
			// Clearing before a refresh makes the list equal to the next reply instead of
			// appending to old rows.
			list.clear();
		}
		Utils_Dialog.showProgressDialog(getActivity());
		HM_MyRecommend param = new HM_MyRecommend(getTOKEN());
		API_My.myRecommend(getActivity(), param);
	}

	/**
	 * Filters by task id because FG_RecommendGoods receives the same event type under
	 * TASKID_RECOMMEND_GOODS.
	 */
	public void onEventMainThread(ET_MyRecommend et) {
		// Stops the refresh spinner for any ET_MyRecommend event, even one for the other task.
		mRefreshLayout.setRefreshing(false);
		if (et.taskId == ET_MyRecommend.TASKID_MYRECOMMEND) {
			BN_MyRecommendBody body = (BN_MyRecommendBody) et.httpResponse;
			Utils_Dialog.dismissProgressDialog();
			// Appends the whole reply. After a refresh this is the full list; an empty reply leads
			// to the no-data panel.
			list.addAll(body.getMyRecommends());
			if (list.isEmpty()) {
				setNoDataUI();
				loadFinish();
			} else {
				setDataUI();
				adapter.setDatas(list);
				loadFinish();
			}
		}
	}

	/**
	 * Handles request failures for this task only. Code 1 means "no data" and shows the empty
	 * panel without a toast.
	 */
	public void onEventMainThread(ET_HttpError etHttpError) {
		mRefreshLayout.setRefreshing(false);
		if (etHttpError.taskId == ET_MyRecommend.TASKID_MYRECOMMEND) {
			Utils_Dialog.dismissProgressDialog();
			if (etHttpError.errorCode == 1) {// 错误码1：没有数据
				setNoDataUI();
				loadFinish();
			} else {
				// The 9001 and 9002 codes come from string resources and are parsed at runtime; a
				// non-numeric resource would throw NumberFormatException. 9001 shows only the
				// network panel.
				if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
					abnormal_network.setVisibility(View.VISIBLE);
					abnormal_error.setVisibility(View.GONE);
					xListView.setVisibility(View.GONE);
					no_data_ll.setVisibility(View.GONE);
				} else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
					abnormal_network.setVisibility(View.GONE);
					abnormal_error.setVisibility(View.VISIBLE);
					xListView.setVisibility(View.GONE);
					no_data_ll.setVisibility(View.GONE);
				} else if (etHttpError.errorCode != 0) {// 加载失败
					abnormal_network.setVisibility(View.GONE);
					abnormal_error.setVisibility(View.VISIBLE);
					xListView.setVisibility(View.GONE);
					no_data_ll.setVisibility(View.GONE);
				}
				// Every other error ends with the server's description as a toast. For 9002 and
				// other non-zero codes the abnormal_error panel is shown.
				ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			}
		}
	}

	/**
	 * Shows only the no-data panel and hides the list and both error panels.
	 */
	private void setNoDataUI() {
		no_data_ll.setVisibility(View.VISIBLE);
		xListView.setVisibility(View.GONE);
		abnormal_error.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	/**
	 * Shows only the list and hides the other three panels.
	 */
	private void setDataUI() {
		no_data_ll.setVisibility(View.GONE);
		xListView.setVisibility(View.VISIBLE);
		abnormal_error.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	/**
	 * Stops both refresh indicators and stamps the list header with the current time.
	 */
	private void loadFinish() {
		mRefreshLayout.setRefreshing(false);
		xListView.loadFinish(getTime());
	}

	/**
	 * Passes the current epoch milliseconds as a string to the shared date formatter.
	 */
	private String getTime() {
		return Utils_Constant.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
	}
}
