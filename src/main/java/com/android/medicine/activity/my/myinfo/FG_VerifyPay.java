/*
 * Confirms the phone number passed in the arguments by SMS code before opening a profile-edit
 * screen. Tapping the code button starts a 61-second CountDownTimer and requests a code. Each tick
 * broadcasts the remaining seconds as ACTION_VERIFY, and the receiver, registered only between
 * onStart and onStop, redraws the button. Tapping verify sends the typed code; the result arrives
 * through EventBus in onEventMainThread, which on success opens FG_softUserEdit or FG_MyInfoEdit
 * and passes along the myInfo and initInfo strings.
 */
package com.android.medicine.activity.my.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.myagency.softuse.FG_SoftUserInfo;
import com.android.medicine.activity.my.myagency.softuse.FG_softUserEdit;
import com.android.medicine.api.API_AuthCode;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.authcode.BN_ValidVerifyCode;
import com.android.medicine.bean.authcode.httpparams.HM_ValidVerifyCode;
import com.android.medicine.bean.httpParamModels.HM_GetVerifyCode;
import com.android.medicine.bean.loginAndRegist.BN_GetVerifyCode;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_verify_pay)
public class FG_VerifyPay extends FG_MedicineBase {

    public static String CLOSE = "CLOSE";
    /**
     * Seconds left in the countdown, or -1 when idle. Because it is static it outlives this
     * fragment instance, so a re-created screen restores the button state from it in onResume.
     */
    private static int mCount = -1;
    @ViewById(R.id.tv_phone)
    TextView tvPhone;
    @ViewById(R.id.et_verify_code)
    ClearEditText etVerifyCode;
    @ViewById(R.id.btn_verify_code)
    TextView btnVerifyCode;
    @ViewById(R.id.btn_verify_now)
    Button btnVerifyNow;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    private Context context;
    private String className;
    /**
     * Created on the first code request and reused by later requests.
     */
    private CountDownTimer mCountDownTimer;
    private String code;
    private String flagFrom = "";

    private String info = "";
    private String initInfo = "";

    private String mobile = "";

