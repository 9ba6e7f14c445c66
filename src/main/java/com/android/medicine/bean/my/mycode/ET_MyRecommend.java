/*
 * Event wrapping a task id and a response body, with two task ids to tell its requests apart.
 */
package com.android.medicine.bean.my.mycode;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_MyRecommend extends ET_Base {
    /**
     * Each id is a random UUID hash taken at class load, so it changes every run.
     */
    public static final int TASKID_MYRECOMMEND = UUID.randomUUID().hashCode(); // 我的邀请
    public static final int TASKID_RECOMMEND_GOODS = UUID.randomUUID().hashCode(); // 推荐商品
    public ET_MyRecommend(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

}
