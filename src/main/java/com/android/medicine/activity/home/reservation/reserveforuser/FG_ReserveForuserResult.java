/*
 * Shows the outcome of a booking made for a customer, from the result object passed in the
 * arguments. Status 2 shows unpaid success with collect-payment and resend-number actions. Status
 * 3 shows failure with close and rebook actions. The click handler picks its action by the
 * button's current label, so those labels and the strings compared in click must stay in step.
 * Resending the number posts a request; success closes the screen and an error shows a toast.
 */
package com.android.medicine.activity.home.reservation.reserveforuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.reservation.reserveOrder.FG_ReserveOrderDetaile;
import com.android.medicine.api.reserve.API_CommonDo;
import com.android.medicine.bean.reserve.BN_ReserveorderResultBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.bean.reserve.HM_DealReserveOrderByNo;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_reserve_result)
public class FG_ReserveForuserResult extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;

	@ViewById
	ImageView iv_reserve_result;
	@ViewById
	TextView tv_reserve_result;
	@ViewById
	TextView tv_reserve_desc;
	@ViewById
	TextView tv_deal_1;
	@ViewById
	TextView tv_deal_2;

	private BN_ReserveorderResultBody body;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// Put under "resultObj" by the confirmation screen. afterViews and click use it
			// directly, so the arguments must carry it.
			body = (BN_ReserveorderResultBody) bundle.get("resultObj");
		}

	}

	@AfterViews
	public void afterViews() {
		mHeadViewRelativeLayout.setTitle("预约结果");
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
		// Any status other than 2 or 3 leaves the layout's own texts in place, and the label
		// checks in click then decide what a tap does.
		if (body.getApptStatus() == 2) {
			iv_reserve_result.setBackgroundResource(R.drawable.icon_zq);
			tv_reserve_result.setText("预约成功（未支付）");
			tv_reserve_desc.setText("代客预约订单需要用户当面支付成功\n后方可生效，请即时收款。");
			tv_deal_1.setText("立即去收款");
			tv_deal_2.setText("再次发送预约号");
		} else if (body.getApptStatus() == 3) {
			iv_reserve_result.setBackgroundResource(R.drawable.icon_jg);
			tv_reserve_result.setText("预约失败");
			tv_reserve_desc.setText(" ");
			tv_deal_1.setText("关闭");
			tv_deal_2.setText("重新预约");
		}
	}

	@Click({ R.id.tv_deal_1, R.id.tv_deal_2 })
	void click(View view) {
		switch (view.getId()) {
		case R.id.tv_deal_1:
			// Status 2 sets this label, so the tap opens the order detail for body.getOrderId()
			// and closes this screen.
			if ("立即去收款".equals(tv_deal_1.getText().toString())) {
				Bundle b = FG_ReserveOrderDetaile.createBundle(body.getOrderId());
				Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
						FG_ReserveOrderDetaile.class.getName(), getActivity().getString(R.string.order_detail), b);
				startActivity(uploadInvoiceIntent);
				finishActivity();
			} else if ("关闭".equals(tv_deal_1.getText().toString())) {
				finishActivity();
			}
			break;
		case R.id.tv_deal_2:
			// Status 2 sets this label, so the tap resends the booking number through apptNo.
			if ("再次发送预约号".equals(tv_deal_2.getText().toString())) {
				Utils_Dialog.showProgressDialog(getActivity());
				HM_DealReserveOrderByNo hm_dealReserveOrderByNo = new HM_DealReserveOrderByNo(getReserveTOKEN(),
						body.getApptNo());
				// Only the task id matters to the handlers below. The reply is not read.
				ET_Reserve et_Reserve = new ET_Reserve(ET_Reserve.TASKID_SENDAPPTNO, new MedicineBaseModelBody());
				API_CommonDo.doPostHttpForData(getActivity(), hm_dealReserveOrderByNo, et_Reserve,
						"appt/order/branch/send");
			} else if ("重新预约".equals(tv_deal_2.getText().toString())) {
				Intent it_ = AC_NoActionBar.createAnotationIntent(getActivity(),
						FG_Reseryvation.class.getName());
				startActivity(it_);
				finishActivity();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Success closes the screen without a message. A failure keeps it open so the user can try
	 * again.
	 */
	public void onEventMainThread(ET_Reserve result) {
		if (result.taskId == ET_Reserve.TASKID_SENDAPPTNO) {
			Utils_Dialog.dismissProgressDialog();
			finishActivity();
		}
	}

	public void onEventMainThread(ET_HttpError httpError) {
		if (httpError.taskId == ET_Reserve.TASKID_SENDAPPTNO) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), httpError.errorDescription);
		}
	}
}
