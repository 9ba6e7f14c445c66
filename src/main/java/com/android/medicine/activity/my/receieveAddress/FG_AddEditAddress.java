/*
 * Lets the user add a new delivery address or edit an existing one, the mode chosen by whether the
 * arguments carry an address id. afterViews sets up the mode, requests the address detail when
 * editing and always requests the province list. The replies, the city picker's choice and the
 * save and delete results all arrive through the onEventMainThread handlers, which fill the form,
 * feed the province arrays to PopCityPicker or close the screen. Saving validates the form in
 * onCustomTextEvent and sends one HM_UpdateAddress request, with or without the id. When pageFrom
 * is "H5", the activity result carries the saved address back on success and RESULT_CANCELED on
 * back.
 */
package com.android.medicine.activity.my.receieveAddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.android.medicine.bean.my.receieveAddress.BN_AddressJson;
import com.android.medicine.bean.my.receieveAddress.ET_QueryAddressDetail;
import com.android.medicine.bean.my.receieveAddress.ET_RemoveAddress;
import com.android.medicine.bean.my.receieveAddress.ET_UpdateAddress;
import com.android.medicine.bean.my.receieveAddress.HM_QueryAddressDetail;
import com.android.medicine.bean.my.receieveAddress.HM_RemoveAddress;
import com.android.medicine.bean.my.receieveAddress.HM_UpdateAddress;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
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

