/*
 * Shows one expert's profile page. onResume asks API_Circle for the expert's info, and the
 * ET_GetExportInfo event then fills the header, counts, follow button and tab titles, or shows a
 * blocked panel when the expert is silenced. Two tab fragments, his posts and his comments, sit in
 * a ViewPager inside an XScrollView. Pull-to-refresh, load-more and page changes are routed to
 * whichever fragment mCurrentPos selects. The follow button sends one attention request at a time,
 * guarded by isAttenHttp and matched back by TASKID_SPECIALIST. onScrollChanged runs from scroll
 * callbacks and a global-layout listener, keeping the tab strip on a placeholder view and pinned
 * at the top once that view is scrolled past.
 */
package com.android.medicine.activity.quanzi;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_ExpertInfo;
import com.android.medicine.bean.quanzi.ET_AttentionUser;
import com.android.medicine.bean.quanzi.ET_GetExportInfo;
import com.android.medicine.bean.quanzi.HM_AttentionMbr;
import com.android.medicine.bean.quanzi.HM_GetExportInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.HashMap;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Function: 专家主页（药师/营养师主页）
 */
@EFragment(R.layout.fg_specialist_homepage)
public class FG_SpecialistHomePage extends FG_MedicineBase implements XScrollView.Callbacks, XScrollView.IXScrollViewListener {

    /**
     * Outer scroller: initViews enables only load-more on it and registers this fragment for its
     * scroll callbacks, which drive onScrollChanged.
     */
    @ViewById(R.id.xsv_disease)
    XScrollView mScrollView;

    // Header
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;


    @ViewById(R.id.civ_portrait)
    SketchImageView civ_portrait; // 专家头像

    @ViewById(R.id.tv_name)
    TextView tv_name; // 专家姓名
    @ViewById(R.id.tv_fan_num)
    TextView tv_fan_num; // 关注人数

    @ViewById(R.id.tv_post_num)
    TextView tv_post_num; // 帖子数量

    @ViewById(R.id.tv_praise_num)
    TextView tv_praise_num; // 赞数量

    @ViewById(R.id.tv_online_status)
    TextView tv_online_status;

    @ViewById(R.id.tv_identity)
    TextView tv_identity;

    @ViewById(R.id.tv_follow)
    TextView tv_follow;

    @ViewById(R.id.tv_group_name)
    TextView tv_group_name;


    @ViewById(R.id.ll_good_at)
    LinearLayout ll_good_at;

