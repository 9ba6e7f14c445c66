package com.android.medicine.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.quanzi.FG_Quanzi_EasyChat;
import com.android.medicine.activity.quanzi.FG_Quanzi_EasyChat_;
import com.android.medicine.activity.quanzi.FG_Quanzi_HomePage;
import com.android.medicine.activity.quanzi.FG_Quanzi_HomePage_;
import com.android.medicine.activity.quanzi.FG_Quanzi_Msg;
import com.android.medicine.activity.quanzi.FG_Quanzi_My;
import com.android.medicine.activity.quanzi.FG_Quanzi_My_;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.servicetel.ET_GetServiceTel;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.bean.message.easychat.ET_Consult;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.message.MessageQuanziHandler;
import com.android.medicineCommon.message.easychat.ConsultHandler;
import com.android.medicineCommon.message.easychat.EasyChatMsgListHandler;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Base;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

/**
 * @Description:圈子首页
 *
 * @see com.android.medicine.activity.quanzi.FG_Quanzi_HomePage
 * @see com.android.medicine.activity.quanzi.FG_Quanzi_EasyChat
 * @see com.android.medicine.activity.quanzi.FG_Quanzi_My
 */
public class AC_Main_Quanzi extends AC_Base implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    private AD_Main_Quanzi fgAdapter;
    private Fragment[] fragments;
    private FragmentManager mFragmentManager;
    private ViewPager mViewPager;
    private ImageView iv_chat_new_msg;
    private RadioButton tab_01;
    private RadioGroup rg_main_tab;
    private Utils_SharedPreferences sharedPreferences;
    private ImageView iv_my_new_msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main_quanzi);

        EventType.registerEventBus(this);

        sharedPreferences = new Utils_SharedPreferences(this);
        iv_chat_new_msg = (ImageView) findViewById(R.id.iv_chat_new_msg);
        iv_my_new_msg = (ImageView) findViewById(R.id.iv_my_new_msg);
        rg_main_tab = (RadioGroup) findViewById(R.id.rg_main_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_main);

        Utils_Constant.setLastLoginType(this, FinalData.LAST_LOGIN_TYPE_SPECIALIST);

        /*▼初始化按钮状态*/
        rg_main_tab.clearCheck();
        rg_main_tab.setOnCheckedChangeListener(this);
        tab_01 = (RadioButton) findViewById(R.id.tab_01);


        // The order here is fixed: index 0 home page, 1 easy chat, 2 my; onPageSelected,
        // handleNewIntent and the red-point checks cast fragments[0], [1] and [2] to those types,
        // so reordering breaks those casts.
        fragments = new Fragment[] {new FG_Quanzi_HomePage_(), new FG_Quanzi_EasyChat_(),new FG_Quanzi_My_()};

        mFragmentManager = this.getSupportFragmentManager();
        fgAdapter = new AD_Main_Quanzi(mFragmentManager, fragments);
        mViewPager.setAdapter(fgAdapter);

        mViewPager.addOnPageChangeListener(this);
        // A limit of 2 with three pages keeps every fragment alive, so the fragments held in the
        // array stay the ones attached to the pager when their methods are called from this
        // activity.
        mViewPager.setOffscreenPageLimit(2);
        // Checking the first tab fires onCheckedChanged, which moves the pager to page 0; the
        // listener must be registered first, as it is above.
        tab_01.setChecked(true);

        MedicineApplication application = (MedicineApplication) getApplication();
        // The update check runs only once per process; the flag lives on the application, so
        // recreating this activity does not repeat it.
        if (application.isFirstEnterApp()) {
            UpdateManager.getUpdateManager().checkAppUpdate(this, true);
            application.setFirstEnterApp(false);
        }
        Utils_Constant.checkSilentAppeal(this);

        // 准备启动消息轮询任务
        MessageQuanziHandler.getInstance(getApplication()).stopAlarmTask();// 先停止
        MessageQuanziHandler.getInstance(getApplication()).initAlarmTask();

        //P2P
        EasyChatMsgListHandler.getInstance(getApplication()).stopAlarmTask();
        EasyChatMsgListHandler.getInstance(getApplication()).initAlarmTask();

        //咨询
        ConsultHandler.getInstance(getApplication()).stopAlarmTask();
        ConsultHandler.getInstance(getApplication()).initAlarmTask();

        // 获取客服电话
        API_My.getServiceTel(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventType.unRegisterEventBus(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab ids map to pager indexes 0, 1 and 2; onPageSelected maps the other way, so the two
        // switches must be kept in step.
        switch (checkedId) {
            case R.id.tab_01:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_02:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tab_03:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        DebugLog.w("position = " + position);
        switch (position) {
        case 0:
            ((RadioButton) rg_main_tab.getChildAt(0)).setChecked(true);
            break;

        case 1:
            ((RadioButton) rg_main_tab.getChildAt(1)).setChecked(true);
            ((FG_Quanzi_EasyChat) fragments[1]).reLoadCurTabData();
            break;
        case 2:
            ((RadioButton) rg_main_tab.getChildAt(2)).setChecked(true);
            break;
        default:
            break;
        }
    }

    public class AD_Main_Quanzi extends FragmentPagerAdapter {
        private Fragment[] fragments;

        public AD_Main_Quanzi(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the shared instances instead of creating new ones, so the activity and the
            // pager refer to the same fragment objects.
            return fragments[position];

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean noProcessKey = true;
        // Back on any tab but the first returns to the first tab; only on the first tab does it
        // start the exit sequence. The key is always reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tab_01.isChecked()) {
                exitAPP();
            } else {
                tab_01.setChecked(true);
            }
        } else {
            noProcessKey = super.onKeyDown(keyCode, event);
        }
        return noProcessKey;
    }

    /*▼按两次退出程序▼*/
    private long firstTime = 0;

    private void exitAPP() {
        // Two back presses within 2000 ms exit; e.g. presses at 0 ms and 1500 ms exit, at 0 ms and
        // 2500 ms only show the toast again. firstTime starts at 0, so the first press always
        // shows the toast.
        if (System.currentTimeMillis() - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            firstTime = System.currentTimeMillis();
        } else {
            // All notifications of this app are cleared before every activity is closed.
            NotificationManager mNM = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            mNM.cancelAll();

            ActivityMgr.getInstance().AppExit(true);

        }
    }
    /*▲按两次退出程序▲*/

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent instead of the one that first created
		// the activity.
		setIntent(intent);
		handleNewIntent(getIntent());
	}

    private void handleNewIntent(Intent intent) {
        // The flags are checked independently, so one intent can trigger several of these branches
        // in order.
        if (intent != null) {
            // quanzi_msg,tab_value(int)
            boolean quanzi_msg = intent.getBooleanExtra("quanzi_msg", false);
            if (quanzi_msg) {
                int tabVal = intent.getIntExtra("tab_value", 0);

                Utils_Notification.getInstance(this).cancelNotifications(Utils_Notification.tag_quanzi);

                Bundle bundle = new Bundle();
                bundle.putInt("tab_value", tabVal);
                Intent intentMsg = AC_NoActionBar.createAnotationIntent(getApplication(), FG_Quanzi_Msg.class.getName(),
                        bundle);
                startActivity(intentMsg);
            }

            // quanzi_p2p_msg
            boolean quanzi_p2p_msg = intent.getBooleanExtra("quanzi_p2p_msg", false);
            if (quanzi_p2p_msg) {
                // Closing every other activity brings this screen to the front before switching to
                // the chat page.
                ActivityMgr.getInstance().finishAllExcept(this);
                mViewPager.setCurrentItem(1);
                ((FG_Quanzi_EasyChat) fragments[1]).setConsultPage(0, -1);
            }

            // quanzi_consult_to_answer
            boolean quanzi_consult_to_answer = intent.getBooleanExtra("quanzi_consult_to_answer", false);
            if (quanzi_consult_to_answer) {
                ActivityMgr.getInstance().finishAllExcept(this);
                // Waiting-for-answer consults are marked read and their notifications cleared
                // before the consult page is shown.
                ConsultHandler.getInstance(getApplication()).setAllWaitAnswerRead();
                Utils_Notification.getInstance(getApplication()).cancelNotifications(
                        Utils_Notification.tag_quanzi_consult_to_answer);

                mViewPager.setCurrentItem(1);
                ((FG_Quanzi_EasyChat) fragments[1]).setConsultPage(1, 0);
            }

            // quanzi_consult_answering
            boolean quanzi_consult_answering = intent.getBooleanExtra("quanzi_consult_answering", false);
            if (quanzi_consult_answering) {
                ActivityMgr.getInstance().finishAllExcept(this);
                mViewPager.setCurrentItem(1);
                ((FG_Quanzi_EasyChat) fragments[1]).setConsultPage(1, 1);
            }
        }
    }

    public void onEventMainThread(ET_QuanziMsgHandle result) {
        // Only these three task ids change the message flags; other events are ignored.
        if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLREAD
                || result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLCLEAR
                || result.taskId == ET_QuanziMsgHandle.TASKID_MSG_UPDATE) {
            checkQuanziMsg();
        }
    }

    public void onEventMainThread(ET_GetServiceTel et) {
        if (et.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL) {
            BN_GetServiceTelBody body = (BN_GetServiceTelBody) et.httpResponse;
            List<Object> phoneList = body.getList();
            // Only the first number of the returned list is stored; an empty or null list leaves
            // the stored value unchanged.
            if (phoneList != null && phoneList.size() > 0) {
                sharedPreferences.put("qw_service_tel", phoneList.get(0) + "");
            }
        }
    }

    public void onEventMainThread(ET_GetAllSession result) {
        if (result.taskId == ET_GetAllSession.TASKID_GET_SESSION_REFRESH) {
            checkEasyChatRedPoint();
        }
    }

    public void onEventMainThread(ET_Consult result) {
        if (result.taskId == ET_Consult.TASKID_CONSULT_UPDATE) {
            checkEasyChatRedPoint();
        }
    }

    private void checkQuanziMsg() {
        boolean msg_comment = sharedPreferences.getBoolean("quanzi_msg_comment", false);// 评论消息
        boolean msg_zan = sharedPreferences.getBoolean("quanzi_msg_zan", false);// 点赞消息
        boolean msg_mention = sharedPreferences.getBoolean("quanzi_msg_mention", false);// 有人@消息
        boolean msg_system = sharedPreferences.getBoolean("quanzi_msg_system", false);// 系统消息

        // Any one of the four flags shows the red point on the home and my pages as well as on the
        // tab; all four false hides all three.
        if (msg_comment || msg_zan || msg_mention || msg_system) {
            iv_my_new_msg.setVisibility(View.VISIBLE);
            ((FG_Quanzi_HomePage) fragments[0]).showRedPoint();
            ((FG_Quanzi_My) fragments[2]).showRedPoint();
        } else {
            iv_my_new_msg.setVisibility(View.GONE);
            ((FG_Quanzi_HomePage) fragments[0]).dismissRedPoint();
            ((FG_Quanzi_My) fragments[2]).dismissRedPoint();
        }
    }

    private void checkEasyChatRedPoint() {
        // An empty passport id is passed on as is when no user id is stored.
        String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");

        boolean p2pRedPoint = P2PMsgListMgr.getInstance().getP2PRedPoint(getApplication(), passportId);
        boolean consultWaitAnswer = sharedPreferences.getBoolean("quanzi_consult_waitanswer",
                false);
        boolean consultAnswering = sharedPreferences
                .getBoolean("quanzi_consult_answering", false);

        if (p2pRedPoint || consultWaitAnswer || consultAnswering) {
            iv_chat_new_msg.setVisibility(View.VISIBLE);
        } else {
            iv_chat_new_msg.setVisibility(View.GONE);
        }

        ((FG_Quanzi_EasyChat) fragments[1]).checkEasyChatRedPoint(p2pRedPoint);
    }

}
