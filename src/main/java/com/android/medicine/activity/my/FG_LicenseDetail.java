/*
 * Shows one certificate passed in the "certificate" argument and lets the user replace its picture
 * and edit its number, holder name and validity date. afterViews walks the certificate's items,
 * and each item's flag picks which row to fill; for any status except 3 it stores the old value
 * and a new copy of it. The save menu item runs checkPicFirst, then a type-specific check that
 * compares edited fields with the stored old values, then checkDone. checkDone either uploads a
 * local picture first or calls the update API; the upload callback re-enters updateCertifiy. The
 * result returns as a BN_CertifiUpdate event, and isSubmitting and uploadFileSuccessful carry
 * state across these asynchronous steps.
 */
package com.android.medicine.activity.my;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_CameraCustomerize;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.my.agentInfo.BN_CertifiUpdate;
import com.android.medicine.bean.my.agentInfo.BN_CertifiUpdateBody;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_CertifiUpdate;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBodyCertifis;
import com.android.medicine.bean.my.certifiinfo.BN_BranchCertifiQueryAllBodyCertifisItems;
import com.android.medicine.bean.my.certifiinfo.Cerifi_Type;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Bitmap;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_IDCard;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 证书审核详情页
 */
@EFragment(value = R.layout.fg_jigou_info_detail)
public class FG_LicenseDetail extends FG_MedicineBase {

    /**
     * Certificate picture. When one is set, tapping it opens a preview; when it is empty, tapping
     * it opens the camera or gallery chooser, which setImage wires only outside status 3.
     */
    @ViewById(R.id.iv_zhizhao)
    SketchImageView imageView;
    @ViewById(R.id.iv_status_icon)
    ImageView iv_status_icon;
    @ViewById(R.id.tv_status)
    TextView tv_status;

    /**
     * Shows the name of the IMG item, not a field the user edits.
     */
    @ViewById(R.id.cet_license_name)
    TextView cet_license_name;
    /**
     * Title of the number row; setNum fills it with the NO item's name.
     */
    @ViewById(R.id.owner_textview)
    TextView tvBianHaoTitle;
    @ViewById(R.id.tv_holder)
    TextView tv_holder;

    @ViewById(R.id.logo_btn_del)
    ImageView ivDeleteImg;
    /**
     * Number field. For the FaRen type its text is validated as an ID card number in checkFR.
     */
    @ViewById(R.id.agency_id)
    ClearEditText editYYZZ;
    /**
     * Validity date display. The user does not type into it: chooseDate writes the picked date,
     * and updateCertifiy falls back to oldDate when it is empty.
     */
    @ViewById(R.id.tv_validity_date)
    TextView editValidateDate;
    /**
     * Holder name field. checkFR compares it with oldHolder, and updateCertifiy sends its text.
     */
    @ViewById(R.id.et_name)
    ClearEditText editName;

    @ViewById(R.id.agencyIdStatusTv)
    TextView tvYYZZStatus;
    @ViewById(R.id.agencyIdStatusIv)
    ImageView ivYYZZStatus;
    @ViewById(R.id.dateStatusTv)
    TextView tvDateStatus;
    @ViewById(R.id.dateStatusIv)
    ImageView ivDateStatus;
    @ViewById(R.id.sfzNameStatusTv)
    TextView tvNameStatus;
    @ViewById(R.id.sfzNameStatusIv)
    ImageView ivNameStatus;
    @ViewById(R.id.rl_agent_img)
    RelativeLayout rl_agent_img;
    @ViewById(R.id.layout_name)
    LinearLayout layout_name;
    @ViewById(R.id.layout_name_line)
    View layout_name_line;


    @ViewById(R.id.layout_bianhao)
    LinearLayout layout_bianhao;
    @ViewById(R.id.layout_bianhao_line)
    View layout_bianhao_line;

    @ViewById(R.id.layout_youxiaoqi)
    LinearLayout layout_youxiaoqi;


    /**
     * Certificate from the fragment arguments. Its id, type, status and name are read during
     * filling, saving and validation.
     */
    private BN_BranchCertifiQueryAllBodyCertifis certifis;
    /**
     * Items of the certificate. Each one carries a flag, a status and an old/new value pair for a
     * single field.
     */
    private List<BN_BranchCertifiQueryAllBodyCertifisItems> certifiDetail;

