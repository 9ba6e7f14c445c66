/*
 * One tab of the refund list: it pages refund orders from the server into a list with
 * pull-to-refresh and load-more. newInstance stores the tab index, which onCreate maps to a status
 * filter. A load is sent only while the page is visible, started either from setUserVisibleHint or
 * from afterViews. loadContent sends a paged request tagged with this page's task id, and the
 * EventBus handlers act only on events carrying that id. They append results, advance the page
 * counter and switch between the list, empty and network-error views.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.drugpurchase.API_MyDistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.ET_DistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund.BN_DistRefundOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund.BN_DistRefundOrdersBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund.HM_QureyDistRefundOrder;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_refundlist_page)
public class FG_RefundListPage extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById
    XListView lv_my_order;
    @ViewById
    LinearLayout ll_no_data;
    @ViewById
    PullRefreshLayout swipe_container;
    private AD_MyRefundOrder adapter;
    /**
     * Random per-instance task id, so responses meant for another tab's request are ignored here.
     */
    public int queryRefundOrdersTask = UUID.randomUUID().hashCode();
    /**
     * page is the next page to request. It starts at 1 and advances only after a non-empty
     * response.
     */
    private int pageSize = 10;
    private int page;
    /**
     * Shared with the adapter through setDatas; a refresh empties it and each successful load
     * appends to it.
     */
    private List<BN_DistRefundOrder> list = new ArrayList<>();
    private int index;
    private String type;

    /**
     * The list view's own pull-to-refresh is turned off in afterViews; refreshing comes from
     * swipe_container's listener instead.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Fetches the next page with the current counter and keeps the rows already loaded.
        loadContent(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
            // Index 0 sends an empty type, 1 sends "0" and 2 sends "4". Any other index, or
            // missing arguments, leaves type null.
            if (index == 0) {
                type = "";
            } else if (index == 1) {
                type = "0";
            } else if (index == 2) {
                type = "4";
            }
        }
    }

    /**
     * Last visibility hint; loadContent sends no request while it is false.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            // Before the page is attached (the pager shows it first) the load waits for afterViews.
            if (getActivity() != null) {
                loadContent(true);
            }

        } else {
            isVisible = false;
        }
    }

    @AfterViews
    void afterViews() {
        page = 1;
        // The list keeps load-more but not pull-to-refresh, and swipe_container is handed to it as
        // the refresh source.
        lv_my_order.setPullRefreshEnable(false);
        lv_my_order.setPullLoadEnable(true);
        lv_my_order.setAutoLoadEnable(true);
        lv_my_order.setXListViewListener(this);
        lv_my_order.setPullRefreshLayout(swipe_container);
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        adapter = new AD_MyRefundOrder(getContext());
        lv_my_order.setAdapter(adapter);
        adapter.setDatas(list);
        if (page == 1) {
            list.clear();
        }
        // Covers a page that became visible before its views existed: the earlier hint could not
        // load, so the first load happens here.
        if (isVisible) {
            loadContent(true);
        }
    }

    public static FG_RefundListPage newInstance(String title, int position) {
        FG_RefundListPage pageFragment = new FG_RefundListPage_();
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mBundle.putInt("index", position);
        pageFragment.setArguments(mBundle);
        return pageFragment;
    }

    /**
     * A refresh empties the list and rewinds to page 1 before requesting, so the response replaces
     * the old rows; load-more keeps both. Only a refresh shows the progress dialog.
     */
    private void loadContent(boolean isRefresh) {
        if (isRefresh) {
            list.clear();
            page = 1;
            if (getActivity() != null) {
                Utils_Dialog.showProgressDialog(getActivity());
            }
        }
        if (isVisible) {
            // Example: the third tab asking for its second page sends type "4", page 2 and size
            // 10.
            HM_QureyDistRefundOrder paramsModel = new HM_QureyDistRefundOrder(getTOKEN(), type, page, pageSize);
            ET_DistOrder et = new ET_DistOrder(queryRefundOrdersTask, new BN_DistRefundOrdersBody());
            API_MyDistOrder.getRefundOrdersByPage(getActivity(), paramsModel, et);
        }
    }

    public void onEventMainThread(ET_DistOrder response) {
        // Any ET_DistOrder stops the refresh spinner, even one for another page; only a matching
        // task id changes this list.
        swipe_container.setRefreshing(false);
        if (response.taskId == queryRefundOrdersTask) {
            Utils_Dialog.dismissProgressDialog();
            BN_DistRefundOrdersBody body = (BN_DistRefundOrdersBody) response.httpResponse;
            // A null body or a non-zero apiStatus leaves the list and the visible views as they
            // are.
            if (body != null) {
                if (body.getApiStatus() == 0) {//成功
                    // The empty view appears only when nothing is loaded yet and the server
                    // returned no rows. An empty page after earlier pages keeps the list and only
                    // marks that there is no more data.
                    if (list.size() == 0 && body.getList().size() == 0) {
                        showNoDataUI(true);
                    } else {
                        showNoDataUI(false);
                    }
                    if (body.getList().size() == 0) {
                        lv_my_order.setNoMoreData(true);
                        loadFinish();
                    } else {
                        lv_my_order.setNoMoreData(false);
                        refreshListView(body);
                        // The counter moves only for a non-empty page; after three full pages the
                        // next load-more asks for page 4.
                        page++;
                    }

                }
            }
        }
    }

    /**
     * The dialog and spinner are cleared for every error, whatever its task. For this page's task,
     * the code from errorcode_9001 shows the network-error view. The code from errorcode_9002, or
     * any other non-zero code, hides all three views and leaves only the toast. A zero code
     * changes nothing.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        Utils_Dialog.dismissProgressDialog();
        swipe_container.setRefreshing(false);
        if (etHttpError.taskId == queryRefundOrdersTask) {
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                abnormal_network.setVisibility(View.VISIBLE);
                lv_my_order.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                abnormal_network.setVisibility(View.GONE);
                lv_my_order.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode != 0) {
                //错误提示
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
                abnormal_network.setVisibility(View.GONE);
                lv_my_order.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true hides the list and its refresh container and shows the empty view; false does the
     * reverse. Both hide the network-error view.
     */
    private void showNoDataUI(boolean b) {
        swipe_container.setVisibility(b ? View.GONE : View.VISIBLE);
        lv_my_order.setVisibility(b ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(b ? View.VISIBLE : View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * The adapter is given the same list again after appending so it shows the new rows;
     * loadFinish then ends the list's load-more state.
     */
    private void refreshListView(BN_DistRefundOrdersBody body) {
        list.addAll(body.getList());
        adapter.setDatas(list);
        lv_my_order.loadFinish();
    }

    /**
     * Ends the load-more state without adding rows; used when the server returns an empty page.
     */
    private void loadFinish() {
        lv_my_order.loadFinish();
    }
}
