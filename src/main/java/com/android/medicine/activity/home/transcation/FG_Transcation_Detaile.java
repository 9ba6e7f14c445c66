/*
 * Shows the details of one payment transaction, passed in through the fragment arguments, and lets
 * the user request a refund for it. onCreate reads the transaction. afterViews fills the text
 * fields, shows or hides the optional rows, and decides whether a refund-status label or the
 * "申请退款" header button appears. Tapping that button runs onCustomTextEvent, which opens a dialog,
 * checks the amount and remark, and submits the refund. The result arrives through the two
 * onEventMainThread handlers, which close the dialogs and finish the activity.
 */
package com.android.medicine.activity.home.transcation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Transcation;
import com.android.medicine.bean.transcation.BN_TranscationBody;
import com.android.medicine.bean.transcation.ET_Transcation;
import com.android.medicine.bean.transcation.HM_SubmitRefund;
import com.android.medicine.utils.ClipboardUtil;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 交易明细
 */
@EFragment(R.layout.fg_trascation_detaile)
public class FG_Transcation_Detaile extends FG_MedicineBase{

	@ViewById
	TextView tv_trans_time,tv_trans_md,tv_momey,tv_erp_copy,tv_ptlsh_copy,tv_zflsh_copy,
			tv_erp_number,tv_trans_skr,tv_trans_staus,tv_trans_ptlsh,tv_trans_zffs,
			tv_trans_zflsh,tv_trans_remark,tv_tk_momey,tv_trans_sqtk_remark,tv_trans_tk_remark;
	@ViewById
	View line_erp,line_zflsh;
	@ViewById
	LinearLayout ly_erp_number,ly_zflsh,ly_tk,ly_tkbz;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById
	MyListView lv_pro;
	@ViewById
	ScrollView sc_content;
	@ViewById
	ImageView iv_ytk;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	/**
	 * Transaction shown on this screen, read from the "obj" argument. It stays null when no
	 * arguments were given; afterViews then leaves every field unfilled and no refund button is
	 * offered.
	 */
	private BN_TranscationBody bn_transcationBody;

