/*
 * Stand-in for android.support.v7.app.ActionBarActivity (Android support library v7 appcompat):
 * a FragmentActivity whose support action bar is the framework's own action bar (none when the
 * theme has none).
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
