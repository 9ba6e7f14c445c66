/*
 * Request parameters for updating a group's coordinates. Longitude and latitude are carried as
 * strings exactly as the caller passes them, with no parsing.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_UpdateBranchLocation extends HttpParamsModel{

    public String groupId;
    public String longitude;
    public String latitude;
    public HM_UpdateBranchLocation(String groupId, String longitude, String latitude) {
        this.groupId = groupId;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
