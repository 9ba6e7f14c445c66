/*
 * A callback interface that receives a scanned barcode's text as one string.
 */
package com.qw.zxing;

public interface ZXingResultCallback {

	void ScanResult(String sResult);

}
