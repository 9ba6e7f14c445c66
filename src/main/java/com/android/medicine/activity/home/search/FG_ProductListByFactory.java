/*
 * Lists the products of one class page by page, optionally narrowed to a single manufacturer
 * picked from a popup. Requests go out through API_Product, and results come back as
 * BN_ProductResponse and BN_ProductFactoryResponse events handled on the main thread. Each loaded
 * page is appended to totalListViewData and advances currPage on the request model. Scrolling to
 * the footer while idle requests the next page until a page of fewer than 10 items arrives.
 * Choosing a manufacturer resets the page, clears the accumulated rows and restarts the query with
 * that filter, where an empty filter means all.
 */
package com.android.medicine.activity.home.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.searchNR.AD_ProductList;
import com.android.medicine.api.home.API_Product;
import com.android.medicine.bean.httpParamModels.HM_ProductFactoryList;
import com.android.medicine.bean.httpParamModels.HM_QueryProductList;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_ProductFactoryData;
import com.android.medicine.bean.search.BN_ProductFactoryResponse;
import com.android.medicine.bean.search.BN_ProductResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分厂商展示产品列表
 */
public class FG_ProductListByFactory extends FG_MedicineBase implements AbsListView.OnScrollListener{

    private RelativeLayout rl_titlebar;
    private Button backButton;
    private TextView factoryTv;
    private LinearLayout ll_abnormal_network,ll_product_list;

    private AD_ProductList mProductAdapter;
    private ListView listView_product,listView_factory;
    /**
     * Holds only the latest page; totalListViewData accumulates every page and backs both the
     * adapter and item clicks.
     */
    private List<BN_ProductData> listViewData = new ArrayList<BN_ProductData>();
    private List<BN_ProductData> totalListViewData = new ArrayList<BN_ProductData>();
    /**
     * Cleared when a short page arrives so scrolling stops requesting, and set again after a
     * manufacturer is chosen.
     */
    private boolean flagRefresh = true;
    /**
     * Rebuilt on every request but carries currPage, which is read back as the next page number;
     * it stays null until the first query.
     */
    protected HM_QueryProductList queryProductClassHttpModel = null;
    private String classId = "";
    /**
     * An empty value means no manufacturer filter; it is set from the popup selection.
     */
    private String factory= "";//厂商

    private String detailTitle;
    private String factory_all;
    private String no_data;
    private String no_product;
    private String network_unnormal;

    private Activity context;
    //数据分页
    private View footView;
    /**
     * One past the index of the last visible row, footer included, updated on every scroll
     * callback.
     */
    private int lastItem;

