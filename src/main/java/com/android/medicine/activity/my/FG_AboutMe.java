/*
 * Drives the account tab of the app: it shows the signed-in employee's profile, points, balance,
 * rank and daily sign-in state, and sends each tapped row to its own screen. Layout choices come
 * from the purchase permission at view setup, and from the stored approveStatus each time the page
 * resumes or becomes visible again. When that status is 3, initPageData asks the server for
 * employee details. The onEventMainThread overloads pick their response or error by taskId and
 * fill the views. The service-phone response fills the phones array, which showActionSheet lists
 * and onOtherButtonClick dials.
 */
package com.android.medicine.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.auth.FG_Agency_Auth;
import com.android.medicine.activity.auth.FG_Agency_Auth_Result;
import com.android.medicine.activity.drugPurchase.mypurchaseorder.FG_MyPurchaseOrder;
import com.android.medicine.activity.home.promotion.FG_Promotion;
import com.android.medicine.activity.home.scoreMall.FG_ScoreMall;
import com.android.medicine.activity.home.storeinfo.FG_StoreInfo;
import com.android.medicine.activity.home.wallet.FG_Wallet;
import com.android.medicine.activity.home.wallet.FG_Wallet_Declare;
import com.android.medicine.activity.my.drugpurchasemessage.FG_PurchaseMessage;
import com.android.medicine.activity.my.integral.FG_MyIntegral;
import com.android.medicine.activity.my.myVerifyHistory.FG_MyVerifyHistory;
import com.android.medicine.activity.my.mydrugcollection.FG_MyDrugsCollection;
import com.android.medicine.activity.my.myinfo.FG_DetailInfo;
import com.android.medicine.activity.my.myrank.FG_Rank;
import com.android.medicine.activity.my.receieveAddress.FG_ReceieveAddress;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.myinfo.BN_QueryEmployees;
import com.android.medicine.bean.my.myinfo.ET_QueryEmployees;
import com.android.medicine.bean.my.myinfo.HM_QueryEmployees;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.servicetel.ET_GetServiceTel;
import com.android.medicine.bean.my.sign.BN_Sign;
import com.android.medicine.bean.my.sign.ET_Sign;
import com.android.medicine.bean.my.sign.HM_Sign;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我
 */
@EFragment(R.layout.fg_my)
public class FG_AboutMe extends FG_MedicineBase implements ActionSheet.ActionSheetListener {

    @ViewById(R.id.iv_head)
    SketchImageView iv_head;
    @ViewById(R.id.tv_mobile)
    TextView tv_mobile;
    @ViewById(R.id.tv_bdxx)
    TextView tv_bdxx;
    @ViewById(R.id.tv_actionbar_title)
    TextView tv_actionbar_title;

    @ViewById(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @ViewById(R.id.ll_hotline)
    LinearLayout ll_hotline;
    @ViewById(R.id.ll_guide)
    LinearLayout ll_guide;

    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_phone)
    TextView tv_phone;
    @ViewById(R.id.tv_shopkeeper_flag)
    TextView tv_shopkeeper_flag;
    @ViewById(R.id.tv_integral)
    TextView tv_integral;
    @ViewById(R.id.tv_balance)
    TextView tv_balance;
    @ViewById(R.id.tv_rank)
    TextView tv_rank;
    @ViewById(R.id.iv_registration)
    ImageView iv_registration;
    @ViewById(R.id.ll_integral)
    LinearLayout ll_integral;
    @ViewById(R.id.ll_integral_mall)
    LinearLayout ll_integral_mall;
    @ViewById(R.id.ll_my_code)
    LinearLayout ll_my_code;

    @ViewById(R.id.ll_verify_history)
    LinearLayout ll_verify_history;

    @ViewById(R.id.btn_instant_verify)
    Button btn_instant_verify;
    @ViewById(R.id.tv_account)
    TextView tv_account;
    @ViewById(R.id.ll_instant_verify)
    LinearLayout ll_instant_verify;
    @ViewById(R.id.ll_message)
    LinearLayout ll_message;
    @ViewById(R.id.ll_H5test)
    LinearLayout ll_H5test;

    @ViewById(R.id.ll_my_receive_address)
    LinearLayout ll_my_receive_address;
    @ViewById(R.id.ll_my_purchase_message)
    LinearLayout ll_my_purchase_message;
    @ViewById(R.id.ll_purchase_order)
    LinearLayout ll_purchase_order;
    @ViewById(R.id.ll_my_collection)
    LinearLayout ll_my_collection;
    @ViewById(R.id.view_line)
    ImageView view_line;
    @ViewById(R.id.view_line1)
    ImageView view_line1;

