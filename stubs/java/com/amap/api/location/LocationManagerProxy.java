/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * the location device. Each request is answered once, on the main thread, with the place the
 * settings give (see core.DeviceSetting: both settings make a fix; without them the fix fails
 * with an error code). The answer carries the full address, also as the extra "desc".
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;
import com.amap.api.location.core.DeviceSetting;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationData(final String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        listeners.add(listener);
        // This answers once whatever minTime and minDistance say, while AMap's proxy keeps
        // updating when minTime is positive.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(fix(provider));
                }
            }
        });
    }

    /**
     * GPS is ignored in this stub, while AMap's proxy adds GPS fixes.
     */
    public void setGpsEnable(boolean enable) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    static AMapLocation fix(String provider) {
        AMapLocation location = new AMapLocation(provider);
        double[] ll = DeviceSetting.latLng();
        String[] a = DeviceSetting.address();
        if (ll == null || a == null) {
            location.setAMapException(new AMapLocException(AMapLocException.ERROR_CODE_FAILURE_LOCATION, "定位失败"));
            return location;
        }
        location.setLatitude(ll[0]);
        location.setLongitude(ll[1]);
        location.setTime(System.currentTimeMillis());
        String full = a[0] + a[1] + a[2] + a[4];
        location.setAddress(a[0], a[1], a[2], a[3], full);
        Bundle extras = new Bundle();
        extras.putString("desc", full);
        location.setExtras(extras);
        return location;
    }
}
