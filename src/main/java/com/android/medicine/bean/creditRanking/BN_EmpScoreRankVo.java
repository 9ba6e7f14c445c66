/*
 * Plain holder for one ranking entry: two strings and four ints, each read and written through
 * matching accessors.
 */
package com.android.medicine.bean.creditRanking;

/**
 * 积分排行中的一人
 */
public class BN_EmpScoreRankVo {
    private String empId;
    private String empName;
    /**
     * Stored exactly as received; nothing here derives it from score or totalScore, so the values
     * can disagree.
     */
    private int rank;
    private int lvl;
    /**
     * score and totalScore are independent ints; neither setter updates the other.
     */
    private int score;
    private int totalScore;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
