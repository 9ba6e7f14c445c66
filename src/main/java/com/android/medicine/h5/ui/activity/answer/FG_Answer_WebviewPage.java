package com.android.medicine.h5.ui.activity.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

/**
 * The answer page of an academic question: the question's title and content come as intent
 * extras ("answerTitle", "answerContent") and the page reads them through window.answer.
 */
public class FG_Answer_WebviewPage extends FG_WebviewPage {

    private String answerTitle = "";
    private String answerContent = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            if (intent.getStringExtra("answerTitle") != null) {
                answerTitle = intent.getStringExtra("answerTitle");
            }
            if (intent.getStringExtra("answerContent") != null) {
                answerContent = intent.getStringExtra("answerContent");
            }
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);
        appView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getTitle() {
                return answerTitle;
            }

            @JavascriptInterface
            public String getContent() {
                return answerContent;
            }
        }, "answer");
        return v;
    }

    public String getAnswerTitle() {
        return answerTitle;
    }

    public String getAnswerContent() {
        return answerContent;
    }
}
