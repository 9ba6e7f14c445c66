/*
 * Lets the user pick the goods bought with a coupon and enter the total amount paid, then sends
 * that choice on the event bus as an HM_CouponOrder. Arguments read in onCreate fix the coupon
 * type, limit and any earlier order; afterViews restores that order's goods into
 * mPurchasedGoodList, which the adapter shows. For coupon types 2, 4, 5, 6, 7 and 8 the suitable
 * goods are also fetched and merged in through the taskId-matched event. Goods arrive from search,
 * scan or manual entry as BN_PurchasedGoodData events and are merged by id or by name plus spec.
 * The order is posted once, either from the complete button or when the view is destroyed,
 * whichever comes first.
 */
package com.android.medicine.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_Scan;
import com.android.medicine.api.coupon.API_Coupon;
import com.android.medicine.bean.coupon.BN_CouponConsumedProductInfo;
import com.android.medicine.bean.coupon.BN_CouponProductSuitable;
import com.android.medicine.bean.coupon.BN_CouponProductSuitableBody;
import com.android.medicine.bean.coupon.BN_PurchasedGoodData;
import com.android.medicine.bean.coupon.ET_CouponProductSuitable;
import com.android.medicine.bean.coupon.HM_CouponOrder;
import com.android.medicine.bean.coupon.HM_CouponProductSuitable;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 *  选择购买的商品
 *
 */
@EFragment(R.layout.fg_purchased_goods_list)
public class FG_Purchased_Goods_List extends FG_MedicineBase implements ActionSheet.ActionSheetListener {
    // http task id
    private int taskId = UUID.randomUUID().hashCode();

    /**
     * Injected views are only set once the layout is inflated, so they are first used from
     * afterViews onward.
     */
    @ViewById(R.id.ll_add_purchased_goods) LinearLayout ll_add_purchased_goods;
    @ViewById(R.id.rl_purchased_goods_list) RelativeLayout rl_purchased_goods_list;
    @ViewById(R.id.lv_purchased_goods) ListView lv_purchased_goods;
    @ViewById(R.id.tv_complete) TextView tv_complete;
    @ViewById(R.id.et_total_amount) ClearEditText et_total_amount;
    @ViewById(R.id.ll_add_good) LinearLayout ll_add_good;
    @ViewById(R.id.rl_root) RelativeLayout rl_root;
    @ViewById(R.id.tv_total_amount) TextView tv_total_amount;

    // 手动添加商品弹窗
    private PopManuallyAdd mPopManuallyAdd;
    /**
     * Holds the same list object as mPurchasedGoodList after setDatas, and its chosen list is what
     * gets saved.
     */
    private AD_Purchased_Goods_List adapter;
    View add_good;

    int mCouponType = -1;
    String mCouponId = "";
    BN_CouponConsumedProductInfo mCouponConsumedProductInfo;
    /**
     * Shared by restore, merge, delete and suitable-product loading; every change is pushed to the
     * adapter with setDatas.
     */
    List<BN_PurchasedGoodData> mPurchasedGoodList = new ArrayList<>();
    // 实际支付总金额
    double amount;
    // 优惠券起用金额
    double mLimitConsume;
    /**
     * Copied into every HM_CouponOrder built by saveAndPost.
     */
    private String orderId ;
    HM_CouponOrder mCouponOrder;

    /**
     * Guards saveAndPost so a finished complete() is not followed by a second post from
     * onDestroyView.
     */
    boolean isPosted = false;

    /**
     * initParams runs here, before any view exists, because it decides whether the options menu is
     * requested.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        initParams();
    }

    @Override
    public void onDestroyView() {
        // Leaving the screen also saves the selection and posts the order; an empty amount field
        // is sent as 0. A non-numeric field is also sent as 0.
        String amountStr = et_total_amount.getText().toString().trim();
        double total = 0;
        try {
            total = TextUtils.isEmpty(amountStr) ? 0 : Double.parseDouble(amountStr);
        } catch (NumberFormatException e) {
            total = 0;
        }
        saveAndPost(total);
        // The parsed total comes from the field text, not from the amount field, so a value typed
        // but not confirmed is still sent.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onDestroyView();
    }

    @AfterViews void afterViews() {
        initPurchasedInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Order 1 is what onOptionsItemSelected switches on, since the item id is Menu.NONE.
        menu.add(Menu.NONE, Menu.NONE, 1, "scan")
                .setIcon(R.drawable.btn_scancode_selector)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getOrder()) {
            case 1:
                jump2Scan();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化參數
     */
    private void initParams() {
        // getArguments() must be non-null here. A missing CouponType reads as 0, and a missing
        // LimitConsume reads as 0, which lets any amount pass in complete().
        mCouponType = this.getArguments().getInt("CouponType");
        mCouponId = this.getArguments().getString("CouponId");
        mLimitConsume = this.getArguments().getDouble("LimitConsume");
        orderId = this.getArguments().getString("OrderId");
        mCouponOrder = (HM_CouponOrder) this.getArguments().getSerializable("CouponOrder");
        // Only types 2 and 5 get the scan icon in the action bar; other types reach scanning
        // through the action sheet.
        if (mCouponType == 2 || mCouponType == 5) {
            setHasOptionsMenu(true);
        }
    }

