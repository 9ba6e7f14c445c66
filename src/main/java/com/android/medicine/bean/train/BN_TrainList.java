/*
 * Training record carrying id, title, icon, tag, publish date, type, score, pdfUrl and qnrId, plus
 * flags flagfinis, flagTop, flagExam and examDeadline and an exam score. It both extends
 * MedicineBaseModelBody and implements Serializable, so an instance is usable as either type.
 * Every accessor only reads or writes its own field, and no flag is derived from another. For
 * example, flagExam being false does not clear examScore.
 */
package com.android.medicine.bean.train;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

/**
 * 一条培训（医学培训、内训、考试/练习共用）
 */
public class BN_TrainList extends MedicineBaseModelBody implements Serializable {
    private String trainId;
    private String title;
    private String icon;
    private String tag;
    private String publishDate;
    /**
     * type and score are ints that default to 0, and no type values are defined here.
     */
    private int type;
    private int score;
    /**
     * The booleans default to false, so an unset flag cannot be told apart from an explicit false.
     */
    private boolean flagfinis;
    private boolean flagTop;
    private boolean flagExam;
    private int examScore;
    /**
     * examDeadline is a boolean, not a date. publishDate is the only date-like field, and it is an
     * unparsed string.
     */
    private boolean examDeadline;
    private String pdfUrl;
    private String qnrId;

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isFlagfinis() {
        return flagfinis;
    }

    public void setFlagfinis(boolean flagfinis) {
        this.flagfinis = flagfinis;
    }

    public boolean isFlagTop() {
        return flagTop;
    }

    public void setFlagTop(boolean flagTop) {
        this.flagTop = flagTop;
    }

    public boolean isFlagExam() {
        return flagExam;
    }

    public void setFlagExam(boolean flagExam) {
        this.flagExam = flagExam;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public boolean isExamDeadline() {
        return examDeadline;
    }

    public void setExamDeadline(boolean examDeadline) {
        this.examDeadline = examDeadline;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getQnrId() {
        return qnrId;
    }

    public void setQnrId(String qnrId) {
        this.qnrId = qnrId;
    }
}
