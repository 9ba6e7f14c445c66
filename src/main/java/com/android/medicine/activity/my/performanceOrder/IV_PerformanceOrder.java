/*
 * A list row that shows one order. After the layout's views are bound, bind fills in the order
 * code, date, price and reward score, or shows the ll_beyond panel when the score is 0. It then
 * shows thumbnails for up to four goods through the shared ImageLoader with a default goods
 * placeholder. Every visibility that bind may change is set explicitly on each call, so binding a
 * view again to another order replaces what the previous call showed.
 */
package com.android.medicine.activity.my.performanceOrder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.performanceOrder.BN_PerformanceOrderGoods;
import com.android.medicine.bean.my.performanceOrder.BN_PerformanceOrderItem;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Desc: 成绩单
 */

@EViewGroup(R.layout.item_performance_order)
public class IV_PerformanceOrder extends LinearLayout {

    /**
     * Kept for building image display options in bind.
     */
    private Context context;
    /**
     * Rebuilt on every bind call.
     */
    private DisplayOptions options;
    @ViewById(R.id.iv_picture1)
    SketchImageView iv_picture1;
    @ViewById(R.id.iv_picture2)
    SketchImageView iv_picture2;
    @ViewById(R.id.iv_picture3)
    SketchImageView iv_picture3;
    @ViewById(R.id.iv_picture4)
    SketchImageView iv_picture4;
    @ViewById(R.id.tv_order_code)
    TextView tv_order_code;
    @ViewById(R.id.tv_order_time)
    TextView tv_order_time;
    @ViewById(R.id.tv_order_date)
    TextView tv_order_date;
    @ViewById(R.id.tv_score)
    TextView tv_score;
    @ViewById(R.id.ll_beyond)
    LinearLayout ll_beyond;
    @ViewById(R.id.tv_order_price)
    TextView tv_order_price;

    public IV_PerformanceOrder(Context context) {
        super(context);
        this.context = context;

    }

    public void bind(BN_PerformanceOrderItem data) {

        // The code, date and price are each formatted into their string resources.
        tv_order_code.setText(String.format(getResources().getString(R.string.order_code2), data.getOrderCode()));
        tv_order_date.setText(String.format(getResources().getString(R.string.order_time2), data.getCreateStr()));
        tv_order_price.setText(String.format(getResources().getString(R.string.rmb), data.getFinalAmount()));


        // A score of exactly 0 hides the score text and shows ll_beyond; any other value,
        // including a negative one, is shown through add_integral.
        if (data.getRewardScore() == 0) {
            //积分为0时，隐藏兑换积分＋数值，显示：超过上限
            ll_beyond.setVisibility(View.VISIBLE);
            tv_score.setVisibility(View.GONE);
        } else {
            ll_beyond.setVisibility(View.GONE);
            tv_score.setVisibility(View.VISIBLE);
            tv_score.setText(String.format(getResources().getString(R.string.add_integral), data.getRewardScore()));
        }

        // Square (non-rounded) options with img_goods_default as the placeholder.
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);

        // The goods list must be non-null, because its size is read without a check.
        List<BN_PerformanceOrderGoods> goods = data.getMicroMallOrderDetailVOs();
        // All four are hidden first, so a view bound again with fewer goods does not keep images
        // from the previous bind.
        iv_picture1.setVisibility(GONE);
        iv_picture2.setVisibility(GONE);
        iv_picture3.setVisibility(GONE);
        iv_picture4.setVisibility(GONE);
        // With n goods, the first min(n, 4) images are shown. For example, 6 goods show goods 0 to
        // 3 and leave the other two out; 0 goods leaves every image hidden.
        switch (goods.size()) {
            // 当前一行展示不了的订单商品进行省略
            case 0:

                break;

            case 1:
                ImageLoader.getInstance().displayImage(goods.get(0).getImgUrl(), iv_picture1, options, SketchImageView.ImageShape.RECT);
                iv_picture1.setVisibility(View.VISIBLE);
                break;

            case 2:
                ImageLoader.getInstance().displayImage(goods.get(0).getImgUrl(), iv_picture1, options, SketchImageView.ImageShape.RECT);
                ImageLoader.getInstance().displayImage(goods.get(1).getImgUrl(), iv_picture2, options, SketchImageView.ImageShape.RECT);
                iv_picture1.setVisibility(View.VISIBLE);
                iv_picture2.setVisibility(View.VISIBLE);

                break;
            case 3:
                ImageLoader.getInstance().displayImage(goods.get(0).getImgUrl(), iv_picture1, options, SketchImageView.ImageShape.RECT);
                ImageLoader.getInstance().displayImage(goods.get(1).getImgUrl(), iv_picture2, options, SketchImageView.ImageShape.RECT);
                ImageLoader.getInstance().displayImage(goods.get(2).getImgUrl(), iv_picture3, options, SketchImageView.ImageShape.RECT);

                iv_picture1.setVisibility(View.VISIBLE);
                iv_picture2.setVisibility(View.VISIBLE);
                iv_picture3.setVisibility(View.VISIBLE);
                break;
            default:
                ImageLoader.getInstance().displayImage(goods.get(0).getImgUrl(), iv_picture1, options, SketchImageView.ImageShape.RECT);
                ImageLoader.getInstance().displayImage(goods.get(1).getImgUrl(), iv_picture2, options, SketchImageView.ImageShape.RECT);
                ImageLoader.getInstance().displayImage(goods.get(2).getImgUrl(), iv_picture3, options, SketchImageView.ImageShape.RECT);
                ImageLoader.getInstance().displayImage(goods.get(3).getImgUrl(), iv_picture4, options, SketchImageView.ImageShape.RECT);

                iv_picture1.setVisibility(View.VISIBLE);
                iv_picture2.setVisibility(View.VISIBLE);
                iv_picture3.setVisibility(View.VISIBLE);
                iv_picture4.setVisibility(View.VISIBLE);
                break;
        }
    }
}
