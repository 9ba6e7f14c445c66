/*
 * Serializable goods entry for a WeiShang activity, with image, name and proId plus five
 * number-like string fields: price, quantity, rushPrice, rushStock and useQuantity. None of them
 * is parsed or related to another here, so any figure such as remaining stock must be derived by
 * the caller after parsing.
 */
package com.android.medicine.bean.storeactivity;

import java.io.Serializable;

public class BN_WeiShangActGoods implements Serializable {

    private String imgUrl;
    private String name;
    private String price;
    private String quantity;
    private String rushPrice;
    private String rushStock;
    /**
     * useQuantity sits beside quantity and rushStock, but the class keeps no rule that it stays
     * within either, so out-of-range values pass through.
     */
    private String useQuantity;
    private String proId;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRushPrice() {
        return rushPrice;
    }

    public void setRushPrice(String rushPrice) {
        this.rushPrice = rushPrice;
    }

    public String getRushStock() {
        return rushStock;
    }

    public void setRushStock(String rushStock) {
        this.rushStock = rushStock;
    }

    public String getUseQuantity() {
        return useQuantity;
    }

    public void setUseQuantity(String useQuantity) {
        this.useQuantity = useQuantity;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }
}
