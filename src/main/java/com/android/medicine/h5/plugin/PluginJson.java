/*
 * Answers the "exam" action with the current question bean from the FG_H5Exam host, serialized by
 * Gson, and closes the callback. Any other action gets an OK result with an empty string.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.activity.home.exam.FG_H5Exam;
import com.android.medicine.bean.exam.BN_ExamDetailBody;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.google.gson.Gson;

import org.json.JSONArray;

public class PluginJson extends Plugin {
    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
        String postJson = "";
        if(action.equals("exam")){
            // ctx must be an FG_H5Exam here, or the cast throws.
            BN_ExamDetailBody.QuestionListBean bn = ((FG_H5Exam) ctx).getBn();
            Gson gson = new Gson();
            postJson = gson.toJson(bn);
        }
        PluginResult r = new PluginResult(PluginResult.Status.OK, postJson);
        r.setKeepCallback(false);
        return r;
    }
}
