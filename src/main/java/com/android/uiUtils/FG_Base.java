package com.android.uiUtils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.actionbarsherlock.internal.view.menu.MenuWrapper;

/**
 * Base of every screen fragment. A screen opened in a container activity (AC_ContainFGBase) closes
 * itself with finishActivity().
 * Screens of the ActionBarSherlock days build their options menu with its menu types and ask for
 * getSherlockActivity(); the framework's menu calls are handed on to those.
 */
public class FG_Base extends Fragment {

	/** Runs delayed work of the screen on the main thread (drugstat: wallet, transactions). */
	protected Handler handler = new Handler();

	/** Hides the soft keyboard from the view that has the focus (drugstat: wallet forms). */
	public void hideKeyboard() {
		// Detached from its activity, the fragment does nothing.
		if (getActivity() == null) {
			return;
		}
		View focus = getActivity().getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (focus != null && imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Closes the activity that shows this fragment. */
	public void finishActivity() {
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	/** The activity that shows this fragment. */
	public FragmentActivity getSherlockActivity() {
		// Just getActivity(): null while the fragment is detached.
		return getActivity();
	}

	@Override
	public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
		// The platform menu is wrapped in the ActionBarSherlock types, so screens that override
		// the Sherlock overload still build their menu.
		onCreateOptionsMenu(new MenuWrapper(menu), new com.actionbarsherlock.view.MenuInflater(getActivity()));
	}

	public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, com.actionbarsherlock.view.MenuInflater inflater) {
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// The item is wrapped for the Sherlock overload. Its default answer false leaves the item
		// to other handlers.
		return onOptionsItemSelected(new MenuItemWrapper(item));
	}

	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		return false;
	}
}
