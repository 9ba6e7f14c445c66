/*
 * Product search screen that shows search history while the box is empty and server results while
 * it holds text. Each edit cancels any pending request message and queues a new one 200 ms later,
 * which resets to page 1 and queries by keyword. Results arrive as EventBus events and are
 * accepted only when their taskId matches the latest request, so replies to older keywords are
 * dropped. Scrolling to the bottom loads the next page. Picking a product saves the keyword to
 * history, posts a BN_PurchasedGoodData with quantity 1 on the default EventBus and finishes the
 * activity.
 */
package com.android.medicine.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.activity.home.search.AD_RecentSearch;
import com.android.medicine.activity.home.search.AD_SearchProduct;
import com.android.medicine.api.home.API_Product;
import com.android.medicine.bean.coupon.BN_PurchasedGoodData;
import com.android.medicine.bean.coupon.ET_ProductSearch;
import com.android.medicine.bean.coupon.HM_SearchProduct;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwIdBody;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwIdBodyData;
import com.android.medicine.bean.searchNR.BN_GetSearchKeywordsBodyData;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 带"取消"搜索主页
 */
@EFragment(R.layout.fg_prodcut_search)
public class FG_ProductSearch extends FG_MedicineBase implements View.OnTouchListener, XListView.IXListViewListener {

    /**
     * Created on first use and reused afterwards.
     */
    private PopManuallyAdd mPopManuallyAdd;

    @ViewById(R.id.search_et)
    ClearEditText searchEt;

    @ViewById(R.id.back_btn)
    Button cancel_btn;

    @ViewById(R.id.sv_history)
    ScrollView sv_history;

    @ViewById(R.id.tv_lately_search)
    TextView tv_lately_search;

    @ViewById(R.id.lv_search_history)
    ListView lv_search_history;

    @ViewById(R.id.clear_history_layout)
    RelativeLayout clear_history_layout;

    @ViewById(R.id.no_history_record)
    RelativeLayout no_history_record;

    @ViewById(R.id.ll_product)
    LinearLayout ll_product;

    @ViewById(R.id.no_search_record)
    RelativeLayout no_search_record;

    @ViewById(R.id.lv_product)
    XListView lv_product;

    /**
     * 关键字
     */
    private String keyword = "";

    private AD_SearchProduct mProductAdapter;
    private AD_RecentSearch searchHistoryAdapter;

    /**
     * Holds all pages loaded so far for the current keyword; resetList clears it.
     */
    private List<BN_DrugQueryProductByKwIdBodyData> mProductList = new ArrayList<>();
    private List<BN_GetSearchKeywordsBodyData> mSearchHistoryList = new ArrayList<>();

    /**
     * Message code of the delayed search request.
     */
    private final int SEND_HTTP_DELAY = 0x100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Required so the onEventMainThread methods receive search results and errors.
        setNeedEventBus(true);
        hideActionBar();

        searchHistoryAdapter = new AD_RecentSearch(getActivity());
        mProductAdapter = new AD_SearchProduct(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops a queued search so the handler does not touch this fragment's views after they are
        // gone.
        mHandler.removeMessages(SEND_HTTP_DELAY);
    }

    @AfterViews
    void afterView() {
        lv_product.setAdapter(mProductAdapter);
        lv_search_history.setAdapter(searchHistoryAdapter);
        // 默认关键字为输入框内容
        keyword = searchEt.getText().toString().trim();

        // Touching either list hides the keyboard.
        lv_search_history.setOnTouchListener(this);

        // 关闭下拉刷新，开启上拉加载
        lv_product.setPullRefreshEnable(false);
        // Pull-to-refresh is off; reaching the bottom calls onLoadMore, which asks for the next
        // page.
        lv_product.setPullLoadEnable(true);
        lv_product.setAutoLoadEnable(true);
        lv_product.setOnTouchListener(this);
        lv_product.setXListViewListener(this);
        // 显示历史记录
        readHistory();
    }

