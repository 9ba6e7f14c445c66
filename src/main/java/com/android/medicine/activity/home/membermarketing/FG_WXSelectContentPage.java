/*
 * Lets the user pick one kind of marketing content, set a subject of up to 20 characters and a
 * send date, and submit them through API_MemberMarketing. The kind (coupon, goods activity or
 * poster) comes from the integer "id" argument. The header row opens a list page for that kind.
 * The choice comes back as a BN_SelectContentComplete event, which refills the shared `lists`,
 * refreshes the adapter and enables submit. Submitting checks the subject and date, asks for
 * confirmation in a reused dialog, and sends the request. The reply arrives as an
 * ET_MemberMarketing or ET_HttpError event, filtered by pageType and taskId, and leads to the
 * completion dialog, the lack-of-points dialog or a toast.
 */
package com.android.medicine.activity.home.membermarketing;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.membermarketing.automarketing.AD_ActList;
import com.android.medicine.activity.home.membermarketing.automarketing.FG_WXActList;
import com.android.medicine.activity.home.membermarketing.automarketing.FG_WXCouponList;
import com.android.medicine.activity.home.membermarketing.automarketing.FG_WXDmList;
import com.android.medicine.activity.home.storeactivity.marketingact.AD_MyMarketing;
import com.android.medicine.activity.home.storepromotion.AD_StoreCouponList;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.membermarketing.BN_SelectContentComplete;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_SelectActsCheck;
import com.android.medicine.bean.membermarketing.HM_SelectCouponsCheck;
import com.android.medicine.bean.membermarketing.HM_SelectDmsCheck;
import com.android.medicine.bean.my.marketing.BN_MarketingActivitiesBodyData;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.shoppingGoods.BN_ShoppingGoodItem;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.CustomDialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.CustomDatePickerDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_mm_sub_select_content)
public class FG_WXSelectContentPage extends FG_MedicineBase {
    /**
     * One list carries everything: the header with the select button, the chosen items as rows,
     * and the footer with the subject, date and submit controls.
     */
    @ViewById(R.id.mm_sub_select_content_list)
    ListView mm_sub_select_content_list;

    private TextView tv_input_num;
    private EditText et_input_marketing_subject;
    private TextView tv_mm_select_time;
    private TextView tv_mm_select_coupon_submit;
    private TextView selectContentBtn;
    /**
     * Index of the content kind. It is compared with the FG_WXSelectContent.TYPE_SELECT_*
     * constants and also used as an index into the button-label string arrays in
     * displayContentView. It stays 0 when the fragment has no arguments.
     */
    private int pageType = 0;
    /**
     * Formatted form of calender that is sent with the request and compared against initDate in
     * clickToConfirmPost.
     */
    private String selectedDate;

    private CustomDialog customDialog;
    private CustomDatePickerDialog datePickerDialog = null;
    /**
     * Created once in initFooterView and then updated by the date picker; it is never recreated,
     * so a date the user already picked is kept.
     */
    private Calendar calender = null;

    private AD_MedicineBase baseAdapter;
    /**
     * Raw list shared with baseAdapter. It holds one coupon or one poster, or any number of goods
     * items. It is cleared and refilled in place, so the adapter keeps pointing at the same
     * instance.
     */
    private List lists = null;

    private String initDate;//默认的初始日期（次日），所选日期不能早于它

    //dialog弹窗
    private View mLackIngralView;//积分不够时出现的布局view
    /**
     * Picks which lazily inflated content view showCustomDialog places into the single shared
     * dialog.
     */
    public enum TYPE_DIALOG {
        VIEW_LACK_INTEGRAL,
        VIEW_SUBMIT_CONFIRM,
        VIEW_POST_COMPLETE
    }
    private TextView retryBtnView;//重试

    private View mSubmitConfirmView;//提交确认的布局view
    private TextView mainPromptView;//确认提交对话框的主要提示语内容
    private TextView backBtnView;//确认提交对话框的返回按钮
    private TextView confirmBtnView;//确认提交对话框的确认提交按钮

