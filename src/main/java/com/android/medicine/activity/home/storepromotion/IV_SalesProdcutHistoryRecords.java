/*
 * Row view for a recent-search list: bind writes the stored keyword of one BN_SalesProductHistory
 * into the keyword text view.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.db.salesProductHistory.BN_SalesProductHistory;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 促销活动最近搜索
 * 
 *
 */
@EViewGroup(R.layout.item_recent_search)
public class IV_SalesProdcutHistoryRecords extends LinearLayout {

    @ViewById(R.id.keyword_tv)
    TextView keywordTv;
    private Context context;

    public IV_SalesProdcutHistoryRecords(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_SalesProductHistory salesProductHistory) {
        // keywordTv is injected only after the layout is inflated, so bind must come after that.
        keywordTv.setText(salesProductHistory.getKwName());
    }
}
