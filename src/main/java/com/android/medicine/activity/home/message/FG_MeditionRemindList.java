/*
 * Lists medication reminder messages and opens a per-date detail list when one is tapped. It loads
 * on every resume and on pull-to-refresh, and the result is matched by task id in the event
 * handlers. The header menu has a single "all read" item, which sends a clear-notice request
 * tagged with a per-instance random task id. When an ET_BranchNotice with that id arrives, the
 * list reloads. The shared preference "msg_box_list" is true only between onResume and onPause.
 */
package com.android.medicine.activity.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_MeditionRemid;
import com.android.medicine.api.home.API_Message;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.message.HM_MessageNew;
import com.android.medicine.bean.message.HM_NotiClear;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.android.medicineCommon.bean.message.store.BN_NoticeBody;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
import com.android.medicineCommon.bean.message.store.ET_MeditionRemind;
import com.android.medicineCommon.bean.message.store.httpparams.HM_OrderMsg;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @描述 用药提醒列表
 */
@EFragment(R.layout.fg_order_noti)
public class FG_MeditionRemindList extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById(R.id.x_list_view)
	ListView x_list_view;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;

	private List<BN_MessageNew> msgList;

	private AD_OrderNotiList adapter;
	
	/**
	 * A random id per fragment instance lets the ET_BranchNotice handler pick out this fragment's
	 * clear request from other branch-notice events.
	 */
	private final int TASKID_CLEAR_NOTICE = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setNeedEventBus(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set true while visible and reset to false in onPause, so the flag reflects whether one
		// of the message lists is on screen.
		sharedPreferences.put("msg_box_list", true);
		loadData();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		sharedPreferences.put("msg_box_list", false);
	}
	

	@AfterViews
	void afterViews() {
		LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
		// The key is the string resource id written as text, the same id that onMessageForward
		// compares against. The value 0 is the item's position.
		otherItemMap.put(String.valueOf(R.string.noti_all_read), 0);
		headViewLayout.setTitle("用药提醒");
		headViewLayout.setOtherItemMap(otherItemMap);
		headViewLayout.setMoreItemVisible(0);
		headViewLayout.setHeadViewEvent(this);

		adapter = new AD_OrderNotiList(getActivity());
		x_list_view.setAdapter(adapter);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
	}

	@Override
	public void onMessageForward(int itemTextId) {
		super.onMessageForward(itemTextId);
		if (itemTextId == R.string.noti_all_read) {
			//统计数据
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_ddxx_qb, true);
			// The 4 matches the type value FG_MessageBoxList uses to open this list. When the
			// clear succeeds, the ET_BranchNotice handler reloads so the read state shows.
			API_Message.clearNotice(getActivity(), new HM_NotiClear(
					getTOKEN(), 4),TASKID_CLEAR_NOTICE);
		}
	}

	@ItemClick(R.id.x_list_view)
	void onItemClicked(BN_MessageNew data) {
		// The read request runs on its own without waiting. Its success is ignored, and only its
		// failure shows a toast.
		API_MeditionRemid.readOrderMsg(getActivity(),
				new HM_OrderMsg(data.getMessageId() + ""));
		
		//开启详情fragment
		Bundle bundle = new Bundle();
		// Passed under "date", the key FG_MeditionRemindDetaileList reads in onCreate to request
		// that day's reminders.
		bundle.putString("date", data.getDate());
		Intent in = AC_NoActionBar.createAnotationIntent(getActivity(),
				FG_MeditionRemindDetaileList.class.getName(), bundle);
		startActivity(in);
	}

	public void onEventMainThread(ET_BranchNotice result) {
		// Reloading after a successful clear refreshes the unread state of every row.
		if (result.taskId == TASKID_CLEAR_NOTICE) {
				//初始化数据
				loadData();
		}
	}
	
	public void onEventMainThread(ET_MeditionRemind result) {
		// The read-order branch intentionally does nothing on success; only the list-load result
		// updates the screen.
		if (result.taskId == ET_MeditionRemind.TASKID_GET_ALL_MEDITIONREMIND) {
			BN_NoticeBody qzMsgBody = (BN_NoticeBody) result.httpResponse;
			initData(qzMsgBody.getMessages());
			loadFinish();
		}else if(result.taskId == ET_MeditionRemind.TASKID_READ_ORDER){
			//已读订单通知
		}
	}

	public void onEventMainThread(ET_HttpError error) {
		if (error.taskId == ET_MeditionRemind.TASKID_GET_ALL_MEDITIONREMIND) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			loadFinish();
		} else if(error.taskId == ET_MeditionRemind.TASKID_READ_ORDER){
			ToastUtil.toast(getActivity(), error.errorDescription);
		}
		// Checked separately from the chain above. A failed clear shows a toast and also stops the
		// spinner, even if none is running.
		if (error.taskId == TASKID_CLEAR_NOTICE) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			loadFinish();
		}
	}

	/**
	 * Replaces the list contents in place, so the adapter always sees the latest server response
	 * and keeps no older rows.
	 */
	private void initData(List<BN_MessageNew> list) {
		if (msgList == null) {
			msgList = new ArrayList<BN_MessageNew>();
		}
		msgList.clear();
		msgList.addAll(list);
		adapter.setDatas(msgList);
	}

	private void loadData() {
		API_MeditionRemid.getMeditionRemindMsg(getActivity(),
				new HM_MessageNew(getTOKEN(), 100));
	}

	/**
	 * 刷新的出结束
	 */
	private void loadFinish() {
		// Stops the pull-to-refresh indicator after both success and failure.
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		x_list_view.smoothScrollToPosition(0);
	}
}
