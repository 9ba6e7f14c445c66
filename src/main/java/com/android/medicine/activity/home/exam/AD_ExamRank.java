/*
 * List adapter whose rows are IV_ExamRank views, each bound with display options built once using
 * img_goods_default as the placeholder.
 */
package com.android.medicine.activity.home.exam;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.exam.BN_ExamRank;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ExamRank extends AD_MedicineBase<BN_ExamRank> {
	private Context context;
	private DisplayOptions options;
	public AD_ExamRank(Context context) {
		super(context);
		this.context = context;
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		IV_ExamRank itemView;
		// Recycled rows are cast back to IV_ExamRank, so only views built by IV_ExamRank_.build
		// may be handed to this adapter.
		if (v != null) {
			itemView = (IV_ExamRank) v;
		} else {
			itemView = IV_ExamRank_.build(context);
		}
		itemView.bind(ts.get(position),options);
		return itemView;
	}
}
