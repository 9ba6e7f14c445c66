/*
 * Response body holding a list of named groups under trainType, each group carrying its own list
 * of BN_Train_New entries, with only a plain getter and setter.
 */
package com.android.medicine.bean.newtrain;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_Train_New_Body extends MedicineBaseModelBody {
    private List<BN_Train_New_List> trainType;

    public List<BN_Train_New_List> getTrainType() {
        return trainType;
    }

    public void setTrainType(List<BN_Train_New_List> trainType) {
        this.trainType = trainType;
    }
}
