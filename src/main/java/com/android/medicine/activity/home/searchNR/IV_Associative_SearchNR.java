/*
 * Draws one associative search suggestion row. The suggestion text has server-given ranges painted
 * in color_01, and a section title shows only when the data asks for it.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.searchNR.BN_DiscoverSearchAssociateBodyList;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_associative_search)
public class IV_Associative_SearchNR extends LinearLayout {

    @ViewById(R.id.keyword_tv)
    TextView keywordTv;

    @ViewById(R.id.searchtitle_tv)
    TextView searchtitle_tv;

    private Context context;

    public IV_Associative_SearchNR(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Each highlight entry colors the characters from start up to, but not including, start +
     * length; start 2 with length 3 colors indices 2, 3 and 4. A range past the end of the text
     * makes setSpan throw. A null or empty list leaves the text plain.
     */
    public void bind(BN_DiscoverSearchAssociateBodyList data) {
        String strAll = data.getContent();
        SpannableString sp = new SpannableString(strAll);
        List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList = data.getHighlightPositionList();
        if (highlightPositionList != null && highlightPositionList.size() > 0) {
            int size = highlightPositionList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int starthignlight = highlightPositionList.get(i).getStart();
                    int lengthhignlight = highlightPositionList.get(i).getLength();
                    sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_01)), starthignlight, starthignlight + lengthhignlight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        keywordTv.setText(sp);
        // The title shows only when isShowSearchTitle() is true. Otherwise it is GONE, so it takes
        // no space.
        searchtitle_tv.setVisibility(data.isShowSearchTitle() ? VISIBLE : GONE);
    }
}
