/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * the map view. With no map tiles to show, it draws a plain surface with a grid that moves with the
 * camera, the markers and the my-location dot. A drag pans the map.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

public class MapView extends FrameLayout {

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Does nothing here, unlike the AMap SDK's MapView, whose onCreate must be called to set up
     * the map; this stub builds its map in the constructor.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Empty, as are onPause and onSaveInstanceState, while the SDK's MapView resumes, pauses and
     * saves its map in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() > 0 && getHeight() > 0) {
            map.laidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(232, 238, 240));
        Projection projection = map.getProjection();
        // grid lines every 64 px, fixed to the map so they move with it
        Point origin = projection.toScreenLocation(new LatLng(0, 0));
        int step = 64;
        paint.setColor(Color.rgb(210, 218, 222));
        paint.setStrokeWidth(1);
        for (int x = ((origin.x % step) + step) % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = ((origin.y % step) + step) % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (Marker marker : map.markers) {
            MarkerOptions o = marker.getOptions();
            if (o.getPosition() == null) {
                continue;
            }
            Point p = projection.toScreenLocation(o.getPosition());
            Drawable d = null;
            if (o.getIcon() != null) {
                try {
                    d = getResources().getDrawable(o.getIcon().getResId());
                } catch (RuntimeException e) {
                    d = null;
                }
            }
            int w = d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 24;
            int h = d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 24;
            int left = (int) (p.x - w * o.getAnchorU());
            int top = (int) (p.y - h * o.getAnchorV());
            if (d != null) {
                d.setBounds(left, top, left + w, top + h);
                d.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(left + w / 2f, top + h / 2f, w / 2f, paint);
            }
        }
        if (map.myLocation != null) {
            Point p = projection.toScreenLocation(map.myLocation);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 10, paint);
            paint.setColor(Color.rgb(30, 136, 229));
            canvas.drawCircle(p.x, p.y, 7, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.onMapTouchListener != null) {
            map.onMapTouchListener.onTouch(event);
        }
        // Only one-finger panning: pinch and double-tap zoom, which the SDK's map supports, fall
        // to the default branch and change nothing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                Projection projection = map.getProjection();
                Point c = new Point(getWidth() / 2 - (int) (event.getX() - lastX), getHeight() / 2 - (int) (event.getY() - lastY));
                map.target = projection.fromScreenLocation(c);
                lastX = event.getX();
                lastY = event.getY();
                map.cameraChanged(false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.cameraChanged(true);
                return true;
            default:
                return true;
        }
    }
}
