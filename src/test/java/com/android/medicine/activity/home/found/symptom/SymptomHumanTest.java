package com.android.medicine.activity.home.found.symptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.Screens;
import com.android.medicine.ScreensLayout;
import com.android.uiUtils.AC_ContainFGBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * 症状 → 人体图 (FG_Symptom_Human, its parts from assets/peoples.xml): a tapped part asks the server
 * for the part (spm/spmBody with its code, sex, population, side); a reply of type "0" opens the part's
 * symptom list (FG_Symptom_Human_Part_Wiki), which loads spm/byBody and shows the symptoms.
 */
@RunWith(RobolectricTestRunner.class)
public class SymptomHumanTest {

    /**
     * Resetting after each test keeps one test's recorded requests and canned answers from
     * reaching the next.
     */
    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * A body part is the child of symptom_parent whose tag equals its body code. An absent part
     * fails with the code named, rather than a NullPointerException.
     */
    private static View part(Activity a, String bodyCode) {
        ViewGroup parts = (ViewGroup) Screens.view(a, "symptom_parent");
        for (int i = 0; i < parts.getChildCount(); i++) {
            if (bodyCode.equals(parts.getChildAt(i).getTag())) {
                return parts.getChildAt(i);
            }
        }
        throw new AssertionError("no part " + bodyCode + " on the body picture");
    }

    @Test
    public void tappedPartOpensItsSymptomList() {
        Activity a = Screens.open(FG_Symptom.class, null);
        // The screen starts on the default figure's front side: sex 1, population 1, position 1.
        part(a, "head").performClick();
        // The spmBody reply must arrive before anything is started.
        Screens.settle();
        String sent = StubServer.last("spm/spmBody").params();
        assertTrue(sent, sent.contains("bodyCode=head") && sent.contains("sex=1")
                && sent.contains("population=1") && sent.contains("position=1"));

        // The reply for head has type "0", so the part's symptom list is started.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FG_Symptom_Human_Part_Wiki.class.getName(), next.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
        // The list is opened with the bundle stored under FRAGMENT_ARGS, the same arguments the
        // container would hand it.
        Activity list = Screens.open(FG_Symptom_Human_Part_Wiki.class, next.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS));
        sent = StubServer.last("spm/byBody").params();
        assertTrue(sent, sent.contains("bodyCode=head") && sent.contains("sex=1"));
        String texts = ScreensLayout.shownTexts(list);
        assertTrue(texts, texts.contains("常见症状") && texts.contains("头痛") && texts.contains("耳鸣"));

        // 转身: the back's parts; 背部 is sent as the back side (position 2)
        Screens.click(a, "turn_back_btn");
        // The back part only exists once the figure has turned.
        part(a, "back").performClick();
        Screens.settle();
        sent = StubServer.last("spm/spmBody").params();
        assertTrue(sent, sent.contains("bodyCode=back") && sent.contains("position=2"));
    }

    /**
     * A down and an up at one point, 10 ms apart, reach the part's own touch handling at chosen
     * coordinates; performClick carries no position. Settling lets any request finish.
     */
    private static void tap(View button, float x, float y) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle();
    }

    /** 切换角色 gives the woman (sex 2); a limb counts only taps inside one of its two limbs. */
    @Test
    public void limbAnswersOnlyInsideItsLimbs() {
        Activity a = Screens.open(FG_Symptom.class, null);
        // This switches the figure to the woman, who is sent as sex 2.
        Screens.click(a, "people_selected_btn");
        View arms = part(a, "upperLimb");
        ViewGroup.LayoutParams size = arms.getLayoutParams();
        // Coordinates are fractions of the part's layout size. 0.5 of the width falls midway
        // between the arms, and 0.1 falls on the left arm.
        tap(arms, size.width * 0.5f, size.height * 0.5f); // between the arms
        // No request is recorded, because nothing else in this test calls spmBody before this tap.
        assertNull(StubServer.last("spm/spmBody"));
        tap(arms, size.width * 0.1f, size.height * 0.5f); // on an arm
        String sent = StubServer.last("spm/spmBody").params();
        assertTrue(sent, sent.contains("bodyCode=upperLimb") && sent.contains("sex=2") && sent.contains("position=1"));
    }
}
