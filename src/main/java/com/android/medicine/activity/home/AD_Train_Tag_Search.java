/*
 * Shows each tag on the training search screen as one centred, single-line TextView built in code;
 * a new view gets padding, gravity and colour once, and a recycled one only gets new text.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.qw.qzforsaler.R;

/**
 * 培训标签（内训搜索页）：每个标签一格文字。
 */
public class AD_Train_Tag_Search extends AD_MedicineBase<String> {
    private Context mContext;

    public AD_Train_Tag_Search(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView tv;
        if (view == null) {
            tv = new TextView(mContext);
            // 8 dp in pixels: density 3 gives 24 px.
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            // Styling happens only on creation; recycled views keep it, so only the text changes
            // below.
            tv.setTextColor(mContext.getResources().getColor(R.color.color_01));
        } else {
            tv = (TextView) view;
        }
        tv.setText((String) getItem(position));
        return tv;
    }
}
