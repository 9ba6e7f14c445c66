/*
 * Shows a paged list of products with promotion statistics and opens a product's coupon statistics
 * when a row is tapped. loadData sends the current page and pageSize through API_Statistics. The
 * reply comes back as an ET_ProductStatistics event (network), an ET_ProductStatisticsDB event
 * (cached data) or an ET_HttpError event, and each handler checks the same task id. The network
 * handler appends rows to products and advances page, while the refresh paths and the no-data
 * retry set page back to 1. Depending on the outcome the list and the no-data panel swap
 * visibility, and a search menu item opens a separate search screen.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBody;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBodyProduct;
import com.android.medicine.bean.statistics.ET_ProductStatistics;
import com.android.medicine.bean.statistics.ET_ProductStatisticsDB;
import com.android.medicine.bean.statistics.HM_RptPromotionQueryProducts;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Layout fg_productdiscount supplies the list, the pull-to-refresh container and the no-data panel
 * injected below; the fragment itself is the XListView load-more listener.
 */
@EFragment(R.layout.fg_productdiscount)
public class FG_ProductStatistics extends FG_MedicineBase implements XListView.IXListViewListener {
    private AD_ProductStatistics adapterProductStatistics = null;
    /**
     * Holds the most recent response body, cast from whichever result event arrived last.
     */
    BN_RptPromotionQueryProductsBody bn_RptPromotionQueryPromotionsBody;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.iv_no_data)
    ImageView iv_no_data;
    @ViewById(R.id.tv_no_data)
    TextView tv_no_data;
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    HM_RptPromotionQueryProducts hm_RptPromotionQueryProducts;
    /**
     * Rows shown so far; the network handler clears it on page 1 and appends later pages, while
     * the cached-data handler replaces it outright.
     */
    List<BN_RptPromotionQueryProductsBodyProduct> products = new ArrayList<BN_RptPromotionQueryProductsBodyProduct>();
    /**
     * 1-based number of the next page to request; advanced only after a non-empty successful
     * network page, reset to 1 by refresh and by tapping the no-data panel.
     */
    int page = 1;
    /**
     * Rows per request, sent together with page in every query.
     */
    int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Results of loadData come back as events handled by the onEventMainThread methods, so
        // event delivery is switched on here.
        setNeedEventBus(true);
        // Needed for onCreateOptionsMenu to add the search item.
        setHasOptionsMenu(true);
    }

    @AfterViews
    void afterViews() {
        // Pull-down refresh is handled by the surrounding PullRefreshLayout, so the list itself
        // only does load-more, with auto-load switched on.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        adapterProductStatistics = new AD_ProductStatistics(getActivity());
        xListView.setAdapter(adapterProductStatistics);
        // Cleared at start; set again once the loaded row count reaches the server's total.
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());

        // Same steps as onRefresh: with network, restart from page 1; offline, just stop both
        // loading indicators so they don't keep spinning.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    page = 1;
                    loadData();
                } else {
                    xListView.loadFinish(getTime());
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
        // The first page is requested as soon as the views exist.
        loadData();
    }


    void loadData() {
        // The request is rebuilt on each call from the current page, so callers set page first (1
        // to restart, unchanged to fetch the next page).
        hm_RptPromotionQueryProducts = new HM_RptPromotionQueryProducts(getTOKEN(), page, pageSize);
        // The reply arrives asynchronously; the onEventMainThread handlers below decide how the
        // list changes.
        API_Statistics.rptPromotionQueryProducts(getActivity(), hm_RptPromotionQueryProducts);
    }


    @Click(R.id.ll_no_data)
    void clickNoData() {
        // Tapping the empty or error panel retries from the first page; offline the tap does
        // nothing.
        if (Utils_Net.isNetWorkAvailable(getContext())) {
            page = 1;
            loadData();
        }
    }

    @ItemClick(R.id.xListView)
    void ItemClick(BN_RptPromotionQueryProductsBodyProduct product) {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            Bundle bundle = new Bundle();
            // FG_ProductStatisticsCoupon reads this object back from the "product" argument key,
            // so the key must match there.
            bundle.putSerializable("product", product);
            // The product name becomes the title of the hosting screen.
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductStatisticsCoupon.class.getName(), product.getProductName(), bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item is identified later by its title, not by an id, so onOptionsItemSelected
        // compares against the same string resource.
        menu.add("search").setTitle(getString(R.string.search)).setIcon(R.drawable.navbar_icon_search_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().equals(getString(R.string.search))) {
            // Logs the search click before opening the search screen.
            Utils_Data.clickData(getActivity(),getString(R.string.e_statistics_search));
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchProductStatistics.class.getName(),
                    MApplication.getContext().getString(R.string.marketing_add));
            startActivity(it);
        }
        // Falls through to the base handler for every item, including search.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            // Resets paging; products is only cleared when a non-empty page-1 reply arrives, so
            // old rows stay visible until then.
            page = 1;
            loadData();
        } else {
            xListView.loadFinish(getTime());
            mRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onLoadMore() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            // page already holds the next page number, set when the previous page was added.
            loadData();
        } else {
            // Offline, the loading footer and the refresh spinner are stopped right away.
            xListView.loadFinish(getTime());
            mRefreshLayout.setRefreshing(false);
        }
    }

    private String getTime() {
        // Current time as a display string, used as the last-refreshed label whenever the list
        // finishes loading.
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }


    /**
     * Handles a network reply for the product query.
     */
    public void onEventMainThread(ET_ProductStatistics result) {
        if (result.taskId == ET_ProductStatistics.TASKID_PRODUCTSTATISTICS) {
            // Loading indicators stop first, whatever the outcome.
            xListView.loadFinish(getTime());
            mRefreshLayout.setRefreshing(false);
            bn_RptPromotionQueryPromotionsBody = (BN_RptPromotionQueryProductsBody) result.httpResponse;
            if (bn_RptPromotionQueryPromotionsBody != null) {
                if (bn_RptPromotionQueryPromotionsBody.apiStatus == 0) {
                    if (bn_RptPromotionQueryPromotionsBody.getProducts().size() > 0) {
                        // A page-1 reply replaces the list (after refresh or retry), so old rows
                        // and the no-more-data state are cleared.
                        if (page == 1) {
                            products.clear();
                            xListView.setNoMoreData(false);
                        }
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        // Example: when page 1 arrives page becomes 2, so the next onLoadMore
                        // requests page 2.
                        page += 1;
                        products.addAll(bn_RptPromotionQueryPromotionsBody.getProducts());
                        adapterProductStatistics.setDatas(products);
                        // Paging ends once everything the server reports is loaded: with 45 total
                        // records and 20 per page the counts go 20, 40, 45, and the third reply
                        // sets no more data.
                        if (products.size() == bn_RptPromotionQueryPromotionsBody.getTotalRecords()) {
                            xListView.setNoMoreData(true);
                        }
                    }
                }
            } else {
                // A null body shows the no-sales panel in place of the list.
                mRefreshLayout.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                iv_no_data.setImageResource(R.drawable.img_statistical);
                tv_no_data.setText(getText(R.string.product_no_sales));
            }
        }
    }


    /**
     * Handles a cached copy of the product query; it replaces the list instead of appending and
     * leaves page unchanged.
     */
    public void onEventMainThread(ET_ProductStatisticsDB result) {
        if (result.taskId == ET_ProductStatistics.TASKID_PRODUCTSTATISTICS) {
            xListView.loadFinish(getTime());
            mRefreshLayout.setRefreshing(false);
            bn_RptPromotionQueryPromotionsBody = (BN_RptPromotionQueryProductsBody) result.httpResponse;
            if (bn_RptPromotionQueryPromotionsBody != null) {
                if (bn_RptPromotionQueryPromotionsBody.apiStatus == 0) {
                    if (bn_RptPromotionQueryPromotionsBody.getProducts().size() > 0) {
                        products = bn_RptPromotionQueryPromotionsBody.getProducts();
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        adapterProductStatistics.setDatas(bn_RptPromotionQueryPromotionsBody.getProducts());
                        // Compares the adapter's row count with the total to decide whether
                        // load-more should stop.
                        if (adapterProductStatistics.getTs().size() == bn_RptPromotionQueryPromotionsBody.getTotalRecords()) {
                            xListView.setNoMoreData(true);
                        }
                    } else {
                        // An empty cached result shows the no-sales panel.
                        mRefreshLayout.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                        iv_no_data.setImageResource(R.drawable.img_statistical);
                        tv_no_data.setText(getText(R.string.product_no_sales));
                    }
                }
            } else {
                mRefreshLayout.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The refresh spinner is stopped for every error event, before the task id is checked.
     */
    public void onEventMainThread(ET_HttpError result) {
        mRefreshLayout.setRefreshing(false);
        if (result.taskId == ET_ProductStatistics.TASKID_PRODUCTSTATISTICS) {
            // A network failure shows the network panel only when the event's isUIGetDbData flag
            // is false.
            if (result.errorCode == ET_HttpError.ERROR_NETWORK && !result.isUIGetDbData) {
                mRefreshLayout.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                iv_no_data.setImageResource(R.drawable.img_network);
                tv_no_data.setText(getText(R.string.network_fail));
            } else if (result.errorCode == ET_HttpError.ERROR_SERVER) {
                mRefreshLayout.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                iv_no_data.setImageResource(R.drawable.img_network);
                tv_no_data.setText(getText(R.string.error));
            } else if (page == 1) {
                mRefreshLayout.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
                iv_no_data.setImageResource(R.drawable.img_statistical);
                tv_no_data.setText(getText(R.string.product_no_sales));
            }
        }

    }
}
