/*
 * Turns a list of BN_MemberLabel items into rows showing each label's name and a checked or
 * unchecked icon. Tapping the icon flips the item's selected flag in the adapter's own list and
 * redraws it, so the list itself holds the current selection for a caller to read back.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.bean.membermarketing.BN_MemberLabel;
import com.android.uiUtils.AD_Base;
import com.qw.qzforsaler.R;

public class AD_ChangeMemberLabel extends AD_Base<BN_MemberLabel> {

    private Context mContext;

    public AD_ChangeMemberLabel(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mm_label, null);
            viewHolder = new ViewHolder();
            viewHolder.memberLabelName = (TextView) convertView.findViewById(R.id.tv_label_name);
            viewHolder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the icon because a recycled row still carries the previous item's
        // image.
        if (ts.get(position).isSelected()) {
            viewHolder.iv_selected.setImageResource(R.drawable.img_checked);
        } else {
            viewHolder.iv_selected.setImageResource(R.drawable.img_unchecked);
        }

        viewHolder.memberLabelName.setText(ts.get(position).getLabelName());

        // A new listener is attached on every bind, so the captured position always matches the
        // item this row now shows. The toggle changes the data object, not just the view, and
        // notifyDataSetChanged then redraws the icon from that flag.
        viewHolder.iv_selected.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BN_MemberLabel label = ts.get(position);
                boolean isSelected = label.isSelected();
                label.setSelected(!isSelected);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView memberLabelName;
        ImageView iv_selected; // 是否选中
    }

}
