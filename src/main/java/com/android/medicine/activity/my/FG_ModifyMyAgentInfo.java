/*
 * Loads a branch's details into an edit form, lets the user change the name, short name, address,
 * opening hours, map location and logo, and saves them back. afterViews starts a query whose
 * result arrives as an ET_Branch event and fills the form through setBranchInfoValue. The save
 * action is checked by saveShopInfo and sent by updateAgentInfo, and its success event closes the
 * activity with RESULT_OK. A logo picked by camera or gallery returns through onActivityResult and
 * is uploaded by picUpLoad, whose callback passes the outcome to handler1, which replaces the
 * local path with the server URL. The fields imgUrl, lat, lng and the two time strings are shared
 * state that these steps read and overwrite in turn.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpControl;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.my.agentInfo.BN_V4BranchBody;
import com.android.medicine.bean.my.agentInfo.ET_Branch;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchUpdate;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.CustomTimePickerDialogAbove11;
import com.android.medicine.widget.CustomTimePickerDialogBelow11;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.chat.BN_UploadFile;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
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
import org.androidannotations.annotations.ViewById;

/**
 * 经销商 ===> 门店信息
 */
@EFragment(R.layout.fg_agency_info_modify)
public class FG_ModifyMyAgentInfo extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById(R.id.agency_name_et)
    EditText nameEt;
    @ViewById(R.id.agency_short_name_et)
    ClearEditText shortNameEt;
    @ViewById(R.id.agency_address_et)
    ClearEditText addrEt;
    @ViewById(R.id.agency_address_map)
    ImageView iv_location;
    @ViewById(R.id.start_time_ll)
    LinearLayout startTimeLl;
    @ViewById(R.id.start_time_tv)
    TextView startTimeTv;
    @ViewById(R.id.end_time_ll)
    LinearLayout endTimeLl;
    @ViewById(R.id.end_time_tv)
    TextView endTimeTv;
    @ViewById(R.id.abnormal_network)
    LinearLayout noNetWorkLayout;//无网络状态
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;//服务器发生异常
    @ViewById(R.id.branch_scrollview)
    ScrollView branchScrollView;
    @ViewById(R.id.logo_btn)//药店logo
    SketchImageView logo_btn;

    @ViewById(R.id.logo_btn_del)
    ImageView logo_btn_del;//删除药店logo按钮

    @ViewById(R.id.agency_goegraph_et)
    ClearEditText agency_goegraph_et;//药店坐标点

    @ViewById(R.id.agency_name_status)
    TextView agencyNameStatus;//经销药店名称
    @ViewById(R.id.iv_name_unpass)
    ImageView agencyNameUnpassImg;
    @ViewById(R.id.agency_short_name_status)
    TextView shortNameStatus;//经销药店简称
    @ViewById(R.id.iv_short_name_unpass)
    ImageView shortNameUnpassImg;
    @ViewById(R.id.agency_address_status)
    TextView agencyAddressStatus;//经销药店地址
    @ViewById(R.id.iv_address_unpass)
    ImageView addressUnpassImg;
    @ViewById(R.id.logoTv)
    TextView logoStatus;//经销药店LOGO
    @ViewById(R.id.logoIv)
    ImageView logoUnpassImg;//LOGO未通过图标
    @ViewById(R.id.agency_goegraph_status)
    TextView agencyGoegraphStatus;//经销药店地理坐标
    @ViewById(R.id.iv_location_unpass)
    ImageView locationUnpassImg;

    /**
     * Null until the query event arrives; the map-icon click reads its name, province and city
     * inside a try block.
     */
    private BN_V4BranchBody branchBody;//门店信息实体
    private Activity context;//上下文角色
    private NiftyDialogBuilder delDialog, picCreateDialog;//删除logo弹框、选择图片弹框

    /**
     * Captured once in onCreate, so initTime's fallback uses the time the fragment was created,
     * not the time of the click.
     */
    Calendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event delivery; the onEventMainThread methods below are how query, update and
        // upload-cancel results reach this fragment.
        setNeedEventBus(true);
        setHasOptionsMenu(true);
        calendar = Calendar.getInstance();
        // Cached activity used for toasts, dialogs and network checks, including from listeners
        // that run later.
        context = getActivity();
    }


    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle(getString(R.string.agency_info));
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        // Only when type equals 2 does the header show the save label; tapping it arrives in
        // onCustomTextEvent.
        if (type == 2) {
            mHeadViewRelativeLayout.showCustomTextView(getString(R.string.save));
        }
        // The progress dialog stays up until one of the two event handlers sees TASK_BRANCH_QUERY
        // and dismisses it.
        Utils_Dialog.showProgressDialog(getActivity());
        API_AgentInfo.queryBranchInfo(getActivity());
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        finishActivity();
    }

    //保存基础信息
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Without a network the form is neither checked nor sent; only a toast is shown.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            saveShopInfo();
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.network_error));
        }
    }

    public void onEventMainThread(ET_Branch branch) {
        // A successful query hides both retry layouts and shows the form before filling it, so a
        // retry after an error also restores the form.
        if (branch.taskId == ET_Branch.TASK_BRANCH_QUERY) {//门店信息
            Utils_Dialog.dismissProgressDialog();
            noNetWorkLayout.setVisibility(View.GONE);
            branchScrollView.setVisibility(View.VISIBLE);
            abnormal_error.setVisibility(View.GONE);
            branchBody = (BN_V4BranchBody) branch.httpResponse;
            setBranchInfoValue(branchBody);
        } else if (branch.taskId == ET_Branch.TASK_BRANCH_UPDATE) {//更新门店信息
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(
                    getActivity(),
                    R.string.agency_save_success);
            // RESULT_OK tells the calling activity that the branch data changed before this screen
            // closes.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

        }

    }

    /**
     * Both branches do the same thing: dismiss the progress dialog and show the server's error
     * text. The retry layouts are not made visible here.
     */
    public void onEventMainThread(ET_HttpError branch) {
        if (branch.taskId == ET_Branch.TASK_BRANCH_QUERY) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(
                    getActivity(),
                    branch.errorDescription);
        } else if (branch.taskId == ET_Branch.TASK_BRANCH_UPDATE) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(
                    getActivity(),
                    branch.errorDescription);
        }
    }

    /**
     * Applies the same enabled flag to each passed view; used to lock the form when type equals 3.
     */
    private void setViewsStatus(Boolean enable, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setEnabled(enable);
        }
    }

    /**
     * Turns "HH:mm" text into [hour, minute]; "08:30" gives [8, 30]. Empty text, or text without a
     * colon, falls back to the hour and minute held by calendar.
     */
    private List<Integer> initTime(String timeStr) {
        int currHour = 0;
        int currMinite = 0;

        List<Integer> timeList = new ArrayList<Integer>();
        if (!TextUtils.isEmpty(timeStr) && timeStr.contains(":")) {
            String[] endTimeArr = timeStr.split(":");
            currHour = Integer.parseInt(endTimeArr[0]);
            currMinite = Integer.parseInt(endTimeArr[1]);
        } else {
            currHour = calendar.get(Calendar.HOUR_OF_DAY);
            currMinite = calendar.get(Calendar.MINUTE);
        }

        timeList.add(Integer.valueOf(currHour));
        timeList.add(Integer.valueOf(currMinite));

        return timeList;
    }

    //营业开始时间
    @Click(R.id.start_time_ll)
    public void startTimeLl_click() {
        // The picker starts at the time currently shown, so reopening it begins from the last
        // choice.
        List<Integer> timeList = initTime(startTimeTv.getText().toString());
        int currHour = timeList.get(0);
        int currMinite = timeList.get(1);
        TimePickerDialog startTimePickerDialog = null;
        // The pre-Honeycomb picker gets the minute plus five, passed through getRoundedMinute. The
        // newer picker gets the minute unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            startTimePickerDialog = new CustomTimePickerDialogBelow11(
                    getActivity(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            setTime(hourOfDay, minute, startTimeTv);
                        }
                    }, currHour,
                    CustomTimePickerDialogBelow11.getRoundedMinute(currMinite + 5),
                    true);
        } else {
            startTimePickerDialog = new CustomTimePickerDialogAbove11(
                    getActivity(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            setTime(hourOfDay, minute, startTimeTv);
                        }
                    }, currHour,
                    currMinite,
                    true);
        }

        // The dialog itself is the positive listener; TimePickerDialog's own click handling then
        // calls onTimeSet, which writes the chosen time through setTime.
        startTimePickerDialog.setButton(
                TimePickerDialog.BUTTON_POSITIVE,
                getString(R.string.ok),
                startTimePickerDialog);
        final TimePickerDialog dialog1 = startTimePickerDialog;
        // Cancel closes the dialog without calling onTimeSet, so the shown time is left unchanged.
        startTimePickerDialog.setButton(
                TimePickerDialog.BUTTON_NEGATIVE,
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which)
                    {
                        dialog1.cancel();
                    }
                });
        startTimePickerDialog.setTitle(R.string.set_time);
        startTimePickerDialog.show();
    }

    //营业结束时间
    @Click(R.id.end_time_ll)
    public void endTimeLl_click() {
        // Same flow as the start-time picker, but it reads from and writes to endTimeTv.
        List<Integer> endTimeList = initTime(endTimeTv.getText().toString());
        int currEndHour = endTimeList.get(0);
        int currEndMinite = endTimeList.get(1);
        TimePickerDialog endTimePickerDialog = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            endTimePickerDialog = new CustomTimePickerDialogBelow11(
                    getActivity(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            setTime(hourOfDay, minute, endTimeTv);
                        }
                    },
                    currEndHour,
                    CustomTimePickerDialogBelow11.getRoundedMinute(currEndMinite + 5),
                    true);
        } else {
            endTimePickerDialog = new CustomTimePickerDialogAbove11(
                    getActivity(),
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            setTime(hourOfDay, minute, endTimeTv);
                        }
                    },
                    currEndHour,
                    currEndMinite,
                    true);
        }

        endTimePickerDialog.setButton(
                TimePickerDialog.BUTTON_POSITIVE,
                getString(R.string.ok),
                endTimePickerDialog);
        final TimePickerDialog dialog1 = endTimePickerDialog;
        endTimePickerDialog.setButton(
                TimePickerDialog.BUTTON_NEGATIVE,
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which)
                    {
                        dialog1.cancel();
                    }
                });
        endTimePickerDialog.setTitle(R.string.set_time);
        endTimePickerDialog.show();
    }


    /**
     * Tag for a logo upload. It travels as msg.arg1 through handler1 and is compared there to
     * decide whether imgUrl is updated.
     */
    private int flagLogo = 1;

    @Click({R.id.abnormal_network, R.id.abnormal_error, R.id.logo_btn, R.id.logo_btn_del, R.id.agency_address_map})
    void buttonClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:
            case R.id.abnormal_error:
                // Retry from either error layout re-queries without showing the progress dialog; a
                // successful result hides the layouts again.
                API_AgentInfo.queryBranchInfo(getActivity());
                break;
            case R.id.agency_address_map://点击地图图标
                if (Utils_Net.isNetWorkAvailable(context)) {
                    try {
                        Bundle mBundle = new Bundle();
                        // Coordinates are put in only when present, so an unmarked branch opens
                        // the map with none. A parse error is caught below and the map is not
                        // opened.
                        if (!TextUtils.isEmpty(lat)) {
                            mBundle.putDouble(
                                    "latitude",
                                    Double.parseDouble(lat));
                        }
                        if (!TextUtils.isEmpty(lng)) {
                            mBundle.putDouble(
                                    "longitude",
                                    Double.parseDouble(lng));
                        }
                        mBundle.putString(
                                "agencyName",
                                branchBody.getName());
                        mBundle.putString(
                                "provinceName",
                                branchBody.getProvinceName());
                        mBundle.putString(
                                "cityName",
                                branchBody.getCityName());
                        Intent intent = new Intent();
                        intent.setClass(
                                getActivity(),
                                AC_AgencyLocation.class);
                        intent.putExtras(mBundle);
                        // The picked point comes back in onActivityResult under RESULT_LOCATION.
                        startActivityForResult(intent, RESULT_LOCATION);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.logo_btn:
                // A non-empty imgUrl, whether a server URL or a local path, opens a preview. Only
                // an empty one offers camera or gallery.
                if (!TextUtils.isEmpty(imgUrl)) {
                    //显示大图
                    List<String> pics = new ArrayList<>();
                    pics.add(imgUrl);
                    PhotoPreview previewImgDialog = new PhotoPreview(getActivity(), pics, 0);
                    previewImgDialog.show();
                } else {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
                    // Kept in a field so the two option listeners can dismiss it after starting
                    // their activity.
                    picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view);
                    picCreateDialog.show();
                    View cameraLl = (View) view.findViewById(R.id.cameraLl);
                    View photosLl = (View) view.findViewById(R.id.photosLl);
                    cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
                    photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);
                    TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
                    tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
                    TextView tv_pickPhoto = (TextView) view.findViewById(R.id.tv_pickphoto);
                    tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));
                    //照相
                    cameraLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Bundle b = new Bundle();
                            // Both options ask for cropping and return under RESULT_CROPPER with
                            // the cropped file in cropperPath.
                            b.putBoolean("cropper", true);
                            b.putBoolean("isXEQY", true);
                            Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), getString(R.string.take_photo), b);
                            startActivityForResult(it, RESULT_CROPPER);
                            picCreateDialog.dismiss();
                        }
                    });
                    //相册
                    photosLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Bundle b = new Bundle();
                            b.putBoolean("cropper", true);
                            b.putBoolean("isXEQY", true);
                            Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), getString(R.string.pick_photo), b);
                            startActivityForResult(it, RESULT_CROPPER);
                            picCreateDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.logo_btn_del://删除logo图标
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    // Confirmation is offered only with a network, in line with
                    // setBranchInfoValue, which hides the delete button when offline.
                    delDialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.fg_agent_delete_title), null, getString(R.string.fg_agent_delete_content), getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the logo only locally; the empty imgUrl is sent to the server
                            // on the next save.
                            imgUrl = "";
                            logo_btn_del.setVisibility(View.GONE);
                            logo_btn.setImageResource(R.drawable.insert_picture);
                            delDialog.dismiss();
                        }
                    });
                    delDialog.show();
                }
                break;
        }
    }

    String startTimeString, endTimeString;//营业开始、结束时间
    String imgUrl;//药店图片（Logo）
    String lat;//定位点坐标-纬度
    String lng;//定位点坐标-经度

    //门店信息
    private void setBranchInfoValue(BN_V4BranchBody branchBody) {
        // Copied into fields so a location picked later can replace them without touching
        // branchBody.
        lat = branchBody.getLat();
        lng = branchBody.getLng();
        DecimalFormat df = new DecimalFormat("0.00");
        // Both coordinates are shown to two decimals: lng "121.4737" and lat "31.2304" display as
        // 121.47 and 31.23.
        if (!branchBody.getLng().isEmpty() && !branchBody.getLat().isEmpty()) {
            agency_goegraph_et.setText("经度:" + df.format(Double.parseDouble(branchBody.getLng())) + "纬度:" + df.format(Double.parseDouble(branchBody.getLat())));
        } else {
            agency_goegraph_et.setText(null);
        }
        nameEt.setText(branchBody.getName());
        shortNameEt.setText(branchBody.getShortName());
        addrEt.setText(branchBody.getAddress());
        // The times are set only when non-empty, so otherwise the layout's own text stays and
        // initTime falls back to calendar.
        if (!TextUtils.isEmpty(branchBody.getOpenBegin()))
            startTimeTv.setText(branchBody.getOpenBegin());
        if (!TextUtils.isEmpty(branchBody.getOpenEnd()))
            endTimeTv.setText(branchBody.getOpenEnd());
        imgUrl = branchBody.getLogo();
        if (TextUtils.isEmpty(imgUrl)) {
            logo_btn_del.setVisibility(View.GONE);
            logo_btn.setImageResource(R.drawable.insert_picture);
        } else {
            // The delete button shows only with a network, because deleting needs one.
            if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                logo_btn_del.setVisibility(View.VISIBLE);
            } else {
                logo_btn_del.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(imgUrl, logo_btn,
                    ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5), SketchImageView.ImageShape.ROUNDED_RECT);
        }

        // When type equals 3 the form is read-only. The logo button is disabled only if a logo
        // exists, so an empty logo can still be added, and delete is hidden.
        if (type == 3) {
            setViewsStatus(false, nameEt, shortNameEt, addrEt, iv_location, startTimeLl, endTimeLl);
            if (!TextUtils.isEmpty(imgUrl)) {
                setViewsStatus(false, logo_btn);
            }
            logo_btn_del.setVisibility(View.GONE);
        }

    }

    @SuppressLint("NewApi")
    private void saveShopInfo() {
        // Stored in fields so updateAgentInfo sends exactly the times that were checked here.
        startTimeString = startTimeTv.getText().toString();
        endTimeString = endTimeTv.getText().toString();

        // 开始时间与结束时间在改变时为空值时，比较时不转成ASCII码
        int checkTimes = 0;
        // Both empty gives -1; otherwise the strings are compared as text. Zero-padded "HH:mm"
        // values from setTime compare like times: "09:00" against "18:30" is negative and passes,
        // "18:00" against "09:00" is positive and is rejected, and equal times give 0 and are
        // rejected.
        if (TextUtils.isEmpty(startTimeString) && TextUtils.isEmpty(endTimeString)) {
            checkTimes = -1;
        } else {
            checkTimes = startTimeString.compareTo(endTimeString);
        }

        // Checks run in order and the first failure shows its toast and stops. The name limit is
        // 42 characters after trimming, the address limit is 50 untrimmed, and the short-name
        // limit is 20 after trimming.
        if (nameEt.getText().toString().trim().isEmpty()) {
            ToastUtil.toast(context, R.string.agency_input_name);
        } else if (nameEt.getText().toString().trim().length() > 42) {
            ToastUtil.toast(context, R.string.agency_name_can_not_more_42);
        } else if (addrEt.getText().toString().trim().isEmpty()) {
            ToastUtil.toast(context, R.string.agency_input_address);

        } else if (TextUtils.isEmpty(startTimeString) || TextUtils.isEmpty(endTimeString)) {
            ToastUtil.toast(context, R.string.msg_in_open_time);
        } else if ((startTimeString.isEmpty() && !endTimeString.isEmpty()) || (!startTimeString.isEmpty()) && (endTimeString.isEmpty())) {
            ToastUtil.toast(context, R.string.agency_input_time);
        } else if (checkTimes >= 0) {
            ToastUtil.toast(context, R.string.agency_input_ok_time);
        } else if (addrEt.getText().toString().length() > 50) {
            ToastUtil.toast(context, R.string.agency_address_can_not_more_50);

        } else if (lat.isEmpty() || lng.isEmpty()) {
            ToastUtil.toast(context, R.string.agency_marked_location);
        } else if (shortNameEt.getText().toString().trim().length() > 20) {
            ToastUtil.toast(context, R.string.agency_short_name_not_more_10);
        } else {
            if (imgUrl.contains("file:///")) {
                imgUploadFail = true;
                picUpLoad(imgUrl, flagLogo);
            } else {
                updateAgentInfo();
            }
        }
    }

    /**
     * True while a save is waiting for its logo upload. handler1 clears it after that upload
     * either succeeds or returns no URL.
     */
    private boolean imgUploadFail = false;

    /**
     * Sends the saved times, imgUrl, the three text fields and the coordinates; the outcome
     * returns as a TASK_BRANCH_UPDATE event or an ET_HttpError.
     */
    public void updateAgentInfo() {
        Utils_Dialog.showProgressDialog(context);
        API_AgentInfo.branchInfoUpdate(
                getActivity(),
                new HM_BranchUpdate(
                        startTimeString,
                        endTimeString,
                        imgUrl,
                        nameEt.getText().toString(),
                        shortNameEt.getText().toString(),
                        addrEt.getText().toString(),
                        lng,
                        lat));
    }

    /**
     * Zero-pads both parts, so (9, 5) gives "09:05" and (14, 30) gives "14:30". The padding is
     * what lets saveShopInfo compare times as strings.
     */
    public void setTime(int hourOfDay, int minute, TextView timeTv) {
        String timeTmp = "";
        if (hourOfDay < 10) {
            timeTmp = "0" + hourOfDay + ":";
        } else {
            timeTmp = hourOfDay + ":";
        }
        if (minute < 10) {
            timeTmp += "0" + minute;
        } else {
            timeTmp += minute;
        }
        timeTv.setText(timeTmp);
    }

    /**
     * Request codes that onActivityResult uses to tell the location result from the cropped-image
     * result.
     */
    private static final int RESULT_LOCATION = 1;
    private final static int RESULT_CROPPER = 1017;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle mBundle = data.getExtras();
                    // The location screen returns strings. They are parsed only for display, and
                    // the address box is replaced with the picked address, with the cursor at its
                    // end.
                    lat = mBundle.getString("newLatitude");
                    lng = mBundle.getString("newLongitude");
                    DecimalFormat df = new DecimalFormat("0.00");
                    agency_goegraph_et.setText("经度:" + df.format(Double.parseDouble(lng)) + "纬度:" + df.format(Double.parseDouble(lat)));
                    addrEt.setText(mBundle.getString("newAddress"));
                    addrEt.setSelection(addrEt.getText().length());
                }
                break;

            case RESULT_CROPPER:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The cropped file is uploaded right away. imgUrl holds the local path until a
                    // successful upload replaces it with the server URL.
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

    /**
     * Created with no looper argument, so it runs on the thread that built the fragment. The
     * upload callback posts here so that UI changes happen on that thread.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case MSG_UPLOAD_SUCCESS://上传成功
                    Utils_Dialog.dismissProgressDialog();

                    String strResponse = (String) msg.obj;
                    // Records the type of the last successful upload; onEventMainThread(String)
                    // reuses it when it posts a cancel.
                    typeUpload = msg.arg1;
                    if (typeUpload == flagLogo) {//logo
                        // Reset before parsing so that a reply which fails to parse leaves it
                        // empty and takes the failure branch below.
                        imgUrl = "";
                        try {
                            imgUrl = new Gson().fromJson(strResponse, BN_ImgUpload.class).getBody().getUrl();
                        } catch (RuntimeException e) {
                            // A reply without a body or not in JSON counts as a failed upload.
                            e.printStackTrace();
                        }
                        if (!imgUrl.equals("")) {

                            ImageLoader.getInstance().displayImage(imgUrl, logo_btn,
                                    ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                            logo_btn_del.setVisibility(View.VISIBLE);
                            DebugLog.d("--> upLoadPicUrl1 = " + imgUrl);


                            // Continues a save that was held back by an upload of a local logo; an
                            // upload started from onActivityResult stops here.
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
                case MSG_UPLOAD_FAIL:
                    DebugLog.v("UPLOAD FAIL");
                    int typeUpload = msg.arg1;
                    // Clears the logo path on failure, so the next tap on the logo offers camera
                    // or gallery again instead of a preview.
                    if (typeUpload == flagLogo) {//logo
                        imgUrl = "";
                    }

                    Utils_Dialog.dismissProgressDialog();
                    // hasNeedToast lets one failure toast through; further failure messages stay
                    // silent until picUpLoad or a String event sets it again.
                    if (hasNeedToast) {
                        ToastUtil.toast(getActivity(), R.string.img_upload_error);
                        hasNeedToast = false;
                    }
                    break;
                case MSG_UPLOAD_PROGRESS:
                    // Progress is only logged; the progress dialog is not updated.
                    int progress = (Integer) msg.obj;
                    DebugLog.v("UPLOAD_PROGRESS --> " + progress);
                    break;
            }
        }
    };
    /**
     * Shared with the running upload. picUpLoad sets it to false at the start and the cancel event
     * sets it to true.
     */
    final HttpControl isCancelUpload = new HttpControl(false);

    private static final int MSG_UPLOAD_SUCCESS = 16;
    private static final int MSG_UPLOAD_FAIL = 17;
    private static final int MSG_UPLOAD_PROGRESS = 18;
    private int typeUpload;
    private boolean hasNeedToast = true;//解决一直弹图片上传失败问题

    /**
     * Only the "disissProgressDialog" value acts. It cancels the upload and posts a failure tagged
     * with typeUpload, which is 0 until an upload has succeeded; 0 does not match flagLogo, so
     * imgUrl is kept.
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

    private void picUpLoad(final String path, final int typeUpload) {
        // Without a network nothing happens, not even a toast.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            DebugLog.i("-->path =：" + path);
            Utils_Dialog.showProgressDialog(getActivity());
            hasNeedToast = true;
            isCancelUpload.setCancel(false);
            //上传文件
            new MedicineFileUpLoadImpl().uploadFile(FinalData.baseUrl_new_upload_file, new BN_UploadFile(getTOKEN(), "1", new File(path)), isCancelUpload, new HttpProgressCallBack() {


                @Override
                public void onComplete(Exception e, String strResponse) {
                    // Success needs no exception and a non-empty reply. A null exception with an
                    // empty reply matches neither branch, and no message is posted.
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
                    // Each progress step becomes a message so that it is logged on the handler's
                    // thread.
                    handler1.sendMessage(handler1.obtainMessage(
                            MSG_UPLOAD_PROGRESS, Integer.valueOf(progress)));
                    DebugLog.v("progress:" + progress);
                }
            });
        }
    }

}
