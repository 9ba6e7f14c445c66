/*
 * Abstract base fragment for a paged list of T items in an XListView, where pull-to-refresh and
 * load-more can each be switched on. After the activity is created it runs receiveBundle,
 * initTitleBar and initListView in that order. initListView wires the list, has the subclass build
 * the adapter and starts the first request through innerLoadData. Subclasses send the request in
 * loadData and pass the success or error event to handleHttpData or handleHttpErrorInfo. Those
 * methods append to the shared dataList, advance page, and switch between the content, offline,
 * server-error and no-data layouts through setDisplayState.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.MemberMarketingConstants;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本数据列表ListView。
 * 可选择是否有下拉刷新功能、加载更多功能
 * 需要实现的方法：
 * 0、receiveBundle：接收传递过来的对象参数
 * 1、initTitleView：初始化标题
 * 2、constructorAdapter：将baseAdapter进行初始化操作。
 * 3、loadData：提供加载数据；需要实现分页机制。
 * 4、getModelList：从接口返回数据中取出列表数据
 * 5、handleErrorInfo：自定义处理接口Error
 * 6、itemClicked：item选择事件
 * 7、customListViewVariables：自定义ListView的属性。（可为空）
 * setPullRefresh：用于设置是否具备下拉刷新功能
 * setLoadMore：用于设置是否具备加载更多功能
 *
 */
public abstract class FG_RefreshListBase<T> extends FG_MedicineBase implements XListView.IXListViewListener{

    /**
     * Root view inflated in onCreateView; every lookup in initView goes through it, so it must
     * exist before onViewCreated runs.
     */
    protected View parentView;//整体父控件
    protected HeadViewRelativeLayout headViewLayout;//标题栏

    protected RelativeLayout rl_content;//内容布局，当网络异常、服务器异常及无数据的情况会隐藏起来显示另一layout
    protected XListView listView;//数据列表

	/**
	 * Must be created by the subclass in constructorAdapter, because initListView passes it to
	 * setAdapter right after that call.
	 */
	public AD_MedicineBase<T> baseAdapter;//数据列表Adapter
	/**
	 * Next page to request: reset to 1 by onRefresh, and advanced once per successful response in
	 * handleHttpData, even when that page comes back empty.
	 */
	public int page = 1;// 记录页数
    public static final int pageSize = 10;// 每页数据多少条
	/**
	 * Holds every page received so far. It is cleared on refresh and on any successful page-1
	 * response, and whether it is empty decides if an error replaces the whole content or only
	 * shows a toast.
	 */
	protected List<T> dataList = new ArrayList<T>();//list 数据

    /**
     * These flags are read only in initListView and in the onRefresh/onLoadMore callbacks, so a
     * subclass must set them before onActivityCreated, for example in onCreate.
     */
    private boolean pullRefresh = false;//是否能下拉刷新
    private boolean loadMore = false;//是否能加载更多
    private boolean pullRefreshEffect = true;//是否开放动画滑动效果
    
	/**
	 * Applied by refreshNoDataText only when non-empty; otherwise the layout's own text stays.
	 */
	private String noDataTipStr = "";// 无数据时的提示信息

    protected LinearLayout headViewSearch;//带搜索的标题栏控件
    protected LinearLayout layout_offline, no_data_ll, layout_error;// 网络异常、无数据、服务器异常

