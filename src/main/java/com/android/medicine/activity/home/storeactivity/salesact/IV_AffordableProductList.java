/*
 * A product row that shows a product's image, name, spec and price. bind loads the logo, with a
 * default drawable as placeholder, and hides the factory, time, source and discount sections, so
 * only those four items show. Its view fields are filled by the generated subclass, so bind needs
 * an instance built through it.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.promotion.BN_AffordableProductListBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.layout_product)
public class IV_AffordableProductList extends LinearLayout{

	@ViewById(R.id.tv_product_name)
	TextView tv_product_name;
	@ViewById(R.id.ll_time)
	LinearLayout ll_time;
	@ViewById(R.id.tv_product_discount)
	TextView tv_product_discount;
	
	@ViewById(R.id.tv_price)
	TextView tv_price;
	
	@ViewById(R.id.tv_time)
	TextView tv_time;
	@ViewById(R.id.iv_product)
	SketchImageView iv_product;
	@ViewById(R.id.tv_product_factory)
	TextView tv_product_factory;
	@ViewById(R.id.tv_product_source)
	TextView tv_product_source;
	@ViewById(R.id.tv_product_spec)
	TextView tv_product_spec;
	public IV_AffordableProductList(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Used only to build the image loader's display options.
	 */
	private Context context;
	public void bind(BN_AffordableProductListBodyData data){
		ImageLoader.getInstance().displayImage(data.getProductLogo(), iv_product, ImageLoaderUtil.getInstance(context)
				.createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
		tv_product_name.setText(data.getProductName());
		tv_product_spec.setText(data.getSpec());
		// The shared layout has more sections than this list uses, so each bind hides them
		// explicitly and always shows the price.
		tv_product_factory.setVisibility(View.GONE);
		ll_time.setVisibility(View.GONE);
		tv_product_source.setVisibility(View.GONE);
		tv_product_discount.setVisibility(View.GONE);
		tv_price.setVisibility(View.VISIBLE);
		// The price is plain string concatenation after the yuan sign. Example: 12.5 becomes
		// "¥12.5".
		tv_price.setText("¥"+data.getBranchProPrice());
	}
}
