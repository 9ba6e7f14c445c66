/*
 * On-screen keypad for entering and submitting a verification code. Digit keys append to a display
 * grouped in fours. The verify key either forwards the code to the reservation-result page or
 * sends a base-scan request. The scan response's scope decides what happens next: 3 starts a
 * second request to complete a web-shop order, 4 shows a confirmation toast, and 1 opens the
 * coupon detail page. Request ids held in fields pair each request with its response and error
 * events, and errors are shown in a one-button dialog.
 */
package com.android.medicine.activity.verify;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.coupon.FG_Verify_Coupon_Detail;
import com.android.medicine.activity.home.reservation.scanresult.FG_ScanReserveOrderResult;
import com.android.medicine.api.home.API_Scan;
import com.android.medicine.bean.coupon.ET_CouponDetail;
import com.android.medicine.bean.coupon.ET_HomePage;
import com.android.medicine.bean.httpParamModels.HM_BaseScan;
import com.android.medicine.bean.httpParamModels.HM_MallOrderComplete;
import com.android.medicine.bean.scan.BN_BaseScanBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_verify)
public class FG_Verify extends FG_MedicineBase {

    /**
     * Both are read from the "from" and "title" arguments in onCreate. fromPage chooses the submit
     * path, and title falls back to a default in afterViews.
     */
    private String fromPage;
    private String title;
    @ViewById(R.id.tv_verify_code)
    TextView tv_verify_code;

    @ViewById(R.id.iv_del)
    ImageView iv_del;

    /**
     * Kept in a field so that the OK listener can dismiss it. Each showErrorDialog call replaces
     * it.
     */
    private NiftyDialogBuilder delDialog;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;


    /**
     * Fixed for the lifetime of the fragment, so every completion request and its events share
     * this id.
     */
    private int mallOrderTaskId = UUID.randomUUID().hashCode();

    private int mallCouponTaskId = UUID.randomUUID().hashCode();

    /**
     * Regenerated on each submit, so events still carrying an earlier request's id no longer
     * match.
     */
    private int baseScanTaskId = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPage = bundle.getString("from");
            title = bundle.getString("title");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @AfterViews
    void afterViews() {

        // The same text serves as both the header title and the input hint.
        title = TextUtils.isEmpty(title) ? getResources().getString(R.string.input_order_verify_code) : title;
        headViewLayout.setTitle(title);
        headViewLayout.setHeadViewEvent(this);
        tv_verify_code.setHint(title);
    }

