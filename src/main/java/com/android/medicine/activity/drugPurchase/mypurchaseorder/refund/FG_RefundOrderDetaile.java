/*
 * Shows the details of one refund order. onCreate reads the refund order id from the fragment
 * arguments and turns on event-bus delivery. afterViews sets the header, starts the detail request
 * and wires the "view order" text to open the purchase order screen. The request answers
 * asynchronously through the ET_DistOrder and ET_HttpError handlers, which check the task id. On
 * success the handler stores the result in body and fills the views through setData. body stays
 * null until that success event arrives, so anything that reads it before then must check for
 * null.
 */
package com.android.medicine.activity.drugPurchase.mypurchaseorder.refund;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_PurchaseOrderDetaile;
import com.android.medicine.api.drugpurchase.API_MyDistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.ET_DistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.HM_CommonDistOrder;
import com.android.medicine.bean.drugPurchase.drugPurchaseOrder.refund.BN_RefundOrderDetaileBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_refund_order_detaile)
public class FG_RefundOrderDetaile extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById
	TextView tv_order_num, tv_reciver_name, tv_reciver_phone, tv_reciver_address, tv_fatory_name, tv_ckdd, tv_sqsj, tv_sqyy, tv_tklx, tv_tdyf
			, tv_jyje, tv_tkje;
	@ViewById
	ImageView iv_ad_line;
	@ViewById
	LinearLayout ly_bottom;

	@ViewById
	MyListView lv_drugs;
	@ViewById
	SketchImageView iv_factory_logo;

	private BN_RefundOrderDetaileBody body;
	/**
	 * Random per-instance id attached to the request, so each fragment reacts only to events
	 * answering its own query and ignores ET_DistOrder events posted for other screens.
	 */
	public int queryOrdersDetaileTask = UUID.randomUUID().hashCode();
	// 退款单Id
	private String orderId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the onEventMainThread handlers below never receive the request's result
		// events.
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		if (null != bundle) {
			// If there are no arguments or the key is absent, orderId stays null and is sent with
			// the request as is.
			orderId = bundle.getString("refundOrderId");
		}
	}

	@AfterViews
	public void afterViews() {
		headViewLayout.setTitle("退款/售后详情");
		headViewLayout.setHeadViewEvent(this);

		// The request is asynchronous; the views stay empty until the matching ET_DistOrder event
		// arrives.
		loadData();

		tv_ckdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// body is set only by the success event, so a tap before loading finishes, or
				// after a failed load, does nothing.
				if (null == body) {
					return;
				}
				Bundle bundle = new Bundle();
				// Sends the original purchase order id from the response, not the refund id, to
				// the purchase order detail screen.
				bundle.putString("orderId", body.getOrderId());

				Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PurchaseOrderDetaile.class.getName(), bundle);
				startActivity(intent);
			}
		});
	}

	private void loadData(){
		Utils_Dialog.showProgressDialog(getActivity());


		HM_CommonDistOrder hm = new HM_CommonDistOrder(getTOKEN(), orderId);
		// The task id pairs this request with its events, and the success handler later casts
		// httpResponse to this body type.
		ET_DistOrder et = new ET_DistOrder(queryOrdersDetaileTask, new BN_RefundOrderDetaileBody());
		API_MyDistOrder.queryDistRefundOrderDetail(getActivity(), hm, et);
	}

	private void setData(){
		tv_order_num.setText("订单号：" + body.getOrderCode());
		tv_reciver_name.setText("收货人：" + body.getReceiver());
		tv_reciver_phone.setText(body.getReceiverTel());
		tv_reciver_address.setText(body.getReceiverAddr());
		tv_fatory_name.setText(body.getDistName());
		tv_sqsj.setText(body.getApplyDt());
		tv_sqyy.setText(body.getApplyRemark());
		// Only refundType 1 shows as a full refund; any other value, including 0, shows as a
		// partial refund.
		tv_tklx.setText(body.getRefundType() == 1 ? "全额退款" : "部分退款");
		tv_jyje.setText("￥" + body.getOrderAmount());
		AD_MyRefundOrderDrug ad_myRefundOrderDrug = new AD_MyRefundOrderDrug(getActivity());
		lv_drugs.setAdapter(ad_myRefundOrderDrug);
		ad_myRefundOrderDrug.setDatas(body.getDetails());

		// An empty delivery refund amount is shown as 0.00.
		tv_tdyf.setText("￥" + (TextUtils.isEmpty(body.getRefundDeliveryAmount()) ? "0.00" : body.getRefundDeliveryAmount()));
		// For example, refundAmount 50, refundOrderAmount 45 and delivery 5 give "￥50(￥45+运费：￥5)".
		// The two inner amounts fall back to 0.00 when empty, but refundAmount has no fallback.
		tv_tkje.setText("￥" + body.getRefundAmount() + "(￥" + (TextUtils.isEmpty(body.getRefundOrderAmount()) ? "0.00" : body.getRefundOrderAmount()) + "+运费：￥" + (TextUtils.isEmpty(body.getRefundDeliveryAmount()) ? "0.00" : body.getRefundDeliveryAmount()) + ")");


	}


	public void onEventMainThread(ET_DistOrder response) {
		if (response.taskId == queryOrdersDetaileTask) {
			Utils_Dialog.dismissProgressDialog();
			// The cast relies on httpResponse being the BN_RefundOrderDetaileBody passed in by
			// loadData.
			body = (BN_RefundOrderDetaileBody) response.httpResponse;
			setData();
		}
	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		// The progress dialog is dismissed for any HTTP error event, but the toast is shown only
		// for this fragment's own task.
		Utils_Dialog.dismissProgressDialog();

		if (etHttpError.taskId == queryOrdersDetaileTask) {
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
		}
	}

}
