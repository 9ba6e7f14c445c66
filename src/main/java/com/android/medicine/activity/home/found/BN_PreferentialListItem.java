/*
 * Plain bean for one row of a discounted-products list, carrying the product's id, name, spec,
 * maker and image plus its promotion data. The promotion data comes in three forms: promotionList
 * with full BN_ActivityCategoryVo entries, the fixed arrays promotionStatus and promotionDesc, and
 * display state in promotionShowCount and isPromotionShowAll. Nothing here keeps these in step, so
 * whatever fills the item must set them consistently.
 */
package com.android.medicine.activity.home.found;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 优惠商品·列表显示子项
 * 
 */
public class BN_PreferentialListItem extends MedicineBaseModelBody{

	private boolean isMoreThan2;
	private boolean isHavePromotion;// 没有活动则false
	// 商品id
	private String proId;
	
	// 商品名称
	private String proName;
	
	// 规格
	private String spec;
	// 厂家名称
	private String factoryName;

	//商品图片地址
	private String imgUrl; 
	// 是否是多种活动
	private boolean multiPromotion;
	
	/**
	 * These start at 0 and false until set, and the bean never derives them from promotionList.
	 */
	private int promotionShowCount;
	private boolean isPromotionShowAll;
	
	/**
	 * Both arrays start with four slots, all false and all null. The getters return the stored
	 * arrays themselves, so writes through them change this item, and the setters may replace them
	 * with arrays of another length.
	 */
	private boolean[] promotionStatus = new boolean[4];
	private String[] promotionDesc = new String[4];
	
	private List<BN_ActivityCategoryVo> promotionList;//显示活动集合
	
	public int getPromotionShowCount() {
		return promotionShowCount;
	}
	public void setPromotionShowCount(int promotionShowCount) {
		this.promotionShowCount = promotionShowCount;
	}
	public boolean isPromotionShowAll() {
		return isPromotionShowAll;
	}
	public void setPromotionShowAll(boolean isPromotionShowAll) {
		this.isPromotionShowAll = isPromotionShowAll;
	}
	public boolean[] getPromotionStatus() {
		return promotionStatus;
	}
	public void setPromotionStatus(boolean[] promotionStatus) {
		this.promotionStatus = promotionStatus;
	}
	public String[] getPromotionDesc() {
		return promotionDesc;
	}
	public void setPromotionDesc(String[] promotionDesc) {
		this.promotionDesc = promotionDesc;
	}
	public boolean isMoreThan2() {
		return isMoreThan2;
	}
	public void setMoreThan2(boolean isMoreThan2) {
		this.isMoreThan2 = isMoreThan2;
	}
	public boolean isHavePromotion() {
		return isHavePromotion;
	}
	public void setHavePromotion(boolean isHavePromotion) {
		this.isHavePromotion = isHavePromotion;
	}
	public String getProId() {
		return proId;
	}
	public void setProId(String proId) {
		this.proId = proId;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getSpec() {
		return spec;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}
	public String getFactoryName() {
		return factoryName;
	}
	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public boolean isMultiPromotion() {
		return multiPromotion;
	}
	public void setMultiPromotion(boolean multiPromotion) {
		this.multiPromotion = multiPromotion;
	}
	public List<BN_ActivityCategoryVo> getPromotionList() {
		return promotionList;
	}
	public void setPromotionList(List<BN_ActivityCategoryVo> promotionList) {
		this.promotionList = promotionList;
	}

}
