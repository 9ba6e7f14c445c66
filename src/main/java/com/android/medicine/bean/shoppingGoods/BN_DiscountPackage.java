/*
 * Serializable model of one discount package and its drug list, plus UI-only state kept outside
 * the server constructor: selected, expanded and stock-empty. The getters for price, reduce and
 * isSelect replace null with 0.0 or false, so callers can unbox the result without a null check.
 * The quantity is stored as an int but passed in and out as Integer.
 */
package com.android.medicine.bean.shoppingGoods;

import java.io.Serializable;
import java.util.List;

public class BN_DiscountPackage implements Serializable{

    private Long id;
    private String branchId;//药店编号
    private String passportId;//人员编号
    private String packageId;//包编号
    private String desc;//包描述
    /**
     * Stored as a primitive, so a null Integer passed to the full constructor or to setQuantity
     * throws NullPointerException when it is unboxed.
     */
    private int quantity;//数量
    private Double price;//价格
    private Double reduce;//优惠金额
    /**
     * This server-side flag is separate from isSelected below; setting one never changes the
     * other.
     */
    private Boolean isSelect;//是否包含
    private List<BN_DiscountPackageDrug> druglist;

    /**
     * UI selection state; it starts false and is not set by any constructor.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * UI expand state; it defaults to false, so a new package shows as collapsed.
     */
    private boolean expend;//判断是否展开组内成员

    public BN_DiscountPackage() {
    }

    //是否有货
    private boolean stockEmpty;
    public BN_DiscountPackage(Long id) {
        this.id = id;
    }

    /**
     * Only the server fields are set here; druglist, isSelected, expend and stockEmpty keep their
     * defaults (null, false, false, false).
     */
    public BN_DiscountPackage(Long id, String branchId, String passportId, String packageId, String desc, Integer quantity, Double price, Double reduce, Boolean isSelect) {
        this.id = id;
        this.branchId = branchId;
        this.passportId = passportId;
        this.packageId = packageId;
        this.desc = desc;
        // This auto-unboxes the Integer and fails on null.
        this.quantity = quantity;
        this.price = price;
        this.reduce = reduce;
        this.isSelect = isSelect;
    }


    public boolean isExpend() {
        return expend;
    }

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public boolean isStockEmpty() {
        return stockEmpty;
    }

    public void setStockEmpty(boolean stockEmpty) {
        this.stockEmpty = stockEmpty;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBranchId() {
        return this.branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getPassportId() {
        return this.passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getPackageId() {
        return this.packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Autoboxes the stored int, so this never returns null; an unset quantity reads as 0.
     */
    public Integer getQuantity() {
        return this.quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getPrice() {
        // A null price reads as 0.0; for example, a package built without a price reports 0.0
        // instead of throwing when it is unboxed.
        return this.price  == null ? 0d : price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getReduce() {
        return this.reduce == null ? 0d : reduce;
    }

    public void setReduce(Double reduce) {
        this.reduce = reduce;
    }

    public Boolean getIsSelect() {
        // A null flag reads as false, so an unknown selection counts as not included.
        return this.isSelect == null ? false : isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public List<BN_DiscountPackageDrug> getDruglist() {
        return druglist;
    }

    public void setDruglist(List<BN_DiscountPackageDrug> druglist) {
        this.druglist = druglist;
    }
}
