/*
 * One-field parameter object; the id is a String, so an int messageId from BN_MessageNew has to be
 * converted.
 */
package com.android.medicineCommon.bean.message.store.httpparams;

import com.android.devModel.HttpParamsModel;

/**
 * 读或删一条消息的参数：消息 id。
 */
public class HM_OrderMsg extends HttpParamsModel {
    public String messageId;

    public HM_OrderMsg(String messageId) {
        this.messageId = messageId;
    }
}
