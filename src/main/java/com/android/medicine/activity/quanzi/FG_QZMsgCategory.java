/*
 * Shows one category of circle messages: comments, flowers, mentions or system messages, chosen by
 * the "quanzi_msg_type" argument. loadData maps the type to a task id and requests the list
 * through API_Circle, and the results come back as EventBus events. Each handler checks both the
 * task id and mQuanzMsgType, so several instances with different types can run at once and ignore
 * each other's results. A long press opens a delete confirmation; confirming stores the message
 * and requests a single clear, and the clear event removes that row. In the comments tab, a
 * comment-reply event opens an input dialog that posts a reply.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.HM_PostReply;
import com.android.medicine.bean.quanzi.HM_QuanziMsg;
import com.android.medicine.bean.quanzi.HM_QuanziMsgHandle;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子消息
 */
@EFragment(R.layout.fg_qz_msg_category)
public class FG_QZMsgCategory extends FG_MedicineBase {


    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;// 刷新控件

    @ViewById(R.id.x_listview)
    XListView xListview;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;//头布局

    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    /**
     * Shared by the delete confirmation and the reply input dialog; both check isShowing before
     * creating a new one, so only one is up at a time.
     */
    private NiftyDialogBuilder dialog;//提示框
    AD_QZMsgCategory adapter;
    /**
     * Remembers which message the last confirmed delete targeted, so the clear-success event removes
     * that row from the adapter.
     */
    BN_QZMsgInfo mHandleMsgInfo;

    // 1 评论, 2 鲜花, 3 提到我的, 99 系统消息
    private int mQuanzMsgType = 1;

