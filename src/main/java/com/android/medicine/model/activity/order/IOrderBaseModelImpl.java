/*
 * Implements the shared order actions. Each method builds a request model from its arguments and
 * wraps taskId with an empty response body in ET_MyOrder. It then passes both to a static
 * API_MyOrder call with null as the first argument. The type of the body object sets what shape
 * the response is read into, and taskId lets the receiver tell which request answered.
 */
package com.android.medicine.model.activity.order;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.api.home.API_MyOrder;
import com.android.medicine.bean.myorder.BN_QueryLCBody;
import com.android.medicine.bean.myorder.BN_QueryRefuseReasonBody;
import com.android.medicine.bean.myorder.ET_MyOrder;
import com.android.medicine.bean.myorder.hm.HM_FillLogistics;
import com.android.medicine.bean.myorder.hm.HM_OrderOperator;
import com.android.medicine.bean.myorder.hm.HM_QueryReason4Cancel;
import com.android.medicine.bean.transcation.HM_SubmitRefund;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.math.BigDecimal;

public class IOrderBaseModelImpl implements IOrderContract.IOrderBaseModel {

    @Override
    public void operatorOrder(int taskId, String token, String orderCode, int orderOperator, String rejectReason, String confirmCode) {
        HM_OrderOperator paramsModel = new HM_OrderOperator(token, orderCode, orderOperator, rejectReason, confirmCode);
        // Operations that only report success or failure use the plain MedicineBaseModelBody.
        ET_MyOrder et = new ET_MyOrder(taskId, new MedicineBaseModelBody());
        API_MyOrder.orderOperator(null, paramsModel, et);
    }

    @Override
    public void getCancelReason(int taskId) {
        // Cancel and refuse reasons are built from the same HM_QueryReason4Cancel class. Only the
        // literal differs: 3 here and 2 in getRefuseReason.
        HM_QueryReason4Cancel paramsModel = new HM_QueryReason4Cancel(3);
        ET_MyOrder et = new ET_MyOrder(taskId, new BN_QueryRefuseReasonBody());
        API_MyOrder.queryCancelReason(null, paramsModel, et);
    }

    @Override
    public void getLC(int taskId) {
        ET_MyOrder et = new ET_MyOrder(taskId, new BN_QueryLCBody());
        // The logistics-company query carries no parameters of its own, so an empty
        // HttpParamsModel is sent.
        API_MyOrder.queryLC(null, new HttpParamsModel(), et);
    }

    @Override
    public void getRefuseReason(int taskId) {
        HM_QueryReason4Cancel paramsModel = new HM_QueryReason4Cancel(2);
        ET_MyOrder et = new ET_MyOrder(taskId, new BN_QueryRefuseReasonBody());
        // The response is read into BN_QueryRefuseReasonBody, the same type as for cancel reasons,
        // but it is sent through queryRefuseReason.
        API_MyOrder.queryRefuseReason(null, paramsModel, et);
    }

    @Override
    public void fillLogistics(int taskId, String order, String expId, String expCode, String expNo) {
        HM_FillLogistics paramsModel = new HM_FillLogistics(order, expId, expCode, expNo);
        ET_MyOrder et = new ET_MyOrder(taskId, new MedicineBaseModelBody());
        API_MyOrder.fillLogistics(null, paramsModel, et);
    }

    @Override
    public void refundOrder(int taskId, String token, String orderCode, BigDecimal amount, String remark) {
        // The BigDecimal amount is handed to HM_SubmitRefund as is, with no rounding or scale set
        // here.
        HM_SubmitRefund hm_submitRefund = new HM_SubmitRefund(token, orderCode, amount, remark);
        ET_MyOrder et = new ET_MyOrder(taskId, new MedicineBaseModelBody());
        API_MyOrder.refundOrder(null, hm_submitRefund, et);
    }
}
