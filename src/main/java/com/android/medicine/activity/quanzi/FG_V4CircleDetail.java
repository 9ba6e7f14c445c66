/*
 * Shows one circle's detail page. The header holds the logo, name, follower and post counts, a
 * follow button and expert avatars, and below it sits a four-tab pager of post lists inside a
 * pull-to-refresh scroll view. Arguments are read in onCreate, views are wired in a fixed order in
 * afterViews, and each onResume requests the circle info again. Responses arrive as main-thread
 * event-bus events that fill the header and flip the follow state. Refresh and load-more are
 * forwarded to the tab fragment at currentPos, and a global-layout listener keeps the tab strip
 * pinned while scrolling.
 */
package com.android.medicine.activity.quanzi;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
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
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

//圈子详情
@EFragment(R.layout.fg_v4_circle_detail)
public class FG_V4CircleDetail extends FG_MedicineBase implements XScrollView.Callbacks, XScrollView.IXScrollViewListener {

    /**
     * Builds the arguments that receiveBundle and initView read. "curentItem" selects the starting
     * tab (0 to 3). No storeCircle key is written, so receiveBundle falls back to false and the
     * circle is treated as public.
     */
    public static Bundle createBundle(int curentItem, String teamId, String teamName) {
        Bundle b = new Bundle();
        b.putInt("curentItem", curentItem);
        b.putString("teamId", teamId);
        b.putString("teamName", teamName);
        return b;
    }

    /**
     * Same keys plus storeCircle. True hides the description arrow, switches every statistics
     * event to the store-circle variants and passes circleType 1 to each tab.
     */
    public static Bundle createBundle(boolean storeCircle, int curentItem, String teamId, String teamName) {
        Bundle b = new Bundle();
        b.putBoolean("storeCircle", storeCircle);
        b.putInt("curentItem", curentItem);
        b.putString("teamId", teamId);
        b.putString("teamName", teamName);
        return b;
    }

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;
    @ViewById(R.id.ll_title_indicator)
    LinearLayout ll_title_indicator;

    @ViewById(R.id.ll_special_container)
    LinearLayout ll_special_container;

    @ViewById(R.id.view_content_fill)
    TextView view_content_fill;

    @ViewById(R.id.tv_circle_info)
    TextView tv_circle_info;
    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;
    @ViewById(R.id.tv_circle_name)
    TextView tv_circle_name;
    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;
    @ViewById(R.id.tv_posts_num)
    TextView tv_posts_num;
    @ViewById(R.id.tv_attention)
    TextView tv_attention;
    @ViewById(R.id.iv_arrow)
    ImageView iv_arrow;
    @ViewById(R.id.rl_no_special)
    RelativeLayout rl_no_special;
    @ViewById(R.id.iv_look_master)
    ImageView iv_look_master;

    /**
     * Toggled by the arrow click; true means the circle description is expanded.
     */
    private boolean isShowInfo = false;
    /**
     * Index of the selected tab. It is set from arguments in initView and by onPageSelected, and
     * refresh, onLoadMore and resizeViewPagerHeight use it to pick the fragment.
     */
    private int currentPos = 0;
    private String teamId = "";
    private String teamName = "";
    /**
     * Starts as an empty bean so the isFlagAttn and isFlagMaster checks work before the first
     * response. It is replaced each time an ET_CircleDetail info event arrives.
     */
    private BN_GetTeamHotInfo_Circle circleInfo = new BN_GetTeamHotInfo_Circle();
    /**
     * One slot per tab, indexed 0 to 3, written by setPreSelectedItem.
     */
    private int[] selectedItemsPos = new int[]{0, 0, 0, 0};
    private boolean isStoreCircle = false;//是否是商家圈

