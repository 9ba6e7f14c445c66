/*
 * Renders one marketing activity as a list row: bind fills the title, content, publish time, an
 * optional image and the source label from the given activity. The constructor flag marks rows
 * used in member marketing lists, which bind gives extra padding and a click-effect background.
 */
package com.android.medicine.activity.home.storeactivity.marketingact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 营销中心-营销活动
 */
@EViewGroup(R.layout.item_my_marketing_activity)
public class IV_MyMarketing extends LinearLayout {

    @ViewById(R.id.activity_title)
    TextView activity_title;
    @ViewById(R.id.activity_iv)
    SketchImageView activity_iv;
    @ViewById(R.id.activity_time)
    TextView activity_time;
    @ViewById(R.id.activity_detail_tv)
    TextView activity_detail_tv;

    @ViewById(R.id.activity_source)
    TextView activity_source;

    private Context mContext;

    /**
     * Set once by the constructor and read only in bind to apply the member-list styling.
     */
    private boolean fromMemberMarketing = false;

    public IV_MyMarketing(Context context,
                          boolean fromMember) {
        super(context);
        mContext = context;
        this.fromMemberMarketing = fromMember;
    }

    public void bind(BN_MarketingActivitiesBodyData entity) {
        // An empty image URL hides the image view; otherwise the image loads with the default
        // goods drawable as placeholder.
        if (!TextUtils.isEmpty(entity.getImgUrl())) {
            ImageLoader.getInstance().displayImage(entity.getImgUrl(), activity_iv, ImageLoaderUtil
                    .getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView
                    .ImageShape.RECT);
            activity_iv.setVisibility(View.VISIBLE);
        } else {
            activity_iv.setVisibility(View.GONE);
        }
        activity_title.setText(entity.getTitle());

        //活动来源
        switch (entity.getSource()) {
            case 1:
                activity_source.setText(mContext.getString(R.string.marketing_activity_source_1));
                activity_source.setVisibility(VISIBLE);
                break;
            case 2:
                activity_source.setText(mContext.getString(R.string.marketing_activity_source_2));
                activity_source.setVisibility(VISIBLE);
                break;
            case 3:
                activity_source.setText(mContext.getString(R.string.marketing_activity_source_3));
                activity_source.setVisibility(VISIBLE);
                break;
            default:
                activity_source.setText("");
                activity_source.setVisibility(View.GONE);
                break;
        }

        activity_detail_tv.setText(entity.getContent());
        activity_time.setText(entity.getPublishTime());

        // Member-list rows get qw_dip_01 padding on the left and qw_dip_02 on the other three
        // sides, plus the click-effect selector background; other rows keep the layout's own
        // padding and background.
        if (fromMemberMarketing) {
            this.setPadding(this.getResources().getDimensionPixelSize(R.dimen.qw_dip_01), this.getResources()
                    .getDimensionPixelSize(R.dimen.qw_dip_02), this.getResources().getDimensionPixelSize(R.dimen
                    .qw_dip_02), this.getResources().getDimensionPixelSize(R.dimen.qw_dip_02));
            this.setBackgroundResource(R.drawable.selector_mm_item_click_effect);
        }
    }
}
