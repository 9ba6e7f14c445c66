/*
 * Shows a paged list of promoted products that can be filtered by promotion type, source and tag,
 * each chosen from a popup under its tab. afterViews builds the first query, and getHttpData sends
 * it through API_Promotion under a task id. The responses come back on EventBus to the
 * onEventMainThread methods, which match them by task id and pass them to the handlerHttpResult
 * overloads; these append the page or switch to an empty or error view. A choice in a popup sets
 * toolType, source or tagCode and calls getProductList, which restarts at page 1. The tag list is
 * only requested the first time the tag tab opens, and its response opens that popup; tapping a
 * product either hands it back to the IM page or opens its detail page.
 */
package com.android.medicine.activity.home.storepromotion;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_Promotion;
import com.android.medicine.bean.httpParamModels.HM_SalesProductTagQuery;
import com.android.medicine.bean.my.promotion.BN_SalesProductListBody;
import com.android.medicine.bean.my.promotion.BN_SalesProductListData;
import com.android.medicine.bean.my.promotion.BN_SalesProductTagQueryBody;
import com.android.medicine.bean.my.promotion.BN_SalesProductTagQueryBodyData;
import com.android.medicine.bean.my.promotion.ET_SalesProductListQuery;
import com.android.medicine.bean.storeactivity.HM_SalesProductListQuery;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 促销产品列表
 */
