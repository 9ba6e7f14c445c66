/*
 * Groups one person's medication reminders, keyed by mobile and nick name, with a list of
 * BN_MeditionPro entries.
 */
package com.android.medicine.bean.message;

import java.util.List;
import java.io.Serializable;

public class BN_Medition_Remind_List implements Serializable {

    private String mobile;
    private String nickName;
    /**
     * May be null when the data has no reminders, so check it before iterating.
     */
    private List<BN_MeditionPro> reminds;
    /**
     * Defaults to false when the data leaves it out.
     */
    private boolean wxFans;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<BN_MeditionPro> getReminds() {
        return reminds;
    }

    public void setReminds(List<BN_MeditionPro> reminds) {
        this.reminds = reminds;
    }

    public boolean isWxFans() {
        return wxFans;
    }

    public void setWxFans(boolean wxFans) {
        this.wxFans = wxFans;
    }
}
