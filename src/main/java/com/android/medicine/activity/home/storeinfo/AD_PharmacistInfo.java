/*
 * Shows pharmacist records as recycled IV_PharmacistInfo row views, taking the data from the base
 * adapter's list ts. Every row loads its picture with one circular display option that is built
 * once in the constructor.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.storeinfo.BN_PharmacistInfo;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_PharmacistInfo extends AD_MedicineBase<BN_PharmacistInfo> {
    private Context context;
    /**
     * Created once with img_goods_default as its image and shared by every row, so no options
     * object is built on each bind.
     */
    private DisplayOptions options;

    public AD_PharmacistInfo(Context context) {
        super(context);
        this.context = context;
        options = ImageLoaderUtil.getInstance(context)
                .createCircleOptions(R.drawable.img_goods_default);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        IV_PharmacistInfo itemView;
        // A reused convertView is cast straight to IV_PharmacistInfo, so the list view must only
        // give back rows that this adapter built.
        if (convertView != null) {
            itemView = (IV_PharmacistInfo) convertView;
        } else {
            itemView = IV_PharmacistInfo_.build(context);
        }
        itemView.bind(ts.get(position), options);
        return itemView;
    }

}
