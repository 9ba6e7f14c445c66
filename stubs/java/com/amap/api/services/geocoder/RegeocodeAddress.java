/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * the address at a point.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String cityCode;
    private final String formatAddress;
    private final List<RegeocodeRoad> roads;

    RegeocodeAddress(String province, String city, String district, String cityCode, String formatAddress, List<RegeocodeRoad> roads) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
        this.formatAddress = formatAddress;
        this.roads = roads;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }
}
