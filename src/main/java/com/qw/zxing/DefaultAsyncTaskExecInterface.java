package com.qw.zxing;

import android.os.AsyncTask;

/**
 * Runs each task on the shared thread pool, so tasks run side by side.
 */
final class DefaultAsyncTaskExecInterface implements AsyncTaskExecInterface {

	@Override
	public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
		// A plain execute() would queue the tasks one after another on the serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
	}

}
