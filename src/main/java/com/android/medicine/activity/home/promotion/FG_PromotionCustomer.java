/*
 * Shows a paged list of the user's customers with a total count, and buttons for SMS or WeChat
 * group messages and for a promotion page. Pages of 10 are requested through API_Promote and
 * arrive as ET_Promotion events tagged with queryContentTask. Each page is appended to the list
 * the adapter shows, and page moves forward only after a non-empty page. Swipe refresh restarts
 * from page 1, and scrolling to the bottom loads the next page. One of three mutually exclusive
 * views is shown: the list, a no-data view or a network-error view.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.membermarketing.FG_MemberDetail;
import com.android.medicine.activity.home.membermarketing.FG_SelectMyCustomers;
import com.android.medicine.api.home.API_Promote;
import com.android.medicine.bean.promotion.BN_PromotionCustomer;
import com.android.medicine.bean.promotion.BN_PromotionCustomerBody;
import com.android.medicine.bean.promotion.ET_Promotion;
import com.android.medicine.bean.promotion.HM_PromotionCustomer;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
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
 * 我的客户
 *
 */
@EFragment(R.layout.fg_promotion_customer)
public class FG_PromotionCustomer extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewLayout;
	@ViewById(R.id.tv_total)
	TextView tv_total;
	@ViewById(R.id.rl_content)
	RelativeLayout rl_content;
	@ViewById
	PullRefreshLayout swipe_container;
	@ViewById
	XListView xListView;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	@ViewById(R.id.ll_no_data)
	LinearLayout ll_no_data;
	@ViewById
	LinearLayout ly_send_msg,ly_send_wxmsg;

	AD_PromotionCustomer ad_promotionCustomer;
	/**
	 * The adapter is given this same list object, so pages are appended to it and it is cleared in
	 * place on refresh.
	 */
	List<BN_PromotionCustomer> list = new ArrayList<BN_PromotionCustomer>();
    
    /**
     * page is the next page to request; it starts at 1.
     */
    private int page =1,pageSize =10;
	public int queryContentTask = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setNeedEventBus(true);
	}

    @AfterViews
    public void afterViews(){
        headViewLayout.setTitle(getString(R.string.fg_promotion_customer));
        headViewLayout.setHeadViewEvent(this);

		ad_promotionCustomer = new AD_PromotionCustomer(getContext());
		
		// 初始化列表控件
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		xListView.setNoMoreData(false);
		xListView.setRefreshTime(getTime());
		ad_promotionCustomer.setDatas(list);
		xListView.setAdapter(ad_promotionCustomer);
		xListView.setPullRefreshLayout(swipe_container);

		swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadContent(true);
			}
		});
		
		loadContent(true);
    }

	@Click({ R.id.ly_send_msg, R.id.ly_send_wxmsg, R.id.bt_to_share })
	void onclick(View view) {
		Bundle bundle = new Bundle();
		Intent it;
		switch (view.getId()) {
			case R.id.ly_send_msg://短信群发
				bundle.putString("fromType", "sendMsg");
				bundle.putString("mobileFlag","2");
				// The filter labels are sent as a JSON array string: type 1 gives a one-item list
				// holding the mobile-number label.
				bundle.putString("filterStr", JSON.toJSONString(handleData(1)));
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SelectMyCustomers.class.getName(), "选择会员",bundle);
				startActivity(it);
				break;
			case R.id.ly_send_wxmsg://微信群发
				bundle.putString("fromType", "sendWxMsg");
				bundle.putString("wxAttnFlag","1");
				bundle.putString("filterStr", JSON.toJSONString(handleData(2)));
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SelectMyCustomers.class.getName(), "选择会员",bundle);
				startActivity(it);
				break;
			case R.id.bt_to_share://去推广生意
				// Opens the promotion page, using 1 as its bundle argument.
				it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Promotion.class.getName(),
						FG_Promotion.createBundle(1));
				startActivity(it);
				break;
		}
	}

	/**
	 * Any type other than 1 gives the WeChat label, so callers only pass 1 or 2.
	 */
	private List<String> handleData(int type){
		List<String> filterStrs = new ArrayList<>();
		if(type == 1){//短信
			filterStrs.add("手机号不为空");//mobileFlag(2)
		}else{//微信
			filterStrs.add("已关注公众号");//wxAttnFlag(1)
		}
		return filterStrs;
	}
	
    private void loadContent(boolean isRefresh){
        // A refresh clears the shared list before sending the request; the adapter is only told
        // about the change when a non-empty page arrives.
        if(isRefresh){
            page =1;
            list.clear();
        }
        // The dialog is dismissed by both the success and the error handler for this task.
        Utils_Dialog.showProgressDialog(getContext());
        ET_Promotion et = new ET_Promotion(queryContentTask, new BN_PromotionCustomerBody());
        HM_PromotionCustomer hm = new HM_PromotionCustomer(this.getTOKEN(),page,pageSize);

        API_Promote.queryGroupClient(getContext(),hm, et);

    }

    public void onEventMainThread(ET_Promotion et){
		if(et.taskId == queryContentTask) {
			Utils_Dialog.dismissProgressDialog();
			swipe_container.setRefreshing(false);
			BN_PromotionCustomerBody body = (BN_PromotionCustomerBody) et.httpResponse;
			// The total is shown only for the first page, since later pages would repeat it.
			if (1 == page) {
				tv_total.setText("共" + body.getCount() + "位会员");
			}

			// Trace: page 1 returns 10 customers → the list shows them and page becomes 2. Page 2
			// returns an empty or null list → no more data is marked and page stays 2. A null list
			// on an empty screen → the no-data view.
			if (body.getGclVos() == null && list.isEmpty()) {
				setNoDataUI();
				loadFinish();
			} else {
				if (body.getGclVos() != null) {
					list.addAll(body.getGclVos());
				}
				if (list.isEmpty()) {
					setNoDataUI();
					loadFinish();
				} else {
					// An empty page after data means the end of the list: the flag stops
					// auto-loading, and page is not advanced, so a later load asks for the same
					// page.
					if (body.getGclVos() == null || body.getGclVos().isEmpty()) {
						xListView.setNoMoreData(true);
						loadFinish();
					} else {
						xListView.setNoMoreData(false);
						setDataUI();
						page++;
						ad_promotionCustomer.setDatas(list);
						loadFinish();
					}
				}
			}
		}
    }

    public void onEventMainThread(ET_HttpError et){
		if(et.taskId==queryContentTask) {
			Utils_Dialog.dismissProgressDialog();
			swipe_container.setRefreshing(false);
			// Codes 9001 and 9002 show the network-error view without a toast. Any other non-zero
			// code also shows a toast. Code 0 only stops the dialog and the refresh spinner.
			if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				setNetworkError();
			} else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				setNetworkError();
			} else if (et.errorCode != 0) {
				setNetworkError();
				ToastUtil.toast(getContext(), et.errorDescription);
			}
		}
    }

	@ItemClick(R.id.xListView)
	public void itemClick(BN_PromotionCustomer item) {
		Bundle bundle = FG_MemberDetail.createBundle(
				item.getGroupMemberId(), item.getUserId());

		Intent it = AC_NoActionBar.createAnotationIntent(
				getActivity(), FG_MemberDetail.class.getName(),
				getActivity().getString(R.string.customer_detail), bundle);

		startActivity(it);
	}

    /**
     * These three setters each show exactly one of the no-data, list and network-error views and
     * hide the others.
     */
    private void setNoDataUI(){
		ll_no_data.setVisibility(View.VISIBLE);
		xListView.setVisibility(View.GONE);
		rl_content.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void setDataUI(){
		ll_no_data.setVisibility(View.GONE);
		xListView.setVisibility(View.VISIBLE);
		rl_content.setVisibility(View.VISIBLE);
		abnormal_network.setVisibility(View.GONE);
	}

	private void setNetworkError(){
		ll_no_data.setVisibility(View.GONE);
		xListView.setVisibility(View.GONE);
		rl_content.setVisibility(View.GONE);
		abnormal_network.setVisibility(View.VISIBLE);
	}

    /**
     * Ends the list's loading state and stamps it with the current time.
     */
    private void loadFinish(){
		Utils_Dialog.dismissProgressDialog();
		xListView.loadFinish(getTime());
	}

	@Override
	public void onRefresh() {
		loadContent(true);
	}

	@Override
	public void onLoadMore() {
		loadContent(false);
	}

	/**
	 * Formats the current time in milliseconds, passed as a decimal string; used for the list's
	 * refresh and load-finish time.
	 */
	private String getTime(){
		return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis()+"");
	}
}
