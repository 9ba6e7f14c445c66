/*
 * One order entry as listed in BN_PromotionOrderBody.orderList. Unlike the body classes, it does
 * not extend MedicineBaseModelBody, so it carries none of that class's members. Every money amount
 * is kept as a string, so any arithmetic or comparison needs parsing first, while status and
 * proQty are plain ints that read 0 when never set.
 */
package com.android.medicine.bean.promotion;

import java.util.List;

public class BN_PromotionOrder  {

    private String nickname;        //用户名
    private  String userId;     //用户ID
    private  String ordId;      //订单号
    /**
     * Stored as a raw int with no mapping in this class; callers interpret the code, and an unset
     * value reads as 0.
     */
    private  int status;        //订单状态
    /**
     * Stays null until setImgProSet is called, so code looping over the image URLs should check
     * for null first.
     */
    private  List<String> imgProSet;   //商品图url
    private  String amountPro;       //商品金额
    private  String amountDeliver;   //配送费
    private  String amountDiscount;  //阶梯优惠金额
    private  String amountDiscountPro;          //商品现价
    private  String amountFanal;     //实付金额
    /**
     * Kept as a string with no parsing here, so its format is whatever the source supplies.
     */
    private  String createDate;      //订单创建时间
    private  int proQty;//商品数量

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAmountDeliver() {
        return amountDeliver;
    }

    public void setAmountDeliver(String amountDeliver) {
        this.amountDeliver = amountDeliver;
    }

    public String getAmountDiscount() {
        return amountDiscount;
    }

    public void setAmountDiscount(String amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public String getAmountDiscountPro() {
        return amountDiscountPro;
    }

    public void setAmountDiscountPro(String amountDiscountPro) {
        this.amountDiscountPro = amountDiscountPro;
    }

    public String getAmountFanal() {
        return amountFanal;
    }

    public void setAmountFanal(String amountFanal) {
        this.amountFanal = amountFanal;
    }

    public String getAmountPro() {
        return amountPro;
    }

    public void setAmountPro(String amountPro) {
        this.amountPro = amountPro;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrdId() {
        return ordId;
    }

    public void setOrdId(String ordId) {
        this.ordId = ordId;
    }

    public int getProQty() {
        return proQty;
    }

    public void setProQty(int proQty) {
        this.proQty = proQty;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getImgProSet() {
        return imgProSet;
    }

    public void setImgProSet(List<String> imgProSet) {
        this.imgProSet = imgProSet;
    }
}
