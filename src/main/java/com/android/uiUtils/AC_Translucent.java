/*
 * Opens screens in the AC_Translucent activity class: each factory passes AC_Translucent.class to
 * the shared builder in AC_ContainFGBase, which stores the fragment name, a non-null title and any
 * bundle as fragment arguments. The Anotation variants only default the title to an empty string.
 */
package com.android.uiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A container (see AC_ContainFGBase) with a see-through window and no action bar, for guide and
 * dialog-like screens drawn over the screen below.
 */
public class AC_Translucent extends AC_ContainFGBase {

	public static Intent createIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_Translucent.class);
	}

	public static Intent createIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_Translucent.class);
	}

	/**
	 * An empty title is skipped by showTitle, so the activity's own title stays.
	 */
	public static Intent createAnotationIntent(Context context, String fragmentName) {
		return createIntent(context, fragmentName, "", null, AC_Translucent.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title) {
		return createIntent(context, fragmentName, title, null, AC_Translucent.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, Bundle bundle) {
		return createIntent(context, fragmentName, "", bundle, AC_Translucent.class);
	}

	public static Intent createAnotationIntent(Context context, String fragmentName, String title, Bundle bundle) {
		return createIntent(context, fragmentName, title, bundle, AC_Translucent.class);
	}

	/**
	 * False makes showTitle hide the support action bar when one exists; the given title still
	 * becomes the activity title.
	 */
	@Override
	protected boolean showActionBar() {
		return false;
	}
}
