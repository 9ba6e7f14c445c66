/*
 * Adds a new receiving address or edits an existing one, choosing the mode by the optional
 * "addressId" argument. In edit mode the address detail is fetched first, and its values fill the
 * form and the province and city name and code fields. In add mode the names come from the stored
 * location. Both modes fetch the province list to feed the city picker, whose choice arrives as a
 * BN_ProvinceCity event and overwrites those fields. Saving validates the form, sends an add or
 * update request and closes the screen when the update result arrives; delete, offered only in
 * edit mode, ends the same way.
 */
package com.android.medicine.activity.my.drugpurchasemessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.auth.PopCityPicker;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.httpParamModels.HM_QueryAreaAgency;
import com.android.medicine.bean.httpParamModels.HM_QueryProvinceList;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBody;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBodyData;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicine.bean.my.receieveAddress.ET_QueryAddressDetail;
import com.android.medicine.bean.my.receieveAddress.ET_RemoveAddress;
import com.android.medicine.bean.my.receieveAddress.ET_UpdateAddress;
import com.android.medicine.bean.my.receieveAddress.HM_QueryAddressDetail;
import com.android.medicine.bean.my.receieveAddress.HM_RemoveAddress;
import com.android.medicine.bean.my.receieveAddress.HM_UpdateAddress;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 添加收货地址
 *
 */
