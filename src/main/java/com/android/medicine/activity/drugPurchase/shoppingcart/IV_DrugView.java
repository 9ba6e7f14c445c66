/*
 * Renders one cart drug as a row showing its image, name, factory, price and quantity. The
 * constructor prepares the image options once, and bind then fills the injected views from an
 * entity.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 购物车药品信息
 * 
 * 
 */
@EViewGroup(R.layout.item_drug_view)
public class IV_DrugView extends LinearLayout {
	@ViewById
	SketchImageView iv_product;
	@ViewById
	TextView tv_proname;
	@ViewById
	TextView tv_pro_factory;
	@ViewById
	TextView tv_drug_count;
	@ViewById
	TextView tv_pro_price;

	private DisplayOptions options;
	private Context mContext;


	public IV_DrugView(Context context) {
		super(context);
		mContext = context;
		// The options are built once per view with the default goods drawable and reused on every
		// bind.
		options = ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	/**
	 * Call only after injection has filled the views. The quantity is concatenated into a String
	 * because setText(int) would treat the number as a resource id.
	 */
	public void bind(BN_ShoppingcartDistDrug entity) {
		tv_proname.setText(entity.getDistProName());
		ImageLoader.getInstance().displayImage(entity.getImgUrl(), iv_product, options, SketchImageView.ImageShape.RECT);
		tv_pro_factory.setText(entity.getFactory());
		tv_pro_price.setText(entity.getPrice());
		tv_drug_count.setText(entity.getQuantity() + "");
	}

}
