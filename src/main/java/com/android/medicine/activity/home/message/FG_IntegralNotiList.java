/*
 * Shows a notice list in a pull-to-refresh ListView and opens an H5 detail page for wallet
 * entries. Each resume fetches the list with a GET task built through API_Common and asks
 * API_Message to clear notices of type 3. When that clear succeeds, the ET_BranchNotice handler
 * fetches again, so one resume can load the list twice. Results arrive as ET_ScoreNotice,
 * ET_BranchNotice or ET_HttpError events, matched by task id. Tapping a row with objType 40 to 47
 * builds a URL from the message fields and passes it to H5_PageForward.
 */
package com.android.medicine.activity.home.message;

import android.os.Bundle;
import android.widget.ListView;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Message;
import com.android.medicine.bean.message.ET_ScoreNotice;
import com.android.medicine.bean.message.HM_NotiClear;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.android.medicineCommon.bean.message.store.BN_PersonNoticeBody;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_integral_noti)
public class FG_IntegralNotiList extends FG_MedicineBase {
    /**
     * Random for each instance, so ET_BranchNotice events from another screen's clear are not
     * taken as this one's.
     */
    private final int TASKID_CLEAR_NOTICE = UUID.randomUUID().hashCode();

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.x_list_view)
    ListView x_list_view;
    private AD_IntegralNotiList adapter;
    private List<BN_MessageNew> msgList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled here so the onEventMainThread handlers below can receive the results.
        this.setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**清空消息提醒**/
        sharedPreferences.put("msg_box_list", true);
        loadData();
        // Sent on every resume, right after the fetch. Its success triggers a second load through
        // the ET_BranchNotice handler. A failure is not handled by the ET_HttpError handler here,
        // so no toast is shown.
        API_Message.clearNotice(getActivity(), new HM_NotiClear(getTOKEN(), 3), TASKID_CLEAR_NOTICE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is true only while this screen is in the foreground.
        sharedPreferences.put("msg_box_list", false);
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.noti_integral));
        headViewLayout.setHeadViewEvent(this);
        adapter = new AD_IntegralNotiList(getActivity());
        x_list_view.setAdapter(adapter);

        // Pull-to-refresh runs only the fetch, not the clear.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }


    /*****ET_BranchNotice:清空消息回调到这里来的，更新界面*****/
    public void onEventMainThread(ET_BranchNotice result) {
        // Only this instance's clear task id triggers the reload.
        if (result.taskId == TASKID_CLEAR_NOTICE) {//清空消息
            loadData();
        }
    }

    /*****ET_ScoreNotice:数据回调到这里来********/
    public void onEventMainThread(ET_ScoreNotice result) {
        if (result.taskId == ET_ScoreNotice.TASKID_GET_NOTICEALL) {
            // The cast assumes that httpResponse is a BN_PersonNoticeBody for this task id.
            BN_PersonNoticeBody qzMsgBody = (BN_PersonNoticeBody) result.httpResponse;
            initData(qzMsgBody.getNotices());
            loadFinish();
        }
    }

    /*****ET_HttpError:错误回调到这里来********/
    public void onEventMainThread(ET_HttpError error) {
        // Only list-fetch errors are handled. Other task ids, including this screen's clear, fall
        // through silently.
        if (error.taskId == ET_ScoreNotice.TASKID_GET_NOTICEALL) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        }
    }

    /**
     * 初始化数据
     */
    private void initData(List<BN_MessageNew> list) {
        // Replaces the list contents on each call. A null list makes ArrayList.addAll throw
        // NullPointerException.
        if (msgList == null)
            msgList = new ArrayList<BN_MessageNew>();
        msgList.clear();
        msgList.addAll(list);
        adapter.setDatas(msgList);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The ET_ScoreNotice carries the task id that the success and error handlers match on,
        // plus an empty BN_PersonNoticeBody. The success handler's cast assumes the response has
        // that type.
        HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.PERSON_MSG_URL, new HM_Token(getTOKEN()),
                new ET_ScoreNotice(ET_ScoreNotice.TASKID_GET_NOTICEALL, new BN_PersonNoticeBody()));
        API_Common.invokeServerInterface(httpTask);

    }

    private void loadFinish() {
        // Called for both success and failure of the fetch, so the spinner stops either way.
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

    @ItemClick(R.id.x_list_view)
    public void itemClick(BN_MessageNew entity) {

        // Any other objType does nothing on tap, so from here walletMsgForward is only reached
        // with 40 to 47.
        if (entity.getObjType() == 40 ||entity.getObjType() == 41 || entity.getObjType() == 42 || entity.getObjType() == 43 || entity.getObjType() == 44
                || entity.getObjType() == 45|| entity.getObjType() == 46|| entity.getObjType() == 47) {//收入、支出详情跳转
            walletMsgForward(entity);
        }
    }

    /**
     * 钱包提醒消息
     */
    public void walletMsgForward(BN_MessageNew data) {
        // If no case matches, the URL stays empty and the empty value is still passed to
        // H5_PageForward.
        String forwardUrl = "";
        switch (data.getObjType()) {
            case 40:
            case 41:
            case 46:
            case 47:
                // Example: objType 41 with orderId 5 and bizType 2 gives BASE_URL_H5_NEW followed
                // by QWSH/web/incomeDetail/html/selfBuying.html?orderId=5&bizType=2.
                forwardUrl = FinalData.BASE_URL_H5_NEW + "QWSH/web/incomeDetail/html/selfBuying.html?orderId="
                        + data.getOrderId() + "&bizType=" + data.getBizType();
                break;
            case 42:
            case 43:
                // Types 42 and 43 use balanceId, not orderId. For example, balanceId 987 ends the
                // URL with systemDetail.html?id=987.
                forwardUrl = FinalData.BASE_URL_H5_NEW + "QWSH/web/incomeDetail/html/systemDetail.html?id="
                        + data.getBalanceId();
                break;
            case 44:
            case 45:
                // Types 44 and 45 also use balanceId, with a different page name than 42 and 43.
                forwardUrl = FinalData.BASE_URL_H5_NEW + "QWSH/web/incomeDetail/html/payDeatail.html?id="
                        + data.getBalanceId();
                break;
            default:
                break;
        }
        // Every case opens with the same title, detailTitle, and the PAGE_OUTER_LINLK page type.
        H5_PageForward.h5ForwardToH5Page(getActivity(), forwardUrl, getString(R.string.detailTitle), PluginParams.PAGE_OUTER_LINLK, false, "");
    }
}