    private String ACTION_VERIFY = "ACTION_VERIFY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //EventBus
        setNeedEventBus(true);
        context = getActivity();
        className = getClass().getSimpleName();
        // Requires arguments, since a null getArguments() would throw here; missing keys leave
        // these fields null.
        info = getArguments().getString("myInfo");
        initInfo = getArguments().getString("initInfo");
        mobile = getArguments().getString("MOBILE");
        flagFrom = getArguments().getString(FG_SoftUserInfo.FLAG_FROM_SOFTUSER);
    }

    @AfterViews
    public void afterviews() {
        headViewLayout.setTitle(getString(R.string.btn_verify));
        headViewLayout.setHeadViewEvent(this);
        tvPhone.setText(mobile);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the button from mCount because broadcasts sent while the fragment was stopped
        // were never received; with mCount at -1 the button is enabled and shows its default text.
        initVerifyBtn(mCount);
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册广播接收器，注册时要设置一个过滤器，指定要接收那个广播的消息
        IntentFilter intentFilter = new IntentFilter(ACTION_VERIFY);
        // Paired with unregisterReceiver in onStop, so ticks redraw the button only while the
        // fragment is started.
        context.registerReceiver(receive, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();

        //取消广播接收器的注册
        context.unregisterReceiver(receive);
    }

    /**
     * 广播接收器，用于接收倒计时发出的广播
     */
    private BroadcastReceiver receive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //判断接收到的广播消息
            String action = intent.getAction();
            if (action.equals(ACTION_VERIFY)) {
                //取出剩余秒数，刷新按钮
                long time = intent.getLongExtra("time", 0);
                initVerifyBtn((int) time);
            }
        }
    };

	/*
     * =========================================================================
	 * ----- 倒计时：START
	 */

    /**
     * 初始化倒计时
     *
     * @param millisInFuture 总倒计时秒数
     */
    private void initTimer(int millisInFuture) {

        // The parameter is in seconds, so 61 becomes 61000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(millisInFuture * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //发广播
                Intent intent = new Intent(ACTION_VERIFY);
                //将参数放到intent中
                long l = millisUntilFinished - 1000;
                // Subtracting a second before integer division: a tick with 60500 ms left sends
                // (60500 - 1000) / 1000 = 59.
                intent.putExtra("time", l / 1000);
                //发送广播
                context.sendBroadcast(intent);
                // Keeps the static counter in step with the ticks, so onResume can redraw the
                // button after missed broadcasts.
                mCount--;
            }

            @Override
            public void onFinish() {
                // Resetting to -1 marks the timer idle, so a later onResume shows the enabled
                // button.
                mCount = -1;
                //发广播
                Intent intent = new Intent(ACTION_VERIFY);
                //将参数放到intent中
                intent.putExtra("time", 0);
                //发送广播
                context.sendBroadcast(intent);
            }
        };
    }

    private void initVerifyBtn(int countTime) {
        // Any positive count disables the button, while 0 and -1 enable it; enabled text uses
        // color_01 and disabled text uses color_09.
        btnVerifyCode.setEnabled(countTime > 0 ? false : true);
        btnVerifyCode.setTextColor(btnVerifyCode.isEnabled() ? getResources().getColor(R.color.color_01) : getResources().getColor(R.color.color_09));
        if (countTime >= 1) {
            // Every "x" in verify_code_count_down is replaced by the seconds; for 45, the button
            // reads that text with 45 in place of x.
            btnVerifyCode.setText(getString(R.string.verify_code_count_down).replace("x", countTime + ""));
        } else {
            btnVerifyCode.setText(getString(R.string.btn_verify_pwd));
            btnVerifyCode.setEnabled(countTime > 0 ? false : true);
            btnVerifyCode.setTextColor(btnVerifyCode.isEnabled() ? getResources().getColor(R.color.color_01) : getResources().getColor(R.color.color_09));
        }
    }
	/*
	 * ----- 倒计时：END
	 * =========================================================================
	 */


    @Click({R.id.btn_verify_code, R.id.btn_verify_now})
    void Click(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_code://验证码
                // Set before initTimer so the first timer is built for 61 seconds; on later taps
                // the existing 61-second timer is restarted from the top.
                mCount = 61;
                if (mCountDownTimer == null) {
                    initTimer(mCount);
                }
                // The countdown starts even offline. The code request below is sent only when
                // connected, and it is tagged with mobile plus the class name so that
                // onEventMainThread(BN_GetVerifyCode) can pick out its own reply.
                mCountDownTimer.start();
                //免费获取验证码
                if (Utils_Net.isConnected(context))
                    API_LoginAndRegist.getVerifyCode(new HM_GetVerifyCode(mobile, (byte) 7), true, mobile + className);
                break;
            case R.id.btn_verify_now://立即验证
                code = etVerifyCode.getText().toString();
                // An empty code stops here with a prompt, and nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toast(context, R.string.prompt_valid_identifying_code);
                    return;
                }
                // When offline, the tap sends nothing and shows no message.
                if (Utils_Net.isConnected(context))
                    API_AuthCode.validVerifyCode(new HM_ValidVerifyCode((byte) 7, mobile, code));

                break;
            default:
                break;
        }
    }


    //-----------START: 事件处理:验证码结果 --------------------
    public void onEventMainThread(BN_ValidVerifyCode body) {

        // A non-OK result code is dropped without feedback. This handler does not check an event
        // tag, so any posted BN_ValidVerifyCode reaches it.
        if (body.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // 请使用ApiStatus来判断接口状态
            if (body.getBody().getApiStatus() == 0) {
                //验证成功，进入编辑界面
                Bundle bundle = new Bundle();
                bundle.putString("myInfo", info);
                bundle.putString("initInfo", initInfo);
                Intent intent = new Intent();

                // Only the soft-user flag routes to FG_softUserEdit; a null or different flag goes
                // to FG_MyInfoEdit, and both get the same title and bundle.
                if (!TextUtils.isEmpty(flagFrom) && flagFrom.equals(FG_SoftUserInfo.FLAG_FROM_SOFTUSER)) {
                    intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_softUserEdit.class.getName()
                            , getString(R.string.my_info_pay_no), bundle);
                } else {
                    intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyInfoEdit.class.getName()
                            , getString(R.string.my_info_pay_no), bundle);
                }
                startActivity(intent);
            } else {

                ToastUtil.toast(context, R.string.identifying_code_error);
            }
        }
    }
    //-----------END: 事件处理:验证码结果 --------------------

    //-----------START: 事件处理:免费获取验证码 --------------------
    public void onEventMainThread(BN_GetVerifyCode body) {
        String eventType = body.getEventType();
        // Ignores replies whose tag does not contain mobile plus this class name, so requests made
        // elsewhere show no message here.
        if (!TextUtils.isEmpty(eventType) && eventType.contains(mobile + className)) {
            if (body.getResultCode() == MedicineBaseModel.RESULT_OK) {
                // Success is silent; only a non-zero api status shows the server's message.
                if (body.getBody().getApiStatus() != 0) {
                    ToastUtil.toast(context, body.getBody().getApiMessage());
                }
            }
        }
    }

    //-----------END: 事件处理:免费获取验证码 --------------------


    public void onEventMainThread(String event) {
        // Any other String event is ignored.
        if (event.equals(CLOSE)) {
            getActivity().finish();
        }
    }

}
