/*
 * Hosts the content-selection screen for auto-marketing: three tabs for coupons, goods and
 * posters, each backed by its own FG_WXSelectContentPage_ child in its own container. afterViews
 * reads the counts and score arguments first. initView then pushes them into the shared
 * NcdDataManage singleton, shows them, creates all three children and opens the coupon tab.
 * Switching tabs only changes which container is visible, so the children stay attached and keep
 * their state. onDestroyView resets the singleton's score, use count and act list to their empty
 * values.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.myOrder.AD_MyOrder;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: FG_WXSelectContent
 */
@EFragment(R.layout.fg_mm_select_content_main_page)
public class FG_WXSelectContent extends FG_MedicineBase {
    public static final String Page_Select_Content = "FG_WXSelectContent_";
    /**
     * These tab ids are passed to each child page under the id argument and select the branch in
     * replaceFragment, indicatorChanged and displayContentPage.
     */
    public static final int TYPE_SELECT_COUPON = 0;
    public static final int TYPE_SELECT_GOODS = 1;
    public static final int TYPE_SELECT_POSTER = 2;


    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;

    @ViewById
    TextView tv_spend_score;

    @ViewById
    TextView tv_total_choosed;
    @ViewById(R.id.select_coupon_containner)
    RelativeLayout select_coupon_containner;


    @ViewById(R.id.select_goods_containner)
    RelativeLayout select_goods_containner;


    @ViewById(R.id.select_poster_containner)
    RelativeLayout select_poster_containner;


    @ViewById(R.id.nav_coupon)
    TextView nav_coupon;


    @ViewById(R.id.nav_goods)
    TextView nav_goods;


    @ViewById(R.id.nav_poster)
    TextView nav_poster;

    private AD_MyOrder adapter;

    private FG_WXSelectContentPage selectCouponPage;
    private FG_WXSelectContentPage selectGoodsPage;
    private FG_WXSelectContentPage selectPosterPage;


    /**
     * The member count and score from the arguments; both stay 0 when there are no arguments or
     * the counts or score key is missing.
     */
    private int selectCounts = 0;

    private int selectScore = 0;


    private List<AD_MyOrder.OrderType> list = null;

    @AfterViews
    protected void afterViews() {
        // Must run before initView, which copies these values into NcdDataManage and the text
        // views.
        receiveBundle();
        initView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes what initView stored in the shared NcdDataManage and also drops its act list, so
        // these values do not carry over to the singleton's next user.
        NcdDataManage.getInstance().setSelectedScore(0);
        NcdDataManage.getInstance().setUseCount(0);
        NcdDataManage.getInstance().setActList(null);
    }

    private List<AD_MyOrder.OrderType> getList() {
        List<AD_MyOrder.OrderType> list = new ArrayList<>();
        String[] tabs = getResources().getStringArray(R.array.mm_select_content);
        for (int i = 0; i < tabs.length; i++) {
            AD_MyOrder.OrderType type = new AD_MyOrder.OrderType();
            type.setId(i);
            type.setName(tabs[i]);
            list.add(type);
        }
        return list;
    }