@EFragment(R.layout.fg_store_sales_product_list)
public class FG_StoreSalesProductList extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Read from the "fromPage" argument and sent with every query; when true, tapping a list item
     * returns the product to the caller instead of opening its detail page.
     */
    private boolean fromIMPage = false;

    @ViewById(R.id.swipe_container)PullRefreshLayout mRefreshLayout;//刷新控件
    @ViewById(R.id.xListView) XListView xListView;
    @ViewById(R.id.custom_head_view) HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.abnormal_network)LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)LinearLayout abnormal_error;

    /**
     * Current query: getHttpData replaces it with a new object on every request and carries over
     * only its page number, so the live page counter lives here.
     */
    HM_SalesProductListQuery httpModel=null;
    AD_SalesProductList mProductAdapter;
    AD_StoreCouponList discountAdapter=null;

    /**
     * Only read when the first query is built in afterViews; later pages come from httpModel.
     */
    private int page=1;
    private int pageSize=10;

    private int salesTypeSelected=0; //当前选中的促销类型菜单项下标 0-4，0 为全部促销
    private int toolType=0;   //促销类型查询参数 0 全部促销
    private int fromSelected=0;  //当前选中的来源菜单项下标 0-2，0 为全部来源
    private int source=0; //0 全部来源 1 千网 2 商家

    //顶部TAB左右箭头 和 文字颜色
    @ViewById(R.id.iv_arrow_sales_type)ImageView iv_arrow_sales_type;
    @ViewById(R.id.iv_arrow_from)ImageView iv_arrow_from;
    @ViewById(R.id.iv_arrow_customize_type)ImageView iv_arrow_customize_type;

    @ViewById(R.id.tv_sales_type)TextView tv_sales_type;
    @ViewById(R.id.tv_from)TextView tv_from;
    @ViewById(R.id.tv_customize_type)TextView tv_customize_type;

    @ViewById(R.id.ll_all_sales_type)LinearLayout ll_all_sales_type;
    @ViewById(R.id.ll_all_from)LinearLayout ll_all_from;
    @ViewById(R.id.ll_all_customize_type)LinearLayout ll_all_customize_type;

    @ViewById(R.id.divide_below_tab) View divide_below_tab;
    @ViewById(R.id.bgview) View bgView;

    private LayoutInflater inflater;
    private String customizeTagSelectedId="";//促销标签CODE 标记

    /**
     * Content of the most recently built popup, kept so the tag response handler can open the
     * popup once the tags arrive.
     */
    View view=null;
    //tab选择 PopupWindow
    private PopupWindow popupWindow;
    /**
     * Popup row views, looked up again each time the type or source popup is inflated;
     * initViewValue and setSelectedTextColor act on the last set found, so they only work after
     * popupWindow_sort has inflated the list layout.
     */
    TextView tv_title,tv_second,tv_third,tv_four,tv_five;
    View  divide_four_above,divide_five_above;
    ImageView iv_second,iv_third,iv_four,iv_five,
            tv_title_selected_icon,tv_second_selected_icon,tv_third_selected_icon,tv_four_selected_icon,tv_five_selected_icon;
    LinearLayout ll_title,ll_second,ll_third,ll_four,ll_five;

    /**
     * Empty until the tag query succeeds; once filled, with the "all" entry at index 0, it is
     * reused, so tags are requested only while it is still empty.
     */
    List<BN_SalesProductTagQueryBodyData> customizeTypeList=new ArrayList<BN_SalesProductTagQueryBodyData>();
    GridView sales_product_tag_gridview;//促销标签
    AD_SalesProductTags gvAdapter;

    ScrollView tag_fixlayout_scollview;
    FixGridLayout fixGridLayout;

    List<BN_SalesProductListData> totaList=new ArrayList<BN_SalesProductListData>();

    /**
     * Tag code sent with the query; the empty string is the "all" entry's code.
     */
    private String tagCode="";//用于查询的促销标签code

    @ViewById(R.id.no_data_ll) LinearLayout no_data_ll;

    /**
     * Random ids that pick this fragment's responses out of the shared EventBus; the tag id stays
     * fixed, while the list id is replaced on every refresh.
     */
    int queryProductTag_taskId = UUID.randomUUID().hashCode();
    int queryProductList_taskId = UUID.randomUUID().hashCode();

    @ViewById(R.id.rl_title)RelativeLayout rl_title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEventMainThread methods receive the request results.
        setNeedEventBus(true);
        inflater = getActivity().getLayoutInflater();
    }

    @AfterViews
    void afterViews(){
        // Arguments that contain the "from_home" key switch to the head view with a title, with
        // this fragment as its event handler; otherwise the plain rl_title bar is shown.
        boolean fromHome = true;
        if (getArguments() != null && getArguments().containsKey("from_home")) {
            fromHome= false;
        }

        if(fromHome)
        {
            rl_title.setVisibility(View.VISIBLE);
            headViewLayout.setVisibility(View.GONE);
        }else
        {
            rl_title.setVisibility(View.GONE);
            headViewLayout.setVisibility(View.VISIBLE);
            headViewLayout.setTitle(getString(R.string.sales_product));
            headViewLayout.setHeadViewEvent(this);
        }

        if(getArguments()!=null){
            // Defaults to false when the argument is missing.
            fromIMPage=getArguments().getBoolean("fromPage",false);
        }
        initXListView();

        mProductAdapter=new AD_SalesProductList(getActivity());
        xListView.setAdapter(mProductAdapter);

        // The first query uses page 1, all types (0), all sources (0) and an empty tag code.
        httpModel=new HM_SalesProductListQuery(page,pageSize,getTOKEN(),toolType,source,tagCode,fromIMPage);
        getHttpData();
    }

    private void initXListView(){
        xListView.setPullRefreshEnable(false);//自己的刷新控件禁掉 只用滑动refreshlayout
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);

        xListView.setXListViewListener(this);

        // The label is the current time, formatted by getTime.
        xListView.setRefreshTime(getTime());
        xListView.setNoMoreData(false);

        // With a network, a swipe reloads from page 1; without one it only stops the spinner, so
        // it never keeps turning.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(Utils_Net.isNetWorkAvailable(getActivity())){
                    getProductList();
                }else
                {
                    loadFinish();
                }
            }
        });
    }

    //获取商家的促销标签
    private void loadTagData(){
          // The result comes back as an ET_SalesProductListQuery carrying queryProductTag_taskId.
          HM_SalesProductTagQuery httpParam=new HM_SalesProductTagQuery(getTOKEN());
          API_Promotion.querySalesProductTag(getActivity(),httpParam,queryProductTag_taskId);
     }

    /**
     * loadData and loadMoreData both just send the request; the page fetched depends on httpModel,
     * which getProductList sets to 1 and each non-empty response advances.
     */
    private void loadData(){
        getHttpData();
    }
    private void loadMoreData(){
        getHttpData();
    }

    private void getHttpData(){
        // Takes the page from the previous model but the current toolType, source and tagCode, so
        // filters chosen since the last request apply. Example: at page 3 the user picks type 2;
        // getProductList first sets page 1, so this sends page 1 with toolType 2.
        httpModel=new HM_SalesProductListQuery(httpModel.getPage(),pageSize,getTOKEN(),toolType,source,tagCode,fromIMPage);
        API_Promotion.getSalesProductList(getActivity(), httpModel, queryProductList_taskId);
    }

    private String getTime() {
        // Timestamp string shown as the list's refresh time.
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    private void loadFinish() {
        // Ends both the list's footer loading and the swipe spinner; the list handlers call it on
        // every outcome, so neither is left loading.
        xListView.loadFinish(getTime());
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Tag and list results share one event type, so the task id decides which cast applies. List
     * responses from before the latest refresh carry an old id and are dropped.
     */
    public void onEventMainThread(ET_SalesProductListQuery response){
        if(response.taskId==queryProductTag_taskId){
            handlerHttpResult((BN_SalesProductTagQueryBody) response.httpResponse);
        }
        if(response.taskId==queryProductList_taskId){
            handlerHttpResult((BN_SalesProductListBody) response.httpResponse);
        }
    }

    public void handlerHttpResult(BN_SalesProductTagQueryBody body){
        // Only apiStatus 0 is handled; unlike the list, a failed tag query shows no message.
        if(body.getApiStatus()==0){
            customizeTypeList=body.getList();
            if(customizeTypeList!=null){
                // Adds an "all" entry with an empty code, marked selected, at the front, so
                // picking it clears the tag filter.
                BN_SalesProductTagQueryBodyData data=new BN_SalesProductTagQueryBodyData();
                data.setTagCode("");
                data.setTagName(getString(R.string.all_type));
                data.setSelected(true);
                customizeTypeList.add(0,data);

                // gvAdapter exists once the tag popup has been built; the popup was not shown
                // while the list was empty, so it opens now with the saved view.
                if(gvAdapter!=null){
                    gvAdapter.setDatas(customizeTypeList);
                    itemClickGridView();

                    initPopWindow(2,view);//打开popupwindow
                }
            }
        }
    }

    public void handlerHttpResult(BN_SalesProductListBody body){

        if(body.getApiStatus()==0){
            List<BN_SalesProductListData> lists=body.getList();
            if(lists!=null){
                if(lists.size()>0){
                    // On page 1 the adapter's items are cleared, so a refresh replaces the list
                    // instead of appending to it.
                    if(httpModel.getPage()==1){
                        mProductAdapter.getTs().clear();
                    }

                    // Puts the items already shown in front of the new page and shows the combined
                    // list. Example: the adapter holds 10 and page 2 returns 10, giving 20 in
                    // order. The response list itself is changed.
                    lists.addAll(0,mProductAdapter.getTs());
                    mProductAdapter.setDatas(lists);
                    if(httpModel.getPage()==1){
                        // Only a first page scrolls back to the top.
                        xListView.setSelection(0);
                    }
                    // The page advances only after a non-empty page; empty or failed responses
                    // leave it, so the next load-more asks for the same page again.
                    httpModel.setPage(httpModel.getPage()+1);

                    initViewGONE();
                    xListView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);


                }else{
                    // An empty first page shows the no-data view; an empty later page only marks
                    // the footer as having no more data.
                    if(httpModel.getPage()==1){
                        initViewGONE();
                        no_data_ll.setVisibility(View.VISIBLE);//促销产品 暂无促销产品
                    }else{
                        xListView.setNoMoreData(true);//没有更多了
                    }
                }
            }
        }else{
            // On failure the server message is shown, and the list and page stay as they were.
            ToastUtil.toast(getActivity(), body.getApiMessage());
        }
        // Runs for every list response, successful or not.
        loadFinish();
    }

    /**
     * Only errors of the current list request are handled; errors of the tag request and of
     * earlier list requests are ignored.
     */
    public void onEventMainThread(ET_HttpError etHttpError){
        if(etHttpError.taskId==queryProductList_taskId){
            // The error codes are integers parsed from string resources. On a timeout, page 1 is
            // replaced by the network view, and the message is shown whatever the page.
            if(etHttpError.errorCode==Integer.parseInt(getString(R.string.errorcode_9001))){//网络请求超时
                if(etHttpError.taskId==queryProductList_taskId){
                    if(httpModel.getPage()==1){
                        initViewGONE();
                        abnormal_network.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.toast(getActivity(), etHttpError.errorDescription);
                }
            }else if(etHttpError.errorCode==Integer.parseInt(getString(R.string.errorcode_9002))){//网络连接异常 请检查网络
                    // On a connection failure, page 1 is replaced by the error view; on later
                    // pages only a message is shown, so the loaded items stay visible.
                    if(httpModel.getPage()==1){
                        initViewGONE();
                        abnormal_error.setVisibility(View.VISIBLE);
                    }else
                    {
                        ToastUtil.toast(getActivity(), etHttpError.errorDescription);
                    }
            }
            if(etHttpError.errorCode==0)
            {}
            else if(etHttpError.errorCode==1)
            {
                // Code 1 is treated like an empty result: the no-data view on page 1, otherwise
                // the no-more-data footer.
                if(httpModel.getPage()==1){
                    initViewGONE();
                    no_data_ll.setVisibility(View.VISIBLE);//促销产品 暂无促销产品 促销类型没有， 显示这个异常界面
                }else{
                    xListView.setNoMoreData(true);//没有更多了
                }
            }
            loadFinish();
        }
    }

    /**
     * 处理各种点击事件
     * @param v
     */
    @Click(value = {R.id.abnormal_network,R.id.abnormal_error,R.id.ll_all_sales_type,R.id.ll_all_from,R.id.ll_all_customize_type})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Retry: both error views resend the current httpModel unchanged, so a failed first
            // page asks for page 1 again; the list comes back into view once a non-empty page
            // arrives.
            case R.id.abnormal_network://网络请求连接超时时，点击重新加载
                initViewGONE();
                getHttpData();
                break;
            case R.id.abnormal_error://网络连接异常，点击重新加载
                initViewGONE();
                getHttpData();
                break;
            //促销类型
            case R.id.ll_all_sales_type:
                popupWindow_sort(0);
                break;
            //来源
            case R.id.ll_all_from:
                popupWindow_sort(1);
                break;
            //标签
            case R.id.ll_all_customize_type:
                popupWindow_sort(2);
                break;
        }
    }

    /**
     * Hides every state view; callers then show the one that applies.
     */
    private void initViewGONE(){
        mRefreshLayout.setVisibility(View.GONE);
        xListView.setVisibility(View.GONE);
        no_data_ll.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.GONE);
    }

    //将所有的文本颜色置灰
    public void initViewValue(){
        tv_title.setTextColor(getResources().getColor(R.color.color_06));
        tv_second.setTextColor(getResources().getColor(R.color.color_06));
        tv_third.setTextColor(getResources().getColor(R.color.color_06));
        tv_four.setTextColor(getResources().getColor(R.color.color_06));
        tv_five.setTextColor(getResources().getColor(R.color.color_06));

        //隐藏箭头和选中图标
        iv_second.setVisibility(View.GONE);
        iv_third.setVisibility(View.GONE);
        iv_four.setVisibility(View.GONE);
        iv_five.setVisibility(View.GONE);

        tv_title_selected_icon.setVisibility(View.GONE);
        tv_second_selected_icon.setVisibility(View.GONE);
        tv_third_selected_icon.setVisibility(View.GONE);
        tv_four_selected_icon.setVisibility(View.GONE);
        tv_five_selected_icon.setVisibility(View.GONE);


        //四五恢复
        ll_four.setVisibility(View.VISIBLE);
        ll_five.setVisibility(View.VISIBLE);

        divide_four_above.setVisibility(View.VISIBLE);
        divide_five_above.setVisibility(View.VISIBLE);
    }

    //设置选中的文本颜色并显示选中图标
    public void setSelectedTextColor(TextView tv,int selectedLocation){
        tv.setTextColor(getResources().getColor(R.color.color_01));
        switch (selectedLocation) {
            case 0:
                tv_title_selected_icon.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_second_selected_icon.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_third_selected_icon.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_four_selected_icon.setVisibility(View.VISIBLE);
                break;
            case 4:
                tv_five_selected_icon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 点击分类图标 选择popupwindow
     *
     * @param whichTab 申明一个变量用来表示当前选择的哪个分类 0代表销售类型  1代表来源 2代表定制类型
     */
    private void popupWindow_sort(final int whichTab) {
        // 获取分类popwindow布局的宽
        int sortWidth = ll_all_sales_type.getWidth();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = sortWidth;

        // Types and sources share one five-row layout, inflated anew each time, so old listeners
        // and highlights do not carry over; the tag tab inflates a grid with a new adapter that
        // setTypeTags fills.
        if(whichTab==0||whichTab==1){
            view=inflater.inflate(R.layout.popwindow_store_coupon, null);

            tv_title = (TextView)view. findViewById(R.id.tv_title);
            tv_second = (TextView)view. findViewById(R.id.tv_second);
            tv_third = (TextView) view.findViewById(R.id.tv_third);
            tv_four = (TextView) view.findViewById(R.id.tv_four);
            tv_five = (TextView) view.findViewById(R.id.tv_five);

            divide_four_above = view.findViewById(R.id.divide_four_above);
            divide_five_above = view.findViewById(R.id.divide_five_above);

            iv_second = (ImageView)view. findViewById(R.id.iv_second);
            iv_third = (ImageView)view.findViewById(R.id.iv_third);
            iv_four = (ImageView)view.findViewById(R.id.iv_four);
            iv_five = (ImageView)view.findViewById(R.id.iv_five);

            tv_title_selected_icon = (ImageView)view.findViewById(R.id.tv_title_selected_icon);
            tv_second_selected_icon = (ImageView)view.findViewById(R.id.tv_second_selected_icon);
            tv_third_selected_icon = (ImageView)view.findViewById(R.id.tv_third_selected_icon);
            tv_four_selected_icon = (ImageView)view.findViewById(R.id.tv_four_selected_icon);
            tv_five_selected_icon = (ImageView)view.findViewById(R.id.tv_five_selected_icon);

            ll_title = (LinearLayout)view.findViewById(R.id.ll_title);
            ll_second = (LinearLayout)view.findViewById(R.id.ll_second);
            ll_third = (LinearLayout)view.findViewById(R.id.ll_third);
            ll_four = (LinearLayout)view.findViewById(R.id.ll_four);
            ll_five = (LinearLayout)view.findViewById(R.id.ll_five);

            initViewValue();
            //促销类型 显示箭头
            if(whichTab==0){
                iv_second.setVisibility(View.VISIBLE);
                iv_third.setVisibility(View.VISIBLE);
                iv_four.setVisibility(View.VISIBLE);
                iv_five.setVisibility(View.VISIBLE);
            }
        }else if(whichTab==2)
        {
            view=inflater.inflate(R.layout.sales_product_tag_gridview, null);
            sales_product_tag_gridview=(GridView)view.findViewById(R.id.gridView);
            gvAdapter = new AD_SalesProductTags(getActivity());
            sales_product_tag_gridview.setAdapter(gvAdapter);
        }
        if(whichTab==0){
            tv_title.setText(R.string.all_sales);
            tv_second.setText(R.string.sales_type_buy_discount);
            tv_third.setText(R.string.sales_type_discount);
            tv_four.setText(R.string.sales_type_stand_by_discount);
            tv_five.setText(R.string.sales_type_sale_price);
            tv_sales_type.setTextColor(getResources().getColor(R.color.color_01));

            // The row highlighted is the one saved in salesTypeSelected by the last choice.
            if(salesTypeSelected==0){
                setSelectedTextColor(tv_title,salesTypeSelected);
            }else if(salesTypeSelected==1){
                setSelectedTextColor(tv_second,salesTypeSelected);
            }else if(salesTypeSelected==2){
                setSelectedTextColor(tv_third, salesTypeSelected);
            }else if(salesTypeSelected==3){
                setSelectedTextColor(tv_four,salesTypeSelected);
            }else if(salesTypeSelected==4){
                setSelectedTextColor(tv_five,salesTypeSelected);
            }
        }else if(whichTab==1){
            // Sources use three rows, so rows four and five and their dividers are hidden.
            tv_title.setText(R.string.all_from);
            tv_second.setText(R.string.from_busness);
            tv_third.setText(R.string.from_qw);
            ll_four.setVisibility(View.GONE);
            ll_five.setVisibility(View.GONE);

            divide_four_above.setVisibility(View.GONE);
            divide_five_above.setVisibility(View.GONE);
            tv_from.setTextColor(getResources().getColor(R.color.color_01));
            if(fromSelected==0){
                setSelectedTextColor(tv_title,fromSelected);
            }else if(fromSelected==1){
                setSelectedTextColor(tv_second,fromSelected);
            }else if(fromSelected==2){
                setSelectedTextColor(tv_third,fromSelected);
            }
        }else if(whichTab==2){
            tv_customize_type.setTextColor(getResources().getColor(R.color.color_01));
            setTypeTags();
        }
        //促销类型和来源的点击事件
        if(whichTab==0||whichTab==1){
            // Each row passes its index, saved for the highlight, and the value sent to the API;
            // for sources these differ: row 1 sends source 2, row 2 sends source 1.
            ll_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(whichTab==0){
                        Utils_Data.clickData(getActivity(),getString(R.string.e_discountproduct_allcoupn));
                    }else if(whichTab==1){
                        Utils_Data.clickData(getActivity(),getString(R.string.e_discountproduct_ly));
                    }
                    sort_item(whichTab, 0, 0, whichTab == 0 ? getString(R.string.all_sales) : getString(R.string.all_from));
                }
            });

            ll_second.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(whichTab==0){
                        Utils_Data.clickData(getActivity(),getString(R.string.e_discountproduct_mz));
                    }else if(whichTab==1){
                        Utils_Data.clickData(getActivity(),getString(R.string.e_discountproduct_sj));
                    }
                    sort_item(whichTab, 1, whichTab == 0 ? 1 : 2, whichTab == 0 ? getString(R.string.sales_type_buy_discount) : getString(R.string.from_busness));
                }
            });

            ll_third.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(whichTab==0){
                        Utils_Data.clickData(getActivity(),getString(R.string.e_discountproduct_zk));
                    }else if(whichTab==1){
                        Utils_Data.clickData(getActivity(),getString(R.string.e_discountproduct_qw));
                    }
                    sort_item(whichTab, 2, whichTab == 0 ? 2 : 1, whichTab == 0 ? getString(R.string.sales_type_discount) : getString(R.string.from_qw));
                }
            });

            // Rows four and five act only on the type tab; on the source tab they are hidden.
            ll_four.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(whichTab==0){
                        Utils_Data.clickData(getActivity(),getString(R.string.e_discountproduct_dx));
                        sort_item(whichTab, 3, 3, getString(R.string.sales_type_stand_by_discount));
                    }
                }
            });


            ll_five.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(whichTab==0){
                        Utils_Data.clickData(getActivity(),getString(R.string.e_discountproduct_tj));
                        sort_item(whichTab, 4, 4, getString(R.string.sales_type_sale_price));
                    }
                }
            });
        }

        // The tag popup opens only when tags are already loaded; otherwise setTypeTags has started
        // the request and the tag handler opens it later. With no network and no tags, nothing
        // opens.
        if(whichTab!=2||(customizeTypeList!=null&&customizeTypeList.size()!=0)){
            initPopWindow(whichTab, view);
        }
    }

    /**
     * 初始化菜单栏
     *
     * @param whichTab
     * @param view
     */
    public void initPopWindow(final int whichTab, View view) {
        // A null view opens nothing.
        if(view!=null){
            // Any open popup is closed before a new one is made, so only one is open; its dismiss
            // listener resets that tab's arrow.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置焦点
            popupWindow.setFocusable(true);
            //设置动画
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.update();

            // Together with the background drawable, this lets a tap outside the popup close it.
            popupWindow.setOutsideTouchable(true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // 默认显示在头布局下面
            popupWindow.showAsDropDown(divide_below_tab, 0, 0);

            // bgView stays visible while the popup is open and is hidden again in the dismiss
            // listener.
            bgView.setVisibility(View.VISIBLE);


            if (whichTab == 0) {
                iv_arrow_sales_type.setImageResource(R.drawable.icon_uparrow);

            } else if (whichTab == 1) {
                iv_arrow_from.setImageResource(R.drawable.icon_uparrow);

            } else if (whichTab == 2) {
                iv_arrow_customize_type.setImageResource(R.drawable.icon_uparrow);
            }
            // This runs after sort_item has coloured the tab, so on close the tab ends with a down
            // arrow and colour color_07.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    bgView.setVisibility(View.GONE);
                    if (whichTab == 0) {
                        setViewValue(iv_arrow_sales_type, tv_sales_type);
                    } else if (whichTab == 1) {
                        setViewValue(iv_arrow_from, tv_from);
                    } else if (whichTab == 2) {
                        setViewValue(iv_arrow_customize_type, tv_customize_type);
                    }
                }
            });
        }
    }

    /**
     * 菜单栏消失之后的布局
     *
     * @param iv_arrow_tab 当前操作的图标 恢复为下箭头
     * @param tv_tab       当前操作的TextView 恢复文字颜色
     */
    public void setViewValue(ImageView iv_arrow_tab, TextView tv_tab) {
        // Puts the down arrow back and sets the tab text to color_07.
        iv_arrow_tab.setImageResource(R.drawable.icon_downarrow);
        tv_tab.setTextColor(getResources().getColor(R.color.color_07));
    }

    //刷新列表，从第一页重新加载
    public void getProductList(){
        // Every refresh and every filter change starts again from page 1 with a new task id, so
        // responses to earlier requests are ignored, and clears the "no more data" mark before
        // loading.
        queryProductList_taskId = UUID.randomUUID().hashCode();
        httpModel.setPage(1);
        xListView.setNoMoreData(false);
        xListView.resetXListView();
        loadData();
    }

    /**
     * tab点击的item处理
     *
     * @param whichTab        当前的分类数
     * @param selectedMenuItem 当前条目的下标 从0开始
     * @param apiValue        传给接口的查询值
     * @param text            每个tab冠以的名称
     */
    private void sort_item(final int whichTab, int selectedMenuItem, int apiValue, String text) {
        // Without a network a tap does nothing: the popup stays open and the filter is unchanged.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            if (whichTab == 0) {
                tv_sales_type.setText(text);
                tv_sales_type.setTextColor(getResources().getColor(R.color.color_01));
                salesTypeSelected=selectedMenuItem;
                toolType=apiValue;
            } else if (whichTab == 1) {
                tv_from.setText(text);
                tv_from.setTextColor(getResources().getColor(R.color.color_01));
                fromSelected=selectedMenuItem;
                source=apiValue;
            }

            // The popup is closed before the reload starts.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            getProductList();
        }
    }

    //设置促销标签列表，没有数据时获取商家对应的促销标签
    public void setTypeTags(){
        // One-time layout listener that removes itself after the grid's first layout, keeps its
        // width and caps its height at half the screen. Example: on a 1920-pixel screen, a grid
        // 1200 high is set to 960, while one 600 high keeps wrap content.
        ViewTreeObserver vto = sales_product_tag_gridview.getViewTreeObserver();
        vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout () {
                sales_product_tag_gridview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = sales_product_tag_gridview.getWidth();

                int height= ViewGroup.LayoutParams.WRAP_CONTENT;
                if(sales_product_tag_gridview.getHeight()>Utils_Screen.getScreenHeight(getActivity())*1/2D){
                    //高度最多为屏幕的一半
                    height=(int)(Utils_Screen.getScreenHeight(getActivity())*1/2D);
                }

                FrameLayout.LayoutParams mParams= new FrameLayout.LayoutParams(width, height);
                sales_product_tag_gridview.setLayoutParams(mParams);
            }
        });

        // Tags already loaded go straight into the adapter; otherwise they are requested, if a
        // network is available.
        if(customizeTypeList!=null&&customizeTypeList.size()>0){
            gvAdapter.setDatas(customizeTypeList);
            itemClickGridView();
        }else{
            if(Utils_Net.isNetWorkAvailable(getActivity())){
                loadTagData();//获取商家对应的促销标签
            }
        }
    }

    /**
     * GridView的ItemIndex的点击事件
     */
    public void itemClickGridView() {
        // The grid exists only once the tag popup has been built.
        if (sales_product_tag_gridview != null) {
            sales_product_tag_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //提交tag code进行赛选
                    if(Utils_Net.isNetWorkAvailable(getActivity())){
                        BN_SalesProductTagQueryBodyData data=gvAdapter.getTs().get(position);
                        // Tapping the tag that is already selected only closes the popup. A new
                        // tag stores its code, closes the popup, sets the tab label and reloads
                        // page 1, then moves the selected flag from the first flagged entry to
                        // this one, so one entry stays selected.
                        if(!data.isSelected()){
                            customizeTagSelectedId=data.getTagCode();
                            tagCode=data.getTagCode();
                            popupWindow.dismiss();
                            tv_customize_type.setText(data.getTagName());

                            tv_customize_type.setTextColor(getResources().getColor(R.color.color_07));

                            getProductList();

                            for(BN_SalesProductTagQueryBodyData temp:gvAdapter.getTs()){
                                if(temp.isSelected()){
                                    temp.setSelected(false);
                                    break;
                                }
                            }
                            data.setSelected(true);

                        }else{
                            popupWindow.dismiss();
                        }
                    }
                }
            });
        }
    }

     @Override
    public void onRefresh() {
        if(Utils_Net.isNetWorkAvailable(getActivity())){
            getProductList();
        }else
        {
            loadFinish();
        }
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    @ItemClick(R.id.xListView)
    public void itemClick(BN_SalesProductListData salesProductListData){
        // For the IM page, the product goes in a static field of Utils_Constant and a string event
        // is posted before the activity finishes; receivers read the product from that field.
        if(fromIMPage){ //点击获取结果 返回IM页面
            //发送动态消息
            Utils_Constant.salesProductListData=salesProductListData;
            EventBus.getDefault().post("im_coupon_product_result");
            getActivity().finish();
        }else {
        // Otherwise opens the H5 product detail page built on the share base URL, passing both
        // product ids and the token.
        String url = FinalData.BASE_URL_SHARE_NEW + "app/html/v2.2.0/sDrugDetail.html";
        H5_PageForward.h5ForwardToProductPage(getActivity(), url, getString(R.string.product_detail), salesProductListData.getProId(),salesProductListData.getPid(),
               getTOKEN(),true);
        }
    }
}
