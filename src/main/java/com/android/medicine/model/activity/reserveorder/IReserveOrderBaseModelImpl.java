/*
 * Sends each action a branch takes on a reserve order (cancel, use, confirm cash, confirm cash and
 * check used, delete, refund, query refund, send code) to the server through API_CommonDo. Each
 * method builds a request model from the token and an order id or appointment number. It wraps the
 * caller's taskId and an empty MedicineBaseModelBody in an ET_Reserve and passes both, with a
 * relative path, to a POST helper, or to a GET helper for the refund query. No method returns a
 * value or keeps state, so the taskId placed in the ET_Reserve is the only link these methods keep
 * between a call and its outcome.
 */
package com.android.medicine.model.activity.reserveorder;

import com.android.medicine.api.reserve.API_CommonDo;
import com.android.medicine.bean.reserve.ET_Reserve;
import com.android.medicine.bean.reserve.HM_DealReserveOrder;
import com.android.medicine.bean.reserve.HM_DealReserveOrderByNo;
import com.android.medicine.bean.reserve.HM_RefundReserveOrder;
import com.android.medicine.bean.reserve.HM_UseReserveOrder;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 预约订单基类
 */

public class IReserveOrderBaseModelImpl implements IReserveOrderContract.IReserveOrderBaseModel {

    /**
     * Cancel posts only the token and order id. The same HM_DealReserveOrder shape is reused by
     * the confirm-cash, delete and refund-query calls.
     */
    @Override
    public void cancelReserveOrder(int taskId, String token, String orderId) {
        String url = "appt/order/branch/cancel";
        HM_DealReserveOrder hm = new HM_DealReserveOrder(token,orderId);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new MedicineBaseModelBody());
        // The first argument is always null in this class. The path is relative, so the helper
        // decides which host it goes to.
        API_CommonDo.doPostHttpForData(null,hm,et_reserve,url);
    }

    /**
     * Use (write-off) is keyed by appointment number, not order id, and passes every argument into
     * HM_UseReserveOrder in the order received.
     */
    @Override
    public void useReserveOrder(int taskId, String token, String apptNo, int apptType, int useTimes, String nextApptTime, String remark) {
        String url = "appt/order/branch/orderUse";
        HM_UseReserveOrder hm_useReserveOrder = new HM_UseReserveOrder(token,apptNo,apptType,useTimes,nextApptTime,remark);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new MedicineBaseModelBody());
        API_CommonDo.doPostHttpForData(null,hm_useReserveOrder,et_reserve,url);
    }

    @Override
    public void confirmGetCash(int taskId, String token, String orderId) {
        String url = "appt/order/branch/confirmGetCash";
        HM_DealReserveOrder hm = new HM_DealReserveOrder(token,orderId);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new MedicineBaseModelBody());
        API_CommonDo.doPostHttpForData(null,hm,et_reserve,url);
    }

    /**
     * Differs from confirmGetCash only in the path, so one request both confirms payment and
     * checks the order as used.
     */
    @Override
    public void confirmGetCashAndCheckUsed(int taskId, String token, String orderId) {
        String url = "appt/order/branch/confirmCashAndCheckUsed";
        HM_DealReserveOrder hm = new HM_DealReserveOrder(token, orderId);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new MedicineBaseModelBody());
        API_CommonDo.doPostHttpForData(null,hm,et_reserve,url);
    }

    @Override
    public void deleteReserveOrder(int taskId, String token, String orderId) {
        String url = "appt/order/branch/del";
        HM_DealReserveOrder hm = new HM_DealReserveOrder(token,orderId);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new MedicineBaseModelBody());
        API_CommonDo.doPostHttpForData(null,hm,et_reserve,url);
    }

    /**
     * The refund amount stays a String from caller to request model, so nothing here parses or
     * checks it.
     */
    @Override
    public void refundReserveOrder(int taskId, String token, String orderId, String refundAmount, String remark) {
        String url = "appt/order/branch/refund";
        HM_RefundReserveOrder hm = new HM_RefundReserveOrder(token, orderId, refundAmount, remark);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new MedicineBaseModelBody());
        API_CommonDo.doPostHttpForData(null,hm,et_reserve,url);
    }

    @Override
    public void queryRefundReserveOrder(int taskId, String token, String orderId) {
        String url = "appt/order/branch/queryRefund";
        HM_DealReserveOrder hm = new HM_DealReserveOrder(token, orderId);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new MedicineBaseModelBody());
        // This is the only GET in this class. Every other action here is posted.
        API_CommonDo.doGetHttpForData(null,hm,et_reserve,url);
    }

    @Override
    public void sendReserveOrderCode(int taskId, String token, String apptNo) {
        String url = "appt/order/branch/send";
        // Like useReserveOrder, this call identifies the order by apptNo through
        // HM_DealReserveOrderByNo rather than by orderId.
        HM_DealReserveOrderByNo hm = new HM_DealReserveOrderByNo(token, apptNo);
        ET_Reserve et_reserve = new ET_Reserve(taskId, new MedicineBaseModelBody());
        API_CommonDo.doPostHttpForData(null,hm,et_reserve,url);
    }

}
