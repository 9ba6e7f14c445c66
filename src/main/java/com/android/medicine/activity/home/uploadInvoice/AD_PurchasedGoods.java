/*
 * Adapter that shows BN_QueryOrderDetailBodyData items as IV_PurchasedGoods rows. It reuses a
 * recycled view when one is present and otherwise builds a row, then binds the item with
 * placeholder image options made once in the constructor.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.uploadInvoice.BN_QueryOrderDetailBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_PurchasedGoods extends AD_MedicineBase<BN_QueryOrderDetailBodyData> {

    private DisplayOptions options;
    private Context context;

    public AD_PurchasedGoods(Context context) {
        super(context);
        this.context = context;
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable
                .img_goods_default);
    }

    @Override
    public View getView(int position, View target, ViewGroup arg2) {
        IV_PurchasedGoods itemView;
        if (target != null) {
            itemView = (IV_PurchasedGoods) target;
        } else {
            itemView = IV_PurchasedGoods_.build(context);
        }
        itemView.bind(getItem(position), options);
        return itemView;
    }

    @Override
    public int getCount() {
        // Reports zero rows while no data has been set, so the list can be attached before any
        // data arrives.
        return ts == null ? 0 : ts.size();
    }

    @Override
    public BN_QueryOrderDetailBodyData getItem(int position) {
        return ts.get(position);
    }
}
