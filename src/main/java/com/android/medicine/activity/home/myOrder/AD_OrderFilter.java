/*
 * Filter adapter for order types: each row is a centred TextView showing the type name,
 * highlighted when the type's select flag is set.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;

import com.qw.qzforsaler.R;

/**
 * 订单筛选中的订单类型，选中的类型高亮。
 */
public class AD_OrderFilter extends AD_MedicineBase<AD_MyOrder.OrderType> {

    public AD_OrderFilter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is always a TextView made below, so the cast holds.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // At density 2.0, 8dp padding becomes 16 px per side.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
        }
        AD_MyOrder.OrderType item = ts.get(position);
        tv.setText(item.getName());
        // Colour and background are both rewritten each time, so a type that loses its selection
        // turns grey again.
        boolean selected = item.isSelect();
        tv.setTextColor(context.getResources().getColor(selected ? R.color.color_f1 : R.color.color_t2));
        tv.setBackgroundResource(selected ? R.drawable.label_bg : R.drawable.label_bg_gray);
        return tv;
    }
}
