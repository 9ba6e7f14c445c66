/*
 * Fragment serving two pages chosen by the createBundle argument: share-to-earn (pageType 0) and
 * my code (pageType 1). On every resume it requests promotion info, and the matching ET_Promotion
 * event fills wallet, counts, avatar, names and QR image from body. An ET_GetCode event carrying a
 * barcode starts an affiliate request, and its success opens the customer list. Random task ids
 * tie each response and error to its request. Click handlers open the wallet, order, customer and
 * activity pages, or share to WeChat once body has loaded.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.activity.home.wallet.FG_Wallet;
import com.android.medicine.activity.home.wallet.FG_Wallet_Declare;
import com.android.medicine.activity.my.mycode.FG_Recommend;
import com.android.medicine.api.home.API_Promote;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.promotion.BN_PromotionBody;
import com.android.medicine.bean.promotion.ET_Promotion;
import com.android.medicine.bean.promotion.HM_Affiliated;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.guideview.Guide;
import com.android.medicine.widget.guideview.GuideBuilder;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.UUID;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_promotion)
public class FG_Promotion extends FG_MedicineBase {

    /**
     * Values other than 0 and 1 leave the header title and the order row as the layout defines
     * them.
     */
    private int pageType = 0;// 分享赚为0，客户码为1
    // =============控件
    @ViewById
    RelativeLayout rl_order_number, rl_customer;
    @ViewById
    LinearLayout ll_order_customer, ll_qr_code;
    @ViewById
    TextView tv_order_number, tv_number, tv_wallet, tv_msg2, tv_name,
            tv_branch_name, tv_order_title, tv_title;
    @ViewById
    ImageView iv_earn_money;
    @ViewById
    SketchImageView iv_head, iv_qr_code;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    /**
     * Null until the first content response arrives; the share buttons check it.
     */
    private BN_PromotionBody body;
    /**
     * Kept in a field so the button listener created with it can dismiss it.
     */
    NiftyDialogBuilder dialog;

    /**
     * onClick also uses this to build the FG_Wallet arguments, with value 1.
     */
    public static Bundle createBundle(int pageType) {
        Bundle b = new Bundle();
        b.putInt("pageType", pageType);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            // A missing key keeps the share-to-earn page.
            pageType = b.getInt("pageType", 0);
        }

    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setHeadViewEvent(this);
        if (pageType == 0) {
            headViewLayout.setTitle(getString(R.string.fg_promotion));
            headViewLayout.showImageItem(R.drawable.btn_tuiguang_navigation);
            ll_order_customer.setVisibility(View.VISIBLE);
        } else if (pageType == 1) {
            headViewLayout.setTitle(getString(R.string.my_code));
            // The recommend text action appears only when getFlagFromPlatform returns true;
            // onCustomTextEvent handles its tap.
            if (getFlagFromPlatform()) {
                headViewLayout.showCustomTextView(getString(R.string.my_recommend));
            }
            ll_order_customer.setVisibility(View.GONE);
        }

        ll_qr_code.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(),
                Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_10),
                1, 0.0f));
        // The guide is shown only on the page where its target iv_earn_money is visible.
        if (pageType == 0) {
            checkGuide();


            iv_earn_money.setVisibility(View.VISIBLE);
        } else {
            iv_earn_money.setVisibility(View.GONE);
        }

    }

    /**
     * 检查是否需要显示引导页
     */
    private void checkGuide() {
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
        boolean shopping_guide = sp.getBoolean("FG_PROMOTION", false);
        if (!shopping_guide) {

            // The flag is saved before the guide shows, so the guide appears only the first time
            // even if the page is left before it is closed.
            sp.put("FG_PROMOTION", true);

            // Posting defers the guide until after layout, so the target view has its final size
            // and position.
            headViewLayout.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();

                }
            });

        }

    }

    private void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(iv_earn_money)
                .setAlpha(200)
                .setAutoDismiss(false)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setHighTargetGraphStyle(2)
                .setOvalRedius(new float[]{1f, 0.5f})
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        BelowComponent b = new BelowComponent();
        builder.addComponent(new SimpleComponent());
        builder.addComponent(b);
        // The guide is closed from the iv_ok click below.
        final Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
        // getContentView returns null until BelowComponent.getView has run, which is why this
        // lookup comes after show.
        ImageView iv_ok = (ImageView) b.getContentView().findViewById(R.id.iv_ok);
        iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide.dismiss();
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the counts after returning from the wallet, order or
        // customer pages.
        loadContent();
    }

    @Override
    public void onImageEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "FG_Promotion");
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(),
                getString(R.string.fg_scan_customer), bundle);
        startActivity(it);
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Recommend.class
                .getName());
        startActivity(it);
    }

    /**
     * Random ids per instance let this fragment tell its own responses apart on the shared event
     * channel.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();
    public int queryClientTask = UUID.randomUUID().hashCode();

    private void loadContent() {
        Utils_Dialog.showProgressDialog(getContext());
        // An empty BN_PromotionBody goes with the request; the handler later casts et.httpResponse
        // to that type.
        ET_Promotion et = new ET_Promotion(queryContentTask, new BN_PromotionBody());
        API_Promote.queryPromotionInfo(getContext(), new HttpParamsModel(), et);
    }

    /**
     * Must only run once body is set; it is called only from the content response handler.
     */
    private void setData() {
        // 钱包
        tv_wallet.setText("" + body.getAmount());
        tv_order_number.setText("" + body.getOrderCount());
        tv_number.setText("" + body.getCustomerCount());

        DisplayOptions options = ImageLoaderUtil.getInstance(getContext()).createNoRoundedOptions
                (R.drawable.ic_img_touxiang);
        // The avatar is drawn as a circle, with ic_img_touxiang as the fallback image.
        ImageLoader.getInstance().displayImage(body.getHeadImg(), iv_head, options, SketchImageView.ImageShape.CIRCLE);
        tv_name.setText(body.getEmpName());
        tv_branch_name.setText(body.getBranchShowName());
        // The QR image reuses the avatar's options but keeps a rectangular shape.
        ImageLoader.getInstance().displayImage(body.getQrCodeImgUrl(), iv_qr_code, options, SketchImageView.ImageShape.RECT);

    }

    /**
     * Both tasks close the progress dialog. Content stores body and refreshes the views. The
     * client task confirms the added customer and opens the customer list.
     */
    public void onEventMainThread(ET_Promotion et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            body = (BN_PromotionBody) et.httpResponse;
            setData();
        } else if (et.taskId == queryClientTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getContext(), getString(R.string.success_add_customer));
            Intent it = AC_NoActionBar.createAnotationIntent(getContext(),
                    FG_PromotionCustomer.class.getName());
            startActivity(it);
        }
    }

    /**
     * Errors for either task close the dialog and show the server's description; errors for other
     * ids are ignored.
     */
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getContext(), et.errorDescription);
        } else if (et.taskId == queryClientTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getContext(), et.errorDescription);
        }
    }

    /**
     * Event carrying a scanned barcode. Its private fields are read directly by the outer
     * fragment, which Java allows for nested classes.
     */
    public static class ET_GetCode extends ET_SpecialLogic {

        /**
         * Static, so whoever posts the event and this fragment share the same id.
         */
        public static int getCodeTask = UUID.randomUUID().hashCode();

        private int taskId;
        private String barcodeStr;

        public ET_GetCode(int taskId, String barcodeStr) {
            this.taskId = taskId;
            this.barcodeStr = barcodeStr;
        }

    }


    /**
     * The affiliate request reuses ET_Promotion with queryClientTask, so its success and failure
     * arrive at the two handlers above.
     */
    public void onEventMainThread(ET_GetCode et) {
        if (et.taskId == ET_GetCode.getCodeTask) {
            Utils_Dialog.showProgressDialog(getContext());
            ET_Promotion et_promotion = new ET_Promotion(queryClientTask, new MedicineBaseModelBody());
            API_Promote.affiliated(getContext(), new HM_Affiliated(et.barcodeStr), et_promotion);
        }

    }

    /**
     * AndroidAnnotations routes clicks on all seven ids to this method.
     */
    @Click({R.id.rl_wallet, R.id.rl_order_number, R.id.rl_customer, R.id.tv_msg2, R.id.iv_earn_money,
            R.id.iv_wechat, R.id.iv_moment})
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.rl_wallet:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tg_wdqb, true);
                // Until the disclaimer has been read, the declaration page opens instead of the
                // wallet.
                if (isReadDisclaimerFlag()) {
                    it = AC_NoActionBar.createAnotationIntent(getActivity(),
                            FG_Wallet.class.getName(), createBundle(1));
                    startActivity(it);
                } else {
                    it = AC_NoActionBar.createAnotationIntent(getContext(),
                            FG_Wallet_Declare.class.getName());
                    startActivity(it);
                }
                break;
            case R.id.rl_order_number:
                it = AC_NoActionBar.createAnotationIntent(getContext(),
                        FG_PromotionOrder.class.getName());
                startActivity(it);
                break;
            case R.id.rl_customer:
                it = AC_NoActionBar.createAnotationIntent(getContext(),
                        FG_PromotionCustomer.class.getName());
                startActivity(it);
                break;
            case R.id.tv_msg2:
                showDialog();
                break;
            case R.id.iv_earn_money:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tg_z, true);
                it = AC_NoActionBar.createAnotationIntent(getContext(),
                        FG_PromotionActivity.class.getName());
                startActivity(it);
                break;
            // The share link is domian_h5 joined with body's shareUrl, with the branch image
            // attached. WeChat uses the group name as the title, while Moments uses the promotion
            // text. Taps are ignored before body has loaded.
            case R.id.iv_wechat:
                if (body != null) {
                    String url = FinalData.domian_h5 + body.getShareUrl();
                    UMImage umImage = new UMImage(getContext(), body.getBranchImgUrl());
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withText(getString(R.string.promotion_share_content))
                            .withMedia(umImage)
                            .withTitle(getGroupName())
                            .withTargetUrl(url).share();
                }
                break;
            case R.id.iv_moment:
                if (body != null) {
                    String url = FinalData.domian_h5 + body.getShareUrl();
                    UMImage umImage = new UMImage(getContext(), body.getBranchImgUrl());
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withText(getString(R.string.promotion_share_content))
                            .withMedia(umImage)
                            .withTitle(getString(R.string.promotion_share_content))
                            .withTargetUrl(url).share();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a toast for success, failure or cancel of either share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtil.toast(FG_Promotion.this.getContext(), "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.toast(FG_Promotion.this.getContext(), "分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.toast(FG_Promotion.this.getContext(), "分享取消了");
        }
    };

    /**
     * Single-button dialog with the my-code message; its button closes the dialog.
     */
    private void showDialog() {
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(
                getString(R.string.my_code_msg), getString(R.string.i_know), null,
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, null);
        dialog.show();
    }
}
