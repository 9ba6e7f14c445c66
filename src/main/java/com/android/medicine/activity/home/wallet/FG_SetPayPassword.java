/*
 * Collects a six-digit payment password on a custom keypad and runs one of four wallet flows
 * chosen by the "pageType" argument: set, verify the current password, enter a new one, or reset.
 * Digits build up in mList, and updateUi redraws the six boxes. On the sixth digit, updateUi
 * either stores a first entry and asks for a repeat, hands the repeat to secondInputPassword for
 * comparison, or sends a verification request. Requests go through API_Wallet tagged with this
 * instance's task ids. The onEventMainThread handlers match those ids to show success, open the
 * new-password page or report errors. setStep is shared by the keypad, cancel and back handling,
 * and decides whether leaving asks for confirmation first.
 */
package com.android.medicine.activity.home.wallet;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.wallet.HM_ChangePayPassword;
import com.android.medicine.bean.wallet.HM_ReSetPayPassword;
import com.android.medicine.bean.wallet.HM_SetPayPassword;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.myorder.ProgressWheel;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.widgetview.KeyBoardView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 设置支付密码
 */
@EFragment(R.layout.fg_set_pay_password)
public class FG_SetPayPassword extends FG_MedicineBase implements OnKeyDownListenerForWebView {
    @ViewById
    LinearLayout ll_input;
    @ViewById
    KeyBoardView ll_keyboard;
    @ViewById
    Button btn_finish;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView pay_box1;
    @ViewById
    TextView pay_box2;
    @ViewById
    TextView pay_box3;
    @ViewById
    TextView pay_box4;
    @ViewById
    TextView pay_box5;
    @ViewById
    TextView pay_box6;
    @ViewById
    TextView tv_msg;
    @ViewById
    TextView tv_wrong_password;
    
    /**
     * Read from the arguments in onCreate. Types 1, 3 and 4 need two matching entries, while type
     * 2 sends a single entry to be checked.
     */
    private int pageType = 1;// 1 设置密码 2 确认原密码 3 设置新密码 4 重置支付密码
    /**
     * Only types 1, 3 and 4 ever reach step 2. At step 2, cancel, back and the back event ask
     * before leaving instead of closing at once.
     */
    private int setStep = 1;// 1 第一次输密码 2 第二次输密码
    /**
     * Holds the completed first entry, or the entry being verified in type 2. Digits are appended
     * to it, so it must be cleared before reuse or a new entry would pile onto the old digits.
     */
    private String firstInput = "";
    private String secondInput = "";
    /**
     * Digits of the entry in progress. The keypad guard lets in the sixth digit and blocks a
     * seventh.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private String oldPwd = "";
    private String name = "";
    private String idCard = "";
    private String newPayPasswd = "";
    
    private NiftyDialogBuilder dialog;
    
    /**
     * Random per instance, so the event handlers react only to replies for requests this fragment
     * sent, barring a hash collision.
     */
    public int setPayPasswordTask = UUID.randomUUID().hashCode();
    public int checkPayPasswdTask = UUID.randomUUID().hashCode();
    public int changePayPasswdTask = UUID.randomUUID().hashCode();
    public int resetPayPasswordTask = UUID.randomUUID().hashCode();
    
    /**
     * Each overload writes only the keys its flow needs. onCreate falls back to type 1 and empty
     * strings for any missing key.
     */
    public static Bundle createBundle(int pageType)// 设置密码
    {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        return bundle;
    }
    
    /**
     * Used after a successful verification to open type 3, with the verified entry passed as the
     * old password.
     */
    public static Bundle createBundle(int pageType, String oldPwd)// 设置新密码:携带原密码
    {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putString("oldPwd", oldPwd);
        return bundle;
    }
    
