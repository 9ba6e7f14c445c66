/*
 * Serializable member category tag holding an id, a display name, the member count and a selection
 * flag for taps; the flag starts false on every new instance.
 */
package com.android.medicine.bean.membermarketing;

import java.io.Serializable;

/**
 * 会员营销首页会员分类标签
 */
public class BN_MMALNcd implements Serializable {
	/**
	 * 点击的时候，是否选中
	 */
	private boolean selected = false;
	/**
	 * 会员分类ID
	 */
	private String ncdId;
	/**
	 * 会员分类名称
	 */
	private String ncdName;
	/**
	 * 会员分类下的会员数量
	 */
	private int userCounts;

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Only flips the local flag and notifies nothing else, so any list showing this tag has to
	 * refresh itself.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getNcdId() {
		return ncdId;
	}

	public void setNcdId(String ncdId) {
		this.ncdId = ncdId;
	}

	public String getNcdName() {
		return ncdName;
	}

	public void setNcdName(String ncdName) {
		this.ncdName = ncdName;
	}

	public int getUserCounts() {
		return userCounts;
	}

	public void setUserCounts(int userCounts) {
		this.userCounts = userCounts;
	}

}
