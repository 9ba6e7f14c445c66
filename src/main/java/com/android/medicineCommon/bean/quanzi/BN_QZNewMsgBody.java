/*
 * Payload of four independent flags, one per circle message category: comment, zan, mention and
 * system.
 */
package com.android.medicineCommon.bean.quanzi;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

/**
 * 圈子四类消息是否有新消息
 */
public class BN_QZNewMsgBody extends MedicineBaseModelBody {

	/**
	 * Primitive booleans, so any flag missing from the reply reads false.
	 */
	private boolean comment;
	private boolean zan;
	private boolean mention;
	private boolean system;

	public boolean isComment() {
		return comment;
	}

	public void setComment(boolean comment) {
		this.comment = comment;
	}

	public boolean isZan() {
		return zan;
	}

	public void setZan(boolean zan) {
		this.zan = zan;
	}

	public boolean isMention() {
		return mention;
	}

	public void setMention(boolean mention) {
		this.mention = mention;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}
}
