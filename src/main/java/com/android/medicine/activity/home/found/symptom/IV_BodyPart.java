/*
 * Row view for the body-part list: AndroidAnnotations inflates the row layout and injects tv_name,
 * which bind fills with the part's name.
 */
package com.android.medicine.activity.home.found.symptom;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.disease.BN_BodyPartBodyData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_bodypart)
public class IV_BodyPart extends LinearLayout {
    @ViewById(R.id.tv_name)
    TextView tv_name;

    public IV_BodyPart(Context context) {
        super(context);
    }

    /**
     * Sets only the displayed name; the row keeps no other state from the bound item.
     */
    public void bind(BN_BodyPartBodyData data) {
        tv_name.setText(data.getName());
    }
}
