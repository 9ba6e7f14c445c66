/*
 * Order goods adapter: one image option set is made at construction and shared by every row, and
 * each row is built with the adapter's fixed goods type and then bound to its item.
 */
package com.android.medicine.activity.home.myOrder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.myorder.BN_OrderDetailListBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

/**
 * 订单中的商品列表；goodType 见 IV_OrderDetail（0 普通商品，1 套餐内商品，2 换购商品）。
 */
public class AD_OrderDetail extends AD_MedicineBase<BN_OrderDetailListBodyData> {

    private int goodType;
    /**
     * Uses the default goods image as the placeholder and is shared across all rows, not rebuilt
     * per view.
     */
    private DisplayOptions options;

    public AD_OrderDetail(Context context, int goodType) {
        super(context);
        this.goodType = goodType;
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_OrderDetail view = (IV_OrderDetail) convertView;
        if (view == null) {
            // The goods type is given only when a row is created; reused rows keep the same
            // adapter-wide value.
            view = IV_OrderDetail_.build(context, goodType);
        }
        view.bind(ts.get(position), options);
        return view;
    }
}
