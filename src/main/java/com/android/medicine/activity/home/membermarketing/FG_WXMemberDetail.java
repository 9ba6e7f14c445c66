/*
 * Shows a member's detail page: avatar, display name, masked phone number, sex, level, source
 * channel, two groups of tags, and entry rows for order, consultation and evaluation history.
 * After the views are bound, arguments supply the customer id and avatar URL. Two API requests
 * then run: one for the history counts and one for the customer detail. Their results come back as
 * EventBus events to the onEventMainThread handlers, which fill the views. A refresh event from
 * the tag/remark editor reloads the detail and marks the page so that it posts its own refresh
 * event when its view is destroyed; a flag keeps the phone action sheet from opening twice.
 */
package com.android.medicine.activity.home.membermarketing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.consultation.FG_GroupChatDetail;
import com.android.medicine.activity.mycustomer.FG_EvaluateHistoryList;
import com.android.medicine.activity.mycustomer.FG_SetTagOrRemark;
import com.android.medicine.activity.mycustomer.orderhistory.FG_OrderHistoryList;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_CustomerDetail;
import com.android.medicine.bean.httpParamModels.HM_CustomerHistoryCount;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.android.medicine.bean.mycustomer.BN_CustomerDetailResponse;
import com.android.medicine.bean.mycustomer.BN_CustomerHistoryCountResponse;
import com.android.medicine.bean.mycustomer.BN_Customer_Ncd_Label;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 会员详情界面
 */
@SuppressLint("NewApi")
@EFragment(R.layout.fg_member_detail)
public class FG_WXMemberDetail extends FG_MedicineBase implements ActionSheet.ActionSheetListener {
    /**
     * Host activity, captured in onCreate and used as the context for the progress dialogs.
     */
    private FragmentActivity context;
    /**
     * Argument key for a serialized BN_CustomerData; this page also writes that key when it passes
     * the record on to the tag editor or to the evaluation page.
     */
    public static final String CUSTOMER = "customer";//客户信息
    public static final String CUSTOMERID = "customer_id";//用户id
    public static final String CUSTOMER_IMAGE_URL = "customer_image_url";//用户头像

    //退出页面的刷新时使用
    private boolean needTopActivityRefresh = false;
    /**
     * True while the phone action sheet is showing; contactMember opens the sheet only when this
     * is false, and onDismiss clears it. setNickNameValue also sets it when the customer has no
     * mobile number.
     */
    private boolean actionSheetShow = false;

    /**
     * Name shown at the top of the page; it is also passed as the chat title when the consultation
     * row opens a chat.
     */
    private String displayName;
    /**
     * Full, unmasked mobile number; it is the button title in the action sheet and the number
     * dialled from it.
     */
    private String telephoneNumber;


    String customerId = "";//用户id
    String customerImageUrl = "";//用户头像


    /**
     * Null until a detail response arrives, or until the serialized argument is used as a fallback
     * after a network error; the click handlers check it before using it.
     */
    BN_CustomerData customerInfo;//用户详情信息

    @ViewById(R.id.iv_avatar) SketchImageView iv_avatar;

    @ViewById(R.id.source_tv) TextView source_tv;//渠道来源
    @ViewById(R.id.tv_nick_name) TextView tv_nick_name;//姓名
    @ViewById(R.id.tv_sex) TextView tv_sex;//性别
    @ViewById(R.id.tv_grade) TextView tv_grade;//等级

    //消费记录
    @ViewById(R.id.item_order) View orderItemView;
    //咨询记录
    @ViewById(R.id.item_consult) View consultItemView;
    //评价记录
    @ViewById(R.id.item_evaluate) View evaluateItemView;
    //联系电话
    @ViewById(R.id.item_phone) View phoneItemView;
    //自定义标签
    @ViewById(R.id.tags_shop_keeper) FixGridLayout tags_shop_keeper;

    //设定标签或添加备注
    @StringRes(R.string.set_tag_or_remark) String setTagOrRemarkString;

