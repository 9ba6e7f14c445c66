/*
 * Row view for the message-box list that picks an icon by notice type, shows a new-message dot for
 * unread notices, and fills the title, formatted time and content from one BN_BranchNotice.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.message.BN_BranchNotice;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_msg_box)
public class IV_MessageBoxList extends LinearLayout {
    private Context context;

    @ViewById(R.id.iv_notice_icon)
    ImageView iv_notice_icon;
    @ViewById(R.id.iv_msg_new)
    ImageView iv_msg_new;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_time)
    TextView tv_time;

    @ViewById(R.id.tv_content)
    TextView tv_content;

    public IV_MessageBoxList(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_BranchNotice data) {
        // Only types 0, 1, 2, 3, 5 and 6 set an icon. Any other type, such as 4, leaves whatever
        // image the view already held.
        if (data.getType() == 0) {//营养师信息
            iv_notice_icon.setImageResource(R.drawable.new_ic_quanwei);
        } else if (1 == data.getType()) {//机构内部信息
            iv_notice_icon.setImageResource(R.drawable.new_ic_msg);
        } else if (2 == data.getType()) {//客户订单消息
            iv_notice_icon.setImageResource(R.drawable.new_ic_order);
        } else if (3 == data.getType()) {//3系统消息
            iv_notice_icon.setImageResource(R.drawable.new_ic_integral);
        } else if (5 == data.getType()) {//5采购
            iv_notice_icon.setImageResource(R.drawable.news_icon_cgtz);
        } else if (6 == data.getType()) {//6退货
            iv_notice_icon.setImageResource(R.drawable.news_icon_tktz);
        }

        // The dot is set both ways on each bind, so a reused view never keeps a stale unread
        // marker.
        if (data.isUnread()) {//是否有新消息
            iv_msg_new.setVisibility(View.VISIBLE);
        } else {
            iv_msg_new.setVisibility(View.GONE);
        }

        tv_title.setText(data.getTitle());
        tv_time.setText(data.getFormatShowTime());
        tv_content.setText(data.getContent());
    }
}
