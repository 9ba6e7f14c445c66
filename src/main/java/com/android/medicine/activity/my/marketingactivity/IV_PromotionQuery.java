/*
 * Row view for the promotion list: bind loads the banner and title of one
 * BN_PromotionQueryBodyList, then chooses a status badge and a grey overlay for the banner.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.my.promotion.BN_PromotionQueryBodyList;
import com.android.imageLoaderUtil.ImageLoader;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_promotion_list)
public class IV_PromotionQuery extends LinearLayout {

    @ViewById(R.id.tv_promotion_name)
    TextView tvPromotionname;
    @ViewById(R.id.iv_promotion_banner)
    ImageView ivPromotionBanner;
    @ViewById(R.id.iv_expired)
    ImageView iv_expired;
    @ViewById(R.id.iv_promotion_banner_grey)
    ImageView iv_promotion_banner_grey;
    
    private Context mContext;
    
    public IV_PromotionQuery(Context context) {
        super(context);
        
        this.mContext = context;
    }
    
    public void bind(BN_PromotionQueryBodyList entity){
        // No empty-URL check is made here, so the image loader receives every URL; its options are
        // built from img_default_bg_big.
        ImageLoader.getInstance().displayImage(entity.getImgUrl(), ivPromotionBanner, ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_default_bg_big));
        tvPromotionname.setText(entity.getTitle());
        // pushStatus 2 is tested first, so an item with pushStatus 2 and status 3 shows the
        // deleted badge, not the expired one. Both badges also show the grey overlay. Any other
        // combination hides both the badge and the overlay, which resets a view that is bound
        // again.
        if (entity.getPushStatus() == 2) {
        	iv_expired.setVisibility(View.VISIBLE);
        	iv_expired.setBackgroundResource(R.drawable.ic_img_deleted);
        	iv_promotion_banner_grey.setVisibility(View.VISIBLE);
		} else if (entity.getStatus() == 3) {
			iv_expired.setVisibility(View.VISIBLE);
			iv_expired.setBackgroundResource(R.drawable.ic_img_expired);
			iv_promotion_banner_grey.setVisibility(View.VISIBLE);
		}else {
			iv_expired.setVisibility(View.GONE);
			iv_promotion_banner_grey.setVisibility(View.GONE);
		}
    }
}
