/*
 * Serializable holder for a branch's basic information, nested inside BN_BranchBody as its
 * baseInfo. Most descriptive fields, from name through tags, are wrapped in BN_BranchBase objects,
 * while bizBegin, bizEnd, isStar, star and the region names are plain strings or an int. Every
 * field is exposed through a getter and setter with no validation, so any object field may be
 * null.
 */
package com.android.medicine.bean.my.agentInfo;

import java.io.Serializable;
import java.util.List;

public class BN_BranchBasicInfo implements Serializable {


    /**
     * Raw string paired with bizEnd; no parsing or ordering check between the two happens here.
     */
    private String bizBegin;

    /**
     * 营业执照有效期
     */
    private String bizEnd;

    /**
     * 是否是明星商家
     */
    private String isStar;

    /**
     * Wrapped in BN_BranchBase like shortName and the other descriptive fields, rather than held
     * as a plain string.
     */
    private BN_BranchBase name;

    /**
     * Numeric value separate from the string isStar flag; the two are set independently and
     * nothing here keeps them consistent.
     */
    private int star;

    /**
     * 分店名
     */
    private BN_BranchBase shortName;

    /**
     * 地址
     */
    private BN_BranchBase address;

    /**
     * 经度
     */
    private BN_BranchBase longitude;

    /**
     * 纬度
     */
    private BN_BranchBase latitude;

    /**
     * 电话
     */
    private BN_BranchBase tel;

    /**
     * 描述
     */
    private BN_BranchBase desc;

    /**
     * logo
     */
    private BN_BranchBase logo;

    /**
     * Declared ahead of the photo field it reads; field order has no effect on the accessors.
     */
    public BN_BranchBase getPhoto() {
        return photo;
    }

    public void setPhoto(BN_BranchBase photo) {
        this.photo = photo;
    }

    /**
     * 头像
     */
    private BN_BranchBase photo;
    /**
     * 标签
     */
    private BN_BranchBase tags;

    /**
     * Structured tag list held alongside the wrapped tags field; the two are independent and
     * neither is derived from the other.
     */
    private List<BN_storeGetBranhGroupDetailBodybranchTagList> branchTagList;
    /**
     * Region names are plain strings, unlike the wrapped address field.
     */
    private String provinceName;
    private String cityName;
    private String countryName;

    public String getIsStar() {
        return isStar;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public String getBizBegin() {
        return bizBegin;
    }

    public void setBizBegin(String bizBegin) {
        this.bizBegin = bizBegin;
    }

    public String getBizEnd() {
        return bizEnd;
    }

    public void setBizEnd(String bizEnd) {
        this.bizEnd = bizEnd;
    }

    public BN_BranchBase getName() {
        return name;
    }

    public void setName(BN_BranchBase name) {
        this.name = name;
    }

    public BN_BranchBase getShortName() {
        return shortName;
    }

    public void setShortName(BN_BranchBase shortName) {
        this.shortName = shortName;
    }

    public BN_BranchBase getAddress() {
        return address;
    }

    public void setAddress(BN_BranchBase address) {
        this.address = address;
    }

    public BN_BranchBase getLongitude() {
        return longitude;
    }

    public void setLongitude(BN_BranchBase longitude) {
        this.longitude = longitude;
    }

    public BN_BranchBase getLatitude() {
        return latitude;
    }

    public void setLatitude(BN_BranchBase latitude) {
        this.latitude = latitude;
    }

    public BN_BranchBase getTel() {
        return tel;
    }

    public void setTel(BN_BranchBase tel) {
        this.tel = tel;
    }

    public BN_BranchBase getDesc() {
        return desc;
    }

    public void setDesc(BN_BranchBase desc) {
        this.desc = desc;
    }

    public BN_BranchBase getLogo() {
        return logo;
    }

    public void setLogo(BN_BranchBase logo) {
        this.logo = logo;
    }

    public BN_BranchBase getTags() {
        return tags;
    }

    public void setTags(BN_BranchBase tags) {
        this.tags = tags;
    }

    public List<BN_storeGetBranhGroupDetailBodybranchTagList> getBranchTagList() {
        return branchTagList;
    }

    public void setBranchTagList(List<BN_storeGetBranhGroupDetailBodybranchTagList> branchTagList) {
        this.branchTagList = branchTagList;
    }

    /**
     * Returns 0 when star was never set, since int fields default to zero.
     */
    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
