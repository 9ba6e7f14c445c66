/*
 * Opens screens in the AC_MessageBox activity class: each factory hands AC_MessageBox.class to the
 * shared builder in AC_ContainFGBase, which puts the fragment name, a non-null title and any
 * bundle in the intent. The Anotation variants differ only by defaulting the title to an empty
 * string.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A container (see AC_ContainFGBase) for a chat opened from a message-box notification.
 */
public class AC_MessageBox extends AC_ContainFGBase {

	public static Intent createIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_MessageBox.class);
	}

	public static Intent createIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_MessageBox.class);
	}

	/**
	 * With no title, showTitle keeps the activity's own title.
	 */
	public static Intent createAnotationIntent(Context context, String fragmentName) {
		return createIntent(context, fragmentName, "", null, AC_MessageBox.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_MessageBox.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, Bundle bundle) {
		return createIntent(context, fragmentName, "", bundle, AC_MessageBox.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_MessageBox.class);
	}

	/**
	 * False makes showTitle hide the support action bar if one exists.
	 */
	@Override
	protected boolean showActionBar() {
		return false;
	}
}
