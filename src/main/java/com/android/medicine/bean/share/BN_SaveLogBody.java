/*
 * Body of the share log reply: an int score and a boolean telling whether a task changed.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_SaveLogBody extends MedicineBaseModelBody {

	private int score;
	/**
	 * A boolean field defaults to false, so a reply without it reads as unchanged.
	 */
	private boolean taskChanged;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isTaskChanged() {
		return taskChanged;
	}

	public void setTaskChanged(boolean taskChanged) {
		this.taskChanged = taskChanged;
	}

}