    protected LinearLayout ly_coupon, ly_search, ly_total, ly_bottom;
    protected TextView tv_coupon_type, tv_coupon_nam, tv_coupon_date, tv_coupon_count;
    protected ClearEditText et_search;
    protected TextView tv_total;
    protected ImageView iv_selectall;//全部选择
    protected TextView tv_select_ts, tv_send;//选择人数  发送按钮

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event delivery for this fragment; the subclasses' onEventMainThread result and
        // error handlers depend on it.
        this.setNeedEventBus(true);//设置开放事件管理机制，以响应事件。
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container.
        parentView = inflater.inflate(R.layout.fg_mm_refresh_list,null);
        return parentView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here, before onActivityCreated, which needs them for the title bar and
        // list setup.
        initView();
    }

    private void initView(){
        //标题栏
        headViewLayout = (HeadViewRelativeLayout)parentView.findViewById(R.id.custom_head_view);

        rl_content = (RelativeLayout) parentView.findViewById(R.id.rl_content);
        //数据列表
        headViewSearch = (LinearLayout) parentView.findViewById(R.id.head_search_rl);
        ly_coupon = (LinearLayout) parentView.findViewById(R.id.ly_coupon);
        tv_coupon_nam = (TextView) parentView.findViewById(R.id.tv_coupon_nam);
        tv_coupon_type = (TextView) parentView.findViewById(R.id.tv_coupon_type);
        tv_coupon_date = (TextView) parentView.findViewById(R.id.tv_coupon_date);
        tv_coupon_count = (TextView) parentView.findViewById(R.id.tv_coupon_count);
        ly_search = (LinearLayout) parentView.findViewById(R.id.ly_search);
        ly_total = (LinearLayout) parentView.findViewById(R.id.ly_total);
        et_search = (ClearEditText) parentView.findViewById(R.id.et_search);
        tv_total = (TextView) parentView.findViewById(R.id.tv_total);
        listView = (XListView) parentView.findViewById(R.id.listview);
        ly_bottom = (LinearLayout) parentView.findViewById(R.id.ly_bottom);
        iv_selectall = (ImageView) parentView.findViewById(R.id.iv_select_all);
        tv_select_ts = (TextView) parentView.findViewById(R.id.tv_select_ts);
        tv_send = (TextView) parentView.findViewById(R.id.tv_send);
        no_data_ll = (LinearLayout) parentView.findViewById(R.id.no_data_ll);
        // 没有网络异常，显示的界面
        layout_offline = (LinearLayout) parentView.findViewById(R.id.layout_offline);
        // 服务器异常，显示的界面
        layout_error = (LinearLayout) parentView.findViewById(R.id.layout_error);

        // Tapping the offline or error layout retries through mClickListener; the no-data layout
        // is registered too, but its case is empty.
        no_data_ll.setOnClickListener(mClickListener);
        layout_offline.setOnClickListener(mClickListener);
        layout_error.setOnClickListener(mClickListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: arguments are read first so the title bar and list setup can use them,
        // and initListView ends by firing the first load.
        receiveBundle();//接收传参

        initTitleBar();//标题栏设置

        initListView();//列表设置

        refreshNoDataText();
    }

	/**
	 * 初始化xlistview
	 */
	protected void initListView(){
        //设置是否能下拉刷新
        listView.setPullRefreshEnable(pullRefresh);
        listView.setPullRefreshEffect(pullRefreshEffect);
        //设置是否能加载更多
        listView.setPullLoadEnable(loadMore);
        // Auto-load follows the same flag as manual load-more, so both are on or both are off.
        listView.setAutoLoadEnable(loadMore);
        //刷新布局，不设置可以去掉顶部的空白占位
		if(!pullRefresh){
			listView.setPullRefreshLayout(null);
		}

        // The list calls back into onRefresh/onLoadMore only when at least one of the two features
        // is on.
        if(!pullRefresh && !loadMore){
            listView.setXListViewListener(null);
        }else {
            listView.setXListViewListener(this);
        }

        // Runs before the adapter is built and attached, so any header views a subclass adds here
        // are counted by getHeaderViewsCount in the click handler below.
        customListViewVariables();

        constructorAdapter();
        listView.setAdapter(baseAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //由于ListView添加HeadView会使position变化
                int realPos = position - listView.getHeaderViewsCount();
                // Example: with one header view, a tap on position 0 gives realPos -1 and is
                // ignored, and position 1 maps to dataList index 0; positions past the data, such
                // as a footer, are dropped too.
                if(realPos < 0 || realPos >= dataList.size()){
                    return;
                }

                itemClicked(realPos);
            }
        });

		// 加载数据
		innerLoadData();
	}

	/**
	 * 初始化标题栏
	 */
    protected void initTitleBar() {
        initTitleView();
        headViewLayout.setHeadViewEvent(this);
    }
    
    @Override
    public void onRefresh() {
        // The guard ignores refresh callbacks when pull-to-refresh is off. Resetting page and
        // clearing dataList first makes the response replace the list instead of appending to it.
        if(pullRefresh){
            page = 1;
            dataList.clear();
            innerLoadData();
        }
    }

    @Override
    public void onLoadMore() {
        // page is not changed here; it already points at the next page because handleHttpData
        // advanced it after the last success.
        if(loadMore){
            innerLoadData();
        }
    }

    /**
     * 数据加载完成，隐藏下拉刷新控件和加载更多控件
     */
    protected void loadFinished() {
        listView.loadFinish();
    }

    /**
     * 设置界面显示状态
     * @param mode 展示模式：广义上分为网络数据请求之类。
     */
    protected void setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST mode) {
        // The error and no-data modes take over the screen only when nothing has loaded yet. Once
        // dataList has items, they show a toast and leave the existing list visible.
        switch (mode) {
            case MODE_NET_ERROR:
                    // 没有网络异常界面显示
                    if (dataList.isEmpty()) {
                        layout_offline.setVisibility(View.VISIBLE);
                        layout_error.setVisibility(View.GONE);
                        rl_content.setVisibility(View.GONE);
                        no_data_ll.setVisibility(View.GONE);
                    }else {
                        ToastUtil.toast(getActivity(),getString(R.string.net_error));
                    }
                break;
            case MODE_SERVER_ERROR:
                    // 服务出错异常界面显示
                    if (dataList.isEmpty()) {
                        layout_offline.setVisibility(View.GONE);
                        layout_error.setVisibility(View.VISIBLE);
                        rl_content.setVisibility(View.GONE);
                        no_data_ll.setVisibility(View.GONE);
                    }else {
                        ToastUtil.toast(getActivity(),getString(R.string.server_error));
                    }
                    
                break;
            case MODE_NO_DATA:
                // 无数据异常界面显示
	                if (dataList.isEmpty()) {
	                    layout_offline.setVisibility(View.GONE);
	                    layout_error.setVisibility(View.GONE);
	                    rl_content.setVisibility(View.GONE);
	                    no_data_ll.setVisibility(View.VISIBLE);
	                }else {
	                    // An empty page after earlier pages marks the end of the data, so the list
	                    // footer also switches to its no-more-data state.
	                    ToastUtil.toast(getActivity(),getString(R.string.footer_no_more_data));
                        listView.setNoMoreData(true);
	                }
                
                break;
            // Unlike the other modes, this one applies whatever dataList holds and always brings
            // the content layout back.
            case MODE_NORMAL:
                    // 无网络异常和服务出错异常界面显示
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                    no_data_ll.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 提供加载数据
     */
    protected abstract void loadData();

    /**
     * 初始化标题
     */
    protected abstract void initTitleView();
    
    /**
     * 处理接收到的参数
     */
    protected abstract void receiveBundle();

    /**
     * 初始化baseAdapter
     */
    protected abstract void constructorAdapter();

    /**
     * 自定义列表控件参数
     */
    protected abstract void customListViewVariables();

    /**
     * 处理出错的Error
     */
    protected abstract boolean handleErrorInfo(ET_HttpError etHttpError);

    /**
     * 对list进行点击事件调用
     * @param postion
     */
    protected abstract void itemClicked(int postion);

    /**
     * 进行测试数据的复制
     */
    protected abstract void constructorTestData();


    /**
     * 是否可以下拉刷新
     * @param pullRefresh
     */
    public void setPullRefresh(boolean pullRefresh) {
        this.pullRefresh = pullRefresh;
    }

    /**
     * 是否支持加载更多
     * @param loadMore
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setPullRefreshEffect(boolean pullRefreshEffect) {
        this.pullRefreshEffect = pullRefreshEffect;
    }

    public void setNoDataTipStr(String noDataTipStr) {
		this.noDataTipStr = noDataTipStr;
	}

    /**
     * Called only from onActivityCreated, so setNoDataTipStr must run before that for the text to
     * appear, as FG_SelectMemberList does in onCreate.
     */
    protected void refreshNoDataText() {
		if(!TextUtils.isEmpty(noDataTipStr)){
	        TextView tv_no_message = (TextView)no_data_ll.findViewById(R.id.tv_no_data);
	        tv_no_message.setText(noDataTipStr);
			
		}
	}
	
	/**
	 * Every load goes through here: the first load, refresh, load-more and retry. The progress
	 * dialog it opens is closed by handleHttpData or handleHttpErrorInfo.
	 */
	protected void innerLoadData(){
        // Without a network, loadData is never called and no progress dialog is shown. The offline
        // state is set directly and the pull/load indicators are closed.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            loadData();
        }else{
            loadFinished();
            this.setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NET_ERROR);
        }
	}

    /**
     * 处理接口返回的真实数据
     * @param response
     */
    protected void handleHttpData(ET_Base response) {

        // The dialog and the pull/load indicators are closed first, whatever the apiStatus is.
        Utils_Dialog.dismissProgressDialog();
        loadFinished();
        MedicineBaseModelBody body = response.httpResponse;

        // Only apiStatus 0 counts as success; any other value returns without touching dataList,
        // page or the displayed layout.
        if (body.apiStatus == 0) {

            // A page-1 response replaces the list. This covers reloads that set page to 1 without
            // clearing dataList themselves.
            if (1 == page) {
                dataList.clear();
                //设置第一页的时候数据量
                if (ly_total.getVisibility() == View.VISIBLE)
                    tv_total.setText("共"+((BN_MemberInfoBody)body).getCustomerNum()+"位会员");
            }

            // Advanced before the data is checked, so an empty page still moves the counter; for
            // example, after pages 1 and 2 load, page is 3.
            page++;

            List<T> data = getModelList(body);
            if (data != null) {
                dataList.addAll(data);
            }

            // A null or empty page selects MODE_NO_DATA. Otherwise the adapter receives the whole
            // accumulated dataList, not only the new page.
            if (data==null || data.isEmpty()) {
                this.setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
            } else {
                this.setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NORMAL);
                baseAdapter.setDatas(dataList);
            }
        }

    }

    /**
     * 处理接口返回的ErrorInfo
     * @param etHttpError
     */
    protected void handleHttpErrorInfo(ET_HttpError etHttpError) {
        // Checks run in priority order. The two resource-defined codes and SERVER_INNER_ERROR are
        // mapped directly without asking the subclass; only other codes reach handleErrorInfo.
        Utils_Dialog.dismissProgressDialog();
        loadFinished();

        if (etHttpError.errorCode == Integer
                .parseInt(getString(R.string.errorcode_9001))) {
            this.setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NET_ERROR);
            return;
        }
        if (etHttpError.errorCode == Integer
                .parseInt(getString(R.string.errorcode_9002))) {
            this.setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            return;
        }
        if (etHttpError.errorCode == MemberMarketingConstants.SERVER_INNER_ERROR){
            this.setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            return;
        }
        // If the subclass does not handle the error, apiStatus 1 in the error's response is shown
        // as no data and any other value as a server error.
        if(!handleErrorInfo(etHttpError)){
            if (etHttpError.httpResponse.apiStatus == 1) {
                this.setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
            } else {
                this.setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            }
        }
    }

    /* 获取有用的数据集数组
     * @param body  全部数据
     */
    protected abstract List<T> getModelList(MedicineBaseModelBody body);

    /**
     * 当页面点击不同的控件执行不同的操作：例如重新连接网络、重新获取数据等
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            // Both retry layouts reload using the current page value, so a retry after a failed
            // load-more asks for the same page again, because page only advances on success.
            switch (v.getId()) {
                case R.id.no_data_ll: {

                    break;
                }
                case R.id.layout_offline: {// 网络异常

                    innerLoadData();

                    break;
                }
                case R.id.layout_error: {// 服务出错异常

                    innerLoadData();

                    break;
                }
            }
        }
    };
}
