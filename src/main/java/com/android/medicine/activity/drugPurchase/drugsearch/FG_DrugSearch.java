/*
 * Drug search screen where one text field drives two lists: stored search history when the
 * filtered text is empty, and server keyword suggestions otherwise. Typing sends a suggestion
 * request whose answer comes back as an ET_Search event and refills the suggestion adapter, while
 * deleting a history row comes back as an ET_PurchaseHome event. Picking a suggestion, picking a
 * history entry, tapping the search button or pressing Enter each opens FG_DrugList with the
 * keyword. When the screen was opened from "DRUG_FACTORYHOME", the factory info is forwarded as
 * well. Keywords are kept in the local search-keyword store under the "4" tag, without duplicates.
 */
package com.android.medicine.activity.drugPurchase.drugsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drugClassfy.ET_Search;
import com.android.medicine.bean.drugPurchase.drugList.BN_FactoryInfo;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.ET_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drug_search.BN_IndexSearchAssociateBody;
import com.android.medicine.bean.drugPurchase.drug_search.BN_IndexSearchAssociateBodyList;
import com.android.medicine.bean.drugPurchase.drug_search.HM_SearchAssociate;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.utils.Utils_String;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_drug_search)
public class FG_DrugSearch extends FG_MedicineBase implements View.OnKeyListener {
    @ViewById
    LinearLayout back_layout;
    @ViewById    TextView chat_title;
    @ViewById    ClearEditText search_txt;
    @ViewById    TextView tv_search;
    @ViewById    RelativeLayout rl_search;
    @ViewById
    LinearLayout search_top_ll;
    @ViewById    ImageView iv_scanner;
    @ViewById    FrameLayout titleRl;
    @ViewById    ListView lv_associative;
    @ViewById    ListView lv_history;
    private AD_Associative_Search associativeSearchAdapter;
    private AD_History_Search ad_history_search;
    private BN_IndexSearchAssociateBody indexSearchAssociateBody;
    private List<BN_SearchKeywordBodyKeyword> historySearchDatas = new ArrayList<BN_SearchKeywordBodyKeyword>();
    private String keyword;
    /**
     * Set by itemHistory just before it writes the chosen keyword into the field, so the
     * textChange that setText fires skips the suggestion request; onResume clears it.
     */
    private boolean isClickHistoryItem;
    private Bundle b;
    /**
     * Caller tag from the arguments; only "DRUG_FACTORYHOME" changes behaviour, by adding
     * bn_factoryInfo to every screen this one opens.
     */
    private String from;
    private BN_FactoryInfo bn_factoryInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two onEventMainThread handlers below are how suggestion results and history
        // deletions reach this fragment, so event delivery is switched on during creation.
        setNeedEventBus(true);
        b = getArguments();
        if (b != null) {
            from = b.getString("from");
            bn_factoryInfo = (BN_FactoryInfo) b.get("factoryInfo");
        }
    }

    @AfterViews
    public void afterViews() {
        associativeSearchAdapter = new AD_Associative_Search(getActivity());
        lv_associative.setAdapter(associativeSearchAdapter);

        ad_history_search = new AD_History_Search(getActivity());
        lv_history.setAdapter(ad_history_search);
        search_txt.setOnKeyListener(this);

        // Shows stored keywords right away, as the field starts empty.
        readHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the drug list re-enables suggestion requests for whatever is typed next.
        isClickHistoryItem = false;
    }

    @Click(R.id.iv_scanner)
    void toScan() {
        Bundle b =new Bundle();
        b.putString("from","drugPurchaseSearch");
        // Only a factory-home origin forwards the factory info to the scanner.
        if ("DRUG_FACTORYHOME".equals(from)){
            b.putSerializable("factoryInfo",bn_factoryInfo);
        }
        Intent it_verify_coupon = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.scan_check),b);
        startActivity(it_verify_coupon);
    }

    @TextChange(R.id.search_txt)
    void textChange(CharSequence s) {
        keyword = s.toString();
        // Both the mode choice and the request use the filtered text, so the branch taken depends
        // on what StringFilter leaves, not on the raw input.
        keyword = Utils_String.StringFilter(keyword);
        if (TextUtils.isEmpty(keyword)) {
            lv_history.setVisibility(View.VISIBLE);
            lv_associative.setVisibility(View.GONE);
            readHistory();
        } else if (!isClickHistoryItem) {
            lv_history.setVisibility(View.GONE);
            lv_associative.setVisibility(View.VISIBLE);
            if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                API_PurchaseHome.searchAssociate(new HM_SearchAssociate(keyword), getActivity());
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ET_PurchaseHome et) {
        // Posted by a history row's delete button. The keyword is removed from the store under the
        // "4" tag and from the in-memory list, and the adapter is then given the shortened list.
        if (et.taskId == ET_PurchaseHome.TASKID_DELETE_HISTORY) {
            BN_SearchKeywordBodyKeyword bn = et.bnSearchKeywordBodyKeyword;
            BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteSearchDataById(getActivity(), bn.getKeyword(), "4");
            historySearchDatas.remove(bn);
            ad_history_search.setDatas(historySearchDatas);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ET_Search result) {
        if (result.taskId == ET_Search.TASKID_SEARCHASSOCIATE) {
            // The reply replaces the suggestion rows completely, so an empty list leaves the
            // suggestion list empty.
            indexSearchAssociateBody = (BN_IndexSearchAssociateBody) result.httpResponse;
            lv_associative.setVisibility(View.VISIBLE);
            List<BN_IndexSearchAssociateBodyList> list = indexSearchAssociateBody.getList();

            List<BN_IndexSearchAssociateBodyList> showList = new ArrayList<BN_IndexSearchAssociateBodyList>();
            if (list.size()>0){
                for (int i = 0; i < list.size(); i++) {
                    // Each row is copied with only its text and highlight ranges, and
                    // setShowSearchTitle(false) is set on every copy.
                    BN_IndexSearchAssociateBodyList showBody = new BN_IndexSearchAssociateBodyList();
                    showBody.setContent(list.get(i).getContent());
                    showBody.setHighlightPositionList(list.get(i).getHighlightPositionList());
                    showBody.setShowSearchTitle(false);
                    showList.add(showBody);
                }
            }

            associativeSearchAdapter.getTs().clear();
            associativeSearchAdapter.getTs().addAll(showList);
            associativeSearchAdapter.notifyDataSetChanged();
        }
    }

    @ItemClick(R.id.lv_associative)
    void itemAssociative(int position) {
        // The keyword is saved before setText; setText re-enters textChange, which, with the flag
        // clear, sends a fresh suggestion request for kw.
        String kw = associativeSearchAdapter.getTs().get(position).getContent();
        saveSearchHistory(kw);
        search_txt.setText(kw);
        // Puts the cursor after the last character.
        search_txt.setSelection(kw.length());

        Bundle bundle = new Bundle();
        bundle.putString("from", "DRUG_SEARCH");
        bundle.putString("keyword", kw);
        if ("DRUG_FACTORYHOME".equals(from)){
            bundle.putSerializable("factoryInfo",bn_factoryInfo);
        }
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugList.class.getName(), "", bundle);
        startActivity(intent);

        hindKeyBoard();
    }

    @ItemClick(R.id.lv_history)
    void itemHistory(int position) {
        // Must precede setText, whose textChange would otherwise request suggestions; the keyword
        // is not saved again because it came from the store.
        isClickHistoryItem = true;
        String kw = historySearchDatas.get(position).getKeyword();
        search_txt.setText(kw);
        search_txt.setSelection(kw.length());
        Bundle bundle = new Bundle();
        bundle.putString("from", "DRUG_SEARCH");
        if ("DRUG_FACTORYHOME".equals(from)){
            bundle.putSerializable("factoryInfo",bn_factoryInfo);
        }
        bundle.putString("keyword", kw);
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugList.class.getName(), "", bundle);
        startActivity(intent);

        hindKeyBoard();
    }

    /**
     * Closes the soft keyboard through the search field's window token, and only when the input
     * method manager is present and active.
     */
    private void hindKeyBoard(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(search_txt.getWindowToken(), 0);
        }
    }

    @Click({R.id.back_layout,R.id.tv_search})
    void onClick(View view){
        switch (view.getId()){
            case R.id.back_layout:
                getActivity().finish();
                break;
            case R.id.tv_search:
                // The field keeps the raw text, while the local keyword holds the filtered text,
                // which is what gets saved and sent to the list screen.
                keyword=search_txt.getText().toString();
                String keyword=Utils_String.StringFilter(search_txt.getText().toString());
                // Empty filtered text is not saved, but the list screen is still opened with an
                // empty keyword.
                if (!TextUtils.isEmpty(keyword)) {
                    saveSearchHistory(keyword);
                }
                Bundle bundle = new Bundle();
                bundle.putString("from", "DRUG_SEARCH");
                if ("DRUG_FACTORYHOME".equals(from)){
                    bundle.putSerializable("factoryInfo",bn_factoryInfo);
                }
                bundle.putString("keyword", keyword);
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugList.class.getName(), "", bundle);
                startActivity(intent);
                hindKeyBoard();
                break;
        }
    }

    void saveSearchHistory(String keyword) {
        // Both keyword fields of the record get the same text, tagged "4" like the history query
        // and delete.
        BN_SearchKeywordBodyKeyword k = new BN_SearchKeywordBodyKeyword(keyword, keyword, "4");
        boolean isSaved = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().isSaved(getActivity(), keyword);

        // The isSaved check keeps a keyword from being stored twice; a repeat search leaves the
        // existing entry untouched.
        if (!isSaved) {
            BN_SearchKeywordBodyKeywordDaoInfc.getInstance().save(getActivity(), k);
        }
    }

    private void readHistory() {
        // The stored list replaces the in-memory one that the history click and delete handlers
        // index into.
        historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(getActivity(), "4");
        // With null or no results, the visibility and the adapter's previous rows are left as they
        // were.
        if (historySearchDatas != null && historySearchDatas.size() > 0) {
            lv_history.setVisibility(View.VISIBLE);
            lv_associative.setVisibility(View.GONE);
            ad_history_search.setDatas(historySearchDatas);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of an Enter press searches, so one press opens the list screen
        // once; the steps match the search button.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword=search_txt.getText().toString();
            String keyword=Utils_String.StringFilter(search_txt.getText().toString());
            if (!TextUtils.isEmpty(keyword)) {
                saveSearchHistory(keyword);
            }
            Bundle bundle = new Bundle();
            bundle.putString("from", "DRUG_SEARCH");
            if ("DRUG_FACTORYHOME".equals(from)){
                bundle.putSerializable("factoryInfo",bn_factoryInfo);
            }
            bundle.putString("keyword", keyword);
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugList.class.getName(), "", bundle);
            startActivity(intent);
            hindKeyBoard();
        }
        // Returning false leaves the key event unconsumed, so the field still gets its default
        // handling.
        return false;
    }
}