    @Click({R.id.tv_cancel, R.id.fl_try_manual, R.id.scanner, R.id.clear_history_layout})
    void click(View v) {
        switch (v.getId()) {
            //取消
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            //扫码
            case R.id.scanner:
                Bundle bundle = new Bundle();
                // Tells FG_Scan which screen opened it.
                bundle.putString("from", "FG_ImDrugSearch");
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.fg_scan_title), bundle);
                startActivity(it);
                break;
            //手输
            case R.id.fl_try_manual:
                showPopManuallyAdd();
                break;
            case R.id.clear_history_layout:
                // 清空搜索历史
                BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().delete(getActivity(), 10);
                searchHistoryAdapter.setDatas(mSearchHistoryList);
                searchHistoryAdapter.notifyDataSetChanged();
                // 显示历史记录
                readHistory();
                break;
            default:
                break;
        }
    }

    /**
     * 输入框输入变化监听
     */
    @TextChange(R.id.search_et)
    void textChange(CharSequence s) {
        // Stored untrimmed, unlike the initial value set in afterView.
        keyword = s.toString();
        if (TextUtils.isEmpty(keyword)) {
            mHandler.removeMessages(SEND_HTTP_DELAY);
            // A new random taskId makes any reply still in flight fail the match in
            // onEventMainThread, so it cannot overwrite the history view.
            taskId = UUID.randomUUID().hashCode();
            lv_product.loadFinish();
            readHistory();
        } else {
            showProductList();
            // 延迟一段时间执行请求
            mHandler.removeMessages(SEND_HTTP_DELAY);
            // Debounce: typing "abc" with under 200 ms between keys cancels the first two messages
            // and sends one request for "abc".
            mHandler.sendEmptyMessageDelayed(SEND_HTTP_DELAY, 200);
        }
    }

    private void saveSearchKey() {
        // The same keyword always yields the same id, e.g. "a" has hashCode 97, giving "61".
        // Deleting by id before saving keeps a single record per keyword.
        String id = Integer.toHexString(keyword.hashCode());
        BN_GetSearchKeywordsBodyData keywordData = new BN_GetSearchKeywordsBodyData(id, keyword, 10);
        BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().deleteById(getActivity(), id);
        BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().save(getActivity(), keywordData);
    }

    /**
     * 历史搜索的点击
     */
    @ItemClick(R.id.lv_search_history)
    public void historyItemClick(int position) {
        BN_GetSearchKeywordsBodyData history = mSearchHistoryList.get(position);
        // Setting the text fires textChange, which runs the search for this keyword.
        searchEt.setText(history.getGswCname());
    }

    /**
     * 产品选择
     */
    @ItemClick(R.id.lv_product)
    public void productItemClick(BN_DrugQueryProductByKwIdBodyData product) {
        // A keyword enters history only when a product is picked from its results.
        saveSearchKey();

        BN_PurchasedGoodData data = new BN_PurchasedGoodData();
        data.setId(product.getProId());
        data.setName(product.getProName());
        data.setSpec(product.getSpec());
        data.setImgUrl(product.getImgUrl());
        data.setQuantity(1);
        // The chosen product reaches its receiver through EventBus; this screen then closes.
        EventBus.getDefault().post(data);

        getActivity().finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard, and returning false lets the list still handle the touch.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        return false;
    }

    /**
     * 当前请求的任务id
     */
    int taskId = UUID.randomUUID().hashCode();
    /**
     * 当前页码
     */
    int currPage = 1;
    /**
     * Page size sent with each request.
     */
    int pageSize = 20;

    private void sendHttpTask(boolean showProgress) {
        // Without a network, no request is sent and no event follows.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {

            if (!isSearching) {
                // A fresh taskId for each request, so only the newest reply is accepted.
                taskId = UUID.randomUUID().hashCode();
                HM_SearchProduct hm = new HM_SearchProduct(keyword, getTOKEN(), currPage, pageSize, "", "");
                API_Product.queryProductByKeyword(getActivity(), hm, taskId);
            }
        }
    }

    private void readHistory() {
        // 获取保存的搜索词
        mSearchHistoryList = BN_GetSearchKeywordsBodyDataDaoInfc.getInstance().queryKeywordsByType(getActivity(), 10, 5);
        // A null or empty result shows the no-history view.
        if (mSearchHistoryList != null && mSearchHistoryList.size() > 0) {
            searchHistoryAdapter.setDatas(mSearchHistoryList);
            searchHistoryAdapter.notifyDataSetChanged();

            showSearchHistoryList();
        } else {
            showNoSearchHistoryList();
        }
    }

    /**
     * 搜索历史列表显示
     */
    private void showSearchHistoryList() {
        ll_product.setVisibility(View.GONE);
        sv_history.setVisibility(View.VISIBLE);
        no_history_record.setVisibility(View.GONE);
        tv_lately_search.setVisibility(View.VISIBLE);
        lv_search_history.setVisibility(View.VISIBLE);
        clear_history_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 无搜索历史列表显示
     */
    private void showNoSearchHistoryList() {
        ll_product.setVisibility(View.GONE);
        sv_history.setVisibility(View.VISIBLE);
        tv_lately_search.setVisibility(View.GONE);
        lv_search_history.setVisibility(View.GONE);
        clear_history_layout.setVisibility(View.GONE);
        no_history_record.setVisibility(View.VISIBLE);

    }

    /**
     * 搜索结果列表显示
     */
    private void showProductList() {
        sv_history.setVisibility(View.GONE);
        ll_product.setVisibility(View.VISIBLE);
        no_search_record.setVisibility(View.GONE);
        lv_product.setVisibility(View.VISIBLE);
    }

    /**
     * 没有搜索结果列表显示
     */
    private void showNoProductList() {
        sv_history.setVisibility(View.GONE);
        ll_product.setVisibility(View.VISIBLE);
        no_search_record.setVisibility(View.VISIBLE);
        lv_product.setVisibility(View.GONE);
    }

    boolean isSearching = false;

    /**
     * http 请求搜索结果返回
     */
    public void onEventMainThread(ET_ProductSearch response) {
        // Replies whose taskId is not the latest are ignored.
        if (response.taskId == taskId) {
            isSearching = false;
            lv_product.loadFinish();
            Utils_Dialog.dismissProgressDialog();
            BN_DrugQueryProductByKwIdBody body = (BN_DrugQueryProductByKwIdBody) response.httpResponse;
            // A non-empty page is appended and currPage advances, so the next load asks for the
            // following page.
            if (body.getList().size() > 0) {
                mProductList.addAll(body.getList());
                mProductAdapter.setDatas(mProductList);

                showProductList();

                currPage++;

            } else {
                // 没有搜索结果
                if (currPage == 1) {
                    showNoProductList();
                } else {
                    lv_product.setNoMoreData(true);
                }
            }
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        // Only the searching flag is cleared; the list and views stay as they are.
        if (error.taskId == taskId) {
            isSearching = false;
        }
    }

    /**
     * 手工添加弹出
     */
    private void showPopManuallyAdd() {
        if (mPopManuallyAdd == null) {
            mPopManuallyAdd = new PopManuallyAdd(getActivity(), true);
        }

        if (!mPopManuallyAdd.isShowing()) {
            mPopManuallyAdd.show();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_HTTP_DELAY:
                    // 先清空列表
                    resetList();
                    sendHttpTask(true);

                    break;
                default:
                    break;
            }
        }
    };

    private void resetList() {
        currPage = 1;
        mProductList.clear();
        mProductAdapter.setDatas(mProductList);
        // Re-enables loading more, which an earlier keyword may have turned off.
        lv_product.setNoMoreData(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        sendHttpTask(false);
    }
}
