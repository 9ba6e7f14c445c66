/*
 * Shows the signed-in employee's profile (name, phone, bank, Alipay account, bank card and ID
 * number, with the sensitive values masked) and lets the user edit fields and add, preview or
 * delete front and back ID-card photos. Data arrives through an event bus: afterViews and the
 * retry clicks call API_MyInfo.employeeGetInfo, and the BN_EmployeeGetInfo event fills the views
 * and picks the content, offline or error layout. Picking a photo starts a camera or gallery
 * screen with updatePicType as its request code. onActivityResult then uploads the photo, the
 * main-thread handler turns the returned URL into an employee update, and a BN_UpdateEmployeeInfo
 * event reports the outcome; deletion sends that same update with a sentinel value.
 */
package com.android.medicine.activity.my.myinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.medicine.activity.FG_CameraCustomerize;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyInfo;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.my.myinfo.BN_EmployeeGetInfo;
import com.android.medicine.bean.my.myinfo.BN_EmployeeGetInfoBody;
import com.android.medicine.bean.my.myinfo.BN_UpdateEmployeeInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_EmployeeGetInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_UpdateEmployeeInfo;
import com.android.medicine.utils.CommonUtil;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Bitmap;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.qw.qzforsaler.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

/**
 * 个人信息
 */
@SuppressLint("HandlerLeak")
@EFragment(R.layout.fg_my_info)
public class FG_MyInfo extends FG_MedicineBase {

    @ViewById(R.id.my_info_name)
    TextView my_info_name;// 姓名

    @ViewById(R.id.my_info_phone)
    TextView my_info_phone;// 手机号

    @ViewById(R.id.my_info_open_card_bank)
    TextView my_info_open_card_bank;// 开户银行

    @ViewById(R.id.my_info_pay_no)
    TextView my_info_pay_no;// 支付宝

    @ViewById(R.id.my_info_bank_card_no)
    TextView my_info_bank_card_no;// 银行卡

    @ViewById(R.id.my_info_person_card_no)
    TextView my_info_person_card_no;// 身份证

    @ViewById(R.id.my_info_person_card_front)
    SketchImageView my_info_person_card_front;// 身份证正面

    @ViewById(R.id.my_info_person_card_front_del)
    ImageView my_info_person_card_front_del;// 身份证正面删除图片控件

    @ViewById(R.id.my_info_person_card_back)
    SketchImageView my_info_person_card_back;// 身份证反面

    @ViewById(R.id.my_info_person_card_back_del)
    ImageView my_info_person_card_back_del;// 身份证反面删除图片控件

    /**
     * The four row layouts declared from here on are the click targets of common_click, each
     * opening an editor for one profile field.
     */
    @ViewById(R.id.my_info_bank_card_no_Rl)
    RelativeLayout my_info_bank_card_no_Rl;

    @ViewById(R.id.my_info_open_card_bank_rl)
    RelativeLayout my_info_open_card_bank_Rl;

    @ViewById(R.id.my_info_person_card_no_Rl)
    RelativeLayout my_info_person_card_no_Rl;

    @ViewById(R.id.my_info_pay_no_Rl)
    LinearLayout my_info_pay_no_Rl;

    /**
     * The error layout, the offline layout and the scroll view sl are switched so that the event
     * handlers make just one of them visible for each fetch result.
     */
    @ViewById(R.id.layout_error)
    LinearLayout layout_error;

    @ViewById(R.id.layout_offline)
    LinearLayout layout_offline;

    @ViewById(R.id.sl)
    ScrollView sl;

    /**
     * Editor titles indexed as common_click uses them: 0 Alipay, 1 bank card, 2 bank name, 3 ID
     * number; index 0 also decides whether verification is required.
     */
    @StringArrayRes(R.array.my_info_arr)
    String[] myInfoArr;

