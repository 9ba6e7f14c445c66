/*
 * Shows the discount packages of the current group in one unpaged list and lets a shopkeeper move
 * selected packages to the top. onCreate reads the category from the argument bundle, and
 * afterViews sets up the title bar and adapter and sends the single query. The response arrives in
 * onEventMainThread, matched by queryContentTask, and replaces list wholesale. In selection mode
 * the chosen packages are moved to the front locally, and the whole new order is posted as JSON
 * sort weights under branchPackageSortTask; no reload follows.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_Category;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackage;
import com.android.medicine.bean.shoppingGoods.BN_DiscountPackageBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_BranchCategorisSort;
import com.android.medicine.bean.shoppingGoods.HM_GoodPackage;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠套装
 *
 */
@EFragment(R.layout.fg_good_package)
public class FG_GoodPackage extends FG_MedicineBase {

    @ViewById
    TextView tv_left;
    @ViewById
    TextView tv_left_arrow;

    @ViewById
    TextView tv_right;

    @ViewById
    TextView tv_title;

    @ViewById(R.id.xListView)
    XListView xListView;

    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;

    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;

    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;

    /**
     * Random per-instance ids; the event handlers compare an incoming taskId with these two fields
     * to tell the list query apart from the sort post.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    /**
     * Replaced by the response list on every successful load; moveSelectedToTop and
     * clearEditStatus work on whichever list is current.
     */
    List<BN_DiscountPackage> list;

    AD_DiscountPackage ad_discountPackage;

    /**
     * True while in selection mode; setOperatorStatus flips it together with the title-bar
     * buttons.
     */
    private boolean isOperatorStatus = false;

    private BN_Category bn;

    private String classifyId = "";

    public int branchPackageSortTask = UUID.randomUUID().hashCode();

