/*
 * Checks the disease detail FG_DiseaseDetail and the formula product list
 * FG_DiseaseFormulaProductList against the StubServer's answers. The detail is opened with a
 * disease id and name; its request, its shown sections, the cause section's toggle and the first
 * formula's button are checked. The product list is opened with the same bundle plus a formula id,
 * once with the default answer and once with an empty list.
 */
package com.android.medicine.activity.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The disease wiki's detail: its sections from the stand-in, a section opening and closing, the
 * treatment formulas opening their product list, and that list's empty case.
 */
@RunWith(RobolectricTestRunner.class)
public class DiseaseDetailTest {

    @After
    public void tearDown() {
        // Resets the StubServer, so the empty-list answer set in the second test does not reach
        // later tests.
        StubServer.reset();
    }

    /**
     * Every test opens its screen with this bundle; the name is fixed and only the id varies.
     */
    private static Bundle disease(String id) {
        Bundle b = new Bundle();
        b.putString("diseaseId", id);
        b.putString("diseaseName", "普通感冒");
        return b;
    }

    @Test
    public void detailShowsItsSectionsAndOpensAFormulasProducts() {
        Activity a = Screens.open(FG_DiseaseDetail.class, disease("D100"));
        // The disease id must arrive in the detail request's query string.
        assertTrue(StubServer.last("disease/detailInfo/diseaseId").query.contains("diseaseId=D100"));
        String texts = com.android.medicine.ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("普通感冒"));
        assertTrue(texts, texts.contains("病毒感染"));
        assertTrue(texts, texts.contains("对症治疗"));

        View cause = Screens.view(a, "ll_diseaseReason");
        // The cause section starts collapsed; the first click opens it and the second closes it
        // again, and its text is checked while it is open.
        assertEquals(View.GONE, cause.getVisibility());
        Screens.click(a, "cause_img_layout");
        assertEquals(View.VISIBLE, cause.getVisibility());
        assertTrue(Screens.texts(a).contains("多由鼻病毒引起"));
        Screens.click(a, "cause_img_layout");
        assertEquals(View.GONE, cause.getVisibility());

        LinearLayout formulas = (LinearLayout) Screens.view(a, "llDdiseaseFormulaList");
        // The default answer holds two formulas, one row each in llDdiseaseFormulaList.
        assertEquals(2, formulas.getChildCount());
        Screens.click(a, "rl_diseasetreatrule");
        // Each formula row has its own btn, so the id is looked up inside the first row, not the
        // whole screen.
        formulas.getChildAt(0).findViewById(com.qw.qzforsaler.R.id.btn).performClick();
        // nextScreen gives the class name of the screen the detail started.
        assertEquals(FG_DiseaseFormulaProductList.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void formulaProductListShowsProductsOrItsEmptyNotice() {
        Bundle b = disease("D100");
        // Adding the formula id to the disease bundle lets the request carry both ids, which the
        // next lines check.
        b.putString("formulaId", "F1");
        Activity a = Screens.open(FG_DiseaseFormulaProductList.class, b);
        String sent = StubServer.last("drug/queryDiseaseFormulaProductList").query;
        assertTrue(sent, sent.contains("formulaId=F1") && sent.contains("diseaseId=D100"));
        assertTrue(Screens.texts(a).contains("对乙酰氨基酚片"));

        // The bundle b is reused, so the second list asks for the same formula and now gets an
        // empty list.
        StubServer.answer("api/drug/queryDiseaseFormulaProductList", "{\"apiStatus\":0,\"apiMessage\":\"\",\"list\":[]}");
        Activity empty = Screens.open(FG_DiseaseFormulaProductList.class, b);
        // The empty case shows no_data_ll with its text.
        assertEquals(View.VISIBLE, Screens.view(empty, "no_data_ll").getVisibility());
        assertTrue(Screens.texts(empty).contains("暂无商品"));
    }
}
