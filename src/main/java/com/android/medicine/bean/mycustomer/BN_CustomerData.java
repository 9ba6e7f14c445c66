/*
 * Customer record as a response body. It holds ids, a display index and its name, contact fields,
 * sex and level as ints, tags both as a list of BN_Customer_Ncd_Label and as one string, a head
 * image, a source description and a session id. The accessors only store and return values.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

/**
 * 客户（会员）资料
 */
public class BN_CustomerData extends MedicineBaseModelBody {
    private String id;
    private String passportId;
    private String indexName;
    /**
     * index is an int and indexName a separate string; setting one does not change the other.
     */
    private int index;
    private String mobile;
    private String remark;
    private String nick;
    /**
     * sex and lvl are ints that read 0 when unset, unlike the string sex in BN_AddressJson.
     */
    private int sex;
    private int lvl;
    /**
     * ncdTags is a list of label objects, null until set, while tags is a single string. The class
     * does not keep the two in step.
     */
    private List<BN_Customer_Ncd_Label> ncdTags;
    private String tags;
    private String headImgUrl;
    private String sourceDescription;
    /**
     * sessionId is a long, so ids beyond the int range fit. When unset it reads 0.
     */
    private long sessionId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLvl() {
        return lvl;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public List<BN_Customer_Ncd_Label> getNcdTags() {
        return ncdTags;
    }

    public void setNcdTags(List<BN_Customer_Ncd_Label> ncdTags) {
        this.ncdTags = ncdTags;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSourceDescription() {
        return sourceDescription;
    }

    public void setSourceDescription(String sourceDescription) {
        this.sourceDescription = sourceDescription;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
