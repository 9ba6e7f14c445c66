/*
 * List row for wiki screens: each row always has a section string and usually one payload, which
 * is a disease entry, a symptom wiki entry, a pharmacy product, or a symptom-by-body entry. Each
 * constructor that takes two arguments sets section and one payload and leaves the other payloads
 * null, so code that reads a row must check which getter returns a non-null value.
 */
package com.android.medicine.bean.disease;

import com.android.medicine.bean.symptom.BN_SymptomWikiBodyData;
import com.android.medicine.bean.shoppingGoods.BN_PharmacyProduct;
import com.android.medicine.bean.symptom.BN_SymptomsInfoListBodyData;

public class BN_WikiItem {
	
	private String section;
	private BN_DiseaseWikiBodyData datas;
	private BN_SymptomWikiBodyData symptomData;
	private BN_PharmacyProduct product;
	private BN_SymptomsInfoListBodyData symptomHumanData;
	
	public BN_PharmacyProduct getProduct() {
		return product;
	}
	/**
	 * The setter is named setProducts, not setProduct, so bean-style tools that match property
	 * names will not pair it with getProduct.
	 */
	public void setProducts(BN_PharmacyProduct product) {
		this.product = product;
	}
	/**
	 * Four constructors differ only in the type of the second argument, so a call with a literal
	 * null there, such as new BN_WikiItem("x", null), is ambiguous and will not compile unless the
	 * null is cast.
	 */
	public BN_WikiItem(String section, BN_PharmacyProduct product) {
		this.section = section;
		this.product = product;
	}
	public String getSection() {
		return section;
	}
	public void setSection(String section) {
		this.section = section;
	}
	
	public BN_DiseaseWikiBodyData getDatas() {
		return datas;
	}
	public void setDatas(BN_DiseaseWikiBodyData datas) {
		this.datas = datas;
	}
	/**
	 * Sets only the section and the disease entry; symptomData, product and symptomHumanData stay
	 * null.
	 */
	public BN_WikiItem(String section, BN_DiseaseWikiBodyData datas) {
		this.section = section;
		this.datas = datas;
	}
	/**
	 * Sets only the section and the symptom wiki entry; datas, product and symptomHumanData stay
	 * null.
	 */
	public BN_WikiItem(String section, BN_SymptomWikiBodyData symptomData) {
		this.section = section;
		this.symptomData = symptomData;
	}
	/**
	 * Sets only the section and the symptom-by-body entry; datas, symptomData and product stay
	 * null.
	 */
	public BN_WikiItem(String section, BN_SymptomsInfoListBodyData symptomHumanData) {
		this.section = section;
		this.symptomHumanData = symptomHumanData;
	}
	public BN_SymptomWikiBodyData getSymptomData() {
		return symptomData;
	}
	public void setSymptomData(BN_SymptomWikiBodyData symptomData) {
		this.symptomData = symptomData;
	}
	public BN_SymptomsInfoListBodyData getSymptomHumanData() {
		return symptomHumanData;
	}
	public void setSymptomHumanData(BN_SymptomsInfoListBodyData symptomHumanData) {
		this.symptomHumanData = symptomHumanData;
	}
	/**
	 * Builds a row that has only a section and no payload, so every payload getter returns null.
	 */
	public BN_WikiItem(String section) {
		super();
		this.section = section;
	}

}
