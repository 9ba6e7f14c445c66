/*
 * Builds and sends the symptom-lookup GET requests. Each static method joins a base URL constant
 * with an "spm/..." path and hands it, the caller's parameter model and a new response bean to the
 * shared HttpFactory interface in a single doHttpTask call. No state is kept between calls, so the
 * methods can be called in any order. The two body-part queries also take an eventTag and pass it
 * into the bean's constructor, so the caller's tag travels with the request.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.disease.BN_BodyPart;
import com.android.medicine.bean.symptom.BN_AssociationDisease;
import com.android.medicine.bean.symptom.BN_SymptomDetailBaseInfo;
import com.android.medicine.bean.symptom.BN_SymptomWiki;
import com.android.medicine.bean.symptom.BN_SymptomsInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 症状查询相关API封装参数类
 *
 */
public class API_Spm {
	/**
	 * 获取症状列表
	 */
	public static void querySpmInfoList(Context context, HttpParamsModel httpModel, boolean showProgressDialog) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new + "spm/list", httpModel, new BN_SymptomWiki(), showProgressDialog, HttpType.GET);
	}

	/**
	 * 症状诊疗详情
	 */
	public static void spmInfoDetail(Context context, HttpParamsModel model, boolean showProgressDialog) {
		// The context argument is accepted, but null is what reaches doHttpTask here;
		// queryAssociationDisease below does the same, while showProgressDialog is still passed
		// through.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "spm/detailInfo", model, new BN_SymptomDetailBaseInfo(), showProgressDialog, HttpType.GET);
	}

	/**
	 * 关联疾病列表
	 */
	public static void queryAssociationDisease(Context context, HttpParamsModel httpModel, boolean showProgressDialog) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "spm/associationDisease", httpModel, new BN_AssociationDisease(), showProgressDialog, HttpType.GET);
	}

	/**
	 * 查询症状下的相关部位
	 */
	public static void querySpmSpmBody(Context context, HttpParamsModel httpModel, boolean showProgressDialog, String eventTag) {
		// This call and querySpmByBody build their URLs on FinalData.BASE_URL_NEW, not on the
		// baseUrl_new constant used by the three methods above.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "spm/spmBody", httpModel, new BN_BodyPart(eventTag), showProgressDialog, HttpType.GET);
	}

	/**
	 * 按部位查询症状信息
	 */
	public static void querySpmByBody(Context context, HttpParamsModel httpModel, boolean showProgressDialog, String eventTag) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "spm/byBody", httpModel, new BN_SymptomsInfo(eventTag), showProgressDialog, HttpType.GET);
	}
}
