/*
 * Result row for the Q&A search list. bind shows the question text with server-given ranges
 * painted in color_02. It uses the same layout as the disease result row.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.searchNR.BN_DiscoverSearchProblemBodyList;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyHighlightPosition;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 *
 * @ClassName: IV_SearchProblemNR
 * @Description: 搜索-搜索问题
 *
 */
@EViewGroup(R.layout.item_disease_search)
public class IV_SearchProblemNR extends LinearLayout {

    @ViewById(R.id.textview)
    TextView textView;

    private Context context;

    public IV_SearchProblemNR(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Ranges run from start up to start + length: start 0 with length 4 colors the first four
     * characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside the color. A
     * range past the end of the question makes setSpan throw. Only the question is shown; the
     * answer is not read here.
     */
    public void bind(BN_DiscoverSearchProblemBodyList data) {
        SpannableString sp = new SpannableString(data.getQuestion());
        List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList = data.getHighlightPositionList();
        if (highlightPositionList != null && highlightPositionList.size() > 0) {
            int size = highlightPositionList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int starthignlight = highlightPositionList.get(i).getStart();
                    int lengthhignlight = highlightPositionList.get(i).getLength();
                    sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_02)), starthignlight, starthignlight + lengthhignlight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(sp);
    }
}
