/*
 * Drives the disease screens under Robolectric. It opens each screen through the Screens helper
 * and checks the request StubServer recorded, the texts shown and the screen each row starts. The
 * first test goes from the training home grid to the disease class pages. The second goes through
 * the letter-indexed disease wiki. Each test is followed by StubServer.reset.
 */
package com.android.medicine.activity.home.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.activity.home.FG_Train_V443;
import com.android.medicine.activity.home.found.disease.FG_Disease;
import com.android.medicine.activity.home.search.FG_DiseaseDetail;
import com.android.medicine.activity.home.searchNR.FG_DiseaseBrief;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Discovery: the training home's 疾病 opens the disease pages, whose common list loads the classes
 * from the stand-in; a class shows its diseases, and a disease opens its brief (type A) or detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, even a failing one, so each test starts after a
        // StubServer.reset.
        StubServer.reset();
    }

    @Test
    public void diseasePagesListClassesAndOpenADisease() {
        Activity home = Screens.open(FG_Train_V443.class, null);
        GridView menu = (GridView) Screens.view(home, "gv_main_function");
        // Position 1 of the function grid is the disease entry. The click starts an activity
        // instead of swapping a fragment in place, so the target is read from the fragmentName
        // extra of the recorded intent.
        menu.performItemClick(null, 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FG_Disease.class.getName(), next.getStringExtra("fragmentName"));

        // Opened directly, not from the intent above. Opening alone must send
        // disease/diseaseClass, or StubServer.last returns null.
        Activity a = Screens.open(FG_Disease.class, null);
        assertNotNull(StubServer.last("disease/diseaseClass"));
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("常见疾病"));
        assertTrue(texts, texts.contains("呼吸系统"));

        ListView diseases = (ListView) Screens.view(a, "lv_right_child");
        // Items of the right-hand list are BN_DiseaseCommonBodyDataSubclass beans for the shown
        // class, and the first one must be 普通感冒.
        assertEquals("普通感冒", ((com.android.medicine.bean.disease.BN_DiseaseCommonBodyDataSubclass) diseases.getItemAtPosition(0)).getName());
        // Rows 0 and 1 lead to different screens, detail and then brief. So the two diseases
        // differ in whatever the list uses to choose between them.
        diseases.performItemClick(null, 0, 0);
        assertEquals(FG_DiseaseDetail.class.getName(), Screens.nextScreen(a));
        diseases.performItemClick(null, 1, 1);
        assertEquals(FG_DiseaseBrief.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void diseaseWikiListsByLetterAndOpensADisease() {
        Activity a = Screens.open(com.android.medicine.activity.home.found.disease.FG_Disease_Wiki.class, null);
        assertNotNull(StubServer.last("disease/all"));
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("感冒"));
        assertTrue(texts, texts.contains("慢性胃炎"));

        // a letter's header, then its diseases
        ListView wiki = (ListView) Screens.view(a, "PinnedSectionListView");
        // With the header at position 0, the first disease is at position 1. Its intent must carry
        // both the detail screen name and that disease's id, D100.
        wiki.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_DiseaseDetail.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("D100", next.getStringExtra("diseaseId"));
        // Position 3 is a disease expected to open the brief screen. Screens.nextScreen gives the
        // name of the next started screen.
        wiki.performItemClick(null, 3, 3);
        assertEquals(FG_DiseaseBrief.class.getName(), Screens.nextScreen(a));
    }
}
