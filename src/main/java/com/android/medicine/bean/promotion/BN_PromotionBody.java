/*
 * Response body for a promotion summary: an amount, customer and order counts, the branch's image
 * and display name, the employee's name and head image, a QR code image URL, and a share URL.
 * Every value is a String, including the amount and the counts, so any arithmetic or comparison
 * needs parsing first. A null or non-numeric value makes Integer.parseInt or Double.parseDouble
 * throw. The accessors are plain and check nothing.
 */
package com.android.medicine.bean.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_PromotionBody extends MedicineBaseModelBody {

    /**
     * amount, customerCount and orderCount are Strings, so an unset one reads null, not 0.
     */
    private String amount;
    private String branchImgUrl;
    private String branchShowName;
    private String customerCount;
    private String empName;
    private String headImg;
    private String orderCount;
    private String qrCodeImgUrl;
    private String shareUrl;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBranchImgUrl() {
        return branchImgUrl;
    }

    public void setBranchImgUrl(String branchImgUrl) {
        this.branchImgUrl = branchImgUrl;
    }

    public String getBranchShowName() {
        return branchShowName;
    }

    public void setBranchShowName(String branchShowName) {
        this.branchShowName = branchShowName;
    }

    public String getCustomerCount() {
        return customerCount;
    }

    public void setCustomerCount(String customerCount) {
        this.customerCount = customerCount;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getQrCodeImgUrl() {
        return qrCodeImgUrl;
    }

    public void setQrCodeImgUrl(String qrCodeImgUrl) {
        this.qrCodeImgUrl = qrCodeImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
