/*
 * Turns BN_MMALNcd items into cells showing a name and a user count, in one of two modes chosen at
 * construction. In main-page mode every cell gets the same rounded background and the selection
 * tag is hidden. In select-member mode each cell's background, tag and count visibility follow the
 * item's selected flag. Every bind also sizes the name view to a third of the screen width, less
 * an inset and the view's own horizontal padding.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.bean.membermarketing.BN_MMALNcd;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.widgetview.AutoResizeTextView;
import com.android.uiUtils.AD_Base;
import com.qw.qzforsaler.R;

public class AD_MemberTotalCatalog extends AD_Base<BN_MMALNcd> {

    private Context mContext;
    /**
     * Mode flag; it defaults to FROM_MAIN_PAGE, so the one-argument constructor gives main-page
     * behaviour.
     */
    private int from = 0;

    public static final int FROM_MAIN_PAGE = 0; // 表示来自主页面
    public static final int FROM_SELECT_MEMBER = 1; // 表示来自选择会员页面

    public BN_MMALNcd getItemObject(int position) {
        return ts.get(position);
    }

    /**
     * 第一种方式：用于在主页面中使用
     *
     * @param context
     */
    public AD_MemberTotalCatalog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 第二种方式：用于在选择会员页面中使用
     *
     * @param context
     */
    public AD_MemberTotalCatalog(Context context, int from) {
        super(context);
        this.mContext = context;
        this.from = from;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mm_member_total_catalog, null);
            viewHolder = new ViewHolder();
            viewHolder.medicalNameView = (AutoResizeTextView) convertView.findViewById(R.id.tv_medical_name);
            viewHolder.medicalCountView = (TextView) convertView.findViewById(R.id.tv_medical_count);
            viewHolder.tagSelectView = convertView.findViewById(R.id.tag_selct);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Main-page mode never touches the count view's visibility, so it keeps its layout
        // default. The select mode sets background, tag and count in both branches, so recycled
        // cells show no stale selection.
        if (from == FROM_MAIN_PAGE) {
            viewHolder.tagSelectView.setVisibility(View.GONE);
            convertView.setBackgroundResource(R.drawable.background_with_corner);
        } else {
            if (this.getItemObject(position).isSelected()) {
                convertView.setBackgroundResource(R.drawable.layer_mm_ncd_select);
                viewHolder.tagSelectView.setVisibility(View.VISIBLE);
                viewHolder.medicalCountView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagSelectView.setVisibility(View.GONE);
                viewHolder.medicalCountView.setVisibility(View.GONE);
                convertView.setBackgroundResource(R.drawable.bg_stroke_color_10_corner_2dp);
            }
        }

        // Worked example: if the screen is 1080 px wide, the inset resolves to 45 px and the name
        // view has 10 px padding on each side, the result is (1080 - 45) / 3 - 20 = 345 - 20 = 325
        // px.
        int width = (Utils_Screen.getScreenWidth(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.qw_dip_15)) / 3
                - viewHolder.medicalNameView.getPaddingLeft()
                - viewHolder.medicalNameView.getPaddingRight();

        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.qw_dip_20);

        // Width and max width are both set to the computed value, so the name view's size does not
        // depend on how long its text is.
        viewHolder.medicalNameView.setWidth(width);
        viewHolder.medicalNameView.setHeight(height);
        viewHolder.medicalNameView.setMaxWidth(width);
        // getDimension returns pixels, so the size is passed with the px unit.
        viewHolder.medicalNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_1));
        viewHolder.medicalNameView.setGravity(Gravity.CENTER);
        viewHolder.medicalNameView.setText(this.getItemObject(position).getNcdName());
        viewHolder.medicalCountView.setText("" + this.getItemObject(position).getUserCounts());


        return convertView;
    }

    class ViewHolder {
        AutoResizeTextView medicalNameView;
        TextView medicalCountView;
        View tagSelectView;
    }

}
