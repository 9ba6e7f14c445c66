/*
 * Draws one product row from a BN_ShoppingGoodItem: name, price, spec, stock, image and tag chips.
 * The code in bind sets or clears each optional part on every call, so a reused row does not keep
 * the icon, overlay, edit mark or tags of an earlier item. The display flag together with the
 * item's selected state controls the edit icon.
 */
package com.android.medicine.activity.home.membermarketing.automarketing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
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

@EViewGroup(R.layout.item_act_list)
public class IV_ActList extends LinearLayout {
    @ViewById
    ImageView iv_img_out_sell;
    @ViewById
    LinearLayout ll_tags;
    @ViewById
    TextView tv_proName;
    @ViewById
    SketchImageView iv_img;
    @ViewById
    TextView tv_price;
    @ViewById
    TextView tv_stock;
    @ViewById
    TextView tv_stardand;//规格
    @ViewById
    ImageView iv_edit;
    @ViewById
    TextView tv_present_score;

    public IV_ActList(Context context) {
        super(context);
    }

    /**
     * Each call fully rebinds the row. The options argument is passed straight to the image
     * loader.
     */
    public void bind(BN_ShoppingGoodItem data, DisplayOptions options, boolean display) {
        tv_proName.setText(data.getName());
        // The price goes through the dollarStr format resource, not string concatenation.
        tv_price.setText(getResources().getString(R.string.dollarStr, data.getPrice()));
        //规格
        tv_stardand.setText("" + data.getSpec());
        // Concatenation means a null spec is shown as the text "null" rather than failing.
        tv_stock.setText("库存" + data.getStock());

        // Only the exact string "Y" counts as recommended.
        if ("Y".equals(data.getIsRecommend())) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_discount);
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // minimum size first; otherwise the icon would not appear at a usable size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            tv_proName.setCompoundDrawables(drawable, null, null, null); //设置左图标
            tv_proName.setCompoundDrawablePadding(5);  //设置间距
        } else {
            // The left icon is cleared explicitly so a reused row does not keep the discount icon
            // from a previous item.
            tv_proName.setCompoundDrawables(null, null, null, null); //清除左图标
        }

        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img, options, SketchImageView.ImageShape.RECT);

        // The sold-out overlay shows only when stock is exactly 0.
        if (data.getStock() == 0) {
            iv_img_out_sell.setVisibility(View.VISIBLE);
        } else {
            iv_img_out_sell.setVisibility(View.GONE);
        }

        // This score field is always hidden in this row.
        tv_present_score.setVisibility(View.GONE);

        // The edit icon needs both the item's selected flag and the caller's display flag. For
        // example, a selected item with display false stays hidden.
        if (data.isSelected() && display) {
            iv_edit.setVisibility(View.VISIBLE);
        } else {
            iv_edit.setVisibility(View.GONE);
        }

        // Old chips are removed first; otherwise a reused row would add its tags on top of the
        // previous item's.
        ll_tags.removeAllViews();

        for (BN_ProductActTag bn : data.getTags()) {
            // Inflated with no parent, so the layout params below are set by hand. Each chip is
            // fixed at 35×15 dp with a 5 dp right margin.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_tag);
            tv.setText(bn.getTag());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, Utils_Pix.dip2px(getContext(), 5f), 0);
            params.width = Utils_Pix.dip2px(getContext(), 35f);
            params.height = Utils_Pix.dip2px(getContext(), 15f);
            tv.setLayoutParams(params);
            ll_tags.addView(v);
        }

        // The tag strip is hidden when the item has no tags, so an empty strip takes no space.
        if (data.getTags().size() == 0) {
            ll_tags.setVisibility(View.GONE);
        } else {
            ll_tags.setVisibility(View.VISIBLE);
        }
    }
}
