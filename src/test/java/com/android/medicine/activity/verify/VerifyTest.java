/*
 * Opens FG_Verify in a host activity on a fixed 360x640dp screen, taps the pad keys by their id
 * names, and checks the code display and the order/base/scan requests that the stub server
 * records.
 */
package com.android.medicine.activity.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.android.medicine.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The verification pad: digit keys build the code in groups of four, 验证 with no code asks for
 * one, and a typed code is looked up without its spaces.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VerifyTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void aTypedCodeIsLookedUpAndAnEmptyOneRefused() {
        Activity a = Screens.open(FG_Verify.class, null);
        // On this pad tv_verify_del submits the code. With nothing typed it only shows the toast
        // and sends no request.
        Screens.click(a, "tv_verify_del");
        assertEquals("请输入订单验证码", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("order/base/scan"));

        // tv_verify is the 1 key. Typing 1, 2, 3, 4, 5, 0 gives " 1234 50": a space opens each
        // group of four digits.
        for (String key : new String[] {"tv_verify", "tv_verify_2", "tv_verify_3", "tv_verify_4", "tv_verify_5", "tv_verify_0"}) {
            Screens.click(a, key);
        }
        assertEquals(" 1234 50", ((TextView) Screens.view(a, "tv_verify_code")).getText().toString());
        // The same key now submits the six digits, and settling lets the request go out.
        Screens.click(a, "tv_verify_del");
        Screens.settle();
        StubServer.Request sent = StubServer.last("order/base/scan");
        assertNotNull(sent);
        assertTrue(sent.params().contains("code=123450"));
    }

    @Test
    public void theSeenDeleteTakesAMistypedCodeBack() {
        Activity a = Screens.open(FG_Verify.class, null);
        // With the configured screen size, no control of the pad is reported as unseen.
        assertEquals("", com.android.medicine.ScreensLayout.unseenControls(a));
        Screens.click(a, "tv_verify");
        Screens.click(a, "tv_verify_9");
        // After 1 and 9, a single iv_del tap leaves the display empty, so it clears the whole
        // code.
        Screens.click(a, "iv_del");
        assertEquals("", ((TextView) Screens.view(a, "tv_verify_code")).getText().toString());
        Screens.click(a, "tv_verify_2");
        // The next digit starts a new group, with its leading space.
        assertEquals(" 2", ((TextView) Screens.view(a, "tv_verify_code")).getText().toString());
    }
}
