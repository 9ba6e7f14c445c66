/*
 * Shows paged search results for marketing activities that match a keyword taken from the fragment
 * arguments. loadContent sends a request for the current page through API_WeiShangAct. The reply
 * comes back on the main thread as an ET_WeiShangAct event, which is matched by queryContentTask,
 * appended to the shared list, and moves page forward. Pull-to-refresh, the list's own refresh,
 * the retry button and a matching ET_Refresh event all restart from page 1, while load-more asks
 * for the next page. Errors arrive as ET_HttpError and swap the list for an error panel, and
 * tapping a result opens one of two detail screens depending on the item's type.
 */
package com.android.medicine.activity.home.storeactivity.weishangact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.promotion.FG_PromotionPageDetail;
import com.android.medicine.api.home.API_WeiShangAct;
import com.android.medicine.bean.storeactivity.BN_WeiShangActBody;
import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.android.medicine.bean.storeactivity.ET_WeiShangAct;
import com.android.medicine.bean.storeactivity.HM_WeiShangAct;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.HeadViewRelativeLayout;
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
 * 营销活动-------搜索结果
 */
@EFragment(R.layout.fg_weishang_act_result)
public class FG_WeiShangActResult extends FG_MedicineBase implements XListView.IXListViewListener{

    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    /**下拉刷新*/
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    /**根据关键字搜索*/
    public int queryContentTask = UUID.randomUUID().hashCode();
    /**
     * Holds every page received since the last refresh; the adapter is handed this same list
     * object.
     */
    private List<BN_WeiShangActItem> list;
    private String keyWord;
    private AD_WeiShangAct ad_weiShangAct;

    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, and is incremented only
     * after a non-empty page arrives.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Packs the search keyword under the "keyWord" key that onCreate reads back.
     */
    public static Bundle createBundle(String keyWord){
        Bundle b = new Bundle();
        b.putString("keyWord", keyWord);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so this fragment has to be created with the bundle
        // from createBundle.
        keyWord = getArguments().getString("keyWord");
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        // The list is created here, so loadContent, which clears and fills it, must not run before
        // this point.
        list = new ArrayList<BN_WeiShangActItem>();

        headViewLayout.setTitle(getString(R.string.fg_searh_result));
        headViewLayout.setHeadViewEvent(this);

        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());

        loadContent(true);
        ad_weiShangAct = new AD_WeiShangAct(getActivity());
        // The adapter shares the list object, so items appended by the event handler are the ones
        // it shows.
        ad_weiShangAct.setDatas(list);
        xListView.setAdapter(ad_weiShangAct);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
    }

    /**
     * 加载网络
     */
    private void loadContent(boolean isRefresh) {
        // A refresh drops earlier pages and re-enables load-more before asking again for page 1.
        if(isRefresh){
            list.clear();
            xListView.setNoMoreData(false);
            page = 1;
        }
        // The keyword, page and pageSize follow three zero arguments; for example, after two
        // successful pages, page is 3, so load-more asks for the third page of 10.
        HM_WeiShangAct param = new HM_WeiShangAct(0
                , 0
                , 0
                , keyWord
                , page
                , pageSize);
        // The taskId lets the handlers below ignore replies and errors that belong to other
        // requests.
        ET_WeiShangAct et = new ET_WeiShangAct(queryContentTask, new BN_WeiShangActBody());
        API_WeiShangAct.getWeiShangAct(getActivity(), param, et);
    }

    public void onEventMainThread(ET_WeiShangAct et){
        // The spinner is stopped for every ET_WeiShangAct event, even one for another task.
        mRefreshLayout.setRefreshing(false);

        if(et.taskId == queryContentTask){
            BN_WeiShangActBody body = (BN_WeiShangActBody)et.httpResponse;

            // Items are appended here; a refresh has already cleared the list in loadContent, so a
            // page-1 reply replaces the old results.
            list.addAll(body.getResultList());

            // There are three outcomes: no items at all shows the empty panel; an empty page after
            // earlier results marks the end without advancing page; a non-empty page shows the
            // list and moves page forward. For example, 10 items on page 1 and then 0 on page 2
            // leaves page at 2 and sets no-more-data.
            if(list.isEmpty()) { //没有数据
                setNoDataUI();
                loadFinish();
            }else if(body.getResultList().isEmpty()) { //没有更多数据
                loadFinish();
                xListView.setNoMoreData(true);
            }else {
                setDataUI();

                page += 1;
                // Hands the grown list back to the adapter after the new page is appended.
                ad_weiShangAct.setDatas(list);
                loadFinish();
            }
        }
    }

    /**
     * Only errors tagged with this screen's task are handled. The two configured codes select the
     * network or general error panel, any other non-zero code hides all four panels, and code 0
     * leaves visibility as it was; a toast with the description appears in every matching case.
     */
    public void onEventMainThread(ET_HttpError etHttpError){
        mRefreshLayout.setRefreshing(false);
        if(etHttpError.taskId == queryContentTask){
            if(etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))){
                abnormal_network.setVisibility(View.VISIBLE);
                abnormal_error.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            }else if(etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))){
                abnormal_network.setVisibility(View.GONE);
                abnormal_error.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            }else if(etHttpError.errorCode != 0){//自定义错误码
                abnormal_network.setVisibility(View.GONE);
                abnormal_error.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            }
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }

    }

    /**
     * setNoDataUI and setDataUI each leave exactly one of the four panels visible.
     */
    private void setNoDataUI(){
        no_data_ll.setVisibility(View.VISIBLE);
        xListView.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    private void setDataUI(){
        no_data_ll.setVisibility(View.GONE);
        xListView.setVisibility(View.VISIBLE);
        abnormal_error.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * Ends both the outer pull refresh and the list's loading state, stamping the list with the
     * current time.
     */
    private void loadFinish(){
        mRefreshLayout.setRefreshing(false);
        xListView.loadFinish(getTime());
    }

    /**
     * Passes the current time in milliseconds, as a string, to the shared formatter for the list's
     * refresh time.
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * Reloads from page 1 and clears any earlier results.
     */
    @Click(R.id.get_data_again_btn)
    void click() {
        loadContent(true);
    }

    @Override
    public void onRefresh() {
        xListView.setNoMoreData(false);
        loadContent(true);
    }

    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    /**
     * Items of type 5 or 6 open FG_PromotionPageDetail with the whole item; every other type opens
     * FG_WeiShangActDetail with its activity id and type.
     */
    @ItemClick(R.id.xListView)
    void onItemClicked(BN_WeiShangActItem item){

        if(item.getType() != 5 && item.getType() != 6) {
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_WeiShangActDetail.class.getName(),
                    FG_WeiShangActDetail.createBundle(item.getActId(),
                            item.getType()));
            startActivity(it);
        }else{
            Bundle b = FG_PromotionPageDetail.createBundle(item);
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                    FG_PromotionPageDetail.class.getName(),
                    b);
            startActivity(it);
        }

    }

    /**
     * Event that asks this screen to reload. refreshTask is a random id fixed once when the class
     * loads, and the sender and receiver both read it.
     */
    public static class ET_Refresh extends ET_SpecialLogic{
        public static int refreshTask = UUID.randomUUID().hashCode();
        public ET_Refresh(int taskId){
            this.taskId = taskId;
        }
    }

    /**
     * Reloads from page 1 only when the event carries the shared refreshTask id.
     */
    public void onEventMainThread(ET_Refresh et_refresh){
        if(et_refresh.taskId == ET_Refresh.refreshTask){
            loadContent(true);
        }
    }
}
