/*
 * Row view for a recommended circle that shows the circle's image as a circle, its name and its
 * owner; setInfo fills all three at once.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_recommend_circle)
public class IV_RecommendCircle extends LinearLayout {

    private Context mContext;

    @ViewById(R.id.iv_circle)
    SketchImageView iv_circle;
    @ViewById(R.id.tv_cicle_name)
    TextView tv_cicle_name;
    @ViewById(R.id.tv_cicle_master)
    TextView tv_cicle_master;

    public IV_RecommendCircle(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Loads the image URL through the shared ImageLoader with the circular-avatar options and
     * circle shape, then sets the name and master texts.
     */
    public void setInfo(String url, String name, String master) {
        ImageLoader.getInstance()
                .displayImage(url, iv_circle, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
                        SketchImageView.ImageShape.CIRCLE);
        tv_cicle_name.setText(name);
        tv_cicle_master.setText(master);
    }
}
