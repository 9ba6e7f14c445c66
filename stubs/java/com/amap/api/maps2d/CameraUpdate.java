/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * a change of what the map shows.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
