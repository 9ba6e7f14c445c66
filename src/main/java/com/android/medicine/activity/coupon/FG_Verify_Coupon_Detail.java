/*
 * Shows a scanned coupon or promotion and lets the user complete its redemption. afterViews reads
 * a BN_BaseScanBody from the arguments, picks the coupon or the promotion by its scope, derives
 * mCouponType from it, then fills the coupon view and the rule list. Picked goods arrive later as
 * an HM_CouponOrder event, and refreshStatus uses that order to decide whether the complete button
 * is enabled. Tapping complete sends either a coupon-completion request or a promotion-confirm
 * request. isSubmitting blocks repeat sends until the matching success or HTTP-error event
 * arrives, which then closes the page or shows a warning dialog.
 */
package com.android.medicine.activity.coupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.uploadInvoice.FG_UploadInvoicePage;
import com.android.medicine.api.coupon.API_Coupon;
import com.android.medicine.api.home.API_Promotion;
import com.android.medicine.bean.coupon.BN_CouponConsumedProductInfo;
import com.android.medicine.bean.coupon.ET_CouponDetail;
import com.android.medicine.bean.coupon.ET_HomePage;
import com.android.medicine.bean.coupon.HM_CouponOrder;
import com.android.medicine.bean.coupon.HM_PromotionOrder;
import com.android.medicine.bean.scan.BN_BaseScanBody;
import com.android.medicine.bean.scan.BN_CouponInfo;
import com.android.medicine.bean.scan.BN_PromotionInfo;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.CouponView;
import com.android.medicine.widget.MyListView;
import com.android.medicine.widget.myorder.ProgressWheel;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 查看优惠券详情
 * 1.展示优惠券
 */
@EFragment(R.layout.fg_verify_common_coupon)
public class FG_Verify_Coupon_Detail extends FG_MedicineBase {
    private NiftyDialogBuilder warnningDialog;
    BN_CouponInfo mCouponInfo;
    HM_CouponOrder mCouponOrder;
    BN_PromotionInfo mPromotionInfo;
    String orderId;
    /**
     * Stays -1 until afterViews runs. It is then copied from the coupon's own scope, or set to 3
     * for a promotion, and it decides which request tv_complete sends and whether picked goods are
     * required.
     */
    int mCouponType = -1;//1普券2特殊3立减优惠
    @ViewById(R.id.rl_present)
    RelativeLayout rl_present;
    @ViewById(R.id.tv_present_icon)
    TextView tv_present_icon;
    @ViewById(R.id.tv_present_source)
    TextView tv_present_source;
    @ViewById(R.id.tv_present_value)
    TextView tv_present_value;
    @ViewById(R.id.tv_present_condition)
    TextView tv_present_condition;
    @ViewById(R.id.iv_present)
    ImageView iv_present;



    @ViewById(R.id.ll_rules)
    MyListView ll_rules;
    @ViewById(R.id.rl_purchased_goods)
    RelativeLayout rl_purchased_goods;
    @ViewById(R.id.tv_purchased_goods_add)
    TextView tv_purchased_goods_add;
    @ViewById(R.id.tv_complete)
    TextView tv_complete;


    @ViewById(R.id.tv_tip)
    TextView tv_tip;


