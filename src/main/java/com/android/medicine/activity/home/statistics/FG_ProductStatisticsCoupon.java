/*
 * Lists the coupons of one product, passed in as the "product" argument, in pages of 20, filtered
 * by a source picked from a drop-down popup. loadData shows a progress dialog and sends the
 * selected source, the product id and page through API_Statistics. Replies come back as
 * ET_ProductStatisticsCoupon (network), ET_ProductStatisticsCouponDB (cached) or ET_HttpError
 * events, and each of these dismisses the dialog. Each network page adds its current coupons and
 * then its overdue coupons to totalCoupons, and the adapter is told the index where the overdue
 * coupons start. Picking a source through sort_item resets the page, the list and that index
 * before reloading.
 */
package com.android.medicine.activity.home.statistics;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Statistics;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryProductsBodyProduct;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryPromotionsBody;
import com.android.medicine.bean.statistics.BN_RptPromotionQueryPromotionsBodyCoupon;
import com.android.medicine.bean.statistics.ET_ProductStatisticsCoupon;
import com.android.medicine.bean.statistics.ET_ProductStatisticsCouponDB;
import com.android.medicine.bean.statistics.HM_RptPromotionQueryPromotions;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Layout supplies the source header, a dimming background view, the list and the no-data panel.
 */
