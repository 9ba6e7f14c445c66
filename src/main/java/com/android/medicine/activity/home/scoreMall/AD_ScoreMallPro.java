/*
 * List adapter for mall products. Each row is an IV_ScoreMallPro bound to its product with shared
 * image options. Tapping a row starts a screen hosting the product detail fragment, with the
 * product id in its arguments.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.scoreMall.BN_BaseMallPro;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ScoreMallPro extends AD_MedicineBase<BN_BaseMallPro> {
	private Context context;
	private DisplayOptions options;

	public AD_ScoreMallPro(Context context) {
		super(context);
		this.context = context;
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	@Override
	public BN_BaseMallPro getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IV_ScoreMallPro iv;
		if (convertView == null) {
			// A new row is built only when there is no recycled view; otherwise the recycled one
			// is cast back, since this adapter produces only IV_ScoreMallPro rows.
			iv = IV_ScoreMallPro_.build(context);
		} else {
			iv = (IV_ScoreMallPro) convertView;
		}

		iv.bind(getItem(position), options);
		// A new listener replaces the previous one on every bind, so a recycled row always opens
		// the product at its current position.
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The product is looked up by position again at tap time, from the adapter's data
				// as it is then.
				BN_BaseMallPro bn_BaseMallPro =getItem(position);
				Bundle bundle = new Bundle();
				// The product id is passed under the key "proID".
				bundle.putString("proID", bn_BaseMallPro.getMallProId());
				Intent intent = AC_NoActionBar.createAnotationIntent(context,FG_ScoreMallPro_Deatile.class.getName(), "", bundle);
				context.startActivity(intent);
			}
		});
		return iv;
	}

}
