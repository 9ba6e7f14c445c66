/*
 * Empty request parameter model for a province list query; it declares no fields of its own.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_QueryProvinceList extends HttpParamsModel {}
