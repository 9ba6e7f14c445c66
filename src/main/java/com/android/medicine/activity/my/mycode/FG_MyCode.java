/*
 * Shows the signed-in user's name, avatar, group name and a QR code, and lets the user share or
 * open the recommendation screens. Once the views are injected, afterViews reads the profile from
 * the "qzspInfo" shared preferences and fills the views. The QR code encodes the prefix "quanwei_"
 * followed by the stored phone. Clicks on three icons either show an info dialog or start a Umeng
 * ShareAction, and every share reports its outcome through the one umShareListener. The head
 * view's custom text event opens FG_Recommend in a new activity.
 */
package com.android.medicine.activity.my.mycode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.utils.Utils_CreateQRCode;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.zxing.WriterException;
import com.qw.qzforsaler.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_code)
public class FG_MyCode extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.iv_head)
    SketchImageView iv_head;
    @ViewById
    TextView tv_branch_name;
    @ViewById(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @ViewById(R.id.tv_name)
    TextView tv_name;

    /**
     * Kept as a field so the anonymous click listener in showDialog can reach and dismiss the
     * dialog it belongs to.
     */
    NiftyDialogBuilder dialog;

    /**
     * Filled from shared preferences in afterViews; an empty string when the key is missing.
     */
    private String headUrl;
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after view injection, which makes it the earliest point where the view fields can be
     * used.
     */
    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.my_code));
        // Registers this fragment as the head view's event handler; onCustomTextEvent below
        // overrides one of those handlers.
        headViewLayout.setHeadViewEvent(this);

        // Every read below falls back to "", so a missing phone still yields a QR code holding
        // only the prefix.
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");

        tv_name.setText(sharedPreferences.getString("S_MY_NAME", ""));
        headUrl = sharedPreferences.getString("S_MY_HEAD_URL", "");
        phone = sharedPreferences.getString("user_phone", "");

        // Loads the avatar from headUrl with circle options, using ic_img_touxiang as the
        // placeholder drawable.
        ImageLoader.getInstance().displayImage(headUrl, iv_head, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);

        tv_branch_name.setText(getGroupName());

        try {
            // The 160dp target size is converted to pixels for the screen density before the
            // bitmap is built.
            iv_qr_code.setImageBitmap(Utils_CreateQRCode.createQRCodeWithCutPadding("quanwei_" + phone, Utils_Pix.dip2px(getActivity(), 160.0f)));
        } catch (WriterException e) {
            e.printStackTrace();
            ToastUtil.toast(getActivity(), getString(R.string.create_code_msg));
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Recommend.class.getName());
        startActivity(it);
    }

    /**
     * One handler serves all three icons: the message icon shows a dialog, and the other two share
     * to WEIXIN or WEIXIN_CIRCLE.
     */
    @Click({R.id.iv_msg, R.id.iv_wechat, R.id.iv_moment})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_msg:
                showDialog();
                break;
            case R.id.iv_wechat:
                // The share uses the group image URL as media and the group name as title; the two
                // share branches differ only in platform.
                UMImage umImage = new UMImage(getContext(), getGroupUrl());
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("优惠药房，放心购药，专业服务")
                        .withMedia(umImage)
                        .withTitle(getGroupName())
                        .withTargetUrl("www.baidu.com")
                        .share();
                break;
            case R.id.iv_moment:
                UMImage umImage2 = new UMImage(getContext(), getGroupUrl());
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText("优惠药房，放心购药，专业服务")
                        .withMedia(umImage2)
                        .withTitle(getGroupName())
                        .withTargetUrl("www.baidu.com")
                        .share();
                break;
        }
    }

    /**
     * Builds a title-less dialog with a single button whose listener dismisses it. Each call
     * builds a new dialog and replaces the field.
     */
    private void showDialog() {
        dialog = Utils_CustomDialog.getInstance(getContext())
                .createDialogNoTitle(getString(R.string.my_code_msg), getString(R.string.i_know), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, null);
        dialog.show();
    }

    /**
     * Shared by both share actions; each outcome (result, error, cancel) shows its own toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.toast(getContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.toast(getContext(), "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.toast(getContext(), "分享取消了");
        }
    };
}
