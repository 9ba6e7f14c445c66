/*
 * Row view for one store appraise. bind writes the order code, nickname, date and remark into text
 * views and turns the service and delivery star values into two rating bars. The @ViewById fields
 * are filled by IV_StoreComment_ after it inflates item_store_comment, so bind works only on
 * instances built through IV_StoreComment_.build.
 */
package com.android.medicine.activity.home.storeComment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.bean.storeComment.BN_QueryNormalBranchAppraisesBodyData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_store_comment)
public class IV_StoreComment extends LinearLayout {

    @ViewById(R.id.tv_order_number)
    TextView tv_order_number;
    @ViewById(R.id.rating_score)
    RatingBar rating_score;
    @ViewById(R.id.rating_score2)
    RatingBar rating_score2;
    @ViewById(R.id.tv_date)
    TextView tv_date;
    @ViewById(R.id.tv_nickname)
    TextView tv_nickname;
    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.ll_deliver_speed)
    LinearLayout ll_deliver_speed;

    private Context mContext;

    public IV_StoreComment(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_QueryNormalBranchAppraisesBodyData entity) {
        tv_order_number.setText(entity.getOrderCode());
        tv_nickname.setText(entity.getNick());
        tv_date.setText(entity.getDate());
        tv_content.setText(entity.getRemark());
        // Halves the server's star value for the bar, e.g. 8 becomes 4 stars.
        rating_score.setRating(entity.getServiceStars() / 2);
        // A delivery value of 0 hides the whole delivery row instead of showing zero stars. The
        // else branch shows the row again, since rows are reused for other items.
        if (entity.getDeliveryStars() == 0) {
            ll_deliver_speed.setVisibility(View.GONE);
        } else {
            ll_deliver_speed.setVisibility(View.VISIBLE);
            rating_score2.setRating(entity.getDeliveryStars() / 2);
        }
    }

}
