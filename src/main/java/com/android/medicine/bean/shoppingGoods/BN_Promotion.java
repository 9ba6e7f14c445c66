/*
 * Plain coupon model that neither extends the base body nor implements Serializable. Its fields
 * sit next to their accessors. The type field decides how value is read, and the gift fields
 * describe full-gift coupons. Every numeric field is a primitive, so any field not set reads as 0
 * instead of null.
 */
package com.android.medicine.bean.shoppingGoods;

/** 描述：满减劵模型 */
public class BN_Promotion {

    public int getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(int timeStatus) {
        this.timeStatus = timeStatus;
    }

    /**
     * An unset timeStatus defaults to 0, which by the field comment means the sold-out state.
     */
    private int timeStatus;//优惠券的状态（1：马上抢，0：已抢光）

    public String getRushTitle() {
        return rushTitle;
    }

    public void setRushTitle(String rushTitle) {
        this.rushTitle = rushTitle;
    }

    /**
     * Already-formatted display text; nothing here computes it from counts.
     */
    private String rushTitle;//字符串：已抢（数量/总数量）张

    public double getLimitConsume() {
        return limitConsume;
    }

    public void setLimitConsume(double limitConsume) {
        this.limitConsume = limitConsume;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    //以下为券详情（特有的数据

    private double limitConsume;//最低消费金额
    /**
     * Together with unitNum, presentUnit and presentName, this describes the gift.
     */
    private int presentNum;//赠品个数
    private String validityDate;//有效时间


    /**
     * Any value other than 1 means the general-coupon marker is not drawn; an unset value reads as
     * 0.
     */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    private int showType;//1：画圈--展示通用劵

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    /**
     * An unset type defaults to 0, which by the field comment is read as a full-reduction coupon.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;//券类型 0 满减券 1 折扣券 2 满赠券

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    /**
     * The meaning depends on type; for example, with type 0 a value of 10.0 is an amount taken
     * off, with type 1 it is a discount rate, and with type 2 it is 0.
     */
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    private double value;//券 值 满减券 为减免金额 折扣券为打折率 满赠为0

    public int getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public String getPresentUnit() {
        return presentUnit;
    }

    public void setPresentUnit(String presentUnit) {
        this.presentUnit = presentUnit;
    }

    public String getPresentName() {
        return presentName;
    }

    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }

    private int unitNum;//赠品单位量
    private String presentUnit;//赠品单位
    private String  presentName;//赠品名字

    /**
     * A count of drugs, which is separate from the money threshold in limitConsume.
     */
    public int getLimitQty() {
        return limitQty;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }

    private int limitQty;//药品最低限额
}
