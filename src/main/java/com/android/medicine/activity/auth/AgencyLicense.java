/*
 * Holds the licence data an agency submits: the legal representative's name and ID number, and for
 * the ID card, business licence, pharmaceutical trading licence and medical institution licence, a
 * number plus a pair of picture strings, one a local path and one a URL. Fields are
 * package-private with getter/setter pairs, so same-package code may read them directly or through
 * the accessors. No accessor validates or transforms its value. Every string starts as empty, so a
 * field that was never set reads as "" rather than null, and the upload counter starts at 0.
 */
package com.android.medicine.activity.auth;

/**
 * 机构证照信息
 * 
 */
public class AgencyLicense {
	// 法人名字
	String corporate_director_name = "";
	// 法人身份证号
	String id_number = "";
	// 法人身份证照片路径
	String id_number_pic_local = "";
	// 法人身份证
	String id_number_pic_url = "";
	// 营业执照注册号
	String business_license_reg_no = "";
	// 营业执照照片路径
	String business_license_reg_pic_local = "";
	// 营业执照照片
	String business_license_reg_pic_url = "";
	// 药品经营许可证号
	String pharmaceutical_trading_license_no = "";
	// 药品经营许可证照片路径
	String pharmaceutical_trading_license_pic_local = "";
	// 药品经营许可证照片
	String pharmaceutical_trading_license_pic_url = "";
	// 医疗机构许可证号
	String medical_institution_license_no = "";
	// 医疗机构许可证照片
	String medical_institution_license_pic_local = "";
	/**
	 * Pairs with medical_institution_license_pic_local above, following the same local-path and
	 * URL split used for the other three pictures.
	 */
	String medical_institution_license_pic_url = "";
	// 有效期
	String validity_date = "";
	// 图片已经上传次数
	int mPicUploadCount = 0;

	public String getCorporate_director_name() {
		return corporate_director_name;
	}

	public void setCorporate_director_name(String corporate_director_name) {
		this.corporate_director_name = corporate_director_name;
	}

	public String getId_number() {
		return id_number;
	}

	public void setId_number(String id_number) {
		this.id_number = id_number;
	}

	public String getId_number_pic_local() {
		return id_number_pic_local;
	}

	/**
	 * The local path and the URL are stored independently; setting one leaves the other unchanged,
	 * so callers must keep both in step themselves.
	 */
	public void setId_number_pic_local(String id_number_pic_local) {
		this.id_number_pic_local = id_number_pic_local;
	}

	public String getId_number_pic_url() {
		return id_number_pic_url;
	}

	public void setId_number_pic_url(String id_number_pic_url) {
		this.id_number_pic_url = id_number_pic_url;
	}

	public String getBusiness_license_reg_no() {
		return business_license_reg_no;
	}

	public void setBusiness_license_reg_no(String business_license_reg_no) {
		this.business_license_reg_no = business_license_reg_no;
	}

	public String getBusiness_license_reg_pic_local() {
		return business_license_reg_pic_local;
	}

	public void setBusiness_license_reg_pic_local(
			String business_license_reg_pic_local) {
		this.business_license_reg_pic_local = business_license_reg_pic_local;
	}

	public String getBusiness_license_reg_pic_url() {
		return business_license_reg_pic_url;
	}

	public void setBusiness_license_reg_pic_url(
			String business_license_reg_pic_url) {
		this.business_license_reg_pic_url = business_license_reg_pic_url;
	}

	public String getPharmaceutical_trading_license_no() {
		return pharmaceutical_trading_license_no;
	}

	public void setPharmaceutical_trading_license_no(
			String pharmaceutical_trading_license_no) {
		this.pharmaceutical_trading_license_no = pharmaceutical_trading_license_no;
	}

	public String getPharmaceutical_trading_license_pic_local() {
		return pharmaceutical_trading_license_pic_local;
	}

	public void setPharmaceutical_trading_license_pic_local(
			String pharmaceutical_trading_license_pic_local) {
		this.pharmaceutical_trading_license_pic_local = pharmaceutical_trading_license_pic_local;
	}

	public String getPharmaceutical_trading_license_pic_url() {
		return pharmaceutical_trading_license_pic_url;
	}

	public void setPharmaceutical_trading_license_pic_url(
			String pharmaceutical_trading_license_pic_url) {
		this.pharmaceutical_trading_license_pic_url = pharmaceutical_trading_license_pic_url;
	}

	public String getMedical_institution_license_no() {
		return medical_institution_license_no;
	}

	public void setMedical_institution_license_no(
			String medical_institution_license_no) {
		this.medical_institution_license_no = medical_institution_license_no;
	}

	public String getMedical_institution_license_pic_local() {
		return medical_institution_license_pic_local;
	}

	public void setMedical_institution_license_pic_local(
			String medical_institution_license_pic_local) {
		this.medical_institution_license_pic_local = medical_institution_license_pic_local;
	}

	public String getMedical_institution_license_pic_url() {
		return medical_institution_license_pic_url;
	}

	public void setMedical_institution_license_pic_url(
			String medical_institution_license_pic_url) {
		this.medical_institution_license_pic_url = medical_institution_license_pic_url;
	}

	public String getValidity_date() {
		return validity_date;
	}

	/**
	 * Kept as a plain string; no date format is parsed or checked here.
	 */
	public void setValidity_date(String validity_date) {
		this.validity_date = validity_date;
	}

	/**
	 * The accessor names keep the field's m prefix, giving getmPicUploadCount and
	 * setmPicUploadCount, and callers must use these exact names.
	 */
	public int getmPicUploadCount() {
		return mPicUploadCount;
	}

	/**
	 * Stores the count exactly as given; nothing in this class increments or bounds it, so callers
	 * track the number of uploads themselves.
	 */
	public void setmPicUploadCount(int mPicUploadCount) {
		this.mPicUploadCount = mPicUploadCount;
	}

}
