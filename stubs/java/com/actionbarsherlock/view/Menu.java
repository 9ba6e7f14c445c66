/*
 * Stand-in for ActionBarSherlock (com.actionbarsherlock), which Maven Central serves only as an
 * apklib whose jar needs its own resources and the real support library's internals:
 * an options menu.
 */
package com.actionbarsherlock.view;

public interface Menu {
    MenuItem add(CharSequence title);

    MenuItem add(int groupId, int itemId, int order, int titleRes);
}
