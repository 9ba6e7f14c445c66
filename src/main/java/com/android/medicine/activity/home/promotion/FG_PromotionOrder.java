/*
 * Shows a paged list of promotion orders for the user id passed in the arguments, fetched over the
 * network, and switches between the list, empty and network-error panels. loadContent sends a
 * request tagged with queryContentTask. The result comes back on the main thread through the event
 * bus into onEventMainThread, which appends to the same list the adapter holds. Pull-down refresh,
 * onRefresh and a click on the error panel restart from page 1, while onLoadMore asks for the
 * current page and keeps what is already loaded.
 */
package com.android.medicine.activity.home.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Promote;
import com.android.medicine.bean.promotion.BN_PromotionOrder;
import com.android.medicine.bean.promotion.BN_PromotionOrderBody;
import com.android.medicine.bean.promotion.ET_Promotion;
import com.android.medicine.bean.promotion.HM_PromotionOrder;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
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

/** 收益订单 */
@EFragment(R.layout.fg_promotion_order)
public class FG_PromotionOrder extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById
    XListView xListView;
    @ViewById
    PullRefreshLayout swipe_container;
    private AD_PromotionOrder ad_promotionOrder;// 适配器
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;// 网络错误
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Page sent with the next request. It is reset to 1 on refresh and advanced only after a
     * non-empty page arrives. For example, pages 1 and 2 both returning rows leaves it at 3 for
     * the next load-more.
     */
    private int page = 1;// 页数，从1开始
    private int pageSize = 10;// 每页条数
    /**
     * The adapter is given this same instance, so clearing or appending here changes what the list
     * shows once notifyDataSetChanged runs.
     */
    private List<BN_PromotionOrder> list = new ArrayList<BN_PromotionOrder>();// 收益列表
    private String userId = "";// 用户id

    /**
     * Random tag that lets both event handlers ignore responses and errors that belong to other
     * requests on the shared event bus.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();// 查询订单列表

    /**
     * 传入userId
     */
    public static Bundle createBundle(String userId) {
        Bundle b = new Bundle();
        b.putString("userId", userId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without event bus registration the onEventMainThread handlers below never receive
        // results.
        setNeedEventBus(true);

        Bundle b = getArguments();
        if (b != null) {
            // A missing key leaves userId as an empty string, and that value is still sent with
            // every query.
            userId = b.getString("userId", "");
        }
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_promotion_order));
        headViewLayout.setHeadViewEvent(this);

        // Pull-down refresh is handled by swipe_container, which is attached below through
        // setPullRefreshLayout, rather than by the list itself.
        xListView.setPullRefreshEnable(false);// 设置 上拉和滑动刷新
        xListView.setPullLoadEnable(true);// 设置 上拉加载更多
        xListView.setAutoLoadEnable(true);// 设置 自动拉取
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());// 设置 刷新时间

        ad_promotionOrder = new AD_PromotionOrder(getActivity());// 适配器
        ad_promotionOrder.setDatas(list);
        xListView.setAdapter(ad_promotionOrder);// 为listView 设置适配器
        xListView.setPullRefreshLayout(swipe_container);// 下拉刷新
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });

        // 加载页面数据
        loadContent(true);
    }

    /**
     * 获取列表数据
     *
     * @param flag true 刷新 false 加载更多
     */
    private void loadContent(boolean flag) {
        // A refresh drops every row loaded so far before it sends the request. A load-more keeps
        // the rows and requests the current value of page.
        if (flag) {// 刷新
            page = 1;
            list.clear();
        }

        Utils_Dialog.showProgressDialog(getContext());

        // Which slice of orders comes back depends only on page and the fixed page size of 10.
        HM_PromotionOrder hm = new HM_PromotionOrder(userId, page, pageSize);
        // The empty body object sets the type the response is delivered as, and the task id ties
        // the response back to this fragment.
        ET_Promotion et = new ET_Promotion(queryContentTask, new BN_PromotionOrderBody());
        API_Promote.queryOrderByEmpId(getContext(), hm, et);
    }

    /**
     * Success path for the order query. It stops both spinners, merges the new page and picks
     * which panel to show.
     */
    public void onEventMainThread(ET_Promotion et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            swipe_container.setRefreshing(false);

            // 获取数据
            BN_PromotionOrderBody body = (BN_PromotionOrderBody) et.httpResponse;
            // Rows are appended before the emptiness test. A refresh that returns nothing shows
            // the empty panel, while an empty page after earlier data only ends paging.
            list.addAll(body.getOrderList());

            if (list.isEmpty()) {// 列表没有数据
                setNoDataUI();
                loadFinish();
            } else {
                // An empty page after earlier rows means the end was reached. The list stays
                // visible and load-more is marked as finished.
                if (body.getOrderList().isEmpty()) {// 没有更多数据
                    xListView.setNoMoreData(true);
                    loadFinish();
                } else {
                    xListView.setNoMoreData(false);
                    setDataUI();
                    // Advanced only here, so a failed or empty load asks for the same page again
                    // next time.
                    page += 1;

                    ad_promotionOrder.setDatas(list);
                    ad_promotionOrder.notifyDataSetChanged();
                    loadFinish();
                }
            }
        }
    }

    /**
     * Failure path for the order query. It always stops the progress dialog and the pull-down
     * spinner first.
     */
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            swipe_container.setRefreshing(false);

            // The no-network and timeout codes are kept as string resources and parsed here. Both
            // show the network-error panel, and a tap on that panel retries.
            if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {// 无网络
                setNetworkError();
            } else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {// 网络超时
                setNetworkError();
            } else {
                // Error code 0 changes no panel. Any other code also shows the server's
                // description as a toast.
                if (et.errorCode != 0) {// 其他
                    setNetworkError();
                    ToastUtil.toast(getContext(), et.errorDescription);
                }
            }
        }
    }

    //----------------------------------------------------------
    // UI
    //----------------------------------------------------------
    /**
     * 列表没有数据
     */
    private void setNoDataUI() {
        ll_no_data.setVisibility(View.VISIBLE);
        xListView.setVisibility(View.GONE);
        swipe_container.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * 列表有数据
     */
    private void setDataUI() {
        ll_no_data.setVisibility(View.GONE);
        xListView.setVisibility(View.VISIBLE);
        swipe_container.setVisibility(View.VISIBLE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * 网络错误
     */
    private void setNetworkError() {
        ll_no_data.setVisibility(View.GONE);
        xListView.setVisibility(View.GONE);
        swipe_container.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.VISIBLE);
    }

    /**
     * 加载完成
     */
    private void loadFinish() {
        // Dismisses the dialog again because every success branch ends here, then stamps the
        // current time on the list footer.
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish(getTime());
    }

    /**
     * A tap on the network-error panel reloads from page 1.
     */
    @Click(R.id.abnormal_network)
    void click(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:// 网络异常
                loadContent(true);
                break;
        }
    }

    /**
     * Passes the current time in milliseconds, as a string, to Utils_Constant, which formats it
     * for the list's refresh-time label.
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * 刷新加载
     */
    @Override
    public void onRefresh() {
        loadContent(true);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Keeps the accumulated rows and requests the page after the last non-empty one.
        loadContent(false);
    }
}
