/*
 * Search screen for shopping goods that lists saved search keywords and runs a product search from
 * typed text, a tapped history entry or a code delivered by event. Pressing Enter filters the
 * typed text, saves it to history if new and calls searchProduct. The response arrives as an
 * ET_ShoppingGood or ET_HttpError event, and only events carrying this instance's queryContentTask
 * are handled. A single result opens the product detail page; any other count opens the result
 * list. readHistory reloads the history and switches between the list and the empty panel when the
 * screen resumes, the field is cleared or history is deleted.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.activity.home.searchNR.AD_Search;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_SearchProduct;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @Title: 搜索历史
 */
@EFragment(R.layout.fg_shopping_search)
public class FG_ShoppingSearch extends FG_MedicineBase implements View.OnKeyListener, TextWatcher {
    //搜索历史
    @ViewById(R.id.listview_search_history)
    ListView listview_search_history;

    @ViewById(R.id.search_et)
    ClearEditText searchEt;

    @ViewById(R.id.ll_search_history)
    LinearLayout ll_search_history;

    @ViewById(R.id.tv_clear_history)
    TextView tv_clear_history;

    @ViewById(R.id.ll_no_search_history)
    LinearLayout ll_no_search_history;


    private AD_Search adapterSearchHistory;

    private List<BN_SearchKeywordBodyKeyword> historySearchDatas = new ArrayList<>();

    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        // Turned on because the onEventMainThread methods below are how search responses and codes
        // reach this fragment.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        adapterSearchHistory = new AD_Search(getActivity());
        listview_search_history.setAdapter(adapterSearchHistory);
        searchEt.setOnKeyListener(this);
        searchEt.addTextChangedListener(this);

        // Must follow setAdapter, since readHistory pushes data into adapterSearchHistory.
        readHistory();
    }


    /**
     * Random per fragment instance, so the handlers below ignore responses to searches started
     * elsewhere.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();


    public void onEventMainThread(ET_ShoppingGood et) {
        if (et.taskId == queryContentTask) {
            BN_ShoppingGoodBody body = (BN_ShoppingGoodBody) et.httpResponse;
            Utils_Dialog.dismissProgressDialog();
            // Exactly one match skips the list and opens its detail page by product id; zero or
            // several matches both go to toSearchResult.
            if (body.getList().size() == 1) {
                Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(
                        getActivity(), FG_ShoppingGoodDetail.class.getName(),
                        getString(R.string.fg_product_detail),
                        FG_ShoppingGoodDetail.createBundle(body.getList().get(0).getProId()));
                startActivity(uploadInvoiceIntent);
            } else {
                toSearchResult(body);
            }
        }
    }

    public void onEventMainThread(ET_HttpError et_httpError) {
        if (et_httpError.taskId == queryContentTask) {
            ToastUtil.toast(getActivity(), et_httpError.errorDescription);
            // Dismissed here as well as on success, so the progress dialog opened in searchProduct
            // closes on both outcomes.
            Utils_Dialog.dismissProgressDialog();
        }
    }

    /**
     * Event carrying a code string; its handler fills the search field with the code and searches
     * by code only, with an empty keyword.
     */
    public static class ET_GetCode extends ET_SpecialLogic {
        public static int getCodeTask = UUID.randomUUID().hashCode();

        public ET_GetCode(int taskId, String codeStr) {
            this.taskId = taskId;
            this.codeStr = codeStr;
        }

        public String codeStr = "";
    }

    public void onEventMainThread(ET_GetCode event) {
        // setText with a non-empty code does not trigger readHistory, since onTextChanged reloads
        // only when the text becomes empty.
        searchEt.setText(event.codeStr);
        searchProduct("", event.codeStr);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Clearing the field brings the history panel back after onKey hid it for a search.
        if (charSequence.length() == 0) {
            readHistory();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 商品搜索
     */
    private void searchProduct(String keyWord, String code) {
        // At each call site here exactly one of keyWord and code is non-empty; the dialog stays up
        // until one of the two event handlers above runs.
        Utils_Dialog.showProgressDialog(getContext());
        HM_SearchProduct hm = new HM_SearchProduct(getTOKEN(), keyWord, code);
        ET_ShoppingGood api = new ET_ShoppingGood(queryContentTask, new BN_ShoppingGoodBody());
        API_ShoppingGood.searchProduct(getActivity(), hm, api);
    }

    @ItemClick(R.id.listview_search_history)
    public void onItemClick(int position) {
        // Relies on historySearchDatas holding the same list last given to the adapter in
        // readHistory, so positions line up.
        searchProduct(historySearchDatas.get(position).getKeyword(), "");
    }

    @Click({R.id.back_layout, R.id.iv_scan, R.id.tv_clear_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finishActivity();
                break;
            case R.id.iv_scan://扫描
                Intent i3 = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.iv_scan_code));
                // Tells the scan screen which screen opened it.
                i3.putExtra("from", "FG_ShoppingSearch");
                startActivity(i3);
                break;
            case R.id.tv_clear_history:
                // Deletes the history records stored under type "1", the same type
                // saveSearchHistory writes and readHistory reads, then reloads so the panels match
                // what is left.
                BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteSearchData(getActivity(), "1");
                adapterSearchHistory.notifyDataSetChanged();
                readHistory();
                break;
        }
    }

    /**
     * 保存搜索历史记录
     *
     * @param str 关键字
     */
    void saveSearchHistory(String str) {
        BN_SearchKeywordBodyKeyword data = new BN_SearchKeywordBodyKeyword(str, str, "1");

        // Checked first so a keyword searched twice is stored only once.
        boolean isSaved = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().isSaved(getActivity(), str);

        if (!isSaved) {
            BN_SearchKeywordBodyKeywordDaoInfc.getInstance().save(getActivity(), data);
        }

    }

    private void readHistory() {
        historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(getActivity(), "1");
        // Null and empty results both show the no-history panel; the adapter receives the query
        // result in both branches.
        if (historySearchDatas != null && historySearchDatas.size() > 0) {
            ll_search_history.setVisibility(View.VISIBLE);
            adapterSearchHistory.setDatas(historySearchDatas);
            listview_search_history.setVisibility(View.VISIBLE);
            ll_no_search_history.setVisibility(View.GONE);
        } else {
            ll_search_history.setVisibility(View.GONE);
            adapterSearchHistory.setDatas(historySearchDatas);
            ll_no_search_history.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes every character listed in the regex class, among them spaces and many ASCII and
     * full-width punctuation marks, then trims; for example "a b!" becomes "ab".
     */
    private static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ +_/-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Acts only on the key-down half of Enter, so one press starts one search rather than two.
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = searchEt.getText().toString();

            keyword = StringFilter(keyword);

            // Text made only of filtered characters ends up empty and starts no search.
            if (TextUtils.isEmpty(keyword)) {

            } else {
                ll_search_history.setVisibility(View.GONE);
                saveSearchHistory(keyword);
                searchProduct(keyword, "");
            }

        }
        // Returning false leaves the key event unconsumed, so the view's default Enter handling
        // still runs.
        return false;
    }

    private void toSearchResult(BN_ShoppingGoodBody goodBody) {
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SearchResult.class.getName(), FG_SearchResult.createBundle(goodBody));
        startActivity(it);
    }

    @Override
    public void onResume() {
        // Reloads history on every return to the screen, so keywords saved before a result page
        // opened are shown.
        readHistory();
        super.onResume();
    }
}
