/*
 * Lets the user pick up to six shopping goods from a paged list and send the picks back to the
 * previous screen. Pages are requested through API_ShoppingGood, and replies come back as
 * ET_ShoppingGood events on the main thread, which are accepted only when their task id matches
 * this fragment's. Each reply is added to the list, earlier picks are re-marked by product id, and
 * the empty, end-of-data or has-data state is chosen. Status radio buttons and pull-to-refresh
 * restart from page 1. Tapping a row toggles its selection, and the right title button posts the
 * selected goods through EventBus before closing.
 */
package com.android.medicine.activity.home.membermarketing.automarketing;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.membermarketing.BN_SelectContentComplete;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodBody;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_QueryProduct;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_select_content_list)
public class FG_WXActList extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Tag placed in the posted BN_SelectContentComplete so that receivers can tell the goods came
     * from this screen.
     */
    public static final String Page_From_ActList = "FG_WXActList_";

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById
    RelativeLayout rl_title;
    @ViewById
    TextView tv_title, tv_left, tv_right;
    @ViewById
    RadioGroup rg_order_select;
    @ViewById
    RadioButton rb_all, rb_sold_out, rb_store_top, rb_coupon_good;
    /**
     * page is the next page to request, starting at 1. It is reset to 1 on refresh and raised only
     * after a non-empty reply.
     */
    private int page = 1;
    private int pageSize = 20;
    private String classifyId = "";
    /**
     * Status filter sent with each query: 0 for all, 4 for sold out, 6 for the store-top filter, 7
     * for coupon goods, as set in onCheckedChange.
     */
    private int statusSelect = 0;
    /**
     * list holds every loaded item across pages, while selectedList holds the user's picks, capped
     * at six.
     */
    private List<BN_ShoppingGoodItem> list, selectedList = new ArrayList<>();
    private AD_ActList ad_actList;
    /**
     * Random per-instance id, so replies to another screen's goods queries are ignored in
     * onEventMainThread.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        Utils_Dialog.showProgressDialog(getContext());
        list = new ArrayList<>();
        // The list's own pull-to-refresh is turned off because refreshing is handled by
        // mRefreshLayout, and loading more happens automatically at the bottom.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());

        ad_actList = new AD_ActList(getActivity());
        ad_actList.setDatas(list);
        xListView.setAdapter(ad_actList);

        xListView.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
        loadContent(true);
        ad_actList.setDisplay(true);
    }

    /**
     * With isRefresh true, the loaded items are dropped and paging restarts at 1 before the
     * request. Otherwise the next page is requested and its items are added to the current ones.
     */
    private void loadContent(boolean isRefresh) {
        Utils_Dialog.showProgressDialog(getContext());
        if (isRefresh) {
            list.clear();
            page = 1;
        }
        // Sends the token, an empty classify id, the current status filter, the page and a page
        // size of 20 to the goods query, and waits for the reply event.
        HM_QueryProduct param = new HM_QueryProduct(getTOKEN(), classifyId, statusSelect, page, pageSize, "Y");
        ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask, new BN_ShoppingGoodBody());
        API_ShoppingGood.getShoppingGoods(getActivity(), param, et);
    }

    public void onEventMainThread(ET_ShoppingGood et) {
        // Replies with a different task id belong to other requests and are ignored.
        if (et.taskId == queryContentTask) {
            BN_ShoppingGoodBody body = (BN_ShoppingGoodBody) et.httpResponse;
            // New items are added first and then earlier picks are re-marked, so after a refresh
            // the items the user already chose show as selected again.
            list.addAll(body.getList());
            mergeSelected();
            // An empty total means nothing matched, so the no-data view is shown. For example,
            // page 1 with 20 items shows the data and moves page to 2, and if page 2 then returns
            // 0 items, no more data is flagged and page stays at 2.
            if (list.isEmpty()) {
                setNoDataUI();
                loadFinish();
            } else if (body.getList().isEmpty()) {// 没有更多信息
                xListView.setNoMoreData(true);
                loadFinish();
            } else {
                xListView.setNoMoreData(false);
                setDataUI();
                page++;
                ad_actList.setDatas(list);
                loadFinish();
            }
        }
    }

    /**
     * Matches picks to loaded items by product id and marks only the first match for each pick.
     * Because the reply list holds new objects, a plain reference comparison would not find them.
     */
    private void mergeSelected() {
        if (!selectedList.isEmpty()) {
            for (BN_ShoppingGoodItem item : selectedList) {
                for (BN_ShoppingGoodItem bn : list) {
                    if (bn.getProId().equals(item.getProId())) {
                        bn.setSelected(true);
                        break;
                    }
                }
            }
        }
    }


    @CheckedChange({R.id.rb_all, R.id.rb_sold_out, R.id.rb_coupon_good, R.id.rb_store_top})
    void onCheckedChange(CompoundButton rb, boolean isChecked) {
        // Both the button being unchecked and the one being checked fire, so only the newly
        // checked one sets the filter and reloads from page 1.
        if (isChecked) {
            switch (rb.getId()) {
                case R.id.rb_all:// 全部
                    statusSelect = 0;
                    break;
                case R.id.rb_sold_out:// 售罄
                    statusSelect = 4;
                    break;
                case R.id.rb_store_top:
                    statusSelect = 6;
                    break;
                case R.id.rb_coupon_good:// 卡券商品
                    statusSelect = 7;
                    break;
                default:
                    break;
            }
            loadContent(true);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    private void setNoDataUI() {
        mRefreshLayout.setVisibility(View.VISIBLE);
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

    private void loadFinish() {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish(getTime());
    }

    /**
     * 选择商品
     *
     * @param bn
     */
    @ItemClick(R.id.xListView)
    public void itemClick(BN_ShoppingGoodItem bn) {
        // Deselecting removes every entry in selectedList with the same product id, not just the
        // same object, and then updates the count in the title.
        if (bn.isSelected()) {
            bn.setSelected(false);
            for (Iterator<BN_ShoppingGoodItem> it = selectedList.iterator(); it.hasNext(); ) {
                BN_ShoppingGoodItem item = it.next();
                if (item.getProId().equals(bn.getProId())) {
                    it.remove();
                }
            }
            ad_actList.setDatas(list);
            tv_title.setText("选择商品" + "(" + selectedList.size() + "/6)");
        } else {
            // The limit is six picks. With six already chosen, tapping a seventh item only shows a
            // toast and changes nothing.
            if (selectedList.size() >= 6) {
                ToastUtil.toast(getContext(), getString(R.string.msg_goods_limits));
            } else {
                bn.setSelected(true);
                selectedList.add(bn);
                ad_actList.setDatas(list);
                tv_title.setText("选择商品" + "(" + selectedList.size() + "/6)");
            }
        }
    }

    @Click({R.id.tv_left, R.id.tv_right})
    public void click(View v) {
        if (v.getId() == R.id.tv_left) {
            finishActivity();
        } else if (v.getId() == R.id.tv_right) {
            // Posts the current selection to EventBus subscribers, tagged with Page_From_ActList,
            // and then closes the screen. The left button closes without posting.
            BN_SelectContentComplete selectContentComplete = new BN_SelectContentComplete(Page_From_ActList);
            selectContentComplete.setProList(selectedList);
            EventBus.getDefault().post(selectContentComplete);
            finishActivity();
        }
    }

    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }
}
