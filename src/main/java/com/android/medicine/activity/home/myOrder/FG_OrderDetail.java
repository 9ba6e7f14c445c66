/*
 * Shows one store order and lets staff act on it. afterViews hides the content and requests the
 * detail under detailTask. The matching ET_MyOrder reply goes to setOrderDetail, which fills the
 * fields, builds the goods lists and picks the buttons that fit the order's status. Button clicks
 * go to the shared FG_OrderPage.OrderActions helper. When the helper accepts a reply to one of its
 * own requests, this screen posts an ET_Refresh carrying refreshTask and fetches the detail again.
 * Clicks do nothing until the first detail has arrived.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.mycustomer.FG_CustomerDetail;
import com.android.medicine.bean.myorder.BN_OrderComboData;
import com.android.medicine.bean.myorder.BN_OrderDetailListBodyData;
import com.android.medicine.bean.myorder.BN_QueryOrderDetailBody;
import com.android.medicine.bean.myorder.ET_MyOrder;
import com.android.medicine.model.activity.order.IOrderDetailModelImpl;
import com.android.medicine.presenter.activity.order.P_OrderPage;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * 门店订单详情：收货人、商品（普通、套餐、换购）、金额与优惠，按订单状态给出接单、拒绝、发货、
 * 验证、取消、填写单号、查看物流、申请退款的按钮。参数 orderId（扫码时为扫到的订单码），
 * from（99 扫码，100 会员订单），refreshTask（操作后通知列表刷新）。
 */
