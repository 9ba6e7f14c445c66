/*
 * Holds one goods entry as a Serializable bean. Its fields mostly match BN_PharmacyProduct, except
 * that the key is proId instead of id and it adds isRecommend and status. Like the other beans
 * here, it only stores what its setters are given.
 */
package com.android.medicine.bean.shoppingGoods;

import java.util.List;
import java.io.Serializable;

public class BN_ShoppingGoodItem implements Serializable {

    private int empScore;
    private String empScoreLimit;
    private String imgUrl;
    /**
     * isRecommend is a String, not a boolean, so any check on it compares text rather than testing
     * a flag.
     */
    private String isRecommend;
    private String name;
    private String price;
    private String proId;
    /**
     * selected starts false and changes only through setSelected; nothing else in the class reads
     * or updates it.
     */
    private boolean selected;
    private String spec;
    /**
     * stock is a plain int with no lower bound enforced, and it reads 0 until set.
     */
    private int stock;
    /**
     * tags stays null until set, and getTags returns the stored list itself rather than a copy.
     */
    private List<BN_ProductActTag> tags;
    /**
     * status is a bare int with no named constants here; it reads 0 when never set, so 0 cannot be
     * told apart from "not provided".
     */
    private int status;

    public int getEmpScore() {
        return empScore;
    }

    public void setEmpScore(int empScore) {
        this.empScore = empScore;
    }

    public String getEmpScoreLimit() {
        return empScoreLimit;
    }

    public void setEmpScoreLimit(String empScoreLimit) {
        this.empScoreLimit = empScoreLimit;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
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

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<BN_ProductActTag> getTags() {
        return tags;
    }

    public void setTags(List<BN_ProductActTag> tags) {
        this.tags = tags;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
