/*
 * Adapter that lists the BN_Banner items from the base class's ts list as image rows. getView
 * reuses a recycled IV_IndustrialProduct when it is given one, and otherwise builds one through
 * the generated IV_IndustrialProduct_ class. It then binds the banner at that position.
 */
package com.android.medicine.activity.home.storeactivity.industrial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.banner.BN_Banner;

public class AD_IndustrialProduct extends AD_MedicineBase<BN_Banner>{

    private Context context;

    public AD_IndustrialProduct(Context cxt) {
        super(cxt);
        this.context = cxt;
    }

    public BN_Banner getItem(int position) {
        return ts.get(position);
    }

    public View getView(int position, View convertView, ViewGroup
            viewGroup) {
        IV_IndustrialProduct iv_actNotice;
        if (convertView != null) {
            iv_actNotice = (IV_IndustrialProduct) convertView;
        } else {
            iv_actNotice = IV_IndustrialProduct_.build(context);
        }
        iv_actNotice.bind(getItem(position));
        return iv_actNotice;
    }
}
