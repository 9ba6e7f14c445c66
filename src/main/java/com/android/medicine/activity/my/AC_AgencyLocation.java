/*
 * Lets the user pick an organisation's position on an AMap map, where the map point under the
 * centre of the floating frame ll_frame is the choice. Each settled camera move, location fix,
 * list tap or address search leads to a reverse geocode that fills the map* address fields and
 * rebuilds a nearby list from a POI search. Province and city lists arrive through event-bus
 * handlers matched by event-type tags and feed the pickers used by the address search. On confirm,
 * the coordinates go back to the caller, or, for quick registration, are uploaded before an
 * automatic login.
 */
package com.android.medicine.activity.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.my.myagency.AD_NearBy;
import com.android.medicine.activity.my.myagency.BN_NearbyListData;
import com.android.medicine.api.API_LoginAndRegist;
import com.android.medicine.bean.httpParamModels.HM_Login;
import com.android.medicine.bean.httpParamModels.HM_QueryAreaAgency;
import com.android.medicine.bean.httpParamModels.HM_QueryProvinceList;
import com.android.medicine.bean.httpParamModels.HM_UpdateBranchLocation;
import com.android.medicine.bean.loginAndRegist.BN_LoginResult;
import com.android.medicine.bean.loginAndRegist.BN_LoginResultBody;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgency;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBody;
import com.android.medicine.bean.loginAndRegist.BN_QueryAreaAgencyBodyData;
import com.android.medicine.bean.loginAndRegist.BN_UpdateBranchLocation;
import com.android.medicine.bean.loginAndRegist.BN_UpdateBranchLocationBody;
import com.android.medicine.utils.DialogUtil;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Base;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AC_AgencyLocation
 * @Description: 机构位置详情页
 */
