package com.android.medicineCommon.photochooser.adapter.vo;

import java.io.Serializable;

/**
 * A picture on the device that can be chosen: its file's path and name.
 */
public class ImageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * equals is not overridden, so items compare by identity.
	 */
	public String realPath;
	public String name;

	public ImageItem(String realPath, String name) {
		this.realPath = realPath;
		this.name = name;
	}
}
