/*
 * Shows one purchasable product's details, fetched by the id passed in the fragment arguments, and
 * lets the user favorite it, add it to the cart, open its seller's page or open the cart. Requests
 * are fired through the API helpers and their results come back as EventBus events, which the
 * onEventMainThread overloads dispatch by taskId. The detail response is stored in
 * bn_drugInfoBody, and the click handlers and cart callbacks read it afterwards, so they expect
 * the detail to have loaded first. Adding to the cart writes to the local cart store, then posts
 * the cart JSON to the server when a token exists.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.shoppingcart.FG_ShoppingCart;
import com.android.medicine.activity.drugPurchase.shoppingcart.ShoppingcartHelper;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;
import com.android.medicine.bean.drugPurchase.drugList.HM_PurchaseDrugDetaile;
import com.android.medicine.bean.drugPurchase.drugList.HM_PurchaseDrugFavorite;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingCardListBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_PurchaseDrugDetail;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_SyncShoppingCard;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.StripTextView;
import com.android.medicine.widget.drugpurchase.AddToShopcartView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicine.widget.probanner.ProBannerView;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.shoppingcart.BN_RefreshShoppingCart;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.animator.ViewHelper;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_drug_detalie)
public class FG_DrugDeataile extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    /**
     * Holds the product's main image, and it is both the bitmap source and the start point of the
     * fly-to-cart animation.
     */
    @ViewById(R.id.animation_img)
    SketchImageView animationImg; // 动画图片

    @ViewById
    StripTextView oldPriceTv;

    @ViewById
    ProBannerView fl_banner;

    @ViewById
    SketchImageView iv_defalut_pro;

    @ViewById
    TextView tv_drug_price, tv_unit, tv_drug_title, tv_qg_count, tv_pro_name, tv_pro_gg, tv_pro_pzwh, tv_pro_sccs, tv_pro_yxq,
            tv_sc, tv_pro_scrq, tv_factory_name, tv_wxts, tv_yysps, tv_pro_remark, tv_lxdh, tv_jrdp;

    @ViewById
    SketchImageView iv_factory_logo;

    @ViewById
    View view_line;

    @ViewById
    RelativeLayout ly_bottom;

    /**
     * Null until the detail response arrives in onEventMainThread; the click handlers and
     * refreshDrugCountView dereference it without checking.
     */
    private BN_DrugInfoBody bn_drugInfoBody;
    private Drawable shoucan_drawable;
    private Drawable yishoucan_drawable;
    /**
     * Read from the arguments under the key "durgId" in onCreate and sent as the product id in
     * loadData.
     */
    private String drugId;
    private Bundle arguments;
    /**
     * Mirrors the server's favorite state: seeded by handleData and changed only by the favorite
     * and cancel success events, and it decides which request a scLl click sends.
     */
    boolean isFavarvite;
    private DisplayOptions options;

    @ViewById
    LinearLayout scLl;

    @ViewById
    TextView shoppingCartCountTv;

    @ViewById
    FrameLayout shoppingCardFl;

    @ViewById
    TextView tv_add_to_shopcart;

    @ViewById
    RelativeLayout rl_content;

    @ViewById(R.id.ll_exception)
    LinearLayout ll_exception;

    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;

    @ViewById
    TextView shopping_cart_icon;

    /**
     * Translation offsets of animationImg read once in afterViews.
     */
    float startX; // 起始位置
    float startY;

    int[] animationLocation = new int[2];
    /**
     * Window coordinates the flying image lands on, computed once in the first global layout pass;
     * they stay 0 until then.
     */
    private int endX, endY;

    /**
     * Turning on the event bus here is what lets the onEventMainThread handlers receive results,
     * and drugId must be read before afterViews calls loadData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        arguments = getArguments();
        if (arguments != null) {
            drugId = arguments.getString("durgId");
        }
    }

    /**
     * Counts every item in the local cart; 0 hides the badge, anything above 99 is capped, so 150
     * shows "99+" while 7 shows "7".
     */
    private void refreshShoppingCartNum() {
        int homeCartNum = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
        if (homeCartNum == 0) {
            shoppingCartCountTv.setVisibility(View.GONE);
        } else {
            shoppingCartCountTv.setVisibility(View.VISIBLE);
            shoppingCartCountTv.setText(homeCartNum > 99 ? "99+" : "" + homeCartNum);
        }
    }

    /**
     * Looks up this product's quantity in the local cart by distProId; with 0 the button shows the
     * plain add-to-cart label, otherwise the count in brackets, e.g. 3 gives "已加入购物车（3）" with the
     * colors swapped.
     */
    private void refreshDrugCountView() {
        int currentCount = ShoppingcartHelper.getShoppingCart().queryCartDurgQuitity(getActivity(), bn_drugInfoBody.getDistProId());
        if (currentCount == 0) {
            tv_add_to_shopcart.setText("加入购物车");
            tv_add_to_shopcart.setBackgroundColor(getResources().getColor(R.color.color_f1));
            tv_add_to_shopcart.setTextColor(getResources().getColor(R.color.color_f4));
        } else {
            tv_add_to_shopcart.setText("已加入购物车（" + currentCount + "）");
            tv_add_to_shopcart.setBackgroundColor(getResources().getColor(R.color.bt_yjgwc));
            tv_add_to_shopcart.setTextColor(getResources().getColor(R.color.color_f1));
        }
    }

    @AfterViews
    public void afterViews() {
        // Created once here and reused by every showAddToSpDialog call.
        alertDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        headViewLayout.setTitle("商品详情");
        headViewLayout.setHeadViewEvent(this);
        shoucan_drawable = getResources().getDrawable(R.drawable.spxq_icon_shoucang);
        // Bounds must be set because setCompoundDrawables draws with the bounds a drawable already
        // has and does not size it itself.
        shoucan_drawable.setBounds(0, 0, shoucan_drawable.getMinimumWidth(), shoucan_drawable.getMinimumHeight());
        yishoucan_drawable = getResources().getDrawable(R.drawable.spxq_icon_yishoucang);
        yishoucan_drawable.setBounds(0, 0, yishoucan_drawable.getMinimumWidth(), yishoucan_drawable.getMinimumHeight());

        options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default);
        startX = ViewHelper.getTranslationX(animationImg);
        startY = ViewHelper.getTranslationY(animationImg);

        ViewTreeObserver observer = shoppingCartCountTv.getViewTreeObserver();
        // The loadFinish guard makes the target coordinates be computed only on the first layout
        // pass; later passes skip the work.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (loadFinish) {
                    loadFinish = false;
                    int[] location = new int[2];
                    shoppingCartCountTv.getLocationInWindow(location);// 获取在当前窗口内的绝对坐标
                    // Target is the badge centre raised by 10 times getDensityDpi(); e.g. location
                    // (600, 80), size 40x40 and a factor of 3 give endX 600+20=620 and endY
                    // 80+20-30=70.
                    endX = location[0] + shoppingCartCountTv.getWidth() / 2;
                    endY = location[1] + shoppingCartCountTv.getHeight() / 2 - (int) (10 * getDensityDpi());
                    refreshShoppingCartNum();
                }
            }
        });
        // Dismissed by either event handler, whether the detail request succeeds or fails.
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    /**
     * The response is tagged TASKID_GET_PURCHASEDRUG_DETAILE and carries a BN_DrugInfoBody, which
     * onEventMainThread casts back from httpResponse.
     */
    private void loadData() {
        HM_PurchaseDrugDetaile hm_purchaseDrugDetaile = new HM_PurchaseDrugDetaile(getTOKEN(), drugId);
        API_PurchaseHome.queryDrugsDetaile(getActivity(), hm_purchaseDrugDetaile,
                new ET_PurchaseDrugDetail(ET_PurchaseDrugDetail.TASKID_GET_PURCHASEDRUG_DETAILE, new BN_DrugInfoBody()));
    }

    /**
     * Dismisses the progress dialog on every result, then branches on taskId; the favorite
     * branches flip the flag and swap the top icon of tv_sc.
     */
    public void onEventMainThread(ET_PurchaseDrugDetail et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_PurchaseDrugDetail.TASKID_GET_PURCHASEDRUG_DETAILE) {
            bn_drugInfoBody = (BN_DrugInfoBody)et.httpResponse;
            handleData(bn_drugInfoBody);
        } else if (et.taskId == ET_PurchaseDrugDetail.TASKID_PURCHASEDRUG_FAVORITE) {
            isFavarvite = true;
            ToastUtil.toast(getActivity(),"收藏成功");
            tv_sc.setCompoundDrawables(null, yishoucan_drawable, null, null);
        } else if (et.taskId == ET_PurchaseDrugDetail.TASKID_PURCHASEDRUG_CANCELFAVORITE) {
            isFavarvite = false;
            ToastUtil.toast(getActivity(),"已取消收藏");
            tv_sc.setCompoundDrawables(null, shoucan_drawable, null, null);
        } else if (et.taskId == ET_PurchaseDrugDetail.TASKID_SYNCSHOPPINGCARD) {
            // 同步数据成功
            Log.i("==", "==================================同步数据成功=======================");
            // After a successful sync both the badge and the add button are reloaded from the
            // local cart.
            refreshShoppingCartNum();
            refreshDrugCountView();
        }
    }

    /**
     * Only a failed detail load replaces the content with the exception panel; favorite failures
     * just toast, leaving isFavarvite unchanged.
     */
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_PurchaseDrugDetail.TASKID_GET_PURCHASEDRUG_DETAILE) {
            // The error code is compared with the integer parsed from a string resource; a code
            // matching neither resource falls through to the product-not-found message.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) //无网络
            {
                ll_exception.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.net_error));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) //数据异常
            {
                ll_exception.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            } else { // 未查询到商品信息
                // Any other error code is treated as no product being found.
                rl_content.setVisibility(View.GONE);
                ll_exception.setVisibility(View.VISIBLE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText("未查询到商品信息");
            }
        } else if (httpError.taskId == ET_PurchaseDrugDetail.TASKID_PURCHASEDRUG_FAVORITE){
            ToastUtil.toast(getActivity(),"收藏失败");
        }else if (httpError.taskId == ET_PurchaseDrugDetail.TASKID_PURCHASEDRUG_CANCELFAVORITE) {
            ToastUtil.toast(getActivity(),"取消收藏失败");
        } else if (httpError.taskId == ET_PurchaseDrugDetail.TASKID_SYNCSHOPPINGCARD) {
            // Errors flagged isUIGetDbData are not shown to the user.
            if (!httpError.isUIGetDbData) {// 数据库取出来的数据不处理
                ToastUtil.toast(getActivity(), httpError.errorDescription);
                Log.i("==", "==================================同步数据失败=======================");
            }
        }
    }

    /**
     * Fills every detail view from the response and finally refreshes the add button, which needs
     * bn_drugInfoBody already assigned by the caller.
     */
    private void handleData(BN_DrugInfoBody body) {
        ImageLoader.getInstance().displayImage(body.getImgUrl(), animationImg, OptionsType.PRODCUT_DETAIL,
                SketchImageView.ImageShape.RECT);
        if (body.getImgUrls() != null && body.getImgUrls().size() > 0) {

            // Appended to the list that PhotoPreview receives, so a banner click opens the preview
            // at the matching index.
            imgUrls.addAll(body.getImgUrls());
            fl_banner.setVisibility(View.VISIBLE);
            fl_banner.setImageResources(body.getImgUrls(), mAdCycleViewListener);
        } else {
            // With no image list the banner stays as laid out and a default image is shown
            // instead.
            iv_defalut_pro.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(body.getProSubTitle())) {
            // The subtitle is rendered as HTML; when it is empty the title falls back to name and
            // spec joined with no separator, e.g. "Aspirin" and "100mg" give "Aspirin100mg".
            tv_drug_title.setText(Html.fromHtml(body.getProSubTitle()));
        } else {
            tv_drug_title.setText(body.getName() + body.getSpec());
        }
        tv_drug_price.setText("" + body.getPrice());// 药品单价
        tv_unit.setText("元/" + body.getProUnit());
        // The old-price label is set only when a line price is present; otherwise it keeps its
        // layout text.
        if (!TextUtils.isEmpty(body.getLinePrice())) {
            oldPriceTv.setText("原价：￥" + body.getLinePrice());
        }

        // 起购量
        tv_qg_count.setText(body.getPurchase() + body.getProUnit());

        tv_pro_name.setText(body.getName());//商品名
        tv_pro_gg.setText(body.getSpec());//规格
        tv_pro_pzwh.setText(body.getRegisterNo());
        tv_pro_sccs.setText(body.getFactory());
        tv_pro_yxq.setText(body.getExpiry());
        tv_pro_scrq.setText(body.getProduce());
        // An empty remark is replaced by a fixed notice about packaging that may differ from the
        // pictures.
        tv_pro_remark.setText(TextUtils.isEmpty(body.getRemark()) ? "温馨提示：部分商品包装更换频繁。如货品与图片不完全一致，请以收到的商品实物为准。" : body.getRemark());
        isFavarvite = body.isFavorite();
        if (body.isFavorite()) {
            tv_sc.setCompoundDrawables(null, yishoucan_drawable, null, null);
        } else {
            tv_sc.setCompoundDrawables(null, shoucan_drawable, null, null);
        }
        // Every seller field comes from getDist(), so the response is expected to include a
        // seller.
        ImageLoader.getInstance().displayImage(body.getDist().getLogoUrl(), iv_factory_logo, options,
                SketchImageView.ImageShape.RECT);
        tv_factory_name.setText(body.getDist().getDistName());
        tv_yysps.setText(body.getDist().getDesc());
        // The seller content is HTML and is rendered through Html.fromHtml.
        tv_wxts.setText(Html.fromHtml(body.getDist().getContent()));

        tv_lxdh.setText("联系电话：" + body.getDist().getMobile());
        refreshDrugCountView();
    }

    /**
     * Banner image URLs collected by handleData and handed to the full-screen preview.
     */
    List<String> imgUrls = new ArrayList<>();

    /**
     * A click pauses banner cycling while the preview is open and resumes it from the dismiss
     * listener.
     */
    private ProBannerView.ImageCycleViewListener mAdCycleViewListener = new ProBannerView.ImageCycleViewListener() {

        @Override
        public void onImageClick(String info, int position, View imageView) {
            fl_banner.pushImageCycle();
            PhotoPreview dialog = new PhotoPreview(getActivity(), imgUrls, position);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    fl_banner.startImageCycle();
                }
            });
            dialog.show();
        }

        // Separate display options with the same default placeholder, applied to each banner
        // image.
        private DisplayOptions options = ImageLoaderUtil.getInstance(getActivity())
                .createNoRoundedOptions(R.drawable.img_goods_default);

        @Override
        public void displayImage(String imageURL, SketchImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL, imageView, options,
                    SketchImageView.ImageShape.RECT);
        }

    };

    /**
     * Every case except the cart icon reads bn_drugInfoBody, so these clicks need the detail to
     * have loaded.
     */
    @Click({R.id.tv_jrdp, R.id.tv_add_to_shopcart, R.id.shoppingCardFl, R.id.scLl})
    void click(View view) {
        switch (view.getId()) { // 跳转店铺详情
            case R.id.tv_jrdp:
                Bundle bundle = new Bundle();
                bundle.putString("distId", bn_drugInfoBody.getDist().getDistId());
                Intent intent_ = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugFactoryHome.class.getName(),
                        "", bundle);
                startActivity(intent_);
                break;
            case R.id.tv_add_to_shopcart:
                showAddToSpDialog(bn_drugInfoBody);
                break;
            case R.id.shoppingCardFl: // 跳转购物车界面
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingCart.class.getName());
                startActivity(intent);
                break;
            case R.id.scLl:
                // The request is picked from the current flag; the flag itself flips only when the
                // success event arrives.
                if (isFavarvite) {
                    Utils_Dialog.showProgressDialog(getActivity());
                    API_PurchaseHome.cancelFavorite(new HM_PurchaseDrugFavorite(getTOKEN(), bn_drugInfoBody.getDistProId()),
                            getActivity());
                } else {
                    Utils_Dialog.showProgressDialog(getActivity());
                    API_PurchaseHome.favorite(new HM_PurchaseDrugFavorite(getTOKEN(), bn_drugInfoBody.getDistProId(), 1),
                            getActivity());
                }
                break;
        }
    }

    /**
     * Shared bottom dialog whose content is replaced with a new AddToShopcartView on each open.
     */
    private AlertDialog alertDialog; // 对话框窗口
    DialogWidget addToShopcartDialog;

    /**
     * Builds the quantity picker and shows it docked at the bottom at full width; the content view
     * is set after show() so it takes the place of the dialog's own layout, and the width is
     * applied to the window attributes afterwards.
     */
    private void showAddToSpDialog(final BN_DrugInfoBody proDetailsBody) {
        AddToShopcartView view = new AddToShopcartView(getActivity(), new AddToShopcartView.OnChooseListener() {

            @Override
            public void clickSure(String count, boolean isEdit) {
                alertDialog.dismiss();

                ShoppingcartHelper shoppingcartHelper = ShoppingcartHelper.getShoppingCart();
                BN_CartDistDrug bnCartDistDrugDb = new BN_CartDistDrug();
                bnCartDistDrugDb.setDistId(bn_drugInfoBody.getDist().getDistId());
                bnCartDistDrugDb.setDistName(bn_drugInfoBody.getDist().getDistName());
                bnCartDistDrugDb.setDistUrl(bn_drugInfoBody.getDist().getLogoUrl());
                bnCartDistDrugDb.setDistProId(bn_drugInfoBody.getDistProId());
                bnCartDistDrugDb.setDistProCode(bn_drugInfoBody.getDistProCode());
                bnCartDistDrugDb.setDistProName(bn_drugInfoBody.getName());
                bnCartDistDrugDb.setFactory(bn_drugInfoBody.getFactory());
                bnCartDistDrugDb.setProExpiry(bn_drugInfoBody.getExpiry());
                bnCartDistDrugDb.setBrand(bn_drugInfoBody.getBrand());
                bnCartDistDrugDb.setSpec(bn_drugInfoBody.getSpec());
                bnCartDistDrugDb.setImgUrl(bn_drugInfoBody.getImgUrl());
                bnCartDistDrugDb.setPrice(bn_drugInfoBody.getPrice());
                bnCartDistDrugDb.setStock(bn_drugInfoBody.getStock());
                // The chosen count arrives as text and is parsed, e.g. "5" becomes quantity 5;
                // non-numeric text would throw NumberFormatException.
                bnCartDistDrugDb.setQuantity(Integer.parseInt(count));
                bnCartDistDrugDb.setPurchase(bn_drugInfoBody.getPurchase());
                bnCartDistDrugDb.setPassportId(getAccountID());
                // Items added from here are stored as already selected, and the record belongs to
                // the current account id.
                bnCartDistDrugDb.setDrugSelect(true);

                shoppingcartHelper.addProductToShoppingcart(getActivity(), bnCartDistDrugDb);

                // A new addition flies a copy of the product image to the cart badge, while an
                // edit of an existing quantity only toasts.
                if (!isEdit) {
                    int width2 = animationImg.getWidth();
                    int[] start_location = new int[2];

                    animationImg.getLocationInWindow(start_location);
                    ImageView mView = new ImageView(getActivity());
                    Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(animationImg.getDrawable());
                    // The copy is scaled to the on-screen width of animationImg so the flight
                    // starts at the size shown.
                    bitmap = Utils_Bitmap.zoomBitmap(bitmap, width2);
                    mView.setImageBitmap(bitmap);

                    Utils_Animator.setAnim(mView, start_location, getActivity(), endX, endY);
                } else {
                    ToastUtil.toast(getActivity(), "修改数量成功");
                }

                // The JSON built by syncShoppingcartData() is sent to the server; the sync result
                // event then refreshes the badge and button.
                String proJson = syncShoppingcartData();
                Log.i("==",
                        "==================================商品详情同步数据proJson：" + proJson);
                syncShoppingCard(proJson);

            }

            @Override
            public void cancel() {
                alertDialog.dismiss();
            }
        },proDetailsBody);
        Window cashWindow = alertDialog.getWindow();
        cashWindow.setGravity(Gravity.BOTTOM);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        alertDialog.setContentView(view.getView());
        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(cashParams);
    }


    /**
     * Pulses the badge through scales 1, 1.2, 1.0, 0.8 and back to 1.0 with a duration argument of
     * 300, then reloads the count.
     */
    public void onEventMainThread(BN_RefreshShoppingCart refreshShoppingCart) {
        Utils_Animator.scale(shoppingCartCountTv, 300, 1f, 1.2f, 1.0f, 0.8f, 1.0f);
        refreshShoppingCartNum();
    }

    /**
     * Starts true so the first layout pass computes endX and endY; it is set false right after.
     */
    private boolean loadFinish = true;


    /**
     * Without a token the method returns at once and the change stays only in the local cart.
     */
    public void syncShoppingCard(String proJson) {
        if (TextUtils.isEmpty(getTOKEN())) {
            return;// 当未登录时，不用走购物车http
        }
        HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(getTOKEN(), proJson);
        // Despite its name this object is the success event: it is tagged TASKID_SYNCSHOPPINGCARD
        // and carries a BN_ShoppingCardListBody for the result.
        ET_PurchaseDrugDetail httpError = new ET_PurchaseDrugDetail(ET_PurchaseDrugDetail.TASKID_SYNCSHOPPINGCARD,
                new BN_ShoppingCardListBody());

        // Sent as a key-value POST to the cart sync URL; the success or error comes back through
        // the onEventMainThread overloads.
        API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE,
                HttpUrl.SYNC_SHOPPING_CARD, httpModel, httpError));
    }

    /**
     * Lets other screens ask this one to reload its cart badge; other task ids are ignored.
     */
    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT) {
            refreshShoppingCartNum();
        }
    }
}
