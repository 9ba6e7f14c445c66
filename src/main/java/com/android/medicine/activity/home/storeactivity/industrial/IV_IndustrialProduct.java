/*
 * Row view that shows one banner image. bind asks the shared ImageLoader to load the banner's
 * image URL into the SketchImageView. It uses rounded display options that ImageLoaderUtil builds
 * from the img_industrial_default drawable and the value 3, and draws the image as a rounded
 * rectangle.
 */
package com.android.medicine.activity.home.storeactivity.industrial;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.banner.BN_Banner;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_industrial_product)
public class IV_IndustrialProduct extends LinearLayout{

    private Context mContext;

    public IV_IndustrialProduct(Context context) {
        super(context);
        this.mContext = context;
    }

    @ViewById(R.id.iv_industrial_product)
    SketchImageView iv_industrial_product;

    public void bind(BN_Banner bn_banner){
        ImageLoader.getInstance().displayImage(bn_banner.getImgUrl(), iv_industrial_product,
                ImageLoaderUtil.getInstance(mContext).createRoundedOptions(R.drawable
                        .img_industrial_default, 3), SketchImageView.ImageShape.ROUNDED_RECT);
    }
}
