/*
 * Shows another user's circle profile. The fragment reads a userId from its arguments and requests
 * that user's info once its views are injected. The answer arrives as an ET_UserInfo or
 * ET_HttpError event on the main thread. Both handlers act only on the user-info task id and
 * switch between ll_content and the exception panel, so only one of the two is shown. Four
 * clickable rows open list screens for the same userId.
 */
package com.android.medicine.activity.quanzi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quanzi.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.quanzi.my.FG_MyAttentionCircle;
import com.android.medicine.activity.quanzi.my.FG_MyReplyPosts;
import com.android.medicine.activity.quanzi.my.FG_MySendingPosts;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_MyInfoBody;
import com.android.medicine.bean.quanzi.ET_UserInfo;
import com.android.medicine.bean.quanzi.HM_MyInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_user_personinfo)
public class FG_UserDetails extends FG_MedicineBase {
    @ViewById(R.id.civ_head)
    SketchImageView civ_head;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_lv)
    TextView tv_lv;

    @ViewById(R.id.iv_sex)
    ImageView iv_sex;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.ll_content)
    LinearLayout ll_content;
    private BN_MyInfoBody infoBody = new BN_MyInfoBody();

    /**
     * 异常提示
     */
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    /**
     * 异常提示图片
     */
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    /**
     * 异常提示text
     */
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    private String userId;

    /**
     * The userId travels in the Bundle under the key "userId", the same key onCreate reads back,
     * so the two must change together.
     */
    public static Intent createIntent(Context context, String userId) {
        Bundle b = new Bundle();
        b.putString("userId", userId);
        return AC_NoActionBar.createAnotationIntent(context, FG_UserDetails.class.getName(), b);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before afterViews sends the request, since the result is delivered only through
        // the onEventMainThread handlers below.
        setNeedEventBus(true);
        if (getArguments() != null) {
            // A missing key yields an empty string; if there are no arguments at all, userId stays
            // null and is passed on unchanged to the request and the click intents.
            userId = getArguments().getString("userId", "");
        }

    }


    @AfterViews
    void afterViews() {
        headViewLayout.setHeadViewEvent(FG_UserDetails.this);
        // Loading runs here rather than in onCreate because the result handlers write into the
        // injected views.
        loadData();
    }

    void loadData() {
        // Nothing is returned; the outcome comes back later as an event tagged with
        // ET_UserInfo.TASKID_USERINFO.
        API_Circle.myInfo(getActivity(), new HM_MyInfo("", userId, "N"));
    }

    @Click({R.id.ll_his_sendpost, R.id.ll_his_reply, R.id.ll_his_attention_circle, R.id.ll_his_attention_specialist})
    void click(View view) {
        // Each row passes the constant 1 and the viewed userId to the target screen's
        // createIntent.
        switch (view.getId()) {

            case R.id.ll_his_sendpost:
                Intent intentHisPosts = FG_MySendingPosts.createIntent(getActivity(), 1, userId);
                startActivity(intentHisPosts);
                break;
            case R.id.ll_his_reply:
                Intent intentReply = FG_MyReplyPosts.createIntent(getActivity(), 1, userId);
                startActivity(intentReply);
                break;
            case R.id.ll_his_attention_circle:
                Intent intentCiecle = FG_MyAttentionCircle.createIntent(getActivity(), 1, userId);
                startActivity(intentCiecle);
                break;
            case R.id.ll_his_attention_specialist:
                Intent intentSpecialist = FG_MyAttenSpecialist.createIntent(getActivity(), 1, userId);
                startActivity(intentSpecialist);
                break;
        }
    }

    public void onEventMainThread(ET_UserInfo result) {
        // Filters out ET_UserInfo events that belong to other requests.
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            //成功回调
            infoBody = (BN_MyInfoBody) result.httpResponse;
            // A silenced user sees the cry image and the block message instead of any profile
            // data.
            if (infoBody.isSilencedFlag()) {
                ll_content.setVisibility(View.GONE);
                //显示异常提示
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.store_color_11));
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.circle_user_block));
            } else {
                ll_content.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(infoBody.getHeadImageUrl(), civ_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
                tv_name.setText(infoBody.getNickName());
                // The level is prefixed with "V", so a level of 3 displays as "V3".
                tv_lv.setText("V" + infoBody.getMbrLvl());
                // Sex 0 shows the man icon; any other value, including unexpected ones, shows the
                // woman icon.
                iv_sex.setImageResource(infoBody.getSex() == 0 ? R.drawable.home_ic_man : R.drawable.home_ic_woman);
            }

        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // HTTP errors from every request arrive here, so the task id decides whether this screen
        // shows the no-content image with the server error text.
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            ll_content.setVisibility(View.GONE);
            //显示异常提示
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionRl.setBackgroundColor(getResources().getColor(R.color.store_color_11));
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
    }
}
