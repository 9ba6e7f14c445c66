/*
 * Serializable present log entry holding date, intro and mobile as plain strings.
 */
package com.android.medicine.bean.storeactivity;

import java.io.Serializable;

public class BN_PresentLog implements Serializable {

    private String date;
    private String intro;
    /**
     * mobile is stored exactly as received, with no format check or masking here.
     */
    private String mobile;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
