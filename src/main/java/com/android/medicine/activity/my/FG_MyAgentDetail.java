/*
 * Shows one qualification certificate record, received as JSON in the "modelJson" argument, and
 * lets the user change its image, number, holder name or expiry date and resubmit it. afterViews
 * decodes the record into itemBean and chooses between two modes: when the attached certificate
 * has approve status "0" every field is read-only and differing submitted values get a pending
 * marker, otherwise the image, delete and date handlers are wired up. A picked photo comes back
 * through onActivityResult as a file URI in newAgentImgUrl. The save menu item checks the fields
 * for each certificate type, uploads a changed image first, and then calls updateCertifiy. The
 * reply reaches onEventMainThread through the event bus, which clears isSubmitting and closes the
 * screen when the update succeeds.
 */
package com.android.medicine.activity.my;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.my.agentInfo.BN_CertifiUpdate;
import com.android.medicine.bean.my.agentInfo.BN_CertifiUpdateBody;
import com.android.medicine.bean.my.agentInfo.BN_StoreQueryCertifiBodyList;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_CertifiUpdate;
import com.android.medicine.bean.my.certifiinfo.BN_StoreQueryCertifiApproveBodyCertificates;
import com.android.medicine.bean.my.certifiinfo.Cerifi_Type;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_IDCard;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.medicineCommon.widgetview.ImageShowWithLoadingStatus;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qw.qzforsaler.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 医药机构信息
 *
 */
@EFragment(R.layout.fg_jigou_info_detail)
public class FG_MyAgentDetail extends FG_MedicineBase {
    @ViewById(R.id.cet_license_name)
    TextView cet_license_name;// 资质名称
    @ViewById(R.id.includeView)
    View imageView;
    @ViewById(R.id.logo_btn_del)
    ImageView ivDeleteImg;
    @ViewById(R.id.sfzNameStatusIv)
    ImageView ivNameStatus; // 姓名状态图标
    @ViewById(R.id.sfzNameStatusTv)
    TextView tvNameStatus; // 状态说明
    @ViewById(R.id.agencyIdStatusIv)
    ImageView ivYYZZStatus; // 营业注册编号、身份证号状态
    @ViewById(R.id.agencyIdStatusTv)
    TextView tvYYZZStatus; // 状态说明
    @ViewById(R.id.dateStatusIv)
    ImageView ivDateStatus; // 有效期状态图标
    @ViewById(R.id.dateStatusTv)
    TextView tvDateStatus; // 状态说明

    @ViewById(R.id.layout_name)
    LinearLayout llAgentName; // 姓名外层
    @ViewById(R.id.et_name)
    ClearEditText editName; // 姓名
    @ViewById(R.id.layout_name_line)
    View llAgentNameLine; // 姓名外层分割线

    @ViewById(R.id.tv_status)
    TextView tv_status;
    @ViewById(R.id.iv_status_icon)
    ImageView iv_status_icon;

    @ViewById(R.id.layout_bianhao)
    LinearLayout llYingyeBianHao;//营业执照外层
    @ViewById(R.id.owner_textview)
    TextView tvBianHaoTitle;
    @ViewById(R.id.agency_id)
    ClearEditText editYYZZ; // 营业注册编号/身份证号
    @ViewById(R.id.layout_bianhao_line)
    View llYingyeBianHaoLine;//营业执照外层下的分割线

    @ViewById(R.id.layout_youxiaoqi)
    LinearLayout llValidateDate;//营业执照有效期外层
    @ViewById(R.id.tv_validity_date)
    TextView editValidateDate; // 营业执照有效期/药品经营证有效期
    @ViewById(R.id.rl_agent_img)
    RelativeLayout rl_agent_img;


    /**
     * Decoded from the "modelJson" argument in afterViews. It holds the last saved values, which
     * the save handler compares against the views to detect "no change", and its id and type are
     * sent in the update.
     */
    private BN_StoreQueryCertifiBodyList itemBean;

