/*
 * Shows one customer's profile (avatar, name lines, gender icon, tags, source) and their order,
 * consultation and review counts, and opens the related history, preview and tag-editing screens.
 * After the views are bound, AfterViews reads the customer id and avatar URL from the arguments
 * and starts two API_Customer requests. The answers come back separately through the
 * onEventMainThread overloads, each picked by its response type. The detail handler stores
 * customerInfo, and setViewValue, onImageEvent and the avatar click all read that field. A
 * page-refresh event from FG_SetTagOrRemark asks for the detail again, so edits made there show up
 * when the user returns.
 */
package com.android.medicine.activity.mycustomer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.mycustomer.orderhistory.FG_OrderHistoryList;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_CustomerDetail;
import com.android.medicine.bean.httpParamModels.HM_CustomerHistoryCount;
import com.android.medicine.bean.httpParamModels.HM_EvaluateHistory;
import com.android.medicine.bean.httpParamModels.HM_PurchaseHistory;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.android.medicine.bean.mycustomer.BN_CustomerDetailResponse;
import com.android.medicine.bean.mycustomer.BN_CustomerHistoryCountResponse;
import com.android.medicine.bean.mycustomer.BN_EvaluateHistoryData;
import com.android.medicine.bean.mycustomer.BN_EvaluateHistoryResponse;
import com.android.medicine.bean.mycustomer.BN_PurchaseHistoryData;
import com.android.medicine.bean.mycustomer.BN_PurchaseHistoryResponse;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 客户详情FG
 */
@SuppressLint("NewApi")
@EFragment(R.layout.fg_customer_detail)
public class FG_CustomerDetail extends FG_MedicineBase {

    /**
     * Activity captured in onCreate and passed to the progress dialog helpers; it is null until
     * onCreate has run.
     */
    private FragmentActivity context;
    /**
     * Argument key for the customer id, used both when reading this screen's arguments and when
     * passing the id to the review history screen.
     */
    public static final String CUSTOMERID = "customer_id";
    public static final String CUSTOMER_IMAGE_URL="customer_image_url";
    public static final String CUSTOMER="customer";
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;
    @ViewById(R.id.avatar_iv)
    SketchImageView avatarIv;
    @ViewById(R.id.name_tv1)
    TextView nameTv1;
    @ViewById(R.id.name_tv2)
    TextView nameTv2;
    @ViewById(R.id.name_tv3)
    TextView nameTv3;
    @ViewById(R.id.source_tv)
    TextView source_tv;
    @ViewById(R.id.order_history)
    LinearLayout order_history;

    @ViewById(R.id.order_count_tv)
    TextView order_count_tv;

    @ViewById(R.id.consult_history)
    LinearLayout consultHistory;

    @ViewById(R.id.consult_count_tv)
    TextView consult_count_tv;

    @ViewById(R.id.evaluate_history)
    LinearLayout evaluate_history;

    @ViewById(R.id.evaluate_count_tv)
    TextView evaluate_count_tv;
    @ViewById(R.id.listview_evaluate_history)
    MyListView listviewEvaluateHistory;
    @ViewById(R.id.empty_evaluate_history_layout)
    LinearLayout emptyEvaluateHistoryLayout;
    @ViewById(R.id.evaluate_more_layout)
    LinearLayout evaluateMoreLayout;
    @ViewById(R.id.divide_line)
    View divideLine;
    @ViewById(R.id.listview_purchase_history)
    MyListView listviewPurchaseHistory;
    @ViewById(R.id.empty_history_layout)
    LinearLayout emptyHistoryLayout;
    @ViewById(R.id.purchase_drug_more_layout)
    LinearLayout purchaseDrugMoreLayout;
    @ViewById(R.id.gouyao_divide_line)
    View gouyaoDivideLine;
    /**
     * 标签
     */
    @ViewById(R.id.tag_fixlayout)
    FixGridLayout tagFixlayout;
    /**
     * 标签布局
     */
    @ViewById(R.id.tag_layout)
    LinearLayout tagLayout;
    /**
     * 购药记录
     */
    @ViewById(R.id.buy_drug_history_layout)
    LinearLayout buyDrugHistoryLayout;
    /**
     * 评价记录
     */
    @ViewById(R.id.evaluate_history_layout)
    LinearLayout evaluateHistoryLayout;
    @ViewById(R.id.list_container)
    LinearLayout listContainer;
    @StringRes(R.string.customer_not_exist)
    String customerNotExistString;
    @StringRes(R.string.no_avartar)
    String noAvartarString;
    @StringRes(R.string.set_tag_or_remark)
    String setTagOrRemarkString;
    /**
     * Last customer record received from the server, or the serialized CUSTOMER argument on a
     * network failure; it stays null until one of those arrives, which onImageEvent and the avatar
     * click check for.
     */
    BN_CustomerData customerInfo;
    /**
     * 客户ID
     */
    String customerId = "";
    /**
     * 客户头像完整URL
     */
    String customerImageUrl="";
    /**
     * 显示名称
     */
    private String displayName;
    /**
     * 屏幕宽度
     */
    int widthScreen;
    /**
     * 最大可显示宽度
     */
    int maxDisplayWidth;

