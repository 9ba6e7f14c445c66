/*
 * Shows one drug of a discount package: its image, name, spec and count. The image loads through
 * ImageLoader with display options the caller supplies. The AndroidAnnotations-generated subclass
 * injects the @ViewById fields after inflation, so bind must run only after that.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackageDrug;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_dis_package_drug)
public class IV_DiscountPackageDrug extends LinearLayout {

    @ViewById
    SketchImageView iv_img;
    @ViewById
    TextView tv_proName;
    @ViewById
    TextView tv_stardand;
    @ViewById
    TextView tv_count;

    private Context context;

    public IV_DiscountPackageDrug(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_DiscountPackageDrug data, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img,options, SketchImageView.ImageShape.RECT);
        tv_proName.setText(data.getName());
        tv_stardand.setText(data.getSpec()+"");
        // The count gets a leading asterisk, so 2 becomes "*2".
        tv_count.setText("*" + data.getCount());
    }
}
