/*
 * Fetches the device location once through AMap's LocationManagerProxy, with a timeout and
 * retries. startLocation guards against overlapping runs with the application's locating flag,
 * registers on EventBus, requests updates and schedules itself as the timeout Runnable. A result,
 * a failure or a timeout each post a Util_LocationBean on EventBus and write to the
 * "location_info" preferences. Because this object is registered, the posted bean also comes back
 * to onEventMainThread, which stops updates. A failure or a timeout also stops the request and may
 * restart it. The static getters later read the stored located or selected values.
 */
package com.android.medicine.utils.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.android.debugLogUtils.DebugLog;
import com.android.medicine.MedicineApplication;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/** 
*简型 定位  
*  ①统计定位的总数 
*  ②统计定位成功  
*  ③统计定位失败
*  ④统计是否定位成功
*  ⑤统计是否第一次定位
*  ⑥统计第一次定位成功
*  ⑦统计第一次定位失败
*/ 
public class Util_Location implements AMapLocationListener, Runnable{

	/**
	 * 10*60*60 = 36000, used as milliseconds by postDelayed, so the timeout fires after 36
	 * seconds.
	 */
	public static final long LOCATION_TIMEOUT = 10 * 60 * 60; // 36秒，单位：毫秒
	public static final long LOCATION_UPDATE_MIN_TIME = 1000; // 1秒
	public static final float LOCATION_UPDATE_MIN_DISTANCE = 10; // 10米

	private String mLocationType; // 启动定位的类型
	private AMapLocation aMapLocation;// 定位坐标点
	private static volatile Util_Location instance;
	/**
	 * The last Activity passed to startLocation; the callbacks use it for preferences, analytics
	 * and resources.
	 */
	private static Activity context;
	private String deviceId;
	/**
	 * Retry budget: restartLocation decrements it first, so from 2 a failure restarts at 1 and
	 * again at 0, and the third failure stops at -1. Only a success resets it to 2.
	 */
	private int locationTimes = 2;//定位的次数
	/**
	 * Created when the singleton is first built, so the timeout runs on that thread's Looper.
	 */
	private Handler handler = new Handler();
	private MedicineApplication application;

	private LocationManagerProxy locationManagerProxy;

	/**
	 * The volatile field and the second null check inside the lock ensure that only one instance
	 * is ever built.
	 */
	public static Util_Location getInstance() {
		if (instance == null) {
			synchronized (Util_Location.class) {
				if (instance == null) {
					instance = new Util_Location();
				}
			}
		}
		return instance;

	}

/** 
* 开始定位 
* 参数:context 是上下文。
* 参数 LocationType 是定位的类型
* 参数:deviceId 是设备号 
* @param context 
	* @param LocationType 
	* @param deviceId 
*/ 
    public void startLocation(Activity context, String LocationType, String deviceId){
    	
 		// The locating flag lives on the application, so a call made while a request is in
 		// progress is ignored completely.
 		application = MedicineApplication.getInstance();
		boolean isLocationProcess = application.isLocating();
		if (!isLocationProcess) {
			application.setLocating(true);

			// 统计定位
			Utils_TalkingData.onEvent(context, "LocationTotal");
			mLocationType = LocationType;
			Util_Location.context = context;
			this.deviceId = deviceId;
			// Cleared so that run() can tell whether any callback came in before the timeout.
			aMapLocation = null;

			// Registration is what routes the posted result bean back into onEventMainThread,
			// which stops updates.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}

			locationManagerProxy = LocationManagerProxy.getInstance(context);
			locationManagerProxy.requestLocationData("lbs", LOCATION_UPDATE_MIN_TIME,
					LOCATION_UPDATE_MIN_DISTANCE, this);
			locationManagerProxy.setGpsEnable(true);

			// Drops any timeout still pending from an earlier attempt before scheduling a new one.
			handler.removeCallbacks(this);
			handler.postDelayed(this, LOCATION_TIMEOUT);
		}
    }
	
    
	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onProviderDisabled(String arg0) {

	}

