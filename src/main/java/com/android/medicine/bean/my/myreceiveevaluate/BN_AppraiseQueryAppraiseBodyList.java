/*
 * Holds one received evaluation: who wrote it, when, the star rating and the remark.
 */
package com.android.medicine.bean.my.myreceiveevaluate;

public class BN_AppraiseQueryAppraiseBodyList {

	private String nickname;
	private String mobile;
	/**
	 * An int code that defaults to 0 when absent; nothing here interprets it.
	 */
	private int sex;
	/**
	 * The date is a string and is never parsed here.
	 */
	private String addDate;
	/**
	 * A float that can hold fractions such as 4.5 directly, unlike the doubled int star fields in
	 * the store detail.
	 */
	private float star;
	private String remark;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
