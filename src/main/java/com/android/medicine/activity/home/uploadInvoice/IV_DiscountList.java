/*
 * List row showing one discount entry: product image, name, spec, manufacturer, tag, trade time,
 * source and an optional prompt. Views are bound by annotation from item_discount_list, so bind
 * needs them assigned first, as they are on an instance made by IV_DiscountList_.build.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceListBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_discount_list)
public class IV_DiscountList extends LinearLayout {
    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_product_spec)
    TextView tv_product_spec;
    @ViewById(R.id.tv_product_factory)
    TextView tv_manufacturers;
    @ViewById(R.id.tv_product_source)
    TextView tv_source;
    @ViewById(R.id.tv_product_discount)
    TextView tv_product_tag;
    @ViewById(R.id.iv_product)
    SketchImageView iv_product;
    @ViewById(R.id.tv_time)
    TextView tv_duration;
    @ViewById(R.id.tv_prompt)
    TextView tv_prompt;
    @ViewById(R.id.ll_prompt)
    LinearLayout ll_prompt;
    private Context context;

    public IV_DiscountList(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The image loads through the shared ImageLoader with the caller's DisplayOptions and is drawn
     * as a rectangle. For the source line, only value 1 picks the official label; any other value,
     * not just 2, gets the store label.
     */
    public void bind(BN_UploadInvoiceListBodyData uploadInvoice, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(uploadInvoice.getImgUrl(), iv_product, options, SketchImageView.ImageShape.RECT);
        tv_prompt.setText(uploadInvoice.getPromptContent());
        ll_prompt.setVisibility(uploadInvoice.isNeedShowPrompt() ? View.VISIBLE : View.GONE);
        tv_product_name.setText(uploadInvoice.getProName());
        // R.string.spec is used as a format string with the spec as its single argument.
        tv_product_spec.setText(context.getString(R.string.spec, uploadInvoice.getSpec()));
        tv_manufacturers.setText(uploadInvoice.getFactoryName());
        tv_product_tag.setText(uploadInvoice.getTag());
        tv_duration.setText(uploadInvoice.getTradeTime());
        //来源  1官方，2门店
        tv_source.setText(context.getString(R.string.tv_source,
                uploadInvoice.getSource() == 1 ? context.getString(R.string.tv_source_official) : context.getString(R.string.tv_source_store)));

    }
}