    private void initPurchasedInfo() {

        if (mCouponOrder != null){
            // A previous order's goods come back as JSON; if parsing fails the error is printed
            // and the list starts empty.
            if (!TextUtils.isEmpty(mCouponOrder.couponConsumedProductInfo)){
                try{
                    mCouponConsumedProductInfo = new Gson().fromJson(mCouponOrder.couponConsumedProductInfo,BN_CouponConsumedProductInfo.class);
                }catch(JsonSyntaxException e){
                    e.printStackTrace();
                }
                if (mCouponConsumedProductInfo != null){
                    if (mCouponConsumedProductInfo.getCouponConsumedProducts() != null){
                        mPurchasedGoodList.addAll(mCouponConsumedProductInfo.getCouponConsumedProducts());
                    }
                }
            }
            // The saved amount is restored only when an order was passed in; otherwise amount
            // stays 0.
            amount = mCouponOrder.amount;
        }
         adapter = new AD_Purchased_Goods_List(this);
        lv_purchased_goods.setAdapter(adapter);
        adapter.setDatas(mPurchasedGoodList);
        // With 0 the field stays empty, which keeps the complete button disabled until the user
        // types a value; 12.5 would show as "12.5".
        if (amount > 0) {
            et_total_amount.setText(amount + "");
        }

        // These types fill the list from the server, so the manual add row and the empty-state
        // button are hidden and the list is shown directly.
        if (mCouponType == 2 || mCouponType == 5|| mCouponType == 4|| mCouponType == 6|| mCouponType == 7|| mCouponType == 8) {
            loadSuitableProduct();
            ll_add_good.setVisibility(View.GONE);
            ll_add_purchased_goods.setVisibility(View.GONE);
            rl_purchased_goods_list.setVisibility(View.VISIBLE);
            tv_total_amount.setText(getString(R.string.total_amount));
        } else {
            ll_add_good.setVisibility(View.VISIBLE);
            // Other types show the list only if some goods are already chosen, else the add
            // button.
            showListOrAddBtn();
        }
        checkCompleteBtnEnable();
    }

