/*
 * Holds one direct-mail entry from automatic marketing and converts it into the activity type that
 * the marketing list already displays. The fields match those of BN_MarketingActivitiesBodyData
 * one for one. valueOf copies each of them across, so a field added on either side also needs a
 * line in valueOf, or it stays at its default in the converted object.
 */
package com.android.medicine.bean.membermarketing;

import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyDataImgs;

import java.io.Serializable;
import java.util.List;

/**
 * 自动营销的一条直邮（DM），列表中以营销活动（BN_MarketingActivitiesBodyData）显示
 */
public class BN_MktgDmVo implements Serializable {
	private String activityId;
	private String title;
	private String content;
	private String imgUrl;
	private String publishTime;
	/**
	 * source, expired and deleted are plain ints and default to 0 when the data leaves them out;
	 * the codes are passed through unchanged.
	 */
	private int source;
	private int expired;
	private int deleted;
	private List<BN_MarketingActivitiesBodyDataImgs> imgs;

	/**
	 * Builds a new BN_MarketingActivitiesBodyData and copies all nine fields into it. The imgs
	 * list is handed over by reference, so both objects share one list. A null dm throws
	 * NullPointerException at the first field read.
	 */
	public static BN_MarketingActivitiesBodyData valueOf(BN_MktgDmVo dm) {
		BN_MarketingActivitiesBodyData data = new BN_MarketingActivitiesBodyData();
		data.setActivityId(dm.activityId);
		data.setTitle(dm.title);
		data.setContent(dm.content);
		data.setImgUrl(dm.imgUrl);
		data.setPublishTime(dm.publishTime);
		data.setSource(dm.source);
		data.setExpired(dm.expired);
		data.setDeleted(dm.deleted);
		data.setImgs(dm.imgs);
		return data;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getExpired() {
		return expired;
	}

	public void setExpired(int expired) {
		this.expired = expired;
	}

	public int getDeleted() {
		return deleted;
	}

	public void setDeleted(int deleted) {
		this.deleted = deleted;
	}

	public List<BN_MarketingActivitiesBodyDataImgs> getImgs() {
		return imgs;
	}

	public void setImgs(List<BN_MarketingActivitiesBodyDataImgs> imgs) {
		this.imgs = imgs;
	}

}
