/*
 * Serializable record of one score entry: a description, an int score and a date string, with
 * plain getters and setters and no checks.
 */
package com.android.medicine.bean.scoreMall;

import java.io.Serializable;

/**
 * 一条积分收支记录
 */
public class BN_EmpScoreRecord implements Serializable {

    private String desc;//积分来源或用途
    private int score;//积分数
    /**
     * The date is kept as text, so ordering records by it depends on the string format.
     */
    private String date;//时间

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
