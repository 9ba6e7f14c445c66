/*
 * List row for one promoted product: bind loads the product logo as a rounded image and fills
 * name, spec, factory and total sales. It hides the time row, the time text and the source text,
 * so only the product data shows. The views are injected from item_product_statistics by the
 * generated subclass IV_ProductStatistics_, which must inflate them before bind runs.
 */
package com.android.medicine.activity.home.statistics;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBodyProduct;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_product_statistics)
public class IV_ProductStatistics extends LinearLayout {
    @ViewById(R.id.iv_product)
    SketchImageView iv_product;
    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_product_spec)
    TextView tv_product_spec;
    @ViewById(R.id.tv_product_factory)
    TextView tv_product_factory;
    @ViewById(R.id.tv_product_discount)
    TextView tv_product_discount;
    @ViewById(R.id.ll_time)
    LinearLayout ll_time;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_product_source)
    TextView tv_product_source;
    @ViewById(R.id.tv_product_count)
    TextView tv_product_count;
    /**
     * Stored from the constructor; bind uses getContext instead.
     */
    private Context mContext;

    public IV_ProductStatistics(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_RptPromotionQueryProductsBodyProduct product) {
        // A new rounded options object with pharmacy_icon and a corner value of 6 is built on each
        // bind and not cached, unlike the good sale row.
        ImageLoader.getInstance().displayImage(product.getProductLogo(), iv_product,
                ImageLoaderUtil.getInstance(getContext()).createRoundedOptions(R.drawable.pharmacy_icon, 6),
                SketchImageView.ImageShape.ROUNDED_RECT);
        tv_product_name.setText(product.getProductName());
        tv_product_spec.setText(product.getSpec());
        tv_product_factory.setText(product.getFactory());
        // The time row, time text and source text are hidden on every bind, because this row
        // layout is shared with coupon rows that do fill them.
        ll_time.setVisibility(GONE);
        // total_sales is a format string, so consume is placed into it as an argument, not
        // appended at the end.
        tv_product_count.setText(getResources().getString(R.string.total_sales, product.getConsume()));
        tv_time.setVisibility(GONE);
        tv_product_source.setVisibility(GONE);
    }

}
