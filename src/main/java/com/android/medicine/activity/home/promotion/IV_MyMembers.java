/*
 * Renders one customer row: avatar, name, age, card name, gender, phone, public-account follow
 * status and affiliation date, plus a selection marker in edit mode. The constructor builds the
 * tag backgrounds and phone icons once. bind() fills the views from a BN_PromotionCustomer and
 * attaches click listeners. The two send buttons open FG_SendWxMsg for this single member, and
 * tapping the phone opens a call dialog. The @ViewById fields are filled by IV_MyMembers_ after
 * inflation, so bind() must run only on a view created through IV_MyMembers_.build().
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
import com.android.medicine.activity.home.membermarketing.FG_SendWxMsg;
import com.android.medicine.bean.promotion.BN_PromotionCustomer;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(value = R.layout.item_customer_list_v440)
public class IV_MyMembers extends LinearLayout {

    @ViewById
    ImageView iv_select_all;
    @ViewById
    TextView tv_zjxfje;

    @ViewById
    TextView tv_member_age;

    @ViewById
    ImageView iv_gender;

    @ViewById
    TextView tv_member_jk;

    @ViewById
    LinearLayout item_custom_root_view;

    @ViewById
    LinearLayout ly_send_wxmsg;

    @ViewById
    LinearLayout ly_send_msg;


    @ViewById
    TextView tv_has_phone_msg;

    @ViewById
    SketchImageView customer_avatar_iv;

    @ViewById
    ImageView iv_dmf;

    @ViewById
    TextView tv_time_title;

    @ViewById
    TextView tv_member_wxgz;

    @ViewById
    TextView tv_add_date;

    @ViewById
    LinearLayout ly_add_date;

    @ViewById
    TextView tv_member_name;

    @ViewById
    TextView tv_trans_date;

    /**
     * Tag backgrounds built once per view and reused on every bind rather than created per row.
     */
    private Drawable jkDrawable;
    private Drawable ygzwxDrawable;
    private Drawable wgzwxDrawable;
    private Drawable ageDrawable;
    private Drawable havaPhoneDrawble;
    private Drawable noPhoneDrawble;
    Context context;

    private boolean isHavaMobile;
    private boolean isAttentionWx;
    NiftyDialogBuilder telDialog;

    public IV_MyMembers(Context context) {
        super(context);
        this.context=context;
        jkDrawable = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE,
                Color.parseColor("#fff2e9"), Color.parseColor("#fff2e9"), 0.0f, 2f);
        ygzwxDrawable = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE,
                Color.parseColor("#fdf3f3"), Color.parseColor("#fdf3f3"), 0.0f, 2f);
        wgzwxDrawable = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE,
                Color.parseColor("#f6f6f6"), Color.parseColor("#f6f6f6"), 0.0f, 2f);
        ageDrawable = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE,
                Color.parseColor("#e9f6f3"), Color.parseColor("#e9f6f3"), 0.0f, 2f);
        //已绑定手机号码
        havaPhoneDrawble = getResources().getDrawable(R.drawable.number_icon_yes);
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable without bounds.
        havaPhoneDrawble.setBounds(0, 0, havaPhoneDrawble.getMinimumWidth(), havaPhoneDrawble.getMinimumHeight());
        //没有绑定手机号码
        noPhoneDrawble = getResources().getDrawable(R.drawable.number_icon_no);
        noPhoneDrawble.setBounds(0, 0, noPhoneDrawble.getMinimumWidth(), noPhoneDrawble.getMinimumHeight());

    }

    /**
     * isEdit shows the selection marker, drawn from memberInfo.isSelect(). options is passed to
     * the image loader for the avatar. Views such as age, card tag and the send buttons are set to
     * visible or gone on each path, so binding again does not keep a previous member's state.
     */
    public void bind(final BN_PromotionCustomer memberInfo, final DisplayOptions options, boolean isEdit){

        ly_add_date.setVisibility(GONE);
        if (isEdit){
            iv_select_all.setVisibility(VISIBLE);
            if (memberInfo.isSelect()){
                iv_select_all.setBackgroundResource(R.drawable.img_select);
            }else {
                iv_select_all.setBackgroundResource(R.drawable.img_no_select);
            }
        }else {
            iv_select_all.setVisibility(GONE);
        }
        // A member with neither nickname nor mobile shows the default avatar and the iv_dmf
        // marker, with age and card tags hidden.
        if (TextUtils.isEmpty(memberInfo.getNickname()) && TextUtils.isEmpty(memberInfo.getMobile())) {
            //会员为空
            iv_dmf.setVisibility(View.VISIBLE);
            customer_avatar_iv.setImageDrawable(getResources().getDrawable(R.drawable.user_default_icon));
            tv_member_name.setText(memberInfo.getNickname());
            tv_member_age.setVisibility(View.GONE);
            tv_member_jk.setVisibility(GONE);


        } else {
            // Only a null URL falls back to the default icon; an empty string is still handed to
            // the image loader.
            if (memberInfo.getHeadImgUrl() != null) {
                ImageLoader.getInstance().displayImage(memberInfo.getHeadImgUrl(),
                        customer_avatar_iv, options, SketchImageView.ImageShape.CIRCLE);
            } else {
                customer_avatar_iv.setImageDrawable(getResources().getDrawable(R.drawable.user_default_icon));
            }
            tv_member_name.setText(memberInfo.getNickname());
            // Age 0 hides the tag; for example 35 is shown as "35岁".
            if (memberInfo.getAge() == 0) {
                tv_member_age.setVisibility(View.GONE);
            }else {
                tv_member_age.setVisibility(View.VISIBLE);
                String age = memberInfo.getAge()+"岁";
                tv_member_age.setText(age);
                tv_member_age.setBackgroundDrawable(ageDrawable);
            }


            iv_dmf.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(memberInfo.getCardName())){
                tv_member_jk.setVisibility(View.VISIBLE);
                tv_member_jk.setText(memberInfo.getCardName());
                tv_member_jk.setBackgroundDrawable(jkDrawable);
            }else {
                tv_member_jk.setVisibility(View.GONE);
            }

            // Only an exact "M" gives the male icon; anything else, including null, shows the
            // female icon.
            if ("M".equals(memberInfo.getSex())){
                iv_gender.setBackgroundResource(R.drawable.icon_man_white);
            }else {
                iv_gender.setBackgroundResource(R.drawable.icon_woman_white);
            }

            ly_add_date.setVisibility(GONE);
        }

        // The mobile number decides both the phone label and whether the SMS button is shown.
        if (TextUtils.isEmpty(memberInfo.getMobile())){
            isHavaMobile=false;
            tv_has_phone_msg.setText("暂无手机号");
            tv_has_phone_msg.setTextColor(context.getResources().getColor(R.color.color_t6));
            tv_has_phone_msg.setCompoundDrawables(noPhoneDrawble, null, null, null);
            ly_send_msg.setVisibility(GONE);

        }else {
            isHavaMobile=true;
            tv_has_phone_msg.setText(memberInfo.getMobile());
            tv_has_phone_msg.setTextColor(context.getResources().getColor(R.color.color_z));
            tv_has_phone_msg.setCompoundDrawables(havaPhoneDrawble, null, null, null);
            ly_send_msg.setVisibility(VISIBLE);
        }

        //公众号关注状态（1已关注）
        if (memberInfo.getAttnStatus()==1){
            isAttentionWx=true;
            tv_member_wxgz.setVisibility(VISIBLE);
            tv_member_wxgz.setText("已关注公众号");
            tv_member_wxgz.setTextColor(context.getResources().getColor(R.color.color_red));
            tv_member_wxgz.setBackgroundDrawable(ygzwxDrawable);
            ly_send_wxmsg.setVisibility(VISIBLE);
        }else {
            isAttentionWx=false;
            tv_member_wxgz.setVisibility(VISIBLE);
            tv_member_wxgz.setText("未关注公众号");
            tv_member_wxgz.setTextColor(context.getResources().getColor(R.color.color_t3));
            tv_member_wxgz.setBackgroundDrawable(wgzwxDrawable);
            ly_send_wxmsg.setVisibility(GONE);
        }
        //挂靠时间
        tv_time_title.setText("挂靠时间：");
        tv_trans_date.setText(memberInfo.getAffiliatedDate());

        // Both send buttons pass the same single-member bundle, with groupMemberId as gmIds, and
        // differ only in sendType.
        ly_send_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sendType","sendMsg");
                bundle.putBoolean("isSingle",true);
                bundle.putString("gmIds",memberInfo.getGroupMemberId());
                Intent it = AC_NoActionBar.createAnotationIntent(context, FG_SendWxMsg.class.getName(), bundle);
                context.startActivity(it);

            }
        });

        ly_send_wxmsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sendType","sendWxMsg");
                    bundle.putBoolean("isSingle",true);
                    bundle.putString("gmIds",memberInfo.getGroupMemberId());
                    Intent it = AC_NoActionBar.createAnotationIntent(context, FG_SendWxMsg.class.getName(), bundle);
                    context.startActivity(it);
            }
        });

        // Shows the number in a two-button dialog. Cancel only dismisses it, while the second
        // button dismisses it and places the call. Any exception from the call is printed and
        // swallowed. The telDialog field holds the dialog so the inner listeners can dismiss it,
        // and each tap replaces it.
        tv_has_phone_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(memberInfo.getMobile())) {
                    telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, memberInfo.getMobile(),
                            getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_tel), null,
                            new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    telDialog.dismiss();
                                }
                            }, new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                    try {
                                        Utils_Dialog.operationMobileCall(context, memberInfo.getMobile());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    telDialog.show();
                } else {
                    // Not reached while the label is the number, because the mobile is checked
                    // again at click time against the captured memberInfo.
                    ToastUtil.toast(context, "此用户暂未绑定手机");
                }
            }
        });
    }
}
