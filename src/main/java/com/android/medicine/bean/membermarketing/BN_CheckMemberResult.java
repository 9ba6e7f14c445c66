/*
 * Response body with two ints, a count and a score, each read as 0 when never set. Neither is
 * computed from the other here.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 选择会员的人数与所需积分
 */
public class BN_CheckMemberResult extends MedicineBaseModelBody {
    private int counts;
    private int score;

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
