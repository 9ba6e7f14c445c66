/*
 * Presenter for the paged reservation-order list. getOrderList fetches ten orders per page with
 * the chosen filters, appends each non-empty page to the kept list and advances the page number.
 * The filters and token are remembered, so after any base-class order action succeeds the first
 * page is reloaded with the same filters. It also listens for ET_Refresh events carrying its
 * RefreshTask, which the detail screen posts, and reloads then.
 */
package com.android.medicine.presenter.activity.reserveorder;

import com.android.medicine.bean.reserve.BN_ReserveOrderBody;
import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.model.activity.reserveorder.IReserveOrderContract;
import com.android.medicine.model.activity.reserveorder.IReserveOrderPageModelImpl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class P_ReserveOrderPage extends
		P_ReserveOrderBase<IReserveOrderContract.IReserveOrderPageView> {

	/**
	 * Next page to request, starting at 1. It is reset on refresh and incremented only when a page
	 * returns orders.
	 */
	private int page = 1;
	private int pageSize = 10;

	private String token;

	/**
	 * Last filters used; the action handlers reuse them to run the query again.
	 */
	private int payStatus;
	private int dateType;
	private String orderStatus;
	private String apptNo;
	private String apptPhone;
	private int checkIUse;
	private String keyword;
	private String orderBegin;
	private String orderEnd;


	/** 查询预约订单 */
	public int queryOrdersTask = UUID.randomUUID().hashCode();

	/** 查询今日到店 */
	public int queryTodayOrdersTask = UUID.randomUUID().hashCode();


	/** 用于详情页面回调刷新 */
	public int RefreshTask = UUID.randomUUID().hashCode();

	/** 列表 */
	protected IReserveOrderContract.IReserveOrderPageModel model;


	/**
	 * All orders loaded so far across pages; the view receives this whole list after each page.
	 */
	private List<BN_ReserveOrderModleBody> list = new ArrayList<BN_ReserveOrderModleBody>();

	public P_ReserveOrderPage(boolean registType) {
		super(registType);

		model = new IReserveOrderPageModelImpl();
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public void showProgress() {
		getView().showProgress();
	}

	/** 获取预约订单列表 */
	public void getOrderList(boolean isRefresh, String token, int dateType,
			int payStatus, String orderStatus, String apptNo,
			String apptPhone, String keyword,int checkIUse,String orderBegin,String orderEnd) {

		// A refresh restarts at page 1 with an empty list and shows progress. Loading more keeps
		// both and shows no progress.
		if (isRefresh) {
			page = 1;
			list.clear();
			showProgress();
		}

		this.token = token;
		this.payStatus = payStatus;
		this.dateType = dateType;
		this.orderStatus = orderStatus;
		this.apptNo = apptNo;
		this.apptPhone = apptPhone;
		this.keyword = keyword;
		this.checkIUse = checkIUse;
		this.orderBegin = orderBegin;
		this.orderEnd = orderEnd;


		model.getOrderList(queryOrdersTask, token, dateType, payStatus,
				orderStatus, apptNo, apptPhone, keyword,checkIUse,orderBegin,
				orderEnd,page, pageSize);
	}
	
	/**
	 * Updates only these four filters. payStatus, apptNo, apptPhone, checkIUse and the date range
	 * keep their values from the last full call, or null or 0 if there was none.
	 */
	public void getOrderList(boolean isRefresh, String token, int dateType,
			 String orderStatus, String keyword) {

		if (isRefresh) {
			page = 1;
			list.clear();
			showProgress();
		}

		this.token = token;
		this.dateType = dateType;
		this.orderStatus = orderStatus;
		this.keyword = keyword;


		model.getOrderList(queryOrdersTask, token, dateType, payStatus,
				orderStatus, apptNo, apptPhone, keyword,checkIUse,orderBegin,
				orderEnd,page, pageSize);
	}

	/** 预约订单页面查询今日到店 */
	public void getOrderList(boolean isRefresh, String token, int dateType) {

		if (isRefresh) {
			page = 1;
			list.clear();
			showProgress();
		}

		this.token = token;
		this.dateType = dateType;
		// Uses its own task id and leaves the other stored filters untouched. Its reply is handled
		// like the filtered query.
		model.getOrderList(queryTodayOrdersTask, token, dateType, page,
				pageSize);
	}

	/** 跳转到订单详情 */
	public void toOrderDetail(BN_ReserveOrderModleBody modleBody){
		// RefreshTask is handed to the view so a detail screen can post it back in ET_Refresh.
		getView().toOrderDetail(modleBody,RefreshTask);
	}


	/**
	 * UI响应事件
	 */

	public void onEventMainThread(ET_Reserve response) {

		// Runs for every ET_Reserve event received, before the task id is checked, so any reply
		// stops the refresh indicator and closes the progress dialog.
		Utils_Dialog.dismissProgressDialog();
		getView().setRefreshing(false);



		if (response.taskId == queryOrdersTask || response.taskId == queryTodayOrdersTask) {
			BN_ReserveOrderBody body = (BN_ReserveOrderBody) response.httpResponse;

			if (body.getApiStatus() == 0) {

				// The empty state shows only when nothing was loaded before and this page is empty
				// too. An empty later page keeps the rows already loaded.
				if (list.size() == 0 && body.getApptOrderVos().size() == 0) {
					getView().showNoDataUI(true);
				} else {
					getView().showNoDataUI(false);
				}

				// An empty page ends paging; otherwise its rows are appended and page advances.
				// Example: 10 rows on page 1 leave page at 2, and an empty page 2 then sets no
				// more data.
				if (body.getApptOrderVos().size() == 0) {
					getView().setNoMoreData(true);
					getView().loadFinish();
				} else {
					getView().setNoMoreData(false);
					list.addAll(body.getApptOrderVos());
					getView().setOrderList(list);
					page++;
				}


			}


		} else if (response.taskId == cancelOrderTask) {
			// Each action reply reloads the first page with the stored filters. Because it calls
			// the full overload, this happens even when the last load was the today query.
			getView().dismissDialog();
			getView().loadData();
			getOrderList(true, token, dateType, payStatus, orderStatus, apptNo,
					apptPhone, keyword,checkIUse, orderBegin, orderEnd);
		} else if (response.taskId == useOrderTask) {
			getView().dismissDialog();
			getView().loadData();
			getOrderList(true, token, dateType, payStatus, orderStatus, apptNo,
					apptPhone, keyword,checkIUse, orderBegin, orderEnd);
		} else if (response.taskId == confirmGetCashTask) {
			getView().dismissDialog();
			getView().loadData();
			getOrderList(true, token, dateType, payStatus, orderStatus, apptNo,
					apptPhone, keyword,checkIUse, orderBegin, orderEnd);
		} else if (response.taskId == confirmGetCashTaskAndCheckUsed) {
			getView().dismissDialog();
			getView().loadData();
			getOrderList(true, token, dateType, payStatus, orderStatus, apptNo,
					apptPhone, keyword,checkIUse, orderBegin, orderEnd);
		} else if (response.taskId == deleteReserveOrderTask) {
			// Delete and refund-status replies skip loadData before reloading.
			getView().dismissDialog();
			getOrderList(true, token, dateType, payStatus, orderStatus, apptNo,
					apptPhone, keyword,checkIUse, orderBegin, orderEnd);
		} else if (response.taskId == refundReserveOrderTask) {
			getView().dismissDialog();
			getView().loadData();
			getOrderList(true, token, dateType, payStatus, orderStatus, apptNo,
					apptPhone, keyword,checkIUse, orderBegin, orderEnd);
		} else if (response.taskId == queryRefundReserveOrderTask) {
			getView().dismissDialog();
			getOrderList(true, token, dateType, payStatus, orderStatus, apptNo,
					apptPhone, keyword,checkIUse, orderBegin, orderEnd);
		} else if (response.taskId == sendReserveOrderCodeTask) {
			getView().dismissDialog();
			// No reload follows sending the code.
			getView().toast("发送成功");

		}

	}

	public void onEventMainThread(ET_HttpError etHttpError) {
		// Every error stops the refresh indicator and closes the progress dialog, whatever its
		// task.
		getView().setRefreshing(false);
		Utils_Dialog.dismissProgressDialog();

		// Only the filtered list query switches to an error page; a failed today query only stops
		// the refresh.
		if (etHttpError.taskId == queryOrdersTask) {

			if (etHttpError.errorCode == ET_HttpError.ERROR_NETWORK) {
				getView().setNetWorkError();
				getView().toast(etHttpError.errorDescription);
			} else if (etHttpError.errorCode == ET_HttpError.ERROR_SERVER) {
				getView().setErrorPage();
				getView().toast(etHttpError.errorDescription);
			} else if (etHttpError.errorCode != 0) {
				getView().setErrorPage();
				getView().toast(etHttpError.errorDescription);
			}
		} else if (etHttpError.taskId == cancelOrderTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == useOrderTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == confirmGetCashTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == confirmGetCashTaskAndCheckUsed) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == deleteReserveOrderTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == refundReserveOrderTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == queryRefundReserveOrderTask) {
			getView().toast(etHttpError.errorDescription);
		} else if (etHttpError.taskId == sendReserveOrderCodeTask) {
			getView().toast(etHttpError.errorDescription);
		}

	}

	/** 详情回调刷新 */

	public void onEventMainThread(ET_Refresh response) {
		// Matching this instance's RefreshTask keeps other list presenters from reloading.
		if (response.taskId == RefreshTask) {
			getOrderList(true, token, dateType, payStatus, orderStatus, apptNo,
					apptPhone, keyword,checkIUse, orderBegin, orderEnd);
		}

	}

	/**
	 * Event carrying the task id of the list presenter that should reload; taskId is inherited
	 * from ET_SpecialLogic.
	 */
	public static class ET_Refresh extends ET_SpecialLogic{
		public ET_Refresh(int taskId) {
			this.taskId = taskId;
		}
	}

}
