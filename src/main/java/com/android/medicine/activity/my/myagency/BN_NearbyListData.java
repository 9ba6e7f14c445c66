/*
 * Serializable bean for one place picked on a map: its name, address and coordinates, plus a flag
 * set by setTop.
 */
package com.android.medicine.activity.my.myagency;

import java.io.Serializable;

/**
 * 地图选点的附近地点：top 为当前中心点
 */
public class BN_NearbyListData implements Serializable {
    private String title;//名称
    private String address;//地址
    /**
     * Stored as plain doubles, so an unset coordinate reads 0.0, not null.
     */
    private double latitude;//纬度
    private double longitude;//经度
    /**
     * Defaults to false until setTop is called.
     */
    private boolean top;//是否当前中心点

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
