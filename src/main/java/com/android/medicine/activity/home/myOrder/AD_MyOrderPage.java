/*
 * Order list adapter that builds each row through the annotation-generated subclass, passes it the
 * shared click listener, then binds the order at that position. Every action in a row is reported
 * back through the callback interface, not handled here.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.myorder.BN_MyOrderListBodyData;

/**
 * 门店订单列表的适配器：每行是 IV_MyOrderPage，行内的按钮交给 OnClickContentListener
 */
public class AD_MyOrderPage extends AD_MedicineBase<BN_MyOrderListBodyData> {

    private OnClickContentListener listener;

    /**
     * One callback per row action; the ones that take payOnline or finalAmount let the receiver
     * choose the payment-specific path.
     */
    public interface OnClickContentListener {
        // 打电话
        void callPhone(String phone);

        // 查看物流
        void checkLogistics(String expressCompany, String waybillNo);

        // 取消订单
        void cancelOrder(String orderId, boolean payOnline);

        // 填写/修改物流单号
        void writeOrder(String orderId);

        // 验证订单
        void verify(String orderId);

        // 拒绝订单
        void refuseOrder(String orderId, boolean payOnline);

        // 接单
        void receiveOrder(String orderId);

        // 发货
        void deliveryOrder(String orderId);

        // 申请退款
        void refudnOrder(String orderId, double finalAmount);
    }

    public AD_MyOrderPage(Context context, OnClickContentListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views were all built by this method, so casting to the row type holds.
        IV_MyOrderPage view = (IV_MyOrderPage) convertView;
        if (view == null) {
            // The listener reaches each row only when the row is created; reused rows keep the
            // listener they got then.
            view = IV_MyOrderPage_.build(context, listener);
        }
        // Binding runs on every call, so a reused row always shows the order at its new position.
        view.bind(ts.get(position));
        return view;
    }
}
