/*
 * Holds one shared instance, built eagerly; getInstance always returns that same object, and its
 * volatile using flag can be set and read from any thread without locking.
 */
package com.android.medicine.service;

/**
 * 发帖时等待图片上传结果的同步对象：发帖线程在它上面 wait，上传回调 notifyAll；using 表示正在等待。
 */
public class PostInfoSynObj {

	private static final PostInfoSynObj instance = new PostInfoSynObj();
	private volatile boolean using;

	private PostInfoSynObj() {
	}

	public static PostInfoSynObj getInstance() {
		return instance;
	}

	public boolean isUsing() {
		return using;
	}

	public void setUsing(boolean using) {
		this.using = using;
	}
}
