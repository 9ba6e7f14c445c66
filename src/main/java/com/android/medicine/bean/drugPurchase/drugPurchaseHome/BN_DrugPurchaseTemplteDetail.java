/*
 * Serializable leaf of that structure: an image, an int type, a url, a title, a share flag and an
 * object id, all with plain accessors.
 */
package com.android.medicine.bean.drugPurchase.drugPurchaseHome;

import java.io.Serializable;

public class BN_DrugPurchaseTemplteDetail implements Serializable {

    private String imgUrl;
    /**
     * The int type defaults to 0 when never set, so 0 cannot be told apart from an unset value.
     */
    private int type;
    private String url;
    private String title;
    /**
     * Held as a string, not a boolean, so any text is accepted.
     */
    private String flagShare;
    private String objId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFlagShare() {
        return flagShare;
    }

    public void setFlagShare(String flagShare) {
        this.flagShare = flagShare;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }
}
