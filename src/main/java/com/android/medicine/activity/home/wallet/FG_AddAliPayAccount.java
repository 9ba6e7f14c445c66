/*
 * Screen for entering an Alipay account's holder name and bound phone number, plus an ID number
 * typed on an in-app keypad for users without real-name authentication. Text changes in both edit
 * fields and each keypad press call checkNextStepEnable, which recolours and toggles the next
 * button. The keypad's open state lives in isKeyBoardShowing, which the back handlers read to
 * close the keypad before leaving the screen. Pressing next checks the fields again, opens
 * FG_VerifyCode with the entered values and finishes this screen.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 增加支付宝账户
 */
@EFragment(R.layout.fg_add_alipay_account)
public class FG_AddAliPayAccount extends FG_MedicineBase implements OnKeyDownListenerForWebView {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;//顶部视图
    @ViewById
    Button bt_next_step;//下一步按钮
    @ViewById
    ClearEditText et_alipay_account_name, et_alipay_phone;//支付宝姓名，支付宝绑定的手机;
    @ViewById
    TextView tv_identify;//身份证号
    @ViewById
    LinearLayout ll_identify, ll_alipay_phone, ll_account_name;//身份证号，支付宝绑定的手机，支付宝姓名。
    @ViewById
    ImageView iv_idenfity_line;//身份证号的横线
    @ViewById
    KeyBoardView ll_keyboard;//键盘
    @ViewById
    TextView tv_msg;//身份证号的文字提示

