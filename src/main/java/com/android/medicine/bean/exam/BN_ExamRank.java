/*
 * One row in an exam ranking: rank, employee name and head image, elapsed time and score, stored
 * without checks. Unlike the body classes, it extends nothing.
 */
package com.android.medicine.bean.exam;

/**
 * 考试排名中的一人
 */
public class BN_ExamRank {
    private int rank;
    private String empName;
    private String empHeadImg;
    /**
     * Elapsed time is kept as text, as in BN_ExamDetailBody and BN_ExamSubmitBody, so any ordering
     * by time needs parsing.
     */
    private String elapsedTime;
    private int score;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpHeadImg() {
        return empHeadImg;
    }

    public void setEmpHeadImg(String empHeadImg) {
        this.empHeadImg = empHeadImg;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
