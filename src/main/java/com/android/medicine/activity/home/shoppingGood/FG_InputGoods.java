/*
 * Lets the user search the product catalogue by barcode or by product name, then pick one result
 * and go on to add it, or add a product by hand when nothing matches. The search mode comes from
 * the fragment arguments and sets the title, hint and keyboard type. The search button sends a
 * query tagged with queryContentTask. The matching event-bus handlers switch between three
 * layouts: the result list, the no-data layout and the network-error layout. The add button reads
 * isNoDataUIShowing and the current selection to choose between the manual entry page and the
 * detail page, and either way it closes this screen.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Describe: 输入商品码添加商品页面
 */
@EFragment(R.layout.fg_input_goods)
public class FG_InputGoods extends FG_MedicineBase {
    /**
     * Result rows from the latest successful search; the adapter shows the same list, and selected
     * indexes into it.
     */
    private List<BN_AddGoodResult> data;
    @ViewById
    EditText et_input_code;
    @ViewById
    Button bt_search;
    @ViewById
    ListView lv_list;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById
    LinearLayout btn_add_goods; // 添加商品按钮
    @ViewById
    LinearLayout ll_no_data; // 无数据考虑添加商品布局
    @ViewById
    LinearLayout ll_content; // 添加商品界面对象
    @ViewById
    LinearLayout ll_abnormal_network; // 请求网络页面异常
    @ViewById
    TextView tv_msg_add_good;

    private AD_AddGoodsResult ad_addGoodsResult;
    private BN_AddGoodResultBody body;

    /**
     * Index of the single selected row in data, or -1 when the user has cleared the selection;
     * setData resets it to 0.
     */
    private int selected = 0;
    private int searchType = 0; // 0.通过条形码；1.通过商品名称

    private NiftyDialogBuilder dialog;

    /**
     * Decides where the add button leads: true opens the manual entry page, false checks the
     * selected result and opens its detail page.
     */
    private boolean isNoDataUIShowing = false;

