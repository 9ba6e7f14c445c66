/*
 * Lets the user pick a province, then a city, then an optional district, and enter a pharmacy name
 * and address to search for. Each level's list comes from API_LoginAndRegist.queryAreaAgency and
 * arrives asynchronously as a BN_QueryAreaAgency event. The event is tagged "country_", "city_" or
 * "district_" plus this class's simple name, and onEventMainThread uses the tag to fill the
 * matching name and code arrays. Picking a higher level clears every lower level's code, arrays
 * and button text before the next list is requested. A valid query opens FG_QueryAgencyResult with
 * request code 1, and a RESULT_OK coming back finishes the host activity with RESULT_OK too.
 */
package com.android.medicine.activity.loginAndRegist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBodyData;
import com.android.medicine.utils.DialogUtil;
import com.android.medicine.widget.ClearEditText;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.qzforsaler.R;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_query_agency)
public class FG_QueryAgency extends FG_MedicineBase implements OnKeyDownListener{
	
	@ViewById(R.id.btn_skip)
	Button btn_skip;
	
	// 选择企业地址
	@ViewById(R.id.btn_province)
	Button btn_province;
	@ViewById(R.id.btn_city)
	Button btn_city;
	@ViewById(R.id.btn_area)
	Button btn_district;
	@ViewById(R.id.btn_query)
	Button btn_query;
	@ViewById(R.id.cet_agency_name)
	ClearEditText cet_agency_name;
	@ViewById(R.id.cet_agency_address)
	ClearEditText cet_agency_address;
	
	/**
	 * The selected codes are null until a choice is made. Choosing a higher level resets the lower
	 * ones through clearRequstData.
	 */
	private String provinceCode;
	private String cityCode;
	private String districtCode;
	
