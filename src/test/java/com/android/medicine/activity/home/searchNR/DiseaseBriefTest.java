/*
 * Robolectric tests for FG_DiseaseBrief, opened with a disease id and name. They check the detail
 * and product-list requests StubServer recorded and the texts they fill. They also cover the
 * message shown for an unknown disease, the progress dialog after a retry, and rebuilding after
 * the activity is recreated, including the pager's height. One test binds a product row view
 * directly to check that its picture is fetched from the address given.
 */
package com.android.medicine.activity.home.searchNR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StubServer;

/**
 * A type A disease's brief: its name and description from the stand-in, its products by kind in
 * tabs; a disease the server does not know shows "暂无相关疾病".
 */
@RunWith(RobolectricTestRunner.class)
public class DiseaseBriefTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * Only the id varies between tests; the name stays the same.
     */
    private static Bundle disease(String id) {
        Bundle b = new Bundle();
        b.putString("diseaseId", id);
        b.putString("diseaseName", "慢性胃炎");
        return b;
    }

    @Test
    public void briefShowsTheDiseaseAndItsProductsByKind() {
        Activity a = Screens.open(FG_DiseaseBrief.class, disease("D200"));
        // The disease id is sent in the query of the detail request.
        assertTrue(StubServer.last("disease/detailInfo/diseaseId").query.contains("D200"));
        assertEquals("慢性胃炎", ((TextView) Screens.view(a, "disease_name_tv")).getText().toString());
        assertEquals("慢性胃炎是胃黏膜的慢性炎症。", ((TextView) Screens.view(a, "desc_tv")).getText().toString());
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("治疗用药"));
        assertTrue(StubServer.last("drug/queryDiseaseProductList").query.contains("D200"));
        assertTrue(texts, texts.contains("奥美拉唑肠溶胶囊"));
    }

    @Test
    public void anUnknownDiseaseSaysSo() {
        // A reply with apiStatus 0 but an empty id and name marks the disease as unknown.
        StubServer.answer("api/disease/detailInfo/diseaseId", "{\"apiStatus\":0,\"apiMessage\":\"\",\"diseaseId\":\"\",\"name\":\"\"}");
        Screens.open(FG_DiseaseBrief.class, disease("D999"));
        String shown = "";
        // The message appears in a dialog and not in the activity's views; dismissed dialogs stay
        // in getShownDialogs, so only those still showing are read.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                shown += Screens.texts(d.getWindow().getDecorView());
            }
        }
        assertTrue(shown, shown.contains("暂无相关疾病"));
    }

    @Test
    public void aProductRowAsksForItsPictureByItsAddress() throws Exception {
        // StubServer is started so it can take the picture request, which goes to the address set
        // in the qz.server property.
        StubServer.start();
        BN_ProductData p = new BN_ProductData();
        p.setProName("奥美拉唑肠溶胶囊");
        p.setImgUrl(System.getProperty("qz.server") + "img/p801.png");
        p.setBarCode("6901234567890");
        // The row is built and bound on its own, without any screen.
        IV_DiseaseBrief_Product_.build(RuntimeEnvironment.getApplication()).bind(p);
        Screens.settle();
        assertNotNull(StubServer.last("img/p801.png"));
    }

    @Test
    public void aRetryAfterAFailedLoadClosesItsProgressDialog() {
        // A body that is not JSON fails the first load; the reset restores the normal answer
        // before the retry.
        StubServer.answer("api/disease/detailInfo/diseaseId", "oops");
        Activity a = Screens.open(FG_DiseaseBrief.class, disease("D200"));
        assertTrue(Screens.view(a, "abnormal_network").isShown());
        StubServer.reset();
        Screens.click(a, "abnormal_network");
        assertEquals("慢性胃炎", ((TextView) Screens.view(a, "disease_name_tv")).getText().toString());
        // The retry must not leave its progress dialog open once the brief has loaded.
        assertFalse(Utils_Dialog.isProgressDialogShowing());
    }

    /** Lets the requests come back and the pages size the pager (100 ms after a page loads). */
    private static void settleAndResize() {
        Screens.settle();
        // One second of looper time is well past the delay before the pager is sized.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theBriefComesBackAfterItsActivityIsRecreated() {
        Activity a = Screens.open(FG_DiseaseBrief.class, disease("D200"));
        // A second activity is built through a controller from the same Intent, because only a
        // controller can recreate it.
        ActivityController<AC_NoActionBar> shown = Robolectric.buildActivity(AC_NoActionBar.class, a.getIntent()).setup();
        settleAndResize();
        int height = Screens.view(shown.get(), "tab_vp").getLayoutParams().height;
        // Clears the recorded requests, so the loop below sees only those made after recreation.
        StubServer.reset();
        Activity again = shown.recreate().get();
        settleAndResize();
        String texts = ScreensLayout.shownTexts(again);
        assertTrue(texts, texts.contains("慢性胃炎") && texts.contains("奥美拉唑肠溶胶囊"));
        assertEquals(height, Screens.view(again, "tab_vp").getLayoutParams().height);
        String asked = "";
        for (StubServer.Request r : StubServer.requests()) {
            asked += r.query + "\n";
        }
        // After recreation both product kinds are asked for again, as type=2 and type=3.
        assertTrue(asked, asked.contains("diseaseId=D200&type=2") && asked.contains("diseaseId=D200&type=3"));
        ((ViewPager) Screens.view(again, "tab_vp")).setCurrentItem(1);
        Screens.settle();
        assertTrue(ScreensLayout.shownTexts(again).contains("奥美拉唑肠溶胶囊"));
    }
}
