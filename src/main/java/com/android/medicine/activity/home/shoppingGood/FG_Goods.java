/*
 * Hosts two swipeable tabs, goods and categories, in a ViewPager, and shows an add-goods menu plus
 * a search entry. The radio buttons and the pager drive each other: checking a tab changes the
 * page, and a newly selected page checks its tab. Other screens post ET_TitleNumber events to put
 * item counts into the tab labels.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicine.widget.myorder.SelectView;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_goods)
public class FG_Goods extends FG_MedicineBase implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @ViewById
    ViewPager viewpager;
    @ViewById(R.id.rg_title)
    RadioGroup rg_title;
    @ViewById
    RadioButton tab_goods;
    @ViewById
    RadioButton tab_classes;
    @ViewById
    ImageView iv_edit_discount;
    private AD_Goods adapter;
    /**
     * The pager's fragments are built once here, and AD_Goods hands them out by index: 0 for goods
     * and 1 for categories.
     */
    private Fragment[] fragments;
    private DialogWidget dialog;
    private RadioButton[] radioButtons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        fragments = new Fragment[2];
        fragments[0] = new FG_ShoppingGood_();
        fragments[1] = new FG_Classes_();
        adapter = new AD_Goods(getChildFragmentManager(), fragments);
        viewpager.addOnPageChangeListener(this);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(0);
        rg_title.setOnCheckedChangeListener(this);
        // radioButtons is in page order, so onPageSelected can index it with the page position.
        radioButtons = new RadioButton[]{tab_goods, tab_classes};
        // This runs after the change listener is set, so if it changes the checked tab it also
        // moves the pager to page 0.
        radioButtons[0].setChecked(true);
    }

    @Click({R.id.iv_image_btn, R.id.iv_edit_discount})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_image_btn:
                Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(
                        getActivity(), FG_ShoppingSearch.class.getName(), "", null);
                startActivity(uploadInvoiceIntent);
                break;
            case R.id.iv_edit_discount:
                // Records the click for statistics before opening the menu.
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_sp_tjsp, true);
                showEditDiscountDialog();
                break;
        }
    }

    /**
     * Each tab id maps to one page index, with a smooth scroll; any other id is ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_goods:
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.tab_classes:
                viewpager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Checking the tab fires onCheckedChanged, which calls setCurrentItem with the page that
        // is already current.
        radioButtons[position].setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Builds a menu from the select_array resource; the chosen index decides which screen opens.
     */
    private void showEditDiscountDialog() {
        String[] list = getResources().getStringArray(R.array.select_array);
        SelectView instance = SelectView.getInstance(getActivity(), list, new SelectView.OnChooseListener() {
            @Override
            public void clickIndex(int select) {
                // Index 0 opens the scanner with a "from" extra, and indexes 1 and 2 open the
                // manual input screen with mode 0 or 1.
                Intent intent = null;
                if (select == 0) {
                    // 扫描添加
                    intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                            FG_Scan.class.getName(), getString(R.string.fg_scan_medicines));
                    intent.putExtra("from", "FG_ShoppingGood");
                } else if (select == 1) {
                    intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                            FG_InputGoods.class.getName(), FG_InputGoods.createBundle(0));
                } else if (select == 2) {
                    intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                            FG_InputGoods.class.getName(), FG_InputGoods.createBundle(1));
                }
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        instance.setCancel(getString(R.string.cancel));
        instance.setTitle(getString(R.string.select_title));
        dialog = DialogWidget.getInstance(getActivity(), instance.getView());
        dialog.show();
    }

    /**
     * Pager adapter backed by a fixed array; it returns the same fragment objects at each position
     * and does not build new ones.
     */
    public class AD_Goods extends FragmentPagerAdapter {
        private Fragment[] fragments;

        public AD_Goods(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // A null array counts as zero pages.
            return fragments == null ? 0 : fragments.length;
        }
    }

    public void onEventMainThread(ET_TitleNumber et) {
        if (et.taskId == ET_TitleNumber.shoppingNumber) {
            // Builds the label from the full-width bracket characters around the count.
            tab_goods.setText("商品（" + et.number + "）");
        } else if (et.taskId == ET_TitleNumber.classesNumber) {
            tab_classes.setText("分类（" + et.number + "）");
        }
    }

    public static class ET_TitleNumber extends ET_SpecialLogic {
        /**
         * These ids are static, so every sender and this receiver share the same two values for as
         * long as the process runs.
         */
        public static final int shoppingNumber = UUID.randomUUID().hashCode();
        public static final int classesNumber = UUID.randomUUID().hashCode();
        int number;

        public ET_TitleNumber(int taskId, int number) {
            this.taskId = taskId;
            this.number = number;
        }
    }
}
