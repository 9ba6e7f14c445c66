/*
 * Collects a password for a mobile number whose code was already checked, registers the account,
 * then logs in with the same credentials. The click handler sends the free-registration request
 * tagged "FREE_REGIST_"+mobile+TAG. If the matching BN_FreeRegist event succeeds, a login tagged
 * mobile+"_"+TAG is sent, and its BN_LoginResult event stores the account and opens the first
 * screen. mobile and code come from the arguments built by createBundle. password is kept in a
 * field from the click until both event handlers have run, so it must be set before those events
 * arrive. The progress dialog opened at the click stays up across both requests.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_FreeRegist;
import com.android.medicine.bean.httpParamModels.HM_Login;
import com.android.medicine.bean.loginAndRegist.BN_FreeRegist;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.bean.loginAndRegist.BN_SpecialistRegister;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_ZhugeIO;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_register_three)
public class FG_StoreRegisterThree extends FG_MedicineBase {


    @ViewById(R.id.display_password)
    ImageView displayPasswordIv;
    @ViewById(R.id.password)
    ClearEditText passwordEt;

    private String latitude;
    private String longitude;
    private String groupId;


    /**
     * Whether the password is shown as plain text; it starts masked and the eye icon toggles it.
     */
    private boolean isDisplayPassword = false;


    private String mobile;
    private String code;
    /**
     * Trimmed password taken at the register click; it is reused for the login after registration
     * and saved with the account info.
     */
    private String password;

    private Context context;

    /**
     * The keys "mobile" and "code" must match the ones onCreate reads; FG_StoreRegisterTwo passes
     * the mobile and the checked code here.
     */
    public static Bundle createBundle(String mobile, String code) {
        Bundle b = new Bundle();
        b.putString("mobile", mobile);
        b.putString("code", code);
        return b;
    }

    private BN_SpecialistRegister body = new BN_SpecialistRegister();

    private String TAG;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate expects the arguments from createBundle to be set before the fragment is
        // created.
        Bundle b = getArguments();
        mobile=b.getString("mobile");
        code=b.getString("code");
        context = getActivity();
        // TAG, together with mobile, forms the event tags matched in the handlers below, so it
        // must be set before any request is sent.
        TAG = this.getClass().getSimpleName();
        setNeedEventBus(true);
    }

    @ViewById(R.id.back_layout)
    LinearLayout backLayout;
    @ViewById(R.id.register_login)
    Button registerLoginBtn;

    /**
     * 返回、显示密码、注册登录
     */
    @Click({R.id.back_layout, R.id.display_password, R.id.register_login})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                // Tells FG_StoreRegisterTwo to clear its four entered digits so the code can be
                // typed again, then closes this screen.
                EventBus.getDefault().post(new FG_StoreRegisterTwo.ET_ReflashCode(
                        FG_StoreRegisterTwo.ET_ReflashCode.TASKID_REFLASH_CODE));
                finishActivity();
                break;
            case R.id.display_password:
                if (isDisplayPassword) {
                    isDisplayPassword = false;
                    displayPasswordIv.setImageResource(R.drawable.login_icon_eye);
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Keeps the cursor at the end of the text after the transformation method is
                    // switched.
                    passwordEt.setSelection(passwordEt.getText().length());
                } else {
                    isDisplayPassword = true;
                    displayPasswordIv.setImageResource(R.drawable.login_icon_eye_click);
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEt.setSelection(passwordEt.getText().length());
                }
                break;

            case R.id.register_login:
                //免费注册
                password = passwordEt.getText().toString().trim();
                // The trimmed length must be 6 to 16. For example, a 17-character entry enables
                // the button in textChangePwd but lands in the toast branch here. With no network,
                // nothing is sent and no message is shown.
                if (password.length()>=6&&password.length()<=16){
                    if (Utils_Net.isNetWorkAvailable(context)) {
                        Utils_Dialog.showProgressDialog(context);//菊花开始转
                        // Both name fields get the mobile, and the password is encrypted with type
                        // 1, the same form the login below uses. The tag must match the check in
                        // onEventMainThread(BN_FreeRegist).
                        API_LoginAndRegist.freeRegist(new HM_FreeRegist(mobile,mobile,"", CredentialsAESCryptor.getPasswordByType(1,password)),true,"FREE_REGIST_"+mobile+TAG);
                    }
                }
                else {
                    ToastUtil.toast(context,"密码输入不符合规范，请重新输入");
                }
                break;
        }
    }

    @TextChange(R.id.password)
    void textChangePwd(CharSequence password) {
        // Only the lower bound is checked here, and on the raw untrimmed text, so the button state
        // can differ from the trimmed 6–16 check done on click.
        if (password.length() < 6) {
            registerLoginBtn.setBackgroundResource(R.drawable.button_grey);
            registerLoginBtn.setEnabled(false);
        } else {
            registerLoginBtn.setBackgroundResource(R.drawable.button_yellow);
            registerLoginBtn.setEnabled(true);
        }
    }

    /**
     * contains() on the tag skips replies meant for other requests. Only RESULT_OK with apiStatus
     * 0 keeps the dialog up and goes on to log in; every other outcome dismisses it and shows a
     * message.
     */
    public void onEventMainThread(BN_FreeRegist freeRegist){
        String eventType=freeRegist.getEventType();
        if (eventType.contains("FREE_REGIST_"+mobile+TAG)){
            if (freeRegist.getResultCode()==MedicineBaseModel.RESULT_OK){
                DebugLog.v("注册结果返回");
                if (freeRegist.getBody().getApiStatus()==0){
                    // Logs in with the mobile and encrypted password just registered; the reply
                    // comes back as BN_LoginResult tagged mobile+"_"+TAG.
                    API_LoginAndRegist.login(new HM_Login(mobile, "", Utils_Device.getDeviceId(context), "1",CredentialsAESCryptor.getPasswordByType(1,password)),true, mobile+"_"+TAG);
                }else {
                    Utils_Dialog.dismissProgressDialog();
                    ToastUtil.toast(context,freeRegist.getBody().getApiMessage());
                }
            }else {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(context,"注册失败，请稍后重试");
            }
        }
    }

    /**
     * Any matching reply closes the dialog, but only RESULT_OK is acted on; other result codes end
     * here with no message.
     */
    public void onEventMainThread(BN_LoginResult loginResult) {
        String eventType=loginResult.getEventType();
        if (eventType.contains(mobile+"_"+TAG)){
            Utils_Dialog.dismissProgressDialog();
            if (loginResult.getResultCode()== MedicineBaseModel.RESULT_OK){
                DebugLog.v("获取到登录结果");
                handleLoginReuslt(loginResult.getBody());
            }
        }
    }

    /**
     * Status 0 means the login succeeded: two log records (types 1 and 2) are saved with the
     * token, the account and password are stored, and the app jumps to its first screen. Any other
     * status only shows the server message.
     */
    private void handleLoginReuslt(BN_LoginResultBody body){
        // 诸葛IO埋点
        Utils_ZhugeIO.identify(context, body.getBranchId(), body.getBranchImgUrl(), body.getBranchName());
        int status = body.getApiStatus();
        if (status == 0) {
            new Utils_SaveLog().savelog(getActivity(), 1, body.getToken(), body.getMobile());
            new Utils_SaveLog().savelog(getActivity(), 2, body.getToken(), body.getMobile());
            Utils_Constant.saveAccountInfoAfterLogin(context, body,mobile,password);
            Utils_Constant.jump2FirstActivity(context);
        } else {
            ToastUtil.toast(context, body.getApiMessage());
        }
    }
}
