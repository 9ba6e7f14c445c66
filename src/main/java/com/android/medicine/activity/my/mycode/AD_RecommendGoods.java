/*
 * Backs a list of BN_RecommendGoodsItem entries. Each row is an IV_RecommendGoods view, reused
 * when the list passes one back and rebound to the item at its position.
 */
package com.android.medicine.activity.my.mycode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.mycode.BN_RecommendGoodsItem;

/**
 * List adapter that reuses IV_RecommendGoods rows for BN_RecommendGoodsItem items.
 */
public class AD_RecommendGoods extends AD_MedicineBase<BN_RecommendGoodsItem> {
    /**
     * The same context passed to the base class; it is used whenever a row must be built.
     */
    private Context context;

    public AD_RecommendGoods(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_RecommendGoodsItem getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_RecommendGoods itemView;
        if (convertView != null) {
            itemView = (IV_RecommendGoods) convertView;
        } else {
            itemView = IV_RecommendGoods_.build(context);
        }
        // Binding every time keeps a recycled row from showing the item of an earlier position.
        itemView.bind(getItem(position));
        return itemView;
    }
}
