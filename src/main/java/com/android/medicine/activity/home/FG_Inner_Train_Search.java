/*
 * Provides a search screen for an inner training list. The screen strips punctuation from the
 * typed text and posts the query as an ET_Train event on EventBus, which the child
 * FG_Inner_Train_List added in afterViews listens for. A query can come from the keyboard's search
 * key, from typing, from a tag in the grid or from a saved history entry. The keyword field is
 * shared between these paths. Visibility switches between the results container and the scroll
 * view holding the default page and search history. History is written only on the keyboard search
 * path and is read back whenever the box is empty.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.searchNR.AD_Search;
import com.android.medicine.bean.train.ET_Train;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.MyGridView;
import com.android.medicine.widget.MyListView;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_inner_train_search)
public class FG_Inner_Train_Search extends FG_MedicineBase implements TextWatcher {

    @ViewById(R.id.listview_search_history)
    MyListView listview_search_history;
    @ViewById(R.id.gv_tag)
    MyGridView gv_tag;
    @ViewById(R.id.x_scrollveiw)
    ScrollView x_scrollveiw;
    @ViewById(R.id.ll_default_page)
    LinearLayout ll_default_page;
    @ViewById(R.id.ll_search_history)
    LinearLayout ll_search_history;
    @ViewById(R.id.ll_inner_train_list)
    FrameLayout ll_inner_train_list;
    @ViewById(R.id.search_et)
    ClearEditText searchEt;

    /**
     * Child results fragment, created and attached in afterViews. After that this screen never
     * calls it directly and reaches it only through the EventBus posts below.
     */
    FG_Inner_Train_List mInnerTrainList;
    AD_Train_Tag_Search mTagSearch;
    /**
     * Tag labels for the grid. When arguments exist this list is replaced by their "tagList"
     * entry, which is null if that key is absent.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Last filtered search text, written by the keyboard search action and by the delayed
     * text-change task, and reused by tag clicks. It is null until one of them runs.
     */
    private String keyword;
    /**
     * flag and classId come from the arguments and are only forwarded into the child list's
     * bundle.
     */
    private String flag;
    private String classId;
    private List<BN_SearchKeywordBodyKeyword> historySearchDatas = new ArrayList<>();

    private AD_Search adapterSearchHistory;

    @AfterViews
    void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString("flag");
            classId = bundle.getString("classId");
            tagList = bundle.getStringArrayList("tagList");
        }
        mInnerTrainList = new FG_Inner_Train_List();
        // The child list gets its own task id for its replies; the search events this screen posts
        // (TASKID_GET_INNER_TRAIN_LIST_FROM_SEARCH_V433) reload it with the keyword.
        Bundle bundle1 = mInnerTrainList.createBundle(flag, classId, ET_Train.TASKID_GET_INNER_TRAIN_LIST_V433);
        mInnerTrainList.setArguments(bundle1);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_inner_train_list, mInnerTrainList);
        // commitAllowingStateLoss lets the transaction go through even after the host's state was
        // saved, at the cost of not being restored with that state.
        fragmentTransaction.commitAllowingStateLoss();

        mTagSearch = new AD_Train_Tag_Search(getActivity());
        gv_tag.setAdapter(mTagSearch);
        mTagSearch.setDatas(tagList);
        // Registers this fragment as the watcher, so every edit reaches onTextChanged and its
        // delayed task.
        searchEt.addTextChangedListener(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Every path returns false, so the
                // editor's default action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = FG_Inner_Train_Search.this.searchEt.getText()
                            .toString();
                    // For example, "vitamin C!" becomes "vitaminC": the space and the "!" are both
                    // in the filtered set.
                    keyword = StringFilter(keyword);
                    // Input made only of filtered symbols becomes empty, so nothing is saved or
                    // posted and the current view stays as it is.
                    if (!TextUtils.isEmpty(keyword)) {
                        ll_inner_train_list.setVisibility(View.VISIBLE);
                        x_scrollveiw.setVisibility(View.GONE);
                        ll_search_history.setVisibility(View.GONE);
                        ll_default_page.setVisibility(View.GONE);
                        // The same text is passed as both content and tagId, and it is saved
                        // before the search event is posted.
                        saveSearchHistory(keyword, keyword, 0, 0);
                        EventBus.getDefault().post(new ET_Train(ET_Train.TASKID_GET_INNER_TRAIN_LIST_FROM_SEARCH_V433, keyword, ""));
                    }
                    return false;
                }
                return false;
            }
        });
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);

        adapterSearchHistory = new AD_Search(getActivity());
        listview_search_history.setAdapter(adapterSearchHistory);
        // The box is normally empty here, so the history list is filled on first display.
        if (TextUtils.isEmpty(searchEt.getText().toString())) {
            readHistory();
        }
    }


    @ItemClick(R.id.gv_tag)
    void onItemClick(String tagName) {
        // Posts the tag together with the current keyword, which is null if nothing has been
        // searched yet. Unlike the keyboard path, this saves no history and leaves the history and
        // default-page visibility alone.
        ll_inner_train_list.setVisibility(View.VISIBLE);
        x_scrollveiw.setVisibility(View.GONE);
        EventBus.getDefault().post(new ET_Train(ET_Train.TASKID_GET_INNER_TRAIN_LIST_FROM_SEARCH_V433, keyword, tagName));
    }

    /**
     * search history itemClick
     */
    @ItemClick(R.id.listview_search_history)
    void onSearchItemClick(BN_SearchKeywordBodyKeyword keywordBodyKeyword) {
        // Re-runs a saved keyword as stored, without filtering or saving it again. The edit box
        // text is not changed.
        ll_inner_train_list.setVisibility(View.VISIBLE);
        x_scrollveiw.setVisibility(View.GONE);
        EventBus.getDefault().post(new ET_Train(ET_Train.TASKID_GET_INNER_TRAIN_LIST_FROM_SEARCH_V433, keywordBodyKeyword.getKeyword(), ""));
    }


    @Click({R.id.back_layout, R.id.tv_clear_history})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finishActivity();
                break;
            case R.id.tv_clear_history:
                // Deletes the history stored under "3", the same value that saveSearchHistory and
                // readHistory use. readHistory then reloads the now-empty result and hides the
                // history block.
                BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteSearchData(getActivity(), "3");
                adapterSearchHistory.notifyDataSetChanged();
                readHistory();
                break;
        }
    }

    /**
     * Removes every character in the class, which covers ASCII symbols, full-width punctuation,
     * spaces, "+", "_", "/" and "-", and then trims the result. Letters, digits and CJK characters
     * pass through.
     */
    private static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？ +_/-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Each change schedules its own task 100 ms later and earlier tasks are not cancelled, so
        // fast typing runs one task per keystroke. Each task converts s to text only when it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyword = s.toString();
                keyword = StringFilter(keyword);
                // Text that is empty after filtering returns to the history view; readHistory then
                // hides the history block again if nothing is stored.
                if (TextUtils.isEmpty(keyword)) {
                    ll_inner_train_list.setVisibility(View.GONE);
                    x_scrollveiw.setVisibility(View.VISIBLE);
                    ll_search_history.setVisibility(View.VISIBLE);
                    ll_default_page.setVisibility(View.VISIBLE);
                    readHistory();
                } else {
                    ll_inner_train_list.setVisibility(View.VISIBLE);
                    x_scrollveiw.setVisibility(View.GONE);
                    ll_search_history.setVisibility(View.GONE);
                    ll_default_page.setVisibility(View.GONE);
                    // Typing posts a search but, unlike the keyboard search action, saves no
                    // history.
                    EventBus.getDefault().post(new ET_Train(ET_Train.TASKID_GET_INNER_TRAIN_LIST_FROM_SEARCH_V433, keyword, ""));
                }
            }
        }, 100);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    void saveSearchHistory(String content, String tagId, int tmpPromotion, int position) {
        BN_SearchKeywordBodyKeyword historyData = new BN_SearchKeywordBodyKeyword(content, tagId, "3");
        // The write is skipped when isSaved reports that content is already stored, so repeated
        // searches keep a single entry.
        boolean isSaved = BN_SearchKeywordBodyKeywordDaoInfc.getInstance()
                .isSaved(getActivity(), content);
        if (!isSaved) {
            BN_SearchKeywordBodyKeywordDaoInfc.getInstance().save(getActivity(), historyData);
        }

    }

    /**
     * 读取历史搜索
     */
    private void readHistory() {
        // Both branches show the default page and hide the results container. The history block
        // and its list appear only for a non-empty result, and the adapter receives the result
        // even when it is empty, so old rows are replaced.
        historySearchDatas = BN_SearchKeywordBodyKeywordDaoInfc.getInstance()
                .querySearchData(getActivity(), "3");
        x_scrollveiw.setVisibility(View.VISIBLE);
        ll_default_page.setVisibility(View.VISIBLE);
        if (historySearchDatas != null && historySearchDatas.size() > 0) {
            ll_search_history.setVisibility(View.VISIBLE);
            ll_inner_train_list.setVisibility(View.GONE);
            adapterSearchHistory.setDatas(historySearchDatas);
            listview_search_history.setVisibility(View.VISIBLE);
        } else {
            ll_search_history.setVisibility(View.GONE);
            ll_inner_train_list.setVisibility(View.GONE);
            adapterSearchHistory.setDatas(historySearchDatas);
        }
    }

}
