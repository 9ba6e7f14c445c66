/*
 * Five-tab bottom navigation bar, inflated from ac_bar_bottom into this LinearLayout. Construction
 * inflates the layout, looks up each tab's container, icon and label, then puts a click listener
 * on every container. A tap and a call to setCurrentIndex follow the same path. First, clearTab
 * resets all five tabs to their plain icon and color_07. Then the chosen tab gets its _sel icon
 * and color_01, and the registered OnBottonbarClick, if any, receives the matching callback. The
 * order tab and the mine tab each have a corner badge, shown or hidden regardless of which tab is
 * selected.
 */
package com.android.medicine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

public class BottomBar extends LinearLayout {

    /**
     * Kept from the constructor and used only for the LayoutInflater in init.
     */
    private Context mContext;

    /**
     * Clickable containers of the five tabs; mCenter_bottom is the one setCurrentIndex reaches
     * with index 2.
     */
    private FrameLayout mFirst_bottom, mSecond_bottom, mFouth_bottom, mFive_bottom, mCenter_bottom;

    // 带数字图片
    private ImageView tab01_img, tab02_img, tab_center_img, tab04_img, tab05_img, iv_my_corner_bottom,
            iv_order_corner_bottom;

    /**
     * Labels paired one-to-one with the icons above; their color marks the selected tab.
     */
    private TextView tab01_txt, tab02_txt, tab_center_txt, tab04_txt, tab05_txt;

    /**
     * Optional receiver of tab selections; while it is null, taps and setCurrentIndex only change
     * the highlight.
     */
    private OnBottonbarClick mOnBottonbarClick;

