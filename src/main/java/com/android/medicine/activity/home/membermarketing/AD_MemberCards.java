/*
 * List adapter for choosable member cards: each row is a centred TextView with 8dp padding, and
 * its colour and background are switched per position from the card's check flag.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeinfo.BN_Vipcard;
import com.qw.qzforsaler.R;

/**
 * 筛选会员时可选的会员卡，选中的卡高亮。
 */
public class AD_MemberCards extends AD_MedicineBase<BN_Vipcard> {

    public AD_MemberCards(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to TextView, which holds because this adapter creates
        // only TextViews.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            // At density 2.0, 8dp becomes 16 px on each side.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
        }
        BN_Vipcard item = ts.get(position);
        tv.setText(item.getVipcardName());
        // Colour and background are set on every call, so a reused row drops the highlight of its
        // previous card.
        boolean selected = item.isCheck();
        tv.setTextColor(context.getResources().getColor(selected ? R.color.color_f1 : R.color.color_t2));
        tv.setBackgroundResource(selected ? R.drawable.label_bg : R.drawable.label_bg_gray);
        return tv;
    }
}
