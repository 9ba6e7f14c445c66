/*
 * List adapter that turns each BN_QueryNormalBranchAppraisesBodyData in the AD_MedicineBase list
 * ts into an IV_StoreCommentNormal row. getView reuses a recycled row when one is given, otherwise
 * builds one with IV_StoreCommentNormal_.build, and then binds the item at that position.
 */
package com.android.medicine.activity.home.storeComment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBodyData;

public class AD_StoreCommentNormal extends AD_MedicineBase<BN_QueryNormalBranchAppraisesBodyData> {

    private Context context;

    public AD_StoreCommentNormal(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_QueryNormalBranchAppraisesBodyData getItem(int position) {
        return (BN_QueryNormalBranchAppraisesBodyData) ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_StoreCommentNormal myReceiveEvluateItemView = null;
        if (convertView != null) {
            // Safe to cast because getView only returns IV_StoreCommentNormal rows to the list.
            myReceiveEvluateItemView = (IV_StoreCommentNormal) convertView;
        } else {
            myReceiveEvluateItemView = IV_StoreCommentNormal_.build(context);
        }
        myReceiveEvluateItemView.bind(getItem(position));
        return myReceiveEvluateItemView;
    }

}
