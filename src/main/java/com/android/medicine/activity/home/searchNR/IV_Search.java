/*
 * List row showing one search keyword. bind copies the keyword text into the row and leaves the
 * tag image as the layout sets it.
 */
package com.android.medicine.activity.home.searchNR;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_search_type)
public class IV_Search extends LinearLayout {

    @ViewById(R.id.keyword_tv)
    TextView keywordTv;
    @ViewById(R.id.iv_tag_hui)
    ImageView iv_tag_hui;

    private Context context;

    public IV_Search(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the keyword text is written. iv_tag_hui keeps whatever visibility and image it already
     * has.
     */
    public void bind(BN_SearchKeywordBodyKeyword data) {
        keywordTv.setText(data.getKeyword());
    }

}
