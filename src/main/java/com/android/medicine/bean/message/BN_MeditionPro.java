/*
 * Holds one product in a medication reminder: its id, image, name and spec, plus the earliest and
 * latest reminder dates. It is the element type of BN_Medition_Remind_List.reminds.
 */
package com.android.medicine.bean.message;

import java.io.Serializable;

public class BN_MeditionPro implements Serializable {

    private String gmId;
    private String imgUrl;
    /**
     * The two reminder dates are kept as strings; nothing here parses or orders them, so code that
     * compares them must parse them first.
     */
    private String maxRemindDate;
    private String minRemindDate;
    private String proName;
    /**
     * Free-form spec text that is shown as it is.
     */
    private String proSpec;

    public String getGmId() {
        return gmId;
    }

    public void setGmId(String gmId) {
        this.gmId = gmId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMaxRemindDate() {
        return maxRemindDate;
    }

    public void setMaxRemindDate(String maxRemindDate) {
        this.maxRemindDate = maxRemindDate;
    }

    public String getMinRemindDate() {
        return minRemindDate;
    }

    public void setMinRemindDate(String minRemindDate) {
        this.minRemindDate = minRemindDate;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProSpec() {
        return proSpec;
    }

    public void setProSpec(String proSpec) {
        this.proSpec = proSpec;
    }
}
