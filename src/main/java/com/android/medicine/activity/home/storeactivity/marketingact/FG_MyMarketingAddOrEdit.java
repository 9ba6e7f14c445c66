/*
 * Builds the screen for creating or editing a marketing activity made of a title, content of at
 * most 200 characters and one picture. afterViews reads the arguments and, in edit mode, fills the
 * fields from the passed activity. Publishing validates the input and then either saves directly
 * with the current image URL or uploads a newly picked local picture first. In the upload case,
 * the upload callback posts to a Handler, whose success branch calls saveOrUpdateActivity. The
 * save result comes back as a BN_MarketingSaveOrUpdate event in onEventMainThread. The picture
 * flags and the two path fields are shared by the pick, delete, preview and publish code, so each
 * of those handlers must keep them consistent.
 */
package com.android.medicine.activity.home.storeactivity.marketingact;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.imageLoaderUtil.ImageLoader;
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
import com.android.medicine.utils.BitmapUtils;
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
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_marketing_add_edit)
// 营销活动新增编辑界面
public class FG_MyMarketingAddOrEdit extends FG_MedicineBase {
	/**
	 * Cached in onCreate and passed to the progress dialogs shown before saving or uploading.
	 */
	private Activity context;
	@ViewById(R.id.et_act_title)
	ClearEditText et_act_title;// 标题
	@ViewById(R.id.cet_act_content)
	EditText cet_act_content;// 内容
	@ViewById(R.id.add_pic)
	SketchImageView add_pic;// 图片
	@ViewById(R.id.fontNumTv)
	TextView fontNumTv;// 可输文字剩余框
	@ViewById(R.id.del_iv)
	ImageView del_iv;// 删除图片

	/**
	 * The activity under edit, read from the "MarketingAcitivity" argument; it stays null when
	 * creating. clickPreview overwrites its fields briefly and then restores them.
	 */
	private BN_MarketingActivitiesBodyData mMarketingAcitivityEdit;

	private boolean isEdit = false;// 是否为编辑

	/**
	 * Set to true when a picture is picked or deleted. In edit mode, false lets publish reuse
	 * upLoadPicUrl without uploading anything.
	 */
	private boolean isModifyedPic = false;// 是否修改过营销活动图片

	/**
	 * Publishing is refused while this is false. It becomes true when a picture is picked or the
	 * loaded activity has an image URL, and delete clears it.
	 */
	private boolean isSettedPic = false;// 是否设置了营销活动图片

	private boolean isDeteledPic = false;// 是否删除了营销活动图片

	NiftyDialogBuilder picCreateDialog;

	private CharSequence temp;

	/**
	 * Holds the remote image URL that is sent on save. It starts as the loaded activity's URL in
	 * edit mode, is replaced by the upload response's URL, and delete empties it.
	 */
	private String upLoadPicUrl = "";// 上传图片地址

	/**
	 * Local file path returned by the photo screens under "photoPath". A non-empty value means
	 * publish must upload this file before saving.
	 */
	private String photoLocalPath = "";// 图片本地地址

	private String localTempImageFileName;

	/**
	 * Message codes the upload callback sends to the handler, so the dialog, toast and save steps
	 * run on the handler's thread.
	 */
	private static final int MSG_UPLOAD_SUCCESS = 16;
	private static final int MSG_UPLOAD_FAIL = 17;
	private static final int MSG_UPLOAD_PROGRESS = 18;

