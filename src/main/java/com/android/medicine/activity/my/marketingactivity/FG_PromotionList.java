/*
 * Shows a paged list of promotions, fetching ten per page. initSet configures the XListView for
 * load-more only and builds the request model. Each load goes through onRefreshDoTask, which
 * advances the page with parsePage and calls API_Promotion.getPromotionList. The response comes
 * back on the main thread in onEventMainThread, which appends items, or steps the page back on
 * failure, and ends the loading state. Tapping an item either returns it to the chat page over
 * EventBus or opens its detail page.
 */
package com.android.medicine.activity.my.marketingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.chat.FG_ChatNewStore;
import com.android.medicine.activity.home.FG_PromotionDetail;
import com.android.medicine.api.home.API_Promotion;
import com.android.medicine.bean.httpParamModels.HM_PromotionQuery;
import com.android.medicine.bean.my.promotion.BN_PromotionQuery;
import com.android.medicine.bean.my.promotion.BN_PromotionQueryBodyList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_promotion_list)
public class FG_PromotionList extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.xListView)
    XListView xListView;

    @ViewById(R.id.ll_no_promotion)
    LinearLayout llNoPromotion;

    /**
     * The response object given to every request; it carries className as its event type.
     */
    BN_PromotionQuery promotionQueryResponse;
    private AD_PromotionQuery promotionQueryAdapter;
    private HM_PromotionQuery promotionQueryHttpModel;
    private int page = 0;
    private int pageSize = 10;
    public static final String PromotionType = "PromotionType";
    private String fromPager;
    /**
     * Set after the first pick, so a second quick tap cannot post another item before finish takes
     * effect.
     */
    private boolean isChoosed;
    private String className = "";
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;//网络异常跟无数据
    @ViewById(R.id.no_data_iv)
    ImageView no_data_iv;
    @ViewById(R.id.promotion_msg_tv)
    TextView promotion_msg_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        className = FG_PromotionList.class.getSimpleName();
        promotionQueryResponse = new BN_PromotionQuery(className);
    }

    @AfterViews
    public void afterViews() {
        initSet();
        Bundle b = getArguments();
        if (b != null) {
            fromPager = b.getString("FromPager");
        }
    }

    @Click(R.id.abnormal_network)
    public void OnClick(View v) {
        if (v.getId() == R.id.abnormal_network) {
            if (Utils_Net.isNetWorkAvailable(getActivity())) {
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.VISIBLE);
                // The page advances on every request; a failed request steps it back, so a retry
                // asks for the same page again.
                parsePage();
                API_Promotion.getPromotionList(promotionQueryHttpModel, promotionQueryResponse);
            }
        }
    }

    private void initSet() {
        // Pull-to-refresh is off and only load-more is on, which is why onRefresh is empty.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
        promotionQueryAdapter = new AD_PromotionQuery(getActivity());
        xListView.setAdapter(promotionQueryAdapter);
        // Starts at page 0; parsePage moves it to 1 before the first request is sent.
        promotionQueryHttpModel = new HM_PromotionQuery(getGroupId(), page,
                pageSize);
        if (!Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
            abnormal_network.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        } else {
            onRefreshDoTask();
        }
    }

    private void onRefreshDoTask() {
        if (Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
            parsePage();
            API_Promotion.getPromotionList(promotionQueryHttpModel,
                    promotionQueryResponse);
        } else {
            // Offline load-more just stops the footer spinner.
            loadFinish();
        }
    }

    private void parsePage() {
        // 页码加1
        int currentPager = promotionQueryHttpModel.currPage;
        // 0 becomes 1 and any other page n becomes n+1; e.g. after two loads currPage is 2.
        promotionQueryHttpModel.currPage = currentPager == 0 ? 1
                : currentPager + 1;

        // The page size is reset to 10 on every request.
        promotionQueryHttpModel.pageSize = 10;
    }

    @ItemClick(R.id.xListView)
    public void onItemClick(final BN_PromotionQueryBodyList promotionQueryBodyList) {
        // Opened from FG_ChatNewStore: the tapped promotion is posted on EventBus as the chosen
        // item and this page closes.
        if (FG_ChatNewStore.class.getSimpleName().equals(fromPager)) {
            if (!isChoosed) {
                isChoosed = true;
                EventBus.getDefault().post(promotionQueryBodyList);
                getActivity().finish();
            }

        } else {
            Bundle b = new Bundle();
            // Otherwise the promotion id is passed in the Bundle to FG_PromotionDetail, hosted in
            // an AC_ContainFGBase activity.
            b.putString("promotion", promotionQueryBodyList.getId());
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
                    FG_PromotionDetail.class.getName(), getActivity()
                    .getResources().getString(R.string.promotion_detail_title), b);
            startActivity(it);
        }

    }

    public void onEventMainThread(BN_PromotionQuery promotionQuery) {
        if (promotionQueryResponse.getEventType().equals(className)) {
            Utils_Dialog.dismissProgressDialog();
            if (promotionQuery.getResultCode() == MedicineBaseModel.RESULT_OK) {
                if (promotionQuery.getBody().getApiStatus() == 0) {
                    List<BN_PromotionQueryBodyList> lists = promotionQuery
                            .getBody().getList();

                    if (lists != null && lists.size() > 0) {
                        // Puts the adapter's current items (getTs) ahead of the new page, so new
                        // rows are appended; e.g. 10 shown plus 10 received gives 20.
                        lists.addAll(0, promotionQueryAdapter.getTs());
                        promotionQueryAdapter.setDatas(lists);
                        llNoPromotion.setVisibility(View.GONE);
                        xListView.setVisibility(View.VISIBLE);
                    } else if (promotionQueryAdapter.getTs() != null && promotionQueryAdapter.getTs().size() == 0) {
                        llNoPromotion.setVisibility(View.VISIBLE);
                        xListView.setVisibility(View.GONE);
                    } else if (lists != null && lists.size() == 0) {
                        // An empty reply after earlier pages means the end has been reached.
                        xListView.setNoMoreData(true); // 置数据已加载完毕标志位
                    }
                } else {
                    // The server rejected the request, so the page is rolled back and its message
                    // shown.
                    promotionQueryHttpModel.currPage--;
                    ToastUtil
                            .toast(getActivity(), promotionQuery.getBody()
                                    .getApiMessage());
                }
            } else {
                // Any other result code also rolls the page back, but only a network error shows a
                // toast.
                promotionQueryHttpModel.currPage--;
                if (promotionQuery.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                    ToastUtil.toast(getActivity(), R.string.network_error);
                }
            }
            // Ends the load-more state whatever the outcome.
            loadFinish();
        }
    }

    private void loadFinish() {
        xListView.loadFinish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        onRefreshDoTask();
    }
}
