/*
 * Stand-in for android.support.v4.app.FragmentActivity (Android support library v4): an activity
 * whose support fragment manager hands on to the framework's own fragment manager.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager mSupportManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportManager == null) {
            mSupportManager = new FragmentManager(getFragmentManager());
        }
        return mSupportManager;
    }
}
