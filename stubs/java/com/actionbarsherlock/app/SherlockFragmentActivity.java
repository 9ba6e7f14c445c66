/*
 * Stand-in for ActionBarSherlock (com.actionbarsherlock), which Maven Central serves only as an
 * apklib whose jar needs its own resources and the real support library's internals:
 * a FragmentActivity whose menus come as ActionBarSherlock menu types (the framework's action bar
 * shows them).
 */
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.view.MenuInflater;

public class SherlockFragmentActivity extends FragmentActivity {

    public MenuInflater getSupportMenuInflater() {
        return new MenuInflater(this);
    }
}
