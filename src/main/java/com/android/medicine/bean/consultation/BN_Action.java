/*
 * Event model for consultation screen updates: action holds one of the string constants below, and
 * the count and red-point fields carry the values that go with it.
 */
package com.android.medicine.bean.consultation;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_Action extends MedicineBaseModel {

    private String action;
    /**
     * Defaults to 0; read it together with action to know which tab's count it holds.
     */
    private int count1;
    /**
     * Both red-point flags default to false, so an event that never sets them hides the dot.
     */
    private boolean displayWaitRedPoint = false;
    private boolean displayOfficialRedPoint = false;
    private int answeringCount = 0;

    /**
     * Receivers compare action against these strings, so each must stay distinct; changing one
     * breaks any code that still uses the old literal.
     */
    public static final String UPDATE_WAIT_TO_ANSWER_COUNT = "update_tab1";
    public static final String UPDATE_ANSWERING_COUNT = "update_tab2";
	public static final String UPDATE_CLOSED = "update_closed";
    public static final String UPDATE_P2P_COUNT = "update_tab0";

    public static final String UPDATE_CONSULT_COUNT = "update_tab_bottom";
    public static final String UPDATE_MY_COUNT = "update_my_tab_bottom";

    public static final String UPDATE_WAIT_TO_ANSWER = "update_wait_to_answer";

    public static final String REFRESH_FRAGMENT = "refreshFragment";

    public static final String UPDATE_OFFICIAL_COUNT = "updateOfficialCount";

    public int getAnsweringCount() {
        return answeringCount;
    }

    public void setAnsweringCount(int answeringCount) {
        this.answeringCount = answeringCount;
    }

    public boolean isDisplayOfficialRedPoint() {
        return displayOfficialRedPoint;
    }

    public void setDisplayOfficialRedPoint(boolean displayOfficialRedPoint) {
        this.displayOfficialRedPoint = displayOfficialRedPoint;
    }

    public boolean isDisplayWaitRedPoint() {
        return displayWaitRedPoint;
    }

    public void setDisplayWaitRedPoint(boolean displayWaitRedPoint) {
        this.displayWaitRedPoint = displayWaitRedPoint;
    }

	public int getCount1() {
		return count1;
	}

	public void setCount1(int count1) {
		this.count1 = count1;
	}

	public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
