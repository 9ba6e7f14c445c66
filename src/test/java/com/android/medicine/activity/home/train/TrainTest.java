/*
 * Opens the training home and the training list under Robolectric, reads their texts and follows a
 * tap to the next screen's intent. Unlike the other tests here, this class has no setUp: it calls
 * no StubServer.start and stores no token, and it only clears the stub after each test.
 */
package com.android.medicine.activity.home.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.android.medicine.Screens;
import com.android.medicine.activity.home.FG_Inner_Train;
import com.android.medicine.activity.home.FG_Train_V443;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Training: the training home shows the server's training classes and opens a class's list.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {

    @After
    public void tearDown() {
        // Clearing after each test keeps this test's requests out of later ones.
        StubServer.reset();
    }

    @Test
    public void trainingHomeShowsClassesAndOpensAClass() {
        Activity a = Screens.open(FG_Train_V443.class, null);
        // A recorded trainClass request shows the home asked the server for its classes when it
        // opened.
        assertNotNull(StubServer.last("h5/train/trainClass"));
        String texts = com.android.medicine.ScreensLayout.shownTexts(a);
        // shownTexts from ScreensLayout gathers the screen's texts; it must include the class
        // group 产品培训 and the class 感冒药.
        assertTrue(texts, texts.contains("产品培训"));
        assertTrue(texts, texts.contains("感冒药"));

        GridView classes = (GridView) Screens.view(a, "gv_main_function_2");
        // Child 0 at position 0 is the first class, because this grid has no header.
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_Inner_Train.class.getName(), next.getStringExtra("fragmentName"));
        // The class id C1 from the answer is passed to FG_Inner_Train as the "classId" extra.
        assertEquals("C1", next.getStringExtra("classId"));
    }

    @Test
    public void trainingListShowsTasksAndOpensASurvey() {
        Activity a = Screens.open(FG_Train.class, null);
        assertNotNull(StubServer.last("h5/train/trainList"));
        String texts = com.android.medicine.ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("秋冬感冒用药推荐"));
        assertTrue(texts, texts.contains("维生素类产品联合用药"));

        // the list's header, then the tasks (type 1: a survey)
        ((android.widget.ListView) Screens.view(a, "xListView")).performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(com.android.medicine.h5.ui.activity.home.FG_WebviewPage.class.getName(), next.getStringExtra("fragmentName"));
        // The survey opens in FG_WebviewPage with a URL whose tail holds the survey path and the
        // task id TR1.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("QWSH/web/survey/html/survey.html?id=TR1"));
    }
}