    @ViewById(R.id.tip_top_tags_shop_keeper) View tip_top_tags_shop_keeper;
    @ViewById(R.id.tip_top_tags_member) View tip_top_tags_member;
    @ViewById(R.id.tip_bottom_tags_member) View tip_bottom_tags_member;
    @ViewById(R.id.tip_bottom_tags_shop_keeper) View tip_bottom_tags_shop_keeper;


    @ViewById(R.id.consult_item_sperate_line) View consult_item_sperate_line;

    @StringRes(R.string.customer_not_exist) String customerNotExistString;
    @StringRes(R.string.no_avartar) String noAvartarString;

    /**
     * The key and value labels inside the four reused row layouts, looked up once in initView.
     */
    TextView consult_name_tv, order_name_tv, evaluate_name_tv, phone_number_name_tv, consult_count_tv, order_count_tv,
            evaluate_count_tv, phone_number_count_tv;

    ImageView phone_number_arrow;


    @ViewById(R.id.tags_member) FixGridLayout tags_member;
    @ViewById(R.id.tags_sperate_line) View tags_sperate_line;

    @ViewById(R.id.custom_head_view) HeadViewRelativeLayout custom_head_view;

    int widthScreen;
    /**
     * Screen width minus twice the title left margin, e.g. 1080 - 2 * 32 = 1016 pixels.
     */
    int maxDisplayWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The onEventMainThread handlers below receive API responses and page refresh events
        // through EventBus, which this call requests.
        setNeedEventBus(true);

