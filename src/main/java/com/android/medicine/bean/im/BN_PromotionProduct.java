/*
 * One promotion product. It is Serializable, and all its fields are Strings.
 */
package com.android.medicine.bean.im;

import java.io.Serializable;

/**
 * 优惠活动商品
 */
public class BN_PromotionProduct implements Serializable {

	/**
	 * id and proId are separate fields that this class never links, so callers must pick the one
	 * their lookup expects.
	 */
	private String id;
	private String name;
	private String spec;
	private String factory;
	private String imgUrl;
	private String proId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}
}
