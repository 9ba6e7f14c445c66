/*
 * Holds one person recommended through the user's code: nick, user name, mobile, invite time and a
 * score.
 */
package com.android.medicine.bean.my.mycode;

public class BN_MyRecommendItem {

	private String nick;
	private String userName;
	private String mobile;
	/**
	 * The invite time is a string and is never parsed here.
	 */
	private String inviteTime;
	/**
	 * The field is named socre and its accessors are getSocre and setSocre; renaming any of them
	 * changes the property name.
	 */
	private int socre;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getInviteTime() {
		return inviteTime;
	}

	public void setInviteTime(String inviteTime) {
		this.inviteTime = inviteTime;
	}

	public int getSocre() {
		return socre;
	}

	public void setSocre(int socre) {
		this.socre = socre;
	}

}
