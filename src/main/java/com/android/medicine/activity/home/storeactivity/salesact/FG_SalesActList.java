/*
 * Shows a paged list of sales promotions fetched through API_SalesAct, and decides what a tap on
 * an item does. afterViews reads the mode and status from the arguments, and initSet builds the
 * adapter and the shared query model before it sends the first request. Replies and errors come
 * back through EventBus and are matched by taskID. handlerHttpResult merges each page into the
 * adapter, while the error handler steps currPage back so the next load or retry asks for the same
 * page. parsePage must run before every httpRequest because it advances currPage.
 */
package com.android.medicine.activity.home.storeactivity.salesact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_SalesAct;
import com.android.medicine.bean.httpParamModels.HM_SalesPromotionQuery;
import com.android.medicine.bean.my.promotion.BN_SalesPromotionQueryBody;
import com.android.medicine.bean.my.promotion.BN_SalesPromotionQueryBodyList;
import com.android.medicine.bean.storeactivity.ET_SalesPromotionQuery;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_sales_promotion_list)
public class FG_SalesActList extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Boolean argument key; when true the list works as a picker for the chat screen, so tapping
     * an item returns it instead of opening its details.
     */
    public static final String FROM = "fromPage";
    public static final String PromotionType = "PromotionType";
    @ViewById(R.id.ll_no_promotion)
    LinearLayout llNoPromotion;
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    /**
     * Shown in place of the list when the device is offline at start; tapping it retries once the
     * network is available.
     */
    @ViewById(R.id.abnormal_network) //没网络
            LinearLayout abnormal_network;
    /**
     * Shown when the first page fails with the errorcode_9002 value; tapping it retries.
     */
    @ViewById(R.id.abnormal_error) //网络原因失败
            LinearLayout abnormal_error;

    @ViewById(R.id.promotion_msg_tv)
    TextView promotion_msg_tv;

    @ViewById(R.id.no_data_iv)
    ImageView no_data_iv;

    private AD_SalesPromotionQuery promotionQueryAdapter;
    private HM_SalesPromotionQuery promotionQueryHttpModel;
    private int page = 0;
    private int pageSize = 10;
    private boolean fromIMPage; //从聊天入口进入
    /**
     * Random id sent with every request and compared on each EventBus reply, so replies tagged for
     * another list instance are ignored.
     */
    private int taskID; //每一条请求都不是一样的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNeedEventBus(true);
        setHasOptionsMenu(false);
    }

    @AfterViews
    public void afterViews() {
        // Without arguments nothing is set up and no request is sent.
        if (getArguments() != null) {
            fromIMPage = getArguments().getBoolean(FROM, false);
            status = getArguments().getInt("status");
            taskID = UUID.randomUUID().hashCode();
            initSet();
        }
    }

    /**
     * Status from the arguments; it is copied to the adapter and forwarded to the detail screen,
     * and a value of 2 is also sent in the query.
     */
    int status;


    @Click({R.id.abnormal_network, R.id.abnormal_error})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.abnormal_network: //网络不好
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Only runs when the network is back, otherwise the panel stays. parsePage
                    // advances currPage, which the error handler stepped back, so the page that
                    // failed is requested again.
                    parsePage();
                    httpRequest();
                }

                break;
            case R.id.abnormal_error: //网络不好
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_error.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    parsePage();
                    httpRequest();
                }

                break;

        }

    }


    public void httpRequest() {
        API_SalesAct.getSalesPromotionList(getActivity(), promotionQueryHttpModel, taskID);
    }

    private void initSet() {
        // This list only loads more at the bottom; pull-to-refresh comes from the surrounding
        // PullRefreshLayout, which restarts at page 1 via onPullRefreshData.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());


        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onPullRefreshData();
            }
        });

        promotionQueryAdapter = new AD_SalesPromotionQuery(getActivity());
        promotionQueryAdapter.setStatus(status);
        xListView.setAdapter(promotionQueryAdapter);


        // One query model is shared by every request; parsePage, onPullRefreshData and the error
        // handler change its currPage in place.
        promotionQueryHttpModel = new HM_SalesPromotionQuery(getGroupId(), 1, page, pageSize);
        // Status 2 is sent in the query, but the chat entry overrides it with 1 because its check
        // runs second.
        if (status == 2) {
            promotionQueryHttpModel.setStatus(2);
        }
        if (fromIMPage) {
            promotionQueryHttpModel.setStatus(1);
        }
        // Offline at start: no request is sent and only the network panel is shown.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            onRefreshDoTask();
        } else {
            mRefreshLayout.setRefreshing(false);
            abnormal_network.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * 分页逻辑
     */
    private void onRefreshDoTask() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            parsePage();
            httpRequest();
        } else {
            loadFinish();
        }
    }

    /**
     * Picks the page to request: 0 becomes 1, and any other value goes up by one, e.g. 2 becomes
     * 3. A pull refresh first sets currPage to 0 so that it loads page 1.
     */
    private void parsePage() {
        int currentPager = promotionQueryHttpModel.currPage;
        promotionQueryHttpModel.currPage = currentPager == 0 ? 1 : currentPager + 1;
        promotionQueryHttpModel.pageSize = pageSize;

    }


    @ItemClick(R.id.xListView)
    public void onItemClick(BN_SalesPromotionQueryBodyList salesPromotionQueryBodyList) {
        // In picker mode the item is posted on EventBus for any listener, and then the hosting
        // activity is closed.
        if (fromIMPage) {
            //点击列表项，将需要的数据反馈回去
            //并关闭活动
            EventBus.getDefault().post(salesPromotionQueryBodyList);
            getActivity().finish();
        } else {
            // The detail screen gets the promotion id, this list's status and the whole item, and
            // the item's title is passed along with them.
            Bundle b = new Bundle();
            b.putString("promotionId", salesPromotionQueryBodyList.getPackPromotionId());
            b.putInt("status", status);
            b.putSerializable("BN_SalesPromotionQueryBodyList", salesPromotionQueryBodyList);
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SalesActDetail.class.getName(), salesPromotionQueryBodyList.getTitle(), b);
            startActivity(it);
        }
    }


    BN_SalesPromotionQueryBody body;

    /**
     * 促销活动列表请求结果处理逻辑
     */
    public void handlerHttpResult(BN_SalesPromotionQueryBody body) {

        // apiStatus 0 means a reply with a list; 1 is treated as no data; any other value shows
        // the server message as a toast.
        if (body.getApiStatus() == 0) {
            List<BN_SalesPromotionQueryBodyList> list = body.getList();
            //真正请求第一页
            if (list != null && promotionQueryHttpModel.getCurrPage() == 1) {
                //如果已经有数据存在了，清空原来的数据
                if (promotionQueryAdapter.getCount() > 0) {
                    promotionQueryAdapter.getTs().clear();
                }
            }
            //有数据的情况下，赋值；并且走下一页逻辑
            if (list != null && list.size() > 0) {
                //list数据的装配：原来的数据和后来请求的数据装配+adapter重新赋值
                list.addAll(0, promotionQueryAdapter.getTs());
                promotionQueryAdapter.setDatas(list);
                llNoPromotion.setVisibility(View.GONE);

                xListView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);

            } else if (promotionQueryAdapter.getTs() != null && promotionQueryAdapter.getTs().size() == 0) {
                llNoPromotion.setVisibility(View.VISIBLE);

                xListView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);

            } else if (list != null && list.size() == 0) { //无更多数据
                xListView.setNoMoreData(true);
            }

        } else if (body.getApiStatus() == 1) { //暂无更多数据
            if (promotionQueryHttpModel.getCurrPage() == 1) { //第一页就是空
                llNoPromotion.setVisibility(View.VISIBLE);

                xListView.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);

            } else { //到最后一页了
                xListView.setNoMoreData(true);
            }
        } else {
            ToastUtil.toast(getActivity(), body.getApiMessage());
        }


        // Runs for every apiStatus so the loading footer and the refresh spinner always stop.
        loadFinish();

    }

    public void onEventMainThread(ET_SalesPromotionQuery response) {
        // Replies tagged with another taskID are ignored.
        if (response.taskId == taskID) {
            body = (BN_SalesPromotionQueryBody) response.httpResponse;
            handlerHttpResult(body);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == taskID) {
            // 9001 only shows a toast. 9002 on the first page swaps in the error panel, and on
            // later pages it shows a toast. Both codes are compared with values read from string
            // resources.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                if (promotionQueryHttpModel != null && promotionQueryHttpModel.currPage <= 1) {
                    abnormal_error.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                    llNoPromotion.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), R.string.error);
                }
            }

            // Error code 1 is handled like apiStatus 1: the empty panel on page 1, the end-of-list
            // flag otherwise.
            if (etHttpError.errorCode == 1) {
                if (promotionQueryHttpModel.getCurrPage() == 1) {
                    llNoPromotion.setVisibility(View.VISIBLE);

                    xListView.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);

                } else {
                    xListView.setNoMoreData(true);
                }
            }
            // Every error for this task steps currPage back. E.g. a failed page 3 leaves currPage
            // at 2, so the next load-more asks for page 3 again; a failed page 1 drops to 0, which
            // parsePage turns back into 1.
            promotionQueryHttpModel.setCurrPage(promotionQueryHttpModel.getCurrPage() - 1);
            loadFinish();
        }
    }

    /**
     * Stops the XListView footer, stamping it with the current time, and the PullRefreshLayout
     * spinner.
     */
    private void loadFinish() {
        xListView.loadFinish(getTime());
        mRefreshLayout.setRefreshing(false);
    }

    private void onPullRefreshData() {
        // Restarts from page 1 and clears the end-of-list flag; while offline it only stops the
        // spinners.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            promotionQueryHttpModel.setCurrPage(0);
            xListView.setNoMoreData(false);
            parsePage();
            httpRequest();
        } else {
            loadFinish();
        }
    }

    @Override
    public void onRefresh() {
        onPullRefreshData();
    }

    @Override
    public void onLoadMore() {
        onRefreshDoTask();
    }


}
