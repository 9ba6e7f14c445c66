/*
 * Fragment that only runs the base fragment's creation step and adds no behaviour of its own.
 */
package com.android.medicine.activity.home.consultation;

import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;

public class FG_Msg_Detail extends FG_MedicineBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