    /**
     * Set just before the camera or gallery screen starts, so onActivityResult knows whether to
     * read the "picturePath" or the "cropperPath" extra.
     */
    private boolean isCameraPic;// 是否为相机拍照图片
    /**
     * Rebuilt before each delete or upload, so a request carries only the one image field that is
     * changing.
     */
    private HM_UpdateEmployeeInfo hm_UpdateEmployeeInfo;
    /**
     * Written into icImgF or icImgB in place of an image URL when the user confirms deleting that
     * photo.
     */
    private static final String DEL_IMG_FALG = "QW_#_EMPTY";
    private NiftyDialogBuilder picCreateDialog;// 选择图片dialog
    /**
     * Remote URLs of the current front and back photos: filled from the profile or an upload
     * result, shown by the full-size preview, and cleared on delete.
     */
    private String upLoadPicUrlPicFront = "";// 照片上传后的URL_老照片
    private String upLoadPicUrlPicBack = "";// 照片上传后的URL_老照片
    /**
     * Local file paths from the last pick for each side; onActivityResult sets them and the delete
     * confirmation clears them.
     */
    private String photoLocalPathPicFrontUrl = "";// 照片本地路径_新照片
    private String photoLocalPathPicBackUrl = "";// 照片本地路径_新照片
    private NiftyDialogBuilder delDialog;
    /**
     * 1 for the front photo, 2 for the back; used as the activity request code and read again by
     * the handler when an upload finishes, to choose which field to update.
     */
    private int updatePicType;
    /**
     * REFRESH_MY_INFO is the string event that triggers a reload; INFO and INITINFO are the bundle
     * keys for the displayed (masked) and raw field values passed to the editor screens.
     */
    protected static final String REFRESH_MY_INFO = "refreshMyInfo";
    protected static final String INFO = "myInfo";
    protected static final String INITINFO = "initInfo";
    /**
     * Last successfully loaded profile; it stays null until the first good response, and
     * common_click ignores taps until then.
     */
    private BN_EmployeeGetInfoBody egBn;
    private HM_EmployeeGetInfo hm_EmployeeGetInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment on the event bus; without it none of the onEventMainThread
        // handlers below would receive API results.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        // The fetch is asynchronous; its result comes back as a BN_EmployeeGetInfo event.
        hm_EmployeeGetInfo = new HM_EmployeeGetInfo(getTOKEN());
        API_MyInfo.employeeGetInfo(hm_EmployeeGetInfo);
    }

    @Click(2131690300)
    void onOfflineLayoutClicked() {
        // This retry silently does nothing while the network is unavailable, so the offline layout
        // stays up.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            hm_EmployeeGetInfo = new HM_EmployeeGetInfo(getTOKEN());
            API_MyInfo.employeeGetInfo(hm_EmployeeGetInfo);
        }
    }

    @Click(2131690182)
    void layoutErrorClicked() {
        // Unlike the offline retry, this one fetches without checking the network first.
        hm_EmployeeGetInfo = new HM_EmployeeGetInfo(getTOKEN());
        API_MyInfo.employeeGetInfo(hm_EmployeeGetInfo);
    }

    void initUI() {
        if (Utils_Net.isConnected(getActivity())) {
            sl.setVisibility(View.VISIBLE);
            layout_offline.setVisibility(View.GONE);
        } else {
            layout_offline.setVisibility(View.VISIBLE);
            sl.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the profile fetch result: success fills the views, while transport failures swap the
     * content for the offline or error layout.
     */
    public void onEventMainThread(BN_EmployeeGetInfo response) {
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 发送成功
            // A business error only shows the server's message and leaves the current layout
            // visibility unchanged.
            if (response.getBody().getApiStatus() != 0) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            } else {// 发送成功
                initData(response.getBody());
                sl.setVisibility(View.VISIBLE);
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络异常
            ToastUtil.toast(getActivity(), R.string.network_error);
            sl.setVisibility(View.GONE);
            layout_offline.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {// 服务异常
            sl.setVisibility(View.GONE);
            layout_offline.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {// 其他异常
            sl.setVisibility(View.GONE);
            layout_offline.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any other string posted on the bus is ignored; only REFRESH_MY_INFO reloads the profile by
     * rerunning afterViews.
     */
    public void onEventMainThread(String type) {
        if (type.equals(REFRESH_MY_INFO)) {
            afterViews();
        }
    }

    /**
     * Result of an employee update from either the upload path (event type "1") or the delete path
     * (event type "3"); it first closes the progress dialog that both paths opened.
     */
    public void onEventMainThread(BN_UpdateEmployeeInfo response) {
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 发送成功
            if (response.getBody().getApiStatus() != 0) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());// 业务错误
            } else {// 发送成功
                // The event type is the second argument given to API_MyInfo.updateEmployeeInfo, so
                // it tells a saved photo from a deleted one.
                if (response.getEventType().equals("1")) {// 图片保存成功
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.my_info_pic_save_ok));
                } else if (response.getEventType().equals("3")) {// 图片删除成功
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.my_info_pic_del_ok));
                }
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络异常
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {// 服务异常
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {// 其他异常

        }
    }

    /**
     * Stores the body in egBn for the editors, shows the Alipay, bank card and ID values through
     * the masking helpers, and loads each photo that has a URL.
     */
    private void initData(BN_EmployeeGetInfoBody bn_EmployeeGetInfoBody) {
        egBn = bn_EmployeeGetInfoBody;
        my_info_name.setText(bn_EmployeeGetInfoBody.getName()); //员工名字
        my_info_phone.setText(bn_EmployeeGetInfoBody.getMobile()); //员工手机号
        my_info_open_card_bank.setText(bn_EmployeeGetInfoBody.getBankName()); // 开户银行
        my_info_pay_no.setText(alipayReplace(bn_EmployeeGetInfoBody.getAlipay())); //员工支付宝账号
        my_info_bank_card_no.setText(bankCardReplace(bn_EmployeeGetInfoBody.getBankCard())); //员工银行卡号
        my_info_person_card_no.setText(personCardReplace(bn_EmployeeGetInfoBody.getIc())); //员工身份证
        // An empty URL leaves that image view and its delete icon as they are; a non-empty one
        // shows the photo, reveals the delete icon and remembers the URL for the preview.
        if (!TextUtils.isEmpty(bn_EmployeeGetInfoBody.getIcImgF())) //身份证正面
        {
            ImageLoader.getInstance().displayImage(bn_EmployeeGetInfoBody.getIcImgF(), my_info_person_card_front,
                    ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
            my_info_person_card_front_del.setVisibility(View.VISIBLE);
            upLoadPicUrlPicFront = bn_EmployeeGetInfoBody.getIcImgF();
        }
        if (!TextUtils.isEmpty(bn_EmployeeGetInfoBody.getIcImgB())) {
            ImageLoader.getInstance().displayImage(bn_EmployeeGetInfoBody.getIcImgB(), my_info_person_card_back,
                    ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
            my_info_person_card_back_del.setVisibility(View.VISIBLE);
            upLoadPicUrlPicBack = bn_EmployeeGetInfoBody.getIcImgB();
        }
    }

    /**
     * Builds a string of length asterisks, e.g. 12 gives "************"; a length of 0 gives an
     * empty string.
     */
    private String createFlag(int length) {
        StringBuffer sbBuffer = new StringBuffer(length);
        for (int i = 0; i < length; i++) {
            sbBuffer.append("*");
        }
        return sbBuffer.toString();
    }

    /**
     * Opens the editor for the tapped row, passing both the masked text on screen and the raw
     * value from egBn.
     */
    @Click({R.id.my_info_pay_no_Rl, R.id.my_info_bank_card_no_Rl, R.id.my_info_open_card_bank_rl, R.id.my_info_person_card_no_Rl})
    public void common_click(View v) {
        // Returns early because egBn supplies the raw values and the mobile number used below.
        if (egBn == null) {// 信息未加载成功时不打开编辑
            return;
        }
        String titleName = "";
        String myInfo = "";
        // initInfo is the unmasked server value, while myInfo is whatever the row currently
        // displays.
        String initInfo = "";
        switch (v.getId()) {
            case R.id.my_info_pay_no_Rl:// 支付宝
                titleName = myInfoArr[0];
                myInfo = my_info_pay_no.getText().toString();
                initInfo = egBn.getAlipay();
                break;
            case R.id.my_info_bank_card_no_Rl:// 银行卡
                titleName = myInfoArr[1];
                myInfo = my_info_bank_card_no.getText().toString();
                initInfo = egBn.getBankCard();
                break;
            case R.id.my_info_open_card_bank_rl:// 开户银行
                titleName = myInfoArr[2];
                myInfo = my_info_open_card_bank.getText().toString();
                initInfo = egBn.getBankName();
                break;
            case R.id.my_info_person_card_no_Rl:// 身份证
                titleName = myInfoArr[3];
                myInfo = my_info_person_card_no.getText().toString();
                initInfo = egBn.getIc();
                break;
            default:
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putString(INFO, myInfo);
        bundle.putString(INITINFO, initInfo);
        // Changing an Alipay account that is already set first goes through a verification screen,
        // which gets the mobile number under the "MOBILE" key; an empty Alipay row, and every
        // other row, opens the edit screen titled from myInfoArr.
        if (titleName.equals(myInfoArr[0]) && !TextUtils.isEmpty(myInfo)) {
            String mobile = egBn.getMobile();
            bundle.putString("MOBILE", mobile);
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_VerifyPay.class.getName(), "验证", bundle);
            startActivity(it);
        } else {
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_MyInfoEdit.class.getName(), titleName, bundle);
            startActivity(it);
        }
    }

    /**
     * Starts the delete confirmation for the tapped side; without a network the tap is ignored.
     */
    @Click({R.id.my_info_person_card_front_del, R.id.my_info_person_card_back_del})
    public void deletePic_click(View v) {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            switch (v.getId()) {
                case R.id.my_info_person_card_front_del:// 身份证正面
                    deletImageInit(my_info_person_card_front, my_info_person_card_front_del, "front");// 删除图片初始化
                    break;
                case R.id.my_info_person_card_back_del:// 身份证反面
                    deletImageInit(my_info_person_card_back, my_info_person_card_back_del, "back");// 删除图片初始化
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a cancel/delete dialog; on confirm it sends an update marking the chosen side as
     * deleted and resets that image view at once, without waiting for the response.
     */
    public void deletImageInit(final ImageView imageView, final ImageView delIv, final String falg) {
        // A fresh request object keeps any field set by an earlier upload or delete out of this
        // request.
        hm_UpdateEmployeeInfo = new HM_UpdateEmployeeInfo(getTOKEN());
        delDialog = Utils_CustomDialog.getInstance(getActivity())
                .createDialog(getString(R.string.fg_agent_delete_title), null,
                        getString(R.string.fg_agent_delete_content),
                        getString(R.string.cancel),
                        getString(R.string.del), null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The progress dialog shown here is dismissed by the
                                // BN_UpdateEmployeeInfo handler.
                                Utils_Dialog.showProgressDialog(getActivity());
                                if (falg.equals("front")) {
                                    photoLocalPathPicFrontUrl = "";
                                    upLoadPicUrlPicFront = "";
                                    hm_UpdateEmployeeInfo.icImgF = DEL_IMG_FALG;// 身份证正面
                                } else {
                                    upLoadPicUrlPicBack = "";
                                    photoLocalPathPicBackUrl = "";
                                    hm_UpdateEmployeeInfo.icImgB = DEL_IMG_FALG;// 身份证反面
                                }
                                // Event type "3" makes the update handler show the photo-deleted
                                // message.
                                API_MyInfo.updateEmployeeInfo(hm_UpdateEmployeeInfo, "3");
                                // Swapping in the placeholder and hiding the delete icon also
                                // makes the next tap on this view open the picker instead of the
                                // preview.
                                imageView.setImageResource(R.drawable.insert_picture);//设置为初始背景图
                                delIv.setVisibility(View.GONE);//隐藏删除按钮
                                delDialog.dismiss();
                            }
                        });
        delDialog.show();
    }

    /**
     * Records which side was tapped before selectPic, because the picker's listeners use
     * updatePicType as the request code.
     */
    @Click({R.id.my_info_person_card_front, R.id.my_info_person_card_back})
    public void uploadPersonCard_click(View v) {
        switch (v.getId()) {
            case R.id.my_info_person_card_front://身份证正面
                updatePicType = 1;
                selectPic(my_info_person_card_front_del, photoLocalPathPicFrontUrl, upLoadPicUrlPicFront);
                break;
            case R.id.my_info_person_card_back:// 身份证反面
                updatePicType = 2;
                selectPic(my_info_person_card_back_del, photoLocalPathPicBackUrl, upLoadPicUrlPicBack);
                break;
            default:
                break;
        }
    }

    //选择图片
    public void selectPic(ImageView deleteIV, String photoLocalPath, String upLoadPicUrl) {
        // A visible delete icon means a photo is present, so the tap previews the remote URL
        // full-size instead of picking a new one.
        if (deleteIV.getVisibility() == View.VISIBLE) {
            ArrayList<String> imgs = new ArrayList<String>();
            imgs.add(upLoadPicUrl);
            // 已有图片时打开查看大图
            new PhotoPreview(getActivity(), imgs, 0).show();
        } else {
            // With no network the picker dialog is not shown, since the chosen photo would be
            // uploaded right away.
            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
                picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view);
                picCreateDialog.show();
                final TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
                tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
                final TextView tv_pickPhoto = (TextView) view.findViewById(R.id.tv_pickphoto);
                tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));
                final View cameraLl = view.findViewById(R.id.cameraLl);
                final View photosLl = view.findViewById(R.id.photosLl);
                cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
                photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);
                // 自定义相机点击
                cameraLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picCreateDialog.dismiss();
                        // The flag must be set before the activity starts so onActivityResult
                        // reads the camera's "picturePath" extra.
                        isCameraPic = true;
                        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                FG_CameraCustomerize.class.getName(),
                                "", null);
                        // The request code 1 or 2 comes back in onActivityResult and selects the
                        // front or back branch.
                        startActivityForResult(it, updatePicType);
                    }
                });

                // 选择照片
                photosLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picCreateDialog.dismiss();
                        // The gallery path turns on the cropper, and onActivityResult then reads
                        // "cropperPath".
                        isCameraPic = false;
                        Bundle b = new Bundle();
                        b.putBoolean("cropper", true);
                        b.putBoolean("isXEQY", true);
                        Intent it = AC_ContainFGBase.createIntent(getActivity(),
                                FG_PickPhoto.class.getName(), "选照片",
                                b);
                        startActivityForResult(it, updatePicType);
                    }
                });
            }
        }
    }

    /**
     * Compresses the picked image and uploads it as a multipart file; the callback hands the
     * result to the main-thread handler, which turns the URL into an employee update.
     */
    private void picUpLoad(String path) {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            DebugLog.i("-->path =：" + path);
            Utils_Dialog.showProgressDialog(getActivity());
            HashMap<String, Object> params = new HashMap<>();
            params.put("token", getTOKEN());
            // Form fields sent along with the file: the session token, type "1", and the app
            // version name.
            params.put("type", "1");
            params.put("version", Utils_App.getVersionName(getActivity()));
            String newPath = path;
            // Keeps only the file name after the last '/', e.g. "/sdcard/DCIM/a.jpg" gives
            // "a.jpg"; the uploaded file is the path getPathCut builds from that name, not the
            // original path.
            String imgName = newPath.substring(newPath.lastIndexOf("/") + 1);
            Utils_Bitmap.compressImage(getActivity(), newPath, Utils_Bitmap.getViewMaxWidth(getActivity()));
            String pathCut = Utils_Bitmap.getPathCut(imgName);
            params.put("file", new File(pathCut));
            MedicineFileUpLoadImpl fileUploadImpl = new MedicineFileUpLoadImpl();
            fileUploadImpl.uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {
                @Override
                public void onComplete(Exception e, String strResponse) {
                    // Success needs both no exception and a non-empty body; an exception posts the
                    // failure message instead.
                    if (e == null && !TextUtils.isEmpty(strResponse)) {
                        DebugLog.i("-->strResponse =：" + strResponse);
                        handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, strResponse));
                    } else if (e != null) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(MSG_UPLOAD_FAIL);
                    }
                }

                @Override
                public void onLoading(int progress) {
                    // Progress is relayed through the handler only so it can be logged.
                    handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_PROGRESS, progress));
                }
            });
        }
    }

    // 上传完成
    private static final int MSG_UPLOAD_SUCCESS = 16;
    // 上传失败
    private static final int MSG_UPLOAD_FAIL = 17;
    // 上传进度
    private static final int MSG_UPLOAD_PROGRESS = 18;

    /**
     * Receives the upload callback's messages on the main thread, where the toasts, the dialog and
     * the next API call can run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:// 上传成功，进行下一步操作
                    Utils_Dialog.dismissProgressDialog();
                    // A response Gson cannot parse leaves imgUpload null and falls into the
                    // failure toast below.
                    String strResponse = (String) msg.obj;
                    BN_ImgUpload imgUpload = null;
                    try {
                        imgUpload = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    }
                    // A reply without a body or not in JSON counts as a failed upload.
                    if (imgUpload == null || imgUpload.getBody() == null) {
                        ToastUtil.toast(getActivity(), R.string.img_upload_error);
                        break;
                    }
                    // updatePicType still holds the side that was picked, so 1 sets icImgF and any
                    // other value sets icImgB, and the update is then sent with event type "1" so
                    // a success toast follows.
                    hm_UpdateEmployeeInfo = new HM_UpdateEmployeeInfo(getTOKEN());
                    // 根据修改的图片类型，取到url
                    if (updatePicType == 1) {// 图片1
                        upLoadPicUrlPicFront = imgUpload.getBody().getUrl();
                        DebugLog.d("--> upLoadPicUrl1 = " + upLoadPicUrlPicFront);
                        hm_UpdateEmployeeInfo.icImgF = upLoadPicUrlPicFront;// 身份证正面
                    } else {// 图片2
                        upLoadPicUrlPicBack = imgUpload.getBody().getUrl();
                        DebugLog.d("--> upLoadPicUrl2 = " + upLoadPicUrlPicBack);
                        hm_UpdateEmployeeInfo.icImgB = upLoadPicUrlPicBack;// 身份证反面
                    }
                    // 执行修改图片操作
                    API_MyInfo.updateEmployeeInfo(hm_UpdateEmployeeInfo, "1");
                    break;
                case MSG_UPLOAD_FAIL:
                    DebugLog.v("UPLOAD FAIL");
                    Utils_Dialog.dismissProgressDialog();
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                    break;

                case MSG_UPLOAD_PROGRESS:
                    // The callback boxed the int into msg.obj, so it is unboxed here and only
                    // logged.
                    int progress = (Integer) msg.obj;
                    DebugLog.v("UPLOAD_PROGRESS --> " + progress);
                    break;
            }
        }
    };

    /*
     * 照片选择完毕，跳回来时回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arrive with the request code set in selectPic: 1 for the front photo, 2 for the
        // back.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns early, so paths, views and uploads stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Any request code other than 1 is handled as the back photo.
            if (requestCode == 1) { //选择的是身份证正面
                // Camera and gallery screens return the path under different extra keys, which is
                // chosen by isCameraPic.
                if (isCameraPic) {
                    photoLocalPathPicFrontUrl = data.getStringExtra("picturePath");
                } else {
                    photoLocalPathPicFrontUrl = data.getStringExtra("cropperPath");
                }
                // An empty path only shows the upload-error toast; otherwise the local image is
                // shown, the delete icon revealed, and the upload started.
                if (!TextUtils.isEmpty(photoLocalPathPicFrontUrl)) {
                    ImageLoader.getInstance().displayImage(photoLocalPathPicFrontUrl, my_info_person_card_front,
                            ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                    my_info_person_card_front_del.setVisibility(View.VISIBLE);
                    // The delete icon is already visible before the upload finishes, so a tap now
                    // previews upLoadPicUrlPicFront, which still holds the previous URL until the
                    // upload succeeds.
                    picUpLoad(photoLocalPathPicFrontUrl);
                } else {
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                }
            } else { //选择身份证反面

                if (isCameraPic) {
                    photoLocalPathPicBackUrl = data.getStringExtra("picturePath");
                } else {
                    photoLocalPathPicBackUrl = data.getStringExtra("cropperPath");
                }
                if (!TextUtils.isEmpty(photoLocalPathPicBackUrl)) {
                    ImageLoader.getInstance().displayImage(photoLocalPathPicBackUrl, my_info_person_card_back,
                            ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                    my_info_person_card_back_del.setVisibility(View.VISIBLE);
                    picUpLoad(photoLocalPathPicBackUrl);
                } else {
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                }

            }
        }
    }

    /**
     * 上传照片成功后，根据图片选择类型显示删除按钮
     **/
    public void showImageDel() {
        if (updatePicType == 1) {
            my_info_person_card_front_del.setVisibility(View.VISIBLE);
        } else {
            my_info_person_card_back_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides four middle characters of an ID number: "123456789012345678" becomes
     * "1234567890****5678" (characters 10 to 13 replaced); null or empty is returned unchanged.
     */
    public String personCardReplace(String personCard) {
        String ps = personCard;
        // The substring calls assume at least 14 characters.
        if (ps != null && !"".equals(ps)) {
            ps = new StringBuilder(ps.substring(0, 10)).append("****").append(ps.substring(14)).toString();
        }
        return ps;
    }

    /**
     * Masks an Alipay account: an email keeps its domain and hides part of the local name, while
     * any other value is treated as a phone-style number whose fourth to seventh characters are
     * hidden.
     */
    public String alipayReplace(String alipay) {
        String ap = alipay;
        if (ap != null && !ap.equals("")) {
            if (CommonUtil.isEmailValidate(ap)) {
                if (ap.lastIndexOf("@") <= 3) {
                    StringBuffer sb = new StringBuffer(ap);
                    sb.setCharAt(ap.lastIndexOf("@") - 1, '*');
                    ap = sb.toString();
                } else {
                    String[] alipayArr = ap.split("@");
                    String firstPart = alipayArr[0].substring(0, 2);
                    String secondPart = alipayArr[0].substring(2, alipayArr[0].length() - 1);
                    String thirdPart = alipayArr[0].substring(alipayArr[0].length() - 1, alipayArr[0].length());
                    secondPart = "****";
                    ap = firstPart + secondPart + thirdPart + "@" + alipayArr[1];

                }

            } else {
                // Non-email value: "12345678901" becomes "123****8901", keeping the first three
                // characters and everything from index 7.
                ap = new StringBuilder(ap.substring(0, 3)).append("****").append(ap.substring(7)).toString();
            }
        }
        return ap;
    }

    /**
     * Stars all but the last four characters of a card number: "1234567890123456" becomes
     * "************3456"; values of four characters or fewer, null, or empty come back unchanged.
     */
    public String bankCardReplace(String bankCard) {
        String bc = bankCard;
        if (bc != null && !bc.equals("")) {
            if (bc.length() > 4) {
                // The prefix before the last four characters is replaced by createFlag with a run
                // of stars of equal length, so the masked text is as long as the original.
                bc = bc.replace(bc.substring(0, bc.length() - 4), createFlag(bc.substring(0, bc.length() - 4).length()));
            }
        }
        return bc;
    }

}
