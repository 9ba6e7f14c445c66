/*
 * Holds one marketing activity as it is shown in lists. BN_MktgDmVo.valueOf also produces this
 * type from a direct-mail entry. A field added here needs a matching field and copy line there, or
 * converted entries leave it at its default. All the values are passed through without checking.
 */
package com.android.medicine.bean.my.marketing;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import java.util.List;

public class BN_MarketingActivitiesBodyData extends MedicineBaseModelBody {

	private String activityId;
	private String title;
	private String content;
	private String imgUrl;
	private String publishTime;
	/**
	 * The three int codes default to 0 when absent; nothing here interprets them.
	 */
	private int source;
	private int expired;
	private int deleted;
	/**
	 * When an object is built by BN_MktgDmVo.valueOf, this list is the same instance as the source
	 * list, so changes to it show in both.
	 */
	private List<BN_MarketingActivitiesBodyDataImgs> imgs;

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
