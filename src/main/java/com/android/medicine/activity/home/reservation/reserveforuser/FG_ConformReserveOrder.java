/*
 * Runs a booking confirmation screen for one doctor work id taken from the fragment arguments.
 * Once the views exist, it requests the order preview and fills the summary text views from the
 * reply. It then lets the user enter a name and phone and submit the booking. Both network replies
 * arrive as event-bus events and are told apart by task id. A successful submit opens the result
 * screen with the reply and closes this one. The rules dialog and the map button read the stored
 * preview, so their output depends on whether it has arrived.
 */
package com.android.medicine.activity.home.reservation.reserveforuser;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.reserve.API_CommonDo;
import com.android.medicine.bean.reserve.BN_ConformreserveorderInfo;
import com.android.medicine.bean.reserve.BN_ReserveorderResultBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.bean.reserve.HM_ConformReserveOrder;
import com.android.medicine.bean.reserve.HM_SubmitReserveOrder;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_comform_reserveorder)
public class FG_ConformReserveOrder extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	
	@ViewById
	ClearEditText et_input_name;
	
	@ViewById
	ClearEditText et_input_phone;
	
	@ViewById
	TextView tv_yymd;
	
	@ViewById
	TextView tv_mddz;
	
	@ViewById
	TextView tv_yyzj;
	
	@ViewById
	TextView tv_yyxm;
	
	@ViewById
	TextView tv_yysj;
	
	@ViewById
	TextView tv_xmfy;
	
	@ViewById
	TextView tv_yygz;
	
	@ViewById
	TextView tv_submit;
	
	@ViewById
	LinearLayout ly_bottom;
	
	@ViewById
	ImageView iv_ckdt;
	
	/**
	 * Read once in onCreate and stays null when no arguments are set. It is sent with both the
	 * preview request and the submit request.
	 */
	private String workDoctorId;

	/**
	 * Built once in afterViews and shown again each time the rules link is tapped, so repeated
	 * taps reuse one dialog.
	 */
	private AlertDialog alertDialog;
	private BN_ConformreserveorderInfo body;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

		Bundle bundle = getArguments();
		if(bundle != null){
			workDoctorId = bundle.getString("workDoctorId");
		}
		
	}
	@AfterViews
	public void afterViews(){
		alertDialog = new AlertDialog.Builder(getActivity(),R.style.share_board).create();
		mHeadViewRelativeLayout.setTitle("确认订单");
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
		// This spinner is dismissed by whichever handler receives TASKID_CONFORMRESERVEORDER, the
		// success one or the error one.
		Utils_Dialog.showProgressDialog(getActivity());
		HM_ConformReserveOrder hm = new HM_ConformReserveOrder(getReserveTOKEN(), workDoctorId);
		// The empty BN_ConformreserveorderInfo goes with the task id, and onEventMainThread later
		// casts httpResponse back to that same type.
		ET_Reserve et_Reserve = new ET_Reserve(ET_Reserve.TASKID_CONFORMRESERVEORDER, new BN_ConformreserveorderInfo());
		API_CommonDo.doGetHttpForData(getActivity(), hm, et_Reserve, "appt/order/branch/readyForSubmitOrder");
	}
	/**
	 * Each branch tests taskId, so events for other tasks pass through this fragment with no
	 * effect.
	 */
	public void onEventMainThread(ET_Reserve result) {
		if (result.taskId == ET_Reserve.TASKID_CONFORMRESERVEORDER) {
			Utils_Dialog.dismissProgressDialog();
			// body stays null until this preview response arrives, and the rules and map clicks
			// read it, so they check it for null first.
			body = (BN_ConformreserveorderInfo) result.httpResponse;
			tv_yymd.setText(body.getBranchName());
			tv_mddz.setText(body.getBranchAddr());
			tv_yyzj.setText(body.getDoctorName());
			tv_yyxm.setText(body.getItemName());
			tv_yysj.setText(body.getApptTimeDesc());
			// The price is shown after the currency string resource, built from the price object's
			// toString.
			tv_xmfy.setText(getResources().getString(R.string.str_dollar)+body.getPrice().toString());
		}
		
		if (result.taskId == ET_Reserve.TASKID_SUBMITRESERVEORDER) {
			Utils_Dialog.dismissProgressDialog();
			// This local shadows the field, so the stored preview used by the rules and map clicks
			// is left unchanged.
			BN_ReserveorderResultBody body = (BN_ReserveorderResultBody) result.httpResponse;
			Bundle bundle = new Bundle();
			bundle.putSerializable("resultObj", body);
			Intent it_ = AC_NoActionBar.createAnotationIntent(getActivity(),
					FG_ReserveForuserResult.class.getName(), bundle);
			startActivity(it_);
			// The confirmation screen is closed right after the result screen is started.
			finishActivity();
		}
	}

	/**
	 * Both tasks handle failure the same way: the spinner is closed and the server's error
	 * description is shown as a toast.
	 */
	public void onEventMainThread(ET_HttpError httpError) {
		if (httpError.taskId == ET_Reserve.TASKID_CONFORMRESERVEORDER) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), httpError.errorDescription);
		}
		
		if (httpError.taskId == ET_Reserve.TASKID_SUBMITRESERVEORDER) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), httpError.errorDescription);
		}
	}
	@Click({ R.id.tv_submit, R.id.tv_yygz,R.id.iv_ckdt})
	void click(View view) {
		switch (view.getId()) {
		case R.id.tv_submit:
			// Trimmed, so input made only of spaces counts as empty and is rejected by the check
			// below.
			String cusNameString = et_input_name.getText().toString().trim();
			String cusphoneString = et_input_phone.getText().toString().trim();
			if (TextUtils.isEmpty(cusNameString) || TextUtils.isEmpty(cusphoneString)) {
				ToastUtil.toast(getActivity(), "请输入预约人信息");
				return;
			}
			Utils_Dialog.showProgressDialog(getActivity());
			HM_SubmitReserveOrder hm = new HM_SubmitReserveOrder(getReserveTOKEN(), workDoctorId, "", cusNameString, cusphoneString);
			ET_Reserve et_Reserve = new ET_Reserve(ET_Reserve.TASKID_SUBMITRESERVEORDER, new BN_ReserveorderResultBody());
			// The preview is fetched with GET and the submit is sent with POST. The submit reply
			// comes back as TASKID_SUBMITRESERVEORDER.
			API_CommonDo.doPostHttpForData(getActivity(), hm, et_Reserve, "appt/order/branch/submit");
			break;
		case R.id.tv_yygz:
			showOrderGzDialog();
			
			break;
		case R.id.iv_ckdt:
			// The map opens only when both coordinates are present, not blank and free of the
			// literal text "(null)". Otherwise it shows a location-failed toast, and the check
			// also covers the case where the preview has not arrived.
			if(body == null || TextUtils.isEmpty(body.getLatitude()) || TextUtils.isEmpty(body.getLongitude())
							|| body.getLatitude().contains("(null)")  ||body.getLongitude().contains("(null)")){
				ToastUtil.toast(getActivity(), "位置获取失败");
				return;
			}
			Utils_CustomDialog.showChooseMapDialog(getContext(), Double.parseDouble(body.getLatitude()),
					Double.parseDouble(body.getLongitude()),body.getBranchAddr());
			break;
		default:
			break;
		}
	}
	private void showOrderGzDialog(){
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_reserve_order_gz, null);
		// 显示预约规则说明
		TextView tv_yygz = (TextView)view.findViewById(R.id.tv_yygz);
		// The rule text is rendered as HTML. Before the preview arrives, or when the rule text is
		// empty, the dialog shows empty text.
		tv_yygz.setText(Html.fromHtml(body == null || TextUtils.isEmpty(body.getRuleDesc()) ? "": body.getRuleDesc()));
		Window cashWindow = alertDialog.getWindow();
		cashWindow.setGravity(Gravity.CENTER);
		cashWindow.setWindowAnimations(R.style.share_board_animation);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		// setContentView comes after show() because an AlertDialog installs its own layout when
		// first shown, which would replace content set earlier.
		alertDialog.setContentView(view);
		// The width is widened to MATCH_PARENT after showing, so the dialog spans the full screen
		// width.
		WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
		cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		alertDialog.getWindow().setAttributes(cashParams);
	}
}
