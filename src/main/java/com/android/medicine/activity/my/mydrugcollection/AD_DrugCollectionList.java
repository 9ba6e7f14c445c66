/*
 * Adapts a list of drug entries for the collection page. Each entry is shown in an
 * IV_DrugCollectionList row, and every row reports its clicks to one OnClickContentListener.
 */
package com.android.medicine.activity.my.mydrugcollection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;

/**
 * @ClassName: AD_DrugCollectionList
 * @Description: 药品列表适配器
 */
public class AD_DrugCollectionList extends AD_MedicineBase<BN_DrugInfoBody> {
    private Context context;

    public AD_DrugCollectionList(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Reads straight from the superclass list ts, so position must be within its current size.
     */
    @Override
    public BN_DrugInfoBody getItem(int position) {
        return ts.get(position);
    }

    /**
     * Reuses a recycled row when one is given and builds a new one otherwise; either way, bind()
     * rewrites the row for the current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_DrugCollectionList iv_drugList = null;
        if (convertView == null) {
            // The listener is captured when a row is built, so setOnClickContentListener must run
            // before the list first asks for rows.
            iv_drugList = IV_DrugCollectionList_.build(context, listener);
        } else {
            iv_drugList = (IV_DrugCollectionList) convertView;
        }
        iv_drugList.bind(getItem(position));
        return iv_drugList;
    }


    public interface OnClickContentListener {
        public void addToCart(BN_DrugInfoBody entity);

        public void toDistHomePage(String distId);

        public void toSearchDrug(String keyword);

    }

    private OnClickContentListener listener;

    public void setOnClickContentListener(OnClickContentListener listener) {
        this.listener = listener;
    }
}
