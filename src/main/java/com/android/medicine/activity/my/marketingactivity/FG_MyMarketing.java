/*
 * Lists the user's published marketing activities page by page. A request model holding the
 * current page is sent through API_MyMarketing, and the reply arrives as a BN_MarketingActivities
 * event that appends the page to the adapter. Long-pressing a row offers edit and delete; delete
 * remembers the row in delActivity until the BN_MarketingDelete reply removes it. When opened from
 * FG_ChatNewStore a tap posts the chosen activity on the EventBus and closes; otherwise it opens
 * the preview screen. A BN_PageRefresh event rebuilds the list from the first page.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.application.MApplication;
import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.api.my.API_MyMarketing;
import com.android.medicine.bean.my.marketing.BN_MarketingActivities;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.my.marketing.BN_MarketingDelete;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.my.marketing.HM_MarketingDelete;
import com.android.medicine.bean.my.marketing.HM_MyMarketingActivities;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.gson.Gson;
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
 * 已发布活动
 *
 */
@EFragment(R.layout.fg_my_marketing)
public class FG_MyMarketing extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.xListView)
    XListView xListView;

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;

    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;

    public AD_MyMarketing ad_MyMarketing;

    private String fromPager;

    /**
     * Request model sent on every load; its currPage is the page counter the fragment advances,
     * and the page field only seeds it.
     */
    HM_MyMarketingActivities hm_MarketingActivities;
    /**
     * Set on the first pick in selection mode so a second tap before the activity finishes cannot
     * post a second bean.
     */
    private boolean isChoosed;

    /**
     * Row awaiting a delete reply, kept so the success event can remove that exact object from the
     * adapter.
     */
    private BN_MarketingActivitiesBodyData delActivity;
    private int page = 0;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(true);

    }

    @AfterViews
    public void afterViews() {
        initXListView();
        ad_MyMarketing = new AD_MyMarketing(getActivity());
        xListView.setAdapter(ad_MyMarketing);
        hm_MarketingActivities = new HM_MyMarketingActivities(getGroupId(), page, pageSize);
        // The progress dialog shown here is dismissed in the BN_MarketingActivities handler.
        if (Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
            Utils_Dialog.showProgressDialog(getSherlockActivity());
            onRefreshDoTask();
        } else {
            abnormal_network.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        }

        // fromPager is read after the first request is sent; only onItemClick uses it, and that
        // runs later.
        Bundle b = getArguments();
        if (b != null) {
            fromPager = b.getString("FromPager");
        }

    }

    public void initXListView() {
        // Only the load-more footer is active, and it loads when tapped rather than on reaching
        // the end; both listener callbacks call onRefreshDoTask.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        // 设置自动加载更多
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
    }

    /**
     * Starts over with a new empty adapter and a request model back at page 0, and
     * setNoMoreData(false) reopens the footer that an empty page had closed. With no network it
     * sends nothing, leaving the list empty.
     */
    public void refreshWhenBack() {
        xListView.setNoMoreData(false);
        ad_MyMarketing = new AD_MyMarketing(getActivity());
        xListView.setAdapter(ad_MyMarketing);
        hm_MarketingActivities = new HM_MyMarketingActivities(getGroupId(), page, pageSize);
        if (Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
            onRefreshDoTask();
        }
    }

    private void onRefreshDoTask() {
        // Without network the footer's loading state is ended through loadFinish instead, and the
        // page is not advanced.
        if (Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
            parsePage();
            API_MyMarketing.getMarketingActivities(hm_MarketingActivities);
        } else {
            loadFinish();
        }
    }

    private void parsePage() {
        int currentPager = hm_MarketingActivities.currPage;
        // Moves forward one page per request: 0 becomes 1, and after that 1, 2, 3 and so on; a
        // failed request steps it back. Pull-to-refresh also advances the page, it does not go back
        // to the first one.
        hm_MarketingActivities.currPage = currentPager == 0 ? 1 : currentPager + 1;
        // Fixes the page size at 10 on every request, the same size the model was built with.
        hm_MarketingActivities.pageSize = 10;
    }

    @ItemClick(R.id.xListView)
    public void onItemClick(BN_MarketingActivitiesBodyData bean) {
        // Selection mode: the caller is FG_ChatNewStore, and the tapped bean itself is the event
        // posted on the default EventBus.
        if (FG_ChatNewStore.class.getSimpleName().equals(fromPager)) {
            if (!isChoosed) {
                isChoosed = true;
                EventBus.getDefault().post(bean);
                getActivity().finish();
            }
        } else {
            Bundle bundle = new Bundle();
            // The preview screen receives only the activity id, under the key activityId.
            bundle.putString("activityId", bean.getActivityId());
            Intent it = AC_ContainFGBase.createAnotationIntent(this.getActivity(),
                    FG_MyMarketingPreview.class.getName(), MApplication.getContext()
                            .getString(R.string.my_marketing_detail), bundle);
            startActivity(it);
        }
    }

    @ItemLongClick(R.id.xListView)
    public void ItemLongClick(int position) {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            // When type is 3 a long press does nothing.
            if (type == 3) {
            } else {
                // List position 1 maps to adapter item 0, so the list is expected to have one row
                // ahead of the adapter's items.
                final BN_MarketingActivitiesBodyData info = ad_MyMarketing.getItem(position - 1);

                View mView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.dialog_long_press, null);
                TextView title_tv = (TextView) mView.findViewById(R.id.title_tv);
                TextView modify_tv = (TextView) mView.findViewById(R.id.long_item_1);
                TextView delete_tv = (TextView) mView.findViewById(R.id.long_item_2);
                title_tv.setText(info.getTitle());
                modify_tv.setText(R.string.edit);
                delete_tv.setText(R.string.del);
                Utils_Dialog.showAlertDialogWithView(getActivity(), mView);
                modify_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Utils_Dialog.dismissAlertDialog();
                        // Only activities whose source is 3 may be edited or deleted; others get a
                        // no-access toast.
                        if (info.getSource() == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isEdit", true);
                            // The edit screen receives the whole activity bean plus isEdit true,
                            // under the key MarketingAcitivity.
                            bundle.putSerializable("MarketingAcitivity", info);
                            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                                    FG_MyMarketingAddOrEdit.class.getName(), MApplication
                                            .getContext().getString(R.string.marketing_edit), bundle);
                            startActivity(it);
                        } else {
                            ToastUtil.toast(getActivity(), R.string.no_access_right);
                        }
                    }
                });

                delete_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Utils_Dialog.dismissAlertDialog();
                        if (info.getSource() == 3) {
                            // Stored before the request so the reply handler knows which row to
                            // drop; a later long-press delete overwrites it.
                            delActivity = info;
                            API_MyMarketing
                                    .apiActivityDelete(new HM_MarketingDelete(getTOKEN(), info
                                            .getActivityId()));
                        } else {
                            ToastUtil.toast(getActivity(), getString(R.string.no_access_right));
                        }
                    }
                });
            }
        }

    }

    @Click(R.id.abnormal_network)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:

                // If the network is still down the error view stays and nothing is sent; a retry
                // shows no progress dialog.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    onRefreshDoTask();
                }
                break;
            default:
                break;

        }
    }

    // 删除活动
    public void onEventMainThread(BN_MarketingDelete markingActivityDel) {
        DebugLog.v(new Gson().toJson(markingActivityDel));
        if (markingActivityDel.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // apiStatus 0 is success; any other status shows the server's message and leaves the
            // list unchanged.
            if (markingActivityDel.getBody().getApiStatus() == 0) {
                DebugLog.d(new Gson().toJson(delActivity));
                if (delActivity != null) {
                    // Removes by equality with the stored bean, then switches between the list and
                    // the empty view by the remaining count.
                    ad_MyMarketing.getTs().remove(delActivity);
                    ad_MyMarketing.notifyDataSetChanged();
                }
                ToastUtil.toast(getActivity(), "删除成功！");
                if (ad_MyMarketing.getCount() > 0) {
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

    public void onEventMainThread(BN_MarketingActivities MyMarketingActivities) {
        DebugLog.i("onEventMainThread:" + new Gson().toJson(MyMarketingActivities));
        // Dismissed first so every outcome below, errors included, clears the dialog shown in
        // afterViews.
        Utils_Dialog.dismissProgressDialog();

        if (MyMarketingActivities.getResultCode() == MedicineBaseModel.RESULT_OK) {

            if (MyMarketingActivities.getBody().getApiStatus() == 0) {
                List<BN_MarketingActivitiesBodyData> lists = MyMarketingActivities.getBody()
                        .getList();
                if (lists != null && lists.size() > 0) {
                    // Existing rows are inserted ahead of the new page, so with 10 rows shown and
                    // a 10-row second page the adapter gets 20 rows in order.
                    lists.addAll(0, ad_MyMarketing.getTs());
                    ad_MyMarketing.setDatas(lists);
                    no_data_ll.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                } else {
                    // 没有数据判断
                    if (ad_MyMarketing.getTs() != null && ad_MyMarketing.getTs().size() == 0) {
                        no_data_ll.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.GONE);
                    } else if (lists != null && lists.size() == 0) {
                        xListView.setNoMoreData(true);
                    }

                }
            } else {
                // Undoes the advance made in parsePage: if the request for page 3 fails, currPage
                // goes back to 2 and the next load sends 3 again.
                hm_MarketingActivities.currPage--;
                ToastUtil.toast(getActivity(), MyMarketingActivities.getBody().getApiMessage());
            }
        } else if (MyMarketingActivities.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            hm_MarketingActivities.currPage--;
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (MyMarketingActivities.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR
                || MyMarketingActivities.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            hm_MarketingActivities.currPage--;
            ToastUtil.toast(getActivity(), MyMarketingActivities.getBody().getApiMessage());

        }
        // Runs for every reply so the footer leaves its loading state even on failure.
        loadFinish();

    }

    private void loadFinish() {
        // 加载完毕
        xListView.loadFinish();

    }

    /**
     * Reloads the whole list from the first page on any BN_PageRefresh event.
     */
    public void onEventMainThread(BN_PageRefresh data) {
        DebugLog.d("onEventMainThread:" + new Gson().toJson(data));
        refreshWhenBack();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only type 2 gets the add action, which onOptionsItemSelected recognises by its title.
        if (type == 2) {
            menu.add("add").setTitle(getString(R.string.add))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches by title text, so it depends on the title set in onCreateOptionsMenu; every item
        // is still passed on to the superclass.
        if (item.getTitle().equals(getString(R.string.add))) {
            Intent it = AC_ContainFGBase.createAnotationIntent(this.getActivity(),
                    FG_MyMarketingAddOrEdit.class.getName(), MApplication.getContext().getString(
                            R.string.marketing_add));
            startActivity(it);
        }
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onRefresh() {
        // Refresh and load-more share one task, so each advances the page and appends rather than
        // reloading.
        onRefreshDoTask();

    }

    @Override
    public void onLoadMore() {
        onRefreshDoTask();

    }
}
