/*
 * Loads one promotion by the id in the fragment arguments and fills a detail page with it.
 * onCreate enables the event bus and reads the id, then afterViews sends the request through
 * API_Promotion. The response arrives as a BN_PromotionDetail in onEventMainThread, which fills
 * the text and image views. It also picks a status badge, hides the limit rows when a limit is
 * zero, and wires the product row to open the product detail page. Any failure at the network,
 * result-code or API level ends in a toast.
 */
package com.android.medicine.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.search.FG_ProductDetail;
import com.android.medicine.api.home.API_Promotion;
import com.android.medicine.bean.im.BN_PromotionDetail;
import com.android.medicine.bean.im.params.HM_PromotionQueryId;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.imageLoaderUtil.ImageLoader;
import com.qw.qzforsaler.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_coupon_detail)
public class FG_PromotionDetail extends FG_MedicineBase {

    @ViewById(R.id.product_iv)
    ImageView productIv;
    @ViewById(R.id.promotion_title)
    TextView promotionTitle;
    @ViewById(R.id.tv_promotion_time)
    TextView tv_promotion_time;
    @ViewById(R.id.spec_tv)
    TextView specTv;
    @ViewById(R.id.promotion_num)
    TextView promotionNum;
    @ViewById(R.id.person_times)
    TextView personTimes;
    @ViewById(R.id.btn_pharmacy_num)
    Button btnPharmacyNum;
    @ViewById(R.id.pharmacy_number)
    TextView pharmacyNumber;
    @ViewById(R.id.promotion_desc)
    TextView promotionDesc;
    @ViewById(R.id.btn_enjoy_promotion)
    Button btnEnjoyPromotion;
    @ViewById(R.id.xScrollView)
    XScrollView xScrollView;
    @ViewById(R.id.name_tv)
    TextView nameTv;
    @ViewById(R.id.promotion_time)
    TextView promotionTime;
    @ViewById(R.id.listView)
    MyListView myListView;
    @ViewById(R.id.makeplace_tv)
    TextView makeplaceTv;
    @ViewById(R.id.expired_iv)
    ImageView expired_iv;
    @ViewById(R.id.ll_product)
    LinearLayout llProduct;
    @ViewById(R.id.view_remain_num)
    View view_remain_num;
    @ViewById(R.id.ll_remain_num)
    LinearLayout ll_remain_num;
    @ViewById(R.id.view_person_times)
    View view_person_times;
    @ViewById(R.id.ll_person_times)
    LinearLayout ll_person_times;
    /**
     * Read from the arguments in onCreate. If it is null or empty, no request is sent and the page
     * stays blank.
     */
    private String promotionId;
    @StringRes
    String detailTitle;
    /**
     * The argument key callers must use to pass the promotion id.
     */
    public static final String PromotionId = "promotion";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on so the BN_PromotionDetail response can reach onEventMainThread.
        setNeedEventBus(true);
        MeasureUtil.getInstance(getActivity());
        // getArguments() must not be null here, so the fragment has to be created with arguments.
        promotionId = getArguments().getString(PromotionId);

    }

    @AfterViews
    public void afterViews() {
        innitXScrollView();
        // The request is skipped for a null or empty id.
        if (promotionId != null && !"".equals(promotionId)) {
            HM_PromotionQueryId promotionQueryId = new HM_PromotionQueryId(promotionId);
            API_Promotion.promotionQueryId(getActivity(), promotionQueryId, true);
        }
    }

    /**
     * Turns off pull-to-refresh, load-more and auto-load, so the page scrolls as plain content.
     */
    public void innitXScrollView() {
        xScrollView.setPullRefreshEnable(false);
        xScrollView.setPullLoadEnable(false);
        xScrollView.setAutoLoadEnable(false);
    }

    /**
     * There are three outcomes: success with apiStatus 0 fills the page, a network error shows a
     * fixed toast, and anything else shows the server's apiMessage.
     */
    public void onEventMainThread(final BN_PromotionDetail promotionDetail) {
        DebugLog.v(promotionDetail.toString());
        if (promotionDetail.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // A result of RESULT_OK can still carry an API-level failure, which is checked here.
            if(promotionDetail.getBody().getApiStatus() == 0){
                final int status = promotionDetail.getBody().getStatus();//活动状态
                final int pushStatus = promotionDetail.getBody().getPushStatus();//审核状态

                // The badge is chosen as follows: pushStatus 1 with status 2 shows no badge;
                // pushStatus 1 with any other status shows bg_activity_expired; any pushStatus
                // other than 1 shows bg_activity_deleted.
                if(pushStatus == 1){
                    if(status ==2){
                        expired_iv.setVisibility(View.GONE);
                    }else{
                        expired_iv.setVisibility(View.VISIBLE);
                        expired_iv.setBackgroundResource(R.drawable.bg_activity_expired);
                    }
                }else{
                    expired_iv.setVisibility(View.VISIBLE);
                    expired_iv.setBackgroundResource(R.drawable.bg_activity_deleted);
                }

                promotionTitle.setText(promotionDetail.getBody().getTitle());
                tv_promotion_time.setText(promotionDetail.getBody().getValidBegin() + "至" + promotionDetail.getBody().getValidEnd());
                // The subtraction runs before the string is joined, so the remaining count is a
                // number. With limitTotal 100 and statTotal 30, the text is "70次 （共100次）".
                promotionNum.setText(promotionDetail.getBody().getLimitTotal() -
                        promotionDetail.getBody().getStatTotal()+"次 （共" + promotionDetail.getBody().getLimitTotal() + "次）");
                personTimes.setText("每人享受" + promotionDetail.getBody().getLimitPersonTimes() + "次优惠");
                pharmacyNumber.setText(promotionDetail.getBody().getStatBranch() + "家");
                promotionDesc.setText(promotionDetail.getBody().getDesc());

                // Only the first product is shown, so the body must contain at least one product.
                ImageLoader.getInstance().displayImage(promotionDetail.getBody().getProducts().get(0).getImgUrl(),
                        productIv, ImageLoaderUtil.getInstance(getActivity())
                                .createNoRoundedOptions(R.drawable.img_default_bg));
                nameTv.setText(promotionDetail.getBody().getProducts().get(0).getName());
                specTv.setText(promotionDetail.getBody().getProducts().get(0).getSpec());
                makeplaceTv.setText(promotionDetail.getBody().getProducts().get(0).getFactory());


                // 如果次数限制 或 每人限制购买传0  则不显示这个view
                if( promotionDetail.getBody().getLimitTotal() ==0){
                    ll_remain_num.setVisibility(View.GONE);
                    view_remain_num.setVisibility(View.GONE);
                }else{
                    ll_remain_num.setVisibility(View.VISIBLE);
                    view_remain_num.setVisibility(View.VISIBLE);
                }
                // The same rule applies to the per-person limit: 0 hides that row and its divider.
                if( promotionDetail.getBody().getLimitPersonTimes() ==0){
                    ll_person_times.setVisibility(View.GONE);
                    view_person_times.setVisibility(View.GONE);
                }else{
                    ll_person_times.setVisibility(View.VISIBLE);
                    view_person_times.setVisibility(View.VISIBLE);
                }

                // The listener is set again on each response. It captures that response's status
                // and pushStatus as final copies.
                llProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The product page opens only in the one case where no badge is shown. In
                        // every other case the tap does nothing.
                        if(status == 2 && pushStatus == 1){
                            Bundle mBundle = new Bundle();
                            mBundle.putString("productId", promotionDetail.getBody().getProducts().get(0).getProId());
                            Intent i = AC_ContainFGBase.createAnotationIntent(
                                    getActivity(), FG_ProductDetail.class.getName(),
                                    "药品", mBundle);
                            startActivity(i);
                        }

                    }
                });
            }else {
                ToastUtil.toast(getActivity(), promotionDetail.getBody().getApiMessage());
            }
        } else if(promotionDetail.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR){
            ToastUtil.toast(getActivity(), R.string.network_error);
        }else {

            // Any other result code shows the body's apiMessage.
            ToastUtil.toast(getActivity(), promotionDetail.getBody().getApiMessage());

        }
    }
}
