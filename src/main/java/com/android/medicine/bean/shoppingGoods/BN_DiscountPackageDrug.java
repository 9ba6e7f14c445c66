/*
 * Serializable drug in a discount package: a branch product id, a count, an image url, a name, a
 * spec, the package id and a price.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;

public class BN_DiscountPackageDrug implements Serializable {

    private String branchProId;
    /**
     * count is a String, so callers must parse it before doing arithmetic. Text that is not a
     * number will fail there, not here.
     */
    private String count;
    private String imgUrl;
    private String name;
    private String spec;

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * These two fields are declared after the getters above, but they belong to the same class.
     * Every field has its own getter and setter.
     */
    private String packageId;
    /**
     * price is text, not a number. Any rounding or formatting happens wherever it gets parsed.
     */
    private String price;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