    //获取厂商数据
    private List<BN_ProductFactoryData> mFactoryList;//厂商集合
    private PopupWindow factoryPw;
    private View factoryLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is not used; this fragment builds its own from fg_product_list.
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fg_product_list, container, false);

        rl_titlebar = (RelativeLayout) contentView.findViewById(R.id.rl_titlebar);
        backButton = (Button) contentView.findViewById(R.id.back_btn);
        //厂商
        factoryTv = (TextView) contentView.findViewById(R.id.factoryTv);

        ll_product_list = (LinearLayout) contentView.findViewById(R.id.ll_product_list);
        ll_abnormal_network = (LinearLayout) contentView.findViewById(R.id.abnormal_network);
        listView_product = (ListView) contentView.findViewById(R.id.product_lv);
        listView_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemClick(position);
            }
        });

        ll_product_list = (LinearLayout) contentView.findViewById(R.id.ll_product_list);

        ll_product_list = (LinearLayout) contentView.findViewById(R.id.ll_product_list);

        detailTitle=getString(R.string.detailTitle);
        factory_all=getString(R.string.factory_all);
        no_data=getString(R.string.no_data);
        no_product = getString(R.string.no_product);
        network_unnormal=getString(R.string.network_unnormal);
        // Runs after every view field and string is set, since it wires listeners on them and
        // sends the first query.
        afterViews();
        return contentView;
    }

    /**
     * Handles the first load and later pages alike; they differ only through currPage.
     */
    public void onEventMainThread(BN_ProductResponse products) {
        Utils_Dialog.dismissProgressDialog();
        if (products.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // On success the page is appended, the adapter is redrawn and currPage advances, so
            // the next request asks for the following page.
            listViewData = products.getBody().getList();
            totalListViewData.addAll(listViewData);
            mProductAdapter.setDatas(totalListViewData);
            listView_product.setVisibility(View.VISIBLE);
            queryProductClassHttpModel.currPage++;

            mProductAdapter.notifyDataSetChanged();
            // A page shorter than the page size of 10 is taken as the last one: 7 rows end paging,
            // while exactly 10 rows keep the footer visible and allow one more request, even if
            // that request returns nothing.
            if (listViewData.size() < 10) {
                //表示已经是最后一页了，不需要刷新了
                flagRefresh = false;
                footView.setVisibility(View.GONE);
            } else {
                footView.setVisibility(View.VISIBLE);
            }
        } else if (products.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            // A network failure swaps the list for the retry panel; tapping the panel retries with
            // the unchanged currPage.
            ll_abnormal_network.setVisibility(View.VISIBLE);
            ll_product_list.setVisibility(View.GONE);
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (products.getResultCode()== MedicineBaseModel.RESULT_SERVER_ERROR) {
            //数据已经全部加载则隐藏footView
            footView.setVisibility(View.GONE);

        } else if (products.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            // 数据查询失败，隐藏footView
            footView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for progress dialogs shown later from click handlers.
        context = getActivity();
        setNeedEventBus(true);
        hideActionBar();
        // Created here because onCreate precedes onCreateView, where afterViews attaches the
        // adapter to the list.
        mProductAdapter = new AD_ProductList(getActivity());
        // The product class to list comes from the host activity's intent extra "classId".
        classId = getActivity().getIntent().getExtras().getString("classId");

    }

    private void afterViews() {


        // The footer is inflated without a parent and added before setAdapter; it stays hidden
        // until a full page suggests there is more data.
        footView = getActivity().getLayoutInflater().inflate(R.layout.listview_foot_view, null);
        listView_product.addFooterView(footView);
        footView.setVisibility(View.GONE);
        listView_product.setAdapter(mProductAdapter);

        listView_product.setOnScrollListener(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        //增加厂商
        factoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFactoryData();
            }
        });

        ll_abnormal_network.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retries only when connected, resending with the current paging state rather than
                // starting over.
                boolean success = Utils_Net.isConnected(getActivity());
                if (success) {
                    ll_abnormal_network.setVisibility(View.GONE);
                    ll_product_list.setVisibility(View.VISIBLE);
                    Utils_Dialog.showProgressDialog(context);
                    queryProductListHttp();
                } else {
                    ToastUtil.toast(getActivity(), network_unnormal);
                }

            }
        });
        // The initial load, which also creates the queryProductClassHttpModel that loadFactoryData
        // later reads.
        queryProductList();
    }

    /**
     * 查询商品列表
     */
    public void queryProductList() {
        // Resets the panels and shows a progress dialog, which the response handlers dismiss.
        ll_abnormal_network.setVisibility(View.GONE);
        ll_product_list.setVisibility(View.VISIBLE);
        Utils_Dialog.showProgressDialog(context);
        queryProductListHttp();
    }

    /**
     * 封装参数，查询商品列表
     */
    protected void queryProductListHttp() {
        // The page advanced after each loaded page (and reset to 1 when a factory is picked) is kept.
        int page = queryProductClassHttpModel == null ? 1 : queryProductClassHttpModel.currPage;
        // The factory-filtered constructor is used only when a manufacturer is selected; both
        // forms ask for 10 items per page.
        if(TextUtils.isEmpty(factory)){
            queryProductClassHttpModel = new HM_QueryProductList(classId, page, 10);
        }else {
            queryProductClassHttpModel = new HM_QueryProductList(classId, page, 10, factory);
        }
        API_Product.queryProductList(getActivity(), queryProductClassHttpModel);
    }

    private void ItemClick(int position) {
        // The footer row sits at index totalListViewData.size(), so with 10 products a tap on
        // position 10 is ignored here.
        if (position >= totalListViewData.size()) {
            return;
        }
        BN_ProductData pData = totalListViewData.get(position);
        String proId = pData.getProId();
        // A product without an id cannot open the detail page and only shows a toast.
        if (proId != null && !proId.equals("")) {



            // Opens the web product detail page for this id, passing the user token.
            H5_PageForward.h5ForwardToProductPage(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/nDrugDetail.html", getString(R.string.product_detail), proId, "",getTOKEN(),true);


        } else {
            ToastUtil.toast(getActivity(), no_product);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with the first visible row at 3 and 8 rows visible, lastItem is 11.
        lastItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 调到最后一页
        if ((lastItem - 1 == totalListViewData.size()) && scrollState == SCROLL_STATE_IDLE && flagRefresh) {
            // Loads the next page when scrolling stops with the footer as the last visible row:
            // after 10 products the footer is row 10, so lastItem 11 minus 1 equals the size of
            // 10. Without a network nothing is requested.
            boolean success = Utils_Net.isNetWorkAvailable(getActivity());
            if (success) {
                footView.setVisibility(View.VISIBLE);
                queryProductListHttp();
            }
        }
    }



    //--------------------------------------------------------------厂商--------------------------------------------------------------

    /**
     * 加载厂商数据
     */
    private void loadFactoryData(){
        // Offline, the tap does nothing; otherwise it asks for the first 100 manufacturers of the
        // class taken from the current product request model, which exists once the first query
        // has been sent.
        boolean success = Utils_Net.isNetWorkAvailable(getActivity());

        if (success) {
            Utils_Dialog.showProgressDialog(context);
            HM_ProductFactoryList queryProductClassHttpModel = new HM_ProductFactoryList(this.queryProductClassHttpModel.classId, 1, 100);
            API_Product.fetchProFactoryByClass(queryProductClassHttpModel);
        }
    }


    /**
     * 获取厂商数据
     */
    public void onEventMainThread(BN_ProductFactoryResponse factorys) {
        Utils_Dialog.dismissProgressDialog();
        if (factorys.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // A missing or empty list only shows a toast, and no popup opens.
            if(factorys.getBody().getList()==null||factorys.getBody().getList().size()==0){
                ToastUtil.toast(getActivity(),no_data);
                return;
            }
            mFactoryList = factorys.getBody().getList();
            //厂商选择器增加默认全部选择项
            BN_ProductFactoryData factoryData=new BN_ProductFactoryData();
            factoryData.setFactory(factory_all);
            // Inserting the "all" entry at index 0 shifts every real manufacturer down by one, so
            // popup positions line up with mFactoryList and position 0 means no filter.
            mFactoryList.add(0,factoryData);
            handleFactoryData();
        } else if (factorys.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (factorys.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

        }
    }

    /**
     * 处理厂商列表数据
     */
    private void handleFactoryData() {
        try {

            // A new popup and adapter are built on each response, showing the latest mFactoryList.
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_makeplace,null);
            // The semi-transparent backdrop fills the screen, and a tap on it outside the list
            // dismisses the popup.
            mView.setBackgroundColor(Color.argb(150, 72, 71, 72));
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (factoryPw != null && factoryPw.isShowing()) {
                        factoryPw.dismiss();
                    }
                }
            });

            listView_factory = (ListView) mView.findViewById(R.id.makeplace_lv);
            factoryPw = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background together with outside touchability lets touches outside the
            // popup close it.
            factoryPw.setBackgroundDrawable(new BitmapDrawable());
            factoryPw.setOutsideTouchable(true);
            factoryPw.setTouchable(true);
            factoryPw.setFocusable(true);
            factoryPw.update();
            // Anchored 5 pixels below the title bar.
            factoryPw.showAsDropDown(rl_titlebar, 0, 5);

            AD_ProductFactory factoryAdapter = new AD_ProductFactory(getActivity(), factoryTv);
            listView_factory.setAdapter(factoryAdapter);
            factoryAdapter.setDatas(mFactoryList);

            listView_factory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // currPage is reset on the old model before queryProductList, so the rebuilt
                    // model starts at page 1, and the accumulated rows are cleared so the new
                    // filter's results do not follow the old ones.
                    factoryPw.dismiss();
                    factoryTv.setText(mFactoryList.get(position).getFactory());
                    //重置请求参数
                    queryProductClassHttpModel.currPage = 1;
                    totalListViewData.clear();
                    if (listViewData != null)
                        listViewData.clear();

                    //选择全部时厂商传空值
                    if(position==0){
                        factory="";
                    }else{
                        factory = mFactoryList.get(position).getFactory();
                    }
                    queryProductList();
                    // Paging is re-enabled for the new filter, since the previous one may have
                    // reached its last page.
                    flagRefresh = true;
                }
            });
        } catch (Exception e) {
            // Any failure while building the popup is only logged, and no popup appears.
            e.printStackTrace();
        }
    }



}
