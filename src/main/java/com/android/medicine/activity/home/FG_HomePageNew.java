/*
 * Drives the store's home screen as the view half of a presenter pair: it builds the function
 * grid, shows or hides parts of the page by the store's approval status, and sends taps to other
 * screens or to P_HomePage. Each onResume re-applies the approval status, adds the task-reminder
 * child for an approved store, and passes the group id and token to three presenter calls; for an
 * approved store it also loads the banner, store notice and activity sections. The presenter
 * answers through the IHomePageView callbacks at the end, which fill or hide those sections.
 * Approval status 3 gates the grid's actions, pull-to-refresh and the reminder.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.auth.FG_Agency_Auth;
import com.android.medicine.activity.auth.FG_Agency_Auth_Result;
import com.android.medicine.activity.drugPurchase.drugPurchaseHome.FG_DrugPurchaseHome;
import com.android.medicine.activity.home.banner.FG_Banner;
import com.android.medicine.activity.home.consultation.FG_StoreConsult;
import com.android.medicine.activity.home.exam.FG_ExamAndTest;
import com.android.medicine.activity.home.membermarketing.FG_WXMemberList_V453;
import com.android.medicine.activity.home.message.FG_MessageBoxList;
import com.android.medicine.activity.home.promotion.FG_Promotion;
import com.android.medicine.activity.home.saleactivity.FG_SaleActivity;
import com.android.medicine.activity.home.scoreMall.FG_ScoreMall;
import com.android.medicine.activity.home.storeactivity.FG_StoreActivity;
import com.android.medicine.activity.home.storeactivity.actnotice.AD_ActNotice;
import com.android.medicine.activity.home.storeactivity.industrial.AD_IndustrialProduct;
import com.android.medicine.activity.home.storeinfo.FG_StoreInfo;
import com.android.medicine.activity.home.transcation.FG_Transcation;
import com.android.medicine.activity.home.transcation.FG_TranscationAnalsys;
import com.android.medicine.activity.home.wallet.FG_Sk;
import com.android.medicine.activity.verify.FG_Verify;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.banner.BN_Banner;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.ET_Banner;
import com.android.medicine.bean.storeComment.BN_StoreNotice;
import com.android.medicine.bean.storeactivity.BN_ActNotice;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.model.activity.home.IHomePageContract;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.home.P_HomePage;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HorizontalListView;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.message.MessageOfficialHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 新首页
 */
