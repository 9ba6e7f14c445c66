/*
 * Lets a user enter a phone number and send a promotion to it. The promotion type and activity id
 * come from the hosting activity's intent. The click handler validates the number, stores the
 * cleaned number in mobile and posts the request tagged with taskId. Replies arrive as bus events,
 * and only those carrying the same taskId are handled: success shows a toast and closes the
 * activity, while failure shows an error toast. While the user types, the number is spaced into
 * groups of 3, 4 and 4 digits.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_SalesAct;
import com.android.medicine.bean.httpParamModels.HM_PresentPromotion;
import com.android.medicine.bean.storeactivity.BN_PresentPromotion;
import com.android.medicine.bean.storeactivity.ET_PresentPromotion;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_present_promotion)
public class FG_PresentPromotion extends FG_MedicineBase implements TextWatcher {

    private String mobile;
    private String promotionType;
    private String actId;

    @ViewById(R.id.et_phone_number)
    EditText et_phone_number;

    @ViewById(R.id.btn_present_promotion)
    Button btn_present_promotion;

    private Context context;
    /**
     * Random per-instance id sent with the request, so the event handlers ignore replies meant for
     * other screens.
     */
    private int taskId = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the base fragment's event-bus use, which the onEventMainThread handlers below
        // depend on.
        setNeedEventBus(true);
        context = getActivity();
        promotionType = getActivity().getIntent().getStringExtra("promotionType");
        actId = getActivity().getIntent().getStringExtra("actId");
    }

    @AfterViews
    void afterViews() {
        et_phone_number.addTextChangedListener(this);
    }

    @Click({R.id.btn_present_promotion})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_present_promotion:
                // judgeMobileValid also sets this.mobile, which the request then uses, so it must
                // run before the request is built.
                if (judgeMobileValid(et_phone_number.getText().toString())) {
                    HM_PresentPromotion hm_PresentPromotion = new HM_PresentPromotion(getTOKEN(), promotionType,actId, mobile);
                    API_SalesAct.presentPromotion(context, hm_PresentPromotion, taskId);
                }
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ET_PresentPromotion response) {
        if (response.taskId == taskId) {
            BN_PresentPromotion httpResponse = (BN_PresentPromotion) response.httpResponse;
            ToastUtil.toast(context, getString(R.string.present_promotion));
            getActivity().finish();
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == taskId) {
            // Server and network errors get fixed messages. Any other code shows the description
            // carried by the error event.
            if (etHttpError.errorCode == ET_HttpError.ERROR_SERVER) {
                ToastUtil.toast(context, getString(R.string.error));
            } else if (etHttpError.errorCode == ET_HttpError.ERROR_NETWORK) {
                ToastUtil.toast(context, getString(R.string.net_error));
            } else {
                ToastUtil.toast(context, etHttpError.errorDescription);
            }
        }
    }

    /**
     * Removes spaces before the pattern check, so "138 1234 5678" is checked as "13812345678".
     * Empty input and an invalid pattern each show their own toast and return false.
     */
    private boolean judgeMobileValid(String mobile) {
        this.mobile = mobile.toString().trim();
        this.mobile = mobile.replace(" ", "");
        boolean isValid = false;
        if (TextUtils.isEmpty(this.mobile)) {
            ToastUtil.toast(context, getString(R.string.toast_mobile_empty));
        } else if (!Utils_Pattern.checkPhoneNumber(this.mobile)) {
            ToastUtil.toast(context, getString(R.string.shop_tel_correct2));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing one character at index 2 or 7 adds a space after it; for example, "13" plus "8"
        // becomes "138 ". The appended space fires this callback again at index 3 or 8 with a net
        // gain, which matches neither branch.
        if ((start == 2 || start == 7) && before - count == -1) {
            et_phone_number.append(" ");
        } else if ((start == 3 || start == 8) && before - count == 1) {
            String s1 = et_phone_number.getText().toString();
            s1 = s1.substring(0, s1.length() - 1);
            et_phone_number.setText("");
            et_phone_number.append(s1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
