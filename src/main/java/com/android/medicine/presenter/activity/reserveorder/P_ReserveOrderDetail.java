/*
 * Presenter for the detail screen of one reservation order. It loads the detail by id or by
 * number, shows it, and after each order action reloads it with the remembered token. A successful
 * load also posts an ET_Refresh carrying the task id the list page supplied through
 * setRefreshTask, so that list reloads as well. When fromPage is set, a finished use or
 * cash-and-use sends the view on through toOrderDetail instead of reloading.
 */
package com.android.medicine.presenter.activity.reserveorder;

import android.text.TextUtils;

import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.model.activity.reserveorder.IReserveOrderContract;
import com.android.medicine.model.activity.reserveorder.IReserveOrderDetailModelImpl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;

import de.greenrobot.event.EventBus;

import java.util.UUID;

public class P_ReserveOrderDetail extends
		P_ReserveOrderBase<IReserveOrderContract.IReserveOrderDetailView> {

	/** 获取订单详情 */
	public int queryOrdersDetailTask = UUID.randomUUID().hashCode();

	/** 详情 */
	protected IReserveOrderContract.IReserveOrderDetailModel model;

	private BN_ReserveOrderModleBody body;

	private String token;

	/**
	 * Task id of the list presenter to notify after each successful detail load. It stays 0 until
	 * setRefreshTask is called.
	 */
	private int refreshTask;

	public void setRefreshTask(int refreshTask) {
		this.refreshTask = refreshTask;
	}

	/** 区分页面来源（不为空时，核销/收款并核销后直接跳转） */
	private String fromPage;

	public P_ReserveOrderDetail(boolean registType, String orderId, String fromPage) {
		super(registType);
		this.orderId = orderId;
		this.fromPage = fromPage;
		model = new IReserveOrderDetailModelImpl();
	}

	@Override
	public void showProgress() {
		getView().showProgress();
	}

	/** 获取订单详情 */
	public void getOrderDetail(String token) {
		// The token is kept so action replies can reload the detail on their own.
		this.token = token;
		showProgress();
		model.getOrderDetail(queryOrdersDetailTask, token, orderId);
	}

	/** 获取订单详情 */
	public void getOrderDetailByNo(String token, String orderNo) {
		this.token = token;
		showProgress();
		// Uses the same task id as the id-based query, so both replies go through the same handler
		// branch.
		model.getOrderDetailByNo(queryOrdersDetailTask, token, orderNo);
	}

	/**
	 * UI响应事件
	 */

	public void onEventMainThread(ET_Reserve response) {

		if (response.taskId == queryOrdersDetailTask) {
			Utils_Dialog.dismissProgressDialog();
			body = (BN_ReserveOrderModleBody) response.httpResponse;

			if (body.apiStatus == 0) {
				// orderId is taken from the reply, so after a lookup by number the base actions
				// and later reloads use the order's id.
				orderId = body.getOrderId();
				getView().setOrderDetail(body);
				EventBus.getDefault().post(new P_ReserveOrderPage.ET_Refresh(refreshTask));
			}


		} else if (response.taskId == cancelOrderTask) {

			MedicineBaseModelBody body = response.httpResponse;
			getView().dismissDialog();
			// This toast appears for any reply to the cancel task; only status 0 triggers a
			// reload.
			getView().toast("预约取消成功");

			if (body.getApiStatus() == 0) {

				getOrderDetail(token);
			}

		} else if (response.taskId == useOrderTask) {
			getView().dismissDialog();
			if (!TextUtils.isEmpty(fromPage)) {
				getView().toOrderDetail();
			}else{
				getOrderDetail(token);
				getView().toast("预约核销成功");
			}
		} else if (response.taskId == confirmGetCashTask) {
			getView().dismissDialog();
			getOrderDetail(token);
			getView().toast("收款成功");
		} else if (response.taskId == confirmGetCashTaskAndCheckUsed) {
			getView().dismissDialog();
			if (!TextUtils.isEmpty(fromPage)) {
				getView().toOrderDetail();
			}else{
				getOrderDetail(token);
				getView().toast("收款并核销成功");
			}
		} else if (response.taskId == refundReserveOrderTask) {
			// Refund and refund-status replies only reload the detail. Delete and send-code
			// replies are not handled here.
			getView().dismissDialog();
			getOrderDetail(token);
		} else if (response.taskId == queryRefundReserveOrderTask) {
			getView().dismissDialog();
			getOrderDetail(token);
		}
	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		// Only a failed detail load switches the view to its error UI; a failed action just shows
		// the message.
		if (etHttpError.taskId == queryOrdersDetailTask) {
			getView().setErrorUI(etHttpError.errorDescription);
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == cancelOrderTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == useOrderTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == confirmGetCashTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == confirmGetCashTaskAndCheckUsed) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == refundReserveOrderTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == queryRefundReserveOrderTask) {
			getView().toast(etHttpError.errorDescription);
		}

	}


}
