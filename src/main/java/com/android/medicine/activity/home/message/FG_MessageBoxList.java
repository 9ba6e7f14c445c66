/*
 * Message box index that fetches one entry per message category and routes a tap, by the entry's
 * type, to the matching list screen. Types 0 and 2 show a no-permission dialog instead when
 * isSalerFlag() is true. After each load, the shared preference "msg_box_unread" records whether
 * any entry is unread. "msg_box_list" is true only between onResume and onPause. The list reloads
 * on resume, on pull-to-refresh and when a TASKID_UPDATE_NOTICE event arrives.
 */
package com.android.medicine.activity.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Message;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.message.BN_BranchNotice;
import com.android.medicine.bean.message.BN_BranchNoticeBody;
import com.android.medicine.bean.message.HM_BranchNotice;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_OfficialMessage;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @描述 消息列表
 */
@EFragment(R.layout.fg_msg_box)
public class FG_MessageBoxList extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	@ViewById(R.id.x_list_view)
	XListView x_list_view;

	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	
	private List<BN_BranchNotice> msgList;

	private AD_MessageBoxList adapter;
	/**
	 * Kept as a field so the dialog's own button listener can dismiss it. It is replaced each time
	 * a blocked entry is tapped.
	 */
	private NiftyDialogBuilder dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setNeedEventBus(true);
	}

	@Override
	public void onResume() {
		super.onResume();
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
		headViewLayout.setTitle(getString(R.string.quanzi_msg));
		headViewLayout.setHeadViewEvent(this);

		// All three XListView pull features are off, so only the outer PullRefreshLayout handles
		// the pull gesture and calls loadData.
		x_list_view.setPullRefreshEnable(false);
		x_list_view.setPullLoadEnable(false);
		x_list_view.setAutoLoadEnable(false);
		adapter = new AD_MessageBoxList(getActivity());
		x_list_view.setAdapter(adapter);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadData();
			}
		});
	}

	@ItemClick(R.id.x_list_view)
	void onItemClicked(BN_BranchNotice data) {
		// Types 0 to 6 each open a different screen. Any other type value does nothing.
		if (data.getType() == 0) {
			//公司通知
			if(!isSalerFlag()){
			// A non-saler account opens the official chat screen, with the qwys string passed as
			// its title.
			Intent officialIntent = AC_OfficialMessage
					.createAnotationIntent(getActivity(), FG_OfficialChat.class.getName(),
							getString(R.string.qwys));
			startActivity(officialIntent);
			}else{
				// A saler gets a one-button dialog instead. Passing null for the other texts and
				// the first listener leaves only the OK button wired.
				dialog = Utils_CustomDialog
						.getInstance(getActivity()).createDialog(
								null,
								null,
								getString(R.string.have_no_permession),
								null,
								getString(R.string.bt_ok),
								null,
								null, new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										// Refers to the field, which holds this dialog by the time
										// the button can be tapped.
										dialog.dismiss();
									}
								});
				dialog.show();
			}
		}else if (data.getType() == 1) {
			//站内信
			//统计数据
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_xx_tz, true);
			// Unlike types 0 and 2, types 1, 3, 4, 5 and 6 open their screens with no saler check.
			Intent in = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_MessageNotiList.class.getName());
			startActivity(in);
		} else if (data.getType() == 2) {
			//订单消息
			if(!isSalerFlag()){
			//统计数据
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_xx_dd, true);
			Intent in = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_OrderNotiList.class.getName());
			startActivity(in);
			}else{
				dialog = Utils_CustomDialog
						.getInstance(getActivity()).createDialog(
								null,
								null,
								getString(R.string.have_no_permession),
								null,
								getString(R.string.bt_ok),
								null,
								null, new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										dialog.dismiss();
									}
								});
				dialog.show();
			}
		}else if(data.getType() == 3){
			//积分消息
			Intent in = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_IntegralNotiList.class.getName());
			startActivity(in);
		}else if(data.getType() == 4){
			//用药提醒消息
			Intent in = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_MeditionRemindList.class.getName());
			startActivity(in);
		}else if(data.getType() == 5){
			//分销商订单消息
			Intent in = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_DistOrderNotiList.class.getName());
			startActivity(in);
		}else if(data.getType() == 6){
			//分销商售后单消息
			Intent in = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_DistRefundOrderNotiList.class.getName());
			startActivity(in);
		}
	}

	public void onEventMainThread(ET_BranchNotice result) {
		if (result.taskId == ET_BranchNotice.TASKID_GET_NOTICEALL) {
			BN_BranchNoticeBody qzMsgBody = (BN_BranchNoticeBody) result.httpResponse;
			initData(qzMsgBody.getNotices());
			loadFinish();
		}
		// A separate if rather than else, so an update event on any entry triggers a fresh load of
		// the whole box.
		if(result.taskId == ET_BranchNotice.TASKID_UPDATE_NOTICE){
			loadData();
		}
	}

	public void onEventMainThread(ET_HttpError error) {
		// Only a failed list load is handled here. Failures of other branch-notice tasks are
		// ignored by this fragment.
		if (error.taskId == ET_BranchNotice.TASKID_GET_NOTICEALL) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			loadFinish();
		}
	}

	private void initData(List<BN_BranchNotice> list) {
		if (msgList == null) {
			msgList = new ArrayList<BN_BranchNotice>();
		}
		msgList.clear();
		msgList.addAll(list);
		adapter.setDatas(msgList);
		
		// The unread flag is recomputed from each fresh response, so it can go back to false once
		// everything is read.
		checkOrderMsgUnread(msgList);
	}

	/**
	 * The loop does not stop early. For example, three entries with only the second unread give
	 * true, and an empty list gives false.
	 */
	private void checkOrderMsgUnread(List<BN_BranchNotice> list) {
		boolean hasUnRead = false;
		for (BN_BranchNotice msg : list) {
			if(msg.isUnread()){
				hasUnRead = true;
			}
		}
		if(hasUnRead){
			sharedPreferences.put("msg_box_unread", true);
		}else{
			sharedPreferences.put("msg_box_unread", false);
		}
	}

	private void loadData() {
		API_Message
				.getAllNotice(getActivity(), new HM_BranchNotice(getTOKEN()));
	}

	/**
	 * 刷新的出结束
	 */
	private void loadFinish() {
		// Both widgets are reset because either one could be showing a loading state.
		x_list_view.loadFinish();
		mRefreshLayout.setRefreshing(false);
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
	}

	@Override
	public void onCenterEvent() {
		super.onCenterEvent();
		// A tap on the header centre scrolls the list back to the first category.
		x_list_view.smoothScrollToPosition(0);
	}
}