@EFragment(R.layout.fg_add_address)
public class FG_AddPurchaseAddress extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    EditText       tv_name;
    @ViewById
    EditText       tv_phone;
    @ViewById
    TextView       tv_city;
    @ViewById
    EditText       tv_address;
    @ViewById
    TextView       tv_bottom;

    /**
     * Built lazily by showCityPicker and reset to null whenever a new province list arrives.
     */
    PopCityPicker mPopCityPicker;

    /**
     * Start as empty strings rather than null, so the concatenation into tv_city and the equals
     * check against province names work before any value is loaded.
     */
    private String provinceName = "";
    private String cityName     = "";

    /**
     * Set from the loaded address, from the picker's event, or for the province alone when a
     * province list entry matches provinceName.
     */
    private String          provinceCode;
    private String cityCode;
    private String[] provinceNameArray;
    private String[] provinceCodeArray;//省份code集合

    private Bundle           bundle;
    private String           addressId;
    private BN_Address       bn_address;
    private HM_UpdateAddress httpModel;

    private NiftyDialogBuilder delDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEventMainThread handlers below depend on this, because every API result and the
        // picker's choice reach this fragment as events.
        setNeedEventBus(true);
        bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves addressId null, which selects add mode here and the
            // create request in saveAddress.
            addressId = bundle.getString("addressId");

        }
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setHeadViewEvent(this);
        if (TextUtils.isEmpty(addressId)) {
            headViewLayout.setTitle("添加地址");
            //填写地址，默认所在位置城市
            Utils_SharedPreferences sp_location = new Utils_SharedPreferences(getActivity(), "location_info");
            provinceName = sp_location.getString("location_province", "");
            cityName = sp_location.getString("location_cityName", "");
            tv_city.setText(provinceName + cityName);
        } else {
            headViewLayout.setTitle("修改地址");
            headViewLayout.showCustomTextView("删除");

            // The progress dialog is closed in the ET_QueryAddressDetail handler once the detail
            // arrives.
            Utils_Dialog.showProgressDialog(getActivity());
            loadData();
        }

        //获取省份列表/code
        API_LoginAndRegist.queryAreaAgency(new HM_QueryProvinceList(), true, FG_AddPurchaseAddress.class.getSimpleName() + "_province");
    }


    private void showCityPicker() {
        if (mPopCityPicker == null) {
            // The picker is built with the province arrays and names current at that moment and
            // again after a new province list arrives; other later changes do not reach it.
            mPopCityPicker = new PopCityPicker(getActivity(), provinceNameArray, provinceCodeArray, provinceName, cityName);
        }
        mPopCityPicker.show();
    }

    private void handleQueryProvinceListRsult(BN_QueryAreaAgencyBody body) {
        // Only apiStatus 0 replaces the arrays; on any other status the previous arrays and picker
        // are kept.
        if (body.getApiStatus() == 0) {
            provinceCodeArray = null;
            provinceNameArray = null;
            // Dropping the picker makes the next showCityPicker build a new one from the fresh
            // arrays.
            mPopCityPicker = null;

            List<BN_QueryAreaAgencyBodyData> list = body.getList();
            provinceCodeArray = new String[list.size()];
            provinceNameArray = new String[list.size()];

            int size = list.size();
            for (int i = 0; i < size; i++) {
                provinceCodeArray[i] = list.get(i).getCode();
                provinceNameArray[i] = list.get(i).getName();

                // Matches by exact name against provinceName as it stands when the list arrives.
                // For example, a stored "广东" finds its entry, sets provinceCode and asks for that
                // province's cities under the "_city" tag. When no name matches, provinceCode
                // keeps its earlier value.
                if (provinceNameArray[i].equals(provinceName)) {
                    provinceCode = provinceCodeArray[i];
                    API_LoginAndRegist.queryAreaAgency(new HM_QueryAreaAgency(provinceCode), true, FG_AddPurchaseAddress.class.getSimpleName() + "_city");
                }
            }
        }
    }


    @TextChange(R.id.tv_phone)
    void textChangeMobile(CharSequence s) {
        // Pasting 13 digits keeps the first 11. The setText call fires this listener again with
        // length 11, which does nothing, so it cannot loop. The selection is then moved back to
        // the end of the text.
        if (s.length() > 11) {
            ToastUtil.toast(getActivity(), "只可输入11位手机号！");
            tv_phone.setText(tv_phone.getText().toString().substring(0, 11));
            tv_phone.setSelection(tv_phone.getText().length());
        }
    }

    private void loadData() {
        HM_QueryAddressDetail param = new HM_QueryAddressDetail(getTOKEN(), addressId);
        API_My.queryAddressById(getActivity(), param);
    }

    /**
     * Ignores other task ids. The province and city names and codes are copied into the fields, so
     * a save without opening the picker resends the stored values.
     */
    public void onEventMainThread(ET_QueryAddressDetail et) {
        if (et.taskId == ET_QueryAddressDetail.TASKID_QUERY) {
            Utils_Dialog.dismissProgressDialog();
            bn_address = (BN_Address) et.httpResponse;

            provinceName = bn_address.getReceiverProvinceName();
            cityName = bn_address.getReceiverCityName();
            tv_name.setText(bn_address.getReceiver());
            tv_phone.setText(bn_address.getReceiverTel());
            tv_city.setText(bn_address.getReceiverProvinceName() + bn_address.getReceiverCityName());
            tv_address.setText(bn_address.getReceiverAddr());
            provinceCode = bn_address.getReceiverProvince();
            cityCode = bn_address.getReceiverCity();
            // Puts the cursor at the end of the loaded name.
            tv_name.setSelection(tv_name.getText().length());
        }
    }

    public void onEventMainThread(BN_QueryAreaAgency queryAreaAgency) {
        String eventType = queryAreaAgency.getEventType();
        if (!TextUtils.isEmpty(eventType)) {
            // Uses contains rather than equals, so any event type that includes the tag is
            // accepted. Results that do not report RESULT_OK are dropped.
            if (eventType.contains(FG_AddPurchaseAddress.class.getSimpleName() + "_province")) {
                if (queryAreaAgency.getResultCode() == MedicineBaseModel.RESULT_OK) {
                    handleQueryProvinceListRsult(queryAreaAgency.getBody());
                }
            }
        }
    }


    /**
     * The picker's choice replaces both the names and the codes that saveAddress sends. The space
     * added here affects only the text shown in tv_city.
     */
    public void onEventMainThread(BN_ProvinceCity provinceCity) {
        provinceName = provinceCity.getProvinceName();
        provinceCode = provinceCity.getProvinceCode();
        cityCode = provinceCity.getCityCode();
        cityName = provinceCity.getCityName();

        tv_city.setText(provinceName + " " + cityName);

    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // bn_address comes from the detail load, and the delete button is shown only in edit mode.
        // A default address is refused before any dialog is opened.
        if (bn_address.isFalgDefault()) {
            ToastUtil.toast(getActivity(), "默认地址不可以删除哦");
        } else {
            delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, "您确定要删除收货地址吗？",
                    getString(R.string.cancel), getString(R.string.ok), null,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            delDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delDialog.dismiss();
                            // Deletes by the loaded address's own id. The result comes back
                            // through the ET_RemoveAddress handler, which closes the screen.
                            HM_RemoveAddress param = new HM_RemoveAddress(getTOKEN(), bn_address.getId());
                            API_My.removeAddress(getActivity(), param);
                        }
                    });
            delDialog.show();
        }

    }

    @Click(R.id.tv_city)
    void selectCity() {
        if (Utils_Net.isNetWorkAvailable(getActivity(), true)) {
            showCityPicker();
        }
    }

    @Click(R.id.tv_bottom)
    void saveAddress() {
        // Checks run in order and stop at the first failure, so only one toast is shown. Every
        // check trims, but the values sent below are the untrimmed text.
        if (TextUtils.isEmpty(tv_name.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写联系人");
            return;
        } else if (TextUtils.isEmpty(tv_phone.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写手机号");
            return;
        } else if (!(tv_phone.getText().toString().trim().length() == 11)) {
            ToastUtil.toast(getActivity(), "手机号格式不正确");
            return;
        } else if (TextUtils.isEmpty(tv_city.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写所在省市");
            return;
        } else if (TextUtils.isEmpty(tv_address.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写详细地址");
            return;
        }


        if (Utils_Net.isNetWorkAvailable(getActivity(), true)) {
            //如果是新增收货地址
            if (addressId == null) {
                httpModel = new HM_UpdateAddress(getTOKEN(), tv_name.getText().toString(), "", tv_phone.getText().toString(), provinceCode, cityCode, tv_address.getText().toString(), provinceName, cityName);
            } else {//修改收货地址
                httpModel = new HM_UpdateAddress(getTOKEN(), addressId, tv_name.getText().toString(), "", tv_phone.getText().toString(), provinceCode, cityCode, tv_address.getText().toString(), provinceName, cityName);
            }
            Utils_Dialog.showProgressDialog(getActivity());
            // On a TASKID_UPDATE result the screen closes. This fragment never dismisses the
            // progress dialog shown here.
            API_My.updateAddress(getActivity(), httpModel);
        }
    }

    public void onEventMainThread(ET_UpdateAddress et) {
        if (et.taskId == ET_UpdateAddress.TASKID_UPDATE) {
            // Closing returns to FG_PurchaseMessage, which reloads its address list in onResume.
            finishActivity();
        }
    }

    public void onEventMainThread(ET_RemoveAddress et) {
        if (et.taskId == ET_RemoveAddress.TASKID_REMOVE) {
            ToastUtil.toast(getActivity(), "地址删除成功");
            finishActivity();
        }
    }

}
