/*
 * Shows the outcome of a WeChat ("WX") or Alipay ("ZFB") collection whose code was scanned,
 * polling the backend until the payment settles, fails or the countdown ends. afterViews starts
 * the countdown and sends the first collection request. Replies come back on the main thread
 * through the two onEventMainThread handlers, which branch on the event's taskId. A pending
 * payment is re-queried every 5 s, counted in stack; after enough polls, or when the countdown
 * ends, the order is reversed. Every path ends in dealSueccs or dealFalilure, which show the
 * result panel and allow leaving the screen.
 */
package com.android.medicine.activity.home.wallet;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ScanCollection;
import com.android.medicine.bean.scanCollection.BN_PayResultBody;
import com.android.medicine.bean.scanCollection.BN_ReservePayResultBody;
import com.android.medicine.bean.scanCollection.BN_ScanCollectionBody;
import com.android.medicine.bean.scanCollection.BN_ScanCollectionByZfbBody;
import com.android.medicine.bean.scanCollection.ET_ScanCollection;
import com.android.medicine.bean.scanCollection.HM_GetPayResult;
import com.android.medicine.bean.scanCollection.HM_GetZfbPayResult;
import com.android.medicine.bean.scanCollection.HM_ReversePay;
import com.android.medicine.bean.scanCollection.HM_ScanCollection;
import com.android.medicine.widget.CountDownView;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_sk_result)
public class FG_Sk_Result extends FG_MedicineBase implements OnKeyDownListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    /**
     * code and money are sent with the collection request. type picks the channel: any value other
     * than "WX" or "ZFB" sends no request and only runs the countdown.
     */
    private String code;
    private String money;
    private String type;
    // 返回之后 接口在当前fragment中的taskId
    private int iTaskId;
    @ViewById
    CountDownView countDownView;
    @ViewById
    LinearLayout ly_countdown;
    @ViewById
    TextView tv_cxzf;
    @ViewById
    TextView tv_cancle;
    @ViewById
    LinearLayout ly_pay_success;
    @ViewById
    LinearLayout ly_pay_faliuar;
    @ViewById
    TextView tv_money;
    /**
     * Set once the countdown has ended. Delayed poll runnables check it so they don't send queries
     * after the final one, and the result handlers use it to skip stopping an already finished
     * countdown.
     */
    private boolean isNoTime;
    /**
     * WeChat trade number, taken from the apiMessage of the first collection reply. Later queries
     * and the WeChat reversal use it.
     */
    private String outTradeNo;
    /**
     * Shared poll counter for both channels. WeChat polling stops at 5 and resets it to 0 before
     * reversing. The Alipay paths never reset it.
     */
    private int stack = 0;
    /**
     * False until a success or failure panel is shown. While false, both the header back event and
     * the hardware back key are ignored.
     */
    private boolean isCanBack; //是否可以返回


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would not receive the ET_ScanCollection and ET_HttpError
        // replies that drive the whole flow.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            code = bundle.getString("code");
            money = bundle.getString("money");
            type = bundle.getString("type");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackEvent() {
        // A back press while the payment is still undecided does nothing, so the polling and
        // reversal sequence can't be abandoned halfway.
        if(isCanBack){
            super.onBackEvent();
            EventBus.getDefault().post(new ET_ScanCollection(ET_ScanCollection.TASKID_FINISH_SK));
        }
    }


    @AfterViews
    void afterViews() {
        headViewLayout.setTitle("支付结果");
        headViewLayout.setHeadViewEvent(this);
        ((AC_ContainFGBase)getActivity()).setOnKeyDownListener(this);
        // When time runs out, one last query is sent with taskId -1. Setting iTaskId to -1 makes
        // later replies to earlier GET_* or RESERVE_* requests fail their iTaskId checks, so only
        // the -1 reply decides the result.
        countDownView.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onStartCount() {
            }

            @Override
            public void onFinishCount() {
                isNoTime = true;
                iTaskId = -1;
                if ("ZFB".equals(type)) {
                    getZfbPayResult(zfb_orderId, iTaskId);
                } else {
                    getPayResult(outTradeNo, "3", iTaskId);
                }
            }
        });
        countDownView.start();

        // 微信支付
        if ("WX".equals(type)) {
            // A settled WeChat payment comes back as a TASKID_PAY_RESULT event. A pending one
            // comes back as an ET_HttpError with apiStatus 20011 or 20012, which starts polling.
            HM_ScanCollection hm = new HM_ScanCollection(getTOKEN(), money, code);
            API_ScanCollection.scanCollection(getActivity(), hm, new ET_ScanCollection(ET_ScanCollection.TASKID_PAY_RESULT, new BN_ScanCollectionBody()));

        } else if ("ZFB".equals(type)) {
            HM_ScanCollection hm = new HM_ScanCollection(getTOKEN(), money, code);
            // The Alipay reply arrives as TASKID_ZFB_PAY_RESULT whether it is settled or pending,
            // and carries the orderId used for later queries.
            API_ScanCollection.scanCollectionByZfb(getActivity(), hm, new ET_ScanCollection(ET_ScanCollection.TASKID_ZFB_PAY_RESULT,
                    new BN_ScanCollectionByZfbBody()));

        }

    }


    /**
     * 支付成功
     */
    private  void dealSueccs(){
        isCanBack = true;
        if (!isNoTime) {
            countDownView.stop(); // 倒计时停止
        }
        ly_countdown.setVisibility(View.GONE);
        ly_pay_success.setVisibility(View.VISIBLE);
        // For example, money "12.50" shows as 交易金额，￥12.50元（人民币）.
        tv_money.setText("交易金额，￥"+money+"元（人民币）");
        // The success panel stays up for 3 s. Then the activity closes and TASKID_FINISH_SK is
        // posted to other subscribers.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
                EventBus.getDefault().post(new ET_ScanCollection(ET_ScanCollection.TASKID_FINISH_SK));
            }
        }, 3000);
    }

    /**
     * 支付失败
     */
    private void dealFalilure(){
        isCanBack = true;
        if (!isNoTime) {
            countDownView.stop(); // 倒计时停止
        }
        ly_countdown.setVisibility(View.GONE);
        ly_pay_faliuar.setVisibility(View.VISIBLE);
    }


    /**
     * Branches on the taskId the request was sent with. Poll and reversal replies are acted on
     * only when they match iTaskId, the most recent request, so superseded replies are dropped.
     */
    public void onEventMainThread(ET_ScanCollection et) {

        if (et.taskId == ET_ScanCollection.TASKID_PAY_RESULT) {
            dealSueccs();

        } else if (et.taskId == ET_ScanCollection.TASKID_GET_PAY_RESULT) {
            // 调用撤销接口, 取消订单
            if (iTaskId == ET_ScanCollection.TASKID_GET_PAY_RESULT) {
                BN_PayResultBody baseResponse = (BN_PayResultBody) et.httpResponse;
                // 支付结果 1 2
                if (baseResponse.getResult().equals("1") || "2".equals(baseResponse.getResult())) {
                    // Trace: the first query (sent from the 20011/20012 error path) sets stack to
                    // 1. Each pending reply ("1" or "2") raises it and re-queries after 5 s: 2, 3,
                    // 4, 5. The fifth pending reply finds stack at 5 and goes to reversal, so at
                    // most five queries run before the order is reversed.
                    if (stack < 5) {
                        stack++;
                        Log.e("STACK", stack + "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The countdown may have ended during the 5 s wait. Its own final
                                // query has then taken over.
                                if (isNoTime) return;
                                getPayResult(outTradeNo, "3", ET_ScanCollection.TASKID_GET_PAY_RESULT);
                            }
                        }, 5000);
                    } else {
                        // Reset so that re-querying after a 30011 reversal error counts again from
                        // 1.
                        stack = 0;
                        Log.e("请求撤销", stack + "");
                        reservePay();
                    }

                    // 支付成功3
                } else if (baseResponse.getResult().equals("3")) {
                    dealSueccs();
                    // 其他支付失败
                } else {
                    dealFalilure();
                }
            }

        } else if (et.taskId == -1) { // 倒计时结束走的地方
            // Reply to the countdown's final query. The body class differs per channel, so the
            // cast follows type. A payment still pending at this point is reversed rather than
            // polled again.
            if ("WX".equals(type)) {
                BN_PayResultBody baseResponse = (BN_PayResultBody) et.httpResponse;
                // 支付结果 1 2
                if (baseResponse.getResult().equals("3")) {
                    dealSueccs();
                } else if (baseResponse.getResult().equals("1") || "2".equals(baseResponse.getResult())) {
                    reservePay();
                } else { //超时未支付直接查询,返回的是失败,进入到else 走此地
                    dealFalilure();
                }
            } else if ("ZFB".equals(type)) {
                BN_ScanCollectionByZfbBody baseResponse = (BN_ScanCollectionByZfbBody) et.httpResponse;
                // 支付结果 1 2
                if (baseResponse.getPayStatus() == 2) {
                    dealSueccs();
                } else if (baseResponse.getPayStatus() == 1) {
                    reserveZfbPay(zfb_orderId);
                } else {
                    dealFalilure();
                }
            }
        } else if (et.taskId == ET_ScanCollection.TASKID_RESERVE_PAY) { //微信撤销接口
            if (iTaskId == ET_ScanCollection.TASKID_RESERVE_PAY) {
                // "Y" means the reversal must be repeated, so reservePay is sent again. Any other
                // data ends in failure.
                BN_ReservePayResultBody baseResponse = (BN_ReservePayResultBody) et.httpResponse;
                if ("Y".equals(baseResponse.getData())) { // Y 需要做撤销
                    reservePay();
                } else {
                    dealFalilure();
                }
            }

        } else if (et.taskId == ET_ScanCollection.TASKID_ZFB_PAY_RESULT) {
            BN_ScanCollectionByZfbBody baseResponse = (BN_ScanCollectionByZfbBody) et.httpResponse;
            // payStatus 2 is success and 1 is pending. Any other status takes no action here,
            // leaving the countdown's final query to decide.
            if (baseResponse.getPayStatus() == 2) {
                dealSueccs();
            } else if (baseResponse.getPayStatus() == 1) {
                // Kept in a field because the delayed runnable, the later polls and the reversal
                // all need it.
                zfb_orderId = baseResponse.getOrderId();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isNoTime) return;
                        stack++;
                        Log.e("STACK", stack + "");
                        getZfbPayResult(zfb_orderId, ET_ScanCollection.TASKID_GET_ZFBPAY_RESULT);
                    }
                }, 5000);
            }

        } else if (et.taskId == ET_ScanCollection.TASKID_GET_ZFBPAY_RESULT) {
            // 调用撤销接口, 取消订单
            if (iTaskId == ET_ScanCollection.TASKID_GET_ZFBPAY_RESULT) {
                BN_ScanCollectionByZfbBody baseResponse = (BN_ScanCollectionByZfbBody) et.httpResponse;
                if (baseResponse.getPayStatus() == 2) {
                    dealSueccs();
                } else if (baseResponse.getPayStatus() == 1) {
                    zfb_orderId = baseResponse.getOrderId();
                    // Same five-poll limit as WeChat. stack already counts the first delayed query
                    // from the TASKID_ZFB_PAY_RESULT branch.
                    if (stack < 5) {
                        stack++;
                        Log.e("STACK", stack + "");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isNoTime) return;
                                getZfbPayResult(zfb_orderId, ET_ScanCollection.TASKID_GET_ZFBPAY_RESULT);
                            }
                        }, 5000);
                    } else {
                        // After an Alipay reversal, the outcome is failure whatever the reversal
                        // reply holds.
                        reserveZfbPay(zfb_orderId);
                    }
                }
            }
            // 支付宝超时未支付撤销后请求
        } else if (et.taskId == ET_ScanCollection.TASKID_RESERVE_ZFB_PAY) {
            if (iTaskId == ET_ScanCollection.TASKID_RESERVE_ZFB_PAY) {
                Log.e("STACK", stack + "撤销结束啦");
                dealFalilure();
            }
        }
    }

    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_ScanCollection.TASKID_PAY_RESULT) {
            if (et.httpResponse != null) {
                // API_20011  20012
                if (et.httpResponse.apiStatus == 20011 || et.httpResponse.apiStatus == 20012) {
                    // Status 20011 or 20012 marks the collection as pending. The trade number
                    // arrives in apiMessage and the first query follows after 5 s. Any other
                    // error, or a missing response, is treated as failure.
                    BN_ScanCollectionBody bn = (BN_ScanCollectionBody) et.httpResponse;
                    outTradeNo = bn.getApiMessage();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isNoTime) return;
                            stack++;
                            Log.e("第一次查询支付结果", stack + "");
                            getPayResult(outTradeNo, "3", ET_ScanCollection.TASKID_GET_PAY_RESULT);
                        }
                    }, 5000);
                } else {
                    dealFalilure();
                }
            } else {  // 调用生成码反馈支付失败
                dealFalilure();
            }
        } else if (et.taskId == ET_ScanCollection.TASKID_GET_PAY_RESULT) {
            // Any error on a WeChat status query ends the flow as failure and shows an "order does
            // not exist" toast. No iTaskId check applies here.
            dealFalilure();
            ToastUtil.toast(getActivity(), "订单不存在");

        } else if (et.taskId == ET_ScanCollection.TASKID_RESERVE_PAY) {
            // 30011 means the reversal must be done. The payment is queried again with stack
            // continuing from 0, so polling restarts and can lead to a new reversal.
            if (et.httpResponse != null && et.httpResponse.apiStatus == 30011) { // 需要做撤销
                stack++;
                getPayResult(outTradeNo, "3", ET_ScanCollection.TASKID_GET_PAY_RESULT);
            } else {
                dealFalilure();
            }
        } else if (et.taskId == ET_ScanCollection.TASKID_ZFB_PAY_RESULT) {
            dealFalilure();
        } else if (et.taskId == ET_ScanCollection.TASKID_GET_ZFBPAY_RESULT) {
            dealFalilure();
        } else if (et.taskId == ET_ScanCollection.TASKID_RESERVE_ZFB_PAY) {
            if (iTaskId == ET_ScanCollection.TASKID_RESERVE_ZFB_PAY) {
                Log.e("STACK", stack + "撤销失败结束啦");
                dealFalilure();
            }
        } else if (et.taskId == -1) {
            dealFalilure();
        }

    }

    /**
     * 获取支付结果
     *
     * @param outTradeNo
     * @param tradeSource
     * @param taskId
     */
    private void getPayResult(String outTradeNo, String tradeSource, int taskId) {
        // iTaskId records this request's taskId so the reply handlers can tell the current reply
        // from stale ones. tradeSource is "3" at every call site.
        iTaskId = taskId;
        HM_GetPayResult hm = new HM_GetPayResult(getTOKEN(), outTradeNo, tradeSource);
        API_ScanCollection.getWXPayResult(getActivity(), hm, new ET_ScanCollection(taskId, new BN_PayResultBody()));
    }

    private String zfb_orderId;

    /**
     * 获取支付宝支付结果
     *
     * @param orderId
     */
    private void getZfbPayResult(String orderId, int taskId) {
        // Same bookkeeping as getPayResult. The taskId is either TASKID_GET_ZFBPAY_RESULT for
        // polling or -1 for the countdown's final query.
        iTaskId = taskId;
        HM_GetZfbPayResult hm = new HM_GetZfbPayResult(getTOKEN(), orderId);
        API_ScanCollection.getZfbPayResult(getActivity(), hm, new ET_ScanCollection(taskId, new BN_ScanCollectionByZfbBody()));
    }


    /**
     * 订单撤销 -- 微信
     */
    private void reservePay() {
        // Uses outTradeNo from the first WeChat reply. This can be reached repeatedly while the
        // reversal reply's data stays "Y".
        iTaskId = ET_ScanCollection.TASKID_RESERVE_PAY;
        HM_ReversePay hm = new HM_ReversePay(getTOKEN(), outTradeNo);
        API_ScanCollection.reversePay(getActivity(), hm, new ET_ScanCollection(ET_ScanCollection.TASKID_RESERVE_PAY, new BN_ReservePayResultBody()));
    }

    /**
     * 支付宝撤销接口
     *
     * @param orderId
     */
    private void reserveZfbPay(String orderId) {
        // Reuses the HM_GetZfbPayResult request body, carrying the token and orderId.
        iTaskId = ET_ScanCollection.TASKID_RESERVE_ZFB_PAY;
        HM_GetZfbPayResult hm = new HM_GetZfbPayResult(getTOKEN(), orderId);
        API_ScanCollection.reverseZfbPay(getActivity(), hm, new ET_ScanCollection(ET_ScanCollection.TASKID_RESERVE_ZFB_PAY, new BN_ScanCollectionByZfbBody()));
    }

    /**
     * 取消支付
     */
    @Click({R.id.tv_cxzf,R.id.tv_cancle})
    void cilck(View v) {
        switch (v.getId()) {
            // Closes only this screen, so a new code can be scanned.
            case R.id.tv_cxzf:
                // 重新扫码支付
                finishActivity();
                break;
            // Closes this screen and also posts TASKID_FINISH_SK, matching the back-key and
            // post-success paths.
            case R.id.tv_cancle: //取消关闭
                finishActivity();
                EventBus.getDefault().post(new ET_ScanCollection(ET_ScanCollection.TASKID_FINISH_SK));
                break;
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors onBackEvent for the hardware back key. The key is ignored until a result panel
        // is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && isCanBack) {
            super.onBackEvent();
            EventBus.getDefault().post(new ET_ScanCollection(ET_ScanCollection.TASKID_FINISH_SK));
        }
    }
}
