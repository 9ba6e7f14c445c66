/*
 * Adapts a list of shopping goods to the rows of a list view, building an IV_ActList for each row
 * and reusing recycled rows when the list offers them. Each row is bound with one shared image
 * display option and the adapter's display flag.
 */
package com.android.medicine.activity.home.membermarketing.automarketing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;

public class AD_ActList extends AD_MedicineBase<BN_ShoppingGoodItem> {

    private Context context;
    private DisplayOptions options;
    /**
     * Passed to every row on bind. It only affects rows bound after a change, such as after the
     * data is set again.
     */
    private boolean display = false;
    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public AD_ActList(Context context) {
        super(context);
        this.context = context;
        // The options are built once with the default goods image as the placeholder and then
        // shared by all rows.
        options= ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ActList itemView;
        // A recycled convertView is assumed to be an IV_ActList, which holds while this adapter is
        // the only one producing views for this list.
        if (convertView != null) {
            itemView = (IV_ActList) convertView;
        } else {
            itemView = IV_ActList_.build(context);
        }
        // Rows are always rebound, so a reused view shows the item at this position and not stale
        // data from an earlier one.
        itemView.bind(ts.get(position),options,display);
        return itemView;
    }
}
