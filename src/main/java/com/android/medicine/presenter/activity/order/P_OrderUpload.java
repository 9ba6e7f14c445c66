/*
 * Manages three invoice image slots for an order, each holding either a server URL in urlArray or
 * a local compressed path in pathCompressArray that still has to be uploaded. initPicture fills
 * the slots from the joined urls string and packs pending local paths after them.
 * clickUploadImgBtn uploads each pending path through the model, and
 * onEventMainThread(BN_UploadImg) stores each returned URL in the same slot. After the last upload
 * reply, or when only deletions were made, the non-empty URLs are joined with _#QZSP#_ and
 * submitted for the order. The submit result finishes the screen on success or shows the server
 * message.
 */
package com.android.medicine.presenter.activity.order;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.myOrder.FG_OrderUploadInvoice;
import com.android.medicine.bean.uploadInvoice.ET_UploadInvoice;
import com.android.medicine.model.activity.order.BN_UploadImg;
import com.android.medicine.model.activity.order.IOrderUploadContract;
import com.android.medicine.model.activity.order.IOrderUploadModelImpl;
import com.android.medicine.mvp.BasePresenter;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class P_OrderUpload extends BasePresenter<IOrderUploadContract.IOrderUploadView> {



	/**
	 * Order the images belong to; while it is empty, the last upload reply does not submit
	 * anything.
	 */
	private String orderid;
	/** 获取上传的一组url地址 */
	private String urls;
	/** 默认是没有网络图片资源 */
	private String[] urlArray = new String[3];
	/** 上传到服务器的压缩图片本地路径 */
	private String[] pathCompressArray = new String[3];

	/** url是否有修改 */
	private boolean mUrlArrayEdit = false;

	/**
	 * Counts upload replies in the current upload round; it is reset when a new round starts, so
	 * it is compared against the current number of local paths.
	 */
	int uploadCount = 0;

	IOrderUploadContract.IOrderUploadModel mIOrderUploadModel;



	public P_OrderUpload(boolean registType) {
		super(registType);
		mIOrderUploadModel = new IOrderUploadModelImpl();

	}

	public void showProgress(){
		getView().showProgress();
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}



	public void setUrls(String urls) {
		this.urls = urls;
	}

	public String[] getPathCompressArray() {
		return pathCompressArray;
	}

	public String[] getUrlArray() {
		return urlArray;
	}

	/** 返回值 1:没有选择图片    -1:上传中      0:图片没有修改*/
	public int clickUploadImgBtn()
	{
		int result = 1;
		if (getStrinArraySize(urlArray) == 0 && getStrinArraySize(pathCompressArray) == 0) {
			result = 1;
		}else if(getStrinArraySize(pathCompressArray) > 0 && getStrinArraySize(urlArray) < 3){
			result = -1;
			uploadCount = 0;
			for (int i = 0; i < pathCompressArray.length; i++) {
				if (!TextUtils.isEmpty(pathCompressArray[i])) {
					mIOrderUploadModel.uploadImg(i,pathCompressArray[i],((FG_MedicineBase)getView()).getTOKEN());
				}
			}
		}else if (mUrlArrayEdit) {
			result = -1;
			mIOrderUploadModel.submitUploadOrder(orderid, getUplaodInvoiceUrl());
		}else {
			result = 0;
		}

		return result;
	}


	/** 获取List大图查看所需要的url或者本地地址
	 *  如果返回的是null则表明没有图片 */
	public List<String> getSelectPicture(int index){
		List<String> list = null;
		if (TextUtils.isEmpty(urlArray[index])
				&& TextUtils.isEmpty(pathCompressArray[index])){

		}else{
			// An uploaded URL wins over the local path of the same slot.
			list = new ArrayList<String>();
			//说明还没上传到服务器，暂时存在本地
			if (TextUtils.isEmpty(urlArray[index])) {
				list.add(pathCompressArray[index]);
			}else{
				list.add(urlArray[index]);
			}
		}
		return list;
	}

	/** 点击删除图片，初始化删除的图片的地址 */
	public void deletePicture(int index){
		urlArray[index] = "";
		pathCompressArray[index] = "";
		// urls is rebuilt from the remaining URLs so initPicture refills them from slot 0. The
		// flag lets clickUploadImgBtn submit a deletion on its own.
		urls = getUplaodInvoiceUrl();
		mUrlArrayEdit = true;
	}


	/** 初始化图片选择器和图片显示 */
	public void initPicture(ImageView[] iv_deleteArray, SketchImageView[] iv_invoiceArray){
		for (int i = 0; i < 3; i++) {
			urlArray[i] = "";
			iv_deleteArray[i].setVisibility(View.GONE);
			iv_invoiceArray[i].setImageResource(R.drawable.iv_add_invoice);
		}

		if (!TextUtils.isEmpty(urls)) {
			// Each part fills the slot of the same index, so URLs occupy the leading slots.
			String[] urlArrayTemp = urls.split("_#QZSP#_");
			int size = urlArrayTemp.length;
			for (int i = 0; i < size; i++) {
				urlArray[i] = urlArrayTemp[i];
				getView().initUploadImgSrc(iv_invoiceArray[i], iv_deleteArray[i],urlArray[i]);
			}
		}

		// Pending paths are set aside and cleared so they can be placed again right after the
		// URLs.
		String[] tempLocalArray = {pathCompressArray[0],pathCompressArray[1],pathCompressArray[2]};
		//清空
		for (int i = 0; i < 3; i++) {
			pathCompressArray[i] = "";
		}
		if (getStrinArraySize(urlArray) <3 &&
				getStrinArraySize(tempLocalArray) > 0) {
			for (int i = 0; i < tempLocalArray.length; i++) {
				String path = tempLocalArray[i];
				if (!TextUtils.isEmpty(path)) {
					// The next free slot is the URL count plus the paths placed so far: two URLs
					// and one pending path give 2 + 0 = 2. A path whose slot would be 3 is
					// dropped.
					int pos = getStrinArraySize(urlArray) + getStrinArraySize(pathCompressArray);
					if (pos < 3) {
						pathCompressArray[pos] = path;
						getView().initUploadImgSrc(iv_invoiceArray[pos], iv_deleteArray[pos],path);
					}
				}
			}
		}
	}

	public int calculateMaxSelectSize(){
		// Example: one URL and one local path leave 3 - 1 - 1 = 1 more picture to choose.
		return 3 - getStrinArraySize(urlArray) -
		getStrinArraySize(pathCompressArray);
	}

	/** 获取字符串数组的长度(都不为空) */
	public int getStrinArraySize(String ... strArray){
		int localPathSize = 0;
		for(String url : strArray)
		{
			// Null and empty strings both count as missing.
			if (!TextUtils.isEmpty(url)) {
				++localPathSize;
			}
		}
		return localPathSize;
	}

	/** 获取请求上传发票的后台图片地址 */
	private String getUplaodInvoiceUrl() {
		StringBuffer sb = new StringBuffer();
		// Separators go only between present URLs: {"", "b", "c"} gives b_#QZSP#_c, and three
		// empty slots give an empty string.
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


	public void onEventMainThread(BN_UploadImg uploadImg) {
		urlArray[uploadImg.getIndex()] = uploadImg.getUpLoadUrll();
		uploadCount++;
		// pathCompressArray is not cleared after uploading, so total still equals the number of
		// uploads in this round. The submit runs on the reply that brings uploadCount up to total:
		// with two paths, on the second reply.
		int total = getStrinArraySize(pathCompressArray);
		if (uploadCount == total && !TextUtils.isEmpty(orderid)) {
			mIOrderUploadModel.submitUploadOrder(orderid, getUplaodInvoiceUrl());
		}
	}



	public void onEventMainThread(final ET_UploadInvoice response) {

		if (response.taskId == ET_UploadInvoice.orderUploadInvoiceTaskId) {
			MedicineBaseModelBody body = response.httpResponse;
			Activity mActivity = ((FG_OrderUploadInvoice)getView()).getActivity();


			// Status 0 closes the dialog, confirms the save and finishes the Activity. Other
			// statuses keep the screen and show the server message.
			if (body.getApiStatus() == 0) {
				Utils_Dialog.dismissProgressDialog();

				getView().toast(mActivity.getString(R.string.toast_save_successfully));

				mActivity.finish();

			} else {
				Utils_Dialog.dismissProgressDialog();
				getView().toast(body.getApiMessage());
			}
		}

	}


	public void onEventMainThread(ET_HttpError etHttpError) {
		if (etHttpError.taskId == ET_UploadInvoice.orderUploadInvoiceTaskId) {
			getView().toast(etHttpError.errorDescription);
			Utils_Dialog.dismissProgressDialog();
		}

	}

}
