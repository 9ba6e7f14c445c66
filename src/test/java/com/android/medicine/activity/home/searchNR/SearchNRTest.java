/*
 * Robolectric tests for the knowledge search screen FG_SearchNR and the list of one kind,
 * FG_SearchTypeNR. search() types a keyword and fires the keyboard's search action. The results
 * come from StubServer, and kept keywords are read back through the DAO singleton with the "0"
 * argument. A keyword kept by one screen appears as history on the next screen opened in the same
 * test, so tests that keep one clear it with the history button or deleteSearchData.
 */
package com.android.medicine.activity.home.searchNR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.medicine.Screens;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * The knowledge search: a typed keyword is searched and kept in the database, shown as history the
 * next time, and the history can be cleared; a keyword of punctuation only is not searched.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNRTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static void search(Activity a, String text) {
        EditText et = (EditText) Screens.view(a, "search_et");
        et.setText(text);
        // Sends the same editor action as the keyboard's search key, then settles so the answer is
        // shown.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle();
    }

    @Test
    public void keywordIsSearchedKeptAsHistoryAndCleared() {
        Activity a = Screens.open(FG_SearchNR.class, null);
        // With nothing kept yet, the empty-history view shows.
        assertEquals(View.VISIBLE, Screens.view(a, "ll_no_search_history").getVisibility());

        search(a, "感冒");
        // Only the presence of the keyword parameter is checked, since its value is sent encoded.
        assertTrue(StubServer.last("discovery/searchDiscovery").query.contains("keyword="));
        String texts = com.android.medicine.ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("普通感冒"));
        assertTrue(texts, texts.contains("疾病(1)"));
        List<BN_SearchKeywordBodyKeyword> kept = BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(a, "0");
        // One search keeps exactly one keyword.
        assertEquals(1, kept.size());

        // A new screen reads the kept keyword back as history.
        Activity again = Screens.open(FG_SearchNR.class, null);
        assertEquals(View.VISIBLE, Screens.view(again, "ll_search_history").getVisibility());
        assertTrue(com.android.medicine.ScreensLayout.shownTexts(again).contains("感冒"));
        Screens.click(again, "tv_clear_history");
        assertEquals(View.VISIBLE, Screens.view(again, "ll_no_search_history").getVisibility());
        // Clearing empties both the view and the database.
        assertTrue(BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(again, "0").isEmpty());
    }

    @Test
    public void punctuationOnlyIsNotSearched() {
        Activity a = Screens.open(FG_SearchNR.class, null);
        // Full-width punctuation alone sends no request and keeps nothing.
        search(a, "？！。");
        assertEquals(null, StubServer.last("discovery/searchDiscovery"));
        assertTrue(BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(a, "0").isEmpty());
    }

    @Test
    public void aKindsTitleOpensItsFullListWhoseDiseasesOpen() {
        Activity a = Screens.open(FG_SearchNR.class, null);
        search(a, "感冒");
        Screens.click(a, "ll_disease_title");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_SearchTypeNR.class.getName(), next.getStringExtra("fragmentName"));

        // The kind list is built from the recorded Intent, so it gets the extras the first screen
        // set.
        Activity kind = org.robolectric.Robolectric.buildActivity(com.android.uiUtils.AC_NoActionBar.class, next).setup().get();
        Screens.settle();
        assertTrue(StubServer.last("discovery/searchDisease").query.contains("keyword="));
        String texts = com.android.medicine.ScreensLayout.shownTexts(kind);
        assertTrue(texts, texts.contains("流行性感冒"));
        android.widget.ListView list = (android.widget.ListView) Screens.view(kind, "listview_search_type");
        // the list's header, then the diseases: type A opens the brief, others the H5 detail
        list.performItemClick(null, 1, 1);
        assertEquals(FG_DiseaseBrief.class.getName(), Screens.nextScreen(kind));
        list.performItemClick(null, 2, 2);
        assertEquals(com.android.medicine.h5.ui.activity.home.FG_WebviewPage.class.getName(), Screens.nextScreen(kind));
        // Removes the keyword this search kept.
        BN_SearchKeywordBodyKeywordDaoInfc.getInstance().deleteSearchData(a, "0");
    }

    @Test
    public void quickTypingListsOnlyTheLastKeywordsResults() {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("keyword", "感冒");
        Activity a = Screens.open(FG_SearchTypeNR.class, b);
        EditText et = (EditText) Screens.view(a, "search_et");
        et.setText("流感");
        // The second text replaces the first before settling.
        et.setText("流行性感冒");
        Screens.settle();
        android.widget.ListView list = (android.widget.ListView) Screens.view(a, "listview_search_type");
        // Rows are counted without header and footer views, so 2 is the number of results listed
        // for the last keyword only.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
