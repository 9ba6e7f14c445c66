/*
 * Lets the user change which labels a member has and save that choice. Arguments built by
 * createBundle supply the member id and the labels the member already holds. afterViews requests
 * all labels; when they arrive, refreshLabelData marks the held ones as selected before the list
 * goes to AD_ChangeMemberLabel. Tapping the header text joins the selected ids into a
 * comma-separated string and sends the save request. On success the saved labels are posted as
 * ET_MemberLabel_Logic over EventBus and the screen closes; onCreate enables EventBus so these
 * replies reach the onEventMainThread handlers.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberLabel;
import com.android.medicine.bean.membermarketing.BN_MemberLabelBody;
import com.android.medicine.bean.membermarketing.BN_MemberLabelSeriable;
import com.android.medicine.bean.membermarketing.ET_MemberLabel;
import com.android.medicine.bean.membermarketing.ET_MemberLabel_Logic;
import com.android.medicine.bean.membermarketing.HM_MemberLabel;
import com.android.medicine.bean.membermarketing.HM_SaveMemberLabel;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 修改标签
 *
 */
@EFragment(R.layout.fg_member_labels)
public class FG_ChangeMemberLabelList extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;

    @ViewById(R.id.lv_member_label)
    ListView lv_member_label;
    @ViewById(R.id.empty_layout)
    LinearLayout empty_layout;

    AD_ChangeMemberLabel mAD_changeMemberLabel;

    /**
     * Labels the member held when the screen opened, read from the arguments; it stays null
     * without arguments, which refreshLabelData tolerates.
     */
    protected List<BN_MemberLabel> mSelectedMemberLabels;

    //已选择的标签对象
    List<BN_MemberLabel> selectedLabels = new ArrayList<BN_MemberLabel>();
    private String memberUserId;

    /***
     * 创建bundle
     *
     * @return
     */
    public static Bundle createBundle(String memberUserId, BN_MemberLabelSeriable memberLabels) {
        // These keys must match the ones afterViews reads back.
        Bundle bundle = new Bundle();
        bundle.putString("memberUserId", memberUserId);
        bundle.putSerializable("labelsSeriable", memberLabels);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        custom_head_view.setTitle("修改标签");
        custom_head_view.setHeadViewEvent(this);
        custom_head_view.showCustomTextView("保存");
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberUserId = bundle.getString("memberUserId");
            BN_MemberLabelSeriable labels = (BN_MemberLabelSeriable) bundle.getSerializable("labelsSeriable");
            // Precondition: the arguments carry a BN_MemberLabelSeriable under "labelsSeriable",
            // as createBundle puts it.
            mSelectedMemberLabels = labels.getLabelList(); //拿到之前已经选中的标签
        }

        mAD_changeMemberLabel = new AD_ChangeMemberLabel(getActivity());
        lv_member_label.setAdapter(mAD_changeMemberLabel);

        Utils_Dialog.showProgressDialog(getActivity());
        // The reply comes back as an ET_MemberLabel with TASKID_QUERY_LABELS, or as an
        // ET_HttpError with that task id; both handlers close the progress dialog shown above.
        API_MemberMarketing.queryMainMemberLabels(getActivity(), new HM_MemberLabel(getTOKEN(), "", 1, 1000));
    }

    /**
     * 有选中的标签则把数据中的标签一一与之对应，标记为选中
     *
     * @param mSelectedMemberLabels
     * @param mMemberLabels
     */
    private void refreshLabelData(List<BN_MemberLabel> mSelectedMemberLabels, List<BN_MemberLabel> mMemberLabels) {
        // 循环遍历选中的标签，在全部标签中找到相同id的标签并设为选中
        if (mSelectedMemberLabels != null) {
            // Labels match by labelId through equals, so the held ids must be non-null, and each
            // held label marks only the first matching entry. Example: held ids [a, c] against
            // fetched [a, b, c] mark a and c.
            for (BN_MemberLabel selectedLabel : mSelectedMemberLabels) {
                for (BN_MemberLabel memberLabel : mMemberLabels) {
                    if (selectedLabel.getLabelId().equals(memberLabel.getLabelId())) {
                        memberLabel.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        List<BN_MemberLabel> memberLabels = mAD_changeMemberLabel.getTs();
        // Example: selected ids 3 and 7 build "3,7,", and the trailing comma is cut below to give
        // "3,7". With nothing selected the string stays empty and is sent as it is.
        StringBuffer ids = new StringBuffer();
        // selectedLabels is cleared first so repeated save taps don't pile up duplicates; it is
        // read again when the save succeeds.
        selectedLabels.clear();
        for (BN_MemberLabel memberLabel : memberLabels) {
            if (memberLabel.isSelected()) {
                selectedLabels.add(memberLabel);
                ids.append(memberLabel.getLabelId() + ",");
            }
        }

        String idsStr = ids.toString();
        if (!TextUtils.isEmpty(idsStr.toString())) {
            idsStr = idsStr.substring(0, idsStr.length() - 1);
        }
        Utils_Dialog.showProgressDialog(getActivity());
        API_MemberMarketing.saveMemberLabels(getActivity(), new HM_SaveMemberLabel(getTOKEN(), idsStr, memberUserId));
    }

    public void onEventMainThread(ET_MemberLabel memberLabel) {
        if (memberLabel.taskId == ET_MemberLabel.TASKID_QUERY_LABELS) {

            Utils_Dialog.dismissProgressDialog();
            BN_MemberLabelBody memberLabelBody = (BN_MemberLabelBody) memberLabel.httpResponse;
            List<BN_MemberLabel> memberLabels = memberLabelBody.getLabelList();
            // A null or empty reply switches to the empty layout and leaves the adapter's previous
            // data as it was.
            if (memberLabels != null && memberLabels.size() > 0) {
                refreshLabelData(mSelectedMemberLabels, memberLabels);
                mAD_changeMemberLabel.setDatas(memberLabels);
                lv_member_label.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.GONE);
            } else {
                lv_member_label.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
            }
        } else if (memberLabel.taskId == ET_MemberLabel.TASKID_SAVE_LABELS) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), memberLabel.httpResponse.apiMessage);

            //发送保存后的标签数据
            ET_MemberLabel_Logic memberLabelLogic = new ET_MemberLabel_Logic(ET_MemberLabel_Logic.TASKID_SAVE_LABELS, selectedLabels);
            // Posts the labels gathered at the last save tap, not a copy returned by the server,
            // to EventBus subscribers, and then finishes the activity.
            EventBus.getDefault().post(memberLabelLogic);
            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        // Only this screen's two task ids are handled here; error events for other tasks are
        // ignored.
        if (httpError.taskId == ET_MemberLabel.TASKID_QUERY_LABELS || httpError.taskId == ET_MemberLabel.TASKID_SAVE_LABELS) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), httpError.errorDescription);
        }
    }

}
