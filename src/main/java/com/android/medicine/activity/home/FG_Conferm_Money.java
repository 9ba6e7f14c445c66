/*
 * Takes the amount typed for a customer's payment code, sends a scan-to-collect request and
 * follows it through event-bus replies until the payment succeeds, fails or is reversed. The
 * "code" argument and the typed amount go out from onClick. When the pay request comes back as
 * error 20011 or 20012, its message is kept as outTradeNo and the result is polled through
 * getPayResult, first after 5 seconds and then every 10 seconds. The counter stack limits polling:
 * after four pending answers in a row, reservePay is sent and repeated while the server answers
 * "Y". The progress dialog opened in onClick stays up until one of these paths ends.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ScanCollection;
import com.android.medicine.bean.scanCollection.BN_PayResultBody;
import com.android.medicine.bean.scanCollection.BN_ReservePayResultBody;
import com.android.medicine.bean.scanCollection.BN_ScanCollectionBody;
import com.android.medicine.bean.scanCollection.ET_ScanCollection;
import com.android.medicine.bean.scanCollection.HM_GetPayResult;
import com.android.medicine.bean.scanCollection.HM_ReversePay;
import com.android.medicine.bean.scanCollection.HM_ScanCollection;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 输入收款金额
 */
@EFragment(R.layout.fg_comfer_money)
public class FG_Conferm_Money extends FG_MedicineBase implements View.OnClickListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById    EditText et_input_money;

    @ViewById    Button bt_sure;

    private String code;//付款码
    private String outTradeNo;//支付订单号

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery, which the onEventMainThread handlers below rely on.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, code stays null and is sent that way.
            code = bundle.getString("code");
        }
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle("付款");
        headViewLayout.setHeadViewEvent(this);
    }


    @TextChange(R.id.et_input_money)
    void textChangey(CharSequence text) {
        // Confirming is switched by adding or removing the click listener, so an empty field makes
        // taps do nothing. A field of only spaces still counts as non-empty, and onClick then
        // trims it to an empty amount.
        if (TextUtils.isEmpty(text)) {
            bt_sure.setBackgroundResource(R.drawable.icon_qrsk_unclick);
            bt_sure.setOnClickListener(null);
        } else {
            bt_sure.setBackgroundResource(R.drawable.icon_qrsk);
            bt_sure.setOnClickListener(this);
        }
    }

    /**
     * Counts result queries in the current polling round. Starting from 0, queries run with stack
     * 1, 2, 3 and 4; a pending answer at 4 fails the stack <= 3 test, so a reversal follows.
     */
    private int stack = 0;

    public void onEventMainThread(ET_ScanCollection et) {
        if (et.taskId == ET_ScanCollection.TASKID_PAY_RESULT) {
            // A successful pay request closes the screen at once, with no toast.
            Utils_Dialog.dismissProgressDialog();
            finishActivity() ;
        } else if (et.taskId == ET_ScanCollection.TASKID_GET_PAY_RESULT) {
            BN_PayResultBody body = (BN_PayResultBody) et.httpResponse;
            // Only "3" and "4" end polling with a toast; any other result besides "1" and "2"
            // leaves the dialog up and starts no new request.
            if (body.getResult().equals("1") || "2".equals(body.getResult())) {//未支付
                if (stack <= 3) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stack++;
                            getPayResult(outTradeNo, "3");
                        }
                    }, 10000);

                } else {
                    ToastUtil.toast(getActivity(), "订单支付失败，正在撤销。。。");
                    // Resets the counter so that a later query after a reversal starts a fresh
                    // round of four.
                    stack = 0;
                    reservePay();//撤销订单
                }

            } else if (body.getResult().equals("3")) {  //支付成功
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), "支付成功");
                finishActivity();
            } else if (body.getResult().equals("4")) {  //支付失败
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), "支付失败");
                finishActivity();
            }
        } else if (et.taskId == ET_ScanCollection.TASKID_RESERVE_PAY) {
            BN_ReservePayResultBody body = (BN_ReservePayResultBody) et.httpResponse;
            // "Y" re-sends the reversal for the same outTradeNo, with no limit on how often.
            if ("Y".equals(body.getData())) {//需要再次撤销
               reservePay() ;
            } else {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), "订单撤销成功");
            }
        }

    }

    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_ScanCollection.TASKID_PAY_RESULT) {
            if (et.httpResponse.apiStatus == 1) {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), "未能查询到商家信息");
            } else if (et.httpResponse.apiStatus == 2) {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), "商家未对接微信支付");
            } else if (et.httpResponse.apiStatus == 3) {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), "订单已支付");
            } else if (et.httpResponse.apiStatus == 20011 || et.httpResponse.apiStatus == 20012) {
                // For these two statuses the error body is read as a scan-collection body, and its
                // message carries the trade number used by every later query and reversal.
                BN_ScanCollectionBody body = (BN_ScanCollectionBody) et.httpResponse;
                outTradeNo = body.getApiMessage();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stack++;
                        getPayResult(outTradeNo, "3");
                    }
                }, 5000);
                // Returns early so that the progress dialog stays up while polling.
                return;//延时查询订单
            } else {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
            }
        } else if (et.taskId == ET_ScanCollection.TASKID_GET_PAY_RESULT) {
            // Any failed result query ends the flow with an "order does not exist" toast.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), "订单不存在");
        } else if (et.taskId == ET_ScanCollection.TASKID_RESERVE_PAY) {
            // Only status 30011 from a reversal leads to one more status query. Any other reversal
            // error dismisses the dialog and shows the server message.
            if (et.httpResponse.apiStatus == 30011) {
                // The counter was reset to 0 before the reversal, so this query starts a new
                // polling round at 1.
                stack++;
                getPayResult(outTradeNo, "3");
            } else {
                Utils_Dialog.dismissProgressDialog();
                ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure://确定收款
                // Opened here and dismissed only by the event handlers above.
                Utils_Dialog.showProgressDialog(getActivity());

                HM_ScanCollection scanCollection = new HM_ScanCollection(getTOKEN(),
                        et_input_money.getText().toString().trim(), code);
                API_ScanCollection.scanCollection(getActivity(), scanCollection, new ET_ScanCollection(ET_ScanCollection.TASKID_PAY_RESULT,
                        new BN_ScanCollectionBody()));
                break;

            default:
                break;
        }
    }

    /**
     * @param outTradeNo  订单编号
     * @param tradeSource 交易来源
     */
    private void getPayResult(String outTradeNo, String tradeSource) {
        // Both callers pass "3" as tradeSource.
        HM_GetPayResult hm_GetPayResult = new HM_GetPayResult(getTOKEN(), outTradeNo, tradeSource);
        API_ScanCollection.getWXPayResult(getActivity(), hm_GetPayResult, new ET_ScanCollection(
                ET_ScanCollection.TASKID_GET_PAY_RESULT, new BN_PayResultBody()));
    }

    /**
     * 订单撤销
     */
    private void reservePay() {
        // Relies on outTradeNo having been set by the 20011/20012 branch of the error handler.
        HM_ReversePay reversePay = new HM_ReversePay(getTOKEN(), outTradeNo);
        API_ScanCollection.reversePay(getActivity(), reversePay, new ET_ScanCollection(
                ET_ScanCollection.TASKID_RESERVE_PAY, new BN_ReservePayResultBody()));
    }
}
