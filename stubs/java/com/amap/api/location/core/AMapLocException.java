/*
 * Stand-in for the AMap SDK (com.amap.api), whose work is done by AMap's servers, out of reach:
 * why a location fix failed (error code 0: it did not).
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {
    public static final int ERROR_CODE_SUCCESS = 0;
    /** The device has no location (the setting qz.location / qz.location.address is missing). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 33;

    private final int errorCode;

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
