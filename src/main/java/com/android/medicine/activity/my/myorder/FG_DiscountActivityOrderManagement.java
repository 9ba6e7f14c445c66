/*
 * Lists promotion orders page by page, either for the branch by default or for one customer when
 * the FROM argument is true and CUSTOMERID holds the id. Each request goes through
 * onRefreshDoTask, which advances the page in hm_PromotionOrderQueryBranch via parsePage and calls
 * the matching API_MyOrder query tagged with getEventType. Results arrive in onEventMainThread,
 * are filtered by that tag and appended to ad_MyCouponOrder. A "refreshListView" string event
 * clears the list and starts again with fresh parameters, and the search menu is offered only in
 * branch mode.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_MyOrder;
import com.android.medicine.bean.my.order.BN_PromotionOrderQueryBranch;
import com.android.medicine.bean.my.order.BN_PromotionOrderQueryBranchBodyList;
import com.android.medicine.bean.my.order.httpParams.HM_PromotionOrderQueryBranch;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_discount_activity_order_management)
public class FG_DiscountActivityOrderManagement extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.order_count)
    TextView orderCountTextView;
    @ViewById(R.id.coupon_activity_layout)
    LinearLayout couponActivityLayout;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.empty_order_layout)
    LinearLayout emptyOrderLayout;
    @ViewById(R.id.empty_order_layout_from_customer)
    LinearLayout empty_order_layout_from_customer;
    private AD_MyCouponOrder ad_MyCouponOrder;
    /**
     * Set by refreshWhenBack so that the first page after a reload scrolls the list to the top; it
     * is cleared once that page arrives.
     */
    private boolean isRefresh = false;
    /**
     * Holds the token, the optional customer id and the current page; it is replaced with a new
     * object on every full reload, so paging restarts.
     */
    private HM_PromotionOrderQueryBranch hm_PromotionOrderQueryBranch;
    /**
     * Arguments key for a boolean; true switches the screen to customer order history mode.
     */
    public static String FROM = "from";
    
    /**
     * Arguments key for the customer id string, read only in customer history mode.
     */
    public static final String CUSTOMERID = "customer_id";
    
    boolean isFromCustomerOrderHistory = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
        	isFromCustomerOrderHistory = b.getBoolean(FROM,false);
		}
        if (!isFromCustomerOrderHistory) {
        	setHasOptionsMenu(true);
		}
    }

    @AfterViews
    public void afterViews() {
        initXListView();
        ad_MyCouponOrder = new AD_MyCouponOrder(getActivity(), "list",isFromCustomerOrderHistory);
        xListView.setAdapter(ad_MyCouponOrder);
        if (isFromCustomerOrderHistory) {
        	// parsePage later reads the page value this constructor stores, advances it and sets
        	// pageSize to 10.
        	hm_PromotionOrderQueryBranch = new HM_PromotionOrderQueryBranch(getTOKEN(),0,10,getArguments().getString(CUSTOMERID));
		}else {
			hm_PromotionOrderQueryBranch = new HM_PromotionOrderQueryBranch(getTOKEN());
		}
        // When offline, no request is sent and the abnormal_network panel is shown; tapping the
        // panel retries once the network is back.
        if (Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
            Utils_Dialog.showProgressDialog(getSherlockActivity());
            onRefreshDoTask();
        } else {
            abnormal_network.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.abnormal_network)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
                    abnormal_network.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    onRefreshDoTask();
                }
                break;
            default:
                break;
        }
    }

    public void initXListView() {

        // Only explicit load-more is active, with pull-to-refresh and auto loading turned off, so
        // new pages are fetched only through onLoadMore.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(false);
        xListView.setXListViewListener(this);
    }

    public void refreshWhenBack() {
        // The rows are cleared before the request because new pages are appended to getTs(); this
        // way the response becomes the whole list. setNoMoreData(false) re-enables loading after
        // an earlier end of data.
        xListView.setNoMoreData(false);
        ad_MyCouponOrder.getTs().clear();
        ad_MyCouponOrder.setPosition_ok(-1);
        ad_MyCouponOrder.notifyDataSetChanged();
        if (isFromCustomerOrderHistory) {
        	hm_PromotionOrderQueryBranch = new HM_PromotionOrderQueryBranch(getTOKEN(),0,10,getArguments().getString(CUSTOMERID));
		}else {
			hm_PromotionOrderQueryBranch = new HM_PromotionOrderQueryBranch(getTOKEN());
		}
        if(Utils_Net.isNetWorkAvailable(getSherlockActivity())){
            Utils_Dialog.showProgressDialog(getSherlockActivity());
            isRefresh = true;
            onRefreshDoTask();
        }
    }

    @Override
    public void onRefresh() {
        
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page; parsePage moves the page number forward before the request.
        onRefreshDoTask();
    }

    @SuppressWarnings("deprecation")
	private void onRefreshDoTask() {
        // When offline, the page number is not advanced and only loadFinish runs, so the same page
        // is requested next time.
        if (Utils_Net.isNetWorkAvailable(getSherlockActivity())) {
            parsePage();
            if (isFromCustomerOrderHistory) {
            	API_MyOrder.CustomerPromotionOrderQuery(hm_PromotionOrderQueryBranch, getEventType());
			}else {
				API_MyOrder.promotionOrderQueryBranch(hm_PromotionOrderQueryBranch, getEventType());
			}
		} else {
            loadFinish();
        }
    }

    private String getEventType() {
        // The tag is the class name plus "_all_order". Responses carrying any other tag are
        // ignored, so another screen's order query result does not land in this list.
        return getClass().getName() + "_" + "all_order";
    }

    private void parsePage() {
        int currentPager = hm_PromotionOrderQueryBranch.page;
        // 0 becomes 1 and any other value n becomes n + 1; for example, page 2 is requested after
        // page 1 has been shown.
        hm_PromotionOrderQueryBranch.page = currentPager == 0 ? 1 : currentPager + 1;
        hm_PromotionOrderQueryBranch.pageSize = 10;
    }

    public void onEventMainThread(String action) {
        if ("refreshListView".equals(action)) {
            refreshWhenBack();
        }
    }

    public void onEventMainThread(BN_PromotionOrderQueryBranch promotionOrderQueryBranch) {
        DebugLog.e("onEventMainThread all order:" + new Gson().toJson(promotionOrderQueryBranch));
        if (getEventType().equals(promotionOrderQueryBranch.getEventType())) {
            Utils_Dialog.dismissProgressDialog();
            if (promotionOrderQueryBranch.getResultCode() == MedicineBaseModel.RESULT_OK) {
                List<BN_PromotionOrderQueryBranchBodyList> lists = promotionOrderQueryBranch.getBody().getList();
                if (lists != null && lists.size() > 0) {
                    // Existing rows are placed before the new page, so 10 shown rows plus a page
                    // of 10 give 20 rows.
                    lists.addAll(0, ad_MyCouponOrder.getTs());
                    ad_MyCouponOrder.setDatas(lists);
                    emptyOrderLayout.setVisibility(View.GONE);
                    empty_order_layout_from_customer.setVisibility(View.GONE);
                    xListView.setVisibility(View.VISIBLE);
                    if (isRefresh) {
                        xListView.setSelection(0);
                        isRefresh = false;
                    }
                }else if(ad_MyCouponOrder.getTs() != null && ad_MyCouponOrder.getTs().size() == 0){
                	if (isFromCustomerOrderHistory) {
                		empty_order_layout_from_customer.setVisibility(View.VISIBLE);
					}else {
						emptyOrderLayout.setVisibility(View.VISIBLE);
					}
                    
                    xListView.setVisibility(View.GONE);
                    
                }else if (lists != null && lists.size() == 0) {
                    xListView.setNoMoreData(true);
                }
            } else if(promotionOrderQueryBranch.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                ToastUtil.toast(getActivity(),R.string.network_error);
            }

            loadFinish();
        }
    }

    private void loadFinish() {
        xListView.loadFinish();
    }
    
	@Override
	public void onCreateOptionsMenu(Menu menu,
			MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.add("search").setIcon(R.drawable.order_search_icon)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The item is added without an id, so it is recognised by its title; it opens
		// FG_SearchOrder inside AC_ContainFGBase.
		if (item.getTitle().equals("search")) {
			Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchOrder.class.getName(), "", null);
			startActivity(it);
		}
		return super.onOptionsItemSelected(item);
	}
}
