/*
 * Holds the current employee summary: the profile image, name and mobile, the score and level, the
 * balance and today's sign-in flag.
 */
package com.android.medicine.bean.my.myinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.io.Serializable;

/**
 * 当前员工信息（h5/mbr/branch/queryEmployees）
 */
public class BN_QueryEmployees extends MedicineBaseModelBody implements Serializable {
    private String headImg;//头像
    private String name;//名字
    private String mobile;//手机号
    /**
     * score and lvl are ints that default to 0 when absent.
     */
    private int score;//积分
    /**
     * The balance is a string, not a number, so parse it before doing any arithmetic with it.
     */
    private String balance;//余额
    private int lvl;//等级
    /**
     * Defaults to false when the data leaves it out, so a missing value reads as not yet signed in
     * today.
     */
    private boolean sign;//今天是否已签到

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
