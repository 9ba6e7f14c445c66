package com.android.medicineCommon.bean;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

/**
 * Asks the screens that show the shopping cart's count to read it again.
 */
public class ET_AC_Main_SpecialLogic extends ET_SpecialLogic {

	/** A constant, since screens switch on it. */
	public static final int TASKID_REFRESH_SHOPPING_COUNT = 0x5C0C0001;

	/**
	 * The id is passed to ET_SpecialLogic unchanged, and screens compare it with
	 * TASKID_REFRESH_SHOPPING_COUNT.
	 */
	public ET_AC_Main_SpecialLogic(int taskId) {
		super(taskId);
	}
}
