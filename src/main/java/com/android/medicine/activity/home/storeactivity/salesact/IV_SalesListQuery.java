/*
 * Shows one marketing-activity row from a BN_SalesPromotionQueryBodyList: its title, its
 * description and an optional image, with text colors picked by a status code the caller passes
 * in. The @ViewById fields are filled only when item_sales_promotion_list is inflated, so bind
 * must not run before that.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.promotion.BN_SalesPromotionQueryBodyList;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

//营销活动查询
@EViewGroup(R.layout.item_sales_promotion_list)
public class IV_SalesListQuery extends LinearLayout{
	/**
	 * Kept so that bind can read color resources and build the image loader options.
	 */
	private Context mContext;
	@ViewById(R.id.tv_sales_promotion_name)
	TextView tv_sales_promotion_name;
	@ViewById(R.id.tv_sales_promotion_desc)
	TextView tv_sales_promotion_desc;
	@ViewById(R.id.iv_image)
	SketchImageView iv_image;
	public IV_SalesListQuery(Context context) {
		super(context);
		this.mContext=context;
	}
	
	public void bind(BN_SalesPromotionQueryBodyList item,int status){
		tv_sales_promotion_name.setText(item.getTitle());
		// Status 2 gives color_09 to both lines. Any other value gives color_07 to the title and
		// color_08 to the description. Both branches set both colors, so a reused row drops the
		// colors of its previous item.
		if(status==2){
			tv_sales_promotion_name.setTextColor(mContext.getResources().getColor(R.color.color_09));
			tv_sales_promotion_desc.setTextColor(mContext.getResources().getColor(R.color.color_09));
		}else{
			tv_sales_promotion_name.setTextColor(mContext.getResources().getColor(R.color.color_07));
			tv_sales_promotion_desc.setTextColor(mContext.getResources().getColor(R.color.color_08));
		}
		
		tv_sales_promotion_desc.setText(item.getDesc());
		// A null or empty URL hides the image instead of loading it. Setting VISIBLE again matters
		// because a reused row may have been set to GONE for an earlier item.
		if(!TextUtils.isEmpty(item.getImgUrl())){
			iv_image.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(item.getImgUrl(),
					iv_image,
					ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default),
					SketchImageView.ImageShape.RECT);
		}else {
			iv_image.setVisibility(View.GONE);
		}
		
	}

}
