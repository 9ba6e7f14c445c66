/*
 * One product line in a cart. It repeats the dist fields of BN_ShoppingcartDist (distId, distName,
 * distUrl, startPrice, freeDelivery), so an item on its own still carries its dist's data. It adds
 * the product's identity, description, price, stock, quantity, purchase, sort and an invalid flag.
 * It only stores values: nothing here checks quantity against stock or keeps the repeated dist
 * fields in step with a parent.
 */
package com.android.medicine.bean.drugPurchase.shoppingcart;

import java.io.Serializable;

/**
 * Every field is a String, Double, Integer or boolean, all of which Java can serialize, so an
 * instance can go through ObjectOutputStream while the types stay that way.
 */
public class BN_ShoppingcartDistDrug implements Serializable {

    private String distId;
    private String distName;
    private String distUrl;
    /**
     * These are the same nullable Double amounts as in BN_ShoppingcartDist, so read them as
     * wrappers or check for null before unboxing.
     */
    private Double startPrice;
    private Double freeDelivery;
    private String distProId;
    private String distProCode;
    private String distProName;
    private String proExpiry;
    private String factory;
    private String brand;
    private String spec;
    private String imgUrl;
    /**
     * Price is text here while startPrice and freeDelivery are Double, so comparing them needs a
     * parse. For example, "12.50" is parsed to 12.5 before testing it against a startPrice of
     * 20.0.
     */
    private String price;
    /**
     * These are Integer wrappers, so unset counts are null, not 0. Arithmetic such as quantity + 1
     * throws NullPointerException when quantity is null.
     */
    private Integer stock;
    private Integer quantity;
    private Integer purchase;
    private Integer sort;
    /**
     * Primitive, so it reads false unless set to true.
     */
    private boolean invalidFlag;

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

    public String getDistProId() {
        return distProId;
    }

    public void setDistProId(String distProId) {
        this.distProId = distProId;
    }

    public String getDistProCode() {
        return distProCode;
    }

    public void setDistProCode(String distProCode) {
        this.distProCode = distProCode;
    }

    public String getDistProName() {
        return distProName;
    }

    public void setDistProName(String distProName) {
        this.distProName = distProName;
    }

    public String getProExpiry() {
        return proExpiry;
    }

    public void setProExpiry(String proExpiry) {
        this.proExpiry = proExpiry;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getPurchase() {
        return purchase;
    }

    public void setPurchase(Integer purchase) {
        this.purchase = purchase;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public boolean isInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(boolean invalidFlag) {
        this.invalidFlag = invalidFlag;
    }
}
