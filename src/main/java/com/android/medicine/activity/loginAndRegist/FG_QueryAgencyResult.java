/*
 * Shows the results of an agency search. The search criteria come from the fragment arguments.
 * afterViews sends the query with an event key built from the province, city and district codes
 * plus the class name. onEventMainThread accepts only OK replies whose event type contains that
 * key, and passes the result list to the adapter. Pressing back closes the hosting activity with
 * RESULT_CANCELED.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_QueryAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAgency;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 【Description】查询机构模块的查询机构结果页面
 * 
 */
@EFragment(R.layout.fg_query_agency_result)
public class FG_QueryAgencyResult extends FG_MedicineBase implements OnKeyDownListener {

	@ViewById(R.id.lv_query_agency_result)
	protected ListView lv_queryAgencyResult;
	@ViewById(R.id.btn_no_result)
	protected Button btn_empty;

	private String provinceCode;
	private String cityCode;
	private String districtCode;
	private String provinceName;
	private String cityName;
	private String districtName;
	private String storeName;
	private String address;

	private Activity context;

	private AD_QueryAgencyResult adapter;
	private String className;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		context = getActivity();

		// The runtime class's simple name ends the event key, so replies meant for other screens
		// that use the same region codes are ignored.
		className = getClass().getSimpleName();
		initBaseData();
		adapter = new AD_QueryAgencyResult(context);
	}

	@AfterViews
	void afterViews() {
		lv_queryAgencyResult.setAdapter(adapter);
		// 获取机构列表
		API_LoginAndRegist.queryAgencyWithConditions(new HM_QueryAgency(provinceCode, cityCode,
				districtCode, storeName, address, ""), true, provinceCode + "_" + cityCode + "_"
				+ districtCode + "_" + className);
	}

	public void onEventMainThread(BN_QueryAgency queryAgency) {
		if (queryAgency.getResultCode() == MedicineBaseModel.RESULT_OK) {
			String employeeType = queryAgency.getEventType();
			// A substring test rather than equality; a missing code appears as "null" in both the
			// request key and this check.
			if (employeeType.contains(provinceCode + "_" + cityCode + "_" + districtCode + "_"
					+ className)) {
				DebugLog.v("获取到机构条件查询结果");
				adapter.setDatas(queryAgency.getBody().getList());
			}
		}
	}

	private void initBaseData() {
		// Absent keys leave the fields null.
		Bundle mBundle = getArguments();
		provinceCode = mBundle.getString("provinceCode");
		cityCode = mBundle.getString("cityCode");
		districtCode = mBundle.getString("districtCode");
		cityName = mBundle.getString("cityName");
		provinceName = mBundle.getString("provinceName");
		districtName = mBundle.getString("districtName");
		storeName = mBundle.getString("storeName");
		address = mBundle.getString("address");
	}

	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled; other keys pass without action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackWithResultCode();
		}
	}

	private void goBackWithResultCode() {
		context.setResult(Activity.RESULT_CANCELED);
		context.finish();
	}

}