    private void addFootView() {
        if (add_good == null) {
            add_good = LayoutInflater.from(getActivity()).inflate(R.layout.layout_add_good, null);
            add_good.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showActionSheet();
                }
            });
        }
        lv_purchased_goods.removeFooterView(add_good);
        lv_purchased_goods.addFooterView(add_good);
    }

    public void showListOrAddBtn() {
        // Chooses between the goods list and the empty-state add button from the adapter's chosen
        // list, not from the full list.
        if (adapter.getChooseList().size() > 0) {
            rl_purchased_goods_list.setVisibility(View.VISIBLE);
            ll_add_purchased_goods.setVisibility(View.GONE);
        } else {
            rl_purchased_goods_list.setVisibility(View.GONE);
            ll_add_purchased_goods.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除一款购买商品
     * @param data
     */
    public void delPurcheasedGood(BN_PurchasedGoodData data) {
        // Removes at most one entry: the first that shares a non-empty id, or failing that the
        // same non-empty name and spec. The break right after remove keeps the fixed size bound
        // from running past the shortened list.
        int size = mPurchasedGoodList.size();
        for (int i = 0; i < size; i++) {
            BN_PurchasedGoodData good = mPurchasedGoodList.get(i);
            if (!TextUtils.isEmpty(good.getId()) && !TextUtils.isEmpty(data.getId())
                    && good.getId().equals(data.getId())) {
                mPurchasedGoodList.remove(good);
                break;
            } else if (!TextUtils.isEmpty(good.getName()) && !TextUtils.isEmpty(good.getSpec())
                    && !TextUtils.isEmpty(data.getName()) && !TextUtils.isEmpty(data.getSpec())
                    && good.getName().equals(data.getName()) && good.getSpec()
                    .equals(data.getSpec())) {
                mPurchasedGoodList.remove(good);
                break;
            }
        }
    }

    /**
     * 添加一款购买商品
     */
    public void addPurchasedGoods(BN_PurchasedGoodData data) {
        // 显示商品列表
        ll_add_purchased_goods.setVisibility(View.GONE);
        rl_purchased_goods_list.setVisibility(View.VISIBLE);
        // A null item skips the merge but still refreshes the adapter and the button state below.
        if (data != null) {
            data.setChoose(true);
            if (mPurchasedGoodList.size() > 0) {
                boolean isContained = false;
                for (int i = 0, size = mPurchasedGoodList.size(); i < size; i++) {
                    BN_PurchasedGoodData dataCur = mPurchasedGoodList.get(i);
                    if (!TextUtils.isEmpty(dataCur.getId()) && !TextUtils.isEmpty(dataCur.getId())
                            && dataCur.getId().equals(data.getId())) {
                        // An unchosen entry with quantity 1 is taken to hold a placeholder count,
                        // so it is replaced: incoming 3 gives 3. Otherwise counts add up: chosen 2
                        // plus incoming 3 gives 5.
                        if (!dataCur.isChoose() && dataCur.getQuantity() == 1) {
                            dataCur.setQuantity(data.getQuantity());
                        } else {
                            dataCur.setQuantity(dataCur.getQuantity() + data.getQuantity());
                        }
                        dataCur.setChoose(true);
                        isContained = true;
                        break;
                    } else if (!TextUtils.isEmpty(dataCur.getName()) && !TextUtils
                            .isEmpty(dataCur.getSpec()) && !TextUtils.isEmpty(data.getName())
                            && !TextUtils.isEmpty(data.getSpec()) && dataCur.getName()
                            .equals(data.getName()) && dataCur.getSpec().equals(data.getSpec())) {
                        if (!dataCur.isChoose() && dataCur.getQuantity() == 1) {
                            dataCur.setQuantity(data.getQuantity());
                        } else {
                            dataCur.setQuantity(dataCur.getQuantity() + data.getQuantity());
                        }
                        dataCur.setChoose(true);
                        isContained = true;
                        break;
                    }
                }
                // For types 2 and 5 only goods already in the suitable list may be added; anything
                // else is rejected with a toast.
                if (!isContained && (mCouponType == 2 || mCouponType == 5)) {
                    ToastUtil.toast(getActivity(), getString(R.string.not_suitable_product));
                } else if (!isContained) {
                    mPurchasedGoodList.add(data);
                }
            } else {
                // An empty list accepts the item for every coupon type, with no suitability check.
                mPurchasedGoodList.add(data);
            }
        }

        adapter.setDatas(mPurchasedGoodList);
        if (mCouponType == 2 || mCouponType == 5) {
            // Types 2 and 5 hold the server's suitable goods, so the list is sorted again after
            // each change.
            adapter.sortList();
        }
        checkCompleteBtnEnable();
    }

    @Click({ R.id.tv_complete, R.id.tv_add, R.id.ll_add_good })
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the add text and the add row open the same action sheet.
            case R.id.tv_add:
            case R.id.ll_add_good:
                showActionSheet();
                break;
            case R.id.tv_complete:
                complete();
                break;
        }
    }

    @TextChange(R.id.et_total_amount)
    void textChange(CharSequence s) {
        checkCompleteBtnEnable();
    }

    public void checkCompleteBtnEnable() {
        // Only checks that the field is non-empty; whether it parses and meets the limit is left
        // to complete().
        if (adapter.getChooseList().size() > 0 && !TextUtils.isEmpty(et_total_amount.getText().toString())) {
            tv_complete.setEnabled(true);
        }else{
            tv_complete.setEnabled(false);
        }
    }


    /**
     * 手动添加商品信息 显示弹出自定义商品
     */
    private void showPopManuallyAdd() {
        // The popup is created once and reused, and show() is skipped while it is already visible.
        if (mPopManuallyAdd == null) {
            mPopManuallyAdd = new PopManuallyAdd(getActivity(),false);
        }
        if (!mPopManuallyAdd.isShowing()) {
            mPopManuallyAdd.show();
        }
    }

    /**
     * Every BN_PurchasedGoodData delivered on the bus goes through the same merge as the other add
     * paths.
     */
    public void onEventMainThread(BN_PurchasedGoodData mGoodData) {
        addPurchasedGoods(mGoodData);
    }

    public void onEventMainThread(ET_CouponProductSuitable response) {
        if (response.taskId == taskId) {
            BN_CouponProductSuitableBody body = (BN_CouponProductSuitableBody) response.httpResponse;
            // Each suitable product becomes an entry with quantity 1 and marked chronic; ids
            // already in the list are skipped, so existing A and B plus suitable B and C add only
            // C.
            if (body.getSuitableProductCount() > 0) {
                List<BN_PurchasedGoodData> mGoodList = new ArrayList<>();
                for (BN_CouponProductSuitable product : body.getSuitableProducts()) {
                    BN_PurchasedGoodData good = new BN_PurchasedGoodData();
                    good.setId(product.getProductId());
                    good.setImgUrl(product.getProductLogo());
                    good.setName(product.getProductName());
                    good.setFactory(product.getFactory());
                    good.setSpec(product.getSpec());
                    good.setQuantity(1);
                    good.setChronic(true);
                    if (mPurchasedGoodList.size() > 0) {
                        boolean isExist = false;
                        for (BN_PurchasedGoodData preGood : mPurchasedGoodList) {
                            if (good.getId().equals(preGood.getId())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            mGoodList.add(good);
                        }
                    } else {
                        mGoodList.add(good);
                    }
                }
                // The adapter is refreshed only when something new was added.
                if (mGoodList.size() > 0) {
                    mPurchasedGoodList.addAll(mGoodList);
                    adapter.setDatas(mPurchasedGoodList);
                    adapter.sortList();
                    checkCompleteBtnEnable();
                }
            }
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        // Shows the error text only for this screen's own request.
        if (error.taskId == taskId) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
    }

    /**
     * 提交购买商品
     */
    private void complete() {
        // Checks run in order: goods present, amount entered, amount numeric, amount at least the
        // limit. With a limit of 50, 49.9 shows a shortage toast and 50 posts and closes.
        if (adapter.getTs() != null && adapter.getTs().size() != 0) {
            String amountStr = et_total_amount.getText().toString().trim();
            if (TextUtils.isEmpty(amountStr)) {
                ToastUtil.toast(getActivity(), getString(R.string.input_total_amount));
            } else {
                try {
                    // Writes the field amount, so a parsed value stays stored even when it is
                    // below the limit.
                    amount = Double.parseDouble(amountStr);
                } catch (NumberFormatException e) {
                    ToastUtil.toast(getActivity(), getString(R.string.input_total_amount));
                    return;
                }
                if (amount < mLimitConsume) {
                    ToastUtil.toast(getActivity(), getString(R.string.amount_shortage));
                } else {
                    saveAndPost(amount);
                    // Finishing the activity leads to onDestroyView, where the isPosted guard
                    // stops a second post.
                    getActivity().finish();
                }
            }
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.input_purchased_goods));
        }
    }

    /**
     * 保存已选商品并发送订单信息（只发送一次）
     * @param amount
     */
    private void saveAndPost(double amount) {
        if (!isPosted){
            if (mCouponConsumedProductInfo == null) {
                mCouponConsumedProductInfo = new BN_CouponConsumedProductInfo();
            }
            // Only the adapter's chosen goods are saved, serialized to JSON inside the order.
            mCouponConsumedProductInfo.setCouponConsumedProducts(adapter.getChooseList());
            mCouponOrder = new HM_CouponOrder(orderId, getTOKEN(), Utils_Device.getDeviceId(getActivity()), new Gson().toJson(mCouponConsumedProductInfo), amount);
            EventBus.getDefault().post(mCouponOrder);
            // Set after posting, so later calls in this fragment's lifetime do nothing.
            isPosted = true;
        }
    }

    /**
     * 特价商品及优惠券:查询适用商品
     */
    private void loadSuitableProduct() {
        // The result comes back as an ET_CouponProductSuitable event carrying this taskId.
        HM_CouponProductSuitable hm = new HM_CouponProductSuitable(mCouponId);
        API_Coupon.couponProductSuitable(getActivity(), hm, taskId);
    }

    public void showActionSheet() {
        // Button positions follow this array's order and are handled in onOtherButtonClick.
        String[] funcs = getResources().getStringArray(R.array.purchased_good_add_func);
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString((R.string.cancel))).setOtherButtonTitles(funcs)
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    private void jump2Scan() {
        Bundle b = new Bundle();
        // Marks the scan screen as opened from this goods list.
        b.putString("from", "Purchased_Goods");
        Intent it_scan = AC_NoActionBar
                .createAnotationIntent(getActivity(), FG_Scan.class.getName(),
                        getString(R.string.good_scan_plz), b);
        startActivity(it_scan);
    }

    @Override public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 opens product search, 1 opens scanning and 2 opens manual entry; each also
        // records a click event.
        switch (index) {
            case 0:
                Intent it_search = AC_ContainFGBase
                        .createAnotationIntent(getActivity(), FG_ProductSearch.class.getName(),
                                "");
                startActivity(it_search);
                Utils_Data.clickData(getActivity(), getString(R.string.e_purchased_search));
                break;
            case 1:
                jump2Scan();
                Utils_Data.clickData(getActivity(), getString(R.string.e_purchased_scan));
                break;
            case 2:
                showPopManuallyAdd();
                Utils_Data.clickData(getActivity(), getString(R.string.e_purchased_add));
                break;
            default:
                break;
        }
    }

    /**
     * Dismissing the sheet, cancelled or not, needs no action.
     */
    @Override public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
    }
}
