/*
 * Presenter for the home page: request methods delegate to the model, and the onEventMainThread
 * handlers match replies by task id and push results to the view. Random per-instance task ids for
 * the action notice and banner requests keep these replies apart from other requesters'. A
 * certificate check reply sets isCanCheck and a toast message, which later gate the scan and
 * verify-code clicks. The store notice reply is cached so that a notice click is forwarded only
 * after one has arrived.
 */
package com.android.medicine.presenter.activity.home;

import android.text.TextUtils;

import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.ET_Banner;
import com.android.medicine.bean.coupon.ET_HomePage;
import com.android.medicine.bean.im.BN_CertifiCheck;
import com.android.medicine.bean.storeComment.BN_StoreEmbPayBody;
import com.android.medicine.bean.storeComment.BN_StoreNotice;
import com.android.medicine.bean.storeactivity.BN_ActNoticeBody;
import com.android.medicine.bean.storeactivity.ET_ActNotice;
import com.android.medicine.model.activity.home.IHomePageContract;
import com.android.medicine.model.activity.home.IHomePageModelImpl;
import com.android.medicine.mvp.BasePresenter;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.bean.chat.BN_NewOfficialMessageCount;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.qw.qzforsaler.R;

import java.util.UUID;

public class P_HomePage extends BasePresenter<IHomePageContract.IHomePageView> {

	private int toastMsgResId;

	private IHomePageContract.IHomePageModel model = new IHomePageModelImpl();
	/**
	 * Starts true so scan and verify clicks pass until a certificate check says otherwise;
	 * toastMsgResId is read only when this is false, and each place that sets false assigns it
	 * first.
	 */
	private boolean isCanCheck = true;
	/** 温药行动任务ID **/
	private int mActNoticeTaskId = UUID.randomUUID().hashCode();
	/** 工业品横幅任务ID **/
	private int mIndustrialProductTaskId = UUID.randomUUID().hashCode();
	private BN_StoreNotice mStoreNotice;

	public P_HomePage(boolean isEventBus) {
		super(isEventBus);
	}

	@Override
	public void showProgress() {
		getView().showProgress();
	}

	public void getWenYaoAct() {
		model.getWenYaoAct(mActNoticeTaskId);
	}

	public void getStoreNotice(String login) {
		// An empty or null login sends nothing.
		if (!TextUtils.isEmpty(login)) {
			model.getStoreNotice(login);
		}
		
	}

	public void getEmbPay(String groupId) {
		// An empty or null group id sends nothing.
		if (!TextUtils.isEmpty(groupId)) {
			model.getEmbedPay(groupId);
		}
		
	}

	public void queryDistPermission(String login) {
		model.queryDistPermission(login);
	}

	public void getBanner(String storeCity) {
		model.getBanner(mIndustrialProductTaskId, storeCity);
	}

	public void checkCertifi(String login) {
		if (!TextUtils.isEmpty(login)) {
			model.checkCertifi(login);
		}
	}

	/*******************************
	 * -----------------VIEW----------------
	 *********************************/

	public void clickStoreNotice() {
		if (mStoreNotice != null) {
			getView().clickStoreNotice();
		}
	}

	public void clickVerifyCode() {
		if (isCanCheck) {
			getView().toFG_Verify();
		} else {
			getView().toast(toastMsgResId);
		}
	}

	public void clickScan() {
		if (isCanCheck) {
			getView().toFG_Scan();
		} else {
			getView().toast(toastMsgResId);
		}
	}

	/*******************************
	 * -----------------RESPONSE----------------
	 *********************************/

	public void onEventMainThread(BN_CertifiCheck certifiCheck) {
		if (certifiCheck.getResultCode() == MedicineBaseModel.RESULT_OK) { // 请求成功
			// API status 4 blocks scan and verify with the uncompleted-certificate message; any
			// other status on success re-enables them.
			if (certifiCheck.getBody().getApiStatus() == 4) {
				toastMsgResId = R.string.centi_uncompleted_error;
				isCanCheck = false;
			} else {
				isCanCheck = true;
			}
		} else if (certifiCheck.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) { // 无网络
			toastMsgResId = R.string.im_network_error;
			isCanCheck = false;
		}
	}

	public void onEventMainThread(ET_ActNotice response) {
		if (response.taskId == mActNoticeTaskId) {
			getView().stopRefresh();
			BN_ActNoticeBody mActNoticeBody = (BN_ActNoticeBody) response.httpResponse;
			// An empty list hides the section instead of showing it empty.
			if (mActNoticeBody.getList().size() > 0) {
				getView().showWenYaoAct(mActNoticeBody.getList());
			} else {
				getView().hideWenYaoAct();
			}
		}
	}

	public void onEventMainThread(ET_HomePage response) {
		if (response.taskId == ET_HomePage.storeNotice) {
			getView().stopRefresh();
			// The reply is cached even when its notice id is empty, so clickStoreNotice still
			// forwards a click; only the display needs a non-empty id.
			mStoreNotice = (BN_StoreNotice) response.httpResponse;
			if (!TextUtils.isEmpty(mStoreNotice.getNoticeId())) {
				getView().showStoreNotice(mStoreNotice);
			}
		}
		if (response.taskId == ET_HomePage.getEmbedPay) {
			BN_StoreEmbPayBody body = (BN_StoreEmbPayBody) response.httpResponse;
			getView().showSkUI(body.isData());
		}
		if (response.taskId == ET_HomePage.queryDistPermission) {
			getView().savePurchasePermission();
		}
	}

	public void onEventMainThread(ET_Banner banners) {
		// Only replies tagged with this presenter's banner id are handled.
		if (banners.taskId == mIndustrialProductTaskId) {
			getView().stopRefresh();
			getView().initIndustrialProducts((BN_BannerBody) banners.httpResponse);
		}
	}

	/** 联系药圈客服的未读消息数量 */
	public void onEventMainThread(BN_NewOfficialMessageCount newOfficialMessageCount) {
		long count = newOfficialMessageCount.getNewMsgCount();
		getView().setNewMsgCount(count);
	}

	/** 校验用户是否完善资料 */
	public void onEventMainThread(ET_RemoveView et) {
		if (et.taskId == ET_RemoveView.showId) {
			getView().setReminderVisible(true);
		} else if (et.taskId == ET_RemoveView.hideId) {
			getView().setReminderVisible(false);
		}
	}

	/** 网络请求错误相应 **/
	public void onEventMainThread(ET_HttpError error) {
		// A token error with code 1 asks the view to verify the token only when the global
		// isEventBus flag is set; the error text is toasted either way.
		if (error.taskId == ET_HomePage.tokenCheckTaskId) { // token checkEvent is error
			if (error.errorCode == 1 && Utils_Constant.isEventBus) {
				getView().verifyToken();
			}
			getView().toast(error.errorDescription);
		} else if (error.taskId == ET_HomePage.storeNotice) {
			getView().stopRefresh();
		} else if (error.taskId == mActNoticeTaskId) {
			getView().stopRefresh();
			getView().hideWenYaoAct();
		}
	}

	/**
	 * Event telling the page to show or hide the profile reminder; the two ids are random, fixed
	 * at class load, and the constructor takes one of them, while any other id is ignored.
	 */
	public static class ET_RemoveView extends ET_SpecialLogic {
		public static final int showId = UUID.randomUUID().hashCode();
		public static final int hideId = UUID.randomUUID().hashCode();
		int taskId;

		public ET_RemoveView(int id) {
			taskId = id;
		}
	}
}
