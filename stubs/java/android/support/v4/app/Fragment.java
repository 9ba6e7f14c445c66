/*
 * Stand-in for android.support.v4.app.Fragment (Android support library v4), which no reachable
 * registry serves. A support fragment lives inside a framework android.app.Fragment (its Host):
 * the framework's own FragmentManager runs the host, and the host hands every lifecycle call on to
 * this fragment. Only the members the program calls or overrides are here.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    static final String CLASS_KEY = "android.support.v4.app.Fragment.class";

    private Host mHost;
    private Bundle mArguments;
    private boolean mUserVisibleHint = true;
    private FragmentManager mChildManager;

    /**
     * Each fragment here makes its own framework Fragment.Host, with this class's name in the
     * host's arguments, and most getters below read the host. A support-library fragment is run by
     * its own FragmentManager, with no framework fragment behind it.
     */
    public Fragment() {
        mHost = new Host();
        mHost.mFragment = this;
        Bundle hostArgs = new Bundle();
        hostArgs.putString(CLASS_KEY, getClass().getName());
        mHost.setArguments(hostArgs);
    }

    /** The framework fragment that carries this one. */
    Host host() {
        return mHost;
    }

    /** The support fragment carried by a framework fragment, or null for a plain one. */
    static Fragment of(android.app.Fragment f) {
        return f instanceof Host ? ((Host) f).mFragment : null;
    }

    public static Fragment instantiate(Context context, String fname) {
        return instantiate(context, fname, null);
    }

    public static Fragment instantiate(Context context, String fname, Bundle args) {
        try {
            Fragment f = (Fragment) Class.forName(fname, true, context == null
                    ? Fragment.class.getClassLoader() : context.getClassLoader()).newInstance();
            if (args != null) {
                args.setClassLoader(f.getClass().getClassLoader());
                f.setArguments(args);
            }
            return f;
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate fragment " + fname, e);
        }
    }

    /**
     * The support library refuses new arguments on a fragment that is already active and throws
     * IllegalStateException; this stub has no such check.
     */
    public void setArguments(Bundle args) {
        mArguments = args;
        if (args != null) {
            mHost.getArguments().putBundle("args", args);
        } else {
            mHost.getArguments().remove("args");
        }
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) mHost.getActivity();
    }

    public Context getContext() {
        return mHost.getContext();
    }

    public final Resources getResources() {
        return mHost.getResources();
    }

    public final CharSequence getText(int resId) {
        return mHost.getText(resId);
    }

    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return mHost.getString(resId, formatArgs);
    }

    public View getView() {
        return mHost.getView();
    }

    public final String getTag() {
        return mHost.getTag();
    }

    public final int getId() {
        return mHost.getId();
    }

    public final boolean isAdded() {
        return mHost.isAdded();
    }

    public final boolean isVisible() {
        return mHost.isVisible();
    }

    public final boolean isHidden() {
        return mHost.isHidden();
    }

    public final boolean isResumed() {
        return mHost.isResumed();
    }

    public final boolean isDetached() {
        return mHost.isDetached();
    }

    public final boolean isRemoving() {
        return mHost.isRemoving();
    }

    /**
     * Makes a new wrapper on each call, whereas the support library returns the same manager
     * object every time.
     */
    public final FragmentManager getFragmentManager() {
        android.app.FragmentManager fm = mHost.getFragmentManager();
        return fm == null ? null : new FragmentManager(fm);
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildManager == null) {
            mChildManager = new FragmentManager(mHost.getChildFragmentManager());
        }
        return mChildManager;
    }

    public final Fragment getParentFragment() {
        return of(mHost.getParentFragment());
    }

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return mHost.getLayoutInflater();
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        mHost.setHasOptionsMenu(hasMenu);
    }

    /**
     * Here the hint is only stored. The support library also uses a false hint to hold back the
     * fragment's start until the hint turns true.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityForResult(intent, requestCode);
    }

    // Lifecycle, called by the host.

    public void onAttach(Activity activity) {
    }

    /**
     * These callbacks don't record that super was called, so an override that skips super passes
     * here, where the support library throws SuperNotCalledException.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * The framework fragment that carries a support fragment. The framework may create it anew
     * (after a process restart): it then makes its support fragment from the class name kept in
     * its arguments.
     */
    public static class Host extends android.app.Fragment {
        Fragment mFragment;

        public Host() {
        }

        private Fragment fragment() {
            if (mFragment == null) {
                Bundle a = getArguments();
                Fragment f = Fragment.instantiate(null, a.getString(CLASS_KEY), null);
                f.mHost = this;
                f.mArguments = a.getBundle("args");
                mFragment = f;
            }
            return mFragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            fragment().onAttach(activity);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment().onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment().onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            fragment().onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fragment().onActivityCreated(savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment().onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment().onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            fragment().onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            fragment().onStop();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            fragment().onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment().onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            fragment().onDetach();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            fragment().onSaveInstanceState(outState);
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            fragment().onHiddenChanged(hidden);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            fragment().onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            fragment().onConfigurationChanged(newConfig);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            fragment().onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            return fragment().onOptionsItemSelected(item);
        }
    }
}
