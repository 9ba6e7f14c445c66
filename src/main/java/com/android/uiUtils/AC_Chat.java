/*
 * Opens chat screens in the AC_Chat activity class: every factory passes AC_Chat.class to the
 * shared builder in AC_ContainFGBase, so the intent carries the fragment name, a non-null title
 * and, when given, the bundle as arguments.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A container (see AC_ContainFGBase) for the chat screens.
 */
public class AC_Chat extends AC_ContainFGBase {

	public static Intent createIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_Chat.class);
	}

	public static Intent createIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_Chat.class);
	}

	/**
	 * An empty title leaves the activity title unchanged, because showTitle skips empty text.
	 */
	public static Intent createAnotationIntent(Context context, String fragmentName) {
		return createIntent(context, fragmentName, "", null, AC_Chat.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_Chat.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, Bundle bundle) {
		return createIntent(context, fragmentName, "", bundle, AC_Chat.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_Chat.class);
	}

	/**
	 * Returning false makes showTitle hide the support action bar if one exists; the title is
	 * still set on the activity.
	 */
	@Override
	protected boolean showActionBar() {
		return false;
	}
}
