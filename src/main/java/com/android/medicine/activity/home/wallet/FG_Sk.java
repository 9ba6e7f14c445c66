/*
 * A collection screen where an amount is typed on an on-screen keypad into tv_money. The keypad
 * keeps the text to a valid decimal with at most two places. The confirm key or header text checks
 * the amount and opens the scan page with it. This page closes when an ET_ScanCollection finish
 * event arrives.
 */
package com.android.medicine.activity.home.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.bean.scanCollection.ET_ScanCollection;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_sk)
public class FG_Sk extends FG_MedicineBase {
    
    @ViewById(R.id.tv_money)
    TextView tv_money;
    @ViewById(R.id.ll_sure)
    LinearLayout ll_sure;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
    }
    
    @AfterViews
    void afterViews() {
        headViewLayout.setTitle("收款");
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.showCustomTextView("扫码收款");
    }

    /**
     * The header's custom text goes through the same checks as the confirm key.
     */
    @Override
    public void onCustomTextEvent() {
        go2Pay();
    }

    /**
     * Any clicked TextView with text is treated as a key press and passed to checkNumClick before
     * the switch handles confirm and delete by id.
     */
    @Click({R.id.ly_delete, R.id.ll_sure, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four,
            R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine, R.id.tv_spot, R.id.tv_zero})
    void click(View v) {
        if (v instanceof TextView) {
            if (((TextView) v).getText().length() > 0) {
                String text = ((TextView) v).getText().toString();
                checkNumClick(text);
            }
        }
        
        switch (v.getId()) {
            case R.id.ll_sure:
                // 收款
                go2Pay();
                break;
            case R.id.ly_delete:
                // 删除
                String temp = tv_money.getText().toString();
                if (!TextUtils.isEmpty(temp)) {
                    // Drops the last character. An empty amount is left unchanged.
                    tv_money.setText(temp.substring(0, temp.length() - 1));
                }
                break;
        }
    }

    // 跳转支付页面
    private void go2Pay() {

        String money = tv_money.getText().toString().trim();
        // Rejects an empty amount and zero written as "0", "0.0" or "0.00". A trailing point such
        // as "12." gets a different message.
        if (TextUtils.isEmpty(money) || "0.00".equals(money) || "0.0".equals(money) || "0".equals(money)) {
            ToastUtil.toast(getActivity(), "交易金额要大于0");
        } else if (!TextUtils.isEmpty(money) && money.endsWith(".")) {
            ToastUtil.toast(getActivity(), "请输入正确的交易金额！");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("from", "sk");
            bundle.putString("money", money);
            // The scan page receives from "sk" and the amount text exactly as typed.
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Scan.class.getName(), "扫码支付", bundle);
            startActivity(it);
        }
    }

    /**
     * Only single-character labels count. Ignored keys are a point on an empty amount, a second
     * point, a digit after a lone "0" ("0" then "5" is ignored, while "0" then "." gives "0."),
     * and any key once two decimals exist ("12.34" ignores "5").
     */
    public void checkNumClick(String text) {
        if (text.length() == 1) {// 所有数字
            String temp = tv_money.getText().toString();
            
            if ((TextUtils.isEmpty(temp) && ".".equals(text)) || (!TextUtils.isEmpty(temp) && temp.length() == 1 && temp.startsWith("0") && !(".".equals(text)))
                    ||
                    (!TextUtils.isEmpty(temp) && temp.contains(".") && ".".equals(text))) {
                
            } else if (!TextUtils.isEmpty(temp) && temp.contains(".")
                    && temp.substring(temp.indexOf(".") + 1, temp.length()).length() == 2) {
                
            } else {
                tv_money.setText(temp + text);
            }
        }
    }
    
    public void onEventMainThread(ET_ScanCollection et) {
        // 扫码支付完成，消除当前页面
        if (et.taskId == ET_ScanCollection.TASKID_FINISH_SK) {
            finishActivity();
        }
    }
}
