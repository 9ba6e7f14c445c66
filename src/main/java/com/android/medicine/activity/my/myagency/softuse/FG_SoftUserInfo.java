/*
 * Shows and edits a salesperson's profile: contact name and phone from the branch response, masked
 * payment, bank and ID numbers, and photos of the front and back of the ID card. Each resume shows
 * a progress dialog and sends two requests, one for branch info and one for employee info. Their
 * replies arrive as EventBus events in the onEventMainThread overloads, and because either may
 * arrive first, contactInfoStatus runs from both. Tapping a row opens an edit, verify or modify
 * screen. Tapping an empty photo slot opens the camera or gallery; onActivityResult uploads the
 * chosen file, and the Handler turns the upload reply into an updateEmployeeInfo call.
 * updatePicType, set on each photo tap, links the request code, the upload reply and the image
 * field that gets updated.
 */
package com.android.medicine.activity.my.myagency.softuse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.img.FG_PickPhoto;
import com.android.medicine.activity.FG_CameraCustomerize;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.myinfo.FG_VerifyPay;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.api.my.API_MyInfo;
import com.android.medicine.bean.my.agentInfo.BN_Branch;
import com.android.medicine.bean.my.agentInfo.BN_ContactInfo;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchInfo;
import com.android.medicine.bean.my.marketing.BN_ImgUpload;
import com.android.medicine.bean.my.myinfo.BN_EmployeeGetInfo;
import com.android.medicine.bean.my.myinfo.BN_EmployeeGetInfoBody;
import com.android.medicine.bean.my.myinfo.BN_UpdateEmployeeInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_EmployeeGetInfo;
import com.android.medicine.bean.my.myinfo.httpparams.HM_UpdateEmployeeInfo;
import com.android.medicine.utils.CommonUtil;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Bitmap;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.http.MedicineFileUpLoadImpl;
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

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.androidannotations.annotations.res.StringRes;

/**
 * 业务员信息
 */
@EFragment(R.layout.fg_soft_user_info)
@SuppressLint("HandlerLeak")
public class FG_SoftUserInfo extends FG_MedicineBase{

	/**
	 * Bundle key for the value as shown on screen, which may be masked. INITINFO carries the raw
	 * server value, so the edit screen receives both.
	 */
	public static final String INFO = "myInfo";
	public static final String INITINFO = "initInfo";
	/**
	 * Used as both the key and the value in the bundle sent to the payment verification screen.
	 */
	public static String FLAG_FROM_SOFTUSER = "FLAG_FROM_SOFTUSER";
	/**
	 * what codes for messages that the upload callback posts to the handler.
	 */
	private static final int MSG_UPLOAD_SUCCESS = 0x10;
	private static final int MSG_UPLOAD_FAIL = 0x11;
	private static final int MSG_UPLOAD_PROGRESS = 0x12;

	/**
	 * Body of the last successful employee info load. common_click reads the raw values from it,
	 * so it must be set before a row is tapped.
	 */
	private BN_EmployeeGetInfoBody mAccountInfo;

	/**
	 * Row titles. Indices 0 to 3 map to pay number, bank card, opening bank and ID number in
	 * common_click, and a match on index 0 selects the verification flow.
	 */
	@StringArrayRes(R.array.my_info_arr)
	String[] myInfoArr;
	
	@ViewById(R.id.softuser_info_pay_no_Rl)
	LinearLayout softuser_info_pay_no_Rl; // 支付号
	
	@ViewById(R.id.softuser_info_pay_no)
	TextView softuser_info_pay_no;
	
	@ViewById(R.id.softuser_info_name)
	TextView softuser_info_name;
	
	@ViewById(R.id.softuser_info_phone)
	TextView softuser_info_phone;
	
	@ViewById(R.id.softuser_info_bank_card_no_Rl)
	RelativeLayout softuser_info_bank_card_no_Rl; // 银行卡号
	
	@ViewById(R.id.softuser_info_bank_card_no)
	TextView softuser_info_bank_card_no;
	
	@ViewById(R.id.softuser_info_open_card_bank_rl)
	RelativeLayout softuser_info_open_card_bank_Rl; // 开卡行
	
	@ViewById(R.id.softuser_info_open_card_bank)
	TextView softuser_info_open_card_bank;
	
	@ViewById(R.id.softuser_info_person_card_no_Rl)
	RelativeLayout softuser_info_person_card_no_Rl; // 身份证号
	