    @Click({R.id.iv_del, R.id.tv_verify, R.id.tv_verify_2, R.id.tv_verify_3, R.id.tv_verify_4,
            R.id.tv_verify_5, R.id.tv_verify_6, R.id.tv_verify_7, R.id.tv_verify_8, R.id.tv_verify_9,
            R.id.tv_verify_0, R.id.tv_verify_del, R.id.ll_return})
    void click(View v) {
        // Any clicked TextView with text goes to checkNumClick. A single character counts as a
        // digit key, and longer text counts as the verify button.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String text = ((TextView) v).getText().toString();
            checkNumClick(text);
        }
        // The delete icon and return view are handled after the text check.
        switch (v.getId()) {
            case R.id.iv_del:
                clearVerifyCode();
                break;
            case R.id.ll_return:
                getActivity().finish();
                break;
        }
    }

    public void clearVerifyCode() {
        tv_verify_code.setText("");
        iv_del.setVisibility(View.GONE);
    }

    public void checkNumClick(String text) {
        // 单个字符为数字键，否则为验证按钮
        if (text.length() == 1) {
            // Spaces are stripped, the digit is appended, and the string is regrouped with a space
            // before indexes 0, 4, 8 and so on. For example, " 1234" plus "5" becomes "12345",
            // which is shown as " 1234 5".
            String str = tv_verify_code.getText().toString().replaceAll(" ", "") + text;
            StringBuilder sb = new StringBuilder();
            int length = str.length();
            for (int i = 0; i < length; i++) {
                if (i % 4 == 0) {
                    sb.append(" ").append(str.charAt(i));
                } else {
                    sb.append(str.charAt(i));
                }
            }
            tv_verify_code.setText(sb.toString());
            iv_del.setVisibility(View.VISIBLE);
        } else {
            Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_yanzheng));
            // The grouping spaces are removed, so only the digits are sent or forwarded.
            String verifyCode = tv_verify_code.getText().toString().replaceAll(" ", "").trim();
            if (verifyCode.length() == 0) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.input_order_verify_code));
            } else if ("reserveHome".equals(fromPage)) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", verifyCode);
                bundle.putString("fromType", "verify");
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_ScanReserveOrderResult.class.getName(), bundle);
                startActivity(intent);
                getActivity().finish();
            } else {
                Utils_Dialog.showProgressDialog(getActivity());
                // A fresh id is generated for each submit before the request goes out.
                baseScanTaskId = UUID.randomUUID().hashCode();
                HM_BaseScan hmBaseScan = new HM_BaseScan(getTOKEN(), verifyCode, Utils_Device.getDeviceId(getActivity()));
                API_Scan.orderBaseScan(getActivity(), hmBaseScan, baseScanTaskId);
            }
        }
    }

    public void onEventMainThread(ET_HomePage response) {
        // A page-finish event closes this screen whatever request is pending.
        if (response.taskId == ET_HomePage.FINISH_PAGE) {
            finishActivity();
        } else if (response.taskId == mallOrderTaskId) {//核销网购订单
            // Only a zero status shows the success dialog. Failures of this request arrive as
            // ET_HttpError.
            if (response.httpResponse.apiStatus == 0) {
                showErrorDialog(getString(R.string.msg_verify_success));
            }
        } else if (response.taskId == baseScanTaskId) {//验证码查询结果
            // The progress dialog is dismissed before the branch, so every scope clears it.
            Utils_Dialog.dismissProgressDialog();
            BN_BaseScanBody baseScanBody = (BN_BaseScanBody) response.httpResponse;
            // Scope 3 sends a completion request for the web-shop order's id. Its outcome returns
            // under mallOrderTaskId.
            if (baseScanBody.getScope() == 3) {//网购订单
                HM_MallOrderComplete mHMMallOrderComplete = new HM_MallOrderComplete(getTOKEN(), baseScanBody.getMallOrder().getOrderId());
                API_Scan.mallOrderComplete(null, mHMMallOrderComplete, mallOrderTaskId);
            } else if (baseScanBody.getScope() == 4) {
                ToastUtil.toast(getContext(), getString(R.string.str_confirm_succeed));
            } else if (baseScanBody.getScope() == 1) {//优惠券

                // The input is cleared before the coupon detail page opens, so returning shows an
                // empty code.
                clearVerifyCode();

                Bundle bundle = new Bundle();
                // The whole scan body is passed on as a serializable extra for the coupon detail
                // page to read.
                bundle.putSerializable("BaseScanBody", baseScanBody);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_Verify_Coupon_Detail.class.getName(), getString(R.string.offer_detail), bundle);
                startActivity(intent);
            }
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        // For both of this screen's requests, the progress dialog is dismissed. The server's
        // description is shown only when it is non-empty, so errors without a description pass
        // silently.
        if (error.taskId == mallOrderTaskId) {
            Utils_Dialog.dismissProgressDialog();
            if (!TextUtils.isEmpty(error.errorDescription)) {
                showErrorDialog(error.errorDescription);
            }
        } else if (error.taskId == baseScanTaskId) {//验证码查询结果
            Utils_Dialog.dismissProgressDialog();
            if (!TextUtils.isEmpty(error.errorDescription)) {
                showErrorDialog(error.errorDescription);
            }
        }
        // Checked separately from the branches above, so coupon-completion errors are shown
        // whether or not one of this screen's own ids matched.
        if (error.taskId == ET_CouponDetail.couponCompleteTaskId) {
            if (!TextUtils.isEmpty(error.errorDescription)) {
                showErrorDialog(error.errorDescription);
            }
        }
    }

    private void showErrorDialog(String error) {
        // A dialog with a message and a single OK button, whose listener dismisses the stored
        // dialog.
        delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                error,
                getString(R.string.ok), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delDialog.dismiss();
                    }
                }, null);

        delDialog.show();
    }


    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
    }
}
