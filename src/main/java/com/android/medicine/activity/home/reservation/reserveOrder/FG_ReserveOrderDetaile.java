/*
 * Shows the detail of one reservation order and lets staff act on it. On each resume the fragment
 * asks the presenter for the order; the presenter hands the result back through setOrderDetail.
 * That method stores the order body and turns its status codes into labels, and into which bottom
 * buttons are shown and what they say. A click is routed by view id and, for tv_deal, by that
 * button's current label, to a dialog. Every dialog is displayed through commonShowDialog in the
 * single shared alertDialog. Confirm buttons then call presenter methods, and refunds go through
 * two dialogs in a row: amount entry, then a second confirmation.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.model.activity.reserveorder.IReserveOrderContract;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.reserveorder.P_ReserveOrderDetail;
import com.android.medicine.presenter.activity.reserveorder.P_ReserveOrderPage;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;
import com.umeng.socialize.utils.DeviceConfig;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
*@describe : 预约订单详情
*/
@EFragment(R.layout.fg_reserve_order_detaile)
public class FG_ReserveOrderDetaile extends FG_PresenterMedicineBase<IReserveOrderContract.IReserveOrderDetailView, P_ReserveOrderDetail> implements IReserveOrderContract.IReserveOrderDetailView {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
     @ViewById
    TextView tv_total_price;
    @ViewById
    TextView tv_pay_status;
    @ViewById
    TextView tv_reserve_number;
    @ViewById
    SketchImageView iv_code;
    @ViewById
    ImageView iv_ckdt;
    @ViewById
    TextView tv_xdbh;
    @ViewById
    TextView tv_xdsj;
    @ViewById
    TextView tv_xdr;
    @ViewById
    TextView tv_xdrhm;
    @ViewById
    TextView tv_yfmc;
    @ViewById
    TextView tv_yfdz;

    @ViewById
    TextView tv_yyr;
    @ViewById
    TextView tv_sj;
    @ViewById
    TextView tv_yyzj;
    @ViewById
    TextView tv_yyxm;
    @ViewById
    TextView tv_yysj;
    @ViewById
    TextView tv_zffs;
    @ViewById
    TextView tv_deal;
    @ViewById
    TextView tv_cancel_reserve;
    @ViewById
    TextView tv_reserve_mx;
    @ViewById
    ImageView iv_dk;

    @ViewById
    LinearLayout ly_bottom;

    @ViewById
    TextView tv_order_use_status;

    @ViewById
    ImageView iv_chuo;


    /**
     * Order last delivered by setOrderDetail; it stays null until the first load, and click()
     * ignores most buttons while it is null.
     */
    private BN_ReserveOrderModleBody bnReserveOrderModleBody;

    private String orderId;

    /**
     * One dialog shared by all popups on this screen; commonShowDialog swaps its content and
     * dismissDialog closes whatever it currently shows.
     */
    private AlertDialog alertDialog;

    /**
     * Phone dialog kept in a field so its own button listeners can dismiss it.
     */
    NiftyDialogBuilder telDialog;

    /**
     * Read from the arguments (0 if absent) and sent back in the list refresh event posted on
     * every resume.
     */
    private int refreshTask;

    private int fromTab;


