/*
 * Shows a bottom sheet that shares a link through Umeng's ShareAction to WeChat, WeChat Moments,
 * Sina Weibo or QZone. onCreate reads the title, text, target URL and share type from intent
 * extras. It may ask the API for a short URL, then builds the share image and shows the dialog. An
 * EventBus reply carrying the matching taskId stores that short URL for Weibo. The share type
 * picks the default texts, URL prefixing, hidden buttons and what is logged after a successful
 * share. Dismissing the dialog, or any share result, finishes the activity.
 */
package com.android.medicine.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.bean.quanzi.HM_PostShare;
import com.android.medicine.bean.share.BN_GetShortUrlBody;
import com.android.medicine.bean.share.ET_GetShortUrl;
import com.android.medicine.bean.share.ET_SaveLogSpecial;
import com.android.medicine.bean.share.HM_GetShortUrl;
import com.android.medicine.utils.Utils_Share.ShareType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.UUID;

public class ShareBoardActivity extends Activity implements DialogInterface.OnDismissListener, View.OnClickListener {
    // R.layout.ac_share_board
    private LinearLayout ll_moments, ll_wechat, ll_sina_weibo, ll_qzone;
    /**
     * Created in createShareDialog; this activity is its dismiss listener, so closing it ends the
     * activity.
     */
    private AlertDialog dialog;
    /**
     * Read from the "targetUrl" extra, "" if absent; wxShareUrlPreFix may rewrite it in place.
     */
    private String targetUrl;

    /**
     * Stays null until the ET_GetShortUrl reply arrives.
     */
    private String shortTargetUrlForSina;// 微博分享用短链接
    private Context context;
    /**
     * Rebuilt by initSocialSDK, both at creation and when the short URL reply arrives.
     */
    UMImage umImage;
    String imageUrl;

