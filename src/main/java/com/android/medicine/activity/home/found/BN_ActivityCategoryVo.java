/*
 * Plain bean for one promotion on a product: a type code, a name and an id, with ActivityType
 * listing the type codes.
 */
package com.android.medicine.activity.home.found;

/**
 * 优惠活动Bean（用于商品信息）
 * 
 */
public class BN_ActivityCategoryVo {

	// 活动类型，取值见 ActivityType
	private int activityType;
	// 活动名称
	private String actvityName;

	// 活动ID
	private String pid;

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public String getActvityName() {
		return actvityName;
	}

	public void setActvityName(String actvityName) {
		this.actvityName = actvityName;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
	
	/**
	 * 活动类型
	 */
	public interface ActivityType {
		/**
		 * The four codes run from 1 to 4, and activityType is meant to hold one of them.
		 */
		int zeng = 1;
		int zhe = 2;
		int di = 3;
		int te = 4;

	}

}
