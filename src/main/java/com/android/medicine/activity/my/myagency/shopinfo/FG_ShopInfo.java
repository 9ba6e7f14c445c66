/*
 * Shows the store's employee list as a column of rows, one per employee, and lets the user add,
 * edit, or enable and disable each account. afterViews sends the employee query, and the fragment
 * receives query, update and removal responses on the main thread in the onEventMainThread
 * handlers. A successful update or removal posts the REFRESH string, which comes back to
 * onEventMainThread(String) and re-runs the query, so the list is always rebuilt from the server
 * rather than patched locally. The employee field records whether any query has succeeded; after
 * that, later failures only toast and leave the list in place.
 */
package com.android.medicine.activity.my.myagency.shopinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_Employee;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeQuery;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeQueryBodyList;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeRemove;
import com.android.medicine.bean.my.shopinfo.BN_EmployeeUpdate;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_QueryEmployee;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_RemoveEmployee;
import com.android.medicine.bean.my.shopinfo.httpparams.HM_UpdateEmployee;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_shop_info)
public class FG_ShopInfo extends FG_MedicineBase {

    /**
     * Network-failure panel, shown only when a query fails before any successful load; retrying is
     * handled by onOfflineLayoutClicked.
     */
    @ViewById(R.id.layout_abnormal_network)
    LinearLayout layout_abnormal_network;
    @ViewById(R.id.layout_abnormal_error)
    LinearLayout layout_abnormal_error;
    @ViewById(R.id.scrollView)
    ScrollView scrollView;
    @ViewById(R.id.no_data_hint_layout)
    LinearLayout noDataHintLayout;

    /**
     * Event string posted after a successful update or removal; any receipt of it re-runs the
     * query through afterViews.
     */
    public static final String REFRESH = "refreshShopInfo";

    private LayoutInflater layoutInflater;
    /**
     * Last successful query response; null until the first success, and the null check in each
     * failure branch decides whether the error panels replace the list.
     */
    private BN_EmployeeQuery employee;
    private HM_QueryEmployee hm_QueryEmployee;
    private HM_RemoveEmployee hm_RemoveEmployee = new HM_RemoveEmployee();
    private String shopCode;
    /**
     * Holds the confirm dialog currently shown so its own button listeners can dismiss it; each
     * switch tap replaces it with a new dialog.
     */
    private NiftyDialogBuilder dialog;

    @ViewById(R.id.add_license_layout_par)
    LinearLayout add_license_layout_par;

    @ViewById(R.id.add_license_layout)
    View add_license_layout;

