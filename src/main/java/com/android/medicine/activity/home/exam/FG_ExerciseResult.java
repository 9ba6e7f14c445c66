/*
 * Shows the right and wrong answer counts of a finished practice and leads to its review page.
 * createBundle stores the submit body and question bean as JSON in the "qzspInfo" shared
 * preferences, and onCreate reads them back, so createBundle must run before this fragment is
 * created. The view button requests the practice history tagged with queryExerContentTask. The
 * matching ET_Exam reply opens the H5 practice-end page, while a matching ET_HttpError hides the
 * progress dialog and shows a toast.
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
import com.android.uiUtils.AC_WebViewContainBase;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 练习结果
 */
@EFragment(R.layout.fg_exercise_result)
public class FG_ExerciseResult extends FG_MedicineBase {
    @ViewById(R.id.iv_head)
    SketchImageView iv_head;//头像
    @ViewById
    ImageView iv_close;
    @ViewById
    TextView tv_name;//姓名
    @ViewById
    TextView tv_right;//正确
    @ViewById
    TextView tv_wrong;//错误
    @ViewById
    Button btn_view_exer;//查看练习

    /**
     * Restored question bean. Its presence is what lets the view button send the history request.
     */
    private BN_ExamDetailBody.QuestionListBean bn;
    BN_ExamSubmitBody body;

    public String trainId;
    public int elapsedTime;//答题时间
    public String questionJson;//答题内容


    /**
     * Random per instance, so the handlers react only to replies for this fragment's own request.
     */
    public int queryExerContentTask = UUID.randomUUID().hashCode();

    /**
     * The Bundle holds only the scalar values. The objects are written as JSON under fixed
     * preference keys that onCreate reads back.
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
            // With nothing stored, Gson gets "" and returns null, so body stays null and
            // afterViews leaves the views unbound.
            body = gson.fromJson(str, BN_ExamSubmitBody.class);

            str = sharedPreferences.getString("QuestionListBean", "");
            bn = gson.fromJson(str, BN_ExamDetailBody.QuestionListBean.class);

        }
    }

    @AfterViews
    public void afterViews() {
        if (body != null) {
            // The head image URL must not be null, as isEmpty is called on it.
            if (!body.getEmpHeadImg().isEmpty()) {
                ImageLoader.getInstance().displayImage(
                        body.getEmpHeadImg(), iv_head,
                        ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang),
                        SketchImageView.ImageShape.ROUNDED_RECT);
            }
            tv_name.setText(body.getEmpName());//姓名
            // Counts come from the restored submit body, shown with a unit suffix, e.g. 8 right
            // answers display as "8题".
            tv_right.setText(body.getRight() + "题");//正确
            tv_wrong.setText(body.getWrong() + "题");//错误
        }

    }

    private void loadContent() {
        // Both the progress dialog and the request depend on a restored question bean. Without
        // one, the button has no effect.
        if (bn != null) {
            Utils_Dialog.showProgressDialog(getContext());
            HM_ExamRank hm = new HM_ExamRank(trainId);
            ET_Exam et = new ET_Exam(queryExerContentTask, new BN_ExamDetailBody());
            API_Exam.exerHistory(getActivity(), hm, et);
        }
    }

    public void onEventMainThread(ET_Exam et) {
        if (et.taskId == queryExerContentTask) {
            Utils_Dialog.dismissProgressDialog();
            // The first question of the reply replaces the restored bean, so the history must
            // contain at least one question. body must also be non-null, since its train id is
            // passed on.
            bn = ((BN_ExamDetailBody) et.httpResponse).getQuestionList().get(0);
            String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/exam/html/practiceEnd.html";
            Intent it = AC_WebViewContainBase.createIntent(getActivity(), FG_H5Exam.class.getName(), "",
                    FG_H5Exam.createBundleExam(getActivity(), 1, body.getTrainId(), bn, "", url, true, 0));
            startActivity(it);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryExerContentTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    @Click({R.id.iv_close, R.id.btn_view_exer})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finishActivity();
                break;
            case R.id.btn_view_exer://查看试卷

                loadContent();
                break;
        }
    }

}
