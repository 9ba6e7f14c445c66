/*
 * Shows one combo inside an order. The combo's member items fill an embedded list through an
 * AD_OrderDetail created with type 1, so each member renders in the combo style. The combo's own
 * price and quantity fill the two text views. The fields are injected from the annotated layout,
 * so bind must run after inflation.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.myorder.BN_OrderComboData;
import com.android.medicine.widget.MyListView;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_detail_combo)
public class IV_OrderDetailCombo extends LinearLayout {

    private Context context;
    @ViewById(R.id.tv_combo_price)
    TextView tv_combo_price;
    @ViewById(R.id.tv_combo_number)
    TextView tv_combo_number;
    @ViewById(R.id.lv_orders)
    MyListView lv_orders;

    public IV_OrderDetailCombo(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_OrderComboData data) {

            // 套餐
            AD_OrderDetail ad_orderDetail = new AD_OrderDetail(context, 1);
            // A new adapter is made on each bind, so rebinding replaces the member list instead of
            // updating it.
            ad_orderDetail.setDatas(data.getMicroMallOrderDetailVOs());
            lv_orders.setAdapter(ad_orderDetail);
            tv_combo_price.setText(getResources().getString(R.string.dollarStr, "" + data.getComboPrice()));
            // For example, comboAmount 3 shows "x3".
            tv_combo_number.setText("x" + data.getComboAmount());


    }

}
