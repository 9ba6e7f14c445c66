/*
 * Product row that binds one BN_ProductData into the image, name, spec and manufacturer views, and
 * shows a badge for promoted products.
 */
package com.android.medicine.activity.home.search;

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

import java.util.List;

/**
 * 商品列表的一行：图片、名称、规格、厂家，优惠商品带优惠图标。
 */
@EViewGroup(R.layout.item_product_list)
public class IV_ProductList extends LinearLayout {

    @ViewById(R.id.product_iv)
    SketchImageView imageView;

    @ViewById(R.id.name_tv)
    TextView nameTv;

    @ViewById(R.id.spec_tv)
    TextView specTv;

    @ViewById(R.id.factory_tv)
    TextView factoryTv;

    @ViewById(R.id.iv_preferential)
    ImageView iv_preferential;

    Context context;

    public IV_ProductList(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Takes the whole list plus a position, and the position must be inside the list.
     */
    public void bind(List<BN_ProductData> list, int position) {
        BN_ProductData info = list.get(position);
        // Only promotionType 1 shows the badge. Any other value hides it explicitly, so a reused
        // row never keeps a badge from its previous item.
        iv_preferential.setVisibility(info.getPromotionType() == 1 ? VISIBLE : GONE);
        // Loaded as a plain rectangle, with img_goods_default given through the non-rounded
        // options.
        ImageLoader.getInstance().displayImage(info.getImgUrl(), imageView,
                ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        nameTv.setText(info.getProName());
        specTv.setText(info.getSpec());
        factoryTv.setText(info.getFactory());
    }
}
