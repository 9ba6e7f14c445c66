/*
 * Holds the parameters of a reference-code request as public fields, all filled by the
 * constructor.
 */
package com.android.medicine.bean.storecode;

import com.android.devModel.HttpParamsModel;

/**参考码
 */

public class HM_RefCode extends HttpParamsModel {

    /**
     * objType and channel are both int, so passing them in swapped order still compiles without
     * error.
     */
    public HM_RefCode(String token, int objType, String objId, int channel, String branchId) {
        this.token = token;
        this.objType=objType;
        this.objId=objId;
        this.channel=channel;
        this.branchId=branchId;
    }
    public String branchId;
    public String token;
    public int objType;

    public String objId;

    public int channel;
}
