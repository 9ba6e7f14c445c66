/*
 * Checks that FG_Search with type "product" and FG_SearchQA each show their own section title and
 * send typed text to their own discovery endpoint. Each screen opens with an empty field; typing
 * sets off the request, and settle lets it reach the StubServer before the last query is read.
 */
package com.android.medicine.activity.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.QA.FG_SearchQA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The chat helper's searches: 优势品搜索 (FG_Search, type "product") searches products, 健康助手
 * (FG_SearchQA) searches questions; both open with an empty keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByKindTest {

    @After
    public void tearDown() {
        // Resets the StubServer after each test.
        StubServer.reset();
    }

    @Test
    public void productTypeSearchesProducts() {
        Bundle b = new Bundle();
        // The "type" argument selects the product search.
        b.putString("type", "product");
        Activity a = Screens.open(FG_Search.class, b);
        // The title shows which kind of search is open before anything is typed.
        assertEquals("相关药品", ((TextView) Screens.view(a, "tv_search_type_title")).getText().toString());
        ((EditText) Screens.view(a, "search_et")).setText("感冒");
        Screens.settle();
        // A keyword parameter must reach the product search endpoint.
        assertTrue(StubServer.last("discovery/searchProduct").query.contains("keyword="));
    }

    @Test
    public void healthHelperSearchesQuestions() {
        // FG_SearchQA needs no arguments.
        Activity a = Screens.open(FG_SearchQA.class, null);
        assertEquals("相关问答", ((TextView) Screens.view(a, "tv_search_type_title")).getText().toString());
        ((EditText) Screens.view(a, "search_et")).setText("感冒");
        Screens.settle();
        // The question search uses its own endpoint.
        assertTrue(StubServer.last("discovery/searchProblem").query.contains("keyword="));
    }
}
