/*
 * Lists orders split into those without and with a receipt, filtered by a source picked from a
 * dropdown popup, with a floating header that shows the group text of the topmost visible row.
 * loadContent sends a request tagged with TAG, and the reply comes back through the event bus to
 * onEventMainThread, which filters on that tag and hands the body to refreshListView. The list is
 * rebuilt as orders without a receipt followed by orders with one, each row carrying its group's
 * prompt text, and onScroll copies the prompt of the first visible row into tv_prompt_float.
 * Picking a popup row changes source, and the popup's dismiss listener updates the label and
 * reloads; pull-to-refresh, the offline panel and onResume also reload.
 */
package com.android.medicine.activity.home.uploadInvoice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

@EFragment(R.layout.fg_discount_goods)
public class FG_DiscountGoods extends FG_MedicineBase implements
        XListView.IXListViewListener, AbsListView.OnScrollListener, View.OnClickListener,
        PullRefreshLayout.StretchListener {

    /**
     * Each constant's value is both the source filter sent to the server and the index into
     * sourceArray, whose rows the popup shows in that order.
     */
    enum Source {
        /**
         * Declaration order differs from the values, so ordinal() is neither the filter code nor
         * the array index; always go through getValue(), e.g. STORE.ordinal() is 1 but its value
         * is 2.
         */
        ALL(0), STORE(2), OFFICIAL(1);
        private int value;

        private Source(int value) {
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
     * Passed as the event type of each request so onEventMainThread can ignore order-list replies
     * tagged with anything else.
     */
    private final String TAG = getClass().getSimpleName();

    private FragmentActivity context;
    private AD_DiscountList adapter;
    /**
     * Backing rows for the adapter, rebuilt on each successful reply; onScroll and onItemClicked
     * index into it, so its order must match what the adapter shows.
     */
    private ArrayList<BN_UploadInvoiceListBodyData> listData;
    /**
     * Current filter; set to ALL in onCreate and changed only in onClick, just before the popup is
     * dismissed.
     */
    private Source source;

    @ViewById(R.id.lv_discount_goods)
    XListView listView;
    @ViewById(R.id.tv_source)
    TextView tv_source;
    @ViewById(R.id.iv_source)
    ImageView iv_source;
    @ViewById(R.id.tv_prompt_float)
    TextView tv_prompt_float;
    @ViewById(R.id.ll_source)
    LinearLayout ll_source;
    @ViewById(R.id.ll_prompt_float)
    LinearLayout ll_prompt_float;
    @ViewById(R.id.iv_pop_background)
    ImageView iv_pop_background;
    @ViewById(R.id.abnormal_network)
    LinearLayout ll_abnormal_network;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    /**
     * Labels for the filter, loaded in onCreate; indexes 0 to 2 are read, so the array resource
     * needs at least three entries.
     */
    private String[] sourceArray;

    private PopupWindow popupWindow;
    private LinearLayout ll_first;
    private LinearLayout ll_second;
    private LinearLayout ll_third;
    /**
     * Label index used on dismiss; it defaults to 0 and is set together with source in onClick, so
     * for each of the three rows it equals source.getValue().
     */
    private int selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        context = getActivity();
        listData = new ArrayList<BN_UploadInvoiceListBodyData>();
        adapter = new AD_DiscountList(context);
        sourceArray = getResources().getStringArray(R.array.options_source);
        source = Source.ALL;
    }

    @AfterViews
    void afterViews() {
        // The label follows the current filter's value, so with ALL this reads sourceArray[0].
        tv_source.setText(sourceArray[source.getValue()]);
        initListView();
        loadContent(source.getValue());
    }

    @SuppressLint("NewApi")
    private void initListView() {
        // The list's own pull-to-refresh and load-more are off; refreshing comes from the
        // surrounding PullRefreshLayout, whose listener below reloads with the current filter.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);

        // The stretch callbacks hide and show the floating prompt bar while the layout is pulled.
        mRefreshLayout.setStretchListener(this);
        mRefreshLayout
                .setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadContent(source.getValue());
                    }
                });
    }

    @Override
    public void onRefresh() {
        loadContent(source.getValue());
    }

    /**
     * Left empty because loading more is disabled in initListView.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * The offline panel works as a retry button; the source bar opens the filter popup.
     */
    @Click({ R.id.ll_abnormal_network, R.id.ll_source })
    void onClicked(View v) {
        switch (v.getId()) {
        case R.id.ll_source:
            createSourcePopList();
            break;
        case R.id.ll_abnormal_network:
            loadContent(source.getValue());
            break;
        }
    }

    @SuppressLint("InflateParams")
    private void createSourcePopList() {
        Resources res = getResources();
        int colorNormal = res.getColor(R.color.color_07);
        int colorSelected = res.getColor(R.color.color_01);

        // A new popup and new row views are built on every open; each row routes its tap to
        // onClick, which tells rows apart by view id.
        View v = context.getLayoutInflater().inflate(
                R.layout.layout_coupon_pop, null);
        TextView tv_first = (TextView) v.findViewById(R.id.tv_first);
        TextView tv_second = (TextView) v.findViewById(R.id.tv_second);
        TextView tv_third = (TextView) v.findViewById(R.id.tv_third);
        ImageView iv_first = (ImageView) v.findViewById(R.id.iv_first);
        ImageView iv_second = (ImageView) v.findViewById(R.id.iv_second);
        ImageView iv_third = (ImageView) v.findViewById(R.id.iv_third);
        ll_first = (LinearLayout) v.findViewById(R.id.ll_first);
        ll_second = (LinearLayout) v.findViewById(R.id.ll_second);
        ll_third = (LinearLayout) v.findViewById(R.id.ll_third);
        ll_first.setOnClickListener(this);
        ll_second.setOnClickListener(this);
        ll_third.setOnClickListener(this);

        tv_first.setText(sourceArray[0]);
        tv_second.setText(sourceArray[1]);
        tv_third.setText(sourceArray[2]);

        // The second row is OFFICIAL and the third STORE, matching onClick and sourceArray.
        tv_first.setTextColor(source == Source.ALL ? colorSelected
                : colorNormal);
        tv_second.setTextColor(source == Source.OFFICIAL ? colorSelected
                : colorNormal);
        tv_third.setTextColor(source == Source.STORE ? colorSelected
                : colorNormal);

        iv_first.setVisibility(source == Source.ALL ? View.VISIBLE : View.GONE);
        iv_second.setVisibility(source == Source.OFFICIAL ? View.VISIBLE
                : View.GONE);
        iv_third.setVisibility(source == Source.STORE ? View.VISIBLE
                : View.GONE);

        // Focusable and outside-touchable with a non-null background lets a tap outside or the
        // back key close the popup, which also runs the dismiss listener.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(ll_source, 0, 0);
        // Runs after a row tap and after an outside dismissal alike; in the second case source and
        // selectedItem are unchanged, so the same filter is loaded again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_source.setBackgroundResource(R.drawable.icon_downarrow);
                iv_pop_background.setVisibility(View.GONE);
                tv_source.setText(sourceArray[selectedItem]);
                loadContent(source.getValue()); // 点击事件后,PopupWindow消失,重新请求数据
            }
        });
        // The backdrop is shown and the arrow flipped while the popup is open; onDismiss undoes
        // both.
        iv_pop_background.setVisibility(View.VISIBLE);
        iv_source.setBackgroundResource(R.drawable.icon_uparrow);
    }

    /**
     * The parameter shadows the field, and callers pass source.getValue(). Without a network the
     * loading indicators stop without a new refresh time and the offline panel is shown; with one,
     * nothing is returned here and the reply is posted later to onEventMainThread under TAG.
     */
    private void loadContent(int source) {
        if (Utils_Net.isNetWorkAvailable(context)) {
            API_UploadInvoice.getOrderListByType(new HM_UploadInvoiceList(
                    getTOKEN(), 1, source, 0), TAG);
        } else {
            loadFinish(false);
            showOfflineUI();
        }
    }

    /**
     * Called by the event bus on the main thread for every BN_UploadInvoiceList event; only
     * replies tagged with TAG are handled.
     */
    public void onEventMainThread(BN_UploadInvoiceList uploadInvoiceList) {
        String eventType = uploadInvoiceList.getEventType();
        if (TAG.equals(eventType)) {
            DebugLog.i("获取到全部优惠列表");
            // Indicators stop, the list is made visible and the offline panel hidden before the
            // result is checked, so an API error leaves the previous rows in place, and
            // refreshListView may still switch to the no-data view.
            loadFinish(true);
            showNoDataUI(false);
            if (uploadInvoiceList.getResultCode() == MedicineBaseModel.RESULT_OK) { // 内层没有错误
                BN_UploadInvoiceListBody body = uploadInvoiceList.getBody();
                // Any other status only toasts the server message, and the list keeps its old
                // rows.
                if (body.getApiStatus() == 0) { // 业务层没有错误
                    refreshListView(body);
                } else {
                    ToastUtil.toast(context, body.getApiMessage());
                }
            } else if (uploadInvoiceList.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                showOfflineUI();
            }
        }
    }

    /**
     * Every row gets its group's prompt text, but only the first row of each group is flagged to
     * show it inline, while the floating header uses the text of the topmost row. Example: a total
     * of 5, with 3 rows lacking a receipt and 2 having one, gives the first three rows the prompt
     * built from (5, 3) and the last two the prompt built from 2, and flags rows 0 and 3.
     */
    private void refreshListView(BN_UploadInvoiceListBody body) {
        List<BN_UploadInvoiceListBodyData> noreceiptOrderList = body
                .getNoreceiptOrderList();
        List<BN_UploadInvoiceListBodyData> receiptOrderList = body
                .getReceiptOrderList();
        // get(0) below assumes that a positive count in the body comes with a non-empty list.
        if (body.getNoreceiptOrderCount() > 0) {
            for (BN_UploadInvoiceListBodyData data : noreceiptOrderList) {
                data.setPromptContent(getString(
                        R.string.tv_propmt_prepare_upload,
                        body.getTotalOrderCount(),
                        body.getNoreceiptOrderCount()));
                data.setNeedShowPrompt(false);
            }
            noreceiptOrderList.get(0).setNeedShowPrompt(true);
        }

        if (body.getReceiptOrderCount() > 0) {
            for (BN_UploadInvoiceListBodyData data : receiptOrderList) {
                data.setPromptContent(getString(R.string.tv_propmt_uploaded,
                        body.getReceiptOrderCount()));
                data.setNeedShowPrompt(false);
            }
            receiptOrderList.get(0).setNeedShowPrompt(true);
        }

        // Rows without a receipt come first, then rows with one; the adapter, onScroll and
        // onItemClicked all index this same order.
        listData.clear();
        listData.addAll(noreceiptOrderList);
        listData.addAll(receiptOrderList);
        adapter.setDatas(listData);
        if (listData.size() == 0) {
            showNoDataUI(true);
        } else {
            // The header is set from the first row right away rather than waiting for a scroll
            // callback.
            tv_prompt_float.setText(listData.get(0).getPromptContent());
            tv_prompt_float.invalidate();
        }
    }

    /**
     * The refresh time is updated only after a reply arrives; the list and the pull layout are
     * told to stop their indicators in either case.
     */
    private void loadFinish(boolean loadSuccessfully) {
        if (loadSuccessfully) {
            listView.setRefreshTime(Utils_Date.getTime());
        }
        listView.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    @ItemClick(R.id.lv_discount_goods)
    void onItemClicked(int position) {
        int dataPosition = position - 1; // XListView有一个Header，所以点击位置需要-1
        // Position 0 is the header and is ignored, so position 1 opens listData[0]; the order id
        // and scope go to FG_UploadInvoicePage under the keys "orderId" and "type".
        if (position > 0) {
            BN_UploadInvoiceListBodyData data = listData.get(dataPosition);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", data.getOrderId());
            bundle.putInt("type", data.getScope());
            android.content.Intent intent = AC_ContainFGBase
                    .createAnotationIntent(context,
                            FG_UploadInvoicePage.class.getName(),
                            getString(R.string.tv_discount_details), bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (listData != null && listData.size() > 0) {
            // The header takes position 0, so the row index is firstVisibleItem - 1 clamped at 0:
            // a first visible position of 0 or 1 both show listData[0], and 4 shows listData[3].
            int realItem = firstVisibleItem - 1;
            realItem = realItem > 0 ? realItem : 0;
            BN_UploadInvoiceListBodyData data = listData.get(realItem);
            tv_prompt_float.setText(data.getPromptContent());
            tv_prompt_float.invalidate();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    @Override
    public void onClick(View v) {
        // Each row sets the label index and the filter together, and dismissing then fires the
        // reload in the popup's dismiss listener; row two is OFFICIAL and row three STORE,
        // matching their values 1 and 2.
        switch (v.getId()) {
        case R.id.ll_first:
            selectedItem = 0;
            source = Source.ALL;
            popupWindow.dismiss();
            break;
        case R.id.ll_second:
            selectedItem = 1;
            source = Source.OFFICIAL;
            popupWindow.dismiss();
            break;
        case R.id.ll_third:
            selectedItem = 2;
            source = Source.STORE;
            popupWindow.dismiss();
            break;
        }
    }

    /**
     * The prompt bar is made invisible, so it keeps its layout space.
     */
    private void showOfflineUI() {
        listView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        ll_prompt_float.setVisibility(View.INVISIBLE);
        ll_no_data.setVisibility(View.GONE);
        ll_abnormal_network.setVisibility(View.VISIBLE);
    }

    /**
     * Also hides the offline panel, so the first reply after an offline state brings the list
     * back.
     */
    private void showNoDataUI(boolean isNoData) {
        listView.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        mRefreshLayout.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(isNoData ? View.VISIBLE : View.GONE);
        ll_abnormal_network.setVisibility(View.GONE);
    }

    /**
     * Called by PullRefreshLayout through the listener registered in initListView.
     */
    public void stretchStart() {
        // 拉伸时隐藏提示栏
        ll_prompt_float.setVisibility(View.INVISIBLE);
    }

    public void stretchEnd() {
        // 拉伸恢复时显示提示栏
        ll_prompt_float.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads each time the fragment resumes, on top of the load started in afterViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }
}
