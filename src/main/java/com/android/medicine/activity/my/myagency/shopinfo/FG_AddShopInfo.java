/*
 * Form that adds an employee, or edits one when a BN_EmployeeQueryBodyList is passed under the
 * "obj" argument. onCreate reads that argument, afterView fills the fields and sets the two-choice
 * selector from it, and completeClick checks the input and sends either a create or an edit
 * request. The result comes back through the matching onEventMainThread overload. On success that
 * overload posts "refreshShopInfo" on the default EventBus and closes the activity. The canSave
 * flag, shared by the click handler and both callbacks, stops a second request from being sent
 * while one is pending.
 */
package com.android.medicine.activity.my.myagency.shopinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_Employee;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeCreate;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeEdit;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeQueryBodyList;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_CreateEmployee;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_EditEmployee;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.toast.ToastUtil;
import com.android.utilsView.Utils_Shape;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@SuppressLint("NewApi")
@EFragment(R.layout.fg_shop_edit_or_add)
public class FG_AddShopInfo extends FG_MedicineBase {

    @ViewById(R.id.cet_user_cellphone)
    ClearEditText cetUserCellphone;
    @ViewById(R.id.cet_referrer_name)
    ClearEditText cetReferrerName;
    @StringRes(R.string.shop_save)
    String save;
    @ViewById(R.id.btn_complete_bak)
    Button btnComplete;

    @ViewById(R.id.cet_user_number)
    ClearEditText cet_user_number;

    @ViewById(R.id.is_open_account2)
    ImageView is_open_account2;

    @ViewById(R.id.is_open_account)
    ImageView is_open_account;

