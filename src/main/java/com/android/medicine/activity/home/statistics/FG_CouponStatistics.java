/*
 * Shows coupon statistics as a paged list, requesting rows through API_Statistics and receiving
 * them as event-bus messages that are matched by rptCouponQueryId. The id argument picks which
 * list of the response is shown: coupons when id is 0, overdue coupons when id is 1. loadData
 * sends the current page. The response handler either replaces totaList or appends to it, then
 * advances page and flags the end of data. Refresh, pull-to-refresh and a retry tap all reset page
 * to 1 first. Failures and empty first pages swap the list for the ll_no_data panel, with an image
 * and message chosen by the cause.
 */
package com.android.medicine.activity.home.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_RptCouponQuery;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.bean.statistics.ET_RptCouponQuery;
import com.android.medicine.bean.statistics.HM_RptCouponQuery;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠券概况页面
 */
@EFragment(R.layout.fg_discount)
public class FG_CouponStatistics extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Random task id for this instance, passed with each request; both event handlers ignore
     * events whose taskId differs, so responses meant for other subscribers on the bus are
     * skipped.
     */
    public int rptCouponQueryId = UUID.randomUUID().hashCode();
    /**
     * Rows accumulated across pages: replaced by the response list on page 1, appended to on later
     * pages, and handed to the adapter after each change.
     */
    ArrayList<BN_RptCouponQueryList> totaList = null;
    BN_RptCouponQuery rptCouponQuery = null;
    HM_RptCouponQuery hm_RptCouponQuery = null;
    AD_CouponStatistics discountAdapter = null;
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.bgview)
    View bgView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.iv_no_msg)
    ImageView iv_no_msg;
    @ViewById(R.id.tv_no_msg)
    TextView tv_no_msg;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    /**
     * page is the next page to request; it starts at 1 and advances only after a successful
     * non-empty response. A page with fewer than pageSize (20) rows is taken as the last.
     */
    private int page = 1, pageSize = 20, scope = 0;
    private int source = 0;
    private boolean isSetOverData = false;
    private int mStoreType = 0;//传进来的值
    private int id = 0;

    /**
     * Packs name and id as fragment arguments; onCreate reads id back from them.
     */
    public static Bundle createBundle(String name, int id) {
        Bundle mBundle = new Bundle();
        mBundle.putString("name", name);
        mBundle.putInt("id", id);
        return mBundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        inflater = getActivity().getLayoutInflater();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mStoreType falls back to getInitBranch() when the bundle lacks it, and id defaults
            // to 0, which selects the coupon list rather than the overdue one.
            mStoreType = bundle.getInt("mStoreType", getInitBranch());
            id = bundle.getInt("id");
        }
    }

    @AfterViews
    void afterViews() {
        // XListView drives only load-more; pull-down refresh comes from the surrounding
        // PullRefreshLayout instead.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        discountAdapter = new AD_CouponStatistics(getActivity(), getTOKEN(), mStoreType);
        // The adapter is given the tab id; the same value also picks the response list in
        // onEventMainThread.
        discountAdapter.setTabsId(id);
        xListView.setAdapter(discountAdapter);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());

        // Pull-down resets paging to page 1 and clears the no-more-data flag before reloading, so
        // the next response replaces totaList rather than appending to it.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSetOverData = false;
                page = 1;
                xListView.setNoMoreData(false);
                loadData();
            }
        });
        loadData();
    }

    /**
     * Formats the current time for the list's last-refresh label.
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    private void loadData() {
        // status is sent as 2 when id is 0 and 3 for any other id. page and pageSize are read when
        // the request is built, so callers must set page first.
        int status = 0;
        if (id == 0) {//优惠券列表的id
            status = 2;
        } else {
            status = 3;
        }
        hm_RptCouponQuery = new HM_RptCouponQuery(getTOKEN(), page, pageSize, status);
        API_Statistics.rptCouponQuery(getActivity(), hm_RptCouponQuery, rptCouponQueryId);
    }

    @Click({R.id.ll_no_data})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_no_data:
                page = 1;
                // Retries only when the panel shows something other than the empty-sales message
                // and a network is available; page is reset to 1 either way.
                if (!tv_no_msg.getText().toString().equals(getString(R.string.coupon_no_sales)) && Utils_Net.isNetWorkAvailable(getActivity())) {
                    loadData();
                }
                break;
        }
    }

    public void onEventMainThread(ET_RptCouponQuery eventType){
        if(eventType.taskId == rptCouponQueryId){
            // Both loading indicators are stopped before the result is inspected, so they end even
            // when nothing new is shown.
            xListView.loadFinish(getTime());
            mRefreshLayout.setRefreshing(false);
            rptCouponQuery = (BN_RptCouponQuery) eventType.httpResponse;
            if(rptCouponQuery != null){
                if(rptCouponQuery.apiStatus == 0){
                    // Example: page 1 returns 20 coupons, so totaList becomes that list and page
                    // moves to 2. A later page of 7 rows is appended and page becomes 3; because 7
                    // is under pageSize, no-more-data is set.
                    if(rptCouponQuery.getCoupons().size() > 0 && id == 0){//未过期列表
                        xListView.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        if (page == 1) {
                            totaList = rptCouponQuery.getCoupons();
                        } else {
                            totaList.addAll(rptCouponQuery.getCoupons());
                        }
                        page++;
                        if (rptCouponQuery.getCoupons().size() < pageSize && page > 1) {
                            xListView.setNoMoreData(true);
                        }
                        discountAdapter.setDatas(totaList);
                    }

                    // Same paging steps for the overdue list when id is 1. The else below belongs
                    // to this check, so it runs for any other id or an empty overdue list, but it
                    // only shows the empty panel while page is still 1. When id is 0 and coupons
                    // were just loaded, page is already 2 by then.
                    if(rptCouponQuery.getOverdueCoupons().size() > 0 && id == 1){//过期列表
                        xListView.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        if (page == 1) {
                            totaList = rptCouponQuery.getOverdueCoupons();
                        } else {
                            totaList.addAll(rptCouponQuery.getOverdueCoupons());
                        }
                        page++;
                        if (rptCouponQuery.getOverdueCoupons().size() < pageSize && page > 1) {
                            xListView.setNoMoreData(true);
                        }
                        discountAdapter.setDatas(totaList);
                    }else {
                        if (page == 1) {
                            xListView.setVisibility(View.GONE);
                            ll_no_data.setVisibility(View.VISIBLE);
                            iv_no_msg.setImageResource(R.drawable.img_statistical);
                            tv_no_msg.setText(R.string.coupon_no_sales);
                        }
                    }

                }
            }else {
                // A null response body on the first page is shown as no sales data; on later pages
                // the rows already loaded stay visible.
                if (page == 1) {
                    xListView.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    iv_no_msg.setImageResource(R.drawable.img_statistical);
                    tv_no_msg.setText(R.string.coupon_no_sales);
                }
            }

        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        // The refresh spinner is stopped for any HTTP error, even one from another task, before
        // the taskId check.
        mRefreshLayout.setRefreshing(false);
        if (httpError.taskId == rptCouponQueryId) {
            xListView.loadFinish(getTime());
            // On page 1, errors replace the list with a panel. Network failures not served from
            // local data show the network message, and server errors show the generic error text.
            if (httpError.errorCode == ET_HttpError.ERROR_NETWORK && !httpError.isUIGetDbData) {//网络请求超时，或无网络
                if (page == 1) {
                    xListView.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    iv_no_msg.setImageResource(R.drawable.img_network);
                    tv_no_msg.setText(R.string.network_fail);
                }
            } else if (httpError.errorCode == ET_HttpError.ERROR_SERVER) {//服务器错误
                if (page == 1) {
                    xListView.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    iv_no_msg.setImageResource(R.drawable.img_network);
                    tv_no_msg.setText(R.string.error);
                }
            } else {
                if (page == 1) {
                    xListView.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                    iv_no_msg.setImageResource(R.drawable.img_statistical);
                    tv_no_msg.setText(R.string.coupon_no_sales);
                } else {
                    // For other errors on a later page, loaded rows are kept and further load-more
                    // attempts stop.
                    xListView.setNoMoreData(true);
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        // Same reset as the pull-to-refresh listener in afterViews.
        isSetOverData = false;
        page = 1;
        xListView.setNoMoreData(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Requests the page that the last successful response advanced to.
        loadData();
    }
}