    private String newAgentImgUrl = null;// 新选的图片
    /**
     * Set only by a successful upload and reset by every new pick. A second save of the same
     * picked image therefore skips the upload and goes straight to updateCertifiy.
     */
    private boolean uploadFileSuccessful = false; // 图片是否上传成功
    /**
     * Set once the upload request is sent and again in updateCertifiy; cleared in the upload
     * callback and in onEventMainThread. While it is true, the save item only shows a "please
     * wait" toast.
     */
    private boolean isSubmitting = false;// 是否正在提交

    /**
     * Kept in a field so the camera and gallery listeners created inside the image click handler
     * can dismiss it.
     */
    private NiftyDialogBuilder picCreateDialog;
    private NiftyDialogBuilder delDialog; // 删除图片的dialog

    /**
     * Turns epoch-millisecond strings from the server into yyyy-MM-dd text for display and for the
     * save-time comparison. It is created in onCreate, so it already exists when afterViews runs.
     */
    private SimpleDateFormat dateFormat; // 时间格式化

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, and that method is the only place the
        // save item is added.
        setHasOptionsMenu(true);
        // Asks the base class for event-bus delivery; onEventMainThread depends on it to receive
        // the update reply.
        setNeedEventBus(true);
        // Uses the default locale, so the digits follow the device settings while the pattern
        // stays fixed.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @AfterViews
    public void afterViews() {
        // 设置输入框的光标可见
        editYYZZ.setCursorVisible(true);
        editName.setCursorVisible(true);
        Bundle b = getArguments();
        if (b != null) {
            Gson gson = new Gson();
            DebugLog.d("======== modelJson --> " + b.getString("modelJson"));
            // The JSON is expected to be a BN_StoreQueryCertifiBodyList; every later step reads
            // from the resulting itemBean.
            itemBean = gson.fromJson(b.getString("modelJson"), BN_StoreQueryCertifiBodyList.class);
            // 设置资质名称
            cet_license_name.setText(itemBean.getValueName());
            // Pending mode. This branch attaches no click listeners and makes both text fields
            // non-focusable, so the user cannot change anything and the delete icon is never
            // shown.
            if (itemBean.getCertificates() != null
                    && "0".equals(itemBean.getCertificates().getApproveStatus())) {
                // 审核中

                BN_StoreQueryCertifiApproveBodyCertificates certificates = itemBean
                        .getCertificates();

                // 设置图片
                newAgentImgUrl = certificates.getCertificateUrl();
                // Shows the submitted image (certificateUrl) rather than the saved imgName, so the
                // user sees what is waiting for approval.
                ImageShowWithLoadingStatus.getInstance(getActivity()).showInView(imageView,
                        newAgentImgUrl,
                        roundedOptions(
                                R.drawable.insert_picture, 5));

                // 当提交的图片地址和服务器返回的不一致时才显示审核中的状态
                if (!TextUtils.isEmpty(certificates.getCertificateUrl())
                        && !certificates.getCertificateUrl().equals(itemBean.getImgName())) {
                    // Each pending marker appears only where the submitted value differs from the
                    // saved one. If only the number changed, for example, only the number row
                    // shows the marker.
                    agentChecking(tv_status, iv_status_icon);
                }

                // 设置有效期
                try {
                    // The end time is an epoch-millisecond string. A null or non-numeric value
                    // throws NumberFormatException, which is caught, and the date field stays
                    // empty.
                    long endTime1 = Long.parseLong(certificates.getCertificateEndTime());
                    editValidateDate.setText(dateFormat.format(new Date(endTime1)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Compares the raw millisecond strings, not formatted dates.
                if (!TextUtils.isEmpty(certificates.getCertificateEndTime())
                        && !certificates.getCertificateEndTime().equals(
                                itemBean.getValidEndDate())) {
                    agentChecking(tvDateStatus, ivDateStatus);
                }

                // 设置营业注册编号/身份证号码
                editYYZZ.setText(certificates.getCertificateNo());
                // Clearing both focus flags keeps the field from taking focus or showing the
                // keyboard, so the number cannot be edited while it is pending.
                editYYZZ.setFocusable(false);
                editYYZZ.setFocusableInTouchMode(false);
                // Unlike the other checks, this one tests the saved number for emptiness, not the
                // submitted one. A record with no saved number therefore never shows the number
                // marker.
                if (!TextUtils.isEmpty(itemBean.getCertifno())
                        && !certificates.getCertificateNo().equals(itemBean.getCertifno())) {
                    agentChecking(tvYYZZStatus, ivYYZZStatus);
                }

                // 设置名字
                editName.setText(certificates.getCertificateHolder());
                // The holder name gets the same read-only treatment as the number above.
                editName.setFocusable(false);
                editName.setFocusableInTouchMode(false);
                if (!TextUtils.isEmpty(certificates.getCertificateHolder())
                        && !certificates.getCertificateHolder().equals(itemBean.getLawPerson())) {
                    agentChecking(tvNameStatus, ivNameStatus);
                }

                // In pending mode this switch only sets row visibility and titles. YaoPingJingYing
                // does not set tvBianHaoTitle here, and GSP and the other types keep the layout's
                // default visibility.
                switch (itemBean.getTypeId()) {
                    case YingYe: // 营业执照
                        llValidateDate.setVisibility(View.GONE);
                        llYingyeBianHao.setVisibility(View.VISIBLE);
                        llYingyeBianHaoLine.setVisibility(View.VISIBLE);

                        tvBianHaoTitle.setText(getResources().getString(
                                R.string.fg_myagent_yyzzbianhao));

                        break;
                    case FaRen: // 法人身份证
                        tvBianHaoTitle.setText(getResources().getString(
                                R.string.fg_myagent_shenfenzheng));

                        llAgentName.setVisibility(View.VISIBLE);
                        llAgentNameLine.setVisibility(View.VISIBLE);
                        llYingyeBianHao.setVisibility(View.VISIBLE);
                        llYingyeBianHaoLine.setVisibility(View.VISIBLE);
                        llValidateDate.setVisibility(View.GONE);

                        break;
                    case YaoPingJingYing: // 药品经营许可证

                        llYingyeBianHao.setVisibility(View.VISIBLE);
                        llYingyeBianHaoLine.setVisibility(View.VISIBLE);

                        break;
                    default:
                        break;
                }
            } else {
                // 非审核中

                if ("0".equals(itemBean.getValidResult())
                        && itemBean.getTypeId() != Cerifi_Type.FaRen) {
                    tvDateStatus.setText(getString(R.string.fg_myagent_datainvalidate));
                    tvDateStatus.setTextColor(getResources().getColor(R.color.yellow_fdab29));
                    ivDateStatus.setVisibility(View.VISIBLE);
                    tvDateStatus.setVisibility(View.VISIBLE);
                    ivDateStatus.setImageResource(R.drawable.icon_guoqi);
                }

                // 设置图片
                newAgentImgUrl = itemBean.getImgName();
                // Shows the saved image. The rounded options fall back to the insert_picture
                // drawable when the URL is empty or fails to load.
                ImageShowWithLoadingStatus.getInstance(getActivity()).showInView(imageView,
                        newAgentImgUrl,
                        roundedOptions(
                                R.drawable.insert_picture, 5));

                // The delete icon is offered only when an image exists and the device is online,
                // because removing it forces a new upload. With no image, the icon keeps its
                // layout visibility.
                if (!TextUtils.isEmpty(newAgentImgUrl)) {
                    if (NetworkUtils.isNetworkAvaiable(getActivity())) {
                        ivDeleteImg.setVisibility(View.VISIBLE);
                    } else {
                        ivDeleteImg.setVisibility(View.GONE);
                    }
                }

                // 设置有效期

                if (TextUtils.isEmpty(itemBean.getValidEndDate())) {
                    // An empty saved end date marks the row as incomplete. Otherwise the value is
                    // read as epoch milliseconds and formatted in the same way as in pending mode.
                    editValidateDate.setText("");
                    agentUncompleted(tvDateStatus, ivDateStatus);
                } else {
                    long endTime = Long.parseLong(itemBean.getValidEndDate());
                    editValidateDate.setText(dateFormat.format(new Date(endTime)));
                }

                // 有效期点击事件

                llValidateDate.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                    @Override
                    public void onClick(View v) {
                        // Only this branch lets the date be edited; the picked text is later
                        // compared with getFormatDate(itemBean.getValidEndDate()) to detect a
                        // change.
                        chooseDate(editValidateDate);
                    }
                });

                // 图片点击事件
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With an image present, a tap opens a full-screen preview. Without one,
                        // it opens a take/pick chooser, but only when online, since a new image
                        // must be uploaded on save.
                        if (!TextUtils.isEmpty(newAgentImgUrl)) {
                            // 打开大图
                            ArrayList<String> imgs = new ArrayList<String>();
                            imgs.add(newAgentImgUrl);
                            new PhotoPreview(getActivity(), imgs, 0).show();
                        } else {
                            if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
                                ToastUtil.toast(getActivity(), R.string.network_error);
                            } else {
                                View view = LayoutInflater.from(getActivity()).inflate(
                                        R.layout.fg_myagent_picchoose, null);

                                picCreateDialog = Utils_CustomDialog.getInstance(getActivity())
                                        .createDialogNoButton(null, null, view);

                                // The dialog is shown before the listeners are attached; the
                                // listeners look up views in the inflated layout, which exists
                                // already.
                                picCreateDialog.show();

                                TextView tv_takephoto = (TextView) view
                                        .findViewById(R.id.tv_takephoto);
                                tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
                                TextView tv_pickPhoto = (TextView) view
                                        .findViewById(R.id.tv_pickphoto);
                                tv_pickPhoto.setText(getString(R.string.fg_agent_pickphoto));
                                View cameraLl = view.findViewById(R.id.cameraLl);
                                View photosLl = view.findViewById(R.id.photosLl);

                                cameraLl.setBackgroundResource(R.drawable.bg_top_corner_selector);
                                photosLl.setBackgroundResource(R.drawable.bg_bottom_corner_selector);

                                cameraLl.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        picCreateDialog.dismiss();
                                        Bundle b = new Bundle();
                                        // "cropper" asks the photo screen to crop;
                                        // onActivityResult reads the result path from the
                                        // "cropperPath" extra.
                                        b.putBoolean("cropper", true);
                                        Intent it = AC_ContainFGBase.createIntent(getActivity(),
                                                FG_TakePhoto.class.getName(), "拍照", b);
                                        // Request codes 1 (camera) and 2 (gallery) are not told
                                        // apart in onActivityResult; both results are handled the
                                        // same way.
                                        startActivityForResult(it, 1);
                                    }
                                });
                                photosLl.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        picCreateDialog.dismiss();
                                        Bundle b = new Bundle();
                                        b.putBoolean("cropper", true);
                                        Intent it = AC_ContainFGBase.createIntent(getActivity(),
                                                FG_PickPhoto.class.getName(), "选照片", b);
                                        startActivityForResult(it, 2);
                                    }
                                });
                            }
                        }
                    }
                });

                // 删除图片点击事件
                ivDeleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting needs a confirmation. Cancel only dismisses the dialog, while
                        // confirm clears the image so that save will reject the form until a new
                        // one is chosen.
                        if (!TextUtils.isEmpty(newAgentImgUrl)) {
                            delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(
                                    getString(R.string.fg_agent_delete_title),
                                    Utils_CustomDialog.Dialog_Level.ALERT,
                                    getString(R.string.fg_agent_delete_content),
                                    getString(R.string.fg_agent_delete_cancel),
                                    getString(R.string.fg_agent_delete_submit), null,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            delDialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Clearing the URL makes the tap handler offer
                                            // take/pick again, and the save check "请上传…" fails
                                            // until a new image is set.
                                            newAgentImgUrl = null;
                                            // 删除图片
                                            ivDeleteImg.setVisibility(View.GONE);
                                            ImageShowWithLoadingStatus.getInstance(getActivity())
                                                    .showInView(
                                                            imageView,
                                                            ImageDownloader.Scheme.DRAWABLE
                                                                    .wrap("2130837933"),
                                                            roundedOptions(
                                                                            R.drawable.insert_picture,
                                                                            5));
                                            delDialog.dismiss();
                                        }
                                    });
                            delDialog.show();
                        }
                    }
                });

                // Editable mode, per certificate type. YingYe shows the number but hides the date;
                // FaRen shows the ID number and name and hides the date; YaoPingJingYing shows the
                // number and keeps the date row; GSP and other types show only the image and date.
                // Each empty required value is marked as incomplete.
                switch (itemBean.getTypeId()) {
                    case YingYe: // 营业执照
                        llValidateDate.setVisibility(View.GONE);
                        llYingyeBianHao.setVisibility(View.VISIBLE);
                        llYingyeBianHaoLine.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(itemBean.getCertifno())) {
                            agentUncompleted(tvYYZZStatus, ivYYZZStatus);
                            editYYZZ.setText("");
                        } else {
                            editYYZZ.setText(itemBean.getCertifno());
                        }
                        tvBianHaoTitle.setText(getResources().getString(
                                R.string.fg_myagent_yyzzbianhao));

                        break;
                    case FaRen: // 法人身份证
                        if (TextUtils.isEmpty(itemBean.getCertifno())) {
                            agentUncompleted(tvYYZZStatus, ivYYZZStatus);
                            editYYZZ.setText("");
                        } else {
                            editYYZZ.setText(itemBean.getCertifno());
                        }

                        if (TextUtils.isEmpty(itemBean.getLawPerson())) {
                            agentUncompleted(tvNameStatus, ivNameStatus);
                            editName.setText("");
                        } else {
                            editName.setText(itemBean.getLawPerson());
                        }

                        tvBianHaoTitle.setText(getResources().getString(
                                R.string.fg_myagent_shenfenzheng));

                        llAgentName.setVisibility(View.VISIBLE);
                        llAgentNameLine.setVisibility(View.VISIBLE);
                        llYingyeBianHao.setVisibility(View.VISIBLE);
                        llYingyeBianHaoLine.setVisibility(View.VISIBLE);
                        llValidateDate.setVisibility(View.GONE);

                        break;
                    case YaoPingJingYing: // 药品经营许可证

                        llYingyeBianHao.setVisibility(View.VISIBLE);
                        llYingyeBianHaoLine.setVisibility(View.VISIBLE);
                        tvBianHaoTitle
                                .setText(getResources().getString(R.string.fg_myagent_ypjyhao));
                        if (TextUtils.isEmpty(itemBean.getCertifno())) {
                            agentUncompleted(tvYYZZStatus, ivYYZZStatus);
                            editYYZZ.setText("");
                        } else {
                            editYYZZ.setText(itemBean.getCertifno());
                        }

                        break;
                    case GSP:
                        // GSP is the only type whose missing image is marked on the main status
                        // line.
                        if (TextUtils.isEmpty(newAgentImgUrl)) {
                            agentUncompleted(tv_status, iv_status_icon);
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * 时间选择器
     *
     * @param dateTv
     */
    private void chooseDate(final TextView dateTv) {

        // Opens a date picker and writes the chosen date into dateTv. Nothing else changes until
        // the user saves.
        CustomDatePickerDialog dateDialog = new CustomDatePickerDialog(getActivity());
        dateDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                // The month is stored as given; Calendar.MONTH counts from 0, so January is 0.
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The text written here is what save compares with the yyyy-MM-dd form of the
                // saved date and what updateCertifiy sends.
                String date = Utils_DateFormat.dateFormat(calendar.getTime());
                dateTv.setText(date);
            }
        });

        // Sets the earliest date to the current time, so a past expiry date cannot be picked.
        dateDialog.setMinDate(Calendar.getInstance().getTimeInMillis());

        dateDialog.show();
    }

    /**
     * Shows a red "incomplete" text and hides the icon, the opposite icon handling from
     * agentChecking.
     */
    private void agentUncompleted(TextView tv, ImageView iv) {
        tv.setText(getString(R.string.fg_myagent_uncompleted));
        tv.setTextColor(getResources().getColor(R.color.red));
        tv.setVisibility(View.VISIBLE);
        iv.setVisibility(View.GONE);
    }

    /**
     * Shows a yellow "under review" text with the review icon. It is used only in pending mode,
     * where a submitted value differs from the saved one.
     */
    private void agentChecking(TextView tv, ImageView iv) {
        tv.setText(getString(R.string.fg_myagent_checking));
        tv.setTextColor(getResources().getColor(R.color.yellow_fdab29));
        iv.setImageResource(R.drawable.icon_shenhe);
        tv.setVisibility(View.VISIBLE);
        iv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 0 is the one the save case in onOptionsItemSelected handles.
        menu.add(0, 0, 0, R.string.shop_save).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When offline, nothing is checked or sent and the method returns false straight away.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(), getResources().getString(R.string.network_error));
            return false;
        }
        switch (item.getItemId()) {
            case 0:
                // Every rejection below shows a toast and returns early through super, so nothing
                // is uploaded or sent.
                if (isSubmitting) {
                    ToastUtil.toast(getActivity(), "正在提交，请稍候...");
                    return super.onOptionsItemSelected(item);
                }

                // Same pending test as in afterViews: a record under review cannot be saved again.
                if (itemBean.getCertificates() != null
                        && "0".equals(itemBean.getCertificates().getApproveStatus())) {
                    ToastUtil.toast(getActivity(), "审核中的不可以再次修改,点击返回按钮返回上一页");
                    return super.onOptionsItemSelected(item);
                }

                if (TextUtils.isEmpty(newAgentImgUrl)) {
                    ToastUtil.toast(getActivity(), "请上传" + itemBean.getValueName());
                    return super.onOptionsItemSelected(item);
                }

                // Each type first checks for "no change" against the saved values, then checks its
                // own required fields. FaRen needs the image, ID number and name.
                if (itemBean.getTypeId() == Cerifi_Type.FaRen) {
                    if (newAgentImgUrl.equals(itemBean.getImgName())
                            && itemBean.getCertifno().equals(editYYZZ.getText().toString())
                            && itemBean.getLawPerson().equals(editName.getText().toString())) {
                        ToastUtil.toast(getActivity(), "您未修改任何信息");
                        return super.onOptionsItemSelected(item);
                    }

                    if (TextUtils.isEmpty(editYYZZ.getText().toString())) {
                        ToastUtil.toast(getActivity(), "请输入身份证号");
                        return super.onOptionsItemSelected(item);
                    } else {
                        String icCard = editYYZZ.getText().toString().trim()
                                .toLowerCase();
                        // IDCardValidate returns an error message; an empty result means the
                        // number passed. The check runs on a trimmed, lowercased copy, while
                        // updateCertifiy sends the raw field text.
                        String checkMsg = Utils_IDCard.IDCardValidate(icCard);

                        if (!TextUtils.isEmpty(checkMsg)) {
                            ToastUtil.toast(getActivity(), "请输入正确的身份证号");
                            return super.onOptionsItemSelected(item);
                        }
                    }
                    if (TextUtils.isEmpty(editName.getText().toString())) {
                        ToastUtil.toast(getActivity(), "请输入姓名");
                        return super.onOptionsItemSelected(item);
                    }

                } else if (itemBean.getTypeId() == Cerifi_Type.YingYe) {
                    // YingYe compares only the image and the number; the date row is hidden for
                    // this type.
                    if (newAgentImgUrl.equals(itemBean.getImgName())
                            && itemBean.getCertifno().equals(editYYZZ.getText().toString())) {
                        ToastUtil.toast(getActivity(), "您未修改任何信息");
                        return super.onOptionsItemSelected(item);
                    }

                    if (TextUtils.isEmpty(editYYZZ.getText().toString())) {
                        ToastUtil.toast(getActivity(), "请输入执照编号");
                        return super.onOptionsItemSelected(item);
                    }
                } else if (itemBean.getTypeId() == Cerifi_Type.YaoPingJingYing) {
                    // Dates are compared as display text. getFormatDate turns the saved
                    // milliseconds into yyyy-MM-dd so they can match the field, and the result is
                    // a change only if the image, number or date differs.
                    if (newAgentImgUrl.equals(itemBean.getImgName())
                            && itemBean.getCertifno().equals(editYYZZ.getText().toString())
                            && getFormatDate(itemBean.getValidEndDate()).equals(
                                    editValidateDate.getText().toString())) {
                        ToastUtil.toast(getActivity(), "您未修改任何信息");
                        return super.onOptionsItemSelected(item);
                    }

                    if (TextUtils.isEmpty(editYYZZ.getText().toString())) {
                        ToastUtil.toast(getActivity(), "请输入药品经营许可证号");
                        return super.onOptionsItemSelected(item);
                    }

                    if (TextUtils.isEmpty(editValidateDate.getText().toString())) {
                        ToastUtil.toast(getActivity(), "请输入有效期");
                        return super.onOptionsItemSelected(item);
                    }
                } else { // 其他资质
                    // For types without a number, only the image and date decide whether anything
                    // changed, and the date is required.
                    if (newAgentImgUrl.equals(itemBean.getImgName())
                            && getFormatDate(itemBean.getValidEndDate()).equals(
                                    editValidateDate.getText().toString())) {
                        ToastUtil.toast(getActivity(), "您未修改任何信息");
                        return super.onOptionsItemSelected(item);
                    }

                    if (TextUtils.isEmpty(editValidateDate.getText().toString())) {
                        ToastUtil.toast(getActivity(), "请输入有效期");
                        return super.onOptionsItemSelected(item);
                    }
                }

                if (newAgentImgUrl.equals(itemBean.getImgName())) { // 图片未修改，直接提交
                    updateCertifiy();
                } else { // 图片已修改需要先上传再提交

                    if (uploadFileSuccessful) {
                        updateCertifiy();
                    } else {
                        // The progress dialog stays open through the upload and into
                        // updateCertifiy, which only shows a new one if none is showing.
                        Utils_Dialog.showProgressDialog(getActivity());

                        // 上传图片
                        HashMap<String, Object> params = new HashMap<String, Object>();
                        // Form fields sent along with the file to the upload endpoint.
                        params.put("type", "4");
                        params.put("version", "2.1.5");
                        params.put("token", getTOKEN());

                        params.put("file", new File(ImageDownloader.Scheme.FILE
                                .crop(newAgentImgUrl)));
                        HttpFactory
                                .getInstance()
                                .getUploadFileInfc()
                                .uploadFile(FinalData.baseUrl_new_upload_file, params,
                                        new HttpProgressCallBack() {
                                            @Override
                                            public void onComplete(Exception e, String strResponse) {
                                                // Cleared first so that a failed upload lets the
                                                // user retry. On success, updateCertifiy sets it to
                                                // true again.
                                                isSubmitting = false;

                                                if (e == null) {
                                                    DebugLog.v(strResponse);
                                                    Gson gson = new Gson();
                                                    BN_ImgUpload uploadBean = gson.fromJson(
                                                            strResponse, BN_ImgUpload.class);
                                                    // Only a non-empty URL in the reply counts as
                                                    // success. It replaces newAgentImgUrl, so the update
                                                    // sends the server URL rather than the local file.
                                                    String uploadedUrl = uploadBean.getBody().getUrl();
                                                    if (!TextUtils.isEmpty(uploadedUrl)) {
                                                        newAgentImgUrl = uploadedUrl;
                                                        uploadFileSuccessful = true;
                                                        updateCertifiy();
                                                        return;
                                                    }
                                                }
                                                // Reached when the request failed or the reply held
                                                // no URL. The picked file stays in newAgentImgUrl
                                                // and uploadFileSuccessful stays false, so the next
                                                // save uploads again.
                                                Utils_Dialog.dismissProgressDialog();
                                                ToastUtil.toast(getActivity(), "图片上传失败，请重试");
                                            }

                                            @Override
                                            public void onLoading(int progress) {
                                                DebugLog.v("progress = " + progress);

                                            }
                                        });

                        // Set after the upload request is handed over; until the callback clears
                        // it, further saves are refused.
                        isSubmitting = true;
                    }
                }

                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats an epoch-millisecond string as yyyy-MM-dd. If parsing fails, it returns the raw
     * saved end date; for example, a saved value of "abc" gives back "abc", which will not match a
     * picked date.
     */
    private String getFormatDate(String date) {
        String dateStr;
        try {
            dateStr = dateFormat.format(new Date(Long.parseLong(date)));
        } catch (Exception e) {
            e.printStackTrace();
            dateStr = itemBean.getValidEndDate();
        }

        return dateStr;
    }

    /**
     * 提交服务器
     */
    private void updateCertifiy() {

        // Skips a second dialog when the upload step has already shown one.
        if (!Utils_Dialog.isProgressDialogShowing()) {
            Utils_Dialog.showProgressDialog(getActivity());
        }

        // The date field is empty when no end date was saved and none was picked; the raw saved
        // value is then sent instead. Otherwise the displayed text is sent.
        String s = TextUtils.isEmpty(editValidateDate.getText().toString()) ? itemBean
                .getValidEndDate() : editValidateDate.getText().toString();

        // The name and number are sent for every type, even where their rows are hidden, together
        // with the record id, group id, numeric type value and current image URL.
        HM_CertifiUpdate params = new HM_CertifiUpdate(itemBean.getId(), getGroupId(), itemBean
                .getTypeId().getValue(), newAgentImgUrl, editName.getText().toString(), editYYZZ
                .getText().toString(), s);

        API_AgentInfo.certifiUpdate(params, getActivity());

        // Stays true until onEventMainThread receives the reply.
        isSubmitting = true;
    }

    /**
     * Receives the reply to certifiUpdate on the main thread; it clears the submit flag and the
     * progress dialog before checking the result.
     */
    public void onEventMainThread(BN_CertifiUpdate certifiUpdate) {
        isSubmitting = false;
        Utils_Dialog.dismissProgressDialog();

        // Only resultCode 0 with apiStatus 0 closes the screen with RESULT_OK. Other result
        // codes only dismiss the dialog and show nothing.
        if (certifiUpdate.getResultCode() == MedicineBaseModel.RESULT_OK) {
            BN_CertifiUpdateBody certifiUpdateBody = certifiUpdate.getBody();

            // A transport success can still be rejected by the API. A non-zero apiStatus shows the
            // server's message and leaves the form as it was, so the user can edit and resave.
            if (certifiUpdateBody.getApiStatus() == 0) {
                // RESULT_OK lets the calling screen know the record changed before this screen
                // closes.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), certifiUpdateBody.getApiMessage());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) { // 返回图片地址
            newAgentImgUrl = ImageDownloader.Scheme.FILE.wrap(data.getStringExtra("cropperPath"));
            // A new file has not been uploaded yet, so the next save must upload it even if an
            // earlier upload succeeded.
            uploadFileSuccessful = false;

            ImageShowWithLoadingStatus.getInstance(getActivity()).showInView(imageView,
                    newAgentImgUrl,
                    roundedOptions(
                            R.drawable.insert_picture, 5));

            // Shown regardless of network state, unlike the check in afterViews.
            ivDeleteImg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ImageShowWithLoadingStatus draws with universal-image-loader, so its rounded options are of
     * that library (ImageLoaderUtil's are Sketch's).
     */
    private DisplayImageOptions roundedOptions(int defaultImg, int radiusDp) {
        // Converts dp to pixels and truncates: 5 dp at density 2.0 gives 10 px, and at density 1.5
        // gives 7.5, stored as 7.
        int radiusPx = (int) (radiusDp * getResources().getDisplayMetrics().density);
        // The default image is used both for an empty URL and for a failed load; bitmaps are
        // cached in memory.
        return new DisplayImageOptions.Builder().showImageForEmptyUri(defaultImg).showImageOnFail(defaultImg)
                .cacheInMemory(true).displayer(new RoundedBitmapDisplayer(radiusPx)).build();
    }
}
