/*
 * Adapter that fills a list from the BN_ActNotice items held in the base class's ts list. getView
 * reuses convertView as an IV_ActNotice when one is supplied, and otherwise builds a row through
 * the generated IV_ActNotice_ class. It then binds the item at that position.
 */
package com.android.medicine.activity.home.storeactivity.actnotice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeactivity.BN_ActNotice;

public class AD_ActNotice extends AD_MedicineBase<BN_ActNotice>{

    private Context context;

    public AD_ActNotice(Context cxt) {
        super(cxt);
        this.context = cxt;
    }

    public BN_ActNotice getItem(int position) {
        return ts.get(position);
    }

    public View getView(int position, View convertView, ViewGroup
            viewGroup) {
        IV_ActNotice iv_actNotice;
        if (convertView != null) {
            iv_actNotice = (IV_ActNotice) convertView;
        } else {
            iv_actNotice = IV_ActNotice_.build(context);
        }
        iv_actNotice.bind(getItem(position));
        return iv_actNotice;
    }
}
