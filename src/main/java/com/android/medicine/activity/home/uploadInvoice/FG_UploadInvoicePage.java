/*
 * Shows one order's details and lets the user attach up to three invoice photos, then saves them
 * to the server. On creation the order detail is requested, and the response arrives through the
 * event-bus method, which fills the labels and places the existing invoice URLs into three slots.
 * Each slot holds either a server URL in urlArray or a compressed local copy in pathCompressArray;
 * photos from the camera or gallery fill the next free slot. Saving first uploads every local file
 * one by one, and once all succeed, submits the joined URL list; a success response closes the
 * activity.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devFileUtils.AppFileManager;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_UploadInvoice;
import com.android.medicine.bean.httpParamModels.HM_QueryOrderDetail;
import com.android.medicine.bean.httpParamModels.HM_UploadInvoice;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.uploadInvoice.BN_QueryOrderDetailBody;
import com.android.medicine.bean.uploadInvoice.BN_QueryOrderDetailBodyData;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceBody;
import com.android.medicine.bean.uploadInvoice.ET_UploadInvoice;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
import com.android.medicineCommon.photochooser.PhotoChooseActivity;
import com.android.medicineCommon.photochooser.PhotoChooseMgr;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Image;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 上传发票图片
 */
@EFragment(R.layout.fg_upload_invoice_page)
public class FG_UploadInvoicePage extends FG_MedicineBase {

	private final String TAG = getClass().getSimpleName();

	private FragmentActivity context;

	@ViewById(R.id.tv_user)
	TextView tv_user;
	@ViewById(R.id.tv_mobile)
	TextView tv_mobile;
	@ViewById(R.id.tv_purchase_quantity)
	TextView tv_purchase_quantity;
	@ViewById(R.id.tv_trade_date)
	TextView tv_trade_date;

	/**
	 * pid and couponId come from the order detail response; which of the two is sent to the rules
	 * page depends on queryType.
	 */
	private String pid;
	private String couponId;
	private int queryType;

	@ViewById(R.id.iv_invoice0)
	SketchImageView iv_invoice0;
	@ViewById(R.id.iv_invoice1)
	SketchImageView iv_invoice1;
	@ViewById(R.id.iv_invoice2)
	SketchImageView iv_invoice2;
	/**
	 * Placeholder arrays that afterViews replaces with the injected views, so slot i always maps
	 * to image i and delete button i.
	 */
	private SketchImageView[] iv_invoiceArray = new SketchImageView[3];

	@ViewById(R.id.iv_del0)
	ImageView iv_del0;
	@ViewById(R.id.iv_del1)
	ImageView iv_del1;
	@ViewById(R.id.iv_del2)
	ImageView iv_del2;
	private ImageView[] iv_deleteArray = new ImageView[3];

	protected boolean isBackFromGallery;// 是否从图库返回
	private NiftyDialogBuilder picCreateDialog;// 选择从哪里获取图片 dialog
	/**
	 * Paths of compressed local copies still waiting for upload, one per slot; an empty or null
	 * entry means the slot has no local image.
	 */
	private String[] pathCompressArray = new String[3];

	private PhotoChooseMgr photoChooseMgr;
	private List<ImageItem> selectedImageItems = new ArrayList<ImageItem>();

	private BN_UploadInvoiceBody uploadInvoiceBody;
	private String orderId;
	private String urls;
	/**
	 * Server URLs per slot; filled from the order detail and from each finished upload.
	 */
	private String[] urlArray = new String[3];

	/**
	 * Set by deletes and uploads so that a save with no local files left still resubmits the
	 * changed URL list.
	 */
	private boolean mUrlArrayEdit = false;

	private int mCouponType;

	/**
	 * Number of uploads that succeeded during the current save.
	 */
	int uploadCount = 0;

	@ViewById(R.id.ll_purchased_goods)
	LinearLayout ll_purchased_goods;

	/**
	 * Kept from the order detail response and passed to the purchased goods screen.
	 */
	private List<BN_QueryOrderDetailBodyData> purchasedList;
	private double totalPrice;

