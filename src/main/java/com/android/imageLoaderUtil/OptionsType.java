package com.android.imageLoaderUtil;

/**
 * Names of the display options that ImageLoaderUtil registers once (with Sketch.putOptions), each
 * with the placeholder image and shape of one kind of picture in the program.
 */
public enum OptionsType {
	/** 广告图 */
	BANNER,
	/** 详情大图 */
	DETAIL,
	/** 圆形图 */
	NORMAL_CIRCULAR,
	/** 商品图 */
	NORMAL_GOOD,
	/** 普通方图 */
	NORMAL_RECT,
	/** 商品详情图 */
	PRODCUT_DETAIL,
	/** 商品列表图 */
	PRODCUT_LIST,
	/** 圈子帖子图 */
	QUANZI_POST_RECT,
	/** 圈子用户头像 */
	QUANZI_USER_AVATAR_CIRCULAR,
	/** 5dp 圆角图 */
	ROUNDED_RECT_05
}
