package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.FG_Setting;
import com.android.medicine.activity.quanzi.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.quanzi.my.FG_MyAttentionCircle;
import com.android.medicine.activity.quanzi.my.FG_MyFansList;
import com.android.medicine.activity.quanzi.my.FG_MyReplyPosts;
import com.android.medicine.activity.quanzi.my.FG_MySendingPosts;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.ET_PostsDetail;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.bean.quanzi.HM_Online;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Personal page for circle users. Profile data is reloaded every time the page resumes and is also
 * cached in shared preferences.
 */
@EFragment(R.layout.fg_quanzi_my)
public class FG_Quanzi_My extends FG_MedicineBase {

    @ViewById(R.id.iv_quanzi_msg_new)
    ImageView iv_quanzi_msg_new;

    @ViewById(R.id.user_icon)
    SketchImageView user_icon;

    @ViewById(R.id.online_checkBox)
    CheckBox online_checkBox;
    /**
     * Mirrors the checkbox. It starts true and is replaced by the server value whenever profile
     * data arrives.
     */
    private boolean onlineCheck = true;
    private String onlineFlag;

    @ViewById(R.id.tv_fans_num)
    TextView tv_fans_num;

    @ViewById(R.id.tv_flowers_num)
    TextView tv_flowers_num;

    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_group_name)
    TextView tv_group_name;
    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;

    private BN_MyInfoBody myInfoBody = new BN_MyInfoBody();
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        context = getActivity();
    }

    @AfterViews
    void afterViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so counts and online state refresh after returning from any page
        // opened below.
        API_Circle.myInfo(context, new HM_MyInfo(getTOKEN(), "", "Y"));
    }

    @Click({R.id.fl_quanzi_msg, R.id.tv_fans_num, R.id.ll_quanzi,
            R.id.ll_expert, R.id.ll_my_collection, R.id.ll_personinfo, R.id.ll_replies, R.id.ll_posts,
            R.id.ll_drafts, R.id.online_checkBox,R.id.set_rl})
    void click(View view) {
        switch (view.getId()) {
            case R.id.fl_quanzi_msg://消息
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_xx, true);
                Intent intentMsg = AC_NoActionBar.createAnotationIntent(context,FG_Quanzi_Msg.class.getName());
                startActivity(intentMsg);
                break;
            case R.id.ll_personinfo://个人信息
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_tx, true);
                Intent intent = AC_NoActionBar.createAnotationIntent(context,FG_CirclePersonInfo.class.getName());
                startActivity(intent);
                break;
            case R.id.tv_fans_num://粉丝
                Intent intentFans = AC_NoActionBar.createAnotationIntent(context, FG_MyFansList.class.getName());
                startActivity(intentFans);
                break;
            case R.id.ll_quanzi://全部关注圈子
                Intent intentCiecle = FG_MyAttentionCircle.createIntent(context, 0, "");
                startActivity(intentCiecle);
                break;
            case R.id.ll_expert://全部关注大咖
                Intent intentSpecialist = FG_MyAttenSpecialist.createIntent(context, 0, "");
                startActivity(intentSpecialist);
                break;
            case R.id.ll_my_collection:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_sc, true);
                Intent intentCollection = FG_MySendingPosts.createIntent(context, 2, "");
                startActivity(intentCollection);
                break;
            case R.id.ll_posts:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_ft, true);
                Intent intentMyPosts = FG_MySendingPosts.createIntent(context, 0, "");
                startActivity(intentMyPosts);
                break;
            case R.id.ll_replies://我的回复
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_ht, true);
                Intent intentReply = FG_MyReplyPosts.createIntent(context, 0, "");
                startActivity(intentReply);
                break;
            case R.id.ll_drafts:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_cgx, true);
                Intent intentDraft = AC_NoActionBar.createAnotationIntent(context, FG_DraftBox.class.getName());
                startActivity(intentDraft);
                break;
            case R.id.online_checkBox://上线状态
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_sx, true);
                // The value sent is the opposite of the current state: online sends "N", offline
                // sends "Y". The local flag flips as soon as the request is sent, without waiting
                // for a reply.
                if (onlineCheck) {
                    onlineFlag = "N";
                } else {
                    onlineFlag = "Y";
                }
                API_Circle.updateOnlineFlag(context, new HM_Online(getTOKEN(), onlineFlag));
                onlineCheck = !onlineCheck;
                break;
            case R.id.set_rl://设置
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_wd_sz, true);
                Bundle b = new Bundle();
                b.putBoolean("is_expert_page", true);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Setting.class.getName(), b);
                startActivity(it);
                break;
        }
    }

    /**
     * The view is null until injection has run, so callers may call this at any time without a
     * crash.
     */
    public void showRedPoint() {
        if (iv_quanzi_msg_new != null) {
            iv_quanzi_msg_new.setVisibility(View.VISIBLE);
        }
    }

    public void dismissRedPoint() {
        if (iv_quanzi_msg_new != null) {
            iv_quanzi_msg_new.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(ET_UserInfo result) {
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            // Assumes the response for TASKID_USERINFO is always a BN_MyInfoBody.
            myInfoBody = (BN_MyInfoBody) result.httpResponse;
            // Cached so other screens can show the head image, name, group, user type and member
            // level without a request.
            this.sharedPreferences.put("circle_head_url", myInfoBody.getHeadImageUrl());
            this.sharedPreferences.put("circle_nickname", myInfoBody.getNickName());
            this.sharedPreferences.put("circle_groupname", myInfoBody.getGroupName());
            this.sharedPreferences.put("circle_usertype", myInfoBody.getUserType());
            this.sharedPreferences.put("circle_mbrlv", myInfoBody.getMbrLvl());
            setHeadImgUrl(myInfoBody.getHeadImageUrl());
            ImageLoader.getInstance().displayImage(myInfoBody.getHeadImageUrl(), user_icon,
                    ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang),
                    SketchImageView.ImageShape.ROUNDED_RECT);
            tv_name.setText(myInfoBody.getNickName());
            // Resyncs both the flag and the checkbox with the server value, undoing any local
            // toggle the server did not apply.
            onlineCheck = myInfoBody.isOnlineFlag();
            online_checkBox.setChecked(onlineCheck);
            // A separate "qzspInfo" store. This local variable hides the field of the same name
            // for the rest of the method.
            Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
            sharedPreferences.put("QZ_USER_TYPE", myInfoBody.getUserType());
            // User type 4 shows the dietician label with no branch line. Every other type shows
            // the pharmacist label, plus the group name if one is present.
            if (myInfoBody.getUserType() == 4) {
                tv_group_name.setText(R.string.dietician);
                tv_branch_name.setVisibility(View.GONE);
            } else {
                tv_group_name.setText(R.string.pharmacist);
                if (TextUtils.isEmpty(myInfoBody.getGroupName())) {
                    tv_branch_name.setVisibility(View.GONE);
                } else {
                    tv_branch_name.setText(myInfoBody.getGroupName());
                    tv_branch_name.setVisibility(View.VISIBLE);
                }
            }
            tv_fans_num.setText(getString(R.string.my_fans_num, myInfoBody.getAttnCount()));
            tv_flowers_num.setText(getString(R.string.my_flowers_num, myInfoBody.getUpVoteCount()));
        }
    }

    /**
     * A failed profile load is ignored, which leaves the previous values on screen. Only failures
     * of the online-flag update are shown to the user.
     */
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {

        }
        if (result.taskId == ET_PostsDetail.TASKID_ONLINE) {
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }

}