    public BottomBar(Context context) {
        super(context);
        init(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflation must come before initId because every findViewById searches the freshly attached
     * children, and the listeners come last because they dereference the looked-up containers.
     */
    private void init(Context context) {
        this.mContext = context;

        // With attachToRoot true, the layout's views become children of this bar, so later lookups
        // go through this view.
        LayoutInflater.from(mContext).inflate(R.layout.ac_bar_bottom, this, true);

        initId();

        onBottomBarClick();
    }

    /**
     * Every id must exist in ac_bar_bottom. A missing container leaves its field null and makes
     * onBottomBarClick throw during construction; a missing icon or label makes clearTab throw.
     */
    private void initId() {
        mFirst_bottom = (FrameLayout) findViewById(R.id.tab_01);
        mSecond_bottom = (FrameLayout) findViewById(R.id.tab_02);
        mFouth_bottom = (FrameLayout) findViewById(R.id.tab_04);
        mFive_bottom = (FrameLayout) findViewById(R.id.tab_05);
        mCenter_bottom = (FrameLayout) findViewById(R.id.center);

        // 图片
        tab01_img = (ImageView) findViewById(R.id.tab_01_img);
        tab02_img = (ImageView) findViewById(R.id.tab_02_img);
        tab_center_img = (ImageView) findViewById(R.id.tab_center_img);
        tab04_img = (ImageView) findViewById(R.id.tab_04_img);
        tab05_img = (ImageView) findViewById(R.id.tab_05_img);
        iv_my_corner_bottom = (ImageView) findViewById(R.id.iv_my_corner_bottom);
        iv_order_corner_bottom = (ImageView) findViewById(R.id.iv_order_corner_bottom);
        // 文字
        tab01_txt = (TextView) findViewById(R.id.tab_01_text);
        tab02_txt = (TextView) findViewById(R.id.tab_02_text);
        tab_center_txt = (TextView) findViewById(R.id.tab_center_text);
        tab04_txt = (TextView) findViewById(R.id.tab_04_text);
        tab05_txt = (TextView) findViewById(R.id.tab_05_text);
    }

    /**
     * 重置标签
     */
    private void clearTab() {
        tab01_img.setBackgroundResource(R.drawable.menubar_home);
        tab02_img.setBackgroundResource(R.drawable.menubar_order);
        tab_center_img.setBackgroundResource(R.drawable.menubar_statistical);
        tab04_img.setBackgroundResource(R.drawable.menubar_goods);
        tab05_img.setBackgroundResource(R.drawable.menubar_mine);
        tab01_txt.setTextColor(getResources().getColor(R.color.color_07));
        tab02_txt.setTextColor(getResources().getColor(R.color.color_07));
        tab_center_txt.setTextColor(getResources().getColor(R.color.color_07));
        tab04_txt.setTextColor(getResources().getColor(R.color.color_07));
        tab05_txt.setTextColor(getResources().getColor(R.color.color_07));
    }

    /**
     * Toggles the corner badge on the order tab between VISIBLE and GONE without touching the
     * selected tab.
     */
    public void setOrderMsgVisiable(boolean visiable) {
        if (visiable) {
            iv_order_corner_bottom.setVisibility(VISIBLE);
        } else {
            iv_order_corner_bottom.setVisibility(GONE);
        }
    }

    /**
     * Same as setOrderMsgVisiable, for the corner badge on the mine tab.
     */
    public void setMineMsgVisiable(boolean visiable) {
        if (visiable) {
            iv_my_corner_bottom.setVisibility(VISIBLE);
        } else {
            iv_my_corner_bottom.setVisibility(GONE);
        }
    }

    /**
     * Selects a tab from code and fires the same callback a tap would, so a listener cannot tell a
     * programmatic selection from a user one. Valid indices are 0 to 4. Any other value matches no
     * case and leaves both the highlight and the listener untouched. Calling it before
     * setOnBottombarOnclick changes only the look.
     */
    public void setCurrentIndex(int currentIndex) {
        switch (currentIndex) {
            case 0: // 首页
                clearTab();
                tab01_img.setBackgroundResource(R.drawable.menubar_home_sel);
                tab01_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onFirstClick();
                }
                break;
            case 1: // 订单
                clearTab();
                tab02_img.setBackgroundResource(R.drawable.menubar_order_sel);
                tab02_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onSecondClick();
                }
                break;
            // Index 2 is the center tab, so the tab held in mFouth_bottom is index 3 and
            // mFive_bottom is index 4.
            case 2: // 统计
                clearTab();
                tab_center_img.setBackgroundResource(R.drawable.menubar_statistical_sel);
                tab_center_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onCenterClick();
                }
                break;
            case 3: // 货品
                clearTab();
                tab04_img.setBackgroundResource(R.drawable.menubar_goods_sel);
                tab04_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onFouthClick();
                }
                break;
            case 4: // 我的
                clearTab();
                tab05_img.setBackgroundResource(R.drawable.menubar_mine_sel);
                tab05_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onFiveClick();
                }
                break;
        }
    }

    /**
     * Each listener repeats the matching setCurrentIndex case, so a change to one tab's look or
     * callback has to be made in both places to keep taps and programmatic selection in step.
     */
    private void onBottomBarClick() {
        // 首页
        mFirst_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearTab();
                tab01_img.setBackgroundResource(R.drawable.menubar_home_sel);
                tab01_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onFirstClick();
                }
            }
        });

        // 订单
        mSecond_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearTab();
                tab02_img.setBackgroundResource(R.drawable.menubar_order_sel);
                tab02_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onSecondClick();
                }
            }
        });

        // 货品
        mFouth_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearTab();
                tab04_img.setBackgroundResource(R.drawable.menubar_goods_sel);
                tab04_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onFouthClick();
                }
            }
        });
        // 我的
        mFive_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearTab();
                tab05_img.setBackgroundResource(R.drawable.menubar_mine_sel);
                tab05_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onFiveClick();
                }
            }
        });
        // 统计
        mCenter_bottom.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clearTab();
                tab_center_img.setBackgroundResource(R.drawable.menubar_statistical_sel);
                tab_center_txt.setTextColor(getResources().getColor(R.color.color_01));
                if (null != mOnBottonbarClick) {
                    mOnBottonbarClick.onCenterClick();
                }
            }
        });
    }

    /**
     * One callback per tab, invoked after the highlight has changed. It also fires when the
     * already selected tab is tapped again or selected again by index.
     */
    public interface OnBottonbarClick {

        void onFirstClick();

        void onSecondClick();

        void onCenterClick();

        void onFouthClick();

        void onFiveClick();

    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks while taps still move the
     * highlight.
     */
    public void setOnBottombarOnclick(OnBottonbarClick mOnBottonbarClick) {
        this.mOnBottonbarClick = mOnBottonbarClick;
    }

}
