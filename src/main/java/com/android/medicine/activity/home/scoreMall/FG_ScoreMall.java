/*
 * Points-mall home screen that shows the user's current points, a banner child fragment and a
 * paged product list. afterViews adds FG_ScoreMallBanner into rl_banner once, sets up the
 * XListView for load-more only, and calls loadData, which requests both the employee's points and
 * the current page of products. Replies arrive on the EventBus. Products are appended to mallPros
 * and page advances after each non-empty page, while an empty or failed first load replaces the
 * list with the no-data text. The header's custom text opens the exchange-record list, and the two
 * shortcut rows open the points and ranking screens.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.creditRanking.FG_CreditRanking;
import com.android.medicine.activity.my.integral.FG_MyIntegral;
import com.android.medicine.api.home.API_ScoreMall;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.banner.ET_Banner;
import com.android.medicine.bean.my.myinfo.BN_QueryEmployees;
import com.android.medicine.bean.my.myinfo.ET_QueryEmployees;
import com.android.medicine.bean.my.myinfo.HM_QueryEmployees;
import com.android.medicine.bean.scoreMall.BN_BaseMallPro;
import com.android.medicine.bean.scoreMall.BN_ScoreMallProsBody;
import com.android.medicine.bean.scoreMall.ET_ScoreMall;
import com.android.medicine.bean.scoreMall.hm.HM_ScoreMallPros;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 积分商城
 */
@EFragment(R.layout.fg_scoremall)
public class FG_ScoreMall extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById
    LinearLayout ly_tojf, ly_jfpab;
    @ViewById
    TextView tv_jifen, tv_nodata;

    /**
     * Created once and reused; the null check in afterViews stops a repeated view setup from
     * adding a second instance.
     */
    private FG_ScoreMallBanner mBannerFragment;

    @ViewById
    XListView lv_pros;
    @ViewById
    RelativeLayout rl_banner;

    /**
     * Receives the whole accumulated list each time a page arrives.
     */
    private AD_ScoreMallPro adpater;

    /**
     * Next page to request, starting at 1; it advances only after a non-empty successful reply, so
     * an empty or failed load requests the same page again.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold for deciding whether
     * more pages exist.
     */
    private int pageSize = 10;

    /**
     * All products loaded so far across pages; an empty list here is how the handlers detect the
     * no-data case.
     */
    private List<BN_BaseMallPro> mallPros = new ArrayList<BN_BaseMallPro>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("积分商城");
        mHeadViewRelativeLayout.showCustomTextView("兑换记录");
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        if (mBannerFragment == null) {
            mBannerFragment = new FG_ScoreMallBanner();

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.rl_banner, mBannerFragment);
            // commitAllowingStateLoss lets the transaction go through even if the fragment state
            // has already been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Requests banners right away; an empty result comes back as an ET_Banner with the
        // no-banner task id and hides rl_banner.
        mBannerFragment.getBanners();

        // Pull-to-refresh and auto-load are off, so new pages load only through the load-more
        // control, which calls onLoadMore.
        lv_pros.setPullRefreshEnable(false);
        lv_pros.setAutoLoadEnable(false);
        lv_pros.setPullLoadEnable(true);
        lv_pros.setXListViewListener(this);

        adpater = new AD_ScoreMallPro(getActivity());
        lv_pros.setAdapter(adpater);

        // 调用接口获取积分数据
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    @Override
    public void onCustomTextEvent() {
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ExchangeList.class.getName(), "");
        startActivity(intent);
    }

    /**
     * Called for the first page and for every load-more, so the points query is repeated along
     * with each products query.
     */
    private void loadData() {
        // 查询个人积分信息
        API_My.queryEmployees(getActivity(), new HM_QueryEmployees(getTOKEN()));

        // 查询积分商品列表
        HM_ScoreMallPros hm = new HM_ScoreMallPros(getTOKEN(), page, pageSize);
        API_ScoreMall.queryMemberDetail(getActivity(), hm,
                new ET_ScoreMall(ET_ScoreMall.TASKID_QUERY_PROS, new BN_ScoreMallProsBody()));
    }

    // 没有banner时隐藏banner区域
    public void onEventMainThread(ET_Banner banners) {
        // Handles only the no-banner event posted by FG_ScoreMallBanner; ordinary banner replies
        // are left to the child fragment.
        if (banners.taskId == ET_Banner.TASKID_GET_NO_SM_BANNERS) {
            rl_banner.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(ET_QueryEmployees et) {
        if (et.taskId == ET_QueryEmployees.TASKID_QUERYEMPLOYEES) {
            BN_QueryEmployees body = (BN_QueryEmployees) et.httpResponse;
            // Appending an empty string turns the numeric score into text.
            tv_jifen.setText(body.getScore() + "");
        }
    }

    public void onEventMainThread(ET_ScoreMall et) {
        if (et.taskId == ET_ScoreMall.TASKID_QUERY_PROS) {
            Utils_Dialog.dismissProgressDialog();
            loadFinish();
            BN_ScoreMallProsBody body = (BN_ScoreMallProsBody) et.httpResponse;
            // An apiStatus of 0 counts as success; any other status, or a null body, leaves the
            // list and page unchanged.
            if (body != null && body.getApiStatus() == 0) {
                // An empty page ends paging, and the no-data text replaces the list only if
                // nothing was loaded before.
                if (body.getProducts().size() == 0) {
                    if (mallPros.size() == 0) {
                        lv_pros.setVisibility(View.GONE);
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                    lv_pros.setNoMoreData(true);
                } else {
                    // A short page is treated as the last one: with pageSize 10, a reply of 7
                    // items sets no-more-data, while 10 items keeps load-more enabled.
                    if (body.getProducts().size() < pageSize) {
                        lv_pros.setNoMoreData(true);
                    } else {
                        lv_pros.setNoMoreData(false);
                    }
                    refreshListView(body);
                    page++;
                }
            }
        }
    }

    /**
     * A points failure only hides the points text; a products failure ends the loading state and
     * shows the empty view only when no products were loaded earlier.
     */
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_QueryEmployees.TASKID_QUERYEMPLOYEES) {
            tv_jifen.setVisibility(View.GONE);
        } else if (et.taskId == ET_ScoreMall.TASKID_QUERY_PROS) {
            Utils_Dialog.dismissProgressDialog();
            loadFinish();
            if (mallPros.size() == 0) {
                lv_pros.setVisibility(View.GONE);
                tv_nodata.setVisibility(View.VISIBLE);
                lv_pros.setNoMoreData(true);
            }
        }
    }

    private void refreshListView(BN_ScoreMallProsBody body) {
        // Appends to the running list and gives the whole list to the adapter.
        mallPros.addAll(body.getProducts());
        adpater.setDatas(mallPros);
        lv_pros.loadFinish();
    }

    @Click({R.id.ly_tojf, R.id.ly_jfpab})
    void onclick(View view) {
        Intent it = null;
        switch (view.getId()) {
            case R.id.ly_tojf:
                // Passes the points value cached under "curr_score" to the points screen, using 0
                // when no value is stored.
                int curIntegral = sharedPreferences.getInt("curr_score", 0);
                it = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_MyIntegral.class.getName(), FG_MyIntegral.createBundle(curIntegral));
                startActivity(it);
                break;
            case R.id.ly_jfpab:
                it = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_CreditRanking.class.getName());
                startActivity(it);
                break;
        }
    }

    private void loadFinish() {
        lv_pros.loadFinish();
    }

    /**
     * Left empty because pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadData();
    }
}
