/*
 * Builds a circle's detail screen: a header with logo, name, counts, a collapsible description, up
 * to five master avatars and a follow button, above a three-tab ViewPager of post lists inside an
 * XScrollView. afterViews wires the scroll view, pull-to-refresh, tab fragments and adapter, then
 * requests the circle info. Results come back through the EventBus onEventMainThread handlers,
 * which fill the header and flip the follow state. Each tab has its own page counter in tabPages,
 * indexed by currentPos, and refresh, load-more and post events set that counter before asking the
 * tab's fragment to load. onScrollChanged runs from scroll callbacks and from a global layout
 * listener, and pins the tab strip under the header by translating it.
 */
package com.android.medicine.activity.quanzi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.quanzi.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.quanzi.ET_AttentionCircle;
import com.android.medicine.bean.quanzi.ET_CircleDetail;
import com.android.medicine.bean.quanzi.ET_PostsDetailSpecial;
import com.android.medicine.bean.quanzi.HM_AttentionTeam;
import com.android.medicine.bean.quanzi.HM_CircleDetail_Info;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子详情页面(带头部)
 */
@EFragment(R.layout.fg_circle_detail)
public class FG_CircleDetails extends FG_MedicineBase implements XScrollView.Callbacks, XScrollView.IXScrollViewListener {

    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;
    @ViewById(R.id.tv_circle_info)
    TextView tv_circle_info;

    @ViewById(R.id.iv_icon_01)
    SketchImageView iv_icon_01;
    @ViewById(R.id.iv_icon_02)
    SketchImageView iv_icon_02;
    @ViewById(R.id.iv_icon_03)
    SketchImageView iv_icon_03;
    @ViewById(R.id.iv_icon_04)
    SketchImageView iv_icon_04;
    @ViewById(R.id.iv_icon_05)
    SketchImageView iv_icon_05;
    @ViewById(R.id.tv_no_master)
    TextView tv_no_master;

    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;
    @ViewById(R.id.tv_circle_name)
    TextView tv_circle_name;

    @ViewById(R.id.iv_arrow)
    ImageView iv_arrow;

