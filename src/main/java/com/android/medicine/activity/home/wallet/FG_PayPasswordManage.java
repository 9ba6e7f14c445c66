/*
 * Offers pay-password actions, showing either the set row or the modify and forget rows depending
 * on isPayPwdFlag(). Setting goes to FG_SetPayPassword with mode 1 when isAuthFlag() is true, and
 * to FG_Certification otherwise. Modifying goes to FG_SetPayPassword with mode 2, and forgetting
 * goes to FG_ForgetPayPassword. Posting ET_Refresh with refreshTask runs initUI again, so the rows
 * follow the current flag.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pay_password_manage)
public class FG_PayPasswordManage extends FG_MedicineBase{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    LinearLayout ll_set_pay_password, ll_modify_pay_password, ll_forget_pay_password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_pay_password_manage));
        headViewLayout.setHeadViewEvent(this);
        initUI();
    }

    /**
     * Both branches set all three rows, so calling it again after a refresh switches the layout
     * either way.
     */
    private void initUI(){
        if(isPayPwdFlag()){
            ll_modify_pay_password.setVisibility(View.VISIBLE);
            ll_forget_pay_password.setVisibility(View.VISIBLE);
            ll_set_pay_password.setVisibility(View.GONE);
        }else{
            ll_modify_pay_password.setVisibility(View.GONE);
            ll_forget_pay_password.setVisibility(View.GONE);
            ll_set_pay_password.setVisibility(View.VISIBLE);
        }
    }

    @Click({R.id.ll_set_pay_password, R.id.ll_modify_pay_password, R.id.ll_forget_pay_password})
    public void click(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.ll_set_pay_password:
                // Without the auth flag, the user is sent to certification first instead of
                // straight to setting the password.
                if (isAuthFlag()) {
                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), FG_SetPayPassword.createBundle(1));
                    startActivity(it);
                } else {
                    it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Certification.class.getName());
                    startActivity(it);
                }
                break;
            case R.id.ll_modify_pay_password:
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetPayPassword.class.getName(), FG_SetPayPassword.createBundle(2));
                startActivity(it);
                break;
            case R.id.ll_forget_pay_password:
                it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ForgetPayPassword.class.getName());
                startActivity(it);
                break;
        }
    }

    /**
     * Events whose taskId is not refreshTask are ignored.
     */
    public void onEventMainThread(ET_Refresh et) {
        if (et.taskId == ET_Refresh.refreshTask) {
            initUI();
        }
    }

    public static class ET_Refresh extends ET_SpecialLogic {
        /**
         * One random static id shared by every sender and receiver of this event within the
         * process.
         */
        public static int refreshTask = UUID.randomUUID().hashCode();

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }

    }
}
