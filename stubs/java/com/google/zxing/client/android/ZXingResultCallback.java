/*
 * Stand-in for the ZXing Android client's scanner (com.google.zxing.client.android), which no
 * reachable registry serves: hears the code the scanner read.
 */
package com.google.zxing.client.android;

import com.google.zxing.Result;

public interface ZXingResultCallback {

    void ScanResult(Result result);
}
