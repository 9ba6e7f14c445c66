/*
 * Shows a full-screen guide overlay, positioned next to a screen point, that closes when tapped.
 * createBundle packs the point; FG_StoreInfo passes its share button's right edge and top.
 * onCreate reads the point back, afterview inflates the guide and sets it in place with margins,
 * and a tap finishes the activity.
 */
package com.android.medicine.activity.home.storeinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_info_guide)
public class FG_StoreInfoGuide extends FG_MedicineBase {
    @ViewById
    LinearLayout ll_store_info_guide;
    private int x;
    private int y;

    LayoutInflater inflater;

    public static Bundle createBundle(int x, int y){
        Bundle b = new Bundle();
        b.putInt("x",x);
        b.putInt("y",y);
        return b;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // With no arguments, x and y stay 0.
        if (b != null) {
            x = b.getInt("x");
            y = b.getInt("y");
        }

        inflater = getLayoutInflater(savedInstanceState);
    }

    @AfterViews
    void afterview(){
       ll_store_info_guide.removeAllViews();
        View v = inflater.inflate(R.layout.view_guide_store_info, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        // The right margin puts the guide's right side 20 pixels right of x, e.g. screen width
        // 1080 and x 720 give 380.
        params.rightMargin = Utils_Screen.getScreenWidth(getActivity()) - x + 20;
        // The status bar height is subtracted because y is a screen coordinate, e.g. y 200 and a
        // 60 bar give 110.
        params.topMargin = y - Utils_Screen.getStatusHeight(getActivity()) - 30;
        ll_store_info_guide.addView(v, params);

    }

    @Click(R.id.ll_store_info_guide)
    void click(){
        finishActivity();

    }


}