    private View mPostCompleteView;//提交完成的布局view
    private TextView postPromptView;//提交完成对话框的第二行提示语内容
    private TextView okBtnView;//提交完成对话框的完成按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus use in the base class; the onEventMainThread handlers below depend on
        // receiving those events.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterView() {
        // Must run first, because displayContentView and initAdapterAndList below both read
        // pageType.
        receiveBundle();
        //初始化头脚
        if (mm_sub_select_content_list.getHeaderViewsCount() == 0) {
            //准备头部
            View headerView = View.inflate(getActivity(), R.layout.header_mm_sub_select_content, null);
            // The header is added only when the list has none, so a repeated afterView does not
            // stack copies. The button text set here is replaced right away by displayContentView.
            selectContentBtn = (TextView) headerView.findViewById(R.id.btn_mm_select_content);
            selectContentBtn.setText(getString(R.string.mm_member_marketing_auto_marketing_select_coupon_text));
            selectContentBtn.setOnClickListener(mClickListener);
            // Tapping this row reaches the ll_select case in mClickListener, which opens the list
            // page matching pageType.
            headerView.findViewById(R.id.ll_select).setOnClickListener(mClickListener);

            mm_sub_select_content_list.addHeaderView(headerView);
        }
        // Same guard for the footer, so initFooterView, and with it the text watcher, runs only
        // when a new footer is built.
        if (mm_sub_select_content_list.getFooterViewsCount() == 0) {

            //准备底部
            View footerView = View.inflate(getActivity(), R.layout.footer_mm_sub_select_content, null);

            //营销主题
            tv_input_num = (TextView) footerView.findViewById(R.id.tv_input_num);
            et_input_marketing_subject = (EditText) footerView.findViewById(R.id.et_input_marketing_subject);

            //选择时间
            footerView.findViewById(R.id.ll_mm_select_time).setOnClickListener(mClickListener);
            tv_mm_select_time = (TextView) footerView.findViewById(R.id.tv_mm_select_time);

            //提交
            tv_mm_select_coupon_submit = (TextView) footerView.findViewById(R.id.tv_mm_select_coupon_submit);
            tv_mm_select_coupon_submit.setOnClickListener(mClickListener);

            mm_sub_select_content_list.addFooterView(footerView);

            // Must follow the findViewById calls above, because it uses tv_input_num,
            // et_input_marketing_subject and tv_mm_select_time.
            initFooterView();
        }

        //设置listview不获得焦点
        mm_sub_select_content_list.setFocusable(false);

        // Submit stays disabled until selectDataEffect runs after something has been chosen.
        tv_mm_select_coupon_submit.setEnabled(false);
        tv_mm_select_coupon_submit.setBackgroundResource(R.drawable.bg_solid_solid_color_06_corner_4dp);
        //初始化头
        displayContentView(true);
        //初始化适配器和list
        initAdapterAndList(pageType);

        mm_sub_select_content_list.setDivider(null);
        mm_sub_select_content_list.setDividerHeight(0);

