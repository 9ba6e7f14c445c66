/*
 * Confirms a phone verification code before adding a receiving account. onCreate reads the
 * arguments packed by createBundle. afterViews shows the masked number, requests a code with type
 * 17 and starts a 60-second countdown. The countdown broadcasts the seconds left under
 * ACTION_VERIFY, and the receiver registered between onStart and onStop redraws the resend button
 * from them. Tapping finish validates the code; a successful BN_ValidVerifyCode leads postData to
 * submit the account, and the matching ET_WalletHome event stores the auth flags, refreshes the
 * bank screens and closes the activity.
 */
package com.android.medicine.activity.home.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_AuthCode;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.authcode.BN_SendVerifyCode;
import com.android.medicine.bean.authcode.BN_ValidVerifyCode;
import com.android.medicine.bean.authcode.httpparams.HM_SendVerifyCode;
import com.android.medicine.bean.authcode.httpparams.HM_ValidVerifyCode;
import com.android.medicine.bean.wallet.HM_VerifyCode;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.myorder.ProgressWheel;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_verify_code)
public class FG_VerifyCode extends FG_MedicineBase {

    @ViewById
    TextView tv_phone, tv_get_code, tv_not_receive;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById
    EditText et_input_code;

    @ViewById
    Button bt_finish;


    //请求参数
    private String accountNoEncrypt = "";
    private String mobile = "";
    private String bankType = "";
    private String accountName = "";
    private String bankCity = "";
    private String icEncrypt = "";
    private int accountType = 1;

    /**
     * Random id attached to the add-account request so onEventMainThread(ET_WalletHome) can pick
     * out the reply to this fragment's own request.
     */
    private int postContentTask = UUID.randomUUID().hashCode();
    private TimeCount timeCount;
    /**
     * Action shared by the countdown's broadcasts, the receiver's filter in onStart and the check
     * in onReceive; all three must match or the button never updates.
     */
    private String ACTION_VERIFY = "ACTION_VERIFY";
    /**
     * Seconds left on the countdown; being static it is shared by every instance of this fragment,
     * and it is reset to 0 when the timer finishes or the view is destroyed.
     */
    private static int mCount = 0;

    /**
     * Packs the seven request values under the same keys onCreate reads back; accountType goes in
     * as an int, the rest as strings.
     */
    public static Bundle createBundle(String accountNoEncrypt, String mobile, String bankType, String accountName, String icEncrypt, int accountType, String bankCity) {
        Bundle b = new Bundle();
        b.putString("accountNoEncrypt", accountNoEncrypt);
        b.putString("mobile", mobile);
        b.putString("bankType", bankType);
        b.putString("accountName", accountName);
        b.putString("icEncrypt", icEncrypt);
        b.putString("bankCity", bankCity);
        b.putInt("accountType", accountType);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // With no arguments the fields keep their defaults, empty strings and accountType 1; with
        // arguments, a missing string key gives null and a missing accountType gives 0.
        Bundle b = getArguments();
        if (null != b) {
            accountNoEncrypt = b.getString("accountNoEncrypt");
            mobile = b.getString("mobile");
            bankType = b.getString("bankType");
            accountName = b.getString("accountName");
            icEncrypt = b.getString("icEncrypt");
            bankCity = b.getString("bankCity");
            accountType = b.getInt("accountType");
        }
    }

    @AfterViews
    public void afterViews() {
        // 60000 ms in total with a tick every 1000 ms, so the button counts down from about 60
        // seconds.
        timeCount = new TimeCount(60000, 1000);
        headViewLayout.setTitle(getString(R.string.fg_verify_code));
        headViewLayout.setHeadViewEvent(this);

        String str = "";
        // Account type 1 uses the mobile argument; any other type uses getMobile() instead, and
        // the same choice is repeated wherever a code is sent or validated.
        if (accountType == 1) {
            str = mobile;
        } else {
            str = getMobile();
        }
        // A number that isn't 11 characters masks to an empty string, leaving only the "please
        // follow the prompts" suffix on screen.
        str = addStartInMiddle(str) + ",请按提示操作";
        tv_phone.setText(str);
        // The reply arrives as a BN_SendVerifyCode event on the main thread.
        API_AuthCode.sendVerifyCode(new HM_SendVerifyCode(17, accountType == 1 ? mobile : getMobile()));
        timeCount.start();
    }
    /**
     * 将11位手机号的中间四位替换为*号
     * @param phone
     * @return 长度不是11位时返回空字符串
     */
    private String addStartInMiddle(String  phone) {
        StringBuffer str=new StringBuffer();
        if(phone.length()==11){
            str.append(phone.substring(0, 3));
            str.append("****");
            // Example: 13812345678 keeps "138", gets "****" for characters 3 to 6, then keeps
            // "5678", giving 138****5678.
            str.append(phone.substring(7, phone.length()));
        }
        return str.toString();
    }

