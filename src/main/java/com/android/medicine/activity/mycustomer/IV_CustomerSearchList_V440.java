/*
 * Fills one member row of the version 440 customer list from a BN_MemberInfo and wires the row's
 * actions. In edit mode it shows a selection mark. It then branches on whether the item has a user
 * name or mobile, which decides the avatar, age, card label and join-date line. After that it
 * shows the phone line and the official-account follow state. The send-message and
 * send-WeChat-message buttons open FG_SendWxMsg, and tapping the phone number opens a call dialog.
 * The tag backgrounds and phone icons are created once in the constructor and shared by every
 * bind.
 */
package com.android.medicine.activity.mycustomer;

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
import com.android.medicine.bean.membermarketing.BN_MemberInfo;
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

@EViewGroup(R.layout.item_customer_list_v440)
public class IV_CustomerSearchList_V440 extends LinearLayout {
    @ViewById
    SketchImageView customer_avatar_iv;

    @ViewById
    ImageView iv_select_all;
    @ViewById
    ImageView iv_dmf;

    @ViewById
    LinearLayout item_custom_root_view;

    @ViewById
    LinearLayout ly_send_msg;
    @ViewById
    LinearLayout ly_send_wxmsg;
    @ViewById
    LinearLayout ly_add_date;

    @ViewById
    TextView tv_member_name;
    @ViewById
    TextView tv_member_age;
    @ViewById
    TextView tv_member_jk;
    @ViewById
    TextView tv_has_phone_msg;
    @ViewById
    TextView tv_member_wxgz;
    @ViewById
    ImageView iv_gender;
    @ViewById
    TextView tv_zjxfje;
    @ViewById
    TextView tv_trans_date;
    @ViewById
    TextView tv_add_date;
    /**
     * Used both to read resources and to start activities from the click listeners.
     */
    Context context;
    /**
     * Replaced on each tap of the phone number; the dialog's own buttons read this field to
     * dismiss the dialog that is currently shown.
     */
    NiftyDialogBuilder telDialog;
    private Drawable jkDrawable;
    private Drawable ygzwxDrawable;
    private Drawable wgzwxDrawable;
    private Drawable ageDrawable;
    private Drawable havaPhoneDrawble;
    private Drawable noPhoneDrawble;

    public IV_CustomerSearchList_V440(Context context) {
        super(context);
        this.context = context;
        // Tinted rectangle backgrounds for the card, follow-state and age labels, built once so
        // bind only assigns them.
        jkDrawable = Utils_Shape.getGradientDrawable(context,
                Utils_Shape.ShapeType.RECTANGLE, Color.parseColor("#fff2e9"),
                Color.parseColor("#fff2e9"), 0, 2);
        ygzwxDrawable = Utils_Shape.getGradientDrawable(context,
                Utils_Shape.ShapeType.RECTANGLE, Color.parseColor("#fdf3f3"),
                Color.parseColor("#fdf3f3"), 0, 2);
        wgzwxDrawable = Utils_Shape.getGradientDrawable(context,
                Utils_Shape.ShapeType.RECTANGLE, Color.parseColor("#f6f6f6"),
                Color.parseColor("#f6f6f6"), 0, 2);
        ageDrawable = Utils_Shape.getGradientDrawable(context,
                Utils_Shape.ShapeType.RECTANGLE, Color.parseColor("#e9f6f3"),
                Color.parseColor("#e9f6f3"), 0, 2);
        // setCompoundDrawables draws a drawable within its bounds, so each phone icon is given its
        // minimum size here; without bounds the icon would not appear.
        havaPhoneDrawble = getResources().getDrawable(R.drawable.number_icon_yes);
        havaPhoneDrawble.setBounds(0, 0, havaPhoneDrawble.getMinimumWidth(), havaPhoneDrawble.getMinimumHeight());
        noPhoneDrawble = getResources().getDrawable(R.drawable.number_icon_no);
        noPhoneDrawble.setBounds(0, 0, noPhoneDrawble.getMinimumWidth(), noPhoneDrawble.getMinimumHeight());
    }

