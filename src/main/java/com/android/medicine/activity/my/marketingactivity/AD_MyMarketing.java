/*
 * List adapter that shows each marketing activity from the base class's list ts through an
 * IV_MyMarketing row view, reusing rows the list hands back.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;

public class AD_MyMarketing extends AD_MedicineBase<BN_MarketingActivitiesBodyData> {
    private Context context;

    public AD_MyMarketing(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_MarketingActivitiesBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MyMarketing MyMarketingItemView;
        // A recycled view is cast straight to IV_MyMarketing, so this adapter's list must only get
        // back rows it created; either way the row is rebound to the current item.
        if (convertView != null) {
            MyMarketingItemView = (IV_MyMarketing) convertView;
        } else {
            MyMarketingItemView = IV_MyMarketing_.build(context);
        }
        MyMarketingItemView.bind(getItem(position));
        return MyMarketingItemView;


    }
}