	@ViewById(R.id.ll_preferential_rules)
	LinearLayout ll_preferential_rules;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event bus is needed because both API responses are delivered to onEventMainThread.
		setNeedEventBus(true);
		setHasOptionsMenu(true);
		this.context = getActivity();
		Bundle bundle = getArguments();
		orderId = bundle.getString("orderId");
		mCouponType = bundle.getInt("type");
		// Types 1, 2, 4, 5, 6 and 7 query with 2 and any other type with 1; for example type 3
		// gives queryType 1.
		queryType = (mCouponType == 1 || mCouponType == 2 || mCouponType == 4
				|| mCouponType == 5 || mCouponType == 6 || mCouponType == 7) ? 2 : 1;

		this.photoChooseMgr = PhotoChooseMgr.getInstance(context);
		// Clears any selection left in the photo manager, so changePicture does not place stale
		// images later.
		this.photoChooseMgr.clearSelect();
	}

	@AfterViews
	void afterViews() {
		iv_invoiceArray = new SketchImageView[] { iv_invoice0, iv_invoice1, iv_invoice2 };
		iv_deleteArray = new ImageView[] { iv_del0, iv_del1, iv_del2 };

		// The purchased goods row shows only for coupon types 2, 5, 6 and 7, and the quantity only
		// when queryType is 1.
		ll_purchased_goods.setVisibility((mCouponType == 2 || mCouponType == 5 || mCouponType == 6 || mCouponType == 7) ? View.VISIBLE : View.GONE);
		tv_purchase_quantity.setVisibility(queryType == 1 ? View.VISIBLE : View.GONE);

		loadContent();
	}

	private void loadContent() {
		// Without a network nothing is requested and no message is shown, so the labels stay
		// empty.
		if (Utils_Net.isNetWorkAvailable(context)) {
			Utils_Dialog.showProgressDialog(context);
			API_UploadInvoice.getOrderDetail(context, new HM_QueryOrderDetail(getTOKEN(), orderId, queryType));
		}
	}

	private void refreshUI(BN_QueryOrderDetailBody body) {
		couponId = body.getCouponId();
		pid = body.getPid();
		tv_user.setText(getString(R.string.tv_user, body.getUsername()));
		tv_mobile.setText(getString(R.string.tv_mobile, body.getMobile()));
		tv_purchase_quantity.setText(getString(R.string.tv_purchase_quantity, body.getQuantity()));
		tv_trade_date.setText(getString(R.string.tv_trade_date, body.getTradeDate()));
		// This local shadows the urls field, which refreshUI leaves unchanged.
		String urls = body.getUrl();
		initPicture(urls);
	}

	/**
	 * Rebuilds all three slots from a joined URL string, then lays the pending local images out
	 * after the URLs. For example, with urls "a_#QZSP#_c" and one local path p, slots become a, c,
	 * p. This packing is why filled slots always sit from slot 0 after a delete.
	 */
	private void initPicture(String urls) {
		// Every slot is first reset to the empty "add" image with its delete button hidden.
		for (int i = 0; i < 3; i++) {
			urlArray[i] = "";
			iv_deleteArray[i].setVisibility(View.GONE);
			iv_invoiceArray[i].setImageResource(R.drawable.iv_add_invoice);
		}
		if (!TextUtils.isEmpty(urls)) {
			String[] urlArrayTemp = urls.split("_#QZSP#_");
			for (int i = 0, size = urlArrayTemp.length; i < size; i++) {
				urlArray[i] = urlArrayTemp[i];
				iv_deleteArray[i].setVisibility(TextUtils.isEmpty(urlArray[i]) ? View.GONE : View.VISIBLE);
				ImageLoader.getInstance().displayImage(urlArray[i], iv_invoiceArray[i], ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.iv_add_invoice), SketchImageView.ImageShape.RECT);
			}
		}
		// A copy is taken because pathCompressArray is cleared and then refilled in packed order.
		String[] tempLocalArray = new String[] { pathCompressArray[0], pathCompressArray[1], pathCompressArray[2] };
		for (int i = 0; i < 3; i++) {
			pathCompressArray[i] = "";
		}
		if (getStrinArraySize(urlArray) < 3 && getStrinArraySize(tempLocalArray) > 0) {
			for (int i = 0; i < 3; i++) {
				String path = tempLocalArray[i];
				if (!TextUtils.isEmpty(path)) {
					// Each local path goes to the first free slot, counted as URLs plus locals
					// already placed; paths that would land past slot 2 are dropped.
					int offset = getStrinArraySize(urlArray) + getStrinArraySize(pathCompressArray);
					if (offset < 3) {
						pathCompressArray[offset] = path;
						iv_deleteArray[offset].setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
						ImageLoader.getInstance().displayImage(path, iv_invoiceArray[offset], ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.iv_add_invoice), SketchImageView.ImageShape.RECT);
					}
				}
			}
		}
	}

	@Click({ R.id.iv_invoice0, R.id.iv_del0, R.id.iv_invoice1, R.id.iv_del1, R.id.iv_invoice2, R.id.iv_del2, R.id.ll_preferential_rules, R.id.ll_purchased_goods })
	void onClicked(View v) {
		switch (v.getId()) {
		case R.id.iv_invoice0:
			selectPicture(0);
			break;
		case R.id.iv_del0:
			deletePicture(0);
			break;
		case R.id.iv_invoice1:
			selectPicture(1);
			break;
		case R.id.iv_del1:
			deletePicture(1);
			break;
		case R.id.iv_invoice2:
			selectPicture(2);
			break;
		case R.id.iv_del2:
			deletePicture(2);
			break;
		case R.id.ll_preferential_rules:
			// queryType 2 opens the rules page with type 1 and the coupon id; queryType 1 uses
			// type 2 and the pid.
			int type = queryType != 1 ? 1 : 2;
			H5_PageForward.h5ForwardToCouponHelpPage(context, FinalData.BASE_URL_H5_NEW + "QWYH/web/ruleDes/html/condition.html", getString(R.string.coupon_details),
					type == 1 ? couponId : pid, String.valueOf(type), true);
			break;
		case R.id.ll_purchased_goods:
			Bundle bundle = new Bundle();
			bundle.putDouble("totalPrice", totalPrice);
			bundle.putSerializable("purchasedList", (Serializable) purchasedList);
			Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_PurchasedGoods.class.getName(), getString(R.string.tv_purchased_goods), bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Clears both the URL and the local path of the slot, then rejoins the remaining URLs and
	 * re-lays out the slots so the gap closes.
	 */
	private void deletePicture(int index) {
		DebugLog.i(TAG, "--> deletePic()");
		urlArray[index] = "";
		pathCompressArray[index] = "";
		urls = getUplaodInvoiceUrl();
		// Marks the URL list as edited so a save submits the change even when nothing needs
		// uploading.
		mUrlArrayEdit = true;
		initPicture(urls);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is set only when the gallery picker is opened, so returning from other screens
		// does not place images.
		if (this.isBackFromGallery) {
			this.isBackFromGallery = false;
			changePicture();
		}
	}

	/**
	 * An empty slot opens the source chooser; a filled slot opens a preview, preferring the server
	 * URL over the local copy.
	 */
	private void selectPicture(int index) {
		if (TextUtils.isEmpty(urlArray[index]) && TextUtils.isEmpty(pathCompressArray[index])) {
			createChooseSelectPhotoMethod(index);
		} else {
			List<String> imgPaths = new ArrayList<>();
			imgPaths.add(!TextUtils.isEmpty(urlArray[index]) ? urlArray[index] : pathCompressArray[index]);
			PhotoPreview preview = new PhotoPreview(context, imgPaths, index);
			preview.show();
		}
	}

	/**
	 * 拍照或者从相册中选取
	 */
	@SuppressLint("InflateParams")
	public void createChooseSelectPhotoMethod(final int index) {
		View view_head = LayoutInflater.from(context).inflate(R.layout.headselect, null);
		TextView tv_camera = (TextView) view_head.findViewById(R.id.tv_camera);
		TextView tv_gallery = (TextView) view_head.findViewById(R.id.tv_gallery);

		tv_camera.setText(getString(R.string.photo_from_camera));
		tv_gallery.setText(getString(R.string.photo_from_gallery));

		picCreateDialog = Utils_CustomDialog.getInstance(context).createDialogNoButton(null, null, view_head);
		picCreateDialog.show();

		LinearLayout cameraLl = (LinearLayout) view_head.findViewById(R.id.cameraLl);
		LinearLayout photosLl = (LinearLayout) view_head.findViewById(R.id.photosLl);

		cameraLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 从相机获取
				photoChooseMgr.clearSelect();
				PhotoChooseMgr.getInstance(context).takePhotoViaCP(FG_UploadInvoicePage.this);
				picCreateDialog.dismiss();
			}
		});

		photosLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 从相册中选取
				int maxSize = calculateMaxSelectSize();
				// With all three slots filled the limit is 0 and the picker is not opened; the
				// dialog is dismissed either way.
				if (maxSize > 0 && maxSize <= 3) {
					isBackFromGallery = true;
					// The selection is cleared before picking so changePicture places only the
					// images chosen now.
					photoChooseMgr.clearSelect();
					PhotoChooseMgr.getInstance(context).setMaxSelectSize(maxSize);
					startActivity(new Intent(context, PhotoChooseActivity.class));
				}
				picCreateDialog.dismiss();
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful camera result is handled; the gallery path goes through onResume
		// instead.
		if (requestCode == PhotoChooseMgr.REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
			getPhotoFromCameraDelay();
		}
	}

	private void getPhotoFromCameraDelay() {
		DebugLog.d(TAG, "--> getPhotoFromCameraDelay()");

		// On success the photo is added as the only selected item, since the camera click cleared
		// the selection first.
		ImageItem imageItem = PhotoChooseMgr.getInstance(context).getPhotoViaCP(context, null);
		if (imageItem != null) {
			PhotoChooseMgr.getInstance(context).addSelect(imageItem);
			changePicture();
		} else {
			ToastUtil.toast(context, getString(R.string.toast_take_photo_failed));
		}
	}

	/**
	 * Places each selected image into the next free slot, taken as the count of filled slots; this
	 * matches only while filled slots are packed from slot 0, as initPicture lays them out.
	 */
	private void changePicture() {
		selectedImageItems = this.photoChooseMgr.getSeletectList();
		for (int j = 0, size = selectedImageItems.size(); j < size; j++) {
			int index = getStrinArraySize(urlArray) + getStrinArraySize(pathCompressArray);
			if (TextUtils.isEmpty(pathCompressArray[index])) {
				String localPath = selectedImageItems.get(j).realPath;
				String name = selectedImageItems.get(j).name;
				// The image is compressed into a new app file under "photo", named after the
				// selected item, and the slot keeps that compressed path.
				pathCompressArray[index] = AppFileManager.getInstance(context).createFile("photo", name).getAbsolutePath();
				Utils_Image.compressImage(localPath, pathCompressArray[index]);

				ImageLoader.getInstance().displayImage(pathCompressArray[index], iv_invoiceArray[index],
						ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.iv_add_invoice), SketchImageView.ImageShape.RECT);
				iv_deleteArray[index].setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The save item is later recognized by its title, not by an id.
		menu.add(getString(R.string.save)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getTitle().equals(getString(R.string.save))) {
			// With no images at all, a toast asks for one; with local files pending and fewer than
			// three URLs, each local slot is uploaded; with only edits, the URL list is submitted;
			// otherwise the screen closes with a success toast.
			if (getStrinArraySize(urlArray) == 0 && getStrinArraySize(pathCompressArray) == 0) {
				ToastUtil.toast(context, getString(R.string.toast_choose_picture_before_upload));
			} else if (getStrinArraySize(pathCompressArray) > 0 && getStrinArraySize(urlArray) < 3) {
				// Resetting the counter makes handleImpUploadSuccess count only the uploads
				// started by this save.
				uploadCount = 0;
				for (int i = 0; i < pathCompressArray.length; i++) {
					if (!TextUtils.isEmpty(pathCompressArray[i])) {
						picUpLoad(i);
					}
				}
			} else if (mUrlArrayEdit) {
				handleEditImg();
			} else {
				context.finish();
				ToastUtil.toast(context, getString(R.string.toast_save_successfully));
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * 上传图片
	 * 
	 */
	private synchronized void picUpLoad(final int index) {
		// Without a network the slot is skipped silently, so the submit that waits for all uploads
		// never fires.
		if (Utils_Net.isNetWorkAvailable(context)) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			// 初始化参数
			params.put("token", getTOKEN());
			params.put("type", "6");
			params.put("version", Utils_App.getVersionName(context));
			params.put("file", new File(pathCompressArray[index]));
			new MedicineFileUpLoadImpl().uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {

				@Override
				public void onLoading(int progress) {
				}

				@Override
				public void onComplete(Exception error, String strResponse) {
					DebugLog.i(TAG, "--> onComplete() strResponse = " + strResponse);
					if (error == null && !TextUtils.isEmpty(strResponse)) {
						// The response JSON is parsed into BN_ImgUpload, and its body URL is
						// stored in the same slot the file came from.
						String upLoadUrl = new Gson().fromJson(strResponse, BN_ImgUpload.class).getBody().getUrl();
						DebugLog.d(TAG, "--> onComplete() index = " + index + " ; upLoadUrl = " + upLoadUrl);
						handleImpUploadSuccess(upLoadUrl, index);
					} else if (error != null) {
						error.printStackTrace();
					}
				}

			});
		}
	}

	/**
	 * 编辑图片不同于添加图片，不需要先上传图片再调接口，故做单独处理
	 */
	private void handleEditImg() {
		// Sends the joined URL list directly, because no local file is waiting; without an order
		// id nothing is sent.
		if (!TextUtils.isEmpty(orderId)) {
			API_UploadInvoice.uploadInvoice(context, new HM_UploadInvoice(orderId, getUplaodInvoiceUrl(), getTOKEN()));
		}
	}

	private void handleImpUploadSuccess(String url, int index) {
		urlArray[index] = url;// 上传图片成功后将之赋值到 urlArray
		// The URL list has changed, so a later save resubmits it even when no local files remain
		// to upload.
		mUrlArrayEdit = true;
		// uploadCount is reset at the start of each save, so it counts only this save's uploads.
		uploadCount++;
		// The target is the number of local files, which is the number of uploads this save
		// started; for example, with two local files the second success submits.
		int total = getStrinArraySize(pathCompressArray);
		// 所有本地图片上传完成后提交票据
		if (uploadCount == total && !TextUtils.isEmpty(orderId)) {
			API_UploadInvoice.uploadInvoice(context, new HM_UploadInvoice(orderId, getUplaodInvoiceUrl(), getTOKEN()));
		}
	}

	/** 拼接图片字符串 */
	private String getUplaodInvoiceUrl() {
		// Joins the non-empty URLs in slot order with the "_#QZSP#_" separator, skipping empty
		// slots; for example a, "", c gives "a_#QZSP#_c" and all empty gives "".
		StringBuffer sb = new StringBuffer();
		if (!TextUtils.isEmpty(urlArray[0])) {
			sb.append(urlArray[0]);
		}
		if (!TextUtils.isEmpty(urlArray[1])) {
			if (!TextUtils.isEmpty(sb.toString())) {
				sb.append("_#QZSP#_");
			}
			sb.append(urlArray[1]);
		}
		if (!TextUtils.isEmpty(urlArray[2])) {
			if (!TextUtils.isEmpty(sb.toString())) {
				sb.append("_#QZSP#_");
			}
			sb.append(urlArray[2]);
		}
		return sb.toString();
	}

	/**
	 * Free slot count; for example one URL and one local image leave 3 - 1 - 1 = 1.
	 */
	protected int calculateMaxSelectSize() {
		return 3 - getStrinArraySize(urlArray) - getStrinArraySize(pathCompressArray);
	}

	/** 检查String数组的有效长度 */
	private int getStrinArraySize(String... strArray) {
		int localPathSize = 0;
		for (String string : strArray) {
			if (!TextUtils.isEmpty(string)) {
				localPathSize++;
			}
		}
		return localPathSize;
	}

	public void onEventMainThread(ET_UploadInvoice response) {
		// Responses are told apart by taskId; the progress dialog is closed only for the order
		// detail request that opened it.
		if (response.taskId == ET_UploadInvoice.queryOrderDetailId) {
			Utils_Dialog.dismissProgressDialog();
			BN_QueryOrderDetailBody body = (BN_QueryOrderDetailBody) response.httpResponse;
			if (body.getApiStatus() == 0) {
				// Price and product list are kept for the purchased goods screen before the UI is
				// refreshed.
				totalPrice = body.getTotalPrice();
				purchasedList = body.getProductList();
				refreshUI(body);
			} else {
				ToastUtil.toast(context, body.getApiMessage());
			}
		} else if (response.taskId == ET_UploadInvoice.uploadInvoiceTaskId) {
			uploadInvoiceBody = (BN_UploadInvoiceBody) response.httpResponse;
			// A successful invoice save closes the hosting activity; on failure the server message
			// is shown and the screen stays open for another save.
			if (uploadInvoiceBody.getApiStatus() == 0) {
				ToastUtil.toast(context, getString(R.string.toast_save_successfully));
				context.finish();
			} else {
				ToastUtil.toast(context, uploadInvoiceBody.getApiMessage());
			}
		}
	}

}
