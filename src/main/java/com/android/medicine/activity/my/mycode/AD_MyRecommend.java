/*
 * Backs a list of BN_MyRecommendItem entries. getView reuses a passed-back row or builds one, then
 * binds the item that getItem returns for that position.
 */
package com.android.medicine.activity.my.mycode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.mycode.BN_MyRecommendItem;

/**
 * List adapter that reuses IV_MyRecommend rows for BN_MyRecommendItem items.
 */
public class AD_MyRecommend extends AD_MedicineBase<BN_MyRecommendItem> {
    /**
     * Used to build new rows.
     */
    private Context context;

    public AD_MyRecommend(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the typed item straight from ts, which getView also uses.
     */
    @Override
    public BN_MyRecommendItem getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MyRecommend itemView;
        if (convertView != null) {
            itemView = (IV_MyRecommend) convertView;
        } else {
            itemView = IV_MyRecommend_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }
}
