package com.android.devHttpUtil;

/**
 * Lets the caller stop a running upload or download: once cancelled, the transfer stops at its next
 * block and reports an exception.
 */
public class HttpControl {

	/**
	 * Volatile, because the caller's thread sets it and the transfer's thread reads it between
	 * blocks.
	 */
	private volatile boolean cancel;

	public HttpControl(boolean cancel) {
		this.cancel = cancel;
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}
}
