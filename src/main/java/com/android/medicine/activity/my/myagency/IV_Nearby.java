/*
 * One row of the nearby list: bind shows the title and the address and styles the row by the
 * record's top flag.
 */
package com.android.medicine.activity.my.myagency;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_nearby)
public class IV_Nearby extends LinearLayout {

    @ViewById(R.id.iv_location_icon)
    ImageView iv_location_icon;

    @ViewById(R.id.tv_title)
    TextView tv_title;

    @ViewById(R.id.tv_address)
    TextView tv_address;
    private Context context;

    public IV_Nearby(Context context) {
        super(context);
        this.context = context;
    }


    public void bind(BN_NearbyListData data) {
        // The address is set even for top rows, where it is hidden, so a recycled row never keeps
        // an older record's address.
        tv_address.setText(data.getAddress());

        // Top rows hide the address and use the green icon with color_01 for the title. Other rows
        // show the address, the grey icon and color_06.
        boolean isTop = data.isTop();

        tv_address.setVisibility(isTop ? View.GONE : View.VISIBLE);

        iv_location_icon.setBackgroundResource(isTop ? R.drawable.iv_nearby_item_green : R.drawable.iv_nearby_item_grey);
        Resources res = context.getResources();
        tv_title.setTextColor(isTop ? res.getColor(R.color.color_01) : res.getColor(R.color.color_06));
        tv_title.setText(data.getTitle());
    }
}
