/*
 * Runs a two-tab promotion screen where a ViewPager and a RadioGroup steer each other: checking a
 * tab moves the pager in onCheckedChanged, and a page change checks the matching tab in
 * handleIndicator, which also shows the search icon only on page 1. The pageFromIm flag from the
 * arguments goes to the adapter and to the search screen, and a matching event-bus string closes
 * the host activity.
 */
package com.android.medicine.activity.home.storepromotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_promotion)
public class FG_StorePromotionViewPager extends FG_MedicineBase implements
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @ViewById(R.id.back_btn)
    ImageView back_btn;
    @ViewById(R.id.radio_group)
    RadioGroup radio_group;
    @ViewById(R.id.tab0)
    RadioButton tv_tab0;
    @ViewById(R.id.tab1)
    RadioButton tv_tab1;
    @ViewById(R.id.viewpager)
    ViewPager viewpager;
    @ViewById(R.id.iv_action_item)
    ImageView iv_search;

    AD_StorePromotion adapter;
    private String[] arrays_title;
    /**
     * Last page whose tab state was applied; handleIndicator returns early when asked for it
     * again, which ends the tab-to-page-to-tab round trip.
     */
    private int currentIndex;
    //是否来自im 默认false
    boolean pageFromIm = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNeedEventBus(true);
        if (getArguments() != null) {
            String value = getArguments().getString("pageFromIm");
            // Any non-empty string under this key makes it true; a missing or empty value leaves
            // it false.
            pageFromIm = TextUtils.isEmpty(value) ? false : true;
        }
        arrays_title = getResources().getStringArray(
                R.array.tab_store_activity);
        adapter = new AD_StorePromotion(getActivity(), getChildFragmentManager(), pageFromIm);
    }

    @AfterViews
    void afterViews() {
        currentIndex = 0;
        // Done before the RadioGroup listener is set at the end of this method, so this initial
        // check does not trigger setCurrentItem.
        tv_tab0.setChecked(true);
        viewpager.setOnPageChangeListener(this);
        viewpager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages alive while swiping.
        viewpager.setOffscreenPageLimit(2);
        adapter.setData(arrays_title);
        iv_search.setVisibility(View.GONE);
        iv_search.setImageResource(R.drawable.nav_ic_search);
        viewpager.setCurrentItem(0);
        radio_group.setOnCheckedChangeListener(this);
    }

    /**
     * Only the home and action-item ids are handled in the switch; other ids do nothing.
     */
    @Click({2131692262, 2131692263, 2131690110, 2131690109})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home:
                getActivity().finish();
                break;
            case R.id.iv_action_item:
                // 搜索
                Utils_Data.clickData(getActivity(), getString(R.string.e_discountproduct_search));
                Bundle b = new Bundle();
                b.putBoolean("fromImPage", pageFromIm);
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchSalesProductList.class.getName(), "", b);
                startActivity(it);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        handleIndicator(arg0);
    }

    private void handleIndicator(int i) {
        // Example: swiping to page 1 checks tab1, shows search and sets currentIndex to 1; the
        // resulting tab change asks for page 1 again and ends here.
        if (i == currentIndex)
            return;
        switch (i) {
            case 0:
                tv_tab0.setChecked(true);
                iv_search.setVisibility(View.GONE);
                break;
            case 1:
                tv_tab1.setChecked(true);
                iv_search.setVisibility(View.VISIBLE);
                break;
        }
        currentIndex = i;
    }

    private void resetIndicatorState() {
        tv_tab0.setChecked(false);
        tv_tab1.setChecked(false);
    }

    /**
     * 选择切换
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The animated move reaches onPageSelected, so the tab, the search icon and currentIndex
        // are updated there.
        switch (checkedId) {
            case R.id.tab0:
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.tab1:
                viewpager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }

    /**
     * 从聊天页面进入，选择完商品，完成注销页面
     *
     * @param action
     */
    public void onEventMainThread(String action) {
        // Needs setNeedEventBus(true) from onCreate; any other action string is ignored.
        if (action.equals("im_coupon_product_search_result")) {
            getActivity().finish();
        }
    }
}
