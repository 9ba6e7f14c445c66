/*
 * Runs the reservation-order home screen: today's order statistics, a list of orders, and
 * confirmation dialogs for cancelling, verifying, collecting cash and refunding an order. Each
 * onResume calls loadData. It sends a direct HTTP request for the statistics, whose result comes
 * back on the event bus as an ET_Reserve. It also asks the presenter for the order list, which
 * answers through the view callbacks near the end (setOrderList, showNoDataUI, loadFinish and the
 * others). Adapter button clicks lead into the show*Dialog helpers. Every helper except the phone
 * dialog swaps its layout into the one alertDialog built in onCreate. Confirm buttons call
 * mPresenter.setOrderId before the action call, and that order must be kept.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.activity.home.reservation.reserveforuser.FG_Reseryvation;
import com.android.medicine.activity.verify.FG_Verify;
import com.android.medicine.api.reserve.API_CommonDo;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.bean.reserve.BN_ReserveOrderStatiseBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.model.activity.reserveorder.IReserveOrderContract;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.reserveorder.P_ReserveOrderPage;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 预约单主页：统计数据、预约单列表及预约单的各项操作
 */
@EFragment(R.layout.fg_main_for_reserve)
public class FG_ReserveHome extends FG_PresenterMedicineBase<IReserveOrderContract.IReserveOrderPageView, P_ReserveOrderPage>
        implements XScrollView.IXScrollViewListener, AD_ReserveOrder.OnClickContentListener, IReserveOrderContract.IReserveOrderPageView {

    // 下拉刷新
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    // 预约订单列表页ScrollView
    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;
    // 预约单列表adapter
    AD_ReserveOrder ad_reserveOrder;
    // 预约单列表list
    @ViewById
    MyListView pro_lv;
    /**
     * Order total amount for today, filled by the statistics event handler; a null amount shows as
     * 0.
     */
    @ViewById
    TextView tv_ddje;
    /**
     * Same list object the adapter gets in afterViews; setOrderList later swaps in the presenter's
     * list.
     */
    private List<BN_ReserveOrderModleBody> dataList = new ArrayList<>();
    /**
     * Today's order count, from getOrderTotalNum.
     */
    @ViewById
    TextView tv_ddbs;
    /**
     * Count of orders not yet verified (getUnUsedTotalNum); tv_whxfje below shows their amount.
     */
    @ViewById
    TextView tv_whxdd;
    @ViewById
    TextView tv_whxfje;
    @ViewById
    TextView tv_yhxje;
    /**
     * Count of verified orders (getUsedTotalNum); tv_yhxje above shows their amount.
     */
    @ViewById
    TextView tv_yhxdd;
    /**
     * Empty-state view; showNoDataUI(true) makes it visible and hides pro_lv.
     */
    @ViewById
    LinearLayout ll_no_data;
    @ViewById
    TextView tv_sm;
    @ViewById
    TextView tv_scanhx;
    @ViewById
    TextView tv_smhx;
    @ViewById
    TextView tv_dkyy;
    @ViewById
    TextView tv_yydd;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    /**
     * The one dialog every confirmation popup reuses; it is created in onCreate, so no show helper
     * may run before onCreate.
     */
    private AlertDialog alertDialog;

    /**
     * Kept as a field so the anonymous listeners inside callPhone can dismiss it.
     */
    NiftyDialogBuilder telDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class for event-bus delivery, which both onEventMainThread handlers below
        // depend on.
        setNeedEventBus(true);

        dataList = new ArrayList<>();

        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();

        // AlertDialog checks during setup whether its view can take text input. Giving it an
        // EditText keeps the window able to raise the soft keyboard for the refund-amount field
        // that commonShowDialog later sets as content.
        alertDialog.setView(new EditText(getActivity()));
    }

    @AfterViews
    public void afterViews() {
        // Header title is the stored group name, or empty when the key is absent.
        mHeadViewRelativeLayout.setTitle(sharedPreferences.getString("S_USER_GROUP_NAME", ""));

        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);

        mHeadViewRelativeLayout.setHeadViewEvent(this);

        // The list sits inside a scroll view; keeping it unfocusable stops it from taking focus
        // and pulling the page to itself when data arrives.
        pro_lv.setFocusable(false);
        pro_lv.setFocusableInTouchMode(false);

        // Pull-down refresh belongs to the outer PullRefreshLayout, so XScrollView only offers
        // load-more. That load-more needs a manual pull because auto-load is off, and it calls
        // onLoadMore.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setPullRefreshLayout(mRefreshLayout);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        ad_reserveOrder = new AD_ReserveOrder(getContext(), true);
        ad_reserveOrder.setOnClickContentListener(this);
        // The adapter reports its per-item button taps back here through OnClickContentListener
        // (cancelOrder, useReserveOrder, callPhone and the rest).
        pro_lv.setAdapter(ad_reserveOrder);
        //为adapter设置数据集
        ad_reserveOrder.setDatas(dataList);

        // The swipe gesture is switched off, so reloads come from onResume, load-more and
        // presenter calls to loadData().
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Log.e("首页下拉刷新", "手动下啦刷新");
                loadData(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress dialog appears on every resume and is dismissed by the statistics success
        // or error handler. Reloading here also refreshes the screen after returning from the
        // scan, verify or detail screens.
        Utils_Dialog.showProgressDialog(getActivity());
        //加载首页数据
        loadData(true);
    }

    /**
     * Statistics reload on every call, load-more included. isRefresh goes straight to the
     * presenter: refresh paths pass true and onLoadMore passes false.
     */
    private void loadData(boolean isRefresh) {
        //加载统计数据和预约单
        getStaticData();
        mPresenter.getOrderList(isRefresh, getReserveTOKEN(), 0);
    }

    /**
     * Returns nothing; the response arrives later as an ET_Reserve carrying this task id. The
     * empty BN_ReserveOrderStatiseBody passed in is the type the handler below casts
     * et.httpResponse to.
     */
    private void getStaticData() {
        HM_Token hm_token = new HM_Token(getReserveTOKEN());
        ET_Reserve et_reserve = new ET_Reserve(ET_Reserve.TASKID_GETRESERVERORDERSTATIC, new BN_ReserveOrderStatiseBody());
        API_CommonDo.doGetHttpForData(getActivity(), hm_token, et_reserve, "appt/order/branch/todayOrderStat");
    }

    /**
     * Only the statistics task id is handled, since other ET_Reserve events can reach this
     * subscriber. Amounts print through toString, so a null amount becomes "0". Counts are
     * concatenated with "", so 3 prints as "3".
     */
    public void onEventMainThread(ET_Reserve et) {
        if (et.taskId == ET_Reserve.TASKID_GETRESERVERORDERSTATIC) {
            Utils_Dialog.dismissProgressDialog();
            BN_ReserveOrderStatiseBody body = (BN_ReserveOrderStatiseBody) et.httpResponse;
            tv_ddje.setText(body.getOrderTotalAmount() == null ? "0" : body.getOrderTotalAmount().toString());
            tv_ddbs.setText("" + body.getOrderTotalNum());
            tv_whxfje.setText(body.getUnUsedTotalAmount() == null ? "0" : body.getUnUsedTotalAmount().toString());
            tv_yhxje.setText(body.getUsedTotalAmount() == null ? "0" : body.getUsedTotalAmount().toString());
            tv_whxdd.setText("" + body.getUnUsedTotalNum());
            tv_yhxdd.setText("" + body.getUsedTotalNum());
        }
    }

    /**
     * Only a failed statistics request is handled: the progress from onResume closes and the
     * server's error text is shown.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == ET_Reserve.TASKID_GETRESERVERORDERSTATIC) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);

        }
    }

    /**
     * AndroidAnnotations passes the data item at the tapped row. The presenter then calls back
     * toOrderDetail with a refresh task.
     */
    @ItemClick(R.id.pro_lv)
    void onItemClicked(BN_ReserveOrderModleBody body) {
        mPresenter.toOrderDetail(body);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Click({R.id.tv_sm, R.id.tv_yydd, R.id.tv_scanhx, R.id.tv_smhx, R.id.tv_dkyy})
    void click(View view) {
        // One Bundle variable serves both the scan and verify cases; each creates a fresh
        // instance.
        Bundle b;
        switch (view.getId()) {
            //提示tab
            case R.id.tv_sm:
                //预约扫码核销注意事项
                View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_reserve_tjts, null);
                // No views in this notes layout get listeners, so it closes only by a touch
                // outside, which commonShowDialog allows.
                commonShowDialog(dialogView);
                break;
            //预约单tab
            case R.id.tv_yydd:
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Reserveorders.class.getName());
                startActivity(intent);
                break;
            //扫码核销
            case R.id.tv_scanhx:
                b = new Bundle();
                // The "from" extra names this screen as the caller to the fragment being opened.
                b.putString("from", "Scan_ReserveOrder");
                Intent it_scan = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.scan_check), b);
                startActivity(it_scan);
                break;
            //核销验证
            case R.id.tv_smhx:
                b = new Bundle();
                b.putString("from", "reserveHome");
                Intent it_sm = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Verify.class.getName(), "核销验证", b);
                startActivity(it_sm);
                break;
            //为用户预约
            case R.id.tv_dkyy:
                Intent it_ = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Reseryvation.class.getName());
                startActivity(it_);
                break;
        }
    }

    /**
     * XScrollView callback; pull-refresh is disabled on it, but if called it reloads like onResume
     * without the progress dialog.
     */
    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        // Asks the presenter for the next page (isRefresh false) and also refetches the
        // statistics.
        loadData(false);
    }

    /**
     * 取消预约
     *
     * @param bnReserveOrderModleBody
     */
    @Override
    public void cancelOrder(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showCancelDialog(bnReserveOrderModleBody);
    }

    /**
     * 核销预约单
     *
     * @param bnReserveOrderModleBody
     */
    @Override
    public void useReserveOrder(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showHxDialog(bnReserveOrderModleBody);
    }

    /**
     * 确认收款
     *
     * @param bnReserveOrderModleBody
     */
    @Override
    public void confirmGetCash(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showSkDialog(bnReserveOrderModleBody);
    }

    /**
     * 退款
     *
     * @param bnReserveOrderModleBody
     */
    @Override
    public void refundOrder(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        showComfirmRefundDialog(bnReserveOrderModleBody);
    }

    @Override
    public void refreshList(String orderId) {
        // The order id must be set first; the status query takes no id argument and relies on it.
        mPresenter.setOrderId(orderId);
        mPresenter.queryRefundReserveOrderStatus(getReserveTOKEN());
    }

    @Override
    public void refundOrderAgin(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        // A repeated refund opens the same two-step dialog as the first refund.
        showComfirmRefundDialog(bnReserveOrderModleBody);
    }

    /**
     * 拨打电话
     * @param bnReserveOrderModleBody
     */
    @Override
    public void callPhone(final BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        // A null or empty phone gives a toast instead of the dialog. In the dialog, the first
        // listener only closes it and the second closes it and dials.
        if (!TextUtils.isEmpty(bnReserveOrderModleBody.getApptPhone())) {
            telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                    bnReserveOrderModleBody.getApptPhone(), getResources().getString(R.string.cancel), getResources()
                            .getString(R.string.dialog_tel), null, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    telDialog.dismiss();
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    telDialog.dismiss();
                    // Dialing failures are only printed; the user gets no message.
                    try {
                        Utils_Dialog.operationMobileCall(getActivity(), bnReserveOrderModleBody.getApptPhone());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            telDialog.show();
        } else {
            ToastUtil.toast(getActivity(), "此用户暂未绑定手机");
        }
    }

    /**
     * 取消预约
     */
    private void showCancelDialog(final BN_ReserveOrderModleBody body) {
        // Tapping confirm does not close this dialog itself; it stays open until dismissDialog
        // runs or the user touches outside.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_cancel_reserve_nopay, null);

        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消预约
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.cancelOrder(getReserveTOKEN());
            }
        });

        commonShowDialog(dialogView);
    }

    /**
     * 预约单核销确认弹出框
     *
     * @param body
     */
    private void showHxDialog(final BN_ReserveOrderModleBody body) {
        View dialogView;
        LayoutInflater cashInflater = LayoutInflater.from(getActivity());
        // A single-use order gets the plain layout. Otherwise the used count is total minus
        // leftover: timesAvailable 5 and timesLeftover 2 show total 5, used 3.
        if (body.getTimesAvailable() == 1) {
            dialogView = cashInflater.inflate(R.layout.pw_hx_onlyone_reserve_order, null);
        } else {
            dialogView = cashInflater.inflate(R.layout.pw_hx_more_reserve_order, null);
            TextView tv_total_count = (TextView) dialogView.findViewById(R.id.tv_total_count);
            TextView tv_used_count = (TextView) dialogView.findViewById(R.id.tv_used_count);
            EditText text = (EditText) dialogView.findViewById(R.id.tv_refund_amount);
            tv_total_count.setText("" + body.getTimesAvailable());
            tv_used_count.setText("" + (body.getTimesAvailable() - body.getTimesLeftover()));
        }

        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirmation verifies exactly one use (count 1), whether the order allows
                // one use or several.
                mPresenter.useReserveOrder(getReserveTOKEN(), body.getApptNo(), body.getOrderType(), 1, "", "");
            }
        });
        commonShowDialog(dialogView);
    }

    /**
     * 确认退款弹出框
     *
     * @param body
     */

    private void showComfirmRefundDialog(final BN_ReserveOrderModleBody body) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_cancel_reserve_yzf, null);

        TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView tv_notice = (TextView) dialogView.findViewById(R.id.tv_notice);
        TextView tv_pay_amount = (TextView) dialogView.findViewById(R.id.tv_pay_amount);
        final EditText et_refund_amount = (EditText) dialogView.findViewById(R.id.et_refund_amount);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);

        // online == 1 selects the online-payment wording; any other value gets the in-store
        // wording.
        if(body.getOnline() == 1){
            tv_title.setText("确认退款（在线支付）");
            tv_notice.setText("已支付金额会于7个工作日退还至元支付账号");
        } else{
            tv_title.setText("确认退款（到店支付）");
            tv_notice.setText("已支付金额确认已当面退还给客户");
        }
        // The paid total shown here is also the upper limit the refund input is checked against
        // below.
        tv_pay_amount.setText("￥" + body.getTotalAmount().toString());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. "" or "0" toasts "must be above 0". "5." and "1.2.3" (two
                // dots) toast "invalid". "0.001" passes the text checks but fails the 0.01
                // minimum. "12.50" against a total of 10 fails the maximum. "8" passes, closes
                // this dialog and opens the second confirmation.
                final String money = et_refund_amount.getText().toString();
                if (TextUtils.isEmpty(money) || "0.00".equals(money) || "0.0".equals(money) || "0".equals(money)) {//0.00
                    ToastUtil.toast(getActivity(), "退款金额要大于0");
                } else if (!TextUtils.isEmpty(money)  && money.endsWith(".")) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                } else if (!TextUtils.isEmpty(money) && charCount(money) > 1) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                } else {
                    BigDecimal inputmoney = new BigDecimal(money);//输入的金额
                    // new BigDecimal(0.01) holds the double's exact binary value, slightly above
                    // 0.01. Rounding down to two places makes the limit exactly 0.01, so "0.01"
                    // itself is accepted.
                    if (inputmoney.compareTo(new BigDecimal(0.01).setScale(2, BigDecimal.ROUND_DOWN)) < 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能小于0.01");
                    } else if (inputmoney.compareTo(new BigDecimal(body.getTotalAmount().toString())) > 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能大于订单金额");
                    } else {
                        alertDialog.dismiss();
                        showComfirmRefundAginDialog(body, money);
                    }
                }
            }
        });

        commonShowDialog(dialogView);
    }

    /**
     * Counts '.' characters; the refund check rejects any amount with more than one.
     */
    private int charCount(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '.') {
                count++;
            }
        }

        return count;
    }


    /**
     * Second refund step. refundAmount is the raw text the user typed, shown with a ￥ prefix and
     * passed unchanged to the presenter.
     */
    private void showComfirmRefundAginDialog(final BN_ReserveOrderModleBody body, final String refundAmount) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_refund_reserve_order, null);

        TextView tv_desc = (TextView) dialogView.findViewById(R.id.tv_desc);
        TextView tv_refund_amount = (TextView) dialogView.findViewById(R.id.tv_refund_amount);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);

        // The label says the amount will be refunded for online orders, or was already returned in
        // person otherwise.
        if(body.getOnline() == 1){
            tv_desc.setText("退款金额：");
        } else{
            tv_desc.setText("当面已退款金额：");
        }

        tv_refund_amount.setText("￥" + refundAmount);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.refundReserveOrder(getReserveTOKEN(), refundAmount, "");
            }
        });

        commonShowDialog(dialogView);
    }


    /**
     * 收款弹出框
     *
     * @param body
     */

    private void showSkDialog(final BN_ReserveOrderModleBody body) {
        // Neither button here simply closes the dialog. tv_cancel calls confirmGetCashAndCheckUsed
        // and tv_sure calls confirmGetCash, each after setting the order id.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.pw_sk_reserve_order, null);

        TextView tv_sk_amount = (TextView) dialogView.findViewById(R.id.tv_sk_amount);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.tv_sure);

        tv_sk_amount.setText("￥" + body.getTotalAmount());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.confirmGetCashAndCheckUsed(getReserveTOKEN());
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setOrderId(body.getOrderId());
                mPresenter.confirmGetCash(getReserveTOKEN());
            }
        });

        commonShowDialog(dialogView);
    }

    /**
     * 弹出窗显示公共方法
     *
     * @param dialogView
     */
    private void commonShowDialog(View dialogView) {
        // Window gravity and animation are set before show so they apply when the dialog first
        // appears.
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.CENTER);

        cashWindow.setWindowAnimations(R.style.share_board_animation);

        alertDialog.setCanceledOnTouchOutside(true);

        // show must come before setContentView. AlertDialog installs its default layout on first
        // show, which would otherwise replace the custom view; every later call just swaps the
        // content.
        alertDialog.show();

        alertDialog.setContentView(dialogView);

        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        // Full screen width; the attributes are written back after show so they override the
        // dialog's default width.
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }

    @Override
    protected P_ReserveOrderPage createPresenter() {
        return new P_ReserveOrderPage(true);
    }


    @Override
    public void setOrderList(List<BN_ReserveOrderModleBody> list) {
        // Replaces both the field and the adapter's data, then ends the XScrollView footer's
        // loading state.
        dataList = list;
        ad_reserveOrder.setDatas(list);
        x_scrollveiw.loadFinish();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void loadFinish() {
        // Ends both the swipe spinner and the load-more footer, for paths that finish without new
        // list data.
        mRefreshLayout.setRefreshing(false);
        x_scrollveiw.loadFinish();
    }

    @Override
    public void setNoMoreData(boolean isNoMoreData) {
        // Passed straight to XScrollView for the load-more footer.
        x_scrollveiw.setNoMoreData(isNoMoreData);
    }


    @Override
    public void setNetWorkError() {
        // The network-error and error-page cases both hide the list and the empty view alike.
        pro_lv.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
    }

    @Override
    public void setErrorPage() {
        pro_lv.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
    }

    @Override
    public void toOrderDetail(BN_ReserveOrderModleBody modleBody, int RefreshTask) {
        // The detail screen gets the order id plus the refresh task chosen by the presenter.
        Bundle b = FG_ReserveOrderDetaile.createBundle(RefreshTask, modleBody.getOrderId());
        Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ReserveOrderDetaile.class.getName(), getActivity().getString(R.string.order_detail), b);

        startActivity(uploadInvoiceIntent);
    }

    @Override
    public void loadData() {
        getStaticData();
    }

    @Override
    public void showNoDataUI(boolean b) {
        // true shows the empty view and hides the list; false does the reverse.
        pro_lv.setVisibility(b ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(!b ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dismissDialog() {
        // The guard makes the call harmless when no popup is showing.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

}