@EFragment(R.layout.fg_home_page_new)
public class FG_HomePageNew extends FG_PresenterMedicineBase<IHomePageContract.IHomePageView, P_HomePage>
        implements IHomePageContract.IHomePageView {

    @ViewById(R.id.gv_main_function)
    GridView gv_main_function;
    @ViewById(R.id.tv_store_notice)
    TextView tv_store_notice;
    @ViewById(R.id.rl_store_notice)
    LinearLayout rl_store_notice;
    @ViewById(R.id.tv_sk)
    TextView tv_sk;
    @ViewById(R.id.iv_smsk)
    TextView iv_smsk;
    @ViewById(R.id.tv_jyhz)
    TextView tv_jyhz;
    @ViewById(R.id.tv_jycx)
    TextView tv_jycx;
    @ViewById(R.id.ly_fourbt)
    LinearLayout ly_fourbt;
    @ViewById
    LinearLayout ll_verify_code;
    @ViewById
    LinearLayout ll_instant_verify;
    @ViewById
    HorizontalListView hlv_industrial_products;
    @ViewById
    RelativeLayout rl_industrial_products;
    @ViewById
    TextView tv_verify_code; // 输入核销码
    @ViewById
    Button btn_instant_verify;
    @ViewById
    MyListView lv_act_notice;
    AD_ActNotice mActNoticeAdapter;
    @ViewById
    LinearLayout ll_act_notice;// 文药活动的大布局
    /**
     * ================== title =========================================================================
     */
    @ViewById
    TextView tv_account;

    @ViewById(R.id.iv_qwys_noti)
    ImageView iv_qwys_noti;
    @ViewById(R.id.iv_consult_noti)
    ImageView iv_consult_noti;
    @ViewById(R.id.rl_title)
    RelativeLayout rl_title;

    @ViewById
    TextView tv_middle;

    @ViewById
    RelativeLayout rl_banner;

    /** 网店类型 */
    private int mStoreType = 1;

    AD_HomePageNew mFunctionAdapter;
    List<BN_HomePageNew> mFunctionList;

    @ViewById(R.id.rl_left_menu)
    RelativeLayout rl_left_menu;

    @ViewById(R.id.fl_right_menu)
    FrameLayout fl_right_menu;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout; // 刷新控件

    @ViewById(R.id.rl_reminder)
    RelativeLayout rl_reminder;

    private FG_Banner mBannerFragment;

    @ViewById(R.id.scroll_view)
    ScrollView scroll_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default store type of 1 with the value from getInitBranch; the event bus is
        // switched on so the two onEventMainThread handlers receive banner and reminder events.
        mStoreType = getInitBranch();
        setNeedEventBus(true);

    }

    @Override
    protected P_HomePage createPresenter() {
        return new P_HomePage(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initApproveStatus runs first because it rebuilds the grid and may load data, and
        // queryTaskReminder checks the same approveStatus to attach the reminder only for an
        // approved store.
        initApproveStatus();
        queryTaskReminder();

        mPresenter.checkCertifi(getGroupId());

        mPresenter.getEmbPay(getGroupId());

        mPresenter.queryDistPermission(getTOKEN());
    }

    @AfterViews
    void afterViews() {
        // 设置是否显示任务提醒的控件
        String qw_rl_reminder = sharedPreferences.getString("qw_rl_reminder", "rl_reminder_gone");
        // Restores the reminder area's last state, saved by setReminderVisible under the same key
        // and values; with no saved value the default hides it, and an unknown value leaves the
        // layout's own visibility.
        if (qw_rl_reminder.equals("rl_reminder_gone")) {
            rl_reminder.setVisibility(View.GONE);
        } else if (qw_rl_reminder.equals("rl_reminder_visible")) {
            rl_reminder.setVisibility(View.VISIBLE);
        }
        // Pull-to-refresh starts disabled and only the approved branch of initApproveStatus
        // enables it, so an unapproved store can never trigger reqHomePageData by pulling.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Log.e("首页下拉刷新", "手动下啦刷新");
                reqHomePageData();
            }
        });

        // The official-message alarm task is started only when the status known at view creation
        // is anything other than approved (3).
        if (approveStatus != 3) {
            MessageOfficialHandler.getInstance(getActivity(), 7).initAlarmTask();
        }
    }

    /** 统一加载首页数据 */
    private void reqHomePageData() {
        // The banner child fragment is created and attached once; later calls only refresh its
        // banners. commitAllowingStateLoss lets this run from onResume or a refresh callback even
        // after state has been saved. The transaction runs at once, so the banner (registered when
        // its view is made) is listening before it asks for its banners.
        if (mBannerFragment == null) {
            mBannerFragment = new FG_Banner();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.rl_banner, mBannerFragment);
            fragmentTransaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
        // Runs on every call, so each resume of an approved store and each pull refreshes the
        // banners as well as the store notice, the banners for the store's city and the activity
        // list requested below.
        mBannerFragment.getBanners();
        mPresenter.getStoreNotice(getGroupId());
        mPresenter.getBanner(getStoreCity());
        mPresenter.getWenYaoAct();
    }

    /**
     * Status the function grid was last built for; -1 means never, so the first initApproveStatus
     * call always builds the grid.
     */
    int currentApproveStatus = -1;

    /**
     * Syncs the page with type and approveStatus on each resume: types 2 and 3 pass through
     * initFunctions, which rebuilds only on a status change, then the status picks the sections.
     * Statuses 1, 2 and 4 show the verify prompt and hide the verify-code and industrial areas;
     * only 3 shows those, titles the page with the branch name and loads data. Any other status
     * leaves the views as they are.
     */
    private void initApproveStatus() {
        if (type == 2) {
            initFunctions(true);
        }

        else if (type == 3) {
            initFunctions(false);
        }

        // Assigned after initFunctions so its comparison still sees the previous status; assigning
        // it first would make the comparison always equal and the grid would never be rebuilt.
        currentApproveStatus = approveStatus;
        switch (approveStatus) {
            case 2:// 未审核
                ll_instant_verify.setVisibility(View.VISIBLE);
                ll_verify_code.setVisibility(View.GONE);
                rl_industrial_products.setVisibility(View.GONE);
                tv_middle.setVisibility(View.VISIBLE);
                tv_middle.setText(getString(R.string.regist_tip));
                btn_instant_verify.setText(R.string.auth_immediately);
                tv_account.setText(getString(R.string.agency_auth_tip, getAccountName()));
                break;
            case 1:// 审核中
                ll_instant_verify.setVisibility(View.VISIBLE);
                ll_verify_code.setVisibility(View.GONE);
                rl_industrial_products.setVisibility(View.GONE);
                tv_middle.setVisibility(View.VISIBLE);
                tv_middle.setText(getString(R.string.regist_tip));
                btn_instant_verify.setText(R.string.auth_processing);
                tv_account.setText(getString(R.string.agency_auth_tip, getAccountName()));
                break;
            case 3: // 审核通过
                ll_instant_verify.setVisibility(View.GONE);
                ll_verify_code.setVisibility(View.VISIBLE);
                rl_industrial_products.setVisibility(View.VISIBLE);
                tv_middle.setVisibility(View.VISIBLE);
                tv_middle.setText(getSimpleBranchName());

                // Both per-account flags, keyed by the account id, are emptied each time an
                // approved store resumes.
                mPreferences.edit().putString("HM_StoreInfoSubmit" + getAccountID(), "").commit();// 清除已完善标志
                mPreferences.edit().putString("AgencyLicense" + getAccountID(), "").commit();// 清除证照已完善标志
                Log.e("首页第一次加载", "第一次加载");
                // Data is loaded only from this branch, so it is fetched for approved stores
                // alone, and again on every resume while approved.
                reqHomePageData();
                mRefreshLayout.setEnabled(true);

                break;
            // Unlike statuses 1 and 2, this branch leaves the button's text as it was.
            case 4:// 审核不通过
                ll_instant_verify.setVisibility(View.VISIBLE);
                ll_verify_code.setVisibility(View.GONE);
                rl_industrial_products.setVisibility(View.GONE);
                tv_middle.setVisibility(View.VISIBLE);
                tv_middle.setText(getString(R.string.regist_tip));
                tv_account.setText(getString(R.string.agency_auth_tip, getAccountName()));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化首页功能列表，审核状态变化时才重新生成
     */
    private void initFunctions(boolean isShopKeeper) {
        String[] home_page_function = getResources().getStringArray(R.array.home_page_function_new);
        if (currentApproveStatus != approveStatus) {
            if (isShopKeeper) {
                rl_left_menu.setVisibility(View.VISIBLE);
                fl_right_menu.setVisibility(View.VISIBLE);
            } else {
                fl_right_menu.setVisibility(View.VISIBLE);
            }
            if (mFunctionList == null) {
                mFunctionList = new ArrayList<BN_HomePageNew>();
            }
            mFunctionList.clear();
            // Every entry is added because isAvailable is always true; clearing the list first
            // keeps a rebuild from duplicating entries.
            for (int i = 0; i < home_page_function.length; i++) {
                String name = home_page_function[i];
                boolean isAvailable = true;
                if (isAvailable) {
                    BN_HomePageNew homePage = new BN_HomePageNew(name, i);
                    mFunctionList.add(homePage);
                }
            }
            // A fresh adapter is made on each rebuild and then given the whole list.
            mFunctionAdapter = new AD_HomePageNew(getActivity());
            gv_main_function.setAdapter(mFunctionAdapter);
            mFunctionAdapter.setDatas(mFunctionList);
            // Turning focus off keeps the grid from taking focus inside the scrolling page.
            gv_main_function.setFocusable(false);
            gv_main_function.setFocusableInTouchMode(false);
        }
    }

    /**
     * Sent by the banner child; only the no-banners task hides the banner container, and nothing
     * in this class shows it again.
     */
    public void onEventMainThread(ET_Banner banners) {
        if (banners.taskId == ET_Banner.TASKID_GETNOBANNERS) {
            rl_banner.setVisibility(View.GONE);
        }
    }

    /** The task reminder (FG_ReminderTask) shows and hides itself with FG_HomePage's event. */
    public void onEventMainThread(FG_HomePage.ET_RemoveView et) {
        setReminderVisible(et.taskId == FG_HomePage.ET_RemoveView.showId);
    }

    @ItemClick(R.id.lv_act_notice)
    void onItemClick(BN_ActNotice info) {
        // The activity's id goes in the query string of the H5 detail page, which opens in a
        // titled web view after a click event is recorded.
        String url = FinalData.BASE_URL_H5_NEW + "QWSH/web/eventDetail/html/detail.html?id=" + info.getId();

        H5_PageForward.h5ForwardToWebPage(getContext(), url, getString(R.string.fg_sale_activity_detail), true);

        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_wyhd_lb, true);
    }

    @ItemClick({R.id.hlv_industrial_products})
    void onItemClick(BN_Banner info) {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_gyp, true);
        Utils_Constant.homePageBannerForward(getActivity(), info);
    }

    @ItemClick(R.id.gv_main_function)
    void onItemClick(BN_HomePageNew info) {

        int func = info.getPosition();

        if (approveStatus == 3) {
            Intent it;

            switch (func) {
                case 0:
                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Train_V443.class.getName());
                    startActivity(it);
                    break;
                case 1:

                    Bundle bundle = new Bundle();
                    bundle.putString("classId", "");
                    bundle.putString("flag", "N");

                    Intent innerTrainIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Inner_Train.class.getName(),
                            bundle);
                    startActivity(innerTrainIntent);
                    break;
                case 2:

                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ExamAndTest.class.getName());
                    startActivity(it);
                    break;
                case 3:

                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_bdxx, true);

                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreInfo.class.getName());
                    startActivity(it);

                    break;
                case 4:

                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_yxhd, true);
                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreActivity.class.getName());
                    startActivity(it);

                    break;
                case 5:

                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_hyyx, true);
                    // Unlike the other entries, this one uses createIntent with a literal title
                    // instead of createAnotationIntent.
                    it = AC_NoActionBar.createIntent(getActivity(), FG_WXMemberList_V453.class.getName(), "会员");

                    startActivity(it);

                    break;
                case 6:

                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Promotion.class.getName());
                    this.startActivity(it);
                    break;
                case 7:

                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_jfph, true);

                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ScoreMall.class.getName(), "");
                    this.startActivity(it);
                    break;
                case 8:

                    // purchase_permission becomes true in savePurchasePermission; until then this
                    // entry shows a toast instead of opening the purchase screen.
                    if (purchase_permission) {
                        it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugPurchaseHome.class.getName(), "");
                        this.startActivity(it);
                    } else {
                        ToastUtil.toast(getActivity(), "您还未申请采购权限");
                    }

                    break;
                // Indexes past 8, from any extra array entries, land here and do nothing.
                default:
                    break;
            }
        } else if (approveStatus == 1) {
            Bundle b = new Bundle();
            b.putInt("AgencyType", 1);
            Intent authIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Agency_Auth_Result.class.getName(), b);
            this.startActivity(authIntent);
        } else if (approveStatus == 2
                || (approveStatus == 4)) {
            Intent authIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Agency_Auth.class.getName());
            this.startActivity(authIntent);
        }
    }

    /**
     * The annotation binds views by numeric id while the switch matches R.id constants, so a view
     * reacts only when its id is in both lists; a new button needs an entry in each.
     */
    @Click({2131690551, 2131690534, 2131690556, 2131691038, 2131690557, 2131690537, 2131690538, 2131690539, 2131692316,
            2131690564, 2131690546})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_qwys:// [消息箱]
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_xx, true);
                Intent msgBox = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MessageBoxList.class.getName());
                this.startActivity(msgBox);
                break;
            case R.id.tv_sk:// [付款码]
                Intent it_sk = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Sk.class.getName());
                this.startActivity(it_sk);
                break;
            case R.id.tv_jycx:// 交易查询
                Intent it_transcation = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Transcation.class.getName());
                this.startActivity(it_transcation);
                break;
            case R.id.tv_jyhz:// 交易汇总
                Intent intent_ = AC_NoActionBar.createAnotationIntent(getActivity(), FG_TranscationAnalsys.class.getName());
                this.startActivity(intent_);
                break;
            case R.id.rl_store_notice:
                mPresenter.clickStoreNotice();
                break;
            case R.id.tv_consult:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_zx, true);
                Intent consultIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreConsult.class.getName());
                this.startActivity(consultIntent);
                break;
            case R.id.tv_verify_code:
                // When isSalerFlag is true the verify-code entry only shows the limit dialog;
                // otherwise the presenter handles the tap.
                if (isSalerFlag()) {
                    showSalerDialog();
                    return;
                } else {
                    mPresenter.clickVerifyCode();
                }
                break;
            case R.id.iv_scan_check:
                if (isSalerFlag()) {
                    showSalerDialog();
                    return;
                } else {
                    mPresenter.clickScan();
                }
                break;
            case R.id.rl_act_notice:
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SaleActivity.class.getName());
                this.startActivity(intent);

                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_wyhd, true);
                break;
            case R.id.btn_instant_verify: // 立即认证
                // Status 1 (under review) opens the result page, as a grid tap does; every other
                // status opens the auth form and records a click event.
                if (approveStatus != 1) {
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Agency_Auth.class.getName());
                    this.startActivity(it);

                    Utils_Data.clickData(getActivity(), getString(R.string.e_index_lj));
                } else {
                    Bundle b = new Bundle();
                    b.putInt("AgencyType", 1);
                    Intent authIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Agency_Auth_Result.class.getName(), b);
                    this.startActivity(authIntent);
                }
                break;
        }
    }

    public void updateConsultUnReadCount(int unReadCount) {
        // The null check lets callers update the badge even when the views have not been bound.
        if (iv_consult_noti != null) {
            iv_consult_noti.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setMsgBoxRedVisibility(int visibility) {
        if (iv_qwys_noti != null) {
            iv_qwys_noti.setVisibility(visibility);
        }
    }

    private void hideStoreNotice() {
        rl_store_notice.setVisibility(View.GONE);
    }

    /**
     * Created at most once per fragment instance, and only for an approved store; later resumes
     * find it non-null and add nothing.
     */
    FG_ReminderTask reminderFrament = null;

    FragmentTransaction fragmentTransaction;

    /** 查询任务提醒列表 */
    private void queryTaskReminder() {
        // The add is committed without executing pending transactions, so, unlike the banner in
        // reqHomePageData, the reminder attaches later, on the fragment manager's own schedule.
        if (reminderFrament == null && approveStatus == 3) {
            reminderFrament = new FG_ReminderTask();
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.rl_reminder, reminderFrament);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showProgress() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    /**
     * Held in a field so the button's listener can dismiss the dialog it belongs to; each
     * showSalerDialog call replaces it with a new dialog.
     */
    NiftyDialogBuilder dialog = null;

    private void showSalerDialog() {
        dialog = Utils_CustomDialog.getInstance(getActivity())
                .createDialogNoTitle(getResources().getString(R.string.msg_saler_limit), null,
                        getResources().getString(R.string.i_know), null, null, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
        dialog.show();
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh spinner once the presenter's reload has finished.
        mRefreshLayout.setRefreshing(false);
    }

    AD_IndustrialProduct mIndustrialAdapter;

    @Override
    public void hideWenYaoAct() {
        ll_act_notice.setVisibility(View.GONE);
    }

    @Override
    public void showWenYaoAct(List<BN_ActNotice> mActNoticeList) {
        // The adapter is made once and reused, later calls only swap its data; focus is turned off
        // so the list inside the scroll view doesn't take focus.
        ll_act_notice.setVisibility(View.VISIBLE);
        lv_act_notice.setFocusable(false);
        lv_act_notice.setFocusableInTouchMode(false);
        if (mActNoticeAdapter == null) {
            mActNoticeAdapter = new AD_ActNotice(getActivity());
            lv_act_notice.setAdapter(mActNoticeAdapter);
        }
        mActNoticeAdapter.setDatas(mActNoticeList);

    }

    @Override
    public void showStoreNotice(BN_StoreNotice bn) {
        rl_store_notice.setVisibility(View.VISIBLE);
        tv_store_notice.setText(bn.getTitle());
    }

    @Override
    public void clickStoreNotice() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_gg, true);
        H5_PageForward.h5ForwardToWebPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/notice.html",
                getString(R.string.notice), true);
    }

    @Override
    public void initIndustrialProducts(BN_BannerBody industrial) {

        // An empty list hides both the row and its container; a non-empty one shows them, reusing
        // one adapter across calls and giving it the new list.
        if (industrial.getList().size() > 0) {
            hlv_industrial_products.setVisibility(View.VISIBLE);
            rl_industrial_products.setVisibility(View.VISIBLE);
            if (mIndustrialAdapter == null) {
                mIndustrialAdapter = new AD_IndustrialProduct(getActivity());
                hlv_industrial_products.setAdapter(mIndustrialAdapter);
            }
            mIndustrialAdapter.setDatas(industrial.getList());

            // A new listener replaces the old one on each call. It sorts a drag by its larger axis
            // once that axis passes 30 raw pixels: down at (100,200) then move to (110,250) gives
            // dx 10, dy 50, a vertical drag left to the page scroll; a move to (150,210) gives dx
            // 50, dy 10, a horizontal drag kept by the list. Returning false leaves each event to
            // the list's own handling.
            hlv_industrial_products.setOnTouchListener(new View.OnTouchListener() {
                int downX;
                int downY;
                int dragthreshold = 30;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            int deltaX = Math.abs((int) event.getRawX() - downX);
                            int deltaY = Math.abs((int) event.getRawY() - downY);
                            if (deltaY > deltaX && deltaY > dragthreshold) {
                                // 纵向滑动超过阈值时，由外层滚动处理；横向超过阈值时，由横向列表处理
                                hlv_industrial_products.getParent().requestDisallowInterceptTouchEvent(false);
                                scroll_view.getParent().requestDisallowInterceptTouchEvent(true);
                            } else if (deltaX > deltaY && deltaX > dragthreshold) {
                                hlv_industrial_products.getParent().requestDisallowInterceptTouchEvent(true);
                                scroll_view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            // On release both parents may intercept again, so the next gesture
                            // starts with no axis claimed.
                            hlv_industrial_products.getParent().requestDisallowInterceptTouchEvent(false);
                            scroll_view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;

                        default:
                            break;
                    }
                    return false;
                }
            });
        } else {
            hlv_industrial_products.setVisibility(View.GONE);
            rl_industrial_products.setVisibility(View.GONE);
        }
    }

    @Override
    public void toFG_Verify() {

        Intent it_verify = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Verify.class.getName());
        this.startActivity(it_verify);
    }

    @Override
    public void toFG_Scan() {
        Bundle b = new Bundle();
        b.putString("from", "Verify_Coupon");
        Intent it_verify_coupon = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.scan_check),
                b);
        this.startActivity(it_verify_coupon);

        Utils_Data.clickData(getActivity(), getString(R.string.e_afterindex_scan));
    }

    /**
     * Logs the user out: clears the event-bus flag, all notifications and push, then wipes shared
     * preferences and the saved token and account id before jumping to the login page, so the
     * login screen starts with no saved session.
     */
    @Override
    public void verifyToken() {
        Utils_Constant.isEventBus = false;
        Utils_Notification.getInstance(getActivity()).clearAll();

        Utils_UMengPush.stopUmengPush(getActivity());// 关闭推送

        sharedPreferences.clear();
        saveTOKEN("");
        saveAccountID("");
        Utils_Constant.jump2LoginPage(getActivity());
    }

    @Override
    public void setNewMsgCount(long count) {

        // The count is not used; for a store that is not approved the call only runs
        // checkNeedLogin.
        if (approveStatus != 3) {
            checkNeedLogin(getActivity());
        }
    }

    @Override
    public void setReminderVisible(boolean visible) {
        // Saves the choice under the key and values that afterViews reads, so the reminder keeps
        // its state when the view is rebuilt.
        if (visible) {
            rl_reminder.setVisibility(View.VISIBLE);
            sharedPreferences.put("qw_rl_reminder", "rl_reminder_visible");
        } else {
            rl_reminder.setVisibility(View.GONE);
            sharedPreferences.put("qw_rl_reminder", "rl_reminder_gone");
        }
    }

    /**
     * 显示付款码UI
     */
    @Override
    public void showSkUI(boolean isShow) {
        if (isShow) {
            ly_fourbt.setVisibility(View.VISIBLE);
        } else {
            ly_fourbt.setVisibility(View.GONE);
        }
    }

    /**
     * 保存采购权限
     */
    @Override
    public void savePurchasePermission() {
        // This local variable shadows the sharedPreferences field, so the flag goes to the
        // qzspInfo preferences file; the in-memory purchase_permission is also set, and that is
        // what the grid's purchase entry (index 8) checks.
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
        sharedPreferences.put("PURCHASE_PERMISSON", true);
        purchase_permission = true;
    }
}
