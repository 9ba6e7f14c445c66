/*
 * Shows a paged list of store coupons that can be filtered by coupon type (scope) and pick status,
 * reloaded by pulling the outer refresh layout, and extended by auto load-more at the list bottom.
 * afterViews builds the first HM_StoreCouponQuery and sends it through getHttpDataWithCach. Later
 * requests go through getHttpData, which rebuilds the query from the current filter fields and the
 * page kept in the previous query object. Results come back on the main thread as
 * ET_StoreCouponQuery, ET_StoreCouponQueryDB or ET_HttpError events, and handlerHttpResult
 * replaces or extends the adapter rows and advances the page. Tapping a row either passes the
 * coupon back through a shared static field plus an event, or opens the voucher detail screen.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.storeactivity.salesact.FG_VoucherDetail;
import com.android.medicine.api.home.API_Promotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.promotion.BN_StoreCouponQueryBody;
import com.android.medicine.bean.my.promotion.ET_StoreCouponQuery;
import com.android.medicine.bean.my.promotion.ET_StoreCouponQueryDB;
import com.android.medicine.bean.my.promotion.HM_StoreCouponQuery;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.HookPopWindow;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @类描述：首页-优惠券列表
 */

@EFragment(R.layout.fg_store_coupon_list)
public class FG_StoreCouponList extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Outer refresh container. loadFinish stops its spinner, and initViewGONE hides it together
     * with the list.
     */
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    XListView xListView;
    @ViewById(R.id.bgview)
    View bgView;

    /**
     * Holds the page number the next request will ask for. It is rebuilt on every request, so the
     * page is the only value carried from one query object to the next. It is null until
     * afterViews creates it.
     */
    HM_StoreCouponQuery hm_storeCouponQuery = null;

    /**
     * Holds the rows on screen. handlerHttpResult reads its current rows so it can keep them ahead
     * of a newly loaded page.
     */
    AD_StoreCouponList discountAdapter = null;

    // 分页相关
    private int page = 1;

    /**
     * Number of rows asked for per request; it is passed into every query object.
     */
    private int pageSize = 10;

    @ViewById
    TextView tv_from, tv_pickStatus, tv_type;
    @ViewById
    LinearLayout no_data_ll;
    @ViewById
    LinearLayout ll_all_type, ll_pickStatus;
    @ViewById
    LinearLayout abnormal_network, abnormal_error;

    /**
     * Type filter sent with each query. It is set from the type popup index: 0→0, 1→1, 2→4, 3→6,
     * 4→8.
     */
    private int scope = 0;

    @ViewById
    ImageView iv_arrow_from, iv_arrow_type, iv_arrow_pickStatus;
    private HookPopWindow typePopWindow, statusPopWindow;

    private String[] strType, strStatus;

    /**
     * Sent with every query; no code in this class changes it from 0.
     */
    private int source = 0;
    /**
     * Starts at 1, matching the status popup's default selection of 1. After that it takes the
     * chosen index directly.
     */
    private int pickStatus = 1;
    String city;

    /**
     * Read from the "fromPage" argument. It is sent with each query and decides what a row tap
     * does.
     */
    private boolean fromIMPage = false;

    /**
     * After a non-empty page, holds the earlier rows followed by the new coupons, and this same
     * list is handed to the adapter.
     */
    ArrayList<BN_RptCouponQueryList> lists = new ArrayList<BN_RptCouponQueryList>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    /**
     * Runs once the views are bound. Argument reading and city lookup must come before the query
     * is built, and the query must exist before getHttpDataWithCach reads its page.
     */
    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.coupon_act));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.showCustomTextView(getString(R.string.send_history));

        if (getArguments() != null) {
            fromIMPage = getArguments().getBoolean("fromPage", false);
        }
        // 列表自身不启用下拉刷新，由外层 PullRefreshLayout 负责
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());

        // Reloads from page 1 only when the network is available. Otherwise it just stops the
        // spinner so it does not stay visible.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    getCouponList();
                } else {
                    loadFinish();
                }
            }
        });

        discountAdapter = new AD_StoreCouponList(getActivity());
        xListView.setAdapter(discountAdapter);

        city = Util_Location.getSelectLocationInfo(getActivity()).getCityName();
        // An empty city name falls back to the default city string resource, so the query always
        // carries a city.
        if (city.equals("")) {
            city = getString(R.string.location_Default_city);
        }
        // Starts at page 1; getHttpDataWithCach immediately rebuilds the query from these same
        // values.
        hm_storeCouponQuery = new HM_StoreCouponQuery(getTOKEN(), page, pageSize, "N", scope, source, city, pickStatus, fromIMPage);
        getHttpDataWithCach();
        initPopWindow();
    }


    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();

        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SendHistory.class.getName());
        startActivity(it);

        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_yhq_zsjl, true);
    }

    /**
     * 获取系统时间
     *
     * @return
     */
    private String getTime() {
        // Passes the current time in milliseconds, as a decimal string, to the shared date
        // formatter. The list uses the result as its refresh time text.
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * Ends both loading indicators: the list footer and the outer pull spinner. It runs after
     * every handled result or error, and when a refresh is refused for lack of network.
     */
    private void loadFinish() {
        xListView.loadFinish(getTime());
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * A refresh resets the page to 1 and clears the no-more-data flag so the footer can load
     * again.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            xListView.setNoMoreData(false);
            hm_storeCouponQuery.setPage(1);
        }
        getHttpData();
    }

    /**
     * Requests whatever page is stored. handlerHttpResult advances it only after a non-empty page,
     * so a failed load-more retries the same page.
     */
    private void loadMoreData() {
        getHttpData();
    }

    private void getHttpData() {
        // Only the page is taken from the old object, so filter changes take effect on the next
        // request. Example: after page 1 returns 10 rows the page is 2, and the next load-more
        // sends page 2. The last argument is false here and true in getHttpDataWithCach.
        hm_storeCouponQuery = new HM_StoreCouponQuery(getTOKEN(), hm_storeCouponQuery.getPage(), pageSize, "N", scope, source, city, pickStatus, fromIMPage);
        // 调用网络请求接口
        API_Promotion.storeCouponQuery(getActivity(), hm_storeCouponQuery, false);

    }

    private void getHttpDataWithCach() {
        hm_storeCouponQuery = new HM_StoreCouponQuery(getTOKEN(), hm_storeCouponQuery.getPage(), pageSize, "N", scope, source, city, pickStatus, fromIMPage);
        // 调用网络请求接口
        API_Promotion.storeCouponQuery(getActivity(), hm_storeCouponQuery, true);

    }

    /**
     * Both error panels hide every panel and resend through getHttpDataWithCach at the stored
     * page. The type and status tabs toggle their popup: a tap while it shows dismisses it. A
     * popup is shown only after initPopWindow has filled its strings, and the dim view goes behind
     * it.
     */
    @Click({R.id.ll_all_type, R.id.ll_pickStatus, R.id.abnormal_network, R.id.abnormal_error})
    void click(View v) {

        switch (v.getId()) {
            case R.id.abnormal_network://网络异常
                initViewGONE();
                getHttpDataWithCach();
                break;
            case R.id.abnormal_error://系统异常
                initViewGONE();
                getHttpDataWithCach();
                break;
            case R.id.ll_all_type:
                // 切换弹出窗
                if (typePopWindow != null && typePopWindow.isShowing()) {
                    typePopWindow.dismiss();
                    bgView.setVisibility(View.GONE);
                } else if (strType != null && typePopWindow != null) {
                    bgView.setVisibility(View.VISIBLE);
                    typePopWindow.showAsDropDown(ll_all_type, 0, 0);
                    setTitleColorAndArrow(1);
                }
                break;
            case R.id.ll_pickStatus:
                // 切换弹出窗
                if (statusPopWindow != null && statusPopWindow.isShowing()) {
                    statusPopWindow.dismiss();
                    bgView.setVisibility(View.GONE);
                } else if (strStatus != null && statusPopWindow != null) {
                    bgView.setVisibility(View.VISIBLE);
                    statusPopWindow.showAsDropDown(ll_pickStatus, 0, 0);
                    setTitleColorAndArrow(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the list, the refresh layout, the empty panel and both error panels, so each caller
     * then makes exactly one of them visible.
     */
    private void initViewGONE() {
        xListView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        no_data_ll.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
    }

    /**
     * Builds the type and status popups from string arrays. Each selection updates its label and
     * filter and reloads from page 1.
     */
    private void initPopWindow() {
        // popbar 初始化
        strType = getResources().getStringArray(
                R.array.arrays_type);

        strStatus = getResources().getStringArray(R.array.arrays_status_coupon);

        // 优惠券类型
        typePopWindow = new HookPopWindow(getActivity(), strType, new HookPopWindow.OnItemSelectListener() {
            @Override
            public void selectItem(int selected) {
                tv_type.setText(strType[selected]);
                bgView.setVisibility(View.GONE);
                setTitleColorAndArrow(1);
                // Maps the list index to the scope value sent in the query; for example, index 2
                // gives scope 4. Any index above 4 leaves scope unchanged, but the reload still
                // runs.
                if (selected == 0) {
                    scope = 0;
                } else if (selected == 1) {
                    scope = 1;
                } else if (selected == 2) {
                    scope = 4;
                } else if (selected == 3) {
                    scope = 6;
                } else if (selected == 4) {
                    scope = 8;
                }
                loadData(true);
            }
        });

        typePopWindow.setDefaultSelected(-1);
        typePopWindow.setFocusable(true);
        typePopWindow.setTouchable(true); // 设置PopupWindow可触摸
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it.
        typePopWindow.setBackgroundDrawable(new ColorDrawable(0));
        typePopWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        typePopWindow.update();
        // Restores the label colour and down arrow changed by setTitleColorAndArrow and hides the
        // dim view, however the popup was dismissed.
        typePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tv_type.setTextColor(getResources().getColor(R.color.color_07));
                iv_arrow_type.setImageResource(R.drawable.icon_downarrow);
            }
        });

        //使用状态状态
        tv_pickStatus.setText(getString(R.string.pickStatus_no_empty));
        statusPopWindow = new HookPopWindow(getActivity(), strStatus, new HookPopWindow.OnItemSelectListener() {
            @Override
            public void selectItem(int selected) {
                tv_pickStatus.setText(strStatus[selected]);
                bgView.setVisibility(View.GONE);
                setTitleColorAndArrow(2);
                // The status index is sent as-is as the pick status value.
                pickStatus = selected;
                loadData(true);
            }
        });

        statusPopWindow.setDefaultSelected(1);
        statusPopWindow.setFocusable(true);
        statusPopWindow.setTouchable(true); // 设置PopupWindow可触摸
        statusPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        statusPopWindow.setOutsideTouchable(true); // 设置非PopupWindow区域可触摸
        statusPopWindow.update();
        statusPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tv_pickStatus.setTextColor(getResources().getColor(R.color.color_07));
                iv_arrow_pickStatus.setImageResource(R.drawable.icon_downarrow);
            }
        });


    }


    /**
     * Highlights one tab label and switches its arrow to up: 0 is from, 1 is type, 2 is status.
     * Any other value changes nothing.
     */
    private void setTitleColorAndArrow(int whichTab) {
        if (whichTab == 0) {
            tv_from.setTextColor(getResources().getColor(R.color.color_01));
            iv_arrow_from.setImageResource(R.drawable.icon_uparrow);
        } else if (whichTab == 1) {
            tv_type.setTextColor(getResources().getColor(R.color.color_01));
            iv_arrow_type.setImageResource(R.drawable.icon_uparrow);
        } else if (whichTab == 2) {
            tv_pickStatus.setTextColor(getResources().getColor(R.color.color_01));
            iv_arrow_pickStatus.setImageResource(R.drawable.icon_uparrow);
        }
    }

    /**
     * 获取优惠券列表信息
     */
    public void getCouponList() {
        // Resets the page and the list footer state, then reloads. Both refresh paths come through
        // here.
        hm_storeCouponQuery.setPage(1);
        xListView.resetXListView();
        loadData(true);
    }

    /**
     * 优惠券查询结果
     *
     * @param response
     */
    public void onEventMainThread(ET_StoreCouponQuery response) {
        // Ignores responses for other tasks; only the store coupon query id is handled.
        if (response.taskId == ET_StoreCouponQuery.storeCouponQueryId) {
            BN_StoreCouponQueryBody body = (BN_StoreCouponQueryBody) response.httpResponse;
            handlerHttpResult(body);
        }
    }

    /**
     * 优惠券查询结果（DB）
     *
     * @param response
     */
    public void onEventMainThread(ET_StoreCouponQueryDB response) {
        // The cached-result event is checked against the same task id and goes through the same
        // handler as the network result.
        if (response.taskId == ET_StoreCouponQuery.storeCouponQueryId) {
            BN_StoreCouponQueryBody body = (BN_StoreCouponQueryBody) response.httpResponse;
            handlerHttpResult(body);
        }
    }

    /**
     * Handles a success with apiStatus 0. A non-empty page 1 clears the old rows first; otherwise
     * the existing rows are put ahead of the new ones, and the page is advanced. Example: on page
     * 2 with 10 rows shown and 10 returned, the adapter gets 20 rows and the page becomes 3. An
     * empty page 1 shows the empty panel, while an empty later page marks no more data. A null
     * coupon list changes only the loading state. Any other status shows the API message.
     */
    public void handlerHttpResult(BN_StoreCouponQueryBody body) {

        if (body.getApiStatus() == 0) {
            lists = body.getCoupons();
            if (lists != null) {
                if (lists.size() > 0) {
                    if (hm_storeCouponQuery.getPage() == 1) {
                        discountAdapter.getTs().clear();
                    }

                    lists.addAll(0, discountAdapter.getTs());

                    discountAdapter.setDatas(lists);

                    if (hm_storeCouponQuery.getPage() == 1) {
                        xListView.setSelection(0);
                    }

                    hm_storeCouponQuery.setPage(hm_storeCouponQuery.getPage() + 1);

                    initViewGONE();
                    xListView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                } else {
                    if (hm_storeCouponQuery.getPage() == 1) {
                        initViewGONE();
                        no_data_ll.setVisibility(View.VISIBLE);
                    } else {
                        xListView.setNoMoreData(true);
                    }
                }
            }
        } else {
            ToastUtil.toast(getActivity(), body.getApiMessage());
        }
        loadFinish();
    }

    /**
     * Because the page is advanced only after success, page 1 here means nothing has loaded since
     * the last reset, so a full-screen panel replaces the list. On later pages only a toast shows.
     * Error code 2 is handled like an empty result, and any non-zero code is logged. loadFinish
     * runs only for this task's errors.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {

        if (etHttpError.taskId == ET_StoreCouponQuery.storeCouponQueryId) {
            // The code to compare against is held in the errorcode_9001 string resource and parsed
            // at call time.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                if (hm_storeCouponQuery.getPage() == 1) {
                    initViewGONE();
                    abnormal_network.setVisibility(View.VISIBLE);
                }
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                if (hm_storeCouponQuery.getPage() == 1) {
                    initViewGONE();
                    abnormal_error.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.toast(getActivity(), R.string.error);
                }
            }

            if (etHttpError.errorCode != 0) {
                DebugLog.i("apiMessage:" + etHttpError.errorDescription);
                if (etHttpError.errorCode == 2) {
                    if (hm_storeCouponQuery.getPage() == 1) {
                        initViewGONE();
                        no_data_ll.setVisibility(View.VISIBLE);
                    } else {
                        xListView.setNoMoreData(true);
                    }
                }
            }

            loadFinish();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            getCouponList();
        } else {
            loadFinish();
        }
    }

    /**
     * 滑动到底部加载
     */
    @Override
    public void onLoadMore() {
        // Called by the list at its bottom because auto-load is enabled; it fetches the stored
        // next page.
        loadMoreData();
    }

    /**
     * item 点击事件
     *
     * @param rptCouponQueryList
     */
    @ItemClick({R.id.xListView})
    public void itemClick(BN_RptCouponQueryList rptCouponQueryList) {

        // When opened with fromPage true, the chosen coupon is stored in the static Utils_Constant
        // field, and a plain string event is posted. Receivers must read that field, because the
        // event carries no coupon. The screen then finishes.
        if (fromIMPage) {//上一页是沟通页面

            Utils_Constant.bn_RptCouponQueryList = rptCouponQueryList;
            EventBus.getDefault().post("im_coupon_result");
            getActivity().finish();

        } else {

            Bundle mBundle = new Bundle();
            // The voucher detail screen receives the coupon id and value under these keys.
            mBundle.putString("couponId", rptCouponQueryList.getCouponId() );
            mBundle.putString("couponValue", rptCouponQueryList.getCouponValue() );
            String title = getString(R.string.coupon_detail);
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_VoucherDetail.class.getName(),title, mBundle);
            startActivity(it);
        }
    }
}
