/*
 * Screen for creating or editing a marketing activity with a title, a content text capped at 200
 * characters and an optional picture. In edit mode the activity passed in the arguments fills the
 * fields, and its ID is sent with the save so that it is updated. A picture comes back from a
 * camera or gallery screen through onActivityResult, and its compressed local copy is kept in
 * pathCut. On release, a newly chosen picture is uploaded first; the upload callback posts to
 * MarketingHandler, which saves with the returned URL. Otherwise the save is sent directly. The
 * save result arrives in onEventMainThread, which finishes the screen on success, and the picture
 * flags shared by these methods decide which path release takes.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.img.FG_TakePhoto;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyMarketing;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.my.marketing.BN_MarketingSaveOrUpdate;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.my.marketing.HM_MarketingSaveOrUpdate;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Bitmap;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.android.imageLoaderUtil.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_marketing_add_edit)
public class FG_MyMarketingAddOrEdit extends FG_MedicineBase {

    @ViewById(R.id.et_act_title)
    ClearEditText et_act_title;
    @ViewById(R.id.add_pic)
    ImageView add_pic;
    @ViewById(R.id.del_iv)
    ImageView del_iv;
    @ViewById(R.id.cet_act_content)
    EditText cet_act_content;
    @ViewById(R.id.fontNumTv)
    TextView fontNumTv;


    /**
     * Set only from the "isEdit" argument; it decides whether saves carry the loaded activity's ID
     * or an empty one.
     */
    private boolean isEdit = false;
    private BN_MarketingActivitiesBodyData mMarketingAcitivityEdit; // 修改
    /**
     * Becomes true when a picture is picked or deleted; in edit mode, false means release re-sends
     * the loaded picture URL unchanged.
     */
    private boolean isModifyedPic = false;

    private boolean isSettedPic = false;//是否已经设置了图片
    private boolean isDeteledPic = false;//是否删除了图片
    /**
     * Starts as the edited activity's URL, is replaced by the server URL after an upload and is
     * cleared on delete; it is always the picUrl sent with a save.
     */
    private String upLoadPicUrl = "";//图片上传后的路径
    private String photoLocalPath = ""; //从相机或者相册获取的本地路径
    /**
     * Filled in onActivityResult; while isSettedPic is true, a non-empty value marks a local
     * picture that release must upload before saving.
     */
    private String pathCut = ""; //压缩后的本地图片路径

    /**
     * Codes that let the upload callback tell MarketingHandler which outcome it is reporting.
     */
    private static final int MSG_UPLOAD_SUCCESS = 16;
    private static final int MSG_UPLOAD_FAIL = 17;
    private static final int MSG_UPLOAD_PROGRESS = 18;

    /**
     * Created with the fragment, so it handles messages on the looper of the thread that built the
     * fragment; the upload callbacks only post here.
     */
    private Handler handler = new MarketingHandler();

    private FragmentActivity context;

    private String localTempImageFileName;
    private CharSequence temp;
    /**
     * Kept in a field so that the camera and gallery row listeners can dismiss the chooser after
     * launching.
     */
    NiftyDialogBuilder picCreateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this.getSherlockActivity();
        this.setNeedEventBus(true);
        // Without this call the framework would never call onCreateOptionsMenu, and the preview
        // and release actions would not appear.
        this.setHasOptionsMenu(true);
    }

    @AfterViews
    public void afterViews() {
        DebugLog.i("afterViews");

        // Without arguments the screen stays in create mode, and the 200-character watcher below
        // is never attached.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isEdit = bundle.getBoolean("isEdit");
            DebugLog.v(new Gson().toJson(mMarketingAcitivityEdit));
            if (isEdit) {
                // Edit mode requires a serialized activity under this key; fillUpMarketingActivity
                // reads its content length, so the content must not be null.
                mMarketingAcitivityEdit = (BN_MarketingActivitiesBodyData) bundle.getSerializable("MarketingAcitivity");
                DebugLog.v(new Gson().toJson(mMarketingAcitivityEdit));
                fillUpMarketingActivity();
            }
            // The watcher is attached after the fields are filled, so the filled text does not
            // trigger it; fillUpMarketingActivity sets the counter itself.
            cet_act_content.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    temp = s;

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 内容最多200字,超出部分截掉
                    if (s.toString().length() > 200) {
                        String content = cet_act_content.getText().toString();

                        // setText re-enters this watcher with exactly 200 characters, which takes
                        // the else branch; pasting 250 characters therefore ends with 200 kept, 0
                        // remaining and one toast.
                        cet_act_content.setText(content.substring(0, 200));
                        // setText puts the cursor back at the start, so it is moved to the end of
                        // the truncated text.
                        cet_act_content.setSelection(cet_act_content.getText().toString().length());

                        fontNumTv.setText(getString(R.string.words_remain, 0));

                        ToastUtil.toast(getActivity(),getString(R.string.marketing_content_limit));
                    } else {
                        // For example, 150 characters leave 50 remaining.
                        int num = 200 - s.toString().length();
                        fontNumTv.setText(getString(R.string.words_remain, num));
                    }
                }
            });

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The items are told apart later by their localized titles, not by ID, so these titles
        // must stay distinct.
        menu.add("preview").setTitle(getString(R.string.preview)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add("release").setTitle(getString(R.string.release)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().equals(getString(R.string.preview))) { // 预览
            BN_MarketingActivitiesBodyData bnMarketingData;
            String originalTitle = null;
            String originalContent = null;
            String originalImgUrl = null;
            // In edit mode the preview writes the current title, content and picture onto the
            // loaded activity object itself, which gets its own values back once the preview has
            // its copy.
            if (isEdit) {
                bnMarketingData = mMarketingAcitivityEdit;
                originalTitle = bnMarketingData.getTitle();
                originalContent = bnMarketingData.getContent();
                originalImgUrl = bnMarketingData.getImgUrl();
            } else {
                bnMarketingData = new BN_MarketingActivitiesBodyData();
            }

            // A newly picked picture is previewed from its local compressed path; otherwise the
            // image URL stays as loaded in edit mode, or unset in create mode.
            if (isSettedPic && !TextUtils.isEmpty(pathCut))
                bnMarketingData.setImgUrl(pathCut);

            bnMarketingData.setTitle(et_act_title.getText().toString().trim());
            bnMarketingData.setContent(cet_act_content.getText().toString().trim());
            Bundle bundle = new Bundle();
            bundle.putSerializable("isPreview", true);
            bundle.putSerializable("MarketingAcitivity", bnMarketingData);
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyMarketingPreview.class.getName(),
                    getString(R.string.marketing_preview), bundle);
            startActivity(it);
            if (isEdit) {
                mMarketingAcitivityEdit.setTitle(originalTitle);
                mMarketingAcitivityEdit.setContent(originalContent);
                mMarketingAcitivityEdit.setImgUrl(originalImgUrl);
            }

        } else if (item.getTitle().equals(getString(R.string.release))) { // 发布
            if (!Utils_Net.isNetWorkAvailable(getActivity()))// 提示网络不可用
                return super.onOptionsItemSelected(item);
            releaseActivity();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 发布营销活动
     */
    private void releaseActivity() {
        // Release checks run in this order: both fields non-empty, then the edit-mode no-change
        // check, then either an upload or a direct save.
        String title = et_act_title.getText().toString().trim();
        String content = cet_act_content.getText().toString().trim();

        // An empty title and empty content give the same toast, and no request is sent.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.toast(getActivity(), getString(R.string.nothing_input));
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast(getActivity(), getString(R.string.nothing_input));
            return;
        }

        if (isEdit) {
            if (!isModifyedPic) {
                // With the picture untouched and both texts equal to the loaded ones, nothing is
                // sent; this needs the loaded title and content to be non-null.
                if (mMarketingAcitivityEdit.getTitle().equals(title) && mMarketingAcitivityEdit.getContent().equals(content)) {
                    ToastUtil.toast(getActivity(), getString(R.string.nothing_edit));
                    return;
                }
            }

            // The text changed but the picture did not, so the save goes out with the URL loaded
            // from the activity.
            if (!isModifyedPic) {
                Utils_Dialog.showProgressDialog(context);
                saveOrUpdateActivity(mMarketingAcitivityEdit.getActivityId(), title, content, upLoadPicUrl);//没改过图片,直接提交[还是会传图片数据]
                return;
            }
        }

        // A new picture is uploaded first; picUpLoad shows the progress dialog, and the save
        // happens later in MarketingHandler.
        if ((isSettedPic && !TextUtils.isEmpty(pathCut))) {//设置过图片,要先上传
            picUpLoad(pathCut);
        } else {//没有设置过图片
            // In edit mode this branch is reached after the picture was deleted, so an empty URL
            // is saved.
            if (isEdit) {//编辑状态
                if (!TextUtils.isEmpty(upLoadPicUrl)) {
                    upLoadPicUrl = "";
                }
            }
            Utils_Dialog.showProgressDialog(context);
            // Create mode passes an empty activity ID; this fragment handles the
            // BN_MarketingSaveOrUpdate result in onEventMainThread.
            saveOrUpdateActivity(isEdit && mMarketingAcitivityEdit != null ? mMarketingAcitivityEdit.getActivityId() : "", title, content, upLoadPicUrl);
        }
    }

    /**
     * 保存(修改)营销活动
     */
    private void saveOrUpdateActivity(String activityId, String title, String content, String picUrl) {
        DebugLog.d("--> picUrl = " + picUrl);
        HM_MarketingSaveOrUpdate hm = new HM_MarketingSaveOrUpdate(getTOKEN(), activityId, title, content, picUrl);
        API_MyMarketing.apiActivitySaveOrUpdate(hm);
    }

    /**
     * 图片上传功能
     */
    private void picUpLoad(String path) {
        // When offline it returns before the dialog is shown, so neither the upload nor the save
        // happens.
        if (!Utils_Net.isNetWorkAvailable(getActivity()))// 提示网络不可用
            return;

        DebugLog.i("-->path =：" + path);
        Utils_Dialog.showProgressDialog(context);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", getTOKEN());
        params.put("type", "1");
        params.put("version", Utils_App.getVersionName(getActivity()));
        params.put("file", new File(path));

        MedicineFileUpLoadImpl loader = new MedicineFileUpLoadImpl();
        // The callbacks do no view or dialog work themselves; they forward each outcome as a
        // message so that handleMessage does it on the handler's thread.
        loader.uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {

            @Override
            public void onComplete(Exception e, String strResponse) {
                // An exception sends MSG_UPLOAD_FAIL, and a non-empty response with no exception
                // sends MSG_UPLOAD_SUCCESS with the raw JSON.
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
                // The progress int is boxed as an Integer in msg.obj and is unboxed again in
                // handleMessage.
                handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_PROGRESS, progress));
            }
        });
    }

    @SuppressLint("HandlerLeak")
    class MarketingHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD_SUCCESS:
                    Utils_Dialog.dismissProgressDialog();

                    // The save goes ahead only while a local compressed path exists; the URL is
                    // parsed from the JSON body of the upload reply.
                    if (!TextUtils.isEmpty(pathCut)) { // 图片上传成功后再保存活动
                        String strResponse = (String) msg.obj;
                        BN_ImgUpload bnImgUpload = new Gson().fromJson(strResponse, BN_ImgUpload.class);
                        // 返回后的图片路径
                        upLoadPicUrl = bnImgUpload.getBody().getUrl();
                        DebugLog.d("--> upLoadPicUrl = " + upLoadPicUrl);

                        String title = et_act_title.getText().toString().trim();
                        String content = cet_act_content.getText().toString().trim();
                        // The same ID rule as in releaseActivity: the loaded activity's ID in edit
                        // mode, an empty string when creating.
                        saveOrUpdateActivity(isEdit && mMarketingAcitivityEdit != null ? mMarketingAcitivityEdit.getActivityId() : "", title, content, upLoadPicUrl);
                    }
                    break;
                case MSG_UPLOAD_FAIL:
                    DebugLog.v("UPLOAD FAIL");
                    Utils_Dialog.dismissProgressDialog();
                    ToastUtil.toast(getActivity(), R.string.img_upload_error);
                    break;
                case MSG_UPLOAD_PROGRESS:
                    // Progress is only logged; the dialog shown in picUpLoad stays open until
                    // success or failure.
                    int progress = (Integer) msg.obj;
                    DebugLog.v("UPLOAD_PROGRESS --> " + progress);
                    break;
            }
        }
    }

    /**
     * 保存或更新营销活动的结果
     *
     * @param response 保存或更新的回应
     */
    public void onEventMainThread(BN_MarketingSaveOrUpdate response) {

        DebugLog.v(new Gson().toJson(response));

        // The progress dialog is dismissed for every result code before the branches below run.
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // On success a BN_PageRefresh tagged with this fragment's class name is posted, and
            // then the host activity is closed.
            if (response.getBody().getApiStatus() == 0) {// 保存成功
                EventBus.getDefault().post(new BN_PageRefresh(getClass().getName()));
                getActivity().finish();
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {// API body错误信息
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
    }

    /**
     * 填充原活动数据
     */
    private void fillUpMarketingActivity() {
        et_act_title.setText(mMarketingAcitivityEdit.getTitle());
        cet_act_content.setText(mMarketingAcitivityEdit.getContent());
        et_act_title.setText(mMarketingAcitivityEdit.getTitle());
        add_pic.setImageResource(R.drawable.insert_picture);
        // Keeps the existing URL so that a release with an unchanged picture sends it again.
        upLoadPicUrl = mMarketingAcitivityEdit.getImgUrl();

        // The delete button is shown only when a URL exists; click() later reads its visibility to
        // decide between previewing and choosing a picture.
        if (!TextUtils.isEmpty(upLoadPicUrl)) {
            ImageLoader.getInstance().displayImage(upLoadPicUrl, add_pic, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_default_bg));
            del_iv.setVisibility(View.VISIBLE);
        }

        // For example, loaded content of 120 characters shows 80 remaining.
        int num = 200 - mMarketingAcitivityEdit.getContent().length();
        fontNumTv.setText(getString(R.string.words_remain, num));
    }

    @Click({R.id.add_pic,
            R.id.del_iv})
    void click(final View v) {
        switch (v.getId()) {
            case R.id.add_pic://添加或者编辑图片
                if (!Utils_Net.isNetWorkAvailable(getActivity()))// 提示网络不可用
                    return;
                // A visible delete button means a picture is present: the preview prefers the
                // local compressed path and falls back to the uploaded URL.
                if (del_iv.getVisibility() == View.VISIBLE) {
                    ArrayList<String> imgPath = new ArrayList<String>();
                    if (!TextUtils.isEmpty(pathCut))
                        imgPath.add(pathCut);
                    else
                        imgPath.add(upLoadPicUrl);
                    PhotoPreview photoPre = new PhotoPreview(getActivity(), imgPath, 0);
                    photoPre.show();
                } else {
                    // With no picture present, a chooser dialog offers the camera or the gallery.
                    View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.headselect, null);
                    TextView tv_camera = (TextView) view_head.findViewById(R.id.tv_camera);
                    TextView tv_gallery = (TextView) view_head.findViewById(R.id.tv_gallery);
                    tv_camera.setText(getString(R.string.photo_from_camera));
                    tv_gallery.setText(getString(R.string.photo_from_gallery));

                    picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view_head);
                    picCreateDialog.show();

                    LinearLayout cameraLl = (LinearLayout) view_head
                            .findViewById(R.id.cameraLl);
                    LinearLayout photosLl = (LinearLayout) view_head
                            .findViewById(R.id.photosLl);

                    // Both rows start their screen with request code 1017 and the same flags, so
                    // onActivityResult handles either result in the same way.
                    cameraLl.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putBoolean("cropper", false);
                            b.putBoolean("isXEQY", true);
                            Intent it = AC_ContainFGBase.createIntent(getActivity(),
                                    FG_TakePhoto.class.getName(), "拍照", b);
                            startActivityForResult(it, 1017);

                            picCreateDialog.dismiss();
                        }
                    });

                    photosLl.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putBoolean("cropper", false);
                            b.putBoolean("isXEQY", true);
                            Intent it = AC_ContainFGBase.createIntent(getActivity(),
                                    FG_PickPhoto.class.getName(), "选照片", b);
                            startActivityForResult(it, 1017);
                            picCreateDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.del_iv://删除图片
                if (!Utils_Net.isNetWorkAvailable(getActivity()))// 提示网络不可用
                    return;
                // Clearing isSettedPic stops release from uploading, and setting isModifyedPic
                // makes an edit save go through even when the text is unchanged.
                isSettedPic = false;
                isModifyedPic = true;
                isDeteledPic = true;
                photoLocalPath = "";
                upLoadPicUrl = "";
                add_pic.setImageResource(R.drawable.insert_picture);
                del_iv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1017 is handled; a cancelled result or null data leaves the picture
        // state as it was.
        if (requestCode == 1017) {
            if (resultCode == getActivity().RESULT_OK) {
                if (data != null) {
                    photoLocalPath = data.getStringExtra("photoPath");
                    // The name after the last slash, e.g. "a.jpg" from ".../DCIM/a.jpg", is what
                    // getPathCut uses to build the compressed copy's path.
                    String imgName = photoLocalPath.substring(photoLocalPath.lastIndexOf("/") + 1);

                    //压缩大小
                    Utils_Bitmap.compressImage(getActivity(), photoLocalPath, Utils_Bitmap.getViewMaxWidth(getActivity()));

                    pathCut = Utils_Bitmap.getPathCut(imgName);
                    // FILE.wrap prefixes the local path with the file scheme, which the image
                    // loader needs in order to read from disk.
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(pathCut),
                            add_pic, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.pharmacy_icon));

                    del_iv.setVisibility(View.VISIBLE);
                    // These flags mark the new picture for upload on the next release, and they
                    // also count as a change in edit mode.
                    isSettedPic = true;
                    isModifyedPic = true;
                }
            }
        }
    }


}
