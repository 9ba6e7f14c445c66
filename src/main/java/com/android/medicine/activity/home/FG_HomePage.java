/*
 * Runs the store app's home screen. On creation it opens a preference file for the function list.
 * After the views are bound it restores the reminder panel's visibility and the ordered function
 * groups from preferences, seeding defaults on first run. It then wires a drag-sortable list and
 * asks for activity counts at most once a day, plus on pull-to-refresh. Each resume adds the
 * reminder child fragment once and requests branch index data. Replies arrive in main-thread event
 * handlers keyed by task id, which toggle panels, patch badge counts and re-save the list, while
 * ET_RemoveView events show or hide the reminder panel.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.drugPurchase.drugPurchaseHome.FG_DrugPurchaseHome;
import com.android.medicine.activity.home.message.FG_MessageBoxList;
import com.android.medicine.activity.home.reservation.reserveOrder.FG_ReserveHome;
import com.android.medicine.activity.home.sendcoupon.FG_Send_Coupons;
import com.android.medicine.activity.home.transcation.FG_Transcation;
import com.android.medicine.activity.home.transcation.FG_TranscationAnalsys;
import com.android.medicine.activity.home.wallet.FG_Sk;
import com.android.medicine.activity.verify.FG_Verify;
import com.android.medicine.api.API_Store;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.coupon.ET_HomePage;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.storeComment.BN_BranchIndexBody;
import com.android.medicine.bean.storeComment.BN_HomeActivityCountBody;
import com.android.medicine.bean.storeComment.BN_HomePageFuncList;
import com.android.medicine.bean.storeComment.BN_HomePageFunction;
import com.android.medicine.bean.storeComment.BN_StoreNotice;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.view.dragsortlistview.DragSortListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 首页
 *
 */
@EFragment(R.layout.fg_home_page)
public class FG_HomePage extends FG_MedicineBase {
    /**
     * AndroidAnnotations binds these views by matching each field name to a view id; they are null
     * until afterViews runs, so code that touches them must not run earlier.
     */
    @ViewById
    TextView tv_sk, tv_ycg, tv_middle, tv_jycx, tv_sm, tv_smyq, tv_sq, tv_sm1, tv_smyq1, tv_sq1, tv_jyhz;
    @ViewById
    ImageView iv_qwys, iv_qwys_noti;
    /**
     * Holds the transaction that last added the reminder child; queryTaskReminder creates it and
     * uses it once.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Doubles as a guard: once non-null, queryTaskReminder adds nothing, so each fragment instance
     * gets the reminder child only once.
     */
    FG_ReminderTask reminderFrament = null;

    /**
     * rl_reminder is the container FG_ReminderTask is added into; its visibility is stored under
     * "qw_rl_reminder".
     */
    @ViewById
    RelativeLayout rl_reminder, rl_left_menu, rl_title;//提醒的布局

    @ViewById
    FrameLayout fl_right_menu;
    @ViewById
    DragSortListView drag_list;

