package com.android.medicine.activity.my.pharmacistinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_PharmacistInfo;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.my.pharmacistinfo.BN_BranchPharmacistUpdatePharmacist;
import com.android.medicine.bean.my.pharmacistinfo.BN_PharmacistDetailInfo;
import com.android.medicine.bean.my.pharmacistinfo.BN_PharmacistInfo;
import com.android.medicine.bean.my.pharmacistinfo.httpparams.HM_BranchPharmacistUpdatePharmacist;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_IDCard;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_create_pharmacistinfo)
public class FG_CreatePharmacistInfo extends FG_MedicineBase {
    @ViewById(R.id.btn_quality_certificate)
    SketchImageView btn_quality_certificate;//质量凭证图片
    @ViewById(R.id.btn_regist_certificate)
    SketchImageView btn_regist_certificate;//注册凭证
    @ViewById(R.id.btn_quality_certificate_del)
    ImageView btn_quality_certificate_del;//质量凭证图片del
    @ViewById(R.id.btn_regist_certificate_del)
    ImageView btn_regist_certificate_del;//注册凭证del

    @ViewById(R.id.iv_pharmacist_name_status_icon)
    ImageView iv_pharmacist_name_status_icon;
    @ViewById(R.id.tv_pharmacist_name_status)
    TextView tv_pharmacist_name_status;
    @ViewById(R.id.iv_sex_status_icon)
    ImageView iv_sex_status_icon;
    @ViewById(R.id.tv_sex_status)
    TextView tv_sex_status;
    @ViewById(R.id.iv_pharmacist_card_status_icon)
    ImageView iv_pharmacist_card_status_icon;
    @ViewById(R.id.tv_pharmacist_card_status)
    TextView tv_pharmacist_card_status;
    @ViewById(R.id.iv_quality_certificate_status_icon)
    ImageView iv_quality_certificate_status_icon;
    @ViewById(R.id.tv_quality_certificate_status)
    TextView tv_quality_certificate_status;
    @ViewById(R.id.iv_quality_register_status_icon)
    ImageView iv_quality_register_status_icon;
    @ViewById(R.id.tv_quality_register_status)
    TextView tv_quality_register_status;
    @ViewById(R.id.iv_validity_date_status_icon)
    ImageView iv_validity_date_status_icon;
    @ViewById(R.id.tv_validity_date_status)
    TextView tv_validity_date_status;

    @ViewById(R.id.cet_pharmacist_name)
    ClearEditText cet_pharmacist_name;//姓名
    @ViewById(R.id.cet_pharmacist_id)
    ClearEditText cet_pharmacist_id;//资格证号
    @ViewById(R.id.tv_sex)
    TextView tv_sex;//性别

    @ViewById(R.id.sex_select_layout)
    View sex_select_layout;
    @ViewById(R.id.tv_validity_date)
    TextView tv_validity_date;//有效期

    private Activity context;
    private NiftyDialogBuilder picCreateDialog;//拍照和相册的dialog
    private NiftyDialogBuilder sexDialog;
    String localTempImageFileName = "";
    boolean isModify;

    /**
     * Read in onAttach from the fragment arguments; it decides whether afterViews loads an
     * existing record and whether check compares against it and sends its pid.
     */
    private boolean isEdit = false;//判断是否编辑
    private BN_PharmacistInfo pharmacist;
    /**
     * Holds either a remote URL (loaded record or finished upload) or a local photo path returned
     * by the picker; check and addOrUpdatePharmacis read it, and an empty value means no quality
     * image.
     */
    private String img_lin_url;
    /**
     * Same role as img_lin_url for the registration image, which is optional as long as no expiry
     * date is set.
     */
    private String img_reg_url;
    @StringRes(R.string.pharmacist_man)
    String man;
    @StringRes(R.string.pharmacist_women)
    String women;
    private BN_PharmacistDetailInfo pharmacistDetailInfo;
    /**
     * True when the loaded record's approve status is anything but 2; it locks the form in
     * initView and blocks submitting from the menu.
     */
    private boolean hasApprove;
    /**
     * Set to 1 for the quality image and 2 for the registration image, and passed as the request
     * code so onActivityResult knows which slot the returned photo belongs to.
     */
    private int updatePicType;
    public boolean isRegIMG = false;
    private NiftyDialogBuilder delDialog;
    private String local_lin_path = "";
    private String local_lin_path_cut = "";
    private String local_reg_path = "";
    private String local_reg_path_cut = "";

