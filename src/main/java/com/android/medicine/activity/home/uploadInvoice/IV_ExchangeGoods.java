/*
 * List row for one exchanged-goods record. It loads the record's image with the caller's
 * DisplayOptions and shows its title, point score, exchange date and a status text. The status
 * text comes from the same resource for every record. Views come from item_exchange_goods through
 * annotation binding.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.uploadInvoice.BN_ExchangeGoodsBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_exchange_goods)
public class IV_ExchangeGoods extends LinearLayout {

    @ViewById(R.id.tv_product_name)
    TextView tv_product_name;
    @ViewById(R.id.tv_exchange_tatus)
    TextView tv_exchange_tatus;
    @ViewById(R.id.tv_exchange_point)
    TextView tv_exchange_point;
    @ViewById(R.id.iv_exchange_goods)
    SketchImageView iv_exchange_goods;
    @ViewById(R.id.tv_exchange_code)
    TextView tv_exchange_code;
    @ViewById(R.id.tv_date)
    TextView tv_date;
    private Context context;

    public IV_ExchangeGoods(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_ExchangeGoodsBodyData bodyData, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(bodyData.getImgUrl(), iv_exchange_goods, options, SketchImageView.ImageShape.RECT);

        tv_product_name.setText(bodyData.getTitle());
        // Concatenating with an empty string yields a String, so the CharSequence overload of
        // setText is used whatever numeric type the score has.
        tv_exchange_point.setText(bodyData.getScore() + "");
        // Every dash is replaced, so a value like 1-2-3 shows as 1.2.3. A null date throws a
        // NullPointerException here.
        tv_date.setText(bodyData.getExchangeDate().replace("-", "."));
        tv_exchange_tatus.setText(context.getString(R.string.tv_exchange1));
    }
}
