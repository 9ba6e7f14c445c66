/*
 * Fills one activity row. bind picks a tag text from the item type and chooses a start or end date
 * format from timestatus. It then fills the title, the product count and the sale tag through
 * resource strings.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_goods_activity_page)
public class IV_GoodsAcivityPage extends LinearLayout {
    @ViewById
    TextView tv_tag, tv_title, tv_date, tv_goods, tv_type;
    private Context context;

    public IV_GoodsAcivityPage(Context context) {
        super(context);
        this.context = context;

    }

    public void bind(BN_WeiShangActItem data, int timestatus) {
        tv_tag.setVisibility(View.VISIBLE);
        // Types 1, 3, 4, 5 and 6 each get a tag; any other value, such as 2, hides the tag with
        // GONE so it takes no space.
        if (data.getType()==1){
            tv_tag.setText("满减/赠");
        }else if (data.getType()==3){
            tv_tag.setText("套餐");
        }else if (data.getType()==4){
            tv_tag.setText("换购");
        }else if (data.getType()==5){
            tv_tag.setText("返积分");
        }else if (data.getType()==6){
            tv_tag.setText("返现金");
        }else {
            tv_tag.setVisibility(View.GONE);
        }
        tv_title.setText(data.getTitle());
        // Only timestatus 1 uses begin_date; every other value, such as 2, falls to finish_date.
        if (timestatus==1){
            tv_date.setText(String.format(getResources().getString(R.string.begin_date),data.getDate()));
        }else {
            tv_date.setText(String.format(getResources().getString(R.string.finish_date),data.getDate()));
        }
        tv_goods.setText(getResources().getString(R.string.suitableproductcounts,data.getSuitableProductCounts()));
        tv_type.setText(getResources().getString(R.string.partake_goods,data.getSaleTag()));

    }
}
