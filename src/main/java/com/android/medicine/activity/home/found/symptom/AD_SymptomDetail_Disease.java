/*
 * Lists the diseases linked to a symptom as numbered rows. Each row shows a badge with a two-digit
 * rank, the disease name and its description. The first three badges get distinct background
 * colors and the rest share one. Both text views are rescaled by textSizeScale on every bind.
 */
package com.android.medicine.activity.home.found.symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.search.BN_AssociationDiseaseBodyData;
import com.android.medicine.widget.TextSizeChangeImpl;
import com.qw.qzforsaler.R;

public class AD_SymptomDetail_Disease extends AD_MedicineBase<BN_AssociationDiseaseBodyData> {

    /**
     * Defaults to 1, meaning no scaling; a new value set through setTextSizeScale applies only to
     * rows bound after the change.
     */
    float textSizeScale=1f;

    public AD_SymptomDetail_Disease(Context c) {
        super(c);
    }

    public void setTextSizeScale(float textSizeScale) {
        this.textSizeScale = textSizeScale;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHold viewHold = null;
        if (contentView == null) {
            viewHold = new ViewHold();
            contentView = inflater
                    .inflate(R.layout.item_symptom, null);
            viewHold.image = (TextView) contentView.findViewById(R.id.image);
            viewHold.title = (TextView) contentView.findViewById(R.id.title);
            viewHold.content = (TextView) contentView.findViewById(R.id.content);
            contentView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) contentView.getTag();
        }

        // Rows 0, 1 and 2 get red, blue and yellow backgrounds, and every later row gets q_hui.
        // Each branch sets a background, so a recycled view never keeps its old color.
        if (position == 0) {
            viewHold.image.setBackgroundResource(R.drawable.q_red);
        } else if (position == 1) {
            viewHold.image.setBackgroundResource(R.drawable.q_blue);

        } else if (position == 2) {
            viewHold.image.setBackgroundResource(R.drawable.q_yellow);

        } else {
            viewHold.image.setBackgroundResource(R.drawable.q_hui);
        }

        // The rank is one-based and zero-padded below ten, so position 0 shows "01", position 8
        // shows "09" and position 9 shows "10".
        if(position<9){
            viewHold.image.setText("0"+(position+1));
        } else {
            viewHold.image.setText(""+(position+1));
        }

        BN_AssociationDiseaseBodyData bnSymptomDataAssociationDiseaseData = ts.get(position);

        viewHold.title.setText(bnSymptomDataAssociationDiseaseData.getName());
        viewHold.content.setText(bnSymptomDataAssociationDiseaseData.getDesc());

        // Applied on every bind, so reused views also pick up the current scale.
        TextSizeChangeImpl.textSizeChange( viewHold.title, textSizeScale);
        TextSizeChangeImpl.textSizeChange(viewHold.content, textSizeScale);

        return contentView;
    }

    static final class ViewHold {
        public TextView image;
        public TextView title;
        public TextView content;
    }

}
