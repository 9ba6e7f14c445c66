/*
 * Holds one row of the cart merchant table that BN_CartDistDao maps, plus an isExpend flag that
 * the DAO does not persist. Fields are nullable wrappers, but the numeric and select getters
 * return 0 or false in place of null. BN_CartDistDao reads values through these getters when
 * binding, so a null startPrice, freeDelivery, sort or distSelect is saved as 0 or false rather
 * than NULL.
 */
package com.android.medicine.db.shoppingcart;

/**
 * 购物车商家
 * */
public class BN_CartDist {

    private Long id;
    private String distId;
    private String distName;
    private String distUrl;
    private Double startPrice;
    private Double freeDelivery;
    private Integer sort;
    private Boolean distSelect;
    private String passportId;

    /**
     * Not one of the DAO's columns, so every entity built from the cursor starts with true.
     */
    private boolean isExpend = true;

    public BN_CartDist() {
    }

    public BN_CartDist(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column order; BN_CartDistDao.readEntity passes cursor columns 0 to 8
     * into it in this order.
     */
    public BN_CartDist(Long id, String distId, String distName, String distUrl, Double startPrice, Double freeDelivery, Integer sort, Boolean distSelect, String passportId) {
        this.id = id;
        this.distId = distId;
        this.distName = distName;
        this.distUrl = distUrl;
        this.startPrice = startPrice;
        this.freeDelivery = freeDelivery;
        this.sort = sort;
        this.distSelect = distSelect;
        this.passportId = passportId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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
        // A null field gives 0.0, and the DAO's bindValues stores that 0.0.
        return startPrice != null ? startPrice : 0;
    }

    public void setStartPrice(Double startPrice) {
        this.startPrice = startPrice;
    }

    public Double getFreeDelivery() {
        return freeDelivery != null ? freeDelivery : 0;
    }

    public void setFreeDelivery(Double freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public Integer getSort() {
        // A null sort reads as 0, so unsorted entries sort alongside explicit zeros.
        return sort != null ? sort : 0;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Boolean getDistSelect() {
        // Null reads as unselected.
        return distSelect != null ? distSelect : false;
    }

    public void setDistSelect(Boolean distSelect) {
        this.distSelect = distSelect;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

}
