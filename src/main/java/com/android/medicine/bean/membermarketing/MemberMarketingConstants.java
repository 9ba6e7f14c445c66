package com.android.medicine.bean.membermarketing;

public class MemberMarketingConstants {

	/**
	 * A compile-time constant, so branches guarded by it are dropped when false.
	 */
	public static final boolean TEST_DATA = false; // 开启测试数据

	// 此处是本模块添加的错误类型
	public static final int SERVER_INNER_ERROR = 1001001; // 服务器出错

	/**
	 * 网络请求的各种状态。
	 */
	public enum MODE_NET_REQUEST {
		/**
		 * Declaration order sets ordinal(). Reordering these values changes any logic that relies
		 * on ordinals.
		 */
		MODE_NET_ERROR, // 网络出现问题
		MODE_SERVER_ERROR, // 服务器内部错误
		MODE_NO_DATA, // 没有数据。
		MODE_NORMAL, // 普通
	}
}
