/*
 * Shows one category cell: a name label and a product image loaded from the entry's URL. Display
 * options (non-rounded, with a default goods placeholder) are built once per cell in the
 * constructor. The views are injected by the annotation framework after construction, so bind
 * works only on an instance built through that framework.
 */
package com.android.medicine.activity.drugPurchase.drugClassify;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_three_catagory)
public class IV_ThreeCategory extends LinearLayout {
	
	@ViewById(R.id.iv_product)
	SketchImageView iv_product;
	
	@ViewById(R.id.nameTv)
	TextView nameTv;
	
	private Context mContext;

	private DisplayOptions options;

	public IV_ThreeCategory(Context context) {
		super(context);
		this.mContext = context;
		options = ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(
				R.drawable.img_goods_default);
	}
	
	public void bind(BN_DrugClassifyInfo entity) {
		nameTv.setText(entity.getClassName());
		
		// A null or empty URL skips loading, so the image view keeps whatever it already shows.
		if (!TextUtils.isEmpty(entity.getImgUrl())) {
			ImageLoader.getInstance().displayImage(entity.getImgUrl(), iv_product,options,SketchImageView.ImageShape.RECT);
		}
	}
	

}
