package com.android.medicine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.uiUtils.AC_NoActionBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import server.StubServer;

/**
 * Test helper: opens a screen as the program does (a fragment in its container activity, by class
 * name), lets its requests to the backend's stand-in come back, and finds, reads and clicks its views.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the stand-in server and opens the fragment in AC_NoActionBar with these arguments. */
    public static Activity open(Class<?> fragment, Bundle args) {
        try {
            StubServer.start();
            unstickMainThreadPoster();
            forgetEarlierSubscribers();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = AC_NoActionBar.createAnotationIntent(RuntimeEnvironment.getApplication(), fragment.getName(), args);
        Activity activity = Robolectric.buildActivity(AC_NoActionBar.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * EventBus outlives each test; when an earlier test ended with a main-thread event still queued,
     * Robolectric dropped the message and EventBus's main-thread poster stays marked busy, so no
     * onEventMainThread would run again. Marks it idle (its queue is handed on with the next event).
     */
    public static void unstickMainThreadPoster() throws ReflectiveOperationException {
        java.lang.reflect.Field posterField = de.greenrobot.event.EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(de.greenrobot.event.EventBus.getDefault());
        java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.setBoolean(poster, false);
    }

    /**
     * EventBus is static: the screens of earlier tests stay registered and would take this test's
     * events. Unregisters the screens (activities, fragments, views) that earlier tests left registered.
     */
    static void forgetEarlierSubscribers() throws ReflectiveOperationException {
        de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
        java.lang.reflect.Field field = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        java.util.Map<?, ?> subscribers = (java.util.Map<?, ?>) field.get(bus);
        for (Object subscriber : new java.util.ArrayList<Object>(subscribers.keySet())) {
            if (fromEarlierTest(subscriber)) {
                bus.unregister(subscriber);
            }
        }
    }

    private static boolean fromEarlierTest(Object subscriber) {
        Activity activity = null;
        if (subscriber instanceof Activity) {
            activity = (Activity) subscriber;
        } else if (subscriber instanceof android.app.Fragment) {
            activity = ((android.app.Fragment) subscriber).getActivity();
        } else if (subscriber instanceof android.support.v4.app.Fragment) {
            activity = ((android.support.v4.app.Fragment) subscriber).getActivity();
        } else if (subscriber instanceof View && ((View) subscriber).getContext() instanceof Activity) {
            activity = (Activity) ((View) subscriber).getContext();
        } else {
            return false;
        }
        return activity == null || activity.getApplication() != RuntimeEnvironment.getApplication();
    }

    /** A small JPEG in the cache directory, as a picked or taken picture: its path. */
    public static String picture(String name) throws IOException {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Runs the main looper while the request threads answer: until the stand-in has answered nothing
     * new for a while (at most ten seconds).
     */
    public static void settle() {
        int last = -2;
        int quiet = 0;
        for (int i = 0; i < 200 && quiet < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            int now = StubServer.answered();
            quiet = now >= 0 && now == last ? quiet + 1 : 0;
            last = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id name (com.qw.qzforsaler.R.id.NAME) on the screen. */
    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = activity.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + idName + " on the screen");
        }
        return v;
    }

    /** Clicks the view with this id name and lets what it starts run. */
    public static void click(Activity activity, String idName) {
        view(activity, idName).performClick();
        settle();
    }

    /** The first shown text view under root that reads this text (a label, a button), or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** All texts shown under this view, a line each. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The screen's texts. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The class name of the fragment that the next started activity will show, or null. */
    public static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        String name = next.getStringExtra("fragmentName");
        return name != null ? name : next.getComponent().getClassName();
    }
}
