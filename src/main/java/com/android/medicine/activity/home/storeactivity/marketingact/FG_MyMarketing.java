/*
 * Lists the group's marketing activities page by page and lets the user open, pick or delete one.
 * Loading is asynchronous: onRefreshDoTask requests the current page, and the reply arrives as a
 * BN_MarketingActivities event. That handler appends the items, advances page and switches between
 * the list, the no-data view and the error view. Deletion follows the same pattern, with
 * delActivity holding the row to remove until the BN_MarketingDelete reply arrives. A
 * BN_PageRefresh event restarts the list from page one. When the page is opened from the chat
 * page, a tapped activity is posted back over EventBus instead of opening its preview.
 */
package com.android.medicine.activity.home.storeactivity.marketingact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.api.my.API_MyMarketing;
import com.android.medicine.bean.my.marketing.BN_MarketingActivities;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.my.marketing.BN_MarketingDelete;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.my.marketing.HM_MarketingDelete;
import com.android.medicine.bean.my.marketing.HM_MyMarketingActivities;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 我的营销页面
 *
 */
@EFragment(R.layout.fg_my_marketing)
public class FG_MyMarketing extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.xListView)
    XListView xListView;

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;

    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;

    /**
     * Next page to request, starting at 1. It advances only when a reply brings items, so a failed
     * or empty load asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * refreshWhenBack replaces this with a fresh instance, so code must read it from this field
     * rather than keep an older reference.
     */
    public AD_MyMarketing ad_MyMarketing;
    //弹出框
    NiftyDialogBuilder deleteDialog;
    //当前删除的活动
    private BN_MarketingActivitiesBodyData delActivity;


    /**
     * Read from the "FromPager" argument after the first request has already been sent, so it
     * affects only item clicks.
     */
    private String fromPager; // 上一个页面的key，从聊天页进入时点击活动会回传并关闭页面

    //是否已经选择了一个活动
    private boolean isChoosed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the base class's event-bus handling; the onEventMainThread methods below
        // receive the API replies through it.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.my_marketing));
        headViewLayout.setHeadViewEvent(this);
        //type==2时显示新增按钮
        if (type == FinalData.S_USER_TYPE_SHOPKEEPER) {
            // Only shopkeepers get the add button, and onCustomTextEvent handles its tap.
            headViewLayout.showCustomTextView(this.getString(R.string.new_add));
        }
        initXListView();
        ad_MyMarketing = new AD_MyMarketing(getActivity());
        xListView.setAdapter(ad_MyMarketing);
        // Without a network nothing is requested and the network-error view replaces the list.
        // Tapping that view retries through OnClick.
        if(Utils_Net.isNetWorkAvailable(getActivity())){
            Utils_Dialog.showProgressDialog(getActivity());
            onRefreshDoTask();
        }else{
            abnormal_network.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        }

        Bundle b = this.getArguments();
        if (b != null) {
            fromPager = b.getString("FromPager");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pull-to-refresh is turned off in initXListView, so this callback has nothing to do.
     * Reloading from page one goes through refreshWhenBack.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * The list calls this when the user reaches its end, with auto-load on. It requests the page
     * held in page, which the previous successful reply has already advanced.
     */
    @Override
    public void onLoadMore() {
        onRefreshDoTask();
    }

    public void initXListView() {
        // Only load-more is enabled, so all paging flows through onLoadMore.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
    }

    private void onRefreshDoTask() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_MyMarketing.getMarketingActivities(new HM_MyMarketingActivities(getGroupId(), page, pageSize));
        } else {
            // With no network no request is sent, so the list's loading state is ended here
            // instead of in the result handler.
            loadFinish();
        }
    }

    //从第一页重新加载列表
    public void refreshWhenBack() {
        // Clears the end-of-list flag so load-more works again. A new adapter drops the old rows,
        // and page goes back to 1 so the next reply refills the list from the start.
        xListView.setNoMoreData(false);
        ad_MyMarketing = new AD_MyMarketing(getActivity());
        xListView.setAdapter(ad_MyMarketing);
        page = 1;
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            onRefreshDoTask();
        }
    }

    //bus刷新数据
    public void onEventMainThread(BN_PageRefresh data) {
        refreshWhenBack();
    }
    @ItemClick(R.id.xListView)
    public void onItemClick(BN_MarketingActivitiesBodyData bean) {

        // From the chat page, the tapped activity is posted on EventBus and the screen closes.
        // Otherwise the activity's preview opens with its activityId.
        if(FG_ChatNewStore.class.getSimpleName().equals(fromPager)){
            if(isChoosed){
                //防止重复点击
                return;
            }
            // Set before posting, so a second tap while the activity is finishing returns early
            // instead of posting the activity twice.
            isChoosed = true;
            EventBus.getDefault().post(bean);
            this.getActivity().finish();
        }else {

            Bundle bundle = new Bundle();
            bundle.putString("activityId", bean.getActivityId());
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_MyMarketingPreview.class.getName(), bundle);

            this.startActivity(it);
        }
    }

    @ItemLongClick(R.id.xListView)
    public void ItemLongClick(int position) {
        if (Utils_Net.isNetWorkAvailable(getActivity()) && type != FinalData.S_USER_TYPE_CLERK) {
            // The adapter index is one less than the list position passed here, so position 1 maps
            // to the first activity. Clerks, and users without a network, never get the delete
            // dialog.
            BN_MarketingActivitiesBodyData info = ad_MyMarketing.getItem(position - 1);
            this.showDeleteDialog(getString(R.string.msg_delete_warning), info);
        }
    }

    /**
     * 删除营销活动的确认框
     */
    private void showDeleteDialog(String msg, final BN_MarketingActivitiesBodyData info) {
        if (!TextUtils.isEmpty(msg)) {
            deleteDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                    msg, getResources().getString(R.string.ok), getResources().getString(R.string.cancel), null,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The dialog opens for any activity, but only an activity with source
                            // 3 sends a delete request. delActivity remembers it so the reply
                            // handler knows which row to remove.
                            if (info.getSource() == 3)//source为3时才可删除
                            {
                                delActivity = info;
                                API_MyMarketing.apiActivityDelete(new HM_MarketingDelete(getTOKEN(), info.getActivityId()));
                            } else {
                                ToastUtil.toast(getActivity(), getString(R.string.no_access_right));

                            }
                            // Dismissed on both branches, whether or not a request was sent.
                            deleteDialog.dismiss();

                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
            deleteDialog.show();
        } else {
            ToastUtil.toast(getActivity(), "此用户暂未绑定手机");
        }

    }

    /**
     * Both error views retry the same way, and only once the network is back. They hide the error
     * view, show the list and the progress dialog, and request the current page.
     */
    @Click({R.id.abnormal_network, R.id.abnormal_error})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network://网络异常时重新加载
                if(Utils_Net.isNetWorkAvailable(getActivity())){
                    abnormal_network.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    Utils_Dialog.showProgressDialog(getActivity());
                    onRefreshDoTask();
                }
                break;
            case R.id.abnormal_error:
                if(Utils_Net.isNetWorkAvailable(getActivity())){
                    abnormal_error.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    Utils_Dialog.showProgressDialog(getActivity());
                    onRefreshDoTask();
                }
                break;
        }
    }

    //删除完成
    public void onEventMainThread(BN_MarketingDelete markingActivityDel) {
        if (markingActivityDel.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (markingActivityDel.getBody().getApiStatus() == 0) {//删除成功；
                // delActivity is set only when a request was sent. remove uses equals on the
                // object that was taken from this adapter's list, so the matching row is dropped.
                if (null != delActivity) {
                    ad_MyMarketing.getTs().remove(delActivity);
                    ad_MyMarketing.notifyDataSetChanged();
                }
                ToastUtil.toast(getActivity(), R.string.delete_session_success);
                //显示缺省页
                if (ad_MyMarketing.getCount() > 0) {
                    // Once the last row is removed, the no-data view replaces the list.
                    no_data_ll.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                } else {
                    no_data_ll.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                }

            } else {
                ToastUtil.toast(getActivity(), markingActivityDel.getBody().getApiMessage());
            }
        } else if (markingActivityDel.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        }
    }

    public void onEventMainThread(BN_MarketingActivities marketingActivities) {
        // The progress dialog is dismissed on every reply, whatever its result.
        Utils_Dialog.dismissProgressDialog();
        if (marketingActivities.getResultCode() == MedicineBaseModel.RESULT_OK) {//请求成功，正常返回
            if (marketingActivities.getBody().getApiStatus() == 0) { //系统处理成功，在list拿数据
                List<BN_MarketingActivitiesBodyData> lists = marketingActivities.getBody().getList();
                // Example: page 1 returns 10 items, so page becomes 2 and the rows are appended. A
                // later empty reply leaves page at 2 and, since rows exist, marks the list as
                // having no more data.
                if (lists != null && lists.size() > 0) {
                    page++; //请求页面加1，为下次请求做准备；
                    ad_MyMarketing.addDatas(lists);
                    no_data_ll.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                } else if (ad_MyMarketing.getTs() != null && ad_MyMarketing.getTs().size() == 0) {

                    // An empty reply with no rows loaded means there are no activities at all, so
                    // the no-data view is shown.
                    no_data_ll.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                } else if (page >= 0) {
                    //没有更多
                    xListView.setNoMoreData(true);
                    ToastUtil.toast(getActivity(), getString(R.string.no_more_activity));
                }
            } else { //系统处理不成功
                ToastUtil.toast(getActivity(), marketingActivities.getBody().getApiMessage());
            }
        } else if (marketingActivities.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {//网络不对
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (marketingActivities.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || marketingActivities.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) { //请求失败或错误
            //显示缺省页
            if (page <= 1) {
                // While page is still 1, a server error or exception replaces the list with the
                // retry error view. On later pages only a toast appears and the loaded rows stay.
                abnormal_error.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
            } else {
                ToastUtil.toast(getActivity(), R.string.error);
            }
        }
        // Ends the list's loading state after every reply, so load-more can fire again.
        loadFinish();
    }


    private void loadFinish() {
        xListView.loadFinish();
    }

    @Override
    public void onCustomTextEvent() {
        // Opens FG_MyMarketingAddOrEdit with no arguments when the header's custom text is tapped.
        // That text is shown only to shopkeepers.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyMarketingAddOrEdit.class.getName());
        this.startActivity(it);
    }

}
