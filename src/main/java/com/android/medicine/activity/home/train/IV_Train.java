/*
 * Shows one training item as a list row: title, publish date, up to two tags, a pinned marker, an
 * icon image, a reward-points line and a type marker. The view fields are filled by the generated
 * subclass IV_Train_ before bind runs. Each bind call sets every view again from the bean, so a
 * recycled row keeps nothing from its previous item.
 */
package com.android.medicine.activity.home.train;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.train.BN_TrainList;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_train)
public class IV_Train  extends LinearLayout{
    /**
     * Kept from the constructor but not read in this class; resources come from getResources().
     */
    private Context mContext;

    @ViewById(R.id.tv_date) TextView tv_date;
    @ViewById(R.id.tv_title) TextView tv_title;
    @ViewById(R.id.iv_tag) ImageView iv_tag;
    @ViewById(R.id.iv_train) SketchImageView iv_train;
    @ViewById(R.id.tv_reward_points) TextView tv_reward_points;
    @ViewById(R.id.tv_tag_zd) TextView tv_tag_zd;
    @ViewById(R.id.tv_tag1) TextView tv_tag1;
    @ViewById(R.id.tv_tag2) TextView tv_tag2;


    public IV_Train(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(BN_TrainList bean) {

        tv_title.setText(bean.getTitle());
        tv_date.setText(bean.getPublishDate());

        // The tag string holds up to two tags joined by a separator. For example, "A_#QZSP#_B"
        // gives tag1 "A" and tag2 "B". Three or more pieces match neither branch, so both tags
        // stay empty and both views are hidden.
        String[] tag = bean.getTag().split("_#QZSP#_");
        String tag1 = "";
        String tag2 = "";
        if (tag.length == 2) {
            tag1 = tag[0];
            tag2 = tag[1];
        } else if (tag.length == 1) {
            tag1 = tag[0];
        }
        // An empty string splits to one empty piece, which hides tag1 here.
        if (TextUtils.isEmpty(tag1)) {
            tv_tag1.setVisibility(View.GONE);
        } else {
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag1.setText(tag1);
        }
        if (TextUtils.isEmpty(tag2)) {
            tv_tag2.setVisibility(View.GONE);
        } else {
            tv_tag2.setVisibility(View.VISIBLE);
            tv_tag2.setText(tag2);
        }
        if (bean.isFlagTop()) {
            tv_tag_zd.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the pinned marker's space, so the row layout does
            // not shift between pinned and unpinned items.
            tv_tag_zd.setVisibility(View.INVISIBLE);
        }

        ImageLoader.getInstance().displayImage(bean.getIcon(), iv_train, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

        // A score of zero or less hides the points line. Otherwise, a finished item shows the
        // finish text in color_09. An unfinished item of type 1 shows the question text, any other
        // type shows the other text, and both use color_02.
        if (bean.getScore() > 0) {
            tv_reward_points.setVisibility(View.VISIBLE);
            if (bean.isFlagfinis()) {
                tv_reward_points.setText(String.format(getResources().getString(R.string.train_finish_points), bean.getScore()));
                tv_reward_points.setTextColor(getResources().getColor(R.color.color_09));
            } else {
                if (bean.getType() == 1) {
                    tv_reward_points.setText(String.format(getResources().getString(R.string.train_unfinish_question), bean.getScore()));
                } else {
                    tv_reward_points.setText(String.format(getResources().getString(R.string.train_unfinish_other), bean.getScore()));
                }
                tv_reward_points.setTextColor(getResources().getColor(R.color.color_02));
            }
        } else {
            tv_reward_points.setVisibility(View.GONE);
        }

        // The type-1 check also drives the points text above, so type 1 gets both this marker and
        // the question wording.
        if (bean.getType() == 1) {
            iv_tag.setVisibility(View.VISIBLE);
        } else {
            iv_tag.setVisibility(View.GONE);
        }


    }

}
