/*
 * List adapter for the keyword-suggestion list: each row is an IV_Associative_Search view filled
 * from one BN_IndexSearchAssociateBodyList item, and rows handed back by the list are reused
 * instead of rebuilt.
 */
package com.android.medicine.activity.drugPurchase.drugsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drug_search.BN_IndexSearchAssociateBodyList;

public class AD_Associative_Search extends AD_MedicineBase<BN_IndexSearchAssociateBodyList> {
    private LayoutInflater inflater;
    private Context context;

    public AD_Associative_Search(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Associative_Search ivAssociative_Search = null;
        // A null convertView means the list has no row to recycle, so a new row is built with its
        // layout inflated; otherwise the old row is cast back and rebound to this position's item.
        if (convertView == null) {
            ivAssociative_Search = IV_Associative_Search_.build(context);
        } else {
            ivAssociative_Search = (IV_Associative_Search) convertView;
        }
        ivAssociative_Search.bind((BN_IndexSearchAssociateBodyList) getItem(position));
        return ivAssociative_Search;
    }
}
