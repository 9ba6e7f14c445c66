/*
 * List adapter that turns each BN_QueryNormalBranchAppraisesBodyData in the AD_MedicineBase list
 * ts into an IV_StoreComment row. getView reuses a recycled row when one is passed in, otherwise
 * builds a new one through IV_StoreComment_.build, then binds the item at that position.
 */
package com.android.medicine.activity.home.storeComment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBodyData;

public class AD_StoreComment extends AD_MedicineBase<BN_QueryNormalBranchAppraisesBodyData> {

    private Context context;

    public AD_StoreComment(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_QueryNormalBranchAppraisesBodyData getItem(int position) {
        return (BN_QueryNormalBranchAppraisesBodyData) ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_StoreComment myReceiveEvluateItemView = null;
        if (convertView != null) {
            // The cast holds because this adapter's getView only ever hands out IV_StoreComment
            // rows.
            myReceiveEvluateItemView = (IV_StoreComment) convertView;
        } else {
            myReceiveEvluateItemView = IV_StoreComment_.build(context);
        }
        myReceiveEvluateItemView.bind(getItem(position));
        return myReceiveEvluateItemView;
    }
}
