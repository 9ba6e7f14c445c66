/*
 * Hosts consultation tabs in a ViewPager kept in step with a four-button RadioGroup title bar, and
 * manages red dots for the first three tabs through BN_RedPointDaoInfc. Selecting a page clears
 * that tab's stored dot and records the index under "consultTab", which is reset to -1 when the
 * view is destroyed. The userCheckTitle flag separates user taps on the title, which move the
 * pager and log a TalkingData event, from checks made by code. An "update_tab_bottom" BN_Action
 * event redraws the three corner dots from the first stored record.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.consultation.AD_Advice;
import com.android.medicine.bean.consultation.BN_Action;
import com.android.medicineCommon.db.redpoint.BN_RedPointDaoInfc;
import com.android.medicineCommon.db.redpoint.BN_Store_RedPoint;
import com.android.medicineCommon.db.redpoint.RedPoint;
import com.android.medicineCommon.message.MessageAnsweringHandler;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 店铺用药咨询页面
 */
@EFragment(R.layout.fg_consultation)
public class FG_MedicineAsk extends FG_MedicineBase implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    @ViewById(R.id.iv_home)
    ImageView iv_home;
    @ViewById(R.id.tv_actionbar_title)
    TextView tv_actionbar_title;
    @ViewById(R.id.iv_corner1)
    ImageView iv_corner1;
    @ViewById(R.id.iv_corner2)
    ImageView iv_corner2;
    /**
     * 会话
     */
    @ViewById(R.id.tab0)
    RadioButton tv_tab0;
    /**
     * 待抢答
     */
    @ViewById(R.id.tab1)
    RadioButton tv_tab1;
    /**
     * 解答中
     */
    @ViewById(R.id.tab2)
    RadioButton tv_tab2;
    /**
     * 已结束
     */
    @ViewById(R.id.tab3)
    RadioButton tv_tab3;
    /**
     * 会话红点
     */
    @ViewById(R.id.iv_corner0)
    ImageView iv_corner0;
    @ViewById(R.id.rg_title)
    RadioGroup rg_title;
    @ViewById(R.id.fl_title_frame)
    FrameLayout fl_title_frame;

    @ViewById(R.id.viewpager)
    ViewPager viewpager;

    private AD_Advice adapter;
    private String[] arrays_title;
    private RadioButton[] radioButtons;

    /**
     * Index of the selected page, set in onPageSelected. saveRedPoint compares against it to keep
     * the dot of the visible tab hidden.
     */
    private int currentIndex = 0;

    /**
     * 是否直接打开待抢答页签
     */
    private boolean newToAnswerMessage = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        arrays_title = getResources().getStringArray(R.array.tab_consultation);
        adapter = new AD_Advice(getActivity(), getChildFragmentManager());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the field keeps its default of true and the wait-to-answer tab
            // opens. With arguments but no such key, getBoolean returns false and the first tab
            // opens.
            newToAnswerMessage = bundle.getBoolean("newToAnswerMessage", false);
        }
    }

    @AfterViews
    void afterViews() {
        initUI();
        viewpager.setOnPageChangeListener(this);
        viewpager.setAdapter(adapter);
        // A limit of 4 keeps pages up to four positions away alive, so moving among the four tabs
        // does not tear down their pages.
        viewpager.setOffscreenPageLimit(4);
        adapter.setData(arrays_title);

        MessageAnsweringHandler.getInstance(getActivity()).getAllData();
        if (newToAnswerMessage) {
            // The pager is moved first; its page callback checks this tab without logging an event.
            viewpager.setCurrentItem(1, false);
            tv_tab1.setChecked(true);
            refreshRedPoint(1);
        } else {
            // userCheckTitle is still false, so this check neither moves the pager (already on
            // page 0) nor logs an event. It then turns the flag on for later taps.
            tv_tab0.setChecked(true);
            refreshRedPoint(0);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // -1 marks that no consultation tab is showing once the view is gone; refreshRedPoint
        // writes the real index while it is.
        sharedPreferences.put("consultTab", -1);
    }

    private void initUI() {
        iv_home.setVisibility(View.VISIBLE);
        fl_title_frame.setVisibility(View.VISIBLE);
        tv_actionbar_title.setVisibility(View.GONE);
        rg_title.setOnCheckedChangeListener(this);
        radioButtons = new RadioButton[]{tv_tab0, tv_tab1, tv_tab2, tv_tab3};

    }

    /**
     * 改变Fragment返回的时候刷新TabText
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshMainTab();
    }

    /**
     * 从别的页面进入到此界面时刷新TabText
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshMainTab();
        }
    }

    public void onEventMainThread(BN_Action action) {
        // Only the first stored record is read, and if none exists the dots keep their current
        // visibility. iv_corner0 to iv_corner2 belong to tabs 0 to 2; tab 3 has no dot here.
        if ("update_tab_bottom".equals(action.getAction())) {
            List<BN_Store_RedPoint> datas = BN_RedPointDaoInfc.getInstance().queryRedPoint(getActivity());
            if (datas != null && datas.size() > 0) {
                BN_Store_RedPoint tmpData = datas.get(0);

                if (tmpData.getP2P()) {
                    iv_corner0.setVisibility(View.VISIBLE);
                } else {
                    iv_corner0.setVisibility(View.GONE);
                }
                if (tmpData.getWaitAnswer()) {
                    iv_corner1.setVisibility(View.VISIBLE);
                } else {
                    iv_corner1.setVisibility(View.GONE);
                }
                if (tmpData.getAnswering()) {
                    iv_corner2.setVisibility(View.VISIBLE);
                } else {
                    iv_corner2.setVisibility(View.GONE);
                }
            }

        }
    }

    private void saveRedPoint(boolean display, int count, RedPoint type) {
        // Builds a new record holding only the given type's flag and count, and inserts it under
        // that type. The flag is forced false when that type's tab is current (p2p on 0,
        // waitAnswer on 1, answering on 2). For example, display true with waitAnswer while
        // currentIndex is 1 stores false.
        BN_Store_RedPoint tmp = new BN_Store_RedPoint();
        switch (type) {
            case p2p:
                tmp.setP2P(currentIndex == 0 ? false : display);
                tmp.setP2PCount(count);
                break;
            case waitAnswer:
                display = currentIndex == 1 ? false : display;
                tmp.setWaitAnswerCount(count);
                tmp.setWaitAnswer(display);
                break;
            case answering:
                display = currentIndex == 2 ? false : display;
                tmp.setAnsweringCount(count);
                tmp.setAnswering(display);
                break;
        }

        BN_RedPointDaoInfc.getInstance().insert(getActivity(), tmp, type);
        refreshMainTab();// 改变Fragment返回的时候刷新TabText
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        // currentIndex is set before refreshRedPoint because saveRedPoint reads it.
        currentIndex = index;
        // Clearing the flag first makes the onCheckedChanged fired by setChecked skip the pager
        // move and the event log. That handler then sets the flag back to true.
        userCheckTitle = false;
        radioButtons[index].setChecked(true);
        refreshRedPoint(index);
    }

    private void refreshRedPoint(int index) {
        // Tabs 0 to 2 each store their dot as hidden while keeping the count that checkTabPoint
        // read. Tab 1 also cancels consult notifications, and tab 3 only has its index stored.
        if (index == 0) {// 会话
            BN_Store_RedPoint p2pData = checkTabPoint(RedPoint.p2p);
            saveRedPoint(false, p2pData.getP2PCount(), RedPoint.p2p);

        } else if (index == 1) {// 待抢答
            BN_Store_RedPoint waitAnswerData = checkTabPoint(RedPoint.waitAnswer);
            saveRedPoint(false, waitAnswerData.getWaitAnswerCount(), RedPoint.waitAnswer);
            Utils_Notification.getInstance(getActivity()).cancelNotifications(Utils_Notification.tag_consult);

        } else if (index == 2) {// 解答中
            BN_Store_RedPoint answeringData = checkTabPoint(RedPoint.answering);
            saveRedPoint(false, answeringData.getAnsweringCount(), RedPoint.answering);

        }

        sharedPreferences.put("consultTab", index);

    }

    private BN_Store_RedPoint checkTabPoint(RedPoint type) {
        // Returns the first stored record or, when storage is empty, a new record with the
        // requested type's flag set to false, so callers never receive null.
        List<BN_Store_RedPoint> datas = BN_RedPointDaoInfc.getInstance().queryRedPoint(getActivity());
        BN_Store_RedPoint tmp = null;
        if (datas != null && datas.size() > 0) {
            tmp = datas.get(0);

        } else {
            tmp = new BN_Store_RedPoint();
            switch (type) {
                case p2p:
                    tmp.setP2P(false);
                    break;
                case waitAnswer:
                    tmp.setWaitAnswer(false);
                    break;
                case answering:
                    tmp.setAnswering(false);
                    break;
            }
        }
        return tmp;
    }

    /**
     * Starts false so that the first check made by code during setup is ignored.
     */
    private boolean userCheckTitle = false;// 用户点击title的时候严格执行

    @Click({R.id.iv_home})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the flag is false the check came from code, so nothing moves and no event is
        // logged; either way the flag ends as true.
        if (userCheckTitle) {
            switch (checkedId) {
                case R.id.tab0:
                    // Moving the pager here calls onPageSelected, which clears the dot for the
                    // newly shown tab.
                    viewpager.setCurrentItem(0, true);

                    Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_im_bendianzixun));
                    break;

                case R.id.tab1:
                    viewpager.setCurrentItem(1, true);

                    Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_im_daiqiangda));
                    break;

                case R.id.tab2:
                    viewpager.setCurrentItem(2, true);
                    Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_im_jiedazhong));
                    break;

                case R.id.tab3:
                    viewpager.setCurrentItem(3, true);
                    Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_im_closed));
                    break;
            }
        }
        userCheckTitle = true;

    }
}
