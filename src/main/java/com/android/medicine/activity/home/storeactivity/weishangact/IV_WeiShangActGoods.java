/*
 * Shows one goods entry of a micro-store activity, with its layout chosen by the activity type
 * given at construction. bind always loads the image and name, then compares the stored type with
 * the ids of EM_WeiShangAct.Type. Promotion and exchange show the combo block with a price. Rush
 * shows the flash-sale block with original price, sold count, rush price and stock. Combo also
 * shows the item quantity. A type matching none of these leaves every visibility as the layout
 * sets it.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.storeactivity.BN_WeiShangActGoods;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 微商城--活动商品列表
 */
@EViewGroup(R.layout.item_weishang_act_goods)
public class IV_WeiShangActGoods extends LinearLayout {
    private Context context;
    //活动类型 决定显示哪种布局
    private int type;
    @ViewById(R.id.iv_img)
    SketchImageView iv_img;
    @ViewById(R.id.tv_price)
    TextView tv_price;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_original_price)
    TextView tv_original_price;
    @ViewById(R.id.tv_buy_number)
    TextView tv_buy_number;
    @ViewById(R.id.tv_panic_price)
    TextView tv_panic_price;
    @ViewById(R.id.tv_panic_stock)
    TextView tv_panic_stock;
    @ViewById(R.id.tv_number)
    TextView tv_number;
    @ViewById(R.id.ll_panic_buy)
    LinearLayout ll_panic_buy;
    @ViewById(R.id.ll_combo)
    LinearLayout ll_combo;

    /**
     * The type is fixed for the life of the view, so every bind on the same instance takes the
     * same branch.
     */
    public IV_WeiShangActGoods(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    public void bind(BN_WeiShangActGoods data, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_img, options, SketchImageView.ImageShape.RECT);
        tv_name.setText(data.getName());
        if (type == EM_WeiShangAct.Type.PROMOTION.getId()){//满减/赠送
            ll_combo.setVisibility(VISIBLE);
            ll_panic_buy.setVisibility(GONE);
            // The quantity text is hidden here and in the exchange branch; only the combo branch
            // shows it.
            tv_number.setVisibility(GONE);
            tv_price.setText(String.format(getResources().getString(R.string.rmb), data.getPrice()));
        }else if (type == EM_WeiShangAct.Type.ROB.getId()){//抢购
            ll_combo.setVisibility(GONE);
            ll_panic_buy.setVisibility(VISIBLE);
            tv_original_price.setText(String.format(getResources().getString(R.string.original_price), data.getPrice()));
            tv_buy_number.setText(String.valueOf(data.getUseQuantity()));
            // The rush price uses the same rmb format as the price in the other branches, while
            // the regular price goes through original_price.
            tv_panic_price.setText(String.format(getResources().getString(R.string.rmb), data.getRushPrice()));
            tv_panic_stock.setText(String.format(getResources().getString(R.string.panic_stock), data.getRushStock()));

        }else if (type == EM_WeiShangAct.Type.COMBO.getId()){
            ll_combo.setVisibility(VISIBLE);
            ll_panic_buy.setVisibility(GONE);
            tv_price.setText(String.format(getResources().getString(R.string.rmb), data.getPrice()));
            // Formats the quantity with the item resource string, and only then makes the field
            // visible.
            tv_number.setText(String.format(getResources().getString(R.string.item), data.getQuantity()));
            tv_number.setVisibility(VISIBLE);

        }else if (type == EM_WeiShangAct.Type.CHANGE.getId()){//商品换购
            ll_combo.setVisibility(VISIBLE);
            ll_panic_buy.setVisibility(GONE);
            tv_number.setVisibility(GONE);
            tv_price.setText(String.format(getResources().getString(R.string.rmb), data.getPrice()));
        }

    }

}
