/*
 * Shows the wallet home: balances, frozen amounts and entry points for withdrawing, payment
 * accounts, pay password, help and customer service. afterViews styles the panels and asks the
 * P_WalletHome presenter for the wallet data and the service number, which come back through
 * fetchWalletInfo and setServiceTel. fetchWalletInfo keeps the BN_WalletBody in body, and its
 * isQuickPayment flag decides both which panels are visible and which withdraw type toWithDraw
 * uses. Withdrawing passes an authentication check and a pay password check before FG_WithDraw
 * opens.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.wallet.BN_WalletBody;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.model.activity.wallet.IWalletHomeView;
import com.android.medicine.mvp.FG_PresenterMedicineBase;
import com.android.medicine.presenter.activity.wallet.P_WalletHome;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Math;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 钱包
 */
@EFragment(R.layout.fg_wallet_home)
public class FG_Wallet extends FG_PresenterMedicineBase<IWalletHomeView, P_WalletHome> implements IWalletHomeView {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById(R.id.tv_wallet_pre_pay_value)
    TextView tv_wallet_pre_pay_value;

    @ViewById(R.id.tv_wallet_pre_pay_value_pt)
    TextView tv_wallet_pre_pay_value_pt;

    @ViewById(R.id.tv_wallet_value)
    TextView tv_wallet_value;

    @ViewById(R.id.tv_wallet_pt)
    TextView tv_wallet_pt;

    @ViewById(R.id.ll_wallet_platform)
    LinearLayout ll_wallet_platform;

    @ViewById(R.id.ll_wallet_pre_pay)
    LinearLayout ll_wallet_pre_pay;

    @ViewById(R.id.ll_wallet_pre_pay_pt)
    LinearLayout ll_wallet_pre_pay_pt;

    @ViewById(R.id.ll_wallet_managers)
    LinearLayout ll_wallet_managers;

    @ViewById(R.id.rl_wallet_value)
    RelativeLayout rl_wallet_value;

    @ViewById(R.id.iv_sjzj)
    ImageView iv_sjzj;

    @ViewById
    TextView tv_service_tel;

    @ViewById(R.id.tv_withdraw_minimum)
    TextView tv_withdraw_minimum;


