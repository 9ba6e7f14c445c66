/*
 * Holds a list of prefecture layouts and adds one row for each call to showData. afterViews keeps
 * the activity context and reads an optional "body" argument. showData inflates the layout for
 * style "72", "73" or "74", gives it full width and a bottom margin, and appends it to llModes.
 * Any other style adds nothing, and the inflated rows are not filled with images or click
 * handlers.
 */
package com.android.medicine.activity.drugPurchase.drugPurchaseHome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseFactoryBody;
import com.android.medicine.bean.drugPurchase.drugPurchaseHome.BN_DrugPurchaseTemplte;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 专区
 */
@EFragment(R.layout.fg_drug_purchase_prefecture)
public class FG_Prefecture extends FG_MedicineBase {
    @ViewById(R.id.ll_dynamic_mode)
    LinearLayout llModes;
    Context mContext;
    BN_DrugPurchaseFactoryBody bn_drugPurchaseFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void afterViews() {
        mContext = getActivity();
        // Without arguments the body field stays null; when present, "body" must hold a
        // BN_DrugPurchaseFactoryBody or the cast throws.
        Bundle b = getArguments();
        if (b != null) {
            bn_drugPurchaseFactory = (BN_DrugPurchaseFactoryBody) b.get("body");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Uses mContext and llModes, so it must run after afterViews; a null style throws on equals.
     */
    public void showData(BN_DrugPurchaseTemplte entity) {
        View view = null;
        if (entity.getStyle().equals("72")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_d1, null);
        } else if (entity.getStyle().equals("73")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_d2, null);
        } else if (entity.getStyle().equals("74")) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_d3, null);
        }
        if (view != null) {
            // Rows take the parent's width and their own height, with qw_dip_08 of space below
            // each one.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.qw_dip_08);
            view.setLayoutParams(layoutParams);
            llModes.addView(view);
        }
    }
}
