package com.android.medicine.bean.domain;

import com.android.devModel.HttpParamsModel;

/**
 * 平台配置（门店注册开关）
 */
public class HM_QwConfigInfo extends HttpParamsModel {


}
