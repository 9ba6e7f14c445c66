/*
 * Shows a list of order entries fetched from the server, filtered by a type and a source that the
 * user picks from two dropdown popups. loadContent sends the request tagged with TAG, and
 * onEventMainThread takes the matching reply off the event bus and hands it to refreshListView.
 * refreshListView merges the two groups in the reply into listData, which backs the adapter. The
 * type, source and popType fields are shared: the popups read them to highlight the current
 * choice, onClick writes them, and each popup's dismiss listener reloads with the new values. A
 * floating header above the list shows the prompt of whichever group the first visible row belongs
 * to.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_UploadInvoice;
import com.android.medicine.bean.httpParamModels.HM_UploadInvoiceList;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceList;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceListBody;
import com.android.medicine.bean.uploadInvoice.BN_UploadInvoiceListBodyData;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠券
 */
@EFragment(R.layout.fg_coupon)
public class FG_Coupon extends FG_MedicineBase implements
        XListView.IXListViewListener, AbsListView.OnScrollListener, View.OnClickListener, PullRefreshLayout.StretchListener {

    @ViewById(R.id.abnormal_network)
    LinearLayout ll_abnormal_network;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Passed as the request tag and compared with each reply's event type, so this fragment only
     * handles replies to its own requests; it is the simple name of the runtime class.
     */
    private final String TAG = getClass().getSimpleName();

    @ViewById(R.id.lv_coupon_list)
    XListView listView;

    @ViewById(R.id.tv_prompt_float)
    TextView tv_prompt_float;
    @ViewById(R.id.ll_prompt_float)
    LinearLayout ll_prompt_float;

    @ViewById(R.id.iv_type)
    ImageView iv_type;

    @ViewById(R.id.iv_source)
    ImageView iv_source;

    @ViewById(R.id.tv_type)
    TextView tv_type;

    @ViewById(R.id.tv_source)
    TextView tv_source;

    @ViewById(R.id.ll_type)
    LinearLayout ll_type;
    @ViewById(R.id.ll_source)
    LinearLayout ll_source;

    /**
     * The offline panel works as a retry button, while the two header bars open the type and
     * source popups.
     */
    @Click({R.id.abnormal_network, R.id.ll_source, R.id.ll_type})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.abnormal_network:
                loadContent(type.getValue(), source.getValue());
                break;
            case R.id.ll_type:
                createTypePop();
                break;
            case R.id.ll_source:
                createSourcePop();
                break;
        }
    }

    /**
     * Holds the rows in adapter order. The list view's row 0 is the pull header, so list position
     * p maps to index p - 1 here.
     */
    private ArrayList<BN_UploadInvoiceListBodyData> listData;
    private AD_DiscountList adapter;
    private FragmentActivity context;

    @ViewById(R.id.iv_pop_background)
    ImageView iv_pop_background;
    /**
     * Indexed by the enums' values: typeArray needs at least five entries and sourceArray at least
     * three, or the label lookups throw.
     */
    private String[] sourceArray, typeArray;
    private Type type;//卡券类型
    private Source source;//卡券来源
    private PopType popType;
    private PopupWindow popupWindow;
    private int selectedItem;//上次选中的条目位置

    /**
     * setNeedEventBus(true) must run here so that onEventMainThread receives replies. Both filters
     * start at ALL, which is index 0 in each string array.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        context = getActivity();
        listData = new ArrayList<>();
        adapter = new AD_DiscountList(context);
        sourceArray = getResources().getStringArray(R.array.options_source);
        typeArray = getResources().getStringArray(R.array.options_coupon_type);
        source = Source.ALL;
        type = Type.ALL;
        popType = PopType.TYPE;
    }

    @AfterViews
    void afterViews() {
        // Labels come from the arrays by enum value; for example, type ALL (0) shows typeArray[0].
        tv_type.setText(typeArray[type.getValue()]);
        tv_source.setText(sourceArray[source.getValue()]);
        initListView();
        loadContent(type.getValue(), source.getValue());
    }

    /**
     * The XListView's own pull refresh and load more are turned off, so refreshing is left to the
     * surrounding PullRefreshLayout. Its listener reloads with the current filters, and the
     * stretch and scroll listeners drive the floating prompt.
     */
    private void initListView() {
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
        mRefreshLayout.setStretchListener(this);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadContent(type.getValue(), source.getValue());
            }
        });
    }

    @Override
    public void onRefresh() {
        loadContent(type.getValue(), source.getValue());
    }

    @Override
    public void onLoadMore() {}

    /**
     * With no network, only the offline panel is shown and no request is made. Otherwise the
     * request carries the token, the literal 2, then source and type in that order, and the reply
     * arrives later through the event bus.
     */
    private void loadContent(int type, int source) {
        boolean isOffline = !Utils_Net.isNetWorkAvailable(context);
        if (isOffline) {
            showOfflineUI();
        } else {
            HM_UploadInvoiceList param = new HM_UploadInvoiceList(getTOKEN(), 2, source, type);
            API_UploadInvoice.getOrderListByType(param, TAG);
        }
    }

    /**
     * Any reply for TAG first stops the refresh spinners and brings the list back into view. Only
     * RESULT_OK with apiStatus 0 replaces the rows, and a nonzero apiStatus toasts the server
     * message. A network error switches to the offline panel; any other result code leaves the
     * previous rows in place.
     */
    public void onEventMainThread(BN_UploadInvoiceList uploadInvoiceList) {//获取全部的优惠卡券列表
        String eventType = uploadInvoiceList.getEventType();
        if (TAG.equals(eventType)) {
            DebugLog.i("获取到全部优惠列表");
            loadFinish();
            showNoDataUI(false);
            if (uploadInvoiceList.getResultCode() == MedicineBaseModel.RESULT_OK) {
                BN_UploadInvoiceListBody body = uploadInvoiceList.getBody();
                if (body.getApiStatus() == 0) {
                    refreshListView(body);
                } else {
                    ToastUtil.toast(context, body.getApiMessage());
                }
            } else if (uploadInvoiceList.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR)
                showOfflineUI();
        }
    }

    /**
     * Every row in a group gets the same prompt text, but only the group's first row is flagged to
     * show it. For example, with total 5, no-receipt count 3 and receipt count 2, rows 0 to 2
     * carry the first prompt with row 0 flagged, and rows 3 and 4 carry the second with row 3
     * flagged. A positive count must come with a non-empty list, since get(0) is called, and
     * neither list may be null because both go to addAll.
     */
    private void refreshListView(BN_UploadInvoiceListBody body) {
        List<BN_UploadInvoiceListBodyData> noreceiptOrderList = body.getNoreceiptOrderList();
        List<BN_UploadInvoiceListBodyData> receiptOrderList = body.getReceiptOrderList();
        // 填充提示语，只在每组第一条显示
        if (body.getNoreceiptOrderCount() > 0) {
            for (BN_UploadInvoiceListBodyData data : noreceiptOrderList) {
                data.setPromptContent(getString(R.string.tv_propmt_prepare_upload,
                        body.getTotalOrderCount(), body.getNoreceiptOrderCount()));
                data.setNeedShowPrompt(false);
            }
            noreceiptOrderList.get(0).setNeedShowPrompt(true);
        }
        if (body.getReceiptOrderCount() > 0) {
            for (BN_UploadInvoiceListBodyData data : receiptOrderList) {
                data.setPromptContent(getString(R.string.tv_propmt_uploaded, body.getReceiptOrderCount()));
                data.setNeedShowPrompt(false);
            }
            receiptOrderList.get(0).setNeedShowPrompt(true);
        }
        //合并，并赋值给adapter
        listData.clear();
        listData.addAll(noreceiptOrderList);
        listData.addAll(receiptOrderList);
        adapter.setDatas(listData);
        // An empty merge swaps in the no-data panel. Otherwise the floating header starts with the
        // first row's prompt until onScroll updates it.
        if (listData.size() == 0) {
            showNoDataUI(true);
        } else {
            tv_prompt_float.setText(listData.get(0).getPromptContent());
            tv_prompt_float.invalidate();
        }
    }

    /**
     * Called on every reply, whatever its result, so neither refresh indicator is left spinning.
     */
    private void loadFinish() {
        listView.setRefreshTime(Utils_Date.getTime()); //设置下拉刷新时间
        listView.loadFinish(); //停止下拉刷新
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Setting popType first makes onClick write rows one to three into source instead of type. The
     * current source is marked by the selected colour and its check icon. The popup is focusable,
     * outside touchable and given a background drawable so that a tap outside closes it.
     * iv_pop_background stays visible and the arrow points up only while the popup is open.
     */
    private void createSourcePop() {
        popType = PopType.SOURCE;
        Resources res = getResources();
        int colorNormal = res.getColor(R.color.color_07);
        int colorSelected = res.getColor(R.color.color_01);
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_coupon_pop, null);
        TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
        TextView tv_second = (TextView) view.findViewById(R.id.tv_second);
        TextView tv_third = (TextView) view.findViewById(R.id.tv_third);
        ImageView iv_first = (ImageView) view.findViewById(R.id.iv_first);
        ImageView iv_second = (ImageView) view.findViewById(R.id.iv_second);
        ImageView iv_third = (ImageView) view.findViewById(R.id.iv_third);
        LinearLayout ll_first = (LinearLayout) view.findViewById(R.id.ll_first);
        LinearLayout ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
        LinearLayout ll_third = (LinearLayout) view.findViewById(R.id.ll_third);
        ll_first.setOnClickListener(this);
        ll_second.setOnClickListener(this);
        ll_third.setOnClickListener(this);
        tv_first.setText(sourceArray[0]);
        tv_second.setText(sourceArray[1]);
        tv_third.setText(sourceArray[2]);
        tv_first.setTextColor(source == Source.ALL ? colorSelected : colorNormal);
        tv_second.setTextColor(source == Source.OFFICIAL ? colorSelected : colorNormal);
        tv_third.setTextColor(source == Source.STORE ? colorSelected : colorNormal);
        iv_first.setVisibility(source == Source.ALL ? View.VISIBLE : View.GONE);
        iv_second.setVisibility(source == Source.OFFICIAL ? View.VISIBLE : View.GONE);
        iv_third.setVisibility(source == Source.STORE ? View.VISIBLE : View.GONE);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true); // 设置popWindow弹出窗体可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(ll_source, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                iv_source.setBackgroundResource(R.drawable.icon_downarrow);
                iv_pop_background.setVisibility(View.GONE);
                // Every dismissal, including a tap outside, relabels the header from the current
                // source and reloads the list with the current filters.
                tv_source.setText(sourceArray[source.getValue()]);
                loadContent(type.getValue(), source.getValue());
            }
        });
        iv_pop_background.setVisibility(View.VISIBLE);
        iv_source.setBackgroundResource(R.drawable.icon_uparrow);
    }

    /**
     * Works like the source popup but uses five rows from the same layout, so the fifth row and
     * the fourth divider are made visible. The current type is highlighted by comparing against
     * each Type constant. The dismiss listener relabels the type header from type and reloads with
     * both current filters.
     */
    private void createTypePop() {
        popType = PopType.TYPE;
        Resources res = getResources();
        int colorNormal = res.getColor(R.color.color_07);
        int colorSelected = res.getColor(R.color.color_01);
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_coupon_pop, null);
        TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
        TextView tv_second = (TextView) view.findViewById(R.id.tv_second);
        TextView tv_third = (TextView) view.findViewById(R.id.tv_third);
        TextView tv_fourth = (TextView) view.findViewById(R.id.tv_fourth);
        TextView tv_fifth = (TextView) view.findViewById(R.id.tv_fifth);
        ImageView iv_first = (ImageView) view.findViewById(R.id.iv_first);
        ImageView iv_second = (ImageView) view.findViewById(R.id.iv_second);
        ImageView iv_third = (ImageView) view.findViewById(R.id.iv_third);
        ImageView iv_fourth = (ImageView) view.findViewById(R.id.iv_fourth);
        ImageView iv_fifth = (ImageView) view.findViewById(R.id.iv_fifth);
        ImageView iv_third_divider = (ImageView) view.findViewById(R.id.iv_third_divider);
        ImageView iv_fourth_divider = (ImageView) view.findViewById(R.id.iv_fourth_divider);
        iv_fourth_divider.setVisibility(View.VISIBLE);
        LinearLayout ll_first = (LinearLayout) view.findViewById(R.id.ll_first);
        LinearLayout ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
        LinearLayout ll_third = (LinearLayout) view.findViewById(R.id.ll_third);
        LinearLayout ll_fourth = (LinearLayout) view.findViewById(R.id.ll_fourth);
        LinearLayout ll_fifth = (LinearLayout) view.findViewById(R.id.ll_fifth);
        ll_fifth.setVisibility(View.VISIBLE);
        ll_first.setOnClickListener(this);
        ll_second.setOnClickListener(this);
        ll_third.setOnClickListener(this);
        ll_fourth.setOnClickListener(this);
        ll_fifth.setOnClickListener(this);
        tv_first.setText(typeArray[0]);
        tv_second.setText(typeArray[1]);
        tv_third.setText(typeArray[2]);
        tv_fifth.setText(typeArray[4]);
        tv_first.setTextColor(type == Type.ALL ? colorSelected : colorNormal);
        tv_second.setTextColor(type == Type.NORMAL ?  colorSelected: colorNormal);
        tv_third.setTextColor(type == Type.CHRONIC ?  colorSelected: colorNormal);
        tv_fourth.setTextColor(type == Type.ALL_VOUCHER ?  colorSelected : colorNormal);
        tv_fifth.setTextColor(type == Type.VOUCHER ?  colorSelected : colorNormal);
        iv_first.setVisibility(type == Type.ALL ? View.VISIBLE : View.GONE);
        iv_second.setVisibility(type == Type.NORMAL ? View.VISIBLE : View.GONE);
        iv_third.setVisibility(type == Type.CHRONIC ? View.VISIBLE : View.GONE);
        iv_fourth.setVisibility(type == Type.ALL_VOUCHER ? View.VISIBLE : View.GONE);
        iv_fifth.setVisibility(type == Type.VOUCHER ? View.VISIBLE : View.GONE);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true); // 设置popWindow弹出窗体可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(ll_source, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                iv_type.setBackgroundResource(R.drawable.icon_downarrow);
                iv_pop_background.setVisibility(View.GONE);
                tv_type.setText(typeArray[type.getValue()]);
                loadContent(type.getValue(), source.getValue());
            }
        });
        iv_pop_background.setVisibility(View.VISIBLE);
        iv_type.setBackgroundResource(R.drawable.icon_uparrow);
    }
    /**
     * Opens the details page for the tapped row, passing its order id and its scope under the key
     * "type". For example, list position 3 reads listData[2].
     */
    @ItemClick(R.id.lv_coupon_list)
    void onItemClicked(int position) {
        // 列表第0项为下拉刷新头部
        int dataPosition = position - 1;
        if (position > 0) {
            BN_UploadInvoiceListBodyData data = listData.get(dataPosition);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", data.getOrderId());
            bundle.putInt("type", data.getScope());
            Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                    FG_UploadInvoicePage.class.getName(), getString(R.string.tv_discount_details), bundle);
            startActivity(intent);
        }
    }

    /**
     * The first visible list position, shifted past the header and clamped at 0, picks the row
     * whose group prompt fills the floating header. Positions 0 and 1 both give index 0, and
     * position 4 gives index 3. As the last no-receipt row scrolls off, the text switches to the
     * receipt group's prompt.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listData != null && listData.size() > 0) {
            BN_UploadInvoiceListBodyData firstVisibleData =
                    listData.get(firstVisibleItem - 1 > 0 ? firstVisibleItem - 1 : 0);
            tv_prompt_float.setText(firstVisibleData.getPromptContent());
            tv_prompt_float.invalidate();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    /**
     * Row clicks from either popup arrive here. Rows one to three set type or source depending on
     * popType, while rows four and five only change type. selectedItem records the row index
     * chosen; the headers are labelled from type and source once the popup closes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                if (popType.equals(PopType.TYPE))
                    type = Type.ALL;
                else
                    source = Source.ALL;
                selectedItem = 0;
                // Dismissing is what applies the choice, because the dismiss listener set when the
                // popup was built relabels the header and reloads the list.
                popupWindow.dismiss();
                break;
            case R.id.ll_second:
                if (popType.equals(PopType.TYPE))
                    type = Type.NORMAL;
                else
                    source = Source.OFFICIAL;
                selectedItem = 1;
                popupWindow.dismiss();
                break;
            case R.id.ll_third:
                if (popType.equals(PopType.TYPE))
                    type = Type.CHRONIC;
                else
                    source = Source.STORE;
                selectedItem = 2;
                popupWindow.dismiss();
                break;
            // In a source popup this row only records selectedItem and closes, so the source stays
            // as it was.
            case R.id.ll_fourth:
                if (popType.equals(PopType.TYPE))
                    type = Type.ALL_VOUCHER;
                selectedItem = 3;
                popupWindow.dismiss();
                break;
            case R.id.ll_fifth:
                if (popType.equals(PopType.TYPE))
                    type = Type.VOUCHER;
                selectedItem = 4;
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Hides the list, the refresh layout, the no-data panel and the floating prompt, leaving only
     * the network panel, whose click reloads.
     */
    private void showOfflineUI() {
        listView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        ll_prompt_float.setVisibility(View.INVISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_abnormal_network.setVisibility(View.VISIBLE);
    }

    /**
     * Called with false at the start of every reply to undo an offline or empty state, then with
     * true from refreshListView if no rows came back; it always hides the network panel.
     */
    private void showNoDataUI(boolean isNoData) {
        listView.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        mRefreshLayout.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        ll_abnormal_network.setVisibility(View.GONE);
    }

    /**
     * The floating prompt is hidden while the refresh layout is being stretched and shown again
     * when the stretch ends.
     */
    @Override
    public void stretchStart() {
        ll_prompt_float.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stretchEnd() {
        ll_prompt_float.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads with the current filters whenever the fragment resumes, for example on returning
     * from the details page. This happens in addition to the load in afterViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Records which popup is open, so the shared row click handler knows which filter to set.
     */
    enum PopType {
        TYPE, SOURCE
    }

    /**
     * Each value is both the index into typeArray for labels and the type number sent in the
     * request.
     */
    enum Type {
        ALL(0), NORMAL(1), CHRONIC(2), ALL_VOUCHER(3), VOUCHER(4);
        private int value;

        Type(int value) {
            setValue(value);
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Each value is both the index into sourceArray and the source number sent in the request; the
     * source popup has three rows, one for each constant.
     */
    enum Source {
        ALL(0), OFFICIAL(1), STORE(2);
        private int value;

        Source(int value) {
            setValue(value);
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
