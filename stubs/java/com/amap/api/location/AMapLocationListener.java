/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * hears location fixes.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
