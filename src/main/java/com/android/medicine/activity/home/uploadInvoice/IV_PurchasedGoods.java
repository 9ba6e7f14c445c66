/*
 * List row for one product in an order's detail. It loads the product image with the caller's
 * DisplayOptions and shows name, spec, manufacturer and quantity. The spec and quantity lines are
 * formatted through string resources that take the value as their argument. Views are bound from
 * item_purchased_goods by annotation.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.uploadInvoice.BN_QueryOrderDetailBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_purchased_goods)
public class IV_PurchasedGoods extends LinearLayout {
    @ViewById(R.id.iv_product)
    SketchImageView iv_product;

    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;

    @ViewById(R.id.tv_product_spec)
    TextView tv_product_spec;

    @ViewById(R.id.tv_manufacturers)
    TextView tv_manufacturers;

    @ViewById(R.id.tv_quantity)
    TextView tv_quantity;

    private Context context;


    public IV_PurchasedGoods(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_QueryOrderDetailBodyData data, DisplayOptions options) {
        // The image is drawn as a rectangle through the shared ImageLoader instance.
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_product, options, SketchImageView.ImageShape.RECT);
        tv_product_name.setText(data.getName());
        tv_product_spec.setText(context.getString(R.string.spec, data.getSpec()));
        tv_manufacturers.setText(data.getFactory());
        // The quantity is a format argument. If its type does not match the resource's
        // placeholder, String formatting throws an IllegalFormatConversionException.
        tv_quantity.setText(context.getString(R.string.tv_quantity, data.getQuantity()));
    }
}
