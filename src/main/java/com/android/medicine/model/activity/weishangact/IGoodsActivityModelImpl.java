/*
 * Builds request parameters and an ET_WeiShangAct event tagged with the caller's task id, then
 * starts the list request, so the reply can be matched to its caller by that id.
 */
package com.android.medicine.model.activity.weishangact;

import com.android.medicine.api.home.API_WeiShangAct;
import com.android.medicine.bean.storeactivity.BN_WeiShangActBody;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.bean.storeactivity.HM_WeiShangAct;

public class IGoodsActivityModelImpl implements IGoodsActivityContract.IGoodsActivityModel {

	@Override
	public void loadContent(int taskId, int source, int cate, int type, String keyWord, int currPage, int pageSize, int op) {
		HM_WeiShangAct param = new HM_WeiShangAct(source, cate, type, "", currPage, pageSize, op);
		ET_WeiShangAct et = new ET_WeiShangAct(taskId, new BN_WeiShangActBody());
		API_WeiShangAct.getWeiShangAct(null, param, et);
	}
}