    @ViewById(R.id.rl_coupon_view)
    CouponView couponView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment on the event bus, so the onEventMainThread handlers below
        // receive HM_CouponOrder, ET_CouponDetail and ET_HttpError events.
        setNeedEventBus(true);

    }


    @AfterViews
    void afterViews() {

        BN_BaseScanBody baseScanBody = (BN_BaseScanBody) getArguments().getSerializable("BaseScanBody");
        // Scope 1 carries a coupon and scope 2 carries a promotion. Any other scope leaves both
        // null and orderId unset, so mCouponType stays -1 and no setup branch below runs.
        switch (baseScanBody.getScope()) {
            case 1:
                mCouponInfo = baseScanBody.getCoupon();
                orderId = mCouponInfo.getOrderId();
                break;
            case 2:
                mPromotionInfo = baseScanBody.getPromotion();
                orderId = mPromotionInfo.getOrderId();
                break;
        }


        if (mCouponInfo != null) {
            mCouponType = mCouponInfo.getScope();
            // The purchased-goods row is shown only when the coupon has suitable products to pick,
            // for example a count of 3; a count of 0 hides it.
            if (mCouponInfo.getSuitableProductCounts() > 0) {
                rl_purchased_goods.setVisibility(View.VISIBLE);
                tv_purchased_goods_add.setText(getString(R.string.add_purchased_goods));
            } else {
                rl_purchased_goods.setVisibility(View.GONE);
            }
            // Scope 8 hides the tip but keeps its space in the layout, because INVISIBLE is used
            // rather than GONE.
            if (mCouponInfo.getScope() == 8) {
                tv_tip.setVisibility(View.INVISIBLE);
            } else {
                tv_tip.setVisibility(View.VISIBLE);
            }

        } else if (mPromotionInfo != null) {
            mCouponType = 3;//无规则，立即使用
        }


        // Every listed coupon type draws the coupon view. Type 3 (promotion) has no coupon to draw
        // and only hides the goods row. For -1 or any unlisted value, nothing here happens.
        switch (mCouponType) {
            case 1:
            case 4:
            case 6:
            case 7:
            case 8:
                initCoupon();
                break;
            case 2:/** 慢性病 */
            case 5:
                initCoupon();
                break;
            case 3:
                rl_purchased_goods.setVisibility(View.GONE);
                break;
        }


        if (mCouponInfo != null) {
            // Each condition string becomes one row of item_conpon_rules in the rule list.
            ArrayAdapter myAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_conpon_rules,
                    mCouponInfo.getCondition().getConditions());
            ll_rules.setAdapter(myAdapter);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the button state is recalculated when the user comes back from
        // the goods list.
        refreshStatus();
    }

    private void refreshStatus() {
        // Types 1, 3 and 4 can always be completed. Every other type needs an order that has at
        // least one consumed product and an amount of at least the coupon's limit. For example,
        // with a limit of 100, an amount of 80 disables the button and shows the add link, while
        // 120 enables the button and hides the link.
        if (mCouponType == 1 || mCouponType == 3 || mCouponType == 4) {//普通优惠券or特卖券、立减优惠
            tv_complete.setEnabled(true);
        } else {//慢性病优惠券
            if (mCouponOrder != null) {

                // couponConsumedProductInfo holds JSON text and is parsed again on each refresh.
                BN_CouponConsumedProductInfo mCouponConsumedProductInfo = new Gson().fromJson(mCouponOrder.couponConsumedProductInfo, BN_CouponConsumedProductInfo.class);

                if (mCouponConsumedProductInfo.getCouponConsumedProducts() != null &&
                        mCouponConsumedProductInfo.getCouponConsumedProducts().size() > 0
                        && mCouponOrder.amount >= mCouponInfo.getLimitConsume()) {
                    tv_complete.setEnabled(true);
                    tv_purchased_goods_add.setVisibility(View.GONE);
                } else {
                    tv_complete.setEnabled(false);
                    tv_purchased_goods_add.setVisibility(View.VISIBLE);
                }
            } else {
                tv_complete.setEnabled(false);
                tv_purchased_goods_add.setVisibility(View.VISIBLE);
            }
        }

        // Applied last so it overrides the checks above. When a coupon has no suitable products
        // there is nothing to pick, so completion is always allowed.
        if (mCouponInfo != null) {
            if (mCouponInfo.getSuitableProductCounts() <= 0) {
                tv_complete.setEnabled(true);
                tv_purchased_goods_add.setVisibility(View.GONE);
            }
        }

        // Keeps the soft keyboard hidden whenever the status is refreshed.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 展示优惠券-初始化券信息
     */
    private void initCoupon() {
        couponView.showCouponView(mCouponInfo);
    }


    /**
     * 完成-兑换优惠券
     */
    private void sendCouponConsumeReq() {

        // Ignores taps while a request is still in flight.
        if (isSubmitting)
            return;

        // The chronic type (2) cannot be completed without picked goods, so the user gets a toast
        // and nothing is sent.
        if (mCouponOrder == null && mCouponType == 2) {
            ToastUtil.toast(getActivity(), getString(R.string.add_purchased_goods_chronic));
            return;
        }

        //特殊规则,普通优惠券/特卖
        if (mCouponOrder == null && (mCouponType == 1 || mCouponType == 4 || mCouponType == 5 || mCouponType == 6 || mCouponType == 7 || mCouponType == 8)) {
            // These types may be submitted without picked goods, so a bare order with only id,
            // token and device id is built. Other types get no order built here and go out
            // with whatever mCouponOrder holds.
            mCouponOrder = new HM_CouponOrder(orderId, getTOKEN(), Utils_Device.getDeviceId(getActivity()));
        }
        // The reply comes back as an ET_CouponDetail or an ET_HttpError tagged with
        // couponCompleteTaskId. isSubmitting is set only after the call is made.
        API_Coupon.couponOrderComplete(getActivity(), mCouponOrder
                , ET_CouponDetail.couponCompleteTaskId);
        isSubmitting = true;
    }

    /**
     * 立即使用-兑换优惠
     */
    private void sendPromotionConsumeReq() {

        if (isSubmitting)
            return;
        // A promotion confirmation needs only the order id and the token; no goods are sent.
        HM_PromotionOrder hm = new HM_PromotionOrder(orderId, getTOKEN());
        API_Promotion.orderConfirm(getActivity(), hm, ET_CouponDetail.promotionComfirmTaskId);
        isSubmitting = true;
    }


    /**
     * Any HM_CouponOrder posted on the bus replaces the current order, and the button state is
     * recomputed from it.
     */
    public void onEventMainThread(HM_CouponOrder order) {

        mCouponOrder = order;

        refreshStatus();

    }

    /**
     * Set when a request is sent. It is cleared only by a success or error event for
     * couponCompleteTaskId or promotionComfirmTaskId.
     */
    boolean isSubmitting = false;

    public void onEventMainThread(ET_CouponDetail response) {
        // On coupon success, the confirmation toast is shown, which finishes this page after a
        // second, and FINISH_PAGE is posted so that home-page listeners can close too.
        if (response.taskId == ET_CouponDetail.couponCompleteTaskId) {
            isSubmitting = false;

            showComfirmSuccess();
            EventBus.getDefault().post(new ET_HomePage(ET_HomePage.FINISH_PAGE, null));
        }
        // On promotion success, the invoice upload page opens with the order id and type 3, and
        // this activity is finished.
        if (response.taskId == ET_CouponDetail.promotionComfirmTaskId) {
            isSubmitting = false;

            ToastUtil.toast(getActivity(), getString(R.string.promotion_apply_success));
            Bundle bundle = new Bundle();
            bundle.putString("orderId", mPromotionInfo.getOrderId());
            bundle.putInt("type", mCouponType);

            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_UploadInvoicePage.class.getName(),
                    getString(R.string.tv_discount_details), bundle);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Only errors for the two request task ids are handled here. Errors from other tasks are
     * ignored and leave isSubmitting unchanged.
     */
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_CouponDetail.couponCompleteTaskId
                || error.taskId == ET_CouponDetail.promotionComfirmTaskId) {
            isSubmitting = false;
            showWarningDialog(error.errorDescription);
        }
    }

    @Click({R.id.tv_complete, R.id.tv_cancel, R.id.ll_coupon_detail, R.id.rl_purchased_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.tv_complete:
                // Type 3 is a promotion, so it takes the promotion-confirm path; every other type
                // takes the coupon path.
                if (mCouponType == 3) {
                    sendPromotionConsumeReq();
                } else {
                    sendCouponConsumeReq();
                }
                break;
            case R.id.ll_coupon_detail:
                String type;
                // The help page gets type "2" with the promotion pid for promotions, and type "1"
                // with the coupon id otherwise.
                if (mCouponType == 3) {
                    type = "2";
                } else {
                    type = "1";
                }
                String s = mCouponInfo == null ? mPromotionInfo.getPid() : mCouponInfo.getCouponId();
                H5_PageForward.h5ForwardToCouponHelpPage(getActivity(),
                        FinalData.BASE_URL_H5_NEW + "QWYH/web/ruleDes/html/condition.html",
                        getString(R.string.coupon_details), s, type, true);
                break;
            case R.id.rl_purchased_goods:
                // Passes the current state to the goods list. On the first visit CouponOrder may
                // still be null.
                Bundle b = new Bundle();
                b.putString("OrderId", orderId);
                b.putString("CouponId", mCouponInfo.getCouponId());
                b.putDouble("LimitConsume", mCouponInfo.getLimitConsume());
                b.putInt("CouponType", mCouponType);
                b.putSerializable("CouponOrder", mCouponOrder);

                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Purchased_Goods_List.class.getName(),
                        getString(R.string.purchased_goods), b);
                startActivity(intent);
                break;
        }
    }


    private void showComfirmSuccess() {

        // Success is shown as a centred custom-view Toast with a tick drawn by the ProgressWheel.
        // One second later finishActivity closes the page.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_password_success, null);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText(getString(R.string.comfirm_success));
        ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.pro);
        progressWheel.beginDrawTick();
        Toast toast = new Toast(getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        }, 1000);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void initWebView(WebView webView, final String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils_Dialog
                        .dismissProgressDialog();
            }

        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void showWarningDialog(String msg) {
        warnningDialog = Utils_CustomDialog.getInstance(getContext())
                .createDialogNoTitle(msg, getString(R.string.ikonw),
                        null, null, new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {

                                warnningDialog.dismiss();
                            }

                        }, null);
        warnningDialog.show();
    }

}
