/*
 * Holds the appointment number, status code and order ID. Implementing Serializable lets an
 * instance go through Java serialization, which also requires MedicineBaseModelBody either to be
 * serializable or to offer an accessible no-argument constructor.
 */
package com.android.medicine.bean.reserve;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

/**
 * 下单返回参数
 */
public class BN_ReserveorderResultBody extends MedicineBaseModelBody implements Serializable {

    private String apptNo;  // 预约号
    private int apptStatus; //预约状态（1:已预约(待确认)，2:已确认，3：已使用，4：已取消）
    private String orderId; //订单ID

    public String getApptNo() {
        return apptNo;
    }

    public void setApptNo(String apptNo) {
        this.apptNo = apptNo;
    }

    public int getApptStatus() {
        return apptStatus;
    }

    public void setApptStatus(int apptStatus) {
        this.apptStatus = apptStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
