/*
 * List adapter for the saved search-history list, turning each BN_SearchKeywordBodyKeyword into an
 * IV_History_Search row; rows passed back by the list are reused rather than inflated again.
 */
package com.android.medicine.activity.drugPurchase.drugsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;

public class AD_History_Search extends AD_MedicineBase<BN_SearchKeywordBodyKeyword> {
    private LayoutInflater inflater;
    private Context context;
    public AD_History_Search(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_History_Search iv_history_search = null;
        if (convertView==null){
            iv_history_search = IV_History_Search_.build(context);
        }
        else{
            iv_history_search = (IV_History_Search) convertView;
        }
        // Rebinding on every call also replaces the row's delete listener, so a recycled row
        // deletes the keyword it now shows rather than the one it showed before.
        iv_history_search.bind((BN_SearchKeywordBodyKeyword) getItem(position));
        return iv_history_search;
    }
}
