/*
 * Shows the products of one category in a paged list and lets the user change stock, move a
 * product to another category, turn its recommendation on or off and, for shopkeepers, move
 * several products to the top. Each server call goes through API_ShoppingGood with an
 * ET_ShoppingGood that carries one of this instance's random task ids. The two onEventMainThread
 * methods match that id to decide which result or ET_HttpError they are handling. Paging state
 * lives in page and list: a refresh clears both, and each non-empty page is appended and advances
 * page. Row actions keep the row index and product id in fields that the later dialog and server
 * response read back.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_Category;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodBody;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_CommProductTop;
import com.android.medicine.bean.shoppingGoods.HM_CommonGoodSort;
import com.android.medicine.bean.shoppingGoods.HM_QueryProduct;
import com.android.medicine.bean.shoppingGoods.HM_RecommendProduct;
import com.android.medicine.bean.shoppingGoods.HM_UpdateStock;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.KeyboardView;
import com.android.medicine.widget.myorder.DialogWidget;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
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
 * 商品-根据分类排序
 */
@EFragment(R.layout.fg_good_by_class)
public class FG_GoodsByClass extends FG_MedicineBase implements XListView.IXListViewListener, AD_ShoppingGood.OnClickEditListener {
    /**
     * Each task id is a random int made per fragment instance, so results posted for other screens
     * or other instances carry different ids and fall through every branch of the event handlers.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();
    public int updateStockTask = UUID.randomUUID().hashCode();
    public int recommendProductTask = UUID.randomUUID().hashCode();
    public int cancelRecommendProductTask = UUID.randomUUID().hashCode();
    public int topProductTask = UUID.randomUUID().hashCode();
    private BN_Category bn;
    private int page = 1;
    private int pageSize = 20;
    /**
     * Created in afterViews and handed to the adapter. loadContent and every handler read it, so
     * none of them may run before afterViews.
     */
    private List<BN_ShoppingGoodItem> list;
    private AD_GoodByClass ad_shoppingGood;
    private DialogWidget stockDialog;
    private NiftyDialogBuilder warnningDialog;
    /**
     * Empty until afterViews copies the category id from bn. A query sent without a category keeps
     * sending the empty string.
     */
    private String classifyId = "";
    /**
     * Never changed here, so every query asks for status 0.
     */
    private int statusSelect = 0;
    private String proId;
    /**
     * True while the batch-top selection mode is on. tv_right reads it to choose between entering
     * that mode and submitting the selection.
     */
    private boolean isOperatorStatus = false;//是否出入操作状态
    public int commonGoodSortTask = UUID.randomUUID().hashCode();
    /**
     * Row index and new stock of the last stock edit. The updateStockTask success branch reads
     * them to patch the local row without reloading.
     */
    int itemTemp = 0;
    int stockTemp = 0;
    @ViewById(R.id.xListView)
    XListView xListView;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @ViewById(R.id.no_data_ll)
    LinearLayout no_data_ll;
    @ViewById
    TextView tv_left_arrow;
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_right;
    @ViewById
    TextView tv_left;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    /**
     * The key "bn" must match the one onCreate reads back.
     */
    public static Bundle createBundle(BN_Category bn) {
        Bundle b = new Bundle();
        b.putSerializable("bn", bn);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Switched on before anything else, because the request results reach this fragment only
        // through the onEventMainThread handlers below.
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            bn = (BN_Category) b.getSerializable("bn");
        }
    }

    @AfterViews
    public void afterViews() {
        // With no category in the arguments, the title and batch button are left as the layout
        // defines them, and classifyId stays empty.
        if (bn != null) {
            tv_title.setText(bn.getClassName());
            // Only shopkeepers get the batch-top button. For other user types it stays INVISIBLE,
            // so it keeps its place in the title bar.
            if (type == FinalData.S_USER_TYPE_SHOPKEEPER) {
                tv_right.setText(getString(R.string.batch_top));
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.INVISIBLE);
            }
            classifyId = bn.getClassId();

        }
        // Pull-down refresh is handled by mRefreshLayout instead. The list itself only loads more
        // pages when scrolled to the end, which calls onLoadMore.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
        xListView.setNoMoreData(false);
        xListView.setRefreshTime(getTime());
        list = new ArrayList<BN_ShoppingGoodItem>();
        ad_shoppingGood = new AD_GoodByClass(getActivity(), type);

        ad_shoppingGood.setDatas(list);
        ad_shoppingGood.setOnClickEditListener(this);
        xListView.setAdapter(ad_shoppingGood);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContent(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the first page on every resume, including the first show. This runs after
        // afterViews has created list, so changes made on the detail or change-class screens
        // appear on return.
        loadContent(true);
    }

    //管理状态
    private void setOperatorStatus() {
        // Flips the title bar between normal mode (back arrow, "batch top") and selection mode
        // (left button, "OK"). Callers set the adapter's edit state to match.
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

    @Click({R.id.tv_right, R.id.tv_left_arrow, R.id.tv_left})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_left_arrow:
                finishActivity();
                break;
            // Leaves selection mode without sending anything. Selections stay on the items until
            // the next entry clears them.
            case R.id.tv_left:
                setOperatorStatus();
                ad_shoppingGood.setEditStatus(false);
                break;
            case R.id.tv_right:
                if (isOperatorStatus) {
                    //置顶所选商品
                    moveSelectedToTop();
                } else {
                    //点击“批量置顶”
                    clearEditStatus();
                    ad_shoppingGood.setEditStatus(true);
                    setOperatorStatus();
                }
                break;
        }

    }

    /**
     * Moves the selected items to the front of the list while keeping their order, so the screen
     * shows the new order before the server answers. For example, [a, b*, c, d*] yields
     * selectedList [b, d] and list [b, d, a, c].
     */
    private void moveSelectedToTop() {
        List<BN_ShoppingGoodItem> selectedList = new ArrayList<BN_ShoppingGoodItem>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectedList.add(list.get(i));
                list.remove(i);
                // Steps back after a removal, because the next item has shifted into index i and
                // would otherwise be skipped.
                i--;
            }
        }
        // With nothing selected, only a toast is shown and the screen stays in selection mode.
        if (selectedList.size() == 0) {
            ToastUtil.toast(getActivity(), "请先选择商品");
        } else {
            // The topProductTask success handler later reloads page 1, replacing this local order
            // with the server's.
            postProductTop(selectedList);
            list.addAll(0, selectedList);
            ad_shoppingGood.setDatas(list);
            ad_shoppingGood.setEditStatus(false);
            setOperatorStatus();

        }

    }

    /**
     * Joins the product ids with "_#QZSP#_" between them. For ids A, B and C it sends
     * "A_#QZSP#_B_#QZSP#_C", and for a single id just that id. Needs bn to be non-null, since its
     * class id is read here.
     */
    private void postProductTop(List<BN_ShoppingGoodItem> selectedList) {
        String branchProIds = "";
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == 0) {
                branchProIds += selectedList.get(i).getProId();
            } else {
                branchProIds += "_#QZSP#_" + selectedList.get(i).getProId();
            }
        }
        HM_CommProductTop hm = new HM_CommProductTop(bn.getClassId(), branchProIds);
        ET_ShoppingGood et = new ET_ShoppingGood(topProductTask, new MedicineBaseModelBody());
        API_ShoppingGood.commProductTop(getActivity(), hm, et);
    }

    private void clearEditStatus() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
    }

    @ItemClick(R.id.xListView)
    void onItemClicked(BN_ShoppingGoodItem item) {
        // Opens the detail screen for the tapped product, identified only by its proId.
        Intent uploadInvoiceIntent = AC_NoActionBar.createAnotationIntent(getActivity(),
                FG_ShoppingGoodDetail.class.getName(), getString(R.string.fg_product_detail), FG_ShoppingGoodDetail.createBundle(item.getProId()));
        startActivity(uploadInvoiceIntent);
    }


    // 加载商品
    private void loadContent(boolean isRefresh) {
        // 显示加载中
        Utils_Dialog.showProgressDialog(getContext());
        // A refresh empties the list at once and restarts at page 1. A load-more keeps the list
        // and asks for the current page, which the success handler has already advanced.
        if (isRefresh) {
            list.clear();
            page = 1;
        }
        HM_QueryProduct param = new HM_QueryProduct(getTOKEN(), classifyId, statusSelect, page, pageSize, "Y");// 网络请求参数
        // The task id tags the response so onEventMainThread can tell this query apart from the
        // other requests.
        ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask, new BN_ShoppingGoodBody());
        API_ShoppingGood.getShoppingGoods(getActivity(), param, et);
    }

    public void onEventMainThread(ET_ShoppingGood et) {
        // After a batch top succeeds, the list is reloaded from page 1 so it shows the server's
        // order.
        if (et.taskId == topProductTask) {
            Utils_Dialog.dismissProgressDialog();
            loadContent(true);
        } else if (et.taskId == queryContentTask) {//查询结果
            // The pull indicator is stopped on success. On error it is stopped in the error handler.
            mRefreshLayout.setRefreshing(false);
            BN_ShoppingGoodBody body = (BN_ShoppingGoodBody) et.httpResponse;
            // Posts the server's total count so the hosting screen can show it in its title.
            EventBus.getDefault().post(new FG_Goods.ET_TitleNumber(FG_Goods.ET_TitleNumber.shoppingNumber, body.getTotalCount()));
            // Appends the new page before the checks below, so list.isEmpty() means no product at
            // all, not just an empty page.
            list.addAll(body.getList());
            // 判断加载类型
            if (list.isEmpty()) {
                setNoDataUI();
                loadFinish();
            } else if (body.getList().isEmpty()) {
                // 如果返回的列表为空，则没有更多数据
                ToastUtil.toast(getContext(), getString(R.string.footer_no_more_data));
                loadFinish();
            } else {
                setDataUI();
                page++;
                ad_shoppingGood.setDatas(list);
                ad_shoppingGood.notifyDataSetChanged();
                loadFinish();

            }
        } else if (et.taskId == updateStockTask) {
            ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
            // Patches the edited row with the saved index and stock instead of reloading. The
            // index was saved by onclickChangeStock and the stock by updateStock, before the
            // request was sent.
            list.get(itemTemp).setStock(stockTemp);
            ad_shoppingGood.notifyDataSetChanged();
            Utils_Dialog.dismissProgressDialog();
            // Tells other screens listening for ET_Refresh that product data changed.
            EventBus.getDefault().post(new FG_ShoppingGood.ET_Refresh(FG_ShoppingGood.ET_Refresh.refreshTask));
        } else if (et.taskId == cancelRecommendProductTask) {
            Utils_Dialog.dismissProgressDialog();
            // A recommendation change reloads page 1, so the row shows the new state.
            loadContent(true);
            EventBus.getDefault().post(new FG_ShoppingGood.ET_Refresh(FG_ShoppingGood.ET_Refresh.refreshTask));
        } else if (et.taskId == recommendProductTask) {
            Utils_Dialog.dismissProgressDialog();
            loadContent(true);
            EventBus.getDefault().post(new FG_ShoppingGood.ET_Refresh(FG_ShoppingGood.ET_Refresh.refreshTask));
        } else if (et.taskId == commonGoodSortTask) {
            Utils_Dialog.dismissProgressDialog();
        }
    }

    private void postNewSort(List afterList) {
        if (afterList.size() > 1) {
            int movePos = 0;
            List<BN_ShoppingGoodItem> mlist = afterList;
            String prevBranchProId;//移动之后要存放的位置的上一位，如果不存在则为空，如果存在则需要传递该字段值
            String nextBranchProId;//移动之后要存放的位置的下一位，如果不存在则为空，如果存在则需要传递该字段值
            if (movePos == 0) {
                prevBranchProId = null;
                nextBranchProId = mlist.get(movePos + 1).getProId();
            } else if (movePos == afterList.size() - 1) {
                prevBranchProId = mlist.get(movePos - 1).getProId();
                nextBranchProId = null;
            } else {
                prevBranchProId = mlist.get(movePos - 1).getProId();
                nextBranchProId = mlist.get(movePos + 1).getProId();
            }
            HM_CommonGoodSort hm = new HM_CommonGoodSort(mlist.get(movePos).getProId(), bn.getClassId(), prevBranchProId, nextBranchProId);
            ET_ShoppingGood et = new ET_ShoppingGood(commonGoodSortTask, new MedicineBaseModelBody());
            API_ShoppingGood.commProductSort(getActivity(), hm, et);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError) {
        // Every failed request dismisses the progress dialog and shows the server's error text.
        // Only a failed product query also changes which views are visible.
        if (etHttpError.taskId == topProductTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == cancelRecommendProductTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == recommendProductTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            // Stops the load-more footer and the pull indicator, so the user can retry by
            // scrolling or pulling.
            loadFinish();
            mRefreshLayout.setRefreshing(false);
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            // The error codes are kept as string resources and parsed to int for comparison. Code
            // 9001 shows the network-error view. Code 9002 and any other non-zero code hide the
            // list, the no-data view and the network view, and show the error view.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                abnormal_network.setVisibility(View.VISIBLE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                abnormal_error.setVisibility(View.VISIBLE);
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            } else if (etHttpError.errorCode != 0) {
                abnormal_error.setVisibility(View.VISIBLE);
                abnormal_network.setVisibility(View.GONE);
                xListView.setVisibility(View.GONE);
                no_data_ll.setVisibility(View.GONE);
            }

        } else if (etHttpError.taskId == updateStockTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        } else if (etHttpError.taskId == commonGoodSortTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    /**
     * The retry button on the error views reloads from page 1.
     */
    @Click({R.id.click_to_refresh})
    public void onClick(View v) {
        loadContent(true);
    }


    /**
     * The list, no-data, network-error and general-error views replace one another: each of these
     * helpers shows one and hides the other three.
     */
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
     * Formats the current time in milliseconds. The list shows it as the last refresh time.
     */
    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System
                .currentTimeMillis() + "");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadContent(false);
    }

    @Override
    public void onclickChangeStock(int item, String proId) {
        // Saves the row index and product id for later. The keyboard dialog's OK button calls
        // updateStock, which sends proId, and the success handler writes the stock into row
        // itemTemp.
        itemTemp = item;
        this.proId = proId;
        stockDialog = DialogWidget.getInstance(getActivity(), getStockView());
        stockDialog.setOutSideTouch(true);
        stockDialog.show();
    }

    @Override
    public void onclickChangeClass(int item, String proId) {
        // Opens the change-category screen for this product. onResume reloads the list on return.
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                FG_ChangeClass.class.getName(), FG_ChangeClass.createBundle(proId));
        startActivity(intent);
    }

    @Override
    public void onclickChangeTop(int item, String proId) {
        // proId is shared with the stock flow. The OK button in the warning dialog reads whatever
        // value the most recent row action stored.
        this.proId = proId;
        // Dialog type 1 removes the recommendation from a product marked "Y". Any other value gets
        // type 2, which recommends it.
        if (list.get(item).getIsRecommend().equals("Y")) {
            showWarningDialog(getString(R.string.cancelRecommendProduct), 1);
        } else {
            showWarningDialog(getString(R.string.recommendProduct), 2);
        }
    }

    private void updateStock(int stock) {
        // Stored before sending, because the success handler applies this value to the row and the
        // server response does not carry it.
        stockTemp = stock;
        Utils_Dialog.showProgressDialog(getContext());
        HM_UpdateStock param = new HM_UpdateStock(getTOKEN(), proId, stock);
        ET_ShoppingGood et = new ET_ShoppingGood(updateStockTask, new MedicineBaseModelBody());
        API_ShoppingGood.updateStock(getActivity(), param, et);
    }

    private View getStockView() {
        View v = KeyboardView.getInstance(getContext(), new KeyboardView.OnClickKeyboardListener() {
            @Override
            public void onCancelPay() {
            }

            @Override
            public void onClickSure(String password) {
                int stock;
                // Empty input only shows a toast and leaves the dialog open for another try.
                if (password.isEmpty()) {
                    ToastUtil.toast(getActivity(), "没有填写库存");
                } else {
                    // Input that is not an integer, or one too large for an int such as
                    // "99999999999", makes parseInt throw. The dialog then closes without sending
                    // a request.
                    try {
                        stock = Integer.parseInt(password);
                    } catch (Exception e) {
                        ToastUtil.toast(getContext(), "输入异常");
                        stockDialog.dismiss();
                        return;
                    }
                    updateStock(stock);
                    stockDialog.dismiss();
                }
            }
        }).getView();
        return v;
    }

    /**
     * The cancel button only closes the dialog. The OK button shows progress, sends the request
     * chosen by dialogType and closes the dialog, and the result arrives in onEventMainThread,
     * which reloads the list.
     */
    private void showWarningDialog(String msg, final int dialogType) {
        warnningDialog = Utils_CustomDialog.getInstance(getContext()).createDialogNoTitle(msg, getString(R.string.cancel),
                getString(R.string.ok), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        warnningDialog.dismiss();

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils_Dialog.showProgressDialog(getContext());
                        if (dialogType == 1) {//取消商品推荐
                            HM_RecommendProduct hm = new HM_RecommendProduct(proId);
                            ET_ShoppingGood et = new ET_ShoppingGood(cancelRecommendProductTask, new BN_ShoppingGoodBody());
                            API_ShoppingGood.cancelRecommendProduct(getActivity(), hm, et);
                        } else if (dialogType == 2) {//推荐商品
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
     * Called at the end of every query outcome. It dismisses the progress dialog shown by
     * loadContent and resets the list footer with the current refresh time.
     */
    private void loadFinish() {
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish(getTime());
    }
}
