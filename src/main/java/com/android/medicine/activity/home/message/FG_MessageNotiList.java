/*
 * Shows the user's notification messages in a pull-to-refresh list and opens a different screen
 * for each message type when an item is tapped. Each load sends an asynchronous request, and the
 * fragment reacts to the event-bus results: an ET_NoNotice reply replaces the list, and an
 * ET_BranchNotice reply for this fragment's own task id reloads it. The header's "all read" item
 * sends a clear request tagged with that task id, which ties the reload to it. Loading starts in
 * onResume and on pull-refresh, and every result or HTTP error stops the refresh spinner.
 */
package com.android.medicine.activity.home.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.exam.FG_ExamDetail;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.activity.home.storeactivity.weishangact.FG_WeiShangActDetail;
import com.android.medicine.api.home.API_Message;
import com.android.medicine.api.home.API_MyOrder;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.message.ET_NoNotice;
import com.android.medicine.bean.message.HM_MessageNew;
import com.android.medicine.bean.message.HM_NotiClear;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.message.store.BN_MessageNew;
import com.android.medicineCommon.bean.message.store.BN_NoticeBody;
import com.android.medicineCommon.bean.message.store.ET_BranchNotice;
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
 * 消息通知列表
 */
@EFragment(R.layout.fg_message_noti)
public class FG_MessageNotiList extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.x_list_view)
    ListView x_list_view;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    private AD_MessageNotiList adapter;
    /**
     * Created lazily in initData and kept as the one list instance handed to the adapter, so the
     * adapter and this fragment share it.
     */
    private List<BN_MessageNew> msgList;// 消息集合

    /**
     * Random per fragment instance, so onEventMainThread only reacts to clear-notice results and
     * errors from requests this instance sent.
     */
    private final int TASKID_CLEAR_NOTICE = UUID.randomUUID().hashCode();// 一键标记已读

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is true only while this list is between onResume and onPause. Every return to
        // the screen also reloads from the server.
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

        // Keyed by the string resource id in text form. onMessageForward compares against the same
        // resource id to recognise a tap on this item.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<>();
        otherItemMap.put(String.valueOf(R.string.noti_all_read), 0);

        headViewLayout.setTitle(getString(R.string.noti_msg_center));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.setOtherItemMap(otherItemMap);
        headViewLayout.setMoreItemVisible(0);// 如果setOtherItemMap()中有Item，就要调此方法，产生页面效果

        adapter = new AD_MessageNotiList(getActivity());
        x_list_view.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @ItemClick(R.id.x_list_view)
    void onItemClicked(final BN_MessageNew data) {

        // The message is marked read first, whatever its type, so types with no matching branch
        // below still get the read call and the statistics click.
        API_MyOrder.readOrderMsg(getActivity(), new HM_OrderMsg("" + data.getMessageId()));
        // The type selects the target screen. 20 opens product detail; 21 and 22 open the same
        // activity detail, with 1 or 2 as the second bundle argument; 31 passes the whole message
        // to the detail screen.
        if (data.getObjType() == 20) {
            // 跳轉到商品詳情頁
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingGoodDetail.class.getName(), FG_ShoppingGoodDetail.createBundle(data.getObjId()));
            startActivity(it);
        } else if (data.getObjType() == 21) {
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WeiShangActDetail.class.getName(), FG_WeiShangActDetail.createBundle(data.getObjId(), 1));
            startActivity(it);
        } else if (data.getObjType() == 22) {
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WeiShangActDetail.class.getName(), FG_WeiShangActDetail.createBundle(data.getObjId(), 2));
            startActivity(it);
        } else if (data.getObjType() == 31) {// 消息中心类型

            Bundle b = new Bundle();
            b.putSerializable("message_new", data);
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MessageDetail.class.getName(), b);
            startActivity(it);
        } else if (data.getObjType() == 32) {
            // Type 32 opens the message's own href, using its title as the page title.
            H5_PageForward.h5ForwardToWebPage(getContext(), data.getHref(), data.getTitle(), true);
        } else if (data.getObjType() == 33) {


            String uel = FinalData.BASE_URL_H5_NEW + "QWSH/web/integralDetail/html/integralDetail.html";

            H5_PageForward.h5ForwardToStaticPage(getContext(),
                    uel, getString(R.string.integral_detail), false);


        } else if (data.getObjType() == 34) {

            String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/survey/html/survey.html?id=" + data.getObjId();

            H5_PageForward.h5ForwardToTrainPage(getContext(), url, "", PluginParams.H5_TRAIN_TO_QUESTIONNAIRE, false);


        } else if (data.getObjType() == 35 || data.getObjType() == 17312) {

            String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/survey/html/surveyDetail.html?id=" + data.getObjId();
            H5_PageForward.h5ForwardToTrainPage(getActivity(), url, "", PluginParams.H5_TRAIN_TO_DETAIL, false);

        } else if (data.getObjType() == 36 || data.getObjType() == 17311) {

            // An exam message without an object id opens nothing, but it was still marked read
            // above.
            if (!TextUtils.isEmpty(data.getObjId())) {

                Bundle relationBundle = FG_ExamDetail.createBundle(data.getObjId());
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ExamDetail.class.getName(), relationBundle);
                startActivity(intent);
            }

        }


        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_xxtz_lb, true);
    }

    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);

        if (itemTextId == R.string.noti_all_read) {

            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_xxtz_qb, true);
            // The result arrives as ET_BranchNotice or ET_HttpError carrying TASKID_CLEAR_NOTICE,
            // and the list is refreshed from there.
            API_Message.clearNotice(getActivity(), new HM_NotiClear(getTOKEN(), 1), TASKID_CLEAR_NOTICE);

        }
    }

    public void onEventMainThread(ET_BranchNotice result) {
        if (result.taskId == TASKID_CLEAR_NOTICE) {
            loadData();
        }
    }

    public void onEventMainThread(ET_NoNotice result) {
        if (result.taskId == ET_NoNotice.TASKID_GET_NOTICEALL) {// 当该eventType是请求通知列表

            // The reply body is cast directly, so this branch expects the notice-list task to
            // always deliver a BN_NoticeBody.
            BN_NoticeBody qzMsgBody = (BN_NoticeBody) result.httpResponse;

            initData(qzMsgBody.getMessages());

            loadFinish();
        }
    }

    /**
     * http失败
     */
    public void onEventMainThread(ET_HttpError error) {

        // A failure of either request shows the server's error text and stops the spinner. The
        // list keeps its previous contents.
        if ((error.taskId == ET_NoNotice.TASKID_GET_NOTICEALL)) {

            // 当是该eventType请求列表失败
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        }
        if (error.taskId == TASKID_CLEAR_NOTICE) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            loadFinish();
        }
    }


    /**
     * 初始化
     */
    private void initData(List<BN_MessageNew> list) {

        if (msgList == null) {
            msgList = new ArrayList<>();
        }

        // Clearing and then adding replaces the contents rather than appending, so a refresh that
        // returns 3 messages leaves exactly 3 rows.
        msgList.clear();
        msgList.addAll(list);

        adapter.setDatas(msgList);
    }


    /**
     * 加载网络数据
     */
    private void loadData() {

        // Fire-and-forget: the reply is handled in onEventMainThread(ET_NoNotice), not here.
        API_Message.getNoNotice(getActivity(), new HM_MessageNew(getTOKEN(), 100));
    }

    /**
     * 刷新加载结束
     */
    private void loadFinish() {
        mRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();

    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();

        // Tapping the header title scrolls the list back to the first message.
        x_list_view.smoothScrollToPosition(0);

    }
}