    /**
     * Shared by showKeyBoard, the focus listener and both back handlers; it must be cleared
     * whenever the keypad is hidden, or the next tap will not reopen it.
     */
    private boolean isKeyBoardShowing = false;//是否在显示键盘
    /**
     * Keypad input is accumulated here, not read back from tv_identify, and is copied into
     * tv_identify after every change.
     */
    private String identify = "";//当前安全键盘的输入框显示
    /**
     * Tracks whether identify has any characters; checkNextStepEnable reads this flag instead of
     * identify itself.
     */
    private boolean isIdentifyEmpty = true;//安全键盘的输入框是否为空,默认空


    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_add_alipay_account));
        headViewLayout.setHeadViewEvent(this);
        ll_keyboard.setVisibility(View.GONE);
        ll_keyboard.setKeyBoardType(2);
        // An authenticated user's name is filled in and locked, and the ID row is hidden, since
        // later checks skip the ID in that case.
        if (isAuthFlag()) {//已经实名认证,自动获取真实姓名;
            et_alipay_account_name.setText(getAuthFlagRealName());
            et_alipay_account_name.setEnabled(false);
            ll_identify.setVisibility(View.GONE);
            iv_idenfity_line.setVisibility(View.GONE);
            tv_msg.setVisibility(View.GONE);
        } else {//未实名认证
            ll_identify.setVisibility(View.VISIBLE);
            iv_idenfity_line.setVisibility(View.VISIBLE);
            tv_msg.setVisibility(View.VISIBLE);
        }

    }

    @Click({R.id.tv_identify,R.id.bt_next_step})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_identify://安全键盘
                showKeyBoard();
                break;
            case R.id.bt_next_step://下一步
                // Records the click for statistics before validation, so it is counted even when
                // nextStep stops early.
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zhgl_tjzfb_xyb, true);
                nextStep();
                break;
        }
    }

    /**
     * 去填写验证手机号页面
     */
    private void nextStep() {
        String identifyStr = "";
        String alipayPhoneStr = "" + et_alipay_phone.getText();
        //判断姓名不能为空
        if (TextUtils.isEmpty(et_alipay_account_name.getText())) {
            ToastUtil.toast(getContext(), R.string.hint_alipay_account_name);
            return;
        }

        // The ID is required only without authentication; identifyStr takes tv_identify's current
        // text in either case.
        if (TextUtils.isEmpty(tv_identify.getText()) && !isAuthFlag()) {
            ToastUtil.toast(getContext(), R.string.hint_identify);
            return;
        } else {
            identifyStr = "" + tv_identify.getText();
        }

        //判断支付宝绑定的手机号不能为空
        if (TextUtils.isEmpty(et_alipay_phone.getText())) {
            ToastUtil.toast(getContext(), R.string.hint_alipay_phone);
            return;
        }


        // The name, ID and phone are handed on in a bundle; the ID format itself is not checked
        // here, only by checkNextStepEnable.
        Bundle b = FG_VerifyCode.createBundle(alipayPhoneStr, "", "", "" + et_alipay_account_name.getText(), "" + identifyStr, 2, "");
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_VerifyCode.class.getName(), b);
        startActivity(it);
        finishActivity();
    }

    /**
     * 获取焦点时监听
     *
     * @param hasFocus
     */
    @FocusChange({R.id.et_alipay_account_name, R.id.et_alipay_phone})
    public void foucusChange(boolean hasFocus) {
        // Focusing either edit field hides the keypad and clears the flag so that tapping the ID
        // row can reopen it.
        if (hasFocus)//获取焦点时，无论有无数据都不改变按钮的状态
        {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
        }
    }

    /**
     * 文本变化时监听
     *
     * @param s
     */
    @TextChange({R.id.et_alipay_account_name, R.id.et_alipay_phone})
    public void onTextChange(CharSequence s) {

        checkNextStepEnable();

    }

    /**
     * 显示安全键盘
     */
    private void showKeyBoard() {
        // hideKeyboard runs on every tap, even when the keypad is already showing.
        hideKeyboard();
        if (!isKeyBoardShowing) {
            isKeyBoardShowing = true;
            ll_identify.setFocusable(true);
            ll_identify.setFocusableInTouchMode(true);
            ll_identify.requestFocus();
            ll_keyboard.setVisibility(View.VISIBLE);
            ll_keyboard.animatorKeyBoard();
            // A new listener replaces the old one each time the keypad opens; all three callbacks
            // edit identify and then recheck the button.
            ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {

                @Override
                public void clickNumber(int number) {
                    // Digits are appended as text: identify "12" plus 3 becomes "123".
                    identify = identify + number;
                    tv_identify.setText(identify);
                    isIdentifyEmpty = false;
                    checkNextStepEnable();
                }

                @Override
                public void clickDelete() {
                    // Deleting on an empty identify changes nothing except marking it empty again.
                    if (identify.length() >= 1) {
                        identify = identify.substring(0, identify.length() - 1);
                        tv_identify.setText(identify);
                    }
                    if (identify == null || identify.length() == 0) {
                        isIdentifyEmpty = true;
                    }

                    checkNextStepEnable();

                }

                @Override
                public void clickSpace() {
                    // This key appends an uppercase X rather than a space, e.g. "11010" becomes
                    // "11010X".
                    identify = identify + "X";
                    tv_identify.setText(identify);
                    //判断安全键盘的密码输入框是否有数据
                    isIdentifyEmpty = false;
                    checkNextStepEnable();
                }

            });
        }
    }

    @Override
    public void onBackEvent() {
        // Header back closes an open keypad first; only when the keypad is hidden does back leave
        // the screen.
        if (isKeyBoardShowing) {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
        } else {
            finishActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the keypad and consumes the event; otherwise a back press finishes the
        // screen and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isKeyBoardShowing) {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 检查下一步按钮是否可用
     */
    private void checkNextStepEnable() {
        // Enabled only with a non-empty name and phone plus, unless authenticated, a non-empty ID
        // that passes checkPersonICCard; e.g. an authenticated user needs only name and phone,
        // whatever tv_identify holds.
        if (!TextUtils.isEmpty(et_alipay_account_name.getText()) && !TextUtils.isEmpty(et_alipay_phone.getText()) && (!isIdentifyEmpty || isAuthFlag()) && (Utils_Pattern.checkPersonICCard("" + tv_identify.getText()) || isAuthFlag())) {//已授权，无需检查身份证号
            setNextStepEnable(true);
        } else {
            setNextStepEnable(false);
        }
    }

    /**
     * 设置下一步按钮是否可用
     */
    private void setNextStepEnable(boolean isEnable) {
        // The background and clickability change together, so a grey button ignores taps while a
        // yellow one reaches click.
        if (isEnable) {
            bt_next_step.setBackgroundResource(R.drawable.btn_yellow_corner03);
            bt_next_step.setClickable(true);

        } else {
            bt_next_step.setBackgroundResource(R.drawable.btn_gray_corner03);
            bt_next_step.setClickable(false);
        }
    }
}
