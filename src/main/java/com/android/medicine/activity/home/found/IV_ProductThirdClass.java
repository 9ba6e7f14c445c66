/*
 * Row view for one third-level product class. It stores the whole sibling list and its own index
 * at bind time, and on tap opens a product list screen for that class. bind must run before a tap,
 * because onClick reads thirdListData at the stored position, and the starting empty list would
 * throw.
 */
package com.android.medicine.activity.home.found;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.home.search.FG_ProductListByFactory;
import com.android.medicine.bean.search.BN_DrugData;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_text2)
public class IV_ProductThirdClass extends LinearLayout {
    @ViewById(R.id.name_tv)
    TextView mNameTv;

    @ViewById(R.id.all_layout)
    LinearLayout all_layout;

    @ViewById(R.id.split_line_third)
    ImageView iv_split_lineImageView;

    List<BN_DrugData> thirdListData = new ArrayList<>();
    /**
     * Index into thirdListData for the class this row shows, set by bind.
     */
    int position;
    Context context;

    public IV_ProductThirdClass(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 点击触发事件
     */
    @Click(R.id.all_layout)
    public void onClick(View v){
        Bundle mBundle = new Bundle();
        // The class id and name go in the bundle that FG_ProductListByFactory is started with.
        mBundle.putString("classId", thirdListData.get(position).getClassId());
        mBundle.putString("className", thirdListData.get(position).getName());
        DebugLog.e("classId onClick:" + thirdListData.get(position).toString());

        // Opens a container activity hosting FG_ProductListByFactory, titled from the liebiao
        // string resource.
        Intent intent = AC_ContainFGBase.createIntent(context, FG_ProductListByFactory.class.getName(), context.getResources().getString(R.string.liebiao), mBundle);
        context.startActivity(intent);
    }

    public void bind(List<BN_DrugData> thirdListData, int position) {
        this.thirdListData = thirdListData;
        this.position = position;
        // The divider below the row is hidden only for the last item of its group, for example
        // position 4 when there are 5 siblings. It is set in both branches because the view may be
        // reused.
        if (position == thirdListData.size() - 1) {
            //如果是第三级别每组最后一个则隐藏底部线
            iv_split_lineImageView.setVisibility(View.GONE);
        } else {
            iv_split_lineImageView.setVisibility(View.VISIBLE);
        }
        mNameTv.setText(thirdListData.get(position).getName());


    }
}
