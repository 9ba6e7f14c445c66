/*
 * Holds one product row with an id, a price, a logo URL, a name and a spec. All are strings that
 * the accessors pass through unchanged.
 */
package com.android.medicine.bean.my.promotion;

import java.io.Serializable;

public class BN_AffordableProductListBodyData implements Serializable {

    private String branchProId;
    /**
     * The price is text, not a number. Comparing or summing prices means the caller must first
     * parse a value such as "12.50" into a number.
     */
    private String branchProPrice;
    private String productLogo;
    private String productName;
    private String spec;

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getBranchProPrice() {
        return branchProPrice;
    }

    public void setBranchProPrice(String branchProPrice) {
        this.branchProPrice = branchProPrice;
    }

    public String getProductLogo() {
        return productLogo;
    }

    public void setProductLogo(String productLogo) {
        this.productLogo = productLogo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