	@Override
	public void onProviderEnabled(String arg0) {

	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {

	}

	/**
	 * 定位结果的回调方法
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// The pending timeout is not removed here; when it fires, run() skips its work because
		// this field is now non-null.
		this.aMapLocation = aMapLocation;
		application.setLocating(false); // 标识定位结束
		Util_LocationBean locationBean = new Util_LocationBean();
		
		// Success requires both a non-null result and AMap error code 0; anything else is handled
		// as a failure.
		if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {

			DebugLog.i("", "****************** 定位成功    ************************");
			Utils_TalkingData.onEvent(context, "LocationSuccessed");
			locationTimes = 2;
			
			String desc = "";
			// Drops the last character of the city name, so a three-character name becomes its
			// first two characters; a null or empty city gives "".
			String cityPrefix = (aMapLocation.getCity() == null || aMapLocation.getCity().length() == 0) ? "" : aMapLocation.getCity().substring(0, aMapLocation.getCity().length() - 1);
			Bundle locBundle = aMapLocation.getExtras();
			if (locBundle != null) {
				desc = locBundle.getString("desc");
			}
			setFirstLocationSuccess();
			setUtil_LocationBean(locationBean,desc,cityPrefix);
			saveLocationInfo(locationBean, desc, cityPrefix);
			// The success path never calls stopLocation directly; updates stop when this bean is
			// delivered back to onEventMainThread.
			EventBus.getDefault().post(locationBean);

		} else {
			DebugLog.i("", "****************** 定位失败    ************************");

			// Marks the stored location as not valid, so readers of location_is_success see false.
			Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");
			s.put("location_is_success", false);
			locationBean.setLocation(false);
			setFirstLocationFail();
			locationBean.setLocationType(mLocationType);
			EventBus.getDefault().post(locationBean);
			Utils_TalkingData.onEvent(context, "LocationFailed");

			// 停止本次定位，视剩余次数决定是否重新定位
			stopLocation();
			// The locating flag was cleared above, so the startLocation guard inside
			// restartLocation lets the new attempt start.
			restartLocation();
		}
	}
	
	@Override
	public void run() {
		
		// Only a run with no location received since the last start counts as a timeout. A failed
		// callback also sets aMapLocation, so this branch is skipped until the next start clears it.
		if(aMapLocation == null){
			DebugLog.i("", "****************** 定位超时   ************************");
			// Cleared before restartLocation runs so the retry is not ignored by the guard.
			application.setLocating(false);
			Util_LocationBean myLocationBean = new Util_LocationBean();

			Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");
			s.put("location_is_success", false);
			myLocationBean.setLocation(false);
			setFirstLocationFail();
			myLocationBean.setLocationType(mLocationType);
			EventBus.getDefault().post(myLocationBean);
			Utils_TalkingData.onEvent(context, "LocationTimeout");

			stopLocation();
			restartLocation();
		}
	}

	/** 
	* 订阅的方法，主要是结束定位 
	* @param myLocationBean 
	*/ 
	public void onEventMainThread(Util_LocationBean myLocationBean){
		// Any Util_LocationBean posted on the default bus stops updates, whether it came from this
		// class or from somewhere else.
		stopLocation();
	}
	
	/***
	 *  摧毁所有的定位监听事件 
	 *  停止位置
	 */
	private void stopLocation(){
		// The checks and the nulling below let this method be called several times in a row with
		// no effect after the first call.
		if(EventBus.getDefault().isRegistered(this)){
    		EventBus.getDefault().unregister(this);
    	}
		
		if(locationManagerProxy != null){
			locationManagerProxy.removeUpdates(this);
			locationManagerProxy.destroy();
		}
		
		locationManagerProxy = null;
		
	}
	
	/**
	 * 设置MyLocationBean，把要返回的定位信息，保存到MyLocationBean中
	 * @param myLocation
	 * @param desc
	 * @param cityPrefix
	 */
	private void setUtil_LocationBean(Util_LocationBean myLocation,String desc,String cityPrefix){
		myLocation.setLat(aMapLocation.getLatitude() + "");
		myLocation.setLng(aMapLocation.getLongitude() + "");
		myLocation.setPrefix(cityPrefix);
		myLocation.setDesc(desc);
		myLocation.setCityName(aMapLocation.getCity());
		myLocation.setCityCode(aMapLocation.getCityCode());
		// When the province is null, the city name is used in its place.
		if(aMapLocation.getProvince() == null) {
			myLocation.setProvinceName(aMapLocation.getCity());
		}else{
			myLocation.setProvinceName(aMapLocation.getProvince());
		}
		myLocation.setLocation(true);
		myLocation.setLocationType(mLocationType);
	}
	
	/***
	 *  保存定位的信息到location_info这个文件
	 * @param myLocation
	 * @param desc
	 * @param cityPrefix
	 */
	private void saveLocationInfo(Util_LocationBean myLocation,String desc,String cityPrefix){
		Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");
		s.put("location_city_prefix", cityPrefix);
		s.put("location_cityCode", aMapLocation.getCityCode());
		s.put("location_cityName", aMapLocation.getCity());
		s.put("location_desc", desc);
		s.put("location_lat", aMapLocation.getLatitude() + "");
		s.put("location_lng", aMapLocation.getLongitude() + "");
		s.put("location_district", aMapLocation.getDistrict());
		s.put("location_province", myLocation.getProvinceName());
		// Writes location_province again with the same rule as the bean, so the final stored value
		// matches the bean's province.
		if (aMapLocation.getProvince() == null) {
			s.put("location_province", aMapLocation.getCity());
		} else {
			s.put("location_province", aMapLocation.getProvince());
		}
		s.put("location_is_success", true);
		Calendar currCalendar = Calendar.getInstance();
		// The saved time is the current time plus one hour, formatted by
		// Utils_DateFormat.timeFormat.
		currCalendar.add(Calendar.HOUR_OF_DAY, 1);
		String locationSuccess_time = Utils_DateFormat.timeFormat(currCalendar.getTime(), true);
		s.put("location_success_date", locationSuccess_time);
	}
	
	/***
	 *  标识第一次定位成功
	 */
	private void setFirstLocationSuccess() {
		Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");	
		// The counter only ever goes from 0 to 1, so location_success_first is true only on the
		// first success recorded in these preferences.
		if(s.getInt("location_success_first_count", 0) == 0) {
			s.put("location_success_first_count", 1);
			s.put("location_success_first", true);
		}else{
			s.put("location_success_first", false);
		}
	}
	
	/*** 
	 *  标识第一次定位失败
	 */
	private void setFirstLocationFail(){
		Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");
		// The first failure ever recorded also seeds the selected-location keys with default
		// values.
		if(s.getInt("location_fail_first_count", 0) == 0){
			s.put("location_fail_first_count", 1);
			s.put("location_fail_first", true);
			saveToSelect_Location_Sp();
		}else{
			s.put("location_fail_first", false);
		}
	}
	
	/***
	 *  第一次定位失败，缓存默认的全局定位信息
	*/
	private void saveToSelect_Location_Sp(){
		// 保存已选择的城市
		Utils_SharedPreferences sp_location = new Utils_SharedPreferences(context, "location_info");
		// The defaults come from string resources, and the city is also marked as open.
		sp_location.put("select_location_cityCode", context.getResources().getString(R.string.location_Default_city_code));
		sp_location.put("select_location_cityName", context.getResources().getString(R.string.location_Default_city));
		sp_location.put("select_location_lat", context.getResources().getString(R.string.location_Default_lat));
		sp_location.put("select_location_lng", context.getResources().getString(R.string.location_Default_lng));
		sp_location.put("select_location_province", context.getResources().getString(R.string.location_Default_province));
		sp_location.put("location_city_is_open", true);
	}
	
	/**
	 * 如果他定位2次，集体失败 
	 */
	private void restartLocation(){
		// Decrementing happens before the check; for example, with a value of 0 it drops to -1 and
		// no new attempt starts.
		locationTimes -- ;
		if(locationTimes >= 0){
			//做下重新定位，如果 还是没成功，则不在定了，就是0，定位2次
			startLocation(context,mLocationType,deviceId);
		}
		
	}
	
	/** 
	* 取得定位城市的名称
	* 参数:context
	* @param context 
	* @return 
	*/ 
    public String getCityName(Context context){
    	Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");
		// Reads the selected city rather than the located one, and returns "" when none has been
		// saved.
		return s.getString("select_location_cityName", "");
    }
    
    /***
	 *  取得定位省份的名称
	 * @param  context   
	*/
    public String getProvinceName(Context context){
    	Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");
    	return s.getString("select_location_province", "");
    }
    
	/***
	 *  取得定位所得的信息
	 * @param  context   
	*/
	public static Util_LocationBean getLocationInfo(Context context) {
		// Returns the last successfully located values, with "" for any key that was never
		// written.
		Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");
		Util_LocationBean locationBean = new Util_LocationBean();
		locationBean.setCityName(s.getString("location_cityName", ""));
		locationBean.setCityCode(s.getString("location_cityCode", ""));
		locationBean.setProvinceName(s.getString("location_province", ""));
		locationBean.setLat(s.getString("location_lat", ""));
		locationBean.setLng(s.getString("location_lng", ""));
		return locationBean;
	}
	
	/** 
	*  获取配置好的值
	* @param context
	* @return 
	*/ 
	public static Util_LocationBean getSelectLocationInfo(Context context) {
		// Returns the selected location, falling back to the FinalData defaults for any missing
		// key.
		Utils_SharedPreferences s = new Utils_SharedPreferences(context, "location_info");
		Util_LocationBean locationBean = new Util_LocationBean();
		locationBean.setCityName(s.getString("select_location_cityName", FinalData.LOCATION_DEAFULT_CITY));
		locationBean.setCityCode(s.getString("select_location_cityCode", FinalData.LOCATION_DEAFULT_COTY_CODE));
		locationBean.setProvinceName(s.getString("select_location_province", FinalData.LOCATION_DEAFULT_PROVINCE));
		locationBean.setLat(s.getString("select_location_lat", FinalData.LOCATION_DEAFULT_LAT));
		locationBean.setLng(s.getString("select_location_lng", FinalData.LOCATION_DEAFULT_LNG));
		return locationBean;
	}
    
    
}
