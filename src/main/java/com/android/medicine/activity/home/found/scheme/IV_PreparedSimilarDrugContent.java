/*
 * Renders one recommended product as a row that AndroidAnnotations inflates from
 * R.layout.item_preparedsimilardrug, with the view fields injected once the layout is built. The
 * caller passes a data object to bind, which loads the product image into the square icon and
 * fills the name, spec and factory texts.
 */
package com.android.medicine.activity.home.found.scheme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.healthScheme.BN_PreparedSimilarDrugListBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 配伍用药的其他推荐商品
 */
@EViewGroup(R.layout.item_preparedsimilardrug)
public class IV_PreparedSimilarDrugContent extends LinearLayout {

    private Context context;

    /**
     * These fields stay null until the generated IV_PreparedSimilarDrugContent_ subclass injects
     * them, so bind must run only on an instance obtained through that subclass.
     */
    @ViewById(R.id.iv_preferential)
    ImageView preferential;
    @ViewById(R.id.iv_icon)
    SketchImageView iv_icon;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_standard)
    TextView tv_standard;
    @ViewById(R.id.tv_factory)
    TextView tv_factory;


    public IV_PreparedSimilarDrugContent(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Every call overwrites all three texts and the image, so a reused row never shows an earlier
     * product's values.
     */
    public void bind(BN_PreparedSimilarDrugListBodyData data) {

        ImageLoader.getInstance().displayImage(
                data.getImgUrl(), iv_icon,
                OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

        tv_name.setText(data.getProName());
        tv_standard.setText(data.getSpec());
        tv_factory.setText(data.getFactory());

        // The discount marker is hidden on each bind whatever the data holds.
        preferential.setVisibility(View.GONE);

    }


}
