/*
 * Shows a practice exercise's title and content, and starts the H5 practice page for it.
 * afterViews takes the train id from the arguments; because onResume runs after it, each resume
 * refetches the detail with that id. The matching ET_Exam reply refreshes body and the text views.
 * The begin button does nothing until a reply has filled body, and a nested ET_Refresh event
 * carrying refreshTask closes the hosting activity.
 */
package com.android.medicine.activity.home.exam;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Exam;
import com.android.medicine.bean.exam.BN_ExamDetailBody;
import com.android.medicine.bean.exam.ET_Exam;
import com.android.medicine.bean.exam.HM_ExamRank;
import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 练习详情
 */
@EFragment(R.layout.fg_exercise_detail)
public class FG_ExerciseDetail extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_content;
    @ViewById
    Button btn_begin_exam;
    BN_ExamDetailBody body;

    /**
     * Set in afterViews before the first onResume, so loadContent queries with the value taken
     * from the arguments.
     */
    private String trainId;// 练习id

    public int queryExerContentTask = UUID.randomUUID().hashCode();

    /**
     * Passes the whole serialized train item, and afterViews reads its id from it.
     */
    public static Bundle createBundle(int examType, BN_TrainList bn) {
        Bundle b = new Bundle();
        b.putInt("examType", examType);
        b.putSerializable("BN_TrainList", bn);
        return b;
    }

    public static Bundle createBundle(String trainId) {
        Bundle b = new Bundle();
        b.putString("trainId", trainId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A BN_TrainList in the arguments overrides the plain "trainId" string. With neither
            // present, trainId stays null.
            trainId = bundle.getString("trainId");
            BN_TrainList bn = (BN_TrainList) bundle.getSerializable("BN_TrainList");
            if (bn != null) {
                trainId = bn.getTrainId();
            }
        }
        headViewLayout.setHeadViewEvent(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the practice page, so the shown detail
        // is reloaded each time.
        loadContent();
    }

    private void loadContent() {
        Utils_Dialog.showProgressDialog(getContext());
        HM_ExamRank hm = new HM_ExamRank(trainId);
        ET_Exam et = new ET_Exam(queryExerContentTask, new BN_ExamDetailBody());
        API_Exam.exerDetails(getActivity(), hm, et);
    }

    public void onEventMainThread(ET_Exam et) {
        if (et.taskId == queryExerContentTask) {
            Utils_Dialog.dismissProgressDialog();
            // Kept so the begin button can pass this detail's train id and first question on to
            // the practice page.
            body = (BN_ExamDetailBody) et.httpResponse;
            tv_title.setText(body.getTitle());
            tv_content.setText(body.getContent());
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryExerContentTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    /**
     * 开始练习按钮点击方法
     */
    @Click(R.id.btn_begin_exam)
    void click() {
        // Ignores clicks made before the first detail reply has arrived.
        if (body == null) {
            return;
        }
        String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/exam/html/practiceBegin.html";
        // Opens practiceBegin.html with the first question of the loaded detail, so the question
        // list must not be empty.
        Intent it = AC_WebViewContainBase.createIntent(getActivity(), FG_H5Exam.class.getName(), "",
                FG_H5Exam.createBundleExam(getActivity(), 0,body.getTrainId(),body.getQuestionList().get(0), "", url, true, 1));
        startActivity(it);
    }

    public static class ET_Refresh extends ET_SpecialLogic {
        /**
         * Static and created once per class load, so every registered instance of this fragment
         * compares against the same id and closes on such an event.
         */
        public static final int refreshTask = UUID.randomUUID().hashCode();

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }
    }

    public void onEventMainThread(ET_Refresh et_refresh) {
        if (et_refresh.taskId == ET_Refresh.refreshTask) {
            finishActivity();
        }
    }
}
