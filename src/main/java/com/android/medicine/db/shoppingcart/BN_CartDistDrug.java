/*
 * Holds one product entry in a shopping cart: merchant fields (distId, distName, distUrl,
 * startPrice, freeDelivery) alongside product details, price, stock, quantity, purchase, sort,
 * selection and validity flags. All fields are nullable wrappers. The numeric and boolean getters
 * return 0 or false when a field is null, while the String getters return the stored value, null
 * included. As a result, callers cannot tell an unset stock or quantity from a real zero.
 */
package com.android.medicine.db.shoppingcart;

/**
 * 购物车商家商品
 */
public class BN_CartDistDrug {

    private Long id;
    private String distId;
    private String distName;
    private String distUrl;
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
     * Price is kept as text, unlike the Double merchant prices; getPrice returns null when unset,
     * and any parsing is up to the caller.
     */
    private String price;
    private Integer stock;
    private Integer quantity;
    private Integer purchase;
    private Integer sort;
    private Boolean invalidFlag;
    private String passportId;
    private Boolean drugSelect;

    public BN_CartDistDrug() {
    }

    /**
     * Sets only the key; every other field stays null until set.
     */
    public BN_CartDistDrug(Long id) {
        this.id = id;
    }

    /**
     * Takes all 22 fields in declaration order, from id through drugSelect.
     */
    public BN_CartDistDrug(Long id, String distId, String distName, String distUrl, Double startPrice, Double freeDelivery, String distProId, String distProCode, String distProName, String proExpiry, String factory, String brand, String spec, String imgUrl, String price, Integer stock, Integer quantity, Integer purchase, Integer sort, Boolean invalidFlag, String passportId, Boolean drugSelect) {
        this.id = id;
        this.distId = distId;
        this.distName = distName;
        this.distUrl = distUrl;
        this.startPrice = startPrice;
        this.freeDelivery = freeDelivery;
        this.distProId = distProId;
        this.distProCode = distProCode;
        this.distProName = distProName;
        this.proExpiry = proExpiry;
        this.factory = factory;
        this.brand = brand;
        this.spec = spec;
        this.imgUrl = imgUrl;
        this.price = price;
        this.stock = stock;
        this.quantity = quantity;
        this.purchase = purchase;
        this.sort = sort;
        this.invalidFlag = invalidFlag;
        this.passportId = passportId;
        this.drugSelect = drugSelect;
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

    /**
     * A null field gives 0.0, so a missing threshold reads the same as no threshold.
     */
    public Double getStartPrice() {
        return startPrice != null ? startPrice : 0;
    }

    public void setStartPrice(Double startPrice) {
        this.startPrice = startPrice;
    }

    /**
     * Same rule as getStartPrice: null reads as 0.0.
     */
    public Double getFreeDelivery() {
        return freeDelivery != null ? freeDelivery : 0;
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

    /**
     * A null stock reads as 0, the same as an out-of-stock product.
     */
    public Integer getStock() {
        return stock != null ? stock : 0;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    /**
     * A null quantity reads as 0.
     */
    public Integer getQuantity() {
        return quantity != null ? quantity : 0;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * A null purchase reads as 0.
     */
    public Integer getPurchase() {
        return purchase != null ? purchase : 0;
    }

    public void setPurchase(Integer purchase) {
        this.purchase = purchase;
    }

    /**
     * A null sort reads as 0.
     */
    public Integer getSort() {
        return sort != null ? sort : 0;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * An unset flag reads as false, so an entry is treated as valid unless the flag was set to
     * true.
     */
    public Boolean getInvalidFlag() {
        return invalidFlag != null ? invalidFlag : false;
    }

    public void setInvalidFlag(Boolean invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    /**
     * Null reads as unselected.
     */
    public Boolean getDrugSelect() {
        return drugSelect != null ? drugSelect : false;
    }

    public void setDrugSelect(Boolean drugSelect) {
        this.drugSelect = drugSelect;
    }

}