	@ViewById(R.id.softuser_info_person_card_no)
	TextView softuser_info_person_card_no;
	
	@ViewById(R.id.softuser_info_person_card_front)
	SketchImageView softuser_info_person_card_front; // 身份证正面
	
	@ViewById(R.id.softuser_info_person_card_front_del)
	ImageView softuser_info_person_card_front_del;
	
	@ViewById(R.id.softuser_info_person_card_back)
	SketchImageView softuser_info_person_card_back; // 身份证反面
	
	@ViewById(R.id.softuser_info_person_card_back_del)
	ImageView softuser_info_person_card_back_del;
	
	@ViewById(R.id.ll_softuser_info)
	LinearLayout ll_softuser_info;
	
	@ViewById(R.id.layout_offline)
	LinearLayout layout_offline;
	
	@ViewById(R.id.sl)
	ScrollView sl;
	
	@ViewById(R.id.layout_error)
	LinearLayout layout_error;
	
	@ViewById(R.id.base_info_ll)
	LinearLayout base_info_ll;
	
	@ViewById(R.id.iv_base_info_status)
	ImageView iv_base_info_status;
	
	@ViewById(R.id.tv_base_info_status)
	TextView tv_base_info_status;
	
	@StringRes(R.string.verify_ing)
	String verifyIng;
	
	@StringRes(R.string.no_complete)
	String noComplete;
	
	/**
	 * Set when camera or gallery is chosen. onActivityResult uses it to pick the "picturePath" or
	 * the "cropperPath" extra.
	 */
	private boolean isCameraPic; // 是否是拍照

	private NiftyDialogBuilder picCreateDialog;

	private NiftyDialogBuilder delDialog;
	
	/**
	 * Request for updateEmployeeInfo. It is rebuilt before each delete and each upload save, so
	 * only the one image field being changed is set.
	 */
	private HM_UpdateEmployeeInfo hm_UpdateEmployeeInfo;

	/**
	 * String event on the bus that makes onEventMainThread(String) reload employee info.
	 */
	protected static final String REFRESH_MY_INFO = "refreshMyInfo";
	
	/**
	 * Server URLs of the ID images. They are filled from the loaded info or an upload reply and
	 * cleared on delete, and selectPic previews them.
	 */
	private String upLoadPicUrlPicFront = "";

	private String upLoadPicUrlPicBack = "";
	
	/**
	 * Sent in place of an image URL to ask the server to clear that image.
	 */
	private static final String DEL_IMG_FALG = "QW_#_EMPTY";

	/**
	 * Local file paths returned by the camera or picker. They are cleared on delete together with
	 * the server URLs.
	 */
	private String photoLocalPathPicFrontUrl = "";

	private String photoLocalPathPicBackUrl = "";
	
	/**
	 * Also used as the startActivityForResult request code, and the handler reads its current
	 * value when an upload reply arrives.
	 */
	private int updatePicType; // 正反面的更新 1 正面  2 反面
	
	private String groupId;
	
	/**
	 * Contact info from the last successful branch response, holding name and mobile, each with a
	 * new value, an old value and a status. It is null until that response arrives.
	 */
	private BN_ContactInfo contactInfo;
	
	String name, phone;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this fragment on EventBus so the onEventMainThread overloads below receive the
		// API replies.
		setNeedEventBus(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Only the employee info handler dismisses this dialog; the branch handler does not.
		Utils_Dialog.showProgressDialog(getActivity());
		// Both requests are sent again on every resume, so returning from an edit screen reloads
		// the data.
		initStatus();
		API_MyInfo.employeeGetInfo(new HM_EmployeeGetInfo(getTOKEN()));
	}
	
	@Click(R.id.layout_offline)
	void onOfflineLayoutClicked(){
		// Retries only when a network is available; otherwise the tap does nothing.
		if(Utils_Net.isNetWorkAvailable(getActivity())){
			Utils_Dialog.showProgressDialog(getActivity());
			initStatus();
			API_MyInfo.employeeGetInfo(new HM_EmployeeGetInfo(getTOKEN()));
		}
	}
	
	@Click(R.id.layout_error)
	void layoutErrorClicked(){
		// Unlike the offline retry, this retry does not check the network first.
		Utils_Dialog.showProgressDialog(getActivity());
		initStatus();
		API_MyInfo.employeeGetInfo(new HM_EmployeeGetInfo(getTOKEN()));
	}
	
