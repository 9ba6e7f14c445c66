/*
 * Shows each customer group as one IV_MyGroupAll row, reusing a recycled row when the list passes
 * one in and binding it to the group at that position.
 */
package com.android.medicine.activity.mycustomer.mygroup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.mycustomer.BN_GetAllGroupData;

/**
 * 客户分组列表：每行显示分组名与人数。
 */
public class AD_MyGroup extends AD_MedicineBase<BN_GetAllGroupData> {

    public AD_MyGroup(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MyGroupAll view = (IV_MyGroupAll) convertView;
        if (view == null) {
            // Built with the context field inherited from AD_MedicineBase.
            view = IV_MyGroupAll_.build(context);
        }
        view.bind(ts.get(position));
        return view;
    }
}
