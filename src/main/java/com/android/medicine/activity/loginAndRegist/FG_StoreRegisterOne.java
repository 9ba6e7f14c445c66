/*
 * Runs the first step of store registration: a phone number, an image captcha and a service-terms
 * toggle. Once a valid number of at least 11 characters is typed, a captcha image URL is built for
 * that number and shown, and tapping the image reloads it. Next checks the inputs and asks the
 * server whether the number is registered. If it is not, the number and the typed captcha are sent
 * for checking, and the success event opens the second step with the mobile. A check failure
 * reported as an HTTP error, or an ET_ReflashPICCode event, clears and reloads the captcha; the
 * latter can also close the activity.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.httpParamModels.HM_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.BN_QueryAccountRegisted;
import com.android.medicine.bean.loginAndRegist.ET_StoreRegister;
import com.android.medicine.bean.loginAndRegist.HM_CheckPicInfirmation;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 信息验证界面
 */
@EFragment(R.layout.fg_store_register_one)
public class FG_StoreRegisterOne extends FG_MedicineBase {
    @ViewById(R.id.phone_number)
    ClearEditText phoneNumberEt;
    @ViewById(R.id.verification_code)
    ClearEditText verificationCodeEt;
    @ViewById(R.id.get_verification_code)
    Button getVerificationCodeBtn;
    @ViewById(R.id.next_step)
    Button nextBtn;
    @ViewById(R.id.iv_show_pic_confirmation)
    SketchImageView iv_show_pic_confirmation;

    @ViewById(R.id.iv_service_seletor)
    ImageView iv_service_seletor;
    // 服务协议
    @ViewById(R.id.service_tv)
    TextView serviceTv;
    @ViewById(R.id.back_layout)
    LinearLayout backLayout;

    /**
     * Checkbox state, changed only through setAgreeService so the icon stays in step with it.
     */
    private boolean isAgreeService = true;

    private Context context;

