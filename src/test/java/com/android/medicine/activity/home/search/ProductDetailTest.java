/*
 * Checks the native product detail FG_ProductDetail, its knowledge page and the H5 detail
 * FG_ProductDetailH5 against the StubServer. The detail is opened with a product id; its request,
 * name, factory, kind and knowledge title come from the default answer. The knowledge page is
 * built from the intent the detail starts. A successful answer without a name shows the not-found
 * panel, and the H5 form only has to show its web view with some URL loaded.
 */
package com.android.medicine.activity.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.uiUtils.AC_ContainFGBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * A product's detail: name, spec, factory, its kind (from the sign code) and what to know, its
 * knowledge opening the knowledge page; an unknown product shows the "not found" page; the H5 form
 * of the detail shows its web view.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void detailShowsTheProductAndOpensItsKnowledge() {
        Bundle b = new Bundle();
        // The bundle key is the fragment's own PRODUCT_ID constant.
        b.putString(FG_ProductDetail.PRODUCT_ID, "P701");
        Activity a = Screens.open(FG_ProductDetail.class, b);
        // The product id must reach the detail request's query.
        assertTrue(StubServer.last("drug/queryProductDetail").query.contains("P701"));
        String texts = Screens.texts(a);
        assertEquals("布洛芬缓释胶囊", ((TextView) Screens.view(a, "name_tv")).getText().toString());
        assertTrue(texts, texts.contains("中美史克"));
        // The kind text shown must match the product's sign code in the default answer.
        assertTrue(texts, texts.contains("甲类OTC非处方药"));
        assertTrue(texts, texts.contains("适应症"));
        assertTrue(texts, texts.contains("布洛芬的正确用法"));

        // The knowledge row must start FG_ProductKnowledge.
        Screens.click(a, "knowledge_Rl");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_ProductKnowledge.class.getName(), next.getStringExtra("fragmentName"));
        // The knowledge page is built as an AC_ContainFGBase from the started intent and taken
        // through setup(), that is create, start and resume, so it is read with the extras the
        // detail gave it.
        Activity knowledge = Robolectric.buildActivity(AC_ContainFGBase.class, next).setup().get();
        assertEquals("饭后服用，每日不超过两次。", ((TextView) Screens.view(knowledge, "knowledgeContentTv")).getText().toString());
    }

    @Test
    public void unknownProductShowsTheNotFoundPage() {
        // apiStatus 0, so the request succeeds, but the answer carries no product name.
        StubServer.answer("api/drug/queryProductDetail", "{\"apiStatus\":0,\"apiMessage\":\"\",\"shortName\":\"\"}");
        Bundle b = new Bundle();
        b.putString(FG_ProductDetail.PRODUCT_ID, "P000");
        Activity a = Screens.open(FG_ProductDetail.class, b);
        // The not-found panel rl_no_exist is shown for P000.
        assertEquals(View.VISIBLE, Screens.view(a, "rl_no_exist").getVisibility());
    }

    @Test
    public void h5DetailShowsItsWebPage() {
        Bundle b = new Bundle();
        // The H5 detail uses its own PRODUCTID key.
        b.putString(FG_ProductDetailH5.PRODUCTID, "P701");
        Activity a = Screens.open(FG_ProductDetailH5.class, b);
        WebView page = (WebView) Screens.view(a, "webDataWv");
        assertEquals(View.VISIBLE, page.getVisibility());
        // Only the web view shows; the network-error panel stays hidden.
        assertEquals(View.GONE, Screens.view(a, "abnormal_network").getVisibility());
        // Only checks that some URL was loaded, not which one.
        assertTrue(shadowOf(page).getLastLoadedUrl() != null);
    }
}
