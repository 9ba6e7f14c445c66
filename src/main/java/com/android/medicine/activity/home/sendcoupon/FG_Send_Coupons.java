/*
 * Lists coupons to give away and shows a chosen coupon's QR code in a dialog. afterViews starts
 * the list request, and both the reply and any failure come back over the event bus to the two
 * onEventMainThread handlers. Those handlers fill the list or switch to the no-data or exception
 * views. A tap on a row's tv_dmsq posts TO_SEND_COUPONS_FACE; the handler keeps that coupon in a
 * field and fetches its QR image URL when it has none. The GET_COUPONS_CODE reply then writes the
 * URL back before showDialog draws the code. Row taps open the coupon detail screen.
 */
package com.android.medicine.activity.home.sendcoupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.storeactivity.salesact.FG_VoucherDetail;
import com.android.medicine.api.market.API_Market;
import com.android.medicine.bean.membermarketing.BN_CouponCode;
import com.android.medicine.bean.membermarketing.HM_GetCouponCode;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.sendcoupon.BN_SendCouponsBody;
import com.android.medicine.bean.sendcoupon.ET_Market;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_send_coupons)
public class FG_Send_Coupons extends FG_MedicineBase {

    @ViewById
    ListView lv_coupons;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.ll_exception)
    LinearLayout ll_exception;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;
    /**
     * Replaced wholesale by the list in the GET_SEND_COUPONS reply.
     */
    private List<BN_RptCouponQueryList> couponList = new ArrayList<>();
    private AD_SendCoupons ad_sendCoupons;
    /**
     * Coupon whose QR code is being fetched or shown. It is set on TO_SEND_COUPONS_FACE and read
     * by the GET_COUPONS_CODE reply, so that reply relies on a tap having come first.
     */
    BN_RptCouponQueryList bn_rptCouponQueryList;

    /**
     * Rebuilt on each showDialog; the close button dismisses whatever dialog this field holds at
     * that moment.
     */
    private AlertDialog alertDialog;

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle("赠送券");
        headViewLayout.setHeadViewEvent(this);
        // Asked once the view is made: the bus registers the handlers below in onViewCreated,
        // and a reply that came earlier was lost.
        Utils_Dialog.showProgressDialog(getActivity());
        // The empty BN_SendCouponsBody gives the reply's type; it comes back as et.httpResponse
        // and is cast to that type below.
        ET_Market et = new ET_Market(ET_Market.GET_SEND_COUPONS,
                new BN_SendCouponsBody());
        API_Market.getSendCoupons(getActivity(), new HM_Token(getTOKEN()), et);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns on bus delivery to the onEventMainThread handlers; without it neither the list
        // reply nor row taps reach this fragment.
        setNeedEventBus(true);

    }

    @ItemClick(R.id.lv_coupons)
    void itemciclck(BN_RptCouponQueryList bean) {
        Bundle mBundle = new Bundle();
        mBundle.putString("couponId",bean.getCouponId());
        mBundle.putString("couponValue",bean.getCouponValue());

        String title = getString(R.string.coupon_detail);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                FG_VoucherDetail.class.getName(), title,mBundle);
        startActivity(it);
    }

    public void onEventMainThread(ET_Market et) {
        if (et.taskId == ET_Market.GET_SEND_COUPONS) {
            Utils_Dialog.dismissProgressDialog();
            BN_SendCouponsBody bn_sendCouponsBody = (BN_SendCouponsBody) et.httpResponse;
            couponList = bn_sendCouponsBody.getCoupons();
            // An empty list hides the ListView and shows ll_no_data instead of setting an adapter;
            // a non-empty one gets a new adapter on each reply.
            if (couponList.size() > 0) {
                ad_sendCoupons = new AD_SendCoupons(getActivity());
                ad_sendCoupons.setDatas(couponList);
                lv_coupons.setAdapter(ad_sendCoupons);
            } else {
                lv_coupons.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        } else if (et.taskId == ET_Market.TO_SEND_COUPONS_FACE) {

            // The coupon comes from the static ET_Market.bn_rptCouponQueryList, not from
            // et.httpResponse, and is kept in the field for the QR reply.
            bn_rptCouponQueryList = ET_Market.bn_rptCouponQueryList;
            // With no image URL yet, the QR code is fetched and the dialog waits for the
            // GET_COUPONS_CODE reply. Once a URL is set, a later tap that delivers the same object
            // goes straight to the dialog.
            if (TextUtils.isEmpty(bn_rptCouponQueryList.getCouponImgUrl())) {
                Utils_Dialog.showProgressDialog(getActivity());
                API_Market.getCouponQrcode(getActivity(), new HM_GetCouponCode(
                        getTOKEN(), bn_rptCouponQueryList.getCouponId()),
                        new ET_Market(ET_Market.GET_COUPONS_CODE,
                                new BN_CouponCode()));
            } else {
                showDialog(bn_rptCouponQueryList);
            }
        } else if (et.taskId == ET_Market.GET_COUPONS_CODE) {
            Utils_Dialog.dismissProgressDialog();
            BN_CouponCode bn_couponCode = (BN_CouponCode) et.httpResponse;
            // Writes the URL into the remembered coupon so the dialog and any later tap on the
            // same object can use it.
            bn_rptCouponQueryList.setCouponImgUrl(bn_couponCode
                    .getCouponQrcode());
            showDialog(bn_rptCouponQueryList);
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_Market.GET_SEND_COUPONS) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), httpError.errorDescription);

            // The error codes are kept as string resources and parsed on each failure; a
            // non-numeric resource would throw NumberFormatException here.
            if (httpError.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9001))) {
                ll_exception.setVisibility(View.VISIBLE);
                lv_coupons.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(
                        R.string.net_error));
            } else if (httpError.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9002))) {
                ll_exception.setVisibility(View.VISIBLE);
                lv_coupons.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(
                        R.string.server_error));
            } else {
                // Any other code for the list request is shown as the empty state rather than an
                // exception view.
                lv_coupons.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        } else if (httpError.taskId == ET_Market.GET_COUPONS_CODE) {
            // A failed QR request only dismisses the progress dialog and toasts; no dialog opens.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }

    private void showDialog(
            final BN_RptCouponQueryList bn_rptCouponQueryList) {
        alertDialog = new AlertDialog.Builder(getActivity(),
                R.style.share_board).create();
        alertDialog.setView(new EditText(getActivity()));
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.pw_send_coupon, null);
        TextView tv_coupon_type = (TextView) view
                .findViewById(R.id.tv_coupon_type);
        TextView tv_coupon_name = (TextView) view
                .findViewById(R.id.tv_coupon_name);

        SketchImageView iv_code = (SketchImageView) view
                .findViewById(R.id.iv_code);
        ImageView iv_colse = (ImageView) view.findViewById(R.id.iv_colse);
        tv_coupon_type.setText(bn_rptCouponQueryList.getTag());
        tv_coupon_name.setText(bn_rptCouponQueryList.getCouponTitle());
        // Loads the QR image into a rectangular view, with img_goods_default shown until it loads
        // or if it fails.
        ImageLoader.getInstance().displayImage(
                bn_rptCouponQueryList.getCouponImgUrl(), iv_code,
                ImageLoaderUtil.getInstance(getActivity())
                        .createNoRoundedOptions(R.drawable.img_goods_default),
                SketchImageView.ImageShape.RECT);

        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.share_board_animation);

        alertDialog.setCanceledOnTouchOutside(true);
        // show() must come before setContentView: the AlertDialog builds its own content when
        // first shown, and setting the view afterwards replaces it with the coupon layout.
        alertDialog.show();
        alertDialog.setContentView(view);
        // The width is set after show() so the dialog window spans the full screen width.
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(lp); // 设置生效

    }

}
