/*
 * Lists the consultations that are currently being answered. Whenever the tab becomes visible
 * (onResume, onHiddenChanged, or setUserVisibleHint once the views are ready) and the network is
 * up, it asks MessageAnsweringHandler for all data. The reply arrives as a BN_MsgWaitAnswerBody
 * event that either fills the AD_WaitToAnswer adapter (built with type 2) or shows a network or
 * server error panel. Intent events either clear the list and reload from the server, or re-read
 * the local database on a background thread. Tapping a row opens the chat screen for that
 * consultation.
 */
package com.android.medicine.activity.home.consultation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.message.BN_MsgAnswering;
import com.android.medicineCommon.bean.message.BN_MsgWaitAnswerBody;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.db.consultation.ConsultationManager;
import com.android.medicineCommon.message.MessageAnsweringHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforsaler.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_to_answer)
public class FG_Answering extends FG_MedicineBase implements XListView.IXListViewListener {
	/**
	 * An Intent action that makes this tab reload its rows from the local database instead of the
	 * server.
	 */
	public static final String REFRESH_MESSAGE_BOX_LIST = "REFRESH_MESSAGE_BOX_LIST";
	@ViewById(R.id.list)
	XListView listView;
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.layout_error)
	LinearLayout layout_error;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	private Activity context;
	private AD_WaitToAnswer adapter;
	/** 标示已经完成视图的初始化工作，便于首次加载 */
	private boolean isPrepared;

	/**
	 * Returns the generated FG_Answering_ subclass, which performs the annotation-driven view
	 * binding and the afterViews call.
	 */
	public static FG_Answering_ getInstance() {
		return new FG_Answering_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so the onEventMainThread methods below receive bus events.
		setNeedEventBus(true);
		context = getActivity();
	}

	@AfterViews
	void afterViews() {
		adapter = new AD_WaitToAnswer(context, 2);
		initListView();
		// Set only after the adapter exists, because setUserVisibleHint can be called before the
		// views are created.
		isPrepared = true;
	}

	private void initListView() {
		listView.setAdapter(adapter);
		// The list's own pull features are off; pull-to-refresh is handled by the surrounding
		// PullRefreshLayout.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setAutoLoadEnable(false);
		listView.setXListViewListener(this);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (Utils_Net.isNetWorkAvailable(context)) {
					loadTotalData();
				} else {
					// With no network, the spinner is stopped at once because no reply event will
					// come.
					loadFinished();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.i("--> onResume()");
		initPageData();
	}

	@Click({ R.id.abnormal_network })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network: // 网络异常
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				abnormal_network.setVisibility(View.GONE);
				// The dialog is dismissed by loadFinished when a reply event arrives.
				Utils_Dialog.showProgressDialog(getActivity());
				initPageData();
			}
			break;
		default:
			break;
		}
	}

	public void initPageData() {
		// Loads only for the page the user can see, so resuming a page that is off screen triggers
		// no request.
		if (getUserVisibleHint()) {
			loadTotalData();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			initPageData();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		/**
		 * 判断当前是否可见，并且在首次加载的时候也可以进行加载
		 */
		if (isVisibleToUser && isPrepared) {
			loadTotalData();
		}
	}

	private void loadTotalData() {
		DebugLog.i("--> loadTotalData()");
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			// The result is not returned here; it comes back through the onEventMainThread
			// handlers.
			MessageAnsweringHandler.getInstance(getActivity()).getAllData();
		}
	}

	@ItemClick(R.id.list)
	void onItemClicked(int position) {
		// The click position counts the list's header row, so subtracting one gives the adapter
		// index: the first data row arrives as 1 and reads item 0.
		jump2ConsultationDetailPage(position - 1);
	}

	private void jump2ConsultationDetailPage(int position) {
		BN_MsgWaitAnswerBodyData data = (BN_MsgWaitAnswerBodyData) adapter.getTs().get(position);
		Bundle mBundle = FG_ChatNewStore.createBundle(data.getCustomerIndex(), data.getConsultId(), null, data.getConsultStatus());
		Intent intent = AC_Chat.createIntent(context, FG_ChatNewStore.class.getName(), data.getCustomerIndex(), mBundle, AC_Chat.class);

		startActivity(intent);
	}

	public void onEventMainThread(BN_MsgWaitAnswerBody msgAnsweringBody) {
		// Every reply, success or failure, stops the refresh indicators before the result is
		// handled.
		loadFinished();
		handleQueryResult(msgAnsweringBody);
	}

	public void onEventMainThread(BN_MsgAnswering msgAnswering) {
		loadFinished();
	}

	public void onEventMainThread(Intent intent) {
		if ("updateConsultStatus".equals(intent.getAction())) {
			DebugLog.i("updateConsultStatusupdateConsultStatus is 1");
			// Emptied first so old rows don't stay on screen while the server reload is pending.
			adapter.getTs().clear();
			adapter.notifyDataSetChanged();
			MessageAnsweringHandler.getInstance(getActivity()).getAllData();
		} else if (REFRESH_MESSAGE_BOX_LIST.equals(intent.getAction())) {
			DebugLog.i("updateConsultStatusupdateConsultStatus is 2");
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The database query runs on a low-priority thread, and the result is handed
					// back through runOnUiThread because the adapter must only be changed on the
					// UI thread.
					final List<BN_MsgWaitAnswerBodyData> listData = ConsultationManager.getInstance().queryAnsweringConsultByPassprot(getActivity(), getAccountID());
					context.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Collections.sort(listData, new Comparator<BN_MsgWaitAnswerBodyData>() {
								@Override
								public int compare(BN_MsgWaitAnswerBodyData lhs, BN_MsgWaitAnswerBodyData rhs) {
									// Only the sign of the long difference is returned; the sort
									// plus reverse aims for newest first.
									long value = lhs.getConsultLatestTime() - rhs.getConsultLatestTime();
									return value > 0 ? 1 : (value < 0 ? -1 : 0);
								}
							});
							// For latest times 100, 300 and 200, the sort gives 100, 200, 300 and
							// the reverse gives 300, 200, 100.
							Collections.reverse(listData);
							adapter.setDatas(listData);
							adapter.notifyDataSetChanged();
						}
					});
				}
			});
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
		}
	}

	private synchronized void handleQueryResult(BN_MsgWaitAnswerBody msgSendThreadBody) {
		// Statuses 0 and 1 count as success; a null consults list leaves the current rows in
		// place.
		if (msgSendThreadBody.getApiStatus() == 0 || msgSendThreadBody.getApiStatus() == 1) { // 处理消息
			abnormal_network.setVisibility(View.GONE);
			layout_error.setVisibility(View.GONE);
			List<BN_MsgWaitAnswerBodyData> listData = msgSendThreadBody.getConsults();
			if (listData != null) {
				adapter.setDatas(listData);
			}

		} else if (msgSendThreadBody.getApiStatus() != 1) {
			// For any other status, the network panel is shown when offline and the server error
			// panel otherwise.
			if (!Utils_Net.isNetWorkAvailable(getActivity())) { // 显示网络异常
				abnormal_network.setVisibility(View.VISIBLE);
				layout_error.setVisibility(View.GONE);
			} else { // 服务器异常
				layout_error.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadFinished() {
		Utils_Dialog.dismissProgressDialog();
		// Passes the current time to the list as the time of the finished load.
		listView.loadFinish(Utils_Date.getTime());
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onRefresh() {
		if (Utils_Net.isNetWorkAvailable(context)) {
			MessageAnsweringHandler.getInstance(getActivity()).getAllData();
		} else {
			loadFinished();
		}
	}

	@Override
	public void onLoadMore() {

	}
}
