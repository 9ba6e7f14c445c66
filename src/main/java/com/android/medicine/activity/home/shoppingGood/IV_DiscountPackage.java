/*
 * Renders one discount package row: its description, its price with a currency prefix, and one
 * inflated child row per drug in the package, each of which opens the product detail screen when
 * tapped. AndroidAnnotations builds this view, so the generated subclass fills the @ViewById
 * fields after inflation, and they are still null inside the constructor. Callers set the edit
 * flag first and then call bind. bind reads that flag once and ties the select toggle to the
 * package bean's selected state.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackage;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackageDrug;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_dis_package)
public class IV_DiscountPackage extends LinearLayout {

    @ViewById
    TextView tv_price;
    @ViewById
    ImageView iv_select;
    @ViewById(R.id.child_views_ll)
    LinearLayout childViewsLl;
    @ViewById
    TextView tv_info;
    /**
     * Read only inside bind, so changing it has no visible effect until bind runs again.
     */
    private boolean isEditStatus = false;

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    private Context context;

    public IV_DiscountPackage(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_DiscountPackage data) {
        tv_info.setText(data.getDesc());
        tv_price.setText(getResources().getString(R.string.RMB) + data.getPrice());
        // Clears the drug rows from an earlier bind, so a reused view does not stack old rows
        // under the new ones.
        childViewsLl.removeAllViews();
        for (final BN_DiscountPackageDrug packageDrug : data.getDruglist()) {
            // The row is inflated with no parent, so the layout's root layout params are dropped
            // and the row takes the container's defaults when it is added.
            View view = LayoutInflater.from(context).inflate(R.layout.item_dis_package_drug, null);
            SketchImageView ivImg = (SketchImageView) view.findViewById(R.id.iv_img);
            TextView tvProName = (TextView) view.findViewById(R.id.tv_proName);
            TextView tvStardand = (TextView) view.findViewById(R.id.tv_stardand);
            TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
            // The image loads with non-rounded options built around img_goods_default, drawn as a
            // rectangle.
            ImageLoader.getInstance().displayImage(packageDrug.getImgUrl(), ivImg, ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
            tvProName.setText(packageDrug.getName());
            // Adding an empty string makes the argument a String, whatever type getSpec returns.
            tvStardand.setText(packageDrug.getSpec() + "");
            // The count gets a leading asterisk, so a count of 3 shows as "*3".
            tvCount.setText("*" + packageDrug.getCount());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product detail fragment in a host screen titled from
                    // fg_product_detail and passes this drug's branch product id. packageDrug is
                    // final per loop pass, so each row's listener keeps its own drug.
                    Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(context, FG_ShoppingGoodDetail.class.getName(), getResources().getString(R.string.fg_product_detail),
                            FG_ShoppingGoodDetail.createBundle(packageDrug.getBranchProId()));
                    context.startActivity(uploadInvoiceIntent);
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so nothing is handled
                    // here.
                    return false;
                }
            });
            childViewsLl.addView(view);
        }
        if (isEditStatus){
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        // The select state comes from the bean, not the view, so a reused view shows the right
        // state for the package it now holds.
        if (data.isSelected()) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }
        iv_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the view and the bean together, which keeps them in step. The
                // bean is what carries the choice to whoever reads it later.
                if (data.isSelected()) {
                    iv_select.setSelected(false);
                    data.setSelected(false);
                } else {
                    iv_select.setSelected(true);
                    data.setSelected(true);
                }
            }
        });
    }
}
