/*
 * List adapter for promotion orders: each row is an IV_MyCouponOrder, bound with this adapter, its
 * item, its position, the flag string and the customer-history switch.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.order.BN_PromotionOrderQueryBranchBodyList;

public class AD_MyCouponOrder extends AD_MedicineBase<BN_PromotionOrderQueryBranchBodyList> {

    private Context mContext;
    private String flag;


    /**
     * Starts at -1, and the constructor and the fragment's full reload both set it back to -1.
     * Rows receive this adapter in bind and can read or set the value.
     */
    public int position_ok = -1;

    public void setPosition_ok(int position_ok) {
        this.position_ok = position_ok;
    }

    public int getPosition_ok() {
        return position_ok;
    }
    
    boolean isFromCustomerOrderHistory = false;
    
    public AD_MyCouponOrder(Context context, String flag,boolean isFromCustomerOrderHistory) {
        super(context);

        mContext = context;
        this.flag = flag;
        this.isFromCustomerOrderHistory = isFromCustomerOrderHistory;
        position_ok = -1;
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public BN_PromotionOrderQueryBranchBodyList getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	IV_MyCouponOrder iv_MyCouponOrder;
        // A null convertView builds a new row through IV_MyCouponOrder_.build; otherwise the
        // recycled row is cast and bound again, so bind alone decides what the row shows.
        if (convertView == null) {
        	iv_MyCouponOrder = IV_MyCouponOrder_.build(mContext);
        } else {
        	iv_MyCouponOrder = (IV_MyCouponOrder)convertView;
        }
        iv_MyCouponOrder.bind(this, getItem(position), position, flag, isFromCustomerOrderHistory);
        return iv_MyCouponOrder;
    }


}
