/*
 * List adapter for the share-to-earn page. It reuses the IV_PromotionPage the list hands back as
 * convertView, or builds a new one, then binds the item at that position from the inherited ts
 * list.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.promotion.BN_PromtionPage;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

/**
 * 分享赚
 */
public class AD_PromotionPage extends AD_MedicineBase<BN_PromtionPage> {

    private Context context;
    private DisplayOptions options;

    public AD_PromotionPage(Context context) {
        super(context);
        this.context = context;
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PromotionPage localView;

        if (convertView != null) {
            // The cast requires every recycled row to have come from this adapter.
            localView = (IV_PromotionPage) convertView;
        } else {
            localView = IV_PromotionPage_.build(context);
        }
        // Reused rows are bound again, so bind must overwrite everything shown for a previous
        // item.
        localView.bind(ts.get(position));

        return localView;
    }
}
