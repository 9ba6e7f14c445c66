/*
 * Response body with two settings: appointDays, which reads 0 if never set, and currentFlag, which
 * reads false if never set.
 */
package com.android.medicine.bean.reserve;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 獲取預約時間段權限分組詳情
 */
public class BN_ReserveGroupInfoBody extends  MedicineBaseModelBody{
    private  int appointDays;  //供应天数
    /**
     * Because an unset field reads as false, a response that omits this value falls into the false
     * case described here.
     */
    private  boolean currentFlag; //false: 权限配置，取appointDays作为工作状态列表天数，需要动态渲染。另作可接单选项. true: 保持原有逻辑，接单选项默认不显示，日期列表容器直接绑定

    public int getAppointDays() {
        return appointDays;
    }

    public void setAppointDays(int appointDays) {
        this.appointDays = appointDays;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }
}
