/*
 * Runs a timed exam or exercise inside the web page and sends the answers to the server. On an
 * exam page, a countdown timer broadcasts the seconds left to the receiver, which updates the
 * title label and submits on its own at zero. Submit, back and time-up set actionType and ask the
 * web page for its answer JSON. submitExamJson then shows a confirm dialog or submits at once. The
 * server reply, as an ET_Exam or ET_Exercise event, leads to the result page. mCount holds the
 * remaining seconds and is shared by the timer, the receiver and the elapsed-time calculation.
 */
package com.android.medicine.activity.home.exam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.medicine.api.home.API_Exam;
import com.android.medicine.bean.exam.BN_ExamDetailBody;
import com.android.medicine.bean.exam.BN_ExamSubmitBody;
import com.android.medicine.bean.exam.ET_Exam;
import com.android.medicine.bean.exam.ET_Exercise;
import com.android.medicine.bean.exam.HM_ExamSubmit;
import com.android.medicine.h5.plugin.PluginAndroid2JS;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:在线考试(已经出考卷了)
 */
public class FG_H5Exam extends FG_WebviewPage {

    /**
     * Countdown label in the title bar; it is only assigned in getCustomerCenterLayoutView, which
     * runs only when exampageType is 0.
     */
    private TextView tv_time_count_down;
    //数据参数
    /**
     * 考试或者练习
     */
    private int fromType;
    /**
     * Latest answer JSON received from the web page; submitExam sends it and toExamResult passes
     * it to the result page.
     */
    private String questionJson;
    /**
     * Paper definition restored in onCreate; its examDuration is in minutes and is multiplied by
     * 60 wherever seconds are needed.
     */
    private BN_ExamDetailBody.QuestionListBean bn;
    BN_ExamSubmitBody postBody;
    private String trainId;
    //功能参数
    private int actionType = 0;// 0 提交考卷,1 返回退出,2 定时器提交
    private int exampageType = 0;// 0,考试，1，考卷

    /**
     * Seconds left in the exam. Because it is static, every instance of this page shares it;
     * onResume restarts the timer from whatever value it holds.
     */
    private static int mCount = 0;

