/*
 * Base-body subclass describing one product in full: identifiers, names, packaging text, prices,
 * images, three int counters, date-like strings, a favourite flag and a nested BN_FactoryInfo.
 * Every member is a plain field with a getter and setter, so the object does no computation or
 * validation; whatever a caller or parser puts in is returned unchanged. Values are mixed in type:
 * prices are strings while purchase, stock and sold are ints.
 */
package com.android.medicine.bean.drugPurchase.drugList;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_DrugInfoBody extends MedicineBaseModelBody {

    /**
     * Two separate identifiers, distProId and distProCode, are both kept; neither is derived from
     * the other.
     */
    private String distProId;
    private String distProCode;
    private String name;
    private String proSubTitle;
    private String spec;
    private String factory;
    private String brand;
    /**
     * A single image string sits beside the imgUrls list; the two are stored independently, so the
     * list need not contain it.
     */
    private String imgUrl;
    private List<String> imgUrls;
    /**
     * price and linePrice are strings, so comparing or summing them needs parsing first; e.g.
     * "9.9" sorts after "10.0" as text.
     */
    private String price;
    private String linePrice;
    private String proUnit;
    /**
     * These three ints default to 0 and accept any value; nothing here keeps stock and sold
     * consistent.
     */
    private int purchase;
    private int stock;
    private int sold;
    /**
     * Date-like values held as plain strings, with no format enforced here.
     */
    private String expiry;
    private String produce;
    private String registerNo;
    private String remark;
    private boolean favorite;
    /**
     * Nested BN_FactoryInfo, null until setDist; getDist returns the same instance, so edits
     * through it change this body.
     */
    private BN_FactoryInfo dist;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProSubTitle() {
        return proSubTitle;
    }

    public void setProSubTitle(String proSubTitle) {
        this.proSubTitle = proSubTitle;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public String getProUnit() {
        return proUnit;
    }

    public void setProUnit(String proUnit) {
        this.proUnit = proUnit;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getProduce() {
        return produce;
    }

    public void setProduce(String produce) {
        this.produce = produce;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public BN_FactoryInfo getDist() {
        return dist;
    }

    public void setDist(BN_FactoryInfo dist) {
        this.dist = dist;
    }
}
