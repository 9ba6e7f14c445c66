/*
 * Response body for a submitted exam. It holds the training id, the employee's score, rank,
 * elapsed time, name and head image, right and wrong counts, and a pass flag, with plain getters
 * and setters only.
 */
package com.android.medicine.bean.exam;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 交卷结果
 */
public class BN_ExamSubmitBody extends MedicineBaseModelBody {
    private String trainId;
    private int score;
    private int rank;
    private String elapsedTime;
    private String empName;
    private String empHeadImg;
    /**
     * right and wrong are stored separately. Nothing here checks that they add up to a paper's
     * questionCount, e.g. 8 right and 2 wrong against 10 questions.
     */
    private int right;
    private int wrong;
    /**
     * Set directly, not computed from score; being primitive, it reads false until set.
     */
    private boolean passFlag;

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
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

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getWrong() {
        return wrong;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public boolean isPassFlag() {
        return passFlag;
    }

    public void setPassFlag(boolean passFlag) {
        this.passFlag = passFlag;
    }
}
