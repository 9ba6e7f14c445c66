/*
 * Request parameters for updating one pharmacist: the single constructor copies eight strings into
 * same-named public fields in the order id, groupId, name, sex, cardNo, certImgUrl,
 * practiceImgUrl, practiceEndTime.
 */
package com.android.medicine.bean.my.pharmacistinfo.httpparams;

import com.android.devModel.HttpParamsModel;

/** 
 * 
 * 描述：更新药师信息请求模型
 */
public class HM_BranchPharmacistUpdatePharmacist extends HttpParamsModel {

	public String id;
	public String groupId;
	public String name;
	public String sex;
	public String cardNo;
	public String certImgUrl;
	public String practiceImgUrl;
	/**
	 * Validity end of the practice certificate, held as a plain string; nothing here parses or
	 * checks it.
	 */
	public String practiceEndTime;

	/**  
	 * 描述 
	 * id				药师ID
	   groupId		集团ID
	   name			药师姓名
	   sex			药师性别
	   cardNo		药师执业证号
	   certImgUrl	药师证书图片URL
	   practiceImgUrl	药师执业证图片URL
	   practiceEndTime	药师执业证有效期
	 */
	public HM_BranchPharmacistUpdatePharmacist(String id, String groupId,
			String name, String sex, String cardNo, String certImgUrl,
			String practiceImgUrl, String practiceEndTime) {
		// With no no-argument constructor, every instance gets all eight values, any of which may
		// be null.
		super();
		this.id = id;
		this.groupId = groupId;
		this.name = name;
		this.sex = sex;
		this.cardNo = cardNo;
		this.certImgUrl = certImgUrl;
		this.practiceImgUrl = practiceImgUrl;
		this.practiceEndTime = practiceEndTime;
	}

}
