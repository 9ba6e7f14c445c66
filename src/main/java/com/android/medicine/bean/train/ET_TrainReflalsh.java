/*
 * Logic event that signals a refresh of training and money-making data under a given task id.
 */
package com.android.medicine.bean.train;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 培训卖药发生时的逻辑事件
 */

public class ET_TrainReflalsh extends ET_SpecialLogic{

    public static final int TASKID_TRAIN_AND_MONEYMAKINGREFLAS_DATA = UUID.randomUUID().hashCode();

    public ET_TrainReflalsh(int taskId) {
        super();
        // taskId is an inherited field, assigned after the no-arg superclass constructor runs.
        this.taskId =taskId;
    }
}
