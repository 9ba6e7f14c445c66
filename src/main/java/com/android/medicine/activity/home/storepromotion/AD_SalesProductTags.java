/*
 * Lists product tags as chips whose colours show whether each tag is selected. Rows reuse their
 * views through a ViewHolder stored in the row's tag. The selected look is read from each data
 * item on every getView, so changing isSelected and refreshing the list updates the chips.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.promotion.BN_SalesProductTagQueryBodyData;
import com.android.uiUtils.AD_Base;
import com.qw.qzforsaler.R;

public class AD_SalesProductTags extends AD_Base<BN_SalesProductTagQueryBodyData> {

    private Context context;

    public AD_SalesProductTags(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new row is inflated only when there is no recycled view. The holder keeps the two
        // children so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fg_sales_product_tag_item, null);
            vh = new ViewHolder();
            vh.tv_drug_tag = (TextView) convertView.findViewById(R.id.tv_drug_tag);
            vh.drug_tag_ll = (LinearLayout) convertView.findViewById(R.id.drug_tag_ll);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        // ts is the base adapter's item list, and position must lie within it.
        BN_SalesProductTagQueryBodyData data = ts.get(position);
        vh.tv_drug_tag.setText(data.getTagName());
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // previous item's look.
        if (data.isSelected()) {
            vh.tv_drug_tag.setTextColor(context.getResources().getColor(R.color.color_04));
            vh.drug_tag_ll.setBackgroundResource(R.drawable.btn_blue);
        } else {
            vh.tv_drug_tag.setTextColor(context.getResources().getColor(R.color.color_07));
            vh.drug_tag_ll.setBackgroundResource(R.drawable.btn_white);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_drug_tag;
        public LinearLayout drug_tag_ll;
    }
}
