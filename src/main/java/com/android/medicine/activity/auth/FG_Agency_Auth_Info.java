/*
 * Collects a chain agency's company name, contact, phone and province/city, and sends them as a
 * linkage reservation. On open it disables submit and requests the province list. The province
 * response fills parallel name and code arrays for the city picker, and a BN_ProvinceCity event
 * stores the picked province and city. Each text change or location event re-runs
 * checkSubmitEnable. submit validates again, sends HM_LinkageReserve through API_StoreAuth, and
 * blocks repeats with isSubmiting. That flag stays set until an ET_AgencyAuthInfo success opens
 * the result page and finishes, or an ET_HttpError with the same task id shows a toast and allows
 * a retry.
 */
package com.android.medicine.activity.auth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.api.auth.API_StoreAuth;
import com.android.medicine.bean.auth.ET_AgencyAuthInfo;
import com.android.medicine.bean.auth.HM_LinkageReserve;
import com.android.medicine.bean.httpParamModels.HM_QueryAreaAgency;
import com.android.medicine.bean.httpParamModels.HM_QueryProvinceList;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBody;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBodyData;
import com.android.medicine.utils.PatternUtil;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/** 机构入驻信息确认页 */
@EFragment(R.layout.fg_agency_auth_info)
public class FG_Agency_Auth_Info extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.tv_submit)
	TextView tv_submit;

	@ViewById(R.id.et_company_name)
	EditText et_company_name;
	@ViewById(R.id.et_contact)
	EditText et_contact;
	@ViewById(R.id.et_phone)
	EditText et_phone;
	@ViewById(R.id.tv_province_city)
	TextView tv_province_city;

	// 省信息
	private String[] provinceNameArray, provinceCodeArray;
	// 保存接口返回的省代码
	private String provinceCode;
	// 保存选择的城市代码
	private String cityCode;
	// 提交的公司名、联系人、电话
	private String companyName, contactName, phone;
	// 省市名称
	private String cityName = "", provinceName = "";
	/**
	 * Built on open with the province arrays available then; a new province result discards it so
	 * the next open rebuilds it.
	 */
	PopCityPicker mPopCityPicker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event delivery through the base class, which every onEventMainThread handler
		// here depends on; setHasOptionsMenu lets onCreateOptionsMenu add the close item.
		setNeedEventBus(true);
		setHasOptionsMenu(true);
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.agency_auth));
		headViewLayout.setHeadViewEvent(this);

		// Starts disabled because all fields and both location codes are empty at this point;
		// checkSubmitEnable turns it on later.
		tv_submit.setEnabled(false);
		// 查询省级名称列表
		API_LoginAndRegist.queryAreaAgency(new HM_QueryProvinceList(), true,
				FG_Agency_Auth_Info.class.getSimpleName() + "_province");
	}

	/**
	 * Replaces all four location values at once, shows them as "province city" joined by a space,
	 * and re-checks the button, since both codes are part of its condition.
	 */
	public void onEventMainThread(BN_ProvinceCity provinceCity) {
		provinceName = provinceCity.getProvinceName();
		provinceCode = provinceCity.getProvinceCode();
		cityCode = provinceCity.getCityCode();
		cityName = provinceCity.getCityName();

		DebugLog.d("provinceName = " + provinceName + " ; provinceCode = "
				+ provinceCode);
		DebugLog.d("cityName = " + cityName + " ; cityCode = " + cityCode);
		tv_province_city.setText(provinceName + " " + cityName);
		checkSubmitEnable();
	}

	public void onEventMainThread(BN_QueryAreaAgency queryAreaAgency) {
		String eventType = queryAreaAgency.getEventType();
		// Only responses whose event type contains the "_province" tag and whose result is
		// RESULT_OK are handled; the "_city" request sent from handleQueryProvinceListRsult
		// carries a different tag and does not pass this filter.
		if (!TextUtils.isEmpty(eventType)
				&& eventType.contains(FG_Agency_Auth_Info.class
						.getSimpleName() + "_province")
				&& queryAreaAgency.getResultCode() == MedicineBaseModel.RESULT_OK) {
			handleQueryProvinceListRsult(queryAreaAgency.getBody());
		}
	}

	public void onEventMainThread(ET_AgencyAuthInfo response) {
		// Reacts only to the linkageReserve task; other ET_AgencyAuthInfo tasks are ignored.
		if (response.taskId == ET_AgencyAuthInfo.linkageReserve) {
			// 跳到结果页
			Bundle b = new Bundle();
			// AgencyType 2 makes FG_Agency_Auth_Result show the finished tip instead of the
			// under-review text.
			b.putInt("AgencyType", 2);
			Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_Agency_Auth_Result.class.getName(), b);
			startActivity(it);
			// Finishing the activity after starting the result page removes this form from the
			// back stack.
			getActivity().finish();
		}
	}

	public void onEventMainThread(ET_HttpError error) {
		// isSubmiting is cleared only for the linkageReserve task, which lets the user press
		// submit again after a failed request.
		if (error.taskId == ET_AgencyAuthInfo.linkageReserve) {
			ToastUtil.toast(getActivity(), error.errorDescription);
			isSubmiting = false;
		}
	}

	/**
	 * One handler serves all three fields; the argument is unused because the check reads every
	 * field again.
	 */
	@TextChange({ R.id.et_company_name, R.id.et_contact, R.id.et_phone })
	void textChange(CharSequence s) {
		checkSubmitEnable();
	}

	private void checkSubmitEnable() {
		// Untrimmed text is checked here, so whitespace-only input can enable the button; submit()
		// trims the text and then rejects such input with a toast.
		if (!TextUtils.isEmpty(et_company_name.getText().toString())
				&& !TextUtils.isEmpty(et_contact.getText().toString())
				&& !TextUtils.isEmpty(et_phone.getText().toString())
				&& !TextUtils.isEmpty(cityCode)
				&& !TextUtils.isEmpty(provinceCode)) {
			tv_submit.setEnabled(true);
		} else {
			tv_submit.setEnabled(false);
		}
	}

	/**
	 * submit validates and sends these trimmed copies, not the raw field text.
	 */
	private void initParams() {
		companyName = et_company_name.getText().toString().trim();
		contactName = et_contact.getText().toString().trim();
		phone = et_phone.getText().toString().trim();
	}

	/**
	 * Set right after the request is sent and cleared only on an error for that task; while it is
	 * true, submit() does nothing.
	 */
	boolean isSubmiting = false;

	private void submit() {
		if (!isSubmiting) {
			// The order of these checks decides which toast appears first: province, city, company
			// name, contact, phone emptiness, then mobile format.
			if (TextUtils.isEmpty(provinceCode)) {
				ToastUtil.toast(getActivity(),
						getString(R.string.toast_choose_province));
				return;
			}
			if (TextUtils.isEmpty(cityCode)) {
				ToastUtil.toast(getActivity(),
						getString(R.string.toast_choose_city));
				return;
			}
			initParams();

			if (TextUtils.isEmpty(companyName)) {
				ToastUtil.toast(getActivity(),
						getString(R.string.chain_company_name_hint));
				return;
			}

			if (TextUtils.isEmpty(contactName)) {
				ToastUtil.toast(getActivity(),
						getString(R.string.contact_hint));
				return;
			}

			if (TextUtils.isEmpty(phone)) {
				ToastUtil.toast(getActivity(),
						getString(R.string.contact_phone_hint));
				return;
			} else if (!PatternUtil.isMobileValidate(phone)) {
				ToastUtil.toast(getActivity(),
						R.string.contact_phone_error);
				return;
			}

			// Argument order is token, province code, city code, contact, phone, company name.
			HM_LinkageReserve hm = new HM_LinkageReserve(getTOKEN(),
					provinceCode, cityCode, contactName, phone, companyName);

			API_StoreAuth.linkageReserve(getActivity(), hm);
			// Setting the flag immediately after the call means a second tap before the response
			// sends nothing.
			isSubmiting = true;

			Utils_Data.clickData(getActivity(),
					getString(R.string.e_medicalinstitution_tj));
		}
	}

	private void handleQueryProvinceListRsult(BN_QueryAreaAgencyBody body) {
		// Only apiStatus 0 rebuilds the arrays; any other status keeps the previous arrays and
		// picker.
		if (body.getApiStatus() == 0) {
			provinceNameArray = null;
			provinceCodeArray = null;
			// Dropping the picker makes showCityPicker build a new one from the fresh arrays on
			// its next open.
			mPopCityPicker = null;

			List<BN_QueryAreaAgencyBodyData> list = body.getList();
			provinceCodeArray = new String[list.size()];
			provinceNameArray = new String[list.size()];
			int size = list.size();

			for (int i = 0; i < size; i++) {
				provinceCodeArray[i] = list.get(i).getCode();
				provinceNameArray[i] = list.get(i).getName();

				// When the held provinceName equals a listed name, its code is refreshed from the
				// list and a "_city" query is sent for it; if several entries match, each sends a
				// query and the last match's code is kept.
				if (provinceNameArray[i].equals(provinceName)) { // 默认省
					provinceCode = provinceCodeArray[i];
					API_LoginAndRegist.queryAreaAgency(
							new HM_QueryAreaAgency(provinceCode), true,
							FG_Agency_Auth_Info.class.getSimpleName() + "_city");
				}
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// 添加右上角关闭按钮
		MenuItem close = menu.add("close").setTitle(getString(R.string.close));
		close.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Matches on the displayed title; every selected item, matched or not, still reaches the
		// superclass.
		if (item.getTitle().equals(getString(R.string.close))) {
			getActivity().finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void showCityPicker() {
		// Created lazily with the arrays and names current at first open, then reused until a new
		// province list resets it.
		if (mPopCityPicker == null) {
			mPopCityPicker = new PopCityPicker(getActivity(), provinceNameArray,
					provinceCodeArray, provinceName, cityName);
		}
		mPopCityPicker.show();
	}

	@Click({ R.id.tv_province_city, R.id.tv_submit, R.id.tv_dial,
			R.id.tv_copy_qq, R.id.tv_copy_wechat })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_submit: // 提交入驻信息
			submit();
			break;
		case R.id.tv_dial: // 直接拨打客服电话
			// ACTION_CALL with a tel URI from resources places the call directly rather than
			// opening the dialer, and the intent carries the NEW_TASK flag.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
					getString(R.string.tv_uri_service_tel)));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

			Utils_Data.clickData(getActivity(),
					getString(R.string.e_medicalinstitution_bh));
			break;
		case R.id.tv_copy_qq:
			// Copies only the piece after the first ": " in the resource string, trimmed; for
			// example, "QQ: 123" would copy "123". The WeChat case below does the same.
			Utils_Constant.copy2ClipBoard(getActivity(), getString(
					R.string.tv_service_QQ).split(": ")[1].trim());
			ToastUtil.toast(getActivity(),
					getString(R.string.copy_success));

			Utils_Data.clickData(getActivity(),
					getString(R.string.e_medicalinstitution_qq));
			break;
		case R.id.tv_copy_wechat:
			Utils_Constant.copy2ClipBoard(getActivity(), getString(
					R.string.tv_service_WeChat).split(": ")[1].trim());
			ToastUtil.toast(getActivity(),
					getString(R.string.copy_success));

			Utils_Data.clickData(getActivity(),
					getString(R.string.e_medicalinstitution_wx));
			break;
		case R.id.tv_province_city:
			showCityPicker();
			break;
		}
	}
}