    public void initView() {
        custom_head_view.setTitle(getString(R.string.mm_member_marketing_auto_marketing_select_content));
        custom_head_view.setHeadViewEvent(this);
        NcdDataManage.getInstance().setSelectedScore(selectScore);
        NcdDataManage.getInstance().setUseCount(selectCounts);
        // The int is turned into a string first because TextView.setText(int) would treat it as a
        // string resource id. The count gets a 人 suffix, so 3 shows as 3人.
        tv_spend_score.setText(""+selectScore);
        tv_total_choosed.setText(selectCounts + "人");

        nav_coupon.setOnClickListener(mClickListener);

        nav_goods.setOnClickListener(mClickListener);

        nav_poster.setOnClickListener(mClickListener);

        // All three children are created up front, one transaction each, and the coupon tab is
        // shown first.
        replaceFragment(TYPE_SELECT_COUPON);
        replaceFragment(TYPE_SELECT_GOODS);
        replaceFragment(TYPE_SELECT_POSTER);
        displayContentPage(TYPE_SELECT_COUPON);

    }
    /**
     * Maps each tab label to its page type.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nav_coupon:
                    displayContentPage(TYPE_SELECT_COUPON);
                    break;
                case R.id.nav_goods:
                    displayContentPage(TYPE_SELECT_GOODS);
                    break;
                case R.id.nav_poster:
                    displayContentPage(TYPE_SELECT_POSTER);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a child page for the given tab, stores the type under the id argument and places the
     * page in that tab's container. commitAllowingStateLoss lets the commit go through even after
     * the fragment state has been saved, and any exception is only printed. An unknown type
     * commits an empty transaction.
     */
    private void replaceFragment(int pageType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("id", pageType);


            FragmentTransaction t = getChildFragmentManager().beginTransaction();
            switch (pageType) {
                case TYPE_SELECT_COUPON:
                    selectCouponPage = new FG_WXSelectContentPage_();
                    selectCouponPage.setArguments(bundle);
                    t.replace(R.id.select_coupon_containner, selectCouponPage);
                    break;
                case TYPE_SELECT_GOODS:
                    selectGoodsPage = new FG_WXSelectContentPage_();
                    selectGoodsPage.setArguments(bundle);
                    t.replace(R.id.select_goods_containner, selectGoodsPage);
                    break;
                case TYPE_SELECT_POSTER:
                    selectPosterPage = new FG_WXSelectContentPage_();
                    selectPosterPage.setArguments(bundle);
                    t.replace(R.id.select_poster_containner, selectPosterPage);
                    break;
            }
            t.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void receiveBundle() {
        if (getArguments() != null) {
            selectCounts = getArguments().getInt("counts", 0);
            selectScore = getArguments().getInt("score", 0);
        }
    }

    /**
     * Highlights the chosen tab with color_06 and the mm_tab_bg_sel background, and resets the
     * other two to color_04 with no background; an unknown page changes nothing.
     */
    private void indicatorChanged(int page) {
        switch (page) {
            case TYPE_SELECT_COUPON:
                nav_coupon.setTextColor(getResources().getColor(R.color.color_06));
                nav_goods.setTextColor(getResources().getColor(R.color.color_04));
                nav_poster.setTextColor(getResources().getColor(R.color.color_04));
                nav_coupon.setBackgroundResource(R.drawable.mm_tab_bg_sel);
                nav_goods.setBackgroundResource(0);
                nav_poster.setBackgroundResource(0);
                break;
            case TYPE_SELECT_GOODS:
                nav_coupon.setTextColor(getResources().getColor(R.color.color_04));
                nav_goods.setTextColor(getResources().getColor(R.color.color_06));
                nav_poster.setTextColor(getResources().getColor(R.color.color_04));
                nav_coupon.setBackgroundResource(0);
                nav_goods.setBackgroundResource(R.drawable.mm_tab_bg_sel);
                nav_poster.setBackgroundResource(0);
                break;
            case TYPE_SELECT_POSTER:
                nav_coupon.setTextColor(getResources().getColor(R.color.color_04));
                nav_goods.setTextColor(getResources().getColor(R.color.color_04));
                nav_poster.setTextColor(getResources().getColor(R.color.color_06));

                nav_coupon.setBackgroundResource(0);
                nav_goods.setBackgroundResource(0);
                nav_poster.setBackgroundResource(R.drawable.mm_tab_bg_sel);
                break;
        }
    }


    /**
     * Updates the tab indicator, then shows exactly one container and hides the other two; an
     * unknown page leaves the containers as they were.
     */
    private void displayContentPage(int page) {
        indicatorChanged(page);
        switch (page) {
            case TYPE_SELECT_COUPON:
                select_coupon_containner.setVisibility(View.VISIBLE);
                select_goods_containner.setVisibility(View.GONE);
                select_poster_containner.setVisibility(View.GONE);
                break;
            case TYPE_SELECT_GOODS:
                select_coupon_containner.setVisibility(View.GONE);
                select_goods_containner.setVisibility(View.VISIBLE);
                select_poster_containner.setVisibility(View.GONE);
                break;
            case TYPE_SELECT_POSTER:
                select_coupon_containner.setVisibility(View.GONE);
                select_goods_containner.setVisibility(View.GONE);
                select_poster_containner.setVisibility(View.VISIBLE);

                break;
        }
    }
}
