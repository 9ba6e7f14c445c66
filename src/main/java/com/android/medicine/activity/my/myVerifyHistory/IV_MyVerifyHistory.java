/*
 * One row of the verify-history list: bind fills the product image and four text lines from a
 * BN_QueryMallPros record.
 */
package com.android.medicine.activity.my.myVerifyHistory;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.myVerifyHistory.BN_QueryMallPros;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_verify_history)
public class IV_MyVerifyHistory extends LinearLayout {
    @ViewById
    SketchImageView iv_good_img;
    @ViewById
    TextView tv_pro_name, tv_verify_user, tv_verify_score, tv_time;
    /**
     * Built once for each row view in the constructor, with img_goods_default passed in, and
     * reused on every bind.
     */
    private DisplayOptions options;
    private Context context;

    public IV_MyVerifyHistory(Context context) {
        super(context);
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
        this.context = context;
    }

    public void bind(BN_QueryMallPros data) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_good_img, options,
                SketchImageView.ImageShape.RECT);
        tv_pro_name.setText(data.getTitle());
        // Each label comes from a string resource joined to the record's value. A null value would
        // show as the text null, which is how Java string concatenation treats null.
        tv_verify_user.setText(getResources().getString(R.string.exchenge_user) + data.getUserName());
        // The value comes before the unit here. For example, a score of 50 reads as 50 followed by
        // the score resource.
        tv_verify_score.setText(data.getScore() + getResources().getString(R.string.score));
        tv_time.setText(getResources().getString(R.string.draw_date) + data.getDrawDate());
    }
}
