/*
 * Reply body for the detail of one mall order. It holds product id, title, image, score, status
 * and draw date, plus a draw remark, a charge number, and the receiver's name, phone and address.
 * The address is split into province, city, district, village and a final address line. The class
 * adds only plain getters and setters.
 */
package com.android.medicine.bean.scoreMall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;


public class BN_MallOrderDetaile extends MedicineBaseModelBody {

    /**
     * The detail is keyed by mallProId, the product id, while BN_MallOrder carries an orderId
     * instead.
     */
    private String mallProId;
    private String title;
    private String imgUrl;
    private int score;
    /**
     * status is an int code, 0 until set, with no named values defined here.
     */
    private int status;
    private String drawDate;
    private String drawRemark;
    /**
     * drawRemark and chargeNo are plain strings that stay null when not set.
     */
    private String chargeNo;
    private String receiver;
    private String receiverTel;
    /**
     * The address comes as five separate strings, and the class does not join them. A caller that
     * shows one line must concatenate the parts and handle null ones itself, because Java string
     * concatenation turns a null part into the text "null".
     */
    private String receiverProvinceName;
    private String receiverCityName;
    private String receiverDistName;
    private String receiverVillage;
    private String receiverAddr;

    public String getMallProId() {
        return mallProId;
    }

    public void setMallProId(String mallProId) {
        this.mallProId = mallProId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDrawDate() {
        return drawDate;
    }

    public void setDrawDate(String drawDate) {
        this.drawDate = drawDate;
    }

    public String getDrawRemark() {
        return drawRemark;
    }

    public void setDrawRemark(String drawRemark) {
        this.drawRemark = drawRemark;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getReceiverProvinceName() {
        return receiverProvinceName;
    }

    public void setReceiverProvinceName(String receiverProvinceName) {
        this.receiverProvinceName = receiverProvinceName;
    }

    public String getReceiverCityName() {
        return receiverCityName;
    }

    public void setReceiverCityName(String receiverCityName) {
        this.receiverCityName = receiverCityName;
    }

    public String getReceiverDistName() {
        return receiverDistName;
    }

    public void setReceiverDistName(String receiverDistName) {
        this.receiverDistName = receiverDistName;
    }

    public String getReceiverVillage() {
        return receiverVillage;
    }

    public void setReceiverVillage(String receiverVillage) {
        this.receiverVillage = receiverVillage;
    }

    public String getReceiverAddr() {
        return receiverAddr;
    }

    public void setReceiverAddr(String receiverAddr) {
        this.receiverAddr = receiverAddr;
    }
}
