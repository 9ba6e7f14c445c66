/*
 * Row view for a marketing activity list: bind copies one BN_MarketingActivitiesBodyData into the
 * item_my_marketing_activity views. It loads the image, maps the numeric source to a label, and
 * fills in the title, content and publish time. Each optional part has its visibility set on every
 * call, so binding the same view again with another item never leaves the previous item's image or
 * source label showing.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.imageLoaderUtil.ImageLoader;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_marketing_activity)
public class IV_MyMarketing extends LinearLayout {

    @ViewById(R.id.activity_iv)
    ImageView activity_iv;
    @ViewById(R.id.activity_title)
    TextView activity_title;
    @ViewById(R.id.activity_source)
    TextView activity_source;
    @ViewById(R.id.activity_detail_tv)
    TextView activity_detail_tv;
    @ViewById(R.id.activity_time)
    TextView activity_time;


    /**
     * Kept from the constructor for the string lookups and image options used in bind.
     */
    private Context mContext;

    public IV_MyMarketing(Context context) {
        super(context);
        this.mContext = context;
    }

    public void bind(BN_MarketingActivitiesBodyData entity) {
        // An empty or null URL hides the image view entirely instead of showing the default
        // background.
        if (!TextUtils.isEmpty(entity.getImgUrl())) {
            ImageLoader.getInstance().displayImage(entity.getImgUrl(), activity_iv, ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_default_bg));
            activity_iv.setVisibility(View.VISIBLE);
        } else {
            activity_iv.setVisibility(View.GONE);
        }
        activity_title.setText(entity.getTitle());
        // Source codes 1, 2 and 3 each pick their own string resource; for example, source 2 shows
        // marketing_activity_source_2. Any other value, such as 0 or 4, clears the text and hides
        // the label.
        switch (entity.getSource()) {
            case 1:
                activity_source.setText(mContext.getString(R.string.marketing_activity_source_1));
                activity_source.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity_source.setText(mContext.getString(R.string.marketing_activity_source_2));
                activity_source.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity_source.setText(mContext.getString(R.string.marketing_activity_source_3));
                activity_source.setVisibility(View.VISIBLE);
                break;
            default:
                //关闭来源显示
                activity_source.setText("");
                activity_source.setVisibility(View.GONE);
                break;
        }
        activity_detail_tv.setText(entity.getContent());
        activity_time.setText(entity.getPublishTime());
    }


}
