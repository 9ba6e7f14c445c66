/*
 * Lists members page by page with load-more on, lets the user tick members one at a time or all at
 * once, and then acts on the selection. In WeChat mode it opens FG_SendWxMsg with the chosen
 * group-member ids and names; in coupon mode it sends the coupon to their user ids. The mode comes
 * from the fromType argument read in onCreate: "sendWxMsg" also brings filter fields, and
 * "sendCoupon" brings the coupon shown at the top. List pages arrive as ET_MemberMarketing events
 * and errors as ET_HttpError, both handed to the base class. Selections are tracked in
 * selectMebInfos alongside each item's select flag.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.mycustomer.AD_CustomerSearchList_V440;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MemberInfo;
import com.android.medicine.bean.membermarketing.BN_MemberInfoBody;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.sendcoupon.ET_Market;
import com.android.medicine.bean.sendcoupon.HM_SendCoupons;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择会员
 */
public class FG_SelectMemberList extends FG_RefreshListBase<BN_MemberInfo> {

    public static final String ID_NCD = "ID_NCD";

    public FG_SelectMemberList() {

    }

    /**
     * 页面模式
     */
    private String fromType;//页面模式：用于判断是否是选择的送券人或发微信信息
    //优惠券信息
    private BN_RptCouponQueryList bn_couponInfo;

    /*****************获取送券人员列表***********************************************************/
    private String cardIds = "";           /*会员卡ID#QZSP#会员卡ID*/
    /**
     * These query fields are read from arguments only in sendWxMsg mode; a key missing from the
     * bundle replaces the default with null.
     */
    private String labelIds = "";          /*分类ID#QZSP#分类ID*/
    private String ncdIds = "";            /*疾病ID#QZSP#疾病ID*/
    private String keyWord = "";           /*会员名称或会员手机*/
    private String medicine = "N";        /*是否存在用药 Y或N*/
    private String erpCard = "N";         /*是否绑定ERP的会员卡 Y或N*/
    /*****************获取送券人员列表***********************************************************/

    /*****************判断是否全选***********************************************************/
    private boolean isAllSelect = false;
    /*****************判断是否全选***********************************************************/

