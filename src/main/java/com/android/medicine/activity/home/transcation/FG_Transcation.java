/*
 * Hosts the transaction screen: a titled header and a tab strip over a pager whose pages come from
 * AD_TranscationPager, one tab for each entry of the my_transcation string array. When the
 * inherited type equals 2, a refund-permission request is sent once the views are ready. Its
 * success event adds a custom text item to the header, and tapping it opens FG_RefundView in a
 * no-action-bar activity.
 */
package com.android.medicine.activity.home.transcation;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Transcation;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.bean.transcation.ET_Transcation;
import com.android.medicine.widget.CustomViewPager;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_transcation)
public class FG_Transcation extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById
    PagerSlidingTab title_indicator;

    @ViewById
    CustomViewPager mViewPager;
    private AD_TranscationPager ad_transcationPager;
    private String[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // The tab titles are read here so they exist before afterViews builds the pager adapter.
        tabs = getResources().getStringArray(R.array.my_transcation);
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle("交易查询");
        headViewLayout.setHeadViewEvent(this);
        ad_transcationPager = new AD_TranscationPager(getActivity(), getChildFragmentManager(), tabs);
        mViewPager.setAdapter(ad_transcationPager);
        title_indicator.setViewPager(mViewPager);
        float density = getResources().getDisplayMetrics().density;
        title_indicator.setTabSelectedTextColorResource(R.color.color_01);
        title_indicator.setIndicatorColorResource(R.color.color_01);
        title_indicator.setTextColor(getResources().getColor(R.color.color_08));
        title_indicator.setTypeface(null, Typeface.NORMAL);
        // The size is given in pixels from 14 dp: at density 2.0 it is 28 px, and at 1.5 it is 21;
        // the int cast drops any fraction.
        title_indicator.setTextSize((int) (14 * density));
        title_indicator.notifyDataSetChanged();
        if(type == 2){
            queryRefundPermission();
        }
    }

    @Override
    public void onCustomTextEvent() {
        // Opens the refund lookup screen from the header text that the permission reply shows.
        super.onCustomTextEvent();
        Intent it_refund = AC_NoActionBar.createAnotationIntent(getActivity(),FG_RefundView.class.getName());
        startActivity(it_refund);
    }

    private void queryRefundPermission(){
        HM_Token hm_token = new HM_Token(getTOKEN());
        API_Transcation.queryRefundPermission(getActivity(),hm_token,
                new ET_Transcation(ET_Transcation.TASKID_QUERY_REFUNDPERMISSION,new MedicineBaseModelBody()));
    }

    public void onEventMainThread(ET_Transcation et) {
        // Only the success event is handled; a failed permission query leaves the header
        // unchanged.
        if(et.taskId == ET_Transcation.TASKID_QUERY_REFUNDPERMISSION){
            headViewLayout.showCustomTextView("退款查询");
        }
    }
}
