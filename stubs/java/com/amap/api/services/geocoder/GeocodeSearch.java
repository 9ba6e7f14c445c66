/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * geocoding. The answers come from the device's settings (com.amap.api.location.core
 * .DeviceSetting): every point lies at the address qz.location.address gives, and every address
 * at the point qz.location gives. Without those settings the search fails with code 27 (no
 * network service). Answers come on the main thread; code 0 is success.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.DeviceSetting;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    /** The search service can't be reached (no settings to answer from). */
    public static final int CODE_NO_SERVICE = 27;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final String[] a = DeviceSetting.address();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (a == null) {
                    listener.onRegeocodeSearched(null, CODE_NO_SERVICE);
                    return;
                }
                List<RegeocodeRoad> roads = new ArrayList<RegeocodeRoad>();
                if (a[4].length() > 0) {
                    roads.add(new RegeocodeRoad(a[4]));
                }
                RegeocodeAddress address = new RegeocodeAddress(a[0], a[1], a[2], a[3], a[0] + a[1] + a[2] + a[4], roads);
                listener.onRegeocodeSearched(new RegeocodeResult(query, address), 0);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final double[] ll = DeviceSetting.latLng();
        final String[] a = DeviceSetting.address();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ll == null || a == null) {
                    listener.onGeocodeSearched(null, CODE_NO_SERVICE);
                    return;
                }
                GeocodeAddress address = new GeocodeAddress(new LatLonPoint(ll[0], ll[1]), a[0], a[1], a[2],
                        a[0] + a[1] + a[2] + query.getLocationName());
                listener.onGeocodeSearched(new GeocodeResult(query, Collections.singletonList(address)), 0);
            }
        });
    }
}