    @AfterViews
    void afterViews() {
        // Order matters: initViewPagerAdapter must build fgAdapter before initView attaches it to
        // the pager. initActionBar builds the title from the teamName read in onCreate.
        initScrollView();
        initCircle();
        initViewPagerAdapter();
        initView();
        initActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // Runs before afterViews, so teamId and isStoreCircle are already set when the tabs and
        // header are built.
        receiveBundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches on every resume, so counts and follow state are reloaded after returning from
        // another screen.
        loadCircleInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void receiveBundle() {
        if (getArguments() != null) {
            teamId = getArguments().getString("teamId", "");
            teamName = getArguments().getString("teamName", "");
            isStoreCircle = getArguments().getBoolean("storeCircle", false);
        }
    }

    void loadCircleInfo() {
        // With no network nothing is sent, no response event follows, and loadFinish is not
        // reached through this path.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, getTOKEN()));
        }
    }

    /**
     * 主动刷新数据
     */
    private void refresh() {
        // Re-requests the header and restarts the current tab from its first page with
        // initData(true). When offline, neither request is made.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, getTOKEN()));
            ((FG_V4CircleDetailPager) (fgAdapter.getItem(currentPos))).initData(true);
        }
    }

    /**
     * Sets the collapsed initial state: description hidden and the down arrow shown.
     */
    void initCircle() {
        tv_circle_info.setVisibility(View.GONE);
        iv_arrow.setImageResource(R.drawable.ic_downarrow);
        tv_attention.setVisibility(View.VISIBLE);
        if (isStoreCircle) {//商家圈不显示展开箭头
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }

    }

    public void setPreSelectedItem(int preTab, int selectedItemPos) {
        // preTab must be 0 to 3, the length of selectedItemsPos.
        selectedItemsPos[preTab] = selectedItemPos;
    }

    protected AD_CircleDetailPager fgAdapter;
    public static enum TYPE_CIRCLE {
        CIRCLE_STORE,//商家
        CIRCLE_PUBLIC//公共
    }

    /**
     * Four tab fragments, in the same order as the tab titles built in initViewPagerAdapter.
     */
    FG_V4CircleDetailPager[] fragments;

    @ViewById(R.id.title_indicator)
    PagerSlidingTab tabs;

    @ViewById(R.id.tab1ViewPager)
    ViewPager mViewPager;

    @Click({R.id.iv_arrow, R.id.tv_write, R.id.tv_attention, R.id.ll_special_container, R.id.ll_special_list_containner, R.id.view_content_fill})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                // Flips isShowInfo; the branch below then shows or hides the description and swaps
                // the arrow icon.
                isShowInfo = !isShowInfo ? true : false;
                if (isShowInfo) {
                    tv_circle_info.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.ic_toparrow);
                } else {
                    tv_circle_info.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.drawable.ic_downarrow);
                }

                break;
            case R.id.tv_write://发帖
                if (isStoreCircle) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_ft, true);
                } else {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_ft, true);
                }
                // A silenced account gets the appeal-status check instead of the post editor, and
                // the click stops here.
                if (Utils_Constant.isSilenced(getActivity())) {
                    Utils_Constant.checkAppealStatus(getActivity());
                    return;
                }
                Bundle b = FG_Post.createBundle("", teamId, teamName, isStoreCircle);
                Intent in = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Post.class.getName(), "发帖", b);
                startActivity(in);

                break;
            case R.id.tv_attention://关注或取消关注
                if (isStoreCircle) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_gzqz, true);
                } else {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_gzqz, true);
                }
                // A moderator cannot follow or unfollow; the button already shows the moderator
                // label.
                if (circleInfo.isFlagMaster())
                    return;

                // Sends 1 while currently following, which requests a cancel, and 0 otherwise.
                // circleInfo's flag is flipped only in the ET_AttentionCircle handler after the
                // response arrives.
                API_Circle.attentionTeam(getActivity(), new HM_AttentionTeam(teamId, circleInfo.isFlagAttn() ? 1 : 0, getTOKEN()), ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL);
                break;
            // No break: after its own statistics event this case falls into the shared cases
            // below, so the "more" event is also logged and the special list opens.
            case R.id.ll_special_list_containner:
                if (isStoreCircle) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_zj, true);
                } else {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_zj, true);
                }
            case R.id.ll_special_container:
            case R.id.view_content_fill:

                if (isStoreCircle) {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_sjq_gd, true);
                } else {
                    Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_ggq_gd, true);
                }
                goToSpecialList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Scrolls the whole page back to the top.
        x_scrollveiw.smoothScrollTo(0, 0);
    }

    private void initScrollView() {
        // The scroll view's own pull-to-refresh is off because mRefreshLayout handles refresh.
        // Load-more is on but not automatic, and the footer always stays visible.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setCallbacks(this);
        x_scrollveiw.setFooterAlwaysShow(true);
        // Calls onScrollChanged after each layout pass, so the tab strip position is recomputed
        // even when content height changes without a scroll.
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
    }

    private void initViewPagerAdapter() {

        // Each tab gets its index 0 to 3 and the same teamId. circleType is 1 for a store circle
        // and 0 for a public one.
        FG_V4CircleDetailPager fgCircleDetailPager1 = FG_V4CircleDetailPager.getInstance(0, teamId);
        FG_V4CircleDetailPager fgCircleDetailPager2 = FG_V4CircleDetailPager.getInstance(1, teamId);
        FG_V4CircleDetailPager fgCircleDetailPager3 = FG_V4CircleDetailPager.getInstance(2, teamId);
        FG_V4CircleDetailPager fgCircleDetailPager4 = FG_V4CircleDetailPager.getInstance(3, teamId);
        int circleType = isStoreCircle ? 1 : 0;
        fgCircleDetailPager1.setCircleType(circleType);
        fgCircleDetailPager2.setCircleType(circleType);
        fgCircleDetailPager3.setCircleType(circleType);
        fgCircleDetailPager4.setCircleType(circleType);
        fragments = new FG_V4CircleDetailPager[]{fgCircleDetailPager1, fgCircleDetailPager2, fgCircleDetailPager3, fgCircleDetailPager4};
        String[] arrays_title = {getString(R.string.all_post), getString(R.string.special_post), getString(R.string.hot_post), getString(R.string.follow_post)};
        // Uses the child fragment manager so the tab fragments live under this fragment.
        fgAdapter = new AD_CircleDetailPager(getChildFragmentManager(), arrays_title, fragments);


    }

    public void initView() {
        mViewPager.setAdapter(fgAdapter);
        fgAdapter.notifyDataSetChanged();
        tabs.setViewPager(mViewPager);
        final float density = getResources().getDisplayMetrics().density;
        tabs.setTabSelectedTextColorResource(R.color.store_color_01);
        tabs.setIndicatorColorResource(R.color.store_color_01);
        tabs.setTypeface(null, Typeface.NORMAL);
        // 14 is scaled by screen density; for example, density 2.0 gives 28 pixels.
        tabs.setTextSize((int) (14 * density));
        tabs.setTextColorResource(R.color.store_color_07);

        // A limit of 4 keeps all four tabs alive alongside the current one, so their fragments
        // stay attached when switching tabs.
        mViewPager.setOffscreenPageLimit(4);

        if (getArguments() == null) {
            mViewPager.setCurrentItem(0);
        } else {
            // Same key as createBundle writes; it falls back to tab 0 when absent.
            currentPos = getArguments().getInt("curentItem", 0);
            mViewPager.setCurrentItem(currentPos);
        }
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                // The height is read 150 ms after selection rather than at once, using the
                // currentPos just stored.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resizeViewPagerHeight();
                    }
                }, 150);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * preOffset is the offset from the previous call, with -1 meaning none yet. maxRepeatTimes
     * counts calls whose offset matched the previous one. ViewTreeObserverSeted records whether
     * this method has re-added the layout listener.
     */
    int preOffset = -1;
    int maxRepeatTimes = 0;
    boolean ViewTreeObserverSeted = false;
    @ViewById(R.id.view_holder)
    View view_holder;
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    @Override
    public void onScrollChanged() {

        int holder_top = view_holder.getTop();
        int scroll_y = x_scrollveiw.getScrollY();
        // Distance from the visible top of the scroll view to view_holder. For example, top 300
        // and scroll 120 give 180, so the strip is shifted 180 px down. At scroll 400 the offset
        // is -100, the translation clamps to 0 and the strip sticks at the top.
        int offset = holder_top - scroll_y;

        //标签栏随滚动吸顶
        if (preOffset >= 0 || offset >= 0) {
            ll_title_indicator.setTranslationY(Math.max(0, offset));
        }
        if (offset == preOffset) {
            maxRepeatTimes++;
        }
        // On the first changed offset while the flag is false, the listener is added and the
        // counter restarts from -1.
        if (offset != preOffset && !ViewTreeObserverSeted) {
            x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            ViewTreeObserverSeted = true;
            maxRepeatTimes = -1;
        }
        // After 100 calls with an unchanged offset, the layout listener is removed so layouts stop
        // triggering this method. The flag is cleared, so a later changed offset adds it back.
        if (maxRepeatTimes >= 100) {
            // The removal method was renamed in API 16; older versions use the deprecated name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                //noinspection deprecation
                x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }


        preOffset = offset;
    }


    @Override
    public void onRefresh() {
        // Same handling as a pull on mRefreshLayout.
        refresh();
    }

    @Override
    public void onLoadMore() {
        ((FG_V4CircleDetailPager) (fgAdapter.getItem(currentPos))).initData(false);
    }

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    /**
     * Passes the circle and its follow state so the special list opens with matching context.
     */
    private void goToSpecialList() {


        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("teamName", teamName);
        bundle.putBoolean("storeCircle", isStoreCircle);
        //是否关注了圈子
        bundle.putBoolean("isAttnCircle", circleInfo.isFlagAttn());
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4SpecialList.class.getName(), bundle);
        startActivity(it);
    }

    public void loadFinish() {
        // Ends both the load-more footer and the pull-to-refresh indicator.
        x_scrollveiw.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    void initActionBar() {
        String title = "";
        // The suffix string is always shown; teamName is prefixed when the arguments supplied one.
        if (TextUtils.isEmpty(teamName)) {
            title = getString(R.string.circle_single);
        } else {
            title = teamName + getString(R.string.circle_single);
        }
        headViewRelativeLayout.setTitle(title);
        headViewRelativeLayout.setHeadViewEvent(this);
    }

    public int getScrollY() {
        return x_scrollveiw.getScrollY();
    }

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

    public void onEventMainThread(ET_CircleDetail result) {
        // Only the circle-info task is handled. loadFinish runs first so the loading indicators
        // stop as soon as data arrives.
        if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
            loadFinish();
            circleInfo = ((BN_GetTeamHotInfo_Circle) result.httpResponse);
            ImageLoader.getInstance().displayImage(circleInfo.getTeamLogo(), civ_circle, OptionsType.ROUNDED_RECT_05, SketchImageView.ImageShape.ROUNDED_RECT);
            // teamName is replaced by the server's name, which later goes to the post editor and
            // the special list.
            teamName = circleInfo.getTeamName();
            tv_circle_name.setText(teamName);
            tv_attention_num.setText(getString(R.string.circle_detail_attention_num, circleInfo.getAttnCount()));
            tv_posts_num.setText(getString(R.string.circle_detail_posts_num, circleInfo.getPostCount()));
            // 是否是版主
            if (circleInfo.isFlagMaster()) {
                tv_attention.setTextColor(getResources().getColor(R.color.store_color_08));
                tv_attention.setText(R.string.circle_master);
                tv_attention.setBackgroundResource(0);
            } else {
                if (circleInfo.isFlagAttn()) {//是否关注圈子
                    tv_attention.setTextColor(getResources().getColor(R.color.store_color_04));
                    tv_attention.setText(R.string.circle_cancel_attention);
                    tv_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                } else {
                    tv_attention.setTextColor(getResources().getColor(R.color.store_color_04));
                    tv_attention.setText(R.string.circle_attention);
                    tv_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
                }
            }
            tv_circle_info.setText(circleInfo.getTeamDesc());
            setSpecialImages(circleInfo.getExpertUrlList());
        }

    }


    public void onEventMainThread(ET_AttentionCircle result) {
        // The UI is switched from the state before the flip, then the flag is inverted. For
        // example, with isFlagAttn true the button shows "follow", a cancel toast appears, and the
        // flag becomes false.
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            if (circleInfo.isFlagAttn()) {
                tv_attention.setBackgroundResource(R.drawable.bg_solid_color_01_corner_4dp);
                tv_attention.setText(R.string.circle_attention);
                ToastUtil.toast(getActivity(), R.string.circle_cancel_attention);
            } else {
                tv_attention.setText(R.string.circle_cancel_attention);
                tv_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                ToastUtil.toast(getActivity(), R.string.circle_attention_success);
            }
            circleInfo.setFlagAttn(!circleInfo.isFlagAttn());
        }
    }

    //删除、置顶、编辑 的通知再次刷新
    public void onEventMainThread(ET_PostsDetailSpecial result) {
        // Delete, pin and edit all reload tab 0 from its first page, whichever tab is selected.
        if (result.taskId == ET_PostsDetailSpecial.TASKID_DEL) {
            ((FG_V4CircleDetailPager) (fgAdapter.getItem(0))).initData(true);
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_TOP) {
            ((FG_V4CircleDetailPager) (fgAdapter.getItem(0))).initData(true);
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_SUCCESS) {
            ((FG_V4CircleDetailPager) (fgAdapter.getItem(0))).initData(true);
        }
    }

    public void onEventMainThread(ET_HttpError result) {
        // A failed info request still stops the loading indicators. A failed follow request shows
        // the server message and leaves the follow flag unchanged.
        if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
            loadFinish();
        } else if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
        }
    }

    private void setSpecialImages(List<String> imgUrlList) {
        // A null or empty list shows the no-expert placeholder. One to four URLs fill the slots in
        // order and show view_content_fill.
        if (imgUrlList == null) {
            rl_no_special.setVisibility(View.VISIBLE);
            ll_special_container.setVisibility(View.GONE);
            view_content_fill.setVisibility(View.GONE);

        } else {
            rl_no_special.setVisibility(View.GONE);
            ll_special_container.setVisibility(View.VISIBLE);
            view_content_fill.setVisibility(View.GONE);
            switch (imgUrlList.size()) {
                case 0:
                    ll_special_container.setVisibility(View.GONE);
                    rl_no_special.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    view_content_fill.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    view_content_fill.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    view_content_fill.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    view_content_fill.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    showPicture(imgUrlList.get(4), iv_icon_05);
                // Case 5 has no break, so it continues here. For 5 or more items the first four
                // slots are loaded, slot 5 is made visible, and view_content_fill stays hidden.
                // For example, 7 URLs load items 0 to 3, and slot 5 is loaded only in the exact-5
                // case.
                default:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    iv_icon_05.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    private void showPicture(String url, SketchImageView iv) {
        // Makes the slot visible before loading a circular avatar into it.
        iv.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(url, iv, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
    }

    public void resizeViewPagerHeight() {
        // The footer's no-more-data state follows the newly selected tab.
        x_scrollveiw.setNoMoreData(fragments[currentPos].isNoMoreData());
        if (mViewPager != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            // The pager sits inside the scroll view, so its height is set from the current tab's
            // content height plus its top padding; for example, 1200 + 40 gives 1240 px.
            lp.height = fragments[currentPos].getFGHeight() + mViewPager.getPaddingTop();
            mViewPager.setLayoutParams(lp);
        }
    }
}
