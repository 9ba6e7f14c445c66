/*
 * Screen that looks up products for the code passed in as "key" and lets the user add one of them
 * or create a new one. onCreate reads the key and turns on event-bus delivery. afterViews starts
 * the query and sets up the list. The reply arrives in onEventMainThread, matched by
 * queryContentTask, and switches the screen to a list, no-data or network-error state. Row taps
 * move a single selection. ll_add_goods then either opens FG_AddGoodEdit when the no-data state is
 * showing, or checks the selected product before opening FG_AddGoodDetail; both paths close this
 * screen.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_AddGoodResult;
import com.android.medicine.bean.shoppingGoods.BN_AddGoodResultBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_SearchByBarcode;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_add_goods_result)
public class FG_AddGoodsResult extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById
    TextView tv_code;
    @ViewById
    ListView lv_add_goods;
    @ViewById
    LinearLayout ll_add_goods, ll_no_data, ll_abnormal_network;
    /**
     * Random id tagging this instance's query, so results and errors from other requests on the
     * bus are ignored.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();
    private List<BN_AddGoodResult> data;
    private AD_AddGoodsResult ad_addGoodsResult;
    /**
     * Index of the selected row in data, or -1 for none. It starts at 0 to match setData marking
     * the first product selected.
     */
    private int selected = 0;
    /**
     * True only in the no-data state; it decides whether ll_add_goods opens the create screen or
     * the detail screen.
     */
    private boolean isNoDataUIShowing = false;
    private BN_AddGoodResultBody body;
    private String key;
    private NiftyDialogBuilder dialog;
    @ViewById
    TextView tv_msg_add_good;

    /**
     * Builds the arguments read in onCreate; the code is stored under "key".
     */
    public static Bundle createBunlde(String key) {
        Bundle b = new Bundle();
        b.putString("key", key);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            // A missing key becomes an empty string, so the query and the tv_code text never see
            // null.
            key = b.getString("key", "");
        }
    }

    @AfterViews
    public void afterViews() {
        loadContent();
        headViewLayout.setTitle(getString(R.string.fg_add_goods_result));
        headViewLayout.setHeadViewEvent(this);
        data = new ArrayList<>();
        ad_addGoodsResult = new AD_AddGoodsResult(getActivity());
        lv_add_goods.setAdapter(ad_addGoodsResult);
        tv_code.setText(getString(R.string.scan_result_code) + key);

    }

    private void loadContent() {
        Utils_Dialog.showProgressDialog(getContext());
        HM_SearchByBarcode param = new HM_SearchByBarcode(key, getTOKEN());
        // The task id travels with the request, and onEventMainThread uses it to recognise this
        // reply.
        ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask, new BN_AddGoodResultBody());
        API_ShoppingGood.queryQwProduct(getActivity(), param, et);
    }

    public void onEventMainThread(ET_ShoppingGood et) {

        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            body = (BN_AddGoodResultBody) et.httpResponse;
            // An empty product list is shown as the no-data state, where tapping ll_add_goods goes
            // to manual creation.
            if (body.getProducts().isEmpty()) {
                setNoDataUI();
            } else {
                setData();
            }
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            // Error code 2 shows the no-data state without a toast. The two codes read from
            // resources show the network-error panel with the message. Any other non-zero code
            // shows no data with the message. Code 0 only dismisses the progress dialog.
            if (etHttpError.errorCode == 2) {
                setNoDataUI();
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                setNetworkError();
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                setNetworkError();
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode != 0) {
                setNoDataUI();
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            }
        }
    }

    @Click({R.id.ll_add_goods})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_goods:
                // In the no-data state the scanned key is passed on to FG_AddGoodEdit; otherwise
                // the selected product is checked first.
                if (isNoDataUIShowing) {
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                            FG_AddGoodEdit.class.getName(), FG_AddGoodEdit.createBundle(key));
                    startActivity(it);
                    finishActivity();
                } else {
                    toGoodDetail();
                }
                break;
        }

    }

    private void toGoodDetail() {

        // Checks run in order. With nothing selected, a toast appears. A forbid flag of "Y" shows
        // a dialog. A product with a branchProId and status 1 or 2 shows the matching dialog.
        // Every other case opens FG_AddGoodDetail with the selected bean and finishes this screen.
        // Products without a branchProId skip the status check.
        if (selected == -1) {
            ToastUtil.toast(getActivity(), getString(R.string.no_choose));
        } else if(data.get(selected).getFlagForbid().equals("Y")){
            showDialog(getString(R.string.msg_flag_forbid));
        } else {
            if (!TextUtils.isEmpty(data.get(selected).getBranchProId())) {
                if(data.get(selected).getFlagForbid().equals("Y")){
                    showDialog(getString(R.string.msg_flag_forbid));
                }else if (data.get(selected).getStatus() == 1) {
                    showDialog(getString(R.string.msg_already_add));
                } else if (data.get(selected).getStatus() == 2) {
                    showDialog(getString(R.string.msg_salering));
                } else {
                    Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                            FG_AddGoodDetail.class.getName(), FG_AddGoodDetail.createBundle(data.get(selected)));
                    startActivity(intent);
                    finishActivity();
                }
            } else {
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_AddGoodDetail.class.getName(), FG_AddGoodDetail.createBundle(data.get(selected)));
                startActivity(intent);
                finishActivity();
            }
        }
    }

    @ItemClick({R.id.lv_add_goods})
    public void itemClick(int position) {
        // Positions at or beyond data.size() are ignored, so rows outside the product list change
        // nothing.
        if (position < data.size()) {
            // Single-select toggle. Example: with selected 0, tapping row 2 clears row 0 and sets
            // selected to 2. Tapping row 2 again unselects it and sets -1. Tapping row 3 then has
            // nothing to clear, and selected becomes 3.
            if (position == selected) {
                if (data.get(selected).isSelected()) {
                    data.get(selected).setSelected(false);
                    selected = -1;

                } else {
                    data.get(selected).setSelected(true);
                    selected = position;
                }
            } else {
                if (selected != -1) {
                    data.get(selected).setSelected(false);
                }
                selected = position;
                data.get(selected).setSelected(true);

            }
            // The adapter redraws so the changed selected flags show.
            ad_addGoodsResult.notifyDataSetChanged();
        }

    }

    private void setData() {
        if (body != null) {
            ll_no_data.setVisibility(View.GONE);
            ll_abnormal_network.setVisibility(View.GONE);
            lv_add_goods.setVisibility(View.VISIBLE);
            ll_add_goods.setVisibility(View.VISIBLE);
            // The adapter gets the response list itself, so the selected flags set in itemClick
            // are the ones it draws. The first product is marked to agree with the initial
            // selected value of 0.
            data = body.getProducts();
            data.get(0).setSelected(true);
            ad_addGoodsResult.setDatas(data);
            isNoDataUIShowing = false;
            tv_msg_add_good.setVisibility(View.GONE);
        }
    }


    private void setNoDataUI() {
        isNoDataUIShowing = true;
        // The no-data state keeps ll_add_goods and its message visible, so the user can still
        // create the product by hand.
        tv_msg_add_good.setVisibility(View.VISIBLE);
        ll_no_data.setVisibility(View.VISIBLE);
        ll_abnormal_network.setVisibility(View.GONE);
        lv_add_goods.setVisibility(View.GONE);
        ll_add_goods.setVisibility(View.VISIBLE);
    }

    private void setNetworkError() {
        isNoDataUIShowing = false;
        tv_msg_add_good.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_abnormal_network.setVisibility(View.VISIBLE);
        lv_add_goods.setVisibility(View.GONE);
        // In the network-error state the add button is hidden, and isNoDataUIShowing is false.
        ll_add_goods.setVisibility(View.GONE);
    }

    private void showDialog(String msg) {
        // The dialog is kept in a field so that its OK listener can dismiss it.
        dialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg, null,
                getString(R.string.msg_ok), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

}
