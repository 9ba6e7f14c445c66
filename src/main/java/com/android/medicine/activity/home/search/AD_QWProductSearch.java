/*
 * An adapter for store products that can be sent to a customer. Each row shows the product name,
 * spec, maker and a rectangular image.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.activity.AD_MedicineBase;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

/**
 * 可发送给顾客的本店药品：图片、名称、规格、厂家。
 */
public class AD_QWProductSearch extends AD_MedicineBase<BN_QWProductVo> {
    private Context mContext;

    public AD_QWProductSearch(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated only when there is none to recycle. Its fields are found and set
            // again on every call.
            view = View.inflate(mContext, R.layout.item_product_list, null);
        }
        BN_QWProductVo data = (BN_QWProductVo) getItem(position);
        ((TextView) view.findViewById(R.id.name_tv)).setText(data.getProName());
        ((TextView) view.findViewById(R.id.spec_tv)).setText(data.getSpec());
        ((TextView) view.findViewById(R.id.factory_tv)).setText(data.getProFactory());
        // The image loads into the row's SketchImageView with img_goods_default as the placeholder
        // and a rectangular, unrounded shape.
        ImageLoader.getInstance().displayImage(data.getImgUrl(), (SketchImageView) view.findViewById(R.id.product_iv),
                ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        return view;
    }
}
