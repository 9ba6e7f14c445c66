/*
 * Row view for one history appraise. bind fills the nickname, a sex icon, the date, a halved star
 * rating and the remark from a BN_QueryNormalBranchAppraisesBodyData. The @ViewById fields are set
 * only after item_received_evaluate is inflated, so rows should come from
 * IV_StoreCommentNormal_.build, as AD_StoreCommentNormal does.
 */
package com.android.medicine.activity.home.storeComment;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBodyData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_received_evaluate)
public class IV_StoreCommentNormal extends LinearLayout {
    @ViewById(R.id.evaluater_tv)
    TextView evaluaterTv;
    @ViewById(R.id.rating_score)
    RatingBar rating_score;
    @ViewById(R.id.evaluate_time)
    TextView evaluate_time;
    @ViewById(R.id.evaluate_content)
    TextView evaluate_content;
    @ViewById(R.id.sex_iv)
    ImageView sexIv;

    private Context mContext;

    public IV_StoreCommentNormal(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_QueryNormalBranchAppraisesBodyData entity) {
        // getNick() is dereferenced here, so it must not be null. An empty nickname leaves
        // whatever text the view already holds.
        if (!entity.getNick().equals("")) {
            evaluaterTv.setText(entity.getNick());
        }
        // 0 shows the man icon, 1 the woman icon, and any other value hides the icon.
        if (entity.getSex() == 0) {
            sexIv.setImageResource(R.drawable.ic_man);
            sexIv.setVisibility(VISIBLE);
        } else if (entity.getSex() == 1) {
            sexIv.setImageResource(R.drawable.ic_woman);
            sexIv.setVisibility(VISIBLE);
        }else {
            sexIv.setVisibility(GONE);
        }
        evaluate_time.setText(entity.getDate());
        // The float cast keeps halves, e.g. 7 becomes 3.5 stars.
        rating_score.setRating((float) entity.getStars() / 2);
        evaluate_content.setText(entity.getRemark());
    }

}
