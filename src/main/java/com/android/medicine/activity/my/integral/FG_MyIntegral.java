/*
 * Screen showing the user's integral total and a list of ways to earn or spend it. The total
 * travels in the fragment arguments made by createBundle, is read in onCreate and is written into
 * tv_integral once afterViews runs. click sends the mall row to FG_ScoreMall in an AC_NoActionBar
 * activity, and every other row to a static H5 page under FinalData.BASE_URL_H5_NEW. The header's
 * custom text records a click statistic and opens FG_ScoreResourceList.
 */
package com.android.medicine.activity.my.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.scoreMall.FG_ScoreMall;
import com.android.medicine.activity.home.scoreMall.scoreResource.FG_ScoreResourceList;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_integral)
public class FG_MyIntegral extends FG_MedicineBase {

    /**
     * The key integral must match the one read in onCreate; the result is meant for setArguments
     * or the fragment builder.
     */
    public static android.os.Bundle createBundle(int integral) {
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("integral", integral);
        return args;
    }

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.mScrollView)
    ScrollView mScrollView;

    @ViewById(R.id.tv_integral)
    TextView tv_integral;

    @ViewById(R.id.rl_sell_konwledge)
    RelativeLayout rl_sell_konwledge;

    @ViewById(R.id.rl_order_treat)
    RelativeLayout rl_order_treat;

    @ViewById(R.id.view_offline_order)
    View view_offline_order;

    @ViewById(R.id.rl_download)
    RelativeLayout rl_download;

    @ViewById(R.id.rl_study)
    RelativeLayout rl_study;

    @ViewById(R.id.rl_integral_mall)
    RelativeLayout rl_integral_mall;

    @ViewById(R.id.rl_introduce)
    RelativeLayout rl_introduce;

    @ViewById(R.id.rl_offline_order)
    RelativeLayout rl_offline_order;

    @ViewById(R.id.rl_share_order)
    RelativeLayout rl_share_order;

    @ViewById(R.id.rl_registration)
    RelativeLayout rl_registration;

    @ViewById(R.id.view_order_treat)
    View view_order_treat;

    @ViewById(R.id.rl_share)
    RelativeLayout rl_share;

    private int integral;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives 0, so the screen shows 0 rather than failing.
        integral = getArguments().getInt("integral", 0);
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.my_integral));
        // Registering this fragment as the header's handler is what routes header taps into
        // onCustomTextEvent below.
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.showCustomTextView(getString(R.string.integral_detail));

        // Converted to a String because TextView.setText(int) would treat the number as a string
        // resource id and fail or show the wrong text.
        tv_integral.setText("" + integral);

        // Order-related entries are only shown when the init branch is 3
        if (getInitBranch() != 3) {
            // Hides three rows and the two plain views that belong with them, so none of them take
            // space.
            rl_order_treat.setVisibility(View.GONE);
            rl_offline_order.setVisibility(View.GONE);
            rl_share_order.setVisibility(View.GONE);
            view_order_treat.setVisibility(View.GONE);
            view_offline_order.setVisibility(View.GONE);
        }
    }

    /**
     * Every id listed here needs a matching case below; an id without one is clicked but does
     * nothing.
     */
    @Click({R.id.rl_integral_mall, R.id.rl_introduce, R.id.rl_registration, R.id.rl_share,
            R.id.rl_order_treat, R.id.rl_download, R.id.rl_offline_order, R.id.rl_share_order, R.id.rl_study,
            R.id.rl_sell_konwledge})
    void click(View v) {
        // A switch on view ids with no default, so an unknown id is silently ignored.
        switch (v.getId()) {
            case R.id.rl_integral_mall:
                // Only the mall opens a native screen; all other rows go to web pages.
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ScoreMall.class.getName(),
                        "");
                startActivity(it);
                break;
            case R.id.rl_introduce:
                // Only the help page passes a title from resources; the other pages pass an empty
                // title.
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/ruleDesc/html/useHelp.html", getString(R.string.use_help), false);
                break;
            case R.id.rl_registration:
                // This page's address carries a query parameter; the other pages use a plain path.
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/earnIntegral/sign.html?numb=single", "", false);
                break;
            case R.id.rl_share:
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/earnIntegral/share.html", "", false);
                break;
            case R.id.rl_order_treat:
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/earnIntegral/orderDeal.html", "", false);
                break;
            case R.id.rl_download:
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/earnIntegral/guide.html", "", false);
                break;
            case R.id.rl_offline_order:
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/earnIntegral/xdsjf.html", "", false);
                break;
            case R.id.rl_share_order:
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/earnIntegral/fxdd.html", "", false);
                break;
            case R.id.rl_study:
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/earnIntegral/train.html", "", false);
                break;
            case R.id.rl_sell_konwledge:
                H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWSH/web/guide/html/earnIntegral/sense.html", "", false);
                break;
        }
    }


    /**
     * Handles the header's custom text, labelled as the integral detail in afterViews.
     */
    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // The statistic is recorded before navigation, so it is counted even if the new screen
        // fails to open.
        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wdjs_jfmx, true);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ScoreResourceList.class.getName(),
                "");
        startActivity(it);
    }
}
