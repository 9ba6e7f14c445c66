/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * the place this device is at, from settings (system properties), for the location and the
 * geocoding stand-ins:
 *   qz.location          "LAT,LNG", e.g. "22.54,113.95"
 *   qz.location.address  "PROVINCE,CITY,DISTRICT,CITYCODE,STREET", e.g. "广东省,深圳市,南山区,0755,科苑路15号"
 * Not an AMap class.
 */
package com.amap.api.location.core;

public final class DeviceSetting {

    private DeviceSetting() {
    }

    /** {lat, lng}, or null when the setting is missing or malformed. */
    public static double[] latLng() {
        String s = System.getProperty("qz.location");
        if (s == null) {
            return null;
        }
        String[] p = s.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** {province, city, district, cityCode, street}, or null when the setting is missing or malformed. */
    public static String[] address() {
        String s = System.getProperty("qz.location.address");
        if (s == null) {
            return null;
        }
        String[] p = s.split(",", -1);
        if (p.length != 5) {
            return null;
        }
        for (int i = 0; i < p.length; i++) {
            p[i] = p[i].trim();
        }
        return p;
    }
}
