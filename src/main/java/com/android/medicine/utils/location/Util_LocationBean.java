/*
 * Holds one location result: a success flag, the kind of request that started it, the coordinates,
 * and the city and province names and codes. Each field has a plain getter and setter, and none of
 * them checks or converts its value. The class is Serializable, so the whole bean can be passed
 * between components as one object.
 */
package com.android.medicine.utils.location;

import java.io.Serializable;

/**
 * 定位结果：是否定位成功、经纬度、城市和省份（在 EventBus 上发出）
 */
public class Util_LocationBean implements Serializable {
    /**
     * Defaults to false, so a bean whose flag is never set reads as a failed location.
     */
    private boolean location;//是否定位成功
    private String locationType;//启动定位的类型
    /**
     * Latitude and longitude are kept as text; no number format is checked when they are set.
     */
    private String lat;//纬度
    private String lng;//经度
    private String prefix;//城市名前缀
    private String desc;//位置描述
    private String cityName;//城市
    private String cityCode;//城市编码
    private String provinceName;//省份

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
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

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
