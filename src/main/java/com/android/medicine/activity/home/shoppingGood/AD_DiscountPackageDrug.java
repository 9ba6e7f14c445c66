/*
 * Shows the products in a discount package as list rows. A single set of image display options is
 * created when the adapter is built and handed to every row. Recycled rows are reused and simply
 * rebound to the product at their position.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackageDrug;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_DiscountPackageDrug extends AD_MedicineBase<BN_DiscountPackageDrug> {

	private Context context;
	private DisplayOptions options;

	public AD_DiscountPackageDrug(Context context) {
		super(context);
		this.context = context;
		// The options use img_goods_default as the default image, and this one object is shared by
		// every row's bind call.
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		IV_DiscountPackageDrug itemView;
		if (convertView != null) {
			itemView = (IV_DiscountPackageDrug) convertView;
		} else {
			itemView = IV_DiscountPackageDrug_.build(context);
		}

		// The row receives the shared options, so its image is shown with the default drawable
		// setting.
		itemView.bind(ts.get(position), options);

		return itemView;

	}
}