        widthScreen = Utils_Screen.getScreenWidth(getActivity());
        maxDisplayWidth = (int) (widthScreen - (getResources().getDimension(R.dimen.activity_detail_title_marginleft) * 2));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared on each activity creation, so a refresh is only signalled for edits made while
        // this view exists.
        needTopActivityRefresh = false;
    }

    @AfterViews
    public void AfterViews() {
        initTitleBar();
        //----类型3不显示咨询----
        if (type == FinalData.S_USER_TYPE_CLERK) {
            consultItemView.setVisibility(View.GONE);
            consult_item_sperate_line.setVisibility(View.GONE);
        }

        // Without arguments there is no customer id, so no rows are set up and no request is made.
        Bundle bundle = getArguments();
        if (bundle != null) {
            customerId = bundle.getString(CUSTOMERID);
            customerImageUrl = bundle.getString(CUSTOMER_IMAGE_URL);

            // Must run before the requests, because the count handler writes into the row labels
            // found here.
            initView();

            getCountList();
            getCustomerDetail();
        }
    }

    private void initTitleBar() {
        custom_head_view.setTitle(getString(R.string.customer_detail));

        // The edit icon in the title bar is shown only to users who are not shop keepers;
        // onImageEvent repeats the same check.
        if (!isShopKeeper()) {
            custom_head_view.showImageItem(R.drawable.set_tag);
        }
        custom_head_view.setHeadViewEvent(this);
    }


    @Override
    public void onImageEvent() {
        super.onImageEvent();
        // The tag/remark editor needs the full customer record, so editing is refused with a toast
        // until the detail has loaded.
        if (!isShopKeeper()) {
        if (customerInfo != null) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_bj, true);//"会员详情-编辑"点击量

            Bundle b = new Bundle();
            b.putSerializable(CUSTOMER, customerInfo);
            Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetTagOrRemark.class.getName(), setTagOrRemarkString, b);
            startActivity(it);
        } else {
            ToastUtil.toast(getActivity(), customerNotExistString);
        }
        }
    }


    /**
     * Binds the key/value labels inside each reused row layout and gives each row its title. It
     * styles the phone value label and removes the phone row's arrow image. It draws the avatar
     * from the argument URL as a placeholder. The consultation count stays invisible, and the
     * phone row stays hidden until a mobile number is known.
     */
    public void initView() {
        //消费记录
        order_name_tv = (TextView) orderItemView.findViewById(R.id.tv_item_key_name);
        order_count_tv = (TextView) orderItemView.findViewById(R.id.tv_item_value_name);
        //咨询记录
        consult_name_tv = (TextView) consultItemView.findViewById(R.id.tv_item_key_name);
        consult_count_tv = (TextView) consultItemView.findViewById(R.id.tv_item_value_name);
        //评价记录
        evaluate_name_tv = (TextView) evaluateItemView.findViewById(R.id.tv_item_key_name);
        evaluate_count_tv = (TextView) evaluateItemView.findViewById(R.id.tv_item_value_name);
        //联系电话
        phone_number_name_tv = (TextView) phoneItemView.findViewById(R.id.tv_item_key_name);
        phone_number_count_tv = (TextView) phoneItemView.findViewById(R.id.tv_item_value_name);
        phone_number_arrow = (ImageView) phoneItemView.findViewById(R.id.member_detail_item_arrow);

        //各个条目赋值
        order_name_tv.setText(getString(R.string.mm_member_marketing_order));
        consult_name_tv.setText(getString(R.string.mm_member_marketing_consult));
        evaluate_name_tv.setText(getString(R.string.mm_member_marketing_evaluate));
        phone_number_name_tv.setText(getString(R.string.mm_member_marketing_phone_number));

        phone_number_count_tv.setTextColor(getResources().getColor(R.color.color_07));
        // The size in pixels is divided by Utils_Screen's density value before it is passed to
        // setTextSize.
        phone_number_count_tv.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_11) / Utils_Screen.getDensityDpi(getActivity()));

        phone_number_arrow.setImageDrawable(null);


        //显示头像
        ImageLoader.getInstance().displayImage(customerImageUrl, iv_avatar, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.user_default_icon),
                SketchImageView.ImageShape.ROUNDED_RECT);

        consult_count_tv.setVisibility(View.INVISIBLE);

        phoneItemView.setVisibility(View.GONE);
    }

    /**
     * 获取用户详情
     */
    public void getCustomerDetail() {
        // Each of the two requests opens a progress dialog, and each response handler dismisses
        // one.
        Utils_Dialog.showProgressDialog(context);
        HM_CustomerDetail httpParams = new HM_CustomerDetail(getTOKEN(), customerId);
        API_Customer.getCustomerDetail(httpParams);
    }

    /**
     * Dispatch depends on the result code. OK with apiStatus 0 stores the body and fills the
     * views; OK with any other status shows the API message. A network error falls back to a
     * customer record passed in the arguments, if there is one. Server errors and exceptions only
     * show the message.
     */
    public void onEventMainThread(BN_CustomerDetailResponse customerDetailResponse) {
        Utils_Dialog.dismissProgressDialog();
        if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
            if (customerDetailResponse.getBody().getApiStatus() == 0) {
                customerInfo = customerDetailResponse.getBody();
                setViewValue();
            } else {
                ToastUtil.toast(getActivity(), customerDetailResponse.getBody().getApiMessage());
            }
        } else if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            // Stale data from the caller is shown rather than an empty page when the network
            // fails.
            if (getArguments() != null && getArguments().getSerializable(CUSTOMER) != null) {
                customerInfo = (BN_CustomerData) getArguments().getSerializable(CUSTOMER);
                setViewValue();
            }
        } else if (customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || customerDetailResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            ToastUtil.toast(getActivity(), customerDetailResponse.getBody().getApiMessage());
        }
    }


    /**
     * 获取总数列表
     */
    public void getCountList() {
        // Fetches the order, consultation and evaluation totals; the result arrives in the
        // BN_CustomerHistoryCountResponse handler.
        Utils_Dialog.showProgressDialog(context);
        HM_CustomerHistoryCount httpParams = new HM_CustomerHistoryCount(getTOKEN(), customerId);
        API_Customer.getCountList(httpParams);
    }

    public void onEventMainThread(BN_CustomerHistoryCountResponse response) {
        Utils_Dialog.dismissProgressDialog();
        if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // Each count is written as a prefix string, the number and a suffix string. Status 1
            // leaves the labels untouched without a toast, and any other non-zero status shows the
            // API message.
            if (response.getBody().getApiStatus() == 0) {
                order_count_tv.setText(getString(R.string.gong) + response.getBody().getOrderCount() + getString(R.string.order_count));
                consult_count_tv.setText(getString(R.string.gong) + response.getBody().getConsultCount() + getString(R.string.consult_count));
                evaluate_count_tv.setText(getString(R.string.gong) + response.getBody().getAppraiseCounts() + getString(R.string.comment_count));
            } else if (response.getBody().getApiStatus() != 1) {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
            // On a network error the counts are blanked rather than left at their earlier values.
            consult_count_tv.setText("");
            order_count_tv.setText("");
            evaluate_count_tv.setText("");
        } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR || response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
        }
    }

    // 第一步  显示名称和电话号码
    private void setNickNameValue() {
        // Only filled when a mobile number exists; it stays empty otherwise and is used as the
        // display name fallback below.
        String mob = "";
        if (!TextUtils.isEmpty(customerInfo.getMobile())) {
            telephoneNumber = customerInfo.getMobile();
            phoneItemView.setVisibility(View.VISIBLE);
            phone_number_count_tv.setText(telephoneNumber);
            // The middle digits of an 11-digit number are masked, e.g. 13812345678 becomes
            // 138****5678; a shorter number is shown as it is.
            mob = telephoneNumber.length() >= 11 ? telephoneNumber.substring(0, 3) + "****" + telephoneNumber.substring(7, 11) : telephoneNumber;
        } else {
            phoneItemView.setVisibility(View.GONE);
            actionSheetShow = true;
        }
        // The display name is chosen in priority order: remark, then nickname, then the masked
        // mobile, then an empty string.
        if (!TextUtils.isEmpty(customerInfo.getRemark())) {
            displayName = customerInfo.getRemark();
        } else if (!TextUtils.isEmpty(customerInfo.getNick())) {
            displayName = customerInfo.getNick();
        } else if (!TextUtils.isEmpty(customerInfo.getMobile())) {
            displayName = mob;
        } else {
            displayName = "";
        }
        tv_nick_name.setText(displayName);
    }

    // 第二步 显示性别
    private void setSexValue() {
        // 0 selects the first sex label and colour, 1 the second, and any other value clears the
        // text and keeps the current colour.
        if (customerInfo.getSex() == 0) {
            tv_sex.setTextColor(getResources().getColor(R.color.color_05));
            tv_sex.setText(getString(R.string.pharmacist_man));
        } else if(1 == customerInfo.getSex()) {
            tv_sex.setTextColor(getResources().getColor(R.color.color_03));
            tv_sex.setText(getString(R.string.pharmacist_women));
        } else {
            tv_sex.setText("");
        }
    }

    // 第三步 显示等级
    private void setRankValue() {
        // The level number is formatted into a string resource before the colour span is applied.
        String rankText = getString(R.string.mm_member_marketing_detail_level, "" + customerInfo.getLvl());
        SpannableStringBuilder builder = new SpannableStringBuilder(rankText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_02));
        // Characters from index 2 to the end get the color_02 span, and the first two keep the
        // default colour; the formatted text must be at least two characters long for this span
        // range.
        builder.setSpan(foregroundColorSpan, 2, rankText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_grade.setText(builder);
    }

    // 第四步 显示标签
    private void setTagsValue() {
        List<BN_Customer_Ncd_Label> memberTagList = customerInfo.getNcdTags();
        String shopKeeperTags = customerInfo.getTags();
        boolean memberTagsExist = false;

        // Member tags arrive as a list and are joined with the same separator that setTags splits
        // on, so both tag groups go through one rendering path.
        if (memberTagList != null && !memberTagList.isEmpty()) {
            memberTagsExist = true;
            StringBuffer memberTags = new StringBuffer("");
            for (BN_Customer_Ncd_Label ncdLabel : memberTagList) {
                memberTags.append(ncdLabel.getNcdName());
                // The trailing separator leaves no empty tag, because String.split drops trailing
                // empty strings: "a_#QZSP#_b_#QZSP#_" splits to ["a", "b"].
                memberTags.append("_#QZSP#_");
            }
            setTags(memberTags.toString(), tags_member);
        }

        // Shop keeper tags are already a single separator-joined string and go straight to
        // setTags; the return value drives the tip views below.
        boolean shopKeeperTagsExist = setTags(shopKeeperTags, tags_shop_keeper);

        if (memberTagsExist) {
            tip_top_tags_member.setVisibility(View.VISIBLE);
            tip_bottom_tags_member.setVisibility(View.VISIBLE);
        } else {
            tip_bottom_tags_member.setVisibility(View.GONE);
            tip_top_tags_member.setVisibility(View.GONE);
        }

        if (shopKeeperTagsExist) {
            tip_top_tags_shop_keeper.setVisibility(View.VISIBLE);
            tip_bottom_tags_shop_keeper.setVisibility(View.VISIBLE);
        } else {
            tip_top_tags_shop_keeper.setVisibility(View.GONE);
            tip_bottom_tags_shop_keeper.setVisibility(View.GONE);
        }

        // The divider between the two tag groups shows only when both groups have tags.
        if (memberTagsExist && shopKeeperTagsExist) {
            tags_sperate_line.setVisibility(View.VISIBLE);
        } else {
            tags_sperate_line.setVisibility(View.GONE);
        }
    }


    public void setViewValue() {
        // The avatar is reloaded only when the detail has a non-empty URL that differs from the
        // argument URL already drawn in initView; this time rounded-rect options are used with 8
        // as the extra parameter.
        if (!TextUtils.isEmpty(customerInfo.getHeadImgUrl()) && !customerInfo.getHeadImgUrl().equals(customerImageUrl)) {
            ImageLoader.getInstance().displayImage(customerInfo.getHeadImgUrl(), iv_avatar, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.user_default_icon,
                    8), SketchImageView.ImageShape.ROUNDED_RECT);
        }

        // Fills the name and phone, then sex, level and tags, and finally the source line;
        // customerInfo must be non-null before this runs.
        setNickNameValue();
        setSexValue();
        setRankValue();
        setTagsValue();

        // The source description is formatted into the tv_source string resource.
        source_tv.setText(getString(R.string.tv_source, customerInfo.getSourceDescription()));
    }

    /**
     * 显示标签
     */
    private boolean setTags(String tags, FixGridLayout tagFixlayout) {
        // Renders a separator-joined tag string into the given layout, one inflated label per tag,
        // and returns whether any tags were given. An empty or null string clears and hides the
        // layout and returns false.
        boolean hasTags = false;
        if (!TextUtils.isEmpty(tags)) {
            // A string without the separator produces one tag, e.g. "cold" becomes ["cold"].
            String[] tagsArray = tags.split("_#QZSP#_");

            tagFixlayout.setVisibility(View.VISIBLE);
            // Old tags are removed first, so a reload after the tag editor replaces the labels
            // instead of appending to them.
            tagFixlayout.removeAllViews();
            for (int i = 0; i < tagsArray.length; i++) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.layout_tag_no_checked, null);
                TextView tag_textview = (TextView) view.findViewById(R.id.tag_textview);
                tag_textview.setText(tagsArray[i]);
                tagFixlayout.addView(tag_textview);
            }
            hasTags = true;
        } else {
            tagFixlayout.removeAllViews();
            tagFixlayout.setVisibility(View.GONE);
        }

        return hasTags;
    }

    @Click({R.id.item_order, R.id.item_consult, R.id.item_evaluate, R.id.item_phone, R.id.iv_avatar})
    public void view_click(View v) {
        Intent intent;
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            //消费记录
            case R.id.item_order:

                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_dd, true);//"会员详情-订单"点击量

                bundle.putString("PassPortId", customerId);

                // When getInitBranch() returns 3, the member order page is opened with the
                // customer id; any other branch opens the order history list with the same bundle.
                if (3 == getInitBranch()) {
                    intent = AC_NoActionBar.createIntent(getActivity(), FG_WXMemberOrder.class.getName(), getString(R.string.mm_member_marketing_detail_order_title), bundle);
                } else {
                    intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_OrderHistoryList.class.getName(), getString(R.string.order_history), bundle);
                }

                startActivity(intent);
                break;
            //咨询记录
            case R.id.item_consult:

                if (customerInfo != null) {
                    // A session id of 0 means there is no conversation to open, so only a tip is
                    // shown; nothing happens at all while customerInfo is still null.
                    if (0L == customerInfo.getSessionId()) {
                        ToastUtil.toast(getActivity(), R.string.mm_member_marketing_consult_tip);
                    } else {
                        // Any open chat activity is finished first, so that only one chat screen
                        // is on the stack.
                        ActivityMgr.getInstance().finishChatActivity();
                        Bundle b = FG_GroupChatDetail.createBundle(displayName, customerInfo.getSessionId());
                        Intent in = AC_Chat.createIntent(getActivity(), FG_GroupChatDetail.class.getName(), "", b, AC_Chat.class);
                        startActivity(in);
                    }
                }
                break;
            //评价记录
            case R.id.item_evaluate:
                {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_pj, true);//"会员详情-评价"点击量

                    bundle.putString("customer_id", customerId);

                    // Branch 3 also passes the customer record under CUSTOMER, in addition to the
                    // customer id.
                    if (3 == getInitBranch()) {
                        bundle.putSerializable(FG_WXMemberDetail.CUSTOMER, customerInfo);
                        intent = AC_NoActionBar.createIntent(getActivity(), FG_WXMemberEvaluate.class.getName(), getString(R.string.mm_member_marketing_detail_evaluate_title), bundle);
                    } else {
                        intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_EvaluateHistoryList.class.getName(), getString(R.string.commend_history), bundle);
                    }
                    startActivity(intent);
                }

                break;
            //联系电话
            case R.id.item_phone:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyxq_sj, true);//"会员详情-电话"点击量
                contactMember();
                break;
            case R.id.iv_avatar://查看大图
                // Without a loaded record or a head image URL, a no-avatar toast is shown and the
                // method returns before any preview is built.
                if (customerInfo == null || TextUtils.isEmpty(customerInfo.getHeadImgUrl())) {
                    ToastUtil.toast(getActivity(), noAvartarString);
                    return;
                }

                ArrayList<String> imgPath = new ArrayList<>();
                imgPath.add(customerInfo.getHeadImgUrl());

                // Previews the single avatar URL, starting at index 0.
                PhotoPreview photoPre = new PhotoPreview(getActivity(), imgPath, 0);
                photoPre.show();
                break;
            default:
                break;
        }
    }

    /**
     * Only refreshes sent by the tag/remark editor are handled; the detail is reloaded and a
     * refresh is flagged for the page below.
     */
    public void onEventMainThread(BN_PageRefresh data) {
        if (data.getFrom().equals(FG_SetTagOrRemark.class.getSimpleName())) {
            // Makes onDestroyView post a BN_PageRefresh carrying this class's simple name.
            needTopActivityRefresh = true;
            getCustomerDetail();
        }
    }

    void contactMember() {
        // Prevents a second action sheet while one is open or while the flag was set because no
        // mobile number exists.
        if (!actionSheetShow) {
            showActionSheet();
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        // Closing the sheet, by cancel or by the button, lets the phone row open it again.
        actionSheetShow = false;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The sheet's only other button is the phone number, so index is not checked and any click
        // dials telephoneNumber; exceptions from the call are printed and swallowed.
        try {
            Utils_Base.telePhoneCall(getActivity(), telephoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // destroy view
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh event is posted only if the tag editor changed something while this page was
        // open.
        if (needTopActivityRefresh) {
            BN_PageRefresh bn_PageRefresh = new BN_PageRefresh(FG_WXMemberDetail.class.getSimpleName());
            EventBus.getDefault().post(bn_PageRefresh);
        }
    }

    public void showActionSheet() {
        // The flag is set before the sheet is built, so a fast second tap is ignored until
        // onDismiss clears it.
        actionSheetShow = true;
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(telephoneNumber)
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }
}
