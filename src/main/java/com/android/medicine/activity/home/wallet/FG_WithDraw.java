/*
 * Runs the withdrawal screen: it fetches the default receiving account, lets the user swap it for
 * another account or type an amount, and checks the amount against the minimum and maximum passed
 * in the arguments. It then collects a six-digit payment password on a bottom keypad dialog and
 * sends the withdrawal. Server replies come back as EventBus events and are matched by
 * per-instance task ids, so events for other requests are ignored. The submit button stays gray
 * and unclickable until both an account and a non-empty amount are present. On success it asks
 * listeners to refresh, opens the detail screen with the account and amount, and closes itself.
 */
package com.android.medicine.activity.home.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.wallet.BN_BankAccountManage;
import com.android.medicine.bean.wallet.BN_WithDrawBody;
import com.android.medicine.bean.wallet.HM_WithDraw;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.presenter.activity.wallet.P_WalletHome;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.android.utilsView.Utils_Shape;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * Description : 提现
 */
@EFragment(R.layout.fg_with_draw)
public class FG_WithDraw extends FG_MedicineBase {

    @ViewById
    TextView tv_wallet_pre_pay_value, tv_left, tv_title;
    @ViewById
    Button bt_getbalance, bt_get_all_balance;
    @ViewById
    EditText et_input_money;
    @ViewById
    LinearLayout ll_choose_bank, ll_money;
    @ViewById
    TextView tv_get_all_balance;
    @ViewById
    TextView tv_cancel;

    /**
     * Random ids tag this fragment's requests; each event handler compares et.taskId against them
     * to tell the default-account reply from the withdrawal reply.
     */
    private int queryContentTask = UUID.randomUUID().hashCode();
    private int withDrawTask = UUID.randomUUID().hashCode();
    /**
     * Account sent with the withdrawal. It is set from the default-account reply and overwritten
     * whenever another account is chosen. It is also passed to the account picker.
     */
    private String accountId = "";// 银行卡id
    private String payPwd = "";// 支付密码
    private String amount = "";// 提现金额
    /**
     * Decimal strings from the arguments, parsed with Double.parseDouble on every submit;
     * maxAmount also fills the withdraw-all entry and the balance label.
     */
    private String maxAmount = "", minAmount = "";// 钱包可用余额
    /**
     * Sent unchanged in the withdrawal request; onCreate replaces this default with the isPlatform
     * argument whenever arguments exist.
     */
    private String platform = "Y";// 如果提现的是不是平台则为空

    BN_WithDrawBody body = null;

    private AlertDialog payDialog;

    /**
     * Digits typed on the keypad, at most six; cleared on cancel, on any dialog dismissal and on a
     * wrong-password reply.
     */
    private ArrayList<String> mList = new ArrayList<String>();
    /**
     * Reassigned on every showPayWindow call, so updateUi always draws into the dialog that was
     * built last.
     */
    TextView pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6;

    // 给输入框加监听
    private boolean isAccountEmpty = true, isMoneyEmpty = true;

    private NiftyDialogBuilder dialog;
    /**
     * Account picked through ET_Refresh; when set it takes precedence over the default account on
     * the success screen.
     */
    BN_BankAccountManage chooseItem;

