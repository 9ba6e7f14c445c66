package com.android.medicine.bean.my.certifiinfo;

/**
 * @ClassName: Cerifi_Type
 * @Description：证照类型
 * 
 */

public enum Cerifi_Type {
	YingYe("1"), // 营业执照
	YaoPingJingYing("3"), // 药品经营许可证
	YiLiaoQiXie("4"), // 医疗器械经营许可证
	GSP("6"), // GSP认证证书
	FaRen("8"), // 法人身份证
	YiLiao("10"), // 医疗机构执业许可证
	Other("9"), // 其它证明
	/**
	 * No label is given for this code in the listed types.
	 */
	DiErLeiYiLiaoQiXie("19");

	private final String value;

	public String getValue() {
		return value;
	}

	Cerifi_Type(String value) {
		this.value = value;
	};
}
