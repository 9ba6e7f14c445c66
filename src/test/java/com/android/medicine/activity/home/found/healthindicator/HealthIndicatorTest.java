/*
 * Checks the health indicator list and its detail page under Robolectric. Opening the list must
 * send health/healthPrograms, and its second row must start FG_HealthIndicatorDetail with the
 * indicator's url. The test then opens the detail screen from that intent's url and name extras
 * and checks what the web view loaded and what texts are shown.
 */
package com.android.medicine.activity.home.found.healthindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Discovery's 健康指标: the indicators from the stand-in, one opening its page (a web view loading
 * the indicator's address, titled with its name).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthIndicatorTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, even a failing one, so each test starts after a
        // StubServer.reset.
        StubServer.reset();
    }

    @Test
    public void indicatorsListAndOneOpensItsPage() {
        Activity a = Screens.open(FG_HealthIndicator.class, null);
        assertNotNull(StubServer.last("health/healthPrograms"));
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("血压"));
        assertTrue(texts, texts.contains("血糖"));

        ((ListView) Screens.view(a, "listView")).performItemClick(null, 1, 1);
        // Robolectric only records the started intent and does not launch it, which is why the
        // detail screen is opened by hand below.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_HealthIndicatorDetail.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("https://example.com/health/bloodSugar.html", next.getStringExtra("url"));

        // Only url and name are copied into the arguments, so the detail screen must work with
        // these two alone.
        Bundle b = new Bundle();
        b.putString("url", next.getStringExtra("url"));
        b.putString("name", next.getStringExtra("name"));
        Activity detail = Screens.open(FG_HealthIndicatorDetail.class, b);
        WebView page = (WebView) Screens.view(detail, "webView");
        assertEquals(View.VISIBLE, page.getVisibility());
        // getLastLoadedUrl reports the address passed to the web view's last load call. It must
        // equal the url the list row sent.
        assertEquals("https://example.com/health/bloodSugar.html", shadowOf(page).getLastLoadedUrl());
        // The name extra comes from the second row, 血糖, and must appear among the detail screen's
        // texts.
        assertTrue(Screens.texts(detail).contains("血糖"));
    }
}