    private String mobile;// 手机号
    private String verifyCode;// 验证码
    /**
     * The two flags record whether each field is non-empty; Next turns yellow and enabled only
     * when both are true.
     */
    boolean isInputMobile = false;
    boolean isInputCode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        // The code field stays disabled until a valid number has loaded a captcha.
        verificationCodeEt.setEnabled(false);
        getVerificationCodeBtn.setVisibility(View.VISIBLE);
        verificationCodeEt.setText("");
        setAgreeService(true);
    }

    @Click({R.id.back_layout, R.id.get_verification_code, R.id.next_step, R.id.iv_service_seletor, R.id.service_tv, R.id.iv_show_pic_confirmation})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // 退出页面
                finishActivity();
                break;
            case R.id.iv_show_pic_confirmation:
                // 重新获取图
                getVerificatonCode();
                break;
            case R.id.next_step:
                // The raw text, untrimmed, is what gets validated and sent.
                mobile = phoneNumberEt.getText().toString();
                verifyCode = verificationCodeEt.getText().toString();

                // Checks run in order (empty number, bad pattern, empty code), each showing a
                // toast and returning; only when all pass is the registration query sent, tagged
                // with mobile and the class name.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.toast(context, R.string.please_input_mobile_phone);
                    return;
                }
                if (!Utils_Pattern.checkPhoneNumber(mobile)) {
                    ToastUtil.toast(context, R.string.shop_tel_correct);
                    return;
                }

                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.toast(context, R.string.tv_prompt_input_verify_code);
                    return;
                }

                /**
                 * 校验帐户是否已经被注册
                 */
                API_LoginAndRegist.queryAccountRegisted(new HM_QueryAccountRegisted(mobile), true, "QUERY_REGISTED_" + mobile
                        + getClass().getSimpleName());
                break;
            case R.id.iv_service_seletor:
                // 选择或者取消服务条款
                if (isAgreeService) {
                    setAgreeService(false);
                } else {
                    setAgreeService(true);
                }
                break;
            case R.id.service_tv:
                // The protocol page opens only when the network is available.
                if (Utils_Net.isNetWorkAvailable(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "free_regist_protocol");

                    Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_Protocol.class.getName(),
                            getString(R.string.title_regist_protocol), bundle);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificatonCode() {
        mobile = phoneNumberEt.getText().toString();
        verificationCodeEt.setText("");
        // The query carries the mobile plus a random int from a UUID hash, so every call builds a
        // different address.
        String url = FinalData.domian_h5 + "/h5/mbr/imageCode?" + "mobile=" + mobile + "&" + "UUID=" + UUID.randomUUID().hashCode();
        // Swaps the request button for the captcha image.
        getVerificationCodeBtn.setVisibility(View.GONE);
        iv_show_pic_confirmation.setVisibility(View.VISIBLE);
        iv_show_pic_confirmation.setDisplayOptions(OptionsType.NORMAL_RECT);
        iv_show_pic_confirmation.setImageShape(SketchImageView.ImageShape.RECT);
        iv_show_pic_confirmation.displayImage(url);

    }

    private void checkPic() {
        // The taskId routes the success event to onEventMainThread(ET_StoreRegister), and a
        // failure with the same taskId arrives as ET_HttpError.
        ET_StoreRegister et = new ET_StoreRegister(ET_StoreRegister.TASKID_CHECK_PIC_INFIRMATION, new BN_CommonBody());
        API_LoginAndRegist.checkPicInfirmation(getActivity(), new HM_CheckPicInfirmation(mobile, 4, verifyCode), et);
    }

    // 输入手机号后，自动获取验证码
    @TextChange(R.id.phone_number)
    void textChangeMobile(CharSequence s) {
        // Every keystroke resets the code field and shows the button again, so a captcha always
        // belongs to the number it was loaded for.
        verificationCodeEt.setEnabled(false);
        getVerificationCodeBtn.setVisibility(View.VISIBLE);
        verificationCodeEt.setText("");
        if (TextUtils.isEmpty(s)) {
            nextBtn.setBackgroundResource(R.drawable.button_grey);
            isInputMobile = false;
            nextBtn.setEnabled(false);
        } else {
            isInputMobile = true;
            if (isInputCode) {
                nextBtn.setBackgroundResource(R.drawable.button_yellow);
                nextBtn.setEnabled(true);
            }

            // Typing the 11th character of a valid number enables the code field and loads a
            // captcha; each further keystroke repeats the check and loads a new one.
            if (s.length() >= 11) {
                if (!Utils_Pattern.checkPhoneNumber(phoneNumberEt.getText().toString())) {
                    ToastUtil.toast(context, R.string.shop_tel_correct);
                } else {
                    verificationCodeEt.setEnabled(true);
                    getVerificatonCode();
                }
            }
        }
    }

    /**
     * 查询帐户是否已注册
     */
    public void onEventMainThread(BN_QueryAccountRegisted queryAccountRegisted) {
        // Non-OK results are ignored. Status 0 (unregistered) goes on to the captcha check, status
        // 1 shows "already registered", and any other status does nothing.
        if (queryAccountRegisted.getResultCode() == MedicineBaseModel.RESULT_OK) {
            String eventType = queryAccountRegisted.getEventType();
            if (eventType.contains("QUERY_REGISTED_" + mobile + getClass().getSimpleName())) {
                if (queryAccountRegisted.getBody().getApiStatus() == 0) {// 帐户未注册
                    ToastUtil.toast(context, getString(R.string.toast_wait_verify_code));
                    checkPic();// 校验图片验证码
                } else if (queryAccountRegisted.getBody().getApiStatus() == 1) {// 帐号已存在
                    ToastUtil.toast(context, getString(R.string.prompt_mobile_registed));
                }
            }
        }
    }

    @TextChange(R.id.verification_code)
    void textChangeCode(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            isInputCode = false;
            nextBtn.setBackgroundResource(R.drawable.button_grey);
            nextBtn.setEnabled(false);
        } else {
            isInputCode = true;
            if (isInputMobile) {
                nextBtn.setBackgroundResource(R.drawable.button_yellow);
                nextBtn.setEnabled(true);
            }
        }
    }

    /**
     * 图片验证码校验通过，进入下一步
     */
    public void onEventMainThread(ET_StoreRegister et) {
        // Any event with this taskId opens step two; the body is not inspected.
        if (et.taskId == ET_StoreRegister.TASKID_CHECK_PIC_INFIRMATION) {
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreRegisterTwo.class.getName(),
                    FG_StoreRegisterTwo.createBundle(mobile));
            startActivity(it);
        }
    }

    // 注册的httperror
    public void onEventMainThread(ET_HttpError error) {
        // A rejected captcha is cleared and replaced with a fresh image so the user can retry.
        if (error.taskId == ET_StoreRegister.TASKID_CHECK_PIC_INFIRMATION) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            verificationCodeEt.setText("");
            getVerificatonCode();
        }

    }

    public void onEventMainThread(ET_ReflashPICCode et) {
        if (et.taskId == ET_ReflashPICCode.TASKID_REFLASH_PIC_CODE) {
            verificationCodeEt.setText("");
            getVerificatonCode();
        } else if (et.taskId == ET_ReflashPICCode.TASKID_FINISH_ACTIVITY) {
            getActivity().finish();
        }

    }

    /**
     * Keeps the field and the selector icon in step.
     */
    private void setAgreeService(boolean isAgreeService) {
        if (isAgreeService) {
            this.isAgreeService = isAgreeService;
            iv_service_seletor.setImageResource(R.drawable.icon_selected);
        } else {
            this.isAgreeService = isAgreeService;
            iv_service_seletor.setImageResource(R.drawable.icon_not_selected);
        }
    }

    /**
     * An event other screens can post to make this one reload its captcha or close its activity.
     */
    public static class ET_ReflashPICCode extends ET_SpecialLogic {

        public ET_ReflashPICCode(int taskId) {
            this.taskId = taskId;
        }

        /**
         * Both ids are random per process from UUID hashes, so they match only within the same run
         * and are never stable values.
         */
        public final static int TASKID_REFLASH_PIC_CODE = UUID.randomUUID().hashCode();
        public final static int TASKID_FINISH_ACTIVITY = UUID.randomUUID().hashCode();
    }

}
