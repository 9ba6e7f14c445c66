/*
 * Shows one supplier row with a logo, a name and a nested list of its templates drawn by
 * AD_DrugPurchaseTemplte. A tap on the header area opens FG_DrugFactoryHome with the supplier's
 * distId. Instances come from the generated IV_DrugPurchaseFactory_ class, which fills the
 * @ViewById fields, and bind must only be called after that.
 */
package com.android.medicine.activity.drugPurchase.drugPurchaseHome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugFactoryHome;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseFactory;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_drug_purchsae_templte)
public class IV_DrugPurchaseFactory extends LinearLayout {
    private Context context;
    @ViewById
    TextView tv_gys_name;
    @ViewById
    SketchImageView iv_gys_logo;
    @ViewById
    LinearLayout ly_factory;
    @ViewById
    MyListView lv_templte;

    public IV_DrugPurchaseFactory(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_DrugPurchaseFactory data) {
        // New display options with the default goods placeholder are made on every bind, and the
        // logo is drawn as a plain rectangle.
        ImageLoader.getInstance().displayImage(
                data.getDistUrl(),
                iv_gys_logo,
                ImageLoaderUtil.getInstance(context).createNoRoundedOptions(
                        R.drawable.img_goods_default),
                SketchImageView.ImageShape.RECT);
        tv_gys_name.setText(data.getDistName());
        // Each bind builds a new nested adapter from the supplier's template list, so a recycled
        // row shows only the newly bound supplier's templates.
        final AD_DrugPurchaseTemplte ad_drugPurchaseTemplte = new AD_DrugPurchaseTemplte(context, data.getTemplates());
        lv_templte.setAdapter(ad_drugPurchaseTemplte);
        ad_drugPurchaseTemplte.notifyDataSetChanged();

        // The listener is replaced on every bind, so a tap uses the supplier bound most recently,
        // not the one bound first.
        ly_factory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("distId", data.getDistId());
                Intent intent = AC_NoActionBar
                        .createAnotationIntent(context,
                                FG_DrugFactoryHome.class.getName(), "", bundle);
                // Starts the screen from the context passed to the constructor, the same one used
                // for the nested adapter and image options.
                context.startActivity(intent);
            }
        });
    }
}