    private List<Object> phoneList = new ArrayList<>();
    private NiftyDialogBuilder telDialog;
    /**
     * Latest wallet data from the presenter; null until fetchWalletInfo runs, and toWithDraw opens
     * no withdraw screen while it is null.
     */
    BN_WalletBody body = null;

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.wallet_my));
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.showCustomTextView(getString(R.string.wallet_detail));

        // Each of the five panels gets the same color_04 rectangle background built by
        // Utils_Shape.
        ll_wallet_platform.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04), 0, 1.0f * 10));
        ll_wallet_pre_pay.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04), 0, 1.0f * 10));
        ll_wallet_pre_pay_pt.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04), 0, 1.0f * 10));
        ll_wallet_managers.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04), 0, 1.0f * 10));
        rl_wallet_value.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04),0, 1.0f * 10));
        mPresenter.showWallet();
        mPresenter.setServiceTel();
    }

    @Click({R.id.rl_wallet_pay_pwd_manager,R.id.bt_get_all_balance,R.id.ll_wallet_pre_pay, R.id.rl_wallet_help, R.id.rl_bank_account,R.id.tv_service_tel,
            R.id.ll_wallet_pre_pay_pt, R.id.ll_wallet_platform, 2131691707})
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.bt_get_all_balance: //全部提现
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdqb_yetx_tx, true);
                // With quick payment the group balance is withdrawn as type 1; otherwise,
                // including before wallet data arrives, type 2 uses the platform balance.
                if(body != null && body.isQuickPayment()){
                    toWithDraw(1);
                }else{
                    toWithDraw(2);
                }
                break;
            case R.id.ll_wallet_pre_pay:
            // Both frozen-amount panels open the same detail list filtered by WalletType.PRE_PAY.
            case R.id.ll_wallet_pre_pay_pt:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdqb_djsje, true);
                Bundle bundle = FG_Wallet_Detail.createBundle(getString(R.string.fg_wallet_pre_pay), WalletType.PRE_PAY.value());
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Wallet_Detail.class.getName(), getString(R.string.fg_wallet_pre_pay), bundle);
                startActivity(it);
                break;
            case R.id.ll_wallet_platform: //在平台提现
                 // Withdrawing on the platform is always type 2, even when quick payment is on.
                 toWithDraw(2);
                break;
            case R.id.rl_wallet_pay_pwd_manager: //支付密码
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdqb_zfmmgl, true);
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PayPasswordManage.class.getName(), FG_PayPasswordManage.class.getName());
                startActivity(it);
                break;
            case R.id.rl_bank_account: //收款账号
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdqb_skzhgl, true);
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_BankAccountManage.class.getName(), FG_BankAccountManage.class.getName());
                startActivity(it);
                break;
            case R.id.rl_wallet_help://帮助
                // Opens a static H5 help page under FinalData.BASE_URL_H5_NEW with the wallet help
                // title.
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/helpCenter.html", getString(R.string.wallet_help), false);
                break;
            case R.id.tv_service_tel:
                showServiceTelDialog();
                break;
            default:
                break;

        }
    }

    //提现
    private void toWithDraw(int type){
        Intent it;
        // Not authenticated goes to FG_Certification, authenticated without a pay password goes to
        // FG_SetPayPassword with argument 1, and only with both flags set is FG_WithDraw reached.
        if (isAuthFlag()) {//已认证
            if (isPayPwdFlag()) {
                if(null != body){
                    Bundle b;
                    // Type 1 passes the group balance, a minimum of 0.00 and "N"; type 2 passes
                    // the platform balance, the server's minimum withdraw amount and "Y", all
                    // numbers through Utils_Math.formatDouble.
                    if(type == 1){
                        b = FG_WithDraw.createBundle(Utils_Math.formatDouble(body.getGroupBalance()), Utils_Math.formatDouble(0.00), "N");
                    }else{
                        b = FG_WithDraw.createBundle(Utils_Math.formatDouble(body.getBalance()), Utils_Math.formatDouble(body.getMinWithdrawAmount()), "Y");
                    }
                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WithDraw.class.getName(), FG_WithDraw.class.getName(), b);
                    startActivity(it);
                }
            } else {
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), FG_SetPayPassword.createBundle(1));
                startActivity(it);
            }
        } else {
            it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Certification.class.getName());
            startActivity(it);
        }
    }

    /**
     * Set by setServiceTel and read both when the dialog text is built and when the call is
     * placed.
     */
    String serviceTel;

    private NiftyDialogBuilder dialog;
    private void showServiceTelDialog() {
        // Cancel only dismisses; the call button dials serviceTel and then dismisses.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.msg_call_phone) + serviceTel, getString(R.string.cancel), getString(R.string.call), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils_Base.telePhoneCall(getActivity(), serviceTel);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    @Override
    public void onCustomTextEvent() {
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdqb_szmx, true);
        Bundle bundle = FG_Wallet_Detail.createBundle(getString(R.string.wallet_detail), WalletType.ALL.value());
        Intent itPreWallet = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Wallet_Detail.class.getName(), getString(R.string.wallet_detail), bundle);
        startActivity(itPreWallet);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
    }


    @Override
    protected P_WalletHome createPresenter() {
        return new P_WalletHome(getActivity(), true);
    }

    @Override
    public void showProgress() {
        // Raised for the wallet request; fetchWalletInfo dismisses it once data arrives.
        Utils_Dialog.showProgressDialog(getActivity());
    }

    @Override
    public void fetchWalletInfo(BN_WalletBody body) {
        this.body = body;
        // Quick payment shows the platform panels and iv_sjzj, puts the group balance and its
        // frozen part in the main fields and the platform balance and frozen balance in the
        // platform fields; otherwise those panels hide and the main fields show balance and frozen
        // balance.
        if (body.isQuickPayment()) {
            ll_wallet_platform.setVisibility(View.VISIBLE);
            ll_wallet_pre_pay_pt.setVisibility(View.VISIBLE);
            tv_wallet_value.setText(Utils_Math.formatDouble(body.getGroupBalance()));
            iv_sjzj.setVisibility(View.VISIBLE);
            tv_wallet_pre_pay_value.setText(Utils_Math.formatDouble(body.getGroupBalanceFreeze()));
            tv_wallet_pt.setText(Utils_Math.formatDouble(body.getBalance()));
            tv_wallet_pre_pay_value_pt.setText(Utils_Math.formatDouble(body.getFreezeBalance()));
        } else {
            ll_wallet_platform.setVisibility(View.GONE);
            ll_wallet_pre_pay_pt.setVisibility(View.GONE);
            iv_sjzj.setVisibility(View.GONE);
            tv_wallet_value.setText(Utils_Math.formatDouble(body.getBalance()));
            tv_wallet_pre_pay_value.setText(Utils_Math.formatDouble(body.getFreezeBalance()));
            // Reads "each withdrawal must be at least X yuan"; it is set only on this branch, so
            // under quick payment the view keeps whatever text the layout gives it.
            tv_withdraw_minimum.setText("每次提现的金额不能少于" + body.getMinWithdrawAmount() + "元");
        }
        // Dismissed on both branches, closing the dialog opened by showProgress.
        Utils_Dialog.dismissProgressDialog();
    }

    @Override
    public void setServiceTel(String phone) {
        serviceTel = phone;
        // Shows the number in brackets after the "contact service" label; the same value is
        // dialled from showServiceTelDialog.
        tv_service_tel.setText("联系客服(" + phone + ")");
    }
}
