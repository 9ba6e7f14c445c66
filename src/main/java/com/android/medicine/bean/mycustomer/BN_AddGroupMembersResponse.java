/*
 * Response model whose body is a BN_DeleteGroupBody, with one constructor passing an interface
 * name to the base class and one with no arguments.
 */
package com.android.medicine.bean.mycustomer;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * @Description:群发添加成员的返回结果
 */
public class BN_AddGroupMembersResponse extends MedicineBaseModel {
    private BN_DeleteGroupBody body;

    public BN_DeleteGroupBody getBody() {
        return body;
    }

    public void setBody(BN_DeleteGroupBody body) {
        this.body = body;
    }

    /**
     * Concatenation embeds the body's own toString, or the text null when no body is set.
     */
    @Override
    public String toString() {
        return "BN_AddGroupMembersResponse [body=" + body + "]";
    }

    public BN_AddGroupMembersResponse(String IFName) {
        super(IFName);
    }

    public BN_AddGroupMembersResponse() {
        super();
    }

}