	private void initStatus(){
		groupId = getGroupId();
		HM_BranchInfo branchInfo = new HM_BranchInfo(getGroupId());
		// The reply comes back as a BN_Branch event.
		API_AgentInfo.branchInfoWithApprove(getActivity(),branchInfo, true);
	}
	
	/**
	 * OK with apiStatus 0 shows the content and stores contactInfo. OK with any other apiStatus
	 * changes nothing. A network error shows the offline layout, and an exception or server error
	 * shows the error layout.
	 */
	public void onEventMainThread(BN_Branch branch){
		if(branch.getResultCode() == MedicineBaseModel.RESULT_OK){
			if(branch.getBody().getApiStatus() == 0){
				sl.setVisibility(View.VISIBLE);
				base_info_ll.setVisibility(View.VISIBLE);
				layout_offline.setVisibility(View.GONE);
				layout_error.setVisibility(View.GONE);
				contactInfo = branch.getBody().getContactInfo();
				contactInfoStatus();
			}}else if (branch.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR){
				sl.setVisibility(View.GONE);
				layout_offline.setVisibility(View.VISIBLE);
				layout_error.setVisibility(View.GONE);
			} else if (branch.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION || branch.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR){
				sl.setVisibility(View.GONE);
				layout_offline.setVisibility(View.GONE);
				layout_error.setVisibility(View.VISIBLE);
			}
	}
	
	public void onEventMainThread(BN_EmployeeGetInfo accountinfo){
		// Runs before the result check because the branch reply may already have set contactInfo.
		// If it has not, the call does nothing, and the branch handler calls it again when its
		// reply arrives.
		contactInfoStatus();
		// Dismissed whatever the outcome, closing the dialog opened on resume or retry.
		Utils_Dialog.dismissProgressDialog();
		if(accountinfo.getResultCode() == MedicineBaseModel.RESULT_OK){
			if(accountinfo.getBody().getApiStatus() == 0){
				mAccountInfo = accountinfo.getBody();
				initDate(mAccountInfo);
			}else{
				ToastUtil.toast(getActivity(), accountinfo.getBody().getApiMessage());
			}
		}else if(accountinfo.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR){
			ToastUtil.toast(getActivity(), R.string.network_error);
			
		}
		
	}
	
	/**
	 * Chooses between the content and the offline layout based on connectivity alone.
	 */
	void initUI(){
		if(Utils_Net.isConnected(getActivity())){
			sl.setVisibility(View.VISIBLE);
			layout_offline.setVisibility(View.GONE);
		}else{
			layout_offline.setVisibility(View.VISIBLE);
			sl.setVisibility(View.GONE);
		}
	}
	
	/**
	 * eventType is the tag given to updateEmployeeInfo in this fragment: "1" after an uploaded
	 * image is saved and "3" after a delete. A success with any other tag shows no toast.
	 */
	public void onEventMainThread(BN_UpdateEmployeeInfo updateAccountInfo) {
		DebugLog.i("updateAccountInfo" + updateAccountInfo.toString());
		Utils_Dialog.dismissProgressDialog();
		if(updateAccountInfo.getResultCode() == MedicineBaseModel.RESULT_OK){
			if(updateAccountInfo.getBody().getApiStatus() == 0){
				if(updateAccountInfo.getEventType().equals("1")){
					ToastUtil.toast(getActivity(), getResources().getString(R.string.my_info_pic_save_ok));
				}else if(updateAccountInfo.getEventType().equals("3")){
					ToastUtil.toast(getActivity(), getResources().getString(R.string.my_info_pic_del_ok));

				}
			}else{
				ToastUtil.toast(getActivity(), updateAccountInfo.getBody().getApiMessage());
			}
		}else if(updateAccountInfo.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR){
			ToastUtil.toast(getActivity(), R.string.network_error);
		}else if(updateAccountInfo.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR){
			ToastUtil.toast(getActivity(), updateAccountInfo.getMsg());
		}else if(updateAccountInfo.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION){
		}				
	}
	
