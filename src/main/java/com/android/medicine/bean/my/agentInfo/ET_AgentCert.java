/*
 * Event type for agent certification tasks, carrying either a response body or a
 * BN_BranchNewCertifiVO depending on which constructor is used.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicine.bean.certifications.BN_BranchNewCertifiVO;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_AgentCert extends ET_Base{

    /**
     * Each id is the hash of a fresh random UUID taken at class load, so values change between
     * runs.
     */
    public static final int AGENT_CERT_ID = UUID.randomUUID().hashCode();
    public static final int GET_BRANCHCERTIFICATIONS = UUID.randomUUID().hashCode();
    public static final int DELETE_BRANCHCERTIFICATION_NOTIFY = UUID.randomUUID().hashCode();
    public static final int DELETE_BRANCHCERTIFICATION = UUID.randomUUID().hashCode();
    public static final int ADD_BRANCHCERTIFICATION = UUID.randomUUID().hashCode();

    public ET_AgentCert(int taskId,
                        MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * Relies on ET_Base's no-argument constructor and assigns the inherited taskId directly.
     */
    public ET_AgentCert(int taskId,
                        BN_BranchNewCertifiVO bn_branchNewCertifiVO) {
        this.taskId = taskId;
        this.bn_branchNewCertifiVO = bn_branchNewCertifiVO;
    }
    /**
     * Set only by the second constructor; null for events built from a response body.
     */
    public BN_BranchNewCertifiVO bn_branchNewCertifiVO;

}
