/*
 * Holds a store's detail: its names, star flags and ratings, contact numbers, location, picture
 * and a list of service tags. The ratings are stored as ints that are twice the score, so they
 * keep half-point steps without using a float. The values come from the response as they are, and
 * the class does no conversion.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.io.Serializable;
import java.util.List;

/**
 * 门店详情（branch/info）
 */
public class BN_storeGetBranhGroupDetailBody extends MedicineBaseModelBody implements Serializable {
    private String id;//门店id
    private String name;//门店名称
    private String shortName;//分店名
    /**
     * A Y/N string, not a boolean, so compare it with "Y".
     */
    private String isStar;//是否明星药房 Y/N
    /**
     * To show the score, divide as a floating-point number: star 9 gives 9 / 2.0 = 4.5. Integer
     * division would give 4 and drop the half point.
     */
    private int star;//星级（两倍于评分）
    /**
     * Uses the same doubling as star: 7 means 3.5.
     */
    private int mshopStar;//微商星级（两倍于评分）
    /**
     * tel and phone are two separate numbers, one for the store and one for the contact person.
     */
    private String tel;//门店电话
    private String contactName;//联系人
    private String phone;//联系电话
    private String provinceName;//省
    private String cityName;//市
    private String address;//地址
    private String url;//门店图片
    /**
     * May be null when the store has no tags, so check it before iterating.
     */
    private List<BN_storeGetBranhGroupDetailBodybranchTagList> branchTagList;//服务标签

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getIsStar() {
        return isStar;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getMshopStar() {
        return mshopStar;
    }

    public void setMshopStar(int mshopStar) {
        this.mshopStar = mshopStar;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<BN_storeGetBranhGroupDetailBodybranchTagList> getBranchTagList() {
        return branchTagList;
    }

    public void setBranchTagList(List<BN_storeGetBranhGroupDetailBodybranchTagList> branchTagList) {
        this.branchTagList = branchTagList;
    }
}
