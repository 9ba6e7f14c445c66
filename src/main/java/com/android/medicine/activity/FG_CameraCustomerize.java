package com.android.medicine.activity;

import com.android.img.FG_TakePhoto;

/**
 * The camera for ID cards and licences: takes a photo with the device's camera and gives its path
 * back under "picturePath" (uncropped), as its callers read it.
 */
public class FG_CameraCustomerize extends FG_TakePhoto {

	public static final String PICTURE_PATH = "picturePath";

	/**
	 * Callers read the path under "picturePath", so the base class's result key is replaced.
	 */
	@Override
	protected String resultKey() {
		return PICTURE_PATH;
	}
}
