/*
 * Opens screens in the AC_NoActionBar activity class: each factory passes AC_NoActionBar.class to
 * the shared builder in AC_ContainFGBase, which stores the fragment name, a non-null title and any
 * bundle. The Anotation variants only default the title to an empty string.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A container (see AC_ContainFGBase) without an action bar: the fragment draws its own head view,
 * and the title given stays the activity's title.
 */
public class AC_NoActionBar extends AC_ContainFGBase {

	public static Intent createIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_NoActionBar.class);
	}

	public static Intent createIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_NoActionBar.class);
	}

	/**
	 * An empty title is skipped by showTitle, so the activity keeps its current title.
	 */
	public static Intent createAnotationIntent(Context context, String fragmentName) {
		return createIntent(context, fragmentName, "", null, AC_NoActionBar.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_NoActionBar.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, Bundle bundle) {
		return createIntent(context, fragmentName, "", bundle, AC_NoActionBar.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_NoActionBar.class);
	}

	/**
	 * False makes showTitle hide the support action bar when one exists, after the title has been
	 * set on the activity.
	 */
	@Override
	protected boolean showActionBar() {
		return false;
	}
}