    private static final int MSG_UPLOAD_SUCCESS = 16;//文件上传成功消息
    private static final int MSG_UPLOAD_FAIL = 17;//文件上传失败消息
    private static final int MSG_UPLOAD_PROGRESS = 18;//文件上传进度消息
    /**
     * Cleared only by addOrUpdatePharmacis before an upload it starts itself; the Handler uses it
     * to tell such an upload from one started by picking a photo, and sets it back when done.
     */
    private boolean isUploadFlag = true;
    /**
     * Set in onActivityResult to the pair of views for the slot just filled; the Handler shows
     * deleteView after a successful upload.
     */
    ImageView imageView;
    ImageView deleteView;

    /**
     * Seed values for the date picker; initView sets them from the stored expiry date or today,
     * and the picker callback overwrites them.
     */
    int mYear;
    int mMonth;
    int mDay;
    /**
     * Upload callbacks may come from another thread, so they post messages here and all view and
     * field updates happen on the thread whose looper this Handler was bound to when the fragment
     * was built.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:
                    Utils_Dialog.dismissProgressDialog();
                    String strResponse = (String) msg.obj;
                    String upLoadPicUrl = "";
                    try {
                        upLoadPicUrl = new Gson().fromJson(strResponse, BN_ImgUpload.class).getBody().getUrl();
                    } catch (RuntimeException e) {
                        // A reply without a body or not in JSON counts as a failed upload.
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(upLoadPicUrl)) {
                        // deleteView is whichever delete button onActivityResult last assigned.
                        deleteView.setVisibility(View.VISIBLE);
                        // isRegIMG records which slot the last tap targeted, so the returned URL
                        // lands in img_lin_url when false and in img_reg_url when true; it is set
                        // on tap and again before each upload started by a submit.
                        if (!isRegIMG) {
                            img_lin_url = upLoadPicUrl;
                        } else {
                            img_reg_url = upLoadPicUrl;
                        }
                        // A false flag means this upload was started by a submit, so check runs
                        // again to upload the other local image or, if none is left, send the
                        // request.
                        if (!isUploadFlag) {
                            isUploadFlag = true;
                            check();
                        }
                        ToastUtil.toast(getActivity(), R.string.img_upload_ok);
                    } else {
                        ToastUtil.toast(getActivity(), R.string.img_upload_error);
                    }
                    break;

                case MSG_UPLOAD_FAIL:
                    Utils_Dialog.dismissProgressDialog();
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                    break;

                // Progress is only logged; the progress dialog shows no percentage.
                case MSG_UPLOAD_PROGRESS:
                    int progress = (Integer) msg.obj;
                    DebugLog.v("UPLOAD_PROGRESS --> " + progress);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached because the confirm, picker and sex dialogs are built later with this activity as
        // their context.
        context = getActivity();
        // Registers the fragment with the event bus so onEventMainThread receives the save reply.
        setNeedEventBus(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getArguments must not be null here; Bundle.getBoolean returns false when the key is
        // missing, so a bundle without it opens the screen in create mode.
        isEdit = this.getArguments().getBoolean("isEdit");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is added with no id, so onOptionsItemSelected recognises it by comparing its
        // title string.
        menu.add(getString(R.string.confirm_modify)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().equals(getString(R.string.confirm_modify))) {

            Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_my_yaoshi_save));
            // Offline, the tap is consumed with a toast and nothing is validated or uploaded.
            if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.network_error));
                return false;
            }
            // A locked record only gets a toast; no validation or upload starts.
            if (hasApprove) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.pharmacist_approed_not_update));
            } else {
                check();
            }


        }
        return super.onOptionsItemSelected(item);
    }

    @AfterViews
    public void afterViews() {
        if (isEdit) {
            // Edit mode needs the serializable record under this key; its pharmacist part fills
            // the form, and a null pharmacist leaves the form empty while still locking the menu
            // through hasApprove.
            pharmacistDetailInfo = (BN_PharmacistDetailInfo) this.getArguments().getSerializable("BN_BranchPharmacistInfo");
            pharmacist = pharmacistDetailInfo.getPharmacistInfo();
            hasApprove = pharmacistDetailInfo.getApproveStatus() != 2;
            if (pharmacist != null)
                initView();
        }
        cet_pharmacist_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //只能输入个汉字10位以内
                if (s.toString().length() > 10) {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.pharmacist_name_lenth_max_10));
                    int index = cet_pharmacist_name.getSelectionStart();
                    if (index > 0) {
                        s.delete(index - 1, index);
                    }
                }
            }
        });
    }

    private void initView() {
        // Without a stored expiry date the calendar keeps the current date, so the picker opens on
        // today.
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(pharmacist.getPracticeEndTime().getFieldValue())) {
            Date date = Utils_DateFormat.dateFormat(pharmacist.getPracticeEndTime().getFieldValue());
            c.setTime(date);
        }
        mYear = c.get(Calendar.YEAR); //获取年份
        mMonth = c.get(Calendar.MONTH);//获取月份
        mDay = c.get(Calendar.DAY_OF_MONTH);//获取日期号码
        tv_validity_date.setText(pharmacist.getPracticeEndTime().getFieldValue());
        // A stored sex value of "0" shows the man label; any other value shows the women label,
        // and check maps them back the same way.
        tv_sex.setText(pharmacist.getSex().getFieldValue().equals("0") ? man : women);
        cet_pharmacist_name.setText(pharmacist.getName().getFieldValue());
        cet_pharmacist_id.setText(pharmacist.getCardNo().getFieldValue());
        // These are the server values that check compares with the form to detect an edit with no
        // changes.
        img_lin_url = pharmacist.getCertImgUrl().getFieldValue();
        img_reg_url = pharmacist.getPracticeImgUrl().getFieldValue();
        //质量凭证图片
        ImageLoaderUtil.getInstance(getActivity()).imgDisplay(btn_quality_certificate, img_lin_url, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5), SketchImageView.ImageShape.ROUNDED_RECT);
        // Delete buttons are shown only when the network is up, since replacing an image requires
        // an upload.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            btn_quality_certificate_del.setVisibility(View.VISIBLE);
        } else {
            btn_quality_certificate_del.setVisibility(View.GONE);
        }
        //注册凭证
        if (!img_reg_url.equals("")) {
            ImageLoaderUtil.getInstance(getActivity()).imgDisplay(btn_regist_certificate, img_reg_url, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5), SketchImageView.ImageShape.ROUNDED_RECT);
            if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                btn_regist_certificate_del.setVisibility(View.VISIBLE);
            } else {
                btn_regist_certificate_del.setVisibility(View.GONE);
            }
        } else {
            btn_regist_certificate_del.setVisibility(View.GONE);
        }

        // For a record whose approve status is not 2, per-field status labels are shown and every
        // input and delete button is disabled.
        if (hasApprove) {

            // Field status 0 shows the icon together with the label's default text; status 4 shows
            // only the label with the uncompleted text in color_03.
            if (pharmacist.getName().getFieldStatus() == 0) {
                iv_pharmacist_name_status_icon.setVisibility(View.VISIBLE);
                tv_pharmacist_name_status.setVisibility(View.VISIBLE);
            } else if (pharmacist.getName().getFieldStatus() == 4) {
                iv_pharmacist_name_status_icon.setVisibility(View.GONE);
                tv_pharmacist_name_status.setVisibility(View.VISIBLE);
                tv_pharmacist_name_status.setText(getString(R.string.fg_myagent_uncompleted));
                tv_pharmacist_name_status.setTextColor(getResources().getColor(R.color.color_03));
            }

            if (pharmacist.getSex().getFieldStatus() == 0) {
                iv_sex_status_icon.setVisibility(View.VISIBLE);
                tv_sex_status.setVisibility(View.VISIBLE);
            }

            if (pharmacist.getCardNo().getFieldStatus() == 0) {
                iv_pharmacist_card_status_icon.setVisibility(View.VISIBLE);
                tv_pharmacist_card_status.setVisibility(View.VISIBLE);
            } else if (pharmacist.getCardNo().getFieldStatus() == 4) {
                iv_pharmacist_card_status_icon.setVisibility(View.GONE);
                tv_pharmacist_card_status.setVisibility(View.VISIBLE);
                tv_pharmacist_card_status.setText(getString(R.string.fg_myagent_uncompleted));
                tv_pharmacist_card_status.setTextColor(getResources().getColor(R.color.color_03));
            }

            if (pharmacist.getCertImgUrl().getFieldStatus() == 0) {
                iv_quality_certificate_status_icon.setVisibility(View.VISIBLE);
                tv_quality_certificate_status.setVisibility(View.VISIBLE);
            } else if (pharmacist.getCertImgUrl().getFieldStatus() == 4) {
                iv_quality_certificate_status_icon.setVisibility(View.GONE);
                tv_quality_certificate_status.setVisibility(View.VISIBLE);
                tv_quality_certificate_status.setText(getString(R.string.fg_myagent_uncompleted));
                tv_quality_certificate_status.setTextColor(getResources().getColor(R.color.color_03));
            }

            if (pharmacist.getPracticeImgUrl().getFieldStatus() == 0) {
                iv_quality_register_status_icon.setVisibility(View.VISIBLE);
                tv_quality_register_status.setVisibility(View.VISIBLE);
            }

            if (pharmacist.getPracticeEndTime().getFieldStatus() == 0) {
                iv_validity_date_status_icon.setVisibility(View.VISIBLE);
                tv_validity_date_status.setVisibility(View.VISIBLE);
            } else if (pharmacist.getPracticeEndTime().getFieldStatus() == 3) {
                iv_validity_date_status_icon.setVisibility(View.VISIBLE);
                tv_validity_date_status.setVisibility(View.VISIBLE);
                tv_validity_date_status.setText(R.string.fg_myagent_datainvalidate);
                iv_validity_date_status_icon.setImageResource(R.drawable.icon_guoqi);
            }

            // Delete buttons are hidden here even if the network check above showed them.
            btn_regist_certificate_del.setVisibility(View.GONE);
            btn_quality_certificate_del.setVisibility(View.GONE);

            cet_pharmacist_id.setClickable(false);
            cet_pharmacist_id.setFocusable(false);
            cet_pharmacist_id.setFocusableInTouchMode(false);

            cet_pharmacist_name.setClickable(false);
            cet_pharmacist_name.setFocusable(false);
            cet_pharmacist_name.setFocusableInTouchMode(false);

            sex_select_layout.setClickable(false);
            sex_select_layout.setFocusable(false);
            sex_select_layout.setFocusableInTouchMode(false);
            // Disabling the click blocks the date picker, which is opened through this view's
            // click handler.
            tv_validity_date.setClickable(false);

            sex_select_layout.setFocusable(false);
            sex_select_layout.setFocusableInTouchMode(false);

            btn_regist_certificate_del.setClickable(false);
            btn_quality_certificate_del.setClickable(false);

        }


    }



    @Click({R.id.btn_quality_certificate, R.id.btn_quality_certificate_del, R.id.btn_regist_certificate, R.id.btn_regist_certificate_del})
    void click(View v) {
        switch (v.getId()) {
            case R.id.btn_quality_certificate:
                // isRegIMG is set before branching so that the Handler stores a later upload
                // result in the quality slot.
                isRegIMG = false;
                if (TextUtils.isEmpty(img_lin_url)) {
                    // An empty URL opens the camera/gallery chooser; an existing image is
                    // previewed instead, so replacing it needs the delete button first.
                    updatePicType = 1;
                    setPic();
                } else {
                    showImg(img_lin_url);
                }

                break;
            case R.id.btn_quality_certificate_del:
                // The first listener is the cancel button and only closes the dialog; the second
                // performs the delete.
                delDialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.fg_agent_delete_title), null,
                        getString(R.string.fg_agent_delete_content), getString(R.string.cancel), getString(R.string.del) ,null,new View.OnClickListener() {
                    public void onClick(View v) {
                       delDialog.dismiss();
                    }
                },new View.OnClickListener() {
                    public void onClick(View v) {
                        // Clearing the URL makes check reject a submit until a new quality image
                        // is picked, and the next tap on the image opens the chooser again.
                        img_lin_url = "";
                        local_lin_path = "";
                        local_lin_path_cut = "";
                        btn_quality_certificate.setImageResource(R.drawable.insert_picture);
                        btn_quality_certificate_del.setVisibility(View.GONE);
                        delDialog.dismiss();
                    }
                });
                delDialog.show();
                break;
            case R.id.btn_regist_certificate:
                isRegIMG = true;
                if (TextUtils.isEmpty(img_reg_url)) {
                    updatePicType = 2;
                    setPic();
                } else {
                    showImg(img_reg_url);
                }
                break;
            case R.id.btn_regist_certificate_del:
                delDialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.fg_agent_delete_title), null,
                        getString(R.string.fg_agent_delete_content), getString(R.string.cancel), getString(R.string.del) ,null,new View.OnClickListener() {
                    public void onClick(View v) {
                        delDialog.dismiss();
                    }
                },new View.OnClickListener() {
                    public void onClick(View v) {
                        // With the registration URL cleared, check rejects a submit while an
                        // expiry date is still filled in.
                        img_reg_url = "";
                        local_reg_path = "";
                        local_reg_path_cut = "";
                        btn_regist_certificate.setImageResource(R.drawable.insert_picture);
                        btn_regist_certificate_del.setVisibility(View.GONE);
                        delDialog.dismiss();
                    }
                });
                delDialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Opens a full-screen preview of one image, starting at index 0 of a one-item list.
     */
    public void showImg(String img_url) {

        List<String> pics = new ArrayList<>();
        pics.add(img_url);
        PhotoPreview preview = new PhotoPreview(getActivity(), pics, 0);
        preview.show();

    }


