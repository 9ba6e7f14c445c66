/*
 * Request parameters that identify one training item by trainId for the given token.
 */
package com.android.medicine.bean.train;

import com.android.devModel.HttpParamsModel;

public class HM_TrainDetail extends HttpParamsModel {
    public String token;
    public String trainId;
    public String countFlag;    //是否统计浏览数 0 浏览  1 点击购买

    /**
     * countFlag stays null here; use the three-argument form to send 0 or 1.
     */
    public HM_TrainDetail(String token, String trainId ) {
        this.token = token;
        this.trainId = trainId;
    }

    public HM_TrainDetail(String token, String trainId,String countFlag ) {
        this.token = token;
        this.trainId = trainId;
        this.countFlag=countFlag;
    }
}
