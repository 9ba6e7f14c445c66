/*
 * Shows the detail of one promotion activity. The activity is either an earn-money or earn-points
 * item opened from the promotion screen (fromPage 0) or a series activity item (fromPage 1). The
 * arguments read in onCreate decide which wallet endpoint afterViews calls. The response, matched
 * by queryContentTask, is kept in body and drawn by setData. The share button then requests a
 * referral code tagged queryRefTask, and that reply builds and starts a share from both the
 * referral URL and the stored detail. Errors from the two requests are told apart by the same task
 * ids.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.shoppingGood.FG_ShoppingGoodDetail;
import com.android.medicine.api.API_Store;
import com.android.medicine.api.home.API_Wallet;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.promotion.BN_PromtionPage;
import com.android.medicine.bean.promotion.BN_PromtionPageDetailBody;
import com.android.medicine.bean.promotion.HM_PromotionPageDetail;
import com.android.medicine.bean.storeactivity.BN_WeiShangActItem;
import com.android.medicine.bean.storecode.BN_RefCode;
import com.android.medicine.bean.storecode.HM_RefCode;
import com.android.medicine.model.activity.wallet.ET_WalletHome;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/** 推广促销界面的 赚钱、赚积分 详情页面、微商系列活动详情页面 */
@EFragment(R.layout.fg_promotion_page_detail)
public class FG_PromotionPageDetail extends FG_MedicineBase {
    @ViewById
    TextView tv_title;
    @ViewById
    TextView tv_date;
    @ViewById
    TextView tv_source;
    @ViewById
    TextView tv_rules;
    @ViewById
    SketchImageView iv_img;
    @ViewById
    TextView tv_name;
    @ViewById
    TextView tv_price;
    @ViewById
    Button btn_share;
    @ViewById
    ImageView iv_icon;
    // 暂无数据
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.no_data_img)
    ImageView no_data_img;
    @ViewById(R.id.no_data_tv)
    TextView no_data_tv;
    @ViewById(R.id.ll_content)
    LinearLayout ll_content;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;// 网络错误
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    /**
     * Only set on the promotion-screen entry. Its act id selects the detail to load.
     */
    private BN_PromtionPage bn = null;// 数据封装的对象（用于传递数据）
    /**
     * Only read when fromPage is 0. A value of 0 selects the earn-money detail and 1 the
     * earn-points detail.
     */
    private int tabsId = 0;// 入口
    /**
     * Stays null until the detail request succeeds. The goods click and getRefCode check it before
     * use.
     */
    private BN_PromtionPageDetailBody body = null;// 商品详情
    private int fromPage = 0;// 从哪儿进来 0:推广促销activity 1:微商系列活动
    /**
     * Only set on the series entry. Its type picks the endpoint.
     */
    private BN_WeiShangActItem item = null;// 微商系列活动

    /**
     * Two separate random tags let the shared handlers route each reply to the right branch.
     */
    public int queryContentTask = UUID.randomUUID().hashCode();// 查询数据
    public int queryRefTask = UUID.randomUUID().hashCode();// 查询推广码

    /**
     * Entry from the promotion screen. Stores the page object and tab index and marks fromPage as
     * 0.
     */
    public static Bundle createBundle(BN_PromtionPage bn, int tabsId) {
        Bundle b = new Bundle();
        b.putSerializable("BN_PromtionPage", bn);
        b.putInt("tabsId", tabsId);
        b.putInt("fromPage", 0);
        return b;
    }

    /**
     * Entry for a series activity. Stores the item and marks fromPage as 1. No tabsId is stored,
     * so onCreate reads the default of 0.
     */
    public static Bundle createBundle(BN_WeiShangActItem item) {
        Bundle b = new Bundle();
        b.putSerializable("BN_WeiShangActItem", item);
        b.putInt("fromPage", 1);
        return b;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

        Bundle b = getArguments();
        if (b != null) {
            // Both keys are read whichever entry was used, and the key that was not set comes back
            // null.
            bn = (BN_PromtionPage) b.getSerializable("BN_PromtionPage");
            item = (BN_WeiShangActItem) b.getSerializable("BN_WeiShangActItem");
            fromPage = b.getInt("fromPage", 0);
            tabsId = b.getInt("tabsId", 0);
        }
    }

    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_promotion_page_detail));
        headViewLayout.setHeadViewEvent(this);

        // If bn or item is null, nothing is requested and the page stays as the layout draws it.
        if (fromPage == 0) {
            if (bn != null) {
                Utils_Dialog.showProgressDialog(getActivity());

                if (tabsId == 0) {// 查询赚钱详情
                    HM_PromotionPageDetail hm = new HM_PromotionPageDetail(bn.getActId());
                    ET_WalletHome et = new ET_WalletHome(queryContentTask, new BN_PromtionPageDetailBody());
                    API_Wallet.cashDetail(getActivity(), hm, et);
                } else if (tabsId == 1) {// 查询赚积分详情
                    // The points detail passes an empty first argument before the act id, while
                    // the money detail passes only the act id.
                    HM_PromotionPageDetail hm = new HM_PromotionPageDetail("", bn.getActId());
                    ET_WalletHome et = new ET_WalletHome(queryContentTask, new BN_PromtionPageDetailBody());
                    API_Wallet.scoreDetail(getActivity(), hm, et);
                }
            }
        } else {// 微商系列活动
            if (item != null) {
                Utils_Dialog.showProgressDialog(getActivity());

                // Series items use type 6 for money and 5 for points, and they call the bmmall
                // variants of the wallet endpoints.
                if (item.getType() == 6) {// 查询赚钱详情
                    HM_PromotionPageDetail hm = new HM_PromotionPageDetail(item.getActId());
                    ET_WalletHome et = new ET_WalletHome(queryContentTask, new BN_PromtionPageDetailBody());
                    API_Wallet.bmmallCashDetail(getActivity(), hm, et);
                } else if (item.getType() == 5) {// 查询赚积分详情
                    HM_PromotionPageDetail hm = new HM_PromotionPageDetail("", item.getActId());
                    ET_WalletHome et = new ET_WalletHome(queryContentTask, new BN_PromtionPageDetailBody());
                    API_Wallet.bmmallScoreDetail(getActivity(), hm, et);
                }
            }
        }
    }

    /**
     * Both requests reply with ET_WalletHome, so only the task id tells a detail reply from a
     * referral-code reply.
     */
    public void onEventMainThread(ET_WalletHome et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();

            // 获取数据
            body = (BN_PromtionPageDetailBody) et.httpResponse;

            setData();
        } else if (et.taskId == queryRefTask) {
            // 获取数据
            BN_RefCode body = (BN_RefCode) et.httpResponse;

            Utils_Share.Builder builder = new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.SHOPPING_GOOD,
                    "", getGroupName() + "可以线上下单，送药上门喽，快来体验啊", "");
            builder.setTitle(this.body.getProName());
            // The share link is the referral URL with the store city and the group id appended as
            // the city and branchId parameters.
            builder.setUrl(body.getUrl() + "&city=" + getStoreCity() + "&branchId=" + getGroupId());
            builder.setImageUrl(this.body.getProImgUrl());
            Utils_Share.getInstance().startShare(builder);
        }
    }

    /**
     * A detail failure changes the panels. A referral-code failure only shows a toast, so the
     * loaded detail stays on screen.
     */
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == queryContentTask) {
            Utils_Dialog.dismissProgressDialog();

            if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {// 无网络
                setNetworkError();
            } else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {// 网络超时
                setNetworkError();
            } else {
                // Any other non-zero code is shown as the no-data panel plus the server's message.
                // Code 0 only dismisses the dialog.
                if (et.errorCode != 0) {// 其他
                    setNoDataUI();
                    ToastUtil.toast(getContext(), et.errorDescription);
                }
            }
        } else if (et.taskId == queryRefTask) {
            ToastUtil.toast(getContext(), et.errorDescription);
        }
    }

    /**
     * 设置数据
     */
    private void setData() {
        // On the promotion-screen entry, the icon and share label follow tabsId, and any tabsId
        // other than 0 gets the points style.
        if (fromPage == 0) {
            if (tabsId == 0) {
                iv_icon.setImageResource(R.drawable.icon_list_one);
                btn_share.setText(getString(R.string.share_earn_money));
            } else {
                iv_icon.setImageResource(R.drawable.icon_list_two);
                btn_share.setText(getString(R.string.share_earn_score));
            }
        } else if (fromPage == 1) {
            // The series entry hides the share button. A body type of 1 gets the money icon, and
            // any other type gets the points icon.
            btn_share.setVisibility(View.GONE);
            if (body.getType() == 1) {// 赚钱
                iv_icon.setImageResource(R.drawable.icon_list_one);
            } else {// 赚积分
                iv_icon.setImageResource(R.drawable.icon_list_two);
            }
        }
        tv_title.setText(body.getTitle());
        tv_date.setText(body.getActDt());
        // Source 1 is shown as platform and 2 as merchant. Any other value leaves tv_source as the
        // layout set it.
        if (body.getSource() == 1) {
            tv_source.setText("来源:平台");
        } else if (body.getSource() == 2) {
            tv_source.setText("来源:商家");
        }
        String rules = "";
        // Puts one rule per line and then drops the trailing newline, so ["A","B"] becomes
        // "A\nB\n" and then "A\nB". An empty rule list stays "".
        for (String item : body.getActRule()) {
            rules += item + "\n";
        }
        if (rules.length() > 1) {
            rules = rules.substring(0, rules.length() - 1);
        }
        tv_rules.setText(rules);
        showPicture(body.getProImgUrl(), iv_img);
        tv_name.setText(body.getProName());
        tv_price.setText("¥" + body.getPrice());
    }

    /**
     * 加载图片
     */
    private void showPicture(String picData, SketchImageView iv) {
        // Makes the view visible and applies the product image options and a rectangular shape
        // before loading the URL.
        iv.setVisibility(View.VISIBLE);
        iv.setDisplayOptions(OptionsType.NORMAL_GOOD);
        iv.setImageShape(SketchImageView.ImageShape.RECT);
        iv.displayImage(picData);
    }

    @Click({R.id.ll_goods, R.id.btn_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_goods:// 查看商品页面
                // Ignored until the detail has loaded, because the product id comes from body.
                if (body == null) break;
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ShoppingGoodDetail.class.getName(), FG_ShoppingGoodDetail.createBundle(body.getBranchProId()));
                startActivity(it);
                break;
            case R.id.btn_share:// 分享赚钱,分享赚积分
                // The click statistic is recorded only for the promotion-screen entry, but the
                // referral request follows for either entry.
                if (fromPage == 0) {//---- 推广促销activity 入口
                    if (tabsId == 0) {// 分享赚钱
                        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tghd_tghdxqy_fxzq, true);
                    } else {// 分享赚积分
                        Utils_Data.clickData(getContext(), ZhuGeIOStatistics.s_tghd_tghdxqy_fxzjf, true);
                    }
                }

                getRefCode();// 获取推广码
                break;
        }
    }

    private void getRefCode() {
        // Needs the loaded detail for branchProId. The reply arrives in onEventMainThread under
        // queryRefTask.
        if (body == null) return;
        // 请求推广码数据
        ET_WalletHome et = new ET_WalletHome(queryRefTask, new BN_RefCode());
        API_Store.getRefCode(getActivity(), new HM_RefCode(getTOKEN(), 2, body.getBranchProId(), 2, getGroupId()), et);
    }

    //----------------------------------------------------------------------------------------------------
    //   UI
    //----------------------------------------------------------------------------------------------------
    /**
     * 没有数据
     */
    private void setNoDataUI() {
        // Shows the empty panel with the default image and text, and hides both the content and
        // the network-error panel.
        ll_no_data.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.GONE);

        no_data_img.setImageResource(R.drawable.image_no_content);
        no_data_tv.setText(getString(R.string.no_data));
    }

    /**
     * 有数据
     */
    private void setDataUI() {
        ll_no_data.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        abnormal_network.setVisibility(View.GONE);
    }

    /**
     * 网络错误
     */
    private void setNetworkError() {
        // Hides the content and the empty panel so that only the network-error panel is visible.
        ll_no_data.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        abnormal_network.setVisibility(View.VISIBLE);
    }
}
