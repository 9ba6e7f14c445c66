/*
 * Event object for marketing and coupon screens. One constructor carries a coupon report list, and
 * the other passes a task id and a response body to ET_Base. The task id constants are built from
 * random UUID hash codes when the class loads, so their values change on every run and are only
 * good for comparing ids within one process.
 */
package com.android.medicine.bean.sendcoupon;

import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * Desc 营销
 * FileName: ET_Market
 */
public class ET_Market extends ET_Base {

    /**
     * The list goes into a static field, so each call replaces the value seen through every
     * ET_Market instance and by any reader of the class.
     */
    public ET_Market(int taskId, BN_RptCouponQueryList data) {
        super();
        this.taskId = taskId;
        this.bn_rptCouponQueryList = data;
    }
    public ET_Market(int taskId,MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * Each value is a random hash, so never persist it or compare it across processes.
     */
    public static final int GET_SEND_COUPONS = UUID.randomUUID().hashCode();//券收发页面获取列表
    public static final int GET_COUPONS_CODE = UUID.randomUUID().hashCode();//获取验证码
    public static final int TO_SEND_COUPONS_FACE = UUID.randomUUID().hashCode();//跳转至券收发界面
    public static final int TASKID_SEND_COUPONS = UUID.randomUUID().hashCode();//券发放至其他用户

    public static BN_RptCouponQueryList bn_rptCouponQueryList;


}
