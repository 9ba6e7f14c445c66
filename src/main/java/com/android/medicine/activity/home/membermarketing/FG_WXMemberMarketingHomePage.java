/*
 * Shows the WeChat member-marketing home screen: a total member count, a grid of member groups and
 * a list of member labels, all filled from one server query. afterViews sets the header title by
 * shop-keeper role, attaches both adapters and starts the query through queryMemberGroups. The
 * answer comes back as an ET_MemberMarketing or ET_HttpError event on the main thread, which is
 * why onCreate turns on the event bus. Both handlers match on TASKID_MAIN_QUERYNCDS, close the
 * progress dialog and switch between the content, empty, error and no-network views. Taps on
 * groups, labels and search open other pages, while help and auto-marketing respond only for shop
 * keepers.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.loginAndRegist.FG_Protocol;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.membermarketing.BN_MMALNcd;
import com.android.medicine.bean.membermarketing.BN_MMALNcdsBody;
import com.android.medicine.bean.membermarketing.BN_MemberLabel;
import com.android.medicine.bean.membermarketing.ET_MemberLabel;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_Membermarketing;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * @ClassName: FG_WXMemberMarketingHomePage
 */
@EFragment(R.layout.fg_mm_home_page_new)
public class FG_WXMemberMarketingHomePage extends FG_MedicineBase {


    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;

    @ViewById(R.id.abnormal_error)
    View abnormal_error;

    @ViewById(R.id.empty_layout)
    View empty_layout;

    @ViewById(R.id.abnormal_network)
    View abnormal_network;


    @ViewById(R.id.lv_user_labels)
    MyListView lv_user_labels;

    @ViewById(R.id.iv_help)
    ImageView iv_help;

    @ViewById(R.id.ll_auto_marketing)
    View ll_auto_marketing;

    @ViewById(R.id.hgrid_member_marketing)
    MyGridView hgrid_member_marketing;

    @ViewById
    TextView tv_total_number;
    @ViewById
    ScrollView sv_all;
    @ViewById
    View v_left;
    @ViewById
    View v_right;
    @ViewById(R.id.view_line_1)
    View view_line_1;
    @ViewById(R.id.view_line_2)
    View view_line_2;


    @StringRes(R.string.mm_member_marketing_help_center)
    String helpProtocal;

    @StringRes(R.string.mm_member_marketing_search_title)
    String mm_member_marketing_search_title;

    /**
     * Member groups from the last successful response; replaced on each success and handed to the
     * grid adapter only when not empty.
     */
    private List<BN_MMALNcd> mMemberCatalogBodyList;

    /**
     * Set to the host activity in afterViews; jumpToHelpProtocalPage and the ET_HttpError handler
     * both read it, so they depend on afterViews having run.
     */
    private Context mContext;
    private AD_MemberTotalCatalog mMemberTotalCatalogAD;