@EFragment(R.layout.fg_product_statistics_coupon)
public class FG_ProductStatisticsCoupon extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Only one popup is kept; an open one is dismissed before a new one is built.
     */
    private PopupWindow popupWindow;
    @ViewById(R.id.rl_all_source)
    RelativeLayout rl_all_source;
    @ViewById(R.id.iv_source)
    ImageView iv_source;
    @ViewById(R.id.tv_source)
    TextView tv_source;
    /**
     * Shown behind the open popup and hidden again by its dismiss listener.
     */
    @ViewById(R.id.bgview)
    View bgView;
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    HM_RptPromotionQueryPromotions hm_RptPromotionQueryPromotions;
    /**
     * Selected source: 0, 1 or 2 for the first, second and third popup rows, sent as-is in each
     * request.
     */
    private int selectedFlag = 0;
    /**
     * Product taken from the fragment arguments; loadData needs its product id, so the fragment
     * expects the "product" argument.
     */
    BN_RptPromotionQueryProductsBodyProduct tmpProduct;
    BN_RptPromotionQueryPromotionsBody bn_RptPromotionQueryPromotionsBody;
    AD_ProductStatisticsCoupon adapter = null;
    private LayoutInflater inflater;
    /**
     * Created in afterViews; rows are ordered as each page's current coupons followed by that
     * page's overdue coupons.
     */
    List<BN_RptPromotionQueryPromotionsBodyCoupon> totalCoupons;
    /**
     * Whether the start index of the overdue coupons has been fixed for the current source.
     */
    private boolean isSetOverData = false;
    /**
     * Next page to request, 1-based; advanced only after a non-empty network page.
     */
    int page = 1;
    int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FG_ProductStatistics.ItemClick puts the product under the "product" key read below.
        final Bundle bundle = getArguments();
        setNeedEventBus(true);
        // Kept for inflating the popup layout on each source click.
        inflater = getActivity().getLayoutInflater();
        if (bundle != null) {
            tmpProduct = (BN_RptPromotionQueryProductsBodyProduct) bundle.getSerializable("product");
        }
    }

    @AfterViews
    void afterViews() {
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        // The adapter receives the product and the token as well as the rows.
        adapter = new AD_ProductStatisticsCoupon(getActivity(), tmpProduct, getTOKEN());
        xListView.setAdapter(adapter);
        xListView.setNoMoreData(false);
        // The list is created and handed to the adapter before the first request, so the error
        // handler can test it for emptiness.
        totalCoupons=new ArrayList<BN_RptPromotionQueryPromotionsBodyCoupon>();
        adapter.setDatas(totalCoupons);
        loadData();
    }

    /**
     * 点击全部来源
     */
    @Click(R.id.rl_all_source)
    void allSourceClick() {
        // The popup opens only with network; offline the tap does nothing.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            // The header is highlighted while the popup is open; the dismiss listener restores it.
            tv_source.setTextColor(getResources().getColor(R.color.color_01));
            iv_source.setImageResource(R.drawable.icon_uparrow);
            // 指定PopupWindow的显示风格
            final int sortWidth = rl_all_source.getWidth();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The popup content gets the header's width so it lines up under it.
            params.width = sortWidth;
            // 加载布局文件popwindow_discount.xml
            View view = inflater.inflate(R.layout.popwindow_discount, null);
            final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);// 标题
            final TextView tv_second = (TextView) view.findViewById(R.id.tv_second);// 排序按钮1
            final TextView tv_third = (TextView) view.findViewById(R.id.tv_third);// 排序按钮2
            ImageView iv_first = (ImageView) view.findViewById(R.id.iv_first);// 标题前勾选图标
            ImageView iv_second = (ImageView) view.findViewById(R.id.iv_second);// 排序按钮1前勾选图标
            ImageView iv_third = (ImageView) view.findViewById(R.id.iv_third);// 排序按钮2前勾选图标
            LinearLayout ll_fourth = (LinearLayout) view.findViewById(R.id.ll_fourth);// 排序按钮3父容器
            View view_forth_line = view.findViewById(R.id.view_forth_line);// 排序按钮3上横线
            LinearLayout ll_fifth = (LinearLayout) view.findViewById(R.id.ll_fifth);// 排序按钮4父容器
            View view_fifth_line = view.findViewById(R.id.view_fifth_line);// 排序按钮4上横线
            // The popup layout has five rows; only the first three are used here.
            view_forth_line.setVisibility(View.GONE);
            ll_fourth.setVisibility(View.GONE);
            ll_fifth.setVisibility(View.GONE);
            view_fifth_line.setVisibility(View.GONE);
            tv_title.setText(R.string.all_type);
            tv_second.setText(R.string.from_qw);
            tv_third.setText(R.string.from_busness);
            // Highlights the row matching the current source; the other rows keep the neutral
            // color.
            if (selectedFlag == 0) {
                tv_title.setTextColor(getResources().getColor(R.color.color_01));
                tv_second.setTextColor(getResources().getColor(R.color.color_06));
                tv_third.setTextColor(getResources().getColor(R.color.color_06));
                iv_first.setVisibility(View.VISIBLE);
            } else if (selectedFlag == 1) {
                tv_title.setTextColor(getResources().getColor(R.color.color_06));
                tv_second.setTextColor(getResources().getColor(R.color.color_01));
                tv_third.setTextColor(getResources().getColor(R.color.color_06));
                iv_second.setVisibility(View.VISIBLE);
            } else if (selectedFlag == 2) {
                tv_title.setTextColor(getResources().getColor(R.color.color_06));
                tv_second.setTextColor(getResources().getColor(R.color.color_06));
                tv_third.setTextColor(getResources().getColor(R.color.color_01));
                iv_third.setVisibility(View.VISIBLE);
            }
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Each row passes its index and label to sort_item, which become the new
                    // filter and the header text.
                    sort_item(0, tv_title.getText().toString());
                }
            });
            tv_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    sort_item(1, tv_second.getText().toString());
                }
            });
            tv_third.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    sort_item(2, tv_third.getText().toString());
                }
            });


            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_discount_popwindow);
            linearLayout.setLayoutParams(params);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = sortWidth;
            view.setLayoutParams(layoutParams);

            // 创建PopupWindow实例
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // A new popup is created on every click, with the header's width and wrap-content
            // height.
            popupWindow = new PopupWindow(view, sortWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置动画效果
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.update();
            // 点击其他地方消失
            popupWindow.setOutsideTouchable(true);
            // With a background set and outside touches allowed, touching outside closes the
            // popup, which runs the dismiss listener below.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Opens directly under the source header.
            popupWindow.showAsDropDown(rl_all_source, 0, 0);
            bgView.setVisibility(View.VISIBLE);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgView.setVisibility(View.GONE);
                    iv_source.setImageResource(R.drawable.icon_dropdown);
                    tv_source.setTextColor(getResources().getColor(R.color.color_07));
                }
            });
        }
    }

    /**
     * 选择来源
     *
     * @param flag
     * @param text
     */
    private void sort_item(int flag, String text) {
        // Resets paging state so the new source starts from page 1 with an empty list and a fresh
        // overdue index.
        page = 1;
        totalCoupons.clear();
        isSetOverData = false;
        xListView.setNoMoreData(false);
        tv_source.setText(text);
        // Must be set before loadData, which sends selectedFlag in the request.
        selectedFlag = flag;
        // Dismissing runs the popup's listener, which hides bgView and resets the header arrow and
        // color.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        loadData();
    }

    void loadData() {
        // Every handler for this task id dismisses this dialog.
        Utils_Dialog.showProgressDialog(getActivity());
        // The request is rebuilt each time from selectedFlag, the product id and page, so callers
        // update these first.
        hm_RptPromotionQueryPromotions = new HM_RptPromotionQueryPromotions(getTOKEN(), selectedFlag, tmpProduct.getProductId(), page, pageSize);
        API_Statistics.rptPromotionQueryPromotions(getActivity(), hm_RptPromotionQueryPromotions);
    }

    @Override
    public void onRefresh() {
        // With network, restarts at page 1; offline nothing is requested.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            // page already names the next page, advanced when the last page arrived.
            loadData();
        }
    }

    /**
     * Handles a network reply for the coupon query.
     */
    public void onEventMainThread(ET_ProductStatisticsCoupon result) {
        if (result.taskId == ET_ProductStatisticsCoupon.TASKID_PRODUCTSTATISTICSCOUPON) {
            xListView.loadFinish();
            Utils_Dialog.dismissProgressDialog();
            bn_RptPromotionQueryPromotionsBody = (BN_RptPromotionQueryPromotionsBody) result.httpResponse;
            if (bn_RptPromotionQueryPromotionsBody != null) {
                if (bn_RptPromotionQueryPromotionsBody.apiStatus == 0) {
                    // A page counts as non-empty if it has either current or overdue coupons.
                    if ((bn_RptPromotionQueryPromotionsBody.getRpts().size() + bn_RptPromotionQueryPromotionsBody.getOverdueRpts().size()) > 0) {
                        rl_all_source.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.VISIBLE);
                        ll_no_data.setVisibility(View.GONE);
                        // page is advanced before the checks below, e.g. from 1 to 2 after the
                        // first reply.
                        page += 1;
                        totalCoupons.addAll(bn_RptPromotionQueryPromotionsBody.getRpts());
                        // isSetOverData is reset by sort_item, so after changing source the split
                        // is computed again for the new source.
                        if (bn_RptPromotionQueryPromotionsBody.getOverdueRpts().size() > 0 && !isSetOverData) {
                            isSetOverData = true;
                            // Example: a first page with 15 current and 5 overdue coupons sets the
                            // overdue start to 15, then the 5 overdue ones are appended for 20
                            // rows.
                            adapter.setFirstOverDatePosition(totalCoupons.size());
                        } else if (!isSetOverData) {
                            // Until an overdue coupon has been seen, the split is placed at
                            // the end of the current coupons loaded so far.
                            adapter.setFirstOverDatePosition(totalCoupons.size());
                        }
                        // Overdue coupons of this page go after its current ones.
                        totalCoupons.addAll(bn_RptPromotionQueryPromotionsBody.getOverdueRpts());
                        // page was advanced above, so page > 1 holds here and the row count
                        // decides: 12 current plus 4 overdue is 16, under 20, so load-more is
                        // turned off.
                        if ((bn_RptPromotionQueryPromotionsBody.getRpts().size() + bn_RptPromotionQueryPromotionsBody.getOverdueRpts().size()) < pageSize && page > 1) {//小于一页
                            xListView.setNoMoreData(true);
                        }
                        adapter.setDatas(totalCoupons);
                    } else if (totalCoupons.size() > 0) {
                        xListView.setNoMoreData(true);
                    } else {
                        // Empty first result: the source header stays visible so another source
                        // can be picked.
                        rl_all_source.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.GONE);
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A null body also shows the no-data panel.
                rl_all_source.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles cached data: the list is rebuilt from the cached body alone, and page and
     * isSetOverData are left as they are.
     */
    public void onEventMainThread(ET_ProductStatisticsCouponDB result) {
        if (result.taskId == ET_ProductStatisticsCoupon.TASKID_PRODUCTSTATISTICSCOUPON) {
            xListView.loadFinish();
            Utils_Dialog.dismissProgressDialog();
            bn_RptPromotionQueryPromotionsBody = (BN_RptPromotionQueryPromotionsBody) result.httpResponse;
            if (bn_RptPromotionQueryPromotionsBody.apiStatus == 0) {
                if ((bn_RptPromotionQueryPromotionsBody.getRpts().size() + bn_RptPromotionQueryPromotionsBody.getOverdueRpts().size()) > 0) {
                    rl_all_source.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    // A new list replaces totalCoupons, so later network pages append to this one.
                    totalCoupons = new ArrayList<BN_RptPromotionQueryPromotionsBodyCoupon>();
                    totalCoupons.addAll(bn_RptPromotionQueryPromotionsBody.getRpts());
                    adapter.setDatas(totalCoupons);
                    // The overdue start equals the number of current coupons, e.g. 7 current
                    // coupons put the first overdue one at index 7.
                    adapter.setFirstOverDatePosition(totalCoupons.size());
                    totalCoupons.addAll(bn_RptPromotionQueryPromotionsBody.getOverdueRpts());
                    // Overdue coupons were appended after setDatas, so the adapter is refreshed
                    // here.
                    adapter.notifyDataSetChanged();
                } else {
                    // Unlike the network handler, an empty cached result also hides the source
                    // header.
                    rl_all_source.setVisibility(View.GONE);
                    xListView.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Any error for this task hides the list and shows the empty view only when no coupons have
     * been loaded yet.
     */
    public void onEventMainThread(ET_HttpError result) {
        // Errors for other task ids are ignored; for this task both loading indicators are cleared
        // first.
        if (result.taskId == ET_ProductStatisticsCoupon.TASKID_PRODUCTSTATISTICSCOUPON) {
            xListView.loadFinish();
            Utils_Dialog.dismissProgressDialog();
            if (totalCoupons.isEmpty()) {
                rl_all_source.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }
    }
}
