/*
 * Stand-in for android.support.v4.util.ArrayMap (Android support library v4): a map; here a
 * LinkedHashMap, so it keeps the order of insertion.
 */
package android.support.v4.util;

import java.util.LinkedHashMap;

/**
 * The support ArrayMap iterates in key-hash order, not in insertion order.
 */
public class ArrayMap<K, V> extends LinkedHashMap<K, V> {

    public ArrayMap() {
        super();
    }
}
