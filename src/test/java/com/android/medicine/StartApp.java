package com.android.medicine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command ({@code mvn -B test -Dtest=StartApp}; left out of the plain {@code mvn test}):
 * runs the program as Android would under Robolectric. It starts the backend's stand-in, launches the
 * manifest's launcher activity and follows the activities that each one starts, as a user would on a
 * first run: the guide, its "enter" button to the login screen, an account and password typed there and
 * the login button, then the main screen AC_Main and its five tabs, and last the logout from
 * 我的 → 设置, which leads back to the login screen. Each screen shown is saved under
 * target/screens as a PNG with its texts beside it (.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /**
     * The path is relative to the working directory, which is the project directory under Maven.
     */
    private final File dir = new File("target/screens");
    /**
     * Every activity built, so that shownOf can search them and the end of the run can close them
     * all.
     */
    private final List<ActivityController<?>> running = new ArrayList<>();
    private int shot;

    @Test
    public void start() throws Exception {
        StubServer.start();
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        // Several launcher activities would all match; only the first one found is started.
        main.setClassName(app, found.get(0).activityInfo.name);
        Activity shown = open(main);

        // The guide: "enter" leads to the login screen.
        if (click(shown, "btn_enter")) {
            shown = follow(shown);
        }
        // The login screen: an account and password, then the login button.
        if (type(shown, "cet_account", "13800000000") && type(shown, "cet_password", "qw8888")) {
            click(shown, "btn_login");
            shown = follow(shown);
        }
        // A screen shown over the main screen (an update notice) is closed again.
        Activity mainScreen = shownOf("com.android.medicine.activity.AC_Main");
        // Another screen shown over the main screen would otherwise take the tab clicks below.
        if (mainScreen != null && mainScreen != shown) {
            shown.finish();
            settle();
            shown = mainScreen;
        }
        // The main screen: each of its tabs (首页, 订单, 统计, 货品, 我的).
        for (String tab : new String[] {"tab_01", "tab_02", "center", "tab_04", "tab_05"}) {
            if (click(shown, tab)) {
                settle();
                save(shown, tab);
            }
        }
        // Logging out: 我的 → 设置 → 退出登录, confirmed, leads back to the login screen.
        if (click(shown, "ll_set")) {
            Activity setting = follow(shown);
            if (click(setting, "btn_logout")) {
                // Logging out asks first in an AlertDialog; its positive button confirms.
                android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
                ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                follow(setting);
            }
        }
        // Closes every screen, including those already finishing, so that nothing keeps running
        // after the test.
        for (ActivityController<?> c : running) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that fails to close does not stop the run
            }
        }
        System.out.println("screens saved under " + dir.getAbsolutePath() + ": " + shot);
    }

    /** The running activity of this class, or null. */
    private Activity shownOf(String className) {
        for (ActivityController<?> c : running) {
            if (c.get().getClass().getName().equals(className) && !c.get().isFinishing()) {
                return c.get();
            }
        }
        return null;
    }

    /** Starts the activity of this intent, waits for its requests and saves it. */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        running.add(c);
        settle();
        Activity a = c.get();
        // A screen that finishes at once is not saved; the screens it started are followed
        // instead.
        if (a.isFinishing()) {
            // a screen that only routes (the launcher) hands on at once
            return follow(a);
        }
        save(a, cls.getSimpleName());
        return a;
    }

    /** Opens the activities started since the last look (also those started from the application). */
    private Activity follow(Activity from) throws Exception {
        Activity last = from;
        // Follows at most 40 starts. An intent without a component is not followed. A look that
        // finds nothing sleeps 100 ms and tries again, until i passes 10.
        for (int i = 0; i < 40; i++) {
            settle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                // A start made with the application's context is recorded on the application, not
                // on the activity.
                next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                if (last != from || i > 10) {
                    break;
                }
                Thread.sleep(100);
                continue;
            }
            last = open(next);
            from = last;
        }
        return last;
    }

    /** Lets the main looper and the request threads run until things are quiet. */
    private void settle() throws InterruptedException {
        // A fixed wait of 15 × 60 ms, about 0.9 s, whatever the server does; Screens.settle
        // instead waits on the answer count.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(60);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        // getIdentifier gives 0 for a name with no such id, and null then makes click and type
        // report false.
        return id == 0 ? null : a.getWindow().getDecorView().findViewById(id);
    }

    private boolean click(Activity a, String idName) {
        View v = find(a, idName);
        // isShown is also false under a hidden ancestor, so a control inside a hidden layout is
        // not clicked.
        if (v == null || !v.isShown()) {
            return false;
        }
        v.performClick();
        return true;
    }

    private boolean type(Activity a, String idName, String text) {
        View v = find(a, idName);
        if (!(v instanceof EditText)) {
            return false;
        }
        ((EditText) v).setText(text);
        return true;
    }

    /** Draws the window into a PNG and writes the texts it shows beside it. */
    private void save(Activity a, String name) throws Exception {
        View root = ScreensLayout.layOutOnWindow(a);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Fills with white first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Numbered in the order shown: the third screen saved, AC_Main, gives 03_AC_Main.png and
        // 03_AC_Main.txt, and the files sort in that order.
        String base = String.format("%02d_%s", ++shot, name);
        try (FileOutputStream out = new FileOutputStream(new File(dir, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder(a.getClass().getName()).append('\n');
        collect(root, texts);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, base + ".txt")), StandardCharsets.UTF_8)) {
            out.write(texts.toString());
        }
        System.out.println("screen " + base);
    }

    private void collect(View v, StringBuilder texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field records its hint instead.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                texts.append(s).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }
}
