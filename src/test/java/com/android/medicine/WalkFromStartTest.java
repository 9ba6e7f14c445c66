/*
 * Drives the app in Robolectric from its manifest launcher through login, the bottom tabs and four
 * home entries, sending real down and up events to the window instead of calling click handlers.
 * walkFromTheStartByTouch sets the order: it prepares the stub server and main-thread helpers
 * first, then opens each screen with next and open before it touches anything there. touch turns a
 * control into a window point and a tap, and it returns a description that every failure message
 * reuses. assertSeen pairs the size and placement check with covered. covered asks topmost which
 * view a finger would hit and asks takesTouch whether that view keeps the press.
 */
package com.android.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import server.StubServer;

/**
 * The walk from the start on a 360x740 dp phone, by touch as a user does: the manifest's launcher
 * (guide already seen) leads to the login screen; an account and password are typed and 登录 touched;
 * on the main screen each bottom tab (订单, 统计, 货品, 我的, 首页) is touched; from 首页 the entries
 * 付款码, 交易查询, 门店信息 and 会员 are touched and each opened screen closed again. Every screen
 * reached must show its controls with a size and inside the window (ScreensLayout.unseenControls),
 * and every touch lands at the centre of the control on the window, so a control that is 0 px, off
 * the window or covered by another view is not reached and the walk fails naming it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.unstickMainThreadPoster();
        Screens.forgetEarlierSubscribers();
        new Utils_SharedPreferences(app, FinalData.APP_CONSTANT).put("QUAN_WEI_ANDORID", "true");

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The query is limited to this package and its first match is taken, so a manifest with no
        // launcher fails here on get(0). The class name is set explicitly because open reads the
        // intent's component.
        launch.setClassName(app, app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);
        Activity launcher = open(launch);
        // The launcher may start the login screen itself or through the application, and next
        // checks both.
        Activity login = open(next(launcher, "the launcher starts no screen"));
        assertSeen(login, "the login screen");
        ((EditText) Screens.view(login, "cet_account")).setText("13800000000");
        ((EditText) Screens.view(login, "cet_password")).setText("qw8888");
        String where = touch(login, Screens.view(login, "btn_login"));
        // The intent that login starts must name AC_Main. The cast gives access to the support
        // fragment manager that shownTab reads.
        FragmentActivity main = (FragmentActivity) open(next(login, "touching " + where + " on the login screen logs nobody in"));
        assertEquals("com.android.medicine.activity.AC_Main", main.getClass().getName());

        // Each pair is a view id and the simple class name of the fragment it must show. tab_01
        // comes last, so the home tab is showing when the entry loop starts.
        String[][] tabs = {{"tab_02", "FG_OrderPage_"}, {"center", "FG_Statistics_"}, {"tab_04", "FG_Goods_"},
                {"tab_05", "FG_AboutMe_"}, {"tab_01", "FG_HomePageNew_"}};
        for (String[] tab : tabs) {
            where = touch(main, Screens.view(main, tab[0]));
            assertEquals("touching the bottom tab " + where + " shows its screen", tab[1], shownTab(main));
            assertSeen(main, "the tab " + tab[0] + " (" + tab[1] + ")");
        }

        // Each pair is a label on the home tab and the fragment class that the started intent must
        // name in its fragmentName extra.
        String[][] entries = {{"付款码", "FG_Sk"}, {"交易查询", "FG_Transcation"}, {"门店信息", "FG_StoreInfo"},
                {"会员", "FG_WXMemberList_V453"}};
        for (String[] entry : entries) {
            View v = Screens.withText(main.getWindow().getDecorView(), entry[0]);
            assertNotNull("the home tab shows no " + entry[0], v);
            where = touch(main, v);
            Intent opened = next(main, "touching " + where + " on the home tab opens no screen");
            // Only the simple name is compared, so "x.y.FG_Sk" matches FG_Sk.
            assertEquals("touching " + where + " on the home tab", entry[1], simple(opened.getStringExtra("fragmentName")));
            Activity screen = open(opened);
            assertSeen(screen, entry[1] + " (from " + entry[0] + ")");
            // The screen is finished and settled before the next entry, so the following touch
            // goes to the main screen again.
            screen.finish();
            Screens.settle();
        }
    }

    /**
     * Touches the centre of the view's rectangle on the window, as a finger does: down, then up.
     * Returns the control's name, size and place on the window, for the messages.
     */
    private static String touch(Activity activity, View view) {
        // The layout on the window runs first, so the location and size read below match what is
        // drawn.
        ScreensLayout.layOutOnWindow(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at 20,100 on the window that is 100x40 px is touched at 70,120. A 0 px view is
        // touched at its corner and reaches whatever lies there.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // A view without an id is named only by its texts.
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
        String where = name + "'" + Screens.texts(view).replace('\n', ' ').trim() + "' (" + view.getWidth() + "x" + view.getHeight()
                + " px at " + at[0] + "," + at[1] + " on a " + activity.getWindow().getDecorView().getWidth() + "x"
                + activity.getWindow().getDecorView().getHeight() + " window)";
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. The up event is stamped 80 ms later, so the pair
        // reads as one short tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        // a tap's click runs after the pressed state shows (a list's item click a little later)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Screens.settle();
        return where;
    }

    private static void assertSeen(Activity activity, String screen) {
        // The expected value "" means no control was listed.
        assertEquals("controls on " + screen + " that are 0 px or off the window", "", ScreensLayout.unseenControls(activity));
        StringBuilder covered = new StringBuilder();
        View decor = activity.getWindow().getDecorView();
        covered(decor, decor, covered);
        assertEquals("controls on " + screen + " that another view covers", "", covered.toString().trim());
    }

    /** Names the shown controls whose centre on the window a touch can't reach: a view that is not theirs and takes the touch lies on top. */
    private static void covered(View v, View decor, StringBuilder out) {
        // Hidden or gone views and all of their children are skipped.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect shown = new Rect();
        // Only views with click listeners are checked. A view whose rectangle is fully clipped
        // away gives false here and is skipped.
        if (v.hasOnClickListeners() && v.getGlobalVisibleRect(shown)) {
            // touched at the centre of the part that its scrolling parents show
            for (View top = topmost(decor, shown.centerX(), shown.centerY()); top != null && top != v;
                    top = top.getParent() instanceof View ? (View) top.getParent() : null) {
                // A hit on one of v's own children reaches v, so it is not counted as a cover.
                if (isInside(v, top)) {
                    break;
                }
                // Only the first foreign view that keeps the press is reported, and the walk stops
                // there. A parent shared by v and a sibling that keeps the press is also reported.
                if (takesTouch(top, shown.centerX(), shown.centerY())) {
                    out.append(name(v)).append(" (under ").append(name(top)).append(") ");
                    break;
                }
            }
        }
        // The children of adapter views are not searched, so list rows are never checked for
        // covers.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                covered(((ViewGroup) v).getChildAt(i), decor, out);
            }
        }
    }

    /** The deepest shown view at this point of the window, the last drawn first, as a touch finds it. */
    private static View topmost(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The range is half-open: a point at x equal to the left edge plus the width lies outside.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first, because later children are drawn over earlier
            // ones. Order comes from the child index alone.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = topmost(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return v;
    }

    /** Whether the view keeps a finger put down at this point of the window (a press it then cancels). */
    private static boolean takesTouch(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The point is made local to the view. Only its own onTouchEvent is asked, not its touch
        // listeners or its children.
        boolean taken = v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
        // The cancel clears the pressed state, so the probe never fires a click.
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, x - at[0], y - at[1], 0));
        return taken;
    }

    private static String name(View v) {
        // The id's entry name is used, or the class name when the view has no id.
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }

    private static boolean isInside(View outer, View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** The activity started from this one (or from the application, as the routing does), or fails. */
    private Intent next(Activity from, String failure) {
        // Pending work is settled first, so a start posted by the touch is recorded.
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start.
        Screens.settle();
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(failure, next);
        return next;
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and are laid out before settling.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        Screens.settle();
        return activity;
    }

    /** The simple class name of the tab screen that the main screen shows. */
    private static String shownTab(FragmentActivity main) {
        // The first visible fragment in the manager's list wins. When none is visible the result
        // is null, and the tab assertion fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f.getClass().getSimpleName();
            }
        }
        return null;
    }

    private static String simple(String name) {
        // With no dot, lastIndexOf gives -1, and the whole name is returned.
        return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
    }
}
