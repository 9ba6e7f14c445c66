/*
 * Provides the content view for a dialog that cancels a refund (type 1) or confirms one with an
 * SMS code (any other type). Clicks start requests through API_Transcation, each tagged with an
 * ET_ConformRefund carrying one of this instance's task ids. The results come back through the
 * EventBus to the two onEventMainThread overloads, which dispatch by task id. Confirming chains
 * four calls: query the code switch, validate the code on the new or old endpoint, call
 * confirmRefund, then call listener.deal. A Handler-driven countdown keeps the send-code button
 * disabled for 60 seconds at a time.
 */
package com.android.medicine.activity.home.transcation.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.api.home.API_Transcation;
import com.android.medicine.bean.authcode.BN_SendVerifyCodeBody;
import com.android.medicine.bean.authcode.httpparams.HM_ValidVerifyCode;
import com.android.medicine.bean.transcation.BN_QwConfigValue;
import com.android.medicine.bean.transcation.HM_DealRefund;
import com.android.medicine.bean.transcation.HM_QueryConfigValue;
import com.android.medicine.bean.transcation.HM_confirmRefundCode;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.UUID;

public class ConfirmRefundView implements View.OnClickListener{
    private Context context;

    /**
     * Seconds left on the send-code countdown; the runnable decrements it once per tick.
     */
    protected int countDown = 0;
    private Handler handler = new Handler();
    private TextView tv_send_code;
    private int type; //type 1:取消退款，2：确认退款
    private View mView;
    /**
     * Holds only the most recently built view, because getInstance overwrites it on every call.
     */
    private static ConfirmRefundView instance;
    private TextView tv_title;
    private TextView tv_msg_desc;
    private LinearLayout ly_code;
    private TextView tv_cancel,tv_sure;
    private EditText et_input_code;
    private EditText et_input_remark;
    private OnChooseListener listener;
    private String refundOrderId;//退款订单id
    private String token;
    private String phone;//手机号
    /**
     * Each id is a random hash drawn per instance, so events from another instance's requests are
     * very unlikely to match and are ignored by these handlers.
     */
    public final int TASKID_CONFIRMREFUNDCODE=UUID.randomUUID().hashCode();//退款验证码
    public final int TASKID_QUERYCONFIGQW=UUID.randomUUID().hashCode();//查询验证码开关
    public final int TASKID_VERIFYCODE=UUID.randomUUID().hashCode();//验证码
    public final int TASKID_CONFIRMREFUND=UUID.randomUUID().hashCode();//确认退款
    public final int TASKID_CANCELREFUND=UUID.randomUUID().hashCode();//取消退款
    public ConfirmRefundView(Context context,OnChooseListener listener,String refundOrderId,int type,String phone,String token) {
        this.context = context;
        this.listener=listener;
        this.type=type;
        this.refundOrderId=refundOrderId;
        this.phone=phone;
        this.token=token;
        // Inflated with no parent; the caller must obtain the view through getView and attach it
        // itself.
        mView = LayoutInflater.from(context).inflate(R.layout.pw_sure_refund, null);
        initView();
        // Registering makes the onEventMainThread methods below receive request results and
        // errors.
        EventType.registerEventBus(this);
    }
    /**
     * Builds a new view on every call rather than reusing the stored one.
     */
    public static ConfirmRefundView getInstance(Context context,OnChooseListener listener,String refundOrderId,int type,String phone,String token){
        instance = new ConfirmRefundView(context,listener,refundOrderId,type,phone,token);
        return instance;
    }

