package com.android.medicineCommon.eventtype;

/**
 * Posted with the reply that an earlier request stored locally, before the server answers anew
 * (see HM_HttpTask.needSaveDB): taskId and httpResponse as in the request's own event.
 */
public class ET_DataBase extends ET_Base {

	public ET_DataBase() {
	}
}
