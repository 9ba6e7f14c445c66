/*
 * Stand-in for android.support.v4.app.FragmentManager (Android support library v4): hands each
 * call on to the framework's own android.app.FragmentManager, which runs the support fragments'
 * hosts (see Fragment.Host). Only the members the program calls are here.
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public boolean executePendingTransactions() {
        return mManager.executePendingTransactions();
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.of(mManager.findFragmentByTag(tag));
    }

    public Fragment findFragmentById(int id) {
        return Fragment.of(mManager.findFragmentById(id));
    }

    public List<Fragment> getFragments() {
        List<Fragment> list = new ArrayList<Fragment>();
        for (android.app.Fragment f : mManager.getFragments()) {
            Fragment s = Fragment.of(f);
            if (s != null) {
                list.add(s);
            }
        }
        return list;
    }

    public void popBackStack() {
        mManager.popBackStack();
    }

    public boolean popBackStackImmediate() {
        return mManager.popBackStackImmediate();
    }

    public int getBackStackEntryCount() {
        return mManager.getBackStackEntryCount();
    }
}