    /**
     * Each createBundle overload writes only the keys it takes ("orderId", "fromTab",
     * "refreshTask"); onCreate reads any int key that is missing as 0.
     */
    public static Bundle createBundle(String orderId, int fromTab) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putInt("fromTab", fromTab);
        return b;
    }

    public static Bundle createBundle(int refreshTask, String orderId) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putInt("refreshTask", refreshTask);
        return b;
    }

    public static Bundle createBundle(String orderId, int fromTab, int refreshTask) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putInt("fromTab", fromTab);
        b.putInt("refreshTask", refreshTask);
        return b;
    }

    public static Bundle createBundle(String orderId) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        return b;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; with no bundle, orderId stays null and both int fields stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            fromTab = bundle.getInt("fromTab", 0);
            refreshTask = bundle.getInt("refreshTask", 0);
        }

        // The shared dialog is created here, before any popup is requested, so dismissDialog and
        // commonShowDialog always have a dialog to work on.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        //给弹框设置一个空的EditText
        final EditText editText = new EditText(getActivity());
        // An AlertDialog whose view cannot take text input blocks the soft keyboard, and the
        // refund dialog later needs it for the amount field; the placeholder EditText avoids that
        // block.
        alertDialog.setView(editText);
    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("预约详情");
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the page current after returning from another screen or
        // an action.
        getData();

        //通知列表页数据刷新
        EventBus.getDefault().post(new P_ReserveOrderPage.ET_Refresh(refreshTask));
    }

    private void getData() {
        // Only the token is passed because the presenter got the order id when createPresenter
        // built it.
        mPresenter.getOrderDetail(getReserveTOKEN());
    }

    @Click({R.id.iv_ckdt, R.id.tv_reserve_mx, R.id.iv_code, R.id.tv_xdrhm, R.id.tv_sj, R.id.tv_cancel_reserve, R.id.tv_deal})
    void click(View view) {
        // Before the detail has loaded only the cancel and deal buttons get through; every other
        // case reads fields of the order body and could not run without it.
        if (bnReserveOrderModleBody == null && view.getId() != R.id.tv_cancel_reserve && view.getId() != R.id.tv_deal) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_ckdt:
                // Both coordinates must be non-empty and free of the text "(null)"; otherwise
                // Double.parseDouble would throw, so the user gets a toast instead of the map
                // chooser.
                if (!TextUtils.isEmpty(bnReserveOrderModleBody.getLatitude()) && !TextUtils.isEmpty(bnReserveOrderModleBody.getLongitude()) && !bnReserveOrderModleBody.getLatitude().contains("(null)") && !bnReserveOrderModleBody.getLongitude().contains("(null)")) {
                    Utils_CustomDialog.showChooseMapDialog(getContext(), Double.parseDouble(bnReserveOrderModleBody.getLatitude()), Double.parseDouble(bnReserveOrderModleBody.getLongitude()), bnReserveOrderModleBody.getBranchAddr());
                } else {
                    ToastUtil.toast(getActivity(), "位置获取失败");
                }
                break;
            case R.id.tv_reserve_mx:
                showOrderMxDialog();
                break;

            case R.id.iv_code:
                showDoctorCode(bnReserveOrderModleBody.getApptNoPath());
                break;
            case R.id.tv_xdrhm:
                showCallPhone(bnReserveOrderModleBody.getOrderUserPhone());
                break;
            case R.id.tv_sj:
                showCallPhone(bnReserveOrderModleBody.getApptPhone());
                break;

            case R.id.tv_cancel_reserve:
                showCancelDialog(bnReserveOrderModleBody);
                break;
            case R.id.tv_deal:
                // The action depends on the label that setOrderDetail last gave tv_deal, so these
                // strings must match the texts set there exactly; "重试" after a failed refund opens
                // the same refund dialog as "确认退款".
                if ("核销".equals(tv_deal.getText().toString())) {
                    showHxDialog(bnReserveOrderModleBody);
                } else if ("收款".equals(tv_deal.getText().toString())) {
                    showSkDialog(bnReserveOrderModleBody);
                } else if ("确认退款".equals(tv_deal.getText().toString())) {
                    showComfirmRefundDialog(bnReserveOrderModleBody);

                } else if ("刷新".equals(tv_deal.getText().toString())) {
                    //刷新
                    mPresenter.getOrderDetail(getReserveTOKEN());
                } else if ("重试".equals(tv_deal.getText().toString())) {
                    showComfirmRefundDialog(bnReserveOrderModleBody);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 显示预约单的二维码
     *
     * @param url
     */
    private void showDoctorCode(String url) {
        // A new dialog replaces the shared field here, so later popups and dismissDialog work on
        // this instance and not on the one made in onCreate.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_reserveorder_code, null);
        SketchImageView iv_code = (SketchImageView) view.findViewById(R.id.iv_code);
        RelativeLayout rl_close = (RelativeLayout) view.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ImageLoader.getInstance().displayImage(url, iv_code, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.img_reserve_pro_default, 3), SketchImageView.ImageShape.RECT);
        commonShowDialog(view);
    }

    @Override
    protected P_ReserveOrderDetail createPresenter() {
        // The presenter is built with the order id from the arguments and an empty third argument.
        return new P_ReserveOrderDetail(true, orderId, "");
    }

    @Override
    public void setOrderDetail(BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        this.bnReserveOrderModleBody = bnReserveOrderModleBody;
        // Only use statuses 1, 3, 4, 5 and 6 get a label; any other value leaves
        // tv_order_use_status with its previous text.
        if (bnReserveOrderModleBody.getUseStatus() == 1) {
            //未使用
            tv_order_use_status.setText("未使用");
        } else if (bnReserveOrderModleBody.getUseStatus() == 3) {
            // 已过期
            tv_order_use_status.setText("已过期");
        } else if (bnReserveOrderModleBody.getUseStatus() == 4) {
            // 已使用
            tv_order_use_status.setText("已使用");
        } else if (bnReserveOrderModleBody.getUseStatus() == 5) {
            //已取消
            tv_order_use_status.setText("已取消");
        } else if (bnReserveOrderModleBody.getUseStatus() == 6) {
            //已失效
            tv_order_use_status.setText("已失效");

        }

        tv_total_price.setText("￥" + bnReserveOrderModleBody.getTotalAmount());
        // Pay status 1 means unpaid; every other value is shown as paid.
        tv_pay_status.setText(bnReserveOrderModleBody.getPayStatus() == 1 ? "未支付" : "已支付");
        // The reservation number appears only for appointment status 2; status 1 shows "in
        // progress" and any other value shows failure.
        if(bnReserveOrderModleBody.getApptStatus()==2){
            tv_reserve_number.setText("预约号：" + bnReserveOrderModleBody.getApptNo());
        }else{
            tv_reserve_number.setText(  bnReserveOrderModleBody.getApptStatus()==1?"预约中":"预约失败");
        }

        if (bnReserveOrderModleBody.getSource() == 2) {
            iv_dk.setVisibility(View.VISIBLE);
        } else {
            iv_dk.setVisibility(View.GONE);
        }
        // With an empty code path the image view is left as it was, so an earlier image is not
        // cleared.
        if (!TextUtils.isEmpty(bnReserveOrderModleBody.getApptNoPath())) {
            ImageLoader.getInstance().displayImage(bnReserveOrderModleBody.getApptNoPath(), iv_code, ImageLoaderUtil.getInstance(getContext()).createRoundedOptions(R.drawable.img_reserve_pro_default, 3), SketchImageView.ImageShape.ROUNDED_RECT);
        }
        tv_xdbh.setText("订单编号：" + bnReserveOrderModleBody.getOrderNo());
        tv_xdsj.setText("下单时间：" + bnReserveOrderModleBody.getCreateTime());
        tv_xdr.setText("下单人：" + bnReserveOrderModleBody.getOrderUserName());
        tv_xdrhm.setText(bnReserveOrderModleBody.getOrderUserPhone());
        tv_yfmc.setText(bnReserveOrderModleBody.getBranchName());
        tv_yfdz.setText(bnReserveOrderModleBody.getBranchAddr());
        tv_yyr.setText(bnReserveOrderModleBody.getApptName());
        tv_sj.setText(bnReserveOrderModleBody.getApptPhone());
        tv_yyzj.setText(bnReserveOrderModleBody.getDoctorName());
        tv_yyxm.setText(bnReserveOrderModleBody.getItemName());
        tv_yysj.setText(bnReserveOrderModleBody.getApptTimeDesc());
        // Only online flag 1 counts as online payment; anything else is treated as paying in
        // store.
        tv_zffs.setText(bnReserveOrderModleBody.getOnline() == 1 ? "在线支付" : "到店支付");

        //退款状态
        switch (bnReserveOrderModleBody.getRefundStatus()) {
            case 1:
                iv_chuo.setVisibility(View.VISIBLE);
                iv_chuo.setBackgroundResource(R.drawable.icon_reserve_tkz);
                //退款中
                ly_bottom.setVisibility(View.VISIBLE);
                tv_deal.setVisibility(View.VISIBLE);
                tv_cancel_reserve.setVisibility(View.GONE);
                tv_deal.setText("刷新");
                break;
            case 2:
                iv_chuo.setVisibility(View.VISIBLE);
                iv_chuo.setBackgroundResource(R.drawable.icon_reserve_ytk);
                //已退款
                ly_bottom.setVisibility(View.GONE);
                break;
            case 3:
                iv_chuo.setVisibility(View.VISIBLE);
                iv_chuo.setBackgroundResource(R.drawable.icon_reserve_tksb);
                //退款失败
                ly_bottom.setVisibility(View.VISIBLE);
                tv_deal.setVisibility(View.VISIBLE);
                tv_cancel_reserve.setVisibility(View.GONE);
                tv_deal.setText("重试");
                break;
            //正常
            default:
                iv_chuo.setVisibility(View.GONE);
                // Example: pay 1, appointment 2, use 3 shows "取消" plus "收款". Pay 1 with
                // appointment 1 leaves only "取消预约", because tv_deal is hidden again a few lines
                // later. Pay 2, appointment 2, use 1 shows "取消" plus "核销". Pay 2 with use 5, or
                // with use 1 and any other appointment status, shows only "确认退款".
                if (bnReserveOrderModleBody.getPayStatus() == 1 && bnReserveOrderModleBody.getApptStatus() == 2 && (bnReserveOrderModleBody.getUseStatus() == 1 || bnReserveOrderModleBody.getUseStatus() == 3)) {
                    //未支付
                    ly_bottom.setVisibility(View.VISIBLE);
                    tv_cancel_reserve.setVisibility(View.VISIBLE);
                    tv_deal.setVisibility(View.VISIBLE);
                    tv_cancel_reserve.setText("取消");
                    tv_deal.setText("收款");
                } else if (bnReserveOrderModleBody.getPayStatus() == 1 && bnReserveOrderModleBody.getApptStatus() == 1) {
                    ly_bottom.setVisibility(View.VISIBLE);
                    tv_cancel_reserve.setVisibility(View.VISIBLE);
                    tv_deal.setVisibility(View.VISIBLE);
                    tv_cancel_reserve.setText("取消预约");
                    tv_deal.setVisibility(View.GONE);
                } else if (bnReserveOrderModleBody.getPayStatus() == 2 && bnReserveOrderModleBody.getApptStatus() == 2 && (bnReserveOrderModleBody.getUseStatus() == 1 || bnReserveOrderModleBody.getUseStatus() == 3)) {
                    //已支付
                    ly_bottom.setVisibility(View.VISIBLE);
                    tv_cancel_reserve.setVisibility(View.VISIBLE);
                    tv_deal.setVisibility(View.VISIBLE);
                    tv_cancel_reserve.setText("取消");
                    tv_deal.setText("核销");
                } else if (bnReserveOrderModleBody.getPayStatus() == 2 && (bnReserveOrderModleBody.getUseStatus() == 1 || bnReserveOrderModleBody.getUseStatus() == 5)) {
                    ly_bottom.setVisibility(View.VISIBLE);
                    tv_deal.setVisibility(View.VISIBLE);
                    tv_cancel_reserve.setVisibility(View.GONE);
                    tv_deal.setText("确认退款");
                } else {
                    ly_bottom.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void setErrorUI(String errorMsg) {

    }


    @Override
    public void showNoDataUI(boolean isNoData) {

    }

    @Override
    public void dismissDialog() {
        // Closes only what the shared dialog is showing; the phone dialog is a separate object and
        // is not touched here.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        // Shows a progress indicator through the shared dialog utility.
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Override
    public void toOrderDetail() {
    }

    /**
     * 取消按钮,
     *
     * @param bnReserveOrderModleBody
     */
    private void showCancelDialog(final BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        // The confirm button sends the cancel request but does not close the popup itself; closing
        // is left to dismissDialog.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_cancel_reserve_nopay, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancelOrder(getReserveTOKEN());
            }
        });
        commonShowDialog(view);
    }

    /**
     * 核销
     */
    private void showHxDialog(final BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        View view = null;
        LayoutInflater cashInflater = LayoutInflater.from(getActivity());
        // A single-use order gets the short layout. Otherwise the counts are shown, with used =
        // available minus leftover: for example 5 available and 2 left shows 3.
        if (bnReserveOrderModleBody.getTimesAvailable() == 1) {
            //使用次数是1
            view = cashInflater.inflate(R.layout.pw_hx_onlyone_reserve_order, null);
        } else {
            view = cashInflater.inflate(R.layout.pw_hx_more_reserve_order, null);
            TextView tv_total_count = (TextView) view.findViewById(R.id.tv_total_count);
            TextView tv_used_count = (TextView) view.findViewById(R.id.tv_used_count);
            EditText tv_refund_amount = (EditText) view.findViewById(R.id.tv_refund_amount);
            tv_total_count.setText(bnReserveOrderModleBody.getTimesAvailable() + "");
            //已核销的数量
            tv_used_count.setText((String.valueOf(bnReserveOrderModleBody.getTimesAvailable() - bnReserveOrderModleBody.getTimesLeftover())));
        }
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each confirmation uses one time of the reservation number (count 1), with the
                // two remaining arguments empty.
                mPresenter.useReserveOrder(getReserveTOKEN(), bnReserveOrderModleBody.getApptNo(), bnReserveOrderModleBody.getOrderType(), 1, "", "");
            }
        });
        commonShowDialog(view);
    }

    /**
     * 确认退款
     *
     * @param bnReserveOrderModleBody
     */
    private void showComfirmRefundDialog(final BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_cancel_reserve_yzf, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        TextView tv_pay_amount = (TextView) view.findViewById(R.id.tv_pay_amount);
        //退款金额
        final EditText et_refund_amount = (EditText) view.findViewById(R.id.et_refund_amount);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        // Online flag 1 chooses the online refund wording; every other value uses the in-store
        // wording.
        if (bnReserveOrderModleBody.getOnline() == 1) {
            //在线
            tv_title.setText("确认退款（在线支付）");
            tv_notice.setText("已支付金额会于7个工作日退还至元支付账号");
        } else {
            //到店
            tv_title.setText("确认退款（到店支付）");
            tv_notice.setText("已支付金额确认已当面退还给客户");
        }
        // The paid total is shown so the typed refund can be compared against it.
        tv_pay_amount.setText("￥" + bnReserveOrderModleBody.getTotalAmount().toString());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = et_refund_amount.getText().toString();
                // The checks run in order on the raw text. Empty text or a literal zero ("0",
                // "0.0", "0.00") is rejected first. Next, text ending in "." such as "12." is
                // rejected. Then text with more than one dot, such as "1.2.3", is rejected. Only
                // after that is the text parsed as a number.
                if (TextUtils.isEmpty(money) || "0.00".equals(money) || "0.0".equals(money) || "0".equals(money)) {
                    ToastUtil.toast(getActivity(), "退款金额要大于0");
                } else if (!TextUtils.isEmpty(money) && money.endsWith(".")) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                } else if (!TextUtils.isEmpty(money) && charCount(money) > 1) {
                    ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
                } else {
                    BigDecimal inputmoney = new BigDecimal(money);
                    // The double 0.01 is cut to two decimals before comparing, so the lower bound
                    // is exactly 0.01. Inputs such as "00" or "0.001" pass the string checks above
                    // but fall below it here.
                    if (inputmoney.compareTo(new BigDecimal(0.01).setScale(2, BigDecimal.ROUND_DOWN)) < 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能小于0.01");
                    } else if (inputmoney.compareTo(new BigDecimal(bnReserveOrderModleBody.getTotalAmount().toString())) > 0) {
                        ToastUtil.toast(getActivity(), "退款金额不能大于订单金额");
                    } else {
                        // The entry popup closes before the second confirmation opens in the same
                        // shared dialog, and the typed string is passed on unchanged.
                        alertDialog.dismiss();
                        showComfirmRefundAginDialog(bnReserveOrderModleBody, money);
                    }
                }
            }
        });
        commonShowDialog(view);
    }

    /**
     * 二次确定退款金额
     *
     * @param bnReserveOrderModleBody
     * @param refundAmount
     */
    private void showComfirmRefundAginDialog(final BN_ReserveOrderModleBody bnReserveOrderModleBody, final String refundAmount) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_refund_reserve_order, null);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tv_refund_amount = (TextView) view.findViewById(R.id.tv_refund_amount);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // Online flag 1 labels the amount as a refund; any other value labels it as already
        // refunded in person.
        if (bnReserveOrderModleBody.getOnline() == 1) {
            tv_desc.setText("退款金额：");
        } else {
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
                // The amount goes to the presenter exactly as typed, for example "12.50", with an
                // empty third argument; the popup is not closed here.
                mPresenter.refundReserveOrder(getReserveTOKEN(), refundAmount, "");
            }
        });
        commonShowDialog(view);
    }

    /**
     * Shows the amount to collect. Both buttons send a request and neither closes the popup: the
     * left button (tv_cancel) calls confirmGetCashAndCheckUsed and the right one calls
     * confirmGetCash.
     */
    private void showSkDialog(final BN_ReserveOrderModleBody bnReserveOrderModleBody) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_sk_reserve_order, null);
        TextView tv_sk_amount = (TextView) view.findViewById(R.id.tv_sk_amount);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sk_amount.setText("￥" + bnReserveOrderModleBody.getTotalAmount());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.confirmGetCashAndCheckUsed(getReserveTOKEN());
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.confirmGetCash(getReserveTOKEN());
            }
        });
        commonShowDialog(view);
    }

    //订单明细的弹框
    private void showOrderMxDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_reserve_order_mx, null);
        ListView view1 = (ListView) view.findViewById(R.id.lv_data);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
        TextView tv_item_count = (TextView) view.findViewById(R.id.tv_item_count);
        TextView tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        // Builds the line-item view from the loaded order; this dialog is reached only after
        // click() has checked that the order is non-null.
        tv_item.setText(bnReserveOrderModleBody.getDoctorName() + "   " + bnReserveOrderModleBody.getItemName());
        // The quantity is fixed at one, so the line shows the order total formatted by the
        // dollarStr resource followed by "x1份".
        tv_item_count.setText(getResources().getString(R.string.dollarStr, bnReserveOrderModleBody.getTotalAmount().toString()) + "x1份");
        // Online flag 1 means online, 2 means in-store, and any other value gets the plain title.
        if (bnReserveOrderModleBody.getOnline() == 1) {
            tv_title.setText("订单总额（在线支付）");
        } else if (bnReserveOrderModleBody.getOnline() == 2) {
            tv_title.setText("订单总额（到店支付）");
        } else {
            tv_title.setText("订单总额");
        }

        tv_total_price.setText(getResources().getString(R.string.dollarStr, bnReserveOrderModleBody.getTotalAmount().toString()));
        commonShowDialog(view);
    }

    /**
     * Every popup goes through here, so they all share the gravity, animation and outside-touch
     * rule. The content view is set after show() because the AlertDialog installs its own layout
     * when first shown and would overwrite content set earlier. The width is set to fill the
     * screen last, on the window that is now showing.
     */
    private void commonShowDialog(View dialogView) {
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.CENTER);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        alertDialog.setContentView(dialogView);
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }

    /**
     * Counts '.' characters so the refund check can reject inputs with more than one decimal
     * point; "1.2.3" gives 2.
     */
    private int charCount(String str) {
        int num = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '.') {
                num++;
            }
        }
        return num;
    }

    /**
     * 拨打电话的弹出框
     *
     * @param phone
     */
    private void showCallPhone(final String phone) {
        // A null or empty phone gives a toast instead of a dialog, so the dial action never
        // receives an empty number.
        if (!TextUtils.isEmpty(phone)) {
            // The dialog shows the number as its message, with a cancel button and a dial button;
            // both close the dialog first.
            telDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, phone, getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    telDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    telDialog.dismiss();
                    // A failure while starting the call is only printed; the dialog is already
                    // closed by then.
                    try {
                        Utils_Dialog.operationMobileCall(getActivity(), phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            telDialog.show();
        } else {
            ToastUtil.toast(DeviceConfig.context, "此用户暂未绑定手机");
        }
    }
}
