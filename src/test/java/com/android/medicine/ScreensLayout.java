package com.android.medicine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;

import java.time.Duration;

/**
 * Test helper: lets the screen draw its frames, so lists and pagers filled after a
 * reply have their rows laid out, then reads the shown texts as Screens.texts does.
 */
public final class ScreensLayout {

    private ScreensLayout() {
    }

    /** Runs the next frames (layout of lists filled since the last one) and returns the screen's texts. */
    public static String shownTexts(Activity activity) {
        // Each round moves the clock 20 ms so posted frames run. It then forces a layout at a
        // fixed 480 × 1600 px, whatever the test's qualifiers, because a list filled in one pass
        // lays out its rows only in the next.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 1600);
        }
        return Screens.texts(activity);
    }

    /**
     * Lays the screen out on its window (a test's qualifiers, such as w360dp-h640dp) and names the shown
     * controls (views that take a tap, fields) that a user can't see or reach: no size, or outside the
     * window with no scrolling container above them. Empty when every control can be seen.
     */
    public static String unseenControls(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        StringBuilder out = new StringBuilder();
        unseen(layOutOnWindow(activity), out);
        return out.toString().trim();
    }

    /** Measures and lays the activity's window out at the display's size; returns its decor view. */
    static View layOutOnWindow(Activity activity) {
        // The size comes from the display metrics, so it follows the test's qualifiers;
        // w360dp-h640dp at density 2 gives 720 × 1280 px.
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        return decor;
    }

    private static void unseen(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with everything under it.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.hasOnClickListeners() || v instanceof EditText) {
            boolean scrolls = false;
            // Scrolling ancestors are recognised by class or class name. With one above it, a
            // control outside the window counts as reachable.
            for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
                String c = p.getClass().getName();
                scrolls |= p instanceof AdapterView || c.contains("ScrollView") || c.contains("ViewPager");
            }
            // A control with no id is listed under an empty name.
            String name = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                out.append(name).append(" (no size) ");
            } else if (!scrolls && !v.getGlobalVisibleRect(new Rect())) {
                out.append(name).append(" (out of the window) ");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                unseen(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
