/*
 * Carries the body of an order-detail result: order, coupon, buyer and trade fields, plus a list
 * of product lines held as BN_QueryOrderDetailBodyData. Every member is a plain getter or setter
 * with no checks or conversions. Values stay exactly as set, and unset fields remain null, 0 or
 * 0.0.
 */
package com.android.medicine.bean.uploadInvoice;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QueryOrderDetailBody extends MedicineBaseModelBody {

    private String pid;
    private String couponId;
    private String username;
    private String mobile;
    private String tradeDate;
    /**
     * Order-level count; nothing here derives it from the quantities in productList or checks it
     * against them.
     */
    private int quantity;
    /**
     * Kept as a double and stored as given; no rounding happens here.
     */
    private double totalPrice;
    private String url;
    /**
     * Stays null until setProductList is called; the getter returns this same list object, so
     * changes made through it show up here.
     */
    private List<BN_QueryOrderDetailBodyData> productList;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<BN_QueryOrderDetailBodyData> getProductList() {
        return productList;
    }

    public void setProductList(List<BN_QueryOrderDetailBodyData> productList) {
        this.productList = productList;
    }
}
