/*
 * Adapter that turns a list of BN_ExchangeGoodsBodyData into IV_ExchangeGoods rows. getView reuses
 * the recycled view when one is given, otherwise builds a new row. It then binds the item together
 * with the image options created once in the constructor.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.uploadInvoice.BN_ExchangeGoodsBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ExchangeGoods extends AD_MedicineBase<BN_ExchangeGoodsBodyData> {
    private DisplayOptions options;
    private Context context;

    public AD_ExchangeGoods(Context context) {
        super(context);
        this.context = context;
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable
                .img_goods_default);
    }

    @Override
    public View getView(int position, View target, ViewGroup arg2) {

        BN_ExchangeGoodsBodyData goodsItem = ts.get(position);
        LinearLayout linearLayout = null;
        // Any non-null recycled view is cast straight to IV_ExchangeGoods, so this adapter must
        // only be handed back rows it created itself. A view of another class would throw
        // ClassCastException.
        if (target != null) {
            linearLayout = (IV_ExchangeGoods) target;
        } else {
            linearLayout = IV_ExchangeGoods_.build(context);
        }
        ((IV_ExchangeGoods) linearLayout).bind(getItem(position), options);
        return linearLayout;

    }

    @Override
    public BN_ExchangeGoodsBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        return ts == null ? 0 : ts.size();
    }

}
