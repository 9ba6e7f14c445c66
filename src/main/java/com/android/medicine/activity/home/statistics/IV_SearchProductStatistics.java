/*
 * Shows one product's sales statistics as a list row. bind copies the logo, name, spec, factory,
 * label and a formatted sales total from a BN_RptPromotionQueryProductsBodyProduct into the row's
 * views, and hides the time and source fields. The @ViewById fields stay null until
 * IV_SearchProductStatistics_ inflates item_product_statistics and assigns them, so bind must only
 * run on a view built that way.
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
public class IV_SearchProductStatistics extends LinearLayout {

    @ViewById(R.id.iv_product)
    SketchImageView iv_product;
    @ViewById(R.id.tv_product_source)
    TextView tv_product_source;
    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_product_spec)
    TextView tv_product_spec;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_product_count)
    TextView tv_product_count;
    @ViewById(R.id.tv_product_factory)
    TextView tv_product_factory;

    @ViewById(R.id.tv_product_discount)
    TextView tv_product_discount;

    private Context mContext;

    public IV_SearchProductStatistics(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_RptPromotionQueryProductsBodyProduct entity) {
        // Loads the product logo through the shared ImageLoader, with display options built from
        // pharmacy_icon and a corner value of 6, drawn as a rounded rectangle.
        ImageLoader.getInstance().displayImage(entity.getProductLogo(), iv_product,
                ImageLoaderUtil.getInstance(getContext()).createRoundedOptions(
                        R.drawable.pharmacy_icon, 6), SketchImageView.ImageShape.ROUNDED_RECT);
        tv_product_name.setText(entity.getProductName());
        tv_product_spec.setText(entity.getSpec());
        tv_product_factory.setText(entity.getFactory());
        tv_product_discount.setText(entity.getLabel());
        // total_sales is used as a format string with getConsume() substituted into it, so its
        // placeholder must fit getConsume()'s type or String.format throws.
        tv_product_count.setText(String.format(getResources().getString(R.string.total_sales), entity.getConsume()));
        // Set on every bind, so these two fields never show in this row, even when a row is
        // reused.
        tv_time.setVisibility(GONE);
        tv_product_source.setVisibility(GONE);
    }
}