    /**
     * Kept in a field after sending, while the edit request is built as a local.
     */
    private HM_CreateEmployee hm_CreateEmployee;
    /**
     * A non-null value puts the screen into edit mode in afterView and supplies the employee id
     * for the edit request.
     */
    private BN_EmployeeQueryBodyList shopInfo;
    private boolean isEdit;
    /**
     * Selector value sent with each request: "N" while is_open_account shows selected, "Y" while
     * is_open_account2 does.
     */
    private String employeeSaler = "N";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(true);
        Bundle b = getArguments();
        if (b != null) {
            // If there are no arguments or no "obj" entry, shopInfo stays null, which means add
            // mode.
            shopInfo = (BN_EmployeeQueryBodyList) b.get("obj");
        }
    }

    @AfterViews
    public void afterView() {
        btnComplete.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_01), getResources().getColor(R.color.color_01), 0, 5));
        cetReferrerName.setVisibility(View.VISIBLE);
        cetUserCellphone.setVisibility(View.VISIBLE);

        cetReferrerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the name to 10 characters after trimming, so leading and trailing spaces
                // do not count. Over the limit, the character just before the cursor is removed.
                // For example, typing an 11th character at the end puts the cursor at 11 and
                // deletes the range 10 to 11. Changing the Editable here calls this method again,
                // so a longer paste is cut one character per pass, each with a toast, until the
                // trimmed name is 10 characters or the cursor reaches the start.
                if (s.toString().trim().length() > 10) {
                    ToastUtil.toast(getActivity(), getString(R.string.shop_name_verify));
                    int index = cetReferrerName.getSelectionStart();
                    if (index > 0) {
                        s.delete(index - 1, index);
                    }
                }
            }
        });
        // Edit mode fills the fields from the passed record. If both flags are "Y", the saler
        // check runs second and wins, leaving employeeSaler at "Y". If neither is "Y",
        // employeeSaler stays "N" and the selector images keep the layout's state.
        if (shopInfo != null) {
            isEdit = true;
            cetReferrerName.setText(shopInfo.getEmployeeName());
            cetUserCellphone.setText(shopInfo.getEmployeeMobile());
            cet_user_number.setText(shopInfo.getEmployeeNo());
            if ("Y".equals(shopInfo.getEmployeeValid())) {
                employeeSaler = "N";
                is_open_account.setBackground(getResources().getDrawable(R.drawable.img_selected));
                is_open_account2.setBackground(getResources().getDrawable(R.drawable.img_no_select));
            }
            if ("Y".equals(shopInfo.getSalerFlag())) {
                employeeSaler = "Y";
                is_open_account.setBackground(getResources().getDrawable(R.drawable.img_no_select));
                is_open_account2.setBackground(getResources().getDrawable(R.drawable.img_selected));
            }
            Utils_Base.changeEditTextToLastSelection(cetReferrerName);
        }
    }

    /**
     * The two rows act as one two-way choice: tapping either one selects its own image, clears the
     * other and sets employeeSaler to match.
     */
    @Click({R.id.rl_is_open_account, R.id.rl_is_open_account2})
    public void click(View view) {
        if (view.getId() == R.id.rl_is_open_account2) {
            employeeSaler = "Y";
            is_open_account.setBackground(getResources().getDrawable(R.drawable.img_no_select));
            is_open_account2.setBackground(getResources().getDrawable(R.drawable.img_selected));
        } else {
            employeeSaler = "N";
            is_open_account.setBackground(getResources().getDrawable(R.drawable.img_selected));
            is_open_account2.setBackground(getResources().getDrawable(R.drawable.img_no_select));
        }
    }

    @Click(R.id.btn_complete_bak)
    public void completeClick() {// 点击确认

        Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_my_yaoshi_save));

        // Nothing is sent unless isVerifyInfo passes, but the analytics event above is recorded on
        // every tap.
        if (isVerifyInfo()) {
            if (isEdit) {
                // canSave is cleared before the request so that repeated taps send only one; the
                // result callbacks set it back.
                if (canSave) {
                    canSave = false;
                    // The name and phone are sent as typed, while the employee number is trimmed.
                    // Edit and create pass the fixed "Y" and employeeSaler in the same positions.
                    HM_EditEmployee hm_editEmployee = new HM_EditEmployee(shopInfo.getEmployeeId(), cetReferrerName.getText().toString(), cetUserCellphone.getText().toString(), cet_user_number.getText().toString().trim(), getTOKEN(), "Y", employeeSaler);
                    API_Employee.employeeEdit(hm_editEmployee);
                }
            } else {
                if (canSave) {
                    canSave = false;
                    hm_CreateEmployee = new HM_CreateEmployee(cetReferrerName.getText().toString(), cetUserCellphone.getText().toString(), cet_user_number.getText().toString().trim(), getTOKEN(), "Y", employeeSaler);
                    API_Employee.employeeCreate(hm_CreateEmployee);
                }
            }

        }
    }

    /**
     * Stays false from a send until a callback sets it back. A result code other than the four
     * handled below leaves it false, so later taps send nothing.
     */
    private boolean canSave = true;

    // 网络请求成功回调
    public void onEventMainThread(BN_EmployeeCreate response) {
        DebugLog.i("onEventMainThread:" + response.toString());
        // RESULT_OK only means the call completed. A non-zero apiStatus in the body is a
        // rejection: the server's message is shown and the form stays open.
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 网络请求成功
            canSave = true;
            if (response.getBody().getApiStatus() != 0) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            } else {
                ToastUtil.toast(getActivity(), "修改成功");
                // Posts a plain string event so other subscribers can reload, then closes the
                // hosting activity.
                EventBus.getDefault().post("refreshShopInfo");
                getActivity().finish();
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            canSave = true;
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
            canSave = true;
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

            // An exception result only re-enables saving, with no message shown.
            canSave = true;
        }
    }

    // 网络请求成功回调
    public void onEventMainThread(BN_EmployeeEdit response) {
        DebugLog.i("onEventMainThread:" + response.toString());
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 网络请求成功
            canSave = true;
            if (response.getBody().getApiStatus() != 0) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            } else {
                // 编辑员工信息完成
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                // Unlike create, success here shows the server's apiMessage. It then posts the
                // same refresh event before closing.
                EventBus.getDefault().post("refreshShopInfo");
                getActivity().finish();
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            canSave = true;
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            ToastUtil.toast(getActivity(), response.getMsg());
            canSave = true;
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

            canSave = true;
        }
    }

    /**
     * 判断名字和手机不能为空
     */
    private boolean isVerifyInfo() {
        // The checks run in order and stop at the first failure, and only that failure is shown:
        // name present, phone present, phone exactly 11 characters, phone starting with 1. For
        // example, " 13800000000 " passes after trimming, while "2380000000" fails the length
        // check before the prefix is tested.
        if (TextUtils.isEmpty(cetReferrerName.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), getString(R.string.shop_name_not_empty));
        } else if (TextUtils.isEmpty(cetUserCellphone.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), getString(R.string.shop_tel_not_empty));
        } else if (cetUserCellphone.getText().toString().trim().length() != 11) {
            ToastUtil.toast(getActivity(), getString(R.string.shop_tel_correct));
        } else if (!cetUserCellphone.getText().toString().trim().startsWith("1")) {
            ToastUtil.toast(getActivity(), getString(R.string.shop_tel_correct));
        } else {
            return true;
        }
        return false;
    }
}
