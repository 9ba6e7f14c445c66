/*
 * Carries one member's detail record for a customer page: identity and contact fields, a nested
 * BN_AddressJson, group labels as BN_GMLabelVo objects, chronic-disease tag names, and activity
 * figures such as score, trade count and the latest trade, login and IM times. It extends
 * MedicineBaseModelBody, so it serves as a response body. Every field is private with a plain
 * getter and setter, and no accessor checks or derives a value.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicine.bean.my.receieveAddress.BN_AddressJson;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicine.bean.mycustomer.grouptags.BN_GMLabelVo;
import java.util.List;

/**
 * 会员详情（4.4.0）
 */
public class BN_CustomerData_V440 extends MedicineBaseModelBody {
    /**
     * BN_PromotionCustomer also has a field named groupMemberId.
     */
    private String groupMemberId;
    private String avatar;
    private String nick;
    /**
     * sex is a String here, while BN_EvaluateHistoryData holds sex as an int, so the two can't be
     * compared without converting one of them.
     */
    private String sex;
    /**
     * attnStatus, age, score, source, tradeCounts and medication are ints that read 0 until set,
     * so a 0 may mean either an absent value or a real zero.
     */
    private int attnStatus;
    private int age;
    private String cardId;
    private String cardName;
    /**
     * depositFlag reads false until set, and its getter is named isDepositFlag rather than
     * getDepositFlag.
     */
    private boolean depositFlag;
    private String mobile;
    /**
     * The field and its accessors keep the spelling adderess, which is the bean's property name;
     * renaming either side changes that name.
     */
    private BN_AddressJson adderess;
    private int score;
    /**
     * labels and ncds stay null until set, so callers must handle null as well as an empty list.
     * getLabels returns the stored list itself, so changes made through it show up in this bean.
     */
    private List<BN_GMLabelVo> labels;
    private List<String> ncds; // 慢病标签名
    private int source;
    private String sourceBranch;
    private String affiliatedEmp;
    /**
     * createDt and the latest* fields are Strings, so any date comparison or sort needs parsing
     * first; plain string order matches time order only for a fixed-width format.
     */
    private String createDt;
    private String latestTrade;
    private String latestLogin;
    private String latestIM;
    private int tradeCounts;
    private int medication;

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAttnStatus() {
        return attnStatus;
    }

    public void setAttnStatus(int attnStatus) {
        this.attnStatus = attnStatus;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public boolean isDepositFlag() {
        return depositFlag;
    }

    public void setDepositFlag(boolean depositFlag) {
        this.depositFlag = depositFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public BN_AddressJson getAdderess() {
        return adderess;
    }

    public void setAdderess(BN_AddressJson adderess) {
        this.adderess = adderess;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<BN_GMLabelVo> getLabels() {
        return labels;
    }

    public void setLabels(List<BN_GMLabelVo> labels) {
        this.labels = labels;
    }

    public List<String> getNcds() {
        return ncds;
    }

    public void setNcds(List<String> ncds) {
        this.ncds = ncds;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourceBranch() {
        return sourceBranch;
    }

    public void setSourceBranch(String sourceBranch) {
        this.sourceBranch = sourceBranch;
    }

    public String getAffiliatedEmp() {
        return affiliatedEmp;
    }

    public void setAffiliatedEmp(String affiliatedEmp) {
        this.affiliatedEmp = affiliatedEmp;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getLatestTrade() {
        return latestTrade;
    }

    public void setLatestTrade(String latestTrade) {
        this.latestTrade = latestTrade;
    }

    public String getLatestLogin() {
        return latestLogin;
    }

    public void setLatestLogin(String latestLogin) {
        this.latestLogin = latestLogin;
    }

    public String getLatestIM() {
        return latestIM;
    }

    public void setLatestIM(String latestIM) {
        this.latestIM = latestIM;
    }

    public int getTradeCounts() {
        return tradeCounts;
    }

    public void setTradeCounts(int tradeCounts) {
        this.tradeCounts = tradeCounts;
    }

    public int getMedication() {
        return medication;
    }

    public void setMedication(int medication) {
        this.medication = medication;
    }
}
