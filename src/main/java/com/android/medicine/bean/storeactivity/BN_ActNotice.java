/*
 * Serializable activity entry holding an id, a title and an integer actStatus.
 */
package com.android.medicine.bean.storeactivity;

import java.io.Serializable;

public class BN_ActNotice implements Serializable {

    /**
     * actStatus defaults to 0 when unset. No status values are defined or checked here.
     */
    private int actStatus;
    private String id;
    private String title;

    public int getActStatus() {
        return actStatus;
    }

    public void setActStatus(int actStatus) {
        this.actStatus = actStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