    private AD_MemberLabel mADMemberLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEventMainThread methods below receive the query result and error events.
        setNeedEventBus(true);
    }

    /**
     * Both adapters are created before queryMemberGroups is called, because the result handler
     * calls setDatas on mADMemberLabel and mMemberTotalCatalogAD.
     */
    private void bindGridAdapter() {
        mADMemberLabel = new AD_MemberLabel(getActivity());
        lv_user_labels.setAdapter(mADMemberLabel);
        mMemberTotalCatalogAD = new AD_MemberTotalCatalog(getActivity());
        queryMemberGroups();
        hgrid_member_marketing.setAdapter(mMemberTotalCatalogAD);
    }


    /**
     * Opens the protocol page with action url_member_marketing_help and the help-center string as
     * title; it is called only from the help icon, and only for shop keepers.
     */
    private void jumpToHelpProtocalPage() {
        Bundle bundle = new Bundle();
        bundle.putString(
                "action",
                "url_member_marketing_help");
        Intent intent = AC_ContainFGBase.createAnotationIntent(
                mContext,
                FG_Protocol.class.getName(),
                helpProtocal, bundle);
        startActivity(intent);
    }

    /**
     * Opens the member list for a tapped label: the labelId goes through
     * FG_WXMemberList_V440.createBundle and the label name becomes the page title; a null item
     * does nothing.
     */
    @ItemClick(R.id.lv_user_labels)
    void userLabelClick(BN_MemberLabel memberLabel) {
        if (memberLabel != null) {
            Bundle bundle = FG_WXMemberList_V440.createBundle(memberLabel.getLabelId());
            Intent it = AC_NoActionBar.createIntent(getActivity(), FG_MemberListByLabel_V440.class.getName(), memberLabel.getLabelName(), bundle);
            startActivity(it);
        }
    }

    /**
     * Opens the member list for a tapped group keyed by its ncdId, after recording the group-click
     * statistic; a null item does nothing.
     */
    @ItemClick(R.id.hgrid_member_marketing)
    void itemClick(BN_MMALNcd ncdLabel) {
        if (ncdLabel != null) {


            Bundle bundle = FG_WXMemberList_V440.createBundle(ncdLabel.getNcdId());
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_hyfl,true);
            Intent it = AC_NoActionBar.createIntent(getActivity(), FG_WXMemberList_V440.class.getName(), ncdLabel.getNcdName(), bundle);
            startActivity(it);
        }
    }

    /**
     * Records the search statistic and opens the searchable member list, titled with the search
     * string.
     */
    @Override
    public void onImageEvent() {
        super.onImageEvent();
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_ss,true);
        Intent intent = AC_NoActionBar.createIntent(getActivity(), FG_WXMemberListWithSearch_V440.class.getName(), getString(R.string.mm_member_marketing_search_title));
        startActivity(intent);
    }

    /**
     * The two retry views run the query again only when the network is available, first hiding
     * themselves and showing the grid; without a connection the tap is ignored.
     */
    @Click({R.id.abnormal_network, R.id.abnormal_error, R.id.iv_help, R.id.ll_auto_marketing})
    void click(View view) {
        switch (view.getId()) {
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    hgrid_member_marketing.setVisibility(View.VISIBLE);
                    queryMemberGroups();
                }
                break;
            case R.id.abnormal_error:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_error.setVisibility(View.GONE);
                    hgrid_member_marketing.setVisibility(View.VISIBLE);
                    queryMemberGroups();
                }
                break;
            case R.id.iv_help:
                if (isShopKeeper()) {
                    jumpToHelpProtocalPage();
                }
                break;
            case R.id.ll_auto_marketing:

                if (isShopKeeper()) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_zzyx, true);
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WXSelectMember.class.getName(), getString(R.string.mm_member_marketing_auto_marketing_select_member));
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    @AfterViews
    void afterViews() {
        mContext = getActivity();
        v_left.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        v_right.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Shop keepers get a different header title from other users.
        if (this.isShopKeeper()) {
            custom_head_view.setTitle(getString(R.string.mm_member_marketing_home_page_shopkeeper_title));
        } else {
            custom_head_view.setTitle(getString(R.string.mm_member_marketing_home_page_title));

        }

        // Sends head view events, including taps on the search icon shown next, to this fragment's
        // overrides such as onImageEvent.
        custom_head_view.setHeadViewEvent(this);
        // 显示搜索框
        custom_head_view.showImageItem(R.drawable.navbar_icon_search_white);

        // This also starts the first query, so the progress dialog appears as soon as the views
        // are ready.
        bindGridAdapter();
        sv_all.smoothScrollTo(0, 0);

    }

    private void displayAutoMarketFunc() {
        if (this.isShopKeeper()) {
            ll_auto_marketing.setVisibility(View.VISIBLE);
            iv_help.setVisibility(View.VISIBLE);
        } else {
            ll_auto_marketing.setVisibility(View.GONE);
            iv_help.setVisibility(View.INVISIBLE);
        }
    }

    //微信查询主界面人群
    private void queryMemberGroups() {

        // No result comes back from this call; the dialog shown here is dismissed by whichever
        // onEventMainThread handler receives the TASKID_MAIN_QUERYNCDS answer.
        Utils_Dialog.showProgressDialog(this.getActivity());
        API_MemberMarketing.queryMainMemberGroups(this.getActivity(), new HM_Membermarketing(getTOKEN()));


    }

    /**
     * Events with other task ids are ignored. An apiStatus of 0 counts as success; a null body or
     * any other status shows the error view. On success the total gets a 人 suffix, so 25 shows as
     * 25人. An empty or null group list shows the empty view instead of filling the grid, and an
     * empty or null label list hides the label list and both divider lines.
     */
    public void onEventMainThread(ET_MemberMarketing ncdET_MemberMarketing) {
        if (ET_MemberMarketing.TASKID_MAIN_QUERYNCDS == ncdET_MemberMarketing.taskId) {
            // The scroll view is made visible again because the error handler hides it.
            sv_all.setVisibility(View.VISIBLE);
            Utils_Dialog.dismissProgressDialog();
            Object obj = ncdET_MemberMarketing.httpResponse;
            BN_MMALNcdsBody mmalNcdsBody = (BN_MMALNcdsBody) obj;
            if (mmalNcdsBody != null && mmalNcdsBody.getApiStatus() == 0) {


                tv_total_number.setText(mmalNcdsBody.getCounts() + "人");
                mMemberCatalogBodyList = mmalNcdsBody.getNcds();
                if (mMemberCatalogBodyList == null || mMemberCatalogBodyList.isEmpty()) {
                    empty_layout.setVisibility(View.VISIBLE);
                    abnormal_error.setVisibility(View.GONE);
                } else {
                    empty_layout.setVisibility(View.GONE);
                    abnormal_error.setVisibility(View.GONE);
                    mMemberTotalCatalogAD.setDatas(mMemberCatalogBodyList);
                }
                List<BN_MemberLabel> memberLabels = mmalNcdsBody.getLabels();
                if (memberLabels != null && !memberLabels.isEmpty()) {
                    lv_user_labels.setVisibility(View.VISIBLE);
                    mADMemberLabel.setDatas(memberLabels);

                } else {
                    lv_user_labels.setVisibility(View.GONE);
                    view_line_1.setVisibility(View.GONE);
                    view_line_2.setVisibility(View.GONE);
                }
            } else {
                abnormal_error.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Hides the content, closes the dialog and picks a view by error code. Each code is read from
     * a string resource with Integer.parseInt, which throws if the resource is not integer text. A
     * match with errorcode_9001 shows the no-network view, a match with errorcode_9002 shows the
     * error view, and any other code shows a toast with the description. Failures of the label
     * query task only show a toast.
     */
    public void onEventMainThread(ET_HttpError ncdET_HttpError) {
        if (ET_MemberMarketing.TASKID_MAIN_QUERYNCDS == ncdET_HttpError.taskId) {
            sv_all.setVisibility(View.GONE);
            Utils_Dialog.dismissProgressDialog();
            if ((Integer.parseInt(mContext.getResources().getString(R.string.errorcode_9001)))
                    == ncdET_HttpError.errorCode) {
                abnormal_network.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(mContext.getResources().getString(R.string.errorcode_9002))
                    == ncdET_HttpError.errorCode) {
                abnormal_error.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.toast(getActivity(), ncdET_HttpError.errorDescription);

            }
        } else if (ncdET_HttpError.taskId == ET_MemberLabel.TASKID_QUERY_LABELS) {
            ToastUtil.toast(getActivity(), ncdET_HttpError.errorDescription);
        }
    }

}
