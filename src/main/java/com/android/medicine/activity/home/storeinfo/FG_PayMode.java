/*
 * Lists the store's payment methods. afterViews shows a progress dialog and requests them with
 * getPayMode. The ET_PayInfo result adds one inflated iv_pay_mode row per method to ll_pay_mode,
 * or shows the no-data layout when the list is null or empty. An ET_HttpError for the same task
 * shows the error text and, for two configured codes, swaps in the matching error layout.
 */
package com.android.medicine.activity.home.storeinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_StoreInfo;
import com.android.medicine.bean.storeinfo.BN_PayInfo;
import com.android.medicine.bean.storeinfo.BN_Paybody;
import com.android.medicine.bean.storeinfo.ET_PayInfo;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pay_mode)
public class FG_PayMode extends FG_MedicineBase {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormalNetwork;
	@ViewById(R.id.abnormal_error)
	LinearLayout abnormalError;
	@ViewById(R.id.ll_pay_mode)
	LinearLayout payModeLl;
	@ViewById(R.id.no_data_ll)
	LinearLayout noMoreData;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setNeedEventBus(true);
	}

	@AfterViews
	public void afterViews() {

		mHeadViewRelativeLayout.setTitle(getString(R.string.pay_mode));
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		Utils_Dialog.showProgressDialog(getActivity());
		API_StoreInfo.getPayMode(getActivity());
	}

	/**
	 * Back closes the whole activity after the base handling.
	 */
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		finishActivity();
	}

	public void onEventMainThread(ET_PayInfo payInfo) {

		if (payInfo.taskId == ET_PayInfo.TASK_GET_PAY) {
			// 成功展示
			Utils_Dialog.dismissProgressDialog();
			BN_Paybody paybody = (BN_Paybody) payInfo.httpResponse;
			List<BN_PayInfo> payInfos = paybody.getPay();
			// Each method's description goes into a new row appended to whatever payModeLl already
			// holds.
			if (payInfos != null && payInfos.size() > 0) {
				for (BN_PayInfo pay : payInfos) {
					View view = getActivity().getLayoutInflater().inflate(
							R.layout.iv_pay_mode, null);
					TextView payModeName = (TextView) view
							.findViewById(R.id.pay_mode_name);
					payModeName.setText(pay.getPayDesc());
					payModeLl.addView(view);

				}

			} else {
				abnormalNetwork.setVisibility(View.GONE);
				abnormalError.setVisibility(View.GONE);
				payModeLl.setVisibility(View.GONE);
				noMoreData.setVisibility(View.VISIBLE);
			}

		}
	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		// 数据为空，异常
		if (etHttpError.taskId == ET_PayInfo.TASK_GET_PAY) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			// The codes are read from string resources and parsed as integers. errorcode_9001
			// shows the abnormal_network layout and errorcode_9002 the abnormal_error layout, and
			// each hides the list and the no-data view. Any other code gets only the toast.
			if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				abnormalNetwork.setVisibility(View.VISIBLE);
				abnormalError.setVisibility(View.GONE);
				payModeLl.setVisibility(View.GONE);
				noMoreData.setVisibility(View.GONE);
			} else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				abnormalError.setVisibility(View.VISIBLE);
				abnormalNetwork.setVisibility(View.GONE);
				payModeLl.setVisibility(View.GONE);
				noMoreData.setVisibility(View.GONE);
			}

		}

	}

}
