/*
 * Shows the result of looking up a reservation order by its number, reached either from scanning
 * or from manual verification. It lets staff act on the order by verifying use, collecting
 * payment, cancelling or confirming a refund. onCreate reads the arguments and builds one
 * AlertDialog that every popup here reuses. afterViews asks the presenter for the order, and the
 * presenter answers through setOrderDetail or setErrorUI, which fill the page and label the two
 * action buttons. click decides what to do from the buttons' current text. Each popup swaps its
 * own layout into the shared dialog through commonShowDialog and sends the user's choice to the
 * presenter along with getReserveTOKEN().
 */
package com.android.medicine.activity.home.reservation.scanresult;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.activity.home.reservation.reserveOrder.FG_ReserveOrderDetaile;
import com.android.medicine.activity.verify.FG_Verify;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.model.activity.reserveorder.IReserveOrderContract;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.reserveorder.P_ReserveOrderDetail;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as the detail view of the reserve-order contract, so P_ReserveOrderDetail, built in
 * createPresenter, drives it through the overridden callbacks below.
 */
@EFragment(R.layout.fg_scan_reserveorder_result)
public class FG_ScanReserveOrderResult extends FG_PresenterMedicineBase<IReserveOrderContract.IReserveOrderDetailView, P_ReserveOrderDetail> implements IReserveOrderContract.IReserveOrderDetailView {
    @ViewById
    LinearLayout ly_buttons;
    @ViewById
    TextView tv_cancel_reserve;
    @ViewById
    TextView tv_deal;

    @ViewById
    ImageView iv_scan_result;//扫描结果
    @ViewById
    TextView tv_scan_desc;//扫描结果描述
    @ViewById
    TextView tv_hx_desc;//核销描述

    @ViewById
    LinearLayout ly_content;

    @ViewById
    TextView tv_yyr;//预约人
    @ViewById
    TextView tv_sj;//手机
    @ViewById
    TextView tv_yyzj;//预约专家
    @ViewById
    TextView tv_yyxm;//预约项目
    @ViewById
    TextView tv_yysj;//预约时间
    @ViewById
    TextView tv_xmfy;//项目费用
    @ViewById
    TextView tv_zffs;//支付方式
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById
    ImageView iv_chuo;

    /**
     * Read from the "fromType" argument; only the value "scan" sends the rescan button back to
     * FG_Scan, and any other value, null included, sends it to FG_Verify.
     */
    private String fromType;

    /**
     * Taken from the "orderId" argument and used only as the lookup key in getData; it stays null
     * when the fragment has no arguments.
     */
    private String apptNo;

    /**
     * Assigned only in setOrderDetail; the click handlers, popups and toOrderDetail read this
     * copy, and setErrorUI leaves it as it was.
     */
    private BN_ReserveOrderModleBody bnReserveOrderModleBody;

