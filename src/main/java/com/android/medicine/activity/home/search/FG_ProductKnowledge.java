/*
 * Shows a knowledge title and body, both read as HTML-formatted text from the host activity's
 * intent extras "title_knowledge" and "content", in two text views once they are bound.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 展示知识标题与内容
 */
@EFragment(R.layout.fg_knowledge)
public class FG_ProductKnowledge extends FG_MedicineBase {
    @ViewById(R.id.knowledgeTitleTv)
    TextView knowledgeTitleTv;
    @ViewById(R.id.knowledgeContentTv)
    TextView knowledgeContentTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    public void afterViews(){
        // Reads from the activity's intent rather than fragment arguments, so the host activity
        // must be started with these extras.
        String knowledgeTitle=getActivity().getIntent().getStringExtra("title_knowledge");
        knowledgeTitleTv.setText(Html.fromHtml(knowledgeTitle));

        String knowledgeContent=getActivity().getIntent().getStringExtra("content");
        knowledgeContentTv.setText(Html.fromHtml(knowledgeContent));

    }


}