    /**
     * Keys written here must match those read in onCreate; the platform flag travels under the key
     * isPlatform.
     */
    public static Bundle createBundle(String maxAmount, String minAmount, String platform) {
        Bundle b = new Bundle();
        b.putString("maxAmount", maxAmount);
        b.putString("minAmount", minAmount);
        b.putString("isPlatform", platform);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base fragment for event delivery, which the onEventMainThread handlers below
        // rely on.
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            maxAmount = b.getString("maxAmount");
            minAmount = b.getString("minAmount");
            platform = b.getString("isPlatform");
        }
    }

    /**
     * 加载内容
     */

    private void loadContent() {
        // Reply arrives in onEventMainThread(ET_WalletHome) under queryContentTask, where it is
        // cast to BN_WithDrawBody.
        ET_WalletHome et = new ET_WalletHome(queryContentTask, new BN_WithDrawBody());
        API_Wallet.queryDefaultReceiptAccount(getContext(), new HttpParamsModel(), et);
    }

    @AfterViews
    public void afterViews() {
        // The default account is asked once the views exist and the screen listens (registered in
        // onViewCreated); asked in onCreate, a quick reply came before and was lost.
        loadContent();

        // 输入框输入时光标位置
        Editable etext = et_input_money.getText();
        Selection.setSelection(etext, etext.length());

        // The button waits for an amount as well as an account (an empty amount cannot be parsed).
        isMoneyEmpty = TextUtils.isEmpty(et_input_money.getText());
        tv_left.setText("钱包余额¥" + maxAmount);

        // Runs while isAccountEmpty is still true, so the button starts disabled until an account
        // arrives.
        updateNextBtn();

        // 设置背景
        ll_choose_bank.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04), 0, 10));
        ll_money.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_04), 0, 10));

    }

    /**
     * 内容加载完毕
     */
    public void onEventMainThread(ET_WalletHome et) {
        // A default-account reply marks the account as present and enables the button if an amount
        // is already typed.
        if (et.taskId == queryContentTask) {
            isAccountEmpty = false;
            body = (BN_WithDrawBody) et.httpResponse;
            tv_wallet_pre_pay_value.setText(body.getAccountNoShow());
            accountId = body.getId();
            updateNextBtn();
        } else if (et.taskId == withDrawTask) {
            // Label for the success screen: the picked account wins over the default one because
            // it is assigned last.
            String account = "";
            if (body != null) {
                account = body.getAccountNoShow();
            }
            if (chooseItem != null) {
                account = chooseItem.getAccountNoShow();
            }
            String sum = amount;
            // Tells refreshTask listeners to reload wallet data before this screen closes.
            EventBus.getDefault().post(new P_WalletHome.ET_Refresh(P_WalletHome.ET_Refresh.refreshTask));
            Bundle b = FG_WithDrawDetail.createBundle(account, sum);
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WithDrawDetail.class.getName(), b);
            startActivity(it);
            finishActivity();
        }
    }

    public void onEventMainThread(ET_HttpError et) {

        // Only failures of the withdrawal itself are handled here; a failed default-account query
        // leaves the button disabled unless an account is picked.
        if (et.taskId == withDrawTask) {
            Utils_Dialog.dismissProgressDialog();
            // Error code 6 is treated as a rejected payment password: typed digits are wiped and
            // the six boxes redrawn empty before the retry dialog shows.
            if (et.errorCode == 6) {
                mList.clear();
                payPwd = "";
                updateUi(pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6);
                showWrongPasswordDialog();
            } else {
                showBadNetWorkDialog(et.errorDescription);
            }

        }
    }

    public void onEventMainThread(ET_Refresh et) {
        // refreshTask reloads the default account; chooseBankTask carries a picked account, which
        // replaces the shown one and counts as a present account.
        if (et.taskId == ET_Refresh.refreshTask) {
            loadContent();
        } else if (et.taskId == ET_Refresh.chooseBankTask) {
            isAccountEmpty = false;
            chooseItem = et.bn;
            accountId = et.bn.getId();
            tv_wallet_pre_pay_value.setText(et.bn.getAccountNoShow());
            updateNextBtn();
        }
    }

    @Click({R.id.tv_cancel, R.id.ll_choose_bank, R.id.tv_get_all_balance, R.id.bt_getbalance})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finishActivity();
                break;
            case R.id.ll_choose_bank:
                // The current accountId goes to the picker; the picked account comes back through
                // an ET_Refresh with chooseBankTask.
                Bundle b = FG_ChooseBank.createBundle(accountId);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ChooseBank.class.getName(), b);
                startActivity(it);
                break;
            case R.id.tv_get_all_balance:
                //m：余额
                et_input_money.setText(maxAmount);
                // 输入框输入时光标位置
                Editable etext = et_input_money.getText();
                Selection.setSelection(etext, etext.length());
                break;
            case R.id.bt_getbalance:
                // 统计点击提现
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_txxq_wc, true);
                // The text is parsed as a double below; an entry such as "." is refused with a toast,
                // while an empty or null minAmount/maxAmount makes parseDouble throw.
                amount = et_input_money.getText() + "";
                try {
                    Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    ToastUtil.toast(getActivity(), "请输入正确的提现金额");
                    break;
                }

                // Both limits are inclusive. With minAmount "10" and maxAmount "100", "10" and
                // "100" open the password dialog, "9.99" gets the minimum toast and "100.01" the
                // maximum toast.
                if (Double.parseDouble(amount) < Double.parseDouble(minAmount)) {
                    ToastUtil.toast(getActivity(), "每次提现的金额不能少于" + minAmount + "元");
                } else if (Double.parseDouble(amount) > Double.parseDouble(maxAmount)) {
                    ToastUtil.toast(getActivity(), "本次最多提现" + maxAmount + "元");
                } else {
                    // 弹出支付窗口
                    showPayWindow(amount);
                }

                break;
        }
    }

    /**
     * 提现
     */
    private void withDraw() {
        // Captures the current account, password, amount and platform. The reply comes back under
        // withDrawTask: success as ET_WalletHome and failure as ET_HttpError.
        HM_WithDraw hm = new HM_WithDraw(accountId, payPwd, amount, platform);
        ET_WalletHome et = new ET_WalletHome(withDrawTask, new MedicineBaseModelBody());
        API_Wallet.withdrawal(getActivity(), hm, et);

    }

    /**
     * Builds a fresh bottom-anchored dialog on each call, showing the amount and collecting six
     * digits; typing the sixth digit submits through updateUi, with no confirm button.
     */
    public void showPayWindow(String balance) {
        payDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        // 设置自定义View
        View payView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pay_password, null);
        LinearLayout ll_dialog_pay_password = (LinearLayout) payView.findViewById(R.id.ll_dialog_pay_password);
        ll_dialog_pay_password.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_09), 1, 5));
        TextView tv_pay_balance = (TextView) payView.findViewById(R.id.tv_pay_balance);
        tv_pay_balance.setText(getString(R.string.dollarStr, balance));
        ImageView iv_cancel_pay_operation = (ImageView) payView.findViewById(R.id.iv_cancel_pay_operation);
        iv_cancel_pay_operation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.clear();
                payPwd = "";
                // Dismissing also fires the dismiss listener, which clears the same state again.
                payDialog.dismiss();
            }
        });

        KeyBoardView ll_keyboard = (KeyBoardView) payView.findViewById(R.id.ll_keyboard);
        pay_box1 = (TextView) payView.findViewById(R.id.pay_box1);
        pay_box2 = (TextView) payView.findViewById(R.id.pay_box2);
        pay_box3 = (TextView) payView.findViewById(R.id.pay_box3);
        pay_box4 = (TextView) payView.findViewById(R.id.pay_box4);
        pay_box5 = (TextView) payView.findViewById(R.id.pay_box5);
        pay_box6 = (TextView) payView.findViewById(R.id.pay_box6);

        ll_keyboard.animatorKeyBoard();

        ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {

            @Override
            public void clickSpace() {

            }

            @Override
            public void clickNumber(int number) {
                // Accepts a digit only while fewer than six are held, so the list never exceeds
                // six and extra taps are ignored.
                if (mList.size() <= 5) {
                    mList.add(number + "");
                    updateUi(pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6);
                }
            }

            @Override
            public void clickDelete() {
                // Delete on an empty list does nothing.
                if (mList.size() > 0) {
                    mList.remove(mList.size() - 1);
                    updateUi(pay_box1, pay_box2, pay_box3, pay_box4, pay_box5, pay_box6);
                }
            }
        });
        Window cashWindow = payDialog.getWindow();
        cashWindow.setGravity(Gravity.BOTTOM);
        cashWindow.setWindowAnimations(R.style.share_board_animation);
        // 是否可以点击外面使其消失
        payDialog.setCanceledOnTouchOutside(true);
        // setContentView follows show() because AlertDialog installs its own content when first
        // shown, which would replace a view set earlier.
        payDialog.show();
        payDialog.setContentView(payView);
        // Any dismissal, including a touch outside, drops the typed digits so the next dialog
        // starts empty.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mList.clear();
                payPwd = "";
            }
        });

        WindowManager.LayoutParams cashParams = cashWindow.getAttributes();

        // Width is widened after show() so the sheet spans the full screen width.
        cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        payDialog.getWindow().setAttributes(cashParams);
    }

    /**
     * 更新Ui
     *
     * @param pay_box1
     * @param pay_box2
     * @param pay_box3
     * @param pay_box4
     * @param pay_box5
     * @param pay_box6
     */
    private void updateUi(TextView pay_box1, TextView pay_box2, TextView pay_box3, TextView pay_box4, TextView pay_box5, TextView pay_box6) {

        // Boxes are cleared first, then the switch falls through from the count down to case 1,
        // starring that many boxes from the left. With three digits, cases 3, 2 and 1 run and
        // boxes 1 to 3 show "*". A count of zero matches no case and leaves all six boxes blank.
        pay_box1.setText("");
        pay_box2.setText("");
        pay_box3.setText("");
        pay_box4.setText("");
        pay_box5.setText("");
        pay_box6.setText("");

        switch (mList.size()) {

            case 6:
                pay_box6.setText("*");
            case 5:
                pay_box5.setText("*");
            case 4:
                pay_box4.setText("*");
            case 3:
                pay_box3.setText("*");
            case 2:
                pay_box2.setText("*");
            case 1:
                pay_box1.setText("*");
                break;
        }

        // The sixth digit joins the list into payPwd in typing order and submits at once; for
        // example, taps 1,2,3,4,5,6 give "123456".
        if (mList.size() == 6) {
            payPwd = "";
            for (int i = 0; i < mList.size(); i++) {
                payPwd = payPwd + mList.get(i);
            }
            withDraw();
        }


    }

    @TextChange(R.id.et_input_money)
    public void textChange(CharSequence s) {
        // Re-evaluated on every edit, including the programmatic fill from withdraw-all.
        isMoneyEmpty = TextUtils.isEmpty(et_input_money.getText());
        updateNextBtn();
    }

    /**
     * 设置按钮背景
     *
     * @param isEnable
     */
    private void setNextStepEnable(boolean isEnable) {
        // Clickability is toggled together with the yellow or gray background.
        if (isEnable) {
            bt_getbalance.setBackgroundResource(R.drawable.btn_yellow_corner03);
            bt_getbalance.setClickable(true);

        } else {
            bt_getbalance.setBackgroundResource(R.drawable.btn_gray_corner03);
            bt_getbalance.setClickable(false);
        }
    }

    private void updateNextBtn() {
        // The two conditions are complements, so exactly one branch runs: the button is enabled
        // only when both an amount and an account are present.
        if (isMoneyEmpty || isAccountEmpty) {
            setNextStepEnable(false);
        }
        if (!isMoneyEmpty && !isAccountEmpty) {
            setNextStepEnable(true);
        }
    }


    /**
     * 显示密码错误的dialog
     */
    private void showWrongPasswordDialog() {
        String msg = getResources().getString(R.string.wrong_password);
        // The first listener opens the forgot-password screen and the second only dismisses, so
        // the user can start the keypad again.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg, getString(R.string.forget_pay_password), getString(R.string.retry), null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ForgetPayPassword.class.getName());
                startActivity(it);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示网络出错的dialog
     */
    private void showBadNetWorkDialog(String errorString) {
        // Shows the server's error text with a single button that dismisses it.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(errorString, getString(R.string.ok), null, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, null);
        dialog.show();
    }

    /**
     * Event posted on the default bus either to reload wallet data or to deliver a chosen account;
     * taskId selects which.
     */
    public static class ET_Refresh extends ET_SpecialLogic {

        /**
         * Static, so every sender and listener in the process shares the same two ids while the
         * class is loaded.
         */
        public static int refreshTask = UUID.randomUUID().hashCode();
        public static int chooseBankTask = UUID.randomUUID().hashCode();

        private BN_BankAccountManage bn;

        /**
         * Used for plain refresh requests and leaves bn null; the chooseBankTask handler reads bn,
         * so that task needs the two-argument constructor.
         */
        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }

        public ET_Refresh(int taskId, BN_BankAccountManage bn) {
            this.taskId = taskId;
            this.bn = bn;
        }
    }


}
