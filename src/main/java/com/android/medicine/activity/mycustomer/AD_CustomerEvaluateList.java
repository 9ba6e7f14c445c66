/*
 * Adapts received evaluations to rows of the item_received_evaluate layout, caching each row's
 * views in a ViewHolder tag. Each row shows the remark, nickname, date, a star rating and the
 * evaluator's sex. setWX chooses whether the sex appears as a coloured text label or as an icon.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.mycustomer.BN_EvaluateHistoryData;
import com.qw.qzforsaler.R;

public class AD_CustomerEvaluateList extends AD_MedicineBase<BN_EvaluateHistoryData> {

    Context context;

    /**
     * When true, sex is shown as text in sex_tv; otherwise as an image in sex_iv.
     */
    private boolean isWX = false;

    public AD_CustomerEvaluateList(Context context) {
        super(context);
        this.context = context;
    }

    public void setWX(boolean isWX){
        this.isWX = isWX;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_received_evaluate, null);

            holder = new ViewHolder();
            holder.evaluater_tv = (TextView) convertView.findViewById(R.id.evaluater_tv);
            holder.sex_iv = (ImageView) convertView.findViewById(R.id.sex_iv);
            holder.evaluate_content = (TextView) convertView.findViewById(R.id.evaluate_content);
            holder.evaluate_time = (TextView) convertView.findViewById(R.id.evaluate_time);
            holder.rating_score = (RatingBar) convertView.findViewById(R.id.rating_score);
            holder.sex_tv = (TextView)convertView.findViewById(R.id.sex_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BN_EvaluateHistoryData evaluateItem = ts.get(position);
        DebugLog.e("ts:" + ts.size());

        // An empty or null remark hides the content view, so a recycled row cannot show an earlier
        // row's remark.
        if (!TextUtils.isEmpty(evaluateItem.getRemark())) {
            holder.evaluate_content.setVisibility(View.VISIBLE);
            holder.evaluate_content.setText(evaluateItem.getRemark());
        } else {
            holder.evaluate_content.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty covers null as well, so a missing nickname shows as empty text.
        if (TextUtils.isEmpty(evaluateItem.getNickname())) {
            holder.evaluater_tv.setText("");
        } else {
            holder.evaluater_tv.setText(evaluateItem.getNickname());
        }


        // Every branch sets visibility on both sex views because rows are recycled. Sex 0 maps to
        // the pharmacist_man text in color_05 or the ic_man icon, 1 maps to pharmacist_women in
        // color_03 or ic_woman, and any other value hides the sex view.
        if (isWX){
            holder.sex_iv.setVisibility(View.GONE);
            if (evaluateItem.getSex() == 0) {
                holder.sex_tv.setVisibility(View.VISIBLE);
                holder.sex_tv.setTextColor(context.getResources().getColor(R.color.color_05));
                holder.sex_tv.setText(context.getString(R.string.pharmacist_man));
            } else if (1 == evaluateItem.getSex()) {
                holder.sex_tv.setVisibility(View.VISIBLE);
                holder.sex_tv.setTextColor(context.getResources().getColor(R.color.color_03));
                holder.sex_tv.setText(context.getString(R.string.pharmacist_women));
            }else{
                holder.sex_tv.setVisibility(View.GONE);
            }
        }else{
            holder.sex_tv.setVisibility(View.GONE);
            if (evaluateItem.getSex() == 0) {
                holder.sex_iv.setVisibility(View.VISIBLE);
                holder.sex_iv.setImageResource(R.drawable.ic_man);
            } else if (1 == evaluateItem.getSex()) {
                holder.sex_iv.setVisibility(View.VISIBLE);
                holder.sex_iv.setImageResource(R.drawable.ic_woman);
            }else{
                holder.sex_iv.setVisibility(View.GONE);
            }
        }


        holder.evaluate_time.setText(evaluateItem.getAddDate());

        // Star is halved after the float cast, so a star of 7 gives a 3.5 rating rather than the 3
        // that integer division would produce.
        holder.rating_score.setRating((float) evaluateItem.getStar() / 2);

        return convertView;
    }

    class ViewHolder {
        TextView evaluater_tv;
        TextView sex_tv;
        ImageView sex_iv;
        TextView evaluate_content;
        TextView evaluate_time;
        RatingBar rating_score;
    }
}
