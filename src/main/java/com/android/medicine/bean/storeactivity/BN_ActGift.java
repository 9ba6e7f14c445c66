/*
 * Serializable gift entry with branch product id, gift id, image, name, sale price, spec, stock
 * and an integer type. All text fields are null until set and type is 0 until set. The class
 * attaches no meaning to any type value, so the reading code must supply that mapping.
 */
package com.android.medicine.bean.storeactivity;

import java.io.Serializable;

public class BN_ActGift implements Serializable {

    /**
     * Two identifiers are kept, branchProId and giftId. The class neither requires either one nor
     * relates them.
     */
    private String branchProId;
    private String giftId;
    private String imgUrl;
    private String name;
    private String salePrice;
    private String spec;
    private String stock;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
