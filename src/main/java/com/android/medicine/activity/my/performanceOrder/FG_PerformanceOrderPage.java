/*
 * Shows one tab of a paged order list, selected by the "id" argument. loadContent sends a request
 * with the token, id, page and pageSize through API_My. The reply arrives on the event bus, either
 * as ET_PerformanceOrder or as ET_HttpError, and is accepted only when its taskId matches
 * queryOrdersTask. A success appends rows, advances page and switches between the list and the
 * no-data view. An error shows the network or error panel and a toast. Pull-to-refresh, load-more,
 * the retry button and the first display all go through loadContent.
 */
package com.android.medicine.activity.my.performanceOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.performanceOrder.BN_PerformanceOrderBody;
import com.android.medicine.bean.my.performanceOrder.BN_PerformanceOrderItem;
import com.android.medicine.bean.my.performanceOrder.ET_PerformanceOrder;
import com.android.medicine.bean.my.performanceOrder.HM_PerformanceOrder;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Desc: 成绩单
 */
@EFragment(R.layout.fg_performance_order_page)
public class FG_PerformanceOrderPage extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.tv_order_number)
    TextView tv_order_number;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    private AD_PerformanceOrder adapter;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;

    private List<BN_PerformanceOrderItem> list;
    private int id;
    /**
     * The next page to request. It starts at 1, is reset to 1 on refresh, and advances only after
     * a response that contains rows.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * The total taken from the latest non-empty response and shown in the count header.
     */
    private int totalAmount = 0;

    /**
     * 我的-订单列表
     */
    public int queryOrdersTask = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be enabled before the first request so the onEventMainThread handlers receive the
        // replies.
        setNeedEventBus(true);
        // Arguments must be present, as set by fragmentInstance; without them this line throws
        // NullPointerException.
        this.id = getArguments().getInt("id");
        list = new ArrayList<BN_PerformanceOrderItem>();
    }

    @AfterViews
    void afterViews() {
        page = 1;
        list.clear();
        // The list's own pull-refresh is off because the outer PullRefreshLayout handles refresh;
        // only load-more stays on, and it does not trigger automatically.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        adapter = new AD_PerformanceOrder(getActivity());
        adapter.setDatas(list);
        xListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        loadContent(true);
    }

    /**
     * 页面出错，重新加载页面
     */
    @Click(R.id.btn_abnormal_retry)
    void click() {
        loadContent(true);
    }

    @Override
    public void onRefresh() {
        xListView.setNoMoreData(false);
        loadContent(true);
    }

    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    private void loadContent(boolean isRefresh) {
        if (isRefresh) {
            // Refresh clears the rows and restarts at page 1, so the reply replaces the list;
            // load-more keeps both, so the next page is appended.
            list.clear();
            page = 1;
        }
        HM_PerformanceOrder param = new HM_PerformanceOrder(getTOKEN(), id, page, pageSize);
        ET_PerformanceOrder et = new ET_PerformanceOrder(queryOrdersTask, new BN_PerformanceOrderBody());
        API_My.myPerformanceOrder(getActivity(), param, et);
    }

    public void onEventMainThread(ET_PerformanceOrder et) {
        // The spinner stops for every event of this type, including replies meant for another tab.
        mRefreshLayout.setRefreshing(false);
        if (et.taskId == queryOrdersTask) {
            BN_PerformanceOrderBody body = (BN_PerformanceOrderBody) et.httpResponse;
            // Rows are appended before the checks. An empty list means no rows at all. An empty
            // page after earlier rows means the end was reached. Example: 10 rows on page 1 moves
            // page to 2; if page 2 returns 3 rows, page becomes 3 and more is still offered; page
            // 3 returning 0 sets no-more-data and page stays 3.
            list.addAll(body.getMicroMallShopOrderVOs());
            if (list.isEmpty()) {
                setNoDataUI();
                loadFinish();
            } else if (body.getMicroMallShopOrderVOs().isEmpty()) {
                loadFinish();
                xListView.setNoMoreData(true);
            } else {
                xListView.setNoMoreData(false);
                totalAmount = body.getTotalAmount();
                setDataUI();
                page++;
                adapter.setDatas(list);
                loadFinish();
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        mRefreshLayout.setRefreshing(false);
        if (etHttpError.taskId == queryOrdersTask) {
            // Error code 1 is handled like an empty result: no-data view if nothing is loaded yet,
            // otherwise end of list.
            if (etHttpError.errorCode == 1) {
                if (list.isEmpty()) {
                    setNoDataUI();
                    loadFinish();
                } else {
                    loadFinish();
                    xListView.setNoMoreData(true);
                }
            } else {
                // Error codes are compared with numbers parsed from string resources.
                // errorcode_9001 shows the abnormal_network panel, errorcode_9002 shows
                // abnormal_error, and any other non-zero code hides every panel and the list.
                if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                    abnormal_network.setVisibility(View.VISIBLE);
                    abnormal_error.setVisibility(View.GONE);
                    xListView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                    abnormal_network.setVisibility(View.GONE);
                    abnormal_error.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else if (etHttpError.errorCode != 0) {
                    abnormal_network.setVisibility(View.GONE);
                    abnormal_error.setVisibility(View.GONE);
                    xListView.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                }
                // For every code other than 1, including 0, the count header is hidden and the
                // error description is shown as a toast.
                tv_order_number.setVisibility(View.GONE);
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            }
        }
    }

    private void setNoDataUI() {
        tv_order_number.setVisibility(View.VISIBLE);
        // The total_order text is formatted with 0, so the header reads as zero orders beside the
        // empty view.
        tv_order_number.setText(String.format(getResources().getString(R.string.total_order), 0));
        no_data_ll.setVisibility(View.VISIBLE);
        xListView.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    private void setDataUI() {
        tv_order_number.setVisibility(View.VISIBLE);
        tv_order_number.setText(String.format(getResources().getString(R.string.total_order), totalAmount));
        no_data_ll.setVisibility(View.GONE);
        xListView.setVisibility(View.VISIBLE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    private void loadFinish() {
        // Ends both the outer refresh spinner and the list's load-more footer.
        mRefreshLayout.setRefreshing(false);
        xListView.loadFinish();
    }

}
