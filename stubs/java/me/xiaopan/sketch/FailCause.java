/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * why an image could not be shown.
 */
package me.xiaopan.sketch;

public enum FailCause {
    URI_NULL_OR_EMPTY, DOWNLOAD_FAIL, DECODE_FAIL, UNKNOWN
}
