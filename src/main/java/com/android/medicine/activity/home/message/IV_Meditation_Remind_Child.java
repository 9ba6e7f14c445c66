/*
 * Nested product row inside the reminder list that shows the product image, name, spec and the
 * earliest and latest remind dates from one BN_MeditionPro.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.message.BN_MeditionPro;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_medition_remind_child)
public class IV_Meditation_Remind_Child extends LinearLayout {
    private Context context;

    @ViewById(R.id.iv_pro)
    SketchImageView iv_pro;

    @ViewById(R.id.tv_pro_name)
    TextView tv_pro_name;

    @ViewById(R.id.tv_pro_spec)
    TextView tv_pro_spec;

    @ViewById(R.id.tv_time_ts1)
    TextView tv_time_ts1;

    @ViewById(R.id.tv_time_ts2)
    TextView tv_time_ts2;


    public IV_Meditation_Remind_Child(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_MeditionPro data) {
        // Loads the product image into a rounded rectangle through the shared ImageLoader;
        // R.drawable.img_goods_default comes with the rounded options as the default image.
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_pro, ImageLoaderUtil.getInstance(getContext()).createRoundedOptions(R.drawable.img_goods_default, 3), SketchImageView.ImageShape.ROUNDED_RECT);
        tv_pro_name.setText(data.getProName());
        tv_pro_spec.setText(data.getProSpec());
        // The two time fields show the minimum and maximum remind dates in that order.
        tv_time_ts1.setText(data.getMinRemindDate());
        tv_time_ts2.setText(data.getMaxRemindDate());
    }
}
