/*
 * Stand-in for ActionBarSherlock (com.actionbarsherlock), which Maven Central serves only as an
 * apklib whose jar needs its own resources and the real support library's internals:
 * a Menu over the framework's own menu (what a screen's onCreateOptionsMenu receives).
 */
package com.actionbarsherlock.internal.view.menu;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class MenuWrapper implements Menu {
    private final android.view.Menu menu;

    public MenuWrapper(android.view.Menu menu) {
        this.menu = menu;
    }

    public android.view.Menu unwrap() {
        return menu;
    }

    @Override
    public MenuItem add(CharSequence title) {
        return new MenuItemWrapper(menu.add(title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return new MenuItemWrapper(menu.add(groupId, itemId, order, titleRes));
    }
}
