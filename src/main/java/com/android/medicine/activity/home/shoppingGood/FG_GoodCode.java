/*
 * Shows a QR code for one product and shares a link to that product through the Umeng share API.
 * createBundle() packs produceCode, shareTitle and shareImgUrl, and onCreate() unpacks them. After
 * the views are bound, getRefCode() asks for a URL under refCodeTask. The reply renders it as a QR
 * bitmap and keeps it in body, which the save button needs. A share tap sets em and channelId and
 * then calls getRefCode2(). That reply builds the share URL and starts the ShareAction, and a
 * successful share is logged through API_Share.saveLog, whose reply may show a score prompt.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.devFileUtils.AppFileManager;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Store;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.bean.storecode.BN_RefCode;
import com.android.medicine.bean.storecode.ET_StoreQRCode;
import com.android.medicine.bean.storecode.HM_RefCode;
import com.android.medicine.utils.Utils_CreateQRCode;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_String;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.zxing.WriterException;
import com.qw.qzforsaler.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_good_code)
public class FG_GoodCode extends FG_MedicineBase {
	@ViewById(R.id.iv_good_code)
	ImageView iv_good_code;

	@ViewById
	TextView tv_wechat, tv_weibo, tv_moment, tv_qqzone, tv_qr_info;

	BN_RefCode body;

	@ViewById
	Button bt_save_code;
	private String produceCode, shareTitle, shareImgUrl;

	private NiftyDialogBuilder warnningDialog;

	/**
	 * These keys must match the ones onCreate() reads.
	 */
	public static Bundle createBundle(String produceCode, String shareTitle,
			String shareImgUrl) {
		Bundle b = new Bundle();
		b.putString("produceCode", produceCode);
		b.putString("shareTitle", shareTitle);
		b.putString("shareImgUrl", shareImgUrl);

		return b;
	}

	public int refCodeTask = UUID.randomUUID().hashCode();
	public int refCodeTask2 = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			// A missing key gives "". If there are no arguments at all, the three fields stay
			// null.
			produceCode = b.getString("produceCode", "");
			shareTitle = b.getString("shareTitle", "");
			shareImgUrl = b.getString("shareImgUrl", "");

		}
		setNeedEventBus(true);

	}

	@AfterViews
	public void afterViews() {

		getRefCode(); // 获取商品二维码

	}


	/***
	 * 获取商品二维码
	 */
	private void getRefCode() {
		// The request differs from getRefCode2() only in its fourth argument (1 here, 2 there) and
		// in its task id.
		API_Store.getRefCode(getActivity(), new HM_RefCode(getTOKEN(), 2,
				produceCode, 1,getGroupId()), new ET_StoreQRCode(
						refCodeTask, new BN_RefCode()));
		
	}
	/***
	 * 获取分享用的商品链接
	 */
	private void getRefCode2() {
		API_Store.getRefCode(getActivity(), new HM_RefCode(getTOKEN(), 2,
				produceCode, 2,getGroupId()), new ET_StoreQRCode(
						refCodeTask2, new BN_RefCode()));
		
	}

	public void onEventMainThread(ET_StoreQRCode response) {
		if (response.taskId == refCodeTask) {
			// The reply is kept in body so saveQRCode() can rebuild the same code later.
			body = (BN_RefCode) response.httpResponse;

			try {

				// The encoded text is the server URL followed by the city and branch id, for
				// example url + "&city=" + city + "&branchId=" + id. The image is 160dp converted
				// to pixels.
				iv_good_code.setImageBitmap(Utils_CreateQRCode
						.createQRCodeWithCutPadding(body.getUrl()+ "&city=" + getStoreCity()+"&branchId="+getGroupId(),
								Utils_Pix.dip2px(getActivity(), 160.0F)));
			} catch (WriterException e) {
				e.printStackTrace();
				ToastUtil.toast(getActivity(),
						getString(R.string.create_code_msg));
			}
		}else if (response.taskId == refCodeTask2) {
			BN_RefCode bn_refCode = (BN_RefCode) response.httpResponse;
			// This is the same URL scheme as the QR code, and it may then be wrapped below.
			String url =  bn_refCode.getUrl() + "&city=" + getStoreCity()+"&branchId="+getGroupId();
			
			// For the two WEIXIN media, when the server sends a prefix, the whole URL is
			// URI-encoded and appended to that prefix as its redirect parameter.
			if(em != null && (em == SHARE_MEDIA.WEIXIN||em == SHARE_MEDIA.WEIXIN_CIRCLE) && !TextUtils.isEmpty(bn_refCode.getWxShareUrlPrefix())){
				url = Utils_String.appendHttpUrlParams(bn_refCode.getWxShareUrlPrefix(), "redirect="+ Uri.encode(url));
			}
			UMImage umImage2 = new UMImage(getContext(), shareImgUrl);	
			String shareText;
			if(getFlagFromPlatform()){
				// 平台
				shareText = "示例健康APP可以线上下单，送药上门喽，快来体验啊";
			}else{
				shareText = "我在“" + getGroupName() + "”公众号上看到不错的商品，快来看看吧";
			}
			// em was set by click() before getRefCode2() was called, so the reply shares to the
			// platform that was tapped.
			new ShareAction(getActivity()).setPlatform(em).setCallback(
					umShareListener).withText(shareText).withMedia(umImage2)
					.withTitle(shareTitle).withTargetUrl(url).share();
		}
	}

	public void onEventMainThread(ET_HttpError error) {
		if (error.taskId == refCodeTask) {
			ToastUtil.toast(getContext(), error.errorDescription);
		} else if (error.taskId == refCodeTask2) {
			ToastUtil.toast(getContext(), error.errorDescription);
		}
	}

	@Click(R.id.tv_qr_info)
	void clickWhy() {
		showWarningDialog(getString(R.string.qr_info_why));
	}

	@Click(R.id.bt_save_code)
	void saveQRCode() {
		// 二维码尚未获取成功
		if (body == null) {
			// body is still null until the first ref-code reply arrives, so a tap before then does
			// nothing.
			return;
		}
		// The file name is the title plus the hash of produceCode plus .png. For example, "Foo"
		// and a hash of 123 give "Foo123.png".
		String fileName = shareTitle + produceCode.hashCode() +".png";
		try {
			saveBitmap(
					fileName,
					Utils_CreateQRCode.createQRCodeWithCutPadding(
							body.getUrl()+ "&city=" + getStoreCity()+"&branchId="+getGroupId(), Utils_Pix
									.dip2px(getActivity(), 160.0F))
					);
		} catch (WriterException e) {
			e.printStackTrace();
			ToastUtil.toast(getActivity(),
					getString(R.string.create_code_msg));
		}
	}

	SHARE_MEDIA em = null;

	@Click({ R.id.tv_wechat, R.id.tv_weibo, R.id.tv_moment, R.id.tv_qqzone })
	public void click(View v) {
		// Every share tap records a statistics event before the platform is chosen.
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_spxq_fx , true);
		
		switch (v.getId()) {
		case R.id.tv_wechat:
			em = SHARE_MEDIA.WEIXIN;
			channelId = 2;
			break;
		case R.id.tv_weibo:
			em = SHARE_MEDIA.SINA;
			channelId = 1;
			break;
		case R.id.tv_moment:
			em = SHARE_MEDIA.WEIXIN_CIRCLE;
			channelId = 3;
			break;
		case R.id.tv_qqzone:
			em = SHARE_MEDIA.QZONE;
			channelId = 4;
			break;
		default:
			// The click annotation lists only four ids, so this branch only mirrors the QZONE
			// case.
			em = SHARE_MEDIA.QZONE;
			channelId = 4;
		}
		// The share itself waits for this request's reply in onEventMainThread.
		getRefCode2();

	}

	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {

			ToastUtil.toast(getContext(), "分享成功");
			String shareCity =
					Util_Location.getSelectLocationInfo(getActivity()).getCityName();
			// channelId still holds the value set by the last share tap.
			API_Share.saveLog(getActivity(), new HM_SaveLog(channelId,
					2,
					1,
					0,
					"", shareCity ,getTOKEN()),

					ET_SaveLog.TASKID_SHOPPING_GOOD);

			}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.toast(getContext(), "分享失败");
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtil.toast(getContext(), "分享取消了");
		}
	};
	
	public void onEventMainThread(ET_SaveLog result) {
		if (result.taskId == ET_SaveLog.TASKID_SHOPPING_GOOD) {
			BN_SaveLogBody body = (BN_SaveLogBody) result.httpResponse;
			// The score prompt appears only when the server reports isTaskChanged(). It shows "+"
			// followed by the score.
			if (body.isTaskChanged()) {
				int score = body.getScore();
				Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(),
						getString(R.string.prompt_share_successfully),
						"+" + score);
			}
		}

	}

	/*
	 * 保存二维码图片
	 */
	public void saveBitmap(String bitName, Bitmap mBitmap) {

		// 创建文件
		File f = AppFileManager.getInstance(MApplication.getContext()).createFile("jpg", bitName);
		try {
			f.createNewFile();

		} catch (IOException e) {
			ToastUtil
					.toast(getActivity(), "在保存图片时出错：" + e.toString());
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 文件无法打开时不再写入
		if (fOut == null) {
			// If the stream cannot be opened, the method returns without a broadcast or a success
			// toast.
			return;
		}
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 发送广播，通知刷新图库的显示  
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
		// The media-scanner broadcast makes the saved file show up in the gallery.
		Uri uri = Uri.fromFile(f);  
		intent.setData(uri);  
		getActivity().sendBroadcast(intent);
		ToastUtil.toast(getActivity(),
				getString(R.string.msg_save_picture));
	}
	//埋点统计
	private int channelId = 1;

	/*** 显示提示对话框 */
	private void showWarningDialog(String msg) {
		// The dialog is stored in a field so that its button listener can dismiss it.
		warnningDialog = Utils_CustomDialog.getInstance(getContext())
				.createDialogNoTitle(msg, getString(R.string.ikonw), null,
						null, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								warnningDialog.dismiss();

							}
						}, null);
		warnningDialog.show();
	}
}