	/**
	 * 界面 数据显示
	 */
	void initDate(BN_EmployeeGetInfoBody accountInfoBody){
		// Only the masked forms are displayed; the raw values stay in mAccountInfo for
		// common_click.
		ll_softuser_info.setVisibility(View.VISIBLE);
		softuser_info_pay_no.setText(alipayReplace(accountInfoBody.getAlipay()));
		softuser_info_bank_card_no.setText(bankCardReplace(accountInfoBody.getBankCard()));
		softuser_info_open_card_bank.setText(accountInfoBody.getBankName());
		softuser_info_person_card_no.setText(personCardReplace(accountInfoBody.getIc()));
		
		// Only a non-empty URL fills the slot and shows the delete icon. An empty one leaves the
		// view and the stored URL unchanged.
		if (!TextUtils.isEmpty(accountInfoBody.getIcImgF())) {
			ImageLoader.getInstance().displayImage(accountInfoBody.getIcImgF(),
					softuser_info_person_card_front,
					ImageLoaderUtil.getInstance(getActivity())
							.createRoundedOptions(R.drawable.insert_picture, 5),
					SketchImageView.ImageShape.ROUNDED_RECT);
			softuser_info_person_card_front_del
					.setVisibility(View.VISIBLE);
			// Stored so that tapping the filled slot previews this URL.
			upLoadPicUrlPicFront = accountInfoBody.getIcImgF();
		}
		if (!TextUtils.isEmpty(accountInfoBody.getIcImgB())) {
			ImageLoader.getInstance().displayImage(accountInfoBody.getIcImgB(),
					softuser_info_person_card_back,
					ImageLoaderUtil.getInstance(getActivity())
							.createRoundedOptions(R.drawable.insert_picture, 5),
					SketchImageView.ImageShape.ROUNDED_RECT);
			softuser_info_person_card_back_del
					.setVisibility(View.VISIBLE);
			upLoadPicUrlPicBack = accountInfoBody.getIcImgB();
		}
	}
	
	/**
	 * 接收事件 更新个人信息
	 */
	public void onEventMainThread(String type) {
		// Reloads only employee info. Branch info is not requested again, and no progress dialog
		// is shown here.
		if (type.equals(REFRESH_MY_INFO)) {
			API_MyInfo.employeeGetInfo(new HM_EmployeeGetInfo(getTOKEN()));
		}
	}
	
	/**
	 * Type 1 shows the icon and the verifying text in color_02. Type 2 hides the icon and shows
	 * the incomplete text in color_03. Any other type hides both.
	 */
	private void setBranchProperty(int type, ImageView iv, TextView tv, View layout){
		if(type == 1){//正在审核中
			iv.setVisibility(View.VISIBLE);
			tv.setText(verifyIng);
			tv.setVisibility(View.VISIBLE);
			tv.setTextColor(getResources().getColor(R.color.color_02));
			// The layout is enabled in every branch, so the base info row stays clickable whatever
			// the status.
			layout.setEnabled(true);
		}else if(type == 2){
			iv.setVisibility(View.GONE);
			tv.setText(noComplete);
			tv.setTextColor(getResources().getColor(R.color.color_03));
			tv.setVisibility(View.VISIBLE);
			layout.setEnabled(true);
		}else{
			iv.setVisibility(View.GONE);
			tv.setVisibility(View.GONE);
			layout.setEnabled(true);
		}
	}
	
	/**
	 * Does nothing while contactInfo is null.
	 */
	private void contactInfoStatus(){
		if(contactInfo != null){
			// A pending new value is shown in preference to the old one, trimmed.
			if(!TextUtils.isEmpty(contactInfo.getContact().getNewValue())){
				name = contactInfo.getContact().getNewValue().trim();
			}else{
				name = contactInfo.getContact().getOldValue().trim();
			}
			softuser_info_name.setText(name);
			
			if(!TextUtils.isEmpty(contactInfo.getMobile().getNewValue())){
				phone = contactInfo.getMobile().getNewValue().trim();
			}else{
				phone = contactInfo.getMobile().getOldValue().trim();
			}
			softuser_info_phone.setText(phone);
			
			int nameStatus = contactInfo.getContact().getStatus();
			int phoneStatus = contactInfo.getMobile().getStatus();
			// Either status at 1 gives the verifying state, and both at 0 give the plain state.
			// Any other mix, e.g. name 0 and phone 2, gives the incomplete state.
			if(nameStatus == 1 || phoneStatus == 1){
				setBranchProperty(1, iv_base_info_status, tv_base_info_status, base_info_ll);
			}else if(nameStatus == 0 && phoneStatus == 0){
				setBranchProperty(0, iv_base_info_status, tv_base_info_status, base_info_ll);
			}else{
				setBranchProperty(2, iv_base_info_status, tv_base_info_status, base_info_ll);
			}
		}
	}
	