    //定时器相关参数
    private TimeCount timeCount;
    /**
     * Registered in onResume and unregistered in onPause, only on exam pages; it turns each timer
     * broadcast into a label update or an automatic submit.
     */
    private BroadcastReceiver receive = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_VERIFY)) {
                int time = intent.getIntExtra("time", 0);
                setTimeView(time);
            }

        }
    };
    private String ACTION_VERIFY = "ACTION_VERIFY";
    private int unfinish;

    /**
     * The question bean goes through shared preferences under "QuestionListBean" instead of the
     * bundle; onCreate reads the same key, so a later call overwrites what an earlier page would
     * read.
     */
    public static Bundle createBundleExam(Context mContext, int exampageType,
                                          String trainId, BN_ExamDetailBody.QuestionListBean bn,
                                          String title, String url, boolean showProgress, int fromType) {
        // Page type PAGE_SUBMIT_EXAM marks this as the exam page; onCustomTextEvent checks the same value.
        Bundle b = FG_H5Exam.createWithTitleBundle(title, url,
                showProgress, PluginParams.PAGE_SUBMIT_EXAM);
        Gson gson = new Gson();
        String str = gson.toJson(bn);
        Utils_SharedPreferences utils_pref = new Utils_SharedPreferences(mContext, "qzspInfo");
        utils_pref.put("QuestionListBean", str);
        b.putString("trainId", trainId);
        b.putInt("exampageType", exampageType);// 0,考试，1，考卷
        b.putInt("fromType", fromType);// 0,考试，1，练习
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {

            Utils_SharedPreferences utils_pref = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            String str = utils_pref.getString("QuestionListBean", "");
            Gson gson = new Gson();
            // The bean comes from preferences, not from the arguments, so it reflects the last
            // createBundleExam call in any page.
            bn = gson.fromJson(str, BN_ExamDetailBody.QuestionListBean.class);

            trainId = b.getString("trainId");
            exampageType = b.getInt("exampageType");
            fromType = b.getInt("fromType");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);

        // Only the exam page gets the countdown title, the submit button and a starting count; for
        // a 45-minute paper mCount becomes 2700 seconds.
        if (exampageType == 0) {
            headViewRelativeLayout
                    .addCustomCenterLayoutView(getCustomerCenterLayoutView());
            headViewRelativeLayout.showCustomTextView(getString(R.string.submit_exam));
            mCount = bn.getExamDuration() * 60;
        }
        // Consuming the long click keeps the web view's default long-press handling from running
        // on the exam page.
        appView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        return v;
    }

    @Override
    public void onCustomTextEvent() {

        if (pageType == PluginParams.PAGE_SUBMIT_EXAM) {
            actionType = 0;
        }
        super.onCustomTextEvent();
    }

    @Override
    public void onBackEvent() {
        // On an exam page, back does not leave directly; it first fetches the answers so the exit
        // dialog can report unanswered questions.
        if (exampageType == 0) {
            actionType = 1;
            getH5QuestionJson();
        } else {
            super.onBackEvent();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down on an exam page is routed like onBackEvent and returns false; other keys
        // also return false without reaching the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (exampageType == 0) {
                actionType = 1;
                getH5QuestionJson();
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }


    /**
     * 向H5请求Exam json
     */
    private void getH5QuestionJson() {
        // Asks the page, through the "PluginCommon" bridge plugin, for its current answer JSON;
        // the answer-handling step is in submitExamJson.
        PluginAndroid2JS mPluginAndroid2JS = ((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon"));
        mPluginAndroid2JS.invokeJsFromAndroid(PluginParams.ANDROID_PAGE_SUBMIT_EXAM);
    }

    /**
     * 提交试卷Json
     *
     * @param msg 试卷json
     */
    public void submitExamJson(final String msg) {
        // Runs on the UI thread because it shows dialogs. A JSON without an integer "unfinished"
        // throws JSONException, which is only logged, so no dialog appears and nothing is
        // submitted.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    unfinish = jsonObject.getInt("unfinished");
                    questionJson = msg;
                    // A time-up submit skips every confirmation; the other cases pick dialog 0 or
                    // 3 when questions remain, or dialog 2 when all are answered.
                    if (actionType == 2) {
                        //定时器提交
                        submitExam();
                    } else {
                        if (unfinish > 0) {
                            if (actionType == 0) {
                                // 0 提交考卷
                                dialogType = 0;//显示还有xxx道题目没有做，确定交卷？
                                showDialog();
                            } else {
                                // 1，返回退出
                                dialogType = 3;//显示还有xxx道题目没有做，确定退出？
                                showDialog();
                            }
                        } else {
                            // 没有未完成的题目
                            dialogType = 2;//显示确定要交卷？
                            showDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * 提交考卷
     */
    private void submitExam() {

        // Elapsed time sent to the server is total seconds minus seconds left; a 30-minute paper
        // with mCount 600 reports 1200.
        Utils_Dialog.showProgressDialog(getContext());
        if (fromType == 0) {
            //提交考试
            HM_ExamSubmit hm = new HM_ExamSubmit(trainId, bn.getExamDuration() * 60-mCount,
                    questionJson);
            ET_Exam et = new ET_Exam(ET_Exam.TASKID_SUBMIT_EXAM,
                    new BN_ExamSubmitBody());
            API_Exam.examSubmit(getActivity(), hm, et);
        } else if (fromType == 1) {
            //提交练习
            HM_ExamSubmit hm = new HM_ExamSubmit(trainId, bn.getExamDuration() * 60-mCount,
                    questionJson);
            ET_Exercise et = new ET_Exercise(ET_Exercise.TASKID_SUBMIT_EXERCISE,
                    new BN_ExamSubmitBody());
            API_Exam.exerSubmit(getActivity(), hm, et);
        }

    }


    public void onEventMainThread(ET_Exam et) {

        // After a time-up submit, dialogType is 1, so the user first sees the auto-submitted
        // notice, whose button opens the result page; otherwise the result opens at once.
        if (et.taskId == ET_Exam.TASKID_SUBMIT_EXAM) {
            postBody = (BN_ExamSubmitBody) et.httpResponse;
            if (dialogType == 1) {
                showDialog();
            } else {
                toExamResult();
            }

        }
    }


    public void onEventMainThread(ET_Exercise et) {
        if (et.taskId == ET_Exercise.TASKID_SUBMIT_EXERCISE) {
            postBody = (BN_ExamSubmitBody) et.httpResponse;
            if (dialogType == 1) {
                showDialog();
            } else {
                toExamResult();
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {

        // Exam and exercise submit errors dismiss the progress dialog and show a toast.
        if (etHttpError.taskId == ET_Exam.TASKID_SUBMIT_EXAM
                || etHttpError.taskId == ET_Exercise.TASKID_SUBMIT_EXERCISE) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }

    }

    /**
     * Stops the timer, opens the exam or exercise result page with the server reply, posts a
     * refresh event for the matching detail page, then closes this activity.
     */
    private void toExamResult() {
        closeTimeCount();
        Bundle b = FG_ExamResult.createBundle(getActivity(), postBody, bn, trainId, mCount,questionJson);
        if (fromType == 0) {
            //考试
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_ExamResult.class.getName(), b);
            startActivity(it);
            EventBus.getDefault().post(
                    new FG_ExamDetail.ET_Refresh(
                            FG_ExamDetail.ET_Refresh.refreshTask));
        } else {
            //练习
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_ExerciseResult.class.getName(), b);
            startActivity(it);
            EventBus.getDefault().post(
                    new FG_ExerciseDetail.ET_Refresh(
                            FG_ExerciseDetail.ET_Refresh.refreshTask));
        }


        finishActivity();
    }


    public BN_ExamDetailBody.QuestionListBean getBn() {
        return bn;
    }

    public void setBn(BN_ExamDetailBody.QuestionListBean bn) {
        this.bn = bn;
    }

    /**
     * Selects the dialog's text and its confirm action in showDialog; submitExamJson and
     * setTimeView set it before each showDialog or submit.
     */
    int dialogType = 0; //0，还有xxx道题目没有做，确定交卷？1，考试时间结束，已为您自动交卷；2，确定要交卷？3，还有xxx道题目没有做，确定退出？


    Dialog dialog;

    @SuppressLint("NewApi")
    private void showDialog() {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final View cusView = LayoutInflater.from(getActivity()).inflate(R.layout.exam_dialog, null);
                TextView tv_title = ((TextView) cusView.findViewById(R.id.tv_title));
                TextView tv_content = ((TextView) cusView.findViewById(R.id.tv_content));

                TextView tv_check_wrong = ((TextView) cusView.findViewById(R.id.tv_check_wrong));
                Button btn_cancel = ((Button) cusView.findViewById(R.id.btn_cancel));
                Button btn_sure = ((Button) cusView.findViewById(R.id.btn_sure));
                // Only type 0 shows the check-wrong link, and only type 1 hides cancel, because
                // the paper is already submitted.
                if (dialogType == 0) {
                    tv_title.setText("提交试卷");
                    tv_content.setText("还有" + unfinish + "道题没做，确定交卷?");
                    tv_check_wrong.setVisibility(View.VISIBLE);
                } else if (dialogType == 1) {
                    tv_title.setText("提交试卷");
                    tv_content.setText("考试时间结束，已为您自动交卷");
                    btn_cancel.setVisibility(View.GONE);

                } else if (dialogType == 2) {
                    tv_title.setText("提交试卷");
                    tv_content.setText("确定要交卷？");
                } else {
                    tv_title.setText("退出考试");
                    tv_content.setText("还有" + unfinish + "道题没做，确定退出?");
                }
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 3 leaves without submitting; type 1 goes to the result of the
                        // submit already made; types 0 and 2 submit now.
                        if (dialogType == 3) {
                            dialog.dismiss();
                            closeTimeCount();
                            finishActivity();
                        } else if (dialogType == 1) {
                            toExamResult();
                            dialog.dismiss();
                        } else {
                            submitExam();
                            dialog.dismiss();
                        }

                    }
                });
                // Sends the fixed code "3019" to the page through the same bridge plugin and
                // closes the dialog without submitting.
                tv_check_wrong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PluginAndroid2JS mPluginAndroid2JS = ((PluginAndroid2JS) pluginManager.getPlugin("PluginCommon"));
                        mPluginAndroid2JS.invokeJsFromAndroid("3019");
                        dialog.dismiss();
                    }
                });

                // Any earlier dialog is closed first, so at most one is on screen and the dialog
                // field always points at the visible one.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();


                // Fixed window of 350 by 270 dp, converted to pixels for the current screen
                // density.
                lp.width = Utils_Pix.dip2px(getActivity(), 350);
                lp.height = Utils_Pix.dip2px(getActivity(), 270);
                window.setAttributes(lp);
                dialog.setContentView(cusView);
                dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

                dialog.show();


            }
        });

    }

    public View getCustomerCenterLayoutView() {
        View customerCenterLayoutView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_exam_title_center, null);
        tv_time_count_down = ((TextView) customerCenterLayoutView.findViewById(R.id.tv_time_count_down));
        return customerCenterLayoutView;
    }

    private void setTimeView(int time) {
        String s, s1;

        // Zero or below triggers an automatic submit with dialog 1; a value below zero submits
        // without updating the label.
        if (time <= 0) {
            dialogType = 1;//显示 考试时间已经结束！已为您自动交卷
            actionType = 2;
            getH5QuestionJson();
        }
        if (time >= 0) {

            // Minutes and seconds are zero-padded to two digits; 125 seconds gives minutes 2 and
            // seconds 5, shown as "02:05".
            if (time / 60 < 10) {
                s1 = "0" + time / 60;
            } else {
                s1 = "" + time / 60;
            }

            if (time % 60 < 10) {
                s = "0" + time % 60;
            } else {
                s = "" + time % 60;
            }
            tv_time_count_down.setText("倒计时 " + s1 + ":" + s);
        }

    }

    /**
     * Called from toExamResult and the exit path so no further ticks broadcast after the page is
     * left.
     */
    private void closeTimeCount() {
        timeCount.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering and cancelling here pairs with onResume, which registers and creates a new
        // timer each time; mCount keeps the seconds left across the pause.
        if (exampageType == 0) {
            getActivity().unregisterReceiver(receive);
            timeCount.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (exampageType == 0) {

            // 注册广播
            IntentFilter intentFilter = new IntentFilter(ACTION_VERIFY);
            getActivity().registerReceiver(receive, intentFilter);
            // A new timer starts from the stored mCount in milliseconds with one-second ticks, so
            // a resumed exam continues from where it paused.
            timeCount = new TimeCount(mCount * 1000, 1000);
            timeCount.start();
        }
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(ACTION_VERIFY);
            // Sends one less than the last tick's value, so when the last tick reported 1 the
            // receiver gets 0 and submits.
            intent.putExtra("time", --mCount);
            getActivity().sendBroadcast(intent);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 每个计时间隔触发

            // Stores the whole seconds left, rounded down, so elapsed time and the label stay in
            // step with the timer.
            mCount = (int) (millisUntilFinished / 1000);
            Intent intent = new Intent(ACTION_VERIFY);
            intent.putExtra("time", mCount);
            getActivity().sendBroadcast(intent);

        }
    }

}
