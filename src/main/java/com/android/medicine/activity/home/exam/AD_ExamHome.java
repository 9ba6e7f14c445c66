/*
 * List adapter whose rows are IV_ExamHome views. The display options, with img_exam_default as the
 * placeholder, and the type given at construction are built once and passed to every bind.
 */
package com.android.medicine.activity.home.exam;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.train.BN_TrainList;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ExamHome extends AD_MedicineBase<BN_TrainList> {
	private Context context;
	private DisplayOptions options;
	private int type;
	public AD_ExamHome(Context context,int type) {
		super(context);
		this.context = context;
		this.type = type;
		options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_exam_default);
	}

	@Override
	public View getView(int position, View v, ViewGroup arg2) {
		IV_ExamHome itemView;
		// A recycled row is cast back to IV_ExamHome, so every view reaching this adapter must be
		// of that type; new rows come from IV_ExamHome_.build.
		if (v != null) {
			itemView = (IV_ExamHome) v;
		} else {
			itemView = IV_ExamHome_.build(context);
		}
		itemView.bind(ts.get(position),options,type);
		return itemView;
	}
}
