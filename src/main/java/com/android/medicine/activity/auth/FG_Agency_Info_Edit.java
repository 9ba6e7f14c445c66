/*
 * Form for an agency's name, address, contact and phone. submit checks that all four are filled,
 * then sends them with the token and the agency type through API_StoreAuth. The reply comes back
 * on the event bus: a success with the storeInfoSubmit task id opens the result screen with the
 * same type and closes this one, and an error with that id shows its message.
 */
package com.android.medicine.activity.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.auth.API_StoreAuth;
import com.android.medicine.bean.auth.ET_AgencyAuth;
import com.android.medicine.bean.auth.HM_StoreInfoSubmit;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 机构信息（单体药店 AgencyType 0、医疗机构 1）：名称、地址、联系人、电话都要填，提交后进入审核（认证结果页）
 */
@EFragment(R.layout.fg_agency_info_edit)
public class FG_Agency_Info_Edit extends FG_MedicineBase {

	@ViewById(R.id.et_agency_name)
	EditText et_agency_name;
	@ViewById(R.id.et_agency_address)
	EditText et_agency_address;
	@ViewById(R.id.et_agency_user)
	EditText et_agency_user;
	@ViewById(R.id.et_agency_tel)
	EditText et_agency_tel;

	private int agencyType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so the two onEventMainThread handlers below get the submit reply.
		setNeedEventBus(true);
		// Missing arguments or a missing key both give type 0.
		agencyType = getArguments() == null ? 0 : getArguments().getInt("AgencyType", 0);
	}

	@Click(R.id.btn_agency_submit)
	void submit() {
		String name = et_agency_name.getText().toString().trim();
		String address = et_agency_address.getText().toString().trim();
		String user = et_agency_user.getText().toString().trim();
		String tel = et_agency_tel.getText().toString().trim();
		// Values are trimmed first, so a field holding only spaces counts as empty.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address) || TextUtils.isEmpty(user) || TextUtils.isEmpty(tel)) {
			ToastUtil.toast(getActivity(), R.string.agency_info_incomplete);
			return;
		}
		// Fields this form lacks go as empty strings, and the type goes as text, such as "1".
		API_StoreAuth.storeInfoSubmit(getActivity(), new HM_StoreInfoSubmit(getTOKEN(), name, address, "", "", tel, user,
				"", "", "", String.valueOf(agencyType)));
	}

	public void onEventMainThread(ET_AgencyAuth result) {
		if (result.taskId == ET_AgencyAuth.storeInfoSubmit) {
			Bundle b = new Bundle();
			b.putInt("AgencyType", agencyType);
			startActivity(AC_NoActionBar.createAnotationIntent(getActivity(), FG_Agency_Auth_Result.class.getName(), b));
			// Closed after starting the result screen so Back does not return to the submitted
			// form.
			finishActivity();
		}
	}

	public void onEventMainThread(ET_HttpError result) {
		if (result.taskId == ET_AgencyAuth.storeInfoSubmit) {
			ToastUtil.toast(getActivity(), result.errorDescription);
		}
	}
}
