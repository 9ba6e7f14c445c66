/*
 * Binds one pharmacy product to a list row: price, stock, name, spec, image, a sold-out overlay,
 * an optional bonus-score badge, a select box for edit mode and a strip of activity tags.
 * AndroidAnnotations injects the @ViewById fields after inflating item_good_top, so they are null
 * in the constructor. Callers set the edit flag and then call bind with the product, the image
 * options and its list position. From then on the select box writes the user's choice straight
 * into the product bean.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.shoppingGoods.BN_PharmacyProduct;
import com.android.medicine.bean.shoppingGoods.BN_ProductActTag;
import com.android.medicine.utils.Utils_Pix;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_good_top)
public class IV_GoodCoupon extends LinearLayout {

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
     * Product from the latest bind. The field is replaced on every bind, so a reused row always
     * refers to the product it currently shows.
     */
    private BN_PharmacyProduct data;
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

    public IV_GoodCoupon(Context context, int userType) {
        super(context);
        this.context = context;
        this.userType = userType;
    }

    public void bind(BN_PharmacyProduct data, DisplayOptions options, final int item) {
        this.item = item;
        this.data = data;
        // The price goes through the dollarStr format string, with the product's price as its
        // argument.
        tv_price.setText(this.getResources().getString(R.string.dollarStr, data.getPrice()));
        tv_stock.setText("库存:"+data.getStock());
        tv_proName.setText(data.getName());
        tv_stardand.setText(data.getSpec() + "");
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img, options, SketchImageView.ImageShape.RECT);
        // Only a stock of exactly zero shows the sold-out overlay. Any other value hides it, which
        // also resets a reused row that showed the overlay before.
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
            // A score with no limit text (null or empty) gets one line on the normal background.
            // With a limit, the score text and the limit sit on two lines over the larger
            // bg_goods_preferential_big background.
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

        // The selected state is read from the bean, so recycled rows never carry over another
        // product's check mark.
        if (data.isSelected()) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }

        iv_select.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap flips the view and the bean in the same step, so what the user sees
                // always matches what the bean holds.
                if (data.isSelected()) {
                    iv_select.setSelected(false);
                    data.setSelected(false);
                } else {
                    iv_select.setSelected(true);
                    data.setSelected(true);
                }
            }
        });

        // Removes the tags from the previous bind, so a reused row does not accumulate tags.
        ll_tags.removeAllViews();
        for (BN_ProductActTag bn : data.getTags()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_tag);
            tv.setText(bn.getTag());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag's text view gets a fixed size from 35 and 15 passed through
            // Utils_Pix.dip2px, plus a right margin from 5, so the tags line up left to right with
            // a gap between them.
            params.width = Utils_Pix.dip2px(getContext(), 35);
            params.height = Utils_Pix.dip2px(getContext(), 15);
            params.setMargins(0, 0, Utils_Pix.dip2px(getContext(), 5), 0);
            tv.setLayoutParams(params);
            ll_tags.addView(v);
        }
        // An empty tag list hides the whole strip so it takes no space in the row.
        if (data.getTags().size() == 0) {
            ll_tags.setVisibility(View.GONE);
        } else {
            ll_tags.setVisibility(View.VISIBLE);
        }
    }
}
