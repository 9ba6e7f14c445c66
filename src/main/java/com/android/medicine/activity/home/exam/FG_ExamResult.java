/*
 * Shows the result of a submitted exam and leads on to its answer review or its ranking.
 * createBundle puts the train id, elapsed time and answer JSON into the arguments, but writes the
 * submit body and question bean as JSON into the "qzspInfo" shared preferences; onCreate reads
 * both back, so createBundle must run before this fragment is created. afterViews binds the
 * restored body to the views and posts a refresh event with the train id and score. The review
 * button sends a detail request tagged with queryContentTask, and the matching ET_Exam or
 * ET_HttpError reply on the main thread either opens the H5 exam-end page or shows the error.
 */
package com.android.medicine.activity.home.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Exam;
import com.android.medicine.bean.exam.BN_ExamDetailBody;
import com.android.medicine.bean.exam.BN_ExamSubmitBody;
import com.android.medicine.bean.exam.ET_Exam;
import com.android.medicine.bean.exam.HM_ExamRank;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_WebViewContainBase;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 考试结果
 */
@EFragment(R.layout.fg_exam_result)
public class FG_ExamResult extends FG_MedicineBase {
    @ViewById(R.id.iv_head)
    SketchImageView iv_head;//头像
    @ViewById
    ImageView iv_close;
    @ViewById
    TextView tv_name;//姓名
    @ViewById
    TextView tv_score;//分数
    @ViewById
    TextView tv_rank;//排名
    @ViewById
    TextView tv_time;//用时
    @ViewById
    ImageView iv_pass_logo;//是否通过图标
    @ViewById
    Button btn_exam_rank;//考试排名
    @ViewById
    Button btn_check_wrong;//查看错题

    /**
     * Question bean restored from shared preferences. A non-null value lets loadContent send its
     * request, and the reply replaces it with the server's first question.
     */
    private BN_ExamDetailBody.QuestionListBean bn;
    BN_ExamSubmitBody body;

    public String trainId;
    public int elapsedTime;//答题时间
    public String questionJson;//答题内容

    /**
     * Random per instance, so the taskId checks in the event handlers ignore replies to requests
     * made with other ids.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    /**
     * Only the three scalar values go into the Bundle. The two objects are turned into JSON and
     * stored under the fixed keys "BN_ExamSubmitBody" and "QuestionListBean", which onCreate reads
     * back.
     */
    public static Bundle createBundle(Context context, BN_ExamSubmitBody postBody, BN_ExamDetailBody.QuestionListBean bn, String trainId, int elapsedTime, String questionJson) {
        Bundle b = new Bundle();
        b.putString("trainId", trainId);//考试id
        b.putInt("elapsedTime", elapsedTime);//答题时间
        b.putString("questionJson", questionJson);//答题内容
        Gson gson = new Gson();
        String str = gson.toJson(postBody);
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
        sharedPreferences.put("BN_ExamSubmitBody", str);
        str = gson.toJson(bn);
        sharedPreferences.put("QuestionListBean", str);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        setNeedEventBus(true);
        if (b != null) {
            trainId = b.getString("trainId");//考试id
            elapsedTime = b.getInt("elapsedTime");//答题时间
            questionJson = b.getString("questionJson");//答题内容

            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            String str = sharedPreferences.getString("BN_ExamSubmitBody", "");
            Gson gson = new Gson();
            // When no body was stored, the default "" reaches Gson, which returns null for empty
            // input. body then stays null and afterViews binds nothing.
            body = gson.fromJson(str, BN_ExamSubmitBody.class);

            str = sharedPreferences.getString("QuestionListBean", "");
            bn = gson.fromJson(str, BN_ExamDetailBody.QuestionListBean.class);

        }
    }

    @AfterViews
    public void afterViews() {
        if (body != null) {
            // The head image URL must not be null here, since isEmpty is called on it. An empty
            // string leaves the image view as it is.
            if (!body.getEmpHeadImg().isEmpty()) {
                ImageLoader.getInstance().displayImage(
                        body.getEmpHeadImg(), iv_head,
                        ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang),
                        SketchImageView.ImageShape.ROUNDED_RECT);
            }
            tv_name.setText(body.getEmpName());//姓名
            tv_score.setText(body.getScore() + "分");//分数
            tv_rank.setText("考试排名" + body.getRank());//排名
            tv_time.setText("用时:" + body.getElapsedTime());//用时
            if (body.isPassFlag()) {//是否通过
                iv_pass_logo.setImageResource(R.drawable.img_exam_pass);
            } else {
                iv_pass_logo.setImageResource(R.drawable.img_exam_nopass);
            }
            String s = "";
            // With zero wrong answers the button is labelled as viewing the paper instead of the
            // wrong questions. Either label triggers the same loadContent request.
            if (body.getWrong() == 0) {//错题
                s = getResources().getString(R.string.btn_check_exam);//查看试卷
            } else {
                s = getResources().getString(R.string.btn_check_wrong);//查看错题
            }
            btn_check_wrong.setText(s);
            // Posted every time the views are built, carrying the train id from the arguments and
            // the body's score.
            EventBus.getDefault().post(new FG_ExamHome.ET_Refresh(FG_ExamHome.ET_Refresh.refreshTask, trainId, body.getScore()));
        }

    }

    private void loadContent() {
        Utils_Dialog.showProgressDialog(getContext());
        // The request is sent only when a question bean was restored. The detail is queried by the
        // train id from the arguments.
        if (bn != null) {
            HM_ExamRank hm = new HM_ExamRank(trainId);
            ET_Exam et = new ET_Exam(queryContentTask, new BN_ExamDetailBody());
            API_Exam.examDetails(getActivity(), hm, et);
        }
    }

    public void onEventMainThread(ET_Exam et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            // Needs a non-empty question list in the reply. The first entry replaces the restored
            // bean and is passed, with the body's train id, to the H5 exam-end page.
            bn = ((BN_ExamDetailBody) et.httpResponse).getQuestionList().get(0);
            String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/exam/html/examEnd.html";
            Intent it = AC_WebViewContainBase.createIntent(getActivity(), FG_H5Exam.class.getName(), "",
                    FG_H5Exam.createBundleExam(getActivity(), 1, body.getTrainId(), bn, "", url, true, 0));
            startActivity(it);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    @Click({R.id.iv_close, R.id.btn_check_wrong, R.id.btn_exam_rank})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finishActivity();
                break;
            case R.id.btn_check_wrong://查看错题

                loadContent();
                break;
            case R.id.btn_exam_rank:
            {//考试排名
                // Uses the restored body's train id, so this branch needs body to be non-null.
                Bundle b = FG_ExamRank.createBundle(body.getTrainId());
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ExamRank.class.getName(), b);
                startActivity(it);
            }
            break;
        }
    }

}
