/*
 * Parameters for reporting a scan: the token, the raw scanned text, and the device id.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_BaseScan extends HttpParamsModel {

	public String deviceCode;//	设备唯一号,IOS为 UUID；Android 为 DEVICE_ID
	public String code;//	扫码的结果，如：burstio://integralShop/{"skuId":"7861"}
	public String token;
	
	/**
	 * The argument order (token, code, deviceCode) is the reverse of the field order, so check
	 * positions when calling.
	 */
	public HM_BaseScan(String token,String code, String deviceCode){
		this.token = token;
		this.code = code;
		this.code = code;
		this.deviceCode = deviceCode;
	}
}
