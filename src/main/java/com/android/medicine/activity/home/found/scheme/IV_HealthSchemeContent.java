/*
 * Row view for the catalog list. bind loads the item's image path into the icon using the
 * NORMAL_GOOD options and a rectangular shape, then sets the name text.
 */
package com.android.medicine.activity.home.found.scheme;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.healthScheme.BN_HealthSchemeCatalogBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 健康方案目录列表 ItemView
 */
@EViewGroup(R.layout.item_healthscheme_list)
public class IV_HealthSchemeContent extends LinearLayout {

    @ViewById(R.id.iv_icon)
    SketchImageView iv_icon;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_description) TextView  tv_description;

    Context context;

    /**
     * The views are injected by the AndroidAnnotations-generated subclass once it inflates the
     * layout, so bind needs an instance of that subclass.
     */
    public IV_HealthSchemeContent(Context context) {
        super(context);
        this.context = context;
    }
    public void bind(BN_HealthSchemeCatalogBodyData data){
        ImageLoader.getInstance().displayImage(data.getImgPath(), iv_icon, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        tv_name.setText(data.getName());

    }

}
