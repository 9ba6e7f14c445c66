/*
 * Searches the branch's promotion orders as the user types and lists the matches; tapping one
 * opens FG_OrderDetail marked as coming from search. Each non-blank text change stores the text as
 * the query index and sends one request whose reply comes back through EventBus tagged with this
 * class's event type. The type field records whether the box was cleared, so a reply that arrives
 * after clearing shows the empty text instead of results. The detail screen's refreshListView and
 * closeSearchPage strings rerun the current query or close this page.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyOrder;
import com.android.medicine.bean.my.order.BN_PromotionOrderQueryBranchBodyList;
import com.android.medicine.bean.my.order.BN_PromotionSearchOrderQueryBranch;
import com.android.medicine.bean.my.order.httpParams.HM_PromotionOrderQueryBranch;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 订单搜索
 */
@EFragment(R.layout.fg_search_myorder)
public class FG_SearchOrder extends FG_MedicineBase {

    @ViewById(R.id.listview)
    ListView orderListView;
    private AD_MyCouponOrder ad_MyCouponOrder;
    private HM_PromotionOrderQueryBranch hm_PromotionOrderQueryBranch;
    @ViewById(R.id.abnormal_network)
    LinearLayout ll_abnormal_network;
    @ViewById(R.id.root_layout)
    LinearLayout root_layout;
    @ViewById(R.id.empty_tv)
    TextView empty_tv;
    @ViewById(R.id.cancel_btn)
    Button cancel_btn;
    @ViewById(R.id.search_et)
    EditText search_et;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();

        ad_MyCouponOrder = new AD_MyCouponOrder(getActivity(), "search", false);
    }

    @AfterViews
    public void afterViews() {
        // Offline, the network-error row replaces the list; online, the keyboard is opened on the
        // search box 300 ms later from a Timer thread.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ll_abnormal_network.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        } else {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) search_et.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(search_et, 0);
                }
            }, 300);
        }
        orderListView.setAdapter(ad_MyCouponOrder);
        // Every query asks for page 1 with 9999 rows, so all matches arrive in one reply and there
        // is no paging.
        hm_PromotionOrderQueryBranch = new HM_PromotionOrderQueryBranch(getTOKEN());
        hm_PromotionOrderQueryBranch.page = 1;
        hm_PromotionOrderQueryBranch.pageSize = 9999;
    }

    private void onRefreshDoTask() {
        API_MyOrder.promotionSearchOrderQueryBranch(hm_PromotionOrderQueryBranch, getEventType());
    }

    /**
     * Tag that ties replies to this page; replies carrying any other tag are skipped in the
     * handler below.
     */
    private String getEventType() {
        return this.getClass().getName() + "_search_order";
    }

    /**
     * refreshListView reruns the last query with the index still set, for example after a receipt
     * is saved in the detail screen; closeSearchPage finishes this page.
     */
    public void onEventMainThread(String type) {
        if(type.equals("refreshListView")){
            onRefreshDoTask();
        }
        if (type.equals("closeSearchPage")){
            getActivity().finish();
        }

    }

    public void onEventMainThread(BN_PromotionSearchOrderQueryBranch bn_PromotionSearchOrderQueryBranch) {
        DebugLog.e("onEventMainThread search order:" + hm_PromotionOrderQueryBranch.index + ": " + new Gson().toJson(bn_PromotionSearchOrderQueryBranch));
        if (bn_PromotionSearchOrderQueryBranch.getEventType().equals(getEventType())) {

            if (bn_PromotionSearchOrderQueryBranch.getResultCode() == MedicineBaseModel.RESULT_OK) {

                List<BN_PromotionOrderQueryBranchBodyList> lists = bn_PromotionSearchOrderQueryBranch.getBody().getList();
                // Results are shown only while type is empty, meaning the box was not cleared
                // after the request was sent; an empty list or a cleared box shows the empty text
                // instead. Result codes other than OK and network error change nothing.
                if (lists != null && lists.size() > 0 && type.equals("")) {
                    orderListView.setVisibility(View.VISIBLE);
                    ll_abnormal_network.setVisibility(View.GONE);
                    ad_MyCouponOrder.setDatas(lists);
                } else {
                    empty_tv.setVisibility(View.VISIBLE);
                    orderListView.setVisibility(View.GONE);

                }

            } else if (bn_PromotionSearchOrderQueryBranch.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            }

        }
    }

    @Click(R.id.root_layout)
    public void root_layout_click() {
        // Hides the keyboard on a background tap, but only while the search box holds focus.
        if (search_et.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        }
    }

    @Click(R.id.cancel_btn)
    public void cancel_btn_click() {
        getActivity().finish();
    }

    @ItemClick(R.id.listview)
    public void onItemClick(int position) {
        BN_PromotionOrderQueryBranchBodyList bn_promotionOrderQueryBranchBodyList = ad_MyCouponOrder.getItem(position);
        Bundle b = new Bundle();
        b.putSerializable("orderDetail", bn_promotionOrderQueryBranchBodyList);
        b.putString("search", "search");
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_OrderDetail.class.getName(), "订单详情", b);
        startActivity(it);
    }

    @Click(R.id.abnormal_network)
    public void ll_abnormal_network_click() {
        // Retry does nothing while still offline; back online with an empty box it only shows the
        // list again, and with text it reruns the search for that text.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            if (search_et.getText().toString() == null || "".equals(search_et.getText().toString())) {
                ll_abnormal_network.setVisibility(View.GONE);
                orderListView.setVisibility(View.VISIBLE);
            } else {
                hm_PromotionOrderQueryBranch.index = search_et.getText().toString();
                getSearchResult();
            }
        }
    }

    /**
     * Empty while a search is active and "clear" once the box is blank; checked when a reply
     * arrives.
     */
    String type = "";

    @TextChange(R.id.search_et)
    public void searchTextChange(CharSequence s) {
        // Text made only of spaces counts as blank, but non-blank text is sent untrimmed, so " abc
        // " is searched as " abc ".
        if (!s.toString().trim().equals("")) {
            type = "";
            hm_PromotionOrderQueryBranch.index = s.toString();
            getSearchResult();
        } else {
            // Clearing never sends a query; it shows the network row when offline and the empty
            // text otherwise.
            type = "clear";
            if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
                ll_abnormal_network.setVisibility(View.VISIBLE);
                empty_tv.setVisibility(View.GONE);
                orderListView.setVisibility(View.GONE);
            } else {
                ll_abnormal_network.setVisibility(View.GONE);
                empty_tv.setVisibility(View.VISIBLE);
                orderListView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Hides the empty text and, when online, sends the query; offline it shows the network row and
     * hides the list instead.
     */
    private void getSearchResult() {
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            empty_tv.setVisibility(View.GONE);
            onRefreshDoTask();
        } else {
            empty_tv.setVisibility(View.GONE);
            ll_abnormal_network.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        }

    }

}