    /**
     * Pass 0 for barcode search or 1 for name search; onCreate falls back to 0 when the key is
     * absent.
     */
    public static Bundle createBundle(int searchType) {
        Bundle b = new Bundle();
        b.putInt("searchType", searchType);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables event-bus delivery, which the onEventMainThread handlers below depend on to
        // receive search results and errors.
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) {
            searchType = b.getInt("searchType", 0);
        }
    }

    @AfterViews
    public void afterViews() {

        if (searchType == 0) {
            headViewLayout.setTitle(getString(R.string.fg_intput_code));
            et_input_code.setHint(getString(R.string.hint_input_code));
            et_input_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            headViewLayout.setTitle(getString(R.string.fg_intput_code_name));
            et_input_code.setHint(getString(R.string.hint_input_name));
            et_input_code.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        headViewLayout.setHeadViewEvent(this);

        ad_addGoodsResult = new AD_AddGoodsResult(getActivity());
        lv_list.setAdapter(ad_addGoodsResult);

        data = new ArrayList<BN_AddGoodResult>();

        ad_addGoodsResult = new AD_AddGoodsResult(getActivity());
        lv_list.setAdapter(ad_addGoodsResult);

    }

    // ////////////////// 获取网络请求数据 start/////////////////

    public int queryContentTask = UUID.randomUUID().hashCode();

    private void loadContent(String key) {
        Utils_Dialog.showProgressDialog(getContext());
        HM_SearchByBarcode param = new HM_SearchByBarcode(key, getTOKEN());
        ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask,
                new BN_AddGoodResultBody());
        API_ShoppingGood.queryQwProduct(getActivity(), param, et);

    }

    private void loadContentByName(String name) {
        Utils_Dialog.showProgressDialog(getContext());
        // Name search sends an empty barcode together with the name, through the same API call and
        // task id as barcode search.
        HM_SearchByBarcode param = new HM_SearchByBarcode("", getTOKEN(), name);
        ET_ShoppingGood et = new ET_ShoppingGood(queryContentTask,
                new BN_AddGoodResultBody());
        API_ShoppingGood.queryQwProduct(getActivity(), param, et);

    }

    /**
     * 获取数据
     *
     * @param et
     */
    public void onEventMainThread(ET_ShoppingGood et) {

        // Only the task id is checked, so a barcode search and a name search are handled the same
        // way.
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            body = (BN_AddGoodResultBody) et.httpResponse;
            // 判断获取的数据是否为空 如果是则显示无数据画面，如果是不为空显示正常画面
            if (body.getProducts().isEmpty()) {
                setNoDataUI();
            } else {

                setData();
            }
        }
    }

    /**
     * 网络异常 把正常数据不显示
     *
     * @param etHttpError
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();
            // Error code 2 shows the no-data layout without a toast.
            if (etHttpError.errorCode == 2) {
                setNoDataUI();
            } else if (etHttpError.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9001))) {
                setNetworkError();
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode == Integer
                    .parseInt(getString(R.string.errorcode_9002))) {
                setNetworkError();
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            } else if (etHttpError.errorCode != 0) {
                setNoDataUI();
                ToastUtil.toast(getActivity(), etHttpError.errorDescription);
            }
        }
    }

    // ////////////////// 获取网络请求数据 end/////////////////

    /**
     * 跳转到商品详细页面
     */
    private void toGoodDetail() {

        // With no row selected, only a prompt is shown and the screen stays open.
        if (selected == -1) {
            ToastUtil.toast(getActivity(), getString(R.string.no_choose));

        } else if (data.get(selected).getFlagForbid().equals("Y")) {
            showDialog(getString(R.string.msg_flag_forbid));

        } else if (!TextUtils.isEmpty(data.get(selected).getBranchProId())) {
            if (data.get(selected).getFlagForbid().equals("Y")) {
                showDialog(getString(R.string.msg_flag_forbid));

            } else if (data.get(selected).getStatus() == 1) {
                showDialog(getString(R.string.msg_already_add));
            }
            else if (data.get(selected).getStatus() == 2) {
                showDialog(getString(R.string.msg_salering));

            } else {
                Intent intent = AC_NoActionBar.createAnotationIntent(
                        getActivity(),
                        FG_AddGoodDetail.class.getName(),
                        FG_AddGoodDetail.createBundle(data.get(selected)));
                startActivity(intent);
                finishActivity();
            }

        } else {
            Intent intent = AC_NoActionBar.createAnotationIntent(
                    getActivity(),
                    FG_AddGoodDetail.class.getName(),
                    FG_AddGoodDetail.createBundle(data.get(selected)));
            startActivity(intent);
            finishActivity();
        }

    }

    /**
     * Shows the result list, selects the first row and gives the list to the adapter. It clears
     * isNoDataUIShowing so that the add button now goes through toGoodDetail.
     */
    private void setData() {

        if (null != body) {
            btn_add_goods.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            ll_abnormal_network.setVisibility(View.GONE);

            lv_list.setVisibility(View.VISIBLE);

            ll_content.setVisibility(View.VISIBLE);

            data = body.getProducts();
            // 默认选择第一个
            selected = 0;
            data.get(0).setSelected(true);
            ad_addGoodsResult.setDatas(data);

            isNoDataUIShowing = false;

            tv_msg_add_good.setVisibility(View.GONE);
        }
    }

    private void setNoDataUI() {

        // The flag and hint are written twice in a row; only the second pair takes effect, so the
        // no-data hint is visible and the add button opens manual entry.
        isNoDataUIShowing = false;
        tv_msg_add_good.setVisibility(View.GONE);

        isNoDataUIShowing = true;
        tv_msg_add_good.setVisibility(View.VISIBLE);

        btn_add_goods.setVisibility(View.VISIBLE);

        ll_no_data.setVisibility(View.VISIBLE);
        ll_abnormal_network.setVisibility(View.GONE);

        lv_list.setVisibility(View.GONE);

        ll_content.setVisibility(View.GONE);
    }

    /**
     * 网络请求出错
     */
    private void setNetworkError() {
        // The add button is hidden here, so isNoDataUIShowing keeps its last value but cannot be
        // acted on until another search succeeds or returns no data.
        btn_add_goods.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        ll_abnormal_network.setVisibility(View.VISIBLE);

        lv_list.setVisibility(View.GONE);

        ll_content.setVisibility(View.GONE);
    }

    // Click 开始
    @Click({R.id.bt_search, R.id.btn_add_goods})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:
                // 条码
                if (TextUtils.isEmpty(et_input_code.getText())) {
                    ToastUtil.toast(getActivity(),
                            getString(R.string.msg_input_warning));
                } else {

                    if (searchType == 0) {
                        // Concatenating with "" turns the Editable into a String.
                        loadContent(et_input_code.getText() + "");
                    } else if (searchType == 1) {
                        loadContentByName(et_input_code.getText() + "");
                    }
                }
                break;
            case R.id.btn_add_goods:
                if (isNoDataUIShowing) {
                    // 到添加商品手动页面
                    Intent it = AC_NoActionBar.createAnotationIntent(
                            getActivity(),
                            FG_AddGoodEdit.class.getName(),
                            FG_AddGoodEdit
                                    .createBundle(searchType == 0 ? et_input_code
                                            .getText() + "" : ""));
                    startActivity(it);
                    finishActivity();
                } else {
                    // 到商品详情添加
                    toGoodDetail();
                }

                break;
        }
    }

    // Click 结束

    // ItemClick 开始
    @ItemClick(R.id.lv_list)
    public void itemClick(int position) {

        // Keeps single selection. Tapping the selected row clears it and sets selected to -1.
        // Tapping another row clears the old flag and marks the new one. Example: selected 0, tap
        // 0 leaves no selection (-1); then tap 2 skips the clearing step and selects 2.
        if (position < data.size()) {
            if (position == selected) {
                // 已经选中则取消

                if (data.get(selected).isSelected()) {
                    data.get(selected).setSelected(false);
                    selected = -1;
                    // 下一个选中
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

            // The rows' own selected flags drive the adapter's highlighting, so the list must be
            // redrawn after every change.
            ad_addGoodsResult.notifyDataSetChanged();

        }

    }

    // ItemClick 结束


    private void showDialog(String msg) {

        // The builder is stored in a field so the OK listener can dismiss the same dialog it
        // belongs to.
        dialog = Utils_CustomDialog.getInstance(getContext())
                .createDialogNoTitle(msg, null, getString(R.string.msg_ok),
                        null, null, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
        dialog.show();

    }

}
