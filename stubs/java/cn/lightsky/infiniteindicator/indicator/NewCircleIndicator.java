/*
 * Stand-in for InfiniteIndicator's NewCircleIndicator (cn.lightsky.infiniteindicator), which no
 * reachable registry serves: one circle per page of a ViewPager, the current one filled (white
 * on grey), following the pager and passing its events on to its own listener.
 */
package cn.lightsky.infiniteindicator.indicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

public class NewCircleIndicator extends CirclePageIndicator {

    public NewCircleIndicator(Context context) {
        this(context, null);
    }

    public NewCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageColor(Color.argb(120, 128, 128, 128));
        setFillColor(Color.WHITE);
        setStrokeWidth(0);
        setSnap(true);
    }
}