@EFragment(R.layout.fg_order_detail)
public class FG_OrderDetail extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    ScrollView sv_layout;
    @ViewById
    TextView tv_order_status, tv_time_count_down, tv_name, tv_phone, tv_address, tv_delivery, tv_pay_way,
            tv_order_code, tv_date, tv_dealer, tv_order_info, tv_msg, tv_order_cost, tv_shipping_rates,
            tv_order_coupon, tv_order_branch_coupon, tv_order_hy, tv_hyyh_title, tv_used_coupon, tv_total_cast, tv_payed;
    @ViewById
    ImageView iv_position, iv_lable_refund;
    @ViewById
    RelativeLayout btn_user_detail;
    @ViewById
    LinearLayout ll_user_ad, ll_operator_people, branch_coupon_ll, activity_coupon_ll, activity_hyyh_ll, ll_buttons;
    @ViewById
    MyListView lv_orders, lv_order_combo, lv_redemption_pro;
    @ViewById
    Button btn_accept, btn_refuse, btn_delivery, btn_confirm_order, bt_cancel_order, bt_write_order,
            btn_check_logistics, btn_refund_order;
    @StringRes
    String customer_detail;

    /**
     * A random id attached to every detail request, so its reply and its errors can be told apart
     * from replies to operations started through actions.
     */
    private int detailTask = UUID.randomUUID().hashCode();
    private IOrderDetailModelImpl model = new IOrderDetailModelImpl();
    /**
     * Created in onCreate and bound to this fragment; it carries out the order operations and
     * later judges their replies in onResult and onError.
     */
    private FG_OrderPage.OrderActions actions;
    /**
     * Stays null until the first reply. onClick and the ET_Refresh handler check it before they
     * use it.
     */
    private BN_QueryOrderDetailBody detail;
    private String orderId;
    private int from;
    /**
     * The task id placed in ET_Refresh after a successful operation, and also the id that makes
     * this screen reload. When the argument is missing it defaults to FG_OrderPage.refreshTask.
     */
    private int refreshTask;

    /**
     * The keys "orderId" and "from" must match the ones read back in onCreate.
     */
    public static Bundle createBundle(String orderId, int from) {
        Bundle b = new Bundle();
        b.putString("orderId", orderId);
        b.putInt("from", from);
        return b;
    }

    /**
     * Adds "refreshTask" so the caller decides which list the ET_Refresh posts reach; without it
     * the default FG_OrderPage.refreshTask is used.
     */
    public static Bundle createBundle(String orderId, int from, int refreshTask) {
        Bundle b = createBundle(orderId, from);
        b.putInt("refreshTask", refreshTask);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on before any request is sent, because the detail and the operation results come
        // back only through the onEventMainThread handlers below.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            from = bundle.getInt("from", 0);
            refreshTask = bundle.getInt("refreshTask", FG_OrderPage.refreshTask);
        }
        actions = new FG_OrderPage.OrderActions(this);
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.order_detail));
        headViewLayout.setHeadViewEvent(this);
        // Hidden until setOrderDetail makes it visible, so the empty layout never shows while the
        // first request is pending.
        sv_layout.setVisibility(View.GONE);
        loadDetail();
    }

    /**
     * Reused after each successful operation and on a matching ET_Refresh. The reply arrives as an
     * ET_MyOrder whose taskId equals detailTask.
     */
    private void loadDetail() {
        model.getOrderDetail(detailTask, orderId);
    }

    @Click({R.id.btn_user_detail, R.id.iv_position, R.id.tv_phone, R.id.bt_cancel_order, R.id.bt_write_order,
            R.id.btn_confirm_order, R.id.btn_delivery, R.id.btn_accept, R.id.btn_refuse, R.id.btn_check_logistics,
            R.id.btn_refund_order})
    void onClick(View v) {
        // Taps that come before the first detail loads are ignored.
        if (detail == null) {
            return;
        }
        // Taken from detail, which setOrderDetail fills in from the orderId argument when the
        // server leaves it empty.
        String id = detail.getOrderId();
        switch (v.getId()) {
            case R.id.btn_user_detail:
                // The customer page opens only when the order has a customer id; otherwise the tap
                // does nothing.
                if (!TextUtils.isEmpty(detail.getCustomerId())) {
                    Bundle b = new Bundle();
                    b.putString(FG_CustomerDetail.CUSTOMERID, detail.getCustomerId());
                    b.putString(FG_CustomerDetail.CUSTOMER_IMAGE_URL, detail.getCustomerImgUrl());
                    startActivity(AC_NoActionBar.createAnotationIntent(getActivity(), FG_CustomerDetail.class.getName(), customer_detail, b));
                }
                break;
            case R.id.iv_position:
                // Both coordinates must be present before they are parsed and the map chooser
                // opens; if either is empty, a toast is shown instead.
                if (!TextUtils.isEmpty(detail.getLatitude()) && !TextUtils.isEmpty(detail.getLongitude())) {
                    Utils_CustomDialog.showChooseMapDialog(getActivity(), Double.parseDouble(detail.getLatitude()),
                            Double.parseDouble(detail.getLongitude()), detail.getReceiverAddr());
                } else {
                    ToastUtil.toast(getActivity(), "位置获取失败");
                }
                break;
            case R.id.tv_phone:
                actions.callPhone(detail.getReceiverTel());
                break;
            case R.id.bt_cancel_order:
                actions.askReason(id, FG_OrderPage.OPERATOR_CANCEL);
                break;
            case R.id.bt_write_order:
                // The logistics form receives the same refreshTask, so its result can refresh the
                // same list.
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_FillLogistics.class.getName(),
                        "填写物流单号", FG_FillLogistics.createBundle(id, refreshTask));
                startActivity(intent);
                break;
            case R.id.btn_confirm_order:
                actions.verify(id);
                break;
            case R.id.btn_delivery:
                // Cancel and refuse first go through askReason. Delivery and accept call operate
                // at once, with both trailing arguments empty.
                actions.operate(id, FG_OrderPage.OPERATOR_DELIVERY, "", "");
                break;
            case R.id.btn_accept:
                actions.operate(id, FG_OrderPage.OPERATOR_RECEIVE, "", "");
                break;
            case R.id.btn_refuse:
                actions.askReason(id, FG_OrderPage.OPERATOR_REFUSE);
                break;
            case R.id.btn_check_logistics:
                actions.checkLogistics(detail.getExpressCompany(), detail.getWaybillNo());
                break;
            case R.id.btn_refund_order:
                actions.refund(id, detail.getFinalAmount());
                break;
        }
    }

    public void onEventMainThread(ET_MyOrder event) {
        if (event.taskId == detailTask) {
            setOrderDetail((BN_QueryOrderDetailBody) event.httpResponse);
        } else if (actions.onResult(event)) {
            EventBus.getDefault().post(new P_OrderPage.ET_Refresh(refreshTask));
            loadDetail();
        }
    }

    public void onEventMainThread(P_OrderPage.ET_Refresh event) {
        // Reloads only for this screen's refreshTask, and only after a detail has loaded once.
        if (event.taskId == refreshTask && detail != null) {
            loadDetail();
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        // Errors for the detail request are toasted here; all other errors go to the helper, which
        // issued those requests.
        if (error.taskId == detailTask) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        } else {
            actions.onError(error);
        }
    }

    void setOrderDetail(BN_QueryOrderDetailBody body) {
        detail = body;
        // The order id is filled in from the argument when the reply lacks it, so the later button
        // actions still have an id.
        if (TextUtils.isEmpty(detail.getOrderId())) {
            detail.setOrderId(orderId);
        }
        sv_layout.setVisibility(View.VISIBLE);
        tv_order_status.setText(statusText(body.getOrderStatus()));
        // The countdown line is hidden when there is no time tip.
        tv_time_count_down.setVisibility(TextUtils.isEmpty(body.getTimeTip()) ? View.GONE : View.VISIBLE);
        tv_time_count_down.setText(body.getTimeTip());
        tv_name.setText(body.getReceiver());
        tv_phone.setText(body.getReceiverTel());
        tv_address.setText(body.getReceiverAddr());
        ll_user_ad.setVisibility(TextUtils.isEmpty(body.getReceiverAddr()) ? View.GONE : View.VISIBLE);
        // Deliver 1 means self pickup, 2 home delivery and 3 courier. Any other value leaves the
        // text as it was.
        if (body.getDeliver() == 1) {
            tv_delivery.setText(getString(R.string.draw_yourself));
        } else if (body.getDeliver() == 2) {
            tv_delivery.setText(getString(R.string.home_delivery));
        } else if (body.getDeliver() == 3) {
            tv_delivery.setText("物流快递");
        }
        // PayType 1 means pay on receipt, and the paid mark is hidden. For other pay types,
        // onLinePayType 1 and 3 get their own labels, and every other value falls back to the
        // third label.
        if (body.getPayType() == 1) {
            tv_pay_way.setText(getString(R.string.pay_in));
            tv_payed.setVisibility(View.GONE);
        } else {
            tv_payed.setVisibility(View.VISIBLE);
            if (body.getOnLinePayType() == 1) {
                tv_pay_way.setText(getString(R.string.pay_online) + "（支付宝）");
            } else if (body.getOnLinePayType() == 3) {
                tv_pay_way.setText(getString(R.string.pay_online) + "（钱包）");
            } else {
                tv_pay_way.setText(getString(R.string.pay_online) + "（微信）");
            }
        }
        tv_order_code.setText(body.getOrderCode());
        tv_date.setText(getString(R.string.order_created) + body.getCreateStr());
        ll_operator_people.setVisibility(TextUtils.isEmpty(body.getOperatorName()) ? View.GONE : View.VISIBLE);
        tv_dealer.setText(body.getOperatorName());
        tv_msg.setText(TextUtils.isEmpty(body.getRemark()) ? "无" : body.getRemark());
        // The courier and waybill line is filled only for deliver 3 with a waybill number;
        // otherwise it is cleared so an earlier load leaves nothing behind.
        if (body.getDeliver() == 3 && !TextUtils.isEmpty(body.getWaybillNo())) {
            tv_order_info.setText(body.getExpressCompany() + "  " + body.getWaybillNo());
        } else {
            tv_order_info.setText("");
        }
        tv_order_cost.setText(money(body.getOrderAmount()));
        tv_shipping_rates.setText(money(body.getDeliveryFee()));
        // Each discount row is shown only when its amount is above zero, but its text is always
        // set. For example, 5.0 shows "-" followed by money(5.0).
        activity_coupon_ll.setVisibility(body.getPlatformCouponAmount() > 0 ? View.VISIBLE : View.GONE);
        tv_order_coupon.setText("-" + money(body.getPlatformCouponAmount()));
        branch_coupon_ll.setVisibility(body.getBranchCouponAmount() > 0 ? View.VISIBLE : View.GONE);
        tv_order_branch_coupon.setText("-" + money(body.getBranchCouponAmount()));
        tv_used_coupon.setText(body.getCouponTitle());
        activity_hyyh_ll.setVisibility(body.getVipAmount() > 0 ? View.VISIBLE : View.GONE);
        tv_hyyh_title.setText("会员优惠");
        tv_order_hy.setText("-" + money(body.getVipAmount()));
        tv_total_cast.setText(money(body.getFinalAmount()));
        showRefund(body.getRefundStatus());
        showGoods(body);
        showButtons(body);
    }

    /**
     * Formats to two decimals and then into the dollarStr template; for example, 3.456 becomes
     * "3.46" and 12.5 becomes "12.50". String.format uses the default locale, so the decimal mark
     * can vary.
     */
    private String money(double amount) {
        return getString(R.string.dollarStr, String.format("%.2f", amount));
    }

    /**
     * Status codes 1, 2, 3, 5, 6, 8 and 9 have labels; any other code, such as 4 or 7, gives an
     * empty string.
     */
    private String statusText(int orderStatus) {
        switch (orderStatus) {
            case 1:
                return getString(R.string.str_receive_order);
            case 2:
                return getString(R.string.str_delivery_order);
            case 3:
                return getString(R.string.str_deliverying);
            case 5:
                return getString(R.string.str_refused);
            case 6:
                return getString(R.string.str_untake_order);
            case 8:
                return getString(R.string.str_deleted);
            case 9:
                return getString(R.string.str_finished);
            default:
                return "";
        }
    }

    private void showRefund(int refundStatus) {
        // Made visible first and hidden only in the final else. Refund status 2 or 4 shows the
        // refunded label, 3 under review, 5 review failed, and 6 refund failed.
        iv_lable_refund.setVisibility(View.VISIBLE);
        if (refundStatus == 2 || refundStatus == 4) {
            iv_lable_refund.setBackgroundResource(R.drawable.label_refunded);
        } else if (refundStatus == 3) {
            iv_lable_refund.setBackgroundResource(R.drawable.label_audit);
        } else if (refundStatus == 5) {
            iv_lable_refund.setBackgroundResource(R.drawable.label_auditfailure);
        } else if (refundStatus == 6) {
            iv_lable_refund.setBackgroundResource(R.drawable.label_refundfailure);
        } else {
            iv_lable_refund.setVisibility(View.GONE);
        }
    }

    private void showGoods(BN_QueryOrderDetailBody body) {
        // New adapters are built on every load. Goods use mode 0 and redemption items mode 2, and
        // a null list becomes an empty one.
        AD_OrderDetail goods = new AD_OrderDetail(getActivity(), 0);
        goods.setDatas(orEmpty(body.getMicroMallOrderDetailVOs()));
        lv_orders.setAdapter(goods);
        AD_OrderDetail redemption = new AD_OrderDetail(getActivity(), 2);
        redemption.setDatas(orEmpty(body.getRedemptionList()));
        lv_redemption_pro.setAdapter(redemption);
        lv_redemption_pro.setVisibility(redemption.getCount() == 0 ? View.GONE : View.VISIBLE);
        // A null combo list becomes an empty list. It is final so the anonymous adapter below can
        // read it.
        final List<BN_OrderComboData> combos = body.getComboList() == null ? new ArrayList<BN_OrderComboData>() : body.getComboList();
        lv_order_combo.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return combos.size();
            }

            @Override
            public Object getItem(int position) {
                return combos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled combo row when one is offered; otherwise it builds a new row
                // through the generated IV_OrderDetailCombo_.
                IV_OrderDetailCombo view = convertView == null ? IV_OrderDetailCombo_.build(getActivity()) : (IV_OrderDetailCombo) convertView;
                view.bind(combos.get(position));
                return view;
            }
        });
        lv_order_combo.setVisibility(combos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private List<BN_OrderDetailListBodyData> orEmpty(List<BN_OrderDetailListBodyData> list) {
        return list == null ? new ArrayList<BN_OrderDetailListBodyData>() : list;
    }

    /**
     * 与订单列表（IV_MyOrderPage）相同的规则：按订单状态和配送方式给出可做的操作
     */
    private void showButtons(BN_QueryOrderDetailBody body) {
        // Every button is hidden first, so a reload after a status change leaves no button from
        // the old state visible.
        Button[] all = {btn_accept, btn_refuse, btn_delivery, btn_confirm_order, bt_cancel_order, bt_write_order,
                btn_check_logistics, btn_refund_order};
        for (Button b : all) {
            b.setVisibility(View.GONE);
        }
        // For example, status 2 with deliver 3 shows the waybill form and cancel buttons. Status 2
        // with deliver 1 shows only cancel.
        switch (body.getOrderStatus()) {
            case 1:
                btn_refuse.setVisibility(View.VISIBLE);
                btn_accept.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (body.getDeliver() == 3) {
                    bt_write_order.setVisibility(View.VISIBLE);
                } else if (body.getDeliver() == 2) {
                    btn_delivery.setVisibility(View.VISIBLE);
                }
                bt_cancel_order.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (body.getDeliver() == 3) {
                    btn_check_logistics.setVisibility(View.VISIBLE);
                }
                btn_confirm_order.setVisibility(View.VISIBLE);
                bt_cancel_order.setVisibility(View.VISIBLE);
                break;
            case 6:
                btn_confirm_order.setVisibility(View.VISIBLE);
                bt_cancel_order.setVisibility(View.VISIBLE);
                break;
            case 5:
            case 8:
                // When both flags are set, the first application wins, and the button reads
                // "申请退款".
                if (body.isApplyRefund()) {
                    btn_refund_order.setVisibility(View.VISIBLE);
                    btn_refund_order.setText("申请退款");
                } else if (body.isReapplyRefund()) {
                    btn_refund_order.setVisibility(View.VISIBLE);
                    btn_refund_order.setText("再次申请退款");
                }
                break;
            case 9:
                if (body.getDeliver() == 3) {
                    btn_check_logistics.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // The button bar hides when no button is visible, as with status 9 and deliver 1, or any
        // status not listed.
        boolean any = false;
        for (Button b : all) {
            any |= b.getVisibility() == View.VISIBLE;
        }
        ll_buttons.setVisibility(any ? View.VISIBLE : View.GONE);
    }
}
