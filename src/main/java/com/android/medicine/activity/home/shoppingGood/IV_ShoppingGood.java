/*
 * Binds one shopping goods item to a list row and, for shopkeeper users, offers an edit button.
 * That button opens a popup whose stock, class and top-placement actions go to the adapter's
 * listener. bind fills price, stock, name, spec, image, sold-out overlay, recommended icon and
 * tags, and it always hides the bonus-score badge. In edit mode a select box replaces the edit
 * button and writes the choice into the item bean. The AndroidAnnotations-generated subclass wires
 * the @ViewById fields and the iv_edit click handler after inflation, so the edit flag is set
 * before bind, and bind runs before any click.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.shoppingGoods.BN_ProductActTag;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.widget.ShoppingGoodPopWindow;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_shopping_good)
public class IV_ShoppingGood extends LinearLayout {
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
    @ViewById(R.id.iv_edit)
    ImageView iv_edit;

    private BN_ShoppingGoodItem data;
    /**
     * Receives the popup's actions, so it must be non-null by the time the edit button can be
     * tapped.
     */
    private AD_ShoppingGood.OnClickEditListener listener;
    private boolean isEditStatus = false;
    /**
     * List position from the latest bind, sent back with each popup action so the listener knows
     * which row was acted on.
     */
    private int item;

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    private Context context;
    /**
     * Compared with FinalData.S_USER_TYPE_SHOPKEEPER to decide whether the edit button appears
     * outside edit mode.
     */
    private int userType;

    public IV_ShoppingGood(Context context, AD_ShoppingGood.OnClickEditListener listener, int userType) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.userType = userType;
    }

    public void bind(BN_ShoppingGoodItem data, DisplayOptions options, final int item) {
        this.item = item;
        this.data = data;
        tv_price.setText(this.getResources().getString(R.string.dollarStr, data.getPrice()));
        tv_stock.setText("库存:"+data.getStock());
        tv_proName.setText(data.getName());
        tv_price.setText(this.getResources().getString(R.string.dollarStr, data.getPrice()));
        tv_stardand.setText(data.getSpec() + "");
        tv_stock.setText("库存:"+data.getStock());

        // 推荐的商品 加上图标
        if ("Y".equals(data.getIsRecommend())) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_discount);
            // Only the exact value "Y" marks a recommended item. setCompoundDrawables uses the
            // drawable's own bounds, so they are set to its minimum size or the icon would not be
            // drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_proName.setCompoundDrawables(drawable, null, null, null);
            tv_proName.setCompoundDrawablePadding(5);
        } else {
            // Clears any icon left over from a recommended item that this reused row showed
            // before.
            tv_proName.setCompoundDrawables(null, null, null, null);
        }

        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img, options, SketchImageView.ImageShape.RECT);
        // Only a stock of exactly zero shows the sold-out overlay, and any other value hides it.
        if (data.getStock() == 0) {
            iv_img_out_sell.setVisibility(View.VISIBLE);
        } else {
            iv_img_out_sell.setVisibility(View.GONE);
        }
        // 赠送汉医生积分不显示
        tv_present_score.setVisibility(View.GONE);

        // 如果是编辑状态,显示可编辑框,未编辑显示编辑按钮
        if (isEditStatus) {
            // Edit mode shows the select box and hides the edit button, so the two controls are
            // never shown together.
            iv_select.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.GONE);
        } else {
            iv_select.setVisibility(View.GONE);
            iv_edit.setVisibility(View.VISIBLE);
            // Outside edit mode, only shopkeepers keep the edit button. For any other user type,
            // both the select box and the edit button end up hidden.
            if (userType != FinalData.S_USER_TYPE_SHOPKEEPER) {
                iv_edit.setVisibility(View.GONE);
            } else {
                iv_edit.setVisibility(View.VISIBLE);
            }
        }

        // The check state is read from the bean, so a recycled row shows the state of the item it
        // now holds.
        if (data.isSelected()) {
            iv_select.setSelected(true);
        } else {
            iv_select.setSelected(false);
        }

        iv_select.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flips the view and the bean together, so the check mark and the stored choice
                // stay equal.
                if (data.isSelected()) {
                    iv_select.setSelected(false);
                    data.setSelected(false);
                } else {
                    iv_select.setSelected(true);
                    data.setSelected(true);
                }
            }
        });


        // Removes tags from the previous bind so they do not pile up on a reused row.
        ll_tags.removeAllViews();
        for (BN_ProductActTag bn : data.getTags()) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_tag);
            tv.setText(bn.getTag());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each tag's text view gets a fixed size from 35 and 15 through Utils_Pix.dip2px, plus
            // a right margin from 5, so tags sit evenly spaced in one line.
            params.width = Utils_Pix.dip2px(getContext(), 35);
            params.height = Utils_Pix.dip2px(getContext(), 15);
            params.setMargins(0, 0, Utils_Pix.dip2px(getContext(), 5), 0);
            tv.setLayoutParams(params);
            ll_tags.addView(v);
        }
        // An empty tag list hides the strip so the row shows no blank space for it.
        if (data.getTags().size() == 0) {
            ll_tags.setVisibility(View.GONE);
        } else {
            ll_tags.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.iv_edit)
    public void onClick(View v) {
        if (v.getId() == R.id.iv_edit) {
            // The popup needs an Activity, so the context passed to the constructor must be one,
            // or this cast throws ClassCastException.
            ShoppingGoodPopWindow popupWindow = new ShoppingGoodPopWindow((Activity) context);
            // The popup's top action is titled cancel_top for an item marked "Y" and good_top for
            // any other value, matching whether the item is already recommended.
            if ("Y".equals(data.getIsRecommend())) {
                popupWindow.setTopTitle(getResources().getString(R.string.cancel_top));
            } else {
                popupWindow.setTopTitle(getResources().getString(R.string.good_top));
            }
            popupWindow.showPopupWindow(v);
            // Each action sends the row position and product id to the listener. The fields are
            // read when the action fires, so they reflect the latest bind.
            popupWindow.setClickCallBack(new ShoppingGoodPopWindow.ClickCallBack() {
                @Override
                public void clickChangeStock() {
                    listener.onclickChangeStock(item, data.getProId());
                }

                @Override
                public void clickChangeClass() {
                    listener.onclickChangeClass(item, data.getProId());
                }

                @Override
                public void clickChangeTop() {
                    listener.onclickChangeTop(item, data.getProId());
                }
            });
        }
    }
}
