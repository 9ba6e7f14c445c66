/*
 * Shows one customer's order history. The fragment reads the caller's arguments and sets up the
 * title bar and list, then sends a single order-history query built from the token and the
 * passport id. The result comes back as an event on the main thread, matched by
 * ET_OrderHistoryQuery.orderQueryId: a success event fills the adapter, and an ET_HttpError event
 * picks a fallback panel. Each outcome first hides the list, the no-data panel, the network panel
 * and the error panel, then shows the one that applies. Tapping a row with an order id opens the
 * order-detail web page.
 */
package com.android.medicine.activity.mycustomer.orderhistory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.mycustomer.orderhistory.paramModel.BN_OrderHistoryQueryBody;
import com.android.medicine.activity.mycustomer.orderhistory.paramModel.BN_OrderHistoryQueryList;
import com.android.medicine.activity.mycustomer.orderhistory.paramModel.ET_OrderHistoryQuery;
import com.android.medicine.activity.mycustomer.orderhistory.paramModel.HM_OrderHistoryQuery;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_order_history)
public class FG_OrderHistoryList extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Argument keys read in afterViews. A missing FROM defaults to false and a missing PassPortId
     * defaults to an empty string.
     */
    public static final String FROM = "fromPage";
    public static final String PassPortId = "PassPortId";

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;
    LinearLayout ll_title;
    ImageView tv_four_selected_icon;
    TextView tv_title;
    /**
     * Built in afterViews from the token and passport id. getHttpData rebuilds it only if it is
     * still null, so every retry sends the same parameters.
     */
    HM_OrderHistoryQuery httpParamModels = null;
    AD_OrderHistoryList adapter = null;
    /**
     * Replaced wholesale by the response's orders list, so it can become null after a response.
     */
    ArrayList<BN_OrderHistoryQueryList> lists = new ArrayList<>();

    String city;
    private boolean fromIMPage;// 是否是从聊天页面打开的
    String passportId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests event-bus delivery, which the onEventMainThread handlers below depend on to
        // receive query results and errors.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        // Arguments are optional. Without them fromIMPage stays false and passportId stays empty.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            fromIMPage = bundle.getBoolean(FROM, false);
            passportId = bundle.getString(PassPortId, "");
        }
        initTitleBar();
        initXListView();
        // The adapter is attached before the first request is sent, so handlerHttpResult always
        // has an adapter to fill.
        adapter = new AD_OrderHistoryList(getActivity());
        xListView.setAdapter(adapter);
        httpParamModels = new HM_OrderHistoryQuery(getTOKEN(),passportId);
        getHttpData();
    }

    private void initTitleBar() {
        custom_head_view.setTitle(getString(R.string.order_history));
        custom_head_view.setHeadViewEvent(this);
    }

    private void initXListView() {
        // Both pull gestures are switched off. In this fragment the way to request again is by
        // tapping the network or error panel.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setRefreshTime(getTime());
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
    }

    private String getTime() {
        // The current time is passed as a string of epoch milliseconds for the formatter to turn
        // into the refresh label.
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    private void getHttpData() {
        if (httpParamModels == null) {
            httpParamModels = new HM_OrderHistoryQuery(getTOKEN(),passportId);
        }
        // Nothing is returned here. The outcome arrives later as an ET_OrderHistoryQuery or
        // ET_HttpError event tagged with orderQueryId.
        API_Customer.orderHistoryQuery(getActivity(), httpParamModels);
    }

    @Click({R.id.abnormal_network, R.id.abnormal_error})
    void click(View v) {
        // Both panels retry the same way. Every panel is hidden until the new response decides
        // what to show.
        switch (v.getId()) {
            case R.id.abnormal_network:
                initViewGONE();
                getHttpData();
                break;
            case R.id.abnormal_error:
                initViewGONE();
                getHttpData();
                break;
            default:
                break;
        }
    }

    /**
     * Each result or error path calls this first and then reveals at most one area, so the panels
     * never stack.
     */
    private void initViewGONE() {
        xListView.setVisibility(View.GONE);
        no_data_ll.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
    }

    public void onEventMainThread(ET_OrderHistoryQuery response) {
        // The task id is checked so that only responses to this screen's order query are handled.
        if (response.taskId == ET_OrderHistoryQuery.orderQueryId) {
            BN_OrderHistoryQueryBody body = (BN_OrderHistoryQueryBody) response.httpResponse;
            handlerHttpResult(body);
        }
    }

    public void handlerHttpResult(BN_OrderHistoryQueryBody body) {
        // An apiStatus of 0 is the success case. Any other status, or a null orders list, leaves
        // the current views unchanged, but the progress dialog is still dismissed below.
        if (body.getApiStatus() == 0) {
            lists = body.getOrders();
            if (lists != null) {
                // For example, three orders go to the adapter and the list becomes visible. An
                // empty list shows the no-data panel instead.
                if (lists.size() > 0) {
                    adapter.setDatas(lists);
                    initViewGONE();
                    xListView.setVisibility(View.VISIBLE);
                } else {
                    initViewGONE();
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            }
        }
        Utils_Dialog.dismissProgressDialog();
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == ET_OrderHistoryQuery.orderQueryId) {
            // The error code is compared with integers parsed from string resources. The
            // errorcode_9001 value shows the network panel and toasts the server's description.
            // The errorcode_9002 value shows the error panel with a fixed toast.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                initViewGONE();
                abnormal_network.setVisibility(View.VISIBLE);
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                initViewGONE();
                abnormal_error.setVisibility(View.VISIBLE);
                ToastUtil.toast(getActivity(), R.string.error);
            }

            // Every non-zero code is logged, including the two above. Code 1 switches the screen
            // to the no-data panel.
            if (etHttpError.errorCode != 0) {
                DebugLog.i("apiMessage:" + etHttpError.errorDescription);
                if (etHttpError.errorCode == 1) {
                    initViewGONE();
                    no_data_ll.setVisibility(View.VISIBLE);
                }
            }
            Utils_Dialog.dismissProgressDialog();
            // Stops the list's loading indicator for every error tied to this query.
            xListView.loadFinish();
        }
    }

    @Override
    public void onRefresh() {
        // This only stops the loader when there is no network. With a network it does nothing.
        if (!Utils_Net.isNetWorkAvailable(getActivity())) {// 无网络时停止刷新
            xListView.loadFinish();
        }
    }

    @Override
    public void onLoadMore() {
        // Sends the same query again with the parameters that already exist.
        getHttpData();
    }

    @ItemClick(R.id.xListView)
    public void itemClick(BN_OrderHistoryQueryList data) {
        // Rows without an order id do not respond to taps.
        if (!TextUtils.isEmpty(data.getOrderId())) {
            // The detail page gets the order id and the current token as query parameters on the
            // web base URL.
            String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/orderDetail/html/order_detail.html?id=" + data.getOrderId() + "&token=" + getTOKEN();
            H5_PageForward.h5ForwardToWebPage(getActivity(), url, getString(R.string.order_detail), true);
        }
    }
}