    /**
     * A single dialog shared by every popup; each one replaces its content view, so only one popup
     * can be on screen at a time.
     */
    private AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            apptNo = mBundle.getString("orderId");
            fromType = mBundle.getString("fromType");
        }
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();

        // AlertDialog blocks input-method focus when its view holds no text editor, so setting an
        // EditText before the first show lets the keyboard open for the amount fields in later
        // content views.
        EditText editText = new EditText(getActivity());
        alertDialog.setView(editText);
    }

    @AfterViews
    public void afterViews() {
        // onCreate has already run by the time views are injected, so apptNo is set before getData
        // uses it.
        mHeadViewRelativeLayout.setTitle("是否核销");
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        getData();
    }

    private void getData() {
        // The lookup is asynchronous; its result reaches this fragment through setOrderDetail on
        // success or setErrorUI on failure.
        mPresenter.getOrderDetailByNo(getReserveTOKEN(), apptNo);
    }

    @Override
    public void showNoDataUI(boolean b) {

    }

    @Override
    public void setOrderDetail(BN_ReserveOrderModleBody mBnReserveOrderModleBody) {
        bnReserveOrderModleBody = mBnReserveOrderModleBody;
        String payStatusText = "";
        if (mBnReserveOrderModleBody.getPayStatus() == 1) {
            payStatusText = "（未支付）";
        } else {
            payStatusText = "（已支付）";

        }
        // The four useStatus codes checked here are 4, 5, 6 and 3; any other value falls to the
        // final unused branch.
        if (mBnReserveOrderModleBody.getUseStatus() == 4) {//已核销
            iv_scan_result.setBackgroundResource(R.drawable.icon_jg);
            tv_scan_desc.setText("预约号已核销" + payStatusText);
            tv_scan_desc.setTextColor(getResources().getColor(R.color.color_f1));
            if (mBnReserveOrderModleBody.getTimesAvailable() > 1) {//多次核销的
                tv_hx_desc.setVisibility(View.VISIBLE);
                // Used count is total minus leftover; with timesAvailable 5 and timesLeftover 3
                // the text reads 可核销5次，已核销2.
                tv_hx_desc.setText(Html.fromHtml("该预约号可核销" + "<font color='#2B7AFC'><big>" + mBnReserveOrderModleBody.getTimesAvailable() + "</big></font>" + "次，" + "已核销" + "<font color='#2B7AFC'><big>" + (mBnReserveOrderModleBody.getTimesAvailable() - mBnReserveOrderModleBody.getTimesLeftover()) + "</big></font>"));
            } else {//一次核销的
                tv_hx_desc.setVisibility(View.GONE);
            }
            ly_buttons.setVisibility(View.GONE);
        } else if (mBnReserveOrderModleBody.getUseStatus() == 5) {//已取消
            iv_scan_result.setBackgroundResource(R.drawable.icon_jg);
            tv_scan_desc.setText("预约号已取消" + payStatusText);
            tv_scan_desc.setTextColor(getResources().getColor(R.color.color_f1));
            tv_hx_desc.setVisibility(View.GONE);
            ly_buttons.setVisibility(View.GONE);
            // A refund status of 1, 2 or 3 shows a matching stamp image; any other value hides the
            // stamp.
            if (mBnReserveOrderModleBody.getRefundStatus() == 1) {//退款中
                iv_chuo.setVisibility(View.VISIBLE);
                iv_chuo.setBackgroundResource(R.drawable.icon_reserve_tkz);
            } else if (mBnReserveOrderModleBody.getRefundStatus() == 2) {//已退款
                iv_chuo.setVisibility(View.VISIBLE);
                iv_chuo.setBackgroundResource(R.drawable.icon_reserve_ytk);
            } else if (mBnReserveOrderModleBody.getRefundStatus() == 3) {//退款失败

                iv_chuo.setVisibility(View.VISIBLE);
                iv_chuo.setBackgroundResource(R.drawable.icon_reserve_tksb);
            } else {
                iv_chuo.setVisibility(View.GONE);
                // Paid cancelled orders with no refund yet show a single 确认退款 button, because the
                // cancel button is hidden. Unpaid ones keep the buttons hidden from above.
                if (mBnReserveOrderModleBody.getPayStatus() == 2) {//已支付的待确认退款
                    ly_buttons.setVisibility(View.VISIBLE);
                    tv_cancel_reserve.setVisibility(View.GONE);
                    tv_deal.setText("确认退款");
                }

            }
        } else if (mBnReserveOrderModleBody.getUseStatus() == 6) {//已失效
            iv_scan_result.setBackgroundResource(R.drawable.icon_jg);
            tv_scan_desc.setText("预约号已失效" + payStatusText);
            tv_scan_desc.setTextColor(getResources().getColor(R.color.color_f1));
            tv_hx_desc.setVisibility(View.GONE);
            ly_buttons.setVisibility(View.GONE);
        } else if (mBnReserveOrderModleBody.getUseStatus() == 3) {//已过期
            iv_scan_result.setBackgroundResource(R.drawable.icon_jg);
            tv_scan_desc.setText("预订单已过期" + payStatusText);
            tv_scan_desc.setTextColor(getResources().getColor(R.color.color_f1));
            tv_hx_desc.setVisibility(View.GONE);
            tv_cancel_reserve.setText("取消订单");
            if (mBnReserveOrderModleBody.getPayStatus() == 1) {
                tv_deal.setText("立即收款");
            } else {
                tv_deal.setText("核销");
            }
        } else {//未使用
            iv_scan_result.setBackgroundResource(R.drawable.icon_zq);
            tv_scan_desc.setText("预约号未使用" + payStatusText);
            tv_scan_desc.setTextColor(getResources().getColor(R.color.color_z));
            // Same multi-use counter as in the verified branch, for example total 3 and leftover 3
            // shows 已核销0.
            if (mBnReserveOrderModleBody.getTimesAvailable() > 1) {//多次核销的
                tv_hx_desc.setVisibility(View.VISIBLE);
                tv_hx_desc.setText(Html.fromHtml("该预约号可核销" + "<font color='#2B7AFC'><big>" + mBnReserveOrderModleBody.getTimesAvailable() + "</big></font>" + "次，" + "已核销" + "<font color='#2B7AFC'><big>" + (mBnReserveOrderModleBody.getTimesAvailable() - mBnReserveOrderModleBody.getTimesLeftover()) + "</big></font>"));
            } else {//一次核销的
                tv_hx_desc.setVisibility(View.GONE);
            }
            tv_cancel_reserve.setText("取消订单");
            if (mBnReserveOrderModleBody.getPayStatus() == 1) {
                tv_deal.setText("立即收款");
            } else {
                tv_deal.setText("核销");
            }
        }
        tv_yyr.setText(mBnReserveOrderModleBody.getApptName());
        tv_sj.setText(mBnReserveOrderModleBody.getApptPhone());
        tv_yyzj.setText(mBnReserveOrderModleBody.getDoctorName());
        tv_yyxm.setText(mBnReserveOrderModleBody.getItemName());
        tv_yysj.setText(mBnReserveOrderModleBody.getApptTimeDesc());
        // Only payStatus 1 is labelled 未支付; every other value shows 已支付, matching payStatusText
        // above.
        tv_xmfy.setText(mBnReserveOrderModleBody.getTotalAmount() + "(" + (mBnReserveOrderModleBody.getPayStatus() == 1 ? "未支付" : "已支付") + ")");
        // online equal to 1 means online payment; any other value is shown as pay in store.
        tv_zffs.setText(mBnReserveOrderModleBody.getOnline() == 1 ? "在线支付" : "到店支付");

    }

    @Override
    public void setErrorUI(String baseMessage) {
        iv_scan_result.setBackgroundResource(R.drawable.icon_cw);
        tv_scan_desc.setText(baseMessage);
        tv_scan_desc.setTextColor(getResources().getColor(R.color.color_red));
        ly_buttons.setVisibility(View.VISIBLE);
        tv_deal.setText("重新扫描");
        ly_content.setVisibility(View.GONE);
    }

    @Override
    public void toOrderDetail() {
        finishActivity();
        Bundle b = FG_ReserveOrderDetaile.createBundle(bnReserveOrderModleBody.getOrderId());
        Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ReserveOrderDetaile.class.getName(), getActivity().getString(R.string.order_detail), b);
        startActivity(uploadInvoiceIntent);
    }

    @Override
    public void dismissDialog() {
        // The check lets the presenter call this whether or not a popup is currently open.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected P_ReserveOrderDetail createPresenter() {
        return new P_ReserveOrderDetail(true, "", "scanResult");
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Click(value = {R.id.tv_cancel_reserve, R.id.tv_deal})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_reserve:
                // Any text other than 取消, including 取消订单 set for expired and unused orders, opens
                // the cancel popup.
                if ("取消".equals(tv_cancel_reserve.getText().toString())) {//返回键
                    finishActivity();
                } else {//取消订单
                    showCancelDialog(bnReserveOrderModleBody);
                }
                break;
            case R.id.tv_deal://核销/收款/确认退款/重新扫描
                if ("核销".equals(tv_deal.getText().toString())) {//核销
                    showHxDialog(bnReserveOrderModleBody);
                } else if ("立即收款".equals(tv_deal.getText().toString())) {//收款
                    showSkDialog(bnReserveOrderModleBody);
                } else if ("重新扫描".equals(tv_deal.getText().toString())) {//重新扫描
                    Bundle b = new Bundle();

                    // After starting the scanner or the verify page, this page is finished so that
                    // going back does not return to the stale result.
                    if ("scan".equals(fromType)) {
                        b.putString("from", "Scan_ReserveOrder");
                        Intent it_scan = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.scan_check), b);
                        startActivity(it_scan);
                    } else {
                        b.putString("from", "reserveHome");
                        Intent it_sm = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Verify.class.getName(), "核销验证", b);
                        startActivity(it_sm);
                    }
                    finishActivity();
                } else if ("确认退款".equals(tv_deal.getText().toString())) {//退款
                    showComfirmRefundDialog(bnReserveOrderModleBody);
                }
                break;
        }
    }

    /**
     * 取消订单弹层
     *
     * @param bnReserveOrderModleBody
     */
    private void showCancelDialog(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        View cancelView;
        LayoutInflater cancelInflater = LayoutInflater.from(getActivity());
        cancelView = cancelInflater.inflate(R.layout.pw_cancel_reserve_nopay, null);
        TextView tv_cancel = (TextView) cancelView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) cancelView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.cancelOrder(getReserveTOKEN());
            }
        });
        commonShowDialog(cancelView);
    }

    /**
     * 核销验证弹层
     *
     * @param bnReserveOrderModleBody
     */
    private void showHxDialog(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        View hxView;
        LayoutInflater hxInflater = LayoutInflater.from(getActivity());
        if (bnReserveOrderModleBody.getTimesAvailable() == 1) {//一次使用
            hxView = hxInflater.inflate(R.layout.pw_hx_onlyone_reserve_order, null);
        } else {
            hxView = hxInflater.inflate(R.layout.pw_hx_more_reserve_order, null);
            TextView tv_total_count = (TextView) hxView.findViewById(R.id.tv_total_count);
            TextView tv_used_count = (TextView) hxView.findViewById(R.id.tv_used_count);
            EditText et_refund_amount = (EditText) hxView.findViewById(R.id.tv_refund_amount);
            tv_total_count.setText("" + bnReserveOrderModleBody.getTimesAvailable());
            // Used count is total minus leftover, for example 4 and 1 gives 3.
            tv_used_count.setText(String.valueOf(bnReserveOrderModleBody.getTimesAvailable() - bnReserveOrderModleBody.getTimesLeftover()));

        }

        TextView tv_cancel = (TextView) hxView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) hxView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Verification is keyed by the order's apptNo and orderType; the dialog is left
                // open here after the call.
                mPresenter.useReserveOrder(getReserveTOKEN(), bnReserveOrderModleBody.getApptNo(), bnReserveOrderModleBody.getOrderType()
                        , 1, "", "");
            }
        });
        commonShowDialog(hxView);
    }

    /**
     * 收款弹层
     *
     * @param bnReserveOrderModleBody
     */
    private void showSkDialog(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        View skView;
        LayoutInflater skInflater = LayoutInflater.from(getActivity());
        skView = skInflater.inflate(R.layout.pw_sk_reserve_order, null);
        TextView tv_sk_amount = (TextView) skView.findViewById(R.id.tv_sk_amount);
        TextView tv_cancel = (TextView) skView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) skView.findViewById(R.id.tv_sure);
        tv_sk_amount.setText("￥" + bnReserveOrderModleBody.getTotalAmount());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.confirmGetCashAndCheckUsed(getReserveTOKEN());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.confirmGetCash(getReserveTOKEN());
            }
        });
        commonShowDialog(skView);
    }

    /**
     * 确认退款弹层
     * @param bnReserveOrderModleBody
     */
    private void showComfirmRefundDialog(final BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        View skView;
        LayoutInflater skInflater = LayoutInflater.from(getActivity());
        skView = skInflater.inflate(R.layout.pw_cancel_reserve_yzf, null);
        TextView tv_title = (TextView) skView.findViewById(R.id.tv_title);
        TextView tv_notice = (TextView) skView.findViewById(R.id.tv_notice);
        TextView tv_pay_amount = (TextView) skView.findViewById(R.id.tv_pay_amount);
        final EditText et_refund_amount = (EditText) skView.findViewById(R.id.et_refund_amount);
        TextView tv_cancel = (TextView) skView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) skView.findViewById(R.id.tv_sure);
        if (bnReserveOrderModleBody.getOnline() == 1) {
            tv_title.setText("确认退款（在线支付）");
            tv_notice.setText("已支付金额会于7个工作日退还至原支付账号");
        } else {
            tv_title.setText("确认退款（到店支付）");
            tv_notice.setText("已支付金额确认已当面退还给客户");
        }
        tv_pay_amount.setText("￥" + bnReserveOrderModleBody.getTotalAmount().toString());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String money = et_refund_amount.getText().toString();
                // Only these exact strings are rejected here; input such as 0.000 passes and is
                // caught by the 0.01 floor further down.
                if (TextUtils.isEmpty(money) || "0.00".equals(money) || "0.0".equals(money) || "0".equals(money)) {
                    ToastUtil.toast(getActivity(), "退款金额要大于0");
                } else if (!TextUtils.isEmpty(money) && money.endsWith(".")) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                } else if (!TextUtils.isEmpty(money) && charCount(money) > 1) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                } else {
                    BigDecimal inputmoney = new BigDecimal(money);
                    // The double 0.01 is stored a little above one hundredth, so rounding down to
                    // two places gives exactly 0.01 as the floor; for example 0.005 and -5 both
                    // fall below it.
                    if (inputmoney.compareTo(new BigDecimal(0.01).setScale(2, BigDecimal.ROUND_DOWN)) < 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能小于0.01");
                    } else if (inputmoney.compareTo(new BigDecimal(bnReserveOrderModleBody.getTotalAmount().toString())) > 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能大于订单金额");
                    } else {
                        // The shared dialog is dismissed first so that showComfirmRefundAginDialog
                        // can re-show it with new content.
                        alertDialog.dismiss();
                        //再次确认退款
                        showComfirmRefundAginDialog(bnReserveOrderModleBody, money);
                    }

                }
            }
        });
        commonShowDialog(skView);
    }

    /**
     * 再次确认退款弹层
     * @param bnReserveOrderModleBody
     * @param refundAmount
     */
    private void showComfirmRefundAginDialog(final BN_ReserveOrderModleBody bnReserveOrderModleBody, final String refundAmount) {
        View skView;
        LayoutInflater skInflater = LayoutInflater.from(getActivity());
        skView = skInflater.inflate(R.layout.pw_refund_reserve_order, null);
        TextView tv_desc = (TextView) skView.findViewById(R.id.tv_desc);
        TextView tv_refund_amount = (TextView) skView.findViewById(R.id.tv_refund_amount);
        TextView tv_cancel = (TextView) skView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) skView.findViewById(R.id.tv_sure);
        if (bnReserveOrderModleBody.getOnline() == 1) {
            tv_desc.setText("退款金额：");
        } else {
            tv_desc.setText("当面已退款金额：");
        }
        tv_refund_amount.setText("￥" + refundAmount);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.refundReserveOrder(getReserveTOKEN(), refundAmount, "");
            }
        });
        commonShowDialog(skView);
    }

    /**
     * 公共弹层部分
     * @param view
     */
    private void commonShowDialog(View view) {
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.CENTER);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        // Tapping outside closes any popup without reaching the presenter.
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.show();
        alertDialog.setContentView(view);
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        // Width is applied after show() so that the full-width setting overrides the attributes
        // the window received while showing.
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }

    /**
     * 计算小数点个数
     * @param str
     * @return
     */
    private int charCount(String str) {
        int result = 0;
        for (int i = 0; i < str.length(); i++) {
            if (".".equals(String.valueOf(str.charAt(i)))) {
                result += 1;
            }
        }
        return result;
    }
}
