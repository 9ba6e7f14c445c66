/*
 * Holds one evaluation entry: the reviewer's nickname and sex, the remark text, the date it was
 * added as a string, and a star count. It is Serializable and has only plain accessors.
 */
package com.android.medicine.bean.mycustomer;

import java.io.Serializable;

/**
 * 一条评价
 */
public class BN_EvaluateHistoryData implements Serializable {
    private String remark;
    private String nickname;
    /**
     * sex and star are ints that read 0 until set, and nothing here limits star to a range.
     */
    private int sex;
    private String addDate;
    private int star;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
