/*
 * Row view for the knowledge list that shows a question and its HTML answer. Tapping the question
 * expands or collapses the answer.
 */
package com.android.medicine.activity.home.found.scheme;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.healthScheme.BN_PreparedKnowledgeBodyData;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 常备知识列表 ItemView
 */
@EViewGroup(R.layout.item_preparedknowledge)
public class IV_PreparedKnowledge extends LinearLayout {

    @ViewById(R.id.tv_question)
    TextView tv_question;
    @ViewById(R.id.tv_answer) TextView tv_answer;

    Context context;

    public IV_PreparedKnowledge(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Visibility follows the bean's answerShow flag, so a reused row shows the state of the item
     * it is bound to. A click flips the flag on the bean and then updates the view. Each bind
     * replaces the previous listener.
     */
    public void bind(final BN_PreparedKnowledgeBodyData data){
        tv_question.setText(data.getQuestion());
        // The answer is parsed as HTML, so its tags become styling rather than literal text.
        tv_answer.setText(Html.fromHtml(data.getAnswer()));
        tv_answer.setVisibility(data.isAnswerShow()? View.VISIBLE:View.GONE);
        tv_question.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setAnswerShow(!data.isAnswerShow());
                tv_answer.setVisibility(data.isAnswerShow()? View.VISIBLE:View.GONE);

            }

        });

    }

}
