/*
 * Manages customer groups and their members. getAllGroup sends an HM_HttpTask through doTask,
 * carrying both a response event and an ET_AllGroupsQueryDB. The other six calls use doHttpTask,
 * each with a new response bean. The customer/group path is shared: GET lists, POST_KEY_VALUE
 * creates and PUT modifies, while removals are PUTs to .../remove or .../batchremove.
 */
package com.android.medicine.api.mycustomer;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.httpParamModels.HM_AddGroupMember;
import com.android.medicine.bean.httpParamModels.HM_AddNewGroup;
import com.android.medicine.bean.httpParamModels.HM_CustomerQueryByGroup;
import com.android.medicine.bean.httpParamModels.HM_DeleteGroup;
import com.android.medicine.bean.httpParamModels.HM_GetAllGroup;
import com.android.medicine.bean.httpParamModels.HM_ModifyGroup;
import com.android.medicine.bean.mycustomer.BN_AddGroupMembersResponse;
import com.android.medicine.bean.mycustomer.BN_AddGroupResponse;
import com.android.medicine.bean.mycustomer.BN_DeleteGroupMembersResponse;
import com.android.medicine.bean.mycustomer.BN_DeleteGroupResponse;
import com.android.medicine.bean.mycustomer.BN_GetAllGroupBody;
import com.android.medicine.bean.mycustomer.BN_ModifyGroupResponse;
import com.android.medicine.bean.mycustomer.BN_MyGroupMembersResponse;
import com.android.medicine.bean.mycustomer.ET_AllGroupsQuery;
import com.android.medicine.bean.mycustomer.ET_AllGroupsQueryDB;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_MyGroup {

    /**
     * [group] - 获得药店下所有用户分组
     */
    public static void getAllGroup(Context context, HM_GetAllGroup paramsModel) {
        // allGroupQueryId is fixed, so every getAllGroup reply carries the same task id together
        // with an empty BN_GetAllGroupBody.
        ET_AllGroupsQuery etResponse = new ET_AllGroupsQuery(ET_AllGroupsQuery.allGroupQueryId, new BN_GetAllGroupBody());
        ET_AllGroupsQueryDB etDB = new ET_AllGroupsQueryDB();
        // As in the pharmacist query, the first flag is true and etDB fills the slot that other
        // tasks leave null.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.baseUrl_new + "customer/group", paramsModel, true, false, etResponse, etDB, null, null);
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * addNewGroup
     * customerGroup
     */
    public static void addNewGroup(HM_AddNewGroup paramsModel) {
        // The group writes pass false for the flag that getGroupMembers sets to true, and none of
        // them carries a task id.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "customer/group", paramsModel, new BN_AddGroupResponse(), false, HttpType.POST_KEY_VALUE);
    }

    /**
     * deleteGroup
     * customerGroup
     */
    public static void deleteGroup(HM_DeleteGroup paramsModel) {
        // Deletion is a PUT to customer/group/remove, not a DELETE.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "customer/group/remove", paramsModel, new BN_DeleteGroupResponse(), false, HttpType.PUT);
    }

    /**
     * modifyGroup
     * customerGroup
     */
    public static void modifyGroup(HM_ModifyGroup paramsModel) {
        // Uses the same path as create and list; the PUT method makes this a change to an existing
        // group.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "customer/group", paramsModel, new BN_ModifyGroupResponse(), false, HttpType.PUT);
    }

    /**
     * addGroupMembers
     * customerGroup
     */
    public static void addGroupMembers(HM_AddGroupMember paramsModel) {
        // Adds several customers in one request through the batchadd path.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "customer/group/cust/batchadd", paramsModel, new BN_AddGroupMembersResponse(), false, HttpType.POST_KEY_VALUE);
    }

    /**
     * deleteGroupMembers
     * customerGroup
     */
    public static void deleteGroupMembers(HM_AddGroupMember paramsModel) {
        // Takes the same HM_AddGroupMember model as addGroupMembers. Only the batchremove path and
        // the PUT method make this a removal.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new + "customer/group/cust/batchremove", paramsModel, new BN_DeleteGroupMembersResponse(), false, HttpType.PUT);
    }

    /**
     * getGroupMembers
     * customerGroup
     */
    public static void getGroupMembers(Context context, HM_CustomerQueryByGroup paramsModel, String taskId) {
        // The only doHttpTask call in this class that passes a Context instead of null, and the
        // only group call with a taskId.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.baseUrl_new + "customer/group/members", paramsModel, new BN_MyGroupMembersResponse(taskId), true, HttpType.GET);
    }
}