        // The adapter receives the same lists instance that fillSelectData and the goods branch
        // later modify.
        baseAdapter.setDatas(lists);
        mm_sub_select_content_list.setAdapter(baseAdapter);
    }

    /**
     * 初始化底部
     */
    private void initFooterView() {
        // The word counter starts at 0 and is then kept current by the watcher.
        tv_input_num.setText(getString(R.string.mm_member_marketing_auto_marketing_select_content_word_num, 0));
        et_input_marketing_subject.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the subject at 20 chars. For example, pasting 23 chars makes it keep the
                // first 20, move the cursor to the end and show 20. The setText call fires
                // afterTextChanged again with length 20, which takes the else branch, so it does
                // not loop.
                if(s.toString().length() > 20) {
                    String content = et_input_marketing_subject.getText().toString();
                    et_input_marketing_subject.setText(content.substring(0,20));
                    et_input_marketing_subject.setSelection(et_input_marketing_subject.getText().toString().length());
                    tv_input_num.setText(getString(R.string.mm_member_marketing_auto_marketing_select_content_word_num, 20));
                } else {
                    tv_input_num.setText(getString(R.string.mm_member_marketing_auto_marketing_select_content_word_num, s.toString().length()));
                }
            }
        });

        // Only the first call creates the calendar; later calls reuse it, so the shown date
        // matches the user's last pick.
        if(calender == null) {
            calender = Calendar.getInstance();

            //默认初始时间为系统时间的1天后
            calender.add(Calendar.DAY_OF_MONTH, 1);

            selectedDate = Utils_DateFormat.dateFormat(calender.getTime());
            // initDate is the earliest allowed send date. It equals the initial selectedDate, so
            // the default date passes the check in clickToConfirmPost.
            initDate = Utils_DateFormat.dateFormat(calender.getTime());
        }
        // Calendar.MONTH is zero-based, hence +1 for display (January is 0 and shows as 1).
        tv_mm_select_time.setText(getString(R.string.mm_member_marketing_auto_marketing_select_coupon_select_time, calender.get(Calendar.YEAR),
                calender.get(Calendar.MONTH) + 1, calender.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Shared by the header row, footer controls and all dialog buttons; it dispatches on the
     * clicked view's id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_mm_select_time:
                    showTimeSelectDialog();
                    break;
                case R.id.tv_mm_select_coupon_submit:
                    clickToConfirmPost();
                    break;
                case R.id.ll_select: {
                    // Coupon is the default target; goods switches to FG_WXActList and poster to
                    // FG_WXDmList. Only the coupon path builds a bundle, carrying the current
                    // coupon id, or "" when nothing is chosen.
                    String className = FG_WXCouponList.class.getName();
                    Bundle b = null;
                    if (FG_WXSelectContent.TYPE_SELECT_GOODS == pageType) {
                        className = FG_WXActList.class.getName();
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_xzyx_xzsp, true);//行为统计-诸葛
                    } else if(FG_WXSelectContent.TYPE_SELECT_POSTER == pageType) {
                        className = FG_WXDmList.class.getName();
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_xzyx_xzmdhb, true);//行为统计-诸葛
                    } else {
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_xzyx_xzyhq, true);//行为统计-诸葛
                        String couponId = "";
                        if(!lists.isEmpty()) {
                            // In coupon mode lists holds at most one BN_RptCouponQueryList, placed
                            // there by fillSelectData.
                            couponId = ((BN_RptCouponQueryList)lists.get(0)).getCouponId();
                        }
                        b = FG_WXCouponList.createBundle(couponId);
                    }
                    Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), className, b);
                    startActivity(it);
                    break;
                }
                // Retry from the lack-of-points dialog closes the dialog and then goes back to
                // member selection.
                case R.id.btn_lack_integral://重试(积分不够)
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    handleRetryOperate();
                    break;

                case R.id.btn_submit_back://返回(提交时才显示的对话框界面)
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    break;
                case R.id.btn_submit_confirm://确认提交(提交时才显示的对话框界面)
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    // After the request starts, the goods list stored in NcdDataManage by the
                    // BN_SelectContentComplete handler is cleared.
                    postSelectContent();
                    NcdDataManage.getInstance().setActList(null);
                    break;
                case R.id.btn_post_complete://完成（提交的任务成功完成之后弹出的对话框界面）
                    // "Done" on the completion dialog opens member selection and finishes the
                    // current activity.
                    Intent its = AC_NoActionBar.createAnotationIntent(getActivity(),
                            FG_WXSelectMember.class.getName(),
                            getString(R.string.mm_member_marketing_auto_marketing_select_member));
                    startActivity(its);
                    getActivity().finish();
                    break;
            }
        }
    };

    private void receiveBundle() {
        if (getArguments() != null) {
            // getInt yields 0 when the "id" key is absent.
            pageType = getArguments().getInt("id");
        }
    }

    /**
     * Chooses the adapter for the content kind. lists is created only when it is still null, so an
     * existing selection survives a repeat call.
     */
    private void initAdapterAndList(int pageType) {
        switch (pageType) {
            case FG_WXSelectContent.TYPE_SELECT_COUPON:
                baseAdapter = new AD_StoreCouponList(getActivity());
                if(lists == null) {
                    lists = new ArrayList();
                }
                break;
            case FG_WXSelectContent.TYPE_SELECT_GOODS:
                baseAdapter = new AD_ActList(getActivity());
                if(lists == null) {
                    lists = new ArrayList();
                }
                break;
            case FG_WXSelectContent.TYPE_SELECT_POSTER:
                baseAdapter = new AD_MyMarketing(getActivity());
                if(lists == null) {
                    lists = new ArrayList();
                }
                break;
        }
    }
    /**
     * 显示内容
     */
    private void displayContentView(boolean isInitial){
        // Both label arrays are indexed by pageType; the length check skips the update when an
        // array has no entry at that index.
        String[] contents;
        if(isInitial) {
            contents = getResources().getStringArray(R.array.mm_select_content_button_initial);
        } else {
            contents = getResources().getStringArray(R.array.mm_select_content_button);
        }
        if (contents != null && contents.length > pageType) {
            selectContentBtn.setText(contents[pageType]);
        }
    }

    /**
     * One dialog is built on first use and made non-cancellable, so only its buttons close it.
     * Each content view is inflated once, wired to mClickListener once, and then swapped in with
     * setContentView before show.
     */
    private void showCustomDialog(TYPE_DIALOG viewType) {
        if(customDialog == null) {
            customDialog = new CustomDialog(getActivity(), R.style.family_dialog_theme,
                    Gravity.CENTER, 4);
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
        }
        if(TYPE_DIALOG.VIEW_SUBMIT_CONFIRM == viewType) {
            if (mSubmitConfirmView == null) {
                mSubmitConfirmView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mm_submit_confirm, null);
                mainPromptView = (TextView)mSubmitConfirmView.findViewById(R.id.tv_main_prompt_submit_confirm);
                backBtnView = (TextView)mSubmitConfirmView.findViewById(R.id.btn_submit_back);
                confirmBtnView = (TextView)mSubmitConfirmView.findViewById(R.id.btn_submit_confirm);

                backBtnView.setOnClickListener(mClickListener);
                confirmBtnView.setOnClickListener(mClickListener);
            }
            // The confirm prompt is refilled each time with the current score from NcdDataManage.
            mainPromptView.setText(getString(R.string.mm_member_marketing_auto_marketing_select_coupon__dialog_submit_main_prompt,
                    NcdDataManage.getInstance().getSelectedScore()));
            customDialog.setContentView(mSubmitConfirmView);
        } else if(TYPE_DIALOG.VIEW_LACK_INTEGRAL == viewType) {
            if(mLackIngralView == null) {
                mLackIngralView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mm_lack_integral, null);
                retryBtnView = (TextView)mLackIngralView.findViewById(R.id.btn_lack_integral);//重试

                retryBtnView.setOnClickListener(mClickListener);
            }
            customDialog.setContentView(mLackIngralView);
        } else if(TYPE_DIALOG.VIEW_POST_COMPLETE == viewType) {
            if(mPostCompleteView == null) {
                mPostCompleteView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mm_post_complete, null);
                postPromptView = (TextView)mPostCompleteView.findViewById(R.id.tv_second_prompt_submit_confirm);
                okBtnView = (TextView)mPostCompleteView.findViewById(R.id.btn_post_complete);

                okBtnView.setOnClickListener(mClickListener);
            }
            // The completion prompt shows the use count from NcdDataManage.
            postPromptView.setText(getString(R.string.mm_member_marketing_auto_marketing_select_coupon__dialog_post_complete_second,
                    NcdDataManage.getInstance().getUseCount()));
            customDialog.setContentView(mPostCompleteView);
        }
        customDialog.show();
    }

    /**
     * Dismisses the progress dialog shown by postSelectContent, then maps the code. 2020002 toasts
     * the server text only when isAct is true; otherwise it falls through to the final branch,
     * which also toasts the text. 2020001 opens the lack-of-points dialog. The codes stored as
     * string resources 9001 and 9002 are parsed to ints and map to the network and server toasts.
     */
    private void handlePostErrorInfo(ET_HttpError et, boolean isAct) {
        Utils_Dialog.dismissProgressDialog();
        if(isAct && 2020002 == et.errorCode) {
            ToastUtil.toast(getActivity(), et.errorDescription);
            Log.d("tags","---test----");
        } else if(2020001 == et.errorCode) {
            showCustomDialog(TYPE_DIALOG.VIEW_LACK_INTEGRAL);
        } else if(Integer.parseInt(getString(R.string.errorcode_9001)) == et.errorCode) {
            ToastUtil.toast(getActivity(), R.string.net_error);
        } else if(Integer.parseInt(getString(R.string.errorcode_9002)) == et.errorCode) {
            ToastUtil.toast(getActivity(), R.string.server_error);
        } else {
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }

    private void handlePostSuccessInfo(ET_MemberMarketing result) {
        // Only apiStatus 0 is treated as success here: it closes the progress dialog and shows the
        // completion dialog.
        if (result.httpResponse.getApiStatus() == 0) {
            Utils_Dialog.dismissProgressDialog();
            showCustomDialog(TYPE_DIALOG.VIEW_POST_COMPLETE);
        }
    }

    /**
     * Each branch needs both the matching pageType and the matching taskId, so replies to other
     * requests on the bus are ignored.
     */
    public void onEventMainThread(ET_MemberMarketing result) {
        if(pageType == FG_WXSelectContent.TYPE_SELECT_COUPON && ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_COUPON == result.taskId) {
            //提交完成
            handlePostSuccessInfo(result);
        } else if(FG_WXSelectContent.TYPE_SELECT_GOODS == pageType && ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_ACT == result.taskId) {
            //提交完成
            handlePostSuccessInfo(result);
        } else if(FG_WXSelectContent.TYPE_SELECT_POSTER == pageType && ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_DM == result.taskId) {
            //提交完成
            handlePostSuccessInfo(result);
        }
    }

    /**
     * Same filter as the success handler; isAct is true only for the goods branch, which enables
     * the 2020002 toast.
     */
    public void onEventMainThread(ET_HttpError et) {
        if(pageType == FG_WXSelectContent.TYPE_SELECT_COUPON && ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_COUPON == et.taskId) {
            //错误码
            handlePostErrorInfo(et, false);
        } else if(FG_WXSelectContent.TYPE_SELECT_GOODS == pageType && ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_ACT == et.taskId) {
            //错误码
            handlePostErrorInfo(et, true);
        } else if(FG_WXSelectContent.TYPE_SELECT_POSTER == pageType && ET_MemberMarketing.TASKID_MMAL_WX_CHECK_SELECT_DM == et.taskId) {
            //错误码
            handlePostErrorInfo(et, false);
        }
    }

    /**
     * The "from" tag must match the current kind. Coupon and poster replace lists with a single
     * object. Goods replaces it with all returned items, adds row dividers and stores the list in
     * NcdDataManage. A null or empty goods list still clears lists but skips selectDataEffect.
     */
    public void onEventMainThread(BN_SelectContentComplete selectContent) {
        if("FG_WXCouponList_".equals(selectContent.getFrom()) && pageType == FG_WXSelectContent.TYPE_SELECT_COUPON) {
            fillSelectData(selectContent.getCouponObject());
        } else if("FG_WXDmList_".equals(selectContent.getFrom()) && FG_WXSelectContent.TYPE_SELECT_POSTER == pageType) {
            fillSelectData(selectContent.getPosterObject());
        } else if("FG_WXActList_".equals(selectContent.getFrom()) && FG_WXSelectContent.TYPE_SELECT_GOODS == pageType) {
            List<BN_ShoppingGoodItem> voList = selectContent.getProList();
            lists.clear();
            if(voList != null && !voList.isEmpty()) {
                mm_sub_select_content_list.setDivider(new ColorDrawable(getResources().getColor(R.color.color_11)));
                mm_sub_select_content_list.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.qw_dip_0_5));
                lists.addAll(voList);
                NcdDataManage.getInstance().setActList(lists);
                selectDataEffect();
            }
        }
    }

    private void showTimeSelectDialog() {
        // The picker is seeded from calender; its month is passed zero-based, as Calendar stores
        // it.
        datePickerDialog = new CustomDatePickerDialog(getActivity(), calender.get(Calendar.YEAR), calender.get(Calendar.MONTH),
                calender.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                // Any date can be picked here, including one earlier than initDate; that is
                // rejected only at submit time.
                calender.set(Calendar.YEAR, year);
                calender.set(Calendar.MONTH, month);
                calender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                tv_mm_select_time.setText(getString(R.string.mm_member_marketing_auto_marketing_select_coupon_select_time, calender.get(Calendar.YEAR),
                        calender.get(Calendar.MONTH) + 1, calender.get(Calendar.DAY_OF_MONTH)));

                // 更新selectedDate所选日期或者时间的字符串
                selectedDate = Utils_DateFormat.dateFormat(calender.getTime());
            }
        });
        datePickerDialog.show();
    }

    /**提交所选择的内容**/
    private void postSelectContent() {
        // The progress dialog opened here is closed in handlePostErrorInfo or
        // handlePostSuccessInfo.
        Utils_Dialog.showProgressDialog(getActivity());

        String title = et_input_marketing_subject.getText().toString();
        if (pageType == FG_WXSelectContent.TYPE_SELECT_COUPON) {
            //优惠券
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_xzyx_yhqtj, true);//行为统计-诸葛
            String couponId = "";
            if(!lists.isEmpty()) {
                couponId = ((BN_RptCouponQueryList) lists.get(0)).getCouponId();
            }
            API_MemberMarketing.postWXSelectCoupon(getActivity(), new HM_SelectCouponsCheck(getTOKEN(), couponId, title, selectedDate));
        } else if(FG_WXSelectContent.TYPE_SELECT_GOODS == pageType) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_xzyx_sqytj, true);//行为统计-诸葛
            // Joins product ids with "_#QZSP#_". For example, ids A, B, C give
            // "A_#QZSP#_B_#QZSP#_C", one id gives just that id, and an empty list gives "".
            String branchProIds = "";
            if(!lists.isEmpty()) {
                for (int i = 0; i<lists.size(); i++) {
                    if (i == 0) {
                        branchProIds += ((BN_ShoppingGoodItem)lists.get(i)).getProId();
                    } else {
                        branchProIds += "_#QZSP#_" + ((BN_ShoppingGoodItem)lists.get(i)).getProId();
                    }
                }
            }
            API_MemberMarketing.postWXSelectActs(getActivity(), new HM_SelectActsCheck(getTOKEN(), branchProIds, title, selectedDate));
        } else if(FG_WXSelectContent.TYPE_SELECT_POSTER == pageType) {
            //海报
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.s_hyyx_xzyx_mdhbtj, true);//行为统计-诸葛
            String dmId = "";
            if(!lists.isEmpty()) {
                dmId = ((BN_MarketingActivitiesBodyData) lists.get(0)).getActivityId();
            }
            API_MemberMarketing.postWXSelectDm(getActivity(), new HM_SelectDmsCheck(getTOKEN(), dmId, title, selectedDate));
        }

        //通知上层页面关闭
        BN_PageRefresh finishTopActivity = new BN_PageRefresh("FG_WXSelectContent_");
        EventBus.getDefault().post(finishTopActivity);
    }

    /**
     * Checks run in order: a non-empty subject first, then a date check. before is strict, so
     * picking exactly initDate (tomorrow) passes, while today is rejected. The confirm dialog
     * opens only when both checks pass.
     */
    private void clickToConfirmPost() {
        if(TextUtils.isEmpty(et_input_marketing_subject.getText().toString())) {
            ToastUtil.toast(getActivity(), R.string.mm_member_marketing_please_write_subject);
        } else if(Utils_DateFormat.dateFormat(selectedDate).before(Utils_DateFormat.dateFormat(initDate))) {
            ToastUtil.toast(getActivity(), R.string.mm_member_marketing_please_choice_right_date);
        } else {
            showCustomDialog(TYPE_DIALOG.VIEW_SUBMIT_CONFIRM);
        }
    }

    /**
     * Same navigation as the completion "Done" button: it opens member selection and finishes the
     * current activity.
     */
    private void handleRetryOperate() {
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WXSelectMember.class.getName(),
                getString(R.string.mm_member_marketing_auto_marketing_select_member));
        startActivity(it);
        getActivity().finish();
    }

    /**
     * A null object is ignored and the current selection is kept; otherwise lists becomes that
     * single object.
     */
    private void fillSelectData(Object fillObject) {
        if(fillObject != null) {
            lists.clear();
            lists.add(fillObject);
            selectDataEffect();
        }
    }
    /**
     * Refreshes the adapter with lists, enables and restyles the submit button, and switches the
     * header label to the post-selection array.
     */
    private void selectDataEffect() {
        if (baseAdapter != null) {
            baseAdapter.setDatas(lists);
        }

        tv_mm_select_coupon_submit.setEnabled(true);
        tv_mm_select_coupon_submit.setBackgroundResource(R.drawable.bg_solid_stroke_yellow_corner_4dp);
        displayContentView(false);
    }

}
