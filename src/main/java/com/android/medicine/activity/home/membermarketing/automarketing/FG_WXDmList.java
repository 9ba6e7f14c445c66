/*
 * Shows the member DM posters to choose from and returns the one tapped. It follows the same flow
 * as the coupon picker. The query starts in afterViews behind a progress dialog. The result or
 * error event arrives on the main thread. Converted rows are appended to the lists field shared
 * with the AD_MyMarketing adapter. setDisplayState chooses among the offline, error, empty and
 * list views. Unlike the coupon page, there is no preselection and no arguments are read. A tap
 * posts a BN_SelectContentComplete carrying the poster, tagged with Page_From_DmList, then
 * finishes the activity.
 */
package com.android.medicine.activity.home.membermarketing.automarketing;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.storeactivity.marketingact.AD_MyMarketing;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MktgDmListVo;
import com.android.medicine.bean.membermarketing.BN_MktgDmVo;
import com.android.medicine.bean.membermarketing.BN_SelectContentComplete;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_Membermarketing;
import com.android.medicine.bean.membermarketing.MemberMarketingConstants;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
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
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 微营销- 选择海报
 */
@EFragment(R.layout.fg_mm_select_coupon_list)
public class FG_WXDmList extends FG_MedicineBase {

    /**
     * Marker placed in the posted selection event to record that it came from the poster page.
     */
    public static final String Page_From_DmList = "FG_WXDmList_";

    @ViewById(R.id.head_select_content_list)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.blank_above_content_list)
    View blankView;
    @ViewById(R.id.layout_offline)
    View layout_offline;
    @ViewById(R.id.layout_error)
    View layout_error;
    @ViewById(R.id.no_data_ll)
    View no_data_ll;
    @ViewById(R.id.list_content)
    ListView list_content;
    /**
     * Built in initContentView over the same lists object, so later setDatas calls show whatever
     * has been appended.
     */
    public AD_MyMarketing ad_MyMarketing;

    /**
     * Accumulates rows across responses and is never cleared. Its emptiness decides between
     * full-page states and toasts.
     */
    private List<BN_MarketingActivitiesBodyData> lists = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without event-bus delivery enabled, neither result handler below would be called.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.mm_member_marketing_auto_marketing_select_poster_text));
        headViewLayout.setHeadViewEvent(this);
        initContentView();
        // The adapter must exist before loadData, because the success handler calls setDatas on
        // it.
        loadData();
    }

    private void initContentView() {
        // This layout is shared with the coupon picker, so the spacer, padding and divider are
        // adjusted here for poster rows.
        blankView.setVisibility(View.GONE);
        list_content.setPadding(0, 0, 0, 0);
        // Divider height comes from a dimension resource, converted to whole pixels by
        // getDimensionPixelOffset.
        list_content.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.qw_dip_0_5));
        list_content.setDivider(new ColorDrawable(getResources().getColor(R.color.color_11)));

        ((TextView) no_data_ll.findViewById(R.id.tv_no_data)).setText(getString(R.string.mm_member_marketing_no_select_dm));

        ad_MyMarketing = new AD_MyMarketing(getActivity(), true);
        ad_MyMarketing.setDatas(lists);
        list_content.setAdapter(ad_MyMarketing);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Paired with the dismiss calls in both handlers, which run only for TASKID_MMAL_QUERYDMS.
        Utils_Dialog.showProgressDialog(getActivity());
        API_MemberMarketing.queryMemberDms(getActivity(),
                new HM_Membermarketing(getTOKEN()));
    }

    /****
     * item 点击事件
     */
    @ItemClick(R.id.list_content)
    public void itemClick(BN_MarketingActivitiesBodyData data) {
        // A null row is ignored. Otherwise the poster is posted first, then the activity is
        // closed.
        if (null != data) {
            BN_SelectContentComplete selectContentComplete = new BN_SelectContentComplete(Page_From_DmList);
            selectContentComplete.setPosterObject(data);
            EventBus.getDefault().post(selectContentComplete);
            getActivity().finish();
        }
    }

    /**
     * 转换数据
     */
    private List<BN_MarketingActivitiesBodyData> convertData(List<BN_MktgDmVo> datas) {
        // Never returns null. A null or empty source yields an empty list, which leads the caller
        // to MODE_NO_DATA.
        List<BN_MarketingActivitiesBodyData> results = new ArrayList<>();
        if (null == datas || datas.isEmpty()) {
            return results;
        }
        for (BN_MktgDmVo data : datas) {
            BN_MarketingActivitiesBodyData object = BN_MktgDmVo.valueOf(data);
            results.add(object);
        }
        return results;
    }

    /**
     * 微营销 - 查询会员通的DM
     */
    public void onEventMainThread(ET_MemberMarketing response) {
        // 指定具体的某个任务才需要处理
        if (response.taskId == ET_MemberMarketing.TASKID_MMAL_QUERYDMS) {

            // The dialog closes on every response for this task, even when apiStatus is not 0.
            Utils_Dialog.dismissProgressDialog();

            // The cast depends on the DM task id always carrying a BN_MktgDmListVo.
            BN_MktgDmListVo body = (BN_MktgDmListVo) response.httpResponse;
            if (body.apiStatus == 0) {

                List<BN_MktgDmVo> realData = body.getDms();
                List<BN_MarketingActivitiesBodyData> data = convertData(realData);
                // Appended before the state change, so MODE_NO_DATA sees earlier rows and shows
                // the toast instead of the empty page.
                lists.addAll(data);
                if (!data.isEmpty()) {
                    setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NORMAL);
                    ad_MyMarketing.setDatas(lists);
                } else {
                    setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
                }
            }
        }
    }

    /**
     * 网络请求错误时调用
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        // Only errors for the DM query are handled; other pages' errors on the same bus are
        // ignored.
        if (ET_MemberMarketing.TASKID_MMAL_QUERYDMS == etHttpError.taskId) {
            Utils_Dialog.dismissProgressDialog();

            // The codes come from string resources parsed as integers. A code matching none of
            // them, with apiStatus not 1, only closes the dialog.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                // 断网，服务器无法连接
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NET_ERROR);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                // 服务器处理繁忙
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            } else if (etHttpError.errorCode == MemberMarketingConstants.SERVER_INNER_ERROR) {
                // SERVER_INNER_ERROR shows the same state as a busy server.
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            } else if (etHttpError.httpResponse.apiStatus == 1) {
                // A failed response with apiStatus 1 is shown as an empty result.
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
            }

        }
    }

    /**
     * 设置显示的ListView列表的状态
     */
    private void setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST mode) {
        // While lists is empty, an error or empty state replaces the page with the matching view.
        // Once rows exist, only a toast appears. MODE_NORMAL shows the list in either case.
        switch (mode) {
            case MODE_NET_ERROR:
                if (lists.isEmpty()) {
                    layout_offline.setVisibility(View.VISIBLE);
                    layout_error.setVisibility(View.GONE);
                    list_content.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.net_error));
                }
                break;
            case MODE_SERVER_ERROR:
                if (lists.isEmpty()) {
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.VISIBLE);
                    list_content.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.server_error));
                }
                break;
            case MODE_NO_DATA:
                if (lists.isEmpty()) {
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.GONE);
                    list_content.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.footer_no_more_data));
                }
                break;
            case MODE_NORMAL:
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                list_content.setVisibility(View.VISIBLE);
                no_data_ll.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }
}
