package com.android.medicine.h5.utils;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Web page events: load finished / load error, or a page type whose page closed (the other open
 * pages forward it to their script).
 */
public class ET_WebviewPageSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_WEBVIEW_LOAD_FINISH = UUID.randomUUID().hashCode();
    public static final int TASKID_LOADING_WEBVIEWPAGE_ERROE = UUID.randomUUID().hashCode();

    public ET_WebviewPageSpecialLogic(int taskId) {
        super(taskId);
    }
}