	@SuppressLint("HandlerLeak")
	class MarketingHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_UPLOAD_SUCCESS:// 图片上传
				Utils_Dialog.dismissProgressDialog();
				if (!TextUtils.isEmpty(photoLocalPath)) {
					String strResponse = (String) msg.obj;
					upLoadPicUrl = new Gson().fromJson(strResponse, BN_ImgUpload.class).getBody().getUrl();
					DebugLog.d("--> upLoadPicUrl = " + upLoadPicUrl);
					String title = et_act_title.getText().toString().trim();
					String content = cet_act_content.getText().toString().trim();
					// An empty id is sent when creating; the edited activity's id is sent when
					// updating.
					saveOrUpdateActivity(isEdit && mMarketingAcitivityEdit != null ? mMarketingAcitivityEdit.getActivityId() : "", title, content, upLoadPicUrl);
				}
				break;
			case MSG_UPLOAD_FAIL: // 图片上传失败
				DebugLog.v("UPLOAD FAIL");
				Utils_Dialog.dismissProgressDialog();
				ToastUtil.toast(getActivity(), R.string.img_upload_error);
				break;
			case MSG_UPLOAD_PROGRESS:// 图片上传中
				// The value is the currentSize passed to onLoading. It is only logged.
				int progress = (Integer) msg.obj;
				DebugLog.v("UPLOAD_PROGRESS --> " + progress);
				break;
			default:
				break;
			}
		}
	}

	private Handler handler = new MarketingHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		context = getActivity();
	}

	@AfterViews
	public void afterViews() {
		DebugLog.i("afterViews");
		// With no arguments, neither the edit fill nor the content watcher is installed, so the
		// 200-character limit and the counter stay inactive.
		Bundle bundle = getArguments();
		if (bundle != null) {
			isEdit = bundle.getBoolean("isEdit");
			if (isEdit) {
				mMarketingAcitivityEdit = (BN_MarketingActivitiesBodyData) bundle.getSerializable("MarketingAcitivity");
				fillUpMarketingActivity();
			}
			// Enforces the 200-character limit. For example, pasting to 205 characters keeps the
			// first 200, moves the cursor to the end and shows a toast. That setText fires
			// afterTextChanged again with a length of 200, which takes the else branch and shows 0
			// remaining.
			cet_act_content.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					temp = s;
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void afterTextChanged(Editable s) {
					if ((s.toString().length() > 200)) {
						String newText = cet_act_content.getText().toString();
						cet_act_content.setText(newText.substring(0, 200));
						cet_act_content.setSelection(cet_act_content.getText().toString().length());
						ToastUtil.toast(getActivity(), getString(R.string.marketing_content_limit));
					} else {
						// For example, 150 typed characters show 50 remaining.
						int number = 200 - s.toString().length();
						fontNumTv.setText(getString(R.string.words_remain_act, number));
					}
				}
			});
		}
	}

	// 预览
	private void clickPreview() {// 预览
		BN_MarketingActivitiesBodyData preview;
		String originalTitle = null;
		String originalContent = null;
		String originalImgUrl = null;
		// The originals are saved so they can be put back after the preview starts.
		// releaseActivity compares the loaded title and content against the fields to decide
		// whether anything was edited.
		if (isEdit) {
			preview = mMarketingAcitivityEdit;
			originalTitle = preview.getTitle();
			originalContent = preview.getContent();
			originalImgUrl = preview.getImgUrl();
		} else {
			preview = new BN_MarketingActivitiesBodyData();
		}

		// A freshly picked local file is previewed by its path because it has no remote URL yet.
		// Otherwise edit mode keeps the loaded URL, and a new activity has none.
		if (isSettedPic && !TextUtils.isEmpty(photoLocalPath)) {
			preview.setImgUrl(photoLocalPath);
		}
		preview.setTitle(et_act_title.getText().toString().trim());
		preview.setContent(cet_act_content.getText().toString().trim());

		Bundle bundle = new Bundle();
		bundle.putSerializable("isPreview", true);
		bundle.putSerializable("MarketingAcitivity", preview);
		Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyMarketingPreview.class.getName(), getString(R.string.marketing_preview), bundle);
		startActivity(it);
		// The preview has its own copy once started, so the loaded data keeps its original values.
		if (isEdit) {
			mMarketingAcitivityEdit.setTitle(originalTitle);
			mMarketingAcitivityEdit.setContent(originalContent);
			mMarketingAcitivityEdit.setImgUrl(originalImgUrl);
		}
	}

	// 发布
	private void releaseActivity() {
		// Checks run in this order: title, content, then picture. Each failure shows a toast and
		// saves nothing.
		String title = et_act_title.getText().toString().trim();
		String content = cet_act_content.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			ToastUtil.toast(getActivity(), getString(R.string.nothing_input));
		} else if (TextUtils.isEmpty(content)) {
			ToastUtil.toast(getActivity(), getString(R.string.nothing_input));
		} else if (!isSettedPic) {
			ToastUtil.toast(getActivity(), getString(R.string.no_pic));
		} else {
			if (isEdit) {
				// In edit mode with the picture untouched, unchanged text is rejected, and changed
				// text is saved at once with the existing image URL and no upload.
				if (!isModifyedPic && mMarketingAcitivityEdit.getTitle().equals(title) && mMarketingAcitivityEdit.getContent().equals(content)) {
					ToastUtil.toast(getActivity(), getString(R.string.nothing_edit));
					return;
				} else if (!isModifyedPic) {
					Utils_Dialog.showProgressDialog(context);
					saveOrUpdateActivity(mMarketingAcitivityEdit.getActivityId(), title, content, upLoadPicUrl);
					return;
				}
			}
			// A new local picture is uploaded first. The save then runs from the handler's success
			// branch with the returned URL.
			if (isSettedPic && !TextUtils.isEmpty(photoLocalPath)) {
				picUpLoad(photoLocalPath);
			} else {
				// This branch runs when a picture is marked set but no local path is held. In edit
				// mode it empties the stored URL before saving.
				if (isEdit) {
					if (!TextUtils.isEmpty(upLoadPicUrl)) {
						upLoadPicUrl = "";
					}
				}
				// The dialog stays up until onEventMainThread dismisses it when the save result
				// arrives.
				Utils_Dialog.showProgressDialog(context);
				saveOrUpdateActivity(isEdit && mMarketingAcitivityEdit != null ? mMarketingAcitivityEdit.getActivityId() : "", title, content, upLoadPicUrl);
			}
		}

	}

	// 创建或编辑营销活动
	private void saveOrUpdateActivity(String marketingActivityId, String marketingTitle, String marketingAcitivity, String imgUrl) {// 新建活动
		DebugLog.d("--> picUrl = " + imgUrl);
		// The request carries the base class's token, the id (empty for a new activity), the
		// title, the content and the image URL.
		HM_MarketingSaveOrUpdate hm = new HM_MarketingSaveOrUpdate(getTOKEN(), marketingActivityId, marketingTitle, marketingAcitivity, imgUrl);
		API_MyMarketing.apiActivitySaveOrUpdate(hm);
	}

	/**
	 * Does nothing when no network is available: no dialog, toast or save follows, so publish
	 * silently stops. The rotation degree is read from the original file before compression and
	 * sent as "degree". The compressed copy, located through getPathCut from the file name, is
	 * what gets uploaded.
	 */
	private void picUpLoad(String path) {
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			DebugLog.i("-->path =：" + path);
			// 压缩图片后上传
			int degree = BitmapUtils.getPictureDegree(path);
			// Takes the text after the last slash; for example, "/sdcard/DCIM/a.jpg" gives
			// "a.jpg".
			String imgName = photoLocalPath.substring(photoLocalPath.lastIndexOf("/") + 1);
			Utils_Bitmap.compressImage(getActivity(), photoLocalPath, Utils_Bitmap.getViewMaxWidth(getActivity()));
			String pathCut = Utils_Bitmap.getPathCut(imgName);
			DebugLog.i("degree：" + degree);
			// The handler dismisses this dialog on failure or on success.
			Utils_Dialog.showProgressDialog(context);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("token", getTOKEN());
			params.put("type", "1");
			params.put("version", Utils_App.getVersionName(getActivity()));
			params.put("file", new File(pathCut));
			params.put("degree", degree);

			MedicineFileUpLoadImpl upload = new MedicineFileUpLoadImpl();
			// The callback results are forwarded through the handler instead of touching views
			// from the callback.
			upload.uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {

				@Override
				public void onLoading(int currentSize) {
					handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_PROGRESS, currentSize));
				}

				@Override
				public void onComplete(Exception e, String strResponse) {
					// A null exception with an empty response sends no message.
					if (e == null && !TextUtils.isEmpty(strResponse)) {
						DebugLog.i("-->strResponse =：" + strResponse);
						handler.sendMessage(Message.obtain(handler, MSG_UPLOAD_SUCCESS, strResponse));
					} else if (e != null) {
						e.printStackTrace();
						handler.sendEmptyMessage(MSG_UPLOAD_FAIL);
					}
				}
			});

		}
	}

	// 创建营销活动返回处理
	public void onEventMainThread(BN_MarketingSaveOrUpdate response) {
		// Receives the save result. An apiStatus of 0 counts as success: it posts BN_PageRefresh
		// carrying this class's name, shows a toast and finishes the host activity. Every other
		// outcome only shows a toast.
		Utils_Dialog.dismissProgressDialog();
		if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 请求成功
			if (response.getBody().getApiStatus() == 0) {// 服务器请求成功
				EventBus.getDefault().post(new BN_PageRefresh(getClass().getName()));
				ToastUtil.toast(getActivity(), getString(R.string.msg_send_succuss));
				getActivity().finish();
			} else { // 服务器返回失败提示
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络错误
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}

	// 编辑时填充内容
	private void fillUpMarketingActivity() {
		// Runs from afterViews in edit mode before the text watcher is attached, so these setText
		// calls do not trigger the 200-character check.
		et_act_title.setText(mMarketingAcitivityEdit.getTitle());
		cet_act_content.setText(mMarketingAcitivityEdit.getContent());
		et_act_title.setText(mMarketingAcitivityEdit.getTitle());
		// The placeholder shows first and stays when the loaded activity has no image URL.
		add_pic.setImageResource(R.drawable.iv_add_invoice);
		upLoadPicUrl = mMarketingAcitivityEdit.getImgUrl();

		if (!TextUtils.isEmpty(upLoadPicUrl)) {
			ImageLoader.getInstance().displayImage(upLoadPicUrl, add_pic, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default),
					SketchImageView.ImageShape.RECT);
			del_iv.setVisibility(View.VISIBLE);
			// Marks a picture as present, so publish accepts the edit without a new picture.
			isSettedPic = true;
		}

		// For example, loaded content of 120 characters shows 80 remaining.
		int len = 200 - mMarketingAcitivityEdit.getContent().length();
		fontNumTv.setText(getString(R.string.words_remain_act, len));
	}

	@Click({ R.id.back_layout, R.id.tv_preview, R.id.tv_new_add, R.id.add_pic, R.id.del_iv })
	void click(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finishActivity();
			break;
		case R.id.tv_preview:// 预览
			clickPreview();
			break;
		case R.id.tv_new_add:// 发布
			releaseActivity();
			break;
		case R.id.add_pic:// 添加图片
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				// When a picture is shown, as signalled by the visible delete icon, tapping it
				// opens a full preview that prefers the local file over the remote URL. Otherwise
				// the tap opens a camera or gallery chooser.
				if (del_iv.getVisibility() == View.VISIBLE) {
					ArrayList<String> imgPath = new ArrayList<String>();
					if (!TextUtils.isEmpty(photoLocalPath)) {
						imgPath.add(photoLocalPath);
					} else {
						imgPath.add(upLoadPicUrl);
					}
					PhotoPreview photoPre = new PhotoPreview(getActivity(), imgPath, 0);
					photoPre.show();
				} else {
					View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.headselect, null);
					TextView tv_camera = (TextView) view_head.findViewById(R.id.tv_camera);
					TextView tv_gallery = (TextView) view_head.findViewById(R.id.tv_gallery);
					tv_camera.setText(getString(R.string.photo_from_camera));
					tv_gallery.setText(getString(R.string.photo_from_gallery));
					picCreateDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoButton(null, null, view_head);
					picCreateDialog.show();

					LinearLayout cameraLl = (LinearLayout) view_head.findViewById(R.id.cameraLl);
					LinearLayout photosLl = (LinearLayout) view_head.findViewById(R.id.photosLl);
					cameraLl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							Bundle b = new Bundle();
							b.putBoolean("cropper", false);
							b.putBoolean("isXEQY", true);
							Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_TakePhoto.class.getName(), "拍照", b);
							// Both choices use request code 1017 with cropping off, and
							// onActivityResult reads the chosen path under that code.
							startActivityForResult(it, 1017);

							picCreateDialog.dismiss();
						}
					});
					photosLl.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle b = new Bundle();
							b.putBoolean("cropper", false);
							b.putBoolean("isXEQY", true);
							Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_PickPhoto.class.getName(), "选照片", b);
							startActivityForResult(it, 1017);
							picCreateDialog.dismiss();
						}
					});
				}
			}
			break;
		case R.id.del_iv:// 删除的操作
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				// Resets both paths and marks the picture unset but modified. Publish is then
				// refused until a new picture is picked.
				isSettedPic = false;
				isModifyedPic = true;
				isDeteledPic = true;
				photoLocalPath = "";
				upLoadPicUrl = "";
				add_pic.setImageResource(R.drawable.iv_add_invoice);
				del_iv.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	// 拍照或选图返回处理
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1017:
			if (resultCode == Activity.RESULT_OK && null != data) {
				photoLocalPath = data.getStringExtra("photoPath");
				ImageLoader.getInstance().displayImage(photoLocalPath, add_pic, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.pharmacy_icon),
						SketchImageView.ImageShape.RECT);
				del_iv.setVisibility(View.VISIBLE);

				isSettedPic = true;
				isModifyedPic = true;
			}
			break;
		}
	}
}
