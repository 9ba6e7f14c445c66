/*
 * History row view that shows one stored keyword and, when its delete control is tapped, posts
 * that keyword on the default EventBus for FG_DrugSearch to remove.
 */
package com.android.medicine.activity.drugPurchase.drugsearch;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.drugPurchase.drugPurchaseHome.ET_PurchaseHome;
import com.android.medicine.db.searchNR.BN_SearchKeywordBodyKeyword;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_drug_search_history)
public class IV_History_Search extends LinearLayout {
    @ViewById(R.id.tv_frug_name)    TextView tv_frug_name;
    @ViewById(R.id.iv_delete)
    RelativeLayout iv_delete;

    private Context context;

    public IV_History_Search(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_SearchKeywordBodyKeyword data) {
        tv_frug_name.setText(data.getKeyword());
        // The listener captures this bind's data, and each bind installs a new one, so a recycled
        // row always posts the keyword it currently displays.
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ET_PurchaseHome(data));
            }
        });
    }
}
