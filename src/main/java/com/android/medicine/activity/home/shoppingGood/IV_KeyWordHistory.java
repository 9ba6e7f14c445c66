/*
 * Shows one saved search keyword in a row built from item_search_type. bind fills the text view
 * after the AndroidAnnotations-generated subclass has injected the @ViewById fields.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_search_type)
public class IV_KeyWordHistory extends LinearLayout{

    private Context context;
    @ViewById(R.id.keyword_tv)
    TextView keywordTv;
    @ViewById(R.id.iv_tag_hui)
    ImageView iv_tag_hui;

    public IV_KeyWordHistory(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_SearchKeywordBodyKeyword data) {
        // Only the keyword text is set, and iv_tag_hui stays as the layout defines it.
        keywordTv.setText(data.getKeyword());
    }


}
