/*
 * List adapter that shows BN_TrainList entries in the earning-training list, turning each entry
 * into an IV_MoneyMaking row and binding the entry at the asked position into it.
 */
package com.android.medicine.activity.home.moneyMaking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.train.BN_TrainList;

/**
 * 赚钱
 */
public class AD_MoneyMaking extends AD_MedicineBase<BN_TrainList> {

    private Context mContext;

    public AD_MoneyMaking(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MoneyMaking temp;

        // A new row is built and inflated only when the list offers no recycled view; otherwise
        // the recycled row is reused and simply rebound with the new item.
        if (convertView == null) {
            temp = IV_MoneyMaking_.build(mContext);
        } else {
            temp = (IV_MoneyMaking) convertView;
        }
        temp.bind(getItem(position));
        return temp;
    }

    @Override
    public BN_TrainList getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // A null backing list counts as zero rows.
        return ts == null ? 0 : ts.size();
    }
}
