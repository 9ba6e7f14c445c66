/*
 * Groups cart products under one dist. It holds the dist's id, name and url, two Double amounts
 * and a list of BN_ShoppingcartDistDrug items, all as plain properties.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import java.io.Serializable;
import java.util.List;

public class BN_ShoppingcartDist implements Serializable {

    private String distId;
    private String distName;
    private String distUrl;
    /**
     * Double wrappers may be null, and unboxing a null into a double throws NullPointerException.
     */
    private Double startPrice;
    private Double freeDelivery;
    /**
     * Stored and returned by reference with no copy. Java serialization of this Serializable class
     * only succeeds if the list's implementation is serializable too.
     */
    private List<BN_ShoppingcartDistDrug> products;

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getDistUrl() {
        return distUrl;
    }

    public void setDistUrl(String distUrl) {
        this.distUrl = distUrl;
    }

    public Double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(Double startPrice) {
        this.startPrice = startPrice;
    }

    public Double getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(Double freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public List<BN_ShoppingcartDistDrug> getProducts() {
        return products;
    }

    public void setProducts(List<BN_ShoppingcartDistDrug> products) {
        this.products = products;
    }
}
