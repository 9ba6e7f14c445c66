/*
 * Row view for a promotion product: bind loads the product image and fills the name, spec,
 * factory, label, date range and source text from one BN_SalesProductListData. The layout is
 * shared with IV_SearchSalesProduct, which fills the same views from a different bean.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.promotion.BN_SalesProductListData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_product)
public class IV_SalesProductList extends LinearLayout {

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

    private Context context;

    public IV_SalesProductList(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_SalesProductListData data) {
        // The image is shown as an unrounded rectangle, with img_goods_default passed to the
        // display options.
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
        tv_product_factory.setText(data.getFactoryName());
        tv_product_discount.setText(data.getLabel());
        // Shown as the begin date, an em dash, then the end date, with no spaces.
        tv_time.setText(data.getBeginDate() + "—" + data.getEndDate());
        // Only the exact string "1" selects marketing_activity_source_1; any other value, such as
        // "2" or "0", shows marketing_activity_source_2.
        tv_product_source.setText(data.getSource().equals("1") ? this.getContext().getString(R.string.marketing_activity_source_1) : this.getContext().getString(R.string.marketing_activity_source_2));
    }
}
