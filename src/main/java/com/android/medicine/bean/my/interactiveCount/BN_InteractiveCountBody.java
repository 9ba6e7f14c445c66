/*
 * Body holding three integer counters, with a getter and setter for each. Every counter is a
 * primitive int, so one never set reads as 0 rather than null.
 */
package com.android.medicine.bean.my.interactiveCount;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_InteractiveCountBody extends MedicineBaseModelBody {

    /**
     * A missing value and a real zero look the same to callers, since an unset int keeps its
     * default of 0.
     */
    private int imRecordCountsIMBranch;

    private int imServerCountsIMBranch;

    private int imServerUsersIMBranch;

    public int getImServerUsersIMBranch() {
		return imServerUsersIMBranch;
	}

	public void setImServerUsersIMBranch(int imServerUsersIMBranch) {
		this.imServerUsersIMBranch = imServerUsersIMBranch;
	}

	public int getImServerCountsIMBranch() {
        return imServerCountsIMBranch;
    }

    public void setImServerCountsIMBranch(int imServerCountsIMBranch) {
        this.imServerCountsIMBranch = imServerCountsIMBranch;
    }

    public int getImRecordCountsIMBranch() {
        return imRecordCountsIMBranch;
    }

    public void setImRecordCountsIMBranch(int imRecordCountsIMBranch) {
        this.imRecordCountsIMBranch = imRecordCountsIMBranch;
    }

}
