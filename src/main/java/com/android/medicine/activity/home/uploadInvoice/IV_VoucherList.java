/*
 * List row for a voucher entry. It loads the voucher image with the caller's DisplayOptions and
 * shows its value, source, condition tag, group name, trade time and an optional prompt. Views
 * come from item_voucher through annotation binding, so bind needs an instance whose fields are
 * assigned, such as one from IV_VoucherList_.build.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceListBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_voucher)
public class IV_VoucherList extends LinearLayout {
    @ViewById(R.id.iv_present)
    SketchImageView iv_present;
    @ViewById(R.id.tv_present_value)
    TextView tv_present_value;
    @ViewById(R.id.tv_present_source)
    TextView tv_present_source;
    @ViewById(R.id.tv_prompt)
    TextView tv_prompt;
    @ViewById(R.id.ll_prompt)
    LinearLayout ll_prompt;
    @ViewById(R.id.iv_gift_flag)
    ImageView iv_gift_flag;
    @ViewById(R.id.tv_present_condition)
    TextView tv_present_condition;
    @ViewById(R.id.iv_berserk)
    ImageView iv_berserk;
    @ViewById(R.id.tv_agency_name)
    TextView tv_agency_name;
    @ViewById(R.id.tv_duration)
    TextView tv_duration;
    private Context context;

    public IV_VoucherList(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_UploadInvoiceListBodyData uploadInvoice, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(uploadInvoice.getImgUrl(), iv_present, options, SketchImageView.ImageShape.RECT);
        tv_prompt.setText(uploadInvoice.getPromptContent());
        // The prompt container is shown only when the entry asks for it. Otherwise it is GONE and
        // takes no layout space.
        ll_prompt.setVisibility(uploadInvoice.isNeedShowPrompt() ? View.VISIBLE : View.GONE);
        // R.string.tv_present_value is formatted with the coupon value as its argument.
        tv_present_value.setText(context.getString(R.string.tv_present_value, uploadInvoice.getCouponValue()));
        // Source 1 picks the official label. Every other value falls to the store label, and the
        // chosen label is then inserted into the tv_source format.
        tv_present_source.setText(context.getString(R.string.tv_source,
                uploadInvoice.getSource() == 1 ? context.getString(R.string.tv_source_official) : context.getString(R.string.tv_source_store)));
        tv_present_condition.setText(uploadInvoice.getTag());
        tv_agency_name.setText(uploadInvoice.getGroupName());
        tv_duration.setText(uploadInvoice.getTradeTime());
    }

}