    /**
     * Re-sets every listener on each bind, so the listeners capture the current memberInfo. isEdit
     * controls only the selection mark.
     */
    public void bind(final BN_MemberInfo memberInfo, DisplayOptions options, boolean isEdit) {

        if (isEdit) {
            iv_select_all.setVisibility(View.VISIBLE);
            if (memberInfo.isSelect()) {
                iv_select_all.setBackgroundResource(R.drawable.img_select);
            } else {
                iv_select_all.setBackgroundResource(R.drawable.img_no_select);
            }
        } else {
            iv_select_all.setVisibility(View.GONE);
        }

        // A row counts as a non-member when both the user name and the mobile are empty. Source
        // codes 12 and 13 each show iv_dmf and their own avatar icon, and any other source hides
        // iv_dmf and uses the default avatar.
        if (TextUtils.isEmpty(memberInfo.getUserName()) && TextUtils.isEmpty(memberInfo.getMobile())) {//非会员
            if (memberInfo.getSource() == 12) {
                iv_dmf.setVisibility(View.VISIBLE);
                customer_avatar_iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_member_weixin));
            } else if (memberInfo.getSource() == 13) {
                iv_dmf.setVisibility(View.VISIBLE);
                customer_avatar_iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_member_zhifubao));
            } else {
                iv_dmf.setVisibility(View.GONE);
                customer_avatar_iv.setImageDrawable(getResources().getDrawable(R.drawable.user_default_icon));
            }

            // The name is still set here, empty or not, which clears any name left by a previous
            // bind.
            tv_member_name.setText(memberInfo.getUserName());
            tv_member_age.setVisibility(View.GONE);
            tv_member_jk.setVisibility(View.GONE);
            // The join-date line appears only for non-members; the member branch hides it.
            ly_add_date.setVisibility(View.VISIBLE);
            tv_add_date.setText(memberInfo.getAdd());


            tv_zjxfje.setText(memberInfo.getLastAmount());
            tv_trans_date.setText(memberInfo.getTrade());

        } else {//是会员的情况 加入时间不显示
            // A non-null avatar URL is loaded as a circle, and a null URL shows the default icon.
            if (memberInfo.getAvatar() != null) {
                ImageLoader.getInstance().displayImage(memberInfo.getAvatar(), customer_avatar_iv, options, SketchImageView.ImageShape.CIRCLE);
            } else {
                customer_avatar_iv.setImageDrawable(getResources().getDrawable(R.drawable.user_default_icon));
            }

            tv_member_name.setText(memberInfo.getUserName());

            // An age of 0 hides the label; otherwise 35, for example, is shown as "35岁" on the age
            // background.
            if (memberInfo.getAge() == 0) {
                tv_member_age.setVisibility(View.GONE);
            } else {
                tv_member_age.setText(memberInfo.getAge() + "岁");
                tv_member_age.setBackgroundDrawable(ageDrawable);
                tv_member_age.setVisibility(View.VISIBLE);
            }
            //设置来源
            iv_dmf.setVisibility(View.GONE);
            //设置健康金卡
            if (!TextUtils.isEmpty(memberInfo.getCardName())) {
                tv_member_jk.setVisibility(View.VISIBLE);
                tv_member_jk.setText(memberInfo.getCardName());
                tv_member_jk.setBackgroundDrawable(jkDrawable);
            } else {
                tv_member_jk.setVisibility(View.GONE);
            }

            //设置性别
            if ("M".equals(memberInfo.getSex())) {
                iv_gender.setBackgroundResource(R.drawable.icon_man_white);
            } else {
                iv_gender.setBackgroundResource(R.drawable.icon_woman_white);
            }
            ly_add_date.setVisibility(View.GONE);
            tv_zjxfje.setText(memberInfo.getLastAmount());
            tv_trans_date.setText(memberInfo.getTrade());
        }

        //设置手机号
        if (TextUtils.isEmpty(memberInfo.getMobile())) {
            // Without a mobile, the row shows a grey placeholder with the no-number icon and hides
            // the send-message button.
            tv_has_phone_msg.setText("暂无手机号");
            tv_has_phone_msg.setTextColor(context.getResources().getColor(R.color.color_t6));
            tv_has_phone_msg.setCompoundDrawables(noPhoneDrawble, null, null, null);
            ly_send_msg.setVisibility(View.GONE);
        } else {
            tv_has_phone_msg.setText(memberInfo.getMobile());
            tv_has_phone_msg.setTextColor(context.getResources().getColor(R.color.color_z));
            tv_has_phone_msg.setCompoundDrawables(havaPhoneDrawble, null, null, null);
            ly_send_msg.setVisibility(View.VISIBLE);
        }

        //设置是否关注了公众号
        if ("1".equals(memberInfo.getWxAttnStatus())) {
            tv_member_wxgz.setVisibility(View.VISIBLE);
            tv_member_wxgz.setText("已关注公众号");
            tv_member_wxgz.setTextColor(context.getResources().getColor(R.color.color_red));
            tv_member_wxgz.setBackgroundDrawable(ygzwxDrawable);
            ly_send_wxmsg.setVisibility(View.VISIBLE);
        } else {
            tv_member_wxgz.setVisibility(View.VISIBLE);
            tv_member_wxgz.setText("未关注公众号");
            tv_member_wxgz.setTextColor(context.getResources().getColor(R.color.color_t3));
            tv_member_wxgz.setBackgroundDrawable(wgzwxDrawable);
            ly_send_wxmsg.setVisibility(View.GONE);
        }
        // Both send buttons open FG_SendWxMsg inside AC_NoActionBar and differ only in sendType.
        // isSingle is true and gmIds carries just this member's group member id.
        ly_send_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sendType", "sendMsg");
                bundle.putBoolean("isSingle", true);
                bundle.putString("gmIds", memberInfo.getGroupMemberId());
                Intent it = AC_NoActionBar.createAnotationIntent(context, FG_SendWxMsg.class.getName(), bundle);
                context.startActivity(it);
            }
        });
        ly_send_wxmsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sendType", "sendWxMsg");
                bundle.putBoolean("isSingle", true);
                bundle.putString("gmIds", memberInfo.getGroupMemberId());
                Intent it = AC_NoActionBar.createAnotationIntent(context, FG_SendWxMsg.class.getName(), bundle);
                context.startActivity(it);
            }
        });
        //点击手机号拨打电话
        tv_has_phone_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set even when there is no mobile, so the check is repeated at
                // tap time and a toast is shown instead of a dialog.
                if (!TextUtils.isEmpty(memberInfo.getMobile())) {
                    // The dialog shows the number. The cancel button only dismisses the dialog,
                    // and the call button dismisses it and then starts the system dialer.
                    telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null
                            , memberInfo.getMobile(), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.dialog_tel), null, new OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    telDialog.dismiss();
                                }
                            }, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                    // Any exception from starting the call is printed and
                                    // swallowed, so the tap does not crash the list.
                                    try {
                                        // 调用系统自带的拨号功能
                                        Utils_Dialog.operationMobileCall(context,
                                                memberInfo.getMobile());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    telDialog.show();
                } else {
                    ToastUtil.toast(context, "此用户暂未绑定手机");
                }
            }
        });
    }
}
