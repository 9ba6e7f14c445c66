/*
 * Shows one store promotion. When the arguments carry a promotion id, it sends two requests at
 * once, one for the promotion's details and one for the first page of its products, each tagged
 * with its own random task id. Replies and errors come back as event-bus events on the main
 * thread, and each handler checks the task id and bumps a shared counter; the progress dialog
 * closes once that counter reaches two. The detail reply picks the layout and enables sharing,
 * while product replies append pages and advance the page number kept in the request model that
 * later load-more calls reuse.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_SalesAct;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.bean.httpParamModels.HM_SalesActDetail;
import com.android.medicine.bean.httpParamModels.HM_SalesProductInActDetail;
import com.android.medicine.bean.my.promotion.BN_SalesProductListInActDetailBody;
import com.android.medicine.bean.my.promotion.BN_SalesProductListInActDetailBodyData;
import com.android.medicine.bean.my.promotion.BN_SalesPromotionQueryBodyList;
import com.android.medicine.bean.my.promotion.BN_Voucher;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.ET_SaveLogSpecial;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.bean.storeactivity.ET_SalesActProductListQuery;
import com.android.medicine.bean.storeactivity.ET_SalesPromotionQuery;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.HorizontalListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：促销活动 Function:促销活动
 */
@EFragment(R.layout.fg_sales_act_detail)
public class FG_SalesActDetail extends FG_MedicineBase implements XScrollView.IXScrollViewListener {
    @ViewById(R.id.whole_ll)
    LinearLayout whole_ll;
    @ViewById(R.id.end_iv)
    ImageView end_iv;
    @ViewById(R.id.desc_tv)
    TextView desc_tv;
    @ViewById(R.id.sales_iv)
    SketchImageView sales_iv;
    @ViewById(R.id.sales_product_layout)
    LinearLayout sales_product_layout;
    @ViewById(R.id.voucher_listview)
    HorizontalListView voucher_listview;
    @ViewById(R.id.sales_product_listview)
    ListView sales_product_listview;
    @ViewById(R.id.ll_no_record)
    LinearLayout ll_no_record;
    @ViewById(R.id.xScrollView)
    XScrollView xScrollView;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    public static final String DATA = "BN_SalesPromotionQueryBodyList";
    public static final String PromotionId = "promotionId";
    /**
     * Random per-instance ids let the event handlers ignore replies to requests sent by other
     * screens, since every handler first compares the event's task id with these two.
     */
    private int taskID = UUID.randomUUID().hashCode();
    private int taskID_product = UUID.randomUUID().hashCode();
    String promotionId;
    HM_SalesActDetail httpModel;
    HM_SalesProductInActDetail httpPharam;
    AD_SalesProductListInActDetail mProductAdapter;
    AD_Voucher2 voucherAdapter;
    /**
     * Latest detail reply, null until it arrives; the share action and the product handler's
     * show/hide choice both check it.
     */
    BN_SalesPromotionQueryBodyList body;
    /**
     * Used only to build the first product request; later pages take their number from the request
     * model's current page.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Counts replies and errors from both requests together; the progress dialog is dismissed only
     * when it is at least two, so it stays up until both requests have answered.
     */
    int count = 0;
    boolean isFirstHttp = true;
    List<BN_Voucher> voucherList = new ArrayList<BN_Voucher>();
    public static final String STATUS = "status";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery so the onEventMainThread handlers below receive the request
        // results.
        setNeedEventBus(true);
    }

    /**
     * 初始化数据
     */
    @AfterViews
    public void AfterViews() {
        // Without arguments no adapter is set and no request is sent.
        if (this.getArguments() != null) {
            mProductAdapter = new AD_SalesProductListInActDetail(getActivity());
            sales_product_listview.setAdapter(mProductAdapter);
            // 解决水平listview和scrollview左右滑动的冲突
            voucher_listview.setOnTouchListener(new View.OnTouchListener() {
                int downX, downY;
                int dragthreshold = 30;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The listener only arbitrates which container may intercept the gesture; it
                    // never consumes events itself.
                    int moveX, moveY;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = (int) event.getRawX();
                            downY = (int) event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            moveX = (int) event.getRawX();
                            moveY = (int) event.getRawY();
                            int disX = Math.abs(moveX - downX);
                            int disY = Math.abs(moveY - downY);
                            // Example with the threshold of 30: down at (100,200), move to
                            // (110,260) gives disX 10 and disY 60, so the vertical branch runs; a
                            // move to (150,205) gives disX 50 and disY 5, so the horizontal branch
                            // runs. Moves within 30 pixels change nothing.
                            if (disY > disX && disY > dragthreshold) {
                                voucher_listview.getParent().requestDisallowInterceptTouchEvent(false);
                                xScrollView.getParent().requestDisallowInterceptTouchEvent(true);
                            } else if (disX > disY && disX > dragthreshold) {
                                voucher_listview.getParent().requestDisallowInterceptTouchEvent(true);
                                xScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // On release both disallow flags are cleared so the next gesture
                            // starts with normal interception.
                            xScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                            voucher_listview.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Returning false leaves the event to the horizontal list's own scrolling.
                    return false;
                }
            });
            promotionId = this.getArguments().getString(PromotionId);
            // Configures the scroll view before any request so a load-more callback can find the
            // listener in place.
            innitXScrollView();
            // Everything stays hidden until a reply or error handler reveals exactly one state;
            // with an empty id the screen stays blank.
            initViewGone();
            if (!TextUtils.isEmpty(promotionId)) {
                httpModel = new HM_SalesActDetail(promotionId, getGroupId());
                // The product request starts at page 1 with 10 items per page.
                httpPharam = new HM_SalesProductInActDetail(promotionId, getGroupId(), page, pageSize);
                getData();
            }
        }
    }

    public void innitXScrollView() {
        // Pull-to-refresh is off, while load-more and auto-load are on, so reaching the bottom
        // calls onLoadMore on this fragment.
        xScrollView.setPullRefreshEnable(false);
        xScrollView.setPullLoadEnable(true);
        xScrollView.setAutoLoadEnable(true);
        xScrollView.setIXScrollViewListener(this);
        xScrollView.setNoMoreData(false);
    }

    /**
     * 按第一个item的高度设置水平ListView的高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(HorizontalListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 获取listadapter中item view的高度
        int listItemH = 0;
        // Only the first item is measured; measure(0, 0) passes unspecified specs so the item
        // reports its natural height. An empty adapter leaves the height at 0.
        if (listAdapter.getCount() > 0) {

            View listItem = listAdapter.getView(0, null, listView);
            listItem.measure(0, 0);
            listItemH += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = listItemH;
        listView.setLayoutParams(params);
    }

    @Click({R.id.abnormal_network, R.id.abnormal_error})
    public void OnClick(View v) {
        // Both retry views hide the error states and resend both requests.
        switch (v.getId()) {
            case R.id.abnormal_network:
                initViewGone();
                getData();
                break;
            case R.id.abnormal_error:
                initViewGone();
                getData();
                break;
        }
    }

    public void getData() {
        // Both requests go out together and may answer in either order, which is why the dialog
        // relies on the shared counter.
        Utils_Dialog.showProgressDialog(getActivity());
        API_SalesAct.getSalesActDetail(getActivity(), httpModel, taskID);
        API_SalesAct.getSalesProductInActDetail(getActivity(), httpPharam, taskID_product);
    }

    private void initViewGone() {
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
        xScrollView.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item is matched later by its title; it appears only after the detail handler calls
        // setHasOptionsMenu(true) for a running promotion.
        menu.add("share").setTitle(getString(R.string.share)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the detail reply arrives the body is null, so tapping share does nothing but the
        // default handling.
        if (item.getTitle().equals(getString(R.string.share)) && body != null) {
            Utils_Share.getInstance().startShare(
                    new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.SALES_ACT, body.getTitle(), getString(R.string.share_content_sales_act, getGroupName()), promotionId).setGroupid(getGroupId()).setImageUrl(getGroupUrl()).setAccount(getAccountName()).setAccountType(type));
        }
        return super.onOptionsItemSelected(item);
    }

    public void onEventMainThread(ET_SalesPromotionQuery response) {
        if (response.taskId == taskID) {
            count++;
            // Stored in the field so sharing can use the title and the product handler can read
            // the status.
            body = (BN_SalesPromotionQueryBodyList) response.httpResponse;
            handlerHttpResult(body);
        }
    }

    public void onEventMainThread(ET_SalesActProductListQuery response) {
        if (response.taskId == taskID_product) {
            count++;
            final BN_SalesProductListInActDetailBody body = (BN_SalesProductListInActDetailBody) response.httpResponse;
            // Status 0 means data was returned; status 1 means there is none.
            if (body.getApiStatus() == 0) {// 0正确获取数据
                List<BN_SalesProductListInActDetailBodyData> data = body.getList();
                if (data != null && data.size() > 0) {// 返回正确的数据
                    // The product section is shown unless the detail reply has already said the
                    // promotion ended; if the ended status arrives later, the detail handler hides
                    // the section instead.
                    if (this.body == null || this.body.getStatus() != 2) {
                        sales_product_layout.setVisibility(View.VISIBLE);
                    }
                    // Existing rows are prepended to the new page and the adapter gets the
                    // combined list: after page 1 it holds 10 rows, after page 2 twenty, in load
                    // order.
                    data.addAll(0, mProductAdapter.getTs());
                    mProductAdapter.setDatas(data);
                    // The page number advances only after a non-empty page, so the next load-more
                    // asks for the following page.
                    httpPharam.setCurrPage(httpPharam.getCurrPage() + 1);
                } else if (mProductAdapter.getTs() != null && mProductAdapter.getTs().size() == 0) {// 第一次发送请求，没有返回数据
                    sales_product_layout.setVisibility(View.GONE);
                } else if (data != null && data.size() == 0) {// 已经没有更多数据可加载
                    xScrollView.setNoMoreData(true);
                }
            } else if (body.getApiStatus() == 1) {// 没有数据
                sales_product_layout.setVisibility(View.GONE);
                xScrollView.setNoMoreData(true);
            }
            if (count >= 2) {
                Utils_Dialog.dismissProgressDialog();
            }
            // Ends the scroll view's loading state whatever the outcome, so another load-more can
            // start.
            xScrollView.loadFinish();
        }
    }

    public void handlerHttpResult(BN_SalesPromotionQueryBodyList body) {
        if (body.getApiStatus() == 0) {// 返回正确的数据
            initViewGone();
            xScrollView.setVisibility(View.VISIBLE);
            // Status 1 is a running promotion, status 2 an ended one; any other status shows the
            // scroll view with no content filled in.
            if (body.getStatus() == 1) {// 状态正常，进行中
                setHasOptionsMenu(true);
                setViewValue(body);
                voucherList = body.getCoupons();// 活动优惠卡
                if (voucherList != null && voucherList.size() > 0) {
                    voucher_listview.setVisibility(View.VISIBLE);
                    voucherAdapter = new AD_Voucher2(getActivity(), voucherList);
                    voucher_listview.setAdapter(voucherAdapter);
                    // The height is set after the adapter is attached, because it is measured from
                    // the adapter's first voucher.
                    setListViewHeightBasedOnChildren(voucher_listview);
                } else {
                    voucher_listview.setVisibility(View.GONE);
                }
                // Scrolls back to the top once the content is filled.
                xScrollView.smoothScrollTo(0, 0);
            } else if (body.getStatus() == 2) {// 状态已结束
                // An ended promotion is shown greyed with the end badge, with no vouchers, product
                // list or share menu.
                whole_ll.setBackgroundColor(getResources().getColor(R.color.color_04));
                desc_tv.setTextColor(getResources().getColor(R.color.color_09));
                setHasOptionsMenu(false);
                sales_product_layout.setVisibility(View.GONE);
                voucher_listview.setVisibility(View.GONE);
                end_iv.setVisibility(View.VISIBLE);
                setViewValue(body);
            }
        } else {
            // On a non-zero status only a toast is shown and the content stays hidden.
            ToastUtil.toast(getActivity(), body.getApiMessage());
        }
        if (count >= 2) {
            Utils_Dialog.dismissProgressDialog();
        }
    }

    /**
     * 给控件赋值
     *
     * @param data
     */
    public void setViewValue(BN_SalesPromotionQueryBodyList data) {
        desc_tv.setText(data.getDesc());
        // Without an image URL the image view is hidden instead of showing the placeholder.
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            sales_iv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(data.getImgUrl(), sales_iv, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        } else {
            sales_iv.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // Errors count toward the same counter as replies, so the dialog still closes when a
        // request fails.
        if (etHttpError.taskId == taskID || etHttpError.taskId == taskID_product) {
            count++;
            // Error codes are compared with numbers parsed from string resources.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {// 网络异常
                // A failed detail request replaces the screen with a retry view; a failed product
                // request never does.
                if (etHttpError.taskId == taskID) {// 如果是查询活动详情，则不应该只是提示。
                    initViewGone();
                    abnormal_network.setVisibility(View.VISIBLE);
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
                // A current page of 2 or more means at least one product page has loaded, so only
                // a paging failure gets a toast; a first-page product failure is silent.
                if (httpPharam.getCurrPage() >= 2 && etHttpError.taskId == taskID_product) {// 如果是分页异常
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {// 其他异常
                if (etHttpError.taskId == taskID) {// 如果是查询活动详情，则不应该只是提示。
                    initViewGone();
                    abnormal_error.setVisibility(View.VISIBLE);
                    ToastUtil.toast(getActivity(), R.string.error);
                }
                if (httpPharam.getCurrPage() >= 2 && etHttpError.taskId == taskID_product) {// 如果是分页异常
                    ToastUtil.toast(getActivity(), R.string.error);
                }
            }
            // Error code 1 on the product request means no more data: on page 1 nothing was ever
            // loaded, so the section is hidden; later it only stops further loading.
            if (etHttpError.taskId == taskID_product && etHttpError.errorCode == 1) {// 没有数据了
                if (httpPharam.getCurrPage() == 1) {// 如果是第一次联网
                    sales_product_layout.setVisibility(View.GONE);
                } else {// 分页加载
                    xScrollView.setNoMoreData(true);
                }
            }
            // Error code 1 on the detail request means the promotion does not exist, and the
            // exception view replaces everything else.
            if (etHttpError.taskId == taskID && etHttpError.errorCode == 1) {// 活动不存在
                initViewGone();
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setImageResource(R.drawable.ic_img_fail);
                exceptionMsg.setText(getString(R.string.sales_act_no_exist));
            }
            if (count >= 2) {
                Utils_Dialog.dismissProgressDialog();
            }
            xScrollView.loadFinish();
        }
    }

    @ItemClick(R.id.sales_product_listview)
    public void ItemClick(final BN_SalesProductListInActDetailBodyData item) {
        // Opens the product page in an H5 view, passing the product id, its promotion id and the
        // user's token.
        H5_PageForward.h5ForwardToProductPage(getActivity(),
                FinalData.BASE_URL_SHARE_NEW+"app/html/v2.2.0/sDrugDetail.html",
                getString(R.string.product_detail), item.getProId(),
                item.getPromotionId(), getTOKEN(), true);
    }

    @ItemClick(R.id.voucher_listview)
    public void ItemClick(final BN_Voucher item) {
        // The voucher detail screen receives the coupon id and value through this bundle, hosted
        // inside a no-action-bar activity.
        Bundle mBundle = new Bundle();
        mBundle.putString("couponId", item.getCouponId());
        mBundle.putString("couponValue", item.getCouponValue());
        final Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_VoucherDetail.class.getName(),
                getString(R.string.voucher), mBundle);
        startActivity(it);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 方法描述：商品分页查询（大于第一页）
     */
    private void onLoadMoreData() {
        // Reuses the same request model, whose current page was advanced by the last non-empty
        // reply.
        API_SalesAct.getSalesProductInActDetail(getActivity(), httpPharam, taskID_product);
    }

    @Override
    public void onLoadMore() {
        onLoadMoreData();
    }

    /**
     * 点击分享后，拿到ID过后去请求记录
     *
     * @param result
     */
    public void onEventMainThread(ET_SaveLogSpecial result) {
        // After a share channel is picked, the share is logged with the selected location; an
        // empty city or province falls back to the default strings.
        if (result.taskId == ET_SaveLogSpecial.TASKID_GETSAVELOG) {
            String shareCity = Util_Location.getSelectLocationInfo(getActivity()).getCityName();
            String sharePro = Util_Location.getSelectLocationInfo(getActivity()).getProvinceName();
            if (sharePro.equals("")) {
                sharePro = this.getString(R.string.location_Default_province);
            }
            if (shareCity.equals("")) {
                shareCity = this.getString(R.string.location_Default_city);
            }
            // The log carries the chosen channel, this promotion's id, the city and the user's
            // token.
            API_Share.saveLog(getActivity(), new HM_SaveLog(result.channelId, 2, 1, 3, promotionId, shareCity, getTOKEN()), ET_SaveLog.TASKID_GETSAVELOG);
        }
    }

    /**
     * 分享记录上传返回
     *
     * @param result
     */
    public void onEventMainThread(ET_SaveLog result) {
        if (result.taskId == ET_SaveLog.TASKID_GETSAVELOG) {
        }
    }
}
