/*
 * Database event type that adds nothing to ET_DataBase and differs only by type.
 */
package com.android.medicine.bean.my.agentInfo;

import com.android.medicineCommon.eventtype.ET_DataBase;

public class ET_AgentCertDB extends ET_DataBase {
    public ET_AgentCertDB() {
    }
}
