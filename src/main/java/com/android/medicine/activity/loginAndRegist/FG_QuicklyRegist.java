/*
 * Registers a store from a serial number. The user enters the number, and it is validated only
 * while the network is available. The store-code query is tagged with seriesCode plus TAG. A
 * matching successful reply stores the group id and opens the confirm-info screen for a result. An
 * OK result from that screen finishes this activity with OK. Any other result refills the input
 * from the cached "S_QUICK_REG_SHOPCODE" value.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_QueryStoreCode;
import com.android.medicine.bean.loginAndRegist.BN_QueryStoreCode;
import com.android.medicine.bean.loginAndRegist.BN_QueryStoreCodeBody;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_quickly_regist)
public class FG_QuicklyRegist extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	protected HeadViewRelativeLayout headViewLayout;

	@ViewById(R.id.cet_serial_num)
	protected ClearEditText cet_seriesNum;
	@ViewById(R.id.btn_verify)
	protected Button btn_verify;

	private Activity context;

	private String seriesCode;
	private String TAG;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		context = getActivity();
		// The simple class name becomes the suffix of the event key, which separates this screen's
		// replies from others.
		TAG = getClass().getSimpleName();
	}

	@AfterViews
	void afterViews() {
		headViewLayout.setTitle(getString(R.string.register));
		headViewLayout.setHeadViewEvent(this);
		// seriesCode is null until a verify has run, so on first creation the field stays empty.
		if (!TextUtils.isEmpty(seriesCode)) {
			cet_seriesNum.setText(seriesCode);
		}
	}

	/**
	 * 【验证】校验输入的序列号后查询药店编码
	 */
	@Click(R.id.btn_verify)
	void onVerifyButtonClicked() {
		// When there is no network the tap does nothing, with no message shown.
		if (Utils_Net.isNetWorkAvailable(context)) {
			seriesCode = cet_seriesNum.getText().toString().trim();
			if (TextUtils.isEmpty(seriesCode)) {
				ToastUtil.toast(context, R.string.prompt_input_quwei_series_number);
			} else if (seriesCode.length() < 18) {
				ToastUtil.toast(context, R.string.prompt_confirm_quwei_series_number);
			} else {
				API_LoginAndRegist.queryStoreCode(new HM_QueryStoreCode(seriesCode), true,
						seriesCode + "_" + TAG);
			}
		}
	}

	public void onEventMainThread(BN_QueryStoreCode queryStoreCode) {
		if (queryStoreCode.getResultCode() == MedicineBaseModel.RESULT_OK) {
			String employeeType = queryStoreCode.getEventType();
			// Uses the current seriesCode, so a reply whose event type does not contain the most
			// recently verified code is ignored.
			if (employeeType.contains(seriesCode + "_" + TAG)) {
				DebugLog.v("获取到药店groupId");
				handleQueryStoreCodeResult(queryStoreCode.getBody());
			}
		}
	}

	/**
	 * 【处理药店编码查询结果】
	 * 
	 * @param body
	 */
	private void handleQueryStoreCodeResult(BN_QueryStoreCodeBody body) {
		// apiStatus 0 means success; any other status shows the server's message and stays on this
		// page.
		if (body.getApiStatus() == 0) {
			saveInfo(body);
			jump2ConfirmInfoPage();
		} else {
			ToastUtil.toast(context, body.getApiMessage());
		}
	}

	private void saveInfo(BN_QueryStoreCodeBody body) {
		// The group id goes into the base fragment's shared preferences for the following
		// registration steps.
		sharedPreferences.put("S_BRANCH_GROUP_ID", body.getGroupId());
	}

	/**
	 * 进入确认信息页面
	 */
	private void jump2ConfirmInfoPage() {
		Intent intent = AC_NoActionBar.createAnotationIntent(context,
				FG_ConfirmStoreInfo.class.getName());
		// Request code 1 is the only code that onActivityResult handles.
		startActivityForResult(intent, 1);
	}

	/**
	 * 【Describe】把缓存的序列号填回输入框
	 * 
	 */
	private void ModifySeriesCodeStatus() {
		String snCode = sharedPreferences.getString("S_QUICK_REG_SHOPCODE", "").trim();
		// After trimming, an empty cached value leaves the input unchanged.
		if (snCode.length() > 0) {
			cet_seriesNum.setText(snCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// An OK result from the confirm page is passed on to this activity's caller; back or
			// any other result keeps the user here with the code restored.
			if (resultCode == Activity.RESULT_OK) {
				context.setResult(Activity.RESULT_OK);
				context.finish();
			} else {
				ModifySeriesCodeStatus();
			}
			break;

		default:
			break;
		}
	}

}
