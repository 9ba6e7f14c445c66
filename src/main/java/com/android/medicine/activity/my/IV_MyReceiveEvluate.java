/*
 * List row view that shows one received evaluation: who wrote it, their sex icon, the date, a star
 * rating and the remark text. bind is called with a BN_AppraiseQueryAppraiseBodyList entry and
 * sets every field, so one view can be bound again to another entry.
 */
package com.android.medicine.activity.my;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.bean.my.myreceiveevaluate.BN_AppraiseQueryAppraiseBodyList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_received_evaluate)
public class IV_MyReceiveEvluate extends LinearLayout{
    @ViewById(R.id.evaluater_tv)
    TextView evaluaterTv;
    @ViewById(R.id.sex_iv)
    ImageView sexIv;
    @ViewById(R.id.evaluate_time)
    TextView evaluate_time;
    @ViewById(R.id.rating_score)
    RatingBar rating_score;
    @ViewById(R.id.evaluate_content)
    TextView evaluate_content;

    private Context mContext;
    public IV_MyReceiveEvluate(Context context) {
        super(context);
        mContext = context;
    }
    
    /**
     * Each branch sets its field completely, so rebinding this view for a different entry leaves
     * no leftover values.
     */
    public void bind(BN_AppraiseQueryAppraiseBodyList entity){
        // The nickname is shown first; if it is empty the mobile number is used, and if both are
        // empty the name is blank.
        if (!entity.getNickname().equals("")){
            evaluaterTv.setText(entity.getNickname());
        }else if (!entity.getMobile().equals("")){
            evaluaterTv.setText(entity.getMobile());
        }else {
            evaluaterTv.setText("");
        }
        // Sex 0 shows the man icon and 1 the woman icon; any other value hides the icon.
        if (entity.getSex() == 0){
            sexIv.setImageResource(R.drawable.ic_man);
            // Set back to visible because an earlier bind of this view may have hidden it.
            sexIv.setVisibility(VISIBLE);
        }else if (entity.getSex() == 1){
            sexIv.setImageResource(R.drawable.ic_woman);
            sexIv.setVisibility(VISIBLE);
        }else {
            sexIv.setVisibility(GONE);
        }
        evaluate_time.setText(entity.getAddDate());
        // The stored star value is halved for the bar: a star value of 7 shows as 3.5.
        rating_score.setRating(entity.getStar()/2f);
        evaluate_content.setText(entity.getRemark());
    }
}
