/*
 * Holds an employee's profile for viewing and editing. It covers display and real names, contacts,
 * payout accounts, and the ID number with its card photos. Every field is a string and is passed
 * through without checks. The ID number is held twice, once in full and once in the masked form
 * from the response, so screens can choose which one to show without masking it themselves.
 */
package com.android.medicine.bean.my.myinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.io.Serializable;

/**
 * 员工的个人资料
 */
public class BN_EmployeeGetInfoBody extends MedicineBaseModelBody implements Serializable {
    /**
     * name and realName are separate values, so setting one leaves the other as it was.
     */
    private String name;//名字
    private String realName;//真实姓名
    private String mobile;//手机号
    private String headImg;//头像
    private String qq;
    private String wx;//微信
    /**
     * The alipay, bankName and bankCard fields are kept apart and are not cross-checked.
     */
    private String alipay;//支付宝账号
    private String bankName;//开户行
    private String bankCard;//银行卡号
    /**
     * ic and icShow are two forms of the same number. Changing ic does not update icShow, because
     * nothing here derives one from the other.
     */
    private String ic;//身份证号
    private String icShow;//身份证号（隐去中间）
    /**
     * Image references for the front and back of the card.
     */
    private String icImgF;//身份证正面
    private String icImgB;//身份证反面

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public String getIcShow() {
        return icShow;
    }

    public void setIcShow(String icShow) {
        this.icShow = icShow;
    }

    public String getIcImgF() {
        return icImgF;
    }

    public void setIcImgF(String icImgF) {
        this.icImgF = icImgF;
    }

    public String getIcImgB() {
        return icImgB;
    }

    public void setIcImgB(String icImgB) {
        this.icImgB = icImgB;
    }
}
