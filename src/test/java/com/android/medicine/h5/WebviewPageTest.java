package com.android.medicine.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.creditRanking.FG_CreditRanking;
import com.android.medicine.activity.home.search.FG_DiseaseFormulaProductList;
import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.android.uiUtils.AC_ContainFGBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The web page: it loads the stand-in's page from FinalDataBase's H5 address with the app's
 * version, and answers the page's plugin calls (the token, jumps into the app's screens, an
 * unknown plugin).
 */
@RunWith(RobolectricTestRunner.class)
public class WebviewPageTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static Activity openPage() {
        return Screens.open(FG_WebviewPage.class, FG_WebviewPage.createWithTitleBundle("帮助中心",
                FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/helpCenter.html", false, -20));
    }

    @Test
    public void pageLoadsFromTheStandInAndGivesItsTokenToTheScript() throws Exception {
        Activity a = openPage();
        String loaded = shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/helpCenter.html?version=4.5.0", loaded);
        assertTrue(Screens.texts(a).contains("帮助中心"));

        DroidGap page = (DroidGap) ((AC_ContainFGBase) a).getFragment();
        JSONObject result = new JSONObject(page.pluginManager.exec("PluginToken", "", "cb1", "[]"));
        assertEquals(1, result.getInt("status"));
        JSONObject info = new JSONObject(result.getString("message"));
        assertTrue(info.has("token"));
        assertEquals("4.5.0", info.getString("version"));
    }

    @Test
    public void pageJumpsIntoTheAppsScreens() {
        Activity a = openPage();
        DroidGap page = (DroidGap) ((AC_ContainFGBase) a).getFragment();
        page.pluginManager.exec("PluginSkipApp", "startSkipApp", "cb2",
                "[{\"pageType\":1004,\"title\":\"解热镇痛方案\",\"params\":{\"id\":\"D100\",\"zufangId\":\"F1\"}}]");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FG_DiseaseFormulaProductList.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("F1", next.getStringExtra("formulaId"));

        page.pluginManager.exec("PluginSkipApp", "startSkipApp", "cb3", "[{\"pageType\":6002}]");
        assertEquals(FG_CreditRanking.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void unknownPluginIsAnsweredAsNotFound() throws Exception {
        DroidGap page = (DroidGap) ((AC_ContainFGBase) openPage()).getFragment();
        JSONObject result = new JSONObject(page.pluginManager.exec("PluginNothing", "", "cb4", "[]"));
        assertEquals(2, result.getInt("status"));
    }
}
