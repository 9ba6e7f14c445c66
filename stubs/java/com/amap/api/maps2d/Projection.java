/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * screen points to map points and back, for the camera of the moment (a flat map: the zoom gives
 * the degrees a pixel spans, 360 / (256 * 2^zoom)).
 */
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;

public class Projection {
    private final LatLng center;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center;
        this.degreesPerPixel = 360.0 / (256 * Math.pow(2, zoom));
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        // Latitude changes linearly with y here; the real map is Mercator.
        return new LatLng(center.latitude - (point.y - height / 2.0) * degreesPerPixel,
                center.longitude + (point.x - width / 2.0) * degreesPerPixel);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - center.longitude) / degreesPerPixel),
                (int) Math.round(height / 2.0 - (latLng.latitude - center.latitude) / degreesPerPixel));
    }
}
