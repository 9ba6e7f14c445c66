/*
 * Shows a points popup in one of two modes chosen by the "style" argument: 1 for the first-login
 * reward panel, 2 for the daily points summary. onCreate reads the style, then the user's name,
 * current and yesterday's points, rank and user type from the "qzspInfo" shared preferences.
 * afterViews fills the views from those fields, so they must be loaded before the views are bound.
 * Clicks log a statistics event and then either close the host activity or open another screen. An
 * ET_Close event carrying the shared closeTask id also closes the activity.
 */
package com.android.medicine.activity.loginAndRegist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.my.FG_ModifyMyAgentInfo;
import com.android.medicine.activity.my.integral.FG_MyIntegral;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.FG_Base;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_strengthen_integral)
public class FG_StrengthenIntegral extends FG_Base {

    @ViewById(R.id.iv_close)
    ImageView iv_close;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_integral)
    TextView tv_integral;
    @ViewById(R.id.first_appear_ll)
    LinearLayout firstAppearLl;
    @ViewById(R.id.complete_info_rl)
    RelativeLayout completeInfoRl;
    @ViewById(R.id.everyday_task_ll)
    LinearLayout everyDayTaskLl;
    @ViewById(R.id.tv_current)
    TextView tv_current;
    @ViewById(R.id.tv_info_one)
    TextView tv_info_one;
    @ViewById(R.id.tv_info_two)
    TextView tv_info_two;
    @ViewById(R.id.btn_func)
    Button btn_func;

    /**
     * 当前积分
     */
    private int curIntegral;
    private String name;
    /**
     * 昨日积分
     */
    private int yesterdayIntegral;
    /**
     * 当前积分排名
     */
    private int rank;

    private int userType;

    // 1:首次登录 2:每日积分
    private int style;

    /**
     * Builds the arguments that onCreate reads; the key "style" must match the one read there.
     */
    public static Bundle createBundle(int style){
        Bundle args = new Bundle();
        args.putInt("style",style);
        return args;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args != null)
        {
            // If arguments exist but have no "style" key, the mode falls back to 1. With no
            // arguments at all, style stays 0, which matches neither branch in afterViews, so both
            // panels keep their layout visibility.
            style = args.getInt("style",1);
        }

        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");

        name = sharedPreferences.getString("S_MY_NAME", "");
        curIntegral = sharedPreferences.getInt("curr_score", 0);
        yesterdayIntegral = sharedPreferences.getInt("yesterday_Score", 0);
        rank = sharedPreferences.getInt("rank", 0);
        userType = sharedPreferences.getInt("type", 0);//商家用户类型，2是药帮忙商家用户
    }

    @AfterViews
    public void afterViews(){
        tv_integral.setText(curIntegral + "");
        // The "dear" string is used as a format pattern with the name as its argument; a missing
        // name gives an empty string.
        tv_name.setText(String.format(getString(R.string.dear) , name));

        if(style == 1){
            firstAppearLl.setVisibility(View.VISIBLE);
            everyDayTaskLl.setVisibility(View.GONE);

            tv_current.setText(getString(R.string.fisrt_give_integral));

            btn_func.setText(getString(R.string.how_earn_integral));
            // Any type other than 2 hides the complete-info row, including the default 0 when the
            // preference is missing.
            if(userType != 2){
                //不是药帮忙商家
                completeInfoRl.setVisibility(View.GONE);
            }
        }else if(style == 2){
            firstAppearLl.setVisibility(View.GONE);
            everyDayTaskLl.setVisibility(View.VISIBLE);

            tv_current.setText(getString(R.string.cur_integral));

            // The test is strictly greater than 20: 21 points selects the "more" text and the
            // come_on label, while exactly 20 selects the "less" text and the go_on_again label.
            if(yesterdayIntegral > 20){
                tv_info_one.setText(String.format(getString(R.string.yesterday_integral_more_20),yesterdayIntegral));
                btn_func.setText(getString(R.string.come_on));
            }else {
                tv_info_one.setText(String.format(getString(R.string.yesterday_integral_less_20),yesterdayIntegral));
                btn_func.setText(getString(R.string.go_on_again));
            }
            // rank defaults to 0 when the preference is missing, so the text then shows rank 0.
            tv_info_two.setText(String.format(getString(R.string.cur_rank),rank));
        }
    }

    /**
     * One handler serves four ids; btn_first_func and btn_first_complete_info are not bound as
     * fields and are matched only by id.
     */
    @Click({R.id.iv_close,R.id.btn_func,R.id.btn_first_func,R.id.btn_first_complete_info})
    void click(View view){
        switch (view.getId()){
            case R.id.iv_close:
                // The close statistic depends on the mode; with style 0 no event is logged, but
                // the activity still closes.
                if(style == 1){
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_scdl_gb, true);
                }else if(style == 2){
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_rcjf_gb, true);
                }

                finishActivity();
                break;
            case R.id.btn_func:
                //使用场景1激励界面，默认剩下的按钮文字是如何赚取积分
                //使用场景2，默认剩下的按钮文字是继续加油和加油
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_rcjf_jx, true);
                // Closing is this button's only action; afterViews gives it a different label per
                // mode, but the behaviour is the same.
                finishActivity();
                break;
            case R.id.btn_first_func:
                //使用场景1，如何赚取积分点击事件
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_MyIntegral.class.getName(),
                        FG_MyIntegral.createBundle(curIntegral));
                // The current points value reaches FG_MyIntegral through its createBundle; this
                // popup stays open underneath because finishActivity is not called.
                startActivity(it);

                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_scdl_zqjf, true);
                break;
            case R.id.btn_first_complete_info:
                //完善信息
                Intent completeIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_ModifyMyAgentInfo.class.getName(),
                        getString(R.string.agency_info)
                );
                // Opens FG_ModifyMyAgentInfo with the agency_info string as its third argument;
                // unlike the other branches, this one logs no statistics event.
                startActivity(completeIntent);
                break;
        }
    }



    /**
     * 关闭首次登陆赠送积分界面
     */
    public static class ET_Close extends ET_SpecialLogic {
        /**
         * Computed once when the class is initialised, from the hash of a random UUID. The id is
         * therefore shared by all senders and receivers in one process but differs from one launch
         * to the next.
         */
        public static int closeTask = UUID.randomUUID().hashCode();

        public ET_Close(int taskId) {
            super();
            this.taskId = taskId;
        }

    }
    public void onEventMainThread(ET_Close et_close) {
        // ET_Close events carrying any other taskId are ignored and leave this screen open.
        if (et_close.taskId == ET_Close.closeTask) {

            finishActivity();
        }

    }
}
