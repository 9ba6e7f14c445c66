/*
 * Request parameter model with three constructors, each filling a different subset of fields;
 * anything a constructor leaves unset stays null, or 0 for view.
 */
package com.android.medicine.bean.message;

import com.android.devModel.HttpParamsModel;

public class HM_MessageNew extends HttpParamsModel{
	
	public String token;
	public String lastTimestamp;
	public String messageId;
	public int view;
	
	public HM_MessageNew(String token, String lastTimestamp){
		
		this.token = token;
		this.lastTimestamp = lastTimestamp;
	}
	
	public HM_MessageNew(String token, int view){
		this.token = token;
		this.view = view;
	}

	/**
	 * Sets only messageId, so token stays null unless setToken is called afterwards.
	 */
	public HM_MessageNew(String messageId){
		this.messageId = messageId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
