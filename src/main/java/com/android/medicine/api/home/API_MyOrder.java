/*
 * Builds one HM_HttpTask per order request and hands it to the task interface from HttpFactory.
 * Each method returns nothing, so a reply reaches callers only through the event object attached
 * to the task. The first three methods call message endpoints under FinalDataBase.BASE_URL_NEW.
 * They use the three-argument constructor, assign httpParams and etHttpResponse themselves, and
 * create their own ET_OrderMsg with a fixed task id. The remaining methods call order endpoints
 * under FinalData.BASE_URL_NEW_H5, pass everything through the long constructor and take the event
 * from the caller.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.myorder.ET_MyOrder;
import com.android.medicine.bean.myorder.hm.HM_OrderOperator;
import com.android.medicine.bean.myorder.hm.HM_QureyOrder;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.message.store.BN_OrderMsgBody;
import com.android.medicineCommon.bean.message.store.ET_OrderMsg;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.FinalDataBase;

/**
 * 与订单相关的http接口集合类
 */
public class API_MyOrder {

	//全部未读信息查询
	public static void getOrderMsg(Context context, HttpParamsModel params){
		// The three-argument constructor takes only context, method and URL, so the parameters and
		// the response event are assigned on the next lines before the task is dispatched.
		HM_HttpTask task = new HM_HttpTask(context, HttpType.GET,FinalDataBase.BASE_URL_NEW + "message/order/queryStore");
		task.httpParams = params;
		// TASKID_GET_ORDERALL lets subscribers tell this reply apart from the read and delete
		// replies, because all three share the ET_OrderMsg event class.
		task.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_GET_ORDERALL, new BN_OrderMsgBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}

	//订单未读信息标为已读
	public static void readOrderMsg(Context context, HttpParamsModel params){
		HM_HttpTask task = new HM_HttpTask(context, HttpType.POST_KEY_VALUE,FinalDataBase.BASE_URL_NEW + "message/order/read");
		task.httpParams = params;
		// Read and delete both carry a plain MedicineBaseModelBody, unlike the query above, and
		// their replies differ only by task id.
		task.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_READ_ORDER, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}

	//删除订单消息
	public static void delOrderMsg(Context context, HttpParamsModel params){
		// Removal is sent as PUT, while marking messages read uses POST_KEY_VALUE.
		HM_HttpTask task = new HM_HttpTask(context, HttpType.PUT,FinalDataBase.BASE_URL_NEW + "message/order/removeByCustomer");
		task.httpParams = params;
		task.etHttpResponse = new ET_OrderMsg(ET_OrderMsg.TASKID_DEL_ORDER, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}

	public static void getOrdersByPage(Context context, HM_QureyOrder paramsModel,ET_MyOrder event){
		// Long constructor order: params, two false flags, the caller's event, then three nulls.
		// The caller owns the ET_MyOrder and picks its task id, so one event class serves every
		// order call below.
		HM_HttpTask httpTask = new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryShopOrders", paramsModel, false, false, event,null,null,null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
	}
	public static void orderOperator(Context context, HM_OrderOperator paramsModel,ET_MyOrder event){
		HM_HttpTask httpTask = new HM_HttpTask(context,HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/operateShopOrder", paramsModel, false, false, event,null,null,null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
	}
	public static void queryLC(Context context, HttpParamsModel paramsModel,ET_MyOrder event){
		HM_HttpTask httpTask = new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryLCInfo", paramsModel, false, false, event,null,null,null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
	}
	public static void queryRefuseReason(Context context, HttpParamsModel paramsModel,ET_MyOrder event){
		// This requests the same queryReasons4Cancel endpoint as queryCancelReason, so the two
		// replies can be told apart only by the event each caller passes in.
		HM_HttpTask httpTask = new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryReasons4Cancel", paramsModel, false, false, event,null,null,null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
	}
	public static void queryCancelReason(Context context, HttpParamsModel paramsModel,ET_MyOrder event){
		HM_HttpTask httpTask = new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryReasons4Cancel", paramsModel, false, false, event,null,null,null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
	}
	public static void fillLogistics(Context context, HttpParamsModel paramsModel,ET_MyOrder event){
		// fillLogistics, operateShopOrder and operateShopOrderRefund are the POST_KEY_VALUE writes
		// in this group; the other order calls are GETs.
		HM_HttpTask httpTask = new HM_HttpTask(context,HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/fillLogistics", paramsModel, false, false, event,null,null,null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
	}
	public static void queryShopOrderDetail(Context context, HttpParamsModel paramsModel,ET_MyOrder event){
		HM_HttpTask httpTask = new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/queryShopOrderDetail", paramsModel, false, false, event,null,null,null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
	}
	public static void refundOrder(Context context, HttpParamsModel paramsModel,ET_MyOrder event){
		HM_HttpTask httpTask = new HM_HttpTask(context,HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5 + "h5/maicromall/order/operateShopOrderRefund", paramsModel, false, false, event,null,null,null);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
	}
}
