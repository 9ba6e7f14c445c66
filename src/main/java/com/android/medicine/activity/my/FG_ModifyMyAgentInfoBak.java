/*
 * A screen for editing a branch's store profile: name, short name, address, opening hours, logo,
 * region and map position, with save enabled only when type is 2. afterViews requests the current
 * record; the ET_Branch event fills the form and starts a reverse geocode that fills the region
 * line. Typing an address runs an AMap POI search limited to the chosen city, and picking a
 * suggestion stores its coordinates. Saving validates the form, uploads a local logo first when
 * needed, then sends HM_BranchUpdate and closes with RESULT_OK. Upload results reach the UI
 * through handler1.
 */
package com.android.medicine.activity.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.receieveAddress.AD_LocationAddress;
import com.android.medicine.activity.my.receieveAddress.GaodePageType;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.my.agentInfo.BN_V4BranchBody;
import com.android.medicine.bean.my.agentInfo.ET_Branch;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchUpdate;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.my.receieveAddress.BN_LocationAddress;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.CustomTimePickerDialogAbove11;
import com.android.medicine.widget.CustomTimePickerDialogBelow11;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyScrollView;
import com.android.medicine.widget.ScrollViewListener;
import com.android.medicineCommon.bean.chat.BN_UploadFile;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.PopCityPickerV4;
import com.android.medicineCommon.widgetview.wv.BN_ProvinceCity;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_agency_info_modify)
public class FG_ModifyMyAgentInfoBak extends FG_MedicineBase implements PoiSearch.OnPoiSearchListener, PopCityPickerV4.ShowRegion, GeocodeSearch.OnGeocodeSearchListener, ScrollViewListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById(R.id.block_view)
    View block_view;
    /* 控件 */
    /**
     * <br>
     * Description: 名称
     */
    @ViewById(R.id.agency_name_et)
    EditText nameEt;

    /**
     * <br>
     * Description: 简称
     */
    @ViewById(R.id.agency_short_name_et)
    ClearEditText shortNameEt;

    /**
     * <br>
     * Description: 地址
     */
    @ViewById(R.id.agency_address_et)
    ClearEditText addrEt;

    /**
     * 开门时间
     */
    @ViewById(R.id.start_time_ll)
    LinearLayout startTimeLl;

    /**
     * 开门时间
     */
    @ViewById(R.id.start_time_tv)
    TextView startTimeTv;

    /**
     * <br>
     * Description: 关门时间
     */
    @ViewById(R.id.end_time_ll)
    LinearLayout endTimeLl;

    /**
     * <br>
     * Description: 关门时间
     */
    @ViewById(R.id.end_time_tv)
    TextView endTimeTv;

    /**
     * <br>
     * Description: 地图的提示
     */
    @ViewById(R.id.agency_address_map)
    ImageView iv_location;
    /**
     * 网络错误页面
     */
    @ViewById(R.id.abnormal_network)
    LinearLayout noNetWorkLayout;
    /**
     * 数据错误页面
     */
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;

    /**
     * Host activity cached in onCreate; used as the context for toasts, dialogs and validation
     * messages.
     */
    private Activity context;
    private NiftyDialogBuilder picCreateDialog;
    /**
     * Filled by saveShopInfo right before validation and read again by updateAgentInfo, so the
     * request carries the texts that were checked.
     */
    String startTimeString;
    String endTimeString;
    @ViewById(R.id.logoIv)
    ImageView logoUnpassImg;
    @ViewById(R.id.iv_name_unpass)
    ImageView agencyNameUnpassImg;
    @ViewById(R.id.iv_short_name_unpass)
    ImageView shortNameUnpassImg;
    @ViewById(R.id.iv_address_unpass)
    ImageView addressUnpassImg;
    @ViewById(R.id.iv_location_unpass)
    ImageView locationUnpassImg;
    @ViewById(R.id.logoTv)
    TextView logoStatus;
    @ViewById(R.id.agency_name_status)
    TextView agencyNameStatus;
    @ViewById(R.id.agency_short_name_status)
    TextView shortNameStatus;
    @ViewById(R.id.agency_address_status)
    TextView agencyAddressStatus;
    @ViewById(R.id.agency_goegraph_status)
    TextView agencyGoegraphStatus;
    @ViewById(R.id.agency_goegraph_et)
    TextView agency_goegraph_et;
    @ViewById(R.id.branch_scrollview)
    MyScrollView branchScrollView;
    private NiftyDialogBuilder delDialog;

    /**
     * <br>
     * Description: 区域的位置
     */
    @ViewById(R.id.rl_city_select)
    LinearLayout rl_city_select;
    /**
     * Created lazily on the first region tap and then reused, so it keeps the province, city and
     * county it was built with.
     */
    PopCityPickerV4 mPopCityPicker;

    /**
     * <br>
     * Description:区域
     */
    @ViewById(R.id.ll_listview)
    LinearLayout ll_listview;
    @ViewById(R.id.ly_yy)
    LinearLayout ly_yy;
    /**
     * <br>
     * Description:区域
     */
    @ViewById(R.id.areaRl)
    LinearLayout areaRl;

    @ViewById(R.id.mind_address_listview)
    ListView addressList;

    AD_LocationAddress locationAddress;

    /**
     * Scroll offset that brings the area row up under the header; set once on first layout and
     * used both as the scroll target and as the signal to show suggestions.
     */
    int scrollHeight;
    private GeocodeSearch geocoderSearch;

    private String geocodeKeyword;

    private LatLonPoint latLonPoint; // 定位的地址

    @ViewById(R.id.logo_btn)
    SketchImageView logo_btn;
    //删除
    @ViewById(R.id.logo_btn_del)
    ImageView logo_btn_del;

    Calendar calendar;

    /**
     * 图片上传的地址
     */
    String imgUrl;

    /**
     * Kept as strings because they come from the server record, the map picker result or a chosen
     * suggestion; saveShopInfo rejects a save when either is empty.
     */
    String lat, lng; // 纬度和经度
    private BN_V4BranchBody branchBody;

    /**
     * Set in onCreate to the runtime class's simple name, for log tags.
     */
    private String TAG;

	/*--------------------------MAP-----------------------*/

    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    /**
     * The latest POI query; onPoiSearched drops results whose query does not equal it, so a reply
     * to an earlier keystroke cannot replace a newer list.
     */
    private PoiSearch.Query query;
    /**
     * Region chosen through the city picker or read back by reverse geocode; cityName also limits
     * the POI search area.
     */
    private String cityName;
    private String county;
    private String provinceName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus is enabled here because the query, update, HTTP error and upload cancel results
        // all come in through the onEventMainThread overloads.
        TAG = getClass().getSimpleName();
        this.setNeedEventBus(true);
        setHasOptionsMenu(true);
        // Captured once, so initTime's fallback is the time the fragment was created, not the time
        // of the tap.
        calendar = Calendar.getInstance();
        context = getActivity();
        // One geocoder reused for every reverse geocode; its replies go to onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @AfterViews
    public void afterViews() {
        branchScrollView.setScrollViewListener(this);
        mHeadViewRelativeLayout.setTitle(getString(R.string.agency_info));
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        // Only type 2 gets the Save header button, which is the one path to onCustomTextEvent and
        // saveShopInfo.
        if (type == 2) {
            mHeadViewRelativeLayout.showCustomTextView(getString(R.string.save));//保存
        }

        locationAddress = new AD_LocationAddress(getActivity());
        locationAddress.setPageType(GaodePageType.GAO_DE_KEY_TYPE_ADDRESS);
        addressList.setAdapter(locationAddress);
        // Stops the outer scroll view from taking touches while a finger is on the suggestion
        // list, so the list can scroll inside it.
        addressList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addressList.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // A touch on the scroll view itself hands interception back, undoing the list's request.
        branchScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addressList.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        addrEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String areaContent = addrEt.getText().toString();
                // Typed or pasted text over 60 characters is cut to 60 and the cursor moved to the
                // end; setText runs this callback again with the shortened text, which then goes
                // through the checks below.
                if (areaContent.length() > 60) {
                    addrEt.setText(areaContent.substring(0, 60));
                    addrEt.setSelection(addrEt.length());
                    ToastUtil.toast(getActivity(), "地址最多不超过60个字");
                }

                // Clearing the field closes the suggestion panel and shows the opening hours block
                // again.
                if (areaContent.equals("")) {
                    ll_listview.setVisibility(View.GONE);
                    block_view.setVisibility(View.GONE);
                    ly_yy.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(areaContent) && !TextUtils.isEmpty(agency_goegraph_et.getText().toString().trim())) {
                    // A suggestion tap sets this flag before writing the field; the change it
                    // causes clears the flag instead of searching the chosen name again.
                    if (selectMindAddress) {
                        selectMindAddress = false;
                    } else {
                        searchData(areaContent, null);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs on the first global layout only. Example: area row at y 900 in the window, header
        // at y 60 and 120 high, giving scrollHeight 720.
        areaRl.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!areaHeightInit) {
                                    areaHeightInit = true;

                                    int[] areaLocation = new int[2];
                                    areaRl.getLocationInWindow(areaLocation);
                                    int[] headView = new int[2];
                                    mHeadViewRelativeLayout.getLocationOnScreen(headView);
                                    scrollHeight = (areaLocation[1]
                                            - (headView[1] + mHeadViewRelativeLayout.getHeight()));
                                }
                            }
                        });
        // The progress dialog opened here is closed by either onEventMainThread overload when the
        // query result or error arrives.
        Utils_Dialog.showProgressDialog(getActivity());
        API_AgentInfo.queryBranchInfo(getActivity());
    }

    boolean areaHeightInit = false;

    boolean selectMindAddress = false;

    @ItemClick(R.id.mind_address_listview)
    void mindAddressClick(BN_LocationAddress locationAddress) {
        // Must be set before setText below, because the text watcher reads it to skip the search
        // that setText would otherwise start.
        selectMindAddress = true;
        addrEt.setVisibility(View.VISIBLE);
        addrEt.setText(locationAddress.getZoneName());
        addrEt.setSelection(addrEt.length());
        lng = locationAddress.getLng() + "";
        lat = locationAddress.getLat() + "";
        ly_yy.setVisibility(View.VISIBLE);
        ll_listview.setVisibility(View.GONE);
        block_view.setVisibility(View.GONE);
        // The 500 ms delay gives the layout time to apply the visibility changes; scrolling to the
        // top makes onScrollChanged keep the list hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                branchScrollView.scrollTo(0, 0);
            }
        }, 500);
        hideKeyboard();
    }

    /**
     * Builds a first-page query of up to 40 POIs for the typed text in cityName. The only call
     * passes null for lp; a non-null point would add a 2000 m search bound around it.
     */
    private void searchData(String addr, LatLonPoint lp) {
        int currentPage = 0;
        query = new PoiSearch.Query(addr, "", cityName);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(40);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        if (lp != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000, true));
        }

        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        finishActivity();
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Save is blocked with a network error toast when the device is offline, before any
        // validation runs.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            saveShopInfo();
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.network_error));
        }
    }

    /**
     * 查询的返回结果
     *
     * @param branch
     */
    public void onEventMainThread(ET_Branch branch) {
        // The query result swaps the error pages for the form and keeps the record, which the map
        // button reads later.
        if (branch.taskId == ET_Branch.TASK_BRANCH_QUERY) {// 查询的
            Utils_Dialog.dismissProgressDialog();
            noNetWorkLayout.setVisibility(View.GONE);
            branchScrollView.setVisibility(View.VISIBLE);
            abnormal_error.setVisibility(View.GONE);
            branchBody = (BN_V4BranchBody) branch.httpResponse;
            setBranchInfoValue(branchBody);
        } else if (branch.taskId == ET_Branch.TASK_BRANCH_UPDATE) {// 修改门店信息的返回结果
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), R.string.agency_save_success);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

    }

    /**
     * 分支的结果
     *
     * @param branch
     */
    public void onEventMainThread(ET_HttpError branch) {
        // Both tasks only close the dialog and show the server's error text; the form is left as
        // it was.
        if (branch.taskId == ET_Branch.TASK_BRANCH_QUERY) {// 查询的
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), branch.errorDescription);
        } else if (branch.taskId == ET_Branch.TASK_BRANCH_UPDATE) {// 修改门店信息的返回结果
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), branch.errorDescription);
        }
    }

    /**
     * Applies one enabled state to each passed view; setBranchInfoValue uses it to lock the form
     * in read-only mode.
     */
    private void setViewsStatus(Boolean enable, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setEnabled(enable);
        }
    }

    /**
     * Returns [hour, minute] for seeding a time picker. "08:30" gives [8, 30]; empty text or text
     * without a colon falls back to the time held in calendar.
     */
    private List<Integer> initTime(String titme) {
        int currHour;
        int currMinite;
        List<Integer> timeList = new ArrayList<Integer>();
        if (!TextUtils.isEmpty(titme) && titme.contains(":")) {
            String[] endTimeArr = titme.split(":");
            currHour = Integer.parseInt(endTimeArr[0]);
            currMinite = Integer.parseInt(endTimeArr[1]);
        } else {
            currHour = calendar.get(Calendar.HOUR_OF_DAY);
            currMinite = calendar.get(Calendar.MINUTE);
        }
        timeList.add(currHour);
        timeList.add(currMinite);
        return timeList;
    }

    @Click(R.id.start_time_ll)
    public void startTimeLl_click() {// 开门时间
        List<Integer> timeList = initTime(startTimeTv.getText().toString());
        TimePickerDialog startTimePickerDialog;
        final int currHour = timeList.get(0);
        final int currMinite = timeList.get(1);

        // Below API 11 a different dialog class is used, and the start minute passed is minute + 5
        // run through its getRoundedMinute helper; newer versions take the minute as read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            startTimePickerDialog = new CustomTimePickerDialogBelow11(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    FG_ModifyMyAgentInfoBak.this.setTime(hourOfDay, minute, startTimeTv);
                }
            }, currHour, CustomTimePickerDialogBelow11.getRoundedMinute(currMinite + 5), true);
        } else {
            startTimePickerDialog = new CustomTimePickerDialogAbove11(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    FG_ModifyMyAgentInfoBak.this.setTime(hourOfDay, minute, startTimeTv);
                }
            }, currHour, currMinite, true);
        }
        // The dialog is its own listener for the positive button, so OK delivers the picked time
        // through the OnTimeSetListener given above, which writes it via setTime.
        startTimePickerDialog
                .setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), startTimePickerDialog);
        final TimePickerDialog tp = startTimePickerDialog;
        // tp is a final copy so the anonymous listener can reach the dialog and cancel it.
        startTimePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tp.cancel();
                    }

                });
        startTimePickerDialog.setTitle(R.string.set_time);
        startTimePickerDialog.show();
    }

    @Click(R.id.end_time_ll)
    public void endTimeLl_click() {// 关门时间
        // Same flow as the start picker, seeded from and writing back to the closing time text.
        List<Integer> endTimeList = initTime(endTimeTv.getText().toString());

        TimePickerDialog endTimePickerDialog;
        final int currEndHour = endTimeList.get(0);
        final int currEndMinite = endTimeList.get(1);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            endTimePickerDialog = new CustomTimePickerDialogBelow11(getActivity(), new TimePickerDialog.OnTimeSetListener() {

                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    FG_ModifyMyAgentInfoBak.this.setTime(hourOfDay, minute, endTimeTv);
                }
            }, currEndHour, CustomTimePickerDialogBelow11.getRoundedMinute(currEndMinite + 5), true);
        } else {
            endTimePickerDialog = new CustomTimePickerDialogAbove11(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    FG_ModifyMyAgentInfoBak.this.setTime(hourOfDay, minute, endTimeTv);
                }
            }, currEndHour, currEndMinite, true);
        }
        endTimePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), endTimePickerDialog);
        final TimePickerDialog tp = endTimePickerDialog;
        endTimePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tp.cancel();
                    }
                });
        endTimePickerDialog.setTitle(R.string.set_time);
        endTimePickerDialog.show();
    }

    /**
     * <br>
     * Description: 点击选择区域
     */
    @Click(R.id.areaRl)
    void areaClick() {
        // Only reminds the user to pick province, city and district first; when a region is set
        // the tap does nothing here.
        if (TextUtils.isEmpty(agency_goegraph_et.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), "请先选择省市区");
        }
    }

    /**
     * <br>
     * Description: 按钮的点击事件<br>
     */
    @Click({R.id.abnormal_network, R.id.abnormal_error, R.id.agency_address_map, R.id.logo_btn, R.id.logo_btn_del, R.id.rl_city_select})
    void buttonClick(View v) {
        switch (v.getId()) {
            // Both error pages retry the branch query; no progress dialog is shown for the retry.
            case R.id.abnormal_network:
            case R.id.abnormal_error:
                API_AgentInfo.queryBranchInfo(getActivity());
                break;
            // Shows a two-choice sheet; camera and album both open a cropping screen with request
            // code 1017, whose result onActivityResult uploads at once.
            case R.id.logo_btn:
                View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
                picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view3);
                picCreateDialog.show();

                View cameraLl = view3.findViewById(R.id.cameraLl);
                View photosLl = view3.findViewById(R.id.photosLl);
                cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
                photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);
                TextView tv_takephoto = (TextView) view3.findViewById(R.id.tv_takephoto);
                tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
                TextView tv_pickPhoto = (TextView) view3.findViewById(R.id.tv_pickphoto);
                tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));
                //点击拍照进入拍摄页面
                cameraLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putBoolean("cropper", true);
                        b.putBoolean("isXEQY", true);
                        Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), FG_ModifyMyAgentInfoBak.this.getString(R.string.take_photo), b);

                        FG_ModifyMyAgentInfoBak.this.startActivityForResult(
                                it,
                                1017);
                        picCreateDialog.dismiss();
                    }
                });
                //点击相册进入相册选择页面
                photosLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putBoolean("cropper", true);
                        b.putBoolean("isXEQY", true);
                        Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), FG_ModifyMyAgentInfoBak.this.getString(R.string.pick_photo), b);
                        FG_ModifyMyAgentInfoBak.this.startActivityForResult(
                                it,
                                1017);
                        picCreateDialog.dismiss();
                    }
                });
                break;
            // Offline, the delete button does nothing. Confirming clears imgUrl to an empty
            // string, so the next save sends no logo.
            case R.id.logo_btn_del:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    delDialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.fg_agent_delete_title), null,
                            getString(R.string.fg_agent_delete_content), getString(R.string.cancel), getString(R.string.del), null,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    delDialog.dismiss();
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    imgUrl = "";
                                    logo_btn.setImageResource(R.drawable.insert_picture);
                                    delDialog.dismiss();
                                }
                            });
                    delDialog.show();
                }
                break;
            // The picker reports back through getRegion.
            case R.id.rl_city_select:
                if (mPopCityPicker == null) {
                    mPopCityPicker = new PopCityPickerV4(getActivity(), provinceName, cityName, county, true, this);
                }
                mPopCityPicker.show();
                break;
            // Opens the map picker with request code 1, passing the current coordinates when
            // present and the loaded name, province and city. Any exception, such as a non-numeric
            // coordinate, is printed and the screen is not opened.
            case R.id.agency_address_map:// 地图标识
                if (Utils_Net.isNetWorkAvailable(context)) {
                    try {
                        Bundle mBundle = new Bundle();
                        if (!TextUtils.isEmpty(lat)) {
                            mBundle.putDouble("latitude", Double.parseDouble(lat));
                        }
                        if (!TextUtils.isEmpty(lng)) {
                            mBundle.putDouble("longitude", Double.parseDouble(lng));
                        }
                        mBundle.putString("agencyName", branchBody.getName());
                        mBundle.putString("provinceName", branchBody.getProvinceName());
                        mBundle.putString("cityName", branchBody.getCityName());

                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AC_AgencyLocation.class);
                        intent.putExtras(mBundle);
                        startActivityForResult(intent, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }

    }

    /**
     * Copies the loaded record into the form. When both coordinates are present the region text
     * waits for the async reverse geocode; otherwise it is cleared.
     */
    private void setBranchInfoValue(BN_V4BranchBody branchBody) {
        lat = branchBody.getLat();
        lng = branchBody.getLng();
        DecimalFormat df = new DecimalFormat("0.00");
        if (!branchBody.getLng().isEmpty() && !branchBody.getLat().isEmpty()) {
            queryReGeoCode(Double.parseDouble(branchBody.getLng()), Double.parseDouble(branchBody.getLat()));
        } else {
            agency_goegraph_et.setText(null);
        }

        nameEt.setText(branchBody.getName());
        shortNameEt.setText(branchBody.getShortName());
        addrEt.setText(branchBody.getAddress());
        // Empty opening times from the server leave the text views as they were.
        if (!TextUtils.isEmpty(branchBody.getOpenBegin())) {
            startTimeTv.setText(branchBody.getOpenBegin());
        }
        if (!TextUtils.isEmpty(branchBody.getOpenEnd())) {
            endTimeTv.setText(branchBody.getOpenEnd());
        }
        imgUrl = branchBody.getLogo();
        if (TextUtils.isEmpty(imgUrl)) {
            logo_btn.setImageResource(R.drawable.insert_picture);
        } else {
            ImageLoader.getInstance().displayImage(imgUrl, logo_btn, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5),
                    SketchImageView.ImageShape.ROUNDED_RECT);
        }
        // In type 3 every edit control is disabled; the logo stays tappable only when there is no
        // logo yet, so one can still be added.
        if (type == 3) {
            setViewsStatus(false, nameEt, shortNameEt, addrEt, areaRl, iv_location, rl_city_select, startTimeLl, endTimeLl);
            if (!TextUtils.isEmpty(imgUrl)) {
                setViewsStatus(false, logo_btn);
            }
        }
    }

    /**
     * Tag passed with each upload and checked in handler1, so a result is applied to the logo only
     * when it carries this value.
     */
    private int flagLogo = 1;
    /**
     * Set when saving hits a logo that is still a local file; the next upload success then sends
     * the update instead of only changing the logo.
     */
    private boolean imgUploadFail = false; // 临时判断的标志

    @SuppressLint("NewApi")
    private void saveShopInfo() {
        // Stays -1 when both times are empty; that case is stopped by the empty-time check anyway.
        int checkTimes = -1;// 判断时间的大小
        startTimeString = startTimeTv.getText().toString();
        endTimeString = endTimeTv.getText().toString();

        if (!TextUtils.isEmpty(startTimeString) || !TextUtils.isEmpty(endTimeString)) {
            // Times written by setTime are zero-padded "HH:mm", so string order matches clock
            // order: "09:00" against "18:30" is negative and passes, while equal times or a later
            // start are rejected below.
            checkTimes = startTimeString.compareTo(endTimeString);
        }
        // The checks run in order and only the first failing one shows its message; a save goes
        // out only when all pass.
        if (nameEt.getText().toString().trim().isEmpty()) {
            ToastUtil.toast(context, R.string.agency_input_name);
        } else if (nameEt.getText().toString().trim().length() > 42) {
            ToastUtil.toast(context, R.string.agency_name_can_not_more_42);
        } else if (addrEt.getText().toString().trim().isEmpty()) {
            ToastUtil.toast(context, R.string.agency_input_address);
        } else if (TextUtils.isEmpty(startTimeString) || TextUtils.isEmpty(endTimeString)) {
            ToastUtil.toast(context, R.string.msg_in_open_time);
        } else if ((startTimeString.isEmpty() && !endTimeString.isEmpty()) || (!startTimeString.isEmpty() && endTimeString.isEmpty())) {
            ToastUtil.toast(context, R.string.agency_input_time);
        } else if (checkTimes >= 0) {
            ToastUtil.toast(context, R.string.agency_input_ok_time);
        } else if (addrEt.getText().toString().length() > 50) {
            ToastUtil.toast(context, R.string.agency_address_can_not_more_50);
        } else if ((lat.isEmpty() || lng.isEmpty())) {
            ToastUtil.toast(context, R.string.agency_marked_location);
        } else if (shortNameEt.getText().toString().trim().length() > 10) {
            ToastUtil.toast(context, R.string.agency_short_name_not_more_10);
        } else if (imgUrl.contains("file:///")) {
            imgUploadFail = true;
            picUpLoad(imgUrl, flagLogo);
        } else {
            updateAgentInfo();

        }
    }

    /**
     * 更新门店信息
     */
    public void updateAgentInfo() {
        // The dialog is closed by the TASK_BRANCH_UPDATE result or error event.
        Utils_Dialog.showProgressDialog(context);

        // Sends the form values and the current imgUrl, lng and lat; the time strings are the ones
        // saveShopInfo just validated.
        API_AgentInfo.branchInfoUpdate(getActivity(), new HM_BranchUpdate(startTimeString, endTimeString,
                imgUrl, nameEt.getText().toString(), shortNameEt.getText().toString(), addrEt.getText().toString(), lng, lat));


    }

    /**
     * <br>
     * Description: 输入时间的监听<br>
     *
     * @param hourOfDay
     * @param minute
     */
    public void setTime(int hourOfDay, int minute, TextView timeTv) {
        // Formats as zero-padded 24-hour text, for example 9 and 5 give "09:05" and 14 and 30 give
        // "14:30", which saveShopInfo relies on when comparing by string.
        String timeTmp;
        if (hourOfDay < 10) {
            timeTmp = "0" + hourOfDay + ":";
        } else {
            timeTmp = hourOfDay + ":";
        }

        if (minute < 10) {
            timeTmp = timeTmp + "0" + minute;
        } else {
            timeTmp = timeTmp + minute;
        }
        timeTv.setText(timeTmp);
    }

    /**
     * 地图选点返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // The map picker returns new coordinates as strings; the region line then shows them
            // with two decimals, for example 116.397 becomes "116.40".
            case 1:// *************************************************地图选择*****************************************************************************//
                if (resultCode == Activity.RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    lat = mBundle.getString("newLatitude");
                    lng = mBundle.getString("newLongitude");
                    DecimalFormat df = new DecimalFormat("0.00");

                    agency_goegraph_et.setText("经度:" + df.format(Double.parseDouble(lng)) + "纬度:" + df.format(Double.parseDouble(lat)));
                }
                break;
            default:
                // A successful take or pick returns the cropped file path, which is uploaded at
                // once. imgUploadFail stays false here, so success only updates the logo and does
                // not save.
                if (requestCode == 1017 && resultCode == Activity.RESULT_OK && data != null) {
                    imgUrl = data.getStringExtra("cropperPath");

                    if (!TextUtils.isEmpty(imgUrl)) {
                        picUpLoad(imgUrl, flagLogo);
                        DebugLog.d("--> upLoadPicUrl1 = " + imgUrl);
                    } else {
                        ToastUtil.toast(getActivity(), R.string.img_upload_error);
                    }
                }
                break;
        }
    }

    /*---------------------图片上传---------------------------*/

    private boolean hasNeedToast = true;

    private static final int MSG_UPLOAD_SUCCESS = 16;
    private static final int MSG_UPLOAD_FAIL = 17;
    private static final int MSG_UPLOAD_PROGRESS = 18;
    private int typeUpload;

    /**
     * 用于上传图片取消功能
     */
    final HttpControl isCancelUpload = new HttpControl(false);


    /**
     * An event with the text "disissProgressDialog" sets the cancel flag on the running upload and
     * routes through the failure path, which clears the logo URL and shows one error toast.
     */
    public void onEventMainThread(String value) {
        hasNeedToast = true;
        if (value.equals("disissProgressDialog")) {
            isCancelUpload.setCancel(true);
            Message msg = new Message();
            msg.what = MSG_UPLOAD_FAIL;
            msg.arg1 = typeUpload;
            handler1.sendMessage(msg);
        }
    }

    /**
     * Runs on the main thread, so upload callbacks from the HTTP layer reach the views only
     * through messages sent here.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:
                    Utils_Dialog.dismissProgressDialog();
                    String strResponse = (String) msg.obj;
                    // Kept in the field so the cancel event can tag its failure message with the
                    // last seen upload type.
                    typeUpload = msg.arg1;
                    if (typeUpload == flagLogo) {

                        // Reset first so a reply that fails to parse leaves an empty URL and goes
                        // to the failure branch below.
                        imgUrl = "";
                        try {
                            imgUrl = new Gson().fromJson(strResponse, BN_ImgUpload.class).getBody().getUrl();
                        } catch (RuntimeException e) {
                            // A reply without a body or not in JSON counts as a failed upload.
                            e.printStackTrace();
                        }

                        // On success the server URL replaces the local path in imgUrl, so a later
                        // save sends the uploaded address.
                        if (!imgUrl.equals("")) {
                            ImageLoader.getInstance().displayImage(imgUrl, logo_btn,
                                    ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                            DebugLog.d("--> upLoadPicUrl1 = " + imgUrl);
                            if (imgUploadFail) {
                                updateAgentInfo();
                                imgUploadFail = false;
                            }
                        } else {
                            imgUploadFail = false;
                            ToastUtil.toast(getActivity(), R.string.img_upload_error);
                        }
                        Utils_Dialog.dismissProgressDialog();

                    }
                    break;
                case MSG_UPLOAD_PROGRESS:
                    int progress = (Integer) msg.obj;
                    DebugLog.v("UPLOAD_PROGRESS --> " + progress);
                    break;
                // The local variable shadows the field, so a failure does not change the stored
                // upload type.
                case MSG_UPLOAD_FAIL:
                    DebugLog.v("UPLOAD FAIL");
                    int typeUpload = msg.arg1;
                    if (typeUpload == flagLogo) {
                        imgUrl = "";
                    }
                    Utils_Dialog.dismissProgressDialog();
                    // hasNeedToast limits the error to one toast until the next upload or cancel
                    // event sets it true again.
                    if (hasNeedToast) {
                        ToastUtil.toast(getActivity(), R.string.img_upload_error);
                        hasNeedToast = false;
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Does nothing offline. The cancel flag is reset before each upload so a previous cancel does
     * not stop this one; results come back as messages to handler1 carrying typeUpload in arg1.
     */
    private void picUpLoad(String path, final int typeUpload) {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            DebugLog.i("-->path =：" + path);
            Utils_Dialog.showProgressDialog(getActivity());
            hasNeedToast = true;
            isCancelUpload.setCancel(false);//不取消
            new MedicineFileUpLoadImpl().uploadFile(FinalData.baseUrl_new_upload_file,
                    new BN_UploadFile(getTOKEN(), "1", new File(path)),
                    isCancelUpload, new HttpProgressCallBack() {

                        @Override
                        public void onComplete(Exception e, String strResponse) {
                            // A non-empty reply with no exception counts as success; an exception
                            // counts as failure.
                            if (e == null && !TextUtils.isEmpty(strResponse)) {
                                DebugLog.i("-->strResponse =：" + strResponse);
                                Message msg = new Message();
                                msg.what = MSG_UPLOAD_SUCCESS;
                                msg.obj = strResponse;
                                msg.arg1 = typeUpload;
                                handler1.sendMessage(msg);
                            } else if (e != null) {
                                e.printStackTrace();
                                Message msg = new Message();
                                msg.what = MSG_UPLOAD_FAIL;
                                msg.arg1 = typeUpload;
                                handler1.sendMessage(msg);
                            }
                        }

                        @Override
                        public void onLoading(int progress) {
                            handler1.sendMessage(Message.obtain(handler, MSG_UPLOAD_PROGRESS, progress));
                            DebugLog.v("progress:" + progress);

                        }

                    });

        }
    }

    /**
     * 根据经纬度返回地址<br>
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    private void queryReGeoCode(double longitude, double latitude) {
        DebugLog.v(TAG, "--> queryReGeoCode()");
        // LatLonPoint takes latitude first, so the arguments are swapped from this method's order;
        // callers pass longitude then latitude.
        latLonPoint = new LatLonPoint(latitude, longitude);
        // Asks for the address within 1 m of the point, in the AMap coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1f,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int resultCode) {
        DebugLog.v(TAG, "--> onRegeocodeSearched()");
        // Code 0 is success; 27 and 32 get the network and key error messages, and any other code
        // is shown with its number.
        if (resultCode == 0) {
            handleRegeocodeSearchedSuccessfully(result, resultCode);
        } else if (resultCode == 27) {
            ToastUtil.toast(context, R.string.error_network);
        } else if (resultCode == 32) {
            ToastUtil.toast(context, R.string.error_key);
        } else {
            ToastUtil.toast(context, getString(R.string.error_other) + " " + resultCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int resultCode) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        if (rCode == 0) {
            // A null result or null query shows "no result"; codes other than 0 and 27 show
            // nothing.
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                    if (poiItems != null && poiItems.size() > 0) {
                        List<BN_LocationAddress> locationAddressList = new ArrayList<>();
                        // Each POI becomes a list row holding its province, city, district,
                        // snippet, coordinates and title; the title is what a tap writes into the
                        // address field.
                        for (PoiItem poiItem : poiItems) {
                            BN_LocationAddress address = new BN_LocationAddress();
                            address.setProviceName(poiItem.getProvinceName());
                            address.setCityName(poiItem.getCityName());
                            address.setCountyName(poiItem.getAdName());
                            address.setDetailAddress(poiItem.getSnippet());
                            address.setLat(poiItem.getLatLonPoint().getLatitude());
                            address.setLng(poiItem.getLatLonPoint().getLongitude());
                            address.setZoneName(poiItem.getTitle());
                            locationAddressList.add(address);
                        }
                        locationAddress.setDatas(locationAddressList);
                        ly_yy.setVisibility(View.GONE);
                        ll_listview.setVisibility(View.VISIBLE);
                        block_view.setVisibility(View.VISIBLE);
                        // After the list is shown, scrolling to exactly scrollHeight lets
                        // onScrollChanged keep it visible; the delay leaves time for layout.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                branchScrollView.scrollTo(0, scrollHeight);
                            }
                        }, 500);
                    } else {
                        // No POIs hides the list and shows the opening hours block again.
                        ly_yy.setVisibility(View.VISIBLE);
                        ll_listview.setVisibility(View.GONE);
                        block_view.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.toast(getActivity(), R.string.no_result);
            }
        } else if (rCode == 27) {
            ToastUtil.toast(getActivity(), R.string.error_network);

        }

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    @Override
    public void getRegion(BN_ProvinceCity provinceCity) {
        // Joins province, city and district with spaces, each null or empty part becoming "", for
        // example "Guangdong Shenzhen " when the district is empty. The coordinates in lat and lng
        // are not changed.
        String region = removeNull(provinceCity.getProvinceName()) + " " + removeNull(provinceCity.getCityName()) + " "
                + removeNull(provinceCity.getAreaName());

        agency_goegraph_et.setText(region);
        addrEt.setVisibility(View.VISIBLE);
        county = provinceCity.getAreaName();
        cityName = provinceCity.getCityName();
        provinceName = provinceCity.getProvinceName();
    }

    /**
     * <br>
     * Description: 逆地址编码 初始化查询结果
     *
     * @param result
     * @param resultCode
     */
    private void handleRegeocodeSearchedSuccessfully(RegeocodeResult result, int resultCode) {
        // Success needs a formatted address to be present; the region line then shows province,
        // city and district as the geocoder returned them.
        if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
            RegeocodeAddress regeocodeaddress = result.getRegeocodeAddress();
            county = regeocodeaddress.getDistrict();
            cityName = regeocodeaddress.getCity();
            provinceName = regeocodeaddress.getProvince();
            agency_goegraph_et.setText(provinceName + " " + cityName + " " + county);

        } else {
            ToastUtil.toast(context, R.string.no_result);
        }
    }


    /**
     * Turns null into "" so the joined region text never contains the word null.
     */
    private String removeNull(String removeString) {
        return TextUtils.isEmpty(removeString) ? "" : removeString;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {

        // The list is shown only while the scroll offset equals scrollHeight exactly; any other
        // offset, even one pixel off, hides it and shows the opening hours block.
        if (y != scrollHeight) {
            ly_yy.setVisibility(View.VISIBLE);
            ll_listview.setVisibility(View.GONE);
            block_view.setVisibility(View.GONE);
        } else {
            ly_yy.setVisibility(View.GONE);
            ll_listview.setVisibility(View.VISIBLE);
            block_view.setVisibility(View.VISIBLE);
        }
    }

}
