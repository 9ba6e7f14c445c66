/*
 * Renders one promoted customer as a list row: avatar, nickname, age, membership card and deposit
 * badges, gender icon and affiliation date. Tapping the send icon opens a message screen for that
 * member. The constructor builds the three badge backgrounds once. bind then copies a
 * BN_PromotionCustomer into the injected child views, so those views must be injected before bind
 * runs.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.home.membermarketing.FG_SendWxMsg;
import com.android.medicine.bean.promotion.BN_PromotionCustomer;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_promotion_customer)
public class IV_PromotionCustomer extends LinearLayout {

    @ViewById
    SketchImageView iv_picture;

    @ViewById
    TextView tv_name;

    @ViewById
    TextView tv_member_age;

    @ViewById
    TextView tv_member_jk;

    @ViewById
    TextView tv_member_cxk;

    @ViewById
    ImageView iv_gender;

    @ViewById
    ImageView iv_send_msg;

    @ViewById
    ImageView iv_arrow;

    @ViewById
    TextView tv_time;

    /**
     * Avatar display options built from user_default_icon and shared by both avatar loads in bind.
     */
    DisplayOptions options = ImageLoaderUtil.getInstance(getContext()).createNoRoundedOptions(R.drawable.user_default_icon);

    private Context context;

    public IV_PromotionCustomer(Context context) {
        super(context);
        this.context = context;

        // Each badge background is built once per row view, and every later bind call reuses it
        // instead of recreating it for each item.
        jkDrawable = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE, Color.parseColor("#fb9301"), Color.parseColor("#fb9301"), 0, 2);
        cxkDrawable = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE, Color.parseColor("#ff6b50"), Color.parseColor("#ff6b50"), 0, 2);

        ageDrawable = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE, Color.parseColor("#6ec54a"), Color.parseColor("#6ec54a"), 0, 2);
    }

    private Drawable jkDrawable;
    private Drawable cxkDrawable;
    private Drawable ageDrawable;

    public void bind(final BN_PromotionCustomer data) {
        //头像
        if (data.getHeadImgUrl() != null) {
            // When a URL is present, the avatar loads as a circle through the shared ImageLoader.
            // When it is null, the default icon is set directly.
            ImageLoader.getInstance().displayImage(data.getHeadImgUrl(), iv_picture, options, SketchImageView.ImageShape.CIRCLE);

        } else {
            iv_picture.setImageDrawable(getResources().getDrawable(R.drawable.user_default_icon));

        }

        // showPicture runs for every item, including one with a null URL. Its displayImage call is
        // therefore the last load request issued for iv_picture in bind.
        showPicture(data.getHeadImgUrl(), iv_picture);

        tv_name.setText(data.getNickname());
        tv_member_age.setText(data.getAge() + "岁");
        tv_member_age.setBackgroundDrawable(ageDrawable);

        // A null or empty card name hides the card badge. GONE, unlike INVISIBLE, also removes the
        // badge's space, so the other badges close the gap.
        if (!TextUtils.isEmpty(data.getCardName())) {
            tv_member_jk.setVisibility(View.VISIBLE);
            tv_member_jk.setText(data.getCardName());
            tv_member_jk.setBackgroundDrawable(jkDrawable);
        } else {
            tv_member_jk.setVisibility(View.GONE);

        }

        // The deposit badge shows the fixed text 储 only when isDeposit is true; otherwise it is
        // removed from the layout.
        if (data.isDeposit()) {
            tv_member_cxk.setVisibility(View.VISIBLE);
            tv_member_cxk.setText("储");
                    tv_member_cxk.setBackgroundDrawable(cxkDrawable);

        } else {
            tv_member_cxk.setVisibility(View.GONE);

        }

        // Only the exact string "M" gets the male icon. Null, lowercase "m" or any other value
        // falls through to the female icon.
        if ("M".equals(data.getSex())) {
            iv_gender.setBackgroundResource(R.drawable.icon_man_white);

        } else {
            iv_gender.setBackgroundResource(R.drawable.icon_woman_white);

        }

        tv_time.setText(data.getAffiliatedDate());

        // Each bind replaces the listener, and the listener captures data. A tap therefore sends
        // the group member id of the item most recently bound to this row, with isSingle set to
        // true, to FG_SendWxMsg hosted in AC_NoActionBar.
        iv_send_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSingle", true);
                bundle.putString("gmIds", data.getGroupMemberId());
                Intent it = AC_NoActionBar.createAnotationIntent(context, FG_SendWxMsg.class.getName(), bundle);
                context.startActivity(it);
            }
        });

    }

    /**
     * First makes the view visible and circular. The NORMAL_CIRCULAR options are then overwritten
     * by the options field before displayImage, so the field's settings are the ones the load
     * uses.
     */
    private void showPicture(String url, SketchImageView iv) {
        iv.setVisibility(View.VISIBLE);
        iv.setDisplayOptions(OptionsType.NORMAL_CIRCULAR);
        iv.setImageShape(SketchImageView.ImageShape.CIRCLE);

        iv.setDisplayOptions(options);
        iv.displayImage(url);

    }

}
