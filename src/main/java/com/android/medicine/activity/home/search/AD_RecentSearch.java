/*
 * An adapter for recent search keywords, one text row per keyword.
 */
package com.android.medicine.activity.home.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.searchNR.BN_GetSearchKeywordsBodyData;
import com.qw.qzforsaler.R;

/**
 * 最近搜索的关键字，一行一个。
 */
public class AD_RecentSearch extends AD_MedicineBase<BN_GetSearchKeywordsBodyData> {
    private Context mContext;

    public AD_RecentSearch(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A row is inflated only when there is none to recycle. Its text is reset to the
            // keyword at this position on every call.
            view = View.inflate(mContext, R.layout.item_recent_search, null);
        }
        ((TextView) view.findViewById(R.id.keyword_tv)).setText(((BN_GetSearchKeywordsBodyData) getItem(position)).getGswCname());
        return view;
    }
}
