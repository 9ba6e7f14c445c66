/*
 * Shows the user's saved receiving addresses and lets them add, edit or pick one. onCreate reads
 * the pageFrom argument, afterViews wires an adapter to the shared mList, and every onResume
 * starts a server query. That query's result or failure comes back as an EventBus event handled on
 * the main thread. Successful results refill mList and switch between the list and a placeholder
 * panel. A row tap, posted by IV_ReceieveAddress as ET_ReceiveAddress, becomes an activity result
 * when pageFrom is "H5" or a score-mall event when it is "scoreMall".
 */
package com.android.medicine.activity.my.receieveAddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.my.API_My;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicine.bean.my.receieveAddress.BN_AddressJson;
import com.android.medicine.bean.my.receieveAddress.BN_QueryAddressBody;
import com.android.medicine.bean.my.receieveAddress.ET_QueryAddress;
import com.android.medicine.bean.my.receieveAddress.HM_QueryAddress;
import com.android.medicine.bean.scoreMall.ET_ScoreMall;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_receieve_address)
public class  FG_ReceieveAddress extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.addAdrrBtn)
    TextView addAdrrBtn;

    @ViewById(R.id.addrListView)
    ListView addrListView;

    AD_ReceieveAddress adapter;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    /**
     * Holds the addresses from the last successful query; the adapter is given this same list, and
     * the five-address limit below checks its size.
     */
    List<BN_Address> mList = new ArrayList<BN_Address>();

    //全局变量，界面来源
    private String pageFrom = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The onEventMainThread handlers below follow greenrobot EventBus naming and only receive
        // posts while the fragment is registered.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // getString returns null when the key is absent; all later checks call equals on the
            // "H5" or "scoreMall" literal, so null matches neither.
            pageFrom = bundle.getString("pageFrom");
        }
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.tv_receive_address));
        headViewLayout.setHeadViewEvent(this);


        adapter = new AD_ReceieveAddress(getActivity(),pageFrom);
        adapter.setDatas(mList);
        addrListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Querying on every resume refreshes the list when the user comes back, for example from
        // adding or editing an address.
        loadData();
    }

    private void loadData(){
        // The dialog is skipped when the fragment is detached, but the query is still sent; both
        // the success and error handlers dismiss the dialog.
        if (getActivity()!=null){
            Utils_Dialog.showProgressDialog(getActivity());
        }
        HM_QueryAddress param = new HM_QueryAddress(getTOKEN());
        API_My.queryAddress(getActivity(),param);
    }

    @Click(R.id.addAdrrBtn)
    void addAdrrBtn_click() {
        if(Utils_Net.isNetWorkAvailable(getActivity(), true)){
            // With 5 addresses loaded the toast reports the limit; with 4 the editor opens and
            // receives pageFrom.
            if(mList.size() >= 5){
                ToastUtil.toast(getActivity(),"收货地址最多只可以添加5个哦~");
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("pageFrom",pageFrom);
                Intent it =  AC_NoActionBar.createAnotationIntent(getActivity(), FG_AddEditAddress.class.getName(),bundle);
                startActivity(it);
            }
        }
    }

    @Override
    public void onBackEvent() {
        // An H5 caller gets RESULT_CANCELED on back, which is distinct from the RESULT_OK returned
        // when an address is picked.
        if("H5".equals(pageFrom)){
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        super.onBackEvent();
    }

    //查询成功
    public void onEventMainThread(ET_QueryAddress myEventType) {
        Utils_Dialog.dismissProgressDialog();

        if (myEventType.taskId == ET_QueryAddress.TASKID_QUERY) {
            BN_QueryAddressBody body = (BN_QueryAddressBody) myEventType.httpResponse;
            mList.clear();
            // Replacing rather than appending keeps repeated resume queries from duplicating
            // entries; an empty result shows the placeholder with a no-address-yet message.
            mList.addAll(body.getAddress());

            if(mList.isEmpty()){
                addrListView.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);

                exceptionIsg.setImageResource(R.drawable.ic_img_fail);
                exceptionMsg.setText("你还没有添加收货地址哦~");
            }else{
                adapter.setDatas(mList);
                adapter.notifyDataSetChanged();
                addrListView.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(ET_HttpError httpError){
        Utils_Dialog.dismissProgressDialog();

        if (httpError.taskId == ET_QueryAddress.TASKID_QUERY) {
            // With isUIGetDbData set the views are left unchanged. Otherwise apiStatus 1 shows the
            // same no-address placeholder as an empty result, network or server errors show the
            // cry image and a server-down message, and other errors hide both the list and the
            // placeholder.
            if(httpError.isUIGetDbData){
                //自己处理
            }else{
                if (httpError.httpResponse.getApiStatus() == 1) { //业务异常
                    addrListView.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);

                    exceptionIsg.setImageResource(R.drawable.ic_img_fail);
                    exceptionMsg.setText("你还没有添加收货地址哦~");
                }else{
                    if (httpError.errorCode == ET_HttpError.ERROR_NETWORK || httpError.errorCode == ET_HttpError.ERROR_SERVER) {  //服务器，网络异常
                        addrListView.setVisibility(View.GONE);
                        exceptionRl.setVisibility(View.VISIBLE);

                        exceptionIsg.setImageResource(R.drawable.ic_img_cry);
                        exceptionMsg.setText("服务器吃药去了");
                    }else{
                        addrListView.setVisibility(View.GONE);
                        exceptionRl.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * For an H5 caller the tapped address is copied into a BN_AddressJson with a blank county name
     * and returned with RESULT_OK as the Serializable extra "addr". For scoreMall it is re-posted
     * as an ET_ScoreMall event; other pageFrom values ignore the tap.
     */
    public void onEventMainThread(ET_ReceiveAddress et) {
        if(et.taskId == ET_ReceiveAddress.TASKID_GET_RECEIVEADDRESS) {
            BN_Address item = et.bn_address;
            if("H5".equals(pageFrom)){
                BN_AddressJson bn_addressJson = new BN_AddressJson();
                bn_addressJson.setId(item.getId());
                bn_addressJson.setProvinceName(item.getReceiverProvinceName());
                bn_addressJson.setCityName(item.getReceiverCityName());
                bn_addressJson.setCountyName("");
                bn_addressJson.setVillage(item.getReceiverVillage());
                bn_addressJson.setAddress(item.getReceiverAddr());
                bn_addressJson.setMobile(item.getReceiverTel());
                bn_addressJson.setSex(item.getReceiverGender());
                bn_addressJson.setLng(item.getReceiverLng());
                bn_addressJson.setLat(item.getReceiverLat());
                bn_addressJson.setNick(item.getReceiver());
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("addr",bn_addressJson);
                data.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK,data);
                getActivity().finish();
            }else if("scoreMall".equals(pageFrom)){
                EventBus.getDefault().post(new ET_ScoreMall(ET_ScoreMall.TASKID_GETADDRESS,item));
                finishActivity();
            }
        }
    }
    /**
     * Carries a tapped row's address to this fragment; the task id is a random UUID's hash
     * computed once at class load, so it is stable only within one process run.
     */
    public static class ET_ReceiveAddress extends ET_SpecialLogic {
        public static final int TASKID_GET_RECEIVEADDRESS = UUID.randomUUID().hashCode();
        private BN_Address bn_address;

        public ET_ReceiveAddress(int taskId,BN_Address bn_address) {
            this.taskId = taskId;
            this.bn_address = bn_address;
        }
    }
}
