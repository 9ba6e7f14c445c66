/*
 * Right-hand list of disease names for the chosen category: each row is a plain TextView created
 * once with 12dp padding and reused, and only its text changes per position.
 */
package com.android.medicine.activity.home.found.disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.disease.BN_DiseaseCommonBodyDataSubclass;
import com.qw.qzforsaler.R;

/**
 * 常见疾病右侧：所选分类下的疾病名称，一行一个。
 */
public class AD_FG_DiseaseCommon_TwoList_Child extends AD_MedicineBase<BN_DiseaseCommonBodyDataSubclass> {
    private Context mContext;

    public AD_FG_DiseaseCommon_TwoList_Child(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView tv;
        // A recycled view is cast to TextView and keeps its original padding and colour; only new
        // rows are styled.
        if (view == null) {
            tv = new TextView(mContext);
            // For example, density 3.0 gives 36 px of padding on all four sides.
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextColor(mContext.getResources().getColor(R.color.color_01));
        } else {
            tv = (TextView) view;
        }
        tv.setText(((BN_DiseaseCommonBodyDataSubclass) getItem(position)).getName());
        return tv;
    }
}