	/**
	 * These are parallel arrays: index i of each name array belongs to index i of the matching
	 * code array. Each pair is null until its list arrives, and is nulled again when a parent
	 * level changes.
	 */
	private String[] provinceCodeArray;
	private String[] provinceNameArray;
	private String[] cityCodeArray;
	private String[] cityNameArray;
	private String[] districtCodeArray;
	private String[] districtNameArray;
	
	
	// 此Activity对应的上下文
	private Activity context;
	/**
	 * Used as the suffix of every request tag, so the event handler only acts on results tagged
	 * for this fragment.
	 */
	private String className;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		className = getClass().getSimpleName();
		// The area lists come back as bus events handled in onEventMainThread.
		setNeedEventBus(true);
		((AC_ContainFGBase) context).setOnKeyDownListener(this);
	}
	
	@AfterViews
	void afterViews() {
		// 设置按钮默认文字
		btn_province.setText(getString(R.string.choose_province));
		btn_city.setText("------");
		btn_district.setText("------");
		
		// 加载省列表
		API_LoginAndRegist.queryAreaAgency(new HM_QueryAreaAgency(""), true, "country_" + className);
	}
	
	//================省/市/区按钮点击事件==========================================
	
	@Click(R.id.btn_province)
	void onProviceButtonClicked () {
		
		// Until the province reply arrives, or if it came back empty, the user only gets a toast.
		if (provinceNameArray != null && provinceNameArray.length != 0) {
			
			DialogUtil.showAlertDialogWithItems(
					context, 
					provinceNameArray, 
					new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// which is the tapped row of provinceNameArray, and the same index
							// picks the code from the parallel array.
							provinceCode = provinceCodeArray[which];
							btn_province.setText(provinceNameArray[which]);
							// The old city and district data is cleared before the new city list
							// is requested. Until the reply comes, the city button therefore
							// toasts instead of offering the previous province's cities.
							clearRequstData(btn_province);
							API_LoginAndRegist.queryAreaAgency(new HM_QueryAreaAgency(provinceCode), true, "city_" + className);
						}
					});
		
		}  else {
			ToastUtil.toast(context, R.string.toast_get_province_list);
		}
	}
	
	@Click(R.id.btn_city)
	void onCityButtonClicked () {
		// cityNameArray is null after a province change until the new city list arrives. Meanwhile
		// the toast asks the user to choose a province.
		if (cityNameArray != null && cityNameArray.length != 0) {
			DialogUtil.showAlertDialogWithItems(
					context, 
					cityNameArray, 
					new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cityCode = cityCodeArray[which];
							btn_city.setText(cityNameArray[which]);
							clearRequstData(btn_city);
							API_LoginAndRegist.queryAreaAgency(new HM_QueryAreaAgency(cityCode), true, "district_" + className);
						}
					});
		} else {
			ToastUtil.toast(context, R.string.toast_choose_province);
		}
	}
	
	@Click(R.id.btn_area)
	void onDistrictButtonClicked () {
		if (districtNameArray != null && districtNameArray.length != 0) {
			DialogUtil.showAlertDialogWithItems(
					context, 
					districtNameArray, 
					new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// District is the last level, so nothing is cleared and no further
							// request is made.
							districtCode = districtCodeArray[which];
							btn_district.setText(districtNameArray[which]);
						}
					});
		} else {
			ToastUtil.toast(context, R.string.toast_choose_city);
		}
	}
	
	//=========================查询按钮点击事件=========================================
	
	@Click(R.id.btn_query)
	void onQueryButtonClicked () {
		String agencyName = cet_agency_name.getText().toString().trim();
		
		// Only province, city and name are required. A missing district is passed on as an empty
		// name.
		if (TextUtils.isEmpty(provinceCode)) {
			ToastUtil.toast(context, R.string.toast_choose_province);
		} else if (TextUtils.isEmpty(cityCode)) {
			ToastUtil.toast(context, R.string.toast_choose_city);
		} else if (TextUtils.isEmpty(agencyName) || agencyName.length() == 0) {
			ToastUtil.toast(context, R.string.toast_input_pharmacy_name);
		} else {
			jump2QueryAgencyResultPage();
		}
		
	}
	
	
	//=======================跳过按钮点击事件=========================================
	
	@Click(R.id.btn_skip)
	void onSkipButtonClicked () {
		
	}
	
	public void onEventMainThread(BN_QueryAreaAgency event) {
		int resultCode = event.getResultCode();
		String eventType = event.getEventType();
		// Any non-zero result code is dropped without feedback, and the arrays keep whatever they
		// held before.
		if (resultCode == 0) {
			if (eventType.contains("country_" + className)) {
				DebugLog.v("获取到省编码列表");
				handleProvinceList(event.getBody().getList());
			} else if (eventType.contains("city_" + className)) {
				DebugLog.v("获取到市编码列表");
				handleCityList(event.getBody().getList());
			} else if (eventType.contains("district_" + className)) {
				handleDistrictList(event.getBody().getList());
			}
		}
	}
	
	
	/**
	 * A null list leaves the previous arrays untouched. An empty list gives zero-length arrays,
	 * which the click handler treats the same as having no list.
	 */
	private void handleCityList(List<BN_QueryAreaAgencyBodyData> cities) {
		if (cities != null) {
			cityCodeArray = new String[cities.size()];
			cityNameArray = new String[cities.size()];
			int size = cities.size();
			for (int i = 0; i < size; i++) {
				cityNameArray[i] = cities.get(i).getName();
				cityCodeArray[i] = cities.get(i).getCode();
			}
		}
	}

	/**
	 * Same conversion as handleCityList, filling the district arrays that onDistrictButtonClicked
	 * offers.
	 */
	private void handleDistrictList(List<BN_QueryAreaAgencyBodyData> districts) {
		if (districts != null) {
			districtCodeArray = new String[districts.size()];
			districtNameArray = new String[districts.size()];
			for (int i = 0; i < districts.size(); i++) {
				districtNameArray[i] = districts.get(i).getName();
				districtCodeArray[i] = districts.get(i).getCode();
			}
		}
	}

	/**
	 * Fills the province arrays read by onProviceButtonClicked, and is the only source of
	 * provinceCodeArray.
	 */
	private void handleProvinceList(List<BN_QueryAreaAgencyBodyData> provinces) {
		if (provinces != null) {
			provinceNameArray = new String[provinces.size()];
			provinceCodeArray = new String[provinces.size()];
			int size = provinces.size();
			for (int i = 0; i < size; i++) {
				provinceNameArray[i] = provinces.get(i).getName();
				provinceCodeArray[i] = provinces.get(i).getCode();
			}
		}
	}
	
	/**
	 * 跳转药房查询结果页面
	 */
	private void jump2QueryAgencyResultPage() {
	    
	    // FG_QueryAgencyResult receives the selection under these keys. Codes and names are sent
	    // together so it does not need to look up names again.
	    Bundle mBundle = new Bundle();
	    
	    // Each name is found by the code's index in its code array. Arrays.asList throws on a null
	    // array, and indexOf gives -1 for a missing code, which then throws when used as an index;
	    // a district not picked gives an empty name instead.
	    List<String> listProvinceCode = Arrays.asList(provinceCodeArray);
	    List<String> listCityCode = Arrays.asList(cityCodeArray);
	    List<String> listDistrictCode = districtCodeArray == null ? null : Arrays.asList(districtCodeArray);
	    int districtIndex = listDistrictCode == null ? -1 : listDistrictCode.indexOf(districtCode);
	    
	    mBundle.putString("provinceCode", provinceCode);
	    mBundle.putString("cityCode", cityCode);
	    mBundle.putString("districtCode", districtCode);
	    // For example, if cityCode sits at index 2 of cityCodeArray, the name sent is
	    // cityNameArray[2].
	    mBundle.putString("cityName", cityNameArray[listCityCode.indexOf(cityCode)]);
	    mBundle.putString("provinceName", provinceNameArray[listProvinceCode.indexOf(provinceCode)]);
	    mBundle.putString("districtName", districtIndex < 0 ? "" : districtNameArray[districtIndex]);
	    mBundle.putString("storeName", cet_agency_name.getText().toString().trim());
	    mBundle.putString("address", cet_agency_address.getText().toString().trim());
		// The result page is hosted in a container activity with its own title. Request code 1 is
		// what onActivityResult checks.
		Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_QueryAgencyResult.class.getName(), getString(R.string.fg_query_agency_result_title), mBundle);
		startActivityForResult(intent, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 1 closes this screen, and it passes RESULT_OK up to
		// this activity's caller. A cancelled result page leaves the user here to search again.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				context.setResult(Activity.RESULT_OK);
				context.finish();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * The province case calls itself with btn_city, so choosing a province resets both city and
	 * district. Choosing a city resets only the district. Any other view is ignored.
	 */
	protected void clearRequstData (View v) {
		switch (v.getId()) {
		case R.id.btn_province:
			cityCode = null;
			cityCodeArray = null;
			cityNameArray = null;
			clearRequstData(btn_city);
			// Resetting the labels keeps the buttons from showing a name whose code has just been
			// cleared.
			btn_city.setText(R.string.choose_city);
			btn_district.setText("------");
			break;
		case R.id.btn_city:
			districtCode = null;
			districtCodeArray = null;
			districtNameArray = null;
			btn_district.setText(R.string.toast_choose_district);
			break;

		default:
			break;
		}
	}

	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
		
		// Back finishes the host activity directly. Any activity-level back handling is bypassed.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			context.finish();
		}
		
	};
	
}