    @ViewById(R.id.tab1ViewPager)
    ViewPager mViewPager;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.title_indicator)
    PagerSlidingTab tabs;

    @ViewById(R.id.tv_write)
    TextView tv_write;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.ll_title_indicator)
    LinearLayout ll_title_indicator;

    @ViewById(R.id.view_holder)
    View view_holder;

    @ViewById(R.id.tv_posts_num)
    TextView tv_posts_num;
    @ViewById(R.id.tv_attention)
    TextView tv_attention;

    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;
    @ViewById(R.id.ll_attention)
    LinearLayout ll_attention;

    /**
     * Kept as a field so that onScrollChanged can remove and re-add this same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    protected AD_CircleDetailPager fgAdapter;

    /**
     * Index order 0, 1, 2 matches the tab titles built in afterViews, the entries of tabPages and
     * the values of currentPos.
     */
    FG_CircleDetailPager fragments[]; //3个ViewPager

    private FragmentActivity context;

    /**
     * Whether the description is expanded; false matches the collapsed state that initCircle sets
     * up.
     */
    private boolean isShowInfo = false;

    /**
     * Changed only in onPageSelected; refresh and onLoadMore use it to pick the tab's fragment and
     * page counter.
     */
    private int currentPos = 0;
    private String teamId = "";
    private String teamName = "";
    /**
     * Starts as an empty bean rather than null, so a follow click before the info response reads
     * its default flags instead of failing.
     */
    private BN_GetTeamHotInfo_Circle circleInfo = new BN_GetTeamHotInfo_Circle(); //圈子信息

    /**
     * Last page number requested; each write also updates one entry of tabPages.
     */
    private int page = 1;
    /**
     * One-based page counters, one per tab.
     */
    private int[] tabPages = {1, 1, 1};
    private int pageSize = 10;

    /**
     * The Bundle keys must match the ones read back in onCreate ("teamId", "teamName") and
     * afterViews ("curentItem"), spelling included.
     */
    public static Intent createIntent(Context ctx, int curentItem, String teamId, String teamName) {
        Bundle b = new Bundle();
        b.putInt("curentItem", curentItem);
        b.putString("teamId", teamId);
        b.putString("teamName", teamName);
        return AC_NoActionBar.createAnotationIntent(ctx, FG_CircleDetails.class.getName(), b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Needed for the onEventMainThread handlers below to receive API results.
        setNeedEventBus(true);
        if (getArguments() != null) {
            // Missing arguments leave both ids as empty strings.
            teamId = getArguments().getString("teamId", "");
            teamName = getArguments().getString("teamName", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @AfterViews
    void afterViews() {
        // The scroll view itself only loads more; pull-to-refresh goes through mRefreshLayout,
        // which is linked to it below.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setFooterAlwaysShow(true);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setCallbacks(this);
        // Re-runs onScrollChanged after every layout pass, so the tab strip follows header height
        // changes that involve no scroll, such as expanding the description or filling in loaded
        // info.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged();

            }
        };


        x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        x_scrollveiw.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Collapses the description before the info request, so the first response renders into
        // the collapsed layout.
        initCircle();
        loadCircleInfo();

        // Each pager fragment gets the shared ViewPager, its tab index and the circle id.
        FG_CircleDetailPager fragment1 = new FG_CircleDetailPager(mViewPager, 0, teamId);
        FG_CircleDetailPager fragment2 = new FG_CircleDetailPager(mViewPager, 1, teamId);
        FG_CircleDetailPager fragment3 = new FG_CircleDetailPager(mViewPager, 2, teamId);
        fragments = new FG_CircleDetailPager[]{fragment1, fragment2, fragment3};
        String[] arrays_title = new String[]{getString(R.string.hot_posts), getString(R.string.consult), getString(R.string.special_column)};
        fgAdapter = new AD_CircleDetailPager(getChildFragmentManager(), arrays_title, fragments);

        initView();

        headViewRelativeLayout.setTitle(getString(R.string.circle));
        headViewRelativeLayout.setHeadViewEvent(this);

        // Chooses the starting tab from the "curentItem" argument, or tab 0 when there are no
        // arguments.
        if (getArguments() == null) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(getArguments().getInt("curentItem", 0));
        }
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Records the selected tab, then calls resiezeParentViewPageHeight on that tab's
                // fragment.
                currentPos = i;
                FG_CircleDetailPager fragment = ((FG_CircleDetailPager) fgAdapter.getItem(i));
                fragment.resiezeParentViewPageHeight();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Does nothing when offline; in that case no loadFinish is triggered.
     */
    void loadCircleInfo() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, getTOKEN()));
        }
    }

    public void initView() {
        mViewPager.setAdapter(fgAdapter);
        fgAdapter.notifyDataSetChanged();

        tabs.setViewPager(mViewPager);

        // Converts the 14-unit text size to pixels, e.g. density 3.0 gives 42.
        final float density = this.getResources().getDisplayMetrics().density;

        tabs.setTabSelectedTextColorResource(R.color.store_color_03);
        tabs.setIndicatorColorResource(R.color.store_color_03);
        tabs.setTypeface(null, Typeface.NORMAL);
        tabs.setTextSize((int) (14 * density));

        // With only three pages, a limit of 3 keeps every tab fragment attached instead of
        // recreating it on swipe.
        mViewPager.setOffscreenPageLimit(3);

    }

    void initCircle() {
        tv_circle_info.setVisibility(View.GONE);
        iv_arrow.setImageResource(R.drawable.ic_downarrow);
    }

    @Click({R.id.custom_head_view, R.id.iv_arrow, R.id.rl_look_master, R.id.ll_attention, R.id.tv_write})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                // Toggles the flag; the branches then show or hide the description and swap the
                // arrow icon to match.
                isShowInfo = !isShowInfo ? true : false;
                if (isShowInfo) {
                    tv_circle_info.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.ic_toparrow);
                } else {
                    tv_circle_info.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.drawable.ic_downarrow);
                }
                break;
            case R.id.custom_head_view:
                // Tapping the header opens the specialist home page with an empty argument string.
                final Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "");
                startActivity(intent);
                break;
            case R.id.rl_look_master:
                Intent intent_lookMaster = FG_LookMaster.createIntent(getActivity(), teamId, false, getString(R.string.look_master));
                startActivity(intent_lookMaster);
                break;
            case R.id.tv_write:
                //禁言状态，不能发帖
                if (Utils_Constant.isSilenced(context)) {
                    Utils_Constant.checkAppealStatus(getActivity());
                    return;
                }
                Bundle b = FG_Post.createBundle("", teamId, teamName, false);
                Intent in = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Post.class.getName(), b);
                startActivity(in);
                break;
            case R.id.ll_attention:
                // Circle masters cannot follow or unfollow. The request sends 1 when the circle is
                // currently followed and 0 when it is not, and the button only changes when the
                // ET_AttentionCircle event arrives.
                if (!circleInfo.isFlagMaster()) {
                    API_Circle.attentionTeam(getActivity(), new HM_AttentionTeam(teamId, circleInfo.isFlagAttn() ? 1 : 0, getTOKEN()), ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL);
                }
                break;
        }
    }

    /**
     * Reloads the header and restarts only the current tab at page 1; other tabs keep their
     * counters.
     */
    private void refresh() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, getTOKEN()));
            // For example, tabPages {3,1,1} with currentPos 0 becomes {1,1,1} and page 1 is
            // requested.
            page = tabPages[currentPos] = 1;
            FG_CircleDetailPager fragment = ((FG_CircleDetailPager) fgAdapter.getItem(currentPos));
            fragment.initData(page, pageSize);
        }
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // A header center tap scrolls back to the top.
        x_scrollveiw.smoothScrollTo(0, 0);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Each tab keeps its own page counter. A refresh resets the current tab's counter and a post
     * event resets tab 0's.
     */
    @Override
    public void onLoadMore() {
        // The counter is bumped before the request, even if it later fails. Example: tabPages
        // {1,2,1} with currentPos 1 becomes {1,3,1} and page 3 is requested.
        page = ++tabPages[currentPos];
        FG_CircleDetailPager fragment = ((FG_CircleDetailPager) fgAdapter.getItem(currentPos));
        fragment.initData(page, pageSize);
    }

    /**
     * -1 means no offset has been measured yet.
     */
    int preOffset = -1;
    /**
     * Counts calls in a row with an unchanged offset; at 100 the layout listener is removed.
     */
    int maxRepeatTimes = 0;
    boolean ViewTreeObserverSeted = false;

    @SuppressLint("NewApi")
    @Override
    public void onScrollChanged() {
        int holder_top = view_holder.getTop();
        int scroll_y = x_scrollveiw.getScrollY();
        // Distance from the placeholder's top to the scroll position. With holder_top 600 and
        // scrollY 200, offset is 400 and the strip moves down 400. With scrollY 700, offset is
        // -100, translation is clamped to 0 and the strip stays pinned at the top.
        int offset = holder_top - scroll_y;
        // Skipped only on a first measurement that is already negative.
        if (preOffset >= 0 || offset >= 0)
            ll_title_indicator.setTranslationY(Math.max(0, offset));
        if (offset == preOffset) {
            maxRepeatTimes++;
        }
        // A changed offset re-registers the layout listener if it was removed. Starting the count
        // at -1 means the next unchanged call brings it back to 0.
        if (offset != preOffset) {
            if (!ViewTreeObserverSeted) {
                x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
                ViewTreeObserverSeted = true;
                maxRepeatTimes = -1;
            }
        }

        // After the offset has held still for 100 calls, layout passes stop driving this method.
        // The API 16 method name is used on newer devices and the older name below that.
        if (maxRepeatTimes >= 100) {
            if (Build.VERSION.SDK_INT >= 16) {
                x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }

        preOffset = offset;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    /**
     * Sets the load-more footer of the scroll view to its no-more-data state.
     */
    public void setNoMoreData(boolean noMoreData) {
        x_scrollveiw.setNoMoreData(noMoreData);
    }

    /**
     * Ends both the load-more footer and the pull-to-refresh spinner.
     */
    public void loadFinish() {
        x_scrollveiw.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    public void onEventMainThread(ET_CircleDetail result) {
        // Handles only the circle-info task; the header is rebuilt from the response, and teamName
        // is replaced so later posts use the server's name.
        if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
            loadFinish();
            circleInfo = (BN_GetTeamHotInfo_Circle) result.httpResponse;
            ImageLoaderUtil.getInstance(context).imgDisplay(civ_circle, circleInfo.getTeamLogo(), OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
            tv_circle_name.setText(circleInfo.getTeamName());
            tv_attention_num.setText(getString(R.string.circle_detail_attention_num, circleInfo.getAttnCount()));
            tv_posts_num.setText(getString(R.string.circle_detail_posts_num, circleInfo.getPostCount()));
            teamName = circleInfo.getTeamName();
            // Three button states: master (label only, no background), followed (cancel label on
            // gray) and not followed (follow label on colored background).
            if (circleInfo.isFlagMaster()) {
                tv_attention.setTextColor(context.getResources().getColor(R.color.store_color_08));
                tv_attention.setText(R.string.circle_master);
                ll_attention.setBackgroundResource(0);

            } else {
                if (circleInfo.isFlagAttn()) {
                    tv_attention.setTextColor(context.getResources().getColor(R.color.store_color_04));
                    tv_attention.setText(R.string.circle_cancel_attention);
                    ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                } else {
                    tv_attention.setTextColor(context.getResources().getColor(R.color.store_color_04));
                    tv_attention.setText(R.string.circle_attention);
                    ll_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
                }
            }

            tv_circle_info.setText(circleInfo.getTeamDesc());
            // Fills the master avatars last, from the same response.
            setMasterImages(circleInfo.getImgUrlList());
        }
    }

    /**
     * 关注圈子
     *
     * @param result
     */
    public void onEventMainThread(ET_AttentionCircle result) {
        // Each branch reads the flag before it is flipped on the last line, so the UI and toast
        // switch to the opposite of the old state. Swapping these steps would invert the button.
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            if (circleInfo.isFlagAttn()) {
                ll_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
                tv_attention.setText(R.string.circle_attention);
                ToastUtil.toast(getActivity(), R.string.circle_cancel_attention);
            } else {
                ToastUtil.toast(getActivity(), R.string.circle_attention_success);
                tv_attention.setText(R.string.circle_cancel_attention);
                ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
            }
            circleInfo.setFlagAttn(!circleInfo.isFlagAttn());
        }
    }

    /**
     * 删除了帖子
     *
     * @param result
     */
    public void onEventMainThread(ET_PostsDetailSpecial result) {
        if (result.taskId == ET_PostsDetailSpecial.TASKID_DEL) {
            // Deleting, topping and editing a post all restart tab 0 at page 1, whichever tab is
            // showing.
            page = tabPages[0] = 1;
            FG_CircleDetailPager fragment = ((FG_CircleDetailPager) fgAdapter.getItem(0));
            fragment.initData(page, pageSize);
        }
        //置顶帖子后，重新刷新数据
        else if (result.taskId == ET_PostsDetailSpecial.TASKID_TOP) {
            page = tabPages[0] = 1;
            FG_CircleDetailPager fragment = ((FG_CircleDetailPager) fgAdapter.getItem(0));
            fragment.initData(page, pageSize);
        }
        //编辑成功后，重新刷新数据
        else if (result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_SUCCESS) {
            page = tabPages[0] = 1;
            FG_CircleDetailPager fragment = ((FG_CircleDetailPager) fgAdapter.getItem(0));
            fragment.initData(page, pageSize);
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // A failed info load still ends the refresh and load-more indicators. A failed follow only
        // shows the server message and leaves the flag unchanged.
        if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
            loadFinish();
        } else if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
        }
    }

    /**
     * Shows the first min(size, 5) avatars in order, and any further URLs are ignored. An empty
     * list shows the no-master text, and a null list changes nothing.
     */
    private void setMasterImages(List<String> imgUrlList) {
        if (imgUrlList != null) {
            int size = imgUrlList.size();
            switch (size) {
                case 0: {
                    tv_no_master.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    break;
                }
                case 2: {
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    break;
                }
                case 3: {
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    break;
                }
                case 4: {
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    break;
                }
                default: {
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    showPicture(imgUrlList.get(4), iv_icon_05);
                    break;
                }
            }

        }
    }

    /**
     * Makes the slot visible before loading, since unused slots are not made visible anywhere else
     * in this class.
     */
    private void showPicture(String url, SketchImageView iv) {
        iv.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(url, iv, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
    }
}
