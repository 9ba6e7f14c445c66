/*
 * Resets the password for the phone number passed in the "phone" argument, through a three-step
 * network flow linked by event bus replies. afterViews requests a verification code at once, and a
 * successful reply starts a 60-second countdown on the code button. submit validates the form and
 * asks the server to check the entered code. Only when that check succeeds does the handler send
 * the reset request with the processed new password, and a successful reset result closes the
 * activity. Each request carries an event tag built from the phone, the code and TAG, and the
 * handlers use these tags to pick out their replies.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_CheckVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_GetVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_ResetPassword;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCodeBody;
import com.android.medicine.bean.loginAndRegist.BN_ResetPassword;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 重置密码界面
 */

@EFragment(R.layout.fg_update_password)
public class FG_UpdatePassword extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById
    ClearEditText aginnew_password;// 再次输入密码
    @ViewById
    RelativeLayout code_Rl;// code_number标题
    @ViewById
    ClearEditText code_number;// 验证码
    @ViewById
    ClearEditText new_password;// 密码
    @ViewById
    Button ok;// 确认按钮
    @ViewById
    Button get_verification_code;// 获取验证码按钮
    @ViewById
    TextView tv_phone;// 验证码发送手机号码
    private String TAG = getClass().getSimpleName();

    protected int countDown = 0;// 验证码发送后的倒计时
    private int type = 2;// 1:登录 2:重置
    private String phone;// unique information
    private String identifyingCode;// 验证码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be on before the onEventMainThread handlers below can receive the request
        // replies.
        setNeedEventBus(true);

        Bundle arg = getArguments();
        if (arg != null) {
            // The phone is needed later: afterViews masks it, and every request tag except the
            // reset one is built from it.
            phone = arg.getString("phone");
        }

    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle("重置密码");
        headViewLayout.setHeadViewEvent(this);
        // Keeps the first three characters and everything from index 7 on, so an 11-character
        // number shows its first 3 and last 4 characters with "****" between them.
        tv_phone.setText("验证码已发送至：" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        // The tag phone + TAG is what the first branch of the BN_GetVerifyCode handler matches.
        API_LoginAndRegist.getVerifyCode(new HM_GetVerifyCode(phone, 5), true, phone + TAG);

    }

    /**
     * 确定按钮，判断输入法的合法性，去服务器端对比验证码
     */
    @Click(R.id.ok)
    void submit() {

        // Without a network the click is dropped here; any message to the user is left to
        // Utils_Net.
        if (!Utils_Net.isNetWorkAvailable(getActivity())) {
            return;
        }

        if (judgeSubmitInfoValid()) {

            // Kept in a field because the reply handler rebuilds the same check tag from it. A
            // second submit before the reply arrives overwrites it, and the earlier reply then no
            // longer matches.
            identifyingCode = code_number.getText().toString().trim();
            // 启动网络请求
            Utils_Dialog.showProgressDialog(getActivity());
            // The progress dialog shown above stays open until the check fails or the reset result
            // arrives.
            API_LoginAndRegist.checkVerifyCode(new HM_CheckVerifyCode(5, phone, identifyingCode), true, "CHECK_VERIFY_CODE_" + phone + "_" + identifyingCode
                    + TAG);
        }

    }

    /**
     * 获取验证码及验证码校验结果
     */
    public void onEventMainThread(BN_GetVerifyCode getVerifyCode) {
        String eventType = getVerifyCode.getEventType();

        // Both requests answer with BN_GetVerifyCode, so only the tag decides which step a reply
        // belongs to; the fetch tag is tested first.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(phone + TAG)) {
            Utils_Dialog.dismissProgressDialog();
            // A failed result code only closes the dialog; no countdown starts and no message is
            // shown.
            if (getVerifyCode.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v("等待服务端发送验证码");
                handleGetVerifyCodeResult(getVerifyCode.getBody());
            }
        } else if (!TextUtils.isEmpty(eventType) && eventType.contains("CHECK_VERIFY_CODE_" + phone + "_" + identifyingCode + TAG)) {
            // The check passes only with a successful result code and an apiStatus of 0. Anything
            // else closes the dialog, shows the server's message and ends the flow.
            if (getVerifyCode.getResultCode() == MedicineBaseModel.RESULT_OK && getVerifyCode.getBody().getApiStatus() == 0) {

                // type 1:登录 2:重置
                DebugLog.v("获取到验证码校验结果");
                // The new password is trimmed and passed through
                // CredentialsAESCryptor.getPasswordByType before sending, along with type 2 from
                // the field and an empty second argument. The dialog is not dismissed here, so it
                // stays open through the reset request too.
                API_LoginAndRegist.resetPassword(
                        new HM_ResetPassword(phone, "", type,
                                CredentialsAESCryptor.getPasswordByType(1,
                                        new_password.getText().toString().trim())), true, TAG);
            } else {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), getVerifyCode.getBody().getApiMessage());
            }
        }

    }

    /**
     * 重置密码结果
     */
    public void onEventMainThread(BN_ResetPassword resetPassword) {
        String eventType = resetPassword.getEventType();

        // The reset request was tagged with TAG alone, so any reply whose tag contains it is taken
        // as this screen's result.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG)) {
            if (resetPassword.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v("获取到修改密码结果");
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), getString(R.string.toast_modify_password_successfully));
                // On success the whole host activity finishes, not just this fragment.
                getActivity().finish();
            } else {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), resetPassword.getBody().getApiMessage());
            }
        }
    }

    private void handleGetVerifyCodeResult(BN_GetVerifyCodeBody body) {
        // A non-zero apiStatus means the server did not send a code; its message is shown and the
        // button stays enabled.
        if (body.getApiStatus() != 0) {
            ToastUtil.toast(getActivity(), body.getApiMessage());
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.toast_wait_verify_code));
            // Starting at 60 gives 60 one-second ticks before the button is enabled again.
            countDown = 60;
            launchCountDown();
        }
    }

    /**
     * 开始倒计时
     */
    private void launchCountDown() {

        // The button is disabled first, so no further code can be requested while the countdown
        // runs.
        get_verification_code.setEnabled(false);
        handler.post(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value is shown before it is decremented. From 60, successive ticks show 60, 59
            // and so on down to 1; on the next tick countDown is 0, and the label, colour and
            // enabled state are restored.
            if (countDown > 0) {
                // The prompt string holds the literal word "countDown" as a placeholder, which is
                // replaced with the number.
                get_verification_code.setText(getString(R.string.prompt_count_down).replace("countDown", String.valueOf(countDown--)));
                get_verification_code.setTextColor(getResources().getColor(R.color.color_t2));
                handler.postDelayed(this, 1000);
            } else {
                get_verification_code.setText(getString(R.string.btn_verify_pwd));
                get_verification_code.setTextColor(getResources().getColor(R.color.color_01));
                get_verification_code.setEnabled(true);
                countDown = 0;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticking while paused, so the runnable does not update views in the background.
        handler.removeCallbacks(runnable);
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "GET_PASSWORD");

        long date = new Date().getTime();

        // Only an unfinished countdown is saved: the current time and the seconds left go into the
        // "GET_PASSWORD" preferences.
        if (countDown != 0) {
            sp.put("GET_PASSWORD_DATE", date);
            sp.put("GET_PASSWORD_COUNT", countDown);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any tick still queued, so the runnable, which updates this fragment's views,
        // does not run after destruction.
        handler.removeCallbacks(runnable);
    }

    /**
     * 检查提交参数合法性
     */
    private boolean judgeSubmitInfoValid() {
        // The checks run in order and stop at the first failure, so each submit shows at most one
        // toast.
        boolean isValid = true;

        if (TextUtils.isEmpty(code_number.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), getString(R.string.prompt_valid_identifying_code));
            isValid = false;
        } else if (TextUtils.isEmpty(new_password.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请输入新的密码");
            isValid = false;

        } else if (TextUtils.isEmpty(aginnew_password.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请再次输入新的密码");
            isValid = false;
        } else if (!new_password.getText().toString().trim().equals(aginnew_password.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请输入相同的密码");
            isValid = false;
        } else if ("123456".equals(new_password.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "密码不能是“123456”，请重新设置");
            isValid = false;
        }
        return isValid;
    }
}
