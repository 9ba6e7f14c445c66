/*
 * Adapter that supplies one IV_BodyPart row for each body-part record in the base adapter's list
 * ts. getView either reuses the recycled row or builds a new one through the generated
 * IV_BodyPart_ factory, then binds the item at that position.
 */
package com.android.medicine.activity.home.found.symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.disease.BN_BodyPartBodyData;

public class AD_BodyPart extends AD_MedicineBase<BN_BodyPartBodyData> {

    private Context context;

    public AD_BodyPart(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
        IV_BodyPart viewHold;

        // A recycled view is cast directly, so this adapter must only receive views that it
        // created itself.
        if (contentView != null) {
            viewHold = (IV_BodyPart) contentView;
        } else {
            viewHold = IV_BodyPart_.build(context);

        }
        viewHold.bind(getItem(position));

        return viewHold;
    }

    @Override
    public BN_BodyPartBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list calls neither getView nor getItem.
        return ts == null ? 0 : ts.size();
    }

}
