/*
 * Stand-in for ActionBarSherlock (com.actionbarsherlock), which Maven Central serves only as an
 * apklib whose jar needs its own resources and the real support library's internals:
 * makes menus from menu resources, into the framework's menu behind a Menu.
 */
package com.actionbarsherlock.view;

import android.content.Context;

import com.actionbarsherlock.internal.view.menu.MenuWrapper;

public class MenuInflater {
    private final android.view.MenuInflater inflater;

    public MenuInflater(Context context) {
        inflater = new android.view.MenuInflater(context);
    }

    public void inflate(int menuRes, Menu menu) {
        // Any Menu but MenuWrapper throws here, unlike ActionBarSherlock.
        inflater.inflate(menuRes, ((MenuWrapper) menu).unwrap());
    }
}
