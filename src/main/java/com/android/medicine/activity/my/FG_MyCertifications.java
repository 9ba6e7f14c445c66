/*
 * Manages a grid of up to ten certificate images for the current group: fetching, previewing,
 * adding and deleting, with a reload after each change. The list reply rebuilds dataList and the
 * adapter, and adds a trailing add tile while there are fewer than ten images. Adding goes from a
 * camera or gallery chooser through onActivityResult to uploadPic, which uploads the file and
 * registers the returned URL with addCertifi. Deleting starts from a notify event and is confirmed
 * in a dialog. Its reply, like the add reply, calls loadData again.
 */
package com.android.medicine.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.certifications.BN_BranchCertificationsBody;
import com.android.medicine.bean.certifications.BN_BranchNewCertifiVO;
import com.android.medicine.bean.certifications.HM_AddBranchCertifications;
import com.android.medicine.bean.certifications.HM_BranchCertifications;
import com.android.medicine.bean.certifications.HM_DeleteBranchCertifications;
import com.android.medicine.bean.my.agentInfo.ET_AgentCert;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Bitmap;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_certifications)
public class FG_MyCertifications extends FG_MedicineBase {

    @ViewById(R.id.gv_certifications)
    GridView gv_certifications;

    private AD_MyCertifications ad_myCertifications;

    /**
     * Backs the grid. It is cleared and refilled on every list reply, so it mirrors the server
     * list plus the optional add tile.
     */
    private List<BN_BranchNewCertifiVO> dataList = new ArrayList<>();
    /**
     * Both dialogs are kept as fields so their own click listeners can dismiss them.
     */
    private NiftyDialogBuilder delDialog;
    private NiftyDialogBuilder picCreateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the onEventMainThread handlers that receive every reply below.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterView() {
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    /**
     * Only sends the request; the result is handled in onEventMainThread under
     * GET_BRANCHCERTIFICATIONS.
     */
    private void loadData() {
        HM_BranchCertifications hm_branchCertifications = new HM_BranchCertifications(
                getGroupId());
        API_AgentInfo.queryNewAllCertifi(getActivity(),
                hm_branchCertifications);
    }

    @ItemClick(R.id.gv_certifications)
    void itemClick(BN_BranchNewCertifiVO bn_branchNewCertifiVO) {
        // TextUtils.isEmpty is true for a null or empty id, so any item without an id is treated
        // as the add tile and opens the photo chooser.
        if (TextUtils.isEmpty(bn_branchNewCertifiVO.getId())) {// 点击了加号图标
            addCertification();
        } else {
            List<String> imgs = new ArrayList<>();
            imgs.add(bn_branchNewCertifiVO.getCertifiUrl());
            // Previews just the tapped image, as a one-item list starting at index 0.
            new PhotoPreview(getActivity(), imgs, 0).show();
        }
    }

    public void onEventMainThread(ET_AgentCert response) {
        // Only this branch replaces the grid data; the other task ids below trigger a confirmation
        // or a reload.
        if (response.taskId == ET_AgentCert.GET_BRANCHCERTIFICATIONS) {
            Utils_Dialog.dismissProgressDialog();
            BN_BranchCertificationsBody body = (BN_BranchCertificationsBody) response.httpResponse;
            dataList.clear();
            dataList.addAll(body.getList());
            // The add tile is appended only while fewer than ten real items exist. Nine
            // certificates give ten tiles, the last one for adding. Ten certificates give ten
            // tiles and no add tile.
            if (dataList.size() < 10) {
                BN_BranchNewCertifiVO bn = new BN_BranchNewCertifiVO();
                bn.setId(""); // empty字符代表加号图标
                dataList.add(bn);
            }
            // A new adapter is built for every reply instead of refreshing the old one.
            ad_myCertifications = new AD_MyCertifications(getActivity());
            ad_myCertifications.setDatas(dataList);
            gv_certifications.setAdapter(ad_myCertifications);

        }

        // Carries the item chosen for deletion; nothing is sent until the user confirms in
        // deleteImag.
        if (response.taskId == ET_AgentCert.DELETE_BRANCHCERTIFICATION_NOTIFY) {
            BN_BranchNewCertifiVO delete_bn = response.bn_branchNewCertifiVO;
            deleteImag(delete_bn);
        }

        // After a delete or an add succeeds, the list is fetched again so the grid and its add
        // tile match the server.
        if (response.taskId == ET_AgentCert.DELETE_BRANCHCERTIFICATION) {
            Utils_Dialog.dismissProgressDialog();
            loadData();

        }

        if (response.taskId == ET_AgentCert.ADD_BRANCHCERTIFICATION) {
            Utils_Dialog.dismissProgressDialog();
            loadData();
        }
    }


    public void onEventMainThread(ET_HttpError error) {

        // Closed for every error, whatever its task id; only the three task ids below also show
        // the error text.
        Utils_Dialog.dismissProgressDialog();
        if (error.taskId == ET_AgentCert.GET_BRANCHCERTIFICATIONS) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }

        if (error.taskId == ET_AgentCert.DELETE_BRANCHCERTIFICATION) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }

