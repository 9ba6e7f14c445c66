/*
 * Shows a list of goods passed in through the arguments, and lets the user edit a good's stock,
 * turn its top flag on or off, change its class, or open its detail. The body arrives through
 * createBundle, is read in onCreate and is bound to the adapter in afterViews. Each edit goes out
 * through API_ShoppingGood with an event tagged by one of this instance's task ids. Replies return
 * to the onEventMainThread overloads, which match the id and patch the entry at the shared index
 * item before refreshing the adapter, so item, proId and stock must still describe the good that
 * was acted on.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodBody;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_RecommendProduct;
import com.android.medicine.bean.shoppingGoods.HM_UpdateStock;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.KeyboardView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_search_result)
public class FG_SearchResult extends FG_MedicineBase implements AD_ShoppingGood.OnClickEditListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.xListView)
    XListView xListView;
    private AD_ShoppingGood ad_shoppingGood;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;

    //修改库存对话框
    private DialogWidget stockDialog;
    private NiftyDialogBuilder warnningDialog;

    private BN_ShoppingGoodBody body;
    /**
     * Index into body.getList() of the good last acted on; written by item clicks and adapter
     * callbacks and read by every event handler.
     */
    private int item;
    private String proId;//商品id
    /**
     * Last stock parsed from the keypad, copied into the list only when the update reply succeeds.
     */
    private int stock;//库存
    /**
     * Random per-instance ids that let the handlers pick this fragment's replies out of other
     * events on the bus.
     */
    public int updateStockTask = UUID.randomUUID().hashCode();
    public int recommendProductTask = UUID.randomUUID().hashCode();
    public int cancelRecommendProductTask = UUID.randomUUID().hashCode();

    /**
     * Stores the body under the "body" key that onCreate reads back.
     */
    public static Bundle createBundle(BN_ShoppingGoodBody body) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("body", body);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            body = (BN_ShoppingGoodBody) bundle.getSerializable("body");
        }

        setNeedEventBus(true);

    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_searh_result));
        headViewLayout.setHeadViewEvent(this);
        ad_shoppingGood = new AD_ShoppingGood(getActivity(), type);
        ad_shoppingGood.setDatas(body.getList());
        xListView.setAdapter(ad_shoppingGood);
        ad_shoppingGood.setOnClickEditListener(this);
        // All results are shown at once, so pull-to-refresh and pull-to-load are turned off.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setAutoLoadEnable(true);
        xListView.setNoMoreData(false);
        // A null or empty list hides the list and shows the no-data panel instead.
        if(body.getList()==null||body.getList().size()==0){
            xListView.setVisibility(View.GONE);
            no_data_ll.setVisibility(View.VISIBLE);
        }else{
            xListView.setVisibility(View.VISIBLE);
            no_data_ll.setVisibility(View.GONE);
        }
    }




    /**
     * Success path: the local entry is changed only after the server answers, and the "Y"/"N"
     * values match the check in onclickChangeTop.
     */
    public void onEventMainThread(ET_ShoppingGood et) {
        if (et.taskId == cancelRecommendProductTask) {
            //取消置顶商品
            Utils_Dialog.dismissProgressDialog();
            body.getList().get(item).setIsRecommend("N");
            ad_shoppingGood.notifyDataSetChanged();
        } else if (et.taskId == recommendProductTask) {
            //置顶商品
            Utils_Dialog.dismissProgressDialog();
            body.getList().get(item).setIsRecommend("Y");
            ad_shoppingGood.notifyDataSetChanged();
        } else if (et.taskId == updateStockTask) {
            // The server's message is shown, then the stock saved by the keypad is written into
            // the entry.
            ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
            body.getList().get(item).setStock(stock);
            ad_shoppingGood.notifyDataSetChanged();

        }

    }

    /**
     * Failure path: local data stays as it was; only the top-flag requests opened a progress
     * dialog, so the stock branch just shows the toast.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == cancelRecommendProductTask) {
            //取消置顶商品
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);

        } else if (etHttpError.taskId == recommendProductTask) {
            //置顶商品
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == updateStockTask) {
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);

        }
    }


    //刷新商品列表
    public void onEventMainThread(ET_Refresh et_refresh) {
        // RefreshTask is static, so any ET_Refresh posted with it updates the entry at item, the
        // index saved by the last item click. Stock is always copied, but status only when it
        // equals -1; any other status is ignored.
        if (et_refresh.taskId == ET_Refresh.RefreshTask) {
            body.getList().get(item).setStock(et_refresh.stock);
            if (-1 == et_refresh.status) {
                body.getList().get(item).setStatus(et_refresh.status);

            }

            ad_shoppingGood.notifyDataSetChanged();
        }
    }

    @ItemClick(R.id.xListView)
    void onItemClicked(int position) {
        // Position counts one row ahead of the data, so tapping the first good gives position 1,
        // which maps to item 0.
        item = position - 1;
        Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingGoodDetail.class.getName(), getString(R.string.fg_product_detail),
                FG_ShoppingGoodDetail.createBundle(body.getList().get(position - 1).getProId()));
        startActivity(uploadInvoiceIntent);
    }

    @Override
    public void onclickChangeStock(int item, String proId) {
        this.item = item;
        this.proId = proId;
        // The dialog holds the keypad from getStockView; item and proId are saved first because
        // the keypad's callback and the reply handler read them later.
        stockDialog = DialogWidget.getInstance(getActivity(), getStockView());
        stockDialog.setOutSideTouch(true);
        stockDialog.show();
    }

    @Override
    public void onclickChangeClass(int item, String proId) {
        // No index is saved and no reply is handled here, so the list is not refreshed after a
        // class change.
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ChangeClass.class.getName(), FG_ChangeClass.createBundle(proId));
        startActivity(intent);
    }

    @Override
    public void onclickChangeTop(int item, String proId) {
        this.proId = proId;
        this.item = item;
        // "Y" means the good is already on top, so the dialog offers cancelling (type 1); any
        // other value offers recommending (type 2).
        if (body.getList().get(item).getIsRecommend().equals("Y")) {
            showWarningDialog(getString(R.string.cancelRecommendProduct), 1);
        } else {
            showWarningDialog(getString(R.string.recommendProduct), 2);
        }
    }

    private void updateStock(int stock) {
        // Uses the proId stored by onclickChangeStock together with the caller's token.
        HM_UpdateStock param = new HM_UpdateStock(getTOKEN(), proId, stock);
        ET_ShoppingGood et = new ET_ShoppingGood(updateStockTask, new MedicineBaseModelBody());
        API_ShoppingGood.updateStock(getActivity(), param, et);

    }

    private View getStockView() {
        View v = KeyboardView.getInstance(getContext(), new KeyboardView.OnClickKeyboardListener() {

            @Override
            public void onClickSure(String password) {
                // The keypad text is the stock entry. Empty input keeps the dialog open with a
                // toast; text that is not an int, such as "12a" or "99999999999" (beyond int
                // range), makes parseInt throw, so the dialog closes and no request is sent.
                if (password.isEmpty()) {
                    ToastUtil.toast(getActivity(), "没有填写库存");
                    return;
                } else {
                    try {
                        stock = Integer.parseInt(password);
                    } catch (Exception e) {
                        ToastUtil.toast(getContext(), "输入异常");
                        stockDialog.dismiss();
                        return;
                    }
                    // The stock field is already set at this point, so the success handler can
                    // write the same value into the list.
                    updateStock(stock);
                    stockDialog.dismiss();
                }

            }

            @Override
            public void onCancelPay() {


            }
        }).getView();
        return v;

    }


    /**
     * dialogType 1 cancels the top flag and 2 sets it. The progress dialog opened on confirm is
     * closed by the success or error handler, whichever reply arrives.
     */
    private void showWarningDialog(String msg, final int dialogType) {
        warnningDialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg, getString(R.string.cancel), getString(R.string.ok), null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                warnningDialog.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils_Dialog.showProgressDialog(getContext());
                if (dialogType == 1) {
                    HM_RecommendProduct hm = new HM_RecommendProduct(proId);
                    ET_ShoppingGood et = new ET_ShoppingGood(cancelRecommendProductTask, new BN_ShoppingGoodBody());
                    API_ShoppingGood.cancelRecommendProduct(getActivity(), hm, et);

                } else if (dialogType == 2) {
                    HM_RecommendProduct hm = new HM_RecommendProduct(proId);
                    ET_ShoppingGood et = new ET_ShoppingGood(recommendProductTask, new BN_ShoppingGoodBody());
                    API_ShoppingGood.recommendProduct(getActivity(), hm, et);
                }
                warnningDialog.dismiss();
            }
        });
        warnningDialog.show();
    }





    /**
     * Carries a new stock and status for the entry at item; taskId is the inherited field checked
     * by the handler above.
     */
    public static class ET_Refresh extends ET_SpecialLogic {

        /**
         * Static, so one value is shared by every instance, and whoever posts the event must pass
         * this same id.
         */
        public static int RefreshTask = UUID.randomUUID().hashCode();
        private int status;
        private int stock;

        public ET_Refresh(int taskId, int status, int stock) {
            this.taskId = taskId;
            this.status = status;
            this.stock = stock;
        }


    }

}
