/*
 * Wraps the disease-wiki GET queries in single doHttpTask calls on HttpFactory's HTTP interface,
 * instead of building an HM_HttpTask. Each call passes the context, the full URL, the parameters,
 * a new result bean and a loading flag. The URLs come from two different FinalData fields: the
 * list and class queries use BASE_URL_NEW, and the detail and formula queries use baseUrl_new.
 * Detail lookups by id and by name go to different paths but both produce a BN_DiseaseDetail
 * tagged with the caller's eventType.
 */
package com.android.medicine.api.home;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.disease.BN_DiseaseCommon;
import com.android.medicine.bean.disease.BN_DiseaseWiki;
import com.android.medicine.bean.disease.BN_DiseaseDetail;
import com.android.medicine.bean.disease.BN_DiseaseFormulaDetail;
import com.android.medicine.bean.disease.BN_DiseaseFormula;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Disease {

	public static void queryAllDisease(Context context, HttpParamsModel paramsModel,boolean isShowLoading){
		// isShowLoading is passed through unchanged, so the caller decides whether this request
		// shows a loading indicator.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW+"disease/all", paramsModel,
				new BN_DiseaseWiki(),isShowLoading,HttpType.GET);
	}

	public static void queryDiseaseClass(Context context, HttpParamsModel paramsModel,boolean isShowLoading) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW+"disease/diseaseClass", paramsModel,
				new BN_DiseaseCommon(),isShowLoading,HttpType.GET);
	}
	/**
	 * 根据Id查询疾病详情
	 * @param context
	 * @param paramsModel
	 * @param isShowLoading
	 */
	public static void queryDiseaseDetail(Context context, HttpParamsModel paramsModel,boolean isShowLoading) {
		// Delegates to the four-argument form with an empty event type, so the URL, bean type and
		// loading flag are otherwise identical.
		queryDiseaseDetail(context,paramsModel,isShowLoading,"");
	}

	public static void queryDiseaseDetail(Context context, HttpParamsModel paramsModel,boolean isShowLoading,String eventType) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new+"disease/detailInfo/diseaseId", paramsModel,
				new BN_DiseaseDetail(eventType),isShowLoading,HttpType.GET);
	}

	/**
	 * 根据疾病名称查询疾病详情
	 * @param context
	 * @param paramsModel
	 * @param isShowLoading
	 */
	public static void queryDiseaseDetailByName(Context context, HttpParamsModel paramsModel,boolean isShowLoading,String eventType) {
		// This call differs from the id-based detail query only in its path, so the parameter
		// model must carry a name instead of an id.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new+"disease/detailInfo/diseaseName", paramsModel,
				new BN_DiseaseDetail(eventType),isShowLoading,HttpType.GET);
	}

	public static void queryDiseaseFormulaList(Context context, HttpParamsModel paramsModel,boolean isShowLoading) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new+"disease/formulaList", paramsModel,
				new BN_DiseaseFormula(),isShowLoading,HttpType.GET);
	}

	public static void queryDiseaseFormulaDetail(Context context, HttpParamsModel paramsModel,boolean isShowLoading,String eventType) {
		// The event type is given to the formula-detail bean in the same way as the detail
		// queries, while the formula list bean above takes none.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new+"disease/formulaDetail", paramsModel,
				new BN_DiseaseFormulaDetail(eventType),isShowLoading,HttpType.GET);
	}

}
