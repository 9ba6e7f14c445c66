/*
 * Stand-in for the Sketch image library (me.xiaopan.sketch), which no reachable registry serves:
 * where a shown image came from.
 */
package me.xiaopan.sketch;

public enum ImageFrom {
    NETWORK, DISK_CACHE, MEMORY_CACHE, LOCAL
}
