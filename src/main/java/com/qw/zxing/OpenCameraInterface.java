/*
 * Declares a single hook for obtaining a legacy Camera instance.
 */
package com.qw.zxing;

import android.hardware.Camera;

public interface OpenCameraInterface {

	Camera open();

}
