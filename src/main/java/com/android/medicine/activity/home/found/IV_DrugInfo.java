/*
 * Item view for a top-level drug category, showing a fixed local icon chosen by list position
 * beside the category's name.
 */
package com.android.medicine.activity.home.found;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.search.BN_DrugData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_drugfirstclass)
public class IV_DrugInfo extends LinearLayout {
    @ViewById(R.id.image)
    ImageView imageView;

    @ViewById(R.id.name)
    TextView nameTv;

    /**
     * Nine icons matched to positions 0 through 8.
     */
    private Integer[] icons = {//图片集合
            R.drawable.zhongxi, R.drawable.zhongcheng, R.drawable.zhongyao, R.drawable.tang, R.drawable.yingyang,
            R.drawable.yiliao, R.drawable.geren, R.drawable.renqun, R.drawable.re
    };

    public IV_DrugInfo(Context context) {
        super(context);
    }


    /**
     * position indexes icons directly, so it must be between 0 and 8, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public void bind(BN_DrugData entity, int position) {
        imageView.setImageResource(icons[position]);
        nameTv.setText(entity.getName().toString());
    }
}
