/*
 * Names disk-cache files by joining the date-format output of the current time,
 * underscore-separated segments, the hash-code name of the image URI and the suffix fixed at
 * construction.
 */
package com.nostra13.universalimageloader.cache.disc.naming;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义缓存名字
 */
@SuppressLint("SimpleDateFormat")
public class ThreePartFileNameGenerator implements FileNameGenerator {
	/**
	 * This is appended right after the hash, so any dot must be part of it.
	 */
	private String suffer;
	private SimpleDateFormat dateFormat;

    public ThreePartFileNameGenerator(String suffer) {
    	this.suffer=suffer;
    	dateFormat =new SimpleDateFormat("");
	}
	@Override
	public String generate(String imageUri) {
        StringBuffer sB = new StringBuffer(dateFormat.format(new Date()));
        sB.append("_");
        sB.append("");
        sB.append("_");
        sB.append(new HashCodeFileNameGenerator().generate(imageUri));
        sB.append(suffer);
		return sB.toString();
	}
}
