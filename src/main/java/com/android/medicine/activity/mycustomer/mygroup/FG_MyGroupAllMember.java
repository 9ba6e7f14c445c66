/*
 * Shows the members of one customer group in a list and lets the user open a member's detail, set
 * a tag or remark, remove a member from the group, or add new members. The group id comes from the
 * fragment arguments and is sent to API_MyGroup. Results come back as EventBus events handled on
 * the main thread, and each handler switches among the list, the empty view, the network-error
 * view and the server-error view. The customerList field backs what the adapter shows.
 * deletePosition carries the removed row's index from the long-press dialog to the delete
 * response. After a removal or an add, a BN_PageRefresh is posted so other screens can update
 * group counts.
 */
package com.android.medicine.activity.mycustomer.mygroup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.mycustomer.AD_CustomerSearchList;
import com.android.medicine.activity.mycustomer.FG_CustomerDetail;
import com.android.medicine.activity.mycustomer.FG_SetTagOrRemark;
import com.android.medicine.api.mycustomer.API_MyGroup;
import com.android.medicine.bean.httpParamModels.HM_AddGroupMember;
import com.android.medicine.bean.httpParamModels.HM_CustomerQueryByGroup;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.android.medicine.bean.mycustomer.BN_DeleteGroupMembersResponse;
import com.android.medicine.bean.mycustomer.BN_MyGroupMembersResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.db.DBModel;
import com.android.medicineCommon.db.DBModelDao;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.android.medicineCommon.db.DbManager;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_my_group_all_member)
public class FG_MyGroupAllMember extends FG_MedicineBase {
    /**
     * Bundle key under which the group id is read from the fragment arguments and passed on to the
     * add-member screen.
     */
    public static final String GROUPID="groupId";

    @ViewById(R.id.listView)
    ListView listView;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormalNetwork;
    @ViewById(R.id.no_data_ll)
    LinearLayout noDataLl;
    @ViewById(R.id.abnormal_error)
    LinearLayout abnormal_error;
    @StringRes(R.string.customer_detail)
    String customer_detail_string;
    @StringRes(R.string.set_tag_or_remark)
    String set_tag_or_remark_string;
    @StringRes(R.string.remove_from_group)
    String remove_from_group_string;
    @StringRes(R.string.remove_success)
    String remove_success_string;
    @StringRes(R.string.add_member)
    String add_member_string;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;

    int count = 0;
    /**
     * Members handed to the adapter; replaced on each successful load and shrunk in place on
     * removal, so its indices line up with the list rows used by the long-press handler.
     */
    List<BN_CustomerData> customerList;
    public AD_CustomerSearchList adapter;
    String groupId;
    /**
     * Row index saved when removal is confirmed and read back when the delete response arrives, to
     * drop that member from customerList.
     */
    int  deletePosition;