	/**
	 * Refund dialog built in onCustomTextEvent. Both result handlers dismiss it, so they rely on
	 * the dialog having been opened first.
	 */
	private AlertDialog alertDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Flag for the base fragment; the onEventMainThread handlers below are how refund results
		// reach this screen.
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		if(bundle != null){
			bn_transcationBody = (BN_TranscationBody) bundle.get("obj");
		}
	}

	@AfterViews
	void afterViews(){
		headViewLayout.setTitle("交易明细");
		headViewLayout.setHeadViewEvent(this);
		if(bn_transcationBody != null){
			tv_trans_time.setText(bn_transcationBody.getOrderDt());
			tv_trans_md.setText(bn_transcationBody.getBranchName());
			tv_trans_skr.setText(bn_transcationBody.getEmpName());
			// Status 1, 2 and 3 map to unpaid, paid and revoked. Any other value leaves the status
			// text as the layout has it.
			if(bn_transcationBody.getPayStatus() == 1){
				//未支付
				tv_trans_staus.setText("未支付");
			}else if(bn_transcationBody.getPayStatus() == 2){
				//已支付
				tv_trans_staus.setText("已支付");
			}else if(bn_transcationBody.getPayStatus() == 3){
				//已撤销
				tv_trans_staus.setText("已撤销");
			}

			//erp单号
			if(TextUtils.isEmpty(bn_transcationBody.getErpOrderNo())){
				ly_erp_number.setVisibility(View.GONE);
				line_erp.setVisibility(View.GONE);
			}else{
				tv_erp_number.setText(bn_transcationBody.getErpOrderNo());
				ly_erp_number.setVisibility(View.VISIBLE);
				line_erp.setVisibility(View.VISIBLE);
			}

			tv_trans_ptlsh.setText(bn_transcationBody.getSerialNo());
			// Only pay type 1 is shown as Alipay; every other value, unknown ones included, is
			// shown as WeChat.
			if(bn_transcationBody.getPayType() == 1){
				tv_trans_zffs.setText("支付宝");
			}else{
				tv_trans_zffs.setText("微信");
			}
			//第三方流水
			if(!TextUtils.isEmpty(bn_transcationBody.getTransactionId())){
				ly_zflsh.setVisibility(View.VISIBLE);
				line_zflsh.setVisibility(View.VISIBLE);
				tv_trans_zflsh.setText(bn_transcationBody.getTransactionId());
			}

			tv_trans_remark.setText(bn_transcationBody.getRemark());
			// The amount is appended to the currency sign as is, e.g. an amount of 12.5 shows
			// "￥12.5".
			tv_momey.setText("￥"+bn_transcationBody.getAmount());

			tv_trans_sqtk_remark.setText(bn_transcationBody.getRefundRemark());
			tv_trans_tk_remark.setText(bn_transcationBody.getAduitRemark());
			// A null refund amount means there is no refund information, so the whole refund block
			// is hidden.
			if(bn_transcationBody.getRefundAmount() == null){
				ly_tk.setVisibility(View.GONE);
			}else{
				ly_tk.setVisibility(View.VISIBLE);
				tv_tk_momey.setText("￥"+bn_transcationBody.getRefundAmount());
			}
			// With an empty product list no adapter is set, and the list shows nothing.
			if(bn_transcationBody.getPros().size() > 0){
				AD_TranscationPro ad_transcationPro = new AD_TranscationPro(getActivity());
				ad_transcationPro.setDatas(bn_transcationBody.getPros());
				lv_pro.setAdapter(ad_transcationPro);
			}
			// Refund controls apply only to paid orders. With a refund order id, statuses 0, 3, 4
			// and 5 show the pending, refunding, refunded or failed label. Any other status, or a
			// missing refund order id, hides the label and shows the header "申请退款" button that
			// leads to onCustomTextEvent.
			if(bn_transcationBody.getPayStatus() == 2){
				//已支付
				if(!TextUtils.isEmpty(bn_transcationBody.getRefundOrderId())){
					//退款状态：0=待审核，3=退款中，4=已退款，5=退款失败
					if(bn_transcationBody.getRefundStatus() == 0){
						iv_ytk.setVisibility(View.VISIBLE);
						iv_ytk.setBackgroundResource(R.drawable.label_audit);
					}else if(bn_transcationBody.getRefundStatus() == 3){
						iv_ytk.setVisibility(View.VISIBLE);
						iv_ytk.setBackgroundResource(R.drawable.label_refunding);
					}else if(bn_transcationBody.getRefundStatus() == 4){
						iv_ytk.setVisibility(View.VISIBLE);
						iv_ytk.setBackgroundResource(R.drawable.label_refunded);
					}else if(bn_transcationBody.getRefundStatus() == 5){
						iv_ytk.setVisibility(View.VISIBLE);
						iv_ytk.setBackgroundResource(R.drawable.label_refundfailure);
					}else{
						iv_ytk.setVisibility(View.GONE);
						headViewLayout.showCustomTextView("申请退款");
					}
				}else{
					iv_ytk.setVisibility(View.GONE);
					headViewLayout.showCustomTextView("申请退款");
				}

			}
		}
	}

	/**
	 * Reached only through the header button that afterViews shows, so bn_transcationBody is
	 * non-null here. Builds the refund dialog with the order amount prefilled and the cursor
	 * placed after it. The confirm button validates the input and submits the request.
	 */
	@Override
	public void onCustomTextEvent() {
		super.onCustomTextEvent();
		alertDialog = new AlertDialog.Builder(getActivity(),R.style.share_board).create();
		EditText editText = new EditText(getActivity());
		alertDialog.setView(editText);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pw_refund, null);
		final EditText et_input_money = (EditText) view.findViewById(R.id.et_input_money);
		final EditText et_input_remark = (EditText) view.findViewById(R.id.et_input_remark);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		et_input_money.setText(String.valueOf(bn_transcationBody.getAmount()));
		et_input_money.setSelection(String.valueOf(bn_transcationBody.getAmount()).length());
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		tv_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String money = et_input_money.getText().toString();
				// Text checks run first. Empty input and the literal zeros "0", "0.0" and "0.00"
				// are rejected. "12." is rejected for its trailing dot, and "1.2.3" for having two
				// dots. Forms such as "00" or "0.000" pass on to the numeric checks below.
				if (TextUtils.isEmpty(money) || "0.00".equals(money) || "0.0".equals(money)||"0".equals(money)) {
					ToastUtil.toast(getActivity(), "交易金额要大于0");
				}else if(!TextUtils.isEmpty(money) && money.endsWith(".")){
					ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
				}else if(!TextUtils.isEmpty(money) &&charCount(money) > 1){
					ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
				} else{
					// Numeric bounds are checked next. The minimum is 0.01 after rounding down to
					// two places, so "0.001" or "00" is rejected. With an order amount of 50,
					// "50.5" is rejected as larger than the order and "50" is accepted.
					BigDecimal inputmoney = new BigDecimal(et_input_money.getText().toString());
					if(inputmoney.compareTo(new BigDecimal(0.01).setScale(2, BigDecimal.ROUND_DOWN)) < 0){
						ToastUtil.toast(getActivity(), "退款金额不能小于0.01");
						return;
					}
					if(inputmoney.compareTo(bn_transcationBody.getAmount())>0){
						ToastUtil.toast(getActivity(), "退款金额不能大于订单金额");
						return;
					}
					if(TextUtils.isEmpty(et_input_remark.getText().toString().trim())){
						ToastUtil.toast(getActivity(), "请输入退款申请备注");
						return;
					}
					// The progress dialog stays up until one of the event handlers dismisses it.
					// The request carries the token, the order id, the parsed amount and the
					// remark exactly as typed, without trimming.
					Utils_Dialog.showProgressDialog(getActivity());
					HM_SubmitRefund hm_submitRefund = new HM_SubmitRefund(getTOKEN(),bn_transcationBody.getOrderId(),inputmoney,et_input_remark.getText().toString());
					API_Transcation.submitRefund(getActivity(), hm_submitRefund, new ET_Transcation(ET_Transcation.TASKID_SUBMITREFUND,new MedicineBaseModelBody()));
				}
			}
		});

		// The custom layout replaces the dialog content after show(), and the window is then
		// stretched to the full screen width.
		Window alertWindow = alertDialog.getWindow();
		alertWindow.setGravity(Gravity.CENTER);
		alertWindow.setWindowAnimations(R.style.share_board_animation);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		alertDialog.setContentView(view);
		WindowManager.LayoutParams attributes = alertWindow.getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		alertDialog.getWindow().setAttributes(attributes);
	}

	/**
	 * Each copy button copies the text currently shown in its matching field and confirms with a
	 * toast.
	 */
	@Click({R.id.tv_erp_copy, R.id.tv_ptlsh_copy, R.id.tv_zflsh_copy})
	void cilck(View v){
		switch (v.getId()){
			case R.id.tv_erp_copy://ERP单号复制

				ClipboardUtil.clipboardCopyText(getActivity(),tv_erp_number.getText().toString());
				ToastUtil.toast(getActivity(), "已复制");
				break;
			case R.id.tv_ptlsh_copy://平台流水号复制
				ClipboardUtil.clipboardCopyText(getActivity(),tv_trans_ptlsh.getText().toString());
				ToastUtil.toast(getActivity(), "已复制");
				break;
			case R.id.tv_zflsh_copy://第三方支付流水号
				ClipboardUtil.clipboardCopyText(getActivity(),tv_trans_zflsh.getText().toString());
				ToastUtil.toast(getActivity(), "已复制");
				break;
		}

	}
	//提交退款申请
	public void onEventMainThread(ET_Transcation et_transcation) {
		if(et_transcation.taskId == ET_Transcation.TASKID_SUBMITREFUND){
			alertDialog.dismiss();
			Utils_Dialog.dismissProgressDialog();
			EventBus.getDefault().post(new ET_Transcation(ET_Transcation.TASKID_REFERSH));
			getActivity().finish();
		}
	}

	//接口请求失败

	public void onEventMainThread(ET_HttpError medicineBaseModel)
	{
		if(medicineBaseModel.taskId == ET_Transcation.TASKID_SUBMITREFUND){
			alertDialog.dismiss();
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(),medicineBaseModel.errorDescription);
			getActivity().finish();

		}

	}
	//统计输入的.字符的个数
	private int charCount(String result) {
		int charCount = 0;
		for (int i = 0; i < result.length(); i++) {
			if (result.charAt(i) == '.') {
				charCount += 1;
			}
		}
		return charCount;
	}
}
