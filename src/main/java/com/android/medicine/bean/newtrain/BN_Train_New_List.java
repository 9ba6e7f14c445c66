/*
 * One group within the trainType list of BN_Train_New_Body, pairing a name string with the
 * BN_Train_New entries kept under trainClass.
 */
package com.android.medicine.bean.newtrain;

import java.util.List;

public class BN_Train_New_List {
    private String name;
    private List<BN_Train_New> trainClass;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BN_Train_New> getTrainClass() {
        return trainClass;
    }

    public void setTrainClass(List<BN_Train_New> trainClass) {
        this.trainClass = trainClass;
    }
}
