/*
 * Shows a paged, filterable list of activities fetched over HTTP, with three drop-down filters
 * (source, type and status) and a search icon in the header. afterViews builds the popups and the
 * list, then loadContent sends a request tagged with queryContentTask. The reply comes back as an
 * event to onEventMainThread, which appends to the shared list, advances page and switches between
 * the list, empty and error layouts. A filter pick, a pull-to-refresh, a retry tap or an
 * ET_Refresh event restarts from page 1 with a fresh task id, while load-more keeps the id and
 * asks for the next page.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_WeiShangAct;
import com.android.medicine.bean.storeactivity.BN_WeiShangActBody;
import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.bean.storeactivity.HM_WeiShangAct;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.HookPopWindow;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Implements IXListViewListener so the list's own refresh and load-more gestures call onRefresh
 * and onLoadMore below.
 */
@EFragment(R.layout.fg_weishang_act)
public class FG_WeiShangAct extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.bgview)
    View bgView;
    @ViewById(R.id.iv_arrow_source)
    ImageView iv_arrow_source;
    @ViewById(R.id.iv_arrow_type)
    ImageView iv_arrow_type;
    @ViewById(R.id.iv_arrow_status)
    ImageView iv_arrow_status;
    @ViewById(R.id.ll_source)
    LinearLayout ll_source;
    @ViewById(R.id.ll_status)
    LinearLayout ll_status;
    @ViewById(R.id.ll_type)
    LinearLayout ll_type;
    @ViewById(R.id.tv_status)
    TextView tv_status;
    @ViewById(R.id.tv_source)
    TextView tv_source;
    @ViewById(R.id.tv_type)
    TextView tv_type;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.xListView)
    XListView xListView;
    private AD_WeiShangAct ad_weiShangAct;
    /**
     * Backing list shared with the adapter. Each refresh clears it and each non-empty reply
     * appends to it, so it holds every page loaded since the last refresh.
     */
    private List<BN_WeiShangActItem> list;
    private HookPopWindow sourcePopWindow, typePopWindow, statusPopWindow;
    /**
     * Labels from string-array resources; a popup position indexes both the label and the filter
     * id chosen in initPopWindow.
     */
    private String[] strSource, strType, strStatus;
    /**
     * Current filter ids, sent with every request. Status starts at ONLINE, which matches the
     * status popup's default selection of position 1.
     */
    private int sourceSelect = EM_WeiShangAct.Source.ALL.getId();
    private int typeSelect = EM_WeiShangAct.Type.ALL.getId();
    private int statusSelect = EM_WeiShangAct.Status.ONLINE.getId();
    /**
     * Tag of the current query; replies and errors with a different taskId are ignored. A new tag
     * is made on every refresh, so late replies to an older query cannot be merged into the new
     * list.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();
    /**
     * page is the next page to request. It starts at 1 and goes up only after a non-empty reply.
     */
    private int page = 1, pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so the onEventMainThread handlers below receive request results and refresh
        // events.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        list = new ArrayList<>();
        headViewLayout.setTitle(getString(R.string.goods_act));
        headViewLayout.showImageItem(R.drawable.navbar_icon_search_white);
        headViewLayout.setHeadViewEvent(this);
        initPopWindow();

        // Pull-down is handled by the outer PullRefreshLayout, so the list itself only loads more
        // at the bottom, automatically when scrolled there.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());
        loadContent(true);
        ad_weiShangAct = new AD_WeiShangAct(getActivity());
        // The adapter gets the same list instance that replies append to.
        ad_weiShangAct.setDatas(list);
        xListView.setAdapter(ad_weiShangAct);
        // Pulling down the outer layout restarts from page 1 under a new task id.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
    }

    /**
     * With isRefresh true it clears the list, resets page to 1 and makes a new task id before
     * sending. With false it sends the same filters for the current page under the existing id.
     * Example: after two pages of 10 have loaded, page is 3, so load-more requests page 3 with
     * size 10.
     */
    private void loadContent(boolean isRefresh) {
        if (isRefresh) {
            list.clear();
            page = 1;
            queryContentTask = UUID.randomUUID().hashCode();
        }
        HM_WeiShangAct paramet = new HM_WeiShangAct(getTOKEN(), sourceSelect, typeSelect, statusSelect, "", page, pageSize);
        // The event carries the task id, so onEventMainThread can match the reply against
        // queryContentTask.
        ET_WeiShangAct et_weiShangAct = new ET_WeiShangAct(queryContentTask, new BN_WeiShangActBody());
        API_WeiShangAct.getWeiShangAct(getActivity(), paramet, et_weiShangAct);
    }

    /**
     * Stops the refresh spinner for every reply, stale ones included; only a reply whose taskId
     * matches queryContentTask changes the data.
     */
    public void onEventMainThread(ET_WeiShangAct et) {
        mRefreshLayout.setRefreshing(false);
        if (et.taskId == queryContentTask) {
            BN_WeiShangActBody body = (BN_WeiShangActBody) et.httpResponse;
            // Appends the page before checking for emptiness. The empty layout therefore appears
            // only when the combined list is empty, that is, when the first page returned no rows.
            list.addAll(body.getResultList());
            if (list.isEmpty()) {//数据为空  显示为空布局
                setNoDataUI();
                loadFinish();
            } else {
                // A later page with no rows marks the end: the list stays as it is and load-more
                // is switched off.
                if (body.getResultList().isEmpty()) {
                    loadFinish();
                    xListView.setNoMoreData(true);
                } else {
                    xListView.setNoMoreData(false);
                    setDataUI();
                    // Only a non-empty page moves page forward. Example: page 1 returns 10 rows
                    // and page becomes 2; page 2 returns 0 rows, so page stays 2 and no-more-data
                    // is set.
                    page++;
                    ad_weiShangAct.setDatas(list);
                    loadFinish();
                }
            }

        }
    }

    /**
     * Compares error codes held in string resources. The network code shows the retry panel, the
     * request code shows the error panel, and any other non-zero code hides all four views. The
     * toast with the error description appears for every matching error, including code 0.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        mRefreshLayout.setRefreshing(false);
        if (etHttpError.taskId == queryContentTask) {
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {//网络异常
                abnormal_network.setVisibility(View.VISIBLE);
                abnormal_error.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {//request error
                abnormal_network.setVisibility(View.GONE);
                abnormal_error.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode != 0) {//未知错误
                abnormal_network.setVisibility(View.GONE);
                abnormal_error.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            }
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    /**
     * This helper and setDataUI each leave exactly one of the four panels (empty, list, error,
     * network) visible.
     */
    private void setNoDataUI() {
        no_data_ll.setVisibility(View.VISIBLE);
        xListView.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    private void setDataUI() {
        no_data_ll.setVisibility(View.GONE);
        xListView.setVisibility(View.VISIBLE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * Stops both the outer pull spinner and the list footer's loading state, stamping the current
     * time.
     */
    private void loadFinish() {
        mRefreshLayout.setRefreshing(false);
        xListView.loadFinish(getTime());
    }

    //初始化弹窗
    private void initPopWindow() {
        // Popup positions map to filter ids through the if chains below. A position past the last
        // branch keeps the previous id, but the label still changes and the list reloads.
        strSource = getResources().getStringArray(R.array.arrays_act_source);
        sourcePopWindow = new HookPopWindow(getActivity(), strSource, new HookPopWindow.OnItemSelectListener() {
            @Override
            public void selectItem(int position) {
                tv_source.setText(strSource[position]);
                if (position == 0) {
                    sourceSelect = EM_WeiShangAct.Source.ALL.getId();
                } else if (position == 1) {
                    sourceSelect = EM_WeiShangAct.Source.OFFICIAL.getId();
                } else if (position == 2) {
                    sourceSelect = EM_WeiShangAct.Source.STORE.getId();
                }

                // After a pick the dim overlay is hidden and the query restarts from page 1 with
                // the new filter.
                bgView.setVisibility(View.GONE);
                setTitleColorAndArrow(0);
                loadContent(true);
            }
        });

        sourcePopWindow.setFocusable(true);
        sourcePopWindow.setTouchable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it, which runs the dismiss listener.
        sourcePopWindow.setBackgroundDrawable(new ColorDrawable(0));
        sourcePopWindow.setOutsideTouchable(true);
        sourcePopWindow.update();
        // Dismissal restores the tab's normal color and down arrow and hides the dim overlay.
        sourcePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tv_source.setTextColor(getResources().getColor(R.color.store_color_06));
                iv_arrow_source.setImageResource(R.drawable.icon_downarrow);
            }
        });
        strType = getResources().getStringArray(R.array.arrays_act_type);
        typePopWindow = new HookPopWindow(getActivity(), strType, new HookPopWindow.OnItemSelectListener() {
            @Override
            public void selectItem(int position) {
                tv_type.setText(strType[position]);
                if (position == 0) {
                    typeSelect = EM_WeiShangAct.Type.ALL.getId();
                } else if (position == 1) {
                    typeSelect = EM_WeiShangAct.Type.PROMOTION.getId();
                } else if (position == 2) {
                    typeSelect = EM_WeiShangAct.Type.ROB.getId();
                } else if (position == 3) {
                    typeSelect = EM_WeiShangAct.Type.COMBO.getId();
                } else if (position == 4) {
                    typeSelect = EM_WeiShangAct.Type.CHANGE.getId();
                }

                bgView.setVisibility(View.GONE);
                setTitleColorAndArrow(1);
                loadContent(true);
            }
        });

        typePopWindow.setFocusable(true);
        typePopWindow.setTouchable(true);
        typePopWindow.setBackgroundDrawable(new ColorDrawable(0));
        typePopWindow.setOutsideTouchable(true);
        typePopWindow.update();
        typePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tv_type.setTextColor(getResources().getColor(R.color.store_color_06));
                iv_arrow_type.setImageResource(R.drawable.icon_downarrow);
            }
        });
        strStatus = getResources().getStringArray(R.array.arrays_act_status);
        statusPopWindow = new HookPopWindow(getActivity(), strStatus, new HookPopWindow.OnItemSelectListener() {
            @Override
            public void selectItem(int position) {
                tv_status.setText(strStatus[position]);
                if (position == 0) {
                    statusSelect = EM_WeiShangAct.Status.ALL.getId();
                } else if (position == 1) {
                    statusSelect = EM_WeiShangAct.Status.ONLINE.getId();
                } else if (position == 2) {
                    statusSelect = EM_WeiShangAct.Status.OFFLINE.getId();
                }

                bgView.setVisibility(View.GONE);
                setTitleColorAndArrow(2);
                loadContent(true);
            }
        });
        // Pre-selects position 1 to match the initial ONLINE value of statusSelect.
        statusPopWindow.setDefaultSelected(1);
        statusPopWindow.setFocusable(true);
        statusPopWindow.setTouchable(true);
        statusPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        statusPopWindow.setOutsideTouchable(true);
        statusPopWindow.update();
        statusPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgView.setVisibility(View.GONE);
                tv_status.setTextColor(getResources().getColor(R.color.store_color_06));
                iv_arrow_status.setImageResource(R.drawable.icon_downarrow);
            }
        });
    }

    // 设置标题颜色 箭头向上
    private void setTitleColorAndArrow(int whichTab) {
        // whichTab 0, 1 and 2 stand for source, type and status; other values change nothing. Only
        // the chosen tab is highlighted, and the others keep whatever state their dismiss
        // listeners left.
        if (whichTab == 0) {
            tv_source.setTextColor(getResources().getColor(R.color.store_color_01));
            iv_arrow_source.setImageResource(R.drawable.icon_uparrow);
        } else if (whichTab == 1) {
            tv_type.setTextColor(getResources().getColor(R.color.store_color_01));
            iv_arrow_type.setImageResource(R.drawable.icon_uparrow);
        } else if (whichTab == 2) {
            tv_status.setTextColor(getResources().getColor(R.color.store_color_01));
            iv_arrow_status.setImageResource(R.drawable.icon_uparrow);
        }
    }


    /**
     * Current time, formatted for the list's refresh-time and load-finish labels.
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }

    /**
     * Each filter tab toggles its own popup. A second tap closes it; otherwise the overlay is
     * shown, the popup drops below ll_source (the anchor for all three) and the tab is
     * highlighted. A tap on the network-error panel retries from page 1.
     */
    @Click({R.id.ll_source, R.id.ll_type, R.id.ll_status, R.id.abnormal_network, R.id.abnormal_error})
    void click(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network://网络异常
                loadContent(true);
                break;
            case R.id.ll_type:
                if (typePopWindow != null && typePopWindow.isShowing()) {
                    typePopWindow.dismiss();
                    bgView.setVisibility(View.GONE);
                } else {
                    bgView.setVisibility(View.VISIBLE);
                    typePopWindow.showAsDropDown(ll_source, 0, 0);
                    setTitleColorAndArrow(1);
                }

                break;

            case R.id.ll_source:
                if (sourcePopWindow != null && sourcePopWindow.isShowing()) {
                    sourcePopWindow.dismiss();
                    bgView.setVisibility(View.GONE);
                } else {
                    bgView.setVisibility(View.VISIBLE);
                    sourcePopWindow.showAsDropDown(ll_source, 0, 0);
                    setTitleColorAndArrow(0);
                }
                break;
            case R.id.ll_status:
                if (statusPopWindow != null && statusPopWindow.isShowing()) {
                    bgView.setVisibility(View.GONE);
                    statusPopWindow.dismiss();
                } else {
                    bgView.setVisibility(View.VISIBLE);
                    statusPopWindow.showAsDropDown(ll_source, 0, 0);
                    setTitleColorAndArrow(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onImageEvent() {
        // The header search icon opens FG_WeiShangActSearch through AC_NoActionBar.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WeiShangActSearch.class.getName());
        startActivity(it);

    }

    @Override
    public void onRefresh() {
        // Clears the end-of-data flag before reloading, so load-more works again after the end was
        // reached earlier.
        xListView.setNoMoreData(false);
        loadContent(true);
    }

    @Override
    public void onLoadMore() {
        // Keeps the task id and the list, and requests the page stored after the last non-empty
        // reply.
        loadContent(false);
    }

    @ItemClick(R.id.xListView)
    void onItemClicked(BN_WeiShangActItem item) {
        // Passes the item's act id and type to the detail screen's bundle.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WeiShangActDetail.class.getName(),
                FG_WeiShangActDetail.createBundle(item.getActId(), item.getType()));
        startActivity(it);
    }

    /**
     * Reloads from page 1 when an ET_Refresh carrying refreshTask is posted; other task ids are
     * ignored.
     */
    public void onEventMainThread(FG_WeiShangAct.ET_Refresh et_refresh) {
        if (et_refresh.taskId == ET_Refresh.refreshTask) {
            loadContent(true);
        }
    }

    public static class ET_Refresh extends ET_SpecialLogic {
        /**
         * Set once when the class loads, so whoever posts the event and this receiver compare
         * against the same random id.
         */
        public static int refreshTask = UUID.randomUUID().hashCode();

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }
    }

}
