package com.android.uiUtils;

import android.support.v4.app.Fragment;

/**
 * Base of every screen fragment. A screen opened in a container activity (AC_ContainFGBase) closes
 * itself with finishActivity().
 */
public class FG_Base extends Fragment {

	/** Closes the activity that shows this fragment. */
	public void finishActivity() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
