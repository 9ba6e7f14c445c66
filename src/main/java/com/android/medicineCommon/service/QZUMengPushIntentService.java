/*
 * Handles an incoming push message: it parses the JSON body, records a click for it, and picks a
 * notification tag and a screen to open from the extra "type" field. It then posts the message on
 * the default EventBus and shows a notification. An unknown type ends the method before either of
 * those steps. Any failure outside the type handling is caught and printed, and then no
 * notification appears.
 */
package com.android.medicineCommon.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.debugLogUtils.DebugLog;
import com.android.medicineCommon.bean.umengPush.BN_PushMsgType;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_ReadAssertFile;
import com.android.uiUtils.AC_ContainFGBase;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONObject;

public class QZUMengPushIntentService extends UmengBaseIntentService {
    private static final String TAG = QZUMengPushIntentService.class.getSimpleName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            int tag = Utils_Notification.tag_question;
            String message = intent.getStringExtra("body");
            // The body extra must be a JSON string; a null or malformed body throws here and the
            // outer catch drops the message.
            UMessage qz_msg = new UMessage(new JSONObject(message));
            UTrack.getInstance(context).trackMsgClick(qz_msg, true);
            DebugLog.v("########-->" + message);
            // The app's launch intent is the default target, and it stays the target unless a
            // branch below replaces it.
            Intent activityIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Map<String, String> map = qz_msg.extra;
            if (map != null) {
                try{
                    // A missing or non-numeric type throws here; the inner catch keeps the
                    // question tag, and the message is still posted and notified.
                    int type = Integer.valueOf(map.get("type"));
                    if (type == BN_PushMsgType.PushMsgStatus.IM.getValue()) {
                        tag = Utils_Notification.tag_im;
                        String fullName = Utils_ReadAssertFile.getValue(context, "im_fragment_fullname");
                        if (!TextUtils.isEmpty(fullName)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("fromPage", "im_from_push_notification");
                            // The tag is already set to IM, so a bad consultId leaves the IM tag
                            // paired with the launch intent.
                            bundle.putLong("consultId", Long.parseLong(map.get("consultId")));
                            bundle.putInt("type", type);
                            activityIntent = AC_ContainFGBase.createIntent(context, fullName, "", bundle);
                        }
                    } else if(type == BN_PushMsgType.PushMsgStatus.QWYS.getValue()){
                        tag = Utils_Notification.tag_qwys;
                        String fullName = Utils_ReadAssertFile.getValue(context, "im_fragment_fullname");
                        if (!TextUtils.isEmpty(fullName)) {
                            activityIntent = AC_ContainFGBase.createIntent(context, fullName, "");
                        }
                    }else{
                        // Returning here skips both the EventBus post and the notification.
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // This post happens only when extras exist; a message without extras is still
                // notified with the question tag.
                EventBus.getDefault().post(qz_msg);
            }
            // If there is no launch intent and no branch replaced it, activityIntent is null and
            // the outer catch ends the method without a notification.
            activityIntent.setAction("");
            Utils_Notification.getInstance(context).showNotification(tag, qz_msg.title, qz_msg.text, activityIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
