/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * the map of a MapView. It keeps the camera (centre and zoom), the markers and the my-location dot,
 * and tells its listeners when it is loaded, when the camera changes and when it is touched. With
 * my-location on, it asks the location source for the device's location.
 */
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.location.core.DeviceSetting;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<Marker>();
    LatLng target;
    float zoom = 10f;
    LatLng myLocation;
    private OnMapLoadedListener onMapLoadedListener;
    private OnCameraChangeListener onCameraChangeListener;
    OnMapTouchListener onMapTouchListener;
    private LocationSource locationSource;
    private boolean loaded;

    AMap(MapView view) {
        this.view = view;
        double[] ll = DeviceSetting.latLng();
        target = ll != null ? new LatLng(ll[0], ll[1]) : new LatLng(39.90923, 116.397428);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        if (loaded && listener != null) {
            listener.onMapLoaded();
        }
    }

    /** Called by the view once it has a size. */
    void laidOut() {
        if (!loaded) {
            loaded = true;
            if (onMapLoadedListener != null) {
                onMapLoadedListener.onMapLoaded();
            }
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    view.invalidate();
                }
            });
        } else {
            locationSource.deactivate();
            myLocation = null;
            view.invalidate();
        }
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        cameraChanged(true);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once through moveCamera, unlike the AMap SDK, which animates the camera to the
        // new position; listeners get the same calls as for moveCamera.
        moveCamera(update);
    }

    /** The camera moved (by code or by a drag); finished: the move is over. */
    void cameraChanged(boolean finished) {
        view.invalidate();
        final CameraPosition position = getCameraPosition();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
            if (finished) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onCameraChangeListener != null) {
                            onCameraChangeListener.onCameraChangeFinish(position);
                        }
                    }
                });
            }
        }
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] holder = new Marker[1];
        holder[0] = new Marker(options, new Runnable() {
            @Override
            public void run() {
                markers.remove(holder[0]);
                view.invalidate();
            }
        });
        markers.add(holder[0]);
        view.invalidate();
        return holder[0];
    }
}
