/*
 * Response body with one int, rewardScore, which reads 0 when never set.
 */
package com.android.medicine.bean.my.sign;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.io.Serializable;

/**
 * 签到结果
 */
public class BN_Sign extends MedicineBaseModelBody implements Serializable {
    private int rewardScore;//奖励的积分

    public int getRewardScore() {
        return rewardScore;
    }

    public void setRewardScore(int rewardScore) {
        this.rewardScore = rewardScore;
    }
}
