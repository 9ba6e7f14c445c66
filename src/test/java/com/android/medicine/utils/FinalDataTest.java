/*
 * Checks two FinalData constants: the default city must equal the app's location_Default_city
 * string resource, and the default province must be 上海市.
 */
package com.android.medicine.utils;

import static org.junit.Assert.assertEquals;

import com.qw.qzforsaler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalDataTest {

    @Test
    public void defaultLocationComesFromTheAppResources() {
        // Reading through the application keeps the expected value tied to the resource, not to a
        // copied literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.location_Default_city),
                FinalData.LOCATION_DEAFULT_CITY);
        assertEquals("上海市", FinalData.LOCATION_DEAFULT_PROVINCE);
    }
}