    /**
     * Opens FG_AddShopInfo without a bundle, which is the add path; the row click below passes the
     * employee under "obj" for editing.
     */
    @Click(R.id.add_license_layout)
    public void add_license_layout_click() {
        // 添加店员
        Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddShopInfo.class.getName(), getString(R.string.shop_add));
        startActivity(it);
    }

    @AfterViews
    public void afterViews() {
        // Builds the query from the current token on every call; this method is also the refresh
        // path for REFRESH events.
        hm_QueryEmployee = new HM_QueryEmployee(getTOKEN());
        API_Employee.employeeQuery(hm_QueryEmployee, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns on event delivery through the base class, so the onEventMainThread handlers below
        // receive responses.
        setNeedEventBus(true);
        // Cached for inflating one shop_license_item per employee in the query handler.
        layoutInflater = getActivity().getLayoutInflater();
    }

    @Click(R.id.layout_offline)
    void onOfflineLayoutClicked() {
        // Retries only when the network is reachable; otherwise the tap does nothing.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            hm_QueryEmployee = new HM_QueryEmployee(getTOKEN());
            API_Employee.employeeQuery(hm_QueryEmployee, getActivity());
        }
    }

    @Click(R.id.layout_error)
    void layoutErrorClicked() {
        // Unlike the offline retry, this one does not check the network first.
        hm_QueryEmployee = new HM_QueryEmployee(getTOKEN());
        API_Employee.employeeQuery(hm_QueryEmployee, getActivity());
    }

    public void onEventMainThread(String flag) {
        if (REFRESH.equals(flag)) {
            afterViews();
        }
    }

    /**
     * Handles an employee removal response; a zero apiStatus means success, and any other value
     * shows the server's message instead.
     */
    public void onEventMainThread(BN_EmployeeRemove response) {
        // Dismissed first, whatever the outcome, so the progress dialog never stays up.
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (response.getBody().getApiStatus() != 0) {
                // 后台返回错误信息
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            } else {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.shop_delete_ok));

                // 通知界面刷新
                EventBus.getDefault().post(REFRESH);

            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            // 后台返回错误信息
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            // token 失效，不做处理
        }

    }

    /**
     * Handles the enable/disable response started from a row's switch; the branches mirror the
     * removal handler.
     */
    public void onEventMainThread(BN_EmployeeUpdate response) {
        DebugLog.i("onEventMainThread:" + response.toString());
        // Closes the progress dialog opened in the confirm button's listener.
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (response.getBody().getApiStatus() != 0) {
                // 后台返回错误信息
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            } else {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.shop_info_edit_ok));

                // 通知界面刷新
                EventBus.getDefault().post(REFRESH);

            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            // 后台返回错误信息
            ToastUtil.toast(getActivity(), response.getMsg());
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            // token 失效，不做处理
        }
    }

    /**
     * Rebuilds the list on success; on failure it shows a panel only if nothing has loaded yet.
     */
    public void onEventMainThread(BN_EmployeeQuery bn_EmployeeQuery) {

        if (bn_EmployeeQuery.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (bn_EmployeeQuery.getBody().getApiStatus() == 0) {
                // Once set, later network or server failures keep the stale list visible.
                employee = bn_EmployeeQuery;

                scrollView.setVisibility(View.VISIBLE);
                layout_abnormal_network.setVisibility(View.GONE);
                layout_abnormal_error.setVisibility(View.GONE);

                // Clears old rows first, so a refresh does not append duplicates.
                add_license_layout_par.removeAllViews();

                List<BN_EmployeeQueryBodyList> emps = bn_EmployeeQuery.getBody().getList();
                DebugLog.i("employee count is " + (emps == null) + " , " + (emps == null ? 0 : emps.size()));
                // Null and empty lists both show the no-data hint; the loop below is skipped for
                // null.
                if (emps == null || emps.size() == 0) {
                    // 显示暂无数据.
                    noDataHintLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataHintLayout.setVisibility(View.GONE);
                }

                if (emps != null) {
                for (final BN_EmployeeQueryBodyList shopInfo : emps) {
                    // Inflated without a parent; the width and height come from the layout params
                    // passed to addView at the end of the loop.
                    View view = layoutInflater.inflate(R.layout.shop_license_item, null);

                    final ImageView accountDisableStatus = (ImageView) view.findViewById(R.id.iv_account_disable);
                    ImageView isSale = (ImageView) view.findViewById(R.id.iv_is_sale);
                    // Only the exact value "Y" shows the marker; any other value, null included,
                    // hides it while still keeping its space.
                    isSale.setVisibility("Y".equals(shopInfo.getSalerFlag()) ? View.VISIBLE : View.INVISIBLE);
                    TextView textView_name = (TextView) view.findViewById(R.id.tv_license_name);
                    TextView textView_mobile = (TextView) view.findViewById(R.id.tv_license_mobile);
                    // For name " abc " and number "12" the text becomes "abc(12)"; with an empty
                    // number it is just "abc".
                    if (TextUtils.isEmpty(shopInfo.getEmployeeNo())) {
                        textView_name.setText(shopInfo.getEmployeeName().trim());
                    } else {
                        textView_name.setText(shopInfo.getEmployeeName().trim() + "(" + shopInfo.getEmployeeNo() + ")");
                    }
                    textView_mobile.setText(shopInfo.getEmployeeMobile().trim());

                    // The switch shows on only for "Y"; every other value shows off.
                    if ("Y".equals(shopInfo.getEmployeeValid())) {
                        accountDisableStatus.setImageResource(R.drawable.switch_on);
                    } else {
                        accountDisableStatus.setImageResource(R.drawable.switch_off);
                    }

                    view.setClickable(true);
                    // The message is chosen from the row's current state: for a row with "Y" the
                    // user is asked to confirm disabling.
                    accountDisableStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, !shopInfo.getEmployeeValid().equals("Y") ? getString(R.string.sure_enable_account) : getString(R.string.sure_disable_account), getString(R.string.cancel), getString(R.string.ok), null,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {

                                            // Stays up until onEventMainThread(BN_EmployeeUpdate)
                                            // dismisses it.
                                            Utils_Dialog.showProgressDialog(getActivity());

                                            // Requests the opposite state, "Y" becoming "N" and
                                            // anything else "Y"; the captured row bean is not
                                            // changed here, and the new state appears only after
                                            // the REFRESH reload.
                                            HM_UpdateEmployee hm_UpdateEmployee = new HM_UpdateEmployee(shopInfo.getEmployeeId(), !shopInfo.getEmployeeValid().equals("Y") ? "Y" : "N");
                                            API_Employee.employeeUpdate(hm_UpdateEmployee);

                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                        }
                    });

                    // Tapping the row body passes the whole bean under "obj" so FG_AddShopInfo
                    // opens in edit mode.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("obj", shopInfo);

                            // 编辑店员
                            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddShopInfo.class.getName(), "编辑店员信息", bundle);
                            startActivity(it);
                        }
                    });

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    add_license_layout_par.addView(view, layoutParams);
                }
                }
            } else {// 没有数据
                // A nonzero apiStatus is treated as no data; the error panels are left untouched.
                add_license_layout_par.removeAllViews();

                // 显示暂无数据.
                noDataHintLayout.setVisibility(View.VISIBLE);
            }


        } else if (bn_EmployeeQuery.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            // Only before the first successful load does the network panel replace the list.
            if (employee == null) {
                /** 此时直接显示网络异常界面 */
                scrollView.setVisibility(View.GONE);
                layout_abnormal_network.setVisibility(View.VISIBLE);
                layout_abnormal_error.setVisibility(View.GONE);
            }
        } else if (bn_EmployeeQuery.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            // Server errors and exceptions both show the generic error panel, and only when
            // nothing has loaded.
            if (employee == null) {
                /** 此时直接显示异常界面 */
                scrollView.setVisibility(View.GONE);
                layout_abnormal_network.setVisibility(View.GONE);
                layout_abnormal_error.setVisibility(View.VISIBLE);
            }
        } else if (bn_EmployeeQuery.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            if (employee == null) {
                /** 此时直接显示异常界面 */
                scrollView.setVisibility(View.GONE);
                layout_abnormal_network.setVisibility(View.GONE);
                layout_abnormal_error.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // onOptionsItemSelected finds this item by its title text, so both must use the same
        // string resource.
        menu.add(getString(R.string.add)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().equals(getString(R.string.add))) {
            // Records the analytics event before opening the add screen.
            Utils_TalkingData.onEvent(getActivity(), getString(R.string.e_store_my_dianyuan_tianjia));
            // 添加店员
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AddShopInfo.class.getName(), getString(R.string.shop_add));
            startActivity(it);
        }
        // Returns the superclass result, so this method itself never reports the item as consumed.
        return super.onOptionsItemSelected(item);
    }
}