    private void initView() {
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_msg_desc = (TextView) mView.findViewById(R.id.tv_sendmsg_desc);
        ly_code= (LinearLayout) mView.findViewById(R.id.ly_code);
        tv_send_code =(TextView) mView.findViewById(R.id.tv_send_code);
        et_input_code= (EditText) mView.findViewById(R.id.et_input_code);
        et_input_remark= (EditText) mView.findViewById(R.id.et_input_remark);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) mView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        // For types other than 1 and 2, the title and description keep their layout defaults.
        if (type==1){
            tv_title.setText("取消退款");
            tv_msg_desc.setVisibility(View.GONE);
            ly_code.setVisibility(View.GONE);
        }else if (type==2){
            tv_title.setText("确认退款");
            tv_msg_desc.setText("验证码发送至"+this.phone);
        }
        // The countdown starts as soon as the view is built, so the send-code button stays
        // disabled for the first 60 seconds, even when the code row is hidden for type 1.
        tv_send_code.setEnabled(false);
        countDown = 60;
        launchCountDown();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                listener.cancel();
                break;
            case R.id.tv_sure:
                // Cancelling needs only a remark, while confirming needs both a code and a remark;
                // an empty field stops the request with a toast.
                if (type==1){
                    if (TextUtils.isEmpty(et_input_remark.getText().toString().trim())) {
                        ToastUtil.toast(context, "请输入退款审核备注");
                        return;
                    }
                    Utils_Dialog.showProgressDialog(context);
                    HM_DealRefund hm_dealRefund = new HM_DealRefund(token, refundOrderId, et_input_remark.getText().toString());
                    API_Transcation.cancelRefun(context, hm_dealRefund, new ET_ConformRefund(TASKID_CANCELREFUND, new MedicineBaseModelBody()));
                }else {
                    final String code =et_input_code.getText().toString().trim();
                    if(TextUtils.isEmpty(code)){
                        ToastUtil.toast(context,"请输入退款验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(et_input_remark.getText().toString().trim())) {
                        ToastUtil.toast(context, "请输入退款审核备注");
                        return;
                    }
                    // This progress dialog stays up across the whole chain and is dismissed only
                    // by the confirmRefund result or a verify-code error.
                    Utils_Dialog.showProgressDialog(context);
                    //判断开关是否是关闭状态，是的话直接验证验证码，不是的话在新接口里面验证验证码
                    API_Transcation.queryConfigValue(context, new HM_QueryConfigValue("verifycode.valid.switch"),new ET_ConformRefund(TASKID_QUERYCONFIGQW,new BN_QwConfigValue()));
                }
                break;
            case R.id.tv_send_code:
                // Disabled at once to block repeated sends; it is re-enabled by a send error or
                // when the countdown runs out.
                tv_send_code.setEnabled(false);
                HM_confirmRefundCode hm=new HM_confirmRefundCode(token,refundOrderId);
                API_Transcation.confirmRefundCode(context,hm,new ET_ConformRefund(TASKID_CONFIRMREFUNDCODE,new MedicineBaseModelBody()));
                break;
        }
    }

    /**
     * Success results arrive here, and unmatched task ids are ignored.
     */
    public void onEventMainThread(ET_ConformRefund et){
        if (et.taskId==TASKID_CONFIRMREFUNDCODE){//确认退款获取验证码
            ToastUtil.toast(context,context.getString(R.string.toast_wait_verify_code));
            // Restarting at 60 is safe because the button only becomes enabled after the previous
            // countdown reaches 0, so no earlier tick is still scheduled.
            countDown = 60;
            launchCountDown();
        }else if (et.taskId==TASKID_CANCELREFUND){//取消退款
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(context,"取消成功");//弹出取消成功提示
            listener.deal();
        }else if (et.taskId==TASKID_CONFIRMREFUND){//确认退款
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(context,"确认退款成功");
            listener.deal();
        }else if (et.taskId==TASKID_VERIFYCODE){
            // The remark is read again at this point, so edits made while the code was being
            // verified are sent.
            HM_DealRefund hm_dealRefund = new HM_DealRefund(token, refundOrderId, et_input_remark.getText().toString());
            API_Transcation.confirmRefund(context, hm_dealRefund, new ET_ConformRefund(TASKID_CONFIRMREFUND, new MedicineBaseModelBody()));
        }else if (et.taskId==TASKID_QUERYCONFIGQW) {//查询开关的值
            final String code =et_input_code.getText().toString().trim();
            BN_QwConfigValue bn = (BN_QwConfigValue) et.httpResponse;
            // Only the string "1" selects the new endpoint; "0", any other value, or null falls
            // through to the old one.
            if ("1".equals(bn.getConfigValue())) {//查询开关的值 0:关闭 1:打开
                API_Transcation.validVerifyCodeNew(context, new HM_ValidVerifyCode(23, phone, code), new ET_ConformRefund(TASKID_VERIFYCODE, new BN_SendVerifyCodeBody()));
            } else {
                API_Transcation.validVerifyCode(context, new HM_ValidVerifyCode(23, phone, code), new ET_ConformRefund(TASKID_VERIFYCODE, new BN_SendVerifyCodeBody()));
            }
        }
    }
    /**
     * Failure results for the same task ids are handled here, each clearing or keeping the
     * progress dialog as its chain requires.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        //获取退款验证码
        if (etHttpError.taskId==TASKID_CONFIRMREFUNDCODE){
            tv_send_code.setEnabled(true);
            ToastUtil.toast(context,etHttpError.errorDescription);
        }else if (etHttpError.taskId==TASKID_CANCELREFUND){//取消退款
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(context,etHttpError.errorDescription);
            // A failed cancel or confirm is reported through listener.cancel, the same callback
            // the cancel button uses.
            listener.cancel();
        }else if (etHttpError.taskId==TASKID_CONFIRMREFUND){//确认退款
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(context,etHttpError.errorDescription);
            listener.cancel();
        }else if (etHttpError.taskId==TASKID_VERIFYCODE) {
            Utils_Dialog.dismissProgressDialog();
            // Error code 3 shows a fixed network-error string, while every other code shows the
            // server's description.
            if (etHttpError.errorCode == 3) {
                ToastUtil.toast(context, R.string.network_error);
            } else if (etHttpError.errorCode == 4) {
                ToastUtil.toast(context,etHttpError.errorDescription);
            } else {
                ToastUtil.toast(context,etHttpError.errorDescription);
            }
        }else if (etHttpError.taskId==TASKID_QUERYCONFIGQW) {
            //查询开关值  失败走老接口验证验证码
            API_Transcation.validVerifyCode(context, new HM_ValidVerifyCode(23, phone, et_input_code.getText().toString().trim()), new ET_ConformRefund(TASKID_VERIFYCODE, new BN_SendVerifyCodeBody()));
        }
    }

    /**
     * An inner event type that carries the task id and response body; the config handler casts
     * httpResponse to BN_QwConfigValue, so that request must be tagged with that body type.
     */
    public class ET_ConformRefund extends ET_Base {
        public ET_ConformRefund(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }
    }
    private void launchCountDown() {
        handler.post(runnable);
    }
    /**
     * Each tick shows the current value, then decrements it and reposts itself after 1000 ms. For
     * example, at countDown 60 the label shows 60 and the field becomes 59. After 60 ticks a final
     * run finds 0, restores the label and re-enables the button.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countDown > 0) {
                tv_send_code.setText(context.getString(R.string.prompt_count_down)
                        .replace("countDown", String.valueOf(countDown--)));
                tv_send_code.setTextColor(context.getResources().getColor(R.color.color_t2));
                handler.postDelayed(this, 1000);
            } else {
                tv_send_code.setText(context.getString(R.string.btn_verify_pwd));
                tv_send_code.setTextColor(context.getResources().getColor(R.color.color_z));
                tv_send_code.setEnabled(true);
                // Resets the counter so that any later countdown restart begins from a clean
                // value.
                countDown = 0;
            }
        }
    };
    /**
     * Returns the root inflated in the constructor, with listeners and countdown already running.
     */
    public View getView() {
        return mView;
    }

    /**
     * deal reports a successful cancel or confirm, while cancel covers the cancel button and
     * failed refund requests.
     */
    public interface OnChooseListener{
        void cancel();
        void deal();
    }
}
