/*
 * A keyword and barcode search screen for promotion products that shows local search history while
 * the box is empty and paged server results otherwise. Each non-empty text change resets to page 1
 * and sends a request, and the response arrives as an EventBus event in onEventMainThread. There,
 * pendingSearches drops every keyword-search answer but the latest, and handleData merges pages
 * into the adapter and advances currPage. Load-more from the XListView requests the next page.
 * Tapping a result either hands it back to the instant-messaging page or opens an H5 detail page
 * and saves the keyword to history.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBarCodeBody;
import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBody;
import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBodyList;
import com.android.medicine.bean.statistics.ET_SearchPromotionProductStat;
import com.android.medicine.bean.statistics.HM_SearchPromotionBranchProduct;
import com.android.medicine.db.salesProductHistory.BN_SalesProductHistory;
import com.android.medicine.db.salesProductHistory.BN_SalesProductHistoryDaoInfc;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_search_sales_product_list)
public class FG_SearchSalesProductList extends FG_MedicineBase implements XListView.IXListViewListener, android.view.View.OnTouchListener {
    /**
     * Argument key; when the bundle sets it to true, tapping a result returns the product to the
     * caller instead of opening its detail page.
     */
    public static final String FROM_IM = "fromImPage";//标识从即时通讯界面进入
    //搜索主界面
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.clear_history_layout)
    RelativeLayout clearHistoryRl;

    @ViewById(R.id.iv_scanner)
    ImageView iv_scanner;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.record_listview)
    ListView recordListView;
    @ViewById(R.id.search_listview)
    XListView searchListView;
    @ViewById(R.id.learn_more)
    Button learnMoreBtn;
    @ViewById(R.id.no_data_Ll)
    LinearLayout noDataLl;
    @ViewById(R.id.record_Ll)
    LinearLayout recordLl;
    @ViewById(R.id.no_search_data_rl)
    RelativeLayout noSearchDataRl;

    @ViewById(R.id.layout_abnormal_network)
    LinearLayout layout_abnormal_network;
    @ViewById(R.id.layout_abnormal_error)
    LinearLayout layout_abnormal_error;
    long lastClick;

    // http请求参数
    private int currPage = 1;
    /**
     * Sent with currPage in every search; currPage is the next page to request, reset to 1 by
     * resetList and advanced only by handleData after a non-empty page.
     */
    private int pageSize = 20;

    /**
     * Trimmed text of the search box; empty means the screen is in history mode, and both
     * load-more and the response handler check it.
     */
    private String keyword = "";

    // Keyword searches sent and not yet answered. Only the answer to the latest one is used.
    private int pendingSearches = 0;

    /**
     * Replaced as a whole by each readHistory call.
     */
    private List<BN_SalesProductHistory> recordDatas = new ArrayList<>();
    private AD_SalesProdcutHistoryRecords qaRecordsAdapter;
    private AD_SearchSalesProduct productAdapter;
    /**
     * Rebuilt on every searchHttp call from the current keyword, group id and currPage.
     */
    HM_SearchPromotionBranchProduct hmSearchPromotionProductStat;
    boolean fromIMPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Keeps the keyboard up for the search box and pans the window rather than resizing it.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Needed so the onEventMainThread handlers below receive search responses and HTTP errors.
        setNeedEventBus(true);
        hideActionBar();
    }

    @AfterViews
    void afterView() {
        // Without arguments fromIMPage keeps its default false.
        if (this.getArguments() != null) {
            fromIMPage = this.getArguments().getBoolean(FROM_IM, false);
        }

        // initData creates the adapters first, because readHistory, which the text watcher can
        // call, writes into qaRecordsAdapter.
        initData();
        initUI();

    }

    /**
     * TODO 初始化参数
     */
    private void initData() {
        initXlistview();
        qaRecordsAdapter = new AD_SalesProdcutHistoryRecords(getActivity());
        productAdapter = new AD_SearchSalesProduct(getActivity());
        recordListView.setAdapter(qaRecordsAdapter);
        searchListView.setAdapter(productAdapter);
        // On open the screen shows either saved keywords or the empty-history panel.
        readHistory();
    }

    public void initXlistview() {
        // Only load-more paging is used; onRefresh is therefore empty, and the touch listener
        // hides the keyboard when the results are touched.
        searchListView.setPullRefreshEnable(false);
        searchListView.setPullLoadEnable(true);
        searchListView.setAutoLoadEnable(true);
        searchListView.setXListViewListener(this);
        searchListView.setNoMoreData(false);
        searchListView.setOnTouchListener(this);
    }

    /**
     * //TODO 初始化UI
     */
    private void initUI() {
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke runs this. For example, typing "a" then "ab" sends two page-1
                // requests, and deleting back to "" switches to history without sending one.
                keyword = s.toString().trim();
                if (keyword.equals("")) {
                    readHistory();
                } else if (!TextUtils.isEmpty(keyword)) {
                    resetList();
                    searchHttp();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Click(R.id.layout_abnormal_network)
    public void ll_abnormal_network_click() {
        // Retry from the network-error panel only once a network is available; the current keyword
        // and currPage are resent as they are.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            searchHttp();
        }
    }


    @Click(R.id.layout_abnormal_error)
    public void ll_abnormal_error_click() {

        // Retry from the request-failed panel, resending the current keyword and page.
        searchHttp();


    }

    /**
     * TODO 重置列表
     */
    private void resetList() {
        // With currPage at 1, the next response clears the adapter in handleData instead of
        // appending to it.
        currPage = 1;
        searchListView.resetXListView();
    }

    public void searchHttp() {
        // Counted before sending so isStaleSearchResponse can tell whether newer keyword searches
        // are still outstanding.
        pendingSearches++;
        hmSearchPromotionProductStat = new HM_SearchPromotionBranchProduct(keyword, getGroupId(), currPage, pageSize);
        API_Statistics.searchPromotionProductStat(getActivity(), hmSearchPromotionProductStat);
    }

    /**
     * Called once per keyword-search response or error. Example: three quick keystrokes raise the
     * count to 3; the first two answers bring it to 2 and 1 and are dropped, and the third brings
     * it to 0 and is shown. The count never goes below zero.
     */
    private boolean isStaleSearchResponse() {
        if (pendingSearches > 0) {
            pendingSearches--;
        }
        return pendingSearches > 0;
    }

    /**
     * TODO 读取历史记录
     */
    private void readHistory() {
        // History is re-read from the local store each time rather than kept in memory.
        recordDatas = BN_SalesProductHistoryDaoInfc.getInstance()
                .queryKeywords(getActivity());
        DebugLog.d("recordDatas.size() = " + recordDatas.size());
        // With saved keywords the history list is shown; otherwise the empty-history panel is
        // shown.
        if (recordDatas != null && recordDatas.size() > 0) {
            qaRecordsAdapter.setDatas(recordDatas);
            qaRecordsAdapter.notifyDataSetChanged();
            showRecordLl();
        } else {
            showNoDataLl();
        }
    }

    /**
     * 处理搜索
     */
    private void handlerSearch() {

        keyword = searchEt.getText().toString().trim();
        searchListView.setOnTouchListener(this);
        if (!TextUtils.isEmpty(keyword)) {
            searchListView.setVisibility(View.VISIBLE);
            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                resetList();
                searchHttp();
            }
        } else {
            readHistory();
        }
    }


    /**
     * TODO 搜索记录
     */
    @ItemClick(R.id.record_listview)
    void itemClick(BN_SalesProductHistory record) {
        // Setting the text fires the text watcher, which starts a page-1 search for this keyword,
        // so no explicit search call is needed.
        searchEt.setText(record.getKwName());
    }


    /**
     * TODO 跳转到d详情界面
     */
    @ItemClick(R.id.search_listview)
    void itemClick(BN_SearchPromotionBranchProductBodyList data) {
        // The selection is stored in the static field before the string event is posted, so a
        // receiver of the event can read it from there; the screen then closes.
        if (fromIMPage) {
            Utils_Constant.salesProductSearchListData = data;
            EventBus.getDefault().post("im_coupon_product_search_result");
            getActivity().finish();
        } else {

            // Opens the H5 product page with the product id, promotion id and token, then records
            // the box's current keyword as a history entry.
            H5_PageForward.h5ForwardToProductPage(getActivity(), FinalData.BASE_URL_SHARE_NEW + "app/html/v2.2.0/sDrugDetail.html", getString(R.string.product_detail), data.getProId(), data.getPromotionId(), getTOKEN(), true);
            keyword = searchEt.getText().toString().trim();
            // 添加History
            BN_SalesProductHistory history2 = new BN_SalesProductHistory();
            history2.setKwName(keyword);
            BN_SalesProductHistoryDaoInfc.getInstance().insert(getActivity(),
                    history2);
        }

    }

    /**
     * TODO 显示搜索列表
     */
    private void showSearchListView() {
        // Each of the four show helpers makes exactly one of the six panels visible and hides the
        // other five.
        searchListView.setVisibility(View.VISIBLE);
        noSearchDataRl.setVisibility(View.GONE);
        recordLl.setVisibility(View.GONE);
        noDataLl.setVisibility(View.GONE);
        layout_abnormal_network.setVisibility(View.GONE);
        layout_abnormal_error.setVisibility(View.GONE);
    }

    /**
     * TODO 显示搜索无结果的提示
     */
    private void showNoSearchDataRl() {
        searchListView.setVisibility(View.GONE);
        noSearchDataRl.setVisibility(View.VISIBLE);
        recordLl.setVisibility(View.GONE);
        noDataLl.setVisibility(View.GONE);
        layout_abnormal_network.setVisibility(View.GONE);
        layout_abnormal_error.setVisibility(View.GONE);
    }

    /**
     * TODO 显示搜索记录
     */
    private void showRecordLl() {
        searchListView.setVisibility(View.GONE);
        noSearchDataRl.setVisibility(View.GONE);
        recordLl.setVisibility(View.VISIBLE);
        noDataLl.setVisibility(View.GONE);
        layout_abnormal_network.setVisibility(View.GONE);
        layout_abnormal_error.setVisibility(View.GONE);
    }


    /**
     * TODO 显示没有数据
     */
    private void showNoDataLl() {
        searchListView.setVisibility(View.GONE);
        noSearchDataRl.setVisibility(View.GONE);
        recordLl.setVisibility(View.GONE);
        noDataLl.setVisibility(View.VISIBLE);
        layout_abnormal_network.setVisibility(View.GONE);
        layout_abnormal_error.setVisibility(View.GONE);
    }

    public void onEventMainThread(ET_SearchPromotionProductStat response) {

        // Only keyword searches pass through the staleness check; barcode responses are not
        // counted in pendingSearches.
        if (response.taskId == ET_SearchPromotionProductStat.searchPromotionProductStatBodyId) {
            if (isStaleSearchResponse()) {
                return;
            }

            // If the box was emptied while the request was in flight, history is shown instead of
            // results, provided the device is connected.
            if (TextUtils.isEmpty(keyword)
                    && Utils_Net.isConnected(getActivity())) {
                readHistory();
            } else {
                BN_SearchPromotionBranchProductBody productBody = (BN_SearchPromotionBranchProductBody) response.httpResponse;

                // Status 0 carries results and 1 means no data. Any other status shows the server
                // message in a toast.
                if (productBody.getApiStatus() == 0) {// 成功
                    List<BN_SearchPromotionBranchProductBodyList> list = productBody.getList();
                    handleData(list);

                } else if (productBody.getApiStatus() == 1) {// 无数据
                    // An empty first page means no matches; an empty later page only marks the end
                    // of the list.
                    if (currPage == 1) {// 第一页无数据
                        showNoSearchDataRl();
                    } else {// 不是第一页
                        searchListView.setNoMoreData(true);
                    }
                } else {
                    ToastUtil.toast(getActivity(), productBody.getApiMessage());
                }
            }

        } else if (response.taskId == ET_SearchPromotionProductStat.searchPromotionBranchbarCodeProductId) {

            // Barcode results are not paged here, so no data always shows the no-results panel.
            BN_SearchPromotionBranchProductBarCodeBody productBody = (BN_SearchPromotionBranchProductBarCodeBody) response.httpResponse;

            if (productBody.getApiStatus() == 0) {// 成功
                List<BN_SearchPromotionBranchProductBodyList> list = productBody.getList();
                handleData(list);

            } else if (productBody.getApiStatus() == 1) {// 无数据
                showNoSearchDataRl();
            } else {
                ToastUtil.toast(getActivity(), productBody.getApiMessage());
            }


        }

    }

    /**
     * 处理返回的商品数据
     */
    public void handleData(List<BN_SearchPromotionBranchProductBodyList> list) {
        // Page 1 replaces earlier results. The new page is then prefixed with the items already
        // shown, so the adapter gets the full list. Example: 20 items on page 1 give 20 shown and
        // currPage 2; 20 more give 40 shown and currPage 3.
        if (currPage == 1) {
            productAdapter.getTs().clear();
        }
        if (list.size() > 0) {
            list.addAll(0, productAdapter.getTs());
            productAdapter.setDatas(list);

            if (currPage == 1) {// 第一页
                searchListView.setSelection(0);
            }
            currPage++;
            showSearchListView();
        } else {// 没有查询到商品
            // An empty response leaves currPage unchanged, so the same page would be requested
            // again.
            if (currPage == 1) {// 第一页无数据
                showNoSearchDataRl();
            } else if (list.size() == 0) {// 没有更多数据
                searchListView.setNoMoreData(true);
            }
        }
        // Ends the load-more indicator in every branch.
        searchListView.loadFinish();
    }


    public void onEventMainThread(ET_HttpError etHttpError) {
        // Drops errors from superseded keyword searches after counting them down.
        if (etHttpError.taskId == ET_SearchPromotionProductStat.searchPromotionProductStatBodyId
                && isStaleSearchResponse()) {
            return;
        }
        if (etHttpError.taskId == ET_SearchPromotionProductStat.searchPromotionProductStatBodyId
                || etHttpError.taskId == ET_SearchPromotionProductStat.searchPromotionBranchbarCodeProductId) {

            // The codes are stored as string resources and parsed to int for comparison. On page 1
            // the matching error panel replaces the content, and tapping it retries; on later
            // pages only a toast is shown.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {// 网络异常
                if (currPage == 1) {// 第一页无数据
                    searchListView.setVisibility(View.GONE);
                    noSearchDataRl.setVisibility(View.GONE);
                    recordLl.setVisibility(View.GONE);
                    noDataLl.setVisibility(View.GONE);
                    layout_abnormal_network.setVisibility(View.VISIBLE);
                    layout_abnormal_error.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {// 请求失败
                if (currPage == 1) {// 第一页无数据
                    searchListView.setVisibility(View.GONE);
                    noSearchDataRl.setVisibility(View.GONE);
                    recordLl.setVisibility(View.GONE);
                    noDataLl.setVisibility(View.GONE);
                    layout_abnormal_network.setVisibility(View.GONE);
                    layout_abnormal_error.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.toast(getActivity(), R.string.error);
                }
            }

        }
        // This part runs for every ET_HttpError this fragment receives, whatever its task id.
        searchListView.loadFinish();
        // Error code 1 is handled like API status 1: no results on page 1 or a barcode search,
        // otherwise end of list. Any other code toasts its description.
        if (etHttpError.errorCode == 1) {
            if (etHttpError.taskId == ET_SearchPromotionProductStat.searchPromotionBranchbarCodeProductId) {
                showNoSearchDataRl();
            } else if (etHttpError.taskId == ET_SearchPromotionProductStat.searchPromotionProductStatBodyId) {
                if (currPage == 1) {// 第一页无数据
                    showNoSearchDataRl();
                } else {// 不是第一页
                    searchListView.setNoMoreData(true);
                }

            }
        } else {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    @Click(value = {R.id.cancel_btn, R.id.iv_scanner, R.id.clear_history_layout})
    void click(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:// 取消
                getActivity().finish();
                break;
            case R.id.iv_scanner:
                // Clearing the box first returns the screen to history through the text watcher
                // before the scanner opens.
                if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    searchEt.setText("");
                }
                //搜索二维码查询结果
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), "扫描商品");
                // Marks the scanner as opened from the sales-product search.
                intent.putExtra("from", "sales_product");
                startActivity(intent);
                break;
            case R.id.clear_history_layout:// 清除记录
                // After deleting all entries, readHistory re-queries the store so the view matches
                // it.
                BN_SalesProductHistoryDaoInfc.getInstance().deleteAll(
                        getActivity());
                readHistory();
                break;
        }
    }

    /**
     * Pull-to-refresh is disabled in initXlistview, so this is never needed.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * 加载更多数据
     */
    private void loadData() {
        // Without a network nothing is requested. No resetList here, so the request uses the
        // currPage that handleData already advanced and results append.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            if (keyword.equals("")) {
                readHistory();
            } else if (!TextUtils.isEmpty(keyword)) {
                searchHttp();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the keyboard on any touch of the result list; returning false lets the list still
        // scroll and handle clicks.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }
}
