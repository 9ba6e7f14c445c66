/*
 * Adapts a list of BN_Address items into IV_ReceieveAddress row views: a recycled row is cast back
 * and reused, otherwise a new one is built with IV_ReceieveAddress_.build, and either way the row
 * is bound to its item and to the pageFrom string given at construction.
 */
package com.android.medicine.activity.my.receieveAddress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.receieveAddress.BN_Address;

public class AD_ReceieveAddress extends AD_MedicineBase<BN_Address> {
    private Context context;
    private String pageFrom = "";
    public AD_ReceieveAddress(Context context,String pageFrom) {
        super(context);
        this.context = context;
        this.pageFrom = pageFrom;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ReceieveAddress instance;
        if (convertView != null) {
            instance = (IV_ReceieveAddress) convertView;
        } else {
            instance = IV_ReceieveAddress_.build(context);
        }
        instance.bind(ts.get(position),pageFrom);
        return instance;
    }
}
