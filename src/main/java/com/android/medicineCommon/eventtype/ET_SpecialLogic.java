package com.android.medicineCommon.eventtype;

/**
 * An event that screens post to each other (not a server reply); taskId says what it asks for.
 */
public class ET_SpecialLogic {

	public int taskId;

	public ET_SpecialLogic() {
	}

	public ET_SpecialLogic(int taskId) {
		this.taskId = taskId;
	}
}
