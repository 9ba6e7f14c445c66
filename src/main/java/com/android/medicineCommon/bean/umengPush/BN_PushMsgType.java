/*
 * Holder class for the push type enum.
 */
package com.android.medicineCommon.bean.umengPush;

import java.io.Serializable;

/**
 * 推送消息的类型（推送附带的 type）：1 咨询消息，2 全维药事消息。
 */
public class BN_PushMsgType implements Serializable {

	/**
	 * No int-to-constant lookup exists; callers compare getValue() with the pushed number, e.g. 2
	 * matches QWYS.
	 */
	public enum PushMsgStatus {
		IM(1), QWYS(2);

		private final int value;

		PushMsgStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
