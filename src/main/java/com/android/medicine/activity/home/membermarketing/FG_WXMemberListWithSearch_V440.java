package com.android.medicine.activity.home.membermarketing;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MembermarketingKeyWord;
import com.android.medicine.widget.ClearEditText;
import com.qw.qzforsaler.R;

/**
 * Search variant: hides the normal header and reloads the list on every text change.
 */
public class FG_WXMemberListWithSearch_V440 extends FG_WXMemberList_V453{
    LinearLayout backLayout ;
    ClearEditText editText ;
    protected String keyWord;

    @Override
    protected void initTitleView() {
        headViewLayout.setVisibility(View.GONE);
        headViewSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void receiveBundle() {
        // Runs from receiveBundle because parentView must already hold the search bar views.
        backLayout = (LinearLayout)parentView.findViewById(R.id.back_search_layout);
        editText = (ClearEditText)parentView.findViewById(R.id.search_et);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new query from page 1, so several requests may be in
                // flight at once.
                keyWord = editText.getText().toString();
                page = 1;
                listView.setNoMoreData(false);
                FG_WXMemberListWithSearch_V440.this.loadData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }




    @Override
    protected void loadData() {
        // Asks the current page (a new search restarts from page 1) with a page size of 10.
        // The event carries the member-list task id, so handlers filtering on
        // TASKID_MMAL_QUERYMEMBERLIST accept its response.
        ET_MemberMarketing et_memberMarketing = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYMEMBERLIST, new BN_MemberInfoBody());
        API_MemberMarketing.queryWXMemberListByKeyWord(getActivity(), new HM_MembermarketingKeyWord(getTOKEN(), keyWord, page, pageSize),et_memberMarketing);
    }
}
