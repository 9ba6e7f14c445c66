/*
 * Lists members page by page from a keyword-and-filter query, lets the user tick members, then
 * either hands their ids and names to a message-sending screen or sends a coupon to them directly.
 * Arguments read in onCreate seed the filter fields and fromType, and afterViews builds the
 * adapter and starts the first load. Results come back through EventBus handlers on the main
 * thread, which append each page to dataList and restore ticks from selectMebInfos. A filter
 * screen opened from the filter icon answers with ET_Filter, which replaces the filter fields and
 * restarts at page one, while the field page is shared by loadData and handleHttpData.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.mycustomer.AD_CustomerSearchList_V440;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberInfo;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_MembermarketingKeyWord;
import com.android.medicine.bean.membermarketing.MemberMarketingConstants;
import com.android.medicine.bean.sendcoupon.ET_Market;
import com.android.medicine.bean.sendcoupon.HM_SendCoupons;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.bean.storeinfo.ET_Filter;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @desc 选择会员列表（群发微信，筛选条件过滤）
 */
@EFragment(R.layout.fg_select_member_list)
public class FG_Selectmembers extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Bound to the adapter in afterViews; initView turns pull-to-refresh off and load-more with
     * auto-load on, so paging only moves forward.
     */
    @ViewById
    XListView listview;                            //会员列表

    @ViewById
    protected LinearLayout layout_offline;        //断网页面
    @ViewById
    protected LinearLayout layout_error;        //服务器错误
    @ViewById
    protected LinearLayout no_data_ll;            //无数据页面
    @ViewById
    protected TextView tv_no_data;                //无数据提示文字
    @ViewById
    RelativeLayout rl_content;                    //内容区域

    @ViewById
    TextView title;                                //标题
    @ViewById
    TextView tv_total;                            //共筛选出多少位会员
    @ViewById
    TextView tv_send;                            //确定

    @ViewById
    TextView tv_coupon_type;                    //优惠券类型
    @ViewById
    TextView tv_coupon_nam;                        //优惠券标题
    @ViewById
    TextView tv_coupon_date;                    //优惠券有效期
    @ViewById
    TextView tv_coupon_count;                    //优惠券张数
    @ViewById
    LinearLayout ly_coupon;                        //优惠券信息

    @ViewById
    LinearLayout ly_total;                        //共筛选出多少位会员
    @ViewById
    LinearLayout ly_search;                        //搜索条件
    @ViewById
    LinearLayout back_search_layout;            //返回图标
    @ViewById
    ClearEditText et_search;                    //搜索框

    /**
     * Shows dataList; handleHttpData hands it the whole accumulated list after each page, not just
     * the new rows.
     */
    private AD_CustomerSearchList_V440 baseAdapter;
    /**
     * Next page to request: reset to 1 before a fresh query (search submit, filter result) and
     * incremented only after a response with apiStatus 0, so a failed request asks for the same
     * page again.
     */
    public int page = 1;

    /**
     * Query and filter-screen inputs; onCreate and the ET_Filter handler overwrite these defaults,
     * and Bundle.getString gives null for an absent key.
     */
    private String cardIds = "";                  //会员卡ids
    private String labelIds = "";                  //会员标签ids
    private String ncdIds = "";                      //购买慢病ids
    private String keyWord = "";                  //搜索关键字
    private String medicine = "N";                //是否购买处方药
    private String erpCard = "N";
    private String mobileFlag = "";                //手机号标识
    private String wxAttnFlag = "";                //微信关注标识

    /**
     * Stay null unless supplied by the arguments or a filter result.
     */
    private String startTime;                      //开始日期
    private String endTime;                        //结束日期

    /**
     * Labels shown as tags in the filter row; parsed from a JSON array argument, and initView
     * checks for null before using it.
     */
    private List<String> filterStrs = new ArrayList<String>();
    /**
     * Every member loaded so far across pages; cleared only when a page-1 response arrives, so the
     * old rows stay on screen until the new first page lands.
     */
    private List<BN_MemberInfo> dataList = new ArrayList<BN_MemberInfo>();

    /**
     * Rows asked for per request.
     */
    public static final int pageSize = 10;

    @ViewById
    ImageView tv_shaixuan;                        //筛选
    @ViewById
    FixGridLayout fg_select_member_tags;            //筛选条件
    @ViewById
    LinearLayout ly_filter;                        //筛选条件
    @ViewById
    LinearLayout ly_bottom;                        //底部选择人数
    @ViewById
    TextView tv_select_ts;                        //已选人数
    @ViewById
    ImageView iv_select_all;                    //全选

    /**
     * Copied from the filter result; decides the filter icon and whether the tag row shows.
     */
    private boolean isFilter;                    //是否进行了筛选
    private boolean isAllSelect = false;        //是否全选
    /**
     * Chosen members; never cleared by a new search or filter, so picks carry across queries and
     * handelData re-ticks matching rows after each load.
     */
    private List<BN_MemberInfo> selectMebInfos = new ArrayList<BN_MemberInfo>();
    /**
     * "sendWxMsg" and "sendMsg" take the message path on confirm; any other value, including null,
     * takes the coupon path.
     */
    private String fromType;                    //fromType区分从哪里过来，做不同的处理
    /**
     * Set only when fromType is "sendCoupon"; read by initView and sendCoupons.
     */
    private BN_RptCouponQueryList bn_couponInfo;//优惠券信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Pan mode makes the window slide when the keyboard opens instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // The onEventMainThread methods below rely on this to receive query results, errors,
        // filter results and coupon results.
        setNeedEventBus(true);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            fromType = mBundle.getString("fromType");
            // The message flows pass a preset keyword and filter so the first load already matches
            // them; "filterStr" holds a JSON array of tag labels.
            if ("sendWxMsg".equals(fromType) || "sendMsg".equals(fromType)) {
                keyWord = mBundle.getString("keyword");
                cardIds = mBundle.getString("cardIds");
                labelIds = mBundle.getString("labelIds");
                ncdIds = mBundle.getString("ncdIds");
                medicine = mBundle.getString("medicine");
                erpCard = mBundle.getString("erpCard");
                mobileFlag = mBundle.getString("mobileFlag");
                wxAttnFlag = mBundle.getString("wxAttnFlag");
                startTime = mBundle.getString("startTime");
                endTime = mBundle.getString("endTime");
                filterStrs = JSON.parseArray(mBundle.getString("filterStr"), String.class);
            } else if ("sendCoupon".equals(fromType)) {
                // Bundle.get returns Object, so the stored coupon is cast back to
                // BN_RptCouponQueryList.
                bn_couponInfo = (BN_RptCouponQueryList) mBundle.get("couponInfo");
            }
        }
    }


    @AfterViews
    void afterViews() {
        // Created before loadData so the first response has somewhere to go.
        baseAdapter = new AD_CustomerSearchList_V440(getActivity(), "Y");
        listview.setAdapter(baseAdapter);

        // initView needs fromType and bn_couponInfo from onCreate, and must run before the first
        // load.
        initView();
        loadData();

        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A new search resets page and the no-more-data flag so paging restarts from the
                // top; returning true consumes the IME action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    listview.setNoMoreData(false);
                    // The keyword is taken only when search is submitted, not on each keystroke.
                    keyWord = et_search.getText().toString();
                    Utils_Dialog.showProgressDialog(getActivity());
                    loadData();
                    return true;
                }
                return false;
            }
        });
    }

    private void initView() {
        // The icon starts in the selected look whatever arguments were passed; the ET_Filter
        // handler switches it later.
        tv_shaixuan.setBackgroundResource(R.drawable.icon_shaixuan_select);
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(true);
        listview.setAutoLoadEnable(true);
        listview.setXListViewListener(this);
        // The tag row shows only for a non-null, non-empty list.
        if (filterStrs != null && filterStrs.size() > 0) {
            ly_filter.setVisibility(View.VISIBLE);
            setFilterView(filterStrs);
        } else {
            ly_filter.setVisibility(View.GONE);
        }

        // Fills the coupon card, e.g. begin and end dates become "有效期：begin-end", and swaps the
        // title and button text for the coupon flow.
        if ("sendCoupon".equals(fromType)) {
            ly_coupon.setVisibility(View.VISIBLE);
            tv_coupon_type.setText(bn_couponInfo.getTag());
            tv_coupon_nam.setText(bn_couponInfo.getCouponTitle());
            tv_coupon_date.setText("有效期：" + bn_couponInfo.getBegin() + "-" + bn_couponInfo.getEnd());
            tv_coupon_count.setText("" + bn_couponInfo.getCouponCount());

            title.setText("选择送券人");
            tv_send.setText("确认送券");
        } else {
            title.setText("选择会员");
            tv_send.setText("确定");
        }
        // Unticked icon matches isAllSelect starting as false.
        iv_select_all.setBackgroundResource(R.drawable.img_no_select);
    }

    @Click({R.id.tv_send, R.id.tv_shaixuan, R.id.iv_select_all, R.id.back_search_layout})
    void click(View view) {
        Bundle bundle = new Bundle();
        Intent intent;
        switch (view.getId()) {
            case R.id.back_search_layout:
                finishActivity();
                break;
            case R.id.tv_shaixuan:
                // Sends the current filter so the filter screen opens with it; the result comes
                // back to the ET_Filter handler with TASK_FILTERDATA_SELECTMEMBERLISTS.
                bundle.putString("fromType", "selectmember");
                bundle.putString("cardIds", cardIds);
                bundle.putString("labelIds", labelIds);
                bundle.putString("ncdIds", ncdIds);
                bundle.putString("medicine", medicine);
                bundle.putString("erpCard", erpCard);
                bundle.putString("wxAttnFlag", wxAttnFlag);
                bundle.putString("mobileFlag", mobileFlag);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_MemberFilter.class.getName(), "筛选", bundle);
                startActivity(intent);
                break;
            case R.id.iv_select_all:
                // Select-all covers only loaded rows: with 30 of 85 matching members loaded,
                // ticking selects 30, and clear() first drops any picks not in dataList.
                isAllSelect = !isAllSelect;
                if (isAllSelect) {
                    //本地全选
                    selectMebInfos.clear();
                    selectMebInfos.addAll(dataList);
                    iv_select_all.setBackgroundResource(R.drawable.img_select);
                    for (BN_MemberInfo bnMemberInfo : dataList) {
                        bnMemberInfo.setSelect(true);
                    }
                    baseAdapter.notifyDataSetChanged();
                } else {
                    //本地反选
                    selectMebInfos.clear();
                    iv_select_all.setBackgroundResource(R.drawable.img_no_select);
                    for (BN_MemberInfo bnMemberInfo : dataList) {
                        bnMemberInfo.setSelect(false);
                    }
                    baseAdapter.notifyDataSetChanged();
                }

                // The counter is always rewritten from the list size rather than adjusted.
                tv_select_ts.setText("已选(" + selectMebInfos.size() + ")人");
                break;
            case R.id.tv_send:
                // Ids and names are joined with a trailing comma that is cut at lastIndexOf(","),
                // e.g. ids 7 and 9 give "7,9," then "7,9"; the size check keeps that comma
                // present.
                if ("sendWxMsg".equals(fromType) || "sendMsg".equals(fromType)) {
                    int size = selectMebInfos.size();
                    String userIds = "";
                    String userNames = "";
                    if (size > 0) {
                        for (BN_MemberInfo bnMemberInfo : selectMebInfos) {
                            userIds = userIds + bnMemberInfo.getGroupMemberId() + ",";
                            userNames = userNames + bnMemberInfo.getUserName() + ",";
                        }
                        Bundle mBundle = new Bundle();
                        mBundle.putString("sendType", fromType);
                        mBundle.putBoolean("isSingle", false);
                        mBundle.putInt("personCount", selectMebInfos.size());
                        // The message flow passes groupMemberId values, while sendCoupons sends
                        // userId values.
                        mBundle.putString("gmIds", userIds.substring(0, userIds.lastIndexOf(",")));
                        mBundle.putString("gmNames", userNames.substring(0, userNames.lastIndexOf(",")));
                        intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SendWxMsg.class.getName(), mBundle);
                        startActivity(intent);
                    } else {
                        ToastUtil.toast(getActivity(), "请选择会员");
                    }
                } else {
                    // Coupon path: an empty selection is stopped here because sendCoupons needs at
                    // least one id.
                    if (selectMebInfos.size() == 0) {
                        ToastUtil.toast(getActivity(), "请选择送券人");
                    } else {
                        sendCoupons();
                    }
                }
                break;
        }
    }

    @ItemClick(R.id.listview)
    void onItemClick(BN_MemberInfo bnMemberInfo){
        // Flips the row, redraws, then keeps selectMebInfos and the counter in step with the new
        // state.
        bnMemberInfo.setSelect(!bnMemberInfo.isSelect());
        baseAdapter.notifyDataSetChanged();
        if (bnMemberInfo.isSelect()) {
            selectMebInfos.add(bnMemberInfo);
            tv_select_ts.setText("已选(" + selectMebInfos.size() + ")人");
        } else {
            selectMebInfos.remove(bnMemberInfo);
            tv_select_ts.setText("已选(" + selectMebInfos.size() + ")人");
        }

        // Compares counts only, e.g. 10 loaded and 10 chosen shows the ticked icon; isAllSelect
        // keeps its value, so the next select-all tap flips from that.
        if (selectMebInfos.size() == dataList.size()) {
            iv_select_all.setBackgroundResource(R.drawable.img_select);
        } else {
            iv_select_all.setBackgroundResource(R.drawable.img_no_select);
        }
    }

    /**
     * Requests the current page with every filter field; the answer arrives as ET_MemberMarketing
     * and failures as ET_HttpError, both tagged TASKID_MMAL_QUERYSELECTMEMBERLIST.
     */
    private void loadData() {
        Utils_Dialog.showProgressDialog(getActivity());
        ET_MemberMarketing et_memberMarketing = new ET_MemberMarketing(ET_MemberMarketing.TASKID_MMAL_QUERYSELECTMEMBERLIST, new BN_MemberInfoBody());
        HM_MembermarketingKeyWord object = new HM_MembermarketingKeyWord(getTOKEN(), keyWord, cardIds, labelIds, ncdIds, medicine, erpCard, mobileFlag, wxAttnFlag, startTime, endTime, page, pageSize);
        API_MemberMarketing.queryWXMemberListByKeyWord(getActivity(), object, et_memberMarketing);
    }

    public void onEventMainThread(ET_MemberMarketing response) {
        // Other requests post the same event type, so only this task id is handled.
        if (response.taskId == ET_MemberMarketing.TASKID_MMAL_QUERYSELECTMEMBERLIST) {
            handleHttpData(response);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (ET_MemberMarketing.TASKID_MMAL_QUERYSELECTMEMBERLIST == etHttpError.taskId) {
            handleHttpErrorInfo(etHttpError);
        }
        // A failed coupon send only closes the dialog and shows the server text; the screen stays
        // open.
        if (etHttpError.taskId == ET_Market.TASKID_SEND_COUPONS) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    /**
     * Only apiStatus 0 changes the list. Page 1 clears it and updates the total if that row is
     * visible; page then advances even for an empty page. An empty page with nothing loaded shows
     * the no-data view; after, say, 10 rows it toasts "no more" and stops paging.
     */
    private void handleHttpData(ET_Base response) {
        Utils_Dialog.dismissProgressDialog();
        loadFinished();
        BN_MemberInfoBody bnMemberInfoBody = (BN_MemberInfoBody) response.httpResponse;
        if (bnMemberInfoBody.apiStatus == 0) {
            if (1 == page) {
                dataList.clear();
                if (ly_total.getVisibility() == View.VISIBLE) {
                    tv_total.setText("当前筛选出" + bnMemberInfoBody.getCustomerNum() + "位会员");
                }
            }
            page++;

            List<BN_MemberInfo> data = bnMemberInfoBody.getCustomers();
            if (data != null) {
                dataList.addAll(data);
            }
            if (data == null || data.isEmpty()) {
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
            } else {
                listview.setVisibility(View.VISIBLE);
                no_data_ll.setVisibility(View.GONE);
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NORMAL);
                // Runs before setDatas so restored ticks appear in the first draw.
                handelData();
                baseAdapter.setDatas(dataList);
            }
        }
    }

    /**
     * 恢复已选会员的选中状态
     */
    private void handelData() {
        // Matches by groupMemberId over every selected and loaded pair; equals is called on the
        // selected member's id, so that id must not be null.
        for (BN_MemberInfo selectInfo : selectMebInfos) {
            for (BN_MemberInfo bnMemberInfo : dataList) {
                if (selectInfo.getGroupMemberId().equals(bnMemberInfo.getGroupMemberId())) {
                    bnMemberInfo.setSelect(true);
                }
            }
        }
    }

    /**
     * Ends the list's load-more state so another load can start.
     */
    private void loadFinished() {
        listview.loadFinish();
    }

    private void handleHttpErrorInfo(ET_HttpError etHttpError) {
        Utils_Dialog.dismissProgressDialog();
        loadFinished();
        // Error codes come from string resources parsed as int: 9001 shows the offline view, 9002
        // and SERVER_INNER_ERROR the server-error view, apiStatus 1 the no-data view, anything
        // else the server-error view.
        if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
            setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NET_ERROR);
        } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
            setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
        } else if (etHttpError.errorCode == MemberMarketingConstants.SERVER_INNER_ERROR) {
            setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
        } else if (etHttpError.httpResponse.apiStatus == 1) {
            setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);//暂无数据
        } else {
            setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
        }
    }

    /**
     * Full-page states replace the content only while nothing is loaded; once rows exist, a toast
     * appears and the list stays visible.
     */
    private void setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST mode) {
        switch (mode) {
            case MODE_NET_ERROR:
                if (dataList.isEmpty()) {
                    layout_offline.setVisibility(View.VISIBLE);
                    layout_error.setVisibility(View.GONE);
                    rl_content.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.net_error));
                }
                break;
            case MODE_SERVER_ERROR:
                if (dataList.isEmpty()) {
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.VISIBLE);
                    rl_content.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.server_error));
                }

                break;
            case MODE_NO_DATA:
                if (dataList.isEmpty()) {
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                    no_data_ll.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    tv_no_data.setText("暂无会员数据");
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.footer_no_more_data));
                    // Stops load-more until a new search or filter result resets the flag.
                    listview.setNoMoreData(true);
                }
                break;

            // Leaves no_data_ll and listview alone; handleHttpData sets those itself just before.
            case MODE_NORMAL:
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                rl_content.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Empty because pull-to-refresh is disabled in initView.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Uses page as already advanced by the last successful response.
        loadData();
    }

    /**
     * Replaces every filter field with the result's values, null included; keyWord and
     * selectMebInfos are kept.
     */
    public void onEventMainThread(ET_Filter response) {
        if (response.taskId == ET_Filter.TASK_FILTERDATA_SELECTMEMBERLISTS) {
            isFilter = response.isFilter;
            cardIds = response.cardIds;
            labelIds = response.memberLables;
            ncdIds = response.ncbIds;
            medicine = response.medicine;
            erpCard = response.erpCard;
            wxAttnFlag = response.wxAttnFlag;
            mobileFlag = response.mobileFlag;
            filterStrs = response.filterStrs;
            startTime = response.startTime;
            endTime = response.endTime;

            // Page 1 makes the coming response clear dataList; the flag lets load-more work again.
            page = 1;
            listview.setNoMoreData(false);
            loadData();

            if (isFilter) {
                tv_shaixuan.setBackgroundResource(R.drawable.icon_shaixuan_select);
                ly_filter.setVisibility(View.VISIBLE);
                setFilterView(filterStrs);
            } else {
                tv_shaixuan.setBackgroundResource(R.drawable.icon_shaixuan);
                ly_filter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes old tags before adding one inflated view per label, so repeated calls don't stack
     * them; inflating with a null parent drops the item root's layout params.
     */
    private void setFilterView(List<String> filterStrs) {
        fg_select_member_tags.removeAllViews();
        for (int i = 0; i < filterStrs.size(); i++) {
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_member_filter_tag, null);
            TextView tv_tag = (TextView) mView.findViewById(R.id.tv_tag);
            tv_tag.setText(filterStrs.get(i));
            fg_select_member_tags.addView(mView);
        }
    }

    /**
     * 送优惠卷
     */
    private void sendCoupons() {
        // Joins userIds with commas and trims the last one; needs a non-empty selection, since
        // lastIndexOf returns -1 on an empty string and substring would throw.
        String userIdsStr = "";
        for (BN_MemberInfo bnMemberInfo : selectMebInfos) {
            userIdsStr = userIdsStr + bnMemberInfo.getUserId() + ",";
        }
        userIdsStr = userIdsStr.substring(0, userIdsStr.lastIndexOf(","));
        Utils_Dialog.showProgressDialog(getActivity());
        HM_SendCoupons hm_sendCoupons = new HM_SendCoupons(getTOKEN(), bn_couponInfo.getCouponId(), userIdsStr);
        // Success arrives as ET_Market and failure as ET_HttpError, both tagged
        // TASKID_SEND_COUPONS.
        API_MemberMarketing.sendCoupons(getActivity(), hm_sendCoupons);
    }

    /**
     * Shows the server message and closes the activity without checking apiStatus.
     */
    public void onEventMainThread(ET_Market response) {
        if (response.taskId == ET_Market.TASKID_SEND_COUPONS) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), response.httpResponse.getApiMessage());
            getActivity().finish();
        }
    }
}