    @Click({R.id.bt_finish, R.id.tv_get_code, R.id.tv_not_receive})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_finish:
                verifyCode();
                break;
            case R.id.tv_not_receive:
                showServerTel();
                break;
            // Reachable only while the button is enabled, which initVerificationCodeBtn allows
            // once the countdown reports 0 seconds, so a resend can't overlap a running timer.
            case R.id.tv_get_code:
                API_AuthCode.sendVerifyCode(new HM_SendVerifyCode(17, accountType == 1 ? mobile : getMobile()));
                timeCount.start();
                break;
        }
    }

    /**
     * 验证验证码
     */
    private void verifyCode() {
        // Validates against the same number the code was sent to, with surrounding whitespace
        // trimmed from the input; the answer comes back as BN_ValidVerifyCode.
        API_AuthCode.validVerifyCode(new HM_ValidVerifyCode(17, accountType == 1 ? mobile : getMobile(), et_input_code.getText().toString().trim()));
    }

    /*添加收款账户*/
    private void postData() {
        Utils_Dialog.showProgressDialog(getContext());
        // The request carries the mobile argument for every account type, while sending and
        // validating the code use getMobile() when the type isn't 1.
        HM_VerifyCode hm = new HM_VerifyCode(accountNoEncrypt, mobile, bankType, accountName, icEncrypt, accountType, bankCity);

        ET_WalletHome et = new ET_WalletHome(postContentTask, new MedicineBaseModelBody());
        API_Wallet.addReceiptAccount(getActivity(), hm, et);
    }


    public void onEventMainThread(ET_WalletHome et) {
        // Events carrying another task id are ignored, so the success steps run only for this
        // screen's own request.
        if (et.taskId == postContentTask) {
            Utils_Dialog.dismissProgressDialog();
            // Both bank account screens are told to reload so the new account shows up there.
            EventBus.getDefault().post(new FG_ChooseBank.ET_Refresh(FG_ChooseBank.ET_Refresh.refreshTask));
            EventBus.getDefault().post(new FG_BankAccountManage.ET_Refresh(FG_BankAccountManage.ET_Refresh.refreshTask));
            //更新认证状态
            sharedPreferences.put("authFlag", true);
            sharedPreferences.put("AUTHFLAGNAME", accountName);
            showVerifySuccess();
        }
    }

    /**
     * Every HTTP error event, whichever task it belongs to, dismisses the progress dialog and
     * shows its errorDescription.
     */
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == postContentTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getContext(), et.errorDescription);
        } else {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getContext(), et.errorDescription);
        }
    }

    public void onEventMainThread(BN_SendVerifyCode response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // An HTTP success can still carry a non-zero apiStatus; only 0 counts as the code
            // being sent, otherwise the server's apiMessage is shown.
            if (response.getBody().getApiStatus() == 0) {
                ToastUtil.toast(getActivity(), "获取验证码成功");
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
        } else {
            ToastUtil.toast(getActivity(), response.getMsg());
        }
    }

    public void onEventMainThread(BN_ValidVerifyCode response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // Only apiStatus 0 moves on to postData, so the account is added only after the server
            // accepts the code.
            if (response.getBody().getApiStatus() == 0) {
                postData();
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
        }
    }

    private void showVerifySuccess() {
        // The inflated tick view is shown as a centered custom Toast, and the activity is closed 1
        // second later without waiting for the long toast to end.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_password_success, null);
        ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.pro);
        progressWheel.beginDrawTick();
        Toast toast = new Toast(getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        }, 1000);
    }

    private NiftyDialogBuilder telDialog;

    private void showServerTel() {
        // getServiceTel() supplies the number for both the message text and the call button.
        String msg = "请拨打客服电话\n" + getServiceTel();
        telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, msg, getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                telDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telDialog.dismiss();
                // A failure starting the call is caught and only printed.
                try {
                    Utils_Base.telePhoneCall(getActivity(), getServiceTel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        telDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer here keeps later ticks from calling getActivity() after the view is
        // gone.
        closeTimeCount();
    }

    private void closeTimeCount() {
        // Resets the shared count and broadcasts 0, the same message onFinish sends, so a
        // listening receiver returns the button to its ready state.
        timeCount.cancel();
        mCount = 0;
        Intent intent_verify = new Intent(ACTION_VERIFY);
        intent_verify.putExtra("time", mCount);
        getActivity().sendBroadcast(intent_verify);
    }

    /**
     * 初始化验证码按钮
     *
     * @param intExtra 按钮倒计时，当该值等于0时，显示为发送验证码，反之，显示为该值
     */
    private void initVerificationCodeBtn(int intExtra) {
        // Zero or less restores the enabled "send code" label in color_01; a positive value such
        // as 42 shows "获取验证码(42s)" disabled in color_09, blocking resends during the countdown.
        if (intExtra <= 0) {
            tv_get_code.setText("发送验证码");
            tv_get_code.setEnabled(true);
            tv_get_code.setTextColor(getResources().getColor(R.color.color_01));
        } else {
            tv_get_code.setText("获取验证码(" + intExtra + "s)");
           tv_get_code.setEnabled(false);
            tv_get_code.setTextColor(getResources().getColor(R.color.color_09));
        }
    }

    //验证码倒计时
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Broadcasting 0 at the end is what re-enables the resend button.
            mCount = 0;
            Intent intent = new Intent(ACTION_VERIFY);
            intent.putExtra("time", mCount);
            getActivity().sendBroadcast(intent);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the fraction: 42999 ms remaining reports 42 seconds.
            mCount = (int) (millisUntilFinished / 1000);
            Intent intent = new Intent(ACTION_VERIFY);
            intent.putExtra("time", mCount);
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * Countdown updates redraw the button only while this receiver is registered, between onStart
     * and onStop; broadcasts sent outside that window are not received.
     */
    private BroadcastReceiver receive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_VERIFY)) {
                // A missing time extra reads as 0, which shows the button as ready.
                int time = intent.getIntExtra("time", 0);
                initVerificationCodeBtn(time);
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(ACTION_VERIFY);
        getActivity().registerReceiver(receive, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registerReceiver call in onStart.
        getActivity().unregisterReceiver(receive);
    }
}
