package com.android.uiUtils;

import android.support.v7.app.ActionBarActivity;

/**
 * Base of every activity of the program: an activity that holds support fragments and may show
 * an action bar (the fragments' hideActionBar casts their activity to ActionBarActivity).
 */
public class AC_Base extends ActionBarActivity {
}
