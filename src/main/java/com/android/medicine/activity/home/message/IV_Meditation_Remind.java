/*
 * Row view for one person's reminders: it shows the name, a nested list of products and buttons to
 * call or message that person. bind builds a fresh AD_MeditationRemindChild over the person's
 * reminds for the MyListView and wires both buttons to the data bound at that time. Calling goes
 * through a confirm dialog before Utils_Dialog dials; messaging opens FG_SendWxMsg.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.home.membermarketing.FG_SendWxMsg;
import com.android.medicine.bean.message.BN_Medition_Remind_List;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_medition_remind)
public class IV_Meditation_Remind extends LinearLayout {
    private Context context;

    @ViewById(R.id.tv_person_name)
    TextView tv_person_name;

    @ViewById(R.id.tv_to_call)
    ImageView tv_to_call;

    @ViewById(R.id.tv_to_send_msg)
    ImageView tv_to_send_msg;

    @ViewById(R.id.lv)
    MyListView lv;

    /**
     * Stored in a field so the dialog's own button listeners can dismiss it.
     */
    NiftyDialogBuilder telDialog;

    public IV_Meditation_Remind(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(final BN_Medition_Remind_List data) {

        tv_person_name.setText(data.getNickName());

        // The send-message button appears only for people flagged as fans; otherwise it is hidden
        // and cannot be tapped.
        if (data.isWxFans()) {
            tv_to_send_msg.setVisibility(View.VISIBLE);
        } else {
            tv_to_send_msg.setVisibility(View.GONE);
        }

        // A new child adapter is created on every bind, so the nested list always shows the
        // reminds of the current data.
        AD_MeditationRemindChild ad_meditationRemindChild = new AD_MeditationRemindChild(context);
        ad_meditationRemindChild.setDatas(data.getReminds());

        lv.setAdapter(ad_meditationRemindChild);
        tv_to_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhoneWarning(data.getMobile());
            }
        });

        tv_to_send_msg.setOnClickListener(new OnClickListener() {//发消息
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // Opens the message screen for one preselected recipient. The gm id comes from the
                // first remind, so the reminds list must hold at least one entry when the button
                // is tapped.
                bundle.putBoolean("isSingle", true);
                bundle.putBoolean("isShowSelect", true);
                bundle.putString("gmIds", data.getReminds().get(0).getGmId());
                bundle.putString("gmNames", data.getNickName());
                Intent it = AC_NoActionBar.createAnotationIntent(context, FG_SendWxMsg.class.getName(), bundle);
                context.startActivity(it);
            }
        });

    }


    /**
     * 拨打电话
     */
    private void callPhoneWarning(String phone) {

        // An empty or null number shows a toast that the user has no bound phone instead of a
        // dialog.
        if (!TextUtils.isEmpty(phone)) {
            telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, phone, getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_tel), null, new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    telDialog.dismiss();
                }
            }, new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before dialling. Any exception from the call is
                    // printed and swallowed, so a failed call does not crash the row.
                    telDialog.dismiss();
                    try {
                        Utils_Dialog.operationMobileCall(context, phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            telDialog.show();

        } else {
            ToastUtil.toast(context, "此用户暂未绑定手机");
        }


    }
}
