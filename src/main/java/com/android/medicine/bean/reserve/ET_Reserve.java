/*
 * Event type for appointment work: each task ID constant identifies one kind of request, and an
 * instance carries either a response body or the history query filters.
 */
package com.android.medicine.bean.reserve;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/**
 * eventbus ET_Reserve
 */
public class ET_Reserve extends ET_Base {


    /**
     * Each ID is the hashCode of a fresh random UUID computed when the class initializes, so the
     * values differ between process runs and only tell tasks apart within one run; never store or
     * hard-code them.
     */
    public static final int TASKID_GETRESERVERORDERSTATIC = UUID.randomUUID().hashCode(); //获取预约订单统计
    public static final int TASKID_GETRESERVE_ORDERTODAY = UUID.randomUUID().hashCode(); //获取当天预约订单数

    public static final int TASKID_GETRESERVE_FORSX = UUID.randomUUID().hashCode(); //刷新历史记录
    public static final int TASKID_GETGROUP_SETTING = UUID.randomUUID().hashCode(); //獲取預約時間段权限分组详情
    public static final int TASKID_GETDOCTORITEMS = UUID.randomUUID().hashCode(); //獲取分组设置工作项
    public static final int TASKID_CONFORMRESERVEORDER = UUID.randomUUID().hashCode(); //接单预约订单

    public static final int TASKID_SUBMITRESERVEORDER =UUID.randomUUID().hashCode() ;//下单预约
    public static final int TASKID_SENDAPPTNO =UUID.randomUUID().hashCode() ;//发送预约码

    public String orderBegin = "";  //历史
    public String orderEnd = ""; //历史
    public int checkIUse = 0; //历史 0为未使用
    public String orderStatus;
    public String apptNo;
    public String apptPhone;

    public ET_Reserve(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


    /**
     * The query-filter constructor sets taskId to TASKID_GETRESERVE_FORSX and copies the six
     * filters; it passes no response body.
     */
    public ET_Reserve(String orderBegin,
                      String orderEnd,
                      String orderStatus,
                      String apptNo,
                      String apptPhone,
                      int checkIUse) {
        this.taskId = TASKID_GETRESERVE_FORSX;
        this.orderBegin = orderBegin;
        this.orderEnd = orderEnd;
        this.orderStatus = orderStatus;
        this.apptNo = apptNo;
        this.apptPhone = apptPhone;
        this.checkIUse = checkIUse;
    }
}
