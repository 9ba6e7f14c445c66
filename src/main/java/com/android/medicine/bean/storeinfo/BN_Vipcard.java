/*
 * Holds one membership card as parsed from JSON: display fields (name, colour, level, status),
 * description lists, benefit flags, upgrade rule lists and identifiers. Some fields take their
 * JSON key from @SerializedName and the rest from the field name itself. The class has only
 * accessors, so any rule tying flags together, such as discountFlag with isZk, is kept by its
 * callers.
 */
package com.android.medicine.bean.storeinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BN_Vipcard {

    private String notice;
    private List<String> cardDescs;//会员卡说明
    private List<String> preferentialDescs;//会员享受优惠
    private List<String> scoreDescs;//会员积分说明
    private List<String> freeDeliveryDescs;//会员免配送费说明
    /**
     * The upgrade rule lists stay null when the response omits them, so callers must check before
     * iterating.
     */
    private List<BN_CardUpgradeSet> cardUpgradeSets;
    private int count;

    private List<BN_DepositUpgrade> depositUpgradeList;

    /**
     * Benefit flags are primitives, so an omitted key reads as false. For example, a card whose
     * JSON has no scoreFlag is treated as having points turned off.
     */
    private boolean platformFlag;//积分计入商城
    private boolean andFlag;
    private boolean discountFlag;//折扣
    private boolean preferentialFlag;//优先提货
    private boolean scoreFlag;//积分
    private boolean scoreSpeedFlag;//加速积分

    /**
     * Read from the JSON key cardLevel; the name level is used only in Java code.
     */
    @SerializedName("cardLevel")
    private int level;
    /**
     * The annotation repeats the field name, so removing it would not change which key is read.
     */
    @SerializedName("shippingFree")
    private boolean shippingFree;
    /**
     * isCheck and disable carry no annotation, so their JSON keys are the field names themselves.
     * isCheck is exposed through isCheck() and setCheck().
     */
    private boolean isCheck;
    private boolean disable;
    /**
     * The colour is kept as the raw cardColor string and is not parsed or checked here.
     */
    @SerializedName("cardColor")
    private String bgColor;
    /**
     * Read from the JSON key cardName.
     */
    @SerializedName("cardName")
    private String vipcardName;
    /**
     * The status is a plain int, and this class defines no named values for it.
     */
    private int cardStatus;
    private boolean editable;
    private int score;
    private String couponId;
    private String cardId;
    /**
     * Because the field is named isZk, that is its JSON key, while the accessors are isZk() and
     * setZk().
     */
    private boolean isZk;//是否是折扣卡

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The parameter name differs from the field isCheck, so the assignment writes the field
     * without needing this.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getVipcardName() {
        return vipcardName;
    }

    public void setVipcardName(String vipcardName) {
        this.vipcardName = vipcardName;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isShippingFree() {
        return shippingFree;
    }

    public void setShippingFree(boolean shippingFree) {
        this.shippingFree = shippingFree;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public boolean isPreferentialFlag() {
        return preferentialFlag;
    }

    public void setPreferentialFlag(boolean preferentialFlag) {
        this.preferentialFlag = preferentialFlag;
    }

    public boolean isScoreFlag() {
        return scoreFlag;
    }

    public void setScoreFlag(boolean scoreFlag) {
        this.scoreFlag = scoreFlag;
    }

    public boolean isScoreSpeedFlag() {
        return scoreSpeedFlag;
    }

    public void setScoreSpeedFlag(boolean scoreSpeedFlag) {
        this.scoreSpeedFlag = scoreSpeedFlag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getCardDescs() {
        return cardDescs;
    }

    public void setCardDescs(List<String> cardDescs) {
        this.cardDescs = cardDescs;
    }

    public List<String> getFreeDeliveryDescs() {
        return freeDeliveryDescs;
    }

    public void setFreeDeliveryDescs(List<String> freeDeliveryDescs) {
        this.freeDeliveryDescs = freeDeliveryDescs;
    }

    public List<String> getScoreDescs() {
        return scoreDescs;
    }

    public void setScoreDescs(List<String> scoreDescs) {
        this.scoreDescs = scoreDescs;
    }

    public List<String> getPreferentialDescs() {
        return preferentialDescs;
    }

    public void setPreferentialDescs(List<String> preferentialDescs) {
        this.preferentialDescs = preferentialDescs;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isAndFlag() {
        return andFlag;
    }

    public void setAndFlag(boolean andFlag) {
        this.andFlag = andFlag;
    }

    public List<BN_CardUpgradeSet> getCardUpgradeSets() {
        return cardUpgradeSets;
    }

    public void setCardUpgradeSets(List<BN_CardUpgradeSet> cardUpgradeSets) {
        this.cardUpgradeSets = cardUpgradeSets;
    }

    public List<BN_DepositUpgrade> getDepositUpgradeList() {
        return depositUpgradeList;
    }

    public void setDepositUpgradeList(List<BN_DepositUpgrade> depositUpgradeList) {
        this.depositUpgradeList = depositUpgradeList;
    }

    public boolean isPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(boolean platformFlag) {
        this.platformFlag = platformFlag;
    }

    public boolean isZk() {
        return isZk;
    }

    public void setZk(boolean zk) {
        isZk = zk;
    }
}
