/*
 * Static call that sends store-branch changes to the server.
 */
package com.android.medicine.api.my;

import com.android.medicine.bean.my.softuse.BN_StoreUpdateBranch;
import com.android.medicine.bean.my.modifyagentInfo.httpPara.HM_StoreUpdateBranch;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;

public class API_SoftUse {

    /**
     * 修改门店信息
     */
    public static void storeUpdateBranch(HM_StoreUpdateBranch model){
        // Uses the shorter doHttpTask overload with no HTTP method argument, and FinalData.baseUrl
        // rather than baseUrl_new.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(FinalData.baseUrl + "store/updateBranch",model,new BN_StoreUpdateBranch());
    }
}