@EFragment(R.layout.fg_add_edit_address)
public class FG_AddEditAddress extends FG_MedicineBase {
    @ViewById(R.id.et_name)
    EditText et_name;
    @ViewById(R.id.et_phone)
    EditText et_phone;
    @ViewById(R.id.et_address)
    EditText et_address;
    @ViewById(R.id.tv_man)
    TextView tv_man;
    @ViewById(R.id.tv_woman)
    TextView tv_woman;
    @ViewById(R.id.tv_city)
    TextView tv_city;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.rl_city)
    RelativeLayout rl_city;
    @ViewById(R.id.ll_delete)
    LinearLayout ll_delete;
    /**
     * Holds "M", "F" or null; it stays null in add mode until a gender button is clicked, and
     * saving is refused while it is empty.
     */
    private String sex;//性别
    /**
     * Null means add mode; when set, it is the target of the detail query, the update request and
     * the delete request.
     */
    private String id;//地址id
    private HM_UpdateAddress httpModel;
    /**
     * Only the id key is written; pageFrom is read from a separate "pageFrom" key, which a caller
     * has to add itself to get the H5 result handling.
     */
    public static Bundle createBundle(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        return b;
    }
    private String cityCode;//城市id
    private String provinceCode;//省份id
    private String cityName = "";//城市名称
    private String provinceName = "";//省份名称
    /**
     * Parallel arrays filled from the same province list, so index i of both describes one
     * province; PopCityPicker is built from them.
     */
    private String[] provinceCodeArray;//省份代号
    private String[] provinceNameArray;//省份名称

    PopCityPicker mPopCityPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    /**
     * 初始化控件
     */
    @AfterViews
    void afterViews() {
        Bundle b = getArguments();
        if (b != null) {
            id = b.getString("id");
            pageFrom = b.getString("pageFrom");
        }
        // Add mode leaves both gender buttons unselected, so the user has to pick one before
        // saving.
        if(id==null){
            headViewLayout.setTitle("添加地址");
            ll_delete.setVisibility(View.GONE);
            tv_man.setTextColor(getResources().getColor(R.color.color_07));
            tv_man.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_gender));
            tv_woman
                    .setTextColor(getResources().getColor(R.color.color_07));
            tv_woman.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.bg_gender));
        }else{
            headViewLayout.setTitle("编辑地址");
            ll_delete.setVisibility(View.VISIBLE);
            // b is non-null here because id could only have been read from it, so this re-read
            // yields the same id.
            id = b.getString("id", "");
            HM_QueryAddressDetail param = new HM_QueryAddressDetail(
                    getTOKEN(), id);
            // The form is filled later by onEventMainThread(ET_QueryAddressDetail) when this reply
            // arrives.
            API_My.queryAddressById(getActivity(), param);
        }
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.showCustomTextView("保存");
        HM_QueryProvinceList httpModel = new HM_QueryProvinceList();
        // The tag suffix _province is what onEventMainThread(BN_QueryAreaAgency) matches to route
        // this reply to handleQueryProvinceListRsult.
        API_LoginAndRegist.queryAreaAgency(httpModel, true, FG_AddEditAddress.class.getSimpleName() + "_province");
    }
    private String pageFrom = "";

    @Override
    public void onBackEvent() {
        // Only H5 callers get an explicit RESULT_CANCELED, set before the base class handles the
        // back press.
        if("H5".equals(pageFrom)){
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        super.onBackEvent();
    }

    /**
     * 保存
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Checks run in a fixed order and the first failure shows its toast and returns, so the
        // user sees one message per tap.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.toast(getActivity(), "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写手机号");
            return;
        }
        // The trimmed number must be exactly 11 characters: a 10-digit entry is rejected here,
        // while a 12th character is already cut off by textChangeMobile.
        if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtil.toast(getActivity(), "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(tv_city.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写所在省市");
            return;
        }
        if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请填写详细地址");
            return;
        }
        if (!Utils_Net.isNetWorkAvailable(getActivity(), true)) {
            return;
        }
        // provinceCode and cityCode sent here were set either by the picker event or by the detail
        // reply; the text fields are sent untrimmed.
        if (id == null) {//添加新地址
            httpModel = new HM_UpdateAddress(getTOKEN(), et_name.getText().toString(), sex, et_phone.getText().toString(), provinceCode, cityCode, et_address.getText().toString());
        } else {//编辑地址
            httpModel = new HM_UpdateAddress(getTOKEN(), id, et_name.getText().toString(), sex, et_phone.getText().toString(), provinceCode, cityCode, et_address.getText().toString());
        }
        // Success is handled in onEventMainThread(ET_UpdateAddress) and failure in
        // onEventMainThread(ET_HttpError).
        API_My.updateAddress(getActivity(), httpModel);
    }

    private void showCityPicker() {
        // The picker is built with the province arrays and names known at that moment and is built
        // again after a new province list arrives; other later changes do not reach it.
        if(mPopCityPicker == null)
            mPopCityPicker = new PopCityPicker(getActivity(), provinceNameArray, provinceCodeArray, provinceName, cityName);

        mPopCityPicker.show();
    }

    private void handleQueryProvinceListRsult(BN_QueryAreaAgencyBody queryAreaAgencyBody) {
        // A non-zero status leaves the previous arrays and picker untouched.
        if (queryAreaAgencyBody.getApiStatus() != 0)
            return;
        provinceCodeArray = null;
        provinceNameArray = null;
        // Dropping the picker makes the next showCityPicker build a fresh one from the new arrays.
        mPopCityPicker = null;
        List<BN_QueryAreaAgencyBodyData> dataList = queryAreaAgencyBody.getList();
        provinceCodeArray = new String[dataList.size()];
        provinceNameArray = new String[dataList.size()];
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            provinceCodeArray[i] = dataList.get(i).getCode();
            provinceNameArray[i] = dataList.get(i).getName();

            // When a name matches the province already chosen, its code is taken and a city query
            // tagged _city is sent. That tag does not contain _province, so
            // onEventMainThread(BN_QueryAreaAgency) does not pass its reply to this method.
            if (provinceNameArray[i].equals(provinceName)) {
                provinceCode = provinceCodeArray[i];
                HM_QueryAreaAgency model = new HM_QueryAreaAgency(provinceCode);
                API_LoginAndRegist.queryAreaAgency(model, true, FG_AddEditAddress.class.getSimpleName() + "_city");
            }
        }
    }

    /**
     * 初始化点击事件
     *
     * @param view
     */
    @Click({R.id.tv_man, R.id.tv_woman, R.id.rl_city, R.id.ll_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_man://男
                // Selecting a gender stores its code and moves the highlighted style onto the
                // tapped button, resetting the other one.
                sex = "M";
                tv_man.setTextColor(getResources().getColor(R.color.color_04));
                tv_man.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_gender_sel));
                tv_woman
                        .setTextColor(getResources().getColor(R.color.color_07));
                tv_woman.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_gender));
                break;
            case R.id.tv_woman:
                sex = "F";
                tv_woman.setTextColor(getResources().getColor(R.color.color_04));
                tv_woman.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_gender_sel));
                tv_man.setTextColor(getResources().getColor(R.color.color_07));
                tv_man.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_gender));
                break;
            case R.id.rl_city:
                // The picker opens only when the network check passes.
                if (!Utils_Net.isNetWorkAvailable(getActivity(), true)) {
                    return;
                }
                showCityPicker();
                break;
            case R.id.ll_delete:
                // The dialog is kept in delDialog so both button listeners can dismiss it. The
                // delete button is shown only in edit mode, so id is set when the confirm listener
                // sends the removal.
                delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null,null,"您确定要删除收货地址吗？",
                        getString(R.string.cancel),getString(R.string.ok),null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delDialog.dismiss();
                                HM_RemoveAddress param = new HM_RemoveAddress(
                                        getTOKEN(), id);
                                API_My.removeAddress(getActivity(), param);
                            }
                        });
                delDialog.show();
                break;
        }
    }
    private NiftyDialogBuilder delDialog;
    /**
     * 电话号码输入观听
     * @param s
     */
    @TextChange(R.id.et_phone)
    void textChangeMobile(CharSequence s) {
        // 判断如果长度大于11,限制不能输入
        if (s.length() > 11) {
            // Text beyond 11 characters is cut to the first 11 and the cursor moved to the end,
            // e.g. pasting 13 digits keeps the first 11. The setText call fires this listener
            // again with length 11, which fails the check, so it goes no deeper.
            ToastUtil.toast(getActivity(), "只可输入11位手机号！");
            et_phone.setText(et_phone.getText()
                    .toString().substring(0, 11));
            et_phone.setSelection(et_phone.getText().length());
        }
    }


    public void onEventMainThread(BN_QueryAreaAgency queryAreaAgency) {
        String taskId = queryAreaAgency.getEventType();
        if (!TextUtils.isEmpty(taskId)) {
            // The event type is matched with contains, so any reply whose tag includes
            // FG_AddEditAddress_province is taken, and only a RESULT_OK reply reaches the handler.
            if (taskId.contains(FG_AddEditAddress.class.getSimpleName() + "_province")) {
                if (queryAreaAgency.getResultCode() == MedicineBaseModel.RESULT_OK) {
                    handleQueryProvinceListRsult(queryAreaAgency.getBody());
                }
            }
        }
    }

    /**
     * 收到选择完省市区的信息
     * @param event 省市区名称和代码TAG
     */
    public void onEventMainThread(BN_ProvinceCity event){
        // Names are kept as well as codes because provinceName and cityName preselect the picker,
        // and provinceName is matched against the next province list.
        provinceName = event.getProvinceName();
        provinceCode = event.getProvinceCode();
        cityCode = event.getCityCode();
        cityName = event.getCityName();
        tv_city.setText(provinceName + " " + cityName);
    }
    /**
     * 新增、编辑商户地址
     *
     * @param et
     */
    public void onEventMainThread(ET_UpdateAddress et) {
        // Only the update task is handled. For H5 callers the response is copied into a
        // BN_AddressJson with an empty county and returned under the addr key with RESULT_OK; the
        // activity is closed in either case.
        if (et.taskId == ET_UpdateAddress.TASKID_UPDATE) {
            BN_Address httpResponse = (BN_Address) et.httpResponse;
            if("H5".equals(pageFrom)){
                BN_AddressJson address = new BN_AddressJson();
                address.setId(httpResponse.getId());
                address.setProvinceName(httpResponse.getReceiverProvinceName());
                address.setCityName(httpResponse.getReceiverCityName());
                address.setCountyName("");
                address.setVillage(httpResponse.getReceiverVillage());//街道
                address.setAddress(httpResponse.getReceiverAddr());
                address.setMobile(httpResponse.getReceiverTel());
                address.setSex(httpResponse.getReceiverGender());
                address.setLng(httpResponse.getReceiverLng());
                address.setLat(httpResponse.getReceiverLat());
                address.setNick(httpResponse.getReceiver());
                Intent intent = new Intent();
                Bundle args = new Bundle();
                args.putSerializable("addr", address);
                intent.putExtras(args);
                getActivity().setResult(Activity.RESULT_OK,intent);
            }
            finishActivity();
        }
    }

    /**
     * 删除商户地址
     *
     * @param et
     */
    public void onEventMainThread(ET_RemoveAddress et) {
        // A successful removal just closes the activity.
        if (et.taskId == ET_RemoveAddress.TASKID_REMOVE) {
            finishActivity();
        }
    }

    /**
     * 查询地址详情
     *
     * @param et
     */
    public void onEventMainThread(ET_QueryAddressDetail et) {
        if (et.taskId == ET_QueryAddressDetail.TASKID_QUERY) {
            BN_Address httpResponse = (BN_Address) et.httpResponse;
            et_name.setText(httpResponse.getReceiver());
            // A gender other than M or F leaves sex and both buttons as they were.
            if (httpResponse.getReceiverGender().equals("M")) {
                sex = "M";
                tv_man.setTextColor(getResources().getColor(R.color.color_04));
                tv_man.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_gender_sel));
                tv_woman
                        .setTextColor(getResources().getColor(R.color.color_07));
                tv_woman.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_gender));
            } else if (httpResponse.getReceiverGender().equals("F")) {
                sex = "F";
                tv_woman.setTextColor(getResources().getColor(R.color.color_04));
                tv_woman.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_gender_sel));
                tv_man.setTextColor(getResources().getColor(R.color.color_07));
                tv_man.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.bg_gender));
            }
            et_phone.setText(httpResponse.getReceiverTel());
            tv_city.setText(httpResponse.getReceiverProvinceName() + " "
                    + httpResponse.getReceiverCityName());
            // Only the codes are stored from the reply; provinceName and cityName keep their
            // current values, and the location text is shown straight from the reply.
            cityCode = httpResponse.getReceiverCity();
            provinceCode = httpResponse.getReceiverProvince();
            et_address.setText(httpResponse.getReceiverAddr());
        }
    }

    /**
     * 网络请求错误事件接收器
     *
     * @param error 包含这次网络请求错误信息
     */
    public void onEventMainThread(ET_HttpError error) {
        // Errors for the three address tasks are shown as a toast; errors for other task ids fall
        // through and are ignored.
        if (error.taskId == ET_UpdateAddress.TASKID_UPDATE) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            return;
        }
        if (error.taskId == ET_QueryAddressDetail.TASKID_QUERY) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            return;
        }
        if (error.taskId == ET_RemoveAddress.TASKID_REMOVE) {
            ToastUtil.toast(getActivity(), error.errorDescription);
            return;
        }
    }
}