    public FG_QZMsgCategory() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);// 注册事件
    }

    @AfterViews
    void afterViews() {

        Bundle bundle = getArguments();
        // Falls back to 1 (comments) when the argument is absent.
        mQuanzMsgType = bundle.getInt("quanzi_msg_type", 1);

        headViewLayout.setVisibility(View.GONE);
        // The list's own pull features are switched off; refreshing goes through the
        // PullRefreshLayout attached on the next lines.
        xListview.setPullRefreshEnable(false);
        xListview.setPullLoadEnable(false);
        xListview.setAutoLoadEnable(false);

        xListview.setPullRefreshLayout(mRefreshLayout);// 设置刷新属性
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole list; there is no paging.
                loadData();
            }
        });

        adapter = new AD_QZMsgCategory(getActivity());
        xListview.setAdapter(adapter);// 设置适配器
        loadData();

    }

    public void loadData() {
        // Pre-set so a type outside the switch still requests comments. For example, type 5 sends
        // TASKID_GET_COMMENT with the type string "5".
        int taskId = ET_QuanziMsg.TASKID_GET_COMMENT;
        switch (mQuanzMsgType) {
            case 1:
                taskId = ET_QuanziMsg.TASKID_GET_COMMENT;
                break;
            case 2:
                taskId = ET_QuanziMsg.TASKID_GET_ZAN;
                break;
            case 3:
                taskId = ET_QuanziMsg.TASKID_GET_MENTION_ME;
                break;
            case 99:
                taskId = ET_QuanziMsg.TASKID_GET_SYSTEM;
                break;
        }

        // The type is sent as a string, for example 99 becomes "99", and the task id chosen above
        // tags the resulting event.
        API_Circle.getQuanziMsg(getActivity(), new HM_QuanziMsg(getTOKEN(), mQuanzMsgType + ""), taskId);
    }

    /**
     * 单条删除 ListView 控件 itemLongClick 监听器的返回
     */
    @ItemLongClick(R.id.x_listview)
    void itemLongClick(BN_QZMsgInfo quanziInfo) {
        // Receives the adapter item under the long press and asks for confirmation before anything
        // is deleted.
        showDelDialog(getString(R.string.del_msg_hint), quanziInfo);
    }

    /**
     * 显示删除对话框
     */
    void showDelDialog(String dialogMsg, final BN_QZMsgInfo msgInfo) {
        // While a dialog is already up, a second long-press is ignored; mHandleMsgInfo is set only
        // when the delete is confirmed.
        if (dialog == null || !dialog.isShowing()) {
            // Builds a dialog with cancel and delete buttons; only the delete listener sends a
            // request.
            dialog = Utils_CustomDialog.getInstance(getActivity())
                    .createDialog(getString(R.string.prompt), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel), getString(R.string.del),
                            null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Stored before the request so that the clear-success handler
                                    // knows which row to remove.
                                    mHandleMsgInfo = msgInfo;
                                    API_Circle.quanziMsgSingleClear(getActivity(), new HM_QuanziMsgHandle(getTOKEN(), "N", msgInfo.getId()));
                                    dialog.dismiss();
                                }
                            });
            dialog.show();
        }
    }

    public void onEventMainThread(ET_QuanziMsg result) {
        // Both the task id and this instance's type must match, so a list loaded for another tab
        // never replaces this one.
        if (result.taskId == ET_QuanziMsg.TASKID_GET_COMMENT && mQuanzMsgType == 1) {
            initData((BN_QZMsgBody) result.httpResponse);
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_ZAN && mQuanzMsgType == 2) {
            initData((BN_QZMsgBody) result.httpResponse);
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_MENTION_ME && mQuanzMsgType == 3) {
            initData((BN_QZMsgBody) result.httpResponse);
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_SYSTEM && mQuanzMsgType == 99) {
            initData((BN_QZMsgBody) result.httpResponse);
        }

        // Only the comments tab reacts; the event's bundle supplies post_id and reply_id, and the
        // input dialog opens with an empty name.
        if (result.taskId == ET_QuanziMsg.TASKID_COMMENT_REPLY && mQuanzMsgType == 1) {
            Bundle bundle = result.getBundle();
            String postId = bundle.getString("post_id");
            String replyId = bundle.getString("reply_id");
            showInputDialog("", postId, replyId);
        }
    }

    public void onEventMainThread(ET_QuanziMsgHandle result) {
        if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_SINGLE_CLEAR) {
            if (mHandleMsgInfo != null) {
                // If no delete has been confirmed in this tab, a clear-success event changes nothing.
                adapter.delSingleMsg(mHandleMsgInfo);
                // Cleared so that a later clear-success event does not try to remove the same row
                // again.
                mHandleMsgInfo = null;
            }
        }
    }

    public void onEventMainThread(ET_PostsDetail result) {
        // A successful reply closes whatever dialog is current, normally the reply input dialog,
        // but only in the comments tab.
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL && mQuanzMsgType == 1 && dialog != null) {
            dialog.dismiss();
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_QuanziMsg.TASKID_GET_COMMENT && mQuanzMsgType == 1) {
            // A failed load only stops the refresh indicators; the rows already shown stay as they
            // are.
            loadFinish();
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_ZAN && mQuanzMsgType == 2) {
            loadFinish();
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_MENTION_ME && mQuanzMsgType == 3) {
            loadFinish();
        } else if (result.taskId == ET_QuanziMsg.TASKID_GET_SYSTEM &&  mQuanzMsgType == 99) {
            loadFinish();
        } else if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL && mQuanzMsgType == 1 && dialog != null) {
            // For error codes 10 and 11 the dialog stays open, so the typed text is kept for
            // another try; any other reply error closes it.
            if (result.errorCode != 10 && result.errorCode != 11) {
                dialog.dismiss();
            }
        }
    }

    private void initData(BN_QZMsgBody quanzMsg) {
        // A non-empty list replaces the adapter data. An empty one switches to the empty view
        // without clearing the adapter, which stays hidden.
        if (quanzMsg.getMsglist().size() > 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            adapter.setDatas(quanzMsg.getMsglist());
        } else {
            haveNoData();
        }
        // Runs in both branches, so the refresh indicator stops whether or not data came back.
        loadFinish();
    }

    private void haveNoData() {
        // A type with no case keeps whatever text exceptionMsg already had.
        switch (mQuanzMsgType) {
            case 1:// 提示无评论
                exceptionMsg.setText(getResources().getString(R.string.msg_comment_no));
                break;
            case 2:// 提示无鲜花
                exceptionMsg.setText(getResources().getString(R.string.msg_flower_no));
                break;
            case 3:// 提示无提到我的
                exceptionMsg.setText(getResources().getString(R.string.msg_mention_no));
                break;
            case 99:// 提示无系统消息
                exceptionMsg.setText(getResources().getString(R.string.msg_system_no));
                break;
        }
        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionRl.setBackgroundColor(getResources().getColor(R.color.store_color_11));
        exceptionIsg.setBackgroundResource(R.drawable.ic_img_fail);
    }

    /**
     * 停止刷新
     */
    private void loadFinish() {
        // Both the list's footer state and the pull-to-refresh spinner have to be reset.
        xListview.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Tapping the title center scrolls the list back to the first row.
        xListview.smoothScrollToPosition(0);
    }

    private void showInputDialog(String name, final String postId, final String replyId) {
        // Uses the same guard as the delete dialog, so a reply prompt never opens over another
        // dialog.
        if (dialog == null || !dialog.isShowing()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);
            final EditText editText = (EditText) view.findViewById(R.id.et_dialog);
            // The name is formatted into the hint; the only caller passes "".
            editText.setHint(getString(R.string.post_reply_who, name));
            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sending neither checks for empty text nor closes the dialog. The dialog is
                    // closed by the ET_PostsDetail success handler or by the error handler.
                    API_Circle.postReply(getActivity(), new HM_PostReply(getTOKEN(), postId, editText.getText().toString(), replyId));
                }
            });
            // The custom input view becomes the dialog body, and the instance is stored in the
            // shared dialog field that the event handlers dismiss.
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null, null, view, null, null);
            dialog.show();
        }
    }
}