    public static Bundle createBundle(BN_Category bn) {
        Bundle b = new Bundle();
        b.putSerializable("bn", bn);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            bn = (BN_Category) b.getSerializable("bn");
        }
    }

    @AfterViews
    public void afterViews() {
        if (bn != null) {
            tv_title.setText(bn.getClassName());
            // Only the shopkeeper user type sees the batch-top button; other users get INVISIBLE,
            // so the title bar keeps its layout.
            if (type == FinalData.S_USER_TYPE_SHOPKEEPER) {
                tv_right.setText(getString(R.string.batch_top));
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.INVISIBLE);
            }
            classifyId = bn.getClassId();
        }
        xListView.setPullRefreshEnable(false);
        // Both pull-down and load-more are disabled, because the whole set comes back in one
        // request with no paging.
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(true);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());
        list = new ArrayList<>();
        ad_discountPackage = new AD_DiscountPackage(getActivity());
        ad_discountPackage.setDatas(list);
        xListView.setAdapter(ad_discountPackage);
        loadContent();
    }

    /**
     * Sends the one request for the group's packages; neither a category nor a page number is part
     * of it.
     */
    private void loadContent() {
        Utils_Dialog.showProgressDialog(getContext());
        HM_GoodPackage param = new HM_GoodPackage(getGroupId());
        ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask, new BN_DiscountPackageBody());
        API_ShoppingGood.queryDiscountPackage(getActivity(), param, et);
    }

    /**
     * On success the response list becomes list, and the adapter is set on the view again with it.
     * The sort task only closes the progress dialog.
     */
    public void onEventMainThread(ET_ShoppingGood et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            BN_DiscountPackageBody body = (BN_DiscountPackageBody) et.httpResponse;
            setDataUI();
            list = body.getList();
            ad_discountPackage.setDatas(list);
            xListView.setAdapter(ad_discountPackage);
            xListView.loadFinish(getTime());
        } else if (et.taskId == branchPackageSortTask) {
            Utils_Dialog.dismissProgressDialog();
        }
    }

    /**
     * For the list query, both resource error codes lead to setNetworkError, any other non-zero
     * code shows the empty-state view, and a code of 0 leaves the views unchanged. A failed sort
     * post only toasts the message, and the local order stays as reordered.
     */
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), et.errorDescription);
            if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                setNetworkError();
                ToastUtil.toast(getActivity(), et.errorDescription);
            } else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                setNetworkError();
                ToastUtil.toast(getActivity(), et.errorDescription);
            } else {
                if (et.errorCode != 0) {
                    setNoDataUI();
                    ToastUtil.toast(getActivity(), et.errorDescription);
                }
            }
        } else if (et.taskId == branchPackageSortTask) {
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }

    @Click({R.id.tv_right, R.id.tv_left_arrow, R.id.tv_left})
    void click(View v) {
        switch (v.getId()) {
        case R.id.tv_right:
            if (isOperatorStatus) {
                moveSelectedToTop();
            } else {
                clearEditStatus();
                ad_discountPackage.setEditStatus(true);
                setOperatorStatus();
            }
            break;
        case R.id.tv_left_arrow:
            finishActivity();
            break;
        case R.id.tv_left:
            setOperatorStatus();
            ad_discountPackage.setEditStatus(false);
            break;
        }
    }

    /**
     * Toggles selection mode. In selection mode tv_left replaces the back arrow and tv_right reads
     * "ok"; outside it, those are reversed.
     */
    private void setOperatorStatus() {
        if (isOperatorStatus) {
            isOperatorStatus = false;
            tv_left_arrow.setVisibility(View.VISIBLE);
            tv_left.setVisibility(View.GONE);
            tv_right.setText(getString(R.string.batch_top));

        } else {
            isOperatorStatus = true;
            tv_left.setVisibility(View.VISIBLE);
            tv_left_arrow.setVisibility(View.GONE);
            tv_right.setText(getString(R.string.ok));
        }
    }

    /**
     * Collects the selected packages in their current order and removes them from list; i--
     * re-checks the index that removal just shifted. The selection is then put at the front, and
     * the complete list, not only the selection, is posted as the new order.
     */
    private void moveSelectedToTop() {// 如果没有选择商品则toast
        List<BN_DiscountPackage> selectedList = new ArrayList<BN_DiscountPackage>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectedList.add(list.get(i));
                list.remove(i);
                i--;
            }
        }
        if (selectedList.size() == 0) {
            ToastUtil.toast(getActivity(), "请先选择商品");
        } else {
            list.addAll(0, selectedList);
            ad_discountPackage.setDatas(list);
            postNewPackage(list);
            ad_discountPackage.setEditStatus(false);
            setOperatorStatus();
        }

    }

    private void clearEditStatus() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
    }

    /**
     * Retrying from the error placeholder sends the same single query again.
     */
    @Click(R.id.abnormal_error)
    public void onClick(View v) {
        loadContent();
    }

    /**
     * With fewer than two packages nothing is sent. Each package gets the weight list.size() - i,
     * so the first gets the largest. Example: [P, Q, R] gives sorts 3, 2, 1, which Gson serializes
     * as an array of objects with id and sort fields.
     */
    private void postNewPackage(List<BN_DiscountPackage> list) {
        if (list.size() > 1) {
            List<SortJson> jsonList = new ArrayList<SortJson>();
            for (int i = 0; i < list.size(); i++) {
                SortJson item = new SortJson();
                item.setId(list.get(i).getPackageId());
                item.setSort(list.size() - i);// 调用的接口，数字越大的排名越前
                jsonList.add(item);
            }
            Gson gson = new Gson();
            String json = gson.toJson(jsonList);
            HM_BranchCategorisSort hm = new HM_BranchCategorisSort(json);
            ET_ShoppingGood et = new ET_ShoppingGood(branchPackageSortTask, new MedicineBaseModelBody());
            API_ShoppingGood.discountPackageSort(getActivity(), hm, et);
        }
    }

    private void setNoDataUI() {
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

    /**
     * Shows the retry placeholder, whose click calls loadContent; abnormal_network keeps whatever
     * visibility it already had.
     */
    private void setNetworkError() {
        no_data_ll.setVisibility(View.GONE);
        abnormal_error.setVisibility(View.VISIBLE);
        xListView.setVisibility(View.GONE);
    }

    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * Gson serializes the two fields by name, so "id" and "sort" become the keys in the posted
     * JSON.
     */
    class SortJson {
        private String id;

        private int sort;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
