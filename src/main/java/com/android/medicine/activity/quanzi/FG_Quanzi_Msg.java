package com.android.medicine.activity.quanzi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.HM_QuanziMsgHandle;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.slidingtab.CustomSlidingTabLayout;
import com.android.medicineCommon.slidingtab.TabItem;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Message centre with four tabs. Tab positions 0 to 3 map to category codes 1, 2, 3 and 99. This
 * mapping is repeated in onPageSelected, the tab_value switch and AD_Quanzi_Msg.getItem, so all
 * four places must change together.
 */
@EFragment(R.layout.fg_quanzi_msg)
public class FG_Quanzi_Msg extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.sliding_tabs)
    CustomSlidingTabLayout sliding_tabs;
    @ViewById(R.id.vp_contains)
    ViewPager vp_contains;

    @ViewById(R.id.iv_comment_new)
    ImageView iv_comment_new;

    @ViewById(R.id.iv_zan_new)
    ImageView iv_zan_new;

    @ViewById(R.id.iv_mention_new)
    ImageView iv_mention_new;

    @ViewById(R.id.iv_system_new)
    ImageView iv_system_new;

    private FragmentManager mFragmentManager;
    private AD_Quanzi_Msg fgAdapter;
    private List<TabItem> mTabs;
    private Fragment[] fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the onEventMainThread handlers below receive results from API_Circle calls and
        // from the category pages.
        setNeedEventBus(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // -1 records that no message tab is open once this view is gone. While a tab is open, this
        // key holds its category code.
        sharedPreferences.put("quanzi_msg_tab", -1);
    }

    @AfterViews
    void afterview() {
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        // The key is the resource id turned into a string, not the text. onMessageForward compares
        // the same id, R.string.msg_all_read.
        otherItemMap.put(String.valueOf(R.string.msg_all_read), 0);
        headViewLayout.setTitle(getString(R.string.msg_quanzi));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.setOtherItemMap(otherItemMap);
        headViewLayout.setMoreItemVisible(View.VISIBLE);
        mTabs = new ArrayList<>();
        String[] strs = getResources().getStringArray(R.array.msg_expert);
        for (int i = 0; i < strs.length; i++) {
            mTabs.add(new TabItem(strs[i], getResources().getColor(
                    R.color.store_color_01), getResources().getColor(
                    R.color.transparent)));
        }

        // Four pages whose category comes from getItem. getPageTitle and the colorizer index mTabs
        // by page position, so R.array.msg_expert needs at least as many entries as this array.
        fragments = new Fragment[]{new FG_QZMsgCategory_(), new FG_QZMsgCategory_(), new FG_QZMsgCategory_(), new FG_QZMsgCategory_()};

        mFragmentManager = getChildFragmentManager();
        fgAdapter = new AD_Quanzi_Msg(mFragmentManager);
        vp_contains.setAdapter(fgAdapter);
        // Keeps every page alive, so switching tabs never rebuilds a list and the onCenterEvent
        // and loadData loops can reach all four.
        vp_contains.setOffscreenPageLimit(strs.length);
        // Shows dots from the stored flags before any tab is marked read.
        checkRedPoint();
        sliding_tabs.setViewPager(vp_contains);

        sliding_tabs
                .setCustomTabColorizer(new CustomSlidingTabLayout.TabColorizer() {
                    @Override
                    public int getIndicatorColor(int position) {
                        return mTabs.get(position).getIndicatorColor();
                    }

                    @Override
                    public int getDividerColor(int position) {
                        return mTabs.get(position).getDividerColor();
                    }
                });

        sliding_tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Opening a tab marks its category read. Position 3 maps to code 99, not 4.
                switch (position) {
                    case 0:
                        setCategoryRead(1);
                        break;
                    case 1:
                        setCategoryRead(2);
                        break;
                    case 2:
                        setCategoryRead(3);
                        break;
                    case 3:
                        setCategoryRead(99);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (getArguments() != null) {
            // A missing tab_value defaults to 1, the first tab. An unknown value leaves position
            // 0, and setCategoryRead then only broadcasts and rechecks dots.
            int tabVal = getArguments().getInt("tab_value", 1);
            int position = 0;
            switch (tabVal) {
                case 1:
                    position = 0;
                    break;
                case 2:
                    position = 1;
                    break;
                case 3:
                    position = 2;
                    break;
                case 99:
                    position = 3;
                    break;
            }
            // When position is 0, setCurrentItem may fire no page change, so the category is also
            // marked read directly on the next line.
            vp_contains.setCurrentItem(position);
            setCategoryRead(tabVal);
        }
    }

    /**
     * Stores the open tab, clears that category's dot flag and tells the server it is read. Codes
     * outside 1, 2, 3 and 99 change nothing stored.
     */
    private void setCategoryRead(int tabVal) {
        switch (tabVal) {
            case 1:
                sharedPreferences.put("quanzi_msg_tab", 1);
                sharedPreferences.put("quanzi_msg_comment", false);
                API_Circle.quanziCategoryMsgAllRead(getActivity(), new HM_QuanziMsgHandle(getTOKEN(), "1"));
                break;
            case 2:
                sharedPreferences.put("quanzi_msg_tab", 2);
                sharedPreferences.put("quanzi_msg_zan", false);
                API_Circle.quanziCategoryMsgAllRead(getActivity(), new HM_QuanziMsgHandle(getTOKEN(), "2"));
                break;
            case 3:
                sharedPreferences.put("quanzi_msg_tab", 3);
                sharedPreferences.put("quanzi_msg_mention", false);
                API_Circle.quanziCategoryMsgAllRead(getActivity(), new HM_QuanziMsgHandle(getTOKEN(), "3"));
                break;
            case 99:
                sharedPreferences.put("quanzi_msg_tab", 99);
                sharedPreferences.put("quanzi_msg_system", false);
                API_Circle.quanziCategoryMsgAllRead(getActivity(), new HM_QuanziMsgHandle(getTOKEN(), "99"));
                break;
        }
        // Runs for every code. This fragment also receives TASKID_MSG_UPDATE and calls
        // checkRedPoint again.
        EventBus.getDefault().post(new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_UPDATE, null));
        checkRedPoint();
    }

    private void setAllRead() {
        iv_comment_new.setVisibility(View.GONE);
        iv_zan_new.setVisibility(View.GONE);
        iv_mention_new.setVisibility(View.GONE);
        iv_system_new.setVisibility(View.GONE);
        sharedPreferences.put("quanzi_msg_comment", false);
        sharedPreferences.put("quanzi_msg_zan", false);
        sharedPreferences.put("quanzi_msg_mention", false);
        sharedPreferences.put("quanzi_msg_system", false);
    }

    /**
     * Blocks a second read-all or clear-all request while one is pending. It is reset only by the
     * success event or the ET_HttpError for the same task.
     */
    boolean msgHandle = false;

    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        if (itemTextId == R.string.msg_all_read) {
            if (!msgHandle) {
                // The second argument differs between the two actions: 0 here for read-all, 1
                // below for clear-all.
                API_Circle.quanziMsgAllRead(getActivity(), new HM_QuanziMsgHandle(getTOKEN(), 0));
                msgHandle = true;
            }
        } else if (itemTextId == R.string.msg_all_clear) {
            if (!msgHandle) {
                API_Circle.quanziMsgAllClear(getActivity(), new HM_QuanziMsgHandle(getTOKEN(), 1));
                msgHandle = true;
            }
        }
    }

    /**
     * 检查是否有红点
     */
    private void checkRedPoint() {
        // A missing key reads as false, so a category with no stored flag shows no dot.
        boolean msg_comment = sharedPreferences.getBoolean("quanzi_msg_comment", false);
        boolean msg_zan = sharedPreferences.getBoolean("quanzi_msg_zan", false);
        boolean msg_mention = sharedPreferences.getBoolean("quanzi_msg_mention", false);
        boolean msg_system = sharedPreferences.getBoolean("quanzi_msg_system", false);
        iv_comment_new.setVisibility(msg_comment ? View.VISIBLE : View.GONE);
        iv_zan_new.setVisibility(msg_zan ? View.VISIBLE : View.GONE);
        iv_mention_new.setVisibility(msg_mention ? View.VISIBLE : View.GONE);
        iv_system_new.setVisibility(msg_system ? View.VISIBLE : View.GONE);
    }

    public class AD_Quanzi_Msg extends FragmentPagerAdapter {

        public AD_Quanzi_Msg(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance rather than a new one. Its arguments are set here,
            // before the pager adds it.
            Fragment fragment = fragments[i];
            Bundle b = new Bundle();
            // Default 1 applies only if i falls outside 0 to 3; the switch overwrites it
            // otherwise.
            b.putInt("quanzi_msg_type", 1);
            switch (i) {
                case 0:
                    b.putInt("quanzi_msg_type", 1);
                    break;
                case 1:
                    b.putInt("quanzi_msg_type", 2);
                    break;
                case 2:
                    b.putInt("quanzi_msg_type", 3);
                    break;
                case 3:
                    b.putInt("quanzi_msg_type", 99);
                    break;
            }
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE makes any notifyDataSetChanged treat every page as changed and rebuild
            // it.
            return POSITION_NONE;
        }

    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // The cast holds only while every element of fragments is an FG_QZMsgCategory; the
        // generated FG_QZMsgCategory_ subclass qualifies.
        for (Fragment fragment : fragments) {
            ((FG_QZMsgCategory) fragment).onCenterEvent();
        }
    }


    public void onEventMainThread(ET_QuanziMsgHandle result) {
        if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLREAD) {
            msgHandle = false;
            setAllRead();
        } else if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLCLEAR) {
            msgHandle = false;
            setAllRead();
            // Clearing removes messages on the server, so every category list reloads. Read-all
            // only hides the dots.
            for (Fragment fragment : fragments) {
                ((FG_QZMsgCategory) fragment).loadData();
            }
        } else if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_UPDATE) {
            checkRedPoint();
        }
    }

    //回复帖子
    public void onEventMainThread(ET_PostsDetail result) {
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(getActivity(), getString(R.string.quanzi_reply_success));
        }
    }

    /**
     * Resets the guard on failure so the menu action can be tried again. The dots stay as they
     * were.
     */
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLREAD) {
            msgHandle = false;
        } else if (ET_QuanziMsgHandle.TASKID_MSG_ALLCLEAR == error.taskId) {
            msgHandle = false;
        } else if (error.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
    }
}
