/*
 * Serializable combo item holding image, name, price, quantity, spec, stock and a branch product
 * id, all as strings. Because price, quantity and stock are text, any arithmetic or comparison
 * needs the caller to parse them and to handle null or non-numeric values.
 */
package com.android.medicine.bean.storeactivity;

import java.io.Serializable;

public class BN_ActDetailCombo implements Serializable {

    private String imgUrl;
    private String name;
    private String price;
    private String quantity;
    private String spec;
    private String stock;
    /**
     * branchProId is the only identifier here. Nothing requires it to be present or unique within
     * a list.
     */
    private String branchProId;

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

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }
}
