/*
 * Checks the symptom wiki under Robolectric. Opening it must send spm/list and show the symptoms,
 * and tapping 咳嗽 must start FG_WebviewPage with that symptom's H5 page. The row is found by its
 * content, not a fixed position, because letter header rows share the list.
 */
package com.android.medicine.activity.home.found.symptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.bean.disease.BN_WikiItem;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * 症状百科: the stand-in's symptoms by letter; a symptom opens its H5 detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class SymptomWikiTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, even a failing one, so each test starts after a
        // StubServer.reset.
        StubServer.reset();
    }

    @Test
    public void wikiListsSymptomsAndOpensADetail() {
        Activity a = Screens.open(FG_Symptom_Wiki.class, null);
        assertNotNull(StubServer.last("spm/list"));
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("咳嗽"));
        assertTrue(texts, texts.contains("耳鸣"));

        ListView wiki = (ListView) Screens.view(a, "PinnedSectionListView");
        // Stays -1 when no row matches 咳嗽.
        int cough = -1;
        for (int i = 0; i < wiki.getCount(); i++) {
            BN_WikiItem item = (BN_WikiItem) wiki.getItemAtPosition(i);
            // Header rows have no symptom data, so getSymptomData is null-checked before the name
            // is read. If the name appeared twice, the later row would win.
            if (item.getSymptomData() != null && "咳嗽".equals(item.getSymptomData().getName())) {
                cough = i;
            }
        }
        wiki.performItemClick(null, cough, cough);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_WebviewPage.class.getName(), next.getStringExtra("fragmentName"));
        // Only the page path and the id S2001 are checked, not the whole url.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("app/html/symptom.html?id=S2001"));
    }
}
