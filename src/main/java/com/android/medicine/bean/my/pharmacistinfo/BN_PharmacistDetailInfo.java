/*
 * One pharmacist entry with a name, an approval status and validation text at the top level, plus
 * a BN_PharmacistInfo whose items each carry their own value and status.
 */
package com.android.medicine.bean.my.pharmacistinfo;

import java.io.Serializable;

public class BN_PharmacistDetailInfo implements Serializable {

    /**
     * A fixed id keeps serialized copies readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    /**
     * An int whose codes are not defined here; it reads 0 when absent.
     */
    private int approveStatus;
    private String validResult;
    private String pid;
    /**
     * A nested Serializable object, so it is serialized along with this entry; it is null until
     * set.
     */
    private BN_PharmacistInfo pharmacistInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getValidResult() {
        return validResult;
    }

    public void setValidResult(String validResult) {
        this.validResult = validResult;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public BN_PharmacistInfo getPharmacistInfo() {
        return pharmacistInfo;
    }

    public void setPharmacistInfo(BN_PharmacistInfo pharmacistInfo) {
        this.pharmacistInfo = pharmacistInfo;
    }
}
