/*
 * Exercises the inner training screens under Robolectric against a local HTTP server. A class page
 * loads its trainings by classId and shows a tab per tag. Its search icon opens the training
 * search, passing the tags on. Tapping a training that has a file asks for its details and opens
 * the PDF view. The search stores the typed keyword and reloads the training list with it.
 */
package com.android.medicine.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.medicine.activity.common.pdfView.FG_PdfView;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeywordDaoInfc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

/**
 * Inner training: a class's trainings in a tab per tag, the search icon opening the training
 * search; a training with a file opens the PDF view; a searched keyword is kept and reloads the
 * list with it.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerTrainTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void classShowsATabPerTagAndItsTrainingsAndOpensTheSearch() {
        Bundle b = new Bundle();
        b.putString("classId", "C1");
        b.putString("title", "感冒药");
        Activity a = Screens.open(FG_Inner_Train.class, b);
        // The class id from the arguments is forwarded in the list request.
        assertTrue(StubServer.last("h5/train/newTrainList").query.contains("classId=C1"));
        String texts = ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("感冒药"));
        assertTrue(texts, texts.contains("全部"));
        assertTrue(texts, texts.contains("感冒药的联合用药"));

        Screens.click(a, "iv_image_btn");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_Inner_Train_Search.class.getName(), next.getStringExtra("fragmentName"));
        // The class page's tags are passed on to the search page as tagList.
        assertEquals(Arrays.asList("全部", "感冒"), next.getStringArrayListExtra("tagList"));
    }

    @Test
    public void aTrainingWithAFileOpensThePdfView() {
        Activity a = Screens.open(FG_Inner_Train_List.class, null);
        ListView list = (ListView) Screens.view(a, "lv_inner_train");
        // Reads the shown texts once before the click, so the list is laid out.
        ScreensLayout.shownTexts(a);
        // the list's header, then the trainings
        list.performItemClick(null, 2, 2);
        Screens.settle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FG_PdfView.class.getName(), next.getStringExtra("fragmentName"));
        // The PDF address is the server base from the qz.server property plus the file path from
        // the details answer.
        assertEquals(System.getProperty("qz.server") + "pdf/display.pdf", next.getStringExtra("pdfUrl"));
        // The clicked item is training TR3, and its details are requested before the PDF view
        // opens.
        assertTrue(StubServer.last("h5/train/trainDetails").query.contains("TR3"));
    }

    @Test
    public void searchKeepsTheKeywordAndReloadsTheListWithIt() {
        Bundle b = new Bundle();
        b.putString("classId", "C1");
        b.putStringArrayList("tagList", new ArrayList<String>(Arrays.asList("全部", "感冒")));
        Activity a = Screens.open(FG_Inner_Train_Search.class, b);
        assertTrue(ScreensLayout.shownTexts(a).contains("感冒"));

        EditText et = (EditText) Screens.view(a, "search_et");
        et.setText("联合用药");
        // The keyboard search action, not a button, starts the search.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle();
        assertTrue(StubServer.last("h5/train/newTrainList").query.contains("keyword="));
        // Exactly one keyword is kept, under search type "3".
        assertEquals(1, BN_SearchKeywordBodyKeywordDaoInfc.getInstance().querySearchData(a, "3").size());
        // the reply is parsed after the stand-in answered: give a busy run a few more rounds
        for (int i = 0; i < 10 && !ScreensLayout.shownTexts(a).contains("感冒药的联合用药"); i++) {
            Screens.settle();
        }
        assertTrue(ScreensLayout.shownTexts(a).contains("感冒药的联合用药"));
    }
}
