/*
 * Binds a list of order summaries to IV_PurchaseOrder rows and hands each new row the action
 * listener. A tap on a row opens FG_PurchaseOrderDetaile for that row's order. A row receives the
 * listener only when it is built, so setOnClickContentListener has to run before the list first
 * asks for views.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.BN_DistOrderListInfo;
import com.android.uiUtils.AC_NoActionBar;

public class AD_MyPurchaseOrderPage extends AD_MedicineBase<BN_DistOrderListInfo> {

    private Context context;

    private OnClickContentListener listener;

    /**
     * Callbacks for the action buttons inside a row, each keyed by order id; toPayOrder also
     * carries the amount to pay and the gift type and activity id.
     */
    public interface OnClickContentListener {
        // 查看物流
        void checkLogistics(String distId, String orderId);

        // 验证订单
        void verify(String orderId);

        // 取消订单
        void cancelOrder(String orderId);

        // 删除订单
        void deleteOrder(String orderId);

        // 再次购买
        void toBuyAgin(String orderId);

        // 邀请销售
        void inviteSales(String orderId);

        // 去付款
        void toPayOrder(String orderId, double finalAmount, String giftType, String activityId);
    }

    public AD_MyPurchaseOrderPage(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_DistOrderListInfo getItem(final int position) {
        return ts.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_PurchaseOrder itemView;
        // Recycled rows keep the listener they were built with; only their data and their click
        // handler are replaced.
        if (convertView != null) {
            itemView = (IV_PurchaseOrder) convertView;
        } else {
            itemView = IV_PurchaseOrder_.build(context, listener);
        }

        itemView.bind(ts.get(position));
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                Bundle bundle;
                bundle = new Bundle();
                // "orderId" is the key FG_PurchaseOrderDetaile reads from its arguments.
                bundle.putString("orderId", getItem(position).getOrderId());
                intent = AC_NoActionBar.createAnotationIntent(context, FG_PurchaseOrderDetaile.class.getName(), bundle);
                context.startActivity(intent);
            }
        });

        return itemView;
    }

    public void setOnClickContentListener(OnClickContentListener listener) {
        this.listener = listener;
    }
}
