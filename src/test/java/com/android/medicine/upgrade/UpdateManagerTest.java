/*
 * Runs UpdateManager.checkAppUpdate against the stub server's version answer and inspects the
 * dialog it shows, the values it writes to the QzAppInfo preferences, and the service it starts.
 * The manager is a process-wide instance with a static isUpdate flag, so setUp resets the flag,
 * closes a prompt left open, and clears the dialog shadows before each test.
 */
package com.android.medicine.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.android.medicine.Screens;
import com.android.medicine.utils.Utils_DateFormat;
import com.qw.qzforsaler.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.StubServer;

/**
 * Checking for an app update: the server's answer decides whether there is a new version; the
 * prompt shows its version and log, "later" with the tick keeps it away for three days on the main
 * page, and "update" starts the download service when no complete package is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * A newer-version answer with compel false. The mandatory test derives its own variant from
     * this string by replacement.
     */
    private static final String NEW_VERSION = "{\"apiStatus\":0,\"apiMessage\":\"\",\"version\":\"4.2.0\","
            + "\"note\":\"修复了若干问题\",\"downloadUrl\":\"download/qz-4.2.0.apk\",\"compel\":false,\"size\":\"12M\"}";

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.isUpdate = false;
        // the manager is kept for the whole process: close a prompt left by another test
        UpdateManager manager = UpdateManager.getUpdateManager();
        if (manager.mNoticeDialog != null && manager.mNoticeDialog.isShowing()) {
            manager.mNoticeDialog.dismiss();
        }
        // After the reset, getLatestDialog returns only dialogs shown by this test.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * Returns the prompt only while it is showing. A dismissed or absent dialog both come back as
     * null, so tests can assert on "no prompt".
     */
    private Dialog check(boolean mainPage) {
        UpdateManager.getUpdateManager().checkAppUpdate(activity, mainPage);
        Screens.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void newVersionShowsThePromptAndUpdateStartsTheDownload() {
        StubServer.answer("api/system/version", NEW_VERSION);

        Dialog dialog = check(true);

        assertNotNull(dialog);
        StubServer.Request sent = StubServer.last("system/version");
        // The check identifies the client as ANDROID with type BRANCH.
        assertTrue(sent.params().contains("system=ANDROID"));
        assertTrue(sent.params().contains("type=BRANCH"));
        String texts = Screens.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.contains("版本号：4.2.0"));
        assertTrue(texts.contains("修复了若干问题"));
        SharedPreferences prefs = activity.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
        // The download url from the answer is kept under downloadUrl_v.
        assertEquals("download/qz-4.2.0.apk", prefs.getString("downloadUrl_v", ""));

        dialog.findViewById(R.id.updateBtn).performClick();

        assertFalse(dialog.isShowing());
        // The click starts a service rather than an activity, and it must be NotificationService.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void noNewVersionShowsNothing() {
        // the sample answer: apiStatus 1, already the latest version
        assertNull(check(true));
    }

    @Test
    public void laterWithTheTickKeepsThePromptAwayForThreeDays() {
        StubServer.answer("api/system/version", NEW_VERSION);
        Dialog dialog = check(true);
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);

        dialog.findViewById(R.id.cancelBtn).performClick();

        SharedPreferences prefs = activity.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
        // The expected date is built the same way, as today plus three days through
        // Utils_DateFormat.timeFormat(..., true), so the two strings match.
        Calendar in3Days = Calendar.getInstance();
        in3Days.add(Calendar.DATE, 3);
        assertEquals(Utils_DateFormat.timeFormat(in3Days.getTime(), true), prefs.getString(activity.getString(R.string.updateDate), ""));
        // The version is stored next to the date.
        assertEquals("4.2.0", prefs.getString(activity.getString(R.string.versionName), ""));
        // Clearing the dialog shadows keeps the dismissed prompt from being mistaken for a new
        // one.
        ShadowDialog.reset();
        assertNull(check(true));
        // off the main page the prompt always shows, without the tick
        Dialog other = check(false);
        assertNotNull(other);
        // The prompt shown off the main page hides the tick.
        assertEquals(View.GONE, other.findViewById(R.id.checkBox).getVisibility());
    }

    @Test
    public void mandatoryUpdateCannotBeDismissed() {
        // Only compel changes. Version, note and url stay the same.
        StubServer.answer("api/system/version", NEW_VERSION.replace("\"compel\":false", "\"compel\":true"));

        Dialog dialog = check(true);

        assertNotNull(dialog);
        // A mandatory prompt hides both the cancel button and the tick, so it offers no way to put
        // the update off.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelBtn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.checkBox).getVisibility());
    }
}
