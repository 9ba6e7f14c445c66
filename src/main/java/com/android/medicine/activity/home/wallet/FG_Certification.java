/*
 * Collects a real name and an identity-card number and submits them for identity authentication.
 * The name comes from an EditText prefilled with getEmpName, while the number is typed on an
 * in-page KeyBoardView and built up in the identify string. Each keypad key and each name edit
 * recomputes whether the finish button is enabled: both fields must be non-empty and the number
 * must pass Utils_Pattern.checkPersonICCard. On the matching success reply the authentication flag
 * and name are saved to sharedPreferences, FG_DetailInfo is told to refresh, and the screen
 * closes.
 */
package com.android.medicine.activity.home.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.myinfo.FG_DetailInfo;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.wallet.HM_Certification;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/***
 * 身份证认证
 */
@EFragment(R.layout.fg_certification)
public class FG_Certification extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    Button bt_finish;
    @ViewById
    LinearLayout ll_identify;
    @ViewById
    TextView tv_identify;
    @ViewById
    KeyBoardView ll_keyboard;
    @ViewById
    EditText et_name;

    /**
     * True while the custom pad is shown. It stops showKeyBoard from attaching the listener again
     * and is cleared when the name field gains focus.
     */
    private boolean isKeyBoardShowing = false;
    /**
     * The number as typed so far; tv_identify only displays it, and every check reads this string.
     */
    private String identify = "";
    public int postDataTask = UUID.randomUUID().hashCode();
    /**
     * Flags that feed setNextStepEnable. isNameEmpty is refreshed from et_name on each keypad key,
     * whereas isIdentifyEmpty becomes false on any digit or X and becomes true only when a delete
     * empties the number.
     */
    private boolean isIdentifyEmpty = true;
    private boolean isNameEmpty = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_certification));
        headViewLayout.setHeadViewEvent(this);
        ll_keyboard.setVisibility(View.GONE);
        ll_keyboard.setKeyBoardType(2);
        et_name.setText(getEmpName());
        //EditText的光标移动位置的方法
        Editable etext = et_name.getText();
        Selection.setSelection(etext, etext.length());
    }


    @Click({R.id.tv_identify, R.id.bt_finish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_identify:
                showKeyBoard();
                break;
            case R.id.bt_finish:
                //提交验证
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_grzl_smrz_wc,true);
                postData();
                break;

        }
    }

    //弹出KeyBoard
    private void showKeyBoard() {
        // The base class's hideKeyboard runs first, and the pad is then shown only if it is
        // currently hidden.
        hideKeyboard();
        if (!isKeyBoardShowing) {
            isKeyBoardShowing = true;
            // Moving focus to the ID row takes it off et_name, so a later tap on the name field
            // fires foucusChange and hides the pad again.
            ll_identify.setFocusable(true);
            ll_identify.setFocusableInTouchMode(true);
            ll_identify.requestFocus();
            ll_keyboard.setVisibility(View.VISIBLE);
            ll_keyboard.animatorKeyBoard();
            ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {
                @Override
                public void clickNumber(int number) {
                    // Example: with identify "11" and a non-empty name, pressing 0 gives "110",
                    // which is then re-checked by checkPersonICCard. If the name is empty, the
                    // button is disabled whatever the number.
                    identify = identify + number;
                    tv_identify.setText(identify);
                    isIdentifyEmpty = false;
                    isNameEmpty = TextUtils.isEmpty(et_name.getText());
                    if (isIdentifyEmpty||isNameEmpty) {
                        setNextStepEnable(false);
                    }

                    if (!isIdentifyEmpty && !isNameEmpty) {
                        if (Utils_Pattern.checkPersonICCard(identify)) {
                            setNextStepEnable(true);
                        } else {
                            setNextStepEnable(false);
                        }
                    }
                }

                @Override
                public void clickDelete() {
                    if (identify.length() >= 1) {
                        // Removes the last character if there is one; once the string is empty,
                        // the number counts as empty and the button is disabled.
                        identify = identify.substring(0, identify.length() - 1);
                        tv_identify.setText(identify);
                    }
                    if (identify == null || identify.length() == 0) {
                        isIdentifyEmpty = true;
                    }
                    isNameEmpty = TextUtils.isEmpty(et_name.getText());
                    if (isIdentifyEmpty||isNameEmpty) {
                        setNextStepEnable(false);
                    }

                    if (!isIdentifyEmpty && !isNameEmpty) {
                        if (Utils_Pattern.checkPersonICCard(identify)) {
                            setNextStepEnable(true);
                        } else {
                            setNextStepEnable(false);
                        }
                    }

                }

                @Override
                public void clickSpace() {
                    // The extra key appends the letter X to the number and then runs the same
                    // enablement check as a digit.
                    identify = identify + "X";
                    tv_identify.setText(identify);
                    isIdentifyEmpty = false;
                    isNameEmpty = TextUtils.isEmpty(et_name.getText());
                    if (isIdentifyEmpty||isNameEmpty) {
                        setNextStepEnable(false);
                    }

                    if (!isIdentifyEmpty && !isNameEmpty) {
                        if (Utils_Pattern.checkPersonICCard(identify)) {
                            setNextStepEnable(true);
                        } else {
                            setNextStepEnable(false);
                        }
                    }
                }

            });
        }

    }

    @FocusChange(R.id.et_name)
    public void foucusChange(boolean isFocus) {
        // Only gaining focus matters; losing focus leaves the pad as it is.
        if (isFocus) {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
        }
    }

    private void postData() {
        // The checks repeat the button rule in order: the name, then whether a number is present,
        // then its validity. The first failure shows its own toast, and the request is sent only
        // when all pass.
        if (TextUtils.isEmpty(et_name.getText())) {
            ToastUtil.toast(getContext(), getString(R.string.hint_et_name));
        } else if (TextUtils.isEmpty(identify)) {
            ToastUtil.toast(getContext(), getString(R.string.hint_tv_identify));
        } else if (!Utils_Pattern.checkPersonICCard(identify)) {
            ToastUtil.toast(getContext(), R.string.wrong_identify);
        } else {
            HM_Certification hm = new HM_Certification(et_name.getText() + "", identify);
            ET_WalletHome et = new ET_WalletHome(postDataTask, new MedicineBaseModelBody());
            API_Wallet.employeeICAuthent(getActivity(), hm, et);
        }
    }

    public void onEventMainThread(ET_WalletHome et) {
        if (et.taskId == postDataTask) {
            ToastUtil.toast(getContext(), getString(R.string.certify_success));
            // The name saved here is read from the field when the reply arrives.
            sharedPreferences.put("authFlag",true);
            sharedPreferences.put("AUTHFLAGNAME",et_name.getText()+"");
            EventBus.getDefault().post(new FG_DetailInfo.ET_Refresh(FG_DetailInfo.ET_Refresh.refreshTask));
            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError et) {
        // No progress dialog is opened on this screen, so errors only show a toast, and only for
        // this screen's request.
        if (et.taskId == postDataTask)
            ToastUtil.toast(getContext(), et.errorDescription);
    }


    @TextChange(R.id.et_name)
    public void onTextChange(CharSequence s) {
        // Same rule as the keypad callbacks, but driven by edits to the name: the button is
        // enabled only with a non-empty name, a non-empty number and a passing check.
        if (!TextUtils.isEmpty(et_name.getText()) && !isIdentifyEmpty) {
            if (Utils_Pattern.checkPersonICCard(identify)) {
                setNextStepEnable(true);
            }else {
                setNextStepEnable(false);
            }
        } else {
            setNextStepEnable(false);
        }
    }

    private void setNextStepEnable(boolean isEnable) {
        // Enabled shows the yellow background and makes the button clickable; disabled shows gray
        // and makes it unclickable.
        if (isEnable) {
            bt_finish.setBackgroundResource(R.drawable.btn_yellow_corner03);
            bt_finish.setClickable(true);
        } else {
            bt_finish.setBackgroundResource(R.drawable.btn_gray_corner03);
            bt_finish.setClickable(false);
        }
    }

}