    /**
     * Receives the raw list from the service-phone response; the handler only checks that it is
     * non-empty.
     */
    private List<Object> phoneList = new ArrayList<>();
    /**
     * Most recent sheet from showActionSheet, kept so checkActionSheetShow can dismiss it.
     */
    private ActionSheet actionSheet;
    private String hotlineNumber;
    private Activity context;
    /**
     * Numbers offered by the hotline sheet, in button order; it stays null until the service-phone
     * response sets it.
     */
    private String[] phones;
    /**
     * True from showActionSheet until onDismiss, so hotline taps cannot stack a second sheet.
     */
    private boolean actionSheetShow = false;

    /**
     * Level from the last employee response; setRank maps 0 to 5 to labels and colors.
     */
    private int rank = 0;
    /**
     * Score from the last employee response, passed on when opening the points page.
     */
    private int integral = 0;
    /**
     * Last avatar URL shown. It starts empty, so the first non-empty URL always loads.
     */
    private String hearUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns on the event-bus flag; every server result in this class arrives through the
        // onEventMainThread handlers below.
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // Keeps the host activity for the API calls and the preference store used in the handlers.
        context = getActivity();
    }

    @AfterViews
    public void afterViews() {
        // 全局电话
        API_My.getServiceTel(getActivity());
        // Compares the string resource text, so only the exact value "false" hides the H5 test
        // row.
        if (getString(R.string.debug_flag).equals("false")) {
            ll_H5test.setVisibility(View.GONE);
        }
        // With purchase permission, the purchase rows, collection row and their dividers are shown
        // and the receive-address row is hidden; without it, the reverse.
        if (purchase_permission) {
            ll_my_receive_address.setVisibility(View.GONE);
            ll_my_purchase_message.setVisibility(View.VISIBLE);
            ll_purchase_order.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            ll_my_collection.setVisibility(View.VISIBLE);
            view_line1.setVisibility(View.VISIBLE);
        } else {
            ll_my_receive_address.setVisibility(View.VISIBLE);
            ll_my_purchase_message.setVisibility(View.GONE);
            ll_purchase_order.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ll_my_collection.setVisibility(View.GONE);
            view_line1.setVisibility(View.GONE);
        }
        // Decodes the header image at the screen width and a 1125:420 aspect. For example, a width
        // of 1080 gives 1080 * 420 / 1125 = 403.2, which integer division truncates to 403.
        Bitmap bitmap = Utils_Bitmap.decodeSampledBitmapFromResource(getActivity(), R.drawable.img_my_backlong, Utils_Screen.getScreenWidth(getActivity()), Utils_Screen.getScreenWidth(getActivity()) * 420 / 1125);
        rl_info.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a change to approveStatus made on another screen shows on
        // return.
        initUI();
        initPageData();
    }

    /**
     * 门店信息
     */
    @Click(R.id.tv_bdxx)
    void storeInfo() {
        // Logs the click before opening the store-info page.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sy_bdxx, true);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreInfo.class.getName());
        startActivity(it);
    }

    @ViewById(R.id.rl_info)
    RelativeLayout rl_info;

    /**
     * 点击个人信息
     */
    @Click({R.id.tv_name, R.id.rl_info, R.id.iv_head})
    void infoRlOnclick() {
        // The name, the header block and the avatar all open the same detail page.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_DetailInfo.class.getName());
        startActivity(it);
    }

    /**
     * 签到
     */
    @Click(R.id.iv_registration)
    void registrationOnclick() {
        // Sends the sign-in request with the current token; the ET_Sign handler updates the icon.
        API_My.sign(getActivity(), new HM_Sign(getTOKEN()));
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_qd, true);
    }

    /**
     * 等级
     */
    @Click(R.id.tv_rank)
    void rankOnclick() {
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Rank.class.getName());
        startActivity(it);
    }

    /**
     * 积分
     */
    @Click(R.id.ll_integral)
    void integralOnclick() {
        // Passes the points cached from the last employee response, which is 0 if none has
        // arrived.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyIntegral.class.getName(), FG_MyIntegral.createBundle(integral));
        startActivity(it);
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_jj, true);
    }

    /**
     * 积分商城
     */
    @Click(R.id.ll_integral_mall)
    void integralMallOnclick() {
        // Passes an empty string as the extra argument, unlike the pages that take a Bundle.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ScoreMall.class.getName(), "");
        startActivity(it);
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_jjsc, true);
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_jfsc, true);
    }

    /**
     * 跳转钱包
     */
    @Click(R.id.ll_wallet)
    void clickWallet() {
        Intent it = null;
        // Users who have read the disclaimer go straight to the wallet; the others see the
        // declaration page first.
        if (isReadDisclaimerFlag()) {
            // The wallet page is given the bundle built by FG_Promotion.createBundle(1).
            it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Wallet.class.getName(), FG_Promotion.createBundle(1));
            startActivity(it);
        } else {
            it = AC_NoActionBar.createAnotationIntent(getContext(), FG_Wallet_Declare.class.getName());
            startActivity(it);
        }
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_wsqb, true);
    }

    /**
     * 我的二维码
     */
    @Click(R.id.ll_my_code)
    void codeOnclick() {
        // Opens the promotion page with the same createBundle(1) argument the wallet uses.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Promotion.class.getName(), FG_Promotion.createBundle(1));
        startActivity(it);
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_ewm, true);
    }

    /**
     * 收货地址
     */
    @Click(R.id.ll_my_receive_address)
    void receiveAddressOnclick() {
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ReceieveAddress.class.getName());
        startActivity(it);
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_shdz, true);
    }

    /**
     * 采购信息
     */
    @Click(R.id.ll_my_purchase_message)
    void purchaseMessageOnclick() {
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PurchaseMessage.class.getName());
        startActivity(it);
        // Logs the same event key as the receive-address row.
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_shdz, true);
    }

    /**
     * 采购订单
     */
    @Click(R.id.ll_purchase_order)
    void purchaseOrderOnclick() {
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyPurchaseOrder.class.getName(), "");
        startActivity(intent);
    }

    /**
     * 我的收藏
     */
    @Click(R.id.ll_my_collection)
    void myCollectionOnclick() {
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyDrugsCollection.class.getName(), "");
        startActivity(intent);
    }

    /**
     * 我的认证历史
     */
    @Click(R.id.ll_verify_history)
    void verifyHistory() {
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MyVerifyHistory.class.getName());
        startActivity(it);
    }

    /**
     * 设置
     */
    @Click(R.id.ll_set)
    void setRlOnclick() {
        // Logs two click events: one named by a string resource and one by a ZhuGeIO key.
        Utils_Data.clickData(context, getString(R.string.e_my_setting));
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Setting.class.getName());
        startActivity(it);
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_sz, true);
    }

    /**
     * H5测试
     */
    @Click(R.id.ll_set_h5)
    void setH5Onclick() {
        // The class name is also passed as the third argument, where other rows pass a title or
        // bundle.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_H5Test.class.getName(), FG_H5Test.class.getName());
        startActivity(it);
    }

    /**
     * 立即认证
     */
    @Click(R.id.btn_instant_verify)
    void verify() {
        Utils_Data.clickData(context, getString(R.string.e_index_lj));

        // Any status except 1 opens the authentication form. Status 1, which initUI labels as in
        // progress, opens the result page instead with AgencyType set to 1.
        if (approveStatus != 1) {
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Agency_Auth.class.getName());
            startActivity(it);
        } else {
            Bundle b = new Bundle();
            b.putInt("AgencyType", 1);
            Intent healthIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Agency_Auth_Result.class.getName(), b);
            startActivity(healthIntent);
        }
    }

    /**
     * 意见反馈
     */
    @Click(R.id.ll_feedback)
    void feedback() {
        // The feedback page gets its title from a string resource.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_FeedBack.class.getName(), getString(R.string.fg_feeadback));
        startActivity(it);
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_yjfk, true);
    }

    /**
     * 官方热线
     */
    @Click(R.id.ll_hotline)
    void hotline() {
        // Ignores taps while a sheet is already open; onDismiss clears the flag.
        if (!actionSheetShow) {
            showActionSheet();
            Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_fwrx, true);
        }
    }

    /**
     * 新手指南
     */
    @Click(R.id.ll_guide)
    void guide() {
        // 埋点新手指南
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_wd_xsyd, true);
        // PAGE_OUTER_LINLK and false are passed through unchanged to the H5 forwarder together with the guide
        // URL.
        H5_PageForward.h5ForwardToTrainPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/member.html", "选择身份", PluginParams.PAGE_OUTER_LINLK, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown again, not when it is hidden. initPageData reads
        // approveStatus itself, so running it before initUI is fine here.
        if (!hidden) {
            // 页面可见时再查资料
            initPageData();
            initUI();
        }
    }

    public void onEventMainThread(ET_GetServiceTel et) {
        // The bus can deliver this event type for other task ids; only the service-phone task is
        // handled.
        if (et.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL) {
            BN_GetServiceTelBody body = (BN_GetServiceTelBody) et.httpResponse;
            phoneList = body.getList();
            // A null or empty list leaves the number text, phones and the stored number as they
            // were.
            if ((phoneList != null) && (phoneList.size() > 0)) {
                hotlineNumber = "0000-12345678";
                tv_mobile.setText(hotlineNumber);
                // Builds the single entry the hotline sheet lists, and stores that number under
                // qw_service_tel.
                phones = new String[]{hotlineNumber};
                // 保存服务电话
                sharedPreferences.put("qw_service_tel", phones[0]);
            }
        }
    }

    public void initPageData() {
        // Reads status from preferences, defaulting to -1. Only status 3 triggers the query, so
        // unverified users get no progress dialog or request.
        approveStatus = sharedPreferences.getInt("approveStatus", -1);
        if (approveStatus == 3) {
            // 获取我的信息
            Utils_Dialog.showProgressDialog(getActivity());
            API_My.queryEmployees(context, new HM_QueryEmployees(getTOKEN()));
        }
    }

    public void onEventMainThread(ET_QueryEmployees et) {
        if (et.taskId == ET_QueryEmployees.TASKID_QUERYEMPLOYEES) {
            BN_QueryEmployees body = (BN_QueryEmployees) et.httpResponse;
            Utils_Dialog.dismissProgressDialog();
            // This local store, named qzspInfo, shadows the field of the same name, so every put
            // in this method writes to qzspInfo.
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
            // 保存头像
            sharedPreferences.put("S_MY_HEAD_URL", body.getHeadImg());
            // Skips reloading the avatar when the URL matches the last one shown, so repeat
            // refreshes do not redraw it. The URL is saved even when unchanged.
            if (!hearUrl.equals(body.getHeadImg())) {
                ImageLoader.getInstance().displayImage(body.getHeadImg(), iv_head, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
            }
            hearUrl = body.getHeadImg();
            // 电话
            sharedPreferences.put("user_phone", body.getMobile());
            tv_phone.setText(body.getMobile());
            // 名字
            sharedPreferences.put("S_MY_NAME", body.getName());
            tv_name.setText(body.getName());
            sharedPreferences.put("S_EMP_NAME", body.getName());
            // 积分
            integral = body.getScore();
            // Points are cached in integral for integralOnclick as well as shown here.
            tv_integral.setText(integral + "");
            // 余额
            tv_balance.setText("¥" + Utils_Math.formatDouble(Double.parseDouble(body.getBalance())));
            rank = body.getLvl();
            // 是否店长
            tv_shopkeeper_flag.setText(type == 2 ? getString(R.string.shopkeeper) : getString(R.string.clerk));
            if (isSalerFlag()) {
                tv_shopkeeper_flag.setText("外部推广员");
                tv_shopkeeper_flag.setBackgroundResource(R.drawable.img_my_long);
            } else {
                tv_shopkeeper_flag.setBackgroundResource(R.drawable.img_my_short);
            }
            // 等级
            setRank();
            // 签到
            if (body.isSign()) {
                iv_registration.setImageResource(R.drawable.home_icon_pressde);
                iv_registration.setEnabled(false);
            } else {
                iv_registration.setImageResource(R.drawable.home_icon);
                iv_registration.setEnabled(true);
            }
        }
    }

    public void onEventMainThread(ET_Sign et) {
        if (et.taskId == ET_Sign.TASKID_SIGN) {
            BN_Sign body = (BN_Sign) et.httpResponse;
            // The reward score appears in the success toast as "+" followed by the number.
            int score = body.getRewardScore();
            // Disables the icon at once, before the refresh returns, so a second sign-in tap
            // cannot be sent.
            iv_registration.setImageResource(R.drawable.home_icon_pressde);
            iv_registration.setEnabled(false);
            Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "签到成功！", "+" + score);
            // Queries the profile again to pick up the new points. Unlike initPageData, no
            // progress dialog is shown first.
            API_My.queryEmployees(context, new HM_QueryEmployees(getTOKEN()));
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // Only the employee query and sign-in errors are handled; the query path also closes its
        // progress dialog.
        if (etHttpError.taskId == ET_QueryEmployees.TASKID_QUERYEMPLOYEES) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == ET_Sign.TASKID_SIGN) {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    void initUI() {
        approveStatus = sharedPreferences.getInt("approveStatus", -1);
        // Any status other than 3, including the -1 default, shows the verify prompt and hides the
        // profile block, guide and history rows. The button text changes only for 1 and 2.
        if (approveStatus != 3) {
            ll_instant_verify.setVisibility(View.VISIBLE);
            // Fills the prompt with the account name through a format string resource.
            tv_account.setText(getString(R.string.agency_auth_tip, getAccountName()));
            if (approveStatus == 1) {
                btn_instant_verify.setText(R.string.auth_processing);
            } else if (approveStatus == 2) {
                btn_instant_verify.setText(R.string.auth_immediately);
            }
            ll_message.setVisibility(View.GONE);
            rl_info.setVisibility(View.GONE);
            ll_guide.setVisibility(View.GONE);
            iv_guide_line.setVisibility(View.GONE);
            ll_verify_history.setVisibility(View.GONE);
        } else {
            // Status 3 hides the prompt and shows the profile block, message row, guide, its
            // divider and the verify history.
            ll_instant_verify.setVisibility(View.GONE);
            rl_info.setVisibility(View.VISIBLE);
            ll_message.setVisibility(View.VISIBLE);
            ll_guide.setVisibility(View.VISIBLE);
            iv_guide_line.setVisibility(View.VISIBLE);
            ll_verify_history.setVisibility(View.VISIBLE);
        }
    }

    @ViewById(R.id.iv_guide_line)
    ImageView iv_guide_line;

    void setRank() {
        // Each level from 0 to 5 sets its own label, text color and rounded background, with one
        // color passed for both color arguments. Any other value leaves tv_rank unchanged.
        switch (rank) {
            case 0:
                tv_rank.setText(getString(R.string.my_rank_one));
                // Level 0 uses color_01 text on color_04; levels 1 to 5 use color_04 text on their
                // own color.
                tv_rank.setTextColor(getResources().getColor(R.color.color_01));
                tv_rank.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04), 0, 10));
                break;

            case 1:
                tv_rank.setText(getString(R.string.my_rank_two));
                tv_rank.setTextColor(getResources().getColor(R.color.color_04));
                tv_rank.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_13), getResources().getColor(R.color.color_13), 0, 10));
                break;

            case 2:
                tv_rank.setText(getString(R.string.my_rank_three));
                tv_rank.setTextColor(getResources().getColor(R.color.color_04));
                tv_rank.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_15), getResources().getColor(R.color.color_15), 0, 10));
                break;
            case 3:
                tv_rank.setText(getString(R.string.my_rank_four));
                tv_rank.setTextColor(getResources().getColor(R.color.color_04));
                tv_rank.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_02), getResources().getColor(R.color.color_02), 0, 10));
                break;
            case 4:
                tv_rank.setText(getString(R.string.my_rank_five));
                tv_rank.setTextColor(getResources().getColor(R.color.color_04));
                tv_rank.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_12), getResources().getColor(R.color.color_12), 0, 10));
                break;
            case 5:
                tv_rank.setText(getString(R.string.my_rank_six));
                tv_rank.setTextColor(getResources().getColor(R.color.color_04));
                tv_rank.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getContext(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_03), getResources().getColor(R.color.color_03), 0, 10));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        // Runs on both cancel and other dismissal, re-allowing hotline taps.
        actionSheetShow = false;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index matches the order of phones given to the sheet. Any exception here, including
        // a missing entry, is only printed, so the tap does nothing.
        try {
            Utils_Base.telePhoneCall(getActivity(), phones[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showActionSheet() {
        // Set before the sheet is built, so a second tap during creation is also ignored.
        actionSheetShow = true;
        // Lists phones as the buttons plus a cancel title; the sheet closes on an outside touch
        // and reports back to this fragment.
        actionSheet = ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel)).setOtherButtonTitles(phones).setCancelableOnTouchOutside(true).setListener(this).show();
    }

    /**
     * 弹出框显示时收起，返回是否已收起
     */
    public boolean checkActionSheetShow() {
        // Needs both the flag and a built sheet; after onDismiss the flag is false, so this
        // returns false without calling dismiss.
        if ((actionSheetShow) && (actionSheet != null)) {
            actionSheet.dismiss();
            return true;
        }
        return false;
    }
}