    int LOAD_IMAGE_SUCESS = 11;
    Bitmap bitmap;

    /**
     * Adapters are created in AfterViews and fed by the purchase and review response handlers,
     * which give each list only one record.
     */
    AD_CustomerEvaluateList evaluateListAdapter;
    AD_PurchaseHistoryList purchaseAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Turned on so the onEventMainThread handlers below can receive the results of the
        // API_Customer requests.
        setNeedEventBus(true);
        widthScreen = Utils_Screen.getScreenWidth(getActivity());
        // The usable width is the screen width minus the detail margin on both sides. With a 1080
        // px screen and a 30 px margin it is 1080 - 60 = 1020.
        maxDisplayWidth = (int) (widthScreen - getResources().getDimension(R.dimen.activity_detail_title_marginleft) * 2);
    }

    @AfterViews
    public void AfterViews() {
        // A type value of 3 hides the consultation history entry; type 2 controls the tag button
        // in the title bar and its handler.
        if(type == 3){
            consultHistory.setVisibility(View.GONE);
        }
        initTitleBar();
        evaluateListAdapter = new AD_CustomerEvaluateList(getActivity());
        listviewEvaluateHistory.setAdapter(evaluateListAdapter);
        purchaseAdapter = new AD_PurchaseHistoryList(getActivity());
        listviewPurchaseHistory.setAdapter(purchaseAdapter);
        // Without arguments there is no customer id, so no request is made and the screen keeps
        // its layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString(CUSTOMERID);
            customerImageUrl=bundle.getString(CUSTOMER_IMAGE_URL);
            // The avatar is drawn first from the URL passed in the arguments, so it can appear
            // before the detail request returns. The count request and the detail request each
            // show the progress dialog, and each handler dismisses it.
            initView();
            getCountList();
            getCustomerDetail();
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        custom_head_view.setTitle(getString(R.string.customer_detail));
        // The tag-edit image is only added for type 2, which matches the check in onImageEvent.
        if(type == 2){
            custom_head_view.showImageItem(R.drawable.set_tag);
        }
        // Registers this fragment as the title bar's listener, so a tap on the image item calls
        // onImageEvent.
        custom_head_view.setHeadViewEvent(this);
    }

    @Override
    public void onImageEvent() {
        super.onImageEvent();
        // Opens FG_SetTagOrRemark with the loaded customer record; before the detail has arrived,
        // only a "customer not found" toast is shown.
        if(type == 2){
            if(customerInfo != null){
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_bj , true);
                Bundle b = new Bundle();
                b.putSerializable(CUSTOMER,customerInfo);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetTagOrRemark.class.getName(),
                        setTagOrRemarkString, b);
                startActivity(it);
            }else{
                ToastUtil.toast(getActivity(),customerNotExistString);
            }
        }
    }
    public void initView(){
        // Draws a rounded-rectangle avatar with corner value 8 and the default user icon as the
        // placeholder.
        ImageLoader.getInstance().displayImage(customerImageUrl, avatarIv, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.user_default_icon, 8), SketchImageView.ImageShape.ROUNDED_RECT);
    }

    /**
     * 获取客户信息
     */
    public void getCustomerDetail() {
        Utils_Dialog.showProgressDialog(context);
        HM_CustomerDetail httpParams = new HM_CustomerDetail(getTOKEN(),customerId);
        API_Customer.getCustomerDetail(httpParams);
    }

    /**
     * Only RESULT_OK with apiStatus 0 replaces customerInfo and redraws the view. Other API
     * statuses, server errors and exceptions only show the server message.
     */
    public void onEventMainThread(BN_CustomerDetailResponse customerDetailResponse) {
        Utils_Dialog.dismissProgressDialog();
        if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {// 无错误码
            if (customerDetailResponse.getBody().getApiStatus() == 0) {// 正确的响应
                customerInfo = customerDetailResponse.getBody();
                setViewValue();
            } else {
                ToastUtil.toast(getActivity(), customerDetailResponse.getBody().getApiMessage());
            }
        } else if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络连接异常
            ToastUtil.toast(getActivity(), R.string.network_error);
            // On a network error the screen falls back to a customer record that the caller may
            // have passed under CUSTOMER. Without that argument, customerInfo stays as it was.
            if (getArguments()!=null&&getArguments().getSerializable(CUSTOMER) != null) {
                customerInfo = (BN_CustomerData) getArguments().getSerializable(CUSTOMER);
                setViewValue();
            }
        } else if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            ToastUtil.toast(getActivity(), customerDetailResponse.getBody().getApiMessage());
        }
    }

    /**
     * 获取记录总数
     */
    public void getCountList() {
        Utils_Dialog.showProgressDialog(context);
        HM_CustomerHistoryCount httpParams = new HM_CustomerHistoryCount(getTOKEN(),customerId);
        API_Customer.getCountList(httpParams);
    }

    /**
     * Fills the three count labels as prefix + count + suffix. API status 1 is skipped without a
     * toast, and any other non-zero status shows the server message.
     */
    public void onEventMainThread(BN_CustomerHistoryCountResponse response) {
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {// 无错误码
            if (response.getBody().getApiStatus() == 0) {// 正确的响应
                order_count_tv.setText(getString(R.string.gong)+ response.getBody().getOrderCount()+getString(R.string.order_count));
                consult_count_tv.setText(getString(R.string.gong)+response.getBody().getConsultCount()+getString(R.string.consult_count));
                evaluate_count_tv.setText(getString(R.string.gong)+response.getBody().getAppraiseCounts()+getString(R.string.comment_count));
            } else if (response.getBody().getApiStatus() != 1) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络连接异常
            // The labels are cleared so they do not show counts from an earlier response.
            ToastUtil.toast(getActivity(), R.string.network_error);
            consult_count_tv.setText("");
            order_count_tv.setText("");
            evaluate_count_tv.setText("");
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
    }

    /**
     * 重新载入客户详情界面数据
     */
    public void setViewValue() {
        // The avatar is loaded again only if the server URL is non-empty and differs from the URL
        // already drawn from the arguments, which avoids a second load of the same image.
        if(!TextUtils.isEmpty(customerInfo.getHeadImgUrl()) && !customerInfo.getHeadImgUrl().equals(customerImageUrl)){
            ImageLoader.getInstance().displayImage(customerInfo.getHeadImgUrl(), avatarIv, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.user_default_icon, 8), SketchImageView.ImageShape.ROUNDED_RECT);
        }
        String mob = "";
        // getMobile, getRemark and getNick are compared with equals here and below, so each must
        // return a non-null string.
        if (!customerInfo.getMobile().equals("")) {//手机号存在
            String mobile = customerInfo.getMobile();
            // Masks the middle four digits and keeps the first three and last four: "13812345678"
            // becomes "138****5678"; a number shorter than 11 characters is shown as it is.
            mob = mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7, 11) : mobile;
        }
        // Name layout: the remark takes priority over the nickname in the first line, and the
        // second line shows the masked mobile number when there is one. The third line shows the
        // nickname only when a remark is also present. For example, remark "A", nick "B" and
        // mobile "13812345678" give "A", mobile-label + "138****5678" and nickname-label + "B".
        if(!customerInfo.getRemark().equals("")&&!customerInfo.getNick().equals("")){//有备注、也有昵称
            displayName = customerInfo.getRemark();
            nameTv1.setText(customerInfo.getRemark());
            nameTv1.setVisibility(View.VISIBLE);
            if(!customerInfo.getMobile().equals("")){//有手机号
                nameTv2.setText(getString(R.string.mobile)+mob);
                nameTv2.setVisibility(View.VISIBLE);
            }else{//无手机号
                nameTv2.setVisibility(View.GONE);
            }
            nameTv3.setText(getString(R.string.nickname)+customerInfo.getNick());
            nameTv3.setVisibility(View.VISIBLE);
        }else if(customerInfo.getRemark().equals("")&&!customerInfo.getNick().equals("")){//仅有昵称
            displayName = customerInfo.getNick();
            nameTv1.setText(customerInfo.getNick());
            nameTv1.setVisibility(View.VISIBLE);
            if(!customerInfo.getMobile().equals("")){//有手机号
                nameTv2.setText(getString(R.string.mobile)+mob);
                nameTv2.setVisibility(View.VISIBLE);
            }else{//无手机号
                nameTv2.setVisibility(View.GONE);
            }
            nameTv3.setVisibility(View.GONE);
        }else if(!customerInfo.getRemark().equals("")&&customerInfo.getNick().equals("")){//仅有备注
            displayName = customerInfo.getRemark();
            nameTv1.setText(customerInfo.getRemark());
            nameTv1.setVisibility(View.VISIBLE);
            if(!customerInfo.getMobile().equals("")){
                nameTv2.setText(getString(R.string.mobile)+mob);
                nameTv2.setVisibility(View.VISIBLE);
            }else{//无手机号
                nameTv2.setVisibility(View.GONE);
            }
            nameTv3.setVisibility(View.GONE);
        }else if(customerInfo.getRemark().equals("")&&customerInfo.getNick().equals("")&&!customerInfo.getMobile().equals("")){//昵称和备注都没有，只有手机
            displayName = mob;
            nameTv1.setText(mob);
            nameTv1.setVisibility(View.VISIBLE);
        }
        // The gender icon is always attached to the first name line, whichever value was put
        // there.
        setSexIcon(nameTv1);

        String tags = customerInfo.getTags();
        if(!TextUtils.isEmpty(tags)){
            // Tags arrive as one string joined by the literal separator "_#QZSP#_". "a_#QZSP#_b"
            // produces two tag chips, "a" and "b". The layout is cleared first so a refresh does
            // not add the chips twice.
            String [] tagsArray = tags.split("_#QZSP#_");
            tagFixlayout.removeAllViews();
            for(int i=0; i<tagsArray.length; i++){
                // Each chip is inflated from the unchecked tag layout, and only its tag_textview
                // is added to the grid.
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tag_no_checked, null);
                TextView tag_textview = (TextView)v.findViewById(R.id.tag_textview);
                tag_textview.setText(tagsArray[i]);
                tagFixlayout.addView(tag_textview);
            }
        }else{
            tagFixlayout.removeAllViews();
        }
        // The source description is put into the tv_source format string as its one argument.
        source_tv.setText(getString(R.string.tv_source, customerInfo.getSourceDescription()));
    }


    /**
     * 设置昵称是否显示男女图标
     *
     * @param nameTextView
     */
    public void setSexIcon(TextView nameTextView) {
        // A sex value of 0 puts the man icon at the right of the text and 1 puts the woman icon
        // there. Any other value removes the compound drawables, so an icon from an earlier
        // customer does not remain.
        Drawable sex_icon = null;
        if (customerInfo.getSex() == 0) {//男
            sex_icon = getResources().getDrawable(R.drawable.ic_man);
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, sex_icon, null);
        } else if (customerInfo.getSex() == 1) {//女
            sex_icon = getResources().getDrawable(R.drawable.ic_woman);
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, sex_icon, null);
        } else {//未知
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * One shared bundle is filled per tap. The consultation and order screens receive the id under
     * "PassPortId", while the review screen receives it under CUSTOMERID.
     */
    @Click({R.id.avatar_iv, R.id.order_history, R.id.consult_history, R.id.evaluate_history})
    public void view_click(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.avatar_iv://查看头像大图
                // The large preview needs a loaded record with a non-empty avatar URL and opens it
                // as a one-image list starting at index 0. Otherwise a "no avatar" toast is shown.
                if(customerInfo != null && !customerInfo.getHeadImgUrl().equals("")){
                    ArrayList<String> imgPath = new ArrayList<String>();
                    imgPath.add(customerInfo.getHeadImgUrl());
                    PhotoPreview photoPre = new PhotoPreview(getActivity(), imgPath, 0);
                    photoPre.show();
                }else{//无头像
                    ToastUtil.toast(getActivity(), noAvartarString);
                }
                break;
            case R.id.consult_history:
                // Each history entry records a statistics click event before it opens its screen.
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_zx , true);
                bundle.putString("PassPortId", customerId);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ConsultHistoryList.class.getName(), getString(R.string.consult_history), bundle);
                startActivity(intent);
                break;
            case R.id.order_history:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_dd , true);
                bundle.putString("PassPortId", customerId);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OrderHistoryList.class.getName(), getString(R.string.order_history), bundle);
                startActivity(it);
                break;
            case R.id.evaluate_history:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_pj , true);
                bundle.putString(CUSTOMERID, customerId);
                Intent evaluateIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_EvaluateHistoryList.class.getName(), getString(R.string.commend_history), bundle);
                startActivity(evaluateIntent);
                break;
        }
    }

    /**
     * 返回当前界面，重新刷新数据
     */
    public void onEventMainThread(BN_PageRefresh data) {
        // Only refresh events whose source is the simple class name of FG_SetTagOrRemark start a
        // new detail request; other sources are ignored.
        if(data.getFrom().equals(FG_SetTagOrRemark.class.getSimpleName())){
            getCustomerDetail();
        }

    }

    /**
     * 获取购药记录,最近3条
     */
    public void getPurchaseHistory() {
        Utils_Dialog.showProgressDialog(context);
        // Sends the token and the customer id with the paging arguments "1" and "3".
        HM_PurchaseHistory httpParams = new HM_PurchaseHistory(getTOKEN(),customerId, "1", "3");
        API_Customer.getPurchaseHistory(httpParams);
    }

    /**
     * Shows a header row, made from the date, name and quantity column titles, followed by only
     * the newest purchase (index 0). The "more" link and its divider line appear only when there
     * is more than one record.
     */
    public void onEventMainThread(BN_PurchaseHistoryResponse purchaseHistoryResponse) {
        DebugLog.e("onEventMainThread:" + purchaseHistoryResponse.toString());
        Utils_Dialog.dismissProgressDialog();
        if (purchaseHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {// 无错误码
            if (purchaseHistoryResponse.getBody().getApiStatus() == 0) {// 正确的响应
                List<BN_PurchaseHistoryData> listTotal = purchaseHistoryResponse.getBody().getList();
                if (listTotal.size() >= 1) {//有数据
                    // The displayed list always has exactly two entries, the header row and the
                    // newest record, so the check on list.size() below is true whenever listTotal
                    // has two or more items.
                    List<BN_PurchaseHistoryData> list = new ArrayList<BN_PurchaseHistoryData>();
                    BN_PurchaseHistoryData drugHistoryItem = new BN_PurchaseHistoryData();
                    drugHistoryItem.setDate(getString(R.string.buy_date));
                    drugHistoryItem.setName(getString(R.string.drug_name));
                    drugHistoryItem.setNum(getString(R.string.buy_num));
                    list.add(drugHistoryItem);
                    BN_PurchaseHistoryData latestPurchase = new BN_PurchaseHistoryData();
                    latestPurchase.setDate(listTotal.get(0).getDate());
                    latestPurchase.setName(listTotal.get(0).getName());
                    latestPurchase.setNum(listTotal.get(0).getNum());
                    list.add(latestPurchase);
                    purchaseAdapter.setDatas(list);
                    // One record means nothing more to open, so the "more" row and its divider are
                    // hidden.
                    if (listTotal.size() == 1) {//仅1条有效记录，无“更多”按钮
                        purchaseDrugMoreLayout.setVisibility(View.GONE);
                        gouyaoDivideLine.setVisibility(View.GONE);
                    } else if (list.size() > 1) {//2条及2条以上有效记录，显示“更多”按钮
                        purchaseDrugMoreLayout.setVisibility(View.VISIBLE);
                        gouyaoDivideLine.setVisibility(View.VISIBLE);
                    }
                    emptyHistoryLayout.setVisibility(View.GONE);
                } else if (listTotal.size() == 0) {//无数据，显示“暂无记录”
                    emptyHistoryLayout.setVisibility(View.VISIBLE);
                    purchaseDrugMoreLayout.setVisibility(View.GONE);
                    gouyaoDivideLine.setVisibility(View.GONE);
                    purchaseAdapter.setDatas(listTotal);
                }
            } else if (purchaseHistoryResponse.getBody().getApiStatus() == 1) {
                emptyHistoryLayout.setVisibility(View.VISIBLE);
                purchaseDrugMoreLayout.setVisibility(View.GONE);
                gouyaoDivideLine.setVisibility(View.GONE);
            } else {
                ToastUtil.toast(getActivity(), purchaseHistoryResponse.getBody().getApiMessage());
            }
        } else if (purchaseHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络连接异常
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (purchaseHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            emptyHistoryLayout.setVisibility(View.VISIBLE);
            purchaseDrugMoreLayout.setVisibility(View.GONE);
            gouyaoDivideLine.setVisibility(View.GONE);
        } else if (purchaseHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            emptyHistoryLayout.setVisibility(View.VISIBLE);
            purchaseDrugMoreLayout.setVisibility(View.GONE);
            gouyaoDivideLine.setVisibility(View.GONE);
        }
    }


    /**
     * 获取最近3条评价
     */
    public void getEvaluateHistory() {
        Utils_Dialog.showProgressDialog(context);
        // The request needs a non-empty group id from the base class, and no request is sent
        // without one. The customer id, "1" and "3" are passed with it.
        if (!getGroupId().equals("")) {
            HM_EvaluateHistory httpParams = new HM_EvaluateHistory(customerId, "1", "3", getGroupId());
            API_Customer.getEvaluateHistory(httpParams);
        }
    }

    /**
     * Works like the purchase handler but without a header row: only the newest review is shown,
     * and the "more" link appears when the server returns more than one.
     */
    public void onEventMainThread(BN_EvaluateHistoryResponse evaluateHistoryResponse) {
        DebugLog.e("onEventMainThread:" + evaluateHistoryResponse.toString());
        Utils_Dialog.dismissProgressDialog();
        if (evaluateHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {// 无错误码
            if (evaluateHistoryResponse.getBody().getApiStatus() == 0) {// 正确的响应
                List<BN_EvaluateHistoryData> list = evaluateHistoryResponse.getBody().getList();
                if (list.size() >= 1) {//有数据
                    // A new one-item list is passed to the adapter, so the server list itself is
                    // not given to it.
                    ArrayList<BN_EvaluateHistoryData> latestEvaluation = new ArrayList<BN_EvaluateHistoryData>();
                    latestEvaluation.add(list.get(0));
                    evaluateListAdapter.setDatas(latestEvaluation);

                    if (list.size() == 1) {//仅1条有效记录，无“更多”按钮
                        evaluateMoreLayout.setVisibility(View.GONE);
                        divideLine.setVisibility(View.GONE);
                    } else if (list.size() > 1) {//2条及2条以上有效记录，显示“更多”按钮
                        evaluateMoreLayout.setVisibility(View.VISIBLE);
                        divideLine.setVisibility(View.VISIBLE);
                    }
                    emptyEvaluateHistoryLayout.setVisibility(View.GONE);
                } else if (list.size() == 0) {//无数据，显示“暂无记录”
                    emptyEvaluateHistoryLayout.setVisibility(View.VISIBLE);
                    evaluateMoreLayout.setVisibility(View.GONE);
                    divideLine.setVisibility(View.GONE);
                    evaluateListAdapter.setDatas(list);
                }
            } else if (evaluateHistoryResponse.getBody().getApiStatus() == 1) {
                emptyEvaluateHistoryLayout.setVisibility(View.VISIBLE);
                evaluateMoreLayout.setVisibility(View.GONE);
                divideLine.setVisibility(View.GONE);
            } else {
                ToastUtil.toast(getActivity(), evaluateHistoryResponse.getBody().getApiMessage());
            }
        } else if (evaluateHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {// 网络连接异常
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (evaluateHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || evaluateHistoryResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            ToastUtil.toast(getActivity(), evaluateHistoryResponse.getBody().getApiMessage());
        }
    }

}
