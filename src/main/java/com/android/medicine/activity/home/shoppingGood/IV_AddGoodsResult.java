/*
 * List row view that shows one BN_AddGoodResult: the product image, name, spec, factory and a
 * selection checkbox image. The annotated fields are filled only after inflation, so bind may be
 * called once the view is inflated. It can be called again on reuse, since every field is reset on
 * each call.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.shoppingGoods.BN_AddGoodResult;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_add_goods)
public class IV_AddGoodsResult extends LinearLayout {

    /**
     * Built once per row in the constructor with img_goods_default as its default image and no
     * corner rounding, then reused by every bind.
     */
    private DisplayOptions options;

    private Context context;

    @ViewById
    ImageView iv_select;

    @ViewById
    SketchImageView iv_good_img;

    @ViewById
    TextView tv_pro_name;

    @ViewById
    TextView tv_spec;

    @ViewById
    TextView tv_factory;

    public IV_AddGoodsResult(Context context) {
        super(context);
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
        this.context = context;
    }


    public void bind(BN_AddGoodResult item) {
        ImageLoader.getInstance().displayImage(item.getImg(), iv_good_img, options, SketchImageView.ImageShape.RECT);
        tv_pro_name.setText(item.getProName());
        tv_spec.setText(item.getSpec());
        tv_factory.setText(item.getFactory());
        // Both branches set the icon, so a reused row never keeps the previous item's selection
        // state.
        if (item.isSelected()) {
            iv_select.setImageResource(R.drawable.cb_img_selected);
        } else {
            iv_select.setImageResource(R.drawable.cb_img_default);
        }
    }

}