    /**
     * Holds a ShareType value and defaults to SALES_ACT.
     */
    private int shareType;
    private String shareContent;
    private String shareTitle;
    private String objId;
    private int scope;
    /**
     * True when the caller says targetUrl is already short, which skips the short URL request.
     */
    private boolean isShortUrl = false;


    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_share_board);
        context = getApplicationContext();

        // EventBus throws when an object registers twice, so any earlier registration is removed
        // first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);// 注册eventbus

        // Must run before the request below, because it sets targetUrl and isShortUrl.
        initShareDate(getIntent());

        imageUrl = getIntent().getStringExtra("imageUrl");

        // With no network, or an already short URL, Weibo simply uses targetUrl.
        if (Utils_Net.isNetWorkAvailable(this) && !isShortUrl) {
            // 先获取短链接，供微博分享使用
            HM_GetShortUrl httpModel = new HM_GetShortUrl(targetUrl);
            // A random id lets the reply handler ignore short URL results meant for other screens.
            taskId = UUID.randomUUID().hashCode();
            API_Share.getShortUrl(ShareBoardActivity.this, httpModel, taskId);
        }
        try {
            // 初始化分享图片
            initSocialSDK(imageUrl);
            createShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // eventbus通知销毁
    public void onEventMainThread(String event) {
        // Another screen can close this one by posting this exact string.
        if (event != null && event.equals("destory_ac_mian")) {
            finish();
        }
    }

    // 获取短链接，init需要等待短链接加载完
    int taskId;

    public void onEventMainThread(ET_GetShortUrl event) {

        // The cast assumes the reply for this task always carries a BN_GetShortUrlBody.
        if (event.taskId == taskId) {
            BN_GetShortUrlBody body = (BN_GetShortUrlBody) event.httpResponse;
            shortTargetUrlForSina = body.getShortUrl();
            try {
                initSocialSDK(imageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @SuppressLint("NewApi")
    private void initShareDate(Intent intent) {

        // Every value read here falls back to a default: "" for texts, 1 for scope and false for
        // isShortUrl.
        Bundle mBundle = intent.getExtras();
        String title = mBundle.getString("title", "");
        String content = mBundle.getString("subTitle", "");
        objId = mBundle.getString("objId", "");

        scope = mBundle.getInt("scope", 1);

        isShortUrl = mBundle.getBoolean("isShortUrl", false);

        shareTitle = title;
        shareType = mBundle.getInt("shareType", ShareType.SALES_ACT.getValue());

        // Only store coupons fill in default title and content from resources when the extras are
        // empty. Every other type uses the extras as they are.
        if (shareType == ShareType.SALES_ACT.getValue()) {

        } else if (shareType == ShareType.STORE_COUPON.getValue()) {// 优惠券
            if (title.equals("")) {
                shareTitle = getString(R.string.share_title_store_coupon);
            }
            if (content.equals("")) {
                content = getString(R.string.share_content_store_coupon);
            }
        } else if (shareType == ShareType.SALES_PRODUCT.getValue()) {// 分享产品（推荐）
        }

        initShareContent(shareType, content);
        targetUrl = mBundle.getString("targetUrl", "");
        DebugLog.i("url = " + targetUrl);

    }

    // 整理下文案
    private void initShareContent(int shareType, String content) {

        shareContent = content;

    }

    /**
     * On every path the image is imageUrl when it is non-empty. Otherwise it is the AUTHFLAGLOGO
     * value stored in the "qzspInfo" preferences, or "" if none is stored. The brand/else pair
     * always runs and sets umImage last.
     */
    private void initSocialSDK(String imageUrl) {

        if (shareType == ShareType.STORE_COUPON.getValue()) {// 优惠券
            if (!TextUtils.isEmpty(imageUrl)) {

                umImage = new UMImage(context, imageUrl);

            } else {
                umImage = new UMImage(context, new Utils_SharedPreferences(context,
                        "qzspInfo").getString("AUTHFLAGLOGO", ""));
            }
        }

        if (shareType == ShareType.BRAND_SHARE.getValue()) {// 品牌分享

            if (TextUtils.isEmpty(imageUrl)) {
                umImage = new UMImage(context, new Utils_SharedPreferences(context,
                        "qzspInfo").getString("AUTHFLAGLOGO", ""));
            } else {
                umImage = new UMImage(context, imageUrl);
            }
        } else {
            if (TextUtils.isEmpty(imageUrl)) {
                umImage = new UMImage(context, new Utils_SharedPreferences(context,
                        "qzspInfo").getString("AUTHFLAGLOGO", ""));
            } else {
                umImage = new UMImage(context, imageUrl);
            }

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private boolean isShareDialogShowing() {
        if (dialog != null && dialog.isShowing()) {

            return true;
        } else {

            return false;
        }
    }

    @SuppressLint({"NewApi", "InflateParams"})
    private void createShareDialog() {
        // setContentView comes after show(), because AlertDialog installs its own layout when
        // first shown and would replace a view set earlier.
        dialog = new AlertDialog.Builder(this, R.style.share_board).create();
        View view = LayoutInflater.from(context).inflate(R.layout.share_board, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_board_animation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();
        dialog.setContentView(view);

        // The width is set after show so the sheet spans the full screen width instead of the
        // dialog default.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 铺满整个屏幕
        dialog.getWindow().setAttributes(lp);

        initBoardUI(view);
    }

    /**
     * 初始化分享界面
     *
     * @param view
     */
    private void initBoardUI(View view) {
        ll_moments = (LinearLayout) view.findViewById(R.id.ll_moments);
        ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        ll_sina_weibo = (LinearLayout) view.findViewById(R.id.ll_sina_weibo);
        ll_qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);

        ll_moments.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_sina_weibo.setOnClickListener(this);
        ll_qzone.setOnClickListener(this);
        // Cash-back shares offer only the two WeChat targets.
        if (shareType == ShareType.BACK_CASH.getValue()) {
            ll_sina_weibo.setVisibility(View.GONE);
            ll_qzone.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDismiss calls finish again here, which has no further effect on an activity already
        // being destroyed.
        if (isShareDialogShowing()) {
            dialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Touching outside the sheet or pressing back also dismisses it, so any way of closing the
        // board ends the activity.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs these results to deliver callbacks from the screens it opened to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat:

                // Both WeChat targets get the prefixed URL; Weibo and QZone use targetUrl as
                // passed in.
                wxShareUrlPreFix();
                new ShareAction(ShareBoardActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).withText(shareContent).withMedia(umImage)
                        .withTitle(shareTitle).withTargetUrl(targetUrl).share();

                break;
            case R.id.ll_moments:
                String circleTitle;
                // Moments uses the title only for promotions and uses the share text as the title
                // for every other type.
                if (shareType == ShareType.SALES_ACT.getValue()) {// 促销活动
                    circleTitle = shareTitle;
                } else {
                    circleTitle = shareContent;// 朋友圈标题使用文案
                }
                wxShareUrlPreFix();
                new ShareAction(ShareBoardActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withText(shareContent).withMedia(umImage)
                        .withTitle(circleTitle).withTargetUrl(targetUrl).share();
                break;

            case R.id.ll_sina_weibo:

                // The link is also appended to the Weibo text. The short URL is used if it has
                // arrived, and the full targetUrl otherwise.
                String url = !TextUtils.isEmpty(shortTargetUrlForSina) ? shortTargetUrlForSina
                        : targetUrl;
                new ShareAction(ShareBoardActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).withText(shareContent + url)
                        .withTitle(shareTitle).withMedia(umImage).withTargetUrl(url).share();

                break;

            case R.id.ll_qzone:

                new ShareAction(ShareBoardActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener).withText(shareContent).withTitle(shareTitle)
                        .withMedia(umImage).withTargetUrl(targetUrl).share();
                break;

            default:
                break;
        }
    }

    private void wxShareUrlPreFix() {// 分享url拼接前缀
        // 仅限优惠券和品牌分享拼接前缀
        if (shareType == ShareType.STORE_COUPON.getValue()
                || shareType == ShareType.BRAND_SHARE.getValue()) {

            String preFix = new Utils_SharedPreferences(this, "qzspInfo").getString(
                    "wxShareUrlPrefix", "");

            if (!TextUtils.isEmpty(preFix)) {
                // Wraps the current URL as a redirect parameter: prefix "P" and target "x/y?z=1"
                // give "P?redirect=x%2Fy%3Fz%3D1". Because the field is overwritten, each call
                // wraps the value it finds again.
                targetUrl = preFix + "?redirect=" + Uri.encode(targetUrl);
            }
        }
    }


    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            DebugLog.d("plat", "platform" + platform);
            // Maps platforms to log codes: WeChat 1, Weibo 2, QZone 3, Moments 4. Any other
            // platform logs nothing but still shows the toast and finishes.
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                postEventShare(4);

            } else if (platform == SHARE_MEDIA.WEIXIN) {
                postEventShare(1);

            } else if (platform == SHARE_MEDIA.SINA) {
                postEventShare(2);

            } else if (platform == SHARE_MEDIA.QZONE) {
                postEventShare(3);
            }

            ToastUtil.toast(ShareBoardActivity.this, "分享成功");
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.toast(ShareBoardActivity.this, "分享失败");
            finish();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.toast(ShareBoardActivity.this, "分享取消了");
            finish();
        }
    };


    /**
     * Most share types post an ET_SaveLogSpecial with their own task id and the platform code for
     * another listener to record. Post shares instead call API_Circle.postShare directly with the
     * user token and objId. Types not listed here, such as BACK_CASH, record nothing.
     */
    public void postEventShare(int plateformType) {

        if (shareType == ShareType.SALES_ACT.getValue()) {
            EventBus.getDefault().post(
                    new ET_SaveLogSpecial(ET_SaveLogSpecial.TASKID_GETSAVELOG, plateformType));

        } else if (shareType == ShareType.STORE_COUPON.getValue()) {// 优惠券
            EventBus.getDefault().post(
                    new ET_SaveLogSpecial(ET_SaveLogSpecial.TASKID_STORE_COUPON, plateformType));
        } else if (shareType == ShareType.SALES_PRODUCT.getValue()) {// 推荐产品

            EventBus.getDefault().post(
                    new ET_SaveLogSpecial(ET_SaveLogSpecial.TASKID_SALES_PRODUCT, plateformType));
        } else if (shareType == ShareType.MARKETING_ACTIVITY.getValue()) {// 营销活动

            EventBus.getDefault().post(
                    new ET_SaveLogSpecial(ET_SaveLogSpecial.TASKID_MARKETING_ACT, plateformType));
        } else if (shareType == ShareType.BRANCH_PROPAGANDA.getValue()) {// 分会通知分享

            EventBus.getDefault().post(
                    new ET_SaveLogSpecial(ET_SaveLogSpecial.TASKID_BRANCH_SHARE, plateformType));
        } else if (shareType == ShareType.POSTS_DETAIL.getValue()) {// 帖子分享

            API_Circle.postShare(context, new HM_PostShare(Utils_Constant.getTOKEN(context),
                    plateformType, objId));

        } else if (shareType == ShareType.SHOPPING_GOOD.getValue()) {// 商品分享

            EventBus.getDefault().post(
                    new ET_SaveLogSpecial(ET_SaveLogSpecial.TASKID_SHOPPING_GOOD, plateformType));
        } else if (shareType == ShareType.BRAND_SHARE.getValue()) {// 品牌分享

            EventBus.getDefault().post(
                    new ET_SaveLogSpecial(ET_SaveLogSpecial.TASKID_STORE_INFO, plateformType));
        }
    }
}
