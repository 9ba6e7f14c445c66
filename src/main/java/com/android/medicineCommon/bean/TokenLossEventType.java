package com.android.medicineCommon.bean;

/**
 * Posted when the server says the user's login has expired; errorCode is the server's code.
 */
public class TokenLossEventType {

	/**
	 * Read directly by subscribers, and set only in the constructor.
	 */
	public int errorCode;

	public TokenLossEventType(int errorCode) {
		this.errorCode = errorCode;
	}
}
