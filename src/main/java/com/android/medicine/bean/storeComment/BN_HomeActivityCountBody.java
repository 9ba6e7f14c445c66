/*
 * Response body carrying three activity counts, each a plain int field with a getter and setter
 * and no checks.
 */
package com.android.medicine.bean.storeComment;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_HomeActivityCountBody extends MedicineBaseModelBody implements Serializable{
    // 满赠任务数
    private  int  promotionActCount;
    // 组合任务数
    private  int  combosActCount;
    // 抢购任务数
    private  int  rushActCount;

    /**
     * Counts are primitive ints that default to 0 until set, so an unset count cannot be told
     * apart from a real zero.
     */
    public int getPromotionActCount() {
        return promotionActCount;
    }

    public void setPromotionActCount(int promotionActCount) {
        this.promotionActCount = promotionActCount;
    }

    public int getCombosActCount() {
        return combosActCount;
    }

    public void setCombosActCount(int combosActCount) {
        this.combosActCount = combosActCount;
    }

    public int getRushActCount() {
        return rushActCount;
    }

    public void setRushActCount(int rushActCount) {
        this.rushActCount = rushActCount;
    }

}
