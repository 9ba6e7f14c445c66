/*
 * Draws one product tile from a BN_ProductData. bind sets a promotion badge, the product image and
 * the product name.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.search.BN_ProductData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_disease_product)
public class IV_DiseaseBrief_Product extends LinearLayout {

    @ViewById(R.id.product_iv)
    SketchImageView imageView;

    @ViewById(R.id.name_tv)
    TextView nameTv;

    @ViewById(R.id.iv_preferential)
    ImageView iv_preferential;// 优惠图标

    Context context;

    public IV_DiseaseBrief_Product(Context context) {
        super(context);
        this.context = context;
    }



    public void bind(BN_ProductData info) {
        // The badge shows only for promotion type 1. Any other value hides it with GONE, which
        // also frees its space.
        if (info.getPromotionType() == 1) {
            iv_preferential.setVisibility(VISIBLE);
        } else {
            iv_preferential.setVisibility(GONE);
        }

        // The image is loaded from the product's image address. The default goods image is used
        // as the placeholder.
        ImageLoader.getInstance().displayImage(info.getImgUrl(), imageView, ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default),SketchImageView.ImageShape.RECT);
        // The name is set on every bind, so a reused tile never keeps the previous product's name.
        nameTv.setText(info.getProName());

    }

}
