/*
 * Exercises the exam and exercise flow against StubServer: the home lists, the detail screens, the
 * H5 paper and the result and rank screens. The paper screen is a DroidGap fragment, and its
 * pluginManager is called directly the way the page's JavaScript would call it. That lets a test
 * both read the data the app hands the page and hand the app the page's answers. The last argument
 * of createBundleExam and the page URL select an exam or an exercise, and that choice decides
 * whether a submit goes to examSubmit or exerSubmit. Screens are checked by their shown texts and
 * by the screen they start next.
 */
package com.android.medicine.activity.home.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.android.medicine.Screens;
import com.android.medicine.bean.exam.BN_ExamDetailBody;
import com.android.medicine.bean.exam.BN_ExamSubmitBody;
import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.utils.FinalData;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Exams and exercises: the home with its two pages, an exam's states in the list, the H5 exam
 * paper handing its answers to the app (a JS plugin call) and the submit, the result and the rank.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @After
    public void tearDown() {
        StubServer.reset();
    }

    @Test
    public void examHomeListsExamsWithTheirState() {
        Activity a = Screens.open(FG_ExamAndTest.class, null);
        String texts = com.android.medicine.ScreensLayout.shownTexts(a);
        assertTrue(texts, texts.contains("考试练习"));
        assertTrue(texts, texts.contains("感冒用药考试"));
        assertTrue(texts, texts.contains("点击进入考试"));
        // The list shows each exam's state as its own text: one still to take, one with a score
        // and one expired.
        assertTrue(texts, texts.contains("成绩85分"));
        assertTrue(texts, texts.contains("考试已过期"));
        assertNotNull(StubServer.last("h5/train/examList"));
    }

    @Test
    public void paperWithUnansweredQuestionsAsksThenSubmitsAndOpensTheResult() throws Exception {
        // The paper's settings: 5 questions, a 10-minute duration, 100 points in all and 60 to
        // pass.
        BN_ExamDetailBody.QuestionListBean bn = new Gson().fromJson(
                "{\"questionCount\":5,\"examDuration\":10,\"scoreTotal\":100,\"scorePass\":60}", BN_ExamDetailBody.QuestionListBean.class);
        String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/exam/html/examBegin.html";
        // The argument 0 with the examBegin page opens an exam. "T01" is its train id, and the
        // true flag is passed as given.
        Activity a = Screens.open(FG_H5Exam.class, FG_H5Exam.createBundleExam(RuntimeEnvironment.getApplication(), 0, "T01", bn, "", url, true, 0));
        DroidGap page = (DroidGap) ((AC_ContainFGBase) a).getFragment();

        // the paper asks for its questions (PluginJson "exam"): the paper kept when the exam was opened
        JSONObject paper = new JSONObject(new JSONObject(page.pluginManager.exec("PluginJson", "exam", "cb0", "[]")).getString("message"));
        assertEquals(10, paper.getInt("examDuration"));
        assertEquals(60, paper.getInt("scorePass"));

        // the paper hands over its answers (PluginApp, type 17 = SubmitExam) with two questions left
        String answers = "{\\\"unfinished\\\":2,\\\"answers\\\":[{\\\"qid\\\":\\\"q1\\\",\\\"answer\\\":\\\"a\\\"}]}";
        page.pluginManager.exec("PluginApp", "", "cb1", "[{\"type\":17,\"message\":\"" + answers + "\"}]");
        Screens.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The unfinished count from the page goes into the confirm text, so 2 gives "还有2道题没做".
        assertEquals("还有2道题没做，确定交卷?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.btn_sure).performClick();
        Screens.settle();
        StubServer.Request sent = StubServer.last("h5/train/examSubmit");
        assertNotNull(sent);
        assertTrue(sent.body, sent.body.contains("trainId=T01"));
        // The submit is form-encoded in the body and carries the train id and the answers as
        // questionJson.
        assertTrue(sent.body, sent.body.contains("questionJson="));
        assertEquals(FG_ExamResult.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void aFailedExerciseSubmitSaysWhy() throws Exception {
        StubServer.answer("h5/train/exerSubmit", "{\"apiStatus\":1,\"apiMessage\":\"提交失败\"}");
        BN_ExamDetailBody.QuestionListBean bn = new Gson().fromJson("{\"questionCount\":3,\"examDuration\":10}", BN_ExamDetailBody.QuestionListBean.class);
        String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/exam/html/practiceBegin.html";
        // The argument 1 and the practiceBegin page open an exercise, so its submit goes to
        // exerSubmit.
        Activity a = Screens.open(FG_H5Exam.class, FG_H5Exam.createBundleExam(RuntimeEnvironment.getApplication(), 0, "E01", bn, "", url, true, 1));
        DroidGap page = (DroidGap) ((AC_ContainFGBase) a).getFragment();
        // With no question unfinished, a confirm dialog still comes up, and the test presses its
        // sure button.
        page.pluginManager.exec("PluginApp", "", "cb1", "[{\"type\":17,\"message\":\"{\\\"unfinished\\\":0,\\\"answers\\\":[]}\"}]");
        Screens.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        Screens.settle();
        assertNotNull(StubServer.last("h5/train/exerSubmit"));
        // The failing submit's message shows as a toast.
        assertEquals("提交失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultShowsTheScoreAndOpensTheRank() {
        BN_ExamSubmitBody body = new Gson().fromJson(
                "{\"trainId\":\"T01\",\"score\":80,\"rank\":3,\"elapsedTime\":\"5分20秒\",\"empName\":\"张店员\",\"empHeadImg\":\"\",\"wrong\":1,\"passFlag\":true}",
                BN_ExamSubmitBody.class);
        // Opens the result with the submit reply's bean. The 300 and the "[]" answer list are
        // passed as given.
        Activity a = Screens.open(FG_ExamResult.class, FG_ExamResult.createBundle(RuntimeEnvironment.getApplication(), body, null, "T01", 300, "[]"));
        // The score 80 is shown with its unit as "80分", and the rank 3 as "考试排名3".
        assertEquals("80分", ((TextView) Screens.view(a, "tv_score")).getText().toString());
        assertEquals("考试排名3", ((TextView) Screens.view(a, "tv_rank")).getText().toString());
        Screens.click(a, "btn_exam_rank");
        assertEquals(FG_ExamRank.class.getName(), Screens.nextScreen(a));

        Activity rank = Screens.open(FG_ExamRank.class, FG_ExamRank.createBundle("T01"));
        String texts = com.android.medicine.ScreensLayout.shownTexts(rank);
        assertTrue(texts, texts.contains("李药师"));
        assertTrue(texts, texts.contains("王店长"));
        // The rank screen asks for the train id in the query string.
        assertTrue(StubServer.last("h5/train/examRank").query.contains("trainId=T01"));
    }

    @Test
    public void examDetailShowsTheRulesAndOpensThePaper() {
        Activity a = Screens.open(FG_ExamDetail.class, FG_ExamDetail.createBundle("T01"));
        assertTrue(StubServer.last("h5/train/examDetails").query.contains("trainId=T01"));
        assertEquals("感冒用药考试", ((TextView) Screens.view(a, "tv_title")).getText().toString());
        // The detail's counts come from the stub's reply: 5 questions in 10 minutes and a full
        // mark of 100.
        assertEquals("5题,10分钟", ((TextView) Screens.view(a, "tv_standard")).getText().toString());
        assertEquals("满分100分", ((TextView) Screens.view(a, "tv_pass_standard")).getText().toString());
        Screens.click(a, "btn_begin_exam");
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_H5Exam.class.getName(), next.getStringExtra("fragmentName"));
    }

    @Test
    public void examDetailShowsOnlyTheViewsOfItsState() {
        // not taken: 开始考试, none of a finished exam's score, time, rank or buttons
        String notTaken = com.android.medicine.ScreensLayout.shownTexts(Screens.open(FG_ExamDetail.class, FG_ExamDetail.createBundle("T01")));
        assertTrue(notTaken, notTaken.contains("开始考试"));
        // "\n0分\n" matches a score line of exactly 0, so a taken exam's "85分" elsewhere would not
        // match it.
        for (String finished : new String[]{"\n0分\n", "用时:", "排名:", "查看", "考试排名"}) {
            assertFalse(notTaken, notTaken.contains(finished));
        }
        // taken: its score, no 开始考试
        String taken = com.android.medicine.ScreensLayout.shownTexts(Screens.open(FG_ExamDetail.class, FG_ExamDetail.createBundle("T02")));
        assertTrue(taken, taken.contains("85分") && taken.contains("考试排名"));
        assertFalse(taken, taken.contains("开始考试"));
    }

    @Test
    public void detailsOpenedWithATrainListAskForItsId() {
        com.android.medicine.bean.train.BN_TrainList exam = new com.android.medicine.bean.train.BN_TrainList();
        exam.setTrainId("T01");
        // Opened from a list bean instead of an id, the screen still takes the bean's train id for
        // its query and for the rank.
        Activity a = Screens.open(FG_ExamDetail.class, FG_ExamDetail.createBundle(1, exam));
        assertTrue(StubServer.last("h5/train/examDetails").query.contains("trainId=T01"));
        Screens.click(a, "btn_exam_rank");
        assertEquals("T01", org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("trainId"));

        com.android.medicine.bean.train.BN_TrainList exercise = new com.android.medicine.bean.train.BN_TrainList();
        exercise.setTrainId("E01");
        // The exercise detail does the same with its own bean and asks exerDetails.
        Screens.open(FG_ExerciseDetail.class, FG_ExerciseDetail.createBundle(1, exercise));
        assertTrue(StubServer.last("h5/train/exerDetails").query.contains("trainId=E01"));
    }

    @Test
    public void anExamWhoseDetailFailedStaysOpenWhenStartedAndStillRanks() {
        // A failing detail reply leaves the screen without a paper to open.
        StubServer.answer("h5/train/examDetails", "{\"apiStatus\":1,\"apiMessage\":\"考试不存在\"}");
        Activity a = Screens.open(FG_ExamDetail.class, FG_ExamDetail.createBundle("T01"));
        Screens.click(a, "btn_begin_exam");
        // Starting does nothing when no detail loaded, but the rank needs only the train id and
        // still opens.
        assertNull(org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        Screens.click(a, "btn_check_rank");
        assertEquals(FG_ExamRank.class.getName(), Screens.nextScreen(a));
    }

    @Test
    public void exercisesOpenADetailThatStartsThePaper() {
        Activity a = Screens.open(FG_ExerciseHome.class, null);
        assertNotNull(StubServer.last("h5/train/exerList"));
        assertTrue(com.android.medicine.ScreensLayout.shownTexts(a).contains("胃药练习"));
        // the list's header, then the exercises
        ((android.widget.ListView) Screens.view(a, "xListView")).performItemClick(null, 1, 1);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_ExerciseDetail.class.getName(), next.getStringExtra("fragmentName"));
        assertEquals("E01", next.getStringExtra("trainId"));

        Activity detail = Screens.open(FG_ExerciseDetail.class, FG_ExerciseDetail.createBundle("E01"));
        assertTrue(StubServer.last("h5/train/exerDetails").query.contains("trainId=E01"));
        assertEquals("胃药练习", ((TextView) Screens.view(detail, "tv_title")).getText().toString());
        Screens.click(detail, "btn_begin_exam");
        next = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(FG_H5Exam.class.getName(), next.getStringExtra("fragmentName"));
        // An exercise's paper is the practiceBegin page.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("QWSH/web/exam/html/practiceBegin.html"));
    }

    @Test
    public void anExerciseWhoseDetailFailedStaysOpenWhenStarted() {
        StubServer.answer("h5/train/exerDetails", "{\"apiStatus\":1,\"apiMessage\":\"练习不存在\"}");
        Activity detail = Screens.open(FG_ExerciseDetail.class, FG_ExerciseDetail.createBundle("E01"));
        Screens.click(detail, "btn_begin_exam");
        assertNull(org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheResultShowsItsCloseButtonWhichClosesIt() {
        BN_ExamSubmitBody body = new Gson().fromJson(
                "{\"trainId\":\"T01\",\"score\":80,\"rank\":3,\"empName\":\"张店员\",\"empHeadImg\":\"\",\"wrong\":1}", BN_ExamSubmitBody.class);
        Activity a = Screens.open(FG_ExamResult.class, FG_ExamResult.createBundle(RuntimeEnvironment.getApplication(), body, null, "T01", 300, "[]"));
        // An empty string means no control of the result screen is out of view.
        assertEquals("", com.android.medicine.ScreensLayout.unseenControls(a));
        Screens.click(a, "iv_close");
        assertTrue(a.isFinishing());
    }

    @Test
    public void exerciseResultShowsRightAndWrongAndOpensTheAnsweredPaper() {
        BN_ExamSubmitBody body = new Gson().fromJson(
                "{\"trainId\":\"E01\",\"empName\":\"张店员\",\"empHeadImg\":\"\",\"right\":2,\"wrong\":1}", BN_ExamSubmitBody.class);
        BN_ExamDetailBody.QuestionListBean bn = new Gson().fromJson("{\"questionCount\":3}", BN_ExamDetailBody.QuestionListBean.class);
        Activity a = Screens.open(FG_ExerciseResult.class, FG_ExerciseResult.createBundle(RuntimeEnvironment.getApplication(), body, bn, "E01", 60, "[]"));
        // The right and wrong counts are each shown with their unit, so 2 gives "2题".
        assertEquals("2题", ((TextView) Screens.view(a, "tv_right")).getText().toString());
        assertEquals("1题", ((TextView) Screens.view(a, "tv_wrong")).getText().toString());
        Screens.click(a, "btn_view_exer");
        // Viewing the exercise first asks exerHistory for the answers, then opens the practiceEnd
        // page with them.
        assertTrue(StubServer.last("h5/train/exerHistory").query.contains("trainId=E01"));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(FG_H5Exam.class.getName(), next.getStringExtra("fragmentName"));
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("QWSH/web/exam/html/practiceEnd.html"));
    }

    @Test
    public void anExerciseResultWithNoQuestionKeptShowsNoLoadingWhenViewed() {
        BN_ExamSubmitBody body = new Gson().fromJson("{\"trainId\":\"E01\",\"empHeadImg\":\"\"}", BN_ExamSubmitBody.class);
        // Passing null for the question bean leaves no paper kept for viewing.
        Activity a = Screens.open(FG_ExerciseResult.class, FG_ExerciseResult.createBundle(RuntimeEnvironment.getApplication(), body, null, "E01", 60, "[]"));
        Screens.click(a, "btn_view_exer");
        Dialog loading = ShadowDialog.getLatestDialog();
        // Viewing with nothing kept must not leave a loading dialog showing, and it may not open
        // one at all.
        assertTrue(loading == null || !loading.isShowing());
    }
}
