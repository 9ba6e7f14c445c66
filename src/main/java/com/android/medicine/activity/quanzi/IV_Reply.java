/*
 * Shows one reply row: the reply content, the post title and the date. Tapping the row logs a
 * statistics event and opens the post detail screen. When tagFrom is MY_REPLY, a long press on the
 * content opens a popup with copy and delete buttons. Delete does not remove anything here; it
 * posts the BN_Reply itself on the default EventBus for a subscriber to handle.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_Reply;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_posts_reply)
public class IV_Reply extends LinearLayout {
    private Context mContext;

    @ViewById(R.id.ll_reply_posts)
    LinearLayout ll_reply_posts;
    @ViewById(R.id.tv_reply_title)
    TextView tv_reply_title;
    @ViewById(R.id.tv_reply_content)
    TextView tv_reply_content;
    @ViewById(R.id.tv_time)
    TextView tv_time;

    public IV_Reply(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Pixel distance from the top of the window below which the popup switches to the top layout
     * and opens under the content instead of above it.
     */
    private int TITLE_HEIGHT = 150;

    /**
     * tagFrom should be MY_REPLY or HIS_REPLY, and only MY_REPLY attaches the long-press listener.
     */
    public void bind(final BN_Reply reply, int tagFrom) {
        tv_reply_content.setText(mContext.getString(R.string.circle_my_reply_content, reply.getContent()));
        tv_reply_title.setText(mContext.getString(R.string.circle_my_reply_posts_title, reply.getPostTitle()));
        tv_time.setText(reply.getCreateDate());

        ll_reply_posts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistics click is recorded before the post detail screen starts.
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_zl_htbt, true);

                Intent intent = FG_PostsDetail.createIntent(mContext, reply.getPostId());
                mContext.startActivity(intent);
            }
        });
        //只有我的回复 可以长按
        if (tagFrom == MY_REPLY) {
            tv_reply_content.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showPopupWindowWithCopy(tv_reply_content, reply);
                    return true;
                }
            });
        }
    }

    /**
     * The popup's layout and vertical offset both depend on the view's y position in the window;
     * the horizontal offset centers the popup over the view.
     */
    private void showPopupWindowWithCopy(View view, final BN_Reply reply) {
        int[] positionView = new int[2];//positionView[1]  是View距离 屏幕上方的距离
        view.getLocationInWindow(positionView);

        View contentView;
        // A view at y 150 or less gets the top layout; any view lower down gets the normal layout.
        if (positionView[1] <= TITLE_HEIGHT) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_top_long_click, null);
        } else {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_long_click, null);
        }

        //测量布局大小
        contentView.measure(0, 0);
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);

        Button copyButton = (Button) contentView.findViewById(R.id.btn_copy);
        copyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                copy(reply.getContent(), mContext);
                ToastUtil.toast(mContext, mContext.getResources().getString(R.string.im_copy_successful));
                popupWindow.dismiss();
            }
        });

        Button deleteButton = (Button) contentView.findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply object itself is the event; subscribers for BN_Reply decide what
                // deleting means.
                EventBus.getDefault().post(reply);
                popupWindow.dismiss();
            }
        });

        // A background, outside-touchable and focusable together let a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();

        // Centers the popup over the view. For example, a popup 200 wide over a view 100 wide
        // gives xoff = -(100 - 50) = -50.
        int xoff = -(popupWindow.getWidth() / 2 - view.getWidth() / 2);
        int yoff;
        // showAsDropDown anchors below the view, so an offset of 0 keeps the popup under a view
        // near the top. Otherwise the popup moves up by its own height plus the view's; for
        // example, a popup 80 high over a view 40 high gives yoff = -120.
        if (positionView[1] < TITLE_HEIGHT) {
            yoff = 0;
        } else {
            yoff = -popupWindow.getHeight() - view.getHeight();//将popupwindow放在 被长按的view自上而下的位置当中
        }

        popupWindow.showAsDropDown(view, xoff, yoff);
    }

    @SuppressWarnings("deprecation")
    public void copy(String content, Context context) {
        // Uses the deprecated android.text ClipboardManager, and stores the content with leading
        // and trailing whitespace trimmed.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    /**
     * Values for bind's tagFrom; MY_REPLY enables the long-press popup.
     */
    public static final int MY_REPLY = 0;
    public static final int HIS_REPLY = 1;
}
