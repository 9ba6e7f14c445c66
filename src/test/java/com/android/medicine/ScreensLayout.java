package com.android.medicine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

/**
 * Test helper (part knowledge): lets the screen draw its frames, so lists and pagers filled after a
 * reply have their rows laid out, then reads the shown texts as Screens.texts does.
 */
public final class ScreensLayout {

    private ScreensLayout() {
    }

    /** Runs the next frames (layout of lists filled since the last one) and returns the screen's texts. */
    public static String shownTexts(Activity activity) {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 1600);
        }
        return Screens.texts(activity);
    }
}
