/*
 * Robolectric tests open FG_WebviewPage on a help-center address under FinalData.BASE_URL_H5_NEW
 * and drive it mostly through the DroidGap fragment's pluginManager.exec. They check the loaded
 * URL and the token and location plugins. They also check jumps into native screens, title and
 * toast changes, and the shipping-address round trip that ends in a javascript: load. Another test
 * checks that a page started at another host gets no token through the JavaScript bridge. webView
 * walks the window's view tree so Robolectric's WebView shadow can report loaded URLs and
 * registered interfaces. The last test opens FG_YXStatisticsLogic and checks its page address.
 */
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
import com.android.medicine.h5.plugin.PluginParams;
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

    /**
     * Depth-first search of the view tree, returning the first WebView found or null if there is
     * none.
     */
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
        // The page is expected to add ?version=4.5.0, the same version the token plugin reports
        // below.
        assertEquals(FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/helpCenter.html?version=4.5.0", loaded);
        assertTrue(Screens.texts(a).contains("帮助中心"));

        DroidGap page = (DroidGap) ((AC_ContainFGBase) a).getFragment();
        // exec takes a plugin name, an action, a callback id and a JSON array of arguments, and
        // returns a JSON string; the tests read status 1 as success, and message is itself JSON,
        // hence the second parse.
        JSONObject result = new JSONObject(page.pluginManager.exec("PluginToken", "", "cb1", "[]"));
        assertEquals(1, result.getInt("status"));
        JSONObject info = new JSONObject(result.getString("message"));
        assertTrue(info.has("token"));
        assertEquals("4.5.0", info.getString("version"));
    }

    @Test
    public void onlyTheAppsOwnPagesReachThePluginsThroughTheBridge() throws Exception {
        WebView w = webView(openPage().getWindow().getDecorView());
        // The object registered under PluginParams.JS_BRIDGE_NAME is called by reflection, as the
        // page's script would call it; setAccessible lets the test invoke it even if its class is
        // not public.
        Object bridge = shadowOf(w).getJavascriptInterface(PluginParams.JS_BRIDGE_NAME);
        java.lang.reflect.Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        JSONObject own = new JSONObject((String) exec.invoke(bridge, "PluginToken", "", "cb9", "[]"));
        assertEquals(1, own.getInt("status"));
        assertTrue(own.getString("message").contains("token"));

        // Reporting a page start at another host through the page's WebViewClient makes the same
        // token call fail, with no token in its message.
        shadowOf(w).getWebViewClient().onPageStarted(w, "http://other.example/page.html", null);
        JSONObject other = new JSONObject((String) exec.invoke(bridge, "PluginToken", "", "cb10", "[]"));
        assertTrue(other.toString(), other.getInt("status") != 1 && !other.getString("message").contains("token"));
    }

    @Test
    public void pageJumpsIntoTheAppsScreens() {
        Activity a = openPage();
        DroidGap page = (DroidGap) ((AC_ContainFGBase) a).getFragment();
        // pageType 1004 with id and zufangId in params is expected to open
        // FG_DiseaseFormulaProductList, passing zufangId on as formulaId.
        page.pluginManager.exec("PluginSkipApp", "startSkipApp", "cb2",
                "[{\"pageType\":1004,\"title\":\"解热镇痛方案\",\"params\":{\"id\":\"D100\",\"zufangId\":\"F1\"}}]");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FG_DiseaseFormulaProductList.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("F1", next.getStringExtra("formulaId"));

        // pageType 6002 with no params is expected to open FG_CreditRanking.
        page.pluginManager.exec("PluginSkipApp", "startSkipApp", "cb3", "[{\"pageType\":6002}]");
        assertEquals(FG_CreditRanking.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void unknownPluginIsAnsweredAsNotFound() throws Exception {
        DroidGap page = (DroidGap) ((AC_ContainFGBase) openPage()).getFragment();
        JSONObject result = new JSONObject(page.pluginManager.exec("PluginNothing", "", "cb4", "[]"));
        // Status 2 is the answer expected for a plugin name under which nothing is registered.
        assertEquals(2, result.getInt("status"));
    }

    @Test
    public void pageSetsTheTitleAndShowsAToastThroughTheAppPlugin() {
        Activity a = openPage();
        DroidGap page = (DroidGap) ((AC_ContainFGBase) a).getFragment();
        // Types 14 and 4 are expected to set the title and to show a toast with the message;
        // settling lets both reach the screen before the checks.
        page.pluginManager.exec("PluginApp", "", "cb5", "[{\"type\":14,\"message\":\"常见问题\"}]");
        page.pluginManager.exec("PluginApp", "", "cb6", "[{\"type\":4,\"message\":\"已复制\"}]");
        Screens.settle();
        assertTrue(Screens.texts(a).contains("常见问题"));
        assertEquals("已复制", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageGetsTheStoresCityAsItsLocation() throws Exception {
        // The city is written to qzspInfo under s_store_city before the page opens, and is removed
        // at the end so later tests don't find it.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", android.content.Context.MODE_PRIVATE)
                .edit().putString("s_store_city", "杭州市").commit();
        DroidGap page = (DroidGap) ((AC_ContainFGBase) openPage()).getFragment();
        JSONObject result = new JSONObject(page.pluginManager.exec("PluginLocation", "", "cb7", "[]"));
        assertEquals(1, result.getInt("status"));
        assertEquals("杭州市", new JSONObject(result.getString("message")).getString("cityName"));
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("qzspInfo", android.content.Context.MODE_PRIVATE)
                .edit().remove("s_store_city").commit();
    }

    @Test
    public void pageAsksForAShippingAddressAndGetsThePickedOne() {
        Activity a = openPage();
        DroidGap page = (DroidGap) ((AC_ContainFGBase) a).getFragment();
        page.pluginManager.exec("PluginShippingAddress", "getAddressInfo", "cb8", "[]");
        // getAddressInfo starts the address screen with pageFrom set to H5, and the test then
        // returns a picked address as that screen's result.
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(com.android.medicine.activity.my.receieveAddress.FG_ReceieveAddress.class.getName(), asked.getStringExtra("fragmentName"));
        assertEquals("H5", asked.getStringExtra("pageFrom"));

        com.android.medicine.bean.my.receieveAddress.BN_AddressJson addr = new com.google.gson.Gson().fromJson(
                "{\"id\":\"A1\",\"nick\":\"王女士\",\"mobile\":\"13800000000\",\"cityName\":\"上海市\",\"address\":\"南京西路1号\"}",
                com.android.medicine.bean.my.receieveAddress.BN_AddressJson.class);
        // The page is expected to answer the script by loading a javascript: URL that names
        // callback cb8 and holds the picked address.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("addr", addr));
        Screens.settle();
        String script = shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:"));
        assertTrue(script, script.contains("cb8"));
        assertTrue(script, script.contains("南京西路1号"));
    }

    @Test
    public void marketingProjectsStatisticsPageLoadsWithTheProjectsId() {
        // Built directly with createIntent and an mktgId extra; the loaded address must carry
        // mktgId=M9 followed by a token parameter, whose value is not checked.
        Intent it = AC_ContainFGBase.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                FG_YXStatisticsLogic.class.getName(), "导购营销统计");
        it.putExtra("mktgId", "M9");
        Activity a = org.robolectric.Robolectric.buildActivity(AC_ContainFGBase.class, it).setup().get();
        Screens.settle();
        String loaded = shadowOf(webView(a.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(FinalData.BASE_URL_H5_NEW + "QWSH/web/statistics/html/marketingStatistics.html?mktgId=M9&token="));
    }
}