	/**
	 * Returns index asterisks, e.g. 12 gives twelve stars and 0 gives an empty string.
	 */
	private String createFlag(int index){
		StringBuffer stringBuffer = new StringBuffer(index);
		for (int i = 0; i < index; i++) {
			stringBuffer.append("*");
		}
		return stringBuffer.toString();
	}
	
	/**
	 * 格式化 身份证号码
	 */
	public String personCardReplace(String personCard){
		// Keeps the first 10 characters, replaces characters 10 to 13 with four stars and keeps
		// the rest. An 18-character number "123456789012345678" becomes "1234567890****5678". The
		// substring calls need at least 14 characters.
		String ps = personCard;
		if(!TextUtils.isEmpty(ps)){
			int start = 10;
			ps = new StringBuilder(ps.substring(0, start)).append("****").append(ps.substring(start + 4)).toString();
		}
		
		return ps;
	}
	
	/**
	 * 格式化 支付号
	 */
	public String alipayReplace(String alipay){
		String ap = alipay;
		if(!TextUtils.isEmpty(ap)){
			// The email branch masks inside the part before '@'.
			if(CommonUtil.isEmailValidate(ap)){
				// Short local part: only the character before the last '@' is starred, e.g.
				// "abc@x" becomes "ab*@x".
				if(ap.lastIndexOf("@") <= 3){
					StringBuffer mStringBuffer = new StringBuffer(ap);
					mStringBuffer.setCharAt(ap.lastIndexOf("@") - 1, '*');
					ap = mStringBuffer.toString();
				}else{
					// Longer local part: two leading characters, four stars and the last character
					// are kept, e.g. "abcdefgh@x" becomes "ab****h@x". Only the text after the
					// first '@' is kept as the domain.
					String[] alipayArr = ap.split("@");
					String first = alipayArr[0].substring(0, 2);//取得头两个字母
					String midden = alipayArr[0].substring(2, alipayArr[0].length() - 1);
					String last = alipayArr[0].substring(alipayArr[0].length() - 1, alipayArr[0].length());
					ap = first + "****" + last + "@" + alipayArr[1];
				}
			}else{
				// Non-email value: keeps 3 characters, then four stars, then everything from index
				// 7, e.g. "12345678901" becomes "123****8901".
				int start = 3;
				ap = new StringBuilder(ap.substring(0, start)).append("****").append(ap.substring(start + 4)).toString();
			}
		}
		
			return ap;
		}
	
	/**
	 * 格式化银行卡号
	 */
	public String bankCardReplace(String bankCard){
		String bc = bankCard;
		if(!TextUtils.isEmpty(bc)){
			// All but the last 4 characters become stars of the same length, e.g. 16 digits
			// "1234567890123456" become twelve stars followed by "3456". Values of 4 characters or
			// fewer are shown unchanged.
			if(bankCard.length() > 4){
				bc = bankCard.replace(bankCard.substring(0, bankCard.length() - 4), createFlag(bankCard.substring(0, bankCard.length() - 4).length()));		
			}
		}
		
		return bc;
	}

