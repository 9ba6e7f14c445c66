package com.android.medicine.activity.quanzi;

import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EFragment;

/**
 * 大咖首页
 */
@EFragment(R.layout.fg_specialist)
public class FG_Specialist extends FG_MedicineBase {

    /**
     * Unlike its sibling pages, this page does not turn on the event bus, so it receives no
     * results through onEventMainThread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
