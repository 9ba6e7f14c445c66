/*
 * Runs Util_Location.startLocation with the fix and the address taken from the qz.location and
 * qz.location.address system properties. A listener registered on the default EventBus collects
 * the Util_LocationBean values that get posted. Tests then read the first posted bean and what
 * Util_Location.getLocationInfo and getSelectLocationInfo return from preferences. tearDown clears
 * both properties and the listener, because they are process-wide and would otherwise leak into
 * the next test.
 */
package com.android.medicine.utils.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The current location: a fix (the device stand-in answers from its settings) is posted with the
 * city and its prefix and kept in location_info; without a fix the failure is posted and, the first
 * time, the default city becomes the selected one.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilLocationTest {

    /** Hears what the locator posts (EventBus calls public methods of public classes). */
    public static class Listener {
        /**
         * Beans are appended in posting order, and the tests only read the first one.
         */
        final List<Util_LocationBean> posted = new ArrayList<>();

        public void onEvent(Util_LocationBean bean) {
            posted.add(bean);
        }
    }

    private final Listener listener = new Listener();
    /**
     * This is an alias to the listener's list, not a copy.
     */
    private final List<Util_LocationBean> posted = listener.posted;

    @After
    public void tearDown() {
        System.clearProperty("qz.location");
        System.clearProperty("qz.location.address");
        // The check is needed because a test that fails before locate() runs never registered the
        // listener.
        if (EventBus.getDefault().isRegistered(listener)) {
            EventBus.getDefault().unregister(listener);
        }
    }

    private Activity locate() {
        // Registering before startLocation means a bean posted during the call is not missed.
        // Idling the main looper afterwards delivers any bean that was posted there.
        EventBus.getDefault().register(listener);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Util_Location.getInstance().startLocation(activity, "home", "device-1");
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aFixIsPostedAndKept() {
        // The fix is "latitude,longitude". The address fields are province, city, district, city
        // code and street, separated by commas.
        System.setProperty("qz.location", "22.54,113.95");
        System.setProperty("qz.location.address", "广东省,深圳市,南山区,0755,科苑路15号");

        Activity activity = locate();

        assertFalse(posted.isEmpty());
        Util_LocationBean bean = posted.get(0);
        assertTrue(bean.isLocation());
        assertEquals("深圳市", bean.getCityName());
        // The prefix is the city name without its final 市: 深圳市 gives 深圳.
        assertEquals("深圳", bean.getPrefix());
        assertEquals("广东省", bean.getProvinceName());
        assertEquals("home", bean.getLocationType());
        SharedPreferences s = activity.getSharedPreferences("location_info", Context.MODE_PRIVATE);
        // The city code comes back through getLocationInfo, which reads what was stored.
        assertEquals("0755", Util_Location.getLocationInfo(activity).getCityCode());
        assertTrue(s.getBoolean("location_is_success", false));
    }

    @Test
    public void aFixWithoutCityIsPostedAndKept() {
        System.setProperty("qz.location", "39.91,116.46");
        // The city field is empty, yet the fix is still posted as a success, with an empty prefix
        // and the province and code intact.
        System.setProperty("qz.location.address", "北京市,,朝阳区,010,建国路1号");

        Activity activity = locate();

        assertFalse(posted.isEmpty());
        assertTrue(posted.get(0).isLocation());
        assertEquals("", posted.get(0).getPrefix());
        assertEquals("北京市", posted.get(0).getProvinceName());
        assertEquals("010", Util_Location.getLocationInfo(activity).getCityCode());
    }

    @Test
    public void noFixPostsTheFailureAndSelectsTheDefaultCity() {
        // With neither property set, there is no fix.
        Activity activity = locate();

        assertFalse(posted.isEmpty());
        assertFalse(posted.get(0).isLocation());
        // The selected city falls back to 上海市 with code 021.
        assertEquals("上海市", Util_Location.getSelectLocationInfo(activity).getCityName());
        assertEquals("021", Util_Location.getSelectLocationInfo(activity).getCityCode());
    }
}
