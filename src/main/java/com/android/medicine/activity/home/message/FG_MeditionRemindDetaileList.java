/*
 * Shows the medication reminder entries for the single date passed in the fragment arguments under
 * "date". A list request carrying the token and that date is sent on every resume and every
 * pull-to-refresh. The result comes back on the main thread as an ET_MeditionRemind or
 * ET_HttpError event and is matched by task id. A success replaces the list contents and hands
 * them to the adapter. Either outcome stops the refresh spinner.
 */
package com.android.medicine.activity.home.message;

import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_MeditionRemid;
import com.android.medicine.bean.message.BN_MeditionProListBody;
import com.android.medicine.bean.message.BN_Medition_Remind_List;
import com.android.medicine.bean.message.HM_MeditionRemind;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.ET_MeditionRemind;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @描述 用药提醒列表
 */
@EFragment(R.layout.fg_meditation_remind_list)
public class FG_MeditionRemindDetaileList extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById(R.id.x_list_view)
	ListView x_list_view;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	private List<BN_Medition_Remind_List> msgList;

	private AD_MeditationRemind adapter;

	private String date;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turned on before any request is sent, because results only reach this fragment through
		// the onEventMainThread handlers below.
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without arguments the date stays null, and the request is still built with that null
			// date.
			date = bundle.getString("date");

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume keeps the list current when the user comes back to this screen.
		loadData();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle("用药提醒");
		headViewLayout.setHeadViewEvent(this);

		adapter = new AD_MeditationRemind(getActivity());
		x_list_view.setAdapter(adapter);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
	}

	public void onEventMainThread(ET_MeditionRemind result) {
		if (result.taskId == ET_MeditionRemind.TASKID_GET_MEDITIONREMIND_LIST) {
			// The cast relies on the response for this task id being a BN_MeditionProListBody.
			BN_MeditionProListBody body = (BN_MeditionProListBody) result.httpResponse;
			initData(body.getList());
			loadFinish();
		}
	}

	public void onEventMainThread(ET_HttpError error) {
		if (error.taskId == ET_MeditionRemind.TASKID_GET_MEDITIONREMIND_LIST) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			loadFinish();
		}
	}

	/**
	 * Clears and refills one list instance instead of replacing it, so the list handed to the
	 * adapter is the same object on every load.
	 */
	private void initData(List<BN_Medition_Remind_List> list) {
		if (msgList == null) {
			msgList = new ArrayList<BN_Medition_Remind_List>();
		}
		msgList.clear();
		msgList.addAll(list);
		adapter.setDatas(msgList);
	}

	private void loadData() {
		API_MeditionRemid.getMeditionRemindList(getActivity(),
				new HM_MeditionRemind(getTOKEN(), date));
	}

	/**
	 * 刷新的出结束
	 */
	private void loadFinish() {
		// Called from both the success handler and the error handler, so a pull-to-refresh spinner
		// is stopped whatever the outcome.
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		// A tap on the header centre scrolls the list back to the first entry.
		x_list_view.smoothScrollToPosition(0);
	}
}
