/*
 * Turns BN_MemberOrder items into order rows showing status, creation time, order code and total
 * amount. getView inflates a row and fills a ViewHolder through setViewHolderVariables only when
 * there is no view to recycle. It then always calls bindDatas, which reads the item through
 * getItem and writes each field. setOrderStatus converts the numeric status into a string
 * resource.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.membermarketing.BN_MemberOrder;
import com.qw.qzforsaler.R;

public class AD_WXMemberOrder extends AD_MedicineBase<BN_MemberOrder> {

    private Context mContext;

    public AD_WXMemberOrder(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_mm_member_order, null);
            viewHolder = new ViewHolder();
            // The four text views are looked up once per inflated row; the holder stored as the
            // tag spares later findViewById calls when the row is reused.
            setViewHolderVariables(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindDatas(viewHolder, position);
        return convertView;
    }

    class ViewHolder {
        TextView orderStatusView;
        TextView orderCreatedView;
        TextView orderCodeView;
        TextView orderTotalPriceView;
    }

    /**
     * Maps status codes to text; codes not listed, such as 4 or 7, clear the text so a
     * recycled view shows no stale status.
     */
    private void setOrderStatus(TextView orderStatusView, int orderStatus) {
        switch (orderStatus) {
            case 1:
                orderStatusView.setText(mContext.getString(R.string.str_receive_order));
                break;
            case 2:
                orderStatusView.setText(mContext.getString(R.string.str_delivery_order));
                break;
            case 3:
                orderStatusView.setText(mContext.getString(R.string.str_deliverying));
                break;
            case 5:
                orderStatusView.setText(mContext.getString(R.string.str_refused));
                break;
            case 6:
                orderStatusView.setText(mContext.getString(R.string.str_untake_order));
                break;
            case 8:
                orderStatusView.setText(mContext.getString(R.string.str_deleted));
                break;
            case 9:
                orderStatusView.setText(mContext.getString(R.string.str_finished));
                break;
            default:
                orderStatusView.setText("");
                break;
        }

    }

    /**
     * Protected, like bindDatas, so a subclass can look up more views or change how rows are bound
     * while keeping the inflate-or-recycle flow of getView.
     */
    protected void setViewHolderVariables(View convertView, ViewHolder viewHolder) {
        viewHolder.orderStatusView = (TextView) convertView.findViewById(R.id.tv_order_status);
        viewHolder.orderCreatedView = (TextView) convertView.findViewById(R.id.tv_order_created);
        viewHolder.orderCodeView = (TextView) convertView.findViewById(R.id.tv_order_code);
        viewHolder.orderTotalPriceView = (TextView) convertView.findViewById(R.id.tv_order_total_price);
    }

    protected void bindDatas(ViewHolder viewHolder, int position) {
        BN_MemberOrder orderBody = getItem(position);
        setOrderStatus(viewHolder.orderStatusView, orderBody.getOrderStatus());
        // Creation time and order code are shown as a string-resource prefix followed by the raw
        // value; a null value would print as "null" through the concatenation.
        viewHolder.orderCreatedView.setText(mContext.getString(R.string.order_created) + orderBody.getCreateStr());
        viewHolder.orderCodeView.setText(mContext.getString(R.string.order_code) + orderBody.getOrderCode());
        // The amount is passed as a format argument to getString, so the resource's placeholder
        // decides how the total appears.
        viewHolder.orderTotalPriceView.setText(mContext.getString(R.string.mm_member_marketing_order_total_count, orderBody.getFinalAmount()));
    }

    @Override
    public BN_MemberOrder getItem(int position) {
        return ts.get(position);
    }
}
