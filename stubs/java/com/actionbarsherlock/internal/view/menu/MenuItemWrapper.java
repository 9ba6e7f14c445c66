/*
 * Stand-in for ActionBarSherlock (com.actionbarsherlock), which Maven Central serves only as an
 * apklib whose jar needs its own resources and the real support library's internals:
 * a MenuItem over the framework's own menu item.
 */
package com.actionbarsherlock.internal.view.menu;

import com.actionbarsherlock.view.MenuItem;

public class MenuItemWrapper implements MenuItem {
    private final android.view.MenuItem item;

    public MenuItemWrapper(android.view.MenuItem item) {
        this.item = item;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
        item.setShowAsAction(actionEnum);
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        item.setTitle(title);
        return this;
    }

    @Override
    public MenuItem setIcon(int iconRes) {
        item.setIcon(iconRes);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return item.getTitle();
    }

    @Override
    public int getItemId() {
        return item.getItemId();
    }
}
