/*
 * Adapter that shows each product found by keyword as a row with picture, name, spec and
 * manufacturer, reusing the inflated item_product_list layout whenever the list hands back an
 * earlier row.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_DrugQueryProductByKwIdBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

/**
 * 核销优惠券时搜索到的商品：图片、名称、规格、厂家。
 */
public class AD_SearchProduct extends AD_MedicineBase<BN_DrugQueryProductByKwIdBodyData> {
    private Context mContext;

    public AD_SearchProduct(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row already holds the inflated layout, so only a null view is inflated. The
        // four child views are still looked up again on every call.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_product_list, null);
        }
        BN_DrugQueryProductByKwIdBodyData data = (BN_DrugQueryProductByKwIdBodyData) getItem(position);
        ((TextView) view.findViewById(R.id.name_tv)).setText(data.getProName());
        ((TextView) view.findViewById(R.id.spec_tv)).setText(data.getSpec());
        ((TextView) view.findViewById(R.id.factory_tv)).setText(data.getFactory());
        // Loads the picture as a plain rectangle, passing img_goods_default to the non-rounded
        // options as the default image.
        ImageLoader.getInstance().displayImage(data.getImgUrl(), (SketchImageView) view.findViewById(R.id.product_iv),
                ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        return view;
    }
}
