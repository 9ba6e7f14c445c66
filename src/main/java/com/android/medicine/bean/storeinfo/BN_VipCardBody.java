/*
 * Response body for the membership card list, plus the total member count and the ERP member
 * count.
 */
package com.android.medicine.bean.storeinfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**会员卡列表
 */

public class BN_VipCardBody extends MedicineBaseModelBody {


    /**
     * Gson fills this field from the JSON key cardList, not data. Renaming the field is harmless,
     * but changing the annotation breaks parsing.
     */
    @SerializedName("cardList")
    private List<BN_Vipcard> data;
    /**
     * The counts are primitives, so an omitted count reads as 0 and can't be told apart from a
     * real zero.
     */
    private int memberCount;//会员总数量
    private int erpMemberCount;//erp会员数量

    public List<BN_Vipcard> getData() {
        return data;
    }

    public void setData(List<BN_Vipcard> data) {
        this.data = data;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getErpMemberCount() {
        return erpMemberCount;
    }

    public void setErpMemberCount(int erpMemberCount) {
        this.erpMemberCount = erpMemberCount;
    }
}
