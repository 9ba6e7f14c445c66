/*
 * Entry page with two rows. One opens the user's marketing activities (FG_MyMarketing) and the
 * other opens the promotion list (FG_PromotionList). Each opens in an AC_ContainFGBase activity
 * titled by a string resource.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_activity)
public class FG_StoreActivity extends FG_MedicineBase{

    @ViewById(R.id.my_marketing_ll)
    LinearLayout marketingLl;
    @ViewById(R.id.promotion_ll)
    LinearLayout promotionLl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void afterViews(){

    }

    @Click({R.id.my_marketing_ll,R.id.promotion_ll})
    public void OnClick(View v){
        Intent it;
        // Only the two clickable row ids reach this switch, so it has no default case.
        switch (v.getId()){
            case R.id.my_marketing_ll:
                it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_MyMarketing.class.getName(), getString(R.string.my_marketing));
                startActivity(it);
                break;
            case R.id.promotion_ll:
                it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_PromotionList.class.getName(), getString(R.string.promotion_act));
                startActivity(it);
                break;
        }
    }
}
