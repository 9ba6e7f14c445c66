/*
 * Stand-in for ActionBarSherlock (com.actionbarsherlock), which Maven Central serves only as an
 * apklib whose jar needs its own resources and the real support library's internals:
 * an item of an options menu.
 */
package com.actionbarsherlock.view;

public interface MenuItem {
    int SHOW_AS_ACTION_NEVER = 0;
    int SHOW_AS_ACTION_IF_ROOM = 1;
    int SHOW_AS_ACTION_ALWAYS = 2;

    void setShowAsAction(int actionEnum);

    MenuItem setTitle(CharSequence title);

    MenuItem setIcon(int iconRes);

    CharSequence getTitle();

    int getItemId();
}