public class AC_AgencyLocation extends AC_Base implements View.OnClickListener, AMap.OnMapLoadedListener,
        LocationSource, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener, HeadViewRelativeLayout.HeadViewEvent {

    private Context context;

    // 机构省级编码和名称
    private String provinceCode, provinceName;

    // 机构市级编码和名称
    private String cityCode, cityName;

    /**
     * 标题栏
     */
    private HeadViewRelativeLayout headViewLayout;

    /**
     * rl_province and rl_city open the pickers. ll_frame is the floating frame whose centre marks
     * the chosen point. The measured height of ll_top is copied to tv_inflater.
     */
    private LinearLayout rl_province, rl_city, ll_frame, ll_top;

    // 省列表
    private String[] provinceCodeArray;
    /**
     * Index-aligned with provinceCodeArray: entry i of both arrays describes the same province,
     * and both are filled together in handleQueryProvinceListRsult.
     */
    private String[] provinceNameArray;

    // 市列表
    private String[] cityCodeArray;
    /**
     * Index-aligned with cityCodeArray. Both stay null until a city list arrives and are set back
     * to null when another province is picked; the city picker checks for this before opening.
     */
    private String[] cityNameArray;

    // 省，市名称，机构名称
    private TextView tv_province, tv_city, tv_name, tv_inflater;

    // 街道，详细地址
    private EditText et_street;

    /**
     * Starts a forward geocode of the street text, limited to the city shown.
     */
    private TextView tv_search;

    // 地图控件
    private MapView mapView;
    /**
     * Obtained once in initMap; the null check there stops the listeners from being registered
     * twice.
     */
    private AMap aMap;
    /**
     * Created by activate, then destroyed and nulled by deactivate, so a non-null value means
     * location updates are running.
     */
    private LocationManagerProxy mAMapLocationManager;
    /**
     * Listener the map passes to activate; onLocationChanged uses a fix only while this is
     * non-null.
     */
    private LocationSource.OnLocationChangedListener onLocationChangedListener;
    /**
     * Posts mRunnable to stop location after 30 seconds; it is nulled in onDestroy after the
     * pending callback is removed.
     */
    private Handler mHandler = new Handler();
    /**
     * Zoom used when re-centring after a reverse geocode. Every finished camera move updates it,
     * so re-centring keeps the user's zoom.
     */
    private float zoomLevel = 15f;

    private ImageView iv_locate;
    /**
     * First row is the top entry for the current centre, followed by POI results; tapping a row
     * reverse-geocodes its coordinates.
     */
    private ListView lv_nearby;
    private AD_NearBy adapter;

    // 地理编码搜索类
    private GeocodeSearch geocoderSearch;

    // 存放经纬度对象
    private LatLonPoint latLonPoint;

    /**
     * The one "my location" marker; setMyLocationMarker removes the old marker before adding a new
     * one.
     */
    private Marker marker;

    /**
     * Start coordinates from the intent. When both are non-zero the map starts from them;
     * otherwise it waits for a location fix.
     */
    private double longitude, latitude; // 经度，纬度

    // 机构名称
    private String agencyName;

    // 定位得到的地址（去掉省市）
    private String address;

    /**
     * Rebuilt from topLabel and mapCityCode on every successful reverse geocode.
     */
    private PoiSearch.Query query;// Poi查询条件类

    /**
     * Address parts from the latest reverse geocode; mapCityCode may also be set by a forward
     * geocode's city-name lookup. getCurrentLocationAndFinish returns these values and turns null
     * or empty ones into empty strings.
     */
    private String mapCityCode, mapProvince, mapCityName, mapDistrict, mapAddress;

    /**
     * District plus first road name from the latest reverse geocode; it is both the title of the
     * top list row and the POI search keyword.
     */
    private String topLabel;

    // 列表展示的周围信息
    private List<BN_NearbyListData> listNearbyData;

    /**
     * Set by a row tap so the next getNearbyInfo keeps that row as the top entry instead of
     * replacing it; getNearbyInfo resets it after one use.
     */
    protected boolean isClickItem2RefreshList;

    // 地图中间点的经纬度
    private LatLng changeLatlng;

    /**
     * False means the next finished camera move triggers a reverse geocode. getNearbyInfo and
     * onCameraChangeFinish set it to true; a touch with a non-zero offset sets it to false.
     */
    private boolean isCameraChangeFinished; // 地图位置改变是否完成

    /**
     * Simple class name, used as the base of every event-type tag so that only this screen's API
     * replies are handled.
     */
    private String TAG;

    private boolean isFirst;

    // 是否快速注册跳转来的
    private boolean isQuicklyRegist;

    // 相关数据临时缓存
    private Utils_SharedPreferences sharedPreferences;

    /**
     * Account and password from the intent, used only for the automatic login after a
     * quick-registration location update; the account is also part of that login's event tag.
     */
    private String account;
    private String password;

    /**
     * Order matters: views must be found before setFloatingFrameHeight and initMap, and
     * mapView.onCreate must run before initMap asks for the map. The province list request is sent
     * last, and its reply arrives in onEventMainThread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_agencylocation);
        context = this;
        TAG = this.getClass().getSimpleName();
        // Needed so the onEventMainThread methods below receive API replies.
        EventType.registerEventBus(this);
        sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");

        headViewLayout = (HeadViewRelativeLayout) findViewById(R.id.custom_head_view);
        headViewLayout.setTitle(getString(R.string.agency_location));
        headViewLayout.showCustomTextView(getString(R.string.confirm));
        headViewLayout.setHeadViewEvent(this);

        initBaseData();
        initUI();
        setFloatingFrameHeight();
        mapView.onCreate(savedInstanceState);// 必须要写
        initMap();

        // The _province suffix routes the reply to the province branch of the shared
        // BN_QueryAreaAgency handler.
        API_LoginAndRegist.queryAreaAgency(new HM_QueryProvinceList(), true, TAG + "_province");
    }

    /**
     * Reads the caller's extras, so getExtras must not return null. Missing coordinates default to
     * 0, which initMap treats as having no start point.
     */
    @SuppressLint("NewApi")
    private void initBaseData() {
        Intent intent = getIntent();
        Bundle mBundle = intent.getExtras();
        longitude = mBundle.getDouble("longitude", 0);
        latitude = mBundle.getDouble("latitude", 0);

        cityName = mBundle.getString("cityName", "");
        provinceName = mBundle.getString("provinceName", "");

        agencyName = mBundle.getString("agencyName", "");
        // The account is read from the extra keyed drugName.
        account = mBundle.getString("drugName", "");
        password = mBundle.getString("password", "");

        isQuicklyRegist = mBundle.getBoolean("isQuicklyRegist", false);

        listNearbyData = new ArrayList<BN_NearbyListData>(); // 周围数据初始化
        adapter = new AD_NearBy(context);
    }

    @Override
    public void onBackEvent() {
        finish();
    }

    /**
     * Confirm button. If the camera has never settled, the point under the frame's centre is
     * computed now, so changeLatlng is set before either path reads it.
     */
    @Override
    public void onCustomTextEvent() {
        if (changeLatlng == null) {
            Projection projection = aMap.getProjection();
            // Example: a frame with left 0, width 200, top 100 and height 80 gives screen point
            // (100, 140), which the projection turns into map coordinates.
            Point point = new Point(ll_frame.getLeft() + ll_frame.getWidth() / 2, ll_frame.getTop()
                    + ll_frame.getHeight() / 2);
            changeLatlng = projection.fromScreenLocation(point);
        }

        if (isQuicklyRegist) {// 快速注册
            // The group id is read from the qzspInfo preferences; the reply returns as
            // BN_UpdateBranchLocation tagged with TAG.
            String groupId = sharedPreferences.getString("S_BRANCH_GROUP_ID", "");
            HM_UpdateBranchLocation params = new HM_UpdateBranchLocation(groupId, String.valueOf(changeLatlng.longitude),
                    String.valueOf(changeLatlng.latitude));
            API_LoginAndRegist.updateBranchLocation(params, true, TAG);
        } else {
            // Normal path: hands the selection back to the caller with no server call.
            getCurrentLocationAndFinish();
        }

    }

    /**
     * The remaining head-view events need no action on this screen.
     */
    @Override
    public void onImageEvent() {
    }

    @Override
    public void onImage1Event() {
    }

    @Override
    public void onMoreBtnEvent() {
    }

    @Override
    public void onMessageForward(int itemTextId) {

    }

    @Override
    public void onCenterEvent() {

    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Runs only once, because aMap stays set afterwards.
        if (aMap == null) {

            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnMapLoadedListener(this);
            aMap.setOnCameraChangeListener(this);
            // 设置定位监听
            aMap.setLocationSource(this);
            // With this class as location source, enabling my-location makes the map call
            // activate, which starts location updates.
            aMap.setMyLocationEnabled(true);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            // Touches on the map decide whether the next finished camera move should
            // reverse-geocode the new centre.
            aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent event) {
                    int x1 = 0, y1 = 0;// 触摸前的坐标
                    int x2 = 0, y2 = 0;// 触摸后的坐标
                    int deltX = 0, deltY = 0;

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录触摸前的坐标
                        x1 = (int) event.getRawX();
                        y1 = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        x2 = (int) event.getRawX();
                        y2 = (int) event.getRawY();
                        // 计算坐标偏移值
                        deltX = x2 - x1;
                        deltY = y2 - y1;
                        break;
                    }

                    // A non-zero computed offset clears isCameraChangeFinished, which lets
                    // onCameraChangeFinish send a new reverse geocode.
                    if (deltX != 0 || deltY != 0) {
                        isCameraChangeFinished = false;
                    }
                }
            });

            /**
             * 获取GeocodeSearch对象
             */
            geocoderSearch = new GeocodeSearch(this);
            /**
             * 设置异步逆地理编码或者地理编码监听
             */
            geocoderSearch.setOnGeocodeSearchListener(this);

            // A start point from the caller takes precedence; otherwise a live location fix
            // supplies it.
            if (longitude != 0 && latitude != 0) {
                queryReGeoCode(longitude, latitude);
            } else {
                launchLocationTask();
            }
        }
    }

    /**
     * activate registers the member proxy, then a second proxy requests updates every 1000 ms with
     * GPS enabled. mRunnable calls deactivate after 30 seconds. The locate button also calls this
     * method.
     */
    private void launchLocationTask() {
        DebugLog.v(TAG, "--> launchLocationTask()");
        activate(onLocationChangedListener);// 先让界面运转起来

        LocationManagerProxy mLocationManagerProxy = LocationManagerProxy.getInstance(context);
        mLocationManagerProxy.requestLocationData("lbs", 1000, 0, this);// 请求定位数据
        mLocationManagerProxy.setGpsEnable(true);

        mHandler.postDelayed(mRunnable, 30000);
    }

    /**
     * Takes longitude first but LatLonPoint wants latitude first, hence the swapped order. The
     * point is kept in latLonPoint because handleRegeocodeSearchedSuccessfully centres the camera
     * on it. The query uses radius 1 and the autonavi coordinate type, and the answer arrives in
     * onRegeocodeSearched.
     */
    private void queryReGeoCode(double longitude, double latitude) {
        DebugLog.v(TAG, "--> queryReGeoCode()");
        latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1f, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Timeout that stops location updates by calling deactivate.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            deactivate();
        }
    };

    /**
     * 修改机构位置信息返回结果
     *
     * @param bN_UpdateBranchLocation
     */
    public void onEventMainThread(BN_UpdateBranchLocation bN_UpdateBranchLocation) {
        // Only replies tagged exactly with TAG and carrying RESULT_OK are handled; any other reply
        // is ignored without a message.
        String eventType = bN_UpdateBranchLocation.getEventType();

        if (!TextUtils.isEmpty(eventType) && eventType.equals(TAG)) {
            if (bN_UpdateBranchLocation.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v(TAG, "获取到更改机构位置信息结果");

                handleUpdateBranchLocationResult(bN_UpdateBranchLocation.getBody());
            }
        }
    }

    /**
     * apiStatus 0 means success: the code logs in with the stored account and with the password
     * passed through CredentialsAESCryptor type 1, tagging the call account_TAG. Any other status
     * shows the server's message.
     */
    private void handleUpdateBranchLocationResult(BN_UpdateBranchLocationBody body) {
        if (body.getApiStatus() == 0) { // 接口返回成功
            // 位置更新成功后自动登录
            HM_Login param = new HM_Login(account, "", Utils_Device.getDeviceId(context), "1",
                    CredentialsAESCryptor.getPasswordByType(1, password));
            API_LoginAndRegist.login(param, true, account + "_" + TAG);
        } else {
            ToastUtil.toast(context, body.getApiMessage());
        }
    }

    public void onEventMainThread(BN_LoginResult bn_LoginResult) {
        // Handles replies whose tag contains account_TAG, the tag set in
        // handleUpdateBranchLocationResult.
        if (bn_LoginResult.getResultCode() == MedicineBaseModel.RESULT_OK) {
            String eventType = bn_LoginResult.getEventType();
            if (eventType.contains(account + "_" + TAG)) {
                DebugLog.v(TAG, "获取到登录结果");
                handleLoginReuslt(bn_LoginResult.getBody());
            }
        }
    }

    private void handleLoginReuslt(BN_LoginResultBody body) {
        // On status 0, writes two logs (types 1 and 2), saves the account info and opens the first
        // activity; otherwise shows the server message.
        int status = body.getApiStatus();
        if (status == 0) {
            new Utils_SaveLog().savelog(this, 1, body.getToken(), body.getMobile());
            new Utils_SaveLog().savelog(this, 2, body.getToken(), body.getMobile());
            Utils_Constant.saveAccountInfoAfterLogin(context, body, account, password);
            Utils_Constant.jump2FirstActivity(context);
        } else {
            ToastUtil.toast(context, body.getApiMessage());
        }
    }

    /**
     * 返回当前选中的位置并关闭页面
     */
    private void getCurrentLocationAndFinish() {
        // changeLatlng must be non-null here, which onCustomTextEvent ensures. Coordinates are
        // sent as strings, and each address part that is null or empty becomes an empty string, so
        // the caller always receives all six keys.
        DebugLog.v(TAG, "--> getCurrentLocationAndFinish()");

        Bundle mBundle = new Bundle();
        mBundle.putString("newLatitude", String.valueOf(changeLatlng.latitude));
        mBundle.putString("newLongitude", String.valueOf(changeLatlng.longitude));

        mBundle.putString("newProvince", TextUtils.isEmpty(mapProvince) ? "" : mapProvince);

        mBundle.putString("newCity", TextUtils.isEmpty(mapCityName) ? "" : mapCityName);

        mBundle.putString("newCounty", TextUtils.isEmpty(mapDistrict) ? "" : mapDistrict);

        mBundle.putString("newAddress", TextUtils.isEmpty(mapAddress) ? "" : mapAddress);

        Intent intent = new Intent();
        intent.putExtras(mBundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    protected void clearRequstData(View v) {
        // Resets the state below the level that changed. A city change only resets the street
        // hint. A province change drops the city code and lists, clears the city text, and
        // recurses for the city case, so both resets happen.
        switch (v.getId()) {
        case R.id.tv_city:
            // 需要清空的请求数据
            et_street.setHint(R.string.edit_district);
            break;
        case R.id.tv_province:
            cityCode = null;
            cityCodeArray = null;
            cityNameArray = null;
            clearRequstData(tv_city);
            tv_city.setText("");
            tv_city.setHint(R.string.choose_city);
            break;

        default:
            break;
        }
    }

    /**
     * 判断省、市、街道是否都已输入
     */
    private boolean judgeAgencyAddressValid() {

        // Province, city and street must each be non-blank after trimming. The first empty one
        // ends the checks, and one toast is shown.
        boolean isValid = true;

        if (TextUtils.isEmpty(tv_province.getText().toString().trim())) {
            isValid = false;
        } else if (TextUtils.isEmpty(tv_city.getText().toString().trim())) {
            isValid = false;
        } else if (TextUtils.isEmpty(et_street.getText().toString().trim())) {
            isValid = false;
        }

        if (!isValid) {
            ToastUtil.toast(context, R.string.toast_confirm_input_agency_address);
        }

        return isValid;
    }

    private void initUI() {
        rl_province = (LinearLayout) findViewById(R.id.rl_province);
        rl_city = (LinearLayout) findViewById(R.id.rl_city);

        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);

        et_street = (EditText) findViewById(R.id.et_street);

        tv_search = (TextView) findViewById(R.id.tv_search);
        mapView = (MapView) findViewById(R.id.map);

        ll_frame = (LinearLayout) findViewById(R.id.ll_frame);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_inflater = (TextView) findViewById(R.id.tv_inflater);

        iv_locate = (ImageView) findViewById(R.id.iv_locate);
        lv_nearby = (ListView) findViewById(R.id.lv_nearby);
        // A tap keeps only the tapped row in listNearbyData and raises the flag. After the row's
        // reverse geocode, getNearbyInfo marks it as top and the POI results are appended after
        // it.
        lv_nearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_NearbyListData mNearbyListData = adapter.getItem(position);
                isClickItem2RefreshList = true;
                listNearbyData.clear();
                listNearbyData.add(mNearbyListData);
                queryReGeoCode(mNearbyListData.getLongitude(), mNearbyListData.getLatitude());
            }
        });

        et_street.clearFocus();

        tv_province.setText(provinceName);
        tv_city.setText(cityName);
        // Falls back to a prompt string when no name was passed.
        tv_name.setText(TextUtils.isEmpty(agencyName) ? getString(R.string.tv_confirm_agency_name) : agencyName);

        rl_province.setOnClickListener(this);
        rl_city.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_locate.setOnClickListener(this);

        lv_nearby.setAdapter(adapter);

        ToastUtil.toast(context, getString(R.string.toast_choose_correct_address));
    }

    private void setFloatingFrameHeight() {
        // ll_top has no height until its first layout, so this waits for that layout, copies the
        // height to tv_inflater, and removes the listener so the work runs only once.
        ViewTreeObserver vto = ll_top.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                tv_inflater.setHeight(ll_top.getHeight());
            }
        });
    }

    /**
     * 强制将悬浮框放置到中央
     */
    private void setFrame2Center() {
        // Zeroes the frame's left and top margins so it returns to its layout position. The cast
        // means ll_frame's parent must be a FrameLayout.
        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) ll_frame.getLayoutParams();
        mParams.leftMargin = 0;
        mParams.topMargin = 0;
        ll_frame.setLayoutParams(mParams);
        ll_frame.invalidate();
    }

    /**
     * 地图加载成功后回调
     */
    @Override
    public void onMapLoaded() {
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's listener and starts a proxy only when none is running, with updates
        // every 1000 ms and a 10-metre minimum distance. A repeated call only replaces the
        // listener.
        DebugLog.v(TAG, "--> activate()");

        this.onLocationChangedListener = onLocationChangedListener;
        if (mAMapLocationManager == null) {
            mAMapLocationManager = LocationManagerProxy.getInstance(context);
            mAMapLocationManager.requestLocationData("lbs", 1000, 10, this);
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the proxy if one exists and nulls the field either way, so the next
        // activate creates a new proxy. Called on pause, on the timeout, and after each successful
        // reverse geocode.
        DebugLog.v(TAG, "--> deactivate()");

        if (mAMapLocationManager != null) {
            mAMapLocationManager.removeUpdates(this);
            mAMapLocationManager.destroy();
        }
        mAMapLocationManager = null;
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        DebugLog.v(TAG, "--> onGeocodeSearched()");

        // rCode 0 is success; 27 and 32 show the network and key messages, and any other code
        // shows a generic message.
        if (rCode == 0) {
            handleGeocodeSearchedSuccessfully(result, rCode);
        } else if (rCode == 27) {
            ToastUtil.toast(context, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtil.toast(context, R.string.error_key);
        } else {
            ToastUtil.toast(context, R.string.error_other);
        }
    }

    private void handleGeocodeSearchedSuccessfully(GeocodeResult result, int rCode) {
        // Only the first candidate address is used.
        if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
            GeocodeAddress mAddress = result.getGeocodeAddressList().get(0);
            // Moves the camera there at zoom 13; the reverse geocode below re-centres it at
            // zoomLevel.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(convertToLatLng(mAddress.getLatLonPoint()), 13));// 设置当前地图显示为当前位置

            setFrame2Center();

            List<GeocodeAddress> geocodeAddressList = result.getGeocodeAddressList();
            GeocodeAddress geocodeAddress = null;
            if (geocodeAddressList != null && geocodeAddressList.size() > 0) {
                geocodeAddress = geocodeAddressList.get(0);
                String cityName = geocodeAddress.getCity();

                // 根据城市名称查找城市编码
                for (int i = 0; cityNameArray != null && i < cityNameArray.length; i++) {
                    String curCityName = cityNameArray[i];
                    if (!TextUtils.isEmpty(cityName) && cityName.equals(curCityName)) {
                        mapCityCode = cityCodeArray[i];
                        break;
                    }
                }

                // 逆地址解析得到当前的城市编码
                latLonPoint = geocodeAddress.getLatLonPoint(); // 存放经纬度对象

                // The reverse geocode fills the remaining address fields and the nearby list.
                queryReGeoCode(latLonPoint.getLongitude(), latLonPoint.getLatitude());
            }

            // The literal word address in the string template is replaced by the formatted
            // address.
            String locationAddress = getString(R.string.toast_locate_successfully).replace("address",
                    mAddress.getFormatAddress());

            ToastUtil.toast(context, locationAddress);
        } else {
            ToastUtil.toast(context, R.string.no_result);
        }

    }

    /**
     * 逆地理编码查询回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        DebugLog.v(TAG, "--> onRegeocodeSearched()");

        // Uses the same code handling as onGeocodeSearched, except that the generic message also
        // shows the code.
        if (rCode == 0) {
            handleRegeocodeSearchedSuccessfully(result, rCode);
        } else if (rCode == 27) {
            ToastUtil.toast(context, R.string.error_network);
        } else if (rCode == 32) {
            ToastUtil.toast(context, R.string.error_key);
        } else {
            ToastUtil.toast(context, getString(R.string.error_other) + " " + rCode);
        }
    }

    /**
     * 处理逆地址编码返回结果
     * 
     * @param result
     * @param rCode
     */
    private void handleRegeocodeSearchedSuccessfully(RegeocodeResult result, int rCode) {
        // Requires a formatted address. Location is then stopped so later fixes do not move the
        // map, the camera goes to latLonPoint at the current zoom, and the nearby list is rebuilt.
        if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            deactivate();
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(convertToLatLng(latLonPoint), zoomLevel));// 设置当前地图显示为当前位置

            setFrame2Center();

            getNearbyInfo(result);

            String locationAddress = getString(R.string.toast_locate_successfully).replace("address",
                    result.getRegeocodeAddress().getFormatAddress());

            ToastUtil.toast(context, locationAddress);
        } else {
            ToastUtil.toast(context, R.string.no_result);
        }
    }

    /**
     * 添加我的位置的图钉
     *
     * @param myLocationLatlng
     */
    private void setMyLocationMarker(LatLng myLocationLatlng) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(myLocationLatlng);
        // An anchor of 0.5, 0.5 centres the icon on the point.
        markerOption.anchor(.5f, .5f);
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.iv_current_position));
        if (marker != null) {
            marker.remove();
        }
        marker = aMap.addMarker(markerOption);
    }

    /**
     * 经纬度转换
     *
     * @param latLonPoint
     * @return
     */
    private LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * The plain Android location callbacks do nothing; fixes arrive in the AMapLocation overload
     * below.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * 位置改变监听回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Uses a fix only while the map's listener is set and the error code is 0. It
        // reverse-geocodes the fix, records the frame-centre point, moves the marker, and stores
        // the province, the city, and the address with those two names removed.
        DebugLog.v(TAG, "--> onLocationChanged()");

        if (onLocationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {

                Double geoLat = amapLocation.getLatitude();
                Double geoLng = amapLocation.getLongitude();

                queryReGeoCode(geoLng, geoLat);

                Projection projection = aMap.getProjection();
                Point point = new Point(ll_frame.getLeft() + ll_frame.getWidth() / 2, ll_frame.getTop()
                        + ll_frame.getHeight() / 2);
                changeLatlng = projection.fromScreenLocation(point);

                LatLng myLocationLatlng = new LatLng(geoLat, geoLng);
                setMyLocationMarker(myLocationLatlng);

                cityName = amapLocation.getCity();
                provinceName = amapLocation.getProvince();
                address = amapLocation.getAddress();
                // Example: address ProvCityRoad 1, with province Prov and city City, becomes Road
                // 1. A null city is treated as empty.
                address = address.replace(provinceName, "").replace(cityName == null ? "" : cityName, "");

            }
        }

        // When isFirst is set, the province list is requested again.
        if (isFirst) {
            API_LoginAndRegist.queryAreaAgency(new HM_QueryProvinceList(), true, TAG + "_province");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mapView.onDestroy();

        // The pending timeout is removed before the handler is nulled, so mRunnable no longer runs
        // once the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs each activity lifecycle call forwarded to it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Location stops on pause and is not restarted in onResume.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 省、市列表查询结果
     *
     * @param bn_QueryAreaAgency
     */
    public void onEventMainThread(BN_QueryAreaAgency bn_QueryAreaAgency) {
        // One handler serves both lists: the tag suffix chooses the branch, and replies without
        // RESULT_OK are ignored.
        String eventType = bn_QueryAreaAgency.getEventType();

        if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG + "_province")) {// 获取省列表
            if (bn_QueryAreaAgency.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v(TAG, "--> 获取到省列表");
                handleQueryProvinceListRsult(bn_QueryAreaAgency.getBody());
            }
        } else if (!TextUtils.isEmpty(eventType) && eventType.contains(TAG + "_city")) {// 获取市列表
            if (bn_QueryAreaAgency.getResultCode() == MedicineBaseModel.RESULT_OK) {
                DebugLog.v(TAG, "--> 获取到市列表");

                handleQueryCityListRsult(bn_QueryAreaAgency.getBody());
            }
        }
    }

    /**
     * 处理返回市数据列表
     *
     * @param body
     */
    private void handleQueryCityListRsult(BN_QueryAreaAgencyBody body) {

        // Rebuilds both city arrays at the list's size with matching indexes; a non-zero apiStatus
        // leaves the previous arrays in place.
        if (body.getApiStatus() == 0) {

            List<BN_QueryAreaAgencyBodyData> bN_QueryAreaAgencyList = body.getList();

            cityCodeArray = new String[bN_QueryAreaAgencyList.size()];

            cityNameArray = new String[bN_QueryAreaAgencyList.size()];

            for (int i = 0, size = bN_QueryAreaAgencyList.size(); i < size; i++) {
                BN_QueryAreaAgencyBodyData bN_QueryAreaAgencyBodyData = bN_QueryAreaAgencyList.get(i);
                cityCodeArray[i] = bN_QueryAreaAgencyBodyData.getCode();
                cityNameArray[i] = bN_QueryAreaAgencyBodyData.getName();

            }

        }
    }

    /**
     * 处理返回省数据列表
     *
     * @param body
     */
    private void handleQueryProvinceListRsult(BN_QueryAreaAgencyBody body) {

        // Rebuilds the province arrays with matching indexes. Each name equal to the current
        // provinceName sets provinceCode and requests that province's cities, so an existing
        // organisation's city list loads without user action.
        if (body.getApiStatus() == 0) {

            provinceCodeArray = null;
            provinceNameArray = null;

            List<BN_QueryAreaAgencyBodyData> bN_QueryAreaAgencyList = body.getList();

            provinceCodeArray = new String[bN_QueryAreaAgencyList.size()];

            provinceNameArray = new String[bN_QueryAreaAgencyList.size()];

            for (int i = 0, size = bN_QueryAreaAgencyList.size(); i < size; i++) {
                BN_QueryAreaAgencyBodyData bN_QueryAreaAgencyBodyData = bN_QueryAreaAgencyList.get(i);
                provinceCodeArray[i] = bN_QueryAreaAgencyBodyData.getCode();

                provinceNameArray[i] = bN_QueryAreaAgencyBodyData.getName();

                // 编辑已有机构省市获取省编码
                if (provinceNameArray[i].equals(provinceName)) {
                    provinceCode = provinceCodeArray[i];
                    API_LoginAndRegist.queryAreaAgency(new HM_QueryAreaAgency(provinceCode), true, TAG + "_city");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.rl_city:
            // Opens only once a city list exists; a pick sets cityCode and the city text and
            // resets the street hint.
            if (cityCodeArray != null && cityCodeArray.length > 0) {
                DialogUtil.showAlertDialogWithItems(context, cityNameArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        cityCode = cityCodeArray[position];
                        tv_city.setText(cityNameArray[position]);
                        clearRequstData(tv_city);
                    }
                });
            } else {
                // 没有获取成功
                ToastUtil.toast(context, R.string.toast_choose_province);
            }
            break;
        case R.id.rl_province:
            // A pick clears the city state, then requests the chosen province's cities with the
            // _city tag.
            if (provinceCodeArray != null && provinceCodeArray.length > 0) {
                DialogUtil.showAlertDialogWithItems(context, provinceNameArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        provinceCode = provinceCodeArray[position];
                        tv_province.setText(provinceNameArray[position]);
                        clearRequstData(tv_province);

                        API_LoginAndRegist.queryAreaAgency(new HM_QueryAreaAgency(provinceCode), true, TAG + "_city");

                    }
                });
            } else {
                // 获取省列表
                ToastUtil.toast(context, R.string.toast_get_province_list);
            }
            break;
        case R.id.tv_search:
            // Needs province, city and street. It geocodes the street text within the displayed
            // city name, and the result arrives in onGeocodeSearched.
            if (judgeAgencyAddressValid()) {
                String addaress = et_street.getText().toString().trim();
                String city = tv_city.getText().toString().trim();
                String province = tv_province.getText().toString().trim();

                // name表示地址，第二个参数表示查找城市。
                GeocodeQuery geocodeQuery = new GeocodeQuery(addaress, city);
                geocoderSearch.getFromLocationNameAsyn(geocodeQuery);// 设置异步地理编码请求
            }

            break;
        case R.id.iv_locate:
            // Restarts location with a new 30-second timeout.
            launchLocationTask();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each settled move records the zoom and the map point under the frame's centre. A reverse
        // geocode is sent only when the flag was false, and the flag is set first so another
        // settle before the reply sends no second query.
        DebugLog.v(TAG, "--> onCameraChangeFinish()");
        zoomLevel = cameraPosition.zoom;
        Projection projection = aMap.getProjection();
        Point point = new Point(ll_frame.getLeft() + ll_frame.getWidth() / 2, ll_frame.getTop()
                + ll_frame.getHeight() / 2);

        changeLatlng = projection.fromScreenLocation(point);

        // 地址发生改变
        if (!isCameraChangeFinished) {
            isCameraChangeFinished = true;

            queryReGeoCode(changeLatlng.longitude, changeLatlng.latitude);
        }

    }

    private void getNearbyInfo(RegeocodeResult result) {
        // Stores the address parts and builds a top row titled with district plus first road. It
        // then either keeps a tapped row as the top entry or replaces the list with the new top
        // row at the current centre. The POI search started here appends to the same list.
        isCameraChangeFinished = true;

        RegeocodeAddress regeocodeaddress = result.getRegeocodeAddress();
        mapCityCode = regeocodeaddress.getCityCode();

        mapProvince = regeocodeaddress.getProvince();
        mapCityName = regeocodeaddress.getCity();
        mapDistrict = regeocodeaddress.getDistrict();// 区域或县城

        mapAddress = regeocodeaddress.getFormatAddress();

        List<RegeocodeRoad> roads = regeocodeaddress.getRoads();

        // With no roads, the label is the district alone.
        String street = roads.size() > 0 ? roads.get(0).getName() : "";

        // Example: district D and road R give topLabel DR, with no separator.
        topLabel = mapDistrict + street;
        BN_NearbyListData topData = new BN_NearbyListData();
        topData.setTitle(topLabel);
        topData.setTop(true);

        // Covers the case where no camera move has set the centre point yet.
        if (changeLatlng == null) {
            Projection projection = aMap.getProjection();
            Point point = new Point(ll_frame.getLeft() + ll_frame.getWidth() / 2, ll_frame.getTop()
                    + ll_frame.getHeight() / 2);
            changeLatlng = projection.fromScreenLocation(point);
        }

        if (isClickItem2RefreshList) {
            if (listNearbyData.size() > 0) {
                listNearbyData.get(0).setTop(true);
            }
            isClickItem2RefreshList = false;
        } else {
            topData.setLatitude(changeLatlng.latitude);
            topData.setLongitude(changeLatlng.longitude);

            listNearbyData.clear();
            listNearbyData.add(0, topData);
        }

        // Results arrive later in onPoiSearched and are appended after the rows set below.
        queryNearbyInfo();

        adapter.setDatas(listNearbyData);
    }

    /**
     * 根据搜索条件 查询附近信息
     */
    private void queryNearbyInfo() {
        // Searches topLabel as the keyword with the type from resources, limited to mapCityCode,
        // asking for the first page of at most 20 items.
        query = new PoiSearch.Query(topLabel, getResources().getString(R.string.interested_point_search_type), mapCityCode);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);

        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

    }

    /**
     * 周边信息poi检索回调
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

        // Any non-null result, whatever rCode, is appended as non-top rows after the existing
        // entries, and then the adapter is refreshed.
        if (poiResult != null) {
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            for (PoiItem poiItem : poiItems) {
                BN_NearbyListData listData = new BN_NearbyListData();
                listData.setLongitude(poiItem.getLatLonPoint().getLongitude());
                listData.setLatitude(poiItem.getLatLonPoint().getLatitude());
                listData.setAddress(poiItem.getSnippet());
                listData.setTitle(poiItem.getTitle());
                listData.setTop(false);
                listNearbyData.add(listData);
            }
            adapter.setDatas(listNearbyData);
        }
    }
}
