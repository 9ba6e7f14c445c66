/*
 * Shows a store's information page, with rows that appear or hide by getInitBranch() and type, and
 * fills them from server responses. After the views are injected, afterView sets the header and
 * row visibility, then initPageData sends the detail requests. The results come back through the
 * event bus to the onEventMainThread handlers, which fill the rating, score, image and name and
 * keep the body for later use. Sharing is chained: the share button asks for a ref code, and its
 * response builds the share in businessShareRef. A save-log event then reports the share, and its
 * reply can show a score toast. When getInitBranch() is 3, a one-time guide is opened next to the
 * share button.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.storeComment.FG_StoreComment;
import com.android.medicine.activity.home.storeComment.FG_StoreCommentNormal;
import com.android.medicine.activity.my.FG_ModifyMyAgentInfo;
import com.android.medicine.activity.my.FG_MyCertifications;
import com.android.medicine.activity.my.myagency.shopinfo.FG_ShopInfo;
import com.android.medicine.api.API_Store;
import com.android.medicine.api.home.API_Share;
import com.android.medicine.api.my.API_AgentInfo;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.agentInfo.BN_storeGetBranhGroupDetail;
import com.android.medicine.bean.my.agentInfo.BN_storeGetBranhGroupDetailBody;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_BranchInfo;
import com.android.medicine.bean.my.agentInfo.httpPara.HM_StoreDetail;
import com.android.medicine.bean.share.BN_SaveLogBody;
import com.android.medicine.bean.share.ET_SaveLog;
import com.android.medicine.bean.share.ET_SaveLogSpecial;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.bean.storecode.BN_RefCode;
import com.android.medicine.bean.storecode.ET_StoreQRCode;
import com.android.medicine.bean.storecode.HM_RefCode;
import com.android.medicine.h5.plugin.PluginParams;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_Translucent;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_info)
public class FG_StoreInfo extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.iv_agency)
    SketchImageView iv_agency;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_score)
    TextView tv_score;
    @ViewById(R.id.rating_score)
    RatingBar ratingScore;
    @ViewById
    LinearLayout  ll_my_agent
            ,ll_branch_info
            ,ll_pharmacist_info
            ,ll_shopper_info
            ,ll_business_brand
            , ll_vip_card;
    @ViewById
    View v_spec;
    @ViewById
    ImageView  iv_business_brand
            ,iv_shopper_info
            ,iv_pharmacist_info;
    @ViewById(R.id.iv_order_phone)
    ImageView
            iv_order_phone;
    @ViewById(R.id.ll_order_delivery)
    LinearLayout ll_order_delivery;
    @ViewById(R.id.ll_order_phone)
    LinearLayout ll_order_phone;
    @ViewById(R.id.btn_share)
    Button btn_share;
    @ViewById(R.id.iv_business_brand_bottom)
    ImageView iv_business_brand_bottom;
    private BN_storeGetBranhGroupDetailBody storeGetBranhGroupDetailBody;
    private String storeUrl = "";

    /**
     * Reused by the layout listener in checkShoppingGuide: index 0 ends up as the share button's
     * right edge on screen, index 1 as its top.
     */
    final int[] location = new int[2];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the event bus, none of the onEventMainThread handlers below would receive the
        // API responses.
        setNeedEventBus(true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only for branch 3. The guide needs the button's real screen position, so it waits for a
     * global layout pass; the listener stays registered, and the "store_info_guide" flag in
     * "APP_CONSTANT" keeps later passes from opening the guide again.
     */
    private void checkShoppingGuide(){
        if ( getInitBranch() != 3){
            return;
        }
        final Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "APP_CONSTANT");
        btn_share.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLocationOnScreen gives the top-left corner; adding the width moves x to the
                // right edge, e.g. a button at x 600 that is 120 wide gives 720.
                btn_share.getLocationOnScreen(location);
                location[0] += btn_share.getWidth();
                boolean shopping_guide = sp.getBoolean("store_info_guide", false);
                if (!shopping_guide) {
                    // The flag is written before the activity starts, so a second layout pass
                    // arriving meanwhile sees true and does nothing.
                    sp.put("store_info_guide", true);
                    Intent in = AC_Translucent.createAnotationIntent(getActivity(), FG_StoreInfoGuide.class.getName(),
                            FG_StoreInfoGuide.createBundle(location[0], location[1]));
                    startActivity(in);
                }
            }
        });

    }


    @AfterViews
    public void afterView() {
        // Only registers a listener, which fires on a later layout pass, after the visibility
        // below has been applied.
        checkShoppingGuide();
        headViewLayout.setTitle(getString(R.string.fg_store_info));
        headViewLayout.setHeadViewEvent(this);

        // Outside branch 3, the order phone, delivery, share button and score text are hidden.
        if (getInitBranch() != 3) {
            ll_order_phone.setVisibility(View.GONE);
            iv_order_phone.setVisibility(View.GONE);
            ll_order_delivery.setVisibility(View.GONE);
            btn_share.setVisibility(View.GONE);
            tv_score.setVisibility(View.GONE);
        }else{
            ll_order_phone.setVisibility(View.VISIBLE);
            iv_order_phone.setVisibility(View.VISIBLE);
            ll_order_delivery.setVisibility(View.VISIBLE);
            btn_share.setVisibility(View.VISIBLE);
            tv_score.setVisibility(View.VISIBLE);
        }

        // For any type other than 2, the pharmacist, agent and shopper rows are hidden, and the
        // business brand arrow shows only in branch 3.
        if (type != 2) {
            ll_pharmacist_info.setVisibility(View.GONE);
            iv_pharmacist_info.setVisibility(View.GONE);
            ll_my_agent.setVisibility(View.GONE);
            v_spec.setVisibility(View.GONE);
            iv_shopper_info.setVisibility(View.GONE);
            ll_my_agent.setVisibility(View.GONE);
            iv_shopper_info.setVisibility(View.GONE);
            ll_shopper_info.setVisibility(View.GONE);

            if (getInitBranch() == 3){
                iv_business_brand.setVisibility(View.VISIBLE);
            }else {
                iv_business_brand.setVisibility(View.GONE);
            }
        } else {
            iv_business_brand.setVisibility(View.VISIBLE);
            v_spec.setVisibility(View.VISIBLE);
            ll_pharmacist_info.setVisibility(View.VISIBLE);
            iv_pharmacist_info.setVisibility(View.VISIBLE);
            ll_my_agent.setVisibility(View.VISIBLE);
            iv_shopper_info.setVisibility(View.VISIBLE);
            ll_my_agent.setVisibility(View.VISIBLE);
            iv_shopper_info.setVisibility(View.VISIBLE);
            ll_shopper_info.setVisibility(View.VISIBLE);
        }
        // The requests are sent only after the views exist, because their handlers write into
        // these views.
        initPageData();
    }

    /**
     * Nothing is requested unless approveStatus is 3 and the group id is non-empty. Branch info is
     * always requested then; the store detail is requested only for type 3 or 2, and type 2 also
     * sends branchCheck when a token exists.
     */
    public void initPageData() {
        if (approveStatus == 3) {
            if ( !TextUtils.isEmpty(getGroupId())) {
                HM_BranchInfo branchInfo = new HM_BranchInfo(getGroupId());
                API_AgentInfo.branchInfoWithApprove(getActivity(), branchInfo, true);
            }
            if (!TextUtils.isEmpty(getGroupId())) {
                if (type == 3) {
                    HM_StoreDetail storeDetail = new HM_StoreDetail(getGroupId());
                    // The tag "getStoreDetailByGroupId" must match the string the
                    // BN_storeGetBranhGroupDetail handler checks, or the response is ignored.
                    API_AgentInfo.getStoreDetailByGroupId(storeDetail, "getStoreDetailByGroupId");
                } else if (type == 2) {
                    HM_StoreDetail storeDetail = new HM_StoreDetail(getGroupId());
                    API_AgentInfo.getStoreDetailByGroupId(storeDetail, "getStoreDetailByGroupId");
                    if (!TextUtils.isEmpty(getTOKEN())) {
                        API_AgentInfo.branchCheck(getTOKEN());
                    }
                }
            }

        }

    }

    /**
     * 获得药店详情信息
     *
     * @param response
     */
    public void onEventMainThread(BN_storeGetBranhGroupDetail response) {
        // Acts only when the tag matches and both resultCode and apiStatus are 0. A non-zero
        // apiStatus shows the server message; a non-zero resultCode is dropped without feedback.
        if ("getStoreDetailByGroupId".equals(response.getEventType())) {
            if (0 == response.getResultCode()) {
                if (0 == response.getBody().getApiStatus()) {
                    // Share and save-log handlers read this body later; until it is loaded they
                    // use the shown name and the group id.
                    storeGetBranhGroupDetailBody = response.getBody();
                    // The star value is halved for the bar and the text, e.g. 9 becomes 4.5 and
                    // shows as "4.5".
                    ratingScore.setRating(response.getBody().getMshopStar() / 2.0F);
                    tv_score.setText(response.getBody().getMshopStar() / 2.0F + "");
                    Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                    // The image URL is also stored as "headImageUrl" in "qzspInfo", so it is kept
                    // after this screen closes.
                    sharedPreferences.put("headImageUrl", response.getBody().getUrl());
                    ImageLoader.getInstance().displayImage(response.getBody().getUrl(), iv_agency, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.pharmacy_default, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                    // businessShareRef uses this as the share image; it stays "" until the detail
                    // has loaded.
                    storeUrl = response.getBody().getUrl();
                    // The short name wins when it is non-empty; otherwise the full name is shown.
                    String name = "";
                    if (!TextUtils.isEmpty(response.getBody().getShortName())) {
                        name = response.getBody().getShortName();
                    } else {
                        name = response.getBody().getName();

                    }
                    tv_name.setText(name);
                } else {
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                }
            }
        }
    }
    /**
     * 获取分享数据
     *
     * @param response
     */

    public void onEventMainThread(ET_StoreQRCode  response) {
        // Only the ref-code task is handled, and its httpResponse is cast to BN_RefCode before the
        // share is built.
        if (response.taskId == ET_StoreQRCode.refCodeTask) {
            BN_RefCode body  = (BN_RefCode) response.httpResponse;
            businessShareRef(body);
        }
    }

    public void onEventMainThread(ET_HttpError error) {
        // Errors are filtered to the ref-code task, so failures of other requests raise no toast
        // here.
        if (error.taskId == ET_StoreQRCode.refCodeTask) {
            ToastUtil.toast(getContext(),error.errorDescription);
        }
    }

    public void onEventMainThread(ET_SaveLogSpecial  result) {
        if (result.taskId == ET_SaveLogSpecial.TASKID_STORE_INFO) {
            // An empty selected city falls back to the default city string.
            String shareCity = Util_Location.getSelectLocationInfo(getActivity()).getCityName();
            if (shareCity.equals("")){
                shareCity = getString(R.string.location_Default_city);
            }
            // The store id is the loaded store detail's, else the group id it is loaded by.
            HM_SaveLog hm_saveLog = new HM_SaveLog(result.channelId, 2, 1, 19,  storeGetBranhGroupDetailBody != null ? storeGetBranhGroupDetailBody.getId() : getGroupId(),shareCity,getTOKEN());
            // The reply arrives as ET_SaveLog with TASKID_STORE_INFO and is handled by the next
            // method.
            API_Share. saveLog(getActivity(), hm_saveLog, ET_SaveLog.TASKID_STORE_INFO);
        }

    }

    public void onEventMainThread(ET_SaveLog  result) {
        if (result.taskId == ET_SaveLog.TASKID_STORE_INFO) {
            BN_SaveLogBody body  = (BN_SaveLogBody) result.httpResponse;
            // Only a changed task earns the toast, which shows the score with a plus sign, e.g. 5
            // shows as "+5".
            if (body.isTaskChanged()){
                int score = body.getScore();
                Utils_InviteFriendShareDialog  dialog = Utils_InviteFriendShareDialog.getInstance(getActivity());
                dialog.toast(getActivity().getLayoutInflater(),getString(R.string.prompt_share_successfully),"+"+score);
            }
        }

    }

    @Click({
            R.id.btn_share,
            R.id.ll_branch_info,
            R.id.ll_pharmacist_info,
            R.id.ll_shopper_info,
            R.id.ll_vip_card,
            R.id.ll_my_agent,
            R.id.ll_order_phone,
            R.id.ll_order_delivery,
            R.id.ll_business_brand,
            R.id.ll_pay,
            R.id.ll_order_appraise})
    public void onClick(View v) {
        // Most rows open their own screen. The share button sends a request instead, and sharing
        // continues only when its ET_StoreQRCode event arrives.
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_share:
                // Records the share click through Utils_Data.clickData before the request is sent.
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_bdxx_fx,true);
                // The group id is passed twice, and the response is tagged with refCodeTask so the
                // handlers above can pick it out.
                API_Store. getRefCode(getActivity(), new HM_RefCode(getTOKEN(),3,getGroupId(),2,getGroupId()), new ET_StoreQRCode(ET_StoreQRCode.refCodeTask, new BN_RefCode()));
                break;
            case R.id.ll_branch_info:
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ModifyMyAgentInfo.class.getName(), getString(R.string.agency_info));
                startActivity(it);
                break;
            case R.id.ll_my_agent:
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyCertifications.class.getName(), getString(R.string.my_agency),null);
                startActivity(intent);
                break;
            case R.id.ll_pharmacist_info:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PharmacistInfo.class.getName());
                startActivity(intent);
                break;
            case R.id.ll_shopper_info:
                intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ShopInfo.class.getName(), getString(R.string.shop_info));
                startActivity(intent);
                break;
            case R.id.ll_order_phone:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OrderPhone.class.getName());
                startActivity(intent);
                break;
            case R.id.ll_order_delivery:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_StoreDelivery.class.getName());
                startActivity(intent);
                break;
            case R.id.ll_pay:
                Intent payIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PayMode.class.getName(),getString(R.string.pay_mode));
                startActivity(payIntent);
                break;

            case R.id.ll_vip_card:
                Intent vipcardIntent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Vipcard.class.getName(),getString(R.string.vip_card));
                startActivity(vipcardIntent);
                break;
            case R.id.ll_order_appraise:
                toStoreComment();
                break;
            case R.id.ll_business_brand:
                // The page URL is the H5 base URL plus the propaganda page path with "?id=" and
                // the group id appended.
                intent = AC_ContainFGBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), getString(R.string.tv_busniess_brand), FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_busniess_brand), FinalData.BASE_URL_H5_NEW +"QWSH/web/propaganda/html/propaganda.html"+"?id="+getGroupId(),false, PluginParams.ANDROID_BRANCH_PRAPAGANDA));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

       /**
        * Text comes from the shown name and a fixed string, the image from storeUrl and the short
        * URL from the ref-code body. The body's wxShareUrlPrefix is also saved to the inherited
        * preferences under "wxShareUrlPrefix".
        */
       void  businessShareRef(BN_RefCode body) {
        Utils_Share.Builder builder = new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.BRAND_SHARE, tv_name.getText().toString(), getString(R.string.tv_busniess_share_content), "");
        sharedPreferences.put("wxShareUrlPrefix",body.getWxShareUrlPrefix());
        builder.setImageUrl(storeUrl);
        builder.setShortUrl(body.getUrl());
        // The title uses the full name when the store detail is loaded (otherwise the shown name),
        // while the share text uses the shown name, which may be the short name.
        builder.setTitle(storeGetBranhGroupDetailBody != null ? storeGetBranhGroupDetailBody.getName() : tv_name.getText().toString());
        Utils_Share.getInstance().startShare(builder);
    }

     /**
      * Branch 3 opens FG_StoreComment; every other branch opens FG_StoreCommentNormal, with the
      * same title.
      */
     private void toStoreComment() {
        if (getInitBranch() ==3) {
            Intent storeEvaluateIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_StoreComment.class.getName(), getString(R.string.store_commend));
            startActivity(storeEvaluateIntent);
        }else{
            Intent storeEvaluateIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_StoreCommentNormal.class.getName(), getString(R.string.store_commend));
            startActivity(storeEvaluateIntent);
        }
    }

}
