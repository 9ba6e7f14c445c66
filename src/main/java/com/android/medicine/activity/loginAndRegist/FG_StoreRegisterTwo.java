/*
 * Shows a four-box code entry with its own digit keypad and checks the code for a mobile number.
 * Key clicks go through click to parseActionType, which edits the digit list mList. updateUi
 * copies mList into the boxes and, once four digits are in, triggers the check using the box
 * contents. An ET_CheckCode event carrying the check task id opens FG_StoreRegisterThree with the
 * mobile and code. An ET_HttpError with that id, or an ET_ReflashCode refresh, clears the entry. A
 * 60-second countdown started in onCreate keeps the resend label disabled until it ends.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.loginAndRegist.ET_CheckCode;
import com.android.medicine.bean.loginAndRegist.HM_CheckCode;
import com.android.medicine.widget.myorder.KeyboardEnum;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_register_two)
public class FG_StoreRegisterTwo extends FG_MedicineBase {

    @ViewById(R.id.tv_confirmation_prompt)
    TextView tv_confirmation_prompt;
    @ViewById(R.id.pay_title)
    TextView pay_title;
    @ViewById(R.id.tv_message)
    TextView messageTv;
    @ViewById(R.id.tv_box1)
    TextView box1;
    @ViewById(R.id.tv_box2)
    TextView box2;
    @ViewById(R.id.tv_box3)
    TextView box3;
    @ViewById(R.id.tv_box4)
    TextView box4;
    @ViewById(R.id.tv_keyboard_zero)
    TextView zero;
    @ViewById(R.id.tv_keyboard_one)
    TextView one;
    @ViewById(R.id.tv_keyboard_two)
    TextView two;
    @ViewById(R.id.tv_keyboard_three)
    TextView three;
    @ViewById(R.id.tv_keyboard_four)
    TextView four;
    @ViewById(R.id.tv_keyboard_five)
    TextView five;
    @ViewById(R.id.tv_keyboard_six)
    TextView six;
    @ViewById(R.id.tv_keyboard_seven)
    TextView seven;
    @ViewById(R.id.tv_keyboard_eight)
    TextView eight;
    @ViewById(R.id.tv_keyboard_nine)
    TextView nine;
    @ViewById(R.id.iv_keyboard_del)
    ImageView del;
    @ViewById(R.id.back_layout)
    LinearLayout backLayout;

    private TimeCount timeCount;
    /**
     * Static, so the seconds left are shared by all instances; it is set on each tick and reset to
     * 0 when the countdown ends.
     */
    public static int time = 0;
    private String mobile;
    private String code;
    /**
     * Entered digits in order, at most four; updateUi draws the boxes only from this list.
     */
    private ArrayList<String> mList = new ArrayList<>();


    /**
     * The "mobile" key must match the one onCreate reads.
     */
    public static Bundle createBundle(String mobile) {
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        return b;
    }

    /**
     * 倒计时类
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            time = 0;

            messageTv.setText("重新获取");
            messageTv.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick so the label can't be tapped until onFinish enables it again.
            messageTv.setEnabled(false);
            // Whole seconds left, rounded down: 45500 ms left gives 45 and the label "45s后重新获取".
            time = (int) (millisUntilFinished / 1000);
            messageTv.setText(time + "s后重新获取");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mobile = getArguments().getString("mobile");

        // 倒计时60秒，一次1秒
        timeCount = new TimeCount(60 * 1000, 1000);
        // Started here rather than after the views, so each new screen opens with the resend label
        // counting down.
        timeCount.start();
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {

        // The title shows the mobile number the code is being checked for.
        pay_title.setText(mobile);

    }


    @Click({R.id.back_layout, R.id.tv_keyboard_zero, R.id.tv_keyboard_one, R.id.tv_keyboard_two, R.id.tv_keyboard_three, R.id.tv_keyboard_four, R.id.tv_keyboard_five, R.id.tv_keyboard_six, R.id.tv_keyboard_seven, R.id.tv_keyboard_eight, R.id.tv_keyboard_nine, R.id.tv_message,R.id.iv_keyboard_del})
    void click(View view) {
        switch (view.getId()) {
            // Once onFinish enables the label, tapping it asks FG_StoreRegisterOne to refresh its
            // picture code and closes this screen, returning to the previous step.
            case R.id.tv_message:
                EventBus.getDefault().post(new FG_StoreRegisterOne.ET_ReflashPICCode(
                        FG_StoreRegisterOne.ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE));
                finishActivity();
                break;
            // Back behaves the same as tapping the resend label.
            case R.id.back_layout:
                EventBus.getDefault().post(new FG_StoreRegisterOne.ET_ReflashPICCode(
                        FG_StoreRegisterOne.ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE));
                finishActivity();
                break;
            // 数字键1
            case R.id.tv_keyboard_one:
                parseActionType(KeyboardEnum.one);
                break;
            // 数字键2
            case R.id.tv_keyboard_two:
                parseActionType(KeyboardEnum.two);
                break;
            // 数字键3
            case R.id.tv_keyboard_three:
                parseActionType(KeyboardEnum.three);
                break;
            // 数字键4
            case R.id.tv_keyboard_four:
                parseActionType(KeyboardEnum.four);
                break;
            // 数字键5
            case R.id.tv_keyboard_five:
                parseActionType(KeyboardEnum.five);
                break;
            // 数字键6
            case R.id.tv_keyboard_six:
                parseActionType(KeyboardEnum.sex);
                break;
            // 数字键7
            case R.id.tv_keyboard_seven:
                parseActionType(KeyboardEnum.seven);
                break;
            // 数字键8
            case R.id.tv_keyboard_eight:
                parseActionType(KeyboardEnum.eight);
                break;
            // 数字键9
            case R.id.tv_keyboard_nine:
                parseActionType(KeyboardEnum.nine);
                break;
            // 数字键0
            case R.id.tv_keyboard_zero:
                parseActionType(KeyboardEnum.zero);
                break;
            // 数字键删除
            case R.id.iv_keyboard_del:
                parseActionType(KeyboardEnum.del);
                break;
            default:
                break;
        }
    }

    /**
     * 处理键盘输入
     */
    private void parseActionType(KeyboardEnum type) {
        // Add keys append a value only while fewer than four digits are held; extra presses are
        // ignored.
        if (type.getType() == KeyboardEnum.ActionEnum.add) {
            if (mList.size()<4) {
                mList.add(type.getValue());
            updateUi();
            }
        } else if (type.getType() == KeyboardEnum.ActionEnum.del) {
            // Delete removes the last digit and does nothing when the list is empty.
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }

        } else if (type.getType() == KeyboardEnum.ActionEnum.sure) {
            // The code is built from the box texts, which updateUi has just filled from mList; for
            // example, digits 1, 2, 3, 4 give "1234". code is stored so the success event can pass
            // it on.
            String codeCertain = box1.getText().toString()+box2.getText().toString()+box3.getText().toString()+box4.getText().toString();
            code = codeCertain;

            // The check is sent with type 4; its result returns as ET_CheckCode or ET_HttpError.
            API_LoginAndRegist.checkCode(getActivity(),new HM_CheckCode(4,mobile,codeCertain));
        }
    }

    /**
     * 刷新界面
     *
     */
    private void updateUi() {
        // Each branch fills the first mList.size() boxes and blanks the rest; the prompt shows
        // only when nothing has been entered.
        if (mList.size() == 0) {
            tv_confirmation_prompt.setVisibility(View.VISIBLE);
            box1.setText("");
            box2.setText("");
            box3.setText("");
            box4.setText("");
        } else if (mList.size() == 1) {
            tv_confirmation_prompt.setVisibility(View.GONE);
            box1.setText(mList.get(0));
            box2.setText("");
            box3.setText("");
            box4.setText("");
        } else if (mList.size() == 2) {
            tv_confirmation_prompt.setVisibility(View.GONE);
            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText("");
            box4.setText("");
        } else if (mList.size() == 3) {
            tv_confirmation_prompt.setVisibility(View.GONE);
            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText(mList.get(2));
            box4.setText("");
        } else if (mList.size() == 4) {
            tv_confirmation_prompt.setVisibility(View.GONE);
            box1.setText(mList.get(0));
            box2.setText(mList.get(1));
            box3.setText(mList.get(2));
            box4.setText(mList.get(3));
            // Reaching four digits submits at once; there is no confirm key.
            parseActionType(KeyboardEnum.sure);

        }
    }

    public void onEventMainThread(ET_CheckCode result){
        // Only the check task id is acted on; the next screen gets the mobile and the code built
        // in parseActionType.
        if (result.taskId== ET_CheckCode.TASKID_CHECKCODE){
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_StoreRegisterThree.class.getName(), FG_StoreRegisterThree.createBundle(mobile,code));
            startActivity(it);
        }
    }

    public void onEventMainThread(ET_HttpError result){
        // A failed check shows the error and clears all four digits so the code can be typed
        // again.
        if (result.taskId== ET_CheckCode.TASKID_CHECKCODE){
            ToastUtil.toast(getActivity(),result.errorDescription);
            mList.clear();
            updateUi();
        }
    }

    /**
     * Posted by FG_StoreRegisterThree's back button to clear the entry; the finish id closes the
     * host activity instead.
     */
    public void onEventMainThread(ET_ReflashCode et) {
        if (et.taskId == ET_ReflashCode.TASKID_REFLASH_CODE) {
            mList.clear();
            updateUi();
        }else if(et.taskId==ET_ReflashCode.TASKID_FINISH_ACTIVITY){
            getActivity().finish();
        }

    }

    public static class ET_ReflashCode extends ET_SpecialLogic {
        /**
         * Task ids come from random UUID hashes, so they change on each process start and are only
         * compared as values within the running app.
         */
        public static final int TASKID_REFLASH_CODE = UUID.randomUUID().hashCode();
        public static final int TASKID_FINISH_ACTIVITY = UUID.randomUUID().hashCode();

        public ET_ReflashCode(int taskId) {
            this.taskId = taskId;
        }
    }


}
