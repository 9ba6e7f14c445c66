/*
 * List row for a coupon entry whose views are bound from item_coupon_list2 by annotation. bind
 * only fills the prompt text and toggles the prompt container: it shows the container when the
 * entry asks for a prompt and otherwise sets it to GONE, so it takes no space.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceListBodyData;
import com.android.medicine.widget.CouponView;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_coupon_list2)
public class IV_CouponList extends LinearLayout {
    @ViewById(R.id.rl_coupon_view)
    CouponView couponView;
    @ViewById(R.id.tv_prompt)
    TextView tv_prompt;
    @ViewById(R.id.ll_prompt)
    LinearLayout ll_prompt;
    Context mContext;

    public IV_CouponList(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_UploadInvoiceListBodyData uploadInvoice) {
        tv_prompt.setText(uploadInvoice.getPromptContent());
        ll_prompt.setVisibility(uploadInvoice.isNeedShowPrompt() ? View.VISIBLE : View.GONE);
    }

}
