/*
 * Shows the order-message list in a pull-to-refresh list view and lets the user open a message,
 * delete one, or mark all as read. Requests go out through API_Message and API_MyOrder, and their
 * results come back as EventBus events that the onEventMainThread overloads sort by task id. A
 * list load refills the adapter, a delete removes the row locally, and a clear-all triggers a
 * fresh load. mHandlerMsgId and mHandleDel carry a pending delete from the confirm dialog through
 * to its result event.
 */
package com.android.medicine.activity.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.myOrder.FG_OrderDetail;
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
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 首页，订单消息列表页
 */

@EFragment(R.layout.fg_order_noti)
public class FG_OrderNotiList extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;//头部
    @ViewById(R.id.x_list_view)
    ListView x_list_view;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    private List<BN_MessageNew> msgList;
    private AD_OrderNotiList adapter;

    private NiftyDialogBuilder dialog;
    /**
     * Random id made once per fragment instance, so the ET_BranchNotice and ET_HttpError handlers
     * react only to the clear request this instance sent.
     */
    private final int TASKID_CLEAR_NOTICE = UUID.randomUUID().hashCode();

    /**
     * Message id, as text, of the row picked for deletion; delData matches rows against it once
     * the delete succeeds.
     */
    private String mHandlerMsgId = "";
    private boolean mHandleDel = false;//是否正在执行删除

    @Override
    public void onCreate(Bundle savedInstanceData) {
        super.onCreate(savedInstanceData);
        // Must be enabled here, before any request is sent, or the onEventMainThread callbacks
        // below would never receive the results.
        setNeedEventBus(true);//注册EventBus
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set true on resume and false on pause, so the stored flag tracks whether this list is in
        // the foreground.
        sharedPreferences.put("msg_box_list", true);
        // Reloads on every resume, so returning from the order detail or another screen shows the
        // server's current list.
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
        // Header menu entries are keyed by the string resource id written as text;
        // onMessageForward compares the returned id with the same R.string.noti_all_read.
        otherItemMap.put(String.valueOf(R.string.noti_all_read), 0);

        headViewLayout.setTitle(getString(R.string.order_message));
        headViewLayout.setOtherItemMap(otherItemMap);
        headViewLayout.setMoreItemVisible(View.VISIBLE);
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

    /**
     * 清空所有
     */
    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        if (itemTextId == R.string.noti_all_read) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_ddxx_qb, true);
            // Asks the server to clear the notices under this fragment's own task id; success
            // reloads the list in the ET_BranchNotice handler, and failure shows a toast and stops
            // the refresh spinner.
            API_Message.clearNotice(getActivity(), new HM_NotiClear(this.getTOKEN(), 2), TASKID_CLEAR_NOTICE);
        }
    }

    /**
     * 跳转订单详情
     *
     * @param data
     */
    @ItemClick(R.id.x_list_view)
    void onItemClicked(BN_MessageNew data) {
        // Only objType 18 marks the message as read and opens the order detail with its objId;
        // every click, of any type, is still recorded for statistics below.
        if (data.getObjType() == 18) {
            API_MyOrder.readOrderMsg(getActivity(), new HM_OrderMsg("" + data.getMessageId()));
            Bundle b = new Bundle();
            b.putString("orderId", data.getObjId());
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(), getString(R.string.order_detail), b);
            startActivity(intent);
        }

        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_ddxx_lb, true);
    }

    /**
     * 删除消息
     *
     * @param data
     */
    @ItemLongClick(R.id.x_list_view)
    void onItemLongClicked(BN_MessageNew data) {
        // Rows with an empty objId cannot be deleted; the message id goes on as a string, for
        // example 57 becomes "57".
        if (!TextUtils.isEmpty(data.getObjId())) {
            showDelDialog(getString(R.string.del_order_hint), data.getMessageId() + "");
        }
    }

    /**
     * 删除订单消息确认框
     */
    void showDelDialog(String dialogMsg, String msgId) {

        // A new dialog is built only when none exists, the current one is hidden, or a delete is
        // in flight, so repeated long presses do not stack visible dialogs.
        if (this.dialog == null || !this.dialog.isShowing() || mHandleDel == true) {

            mHandlerMsgId = msgId;

            this.dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Marks the delete as in flight until the ET_OrderMsg or ET_HttpError handler
                    // for TASKID_DEL_ORDER clears the flag.
                    mHandleDel = true;

                    // 连接网络
                    API_MyOrder.delOrderMsg(getActivity(), new HM_OrderMsg(msgId));

                    dialog.dismiss();
                }
            });

            this.dialog.show();
        }
    }

    public void onEventMainThread(ET_BranchNotice result) {
        // Ignores clear results with another task id; a successful clear is followed by a full
        // reload so the rows pick up their new read state.
        if (result.taskId == this.TASKID_CLEAR_NOTICE) {
            loadData();
        }
    }

    public void onEventMainThread(ET_OrderMsg result) {
        if (result.taskId == ET_OrderMsg.TASKID_GET_ORDERALL) {
            // 正确信息
            BN_NoticeBody qzMsgBody = (BN_NoticeBody) result.httpResponse;
            initData(qzMsgBody.getMessages());
            loadFinish();
        } else if (result.taskId == ET_OrderMsg.TASKID_DEL_ORDER) {
            // A successful delete removes the row locally without another request.
            mHandleDel = false;
            delData();
        } else if (result.taskId == ET_OrderMsg.TASKID_READ_ORDER) {
            // do nothing
        }

    }

    public void onEventMainThread(ET_HttpError error) {
        //查询
        if (error.taskId == ET_OrderMsg.TASKID_GET_ORDERALL) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        }
        //删除
        else if (error.taskId == ET_OrderMsg.TASKID_DEL_ORDER) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            mHandleDel = false;
        }
        //已读
        else if (error.taskId == ET_OrderMsg.TASKID_READ_ORDER) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
        // A separate check rather than another else branch, because the clear id is random and
        // does not belong to the ET_OrderMsg task ids above.
        if (error.taskId == TASKID_CLEAR_NOTICE) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        }

    }

    /**
     * 初始化消息数据
     *
     * @param list 消息数据数组
     */


    private void initData(List<BN_MessageNew> list) {
        // The list object is created once and then cleared and refilled on each load, so the
        // adapter is always handed the same instance.
        if (msgList == null)
            msgList = new ArrayList<>();
        msgList.clear();
        msgList.addAll(list);
        adapter.setDatas(msgList);
    }

    /**
     * 根据messageId找到消息数据源中需要移除的消息并且移除它，再更新适配器
     */
    private void delData() {
        // Walks the adapter's rows and removes the first whose message id, as text, equals
        // mHandlerMsgId; ids of zero or below are skipped. For ids [5, 7, 9] and mHandlerMsgId
        // "7", index 1 is removed. The break matters because size is read once and removal shifts
        // the later rows. If nothing matches, the list is left as it was but is still refreshed.
        int size = adapter.getTs().size();
        for (int i = 0; i < size; i++) {
            BN_MessageNew orderMsg = adapter.getTs().get(i);
            if (orderMsg.getMessageId() > 0) {
                if ((orderMsg.getMessageId() + "").equals(mHandlerMsgId)) {

                    adapter.getTs().remove(i);
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * 网络数据源
     */
    private void loadData() {
        // 连接网络
        API_Message.getOrderMsg(getActivity(), new HM_MessageNew(this.getTOKEN(), 100));
    }

    /**
     * 加载完成
     */
    private void loadFinish() {
        // Stops the pull-to-refresh spinner; called after a list load and after a failed load or
        // clear.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Scrolls the list back to its first row when the header's centre is tapped.
        x_list_view.smoothScrollToPosition(0);
    }
}
