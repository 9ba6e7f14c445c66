/*
 * Lets the user type a keyword for marketing activities, keeps a local history of past keywords,
 * and opens FG_WeiShangActResult for the chosen keyword. The search icon and the Enter key both
 * strip symbols from the typed text; if anything remains, they save the keyword to history and
 * open the results. History entries are stored and queried under the tag "2". The shown list is
 * reloaded in afterViews, in onResume and after the history is cleared. Tapping a history entry
 * fills the box and searches again without saving.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.searchNR.AD_Search;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.widget.ClearEditText;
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
 * 营销活动搜索----搜索历史
 */
@EFragment(R.layout.fg_weishang_act_search)
public class FG_WeiShangActSearch extends FG_MedicineBase implements View.OnKeyListener {
    @ViewById(R.id.search_et)
    ClearEditText searchEt;
    @ViewById(R.id.cancel_btn)
    Button cancelBtn;
    @ViewById(R.id.listview_search_history)
    ListView listview_search_history;
    @ViewById(R.id.search_iv)
    ImageView searchIv;
    @ViewById(R.id.tv_clear_history)
    TextView tv_clear_history;
    @ViewById(R.id.ll_no_search_history)
    LinearLayout ll_no_search_history;
    @ViewById(R.id.ll_search_history)
    LinearLayout ll_search_history;

    private AD_Search adapterSearchHistory;// 历史搜索记录适配器
    private String keyWord;
    // 历史搜索
    private List<BN_SearchKeywordBodyKeyword> historySearchDatas = new ArrayList<BN_SearchKeywordBodyKeyword>();
    public int queryContentTask = UUID.randomUUID().hashCode();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void afterViews() {
        adapterSearchHistory = new AD_Search(getActivity());
        listview_search_history.setAdapter(adapterSearchHistory);

        // Enter presses in the search box are handled in onKey.
        searchEt.setOnKeyListener(this);

        readHistory();
    }

    @Override
    public void onResume() {
        // Reloads so that a keyword saved just before opening the results screen shows up on
        // return.
        readHistory();
        super.onResume();
    }

    @Click({R.id.search_iv, R.id.cancel_btn, R.id.tv_clear_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                finishActivity();
                break;
            case R.id.tv_clear_history:
                // Removes stored keywords tagged "2", the same tag used when saving and querying,
                // and then reloads the shown list.
                BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteSearchData(getActivity(), "2");
                adapterSearchHistory.notifyDataSetChanged();
                readHistory();
                break;
            case R.id.search_iv:
                keyWord = searchEt.getText().toString();
                // Symbols are removed first, so input made only of symbols and spaces becomes
                // empty and starts no search.
                keyWord = StringFilter(keyWord);
                if (!TextUtils.isEmpty(keyWord)) {
                    ll_search_history.setVisibility(View.GONE);
                    saveSearchHistory(keyWord);
                    toSearchResult(keyWord);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 保存搜索历史记录
     */
    void saveSearchHistory(String keyword) {
        // The keyword fills both text fields and is tagged "2"; it is stored only when isSaved
        // reports it absent, which keeps duplicates out of the history.
        BN_SearchKeywordBodyKeyword searchKeyword = new BN_SearchKeywordBodyKeyword(keyword, keyword, "2");
        boolean isSaved = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().isSaved(getActivity(), keyword);
        if (!isSaved) {
            BN_SearchKeywordBodyKeywordDaoInfc.getInstance().save(getActivity(), searchKeyword);//保存
        }

    }

    /**
     * 显示历史搜索记录
     */
    private void readHistory() {
        // The query result may be null; a null or empty result shows the no-history panel and
        // hides the history list.
        historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(getActivity(), "2");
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
     * 过滤关键字中的特殊字符
     */
    private static String StringFilter(String str)
            throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ +_/-]";
        // Every character matched by the class, including the space, underscore and hyphen, is
        // deleted, and trim then strips whitespace at the ends; for example, "ab c!" becomes
        // "abc".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acts only on the key-down of Enter, so one press starts one search and not two.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            keyWord = searchEt.getText().toString();
            keyWord = StringFilter(keyWord);
            if (!TextUtils.isEmpty(keyWord)) {
                ll_search_history.setVisibility(View.GONE);
                saveSearchHistory(keyWord);
                toSearchResult(keyWord);
            }
        }
        // Returning false lets the edit text go on handling the key as usual.
        return false;
    }

    @ItemClick(R.id.listview_search_history)
    public void onItemClick(int position) {
        // Reads from historySearchDatas, the list last loaded by readHistory, so the position
        // matches the adapter's data.
        searchEt.setText(historySearchDatas.get(position).getKeyword());
        toSearchResult(historySearchDatas.get(position).getKeyword());
    }

    // 跳转到列表页
    private void toSearchResult(String keyWord){
        // Opens the results in a new activity, with this screen still underneath.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                FG_WeiShangActResult.class.getName(),
                FG_WeiShangActResult.createBundle(keyWord));
        startActivity(it);
    }

}
