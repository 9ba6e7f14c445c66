/*
 * Builds the executor hook manager from the interface type and a default implementation.
 */
package com.qw.zxing;

public final class AsyncTaskExecManager extends PlatformSupportManager<AsyncTaskExecInterface> {

	public AsyncTaskExecManager() {
		super(AsyncTaskExecInterface.class, new DefaultAsyncTaskExecInterface());
	}

}
