/*
 * Shows the user's closed consultations in a paged list that reloads from the first page whenever
 * the fragment becomes visible, is refreshed, or the network banner is tapped. loadData sends a
 * queryMsgClosed request tagged with this class's simple name, and the answer comes back as a
 * BN_MsgClosed event on the main thread. Only results with the matching tag reach
 * handleQueryResult, which replaces or extends listData depending on the cursor in point. Opening
 * an item records a consult id so the list can scroll back to it after the next load. Each page of
 * returned consults is also passed to ConsultationManager.deleteClosedConsults.
 */
package com.android.medicine.activity.home.consultation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.api.my.API_InterActive;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.message.BN_MsgClosed;
import com.android.medicineCommon.bean.message.BN_MsgClosedBody;
import com.android.medicineCommon.bean.message.httpParams.HM_MsgWaitAnswer;
import com.android.medicineCommon.db.consultation.BN_MsgWaitAnswerBodyData;
import com.android.medicineCommon.db.consultation.ConsultationManager;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_Chat;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_to_answer)
public class FG_Closed extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Becomes true only at the end of afterViews, so setUserVisibleHint cannot start a load before
     * listView and the adapter exist.
     */
    private boolean isPrepared;
    private Activity context;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.layout_error)
    LinearLayout layout_error;
    @ViewById(R.id.list)
    XListView listView;

    private AD_WaitToAnswer adapter;
    /**
     * Set together with jumpConsultId when an item is opened, and cleared only once a loaded page
     * contains that consult id; if the id never appears, the flag stays set.
     */
    private boolean isQuitFromDetail;
    private Long jumpConsultId;
    private List<BN_MsgWaitAnswerBodyData> listData = new ArrayList<BN_MsgWaitAnswerBodyData>();

    /**
     * Page size sent with each request; point is the paging cursor: 0 asks for the first page,
     * otherwise it holds the consultCreateTime of the last loaded item.
     */
    private int view = 10;
    private long point = 0;

    public static FG_Closed_ getInstance() {
        return new FG_Closed_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onEventMainThread receives the BN_MsgClosed results that this screen
        // requests.
        setNeedEventBus(true);
        context = getActivity();
    }

    @AfterViews
    void afterViews() {
        isQuitFromDetail = false;
        adapter = new AD_WaitToAnswer(context, 3);
        // The adapter shares listData, which handleQueryResult clears and refills in place.
        adapter.setDatas(listData);
        listView.setAdapter(adapter);
        // Pull-to-refresh is handled by the surrounding PullRefreshLayout, so the XListView only
        // handles loading more, which can also start by itself.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Without a network, the spinner is stopped right away, because no response event
                // would ever arrive to stop it.
                if (Utils_Net.isNetWorkAvailable(context)) {
                    point = 0;
                    loadData();
                } else {
                    loadFinished();
                }

            }
        });
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.i("-->" + " onResume()");
        // onResume, onHiddenChanged and setUserVisibleHint can each restart from the first page,
        // so one appearance may send more than one request.
        initPageData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initPageData();
        }
    }

    public void initPageData() {// 初始化界面,请求数据
        if (getUserVisibleHint()) {// 当前可见
            point = 0;
            loadData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            point = 0;
            loadData();
        }
    }

    private void loadData() {
        if (Utils_Net.isNetWorkAvailable(context)) {
            DebugLog.i("-->" + " loadData()");
            if (point == 0) {
                listView.setNoMoreData(false);
            }
            // The class's simple name is the event tag that onEventMainThread checks to recognise
            // its own responses.
            API_InterActive.queryMsgClosed(new HM_MsgWaitAnswer(Utils_Constant.getTOKEN(context), point, view, "2.1"), true, FG_Closed.class.getSimpleName());
        }
    }


    @ItemClick(R.id.list)
    void onItemClicked(BN_MsgWaitAnswerBodyData item) {
        isQuitFromDetail = true;
        // 记住当前列表首个可见项，返回时定位
        jumpConsultId = ((BN_MsgWaitAnswerBodyData) adapter.getTs().get(listView.getFirstVisiblePosition())).getConsultId();
        Bundle mBundle = FG_ChatNewStore.createBundle(item.getCustomerIndex(), item.getConsultId(), null, item.getConsultStatus());
        Intent intent = AC_Chat.createIntent(context, FG_ChatNewStore.class.getName(), item.getCustomerIndex(), mBundle, AC_Chat.class);
        startActivity(intent);

    }

    @Click(R.id.abnormal_network)
    public void OnClick(View v) {

        switch (v.getId()) {
            case R.id.abnormal_network:

                // Tapping the offline banner does nothing until the network is back; then it hides
                // the banner and reloads the first page under a progress dialog.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {

                    abnormal_network.setVisibility(View.GONE);
                    Utils_Dialog.showProgressDialog(getActivity());
                    initPageData();
                }

                break;

            default:
                break;
        }
    }

    public void onEventMainThread(BN_MsgClosed msgClosed) {
        // Stops the spinners for every BN_MsgClosed event, including events tagged for other
        // screens.
        loadFinished();
        String eventType = msgClosed.getEventType();
        if (!TextUtils.isEmpty(eventType) && eventType.equals(FG_Closed.class.getSimpleName())) {
            if (msgClosed.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v("获取到已关闭消息");
                handleQueryResult(msgClosed.getBody());
            }
        }
    }

    private void loadFinished() {// 关闭刷新动画
        Utils_Dialog.dismissProgressDialog();
        listView.loadFinish(Utils_Date.getTime());
        mRefreshLayout.setRefreshing(false);
    }

    private void handleQueryResult(BN_MsgClosedBody body) {
        // An apiStatus of 0 means success, 1 means no data, and any other value means failure.
        if (body.getApiStatus() == 0) {// 成功
            abnormal_network.setVisibility(View.GONE);
            layout_error.setVisibility(View.GONE);
            List<BN_MsgWaitAnswerBodyData> consultList = body.getConsults();
            // A first-page load replaces the list and a later page appends to it: 10 items, then a
            // load-more that returns 10 more, gives 20.
            if (point == 0) {
                listData.clear();
            }
            listData.addAll(consultList);
            adapter.setDatas(listData);

            if (isQuitFromDetail) {// listview 定位到点击项
                int count = listData.size();
                for (int i = 0; i < count; i++) {
                    BN_MsgWaitAnswerBodyData item = listData.get(i);
                    // Unboxes both ids, so a jumpConsultId or a consult id that is null would
                    // throw here.
                    if (jumpConsultId.longValue() == item.getConsultId().longValue()) {
                        listView.setSelection(i);
                        isQuitFromDetail = false;
                        break;
                    }
                }
            }
            ConsultationManager.getInstance().deleteClosedConsults(context, consultList);
        } else {
            if (body.getApiStatus() == 1) {// 无数据
                // With no data and an empty list, nothing is changed; with items already shown,
                // this marks the end of paging.
                if (adapter.getTs().size() > 0) {
                    layout_error.setVisibility(View.GONE);
                    abnormal_network.setVisibility(View.GONE);
                    listView.setNoMoreData(true);
                }

            } else {// 失败
                // Failure shows the offline banner when there is no connection, and the generic
                // error layout otherwise.
                if (!Utils_Net.isNetWorkAvailable(getActivity())) {// 网络未连接
                    abnormal_network.setVisibility(View.VISIBLE);
                    layout_error.setVisibility(View.GONE);

                } else {// 网络已连接
                    layout_error.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onRefresh() {
        if (Utils_Net.isNetWorkAvailable(context)) {
            point = 0;
            loadData();
        } else {
            loadFinished();
        }
    }

    @Override
    public void onLoadMore() {
        List<BN_MsgWaitAnswerBodyData> datas = adapter.getTs();
        if (datas.size() > 0) {
            BN_MsgWaitAnswerBodyData data = datas.get(datas.size() - 1);
            // The timestamp of the last item becomes the cursor, so a value of 1500 makes loadData
            // request the 10 consults after it, and handleQueryResult appends them; an empty list
            // falls back to 0 and reloads the first page.
            point = data.getConsultCreateTime();
        } else {
            point = 0;
        }
        loadData();
    }
}
