/*
 * Loads and updates a branch's pharmacist list. The query builds an HM_HttpTask that carries both
 * a response event and an ET_PharmacistQueryDB, and sends it through doTask. The update uses the
 * simpler doHttpTask path with a fresh result bean.
 */
package com.android.medicine.api.my;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.my.pharmacistinfo.BN_BranchPharmacistUpdatePharmacist;
import com.android.medicine.bean.my.pharmacistinfo.BN_PharmacistBody;
import com.android.medicine.bean.my.pharmacistinfo.ET_PharmacistQuery;
import com.android.medicine.bean.my.pharmacistinfo.ET_PharmacistQueryDB;
import com.android.medicine.bean.my.pharmacistinfo.httpparams.HM_BranchPharmacistQueryAll;
import com.android.medicine.bean.my.pharmacistinfo.httpparams.HM_BranchPharmacistUpdatePharmacist;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_PharmacistInfo {
    /**
     * [我的]-我的药师
     *
     * @param paramsModel
     * @param reload_cache_clear
     */
    public static void branchPharmacistQuery(Context context, HM_BranchPharmacistQueryAll paramsModel, boolean reload_cache_clear) {

        // The event is tagged with the fixed pharmacistQueryId and given an empty
        // BN_PharmacistBody as its body.
        ET_PharmacistQuery etResponse = new ET_PharmacistQuery(ET_PharmacistQuery.pharmacistQueryId, new BN_PharmacistBody());
        ET_PharmacistQueryDB etDB = new ET_PharmacistQueryDB();
        // The first boolean is true here, while the plain task builders in these files pass false.
        // It is paired with etDB in the slot where those builders pass null.
        HM_HttpTask httpTask = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "branch/pharmacist/query", paramsModel, true, false, etResponse, etDB, null, null);
        // 请求连接的参数
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTask);
    }

    /**
     * [我的]-我的药师
     * <p>
     * action=branch/pharmacist/updatePharmacist
     */
    public static void branchPharmacistUpdatePharmacis(HM_BranchPharmacistUpdatePharmacist paramsModel) {
        // Sends the change as POST_KEY_VALUE with no context and no task id.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "branch/pharmacist/updatePharmacist", paramsModel, new BN_BranchPharmacistUpdatePharmacist(), true, HttpType.POST_KEY_VALUE);
    }

}
