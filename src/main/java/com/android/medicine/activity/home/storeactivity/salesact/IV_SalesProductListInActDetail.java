/*
 * Fills one product row of an activity detail from a BN_SalesProductListInActDetailBodyData:
 * picture, name, spec, factory, source, discount label and date range.
 * IV_SalesProductListInActDetail_ inflates layout_product and assigns the injected fields.
 * Instances should therefore come from its build method, and bind runs only after that.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.promotion.BN_SalesProductListInActDetailBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @描述 营销活动详情，活动下商品列表的条目
 */
@EViewGroup(R.layout.layout_product)
public class IV_SalesProductListInActDetail extends LinearLayout {

	@ViewById(R.id.tv_product_discount)
	TextView tv_product_discount;
	
	@ViewById(R.id.iv_product)
	SketchImageView iv_product;
	
	@ViewById(R.id.tv_product_spec)
	TextView tv_product_spec;
	
	@ViewById(R.id.tv_time)
	TextView tv_time;
	
	@ViewById(R.id.tv_product_factory)
	TextView tv_product_factory;
	
	@ViewById(R.id.tv_product_name)
	TextView tv_product_name;
	
	/**
	 * Kept for string resources and for the image loader options used in bind.
	 */
	private Context context;
	
	public IV_SalesProductListInActDetail(Context context) {
		super(context);
		this.context = context;
		
		
	}




	/**
	 * The lint suppression covers the format check on R.string.tv_source, which receives the
	 * item's source as its argument.
	 */
	@SuppressLint("StringFormatMatches") 
	public void bind(BN_SalesProductListInActDetailBodyData item) {
		// The URL goes to the loader without any check. img_goods_default is the placeholder given
		// in the options.
		ImageLoader.getInstance().displayImage(item.getImgUrl(),
				iv_product,
				ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default),
				SketchImageView.ImageShape.RECT);
		tv_product_name.setText(item.getProName());
		tv_product_spec.setText(item.getSpec());
		tv_product_factory.setText(item.getFactory());
		tv_product_source.setText(context.getResources().getString(R.string.tv_source,item.getSource()));
		
		tv_product_discount.setText(item.getLabel());
		
		// Start and end are joined with an em dash, so a start of A and an end of B show as A—B.
		tv_time.setText(item.getStartDate() +"—"+ item.getEndDate());
	
	}




	/**
	 * This field is declared after bind but is injected like the others. The underscore subclass
	 * assigns it in onViewChanged.
	 */
	@ViewById(R.id.tv_product_source)
	TextView tv_product_source;
	
}
