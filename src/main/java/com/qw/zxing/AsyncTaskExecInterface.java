/*
 * Declares a hook for running an AsyncTask with typed arguments.
 */
package com.qw.zxing;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {

	<T> void execute(AsyncTask<T, ?, ?> task, T... args);

}
