/*
 * Base for the reservation-order presenters. Each action shows progress and asks the model for one
 * order operation, tagging the request with a task id that the subclasses' event handlers compare
 * against the replies. Task ids are hash codes of random UUIDs created per instance, so a screen
 * reacts only to replies for requests made by its own presenter. Most actions use orderId, which a
 * subclass must set first; useReserveOrder and sendReserveOrderCode take the reservation number
 * instead.
 */
package com.android.medicine.presenter.activity.reserveorder;

import com.android.medicine.model.activity.reserveorder.IReserveOrderBaseModelImpl;
import com.android.medicine.model.activity.reserveorder.IReserveOrderContract;
import com.android.medicine.mvp.BasePresenter;

import java.util.UUID;

public abstract class P_ReserveOrderBase<T> extends BasePresenter<T> {

	/**
	 * Set by the subclasses, through the detail constructor or the page setter, before any order
	 * action. The detail presenter also replaces it with the id from a loaded detail.
	 */
	protected String orderId;

	//预约订单页面的任务

	/** 取消订单 */
	public int cancelOrderTask = UUID.randomUUID().hashCode();

	/** 核销订单 */
	public int useOrderTask = UUID.randomUUID().hashCode();

	/** 收款 */
	public int confirmGetCashTask = UUID.randomUUID().hashCode();

	/** 收款并核销 */
	public int confirmGetCashTaskAndCheckUsed = UUID.randomUUID().hashCode();

	/** 删除预约订单 */
	public int deleteReserveOrderTask = UUID.randomUUID().hashCode();

	/** 退款 */
	public int refundReserveOrderTask = UUID.randomUUID().hashCode();

	/** 查看退款情况 */
	public int queryRefundReserveOrderTask = UUID.randomUUID().hashCode();

	/** 发送预约支付码 */
	public int sendReserveOrderCodeTask = UUID.randomUUID().hashCode();

	/**
	 * Performs the server operations; created in the constructor so every subclass has it.
	 */
	protected IReserveOrderContract.IReserveOrderBaseModel baseModel;

	public P_ReserveOrderBase(boolean registType) {
		super(registType);
		baseModel = new IReserveOrderBaseModelImpl();
	}



	/** 预约订单取消 */
	public void cancelOrder(String token) {
		// Both subclasses override showProgress to show the view's progress UI.
		showProgress();
		baseModel.cancelReserveOrder(cancelOrderTask, token, orderId);
	}

	/**
	 * 预约订单核销
	 *
	 * @param token
	 * @param apptNo 预约号
	 * @param apptType 预约类型
	 * @param useTimes 核销次数
	 * @param nextApptTime 下次预约时间
	 * @param remark
	 */
	public void useReserveOrder(String token, String apptNo, int apptType,
								int useTimes, String nextApptTime, String remark) {
		showProgress();
		baseModel.useReserveOrder(useOrderTask, token, apptNo, apptType, useTimes, nextApptTime,
				remark);
	}

	/**
	 * 预约订单收款
	 *
	 * @param token
	 */
	public void confirmGetCash(String token) {
		showProgress();
		baseModel.confirmGetCash(confirmGetCashTask, token, orderId);
	}

	/**
	 * 预约订单收款并核销
	 *
	 * @param token
	 */
	public void confirmGetCashAndCheckUsed(String token) {
		showProgress();
		baseModel.confirmGetCashAndCheckUsed(confirmGetCashTaskAndCheckUsed, token,
				orderId);
	}

	/**
	 * 删除预约订单
	 *
	 * @param token
	 */
	public void deleteReserveOrder(String token) {
		showProgress();
		baseModel.deleteReserveOrder(deleteReserveOrderTask, token, orderId);
	}

	/**
	 * 申请退款
	 * @param token
	 * @param refundAmount 退款金额
	 * @param remark 备注
	 */
	public void refundReserveOrder(String token, String refundAmount, String remark) {
		showProgress();
		baseModel.refundReserveOrder(refundReserveOrderTask, token, orderId, refundAmount,
				remark);
	}

	/**
	 * 获取退款情况
	 * @param token
	 */
	public void queryRefundReserveOrderStatus(String token) {
		showProgress();
		baseModel.queryRefundReserveOrder(queryRefundReserveOrderTask, token, orderId);

	}

	/**
	 * 预约订单发送支付码
	 *
	 * @param token
	 * @param appNo 预约号
	 */
	public void sendReserveOrderCode(String token, String appNo) {
		showProgress();
		baseModel.sendReserveOrderCode(sendReserveOrderCodeTask, token, appNo);

	}
}