    /**
     * Certificate type. It is compared with Cerifi_Type values to choose the camera screen and the
     * validation method.
     */
    private String type;
    /**
     * Certificate id sent with the update request.
     */
    private String id;
    /**
     * newNo/oldNo, newDate/oldDate and newHolder/oldHolder start equal, holding the item's old
     * value. The check methods overwrite only the new copy from the views and compare it with the
     * old one to detect an edit.
     */
    private String newNo;
    private String oldNo;
    private String newDate;
    private String oldDate;
    private String newHolder;
    private String oldHolder;
    private boolean isChangeInfo = false;   //证件信息是否改变

    // 图片空间专用
    private NiftyDialogBuilder picCreateDialog;
    /**
     * Kept in a field so that its own button listeners can dismiss it.
     */
    private NiftyDialogBuilder delDialog;
    /**
     * Current picture. It starts as the server's old URL and becomes a local path after camera or
     * gallery, empty after delete, and the uploaded URL after upload. It stays null when no IMG
     * item is present or the IMG item has status 3.
     */
    private String newAgentImgUrl = null;
    /**
     * Baseline compared against newAgentImgUrl in checkPicFirst to decide whether an upload is
     * needed.
     */
    private String oldAgentImgUrl = null;
    /**
     * Set when an upload returns a URL and cleared on delete. It lets checkDone skip a second
     * upload when resubmitting after a failed update.
     */
    private boolean uploadFileSuccessful = false;
    /**
     * Blocks repeat saves and repeat uploads while a request is in flight. It is cleared by the
     * upload callback and by onEventMainThread.
     */
    private boolean isSubmitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        // Without arguments nothing is filled and certifis, type and id stay null.
        Bundle b = getArguments();
        if (b != null) {
            //获取全部传过来的类
            certifis = (BN_BranchCertifiQueryAllBodyCertifis) b.getSerializable("certificate");
            certifiDetail = certifis.getItems();

            id = certifis.getId();
            type = certifis.getType();
            //根据传过来的类，获取flag
            for (int i = 0; i < certifiDetail.size(); i++) {
                // Flags are matched case-insensitively and unknown flags are skipped. The number,
                // holder and date rows are made visible only when an item with that flag exists.
                BN_BranchCertifiQueryAllBodyCertifisItems certifiDetailItem = certifiDetail.get(i);
                if (certifiDetailItem.getFlag().equalsIgnoreCase("IMG")) {
                    setImage(certifiDetailItem.getName(), certifiDetailItem.getStatus(), certifiDetailItem.getOldValue(), certifiDetailItem.getNewValue());
                } else if (certifiDetailItem.getFlag().equalsIgnoreCase("NO")) {
                    layout_bianhao.setVisibility(View.VISIBLE);
                    layout_bianhao_line.setVisibility(View.VISIBLE);
                    setNum(certifiDetailItem.getName(), certifiDetailItem.getStatus(), certifiDetailItem.getOldValue(), certifiDetailItem.getNewValue());
                } else if (certifiDetailItem.getFlag().equalsIgnoreCase("HOLDER")) {
                    layout_name.setVisibility(View.VISIBLE);
                    layout_name_line.setVisibility(View.VISIBLE);
                    setHolder(certifiDetailItem.getName(), certifiDetailItem.getStatus(), certifiDetailItem.getOldValue(), certifiDetailItem.getNewValue());
                } else if (certifiDetailItem.getFlag().equalsIgnoreCase("DATE")) {
                    layout_youxiaoqi.setVisibility(View.VISIBLE);
                    setDate(certifiDetailItem.getName(), certifiDetailItem.getStatus(), certifiDetailItem.getOldValue(), certifiDetailItem.getNewValue());
                }
            }
        }
    }

    /**
     * Fills the picture row. Outside status 3 it seeds both image URLs with the old URL and
     * attaches the preview/chooser and delete handlers. The status-specific block then adjusts the
     * status label and delete icon, and for status 3 shows the new image instead.
     */
    private void setImage(String name, final int status, String oldImgUrl, final String newImgUrl) {
        cet_license_name.setText(name);
        // Status 3 is the under-review state. In that state no click handlers are attached, so the
        // image cannot be changed here.
        if (status != 3) {
            // Both copies get the old URL, so an untouched image compares equal in checkPicFirst
            // and no upload is requested.
            newAgentImgUrl = oldImgUrl;
            oldAgentImgUrl = oldImgUrl;

            if (TextUtils.isEmpty(oldImgUrl)) {
                ivDeleteImg.setVisibility(View.GONE);
            } else {
                ivDeleteImg.setVisibility(View.VISIBLE);
            }

            ImageLoader.getInstance().displayImage(oldImgUrl, imageView, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5), SketchImageView.ImageShape.ROUNDED_RECT);

            // The tap reads newAgentImgUrl at click time, so after delete (empty) the same tap
            // opens the chooser instead of the preview.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(newAgentImgUrl)) {
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add(newAgentImgUrl);
                        new PhotoPreview(getActivity(), imgs, 0).show();
                    } else {
                        // 检测是否有网
                        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
                            ToastUtil.toast(getActivity(), R.string.network_error);

                        } else {
                            // Chooser sheet with a camera row and a gallery row. Each row
                            // dismisses the dialog before starting its activity.
                            View container = LayoutInflater.from(getActivity()).inflate(R.layout.fg_myagent_picchoose, null);
                            picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, container);
                            picCreateDialog.show();

                            TextView tv_takephoto = (TextView) container.findViewById(R.id.tv_takephoto);
                            tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
                            TextView tv_pickPhoto = (TextView) container.findViewById(R.id.tv_pickphoto);
                            tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));

                            View cameraLl = container.findViewById(R.id.cameraLl);
                            View photosLl = container.findViewById(R.id.photosLl);
                            cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
                            photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);

                            cameraLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    picCreateDialog.dismiss();
                                    // The FaRen type uses FG_CameraCustomerize with request code
                                    // 1, whose result extra is "picturePath". Other types use
                                    // FG_TakePhoto with cropping and request code 2, whose result
                                    // extra is "cropperPath"; onActivityResult relies on this
                                    // mapping.
                                    if (type.equals(Cerifi_Type.FaRen.getValue())) {
                                        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                                FG_CameraCustomerize.class.getName(), "", null);
                                        startActivityForResult(it, 1);
                                    } else {
                                        Bundle b = new Bundle();
                                        b.putBoolean("cropper", true);
                                        Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), "拍照", b);
                                        startActivityForResult(it, 2);
                                    }

                                }
                            });

                            // The gallery always uses cropping and request code 2, so its result
                            // is read from "cropperPath".
                            photosLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    picCreateDialog.dismiss();
                                    Bundle b = new Bundle();
                                    b.putBoolean("cropper", true);
                                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), "选照片", b);
                                    startActivityForResult(it, 2);
                                }
                            });
                        }

                    }
                }
            });

            // Delete asks for confirmation first. It only acts when an image is currently set.
            ivDeleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(newAgentImgUrl)) {
                        delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.fg_agent_delete_title),
                                Utils_CustomDialog.Dialog_Level.ALERT,
                                getString(R.string.fg_agent_delete_content),
                                getString(R.string.fg_agent_delete_cancel),
                                getString(R.string.fg_agent_delete_submit),
                                null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        delDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cleared so that a picture chosen after delete is
                                        // uploaded again rather than treated as already uploaded.
                                        uploadFileSuccessful = false;
                                        // Setting the URL to empty makes checkPicFirst demand a
                                        // picture before saving, and makes the image tap open the
                                        // chooser.
                                        newAgentImgUrl = "";    //把它删掉
                                        ivDeleteImg.setVisibility(View.GONE);
                                        ImageLoader.getInstance().displayImage(ImageLoader.Scheme.DRAWABLE.wrap("2130838569"), imageView,
                                                ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5),
                                                SketchImageView.ImageShape.ROUNDED_RECT);
                                        delDialog.dismiss();
                                    }
                                });
                        delDialog.show();
                    }
                }
            });
        } else {
            // Under review the delete icon starts hidden; the status 3 branch below may show it
            // again.
            ivDeleteImg.setVisibility(View.GONE);
        }

        // Status 0 (not submitted) leaves the row as set above. The other branches only change
        // labels and the delete icon.
        if (status == 0) {
            // 未提交
        } else if (status == 1) {
            //未完善
            ivDeleteImg.setVisibility(View.GONE);
            // Status 1 also hides the delete icon, even when an old image exists.
            agentUncompleted(tv_status, iv_status_icon);
        } else if (status == 2) {
            //过期
            if (TextUtils.isEmpty(oldImgUrl)) {
                // Status 2 (expired) shows the delete icon only when an old image exists, matching
                // the default above.
                ivDeleteImg.setVisibility(View.GONE);
            } else {
                ivDeleteImg.setVisibility(View.VISIBLE);
            }

        } else if (status == 3) {
            //审核中
            agentChecking(tv_status, iv_status_icon);
            // Under review, the delete icon follows the pending new image rather than the old one.
            if (TextUtils.isEmpty(newImgUrl)) {
                ivDeleteImg.setVisibility(View.GONE);
            } else {
                ivDeleteImg.setVisibility(View.VISIBLE);
            }

            // Displays the image awaiting review. The click fields were not seeded in this case,
            // so newAgentImgUrl keeps its initial null.
            ImageLoader.getInstance().displayImage(newImgUrl, imageView, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5), SketchImageView.ImageShape.ROUNDED_RECT);
        }
    }

    /**
     * Fills the number row. The field shows the old value for statuses 0 and 2 and the new value
     * for status 3. Status 1 leaves the field empty and shows the incomplete label.
     */
    void setNum(String name, int status, String oldValues, String newValues) {
        tvBianHaoTitle.setText(name);
        // Only outside review are oldNo and newNo seeded; under review both stay null.
        if (status != 3) {
            oldNo = oldValues;
            newNo = oldValues;
        }

        if (status == 0) {
            editYYZZ.setText(oldValues);
        } else if (status == 1) {
            //未完善
            agentUncompleted(tvYYZZStatus, ivYYZZStatus);
        } else if (status == 2) {
            //过期
            editYYZZ.setText(oldValues);
        } else if (status == 3) {
            //审核中
            agentChecking(tvYYZZStatus, ivYYZZStatus);
            editYYZZ.setText(newValues);
        }
    }

    /**
     * Fills the holder row with the same status rules as setNum: old value for 0 and 2, new value
     * for 3, and no text for 1.
     */
    void setHolder(String name, int status, String oldValues, String newValues) {
        tv_holder.setText(name);
        if (status != 3) {
            oldHolder = oldValues;
            newHolder = oldValues;
        }

        if (status == 0) {
            editName.setText(oldValues);
        } else if (status == 1) {
            agentUncompleted(tvNameStatus, ivNameStatus);
        } else if (status == 2) {
            editName.setText(oldValues);
        } else if (status == 3) {
            agentChecking(tvNameStatus, ivNameStatus);
            editName.setText(newValues);
        }
    }

    /**
     * Fills the date row. Unlike the number and holder rows it does not set its title from name,
     * and expired status gets its own label and icon.
     */
    void setDate(String name, int status, String oldValues, String newValues) {
        if (status != 3) {
            oldDate = oldValues;
            newDate = oldValues;
            //非审核中状态下才能修改时间
            layout_youxiaoqi.setOnClickListener(new View.OnClickListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onClick(View v) {
                    chooseDate(editValidateDate);
                }
            });
        }


        if (status == 0) {
            editValidateDate.setText(oldValues);
        } else if (status == 1) {
            agentUncompleted(tvDateStatus, ivDateStatus);
        } else if (status == 2) {
            editValidateDate.setText(oldValues);
            // Expired status shows the invalid-date label with the expired icon next to it.
            tvDateStatus.setText(getString(R.string.fg_myagent_datainvalidate));
            tvDateStatus.setTextColor(getResources().getColor(R.color.color_02));
            ivDateStatus.setVisibility(View.VISIBLE);
            tvDateStatus.setVisibility(View.VISIBLE);
            ivDateStatus.setImageResource(R.drawable.icon_guoqi);
        } else if (status == 3) {
            agentChecking(tvDateStatus, ivDateStatus);
            editValidateDate.setText(newValues);
        }
    }

    /**
     * Opens a picker limited to today or later. The callback builds a Calendar from the chosen
     * parts and writes the formatted date into the given view.
     */
    private void chooseDate(final TextView dateTv) {
        CustomDatePickerDialog dateDialog = new CustomDatePickerDialog(getActivity());
        dateDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                // The month goes to Calendar.MONTH unchanged, and Calendar months are zero-based,
                // so 0 means January.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The time of day is still the current time; only year, month and day are replaced
                // before formatting.
                String date = Utils_DateFormat.dateFormat(calendar.getTime());
                dateTv.setText(date);
            }
        });

        // 起始日期为今天
        Calendar calendar = Calendar.getInstance();
        // The minimum is the current moment, so past dates cannot be picked.
        dateDialog.setMinDate(calendar.getTimeInMillis());
        dateDialog.show();
    }

    /**
     * Incomplete state: shows a text label and hides the icon.
     */
    private void agentUncompleted(TextView tv, ImageView iv) {
        tv.setText(getString(R.string.fg_myagent_uncompleted));
        tv.setTextColor(getResources().getColor(R.color.color_03));
        tv.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
    }

    /**
     * Under-review state: shows both the label and the review icon.
     */
    private void agentChecking(TextView tv, ImageView iv) {
        tv.setText(getString(R.string.fg_myagent_checking));
        tv.setTextColor(getResources().getColor(R.color.color_02));
        iv.setImageResource(R.drawable.icon_shenhe);
        tv.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 0 is the save action handled in onOptionsItemSelected.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.shop_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), getResources().getString(R.string.network_error));
        } else {
            switch (item.getItemId()) {
                case 0:
                    // A save in flight or a certificate whose overall status is 3 blocks
                    // submitting; anything else starts validation with checkPicFirst.
                    if (isSubmitting) {
                        ToastUtil.toast(getActivity(), R.string.submitting);
                    } else if (certifis.getStatus() == 3) {
                        ToastUtil.toast(getActivity(), R.string.submitting_no_change);
                    } else {
                        checkPicFirst();
                    }
                    break;
            }

            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Dispatches validation by certificate type; a type matching none of these does nothing. GSP
     * and YiLiao share checkGSP.
     */
    private void check(boolean isNeedUpload) {
        if (type.equals(Cerifi_Type.FaRen.getValue())) {
            checkFR(isNeedUpload);
        } else if (type.equals(Cerifi_Type.YingYe.getValue())) {
            checkYYZZ(isNeedUpload);
        } else if (type.equals(Cerifi_Type.YaoPingJingYing.getValue())) {
            checkYPJY(isNeedUpload);
        } else if (type.equals(Cerifi_Type.GSP.getValue()) || type.equals(Cerifi_Type.YiLiao.getValue())) {
            checkGSP(isNeedUpload);
        } else if (type.equals(Cerifi_Type.YiLiaoQiXie.getValue())) {
            checkYljxxkz(isNeedUpload);
        } else if (type.equals(Cerifi_Type.DiErLeiYiLiaoQiXie.getValue())) {
            checkDelYljxpz(isNeedUpload);
        }
    }

    /**
     * A picture is required for every type. An empty or null URL shows the prompt with the
     * certificate's name; otherwise isNeedUpload is true only when the picture differs from the
     * original.
     */
    private void checkPicFirst() {
        if (TextUtils.isEmpty(newAgentImgUrl)) {
            ToastUtil.toast(getActivity(), getString(R.string.please_upload) + certifis.getName());
        } else {
            // Example: the old URL from the server and a local path from the camera differ, so
            // check(true) runs. An untouched image gives check(false).
            isChangeInfo = !(newAgentImgUrl.equals(oldAgentImgUrl));
            if (!isChangeInfo) {
                check(false);
            } else {
                check(true);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void checkFR(boolean isNeedUpload) {
        newHolder = editName.getText().toString().trim();
        isChangeInfo = !newHolder.equals(oldHolder);
        if (!isChangeInfo) {
            newNo = editYYZZ.getText().toString().trim();
            isChangeInfo = !newNo.equals(oldNo) ? true : false;
            if (!isChangeInfo && !isNeedUpload) {
                ToastUtil.toast(getActivity(), R.string.shop_info_no_change);
                return;
            }
        }

        if (TextUtils.isEmpty(editYYZZ.getText().toString())) {
            ToastUtil.toast(getActivity(), R.string.my_info_person_no_empty);
            return;
        } else {
            // Lower-cased before validation; Utils_IDCard returns an empty string when the number
            // is accepted.
            String id = editYYZZ.getText().toString().trim().toLowerCase();
            String errorInfo = Utils_IDCard.IDCardValidate(id);

            if (!TextUtils.isEmpty(errorInfo)) {
                ToastUtil.toast(getActivity(), R.string.my_info_person_ok);
                return;
            } else {
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    ToastUtil.toast(getActivity(), R.string.please_input_name);
                    return;
                }
            }
        }

        checkDone(isNeedUpload);
    }

    /**
     * Compares only the number. It rejects an unchanged number when no upload is needed, and
     * rejects an empty number.
     */
    private void checkYYZZ(boolean isNeedUpload) {
        newNo = editYYZZ.getText().toString().trim();
        isChangeInfo = !newNo.equals(oldNo);
        if (!isChangeInfo && !isNeedUpload) {
            ToastUtil.toast(getActivity(), R.string.shop_info_no_change);
            return;
        }

        if (TextUtils.isEmpty(editYYZZ.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), R.string.please_input_num);
            return;
        }

        checkDone(isNeedUpload);
    }

    /**
     * The number is compared first and the date only when the number is unchanged. It then
     * requires the number, and the date too when the date view is visible.
     */
    private void checkYPJY(boolean isNeedUpload) {
        newNo = editYYZZ.getText().toString().trim();
        isChangeInfo = !newNo.equals(oldNo);
        if (!isChangeInfo) {
            newDate = editValidateDate.getText().toString().trim();
            isChangeInfo = !newDate.equals(oldDate) ? true : false;
            if (!isChangeInfo && !isNeedUpload) {
                ToastUtil.toast(getActivity(), R.string.shop_info_no_change);
                return;
            }
        }

        if (TextUtils.isEmpty(editYYZZ.getText().toString().trim())) {
            ToastUtil.toast(getActivity(), R.string.please_input_allow_num);
            return;
        } else if (editValidateDate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editValidateDate.getText().toString())) {
            ToastUtil.toast(getActivity(), R.string.please_input_date);
            return;
        }

        checkDone(isNeedUpload);
    }

    /**
     * Compares only the date. A visible but empty date is rejected before comparison.
     */
    private void checkGSP(boolean isNeedUpload) {
        if (editValidateDate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editValidateDate.getText().toString())) {
            ToastUtil.toast(getActivity(), R.string.please_input_date);
        } else {
            newDate = editValidateDate.getText().toString().trim();

            isChangeInfo = !newDate.equals(oldDate);
            if (!isChangeInfo && !isNeedUpload) {
                ToastUtil.toast(getActivity(), R.string.shop_info_no_change);
            } else {
                checkDone(isNeedUpload);
            }
        }
    }

    /**
     * Same date-only rule as checkGSP for the medical device licence type.
     */
    private void checkYljxxkz(boolean isNeedUpload) {
        if (editValidateDate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editValidateDate.getText().toString())) {
            ToastUtil.toast(getActivity(), R.string.please_input_date);
        } else {
            newDate = editValidateDate.getText().toString().trim();

            isChangeInfo = !newDate.equals(oldDate);
            if (!isChangeInfo && !isNeedUpload) {
                ToastUtil.toast(getActivity(), R.string.shop_info_no_change);
            } else {
                checkDone(isNeedUpload);
            }
        }
    }


    /**
     * Same date-only rule as checkGSP for the second-class medical device type.
     */
    private void checkDelYljxpz(boolean isNeedUpload) {
        if (editValidateDate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editValidateDate.getText().toString())) {
            ToastUtil.toast(getActivity(), R.string.please_input_date);
        } else {
            newDate = editValidateDate.getText().toString().trim();

            isChangeInfo = !newDate.equals(oldDate);
            if (!isChangeInfo && !isNeedUpload) {
                ToastUtil.toast(getActivity(), R.string.shop_info_no_change);
            } else {
                checkDone(isNeedUpload);
            }
        }
    }

    // 检测完成之后操作
    private void checkDone(boolean isNeedUpload) {
        // When the picture changed and no upload has succeeded yet, it uploads first, and the
        // upload callback then calls updateCertifiy. Otherwise it goes straight to the update.
        if (isNeedUpload) {
            if (uploadFileSuccessful) {
                updateCertifiy();
            } else {
                uploadPic();
            }
        } else {
            updateCertifiy();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic() {
        // Guarded by isSubmitting so repeated saves do not start parallel uploads.
        if (!isSubmitting) {
            Utils_Dialog.showProgressDialog(getActivity());
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("type", "4");
            params.put("version", Utils_App.getVersionName(getActivity()));
            params.put("token", getTOKEN());

            String newPicPath = newAgentImgUrl;
            // File name after the last '/': ".../IMG_1.jpg" gives "IMG_1.jpg". With no '/',
            // lastIndexOf gives -1, so the whole string is used.
            String imgName = newPicPath.substring(newPicPath.lastIndexOf("/") + 1);
            // Compresses the picture to the view's maximum width. The file actually sent is the
            // one at the path getPathCut derives from the name.
            Utils_Bitmap.compressImage(getActivity(), newPicPath, Utils_Bitmap.getViewMaxWidth(getActivity()));
            String pathCut = Utils_Bitmap.getPathCut(imgName);

            File file = new File(pathCut);
            params.put("file", file);

            HttpFactory.getInstance().getUploadFileInfc().uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {

                @Override
                public void onComplete(Exception resultcode, String strResponse) {
                    // The flag is cleared on every completion, but only a non-empty URL in a
                    // successful response moves on to the update; on failure the progress dialog
                    // is closed and a message is shown.
                    isSubmitting = false;
                    if (resultcode == null) {
                        DebugLog.v(strResponse);
                        Gson gson = new Gson();
                        BN_ImgUpload uploadBean = gson.fromJson(strResponse, BN_ImgUpload.class);
                        String url = uploadBean.getBody().getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            newAgentImgUrl = url;
                            uploadFileSuccessful = true;
                            updateCertifiy();
                            return;
                        }
                    }
                    // Reached on an exception or an empty URL. The dialog is closed here because
                    // updateCertifiy was not called.
                    Utils_Dialog.dismissProgressDialog();
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }

                @Override
                public void onLoading(int progress) {
                    DebugLog.v("progress = " + progress);
                }
            });

            // Set after the request is issued; the completion callback clears it.
            isSubmitting = true;
        }
    }

    // 提交资质修改
    private void updateCertifiy() {
        // Shows the progress dialog only if the upload step has not already shown it.
        if (!Utils_Dialog.isProgressDialogShowing()) {
            Utils_Dialog.showProgressDialog(getActivity());
        }
        if (newAgentImgUrl.contains("file://")) {// 本地图片需先上传
            uploadPic();
        } else {
            // An empty date view falls back to the stored old date, so types without a date row
            // still send their original value.
            String s = TextUtils.isEmpty(editValidateDate.getText().toString()) ? oldDate : editValidateDate.getText().toString();
            HM_CertifiUpdate params = new HM_CertifiUpdate(id, getGroupId(), type,
                    newAgentImgUrl, editName.getText().toString(),
                    editYYZZ.getText().toString(), s);

            // Sends id, group id, type, picture URL, name, number and date. The reply arrives as a
            // BN_CertifiUpdate event, not as a return value.
            API_AgentInfo.certifiUpdate(params, getActivity());
            isSubmitting = true;
        }
    }

    /**
     * Event-bus handler for the update reply. It clears the in-flight flag and the dialog before
     * checking the outcome.
     */
    public void onEventMainThread(BN_CertifiUpdate certifiUpdate) {
        isSubmitting = false;
        Utils_Dialog.dismissProgressDialog();
        if (certifiUpdate.getResultCode() == MedicineBaseModel.RESULT_OK) {
            BN_CertifiUpdateBody certifiUpdateBody = certifiUpdate.getBody();
            // An API status of 0 means success: the host activity gets RESULT_OK and closes. Any
            // other status shows the server's message.
            if (certifiUpdateBody.getApiStatus() == 0) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), certifiUpdateBody.getApiMessage());
            }
        } else {
            // A transport-level failure shows the model's own message.
            ToastUtil.toast(getActivity(), certifiUpdate.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                newAgentImgUrl = data.getStringExtra("picturePath");
            } else {
                newAgentImgUrl = data.getStringExtra("cropperPath");
            }
            // The new local picture is shown at once and the delete icon enabled. The path stays
            // local until checkDone uploads it.
            ImageLoader.getInstance().displayImage(newAgentImgUrl, imageView, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.insert_picture, 5), SketchImageView.ImageShape.ROUNDED_RECT);
            ivDeleteImg.setVisibility(View.VISIBLE);
        }
    }
}
