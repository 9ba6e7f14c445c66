/*
 * Shows a paged list of best-selling products for the store's city, loading more rows as the user
 * reaches the bottom. afterViews sets up the header and list and requests page 1. loadData sends
 * each request through API_Pharmacy with a result bean tagged with this class name, and
 * onEventMainThread receives the result, appends the items and advances the page counter. A
 * network error swaps the list for a retry panel whose button calls loadData again. Tapping a row
 * opens an H5 product detail page for that product's id.
 */
package com.android.medicine.activity.home.found;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.RotateTextView;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.ac_sellwellproduct)
public class FG_SellWellProducts extends FG_MedicineBase implements XListView.IXListViewListener{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.sell_well_product_listview)
    XListView xListView;
    @ViewById(R.id.abnormal_network)
    LinearLayout ll_abnormal_network;  //异常网络提示

    private Context context;
    /**
     * Next page to request, starting at 1. It advances only after a successful page that returned
     * at least one item.
     */
    private int currentPage = 1;
    private ProductAdapter myProductAdapter;    //列表适配器
    private List<BN_Product> listViewData = new ArrayList<BN_Product>();
    /**
     * Page count from the last successful response; once currentPage passes it, the list is told
     * there is no more data.
     */
    private int totalPage = 1;
    /**
     * Set as the event type on every request bean, so onEventMainThread ignores
     * BN_SellWellProductAll results carrying any other tag.
     */
    private String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the event-bus delivery through which request results arrive in
        // onEventMainThread.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        MeasureUtil.getInstance(getActivity());
        className = FG_SellWellProducts.class.getName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @AfterViews
    void afterViews(){
        headViewRelativeLayout.setTitle(getString(R.string.sell_well_products_msg));
        headViewRelativeLayout.setHeadViewEvent(this);

        // Only pull-up loading is on: onRefresh is empty, and onLoadMore just calls loadData for
        // the current page.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);

        // The adapter reads listViewData directly, so appending to that list and calling
        // notifyDataSetChanged is all a new page needs.
        myProductAdapter = new ProductAdapter();
        xListView.setAdapter(myProductAdapter);

        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back finishes the whole hosting activity instead of returning to an earlier fragment.
        getActivity().finish();
    }

    /** 加载销量好的商品数据 */
    private void loadData(){
        // Page size is fixed at 10. currentPage is read here but changed only when a response
        // arrives, so a failed request is retried on the same page.
        HM_SellWellProduct httpModel = new HM_SellWellProduct(getStoreCity(),currentPage,10);
        BN_SellWellProductAll productAll = new BN_SellWellProductAll();
        productAll.setEventType(className);
        API_Pharmacy.getSellWellProducts(httpModel,productAll);
    }

    /** 重新加载(从异常网络中) */
    @Click(R.id.reloadingTv)
    void refreshNetwork_click() {
        // The retry panel is hidden only when a connection is present. listViewData is kept, so
        // loading resumes at currentPage and earlier rows stay.
        if (NetworkUtils.isNetworkAvaiable(context)) {
            ll_abnormal_network.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
            loadData();
        } else {
            ToastUtil.toast(context, "????");
        }
    }

    /** 商品项点击事件 */
    @ItemClick(R.id.sell_well_product_listview)
    void itemClick(int position){
        try {
            // The click position is shifted down by one before it indexes listViewData. Any
            // failure here, such as an index out of range, is caught and only printed.
            BN_Product info = listViewData.get(position-1);
            String proId = info.getProId();
            String promotionId = info.getPromotionId();

            String path = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/nDrugDetail.html";
            H5_PageForward.h5ForwardToProductPage(getActivity(), path, getString(R.string.prederential_drug_detail_title), proId, "", "", true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 销量好的商品一览 */
    public void onEventMainThread(BN_SellWellProductAll beanAll){
        if (beanAll.getEventType().equals(className)) {
            // Clears the list's loading state before the result code is checked, whatever the
            // outcome.
            xListView.loadFinish();
            if (beanAll.getResultCode() == MedicineBaseModel.RESULT_OK) {
                // A zero apiStatus counts as success. Any other value only shows the server's
                // message and leaves the paging state as it was.
                if (beanAll.getBody().getApiStatus() == 0) {
                    totalPage = beanAll.getBody().getPageSum();
                    // An empty page appends nothing and does not advance currentPage, though
                    // totalPage is still updated. Example: with pageSum 3, a third non-empty page
                    // raises currentPage to 4, which is more than 3, so no-more-data is set.
                    if (beanAll.getBody().getList().size() > 0) {
                        listViewData.addAll(beanAll.getBody().getList());
                        myProductAdapter.notifyDataSetChanged();
                        currentPage++;
                        if (currentPage > totalPage) {
                            xListView.setNoMoreData(true);
                        }
                    }
                } else {
                    ToastUtil.toast(getActivity(), beanAll.getBody().getApiMessage());
                }
            } else if (beanAll.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                // A network error replaces the list with the retry panel handled by
                // refreshNetwork_click.
                xListView.setVisibility(View.GONE);
                ll_abnormal_network.setVisibility(View.VISIBLE);
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (beanAll.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
                ToastUtil.toast(getActivity(), beanAll.getMsg());
            } else if (beanAll.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {

            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * Binds listViewData rows to item_product_2 views and reuses them through ViewHolder tags.
     */
    class ProductAdapter extends BaseAdapter {
        public ProductAdapter() {
        }
        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, otherwise its size.
            return listViewData != null && listViewData.size() > 0 ? listViewData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return listViewData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated only when there is no recycled view. Its child views are
            // looked up once and kept in the tag, so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.item_product_2, null);
                holder = new ViewHolder();
                holder.nameTv = (TextView) convertView
                        .findViewById(R.id.name_tv);
                holder.specTv = (TextView) convertView
                        .findViewById(R.id.spec_tv);
                holder.makeplaceTv = (TextView) convertView
                        .findViewById(R.id.makeplace_tv);
                holder.imageView = (SketchImageView) convertView
                        .findViewById(R.id.product_iv);
                holder.sellWellNum = (RotateTextView) convertView
                        .findViewById(R.id.sell_well_num_textview);
                holder.sellWellNum.setDegrees(-45);
                holder.treatLayout = (LinearLayout) convertView
                        .findViewById(R.id.treat_bottom_hint_msg);
                holder.treatHintTextView = (TextView) convertView
                        .findViewById(R.id.treat_hint_text);
                holder.sellWellLayout = (RelativeLayout) convertView
                        .findViewById(R.id.sell_well_layout);

                holder.zengIv = (ImageView) convertView
                        .findViewById(R.id.zengIv);
                holder.zheIv = (ImageView) convertView
                        .findViewById(R.id.zheIv);
                holder.diIv = (ImageView) convertView
                        .findViewById(R.id.diIv);
                holder.teIv = (ImageView) convertView
                        .findViewById(R.id.teIv);
                holder.promotionTv = (TextView) convertView
                        .findViewById(R.id.promotionTv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BN_Product info = listViewData.get(position);

            // Every visual property is set in both branches, because a recycled row still carries
            // the previous item's state. The tag bar shows only for a non-null, non-empty tag.
            if( info.getTag() != null && !info.getTag().equals("")){
                holder.treatLayout.setVisibility(View.VISIBLE);
                // Alpha 150 of 255 gives a partly see-through dark gray behind the tag text.
                holder.treatLayout.setBackgroundColor(Color.argb(150,72,71,72));
                holder.treatHintTextView.setText(info.getTag());
            } else {
                holder.treatLayout.setVisibility(View.GONE);
            }

            String url = info.getImgUrl();
            ImageLoader.getInstance().displayImage(url,holder.imageView,
                    OptionsType.NORMAL_GOOD,
                    SketchImageView.ImageShape.RECT);
            // The rank badge shows only for the first ten rows. Positions 0 to 9 show NO.1 to
            // NO.10, and position 10 and beyond hide it.
            if(position>9){//位置
                holder.sellWellLayout.setVisibility(View.GONE);
            }else {
                holder.sellWellLayout.setVisibility(View.VISIBLE);
            }
            // Position 9 (NO.10, the only two-digit badge shown) gets margins of -1 instead of 4.
            // Later positions also get them, but their badge is hidden.
            if(position>=9){//位置标号
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin=-1;
                params.leftMargin=-1;
                holder.sellWellNum.setLayoutParams(params);
            }else {
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin=4;
                params.leftMargin=4;
                holder.sellWellNum.setLayoutParams(params);
            }
            holder.sellWellNum.setText("NO."+(position+1));
            holder.nameTv.setText(info.getProName());
            holder.specTv.setText(info.getSpec());
            holder.makeplaceTv.setText(info.getFactory());

            // All four promotion icons are always hidden, and only the label text is shown.
            holder.zengIv.setVisibility(View.GONE);
            holder.zheIv.setVisibility(View.GONE);
            holder.diIv.setVisibility(View.GONE);
            holder.teIv.setVisibility(View.GONE);
            holder.promotionTv.setText(info.getLabel());

            return convertView;
        }

        class ViewHolder {
            SketchImageView imageView;
            TextView nameTv;
            TextView specTv;
            TextView makeplaceTv;
            RotateTextView sellWellNum;
            LinearLayout treatLayout;
            TextView treatHintTextView;
            RelativeLayout sellWellLayout;
            ImageView zengIv;
            ImageView zheIv;
            ImageView diIv;
            ImageView teIv;
            TextView promotionTv;
        }
    }
}