    /**
     * Last query parameters, kept because their JSON form is the extra key used to find the
     * locally cached member list once the group becomes empty.
     */
    HM_CustomerQueryByGroup httpParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with EventBus so the onEventMainThread handlers below receive
        // the network responses.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        // The list and adapter are created before any request, so the response handlers can call
        // setDatas and size on them.
        customerList = new ArrayList<BN_CustomerData>();
        adapter=new AD_CustomerSearchList(getActivity());
        listView.setAdapter(adapter);
        // Without arguments there is no group id, so no request is sent and the list stays empty.
        if(getArguments()!=null){
            groupId=getArguments().getString(GROUPID);

            // The progress dialog is dismissed in the members-response handler once a reply tagged
            // with this class name arrives.
            Utils_Dialog.showProgressDialog(getActivity());
            getCusomterList();
        }
        initTitleBar();
    }

    private void initTitleBar(){
        // The title comes from the hosting activity's intent extra; when it is empty the head view
        // keeps its default.
        String title=getActivity().getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title))
            custom_head_view.setTitle(title);

        // Only when the inherited type equals 2 is the Add text shown, matching the check in
        // onCustomTextEvent.
        if(type==2)
            custom_head_view.showCustomTextView(getString(R.string.add));
        custom_head_view.setHeadViewEvent(this);
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        if(type==2){
            Bundle bundle=new Bundle();
            bundle.putString(GROUPID,groupId);

            //需要排除群已有成员
            StringBuilder stringBuilder=new StringBuilder();
            // Joins the passport ids of all rows with the _#QZSP#_ separator, placed only between
            // items; members a, b, c give a_#QZSP#_b_#QZSP#_c, and an empty list gives an empty
            // string.
            for(int i=0;i<adapter.getCount();i++){
                stringBuilder.append(adapter.getItem(i).getPassportId());
                if(i<adapter.getCount()-1)
                    stringBuilder.append("_#QZSP#_");
            }
            bundle.putString("customerIds",stringBuilder.toString());

            // Opens the add-member screen with the group id and the joined ids; a BN_PageRefresh
            // from that screen's class is handled at the end of this class.
            Intent it= AC_NoActionBar.createAnotationIntent(getActivity(),FG_MyGroupMemberAdd.class.getName(),add_member_string,bundle);
            startActivity(it);
        }
    }

    /**
     * Reloads without showing the progress dialog, and only when a network is available; it is
     * called when returning from the tag/remark or add-member screens.
     */
    public void refreshWhenBack() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            getCusomterList();
        }
    }

    /**
     * 联网获取客户列表
     */
    public void getCusomterList() {
        // Name and tag filters are sent as empty strings, so the request is narrowed only by group
        // id.
        String name = "", tags = "";
        httpParams = new HM_CustomerQueryByGroup(getTOKEN(), tags, name, groupId);
        // The simple class name is passed as the event tag, letting the response handler skip
        // member responses tagged for other screens.
        API_MyGroup.getGroupMembers(getActivity(), httpParams, FG_MyGroupAllMember.class.getSimpleName());
    }

    /**
     * 构造测试数据
     */
    private void constructorTestData() {
        customerList = new ArrayList<>();
        String nick = "哈哈";
        for (int i = 0; i < 10; i++) {
            BN_CustomerData customerData = new BN_CustomerData();
            customerData.setNick(nick + i);
            if (i % 2 == 0) {
                customerData.setSex(0);
            } else {
                customerData.setSex(1);
            }
            customerData.setTags("lelele_#QZSP#_dada_#QZSP#_hehe_#QZSP#_caca_#QZSP#_nanana");
            customerList.add(customerData);
        }
        adapter.setDatas(customerList);
        listView.setVisibility(View.VISIBLE);
        if (customerList.size() == 0)
            noDataLl.setVisibility(View.VISIBLE);
        else
            noDataLl.setVisibility(View.GONE);
        abnormalNetwork.setVisibility(View.GONE);
    }

    /**
     * 客户列表返回的数据
     */
    public void onEventMainThread(BN_MyGroupMembersResponse customerResponse) {
        // Handles only responses carrying this class's tag; the dialog is dismissed inside the
        // check, so replies with other tags leave it showing.
        if (customerResponse.getEventType().equals(FG_MyGroupAllMember.class.getSimpleName())){
            Utils_Dialog.dismissProgressDialog();
            if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
                // An apiStatus of 0 carries the member list and 1 is treated as an empty group;
                // any other value shows the server's message and leaves the list untouched.
                if (customerResponse.getBody().getApiStatus() == 0) {
                    customerList = customerResponse.getBody().getList();
                    adapter.setDatas(customerList);
                    listView.setVisibility(View.VISIBLE);
                    if (customerList.size() == 0)
                        noDataLl.setVisibility(View.VISIBLE);
                    else
                        noDataLl.setVisibility(View.GONE);
                    abnormalNetwork.setVisibility(View.GONE);
                } else if(customerResponse.getBody().getApiStatus() == 1){
                    customerList = new ArrayList<BN_CustomerData>();
                    adapter.setDatas(customerList);
                    noDataLl.setVisibility(View.VISIBLE);
                }else{
                    ToastUtil.toast(getActivity(),customerResponse.getBody().getApiMessage());
                }
            } else if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                // The data-base flag picks the network-error view: -1 hides the list behind the
                // error view, while 5 does so only when the adapter is empty and otherwise keeps
                // the shown rows and just toasts.
                if(customerResponse.getDataBaseFlag()== -1){
                    abnormalNetwork.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else if(customerResponse.getDataBaseFlag()==5)
                {
                    if(adapter.getCount()==0){
                        abnormalNetwork.setVisibility(View.VISIBLE);
                        noDataLl.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                    }
                    ToastUtil.toast(getActivity(),R.string.network_error);
                }
            } else if(customerResponse.getResultCode()==MedicineBaseModel.RESULT_SERVER_ERROR||customerResponse.getResultCode()==MedicineBaseModel.RESULT_EXCEPTION){
                // A server error or exception replaces the list with the error view only when
                // nothing has been loaded; with rows present it just toasts.
                if (customerList.size() == 0) {
                    abnormal_error.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    noDataLl.setVisibility(View.GONE);
                }else {
                    ToastUtil.toast(getActivity(), R.string.error);
                }
            }
        }
    }

    @ItemClick(R.id.listView)
    void onItemClick(BN_CustomerData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer", data);
        bundle.putString("customer_id", data.getPassportId());
        bundle.putString("customer_image_url", data.getHeadImgUrl());
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_CustomerDetail.class.getName(), customer_detail_string, bundle);
        startActivity(it);
    }

    @ItemLongClick(R.id.listView)
    void ItemLongClick(final int position) {
        // The action dialog opens only when a network is available and the inherited type is not
        // 3; otherwise a long press does nothing.
        if (Utils_Net.isNetWorkAvailable(getActivity())&&type!=3) {
            final BN_CustomerData customerInfo = customerList.get(position);
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_dialog_layout, null);
            TextView title_tv = (TextView) mView.findViewById(R.id.title_tv);
            TextView set_tag_tv = (TextView) mView.findViewById(R.id.set_tag_tv);
            final TextView delete_tv=(TextView) mView.findViewById(R.id.delete_tv);
            delete_tv.setText(remove_from_group_string);

            // The dialog title falls back from remark to nick to mobile and finally to an empty
            // string; a member with no remark but the nick Tom shows Tom.
            if (!TextUtils.isEmpty(customerInfo.getRemark())) {
                title_tv.setText(customerInfo.getRemark());
            } else {
                if (!TextUtils.isEmpty(customerInfo.getNick())) {
                    title_tv.setText(customerInfo.getNick());
                } else {
                    if (!TextUtils.isEmpty(customerInfo.getMobile())) {
                        title_tv.setText(customerInfo.getMobile());
                    } else {
                        title_tv.setText("");
                    }
                }
            }
            // The dialog body is the inflated custom view; every other builder argument is null.
            final NiftyDialogBuilder builderDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, null, null, null,
                    mView, null, null);
            builderDialog.show();
            set_tag_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the dialog first so it is not left open behind the next screen.
                    if (builderDialog.isShowing())
                        builderDialog.dismiss();
                    // The network is checked again because it may have dropped since the long
                    // press.
                    if (Utils_Net.isNetWorkAvailable(getActivity())) {
                        Bundle b = new Bundle();
                        b.putSerializable("customer", customerInfo);
                        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetTagOrRemark.class.getName(), set_tag_or_remark_string, b);
                        startActivity(it);
                    }
                }
            });

            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builderDialog.isShowing())
                        builderDialog.dismiss();
                    // Stores the position for the delete response handler, which removes that row
                    // once the server confirms.
                    deletePosition=position;
                    Utils_Dialog.showProgressDialog(getActivity());
                    // The HM_AddGroupMember model carries the token, group id and the member's
                    // passport id for the delete request.
                    HM_AddGroupMember paramsModel=new HM_AddGroupMember(getTOKEN(),groupId,customerInfo.getPassportId());

                    // No event tag is passed here, unlike the member query.
                    API_MyGroup.deleteGroupMembers(paramsModel);
                }
            });
        }
    }



    public void onEventMainThread(BN_DeleteGroupMembersResponse response){
        Utils_Dialog.dismissProgressDialog();
        if(response.getResultCode()==MedicineBaseModel.RESULT_OK){
            if(response.getBody().getApiStatus()==0){
                // The row at deletePosition is removed locally instead of reloading the group;
                // removing row 2 of 5 leaves 4 rows, and the later rows shift up.
                customerList.remove(deletePosition);
                adapter.setDatas(customerList);

                ToastUtil.toast(getActivity(),remove_success_string);

                // 成员已清空时删除本地缓存的成员列表
                if(customerList.size()==0){
                    // Builds the same URL and JSON extra key under which the member list is
                    // cached, so the cached entry for this query can be found; it is deleted only
                    // when exactly one record matches.
                    String httpUrl=FinalData.baseUrl_new+ "customer/group/members";
                    AbstractDao<DBModel, Long> dao = DbManager.getInstance(getActivity()).getDao(DBModelDao.class.getName());
                    List<DBModel> dbModels = DBModelDaoInfc.getInstance().query(getActivity(), new Property[]{DBModelDao.Properties.HttpUrl,DBModelDao.Properties.ExtraKey}, new Object[]{httpUrl,new Gson().toJson(httpParams)});
                    if (dbModels != null && dbModels.size() == 1) {
                        DBModel dbModel = dbModels.get(0);
                        dao.delete(dbModel);
                    }
                }

                if (customerList.size() == 0)
                    noDataLl.setVisibility(View.VISIBLE);
                else
                    noDataLl.setVisibility(View.GONE);

                //更新分组列表，分组人数
                BN_PageRefresh bn_PageRefresh=new BN_PageRefresh(this.getClass().getSimpleName());
                // Posting with this class's simple name lets listeners refresh the group list and
                // member counts; this fragment's own BN_PageRefresh handler does not react to that
                // source.
                EventBus.getDefault().post(bn_PageRefresh);
            }else{
                ToastUtil.toast(getActivity(),response.getBody().getApiMessage());
            }
        }else if(response.getResultCode()==MedicineBaseModel.RESULT_NETWORK_ERROR){
            ToastUtil.toast(getActivity(),R.string.network_error);
        }else if(response.getResultCode()==MedicineBaseModel.RESULT_SERVER_ERROR||response.getResultCode()==MedicineBaseModel.RESULT_EXCEPTION){
            // Server errors and exceptions on delete only show a toast, and the list is left
            // unchanged.
            ToastUtil.toast(getActivity(),response.getBody().getApiMessage());
        }
    }

    /**
     * Tapping either error view retries the load when a network is available, hiding that view and
     * showing the list again; without a network the tap does nothing.
     */
    @Click({R.id.abnormal_error, R.id.abnormal_network})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.abnormal_network:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormalNetwork.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    getCusomterList();
                }
                break;
            case R.id.abnormal_error:
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    abnormal_error.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    getCusomterList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置标签或备注页面返回
     * 从群成员添加页面返回并刷新群列表
     */
    public void onEventMainThread(BN_PageRefresh data) {
        // Reacts only to refreshes from the add-member screen's generated class or from the
        // tag/remark screen, reloading the members when a network is available.
        if(data.getFrom().equals(FG_MyGroupMemberAdd_.class.getSimpleName())||data.getFrom().equals(FG_SetTagOrRemark.class.getSimpleName())){
            refreshWhenBack();
            // After members are added, the refresh is passed on under this class's name so group
            // counts on other screens update too.
            if(data.getFrom().equals(FG_MyGroupMemberAdd_.class.getSimpleName())){
                BN_PageRefresh bn_PageRefresh=new BN_PageRefresh(this.getClass().getSimpleName());
                EventBus.getDefault().post(bn_PageRefresh);
            }
        }
    }
}
