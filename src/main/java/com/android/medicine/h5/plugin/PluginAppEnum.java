package com.android.medicine.h5.plugin;

/**
 * H5和Native功能交互枚举
 */
public enum PluginAppEnum {

	/** H5 设置title名字 */
	Title(1),

	/** 自定义拨打电话 */
	CallPhone(2),

	/** 自定义分享 */
	Share(3),

	/** 自定义Toast提示 */
	Toast(4),
	/** 按钮隐藏分享*/
	HideShare(5),
	/** 显示loading*/
	ShowProgressDialog(6),
	/** 隐藏loading*/
	HideProgressDialog(7),
	/** 结束当前页面 */
	FinshActivity(8),
	/**  androidshowshare*/
	ShowShareItem(9),
	/** H5 设置title */
	SetTitle(14),
	/** 展示大图 */
	ShowLargePic(16),
	
	/** 提交考试Json */
	SubmitExam(17);
	
	/**
	 * Codes are the "type" numbers sent by H5 and are not contiguous (10 to 13 and 15 are unused),
	 * so match with value(), never ordinal().
	 */
	private int value = 0;

	private PluginAppEnum(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
