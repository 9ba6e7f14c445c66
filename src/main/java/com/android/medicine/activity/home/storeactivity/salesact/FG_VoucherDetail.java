/*
 * Shows the details of one store coupon and lets the user share it or send it to a phone number.
 * After the views are bound, it reads the coupon id from the arguments, shows a progress dialog,
 * hides all content panels and requests the detail using the coupon id, the token and the selected
 * city. The reply comes back as an event and is matched against taskID. On success it fills the
 * coupon view and the rules list, and adds a child product-list fragment when any products apply.
 * On an HTTP error it shows a retry panel, a sold-out panel or a toast. Sharing and the
 * phone-number dialog each use later events: a shared log constant for sharing, and a second id,
 * taskId, for sending the coupon.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_SalesAct;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_PresentPromotion;
import com.android.medicine.bean.httpParamModels.HM_VoucherDetail;
import com.android.medicine.bean.my.promotion.BN_VoucherDetail;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.ET_SaveLogSpecial;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.bean.storeactivity.BN_PresentPromotion;
import com.android.medicine.bean.storeactivity.ET_PresentPromotion;
import com.android.medicine.bean.storeactivity.ET_VoucherDetailResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Pattern;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.CouponView;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@EFragment(R.layout.fg_voucher_detail)
public class FG_VoucherDetail extends FG_MedicineBase {


	@ViewById(R.id.rl_coupon_view)
	CouponView couponView;

	@ViewById(R.id.ll_rules)
	MyListView ll_rules;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;

	/**
	 * The three divider views get a software layer type twice: once in AfterViews and again after
	 * the data is bound in setViewValue.
	 */
	@ViewById
	View v_suit_line, v_line02, v_line01; // 适用商品,分割线

	@ViewById
	TextView tv_suit_product; // 适用商品

	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;

	@ViewById(R.id.send_coupon_layout)
	LinearLayout send_coupon_layout;

	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;

	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;

	@ViewById
	LinearLayout ll_no_record; // 没有记录

	@ViewById(R.id.scrollview)
	ScrollView scrollview;

	@ViewById
	FrameLayout fl_apply_product; // 适用商品fragment;

	@ViewById
	Button bt_send_coupon;

	/**
	 * 传递优惠券id
	 */
	public static final String CouponId = "couponId";
	/**
	 * 优惠券面值
	 */
	public static final String CouponValue = "couponValue";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event delivery in the base class. The onEventMainThread handlers below depend
		// on it to receive replies.
		setNeedEventBus(true);
	}

	@AfterViews
	public void AfterViews() {
		headViewLayout.setTitle(getString(R.string.coupon_detail));
		headViewLayout.setHeadViewEvent(this);
		headViewLayout.showCustomTextView(getString(R.string.share));
		// When arguments are present, initViewGONE hides this layout again right away.
		// setViewValue then shows it for every user type after a successful load.
		if (type == FinalData.S_USER_TYPE_SHOPKEEPER){
			send_coupon_layout.setVisibility(View.VISIBLE);
		}
		// Without arguments no request is sent, and the layout keeps its default visibilities.
		if (getArguments() != null) {
			couponId = getArguments().getString(CouponId);
			Utils_Dialog.showProgressDialog(getActivity());
			initViewGONE();
			getHttpData();
		}
		v_suit_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v_line02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v_line01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Sends the detail request tagged with taskID. The reply comes back through the
	 * ET_VoucherDetailResponse or ET_HttpError handler.
	 */
	public void getHttpData() {
		if (!TextUtils.isEmpty(CouponId)) {
			String shareCity = Util_Location.getSelectLocationInfo(getActivity()).getCityName();
			// An empty city name from the location store falls back to the default city string, so
			// the request always carries a city.
			if (shareCity.equals("")) {
				shareCity = getString(R.string.location_Default_city);
			}
			httpModel = new HM_VoucherDetail(couponId, getTOKEN(), shareCity);
			API_SalesAct.getVoucherDetail(getActivity(), httpModel, taskID);
		}
	}
	
	/**
	 * The retry panel repeats the same steps as the first load: progress dialog, hide the panels,
	 * request again.
	 */
	@Click({R.id.abnormal_network})
	public void onClick(){
		Utils_Dialog.showProgressDialog(getActivity());
		initViewGONE();
		getHttpData();
	}

	/**
	 * Replies that belong to other requests carry a different taskId and are ignored. The body is
	 * kept in a field because sharing and share logging read it later.
	 */
	public void onEventMainThread(ET_VoucherDetailResponse response) {
		if (response.taskId == taskID) {
			body = (BN_VoucherDetail) response.httpResponse;
			handlerHttpResult(body);
		}
	}

	/**
	 * An apiStatus of 0 means success and binds the views. Any other status shows the server
	 * message and leaves every panel hidden. The progress dialog is dismissed on both paths.
	 */
	public void handlerHttpResult(BN_VoucherDetail body) {
		if (body.getApiStatus() == 0) {
			setViewValue(body);
		} else {
			ToastUtil.toast(getActivity(), body.getApiMessage());
			initViewGONE();
		}
		Utils_Dialog.dismissProgressDialog();
	}

	public void setViewValue(BN_VoucherDetail coupon) {
		// Each condition string becomes one row of the rules list, using the item_conpon_rules
		// layout.
		ArrayAdapter<String> rulesAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_conpon_rules,
				coupon.getCondition().getConditions());
		ll_rules.setAdapter(rulesAdapter);
		couponView.setCouponDetailStyle();
		couponView.showCouponView(coupon);
		// 优惠券的状态
		if (coupon.isEmpty()) {
			couponView.setCouponStatus(1); // 抢光啦
		} else {
			couponView.setCouponStatus(0); // 正常
		}
		// Hides every panel first and then shows only the scroll view, so a retry or error panel
		// left from an earlier attempt disappears.
		initViewGONE();
		scrollview.setVisibility(View.VISIBLE);
		// Sharing stays disabled until a reply marks the coupon as open.
		canShare = coupon.isOpen();
		// Example: a count of 3 shows the product section and attaches the list, while a count of
		// 0 hides all three product views. replace keeps a later successful load, such as after a
		// retry, from stacking a second list. commitAllowingStateLoss does not throw when the
		// reply arrives after the fragment's state was saved.
		if (coupon.getSuitableProductCount() > 0) {
			tv_suit_product.setVisibility(View.VISIBLE);
			v_suit_line.setVisibility(View.VISIBLE);
			fl_apply_product.setVisibility(View.VISIBLE);
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			Bundle bundle = new Bundle();
			bundle.putString("CouponId", couponId);
			FG_AffordableProduct fgAffordableProduct = new FG_AffordableProduct_();
			fgAffordableProduct.setArguments(bundle);
			fragmentTransaction.replace(R.id.fl_apply_product, fgAffordableProduct);
			fragmentTransaction.commitAllowingStateLoss();
		} else {
			tv_suit_product.setVisibility(View.GONE);
			v_suit_line.setVisibility(View.GONE);
			fl_apply_product.setVisibility(View.GONE);
		}
		send_coupon_layout.setVisibility(View.VISIBLE);
		v_suit_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v_line02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v_line01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Errors for taskID drive the page state. Errors for taskId, the send-coupon request, only
	 * show a toast. The two numeric codes are parsed from string resources.
	 */
	public void onEventMainThread(ET_HttpError mhe) {
		if (mhe.taskId == taskID) {
			if (mhe.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				initViewGONE();
				abnormal_network.setVisibility(View.VISIBLE);
				ToastUtil.toast(getActivity(), mhe.errorDescription);
			} else if (mhe.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				initViewGONE();
				ToastUtil.toast(getActivity(), mhe.errorDescription);
			}
			// Any nonzero code hides the content. Example: code 2010106 runs initViewGONE and then
			// shows the exception panel with the crying image and the sold-out text.
			if (mhe.errorCode != 0) {
				scrollview.setVisibility(View.GONE);
				if (mhe.errorCode == 2010106) { // 优惠券已被抢光
					initViewGONE();
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionIsg.setImageResource(R.drawable.ic_img_cry);
					exceptionMsg.setText(getString(R.string.coupon_sold_out));
				}
			}
			Utils_Dialog.dismissProgressDialog();
		} else if (mhe.taskId == taskId) {
			ToastUtil.toast(getActivity(), mhe.errorDescription);
		}
	}

	/**
	 * Resets the four top-level containers. ll_no_record and the product frame are left as they
	 * are.
	 */
	public void initViewGONE() {
		abnormal_network.setVisibility(View.GONE);
		scrollview.setVisibility(View.GONE);
		send_coupon_layout.setVisibility(View.GONE);
		exceptionRl.setVisibility(View.GONE);
	}

	/**
	 * canShare starts false, so a tap before any successful reply only shows the cannot-share
	 * toast. An empty coupon title or description is replaced by a default share string. An image
	 * URL is passed only when the scope equals 4; otherwise an empty string is passed.
	 */
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		if (canShare) {
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_yhq_fx,true);
			if (body != null) {
				String title;
				if (!TextUtils.isEmpty(body.getCouponTitle())) {
					title = body.getCouponTitle();
				} else {
					title = getString(R.string.share_title_store_coupon);
				}
				String subTitle;
				if (!TextUtils.isEmpty(body.getDesc())) {
					subTitle = body.getDesc();
				} else {
					subTitle = getString(R.string.share_content_store_coupon);
				}
				Utils_Share.getInstance().startShare(
						new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.STORE_COUPON, title,
								subTitle, body.getCouponId()).setBranchId(getGroupId())
						.setScope(body.getScope()).setGroupid(body.getGroupId())
								.setImageUrl(body.getScope() == 4 ? body.getGiftImgUrl() : "").setAccount(getAccountName())
								.setAccountType(type));
			}
		} else {
			ToastUtil.toast(getActivity(), R.string.coupon_can_not_share);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Random per instance. It tags the send-coupon request so that its replies are matched here
	 * and not in other instances.
	 */
	private int taskId = UUID.randomUUID().hashCode();

	BN_VoucherDetail body;

	/**
	 * Matched against a fixed constant rather than a per-instance id, so every live instance of
	 * this fragment receives it. The log uses the coupon id from the last detail reply and a city
	 * that falls back to the default when empty.
	 */
	public void onEventMainThread(ET_SaveLogSpecial result) {
		if (result.taskId == ET_SaveLogSpecial.TASKID_STORE_COUPON) {
			String shareCity = Util_Location.getSelectLocationInfo(getActivity()).getCityName();
			String shareProvince = Util_Location.getSelectLocationInfo(getActivity()).getProvinceName();
			if (shareProvince.equals("")) {
				shareProvince = getString(R.string.location_Default_province);
			}
			if (shareCity.equals("")) {
				shareCity = getString(R.string.location_Default_city);
			}
			API_Share.saveLog(getActivity(),
					new HM_SaveLog(result.channelId, 2, 1, 1, body.getCouponId(), shareCity, getTOKEN()),
					ET_SaveLog.TASKID_STORE_COUPON);
		}
	}

	/**
	 * Tags the coupon-detail request and its reply or error events.
	 */
	private int taskID = UUID.randomUUID().hashCode();
	HM_VoucherDetail httpModel;
	String couponId ;

	/**
	 * Shows the share-success prompt only when the reply reports a changed task. Example: a score
	 * of 5 is shown as "+5".
	 */
	public void onEventMainThread(ET_SaveLog result) {
		if (result.taskId == ET_SaveLog.TASKID_STORE_COUPON) {
			BN_SaveLogBody body = (BN_SaveLogBody) result.httpResponse;
			if (body.isTaskChanged()) {
				int score = body.getScore();
				Utils_InviteFriendShareDialog inviteFriendShareDialog = Utils_InviteFriendShareDialog
						.getInstance(getActivity());
				inviteFriendShareDialog.toast(getActivity().getLayoutInflater(),
						getString(R.string.prompt_share_successfully), "+" + score);
			}
		}
	}

	boolean canShare;
	
	/**
	 * Any reply tagged with taskId shows the success toast. Failures for this request arrive
	 * through ET_HttpError instead.
	 */
	public void onEventMainThread(ET_PresentPromotion response) {
		if (response.taskId == taskId) {
			BN_PresentPromotion httpResponse = (BN_PresentPromotion) response.httpResponse;
			ToastUtil.toast(getActivity(), getString(R.string.present_promotion));
		}
	}

	/**
	 * Called through the listener that the generated subclass attaches. The switch handles only
	 * the send button.
	 */
	@Click(R.id.bt_send_coupon)
	public void OnClickListener(View v) {
		switch (v.getId()) {
		case R.id.bt_send_coupon:
			showInputDialog();
			break;
		}
	}
	/**
	 * Kept as fields so the dialog's click listener can read the input and dismiss the dialog.
	 */
	NiftyDialogBuilder dialog;
	EditText et_input;

	private void showInputDialog() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The dialog's own bt_send_coupon is looked up in this inflated view, so it is a different
		// button from the fragment's field of the same name.
		View view = inflater.inflate(R.layout.send_coupon, null);
		et_input = (EditText) view.findViewById(R.id.et_input);
		Button bt_send_coupon = (Button) view.findViewById(R.id.bt_send_coupon);
		bt_send_coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Converts the Editable to a String by concatenating it with an empty string. A
				// valid number sends the coupon, hides the keyboard and closes the dialog.
				if(judgeMobileValid(""+et_input.getText())){
					HM_PresentPromotion model = new HM_PresentPromotion(getTOKEN(), "Q", couponId, ""+et_input.getText());
					API_SalesAct.presentPromotion(getActivity(), model, taskId);
					keyboardHide(et_input);	
					dialog.dismiss();
				} else {
					// judgeMobileValid has already shown the reason. The field is cleared and the
					// dialog stays open for another try.
					et_input.setText("");
				}
				
				
			}
		});

		dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null, null, view, null, null,
				false);
		dialog.show();
	}
	/**
	 * Trims the input and removes every space before checking it. Example: "12 34" becomes "1234".
	 * An empty result shows the empty-number toast, and text that fails the phone pattern shows
	 * the format toast.
	 */
	private boolean judgeMobileValid(String mobile) {
		mobile = mobile.toString().trim().replace(" ", "");
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.toast(getActivity(), getString(R.string.toast_mobile_empty));
			return false;
		}
		if (!Utils_Pattern.checkPhoneNumber(mobile)) {
			ToastUtil.toast(getActivity(), getString(R.string.shop_tel_correct2));
			return false;
		} else {
			return true;
		}
	}
}
