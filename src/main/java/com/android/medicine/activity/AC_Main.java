/*
 * Main screen with a five-tab bottom bar. Each bar callback calls showTab with its index, which
 * builds that tab's fragment the first time, adds or shows it in fl_main, hides the previous one
 * and remembers it in current. From onCreate to onDestroy the activity is on the event bus: an
 * ET_ChangeTab carrying changeId moves the bar to another tab, and the string "destory_ac_mian"
 * closes the screen. Creating it also stores the shopper login type and runs the update check once
 * per process.
 */
package com.android.medicine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.home.FG_HomePageNew_;
import com.android.medicine.activity.home.myOrder.FG_OrderPage_;
import com.android.medicine.activity.home.shoppingGood.FG_Goods_;
import com.android.medicine.activity.home.statistics.FG_Statistics_;
import com.android.medicine.activity.my.FG_AboutMe_;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.view.BottomBar;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.eventtype.EventType;
import com.android.uiUtils.AC_Base;
import com.qw.qzforsaler.R;

import java.util.UUID;

/**
 * @Description:门店首页，底部五个标签：首页、订单、统计、货品、我的
 *
 * @see com.android.medicine.view.BottomBar
 */
public class AC_Main extends AC_Base implements BottomBar.OnBottonbarClick {
    private BottomBar bottomBar;
    // The order is BottomBar's: index 0 home page, 1 orders, 2 statistics, 3 goods, 4 my.
    private Fragment[] fragments = new Fragment[5];
    private Fragment current;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);

        // Registered before the bar is set up so bus events can reach the handlers below;
        // onDestroy unregisters it so the bus stops delivering to a closed activity.
        EventType.registerEventBus(this);

        Utils_Constant.setLastLoginType(this, FinalData.LAST_LOGIN_TYPE_SHOPPER);

        bottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        bottomBar.setOnBottombarOnclick(this);
        // Selects index 0 on the bar; no fragment is added here, only showTab adds one.
        bottomBar.setCurrentIndex(0);

        MedicineApplication application = (MedicineApplication) getApplication();
        // The update check runs only once per process; the flag lives on the application.
        if (application.isFirstEnterApp()) {
            UpdateManager.getUpdateManager().checkAppUpdate(this, true);
            application.setFirstEnterApp(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventType.unRegisterEventBus(this);
    }

    /** Shows the tab's screen, made on its first showing; the one shown before is hidden. */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // Lazy creation: the first click on a tab adds its fragment, later clicks only show the
        // kept one, so each tab keeps its state while hidden. An index of 5 or more fails here on
        // the array.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_main, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity's state has
        // been saved, at the cost of that switch possibly being lost on restore.
        transaction.commitAllowingStateLoss();
        // Recorded after the commit so the next switch hides this one; clicking the shown tab
        // again hides and shows it in one transaction.
        current = fragments[index];
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new FG_HomePageNew_();
            case 1:
                return new FG_OrderPage_();
            case 2:
                return new FG_Statistics_();
            case 3:
                return new FG_Goods_();
            // Index 4 and any other value outside 0 to 3 land here.
            default:
                return new FG_AboutMe_();
        }
    }

    @Override
    public void onFirstClick() {
        showTab(0);
    }

    @Override
    public void onSecondClick() {
        showTab(1);
    }

    @Override
    public void onCenterClick() {
        showTab(2);
    }

    @Override
    public void onFouthClick() {
        showTab(3);
    }

    @Override
    public void onFiveClick() {
        showTab(4);
    }

    public void onEventMainThread(ET_ChangeTab et) {
        // Only events made with changeId switch tabs; tab is a bar index from 0 to 4.
        if (et.taskId == ET_ChangeTab.changeId) {
            bottomBar.setCurrentIndex(et.tab);
        }
    }

    // eventbus通知销毁
    public void onEventMainThread(String event) {
        // The string must match exactly, spelling included.
        if ("destory_ac_mian".equals(event)) {
            finish();
        }
    }

    /** 切换主页标签的事件，tab 为 BottomBar 的标签序号 */
    public static class ET_ChangeTab extends ET_SpecialLogic {
        /**
         * Random per process, so an event matches only when its sender reads this same field.
         */
        public static final int changeId = UUID.randomUUID().hashCode();
        public int tab;

        public ET_ChangeTab(int taskId, int tab) {
            super(taskId);
            this.tab = tab;
        }
    }
}
