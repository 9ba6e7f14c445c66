/*
 * Collects the user's name and ID number, checks them with API_Wallet.checkRealName, and on
 * success opens FG_SetPayPassword with mode 4 and those details. The name is typed into an
 * EditText, while the ID number is typed on a custom KeyBoardView that appends into identify and
 * mirrors it in tv_identify. The keyboard, the focus handler and both back paths share
 * isKeyBoardShowing, so back first closes an open keyboard and only then leaves the screen. The
 * host activity must be an AC_ContainFGBase, because onCreateView registers this fragment as that
 * activity's key listener.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.wallet.HM_CheckRealName;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Pattern;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_forget_pay_password)
public class FG_ForgetPayPassword extends FG_MedicineBase implements OnKeyDownListenerForWebView {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    KeyBoardView ll_keyboard;
    @ViewById
    Button btn_next;
    @ViewById
    TextView tv_identify;
    @ViewById
    LinearLayout ll_name;
    @ViewById
    EditText et_name;
    /**
     * True while the custom keyboard is visible; each path that hides the keyboard also clears it.
     */
    private boolean isKeyBoardShowing = false;
    /**
     * ID number built key by key; it starts empty, so toReSetPassWord rejects a field that was
     * never typed in.
     */
    private String identify = "";
    /**
     * Random id tagging the real-name request, so only its own reply and error are handled here.
     */
    public int checkRealNameTask = UUID.randomUUID().hashCode();


    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_forget_pay_password));
        headViewLayout.setHeadViewEvent(this);
        // The keyboard starts hidden and appears only when tv_identify is tapped.
        ll_keyboard.setVisibility(View.GONE);
        ll_keyboard.setKeyBoardType(2);
    }

    @Click({R.id.tv_identify, R.id.btn_next})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_identify:
                showKeyBoard();
                break;
            case R.id.btn_next:
                toReSetPassWord();
                break;
        }
    }

    private void showKeyBoard() {
        hideKeyboard();
        // The listener is installed only when the keyboard opens from the hidden state, so a
        // second tap while it is open does nothing.
        if (isKeyBoardShowing == false) {
            isKeyBoardShowing = true;
            // Moving focus to ll_name takes it off et_name, so a later tap on the name field fires
            // foucusChange and hides the keyboard again.
            ll_name.setFocusable(true);
            ll_name.setFocusableInTouchMode(true);
            ll_name.requestFocus();
            ll_keyboard.setVisibility(View.VISIBLE);
            ll_keyboard.animatorKeyBoard();
            ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {
                @Override
                public void clickNumber(int number) {
                    identify += number;
                    tv_identify.setText(identify);
                }

                @Override
                public void clickDelete() {
                    // Delete on an empty number does nothing, which avoids a substring with a
                    // negative end.
                    if (identify.length() >= 1) {
                        identify = identify.substring(0, identify.length() - 1);
                        tv_identify.setText(identify);
                    }
                }

                @Override
                public void clickSpace() {
                    // The space key types an X, so an ID number ending in X can be entered.
                    identify += "X";
                    tv_identify.setText(identify);
                }
            });
        }
    }

    @FocusChange(R.id.et_name)
    public void foucusChange(boolean isFocus) {
        if (isFocus) {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
        }
    }

    /**
     * 实名认证
     */
    private void toReSetPassWord() {
        // The checks run in order and stop at the first failure: empty name, then empty ID, then
        // the ID pattern check. The request is sent only when all three pass.
        if (TextUtils.isEmpty(et_name.getText())) {
            ToastUtil.toast(getContext(), getString(R.string.hint_input_your_name));
        }
        else if(TextUtils.isEmpty(identify)){
            ToastUtil.toast(getContext(), getString(R.string.hint_input_identity_card));
        }
        else if(!Utils_Pattern.checkPersonICCard(identify)){
            ToastUtil.toast(getContext(), getString(R.string.wrong_identify));
        }
        else {
            // Concatenating with an empty string turns the Editable into a String.
            HM_CheckRealName hm = new HM_CheckRealName("" + et_name.getText(), identify);
            ET_WalletHome et = new ET_WalletHome(checkRealNameTask, new MedicineBaseModelBody());
            API_Wallet.checkRealName(getActivity(), hm, et);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    public void onEventMainThread(ET_WalletHome et) {
        if (et.taskId == checkRealNameTask) {
            ToastUtil.toast(getContext(), getString(R.string.certify_success));
            // Mode 4 is passed with the name and ID number. This screen then finishes, so going
            // back from the next screen does not return here.
            Bundle b = FG_SetPayPassword.createBundle(4, ""+et_name.getText(), identify, "");
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), b);
            startActivity(it);
            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == checkRealNameTask) {
            ToastUtil.toast(getContext(), et.errorDescription);
        }
    }

    @Override
    public void onBackEvent() {
        if (isKeyBoardShowing == true) {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
        } else {
            finishActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        // Back only closes the custom keyboard when it is open. Back while the keyboard is closed
        // finishes the activity; other keys are left unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isKeyBoardShowing == true) {
            ll_keyboard.setVisibility(View.GONE);
            isKeyBoardShowing = false;
            isConsumed = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return isConsumed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
