package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.qw.qzforsaler.R;

/**
 * An activity that shows one screen: the fragment whose class name the intent carries, with the
 * title it carries (in the action bar). A fragment annotated for AndroidAnnotations is opened as
 * its generated class (FG_X_ for FG_X). The intent's bundle becomes the fragment's arguments and
 * is also put in the intent's extras. Key presses, touch events and activity results are handed to
 * the fragment that asked for them.
 */
public class AC_ContainFGBase extends AC_Base {

	public static final String FRAGMENT_NAME = "fragmentName";
	public static final String TITLE = "title";
	public static final String FRAGMENT_ARGS = "fragmentArgs";

	protected Fragment fragment;
	private OnKeyDownListener onKeyDownListener;
	private OnKeyDownListenerForWebView onKeyDownListenerForWebView;
	private DispatchTouchEventListener dispatchTouchEventListener;

	public static Intent createIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_ContainFGBase.class);
	}

	public static Intent createIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_ContainFGBase.class);
	}

	/**
	 * The intent that opens the fragment fragmentName in the container activity activityClass.
	 */
	public static Intent createIntent(Context context, String fragmentName, String title, Bundle bundle,
			Class<?> activityClass) {
		Intent intent = new Intent(context, activityClass);
		// Starting from a context that is not an activity (a service or the application) needs a
		// new task, or startActivity throws.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (bundle != null) {
			// The bundle goes in twice: flat, for getIntent() extras, and whole under
			// FRAGMENT_ARGS as the fragment's arguments. The name and title are put afterwards, so
			// they win over keys of the same name in the bundle.
			intent.putExtras(bundle);
			intent.putExtra(FRAGMENT_ARGS, bundle);
		}
		intent.putExtra(FRAGMENT_NAME, fragmentName);
		// A null title is stored as "".
		intent.putExtra(TITLE, title == null ? "" : title);
		return intent;
	}

	public static Intent createAnotationIntent(Context context, String fragmentName) {
		return createIntent(context, fragmentName, "", null, AC_ContainFGBase.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_ContainFGBase.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, Bundle bundle) {
		return createIntent(context, fragmentName, "", bundle, AC_ContainFGBase.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_ContainFGBase.class);
	}

	/**
	 * The class to instantiate for a fragment name: the AndroidAnnotations subclass (name + "_")
	 * where there is one, else the class itself.
	 */
	public static String resolveFragmentName(String fragmentName) {
		// A name already ending in "_" is taken to be the generated class. Null is passed on, and
		// onCreate then finishes.
		if (fragmentName == null || fragmentName.endsWith("_")) {
			return fragmentName;
		}
		try {
			Class<?> base = Class.forName(fragmentName);
			Class<?> generated = Class.forName(fragmentName + "_");
			// A class named name + "_" is used only if it subclasses the named one.
			if (base.isAssignableFrom(generated)) {
				return generated.getName();
			}
		} catch (ClassNotFoundException e) {
			// no generated class: the fragment is opened as it is
		}
		return fragmentName;
	}

	/** The layout holding the fragment; it must have a view with id fl_container. */
	protected int getLayoutId() {
		return R.layout.ac_contain_fg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		showTitle(getIntent().getStringExtra(TITLE));
		// After recreation the fragment manager restores the fragment itself; it is looked up, so
		// a second copy is not added.
		if (savedInstanceState != null) {
			fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
		}
		if (fragment == null) {
			String name = resolveFragmentName(getIntent().getStringExtra(FRAGMENT_NAME));
			// With no fragment name, the activity closes at once and fragment stays null.
			if (TextUtils.isEmpty(name)) {
				finish();
				return;
			}
			// The class needs a public no-argument constructor. The arguments are null when the
			// intent had no bundle.
			fragment = Fragment.instantiate(this, name, getIntent().getBundleExtra(FRAGMENT_ARGS));
			getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
		}
	}

	/** Whether the title shows in an action bar; the containers whose fragments draw their own head say no. */
	protected boolean showActionBar() {
		return true;
	}

	/** Shows the title given in the intent (in the action bar where there is one). */
	protected void showTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		if (!showActionBar() && getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
	}

	public Fragment getFragment() {
		return fragment;
	}

	public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
		this.onKeyDownListener = onKeyDownListener;
	}

	/**
	 * The web view listener is held apart from the other listener, so both can be set.
	 */
	public void setOnKeyDownListener(OnKeyDownListenerForWebView onKeyDownListenerForWebView) {
		this.onKeyDownListenerForWebView = onKeyDownListenerForWebView;
	}

	public void setDispatchTouchEventListener(DispatchTouchEventListener dispatchTouchEventListener) {
		this.dispatchTouchEventListener = dispatchTouchEventListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The web view listener goes first; if it consumes the key, nothing else sees it.
		if (onKeyDownListenerForWebView != null && onKeyDownListenerForWebView.onKeyDown(keyCode, event)) {
			return true;
		}
		// The listener's answer is ignored; keys other than Back still reach super.
		if (onKeyDownListener != null) {
			onKeyDownListener.onKeyDown(keyCode, event);
			// Back belongs to the fragment now: it closes the activity itself when it wants to.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (dispatchTouchEventListener != null) {
			// The listener only watches: every event still goes on to the views.
			dispatchTouchEventListener.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	/** A result for a request the activity itself started goes on to the fragment it shows. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed on to the shown fragment with its codes as received. Nothing is
		// handed on when onCreate finished without a fragment.
		super.onActivityResult(requestCode, resultCode, data);
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
