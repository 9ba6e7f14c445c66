/*
 * Lists the treatment formulas of one disease as buttons, and tapping a button opens a product
 * list for that formula. Row data comes from the base adapter's list. The disease id given to the
 * constructor is sent with every click, so the next screen receives both the disease and the
 * formula id.
 */
package com.android.medicine.activity.home.found.disease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.home.search.FG_DiseaseFormulaProductList;
import com.android.medicine.bean.disease.BN_DiseaseFormulaDetailData;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

public class AD_FG_DiseaseFormulaDetail extends AD_MedicineBase<BN_DiseaseFormulaDetailData> {

    private Context context;
    private String diseaseId;


    public AD_FG_DiseaseFormulaDetail(Context context,String diseaseId) {
        super(context);
        this.context = context;
        this.diseaseId = diseaseId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fg_disease_detail_treatrule, null);
            holder = new ViewHold();
            holder.btn = (Button) convertView.findViewById(R.id.btn);
            convertView.setTag(holder);

        } else {
            holder = (ViewHold) convertView.getTag();
        }

        holder.btn.setText(ts.get(position).getFormulaName());
        // A new listener is attached on every bind, so a recycled button refers to the row it now
        // shows rather than to its earlier position.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The opened fragment receives the diseaseId and formulaId keys as its arguments,
                // and the formula name becomes the screen title.
                Bundle b = new Bundle();
                b.putString("diseaseId",diseaseId);
                b.putString("formulaId",ts.get(position).getFormulaId());
                Intent it = AC_ContainFGBase.createIntent(context, FG_DiseaseFormulaProductList.class.getName(), ts.get(position).getFormulaName(), b);
                context.startActivity(it);
            }
        });

        return convertView;
    }

    final class ViewHold {

        public Button btn;

    }
}
