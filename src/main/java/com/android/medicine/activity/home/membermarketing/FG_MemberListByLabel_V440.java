/*
 * Member list that keeps FG_WXMemberList_V440's behaviour but loads the members of one label,
 * sending the inherited ncdId together with page and pageSize.
 */
package com.android.medicine.activity.home.membermarketing;

import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MemberByLabel;

/**
 * 
 * @Description: 按标签查询的会员列表
 */

public class FG_MemberListByLabel_V440 extends FG_WXMemberList_V440 {


    @Override
    protected void loadData() {
        API_MemberMarketing.queryMemberListByLabel(
                getActivity(),
                new HM_MemberByLabel(getTOKEN(), ncdId, page, pageSize));
    }

}
