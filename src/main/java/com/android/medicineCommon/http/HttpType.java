package com.android.medicineCommon.http;

/**
 * How a request is sent: GET with the parameters in the query, POST or PUT with them as a form.
 */
public enum HttpType {
	GET, POST_KEY_VALUE, PUT
}
