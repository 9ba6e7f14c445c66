/*
 * Renders one purchase-order row and turns taps on its buttons into calls on the adapter's
 * OnClickContentListener. bind copies the order's code, product, quantity and amount into the text
 * views. It then hides every action button and shows only the set that matches the order's status
 * code, plus a refund badge. click reads the order stored by the most recent bind, so bind must
 * run before any button is tapped. A recycled row acts on whichever order was bound to it last.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.BN_DistOrderListInfo;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_purchase_order)
public class IV_PurchaseOrder extends LinearLayout {
    @ViewById
    LinearLayout rl;
    @ViewById
    RelativeLayout rl_phone;
    @ViewById
    TextView tv_order_num;
    @ViewById
    TextView tv_order_status;
    @ViewById
    TextView tv_drug_count;
    @ViewById
    TextView tv_drug_title;
    @ViewById
    TextView tv_total_price;
    //取消订单
    @ViewById
    Button bt_qxdd;
    //立即付款
    @ViewById
    Button bt_ljfk;
    //重新购买
    @ViewById
    Button bt_zcgm;
    //删除订单
    @ViewById
    Button bt_scdd;
    //查看物流
    @ViewById
    Button bt_ckwl;
    @ViewById
    Button bt_sqsh;
    //确认收货
    @ViewById
    Button bt_qrsh;
    @ViewById
    ImageView iv_tk;
    /**
     * Order from the latest bind; click reads its ids, amount, carrier and phone number, so it
     * must be set before any control is tapped.
     */
    private BN_DistOrderListInfo data;
    private AD_MyPurchaseOrderPage.OnClickContentListener listener;
    private Context context;

    public IV_PurchaseOrder(Context context, AD_MyPurchaseOrderPage.OnClickContentListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Example: status 3 sets the label to 配送中 and shows four buttons: bt_zcgm, bt_ckwl, bt_sqsh
     * and bt_qrsh. A status outside 1 to 5 leaves every button hidden and does not touch
     * tv_order_status, so a reused row keeps its earlier label.
     */
    public void bind(BN_DistOrderListInfo data) {
        this.data = data;
        tv_order_num.setText("订单号：" + data.getOrderCode());
        tv_drug_title.setText(data.getProFactory() + "  " + data.getProName() + "等");
        tv_drug_count.setText(data.getProQty() + "件");
        tv_total_price.setText("合计：￥" + data.getFinalAmount());
        // Hiding all seven buttons first matters because rows are reused; without it, buttons
        // shown for a previous order's status would stay visible.
        setBtGone();
        if (data.getStatus() == 1) {
            tv_order_status.setText("待付款");
            bt_qxdd.setVisibility(View.VISIBLE);
            bt_ljfk.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 2) {
            tv_order_status.setText("待配送");
            bt_zcgm.setVisibility(View.VISIBLE);
            bt_sqsh.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 3) {
            tv_order_status.setText("配送中");
            bt_zcgm.setVisibility(View.VISIBLE);
            bt_ckwl.setVisibility(View.VISIBLE);
            bt_sqsh.setVisibility(View.VISIBLE);
            bt_qrsh.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 4) {
            tv_order_status.setText("已取消");
            bt_scdd.setVisibility(View.VISIBLE);
            bt_zcgm.setVisibility(View.VISIBLE);
        } else if (data.getStatus() == 5) {
            tv_order_status.setText("已完成");
            bt_zcgm.setVisibility(View.VISIBLE);
            bt_sqsh.setVisibility(View.VISIBLE);
        }
        //退款标识
        if (data.getRefundStatus() == 2) {
            iv_tk.setVisibility(View.VISIBLE);
        } else {
            iv_tk.setVisibility(View.GONE);
        }
    }

    private void setBtGone() {
        bt_qxdd.setVisibility(View.GONE);
        bt_ljfk.setVisibility(View.GONE);
        bt_zcgm.setVisibility(View.GONE);
        bt_scdd.setVisibility(View.GONE);
        bt_ckwl.setVisibility(View.GONE);
        bt_sqsh.setVisibility(View.GONE);
        bt_qrsh.setVisibility(View.GONE);
    }

    /**
     * The order id is passed for cancel, re-buy, delete and confirm. Pay also passes the amount,
     * factory and order code, and logistics passes the carrier and waybill number. bt_sqsh and the
     * phone area both call inviteSales with the distributor's mobile number.
     */
    @Click({R.id.bt_qxdd, R.id.bt_ljfk, R.id.bt_zcgm, R.id.bt_scdd, R.id.bt_ckwl, R.id.bt_sqsh, R.id.bt_qrsh, R.id.rl_phone})
    void click(View view) {

        switch (view.getId()) {
            case R.id.bt_qxdd:
                listener.cancelOrder(data.getOrderId());
                break;
            case R.id.bt_ljfk:
                listener.toPayOrder(data.getOrderId(), data.getFinalAmount(), data.getProFactory(), data.getOrderCode());
                break;
            case R.id.bt_zcgm:
                listener.toBuyAgin(data.getOrderId());
                break;
            case R.id.bt_scdd:
                listener.deleteOrder(data.getOrderId());
                break;
            case R.id.bt_ckwl:
                listener.checkLogistics(data.getExpressCompany(), data.getWayBillNo());
                break;
            case R.id.bt_sqsh:
            case R.id.rl_phone:

                listener.inviteSales(data.getDistMobile());
                break;
            case R.id.bt_qrsh:
                listener.verify(data.getOrderId());
                break;
            default:
                break;
        }

    }
}