    @ViewById(R.id.tv_good_at_1)
    TextView tv_good_at_1; //擅长领域

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.tab_vp)
    ViewPager mViewPager;

    @ViewById(R.id.tab_indicator)
    PagerSlidingTab tab_indicator;

    @ViewById(R.id.title_indicator)
    LinearLayout title_indicator;

    /**
     * Holds exactly the two tab pages in initViews order, index 0 posts and 1 comments. The
     * refresh, page-change and load-more handlers cast fragments[mCurrentPos] to FG_HisPost or
     * else FG_HisComment, so a new page type needs a branch in each.
     */
    Fragment[] fragments;
    AD_PostComment fgAdapter;

    /**
     * Random per-instance task id, so attention results and errors carrying any other taskId are
     * ignored by this fragment.
     */
    public int TASKID_SPECIALIST = UUID.randomUUID().hashCode();


    @ViewById(R.id.place_holder)
    View place_holder;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg; //异常界面提示图标

    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg; //异常界面提示消息

    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;


    /**
     * Index of the selected tab, updated in onPageSelected. It starts at 0 to match the pager's
     * first page.
     */
    private int mCurrentPos = 0;

    /**
     * Stays empty when the arguments lack expert_id, in which case expertInfoReq sends nothing.
     */
    private String expertId = "";
    /**
     * Null until the first ET_GetExportInfo event arrives. The follow click and the attention
     * result both read it.
     */
    BN_ExpertInfo expertInfo = null; // 专家信息

    /**
     * True while a follow/unfollow request is in flight. Its success or error event clears it, so
     * repeated taps send only one request.
     */
    boolean isAttenHttp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be enabled so the onEventMainThread handlers below receive the info, attention and
        // error events.
        setNeedEventBus(true);

        if (getArguments() != null && getArguments().containsKey("expert_id")) {
            expertId = getArguments().getString("expert_id");
        }
    }

    @AfterViews
    public void afterViews() {

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so coming back to the page refreshes the profile and follow
        // state.
        expertInfoReq();
    }

    private void expertInfoReq() {
        if (!TextUtils.isEmpty(expertId)) {
            API_Circle.getExpertInfo(getActivity(), new HM_GetExportInfo(getTOKEN(), expertId));
        }
    }


    private void initViews() {
        headViewLayout.setTitle(getString(R.string.circle_pharmacist_home)); // 状态栏文字（药师主页）
        headViewLayout.setHeadViewEvent(this);

        // The scroller only does load-more. Pull-to-refresh belongs to mRefreshLayout, which is
        // handed to the scroller below.
        mScrollView.setPullRefreshEnable(false);
        mScrollView.setPullLoadEnable(true);
        mScrollView.setAutoLoadEnable(false);
        mScrollView.setIXScrollViewListener(this);
        mScrollView.setCallbacks(this);
        // Layout passes can move the placeholder without any scroll, so the strip position is also
        // recomputed after each global layout.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged();
            }

        };
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        mScrollView.setPullRefreshLayout(mRefreshLayout);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads only the visible tab's list, then the profile itself.
                if (fragments[mCurrentPos] instanceof FG_HisPost) {
                    ((FG_HisPost) fragments[mCurrentPos]).loadData();
                } else {
                    ((FG_HisComment) fragments[mCurrentPos]).loadData();
                }
                expertInfoReq();
            }
        });


        // ViewPager
        FG_HisPost fg_hisPost = new FG_HisPost(mViewPager, 0, this, expertId);
        FG_HisComment fg_hisComment = new FG_HisComment(mViewPager, 1, this, expertId);
        fragments = new Fragment[]{fg_hisPost, fg_hisComment};
        // Titles start with a count of 0 until the profile response supplies the real post and
        // reply counts.
        String[] titles = {getString(R.string.quanzi_his_post_num, 0), getString(R.string.quanzi_his_comment_num, 0)};
        fgAdapter = new AD_PostComment(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(fgAdapter);
        fgAdapter.notifyDataSetChanged();
        tab_indicator.setViewPager(mViewPager);
        tab_indicator.setTextColorResource(R.color.store_color_07);
        tab_indicator.setTabSelectedTextColorResource(R.color.store_color_01);
        tab_indicator.setIndicatorColorResource(R.color.store_color_01);
        tab_indicator.setTypeface(null, Typeface.NORMAL);
        // Converts 14dp to pixels, e.g. a density of 2.0 gives 28.
        tab_indicator.setTextSize((int) (14 * getResources().getDisplayMetrics().density));
        // With two pages, a limit of 2 keeps both alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2); // 默认为1
        tab_indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                DebugLog.w("position = " + position);
                // mCurrentPos must be updated here because refresh, load-more and this resize call
                // all dispatch on it.
                mCurrentPos = position;
                if (fragments[mCurrentPos] instanceof FG_HisPost) {
                    ((FG_HisPost) fragments[mCurrentPos]).resiezeParentViewPageHeight();
                } else {
                    ((FG_HisComment) fragments[mCurrentPos]).resiezeParentViewPageHeight();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Click({R.id.tv_title, R.id.tv_follow})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                getActivity().finish();
                break;
            case R.id.tv_follow:
                // 关注按钮
                if (!isAttenHttp) {
                    // The flag is set before sending. The request passes 1 when already following
                    // and 0 otherwise, and the result handler flips the local flag instead of
                    // refetching.
                    isAttenHttp = true;
                    API_Circle.attentionMbr(getContext(), new HM_AttentionMbr(expertInfo.getId(), (expertInfo.isAttnFlag() ? 1 : 0), getTOKEN()), TASKID_SPECIALIST);
                }
                break;
        }
    }



    /**
     * Stops both the pull-refresh spinner and the scroller's load-more footer. It is public, and
     * the tab pages receive this fragment in their constructors.
     */
    public void loadFinish(){
        mRefreshLayout.setRefreshing(false);
        mScrollView.loadFinish();
    }

    public void onEventMainThread(ET_GetExportInfo result) {
        // A silenced expert gets only the blocked panel. Otherwise the content is made visible
        // again, since an earlier response may have hidden it.
        if (result.taskId == ET_GetExportInfo.TASKID_GETEXPORTINFO) {
            expertInfo = (BN_ExpertInfo) result.httpResponse;
            if(expertInfo.isSilencedFlag()){
                userBlock();
            }else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                // userType 4 picks the dietitian title; any other value picks the pharmacist
                // title.
                if(expertInfo.getUserType() == 4){ // 营养师
                    headViewLayout.setTitle(getString(R.string.circle_dietitian_home)); // 状态栏文字（营养师主页）
                }else {
                    headViewLayout.setTitle(getString(R.string.circle_pharmacist_home)); // 状态栏文字（药师主页）
                }

                ImageLoader.getInstance().displayImage(expertInfo.getHeadImageUrl(), civ_portrait, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
                tv_name.setText(expertInfo.getNickName());
                if (expertInfo.isOnlineFlag()) {
                    tv_online_status.setText("在线");
                    tv_online_status.setBackgroundResource(R.drawable.ic_freecon_one);
                } else {
                    tv_online_status.setText("离线");
                    tv_online_status.setBackgroundResource(R.drawable.ic_freecon_two);
                }
                tv_follow.setVisibility(View.VISIBLE);
                HashMap<String, Object> mapgz = new HashMap<String, Object>();
                mapgz.put("营养师名字", expertInfo.getNickName());
                if (expertInfo.isAttnFlag()) {
                    tv_follow.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);

                    tv_follow.setText(getString(R.string.quanzi_unfollow));
                    mapgz.put("类型", "关注");
                } else {
                    mapgz.put("类型", "取消关注");
                    tv_follow.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
                    tv_follow.setText(getString(R.string.quanzi_follow));
                }

                // The group name shows only for userType 3 with a non-empty name; every other case
                // hides it.
                if(expertInfo.getUserType() == 3){ // 药师
                    if(!TextUtils.isEmpty(expertInfo.getGroupName())){
                        tv_group_name.setVisibility(View.VISIBLE);
                        tv_group_name.setText(expertInfo.getGroupName());
                    }else {
                        tv_group_name.setVisibility(View.GONE);
                    }
                }else if(expertInfo.getUserType() == 4){ // 营养师
                    tv_group_name.setVisibility(View.GONE);
                }else { // 其它
                    tv_group_name.setVisibility(View.GONE);
                }

                if (expertInfo.getUserType() == 4) { // 营养师
                    tv_identity.setText(getString(R.string.expert_dietitian));
                    tv_identity.setVisibility(View.VISIBLE);
                } else if (expertInfo.getUserType() == 3) { // 药师
                    tv_identity.setText(getString(R.string.pharmacist));
                    tv_identity.setVisibility(View.VISIBLE);
                } else {
                    tv_identity.setVisibility(View.GONE);
                }

                tv_fan_num.setText(expertInfo.getAttnCount() + "");
                tv_praise_num.setText(expertInfo.getUpVoteCount() + "");
                // Real counts replace the placeholder titles. setTitles notifies the adapter, but
                // the tab strip must be told separately to redraw.
                String[] titles = {getString(R.string.quanzi_his_post_num, expertInfo.getPostCount() + ""), getString(R.string.quanzi_his_comment_num, expertInfo.getReplyCount() + "")};
                fgAdapter.setTitles(titles);
                tab_indicator.notifyDataSetChanged();
                // Each separator marker becomes a slash, e.g. "A_#QZSP#_B" shows as "A/B". Null or
                // empty expertise hides the whole row.
                String expertise = expertInfo.getExpertise() == null ? null : expertInfo.getExpertise().replace("_#QZSP#_", "/"); // 擅长标签
                if (expertise != null && !TextUtils.isEmpty(expertise)) {
                    tv_good_at_1.setText(expertise);
                    tv_good_at_1.setVisibility(View.VISIBLE);
                    ll_good_at.setVisibility(View.VISIBLE);
                } else {
                    ll_good_at.setVisibility(View.GONE);
                }
            }
        }
    }

    // 关注/取消关注专家
    public void onEventMainThread(ET_AttentionUser result) {
        if (result.taskId == TASKID_SPECIALIST) {
            isAttenHttp = false;
            // Only a success reaches here, so the local follow state is toggled and the button
            // restyled to match, without another profile request.
            expertInfo.setAttnFlag(expertInfo.isAttnFlag() ? false : true);
            if (expertInfo.isAttnFlag()) {
                ToastUtil.toast(getActivity(), "关注成功");
                tv_follow.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);

                tv_follow.setText(getString(R.string.quanzi_unfollow));

            } else {
                ToastUtil.toast(getActivity(), "取消关注");
                tv_follow.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
                tv_follow.setText(getString(R.string.quanzi_follow));
            }
        }

    }

    public void onEventMainThread(ET_HttpError error) {
        // Profile errors are toasted. Attention errors only release the in-flight flag so the
        // button can be tapped again.
        if (error.taskId == ET_GetExportInfo.TASKID_GETEXPORTINFO) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        } else if (error.taskId == TASKID_SPECIALIST) {
            isAttenHttp = false;
        }
    }

    /**
     * Pull-refresh on the scroller is disabled in initViews; refreshing goes through
     * mRefreshLayout's listener instead.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Load-more from the scroller goes to the visible tab only.
     */
    @Override
    public void onLoadMore() {
        if (fragments[mCurrentPos] instanceof FG_HisPost) {
            ((FG_HisPost) fragments[mCurrentPos]).LoadMore();
        } else {
            ((FG_HisComment) fragments[mCurrentPos]).LoadMore();
        }
    }

    /**
     * Pager adapter over a fixed fragment array with replaceable titles. The page count comes from
     * titles, so titles and fragments must stay the same length.
     */
    public class AD_PostComment extends FragmentPagerAdapter {

        private Fragment[] fragments;

        protected String[] titles;

        public void setTitles(String[] fragmentTitles) {
            if (fragmentTitles != null) {
                this.titles = fragmentTitles;
                this.notifyDataSetChanged();
            }
        }

        public AD_PostComment(FragmentManager fm, String[] titles, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The modulo keeps the index within titles, e.g. position 2 with two titles maps to 0.
            return titles[position % titles.length];
        }

    }

    //  用户已被屏蔽
    private void userBlock() {
        // Hides all content and shows the exception panel with the blocked message. Only a later
        // non-silenced profile response makes the content visible again.
        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionRl.setBackgroundColor(getResources().getColor(R.color.store_color_11));
        exceptionMsg.setText(getResources().getString(R.string.circle_expert_block));
        exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
    }

    public int getCurrentPos() {
        return mCurrentPos;
    }

    public XScrollView getScrollView() {
        return mScrollView;
    }

    /**
     * Scroll-tracking state for onScrollChanged: the last offset (-1 before the first call), the
     * count of consecutive unchanged offsets, and whether this method has the layout listener
     * marked as registered.
     */
    int preOffset = -1;
    int maxRepeatTimes = 0;
    boolean ViewTreeObserverSeted = false;

    @SuppressLint("NewApi")
    @Override
    public void onScrollChanged() {
        // offset is how far the placeholder sits below the visible top. Top 600 and scrollY 200
        // give 400, so the strip moves down 400px; at scrollY 800 offset is -200 and the strip is
        // pinned at 0.
        int holder_top = place_holder.getTop();
        int scroll_y = mScrollView.getScrollY();
        int offset = holder_top - scroll_y; // 占位View距离ScrollView可见区域顶部的距离

        // 标签栏跟随占位View移动，滑出顶部后吸附在顶部
        if (preOffset >= 0 || offset >= 0) {
            // Skipped only when both the previous and current offsets are negative, that is, when
            // the strip is already pinned at 0.
            title_indicator.setTranslationY(Math.max(0, offset));
        }

        // offset未变化时累计次数，避免布局监听一直空转
        if (offset == preOffset) {
            maxRepeatTimes++;
        }
        // offset发生变化且监听已移除时，重新注册布局监听
        if (offset != preOffset && !ViewTreeObserverSeted) {
            // When the offset moves again the listener is re-added and the count restarts at -1,
            // so the next unchanged call brings it to 0.
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            ViewTreeObserverSeted = true;
            maxRepeatTimes = -1;
        }

        // offset连续多次不变时移除布局监听
        if (maxRepeatTimes >= 100) {
            // removeOnGlobalLayoutListener exists from API 16; older devices need the deprecated
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);

            } else {
                mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }
        preOffset = offset;
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Tapping the header center scrolls the page back to the top.
        mScrollView.smoothScrollTo(0,0);
    }
}
