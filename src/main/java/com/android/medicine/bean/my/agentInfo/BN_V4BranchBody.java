/*
 * Holds the store's current details as they are loaded for editing. The fields line up with
 * HM_BranchUpdate: name, short name, address, coordinates, opening hours and logo. Province and
 * city appear only here and are not part of the update request. All values are strings and are
 * passed through without parsing.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 修改门店资料时查询到的门店信息（branch/info/getBranchInfo4Update）
 */
public class BN_V4BranchBody extends MedicineBaseModelBody {
    private String name;//门店名称
    private String shortName;//分店名
    private String address;//地址
    /**
     * Latitude and longitude are strings. Note that the getters here give lat and then lng, while
     * the HM_BranchUpdate constructor takes lng first and lat second, so pass them in that order.
     */
    private String lat;//纬度
    private String lng;//经度
    /**
     * The opening hours are two strings kept as they are received; nothing here checks that
     * openBegin comes before openEnd.
     */
    private String openBegin;//营业开始时间
    private String openEnd;//营业结束时间
    private String logo;//门店logo
    private String provinceName;//省
    private String cityName;//市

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getOpenBegin() {
        return openBegin;
    }

    public void setOpenBegin(String openBegin) {
        this.openBegin = openBegin;
    }

    public String getOpenEnd() {
        return openEnd;
    }

    public void setOpenEnd(String openEnd) {
        this.openEnd = openEnd;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
}
