/*
 * Row view for one associate word, which colors the ranges the server marks with color_01.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyList;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * IM 药品搜索的联想词一行，服务器给出的位置高亮。
 */
@EViewGroup(R.layout.item_associative_search)
public class IV_ImDrugAssociative extends LinearLayout {

    @ViewById(R.id.keyword_tv)
    TextView keywordTv;

    private Context context;

    public IV_ImDrugAssociative(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_DiscoverSearchAssociateBodyList data) {
        SpannableString sp = new SpannableString(data.getContent());
        List<BN_DiscoverSearchAssociateBodyHighlightPosition> positions = data.getHighlightPositionList();
        // A null position list leaves the text uncolored.
        if (positions != null) {
            for (BN_DiscoverSearchAssociateBodyHighlightPosition p : positions) {
                // Each range runs from start up to start plus length, with the end excluded.
                // Example: start 2 and length 3 color characters 2, 3 and 4. The exclusive edges
                // keep text inserted at a range boundary uncolored.
                sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_01)), p.getStart(),
                        p.getStart() + p.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        keywordTv.setText(sp);
    }
}
