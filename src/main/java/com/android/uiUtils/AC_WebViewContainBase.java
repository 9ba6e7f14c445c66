/*
 * Opens screens in the AC_WebViewContainBase activity class: each factory hands
 * AC_WebViewContainBase.class to the shared builder in AC_ContainFGBase, which stores the fragment
 * name, a non-null title and any bundle as fragment arguments. The Anotation variants differ only
 * by defaulting the title to an empty string.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A container (see AC_ContainFGBase) for the web page screens: the page fragment draws its own
 * head view and takes the Back key for its page history.
 */
public class AC_WebViewContainBase extends AC_ContainFGBase {

	public static Intent createIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_WebViewContainBase.class);
	}

	public static Intent createIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_WebViewContainBase.class);
	}

	/**
	 * With an empty title, showTitle keeps the activity's current title.
	 */
	public static Intent createAnotationIntent(Context context, String fragmentName) {
		return createIntent(context, fragmentName, "", null, AC_WebViewContainBase.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_WebViewContainBase.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, Bundle bundle) {
		return createIntent(context, fragmentName, "", bundle, AC_WebViewContainBase.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_WebViewContainBase.class);
	}

	/**
	 * False makes showTitle hide the support action bar when one exists, after any given title is
	 * set.
	 */
	@Override
	protected boolean showActionBar() {
		return false;
	}
}