    private void setPic() {

        // Offline, no chooser is shown and the tap does nothing.
        if (Utils_Net.isNetWorkAvailable(context)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
            picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view);
            picCreateDialog.show();
            TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
            tv_takephoto.setText(getString(R.string.fg_agent_takephoto));//拍照

            TextView tv_pickPhoto = (TextView) view.findViewById(R.id.tv_pickphoto);
            tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));//照片库
            // 拍照
            View cameraLl = (View) view.findViewById(R.id.cameraLl);
            // 相册
            View photosLl = (View) view.findViewById(R.id.photosLl);
            cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
            photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);

            // 拍照
            cameraLl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    picCreateDialog.dismiss();
                    Bundle b = new Bundle();
                    // Cropping is turned off in the photo screens, so the returned path is the
                    // image as taken or picked.
                    b.putBoolean("cropper", false);

                    Intent it = AC_ContainFGBase.createIntent(getActivity(),
                            FG_TakePhoto.class.getName(), getString(R.string.take_photo), b);
                    // The request code is updatePicType, which onActivityResult reads to route the
                    // photo to the quality or registration slot.
                    startActivityForResult(it, updatePicType);
                }
            });
            // 图库
            photosLl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    picCreateDialog.dismiss();
                    Bundle b = new Bundle();
                    b.putBoolean("cropper", false);

                    Intent it = AC_ContainFGBase.createIntent(getActivity(),
                            FG_PickPhoto.class.getName(), getString(R.string.pick_photo), b);
                    startActivityForResult(it, updatePicType);
                }
            });
        }
    }

    @Click(R.id.tv_validity_date)
    public void tv_validity_date_click() {

        // The picker opens on the last stored or selected date.
        final CustomDatePickerDialog dateDialog = new CustomDatePickerDialog(getActivity(), mYear, mMonth, mDay);
        dateDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
                String addition = "";
                // Calendar months are zero-based, so month index 2 and day 5 are written as 03 and
                // 05; single digits get a leading 0 so the text matches the yyyy-MM-dd pattern
                // used by compare_date.
                if (String.valueOf(mMonth + 1).length() == 1) {
                    addition = "0";
                }
                String dayAddition = "";
                if (String.valueOf(mDay).length() == 1) {
                    dayAddition = "0";
                }
                tv_validity_date.setText(mYear + "-" + addition + (mMonth + 1) + "-" + dayAddition + mDay);
                tv_validity_date.setTextColor(getResources().getColor(R.color.color_06));
            }
        });
        // Dates before the current moment cannot be chosen.
        dateDialog.setMinDate(Calendar.getInstance().getTimeInMillis());
        dateDialog.show();
    }


    @Click(R.id.sex_select_layout)
    public void sex_select_layout_click() {
        // The current label decides which option the dialog highlights when it opens.
        String sexSelected = tv_sex.getText().toString();
        View setDialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_with_sex, null);
        LinearLayout ll_man = (LinearLayout) setDialogView
                .findViewById(R.id.ll_man);
        LinearLayout ll_woman = (LinearLayout) setDialogView
                .findViewById(R.id.ll_woman);
        TextView tv_man = (TextView) setDialogView.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) setDialogView
                .findViewById(R.id.tv_woman);

        ImageView iv_man = (ImageView) setDialogView.findViewById(R.id.iv_man);
        ImageView iv_woman = (ImageView) setDialogView
                .findViewById(R.id.iv_woman);

        sexDialog = Utils_CustomDialog.getInstance(context).createDialogNoButton(
                null, null, setDialogView);
        sexDialog.show();
        selectSex(sexSelected, tv_man, iv_man, tv_woman, iv_woman);
        ll_man.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tv_sex.setText(man);
                sexDialog.dismiss();
            }
        });
        ll_woman.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                tv_sex.setText(women);
                sexDialog.dismiss();
            }
        });
    }

    /**
     * Highlights the option matching sex: an empty value greys both and hides both ticks, the man
     * label (case-insensitive) marks the male row, and any other text marks the female row.
     */
    void selectSex(String sex, TextView tv_male, ImageView iv_male,
                   TextView tv_female, ImageView iv_female) {
        if (TextUtils.isEmpty(sex)) {
            tv_male.setTextColor(getResources().getColor(
                    R.color.color_07));
            tv_female.setTextColor(getResources().getColor(
                    R.color.color_07));
            iv_male.setVisibility(View.GONE);
            iv_female.setVisibility(View.GONE);
        } else if (sex.equalsIgnoreCase(man)) {
            tv_male.setTextColor(getResources().getColor(R.color.color_01));
            tv_female
                    .setTextColor(getResources().getColor(R.color.color_07));
            iv_male.setVisibility(View.VISIBLE);
            iv_female.setVisibility(View.GONE);
        } else {
            tv_male.setTextColor(getResources().getColor(R.color.color_07));
            tv_female.setTextColor(getResources()
                    .getColor(R.color.color_01));
            iv_male.setVisibility(View.GONE);
            iv_female.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed photo screens are ignored, leaving the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 fills the quality slot; any other code fills the registration slot.
            if (requestCode == 1) {
                img_lin_url = data.getStringExtra("photoPath");
                if (!TextUtils.isEmpty(img_lin_url)) {
                    ImageLoaderUtil.getInstance(getActivity()).imgDisplay(btn_quality_certificate, img_lin_url, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                    btn_quality_certificate_del.setVisibility(View.VISIBLE);
                    // These views are remembered so the Handler can show the right delete button
                    // when the upload succeeds.
                    imageView = btn_quality_certificate;
                    deleteView = btn_quality_certificate_del;
                    picUpLoad(img_lin_url);
                } else {
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                }
            } else {
                img_reg_url = data.getStringExtra("photoPath");
                if (!TextUtils.isEmpty(img_reg_url)) {
                    ImageLoaderUtil.getInstance(getActivity()).imgDisplay(btn_regist_certificate, img_reg_url, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_icon, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                    btn_regist_certificate_del.setVisibility(View.VISIBLE);
                    imageView = btn_regist_certificate;
                    deleteView = btn_regist_certificate_del;
                    picUpLoad(img_reg_url);
                } else {
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                }
            }

        }
    }

    /**
     * Uploads the file at path and reports the result only through Handler messages; offline it
     * does nothing and shows no dialog.
     */
    private void picUpLoad(String path) {

        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            // The progress dialog can't be cancelled and is closed by the Handler on success or
            // failure.
            Utils_Dialog.showProgressNoCanceledDialog(context);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("token", getTOKEN());
            params.put("type", "1");
            params.put("version", Utils_App.getVersionName(getActivity()));
            params.put("file", new File(path));

            new MedicineFileUpLoadImpl().uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {

                @Override
                public void onComplete(Exception e, String strResponse) {
                    // A reply with no exception and non-empty text becomes a success message with
                    // the raw JSON; any exception becomes a failure message.
                    if (e == null && !TextUtils.isEmpty(strResponse)) {
                        handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, strResponse));
                    } else if (e != null) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(MSG_UPLOAD_FAIL);
                    }
                }

                @Override
                public void onLoading(int progress) {
                    handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_PROGRESS, progress));
                }
            });

        }
    }

    /**
     * Validates the form in a fixed order, shows a toast for the first rule that fails, and only
     * when every rule passes shows a progress dialog and hands off to addOrUpdatePharmacis.
     */
    private void check() {
        String pharmacist_name = cet_pharmacist_name.getText().toString().trim();
        // The number is lowercased for validation and for the no-change comparison, while the
        // submit reads the field again as typed, so a final X stays uppercase in the request.
        String pharmacist_id = cet_pharmacist_id.getText().toString().trim().toLowerCase();
        String validity_date = tv_validity_date.getText().toString().trim();
        String sexVal = "";
        if (man.equals(tv_sex.getText().toString().trim())) {
            sexVal = "0";
        } else {
            sexVal = "1";
        }

        if (TextUtils.isEmpty(pharmacist_name)) {
            ToastUtil.toast(getActivity(), getString(R.string.no_pharmacist_name));
        } else if (TextUtils.isEmpty(pharmacist_id)) {
            ToastUtil.toast(getActivity(), getString(R.string.no_pharmacist_id));
        } else if (!"".equals(Utils_IDCard.IDCardValidate(pharmacist_id.trim()))) {//身份证号码校验
            ToastUtil.toast(getActivity(), R.string.my_info_person_ok);
        } else if (TextUtils.isEmpty(img_lin_url)) {//质量上传照片
            ToastUtil.toast(getActivity(), getString(R.string.no_pharmacist_quality_img));
        } else if (!TextUtils.isEmpty(validity_date) && TextUtils.isEmpty(img_reg_url)) {
            ToastUtil.toast(getActivity(), getString(R.string.no_pharmacist_regist_img));
        } else if (TextUtils.isEmpty(validity_date) && !TextUtils.isEmpty(img_reg_url)) {
            ToastUtil.toast(getActivity(), getString(R.string.no_pharmacist_validity_date));
        } else if (!TextUtils.isEmpty(validity_date) && !TextUtils.isEmpty(img_reg_url) && compare_date(validity_date) != 1) {
            ToastUtil.toast(getActivity(), R.string.pharmacist_expire_not_upload);
        } else if (isEdit && pharmacist.getPracticeEndTime().getFieldValue().equals(validity_date) && pharmacist.getSex().getFieldValue().equals(sexVal)
                && pharmacist.getName().getFieldValue().equals(pharmacist_name) && pharmacist.getCardNo().getFieldValue().equals(pharmacist_id)
                && pharmacist.getCertImgUrl().getFieldValue().equals(img_lin_url) && pharmacist.getPracticeImgUrl().getFieldValue().equals(img_reg_url)) {
            ToastUtil.toast(getActivity(), getString(R.string.nothing_edit));
        } else {
            Utils_Dialog.showProgressNoCanceledDialog(context);
            // Edit mode sends the record's pid; create mode sends an empty id.
            addOrUpdatePharmacis(isEdit? pharmacistDetailInfo.getPid() : "",pharmacist_name, sexVal, cet_pharmacist_id.getText().toString().trim(), validity_date);
        }
    }

    private void addOrUpdatePharmacis(String id,String pharmacist_name, String sex, String pharmacist_id, String validity_date) {
        if (!TextUtils.isEmpty(img_lin_url) && img_lin_url.contains("file://")) {
            isUploadFlag = false;
            isRegIMG = false;
            picUpLoad(img_lin_url);
        } else if (!TextUtils.isEmpty(img_reg_url) && img_reg_url.contains("file://")) {
            isUploadFlag = false;
            isRegIMG = true;
            picUpLoad(img_reg_url);
        } else {
            // Both image values are now remote, so the request is built with the group id from the
            // base fragment and sent; the reply comes back as an event.
            HM_BranchPharmacistUpdatePharmacist hm = new HM_BranchPharmacistUpdatePharmacist(id,getGroupId(), pharmacist_name, sex, pharmacist_id, img_lin_url, img_reg_url, validity_date);
            API_PharmacistInfo.branchPharmacistUpdatePharmacis(hm);
        }
    }

    /**
     * Receives the save reply on the main thread and always closes the progress dialog first.
     */
    public void onEventMainThread(BN_BranchPharmacistUpdatePharmacist bn) {
        Utils_Dialog.dismissProgressDialog();
        if (bn.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // Only a successful result whose database flag is below zero asks other pages to
            // refresh and closes this screen; any other reply keeps the screen open.
            if (bn.getDataBaseFlag() < 0) {
                // The refresh event carries this class's name so listeners can tell which screen
                // sent it.
                EventBus.getDefault().post(new BN_PageRefresh(getClass().getName()));
                getActivity().finish();
            }
        }

    }

    /**
     * Compares a yyyy-MM-dd date with the current moment: 1 if later, -1 if earlier, otherwise 0.
     */
    public int compare_date(String DATE1) {

        int i = 0;
        // This pattern matches the text written by the date picker callback, padded month and day
        // included.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = new Date();
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Reached only when the times are equal to the millisecond or the text failed to parse, so
        // check treats unparseable dates as not in the future.
        return i;
    }

}
