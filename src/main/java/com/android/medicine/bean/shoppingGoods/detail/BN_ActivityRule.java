/*
 * Holds one activity rule: a name, intro, image address, a giftId, a branchProId and an int type.
 * It is a Serializable bean with plain getters and setters and no validation.
 */
package com.android.medicine.bean.shoppingGoods.detail;

import java.io.Serializable;

public class BN_ActivityRule implements Serializable {

    private String branchProId;
    /**
     * giftId and branchProId are independent strings; either or both may be null, depending on
     * what the setters were given.
     */
    private String giftId;
    private String imgUrl;
    private String intro;
    private String name;
    /**
     * type is a bare int with no constants defined in this class, and it reads 0 if never set.
     */
    private int type;

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
