/*
 * Shows purchase-order notifications in a pull-to-refresh ListView, where the user can open an
 * order, clear all notices or delete one message. Requests go out through API_Message and
 * API_MyOrder. Their results come back as ET_OrderMsg, ET_BranchNotice or ET_HttpError events, and
 * each handler below picks its case by taskId. A list result replaces the whole list through
 * initData, while a successful delete drops one row locally through delData. The delete flow keeps
 * its state in two fields across calls: showDelDialog records the target id, and the confirm
 * button sets a pending flag that the delete's result or error clears.
 */
package com.android.medicine.activity.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_PurchaseOrderDetaile;
import com.android.medicine.api.home.API_Message;
import com.android.medicine.api.home.API_MyOrder;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.message.HM_MessageNew;
import com.android.medicine.bean.message.HM_NotiClear;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.android.medicineCommon.bean.message.store.BN_NoticeBody;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
import com.android.medicineCommon.bean.message.store.ET_OrderMsg;
import com.android.medicineCommon.bean.message.store.httpparams.HM_OrderMsg;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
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
 * 类描述：采购单通知消息
 *
 */
@EFragment(R.layout.fg_order_noti)
public class FG_DistOrderNotiList extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.x_list_view)
    ListView x_list_view;
    private AD_OrderNotiList adapter;
    private List<BN_MessageNew> msgList;
    /**
     * Random for each instance, so clear-notice results and errors from another screen's request
     * are not taken as this one's. Both the ET_BranchNotice and ET_HttpError handlers compare
     * against it.
     */
    private final int TASKID_CLEAR_NOTICE = UUID.randomUUID().hashCode();
    private NiftyDialogBuilder dialog;
    /**
     * Id of the message picked in the latest delete dialog, kept as text. delData compares each
     * row's numeric messageId, written as decimal text, against it.
     */
    private String mHandlerMsgId = "";
    /**
     * Set true when the user confirms a delete, and reset to false when the delete succeeds or
     * fails. While it is true, showDelDialog builds a new dialog even if one is still showing.
     */
    private boolean mHandleDel = false;//false-已经处理删除

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled here, before any request is sent, so the onEventMainThread handlers below can
        // receive the results.
        this.setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**清空消息提醒**/
        sharedPreferences.put("msg_box_list", true);
        // Reloads every time the screen resumes, for example on return from the order detail
        // screen.
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is true only while this screen is in the foreground.
        sharedPreferences.put("msg_box_list", false);
    }

    @AfterViews
    void afterViews() {
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        // The key is the string resource id written in decimal, not the text. onMessageForward
        // compares the id it receives with R.string.noti_all_read.
        otherItemMap.put(String.valueOf(R.string.noti_all_read), 0);
        headViewLayout.setTitle(getString(R.string.purchase_message));
        headViewLayout.setOtherItemMap(otherItemMap);
        headViewLayout.setMoreItemVisible(0);//0-显示“...”，1-“... ”显示圆点
        headViewLayout.setHeadViewEvent(this);
        adapter = new AD_OrderNotiList(getActivity());
        x_list_view.setAdapter(adapter);

        // Pull-to-refresh sends the same request as onResume. loadFinish stops the spinner once
        // the result or error event arrives.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**头标题其它事件**/
    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        if (itemTextId == R.string.noti_all_read) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_ddxx_qb, true);
            // Passes 5 as the HM_NotiClear type and this fragment's own task id. Success comes
            // back as ET_BranchNotice and triggers a reload; failure comes back as ET_HttpError.
            API_Message.clearNotice(getActivity(), new HM_NotiClear(getTOKEN(), 5), TASKID_CLEAR_NOTICE);
        }
    }

    @ItemClick(R.id.x_list_view)
    void onItemClicked(BN_MessageNew data) {
        Bundle bundle = new Bundle();
        // The message's objId is sent on as the order id of the detail screen.
        bundle.putString("orderId", data.getObjId());//采购单ID
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PurchaseOrderDetaile.class.getName(), bundle);
        startActivity(intent);

    }

    /**
     * 删除
     */
    void showDelDialog(String dialogMsg, String msgId) {
        // A new dialog is built only when none exists, the last one is no longer showing, or a
        // delete is pending. Otherwise the call does nothing and the earlier target id is kept.
        if (dialog == null || !dialog.isShowing() || mHandleDel) {
            // Stored before the dialog is shown, so delData knows which row to drop when the
            // delete result returns.
            mHandlerMsgId = msgId;
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(
                    getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg,
                    getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Set before the request is sent, so the pending state covers the
                            // whole round trip.
                            mHandleDel = true;
                            API_MyOrder.delOrderMsg(getActivity(), new HM_OrderMsg(msgId));
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        }
    }


    /*****ET_BranchNotice:清空消息回调到这里来的，更新界面*****/
    public void onEventMainThread(ET_BranchNotice result) {
        // Only this instance's clear request triggers a reload.
        if (result.taskId == TASKID_CLEAR_NOTICE) {//清空消息
            loadData();
        }
    }

    /*****采购单消息*****/
    public void onEventMainThread(ET_OrderMsg result) {
        if (result.taskId == ET_OrderMsg.TASKID_GET_DISTORDERALL) {//获取全部采购单消息
            // The cast assumes that httpResponse is a BN_NoticeBody for this task id.
            BN_NoticeBody qzMsgBody = (BN_NoticeBody) result.httpResponse;
            initData(qzMsgBody.getMessages());
            loadFinish();
        } else if (result.taskId == ET_OrderMsg.TASKID_DEL_ORDER) {//删除采购单消息
            // The row is removed locally instead of fetching the list again.
            mHandleDel = false;
            delData();
        } else if (result.taskId == ET_OrderMsg.TASKID_READ_ORDER) {//标记已读采购单消息

        }
    }

    /*****ET_HttpError:错误回调到这里来********/
    public void onEventMainThread(ET_HttpError error) {
        // Fetch and clear failures also stop the refresh spinner. A delete failure only resets the
        // pending flag and leaves the row in the list.
        if (error.taskId == ET_OrderMsg.TASKID_GET_DISTORDERALL) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        } else if (error.taskId == ET_OrderMsg.TASKID_DEL_ORDER) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            mHandleDel = false;
        } else if (error.taskId == ET_OrderMsg.TASKID_READ_ORDER) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
        // This is a separate if rather than an else-if, so it is checked for every error whatever
        // the branches above matched.
        if (error.taskId == TASKID_CLEAR_NOTICE) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        }
    }

    /**
     * 初始化数据
     */
    private void initData(List<BN_MessageNew> list) {
        // Each call replaces the contents instead of appending. The list must not be null, because
        // ArrayList.addAll throws NullPointerException on null.
        if (msgList == null)
            msgList = new ArrayList<BN_MessageNew>();
        msgList.clear();
        msgList.addAll(list);
        adapter.setDatas(msgList);
    }

    /**
     * 删除数据
     */
    private void delData() {
        // The size is read once, so the loop has to stop right after remove. Only the first
        // matching row is dropped.
        int size = adapter.getTs().size();
        for (int i = 0; i < size; i++) {
            BN_MessageNew data = adapter.getTs().get(i);
            // Rows with id 0 or below are never matched. Example: with mHandlerMsgId "123" and ids
            // [0, 45, 123, 77], index 0 is skipped and index 2 matches and is removed, leaving [0,
            // 45, 77].
            if (data.getMessageId() > 0) {
                if (("" + data.getMessageId()).equals(mHandlerMsgId)) {
                    adapter.getTs().remove(i);
                    break;
                }
            }
        }
        // Runs even when no row matched.
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The handlers expect the result as an ET_OrderMsg with TASKID_GET_DISTORDERALL, or as an
        // ET_HttpError with that id.
        API_Message.queryDistOrderDelivery(getActivity(), new HM_MessageNew(getTOKEN(), 100));
    }

    private void loadFinish() {
        // Called on both the success and the error path of a list fetch or a clear, so the spinner
        // stops after either outcome.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }

    /**
     * 跳到列表顶部
     */
    @Override
    public void onCenterEvent() {
        super.onCenterEvent();

        x_list_view.smoothScrollToPosition(0);
    }

}
