/*
 * Lets the user change the categories of one branch product, identified by the branchProId
 * argument. afterViews asks for the product's categories, and the reply tagged queryClassesTask
 * fills the list. Row taps toggle each category's check flag. "Sure" sends the checked class ids
 * tagged postCategoriesTask, while "cancel" just closes. A successful save shows a toast, posts a
 * refresh event for FG_ShoppingGood and closes the screen; a failure for either task dismisses the
 * progress dialog and shows the error text.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.BN_ChangeClass;
import com.android.medicine.bean.shoppingGoods.BN_ChangeClassBody;
import com.android.medicine.bean.shoppingGoods.ET_ShoppingGood;
import com.android.medicine.bean.shoppingGoods.HM_PostNewCategories;
import com.android.medicine.bean.shoppingGoods.HM_QueryClasses;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 商品-修改分类fragment
 */
@EFragment(R.layout.fg_change_class)
public class FG_ChangeClass extends FG_MedicineBase {

    @ViewById
    TextView tv_title, tv_cancel, tv_sure;
    @ViewById
    ListView lv_classes;
    /**
     * Separate random ids let both reply handlers tell the category query apart from the save
     * request.
     */
    public int postCategoriesTask = UUID.randomUUID().hashCode();
    public int queryClassesTask = UUID.randomUUID().hashCode();
    private AD_ChangeClass ad_changeClass;
    private String branchProId;
    private List<BN_ChangeClass> classesList;

    public static Bundle createBundle(String branchProId) {
        Bundle bundle = new Bundle();
        bundle.putString("branchProId", branchProId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument becomes an empty string, which is then sent with both requests.
            branchProId = bundle.getString("branchProId", "");
        }

    }

    @AfterViews
    public void afterViews() {
        queryClasses();
    }

    private void queryClasses() {
        Utils_Dialog.showProgressDialog(getActivity());
        HM_QueryClasses param = new HM_QueryClasses(getTOKEN(), branchProId);
        ET_ShoppingGood et = new ET_ShoppingGood(queryClassesTask, new BN_ChangeClassBody());
        API_ShoppingGood.queryBranchProductCategories(getActivity(), param, et);
    }

    public void onEventMainThread(ET_ShoppingGood et) {
        if (et.taskId == queryClassesTask) {
            Utils_Dialog.dismissProgressDialog();
            BN_ChangeClassBody body = (BN_ChangeClassBody) et.httpResponse;
            classesList = body.getCategories();
            // A new adapter is created for each query reply, holding the returned categories.
            ad_changeClass = new AD_ChangeClass(getActivity());
            ad_changeClass.setDatas(classesList);
            lv_classes.setAdapter(ad_changeClass);
        } else if (et.taskId == postCategoriesTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), getString(R.string.modify_success));
            // The refresh event on the default bus lets listeners for FG_ShoppingGood.ET_Refresh
            // reload before this screen finishes.
            EventBus.getDefault().post(new FG_ShoppingGood.ET_Refresh(FG_ShoppingGood.ET_Refresh.refreshTask));
            finishActivity();
        }
    }


    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == queryClassesTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), et.errorDescription);

        } else if (et.taskId == postCategoriesTask) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }


    @Click({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finishActivity();
                break;
            case R.id.tv_sure:
                postNewCategories();
                break;
        }

    }

    /**
     * Before the category query returns classesList is null, and nothing is sent if "sure" is
     * tapped then.
     */
    private void postNewCategories() {
        if (classesList == null) {
            return;
        }
        // Each checked class id is followed by "_#QZSP#_" in list order. Example: with ids 3 and 7
        // checked, the result is "3_#QZSP#_7_#QZSP#_", trailing separator included.
        String branchCategories = "";
        boolean isSelected = false;
        for (BN_ChangeClass bn :
                classesList) {
            if (bn.isCheck()) {
                isSelected = true;
                branchCategories = branchCategories + bn.getClassId() + "_#QZSP#_";
            }
        }
        // With no category checked the user gets a toast and no request is sent.
        if (!isSelected) {
            ToastUtil.toast(getContext(), getString(R.string.choose_at_least_one));
        } else {
            Utils_Dialog.showProgressDialog(getActivity());
            HM_PostNewCategories hm = new HM_PostNewCategories(branchProId, branchCategories);
            ET_ShoppingGood et = new ET_ShoppingGood(postCategoriesTask, new MedicineBaseModelBody());
            API_ShoppingGood.mergeProductCategories(getActivity(), hm, et);
        }

    }

    @ItemClick(R.id.lv_classes)
    public void itemClick(int position) {
        // Rows come only from the adapter set in the query reply, so classesList is filled
        // whenever a tap arrives. The toggle flips one flag, and the redraw shows it.
        classesList.get(position).setCheck(!classesList.get(position).isCheck());
        ad_changeClass.notifyDataSetChanged();
    }
}
