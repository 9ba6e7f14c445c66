/*
 * Binds one shopping goods item to a row laid out from item_good_top: price, stock, name, spec,
 * image, a sold-out overlay, an optional bonus-score badge, a select box for edit mode, a
 * recommended icon beside the name and a strip of activity tags. AndroidAnnotations injects the
 * @ViewById fields after inflation, so they are null in the constructor. Callers set the edit flag
 * and then call bind with the item, the image options and its list position. From then on the
 * select box writes the user's choice into the item bean.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.shoppingGoods.BN_ProductActTag;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.utils.Utils_Pix;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_good_top)
public class IV_GoodTop extends LinearLayout {
    @ViewById(R.id.iv_img)
    SketchImageView iv_img;
    @ViewById(R.id.tv_price)
    TextView tv_price;
    @ViewById(R.id.tv_stock)
    TextView tv_stock;
    @ViewById(R.id.tv_proName)
    TextView tv_proName;
    @ViewById(R.id.tv_stardand)
    TextView tv_stardand;
    @ViewById
    ImageView iv_select;
    @ViewById(R.id.tv_present_score)
    TextView tv_present_score;
    // 列表 售完 标签
    @ViewById(R.id.iv_img_out_sell)
    ImageView iv_img_out_sell;
    @ViewById
    LinearLayout ll_tags;

    /**
     * Item from the latest bind. It is replaced on each bind, so a reused row refers to the item
     * it currently displays.
     */
    private BN_ShoppingGoodItem data;
    private boolean isEditStatus = false;
    private int item;

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    private Context context;
    private int userType;

    public IV_GoodTop(Context context, int userType) {
        super(context);
        this.context = context;
        this.userType = userType;
    }

    public void bind(BN_ShoppingGoodItem data, DisplayOptions options, final int item) {
        this.item = item;
        this.data = data;
        // The price goes through the dollarStr format string, with the item's price as its
        // argument.
        tv_price.setText(this.getResources().getString(R.string.dollarStr, data.getPrice()));
        tv_stock.setText("库存:"+data.getStock());
        tv_proName.setText(data.getName());
        tv_stardand.setText(data.getSpec() + "");
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img, options, SketchImageView.ImageShape.RECT);
        // Only a stock of exactly zero shows the sold-out overlay. Every other value hides it,
        // which also resets the overlay on reused rows.
        if (data.getStock() == 0) {
            iv_img_out_sell.setVisibility(View.VISIBLE);
        } else {
            iv_img_out_sell.setVisibility(View.GONE);
        }
        // 赠送汉医生积分显示
        if (data.getEmpScore()==0){
            tv_present_score.setVisibility(View.GONE);
        }else {
            tv_present_score.setVisibility(View.VISIBLE);
            // With no limit text (null or empty), the badge shows the score on one line over
            // bg_goods_preferential. Otherwise the limit is appended on a second line and the
            // taller bg_goods_preferential_big background is used.
            if (TextUtils.isEmpty(data.getEmpScoreLimit())){
                tv_present_score.setText(this.getResources().getString(R.string.sale_add_score, data.getEmpScore()));
                tv_present_score.setBackgroundResource(R.drawable.bg_goods_preferential);
            }else {
                tv_present_score.setText(this.getResources().getString(R.string.sale_add_score, data.getEmpScore()) + "\n" + data.getEmpScoreLimit());
                tv_present_score.setBackgroundResource(R.drawable.bg_goods_preferential_big);
            }
        }

        // 如果是编辑状态,显示可编辑框
        if (isEditStatus) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }

        // The check state comes from the bean rather than the view, so recycled rows show the
        // state of their own item.
        if (data.isSelected()) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }

        iv_select.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flips the view and the bean together, keeping the displayed state and the stored
                // choice the same.
                if (data.isSelected()) {
                    iv_select.setSelected(false);
                    data.setSelected(false);
                } else {
                    iv_select.setSelected(true);
                    data.setSelected(true);
                }
            }
        });

        // 推荐的商品 加上图标
        if ("Y".equals(data.getIsRecommend())) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_discount);
            // Only the exact value "Y" marks a recommended item, and null or any other value takes
            // the else branch. setCompoundDrawables draws with the drawable's own bounds, so they
            // are set to its minimum size first; without them the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_proName.setCompoundDrawables(drawable, null, null, null);
            // The padding of 5 is in pixels and separates the icon from the name text.
            tv_proName.setCompoundDrawablePadding(5);
        } else {
            // Clearing the icon matters for reused rows that last showed a recommended item.
            tv_proName.setCompoundDrawables(null, null, null, null);
        }

        // Drops the tags of the previous bind before adding this item's tags.
        ll_tags.removeAllViews();
        for (BN_ProductActTag bn : data.getTags()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_tag);
            tv.setText(bn.getTag());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag's text view is sized from 35 and 15 through Utils_Pix.dip2px, with a right
            // margin from 5, giving same-size tags spaced in one row.
            params.width = Utils_Pix.dip2px(getContext(), 35);
            params.height = Utils_Pix.dip2px(getContext(), 15);
            params.setMargins(0, 0, Utils_Pix.dip2px(getContext(), 5), 0);
            tv.setLayoutParams(params);
            ll_tags.addView(v);
        }
        // With no tags the strip is hidden entirely instead of leaving an empty gap.
        if (data.getTags().size() == 0) {
            ll_tags.setVisibility(View.GONE);
        } else {
            ll_tags.setVisibility(View.VISIBLE);
        }

    }
}