        if (error.taskId == ET_AgentCert.ADD_BRANCHCERTIFICATION) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }

    }

    private void addCertification() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fg_myagent_picchoose, null);
        // Stored in a field so both option listeners can close the chooser before leaving.
        picCreateDialog = Utils_CustomDialog.getInstance(getActivity())
                .createDialogNoButton(null, null, view);
        picCreateDialog.show();
        TextView tv_takephoto = (TextView) view.findViewById(R.id.tv_takephoto);
        tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
        TextView tv_pickPhoto = (TextView) view.findViewById(R.id.tv_pickphoto);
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
                // Both options ask for a cropped result and use request code 2, which
                // onActivityResult receives.
                b.putBoolean("cropper", true);
                Intent it = AC_ContainFGBase.createIntent(getActivity(),
                        FG_TakePhoto.class.getName(), "拍照", b);
                startActivityForResult(it, 2);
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

    /**
     * Cancel only closes the dialog. Confirm shows progress and sends the delete with the token,
     * id and image URL, and that reply reloads the grid.
     */
    private void deleteImag(final BN_BranchNewCertifiVO delete_bn) {
        delDialog = Utils_CustomDialog.getInstance(getActivity())
                .createDialog(
                        getString(R.string.fg_agent_delete_title),
                        Utils_CustomDialog.Dialog_Level.ALERT,
                        getString(R.string.fg_agent_delete_content),
                        getString(R.string.fg_agent_delete_cancel),
                        getString(R.string.fg_agent_delete_submit),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delDialog.dismiss();

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delDialog.dismiss();
                                Utils_Dialog.showProgressDialog(getActivity());
                                HM_DeleteBranchCertifications hm = new HM_DeleteBranchCertifications(
                                        getTOKEN(), delete_bn.getId(),
                                        delete_bn.getCertifiUrl());
                                API_AgentInfo.delCertifi(getActivity(), hm);
                            }
                        });

        delDialog.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so no upload or progress dialog starts.
        if (resultCode == Activity.RESULT_OK) {
            String newAgentImgUrl;
            // Request code 1 reads "picturePath". Any other code, including the 2 used by both
            // launches in addCertification, reads "cropperPath".
            if (requestCode == 1) {// 相册选照片回来
                newAgentImgUrl = data.getStringExtra("picturePath");
            } else {// 拍照回来的
                newAgentImgUrl = data.getStringExtra("cropperPath");
            }
            uploadPic(newAgentImgUrl);// 刚选完的图片
        }
    }

    /***
     * 图片上传
     */
    private void uploadPic(String newAgentImgUrl) {

        Utils_Dialog.showProgressDialog(getActivity());

        // Form fields sent with the upload: "type" is fixed at "4", along with the app version and
        // the session token.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "4");
        params.put("version", Utils_App.getVersionName(getActivity()));
        params.put("token", getTOKEN());

        String newPicPath = newAgentImgUrl;
        // Takes the file name after the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". A path
        // without a slash gives -1 here, and the whole string is kept.
        int i = newPicPath.lastIndexOf("/");
        String imgName = newPicPath.substring(i + 1);

        // The picture is compressed to the view's maximum width. The file uploaded is the one at
        // the path getPathCut returns for that name, not the original path.
        Utils_Bitmap.compressImage(getActivity(), newPicPath,
                Utils_Bitmap.getViewMaxWidth(getActivity()));
        String pathCut = Utils_Bitmap.getPathCut(imgName);

        params.put("file", new File(pathCut));

        HttpFactory
                .getInstance()
                .getUploadFileInfc()
                .uploadFile(FinalData.baseUrl_new_upload_file, params,
                        new HttpProgressCallBack() {

                            @Override
                            public void onComplete(Exception e, String strResponse) {

                                // On success the JSON reply is parsed and its body URL is
                                // registered with addCertifi. The ADD_BRANCHCERTIFICATION reply
                                // then closes the dialog and reloads the grid.
                                if (e == null) {
                                    DebugLog.v(strResponse);
                                    Gson gson = new Gson();
                                    BN_ImgUpload uploadBean = gson
                                            .fromJson(strResponse,
                                                    BN_ImgUpload.class);
                                    String imgUrl = uploadBean.getBody().getUrl();
                                    if (!TextUtils.isEmpty(imgUrl)) {
                                        HM_AddBranchCertifications hm = new HM_AddBranchCertifications(
                                                getTOKEN(), imgUrl);
                                        API_AgentInfo.addCertifi(getActivity(),
                                                hm);
                                    }
                                } else {
                                    // A failed upload closes the progress dialog and tells the
                                    // user here.
                                    Utils_Dialog.dismissProgressDialog();
                                    ToastUtil.toast(getActivity(), "图片上传失败");
                                }
                            }

                            @Override
                            public void onLoading(int progress) {
                                // Upload progress is only logged; nothing on screen changes.
                                DebugLog.v("progress = " + progress);
                            }
                        });
    }


}
