/*
 * Row view for a promotion product found by search: bind loads the image and fills the name, spec,
 * factory, label, date range and source from one BN_SearchPromotionBranchProductBodyList. It uses
 * layout_product, the same layout as IV_SalesProductList, but inserts the source into a format
 * string instead of choosing between two strings.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.statistics.BN_SearchPromotionBranchProductBodyList;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_product)
public class IV_SearchSalesProduct extends LinearLayout {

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
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_product_source)
    TextView tv_product_source;
    private Context mContext;

    public IV_SearchSalesProduct(Context context) {
        super(context);
        this.mContext = context;
    }

    public void bind(BN_SearchPromotionBranchProductBodyList data) {
        // Unrounded rectangular image, with img_goods_default given to the display options.
        ImageLoader
                .getInstance()
                .displayImage(
                        data.getImgUrl(),
                        iv_product,
                        ImageLoaderUtil.getInstance(getContext())
                                .createNoRoundedOptions(
                                        R.drawable.img_goods_default),
                        SketchImageView.ImageShape.RECT);
        tv_product_name.setText(data.getProName());
        tv_product_spec.setText(data.getSpec());
        tv_product_factory.setText(data.getFactory());
        tv_product_discount.setText(data.getLable());
        // Start and end dates joined by an em dash with no spaces.
        tv_time.setText(data.getStartDate() + "—" + data.getEndDate());
        // The source value is inserted as the argument of the tv_source format string, so it is
        // shown as it comes.
        tv_product_source.setText(getContext().getString(R.string.tv_source, data.getSource()));

    }
}
