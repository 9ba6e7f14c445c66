/*
 * Walks the health scheme screens under Robolectric. The first test goes from the catalogue to a
 * scheme, starting the container activity with the very intent the catalogue recorded so the
 * scheme reads the same extras. It then checks that both tab requests carry the scheme id S1. The
 * second test opens the knowledge and prepared drug screens straight from a bundle with id and
 * name, follows a prepared drug to its similar drugs, and checks that one of these starts
 * FG_WebviewPage with a drug detail url.
 */
package com.android.medicine.activity.home.found.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.uiUtils.AC_ContainFGBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Discovery's 健康方案: the catalogue from the stand-in opens a scheme, whose two tabs show its
 * prepared drugs and knowledge; a prepared drug opens its similar drugs, one opening its H5 detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthSchemeTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, even a failing one, so each test starts after a
        // StubServer.reset.
        StubServer.reset();
    }

    @Test
    public void catalogueOpensASchemeWithItsDrugsAndKnowledge() {
        Activity a = Screens.open(FG_HealthSchemeCatalog.class, null);
        assertNotNull(StubServer.last("drug/queryRecommendClass"));
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("家庭常备药"));
        ((ListView) Screens.view(a, "lv_healthscheme")).performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_HealthScheme.class.getName(), next.getStringExtra("fragmentName"));
        // S1 is the scheme id that the scheme screen's requests are checked for below.
        assertEquals("S1", next.getStringExtra("id"));

        // The catalogue already sent drug/queryRecommendClass. Resetting here lets the later
        // StubServer.last on that path refer to the scheme screen's own request.
        StubServer.reset();
        // The intent's fragmentName and other extras reach the container exactly as on a real
        // start. setup() takes the activity through create, start and resume.
        Activity scheme = Robolectric.buildActivity(AC_ContainFGBase.class, next).setup().get();
        // Settled before the texts are read, since the scheme's content comes from the two
        // requests checked below.
        Screens.settle();
        texts = ScreensLayout.shownTexts(scheme);
        assertTrue(texts, texts.contains("预备药品"));
        // query is the recorded request's query string. The class request and the knowledge
        // request must each include the scheme id.
        assertTrue(StubServer.last("drug/queryRecommendClass").query.contains("S1"));
        assertTrue(StubServer.last("drug/queryRecommendKnowledge").query.contains("S1"));
        assertTrue(texts, texts.contains("家庭常备药"));
    }

    @Test
    public void knowledgeAndSimilarDrugsOfAPreparedDrug() {
        Bundle b = new Bundle();
        b.putString("id", "S1");
        b.putString("name", "家庭常备药");
        // The knowledge screen gets only id and name. Opening it must send queryRecommendKnowledge
        // with S1 and show a question from the reply.
        Activity k = Screens.open(FG_PreparedKnowledge.class, b);
        assertTrue(StubServer.last("drug/queryRecommendKnowledge").query.contains("S1"));
        assertTrue(ScreensLayout.shownTexts(k).contains("常备药要多久检查一次？"));

        Activity c = Screens.open(FG_PreparedDrugCatalog.class, b);
        ((ListView) Screens.view(c, "lv_prepareddrug")).performItemClick(null, 1, 1);
        // Row 1 of the prepared drug list starts the similar drug list. The id and name extras of
        // that intent are copied into the next bundle.
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(FG_PreparedSimilarDrugList.class.getName(), next.getStringExtra("fragmentName"));

        Bundle d = new Bundle();
        d.putString("id", next.getStringExtra("id"));
        d.putString("name", next.getStringExtra("name"));
        Activity similar = Screens.open(FG_PreparedSimilarDrugList.class, d);
        // The similar drug request must contain S1, the id the prepared drug row passed on.
        assertTrue(StubServer.last("drug/queryRecommendProductByClass").query.contains("S1"));
        String texts = ScreensLayout.shownTexts(similar);
        assertTrue(texts, texts.contains("创可贴"));
        assertTrue(texts, texts.contains("云南白药"));
        ((ListView) Screens.view(similar, "lv_prepareddrug")).performItemClick(null, 1, 1);
        next = shadowOf(similar).getNextStartedActivity();
        assertEquals(FG_WebviewPage.class.getName(), next.getStringExtra("fragmentName"));
        // Only a substring is checked, so any host or extra parameters pass as long as the path
        // and the drug id P601 appear.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("nDrugDetail.html?id=P601"));
    }
}
