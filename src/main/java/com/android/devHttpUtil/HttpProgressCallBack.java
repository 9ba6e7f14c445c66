package com.android.devHttpUtil;

/**
 * Told of an upload's or download's progress (0-100), then once of its end: the exception when it
 * failed, else null and the server's reply.
 */
public interface HttpProgressCallBack {

	/**
	 * Called on the thread doing the transfer. The same percentage may repeat across blocks.
	 */
	void onLoading(int progress);

	void onComplete(Exception e, String strResponse);
}
