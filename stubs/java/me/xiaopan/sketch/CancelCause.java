/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * why an image request was dropped.
 */
package me.xiaopan.sketch;

public enum CancelCause {
    NORMAL
}
