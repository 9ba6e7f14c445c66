/*
 * List row for one exchange order. bind fills the image, title, score, a status label and the
 * exchange time from a BN_MallOrder, using display options passed in by the caller so that all
 * rows can share one instance.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.scoreMall.BN_MallOrder;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_exchange_list)
public class IV_ExchangeList extends LinearLayout {

    @ViewById
    SketchImageView iv_pro;
    @ViewById
    TextView tv_pro_name;
    @ViewById
    TextView tv_use_score;
    @ViewById
    TextView tv_status;
    @ViewById
    TextView tv_exchange_time;

    private Context mContext;

    public IV_ExchangeList(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_MallOrder bn_mallOrder, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(bn_mallOrder.getImgUrl(), iv_pro, options, SketchImageView.ImageShape.RECT);
        tv_pro_name.setText(bn_mallOrder.getTitle());
        // The score is concatenated into a String so setText does not treat the int as a resource
        // id.
        tv_use_score.setText(bn_mallOrder.getScore() + "");
        // Codes 1 to 4 map to fixed labels, and any other code clears the label, so a row bound
        // earlier keeps no old status text.
        switch (bn_mallOrder.getStatus()) {
            case 1:
                tv_status.setText("未充值");
                break;
            case 2:
                tv_status.setText("已充值");
                break;
            case 3:
                tv_status.setText("未发货");
                break;
            case 4:
                tv_status.setText("已发货");
                break;
            default:
                tv_status.setText("");
                break;

        }
        tv_exchange_time.setText("兑换时间:" + bn_mallOrder.getDrawDate());
    }
}