    public static Bundle createBundle(int pageType, String name, String idCard, String newPayPasswd)// 重置支付密码
    {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("pageType", pageType);
        bundle.putString("idCard", idCard);
        bundle.putString("newPayPasswd", newPayPasswd);
        return bundle;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType", 1);
            oldPwd = bundle.getString("oldPwd", "");
            name = bundle.getString("name", "");
            idCard = bundle.getString("idCard", "");
            newPayPasswd = bundle.getString("newPayPasswd", "");
        }
    }
    
    @AfterViews
    public void afterViews() {
        // Types 1 and 4 read as setting, and type 3 as modifying with the set prompt. Type 2, or
        // any other value, gets the confirm-current-password prompt.
        if (pageType == 1 || pageType == 4) {
            tv_title.setText(getResources().getString(R.string.fg_set_pay_password));
            tv_msg.setText(getResources().getString(R.string.msg_set_pay_password));
        } else if (pageType == 3) {
            tv_title.setText(getResources().getString(R.string.fg_modify_pay_password));
            tv_msg.setText(getResources().getString(R.string.msg_set_pay_password));
        } else {
            tv_title.setText(getResources().getString(R.string.fg_modify_pay_password));
            tv_msg.setText(getResources().getString(R.string.msg_confirm_pay_password));
        }
        
        ll_keyboard.animatorKeyBoard();
        ll_keyboard.setListener(new KeyBoardView.KeyboardListener() {
            @Override
            public void clickNumber(int num) {
                // A size of 5 or less accepts the press, so at most six digits are held. At six,
                // further presses are ignored until a delete or a reset shrinks the list.
                if (mList.size() <= 5) {
                    mList.add(num + "");
                    updateUi();
                }
            }
            
            @Override
            public void clickSpace() {
                
            }
            
            @Override
            public void clickDelete() {
                if (mList.size() > 0) {
                    mList.remove(mList.size() - 1);
                    updateUi();
                }
                
                // Checked after the removal, so the finish button is hidden whenever fewer than
                // six digits remain.
                if (mList.size() < 6) {
                    btn_finish.setVisibility(View.GONE);
                }
                
            }
        });
    }
    
    /**
     * On a set, payPwdFlag is stored and FG_PayPasswordManage is told to refresh before the
     * success toast. A passed verification reopens this fragment as type 3 and closes the current
     * page. Change and reset only show success, with toast type 2 used for change.
     */
    public void onEventMainThread(ET_WalletHome et) {
        if (et.taskId == setPayPasswordTask) {
            sharedPreferences.put("payPwdFlag", true);
            EventBus.getDefault().post(new FG_PayPasswordManage.ET_Refresh(FG_PayPasswordManage.ET_Refresh.refreshTask));
            showSettingSuccess(1);
        } else if (et.taskId == checkPayPasswdTask) {
            // 进入设置页面
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(),
                    createBundle(3, firstInput));
            startActivity(it);
            finishActivity();
        } else if (et.taskId == changePayPasswdTask) {
            showSettingSuccess(2);
        } else if (et.taskId == resetPayPasswordTask) {
            showSettingSuccess(1);
        }
    }
    
    /**
     * The progress dialog is dismissed for every error first. A failed set, change or reset shows
     * the server message and closes the page, while a failed verification offers a retry.
     */
    public void onEventMainThread(ET_HttpError et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == setPayPasswordTask) {
            ToastUtil.toast(getContext(), et.errorDescription);
            finishActivity();
        } else if (et.taskId == checkPayPasswdTask) {
            // 提示密码错误
            firstInput = "";
            mList.clear();
            showInputPasswordWrong();
        } else if (et.taskId == changePayPasswdTask) {
            ToastUtil.toast(getContext(), et.errorDescription);
            finishActivity();
        } else if (et.taskId == resetPayPasswordTask) {
            ToastUtil.toast(getContext(), et.errorDescription);
            finishActivity();
        }
        
    }
    
    @Click({R.id.tv_cancel, R.id.btn_finish})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // 点击取消
                if (setStep == 2) {
                    showGiveupWarning();
                } else {
                    finishActivity();
                }
                break;
            
            case R.id.btn_finish:
                // 点击完成
                secondInputPassword();
                break;
        }
    }
    
    /**
     * Blanks all boxes first. The switch then falls through from the highest count down, so four
     * digits fill boxes 4, 3, 2 and 1, and size 0 matches no case.
     */
    private void updateUi() {
        pay_box1.setText("");
        pay_box2.setText("");
        pay_box3.setText("");
        pay_box4.setText("");
        pay_box5.setText("");
        pay_box6.setText("");
        switch (mList.size()) {
            case 6:
                pay_box6.setText(mList.get(5));
            case 5:
                pay_box5.setText(mList.get(4));
            case 4:
                pay_box4.setText(mList.get(3));
            case 3:
                pay_box3.setText(mList.get(2));
            case 2:
                pay_box2.setText(mList.get(1));
            case 1:
                pay_box1.setText(mList.get(0));
                break;
        }
        
        // At step 1, the digits move into firstInput and the list is cleared. The recursive
        // updateUi call then runs with size 0, so it only blanks the boxes and cannot re-enter
        // either branch. setStep becomes 2 only after that call.
        if (pageType == 1 || pageType == 3 || pageType == 4) {
            if (mList.size() == 6 && setStep == 1) {// 第一次设置完成
                for (int i = 0; i < mList.size(); i++) {
                    firstInput += mList.get(i);
                }
                mList.clear();
                updateUi();
                showFirstInputFinishUI();
                setStep = 2;
            } else if (mList.size() == 6 && setStep == 2) { // 第二次设置完成,完成
                secondInputPassword();
            }
        }
        
        // The reply for type 2 arrives in onEventMainThread under checkPayPasswdTask. A success
        // opens type 3, and a failure clears firstInput and the list.
        if (pageType == 2 && mList.size() == 6) {// 判断支付密码式否正确
            for (int i = 0; i < mList.size(); i++) {
                firstInput += mList.get(i);
            }
            HM_SetPayPassword hm = new HM_SetPayPassword(firstInput);
            ET_WalletHome et = new ET_WalletHome(checkPayPasswdTask, new MedicineBaseModelBody());
            API_Wallet.checkPayPasswd(getActivity(), hm, et);
        }
        
    }
    
    // 第二次输入
    private void secondInputPassword() {
        // 保存第二次输入密码
        for (int i = 0; i < mList.size(); i++) {
            // Also reached from btn_finish, so this appends whatever digits mList currently holds.
            secondInput += mList.get(i);
        }
        
        // On a mismatch, both entries, the step and the list are reset, so entry restarts from the
        // first password. The prompt is restored, and the boxes are blanked and shaken.
        if (secondInput.equals(firstInput)) {// 两次输入正确
        
            if (pageType == 1) {// 设置支付密码
                Utils_Dialog.showProgressDialog(getContext());
                HM_SetPayPassword hm = new HM_SetPayPassword(secondInput);
                ET_WalletHome et = new ET_WalletHome(setPayPasswordTask, new MedicineBaseModelBody());
                API_Wallet.setPayPasswd(getActivity(), hm, et);
            } else if (pageType == 3) {// 修改支付密码
                Utils_Dialog.showProgressDialog(getContext());
                // Type 3 sends the old password from its arguments together with the new one. Type
                // 4 sends a name and ID card number instead.
                HM_ChangePayPassword hm = new HM_ChangePayPassword(oldPwd, secondInput);
                ET_WalletHome et = new ET_WalletHome(changePayPasswdTask, new MedicineBaseModelBody());
                API_Wallet.changePayPasswd(getActivity(), hm, et);
            } else if (pageType == 4)//  重置支付密码
            {
                Utils_Dialog.showProgressDialog(getContext());
                HM_ReSetPayPassword hm = new HM_ReSetPayPassword(name, idCard, secondInput);
                ET_WalletHome et = new ET_WalletHome(resetPayPasswordTask, new MedicineBaseModelBody());
                API_Wallet.resetPayPasswd(getActivity(), hm, et);
            }
            
        } else {// 两次输入错误
            firstInput = "";
            secondInput = "";
            setStep = 1;
            mList.clear();
            tv_msg.setText(getResources().getString(R.string.msg_set_pay_password));
            updateUi();
            showSecondInputWrongUI();
        }
    }
    
    private void showFirstInputFinishUI() {
        tv_msg.setText(getResources().getString(R.string.msg_input_again));
        tv_wrong_password.setVisibility(View.GONE);
    }
    
    private void showSecondInputWrongUI() {
        btn_finish.setVisibility(View.GONE);
        tv_wrong_password.setVisibility(View.VISIBLE);
        
        animatorSecondInputWrong();
    }
    
    private void animatorSecondInputWrong() {
        Resources resources = ll_input.getResources();
        // Shake distance in pixels, taken from a dimension resource.
        final int delta = resources.getDimensionPixelOffset(R.dimen.qw_dip_05);
        
        //利用关键帧集合处理复杂动画，类似flash
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.10f, -delta),
                Keyframe.ofFloat(.26f, delta), Keyframe.ofFloat(.42f, -delta), Keyframe.ofFloat(.58f, delta), Keyframe.ofFloat(.74f, -delta),
                Keyframe.ofFloat(.90f, delta), Keyframe.ofFloat(1f, 0f));
        // The keyframes swing the row by delta in both directions three times each and end at 0.
        // Each run lasts 500 ms, and setRepeatCount(2) makes three runs, about 1.5 seconds in
        // total.
        ObjectAnimator nopeAnimator = ObjectAnimator.ofPropertyValuesHolder(ll_input, pvhTranslateX).setDuration(500);
        nopeAnimator.setRepeatCount(2);
        nopeAnimator.start();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down is consumed and follows the same rule as cancel; any other key is
        // reported as not handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (setStep == 2) {
                showGiveupWarning();
            } else {
                finishActivity();
            }
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public void onBackEvent() {
        // Applies the same rule as cancel and the back key, so every exit path asks first during
        // the second entry.
        if (setStep == 2) {
            showGiveupWarning();
        } else {
            finishActivity();
        }
    }
    
    // 显示放弃提示
    private void showGiveupWarning() {
        String msg = "";
        // Type 3 warns about giving up a change. Every other type warns about giving up setting a
        // password.
        if (pageType == 3) {
            msg = getString(R.string.msg_give_up_modify_password);
        } else {
            msg = getString(R.string.msg_give_up_set_password);
        }
        
        // The first listener only closes the dialog. The second closes the page and then the
        // dialog.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg, getString(R.string.continue_), getString(R.string.give_up), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishActivity();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
    
    // 提示输密码错误
    private void showInputPasswordWrong() {
        // The first listener opens FG_ForgetPayPassword and closes this page. The second calls
        // updateUi, which blanks the boxes for another try because mList was already cleared.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(getString(R.string.msg_wrong_pay_password), getString(R.string.forget_pay_password),
                getString(R.string.retry), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // 进入忘记密码页面
                        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ForgetPayPassword.class.getName());
                        startActivity(it);
                        finishActivity();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateUi();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
    
    // 显示设置/修改成功
    private void showSettingSuccess(int dialogType) {
        // dialogType 2 shows the modify text, and any other value shows the set text. The layout
        // is shown as a centred long toast, and the page closes after 1000 ms through the view's
        // handler, possibly while the toast is still visible.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_set_password_success, null);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        if (dialogType == 2) {
            tv_text.setText(getString(R.string.modify_pay_password_success));
        } else {
            tv_text.setText(getString(R.string.set_success));
        }
        
        ProgressWheel progressWheel = (ProgressWheel) view.findViewById(R.id.pro);
        
        progressWheel.beginDrawTick();
        Toast toast = new Toast(getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishActivity();
            }
        }, 1000);
    }
    
}
