/*
 * List row for one sold good: the constructor prepares image display options once, and bind loads
 * the good's image into a rectangular SketchImageView and fills name, factory, spec and quantity.
 * The view fields are injected from item_good_sale_statistic by the generated subclass, so bind
 * may only run after it has inflated them.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.statistics.BN_GoodSaleStatistic;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 销售商品统计
 */
@EViewGroup(R.layout.item_good_sale_statistic)
public class IV_GoodSaleStatistic extends LinearLayout {
    @ViewById(R.id.iv_good_img)
    SketchImageView iv_good_img;
    @ViewById(R.id.tv_pro_name)
    TextView tv_pro_name;
    @ViewById(R.id.tv_factory)
    TextView tv_factory;
    @ViewById(R.id.tv_spec)
    TextView tv_spec;
    @ViewById(R.id.tv_quantity)
    TextView tv_quantity;
    @ViewById(R.id.v_dotted_line)
    LinearLayout v_dotted_line;

    private DisplayOptions options;
    private Context context;

    public IV_GoodSaleStatistic(Context context) {
        super(context);
        this.context = context;
        // The options are built once per row and reused on every bind, with img_goods_default
        // passed to them as the default image.
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    public void bind(BN_GoodSaleStatistic goodSaleStatistic){
        // The image is drawn with ImageShape.RECT, the rectangular shape, using the shared
        // options.
        ImageLoader.getInstance().displayImage(goodSaleStatistic.getImgUrl(), iv_good_img, options, SketchImageView.ImageShape.RECT);
        tv_pro_name.setText(goodSaleStatistic.getProName());
        tv_factory.setText(goodSaleStatistic.getFactory());
        tv_spec.setText(goodSaleStatistic.getSpec());
        // The quantity label and the value are joined with nothing between them, so a label "X"
        // and a quantity of 3 show as "X3".
        tv_quantity.setText(getResources().getString(R.string.quantity) + goodSaleStatistic.getQuantity());
        // The dotted-line background is set again on each bind.
        v_dotted_line.setBackgroundResource(R.drawable.shape_xuxian);//虚线
    }
}