	/**
	 * 支付号 银行卡号 银行开行 身份证号 -- 编辑
	 */
	@Click({R.id.softuser_info_pay_no_Rl, R.id.softuser_info_bank_card_no_Rl, R.id.softuser_info_open_card_bank_rl, R.id.softuser_info_person_card_no_Rl, R.id.base_info_ll})
	public void common_click(View v){
		String titleName = "";
		String myInfo = "";
		String initInfo = "";
		// base_info_ll falls to default, which leaves titleName empty and selects the modify
		// screen below.
		switch (v.getId()) {
		case R.id.softuser_info_pay_no_Rl: //支付号
			titleName = myInfoArr[0];
			myInfo = softuser_info_pay_no.getText().toString();
			// The raw values come from mAccountInfo, so these rows rely on a completed employee
			// info load.
			initInfo = mAccountInfo.getAlipay();
			break;
		case R.id.softuser_info_bank_card_no_Rl: //银行卡号
			titleName = myInfoArr[1];
			myInfo = softuser_info_bank_card_no.getText().toString();
			initInfo = mAccountInfo.getBankCard();
			break;
		case R.id.softuser_info_open_card_bank_rl: //开户行
			titleName = myInfoArr[2];
			myInfo = softuser_info_open_card_bank.getText().toString();
			initInfo = mAccountInfo.getBankName();
			break;
		case R.id.softuser_info_person_card_no_Rl://身份证号
			titleName = myInfoArr[3];
			myInfo = softuser_info_person_card_no.getText().toString();
			initInfo = mAccountInfo.getIc();
			break;

		default:
			break;
		}
		Bundle bundle = new Bundle();
		bundle.putString(INFO, myInfo);
		bundle.putString(INITINFO, initInfo);
		
		// An empty title means the base info row was tapped. That screen receives contactInfo
		// under "modifyData" rather than the INFO/INITINFO bundle.
		if(TextUtils.isEmpty(titleName)){
			Bundle b = new Bundle();
			b.putSerializable("modifyData", contactInfo);
			Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SoftUserModify.class.getName(), getString(R.string.hint_soft_user), b);
			startActivity(it);
		}else{
			// Changing an existing pay number goes through phone verification first. An empty one
			// opens the edit screen directly.
			if (titleName.equals(myInfoArr[0])) {
				if(!TextUtils.isEmpty(myInfo)){
					// Mobile status 1 or 2 stops the flow with a toast. Any other status sends the
					// old mobile value, not the pending new one, to the verify screen.
					if(contactInfo.getMobile().getStatus() == 1){
						ToastUtil.toast(getActivity(), R.string.hint_verify_pay_verift_phone);
					}else if(contactInfo.getMobile().getStatus() == 2){
						ToastUtil.toast(getActivity(), R.string.hint_verify_pay_no_phone);
					}else{
						String mobile = contactInfo.getMobile().getOldValue();
						bundle.putString("MOBILE", mobile);
						bundle.putString(FLAG_FROM_SOFTUSER, FLAG_FROM_SOFTUSER);
						Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_VerifyPay.class.getName(), getString(R.string.btn_verify), bundle);
						startActivity(it);
					}
				}else{
					Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_softUserEdit.class.getName(), titleName, bundle);
					startActivity(it);
				}
			}else{
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_softUserEdit.class.getName(), titleName, bundle);
				startActivity(it);
			}
		}
	}

	/**
	 * 身份证 图片删除
	 */
	@Click({
			R.id.softuser_info_person_card_front_del,
			R.id.softuser_info_person_card_back_del })
	public void deletePic_click(View v) {
		// The network is checked before the confirm dialog is shown, so no dialog opens while
		// offline.
		if (!Utils_Net.isNetWorkAvailable(getActivity())) {
			ToastUtil.toast(getActivity(), R.string.network_error);
			return;
		}

		switch (v.getId()) {
		case R.id.softuser_info_person_card_front_del:
			deletImageInit(softuser_info_person_card_front,
					softuser_info_person_card_front_del, "front");
			break;

		case R.id.softuser_info_person_card_back_del:
			deletImageInit(softuser_info_person_card_back,
					softuser_info_person_card_back_del, "back");
			break;

		default:
			break;
		}
	}
	
	/**
	 * 删除弹出框初始化
	 */
	public void deletImageInit(final ImageView imageView,
			final ImageView delIv, final String falg) {
		// A fresh request, so only the image being deleted carries the marker.
		hm_UpdateEmployeeInfo = new HM_UpdateEmployeeInfo(getTOKEN());

		delDialog = Utils_CustomDialog.getInstance(getActivity())
				.createDialog(
						getString(R.string.fg_agent_delete_title),
						null,
						getString(R.string.fg_agent_delete_content),
						getString(R.string.cancel),
						getString(R.string.del),
						null,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								delDialog.dismiss();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Utils_Dialog
										.showProgressDialog(getActivity());

								// Any flag other than "front" is treated as the back image.
								if (falg.equals("front")) {
									photoLocalPathPicFrontUrl = "";
									upLoadPicUrlPicFront = "";
									hm_UpdateEmployeeInfo.icImgF = DEL_IMG_FALG;
								} else {
									upLoadPicUrlPicBack = "";
									photoLocalPathPicBackUrl = "";
									hm_UpdateEmployeeInfo.icImgB = DEL_IMG_FALG;
								}

								// The slot is reset as soon as the request is sent, without
								// waiting for the reply. The reply reaches the
								// BN_UpdateEmployeeInfo handler with tag "3".
								API_MyInfo.updateEmployeeInfo(
										hm_UpdateEmployeeInfo, "3");
								imageView.setImageResource(R.drawable.insert_picture);
								delIv.setVisibility(View.GONE);
								delDialog.dismiss();
							}
						});
		delDialog.show();
	}
	
	/**
	 * 身份证拍照上传
	 */
	@Click({
			R.id.softuser_info_person_card_front,
			R.id.softuser_info_person_card_back })
	public void uploadPersonCard_click(View v) {
		switch (v.getId()) {
		case R.id.softuser_info_person_card_front:
			// Set before selectPic because it becomes the request code and later decides which
			// field the upload updates.
			updatePicType = 1;
			selectPic(softuser_info_person_card_front_del,
					photoLocalPathPicFrontUrl, upLoadPicUrlPicFront);
			break;

		case R.id.softuser_info_person_card_back:
			updatePicType = 2;
			selectPic(softuser_info_person_card_back_del,
					photoLocalPathPicBackUrl, upLoadPicUrlPicBack);
			break;

		default:
			break;
		}
	}
	
	public void selectPic(ImageView deleteIV, String photoLocalPath,
			String upLoadPicUrl) {
		// A visible delete icon means the slot holds an image, so the tap previews the stored
		// server URL instead of picking a new photo.
		if (deleteIV.getVisibility() == View.VISIBLE) {
			ArrayList<String> imgs = new ArrayList<String>();
			imgs.add(upLoadPicUrl);
			new PhotoPreview(getActivity(), imgs, 0).show();

		} else {
			// Returns without a toast when offline.
			if (!Utils_Net.isNetWorkAvailable(getActivity())) {
				return;
			}

			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.fg_myagent_picchoose, null);
			picCreateDialog = Utils_CustomDialog.getInstance(getActivity())
					.createDialogNoButton(null, null, view);
			picCreateDialog.show();

			// 选择拍照
			TextView tv_takephoto = (TextView) view
					.findViewById(R.id.tv_takephoto);
			tv_takephoto.setText(getString(R.string.fg_agent_takephoto));
			// 从相册选择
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
					isCameraPic = true;
					Intent it = AC_ContainFGBase.createAnotationIntent(
							getActivity(), FG_CameraCustomerize.class.getName(),
							"", null);
					// The request code is updatePicType, so onActivityResult receives 1 for the
					// front and 2 for the back.
					startActivityForResult(it, updatePicType);
				}
			});
			photosLl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					picCreateDialog.dismiss();
					isCameraPic = false;
					Bundle b = new Bundle();
					// Extras read by the picker screen. The picker's reply is read from
					// "cropperPath".
					b.putBoolean("cropper", true);
					b.putBoolean("isXEQY", true);
					Intent it = AC_ContainFGBase.createIntent(getActivity(),
							FG_PickPhoto.class.getName(),
							getString(R.string.pick_photo), b);
					startActivityForResult(it, updatePicType);
				}
			});

		}
	}
	
	private void picUpLoad(final String path) {
		// Offline, nothing happens and no message is shown.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			DebugLog.i("-->path =：" + path);
			Utils_Dialog.showProgressDialog(getActivity());
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("token", getTOKEN());
			params.put("type", "1");
			params.put("version", Utils_App.getVersionName(getActivity()));

			String newPath = path;
			String imgName = newPath.substring(newPath.lastIndexOf("/") + 1);

			// 压缩图片大小调用此方法，再进行上传
			Utils_Bitmap.compressImage(getActivity(), newPath,
					Utils_Bitmap.getViewMaxWidth(getActivity()));
			// The upload sends the compressed copy located by getPathCut from the file name, not
			// the original path. compressImage runs first, synchronously.
			String pathCut = Utils_Bitmap.getPathCut(imgName);

			File file = new File(pathCut);
			params.put("file", file);

			MedicineFileUpLoadImpl fileUpLoad = new MedicineFileUpLoadImpl();
			fileUpLoad.uploadFile(FinalData.baseUrl_new_upload_file, params,
					new HttpProgressCallBack() {

						@Override
						public void onComplete(Exception e, String strResponse) {

							// Success posts the response text and an exception posts a failure. A
							// null exception with an empty response posts nothing, and the
							// progress dialog stays open.
							if (e == null && !TextUtils.isEmpty(strResponse)) {
								DebugLog.i("-->strResponse =：" + strResponse);
								handler.sendMessage(Message.obtain(handler,
										MSG_UPLOAD_SUCCESS, strResponse));
							} else if (e != null) {
								e.printStackTrace();
								handler.sendEmptyMessage(MSG_UPLOAD_FAIL);
							}
						}

						@Override
						public void onLoading(int progress) {
							handler.sendMessage(Message.obtain(handler,
									MSG_UPLOAD_PROGRESS, progress));
						}
					});
		}

	}
	
	/**
	 * The upload callbacks post here, so the reply is handled on the looper of the thread that
	 * created the fragment before it touches views or starts the next request.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_UPLOAD_SUCCESS:
				Utils_Dialog.dismissProgressDialog();
				String strResponse = (String) msg.obj;
				// A fresh request per upload, so only the field for the current side is sent.
				hm_UpdateEmployeeInfo = new HM_UpdateEmployeeInfo(getTOKEN());

				// Reads updatePicType as it is at reply time to decide which side the URL belongs
				// to.
				if (updatePicType == 1) {
					upLoadPicUrlPicFront = new Gson().fromJson(strResponse,
							BN_ImgUpload.class).getBody().getUrl();
					DebugLog.d("--> upLoadPicUrl1 = " + upLoadPicUrlPicFront);
					hm_UpdateEmployeeInfo.icImgF = upLoadPicUrlPicFront;
				} else {
					upLoadPicUrlPicBack = new Gson().fromJson(strResponse,
							BN_ImgUpload.class).getBody().getUrl();
					DebugLog.d("--> upLoadPicUrl2 = " + upLoadPicUrlPicBack);
					hm_UpdateEmployeeInfo.icImgB = upLoadPicUrlPicBack;
				}
				// Tag "1" makes the update handler show the saved toast.
				API_MyInfo.updateEmployeeInfo(hm_UpdateEmployeeInfo, "1");
				break;

			case MSG_UPLOAD_FAIL:
				DebugLog.v("UPLOAD FAIL");
				Utils_Dialog.dismissProgressDialog();
				ToastUtil.toast(getActivity(),
						R.string.img_upload_error);
				break;
			case MSG_UPLOAD_PROGRESS:
				// Progress is only logged; the progress dialog shows no percentage.
				int progress = (Integer) msg.obj;
				DebugLog.v("UPLOAD_PROGRESS --> " + progress);
				break;
			}
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			// Request code 1 is the front, and every other code is treated as the back.
			if (requestCode == 1) { // 身份证正面
				if (isCameraPic) {
					photoLocalPathPicFrontUrl = data
							.getStringExtra("picturePath");
				} else {
					photoLocalPathPicFrontUrl = data
							.getStringExtra("cropperPath");
				}
				// The local file is shown at once with the delete icon and then uploaded. An empty
				// path shows the upload error toast and nothing is uploaded.
				if (!TextUtils.isEmpty(photoLocalPathPicFrontUrl)) {
					ImageLoader.getInstance().displayImage(
							photoLocalPathPicFrontUrl,
							softuser_info_person_card_front,
							ImageLoaderUtil
									.getInstance(getActivity())
									.createRoundedOptions(
											R.drawable.pharmacy_icon, 5),
							SketchImageView.ImageShape.ROUNDED_RECT);
					softuser_info_person_card_front_del
							.setVisibility(View.VISIBLE);
					picUpLoad(photoLocalPathPicFrontUrl);
				} else {
					ToastUtil.toast(getActivity(), R.string.img_upload_error);
				}

			} else {// 身份证反面
				if (isCameraPic) {
					photoLocalPathPicBackUrl = data
							.getStringExtra("picturePath");
				} else {
					photoLocalPathPicBackUrl = data
							.getStringExtra("cropperPath");
				}
				// Same flow as the front: show the local file, reveal the delete icon, then
				// upload.
				if (!TextUtils.isEmpty(photoLocalPathPicBackUrl)) {
					ImageLoader.getInstance().displayImage(
							photoLocalPathPicBackUrl,
							softuser_info_person_card_back,
							ImageLoaderUtil
									.getInstance(getActivity())
									.createRoundedOptions(
											R.drawable.pharmacy_icon, 5),
							SketchImageView.ImageShape.ROUNDED_RECT);
					softuser_info_person_card_back_del
							.setVisibility(View.VISIBLE);
					picUpLoad(photoLocalPathPicBackUrl);
				} else {
					ToastUtil.toast(getActivity(), R.string.img_upload_error);
				}
			}
		}
	}
	
	/**
	 * Shows the delete icon of the side selected by updatePicType, treating any value other than 1
	 * as the back.
	 */
	public void showImageDel() {
		if (updatePicType == 1) {
			softuser_info_person_card_front_del.setVisibility(View.VISIBLE);
		} else {
			softuser_info_person_card_back_del.setVisibility(View.VISIBLE);
		}
	}
	
}
