/*
 * Result row for the disease search list. bind writes the disease name into the row's single text
 * view.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.searchNR.BN_DiscoverSearchDiseaseBodyList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 *
 * @ClassName: IV_SearchDiseaseNR
 * @Description: 搜索-搜索疾病
 *
 */
@EViewGroup(R.layout.item_disease_search)
public class IV_SearchDiseaseNR extends LinearLayout {

    @ViewById(R.id.textview)
    TextView textView;

    private Context context;

    public IV_SearchDiseaseNR(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The name is written as plain text, with no highlighting.
     */
    public void bind(BN_DiscoverSearchDiseaseBodyList data) {
        textView.setText(data.getDiseaseName());
    }
}