    private List<BN_MemberInfo> selectMebInfos = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so the base class picks them up in onActivityCreated: the no-data text
        // through refreshNoDataText and load-more through initListView. Pull-to-refresh stays off.
        this.setNoDataTipStr(getString(R.string.mm_member_marketing_home_page_no_member));
        this.setLoadMore(true);
        this.hideActionBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromType = bundle.getString("fromType");
            if ("sendWxMsg".equals(fromType)){
                keyWord = bundle.getString("keyWord");
                cardIds = bundle.getString("cardIds");
                labelIds = bundle.getString("labelIds");
                ncdIds = bundle.getString("ncdIds");
                medicine = bundle.getString("medicine");
                erpCard = bundle.getString("erpCard");
            }else if ("sendCoupon".equals(fromType)){
                // initTitleView and sendCoupons both read this object in coupon mode, so that mode
                // requires the couponInfo argument.
                bn_couponInfo = (BN_RptCouponQueryList)(bundle.get("couponInfo"));
            }
        }
    }

    @Override
    protected void initTitleView() {
        headViewLayout.setVisibility(View.VISIBLE);
        headViewLayout.setHeadViewEvent(this);
        // Any fromType other than "sendCoupon", including null, gets the member-selection title
        // and the WeChat send label.
        if ("sendCoupon".equals(fromType)){
            ly_coupon.setVisibility(View.VISIBLE);
            tv_coupon_type.setText(bn_couponInfo.getTag());
            tv_coupon_nam.setText(bn_couponInfo.getCouponTitle());
            tv_coupon_date.setText("有效期："+bn_couponInfo.getBegin()+"-"+bn_couponInfo.getEnd());
            tv_coupon_count.setText(""+bn_couponInfo.getCouponCount());
            headViewLayout.setTitle("选择送券人");
            tv_send.setText("确认送券");
        }else{
            headViewLayout.setTitle("选择会员");
            tv_send.setText("发送微信信息");
        }
        // Making ly_total visible is what lets handleHttpData write the member count when page 1
        // arrives.
        ly_search.setVisibility(View.GONE);
        ly_total.setVisibility(View.VISIBLE);
        ly_bottom.setVisibility(View.VISIBLE);
        iv_selectall.setBackgroundResource(R.drawable.img_no_select);
        iv_selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all covers only rows loaded so far: with 20 rows loaded it selects 20,
                // and turning it off clears every selection and flag.
                isAllSelect = !isAllSelect;
                if (isAllSelect){
                    selectMebInfos.clear();
                    selectMebInfos.addAll(dataList);
                    iv_selectall.setBackgroundResource(R.drawable.img_select);
                    for (BN_MemberInfo memberInfo : dataList) {
                        memberInfo.setSelect(true);
                    }
                    baseAdapter.notifyDataSetChanged();
                }else{
                    selectMebInfos.clear();
                    iv_selectall.setBackgroundResource(R.drawable.img_no_select);
                    for (BN_MemberInfo memberInfo : dataList) {
                        memberInfo.setSelect(false);
                    }
                    baseAdapter.notifyDataSetChanged();
                }
                tv_select_ts.setText("已选("+selectMebInfos.size()+")人");
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("sendWxMsg".equals(fromType)){
                    String ids = "";
                    String names = "";
                    // Nothing is sent with an empty selection; a toast asks the user to pick
                    // members.
                    if (selectMebInfos.size() > 0){
                        for (BN_MemberInfo memberInfo : selectMebInfos) {
                            ids += memberInfo.getGroupMemberId()+"#QZSP#";
                            names += memberInfo.getIndexName()+",";
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSingle",false);
                        bundle.putInt("personCount",selectMebInfos.size());
                        // Ids and names are built with a trailing separator and cut at its last
                        // occurrence; for example, ids a and b give "a#QZSP#b#QZSP#", which
                        // becomes "a#QZSP#b".
                        bundle.putString("gmIds",ids.substring(0,ids.lastIndexOf("#Q")));
                        bundle.putString("gmNames",names.substring(0,names.lastIndexOf(",")));
                        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SendWxMsg.class.getName(), bundle);
                        startActivity(it);
                    }else{
                        ToastUtil.toast(getActivity(),"请选择会员");
                    }
                }else{
                    if (selectMebInfos.size() == 0){
                        ToastUtil.toast(getActivity(),"请选择送券人");
                    }else{
                        sendCoupons();
                    }
                }
            }
        });
    }//initTitleView

    @Override
    protected void constructorAdapter() {
        baseAdapter = new AD_CustomerSearchList_V440(getActivity(),"Y");
    }

    @Override
    protected void customListViewVariables() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected List<BN_MemberInfo> getModelList(MedicineBaseModelBody body) {
        // The response body is cast to BN_MemberInfoBody, and its customers list becomes the page;
        // a null list is treated by handleHttpData as no data.
        return ((BN_MemberInfoBody) body).getCustomers();
    }

    @Override
    protected void constructorTestData() {

    }

    @Override
    protected void receiveBundle() {

    }

    /**
     * 自定义控件处理错误
     * @param etHttpError
     * @return 是否被拦截处理
     */
    @Override
    protected boolean handleErrorInfo(ET_HttpError etHttpError) {
        // Returning false leaves every other error to the base mapping: apiStatus 1 as no data,
        // anything else as a server error.
        return false;
    }

    /**
     *  会员详情页通知刷新时，从第一页重新加载
     * @param data
     */
    public void onEventMainThread(BN_PageRefresh data) {
        // Reloads from page 1 only when the event comes from FG_WXMemberDetail. dataList is not
        // cleared here; the page-1 branch of handleHttpData replaces it.
        if (data.getFrom().equals(FG_WXMemberDetail.class.getSimpleName())){
            page = 1;
            innerLoadData();
        }
    }

    @Override
    protected void itemClicked(int postion) {
        // postion is already corrected for header views by the base class, so it indexes dataList
        // directly.
        BN_MemberInfo memberInfo = dataList.get(postion);
        memberInfo.setSelect(!memberInfo.isSelect());
        baseAdapter.notifyDataSetChanged();
        if (memberInfo.isSelect()){
            selectMebInfos.add(memberInfo);
            tv_select_ts.setText("已选("+selectMebInfos.size()+")人");
        }else{
            selectMebInfos.remove(memberInfo);
            tv_select_ts.setText("已选("+selectMebInfos.size()+")人");
        }

        // The select-all icon shows whether the selection count equals the rows loaded so far, so
        // 10 of 10 shows it selected. isAllSelect itself is not changed here.
        if (selectMebInfos.size() == dataList.size()){
            iv_selectall.setBackgroundResource(R.drawable.img_select);
        }else{
            iv_selectall.setBackgroundResource(R.drawable.img_no_select);
        }
    }

    public void onEventMainThread(ET_MemberMarketing response) {
        // Only the select-member query task is handled; other ET_MemberMarketing events are
        // ignored.
        if (response.taskId == ET_MemberMarketing.TASKID_MMAL_QUERYSELECTMEMBERLIST) {
            handleHttpData(response);
        }
    }

    public void onEventMainThread(ET_HttpError etHttpError){
        if (ET_MemberMarketing.TASKID_MMAL_QUERYSELECTMEMBERLIST == etHttpError.taskId) {
            handleHttpErrorInfo(etHttpError);
        }

        // A failed coupon send closes the dialog and shows the server's error description, leaving
        // the screen open for another try.
        if(etHttpError.taskId == ET_Market.TASKID_SEND_COUPONS){
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), etHttpError.errorDescription);
        }
    }

    //送优惠券
    private void sendCoupons() {
        String ids = "";
        for (BN_MemberInfo memberInfo : selectMebInfos) {
            ids += memberInfo.getUserId()+",";
        }
        // sendCoupons is called only with a non-empty selection, so a trailing comma is always
        // present to cut; for example, user ids 5 and 7 give "5,7".
        ids = ids.substring(0,ids.lastIndexOf(","));
        Utils_Dialog.showProgressDialog(getActivity());
        HM_SendCoupons hm_sendCoupons = new HM_SendCoupons(getTOKEN(),bn_couponInfo.getCouponId(),ids);
        API_MemberMarketing.sendCoupons(getActivity(),hm_sendCoupons);
    }

    public void onEventMainThread(ET_Market response) {
        //送优惠券
        if (response.taskId == ET_Market.TASKID_SEND_COUPONS){
            // A send-coupon result event shows the API message and finishes the host activity.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), response.httpResponse.getApiMessage());
            getActivity().finish();
        }
    }

}
