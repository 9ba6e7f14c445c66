/*
 * Response body for one disease: its ID, name, summary and type code, title and content pairs for
 * cause, symptoms, treatment and care advice, and string lists of related and easily confused
 * diseases and symptoms. Every member is a plain property except getType, which turns the stored
 * type code into the DiseaseType enum.
 */
package com.android.medicine.bean.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

//疾病信息详情
public class BN_DiseaseDetailBody extends MedicineBaseModelBody {
	private String diseaseId; // 疾病id
	private String desc;// 简介
	private String name;// 名称
	private String type; // A:常见病 B:中医健康 C:营养膳食
	private String diseaseCauseTitle; // 疾病病因标题
	private String diseaseCauseContent;// 疾病病因内容
	private String diseaseTraitTitle; // 疾病表征标题
	private String diseaseTraitContent;// 疾病表征内容
	private String treatRuleTitle; // 治疗方式标题
	private String treatRuleContent;// 治疗方式内容
	private String preventContent;// 疾病预防内容
	private String goodHabitTitle; //调理建议标题
	private String goodHabitContent;// 调理建议内容
	/**
	 * The list fields are null until they are set; nothing here replaces a missing list with an
	 * empty one.
	 */
	private List<String> relatedSymption; // 相关症状
	private String diseaseSummarize; // 疾病简介
	private String similarDiseaseContent; // 疾病点评内容
	private String similarDiseaseTitle; // 疾病点评标题
	private List<String> relatedDisease; // 相关疾病
	private List<String> hiddenDisease; // 易混疾病

	private List<String> hiddenSymption; // 易混症状
	/**
	 * A:常见病 B:中医健康 C:营养膳食
	 * 
	 *
	 */
	public static enum DiseaseType {
		/**
		 * The order and names of these constants matter, because getType returns them directly.
		 */
		A, B, C
	}

	public String getGoodHabitTitle() {
		return goodHabitTitle;
	}

	public void setGoodHabitTitle(String goodHabitTitle) {
		this.goodHabitTitle = goodHabitTitle;
	}

	public String getGoodHabitContent() {
		return goodHabitContent;
	}

	public void setGoodHabitContent(String goodHabitContent) {
		this.goodHabitContent = goodHabitContent;
	}
	

	public String getDiseaseTraitTitle() {
		return diseaseTraitTitle;
	}

	public void setDiseaseTraitTitle(String diseaseTraitTitle) {
		this.diseaseTraitTitle = diseaseTraitTitle;
	}

	public String getDiseaseTraitContent() {
		return diseaseTraitContent;
	}

	public void setDiseaseTraitContent(String diseaseTraitContent) {
		this.diseaseTraitContent = diseaseTraitContent;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}



	public String getDiseaseSummarize() {
		return diseaseSummarize;
	}

	public void setDiseaseSummarize(String diseaseSummarize) {
		this.diseaseSummarize = diseaseSummarize;
	}

	public String getSimilarDiseaseContent() {
		return similarDiseaseContent;
	}

	public void setSimilarDiseaseContent(String similarDiseaseContent) {
		this.similarDiseaseContent = similarDiseaseContent;
	}

	public String getSimilarDiseaseTitle() {
		return similarDiseaseTitle;
	}

	public void setSimilarDiseaseTitle(String similarDiseaseTitle) {
		this.similarDiseaseTitle = similarDiseaseTitle;
	}

	public String getDiseaseCauseContent() {
		return diseaseCauseContent;
	}

	public void setDiseaseCauseContent(String diseaseCauseContent) {
		this.diseaseCauseContent = diseaseCauseContent;
	}

	public String getDiseaseCauseTitle() {
		return diseaseCauseTitle;
	}

	public void setDiseaseCauseTitle(String diseaseCauseTitle) {
		this.diseaseCauseTitle = diseaseCauseTitle;
	}



	public String getPreventContent() {
		return preventContent;
	}

	public void setPreventContent(String preventContent) {
		this.preventContent = preventContent;
	}

	/**
	 * The raw code is read through String.equals on the literal, so a null code does not throw.
	 * Only an exact "A" or "B" matches; every other value falls to C. For example "A" gives A, "b"
	 * in lowercase gives C, and null gives C.
	 */
	public DiseaseType getType() {
		// "A","B","C"
		return "A".equals(type) ? DiseaseType.A : ("B".equals(type) ? DiseaseType.B : DiseaseType.C);
	}

	/**
	 * The setter stores any string without checks, so a round trip is lossy: setType("X") followed
	 * by getType() returns C, not X.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getTreatRuleTitle() {
		return treatRuleTitle;
	}

	public void setTreatRuleTitle(String treatRuleTitle) {
		this.treatRuleTitle = treatRuleTitle;
	}

	public String getTreatRuleContent() {
		return treatRuleContent;
	}

	public void setTreatRuleContent(String treatRuleContent) {
		this.treatRuleContent = treatRuleContent;
	}

	public String getDiseaseId() {
		return diseaseId;
	}

	public void setDiseaseId(String diseaseId) {
		this.diseaseId = diseaseId;
	}

	public List<String> getRelatedDisease() {
		return relatedDisease;
	}

	public void setRelatedDisease(List<String> relatedDisease) {
		this.relatedDisease = relatedDisease;
	}

	public List<String> getHiddenSymption() {
		return hiddenSymption;
	}

	public void setHiddenSymption(List<String> hiddenSymption) {
		this.hiddenSymption = hiddenSymption;
	}

	public List<String> getHiddenDisease() {
		return hiddenDisease;
	}

	public void setHiddenDisease(List<String> hiddenDisease) {
		this.hiddenDisease = hiddenDisease;
	}

	public List<String> getRelatedSymption() {
		return relatedSymption;
	}

	public void setRelatedSymption(List<String> relatedSymption) {
		this.relatedSymption = relatedSymption;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
