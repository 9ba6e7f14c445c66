/*
 * Event object that carries a text size scale factor in its public changeScale field.
 */
package com.android.medicine.bean.symptom.eventType;

public class ET_TextSizeChange {
	public float changeScale;
	
	public ET_TextSizeChange(float changeScale) {
		this.changeScale = changeScale;
	}
}
