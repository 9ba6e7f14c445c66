/*
 * Response body with the current employee's level data, read and written only through plain
 * getters and setters; numbers that are never set read as 0 and the flag as false.
 */
package com.android.medicine.bean.my.myrank;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_QueryEmpLvl extends MedicineBaseModelBody {
    private int lvl; //当前员工等级
    private String headImg; //当前员工头像url
    private int growth; //当前员工成长值
    private int trade; //trade表示升级所需交易数
    /**
     * Read through isUpgrade, the JavaBean form for boolean getters, not getUpgrade.
     */
    private boolean upgrade;

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

}