    //通知
    @ViewById
    LinearLayout rl_store_notice;
    @ViewById
    TextView tv_store_notice;
    // 嵌入支付与预约挂号布局
    @ViewById
    LinearLayout ly_dmf, ly_no_dmf, ly_yygh;
    // 门店通知
    private BN_StoreNotice mStoreNotice;
    /**
     * Created in afterViews, so onDrop and the activity-count handler assume afterViews has
     * already run.
     */
    private AD_HomePageFuncList adapter;
    /**
     * Starts empty, then afterViews either fills it through initFunctions or replaces it with the
     * list parsed from preferences.
     */
    private List<BN_HomePageFuncList> functionList = new ArrayList<>();
    /**
     * Separate preference file "homePageFuncs"; key HOMEPAGE_FUNCTIONS holds the groups as a JSON
     * array, written on first seeding, after each drag and after each count update.
     */
    public Utils_SharedPreferences sharedPreferencesHomePage;// 保存首页功能数据
    // 下拉刷新
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the event subscription that the onEventMainThread handlers below depend on.
        setNeedEventBus(true);
        // Opened here in onCreate because afterViews reads it to restore the function list.
        sharedPreferencesHomePage = new Utils_SharedPreferences(getActivity(), "homePageFuncs");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh is switched off in afterViews and back on in every onResume, so the pull gesture
        // only works once the fragment has resumed.
        mRefreshLayout.setEnabled(true);
        // Attaches the reminder child before the branch request starts its progress dialog.
        queryTaskReminder();
        reqHomePageData();
    }


    // 拖动排序后保存功能列表顺序
    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop back onto the same row does nothing and skips a write. For drop(0, 2), the
            // first group is removed, the rest shift up, and it is reinserted at index 2.
            if (from != to) {
                BN_HomePageFuncList column = (BN_HomePageFuncList) adapter.getItem(from);
                adapter.remove(from);
                adapter.insert(column, to);
                // The adapter's list is saved, not functionList, so the dragged order is what the
                // next afterViews parses back.
                sharedPreferencesHomePage.put("HOMEPAGE_FUNCTIONS", JSON.toJSONString(adapter.getFollowList()));
            }
        }
    };

    /**
     * 初始化首页功能数据
     */
    private void initFunctions() {

        // Builds four groups with sort values 0 to 3, in that order, and function ids 0 to 12
        // running across the groups; every count starts at 0.
        BN_HomePageFuncList bn_member_manager = new BN_HomePageFuncList();

        bn_member_manager.setTitle("会员管理");
        bn_member_manager.setSort(0);

        List<BN_HomePageFunction> memberFunctionList = new ArrayList<>();
        memberFunctionList.add(new BN_HomePageFunction(0, "本店会员", R.drawable.icon_bdhy, 0));
        memberFunctionList.add(new BN_HomePageFunction(1, "我的会员", R.drawable.icon_wdhy, 0));

        bn_member_manager.setFunctionList(memberFunctionList);


        BN_HomePageFuncList bn_coupon_manager = new BN_HomePageFuncList();

        bn_coupon_manager.setTitle("优惠券");
        bn_coupon_manager.setSort(1);

        List<BN_HomePageFunction> couponFunctionList = new ArrayList<>();
        couponFunctionList.add(new BN_HomePageFunction(2, "优惠券列表", R.drawable.icon_yhlb, 0));
        couponFunctionList.add(new BN_HomePageFunction(3, "送券", R.drawable.icon_sq1, 0));
        couponFunctionList.add(new BN_HomePageFunction(4, "输码验券", R.drawable.icon_smyq1, 0));

        bn_coupon_manager.setFunctionList(couponFunctionList);


        BN_HomePageFuncList bn_promotion_manager = new BN_HomePageFuncList();

        bn_promotion_manager.setTitle("营销中心");
        bn_promotion_manager.setSort(2);

        // The activity-count handler writes into positions 0, 1 and 2 of the group titled "营销中心",
        // so that title and the order of these first three entries must stay as they are.
        List<BN_HomePageFunction> promotionFunctionList = new ArrayList<>();
        promotionFunctionList.add(new BN_HomePageFunction(5, "满减/赠", R.drawable.icon_mj, 0));
        promotionFunctionList.add(new BN_HomePageFunction(6, "限时抢购", R.drawable.icon_xsqg, 0));
        promotionFunctionList.add(new BN_HomePageFunction(7, "优惠套餐", R.drawable.icon_yhtc, 0));
        promotionFunctionList.add(new BN_HomePageFunction(8, "满换购", R.drawable.icon_mhg, 0));

        bn_promotion_manager.setFunctionList(promotionFunctionList);

        BN_HomePageFuncList bn_tran_manager = new BN_HomePageFuncList();

        bn_tran_manager.setTitle("员工培训");
        bn_tran_manager.setSort(3);

        List<BN_HomePageFunction> tranFunctionList = new ArrayList<>();
        tranFunctionList.add(new BN_HomePageFunction(9, "培训", R.drawable.icon_px, 0));
        tranFunctionList.add(new BN_HomePageFunction(10, "内训", R.drawable.icon_nx, 0));
        tranFunctionList.add(new BN_HomePageFunction(11, "考试", R.drawable.icon_ks, 0));
        tranFunctionList.add(new BN_HomePageFunction(12, "分销推广", R.drawable.icon_fxtg, 0));

        bn_tran_manager.setFunctionList(tranFunctionList);

        functionList.add(bn_member_manager);
        functionList.add(bn_coupon_manager);
        functionList.add(bn_promotion_manager);
        functionList.add(bn_tran_manager);

        // Persisted right away, so later launches parse this JSON instead of rebuilding defaults.
        sharedPreferencesHomePage.put("HOMEPAGE_FUNCTIONS", JSON.toJSONString(functionList));
    }

    @AfterViews
    void afterViews() {
        tv_middle.setText(getSimpleBranchName());

        // 根据保存的状态显示提醒布局
        String qw_rl_reminder = sharedPreferences.getString("qw_rl_reminder", "rl_reminder_gone");
        // With no stored value the default "rl_reminder_gone" hides the panel; any other stored
        // string leaves the layout's own visibility.
        if (qw_rl_reminder.equals("rl_reminder_gone")) {
            rl_reminder.setVisibility(View.GONE);
        } else if (qw_rl_reminder.equals("rl_reminder_visible")) {
            rl_reminder.setVisibility(View.VISIBLE);
        }

        String funcs = sharedPreferencesHomePage.getString("HOMEPAGE_FUNCTIONS", "");
        // An empty or missing preference means first run, so the defaults are built; otherwise the
        // parsed JSON replaces the list reference.
        if (TextUtils.isEmpty(funcs)) {
            initFunctions();
        } else {
            functionList = JSON.parseArray(funcs, BN_HomePageFuncList.class);
        }

        drag_list.setDropListener(onDrop);
        // The adapter gets the saler flag as well as the list, so it can present functions
        // differently for that role.
        adapter = new AD_HomePageFuncList(getActivity(), functionList, isSalerFlag());
        drag_list.setAdapter(adapter);
        drag_list.setDragEnabled(true);

        // Limits the count request to one per calendar day. If the stored date is yesterday or
        // empty, it requests and stores today; a second open the same day skips it.
        String loginTime = sharedPreferences.getString("S_USER_LOGINTIME", "");
        if (TextUtils.isEmpty(loginTime) || !Utils_Date.getTodayDate().equals(loginTime)) {
            API_Store.getMMallActivityCount(getActivity(), new HM_Token(getTOKEN()));
            // The date is stored before any reply arrives, so a failed request still counts as
            // today's.
            sharedPreferences.put("S_USER_LOGINTIME", Utils_Date.getTodayDate());
        }

        // Kept off until onResume re-enables it.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("首页下拉刷新", "手动下啦刷新");
                // The spinner this starts is stopped by whichever handler, success or error, sees
                // getActivityCount.
                API_Store.getMMallActivityCount(getActivity(), new HM_Token(getTOKEN()));
            }
        });
    }

    private void queryTaskReminder() {
        if (reminderFrament == null) {
            reminderFrament = new FG_ReminderTask();
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.rl_reminder, reminderFrament);
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, at the cost of the add being lost if that state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void reqHomePageData() {
        // The dialog is dismissed only by the success or error handler for getBranchIndex, so each
        // call needs one of them to fire.
        Utils_Dialog.showProgressDialog(getActivity());
        API_Store.getBrnachIndex(null, new HM_Token(getTOKEN()));
    }

    @Click({R.id.tv_sm, R.id.tv_jycx, R.id.tv_smyq, R.id.tv_sq, R.id.tv_sk, R.id.tv_jyhz,
            R.id.rl_left_menu, R.id.tv_sm1, R.id.tv_smyq1, R.id.tv_sq1, R.id.iv_qwys,
            R.id.rl_store_notice, R.id.ly_yygh
    })
    public void onClick(View view) {
        // Each pair of ids such as tv_smyq and tv_smyq1 falls through to one shared branch, so
        // both buttons open the same screen.
        switch (view.getId()) {
            case R.id.iv_qwys: // 消息中心
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_xx, true);
                Intent msgBox = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MessageBoxList.class.getName());
                startActivity(msgBox);
                break;
            case R.id.tv_sk: // 收款
                // For a saler account, collecting payment shows the limit dialog instead of
                // opening the screen; sending coupons below is gated the same way.
                if (isSalerFlag()) {
                    showSalerDialog();
                } else {
                    Intent it_sk = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Sk.class.getName());
                    startActivity(it_sk);
                }
                break;
            case R.id.tv_jycx: // 交易查询
                Intent it_transcation = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Transcation.class.getName());
                startActivity(it_transcation);
                break;
            case R.id.tv_jyhz: // 交易汇总
                Intent intent_ = AC_NoActionBar.createAnotationIntent(getActivity(), FG_TranscationAnalsys.class.getName());
                startActivity(intent_);
                break;
            case R.id.tv_smyq1: // 输码验券
            case R.id.tv_smyq: // 输码验券
                Intent it_verify = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Verify.class.getName());
                startActivity(it_verify);
                break;
            case R.id.tv_sm1: // 扫码验券
            case R.id.tv_sm:// 扫码验券
                Bundle b = new Bundle();
                // The "from" extra tells the scan screen that it was opened to verify a coupon.
                b.putString("from", "Verify_Coupon");
                Intent it_scan = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), getString(R.string.scan_check), b);
                startActivity(it_scan);
                Utils_Data.clickData(getActivity(), getString(R.string.e_afterindex_scan));
                break;
            case R.id.tv_sq1: // 送券
            case R.id.tv_sq: // 送券
                if (isSalerFlag()) {
                    showSalerDialog();
                } else {
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Send_Coupons.class.getName());
                    startActivity(it);
                }
                break;
            case R.id.rl_left_menu:// 进货拍档
                // Opened with an empty title string, unlike most of the other branches.
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DrugPurchaseHome.class.getName(), "");
                startActivity(it);
                break;
            case R.id.rl_store_notice:
                // The notice page address is the H5 base URL with a fixed path appended, and it
                // opens with the localized notice title.
                H5_PageForward.h5ForwardToWebPage(getActivity(),
                        FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/notice.html", getString(R.string.notice), true);
                break;
            case R.id.ly_yygh:
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ReserveHome.class.getName());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ET_HomePage response) {
        // Both replies share this event type, so taskId picks the branch; a reply with any other
        // id is ignored.
        if (response.taskId == ET_HomePage.getBranchIndex) {
            Utils_Dialog.dismissProgressDialog();
            BN_BranchIndexBody bn_branchIndexBody = (BN_BranchIndexBody) response.httpResponse;

            // Only the first notice is used, and only when its id is non-empty; nothing here hides
            // the panel again once it has been shown.
            if (bn_branchIndexBody.getBranchNoticeVos() != null && bn_branchIndexBody.getBranchNoticeVos().size() > 0) {
                mStoreNotice = bn_branchIndexBody.getBranchNoticeVos().get(0);
                if (!TextUtils.isEmpty(mStoreNotice.getNoticeId())) {
                    rl_store_notice.setVisibility(View.VISIBLE);
                    tv_store_notice.setText(mStoreNotice.getTitle());
                }
            }

            // Exactly one of the two payment layouts ends up visible, whatever the flag.
            if (bn_branchIndexBody.isSupportEmbedPay()) {
                ly_dmf.setVisibility(View.VISIBLE);
                ly_no_dmf.setVisibility(View.GONE);
            } else {
                ly_dmf.setVisibility(View.GONE);
                ly_no_dmf.setVisibility(View.VISIBLE);
            }

            // 进货拍档入口
            if (bn_branchIndexBody.isDist()) {
                // This local preference file, "qzspInfo", shadows the inherited field; the
                // purchase permission is only ever set to true here and is never cleared in the
                // else branch.
                Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                sharedPreferences.put("PURCHASE_PERMISSON", true);
                purchase_permission = true;
                rl_left_menu.setVisibility(View.VISIBLE);
            } else {
                rl_left_menu.setVisibility(View.GONE);
            }

            // 判断是否有预约挂号分店信息
            if ("Y".equals(bn_branchIndexBody.getApptDoctorFlag())) {
                ly_yygh.setVisibility(View.VISIBLE);
            } else {
                ly_yygh.setVisibility(View.GONE);
            }

        } else if (response.taskId == ET_HomePage.getActivityCount) {
            mRefreshLayout.setRefreshing(false);
            BN_HomeActivityCountBody homeActivityCountBody = (BN_HomeActivityCountBody) response.httpResponse;

            // Finds the group by title, not by index, so it still works after the user has
            // reordered groups. For counts 3, 1 and 0, the badges on 满减/赠, 限时抢购 and 优惠套餐 become 3,
            // 1 and 0, while 满换购 is untouched.
            for (BN_HomePageFuncList funcList : functionList) {
                if ("营销中心".equals(funcList.getTitle())) {
                    funcList.getFunctionList().get(0).setNumb(homeActivityCountBody.getPromotionActCount());
                    funcList.getFunctionList().get(1).setNumb(homeActivityCountBody.getRushActCount());
                    funcList.getFunctionList().get(2).setNumb(homeActivityCountBody.getCombosActCount());
                }
            }

            // Saving the counts lets the next launch show them before a fresh reply arrives.
            sharedPreferencesHomePage.put("HOMEPAGE_FUNCTIONS", JSON.toJSONString(functionList));
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(ET_HttpError httpError) {
        // A failed branch request still clears the dialog and falls back to the non-embedded
        // payment layout.
        if (httpError.taskId == ET_HomePage.getBranchIndex) {
            Utils_Dialog.dismissProgressDialog();
            // 请求失败时按不支持嵌入支付显示
            ly_dmf.setVisibility(View.GONE);
            ly_no_dmf.setVisibility(View.VISIBLE);
        } else if (httpError.taskId == ET_HomePage.getActivityCount) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public void updateConsultUnReadCount(int unReadCount) {
    }


    /**
     * The null check covers calls made before the views are bound.
     */
    public void setMsgBoxRedVisibility(int visibility) {
        if (iv_qwys_noti != null) {
            iv_qwys_noti.setVisibility(visibility);
        }
    }

    /**
     * Kept as a field so the dialog's own click listener can reach it and dismiss it; each
     * showSalerDialog call replaces it with a new dialog.
     */
    NiftyDialogBuilder dialog = null;

    // 导购身份无此权限时的提示
    private void showSalerDialog() {
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(getResources()
                .getString(R.string.msg_saler_limit), null, getResources().getString(
                R.string.i_know), null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onEventMainThread(ET_RemoveView et) {
        // Ids are compared against the two static values, so only events built with showId or
        // hideId have any effect.
        if (et.taskId == ET_RemoveView.showId) {
            setReminderVisible(true);
        } else if (et.taskId == ET_RemoveView.hideId) {
            setReminderVisible(false);
        }
    }

    // 显示或隐藏提醒任务布局，并保存状态
    public void setReminderVisible(boolean isShow) {
        // Writes the same strings that afterViews reads back, so the choice holds across restarts.
        if (isShow) {
            rl_reminder.setVisibility(View.VISIBLE);
            sharedPreferences.put("qw_rl_reminder", "rl_reminder_visible");
        } else {
            rl_reminder.setVisibility(View.GONE);
            sharedPreferences.put("qw_rl_reminder", "rl_reminder_gone");
        }
    }

    /**
     * Event that asks the home page to show or hide the reminder panel.
     */
    public static class ET_RemoveView extends ET_SpecialLogic {
        /**
         * The ids are drawn at random each time the class loads, so they only match within one
         * process and must not be persisted.
         */
        public static final int showId = UUID.randomUUID().hashCode();
        public static final int hideId = UUID.randomUUID().hashCode();

        /**
         * Package-private, read directly by the handler above.
         */
        int taskId;

        public ET_RemoveView(int taskId) {
            this.taskId = taskId;
        }
    }


}
