/*
 * Suggestion row view that shows one suggestion's text, with the ranges given in the data drawn in
 * the color_01 color.
 */
package com.android.medicine.activity.drugPurchase.drugsearch;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.drugPurchase.drug_search.BN_IndexSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.drugPurchase.drug_search.BN_IndexSearchAssociateBodyList;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_drug_search_lx)
public class IV_Associative_Search extends LinearLayout {
    @ViewById(R.id.tv_frug_name)
    TextView tv_frug_name;
    @ViewById(R.id.iv_delete)
    ImageView iv_delete;

    private Context context;

    public IV_Associative_Search(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_IndexSearchAssociateBodyList data) {
        String strAll = data.getContent();
        SpannableString sp = new SpannableString(strAll);
        List<BN_IndexSearchAssociateBodyHighlightPosition> highlightPositionList = data.getHighlightPositionList();
        // A null or empty range list shows the plain text with no coloring.
        if (highlightPositionList!=null && highlightPositionList.size() > 0) {
            int size = highlightPositionList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int starthignlight = highlightPositionList.get(i).getStart();
                    int lengthhignlight = highlightPositionList.get(i).getLength();
                    // Each range covers start to start+length, end exclusive: for content "aspirin
                    // tablets" with start 0 and length 7, characters 0 to 6 ("aspirin") are
                    // colored. A range reaching past the end of the text makes setSpan throw, and
                    // overlapping ranges simply stack spans.
                    sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_01)), starthignlight, starthignlight + lengthhignlight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        tv_frug_name.setText(sp);
    }
}
