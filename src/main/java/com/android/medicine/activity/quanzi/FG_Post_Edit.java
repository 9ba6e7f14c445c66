/*
 * Lets the user write a reply to a circle post or to one of its replies, then sends it and reports
 * back to the page that opened it. The post details, reply name, reply id and a notification task
 * id come in through the argument bundle built by createBudle and are read in onCreate. A tap on
 * the right title button sends the text with API_Circle.postReply under a progress dialog. The
 * outcome arrives on the EventBus: success posts an ET_EditPostInfo carrying TASKID_POST_EDIT and
 * closes the activity, while an error shows its description.
 */
package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_PostsDetailBody;
import com.android.medicine.bean.quanzi.ET_EditPostInfo;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.HM_PostReply;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 帖子编辑页
 */
@EFragment(R.layout.fg_post_edit)
public class FG_Post_Edit extends FG_MedicineBase implements TextWatcher {

    @ViewById(R.id.et_order_commnet)
    EditText et_commnet;
    @ViewById(R.id.tv_size)
    TextView tv_size;
    @ViewById(R.id.tv_title)
    TextView tv_title;


    /**
     * Default value used when the fragment has no arguments; onCreate replaces it with the
     * deserialized post from the bundle.
     */
    BN_PostsDetailBody postsDetailBody = new BN_PostsDetailBody();//帖子详情的基本信息
    private String replyName;
    private String replyId;
    /**
     * Sent back inside ET_EditPostInfo after a successful reply, so the listening page can tell
     * that this edit produced the event.
     */
    public int TASKID_POST_EDIT;//点击发表回复成功后，需要通知的页面

    public FG_Post_Edit() {
    }

    /**
     * The keys must match those read in onCreate, or the fragment falls back to the defaults it
     * reads there.
     */
    public static Bundle createBudle(BN_PostsDetailBody postsDetailBody, String replyName, String replyId, int TASKID_POST_EDIT) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("postsDetailBody", postsDetailBody);
        bundle.putString("replyName", replyName);
        bundle.putString("replyId", replyId);
        bundle.putInt("TASKID_POST_EDIT", TASKID_POST_EDIT);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment on the EventBus, so the onEventMainThread handlers below receive
        // the reply result and any HTTP error.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            postsDetailBody = (BN_PostsDetailBody) bundle.getSerializable("postsDetailBody");
            // Bundle.getString with a default returns "" both when the key is missing and when
            // null was stored, so replyName and replyId are never null after this.
            replyName = bundle.getString("replyName", "");
            replyId = bundle.getString("replyId", "");
            // Defaults to 0 when the key is absent.
            TASKID_POST_EDIT = bundle.getInt("TASKID_POST_EDIT");
        }
    }

    @AfterViews
    void AfterViews() {
        et_commnet.addTextChangedListener(this);
        // An empty replyId means a reply to the post itself, so it gets the post hint. A non-empty
        // id means a reply to a specific reply, so it gets the reply hint.
        if (TextUtils.isEmpty(replyId)) {
            et_commnet.setHint(getResources().getString(R.string.post_hint));
        } else {
            et_commnet.setHint(getResources().getString(R.string.reply_hint));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the live length against 500, for example 12 characters gives "12/500"; the limit
        // itself is not enforced here.
        tv_size.setText(s.length() + "/500");
    }

    @SuppressWarnings("unused")
    @Click({R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                finishActivity();
                break;
            case R.id.tv_right:
                postMsg();
                break;
            default:
                break;
        }
    }

    private void postMsg() {
        // TextUtils.isEmpty only checks length, so text made only of spaces is still sent; only
        // truly empty input shows the toast.
        if (!TextUtils.isEmpty(et_commnet.getText().toString())) {
            Utils_Dialog.showProgressDialog(getActivity());
            // The request carries the token, the post's poster, team and post ids, its title, the
            // typed text and replyId, which is "" for a top-level reply; the result comes back as
            // an ET_PostsDetail or ET_HttpError event.
            API_Circle.postReply(getActivity(), new HM_PostReply(getTOKEN(), postsDetailBody.getPosterId(), postsDetailBody.getTeamId(), postsDetailBody.getPostId(), postsDetailBody.getPostTitle(),
                    et_commnet.getText().toString(), replyId));
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.msg_reply_is_null));
        }
    }

    /**
     * 发表回复成功后的回调
     */
    public void onEventMainThread(ET_PostsDetail result) {
        // The progress dialog is dismissed for every ET_PostsDetail event, but the page closes
        // only when the task id is the reply task.
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(getActivity(), getString(R.string.quanzi_post_success));
            EventBus.getDefault().post(new ET_EditPostInfo(TASKID_POST_EDIT, new MedicineBaseModelBody()));
            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        Utils_Dialog.dismissProgressDialog();
        // Only errors from the reply task show a toast, but the progress dialog is closed for any
        // HTTP error.
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }

}
