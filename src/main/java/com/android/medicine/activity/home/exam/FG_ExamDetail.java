/*
 * Shows the details of one exam. It reads the train id from its arguments, requests the details
 * through API_Exam on every resume, and fills the page when the matching ET_Exam event arrives on
 * the main thread. The response is kept in body, which the click handler later reads to open the
 * H5 exam pages, the ranking page or related content. Replies are matched by queryContentTask, a
 * random per-instance id, so results for other screens' requests are ignored. An ET_Refresh
 * carrying ET_Refresh.refreshTask closes the hosting activity.
 */
package com.android.medicine.activity.home.exam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Exam;
import com.android.medicine.bean.exam.BN_ExamDetailBody;
import com.android.medicine.bean.exam.ET_Exam;
import com.android.medicine.bean.exam.HM_ExamRank;
import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.qzforsaler.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_exam_detail)
public class FG_ExamDetail extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    TextView tv_title;
    @ViewById
    LinearLayout ll_content;
    @ViewById
    TextView tv_content;
    @ViewById
    Button btn_begin_exam;
    @ViewById
    Button btn_check_wrong;
    @ViewById
    Button btn_check_rank;
    @ViewById
    LinearLayout ll_unfinish;
    @ViewById
    Button btn_exam_rank;
    @ViewById
    TextView tv_standard;
    @ViewById
    TextView tv_pass_standard;
    @ViewById
    TextView tv_score;
    @ViewById
    TextView tv_name;
    @ViewById
    SketchImageView iv_head_img;
    @ViewById
    TextView tv_time;
    @ViewById
    TextView tv_rank;
    @ViewById
    TextView tv_relation;
    @ViewById
    View view_line_relation;
    @ViewById
    LinearLayout ll_relation;
    @ViewById
    RelativeLayout rl_finish;


    /**
     * Last loaded details. It is null until the first ET_Exam reply and keeps its old value if a
     * later request fails.
     */
    BN_ExamDetailBody body;
    /**
     * Set on every reply: 1 when flagExam is true (finished layout), 0 otherwise.
     */
    int examType=1;
    private String trainId;
    /**
     * Random per instance, which tells this page's replies apart from those of other screens'
     * requests.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    /**
     * @param type
     * @param bn_trainList
     * @return
     */
    public static Bundle createBundle(int type, BN_TrainList bn_trainList) {
        Bundle b = new Bundle();
        b.putInt("examType", type);
        b.putSerializable("BN_TrainList", bn_trainList);
        return b;
    }
    /**
     * afterViews reads trainId from either bundle (the other one's from its BN_TrainList).
     */
    public static Bundle createBundle( String trainId) {
        Bundle b = new Bundle();
        b.putString("trainId", trainId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEventMainThread handlers below depend on this flag being set before the page
        // starts.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            trainId=bundle.getString("trainId");
            BN_TrainList bn_trainList=(BN_TrainList) bundle.getSerializable("BN_TrainList");
            // When both keys are present, the id inside BN_TrainList wins over the plain string.
            if (bn_trainList!=null){
                trainId=bn_trainList.getTrainId();
            }
        }

        headViewLayout.setHeadViewEvent(this);
    }

    private void showPicture(String url, SketchImageView imageView) {
        // An empty url leaves the image view as it is; it is not hidden.
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setDisplayOptions(ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang));
            imageView.setImageShape(SketchImageView.ImageShape.ROUNDED_RECT);
            imageView.displayImage(url);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the score, rank and button state after the user
        // comes back from the exam or another page.
        loadContent();
    }

    /**
     * 加载内容
     */
    private void loadContent() {
        Utils_Dialog.showProgressDialog(getContext());
        HM_ExamRank hm = new HM_ExamRank(trainId);
        // The ET_Exam carries queryContentTask so the handler below can recognise its own reply.
        ET_Exam et = new ET_Exam(queryContentTask, new BN_ExamDetailBody());
        API_Exam.examDetails(getActivity(), hm, et);
    }

    public void onEventMainThread(ET_Exam et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            body = (BN_ExamDetailBody) et.httpResponse;
            // flagExam false shows the unfinished block. If the deadline has also passed, the
            // start button is greyed, relabelled and made unclickable, and the rank button is
            // hidden. flagExam true shows the finished block, with the wrong-answer button shown
            // only when answerShowFlag is exactly "Y".
            examType=body.isFlagExam()?1:0;
            if(examType==0){
                if (body.isExamDeadline()){
                    ll_unfinish.setVisibility(View.VISIBLE);
                    rl_finish.setVisibility(View.GONE);
                    btn_exam_rank.setVisibility(View.GONE);
                    btn_begin_exam.setText("考试已过期");
                    btn_begin_exam.setBackgroundResource(R.drawable.btn_gray_corner03);
                    btn_begin_exam.setClickable(false);
                }else {
                    ll_unfinish.setVisibility(View.VISIBLE);
                    rl_finish.setVisibility(View.GONE);
                }
            }else {
                rl_finish.setVisibility(View.VISIBLE);
                ll_unfinish.setVisibility(View.GONE);
                if ("Y".equals(body.getAnswerShowFlag())){
                    btn_check_wrong.setVisibility(View.VISIBLE);
                }else {
                    btn_check_wrong.setVisibility(View.GONE);
                }
            }
            tv_title.setText(body.getTitle());
            tv_content.setText(body.getContent());
            // Counts, duration and scores come from the first entry of the question list, so the
            // list must hold at least one item. For example, 20 questions over 30 minutes reads
            // "20题,30分钟".
            tv_standard.setText(body.getQuestionList().get(0).getQuestionCount() + "题," +
                    body.getQuestionList().get(0).getExamDuration() + "分钟");
            // With passFlag set, the pass mark is appended, e.g. "满分100分,60分及格"; otherwise only
            // the full score shows.
            if(body.getQuestionList().get(0).isPassFlag()){
                tv_pass_standard.setText("满分"+body.getQuestionList().get(0).getScoreTotal() + "分," +
                        body.getQuestionList().get(0).getScorePass()+"分及格");
            }else {
                tv_pass_standard.setText("满分"+body.getQuestionList().get(0).getScoreTotal() + "分");
            }
            tv_name.setText(body.getEmpName());
            tv_time.setText("用时:"+body.getElapsedTime());
            tv_rank.setText("排名:"+body.getRank());
            showPicture(body.getEmpHeadImg(), iv_head_img);
            tv_score.setText(body.getExamScore() + "分");
            String btnStr;
            // The label depends on whether the first entry reports zero wrong answers; the
            // button's visibility was already set by answerShowFlag above.
            if (body.getQuestionList().get(0).getWrong()==0){
                btnStr=getResources().getString(R.string.btn_check_exam);
            }else {
                btnStr=getResources().getString(R.string.btn_check_examcontent);
            }
            btn_check_wrong.setText(btnStr);

            // Relation types 1 to 4 show the related-content row. Type 4 shows a fixed prompt,
            // type 1 shows relationContent, and types 2 and 3 show relationTitle. Any other value
            // hides the row and its divider line.
            if (body.getRelationType()==1||body.getRelationType()==2||body.getRelationType()==3||body.getRelationType()==4){
                view_line_relation.setVisibility(View.VISIBLE);
                ll_relation.setVisibility(View.VISIBLE);
                if (body.getRelationType()==4){
                    tv_relation.setText("点击查看");
                }else {
                    if (body.getRelationType()==1){
                        tv_relation.setText(body.getRelationContent());
                    }else {
                        tv_relation.setText(body.getRelationTitle());
                    }
                }
            }else {
                view_line_relation.setVisibility(View.GONE);
                ll_relation.setVisibility(View.GONE);
            }

        }
    }


    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryContentTask) {
            // On failure the dialog is dismissed and body keeps whatever it held before, so the
            // buttons still act on the last good reply.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }



    /**
     * Uses body from the last response; till one arrives only the rank buttons (trainId alone) act.
     */
    @Click({R.id.tv_relation,R.id.btn_begin_exam, R.id.btn_exam_rank, R.id.btn_check_rank, R.id.btn_check_wrong})
    void click(View v) {
        if (body == null && v.getId() != R.id.btn_exam_rank && v.getId() != R.id.btn_check_rank) {
            return;
        }
        Intent it;
        switch (v.getId()) {
            case R.id.tv_relation:
                // Type 4 passes relationContent and relationTitle to the H5 page opener as an
                // outer link.
                if (body.getRelationType()==4){//4H5页面
                    H5_PageForward.h5ForwardToH5Page(getActivity(), body.getRelationContent(), body.getRelationTitle(), PluginParams.PAGE_OUTER_LINLK,
                            true,"");
                }else if (body.getRelationType()==3){//3 relationContent为考试id
                    // Type 3 opens another FG_ExamDetail, using relationContent as its trainId
                    // through the single-string bundle.
                    Bundle bundle=createBundle(body.getRelationContent());
                    Intent intent=AC_NoActionBar.createAnotationIntent(getActivity(),FG_ExamDetail.class.getName(),bundle);
                    startActivity(intent);
                }else if (body.getRelationType()==2){//2跳转调查 relationContent-问卷id
                    // An empty relationQnrId opens the survey detail page as H5_TRAIN_TO_DETAIL;
                    // otherwise it opens the survey page itself as H5_TRAIN_TO_QUESTIONNAIRE.
                    if (TextUtils.isEmpty(body.getRelationQnrId())){
                        String trainUrl =FinalData.BASE_URL_H5_NEW+"QWSH/web/survey/html/surveyDetail.html?id="+body.getRelationContent();
                        H5_PageForward.h5ForwardToTrainPage(getActivity(),trainUrl, "", PluginParams.H5_TRAIN_TO_DETAIL,false);
                    }else {
                        String wenurl=FinalData.BASE_URL_H5_NEW+"QWSH/web/survey/html/survey.html?id="+body.getRelationContent();
                        H5_PageForward.h5ForwardToTrainPage(getActivity(), wenurl, "", PluginParams.H5_TRAIN_TO_QUESTIONNAIRE,false );
                    }

                }
                break;
            //跳转考试页面
            case R.id.btn_begin_exam:
                // Mode 0 with examBegin.html starts the exam. The check-wrong case below uses mode
                // 1 with examEnd.html, and both pass the first question-list entry.
                String url=FinalData.BASE_URL_H5_NEW+"QWSH/web/exam/html/examBegin.html";
                it = AC_WebViewContainBase.createIntent(getActivity(), FG_H5Exam.class.getName(),
                        "", FG_H5Exam.createBundleExam(getActivity(),0,body.getTrainId(),body.getQuestionList().get(0),"",url,true,0));
                startActivity(it);
                break;
            case R.id.btn_exam_rank:
            case R.id.btn_check_rank:
                // Both rank buttons open the same ranking page for this train id.
                Bundle b = FG_ExamRank.createBundle(trainId);
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ExamRank.class.getName(), b);
                startActivity(it);
                break;
            case R.id.btn_check_wrong:
                String url2=FinalData.BASE_URL_H5_NEW+"QWSH/web/exam/html/examEnd.html";
                it = AC_WebViewContainBase.createIntent(getActivity(), FG_H5Exam.class.getName(),
                        "", FG_H5Exam.createBundleExam(getActivity(),1,body.getTrainId(),body.getQuestionList().get(0),"",url2,true,0));
                startActivity(it);
                break;

        }
    }


    public void onEventMainThread(ET_Refresh et_refresh) {
        // refreshTask is static, so an ET_Refresh carrying it closes the activity of any
        // FG_ExamDetail that receives it, not just one page.
        if (et_refresh.taskId == ET_Refresh.refreshTask) {
            finishActivity();
        }
    }

    //收到后关闭当前页面
    public static class ET_Refresh extends ET_SpecialLogic {
        /**
         * Fixed when the class loads and shared by all instances; senders must pass this exact
         * value for the page to close.
         */
        public static final int refreshTask = UUID.randomUUID().hashCode();

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }

    }
}
