/*
 * List row that shows one training entry: title, publish date, up to two tags, a pinned marker, a
 * points badge and a banner image. bind fills every view from a BN_TrainList and sets each
 * optional view's visibility explicitly, which matters because rows are recycled by the adapter.
 * The banner is loaded through ImageLoader, and a display listener rescales it once loaded or
 * swaps in a default banner when loading fails.
 */
package com.android.medicine.activity.home.moneyMaking;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.train.BN_TrainList;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Views are looked up by id after the row layout is inflated, so bind works only on an inflated
 * instance such as one from IV_MoneyMaking_.build.
 */
@EViewGroup(R.layout.item_money_making)
public class IV_MoneyMaking extends LinearLayout {

    private Context mContext;

    public IV_MoneyMaking(Context context) {
        super(context);
        this.mContext = context;
    }

    @ViewById(R.id.tv_tag_zd)
    TextView tv_tag_zd;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_date)
    TextView tv_date;
    @ViewById(R.id.tv_reward_points)
    TextView tv_reward_points;
    @ViewById(R.id.tv_tag1)
    TextView tv_tag1;
    @ViewById(R.id.tv_tag2)
    TextView tv_tag2;
    @ViewById(R.id.iv_money_making)
    SketchImageView iv_money_making;

    public void bind(final BN_TrainList trainList) {

        tv_title.setText(trainList.getTitle());
        tv_date.setText(trainList.getPublishDate());
        // The tag string holds up to two tags joined by a separator; "A_#QZSP#_B" gives tag1 A and
        // tag2 B, "A" gives only tag1, and three or more parts leave both empty.
        String[] tag = trainList.getTag().split("_#QZSP#_");

        String tag1 = "";
        String tag2 = "";
        if (tag.length == 2) {
            tag1 = tag[0];
            tag2 = tag[1];
        } else if (tag.length == 1) {
            tag1 = tag[0];
        }

        // An empty tag hides its view, so an empty tag string, which splits into one empty part,
        // shows no tags at all.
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

        // The pinned marker uses INVISIBLE rather than GONE, so it keeps its space and the row
        // layout does not shift.
        if (trainList.isFlagTop()) {
            tv_tag_zd.setVisibility(VISIBLE);
        } else {
            tv_tag_zd.setVisibility(INVISIBLE);
        }

        // The badge is shown only for a positive score; the finished flag chooses between two
        // format strings and backgrounds, each filled with the score.
        if (trainList.getScore() > 0) {
            tv_reward_points.setVisibility(VISIBLE);
            if (trainList.isFlagfinis()) {
                tv_reward_points.setText(String.format(" " + getResources().getString(R.string.moneymaking_finish_points), trainList.getScore()));
                tv_reward_points.setBackgroundResource(R.drawable.my_bg_label2);
            } else {
                tv_reward_points.setText(String.format(" " + getResources().getString(R.string.moneymaking_unfinish_points), trainList.getScore()));
                tv_reward_points.setBackgroundResource(R.drawable.my_bg_label);
            }

        } else {
            tv_reward_points.setVisibility(GONE);
        }

        iv_money_making.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCompleted(ImageFrom imageFrom, String s) {
                // After loading, the image is scaled to the screen width minus 30 times the
                // density value, e.g. a 1080 pixel wide screen with a value of 3 gives 990.
                Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(iv_money_making
                        .getDrawable());
                Utils_Bitmap.setScale(
                        bitmap,
                        iv_money_making,
                        Utils_Screen.getScreenWidth(mContext)
                                - (int) ((30 * Utils_Screen.getDensityDpi(mContext))));

            }

            @Override
            public void onFailed(FailCause failCause) {
                // A failed load shows the default banner drawable instead of leaving the previous
                // row's image.
                iv_money_making.setImageDrawable(mContext.getResources()
                        .getDrawable(R.drawable.default_banner));

            }

            @Override
            public void onCanceled(CancelCause cancelCause) {
            }
        });

        // The listener is set before the load starts so it is in place for every callback of this
        // load.
        ImageLoader.getInstance().displayImage(trainList.getIcon(),
                iv_money_making, OptionsType.BANNER, SketchImageView.ImageShape.RECT);

    }
}
