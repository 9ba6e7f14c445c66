/*
 * Shows the details of a scanned promotion order and lets the user confirm it. AndroidAnnotations
 * generates the subclass that binds the @ViewById fields to views with the same ids, injects the
 * string resource and then calls AfterView. onCreate runs before that and reads the promotion and
 * the QR verification code from the arguments. The confirm button sends that code with the login
 * token. The reply arrives on the main thread as a BN_CreateOrderResponse, matched by the
 * "createOrder" tag.
 */
package com.android.medicine.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Scan;
import com.android.medicine.bean.httpParamModels.HM_OrderCommit;
import com.android.medicine.bean.scan.BN_CreateOrderResponse;
import com.android.medicine.bean.scan.BN_PromotionData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_Common;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_coupon_scan_result)
public class FG_ScanCouponResult extends FG_MedicineBase {
    /**
     * Argument keys for the serialized BN_PromotionData and for the QR verification code string.
     */
    public static final String PromotionData = "PromotionData";// 顾客购买资料
    public static final String QR_VerifyCode = "QR_VerifyCode";// 二维码参数

    @ViewById
    TextView product_price, order_time, product_name, bug_num, price_coupon_times_tv;
    @ViewById
    TextView buyer, inviter;

    @StringRes(R.string.create_order_success)
    String create_order_success;
    @ViewById
    TextView limit_person_time_tv;

    @ViewById
    TextView promotion_type, promotion_title, promotion_describe;
    @ViewById
    SketchImageView image_iv;
    @ViewById
    Button sure_btn;
    @ViewById
    LinearLayout inviter_layout;

    private Activity context;
    BN_PromotionData promotion;
    String verifyCode = "";// 二维码验证码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        // Turns on the base class's event-bus flag; the order reply is delivered to the
        // onEventMainThread handler below.
        setNeedEventBus(true);

        // Without arguments, promotion stays null and verifyCode stays empty; AfterView
        // dereferences promotion, so the PromotionData argument is expected when opening this
        // screen.
        Bundle b = getArguments();
        if (b != null) {
            promotion = (BN_PromotionData) b.getSerializable(PromotionData);
            verifyCode = b.getString(QR_VerifyCode);
        }
        if (promotion != null && verifyCode == null) {// 没有二维码验证码
        }
    }

    @AfterViews
    public void AfterView() {
        // The image view is hidden when the promotion has no image URL, whether null or empty.
        if (promotion.getUrl() != null && !"".equals(promotion.getUrl())) {
            ImageLoader.getInstance().displayImage(promotion.getUrl(), image_iv, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        } else {
            image_iv.setVisibility(View.GONE);
        }
        promotion_title.setText(promotion.getTitle());
        promotion_type.setText(promotion.getRemark());
        promotion_describe.setText(promotion.getDesc());

        buyer.setText(Utils_Common.convertMobile(promotion.getNick()));
        product_name.setText(promotion.getProName());
        order_time.setText(promotion.getOrderCreateTime());

        // Types 1 and 2 show the total discount and type 3 the number of gifts; any other type
        // leaves the summary text as laid out.
        if (promotion.getType() == 1 || promotion.getType() == 2) {
            price_coupon_times_tv.setText("本订单共优惠" + promotion.getDiscount() + "元");
        } else if (promotion.getType() == 3) {// 买赠
            price_coupon_times_tv.setText("本订单送" + promotion.getTotalLargess() + "件赠品");
        }
        // The inviter row is shown only when an inviter is set; with a name it reads "<converted
        // number> (name)", otherwise just the converted number.
        String inviterPhone = Utils_Common.convertMobile(promotion.getInviter());
        if (promotion.getInviter() != null && !promotion.getInviter().equals("")) {// 有邀请人
            if (promotion.getInviterName() != null && !promotion.getInviterName().equals("")) {
                inviter.setText(inviterPhone + " (" + promotion.getInviterName() + ")");
            } else {
                inviter.setText(inviterPhone);
            }
            inviter_layout.setVisibility(View.VISIBLE);
        } else {// 没有邀请人
            inviter_layout.setVisibility(View.GONE);
        }
        product_price.setText("\uffe5" + promotion.getPrice());
        // The quantity is cast to int before printing, so 3.0 shows as "3" and any fraction is
        // dropped.
        bug_num.setText("" + (int) promotion.getQuantity());

    }

    @Click(R.id.sure_btn)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                createOrder();
                break;
        }
    }

    /**
     * With no network nothing happens and no dialog appears; the "createOrder" tag lets the
     * handler below pick out this reply.
     */
    public void createOrder() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            Utils_Dialog.showProgressDialog(context);
            API_Scan.createOrder(new HM_OrderCommit(getTOKEN(), verifyCode), "createOrder");
        }
    }

    /**
     * Every reply with this tag closes the progress dialog first. A transport-level OK still needs
     * apiStatus 0 to count as success, which toasts and closes the activity. Other statuses and
     * server errors show the server's message, network errors a fixed string, and any other result
     * code only closes the dialog.
     */
    public void onEventMainThread(BN_CreateOrderResponse createOrderResponse) {
        if ("createOrder".equals(createOrderResponse.getEventType())) {
            Utils_Dialog.dismissProgressDialog();
            if (createOrderResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
                int status = createOrderResponse.getBody().getApiStatus();
                if (status == 0) {// 下单成功
                    ToastUtil.toast(getActivity(), create_order_success);
                    getActivity().finish();
                } else {// 下单失败
                    ToastUtil.toast(getActivity(), createOrderResponse.getBody().getApiMessage());
                }
            } else if (createOrderResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络错误
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (createOrderResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
                ToastUtil.toast(getActivity(), createOrderResponse.getBody().getApiMessage());
            }
        }
    }

}
