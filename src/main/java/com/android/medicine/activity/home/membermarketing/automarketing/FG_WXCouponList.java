/*
 * Shows the store's coupons for a marketing message and returns the one the user taps. onCreate
 * reads an optional preselected coupon id and turns on event delivery. afterViews binds the
 * adapter to the shared lists field and starts the coupon query behind a progress dialog. The
 * reply comes back as an ET_MemberMarketing event, or as ET_HttpError on failure; it is converted,
 * appended to lists, and setDisplayState picks which of the offline, error, empty or list views
 * shows. Tapping a row posts a BN_SelectContentComplete tagged with this page's marker and
 * finishes the activity.
 */
package com.android.medicine.activity.home.membermarketing.automarketing;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.storepromotion.AD_StoreCouponList;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_MktgCouponListVo;
import com.android.medicine.bean.membermarketing.BN_MktgCouponRptVO;
import com.android.medicine.bean.membermarketing.BN_SelectContentComplete;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_Membermarketing;
import com.android.medicine.bean.membermarketing.MemberMarketingConstants;
import com.android.medicine.bean.statistics.BN_RptCouponQueryList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/***
 * 微营销-优惠券选择页面
 */
@EFragment(R.layout.fg_mm_select_coupon_list)
public class FG_WXCouponList extends FG_MedicineBase {

    /**
     * Marker passed into every BN_SelectContentComplete posted from this page, so the event
     * carries which page produced it.
     */
    public static final String Page_From_CouponList = "FG_WXCouponList_";

    /**
     * Builds the arguments that onCreate reads, and the key must match there. If the id is null,
     * onCreate's getString(key, "") falls back to its default, because Bundle returns the default
     * for an explicit null.
     */
    public static Bundle createBundle(String selectedCouponId) {
        Bundle b = new Bundle();
        b.putString("selectedCouponId", selectedCouponId);
        return b;
    }

    @ViewById(R.id.head_select_content_list)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.blank_above_content_list)
    View blankView;
    @ViewById(R.id.layout_offline)
    View layout_offline;
    @ViewById(R.id.layout_error)
    View layout_error;
    @ViewById(R.id.no_data_ll)
    View no_data_ll;
    @ViewById(R.id.list_content)
    ListView list_content;
    /**
     * Created in initContentView once the views are injected. The success handler calls it, so a
     * response must not arrive before afterViews has run.
     */
    AD_StoreCouponList discountAdapter = null;
    /**
     * The one list instance handed to the adapter. Results are appended and never cleared. Its
     * emptiness decides whether setDisplayState swaps the whole page or only shows a toast.
     */
    ArrayList<BN_RptCouponQueryList> lists = new ArrayList<>();
    /**
     * Coupon id to highlight in the list, taken from the arguments in onCreate and matched in
     * getSelectPos.
     */
    String selectedCouponId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery in the base fragment, which both onEventMainThread handlers
        // depend on.
        setNeedEventBus(true);
        Bundle b = getArguments();
        if (b != null) selectedCouponId = b.getString("selectedCouponId", "");
    }

    /**
     * initContentView runs before loadData so the adapter and its list exist before any query
     * result can be handled.
     */
    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.mm_member_marketing_auto_marketing_select_coupon_text));
        headViewLayout.setHeadViewEvent(this);
        initContentView();
        loadData();
    }

    private void initContentView() {
        blankView.setVisibility(View.VISIBLE);

        ((TextView) no_data_ll.findViewById(R.id.tv_no_data)).setText(getString(R.string.mm_member_marketing_no_select_coupon));

        // The adapter holds the same lists object, so appending to lists and calling setDatas
        // again refreshes the rows.
        discountAdapter = new AD_StoreCouponList(getActivity(), true);
        discountAdapter.setDatas(lists);
        list_content.setAdapter(discountAdapter);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The dialog is dismissed by whichever handler receives the matching task id, success or
        // HTTP error.
        Utils_Dialog.showProgressDialog(getActivity());
        API_MemberMarketing.queryMemberCoupons(getActivity(),
                new HM_Membermarketing(getTOKEN()));
    }

    /****
     * item 点击事件
     */
    @ItemClick(R.id.list_content)
    public void itemClick(BN_RptCouponQueryList rptCouponQueryList) {
        // Nothing happens for a null row; otherwise the event is posted before finish so the
        // listener gets the coupon while the activity closes.
        if (null != rptCouponQueryList) {
            BN_SelectContentComplete selectContentComplete = new BN_SelectContentComplete(Page_From_CouponList);
            selectContentComplete.setCouponObject(rptCouponQueryList);
            EventBus.getDefault().post(selectContentComplete);
            // This closes the host activity, not just the fragment, so the screen ends with the
            // selection.
            getActivity().finish();
        }
    }

    /**
     * 转换数据
     */
    private List<BN_RptCouponQueryList> convertData(List<BN_MktgCouponRptVO> datas) {
        // Always returns a non-null list, empty for null or empty input, so the caller can test
        // isEmpty without a null check.
        List<BN_RptCouponQueryList> results = new ArrayList<>();
        if (null == datas || datas.isEmpty()) {
            return results;
        }
        for (BN_MktgCouponRptVO data : datas) {
            BN_RptCouponQueryList object = BN_MktgCouponRptVO.valueOf(data);
            results.add(object);
        }
        return results;
    }

    /**
     * 微营销 - 我的优惠券查询（微营销）
     */
    public void onEventMainThread(ET_MemberMarketing response) {
        // 指定具体的某个任务才需要处理
        if (response.taskId == ET_MemberMarketing.TASKID_MMAL_QUERYCOUPONS) {

            // Dismissed before the status check, so the dialog also closes when apiStatus is not
            // 0.
            Utils_Dialog.dismissProgressDialog();

            // The cast relies on the coupon task id always carrying a BN_MktgCouponListVo.
            BN_MktgCouponListVo body = (BN_MktgCouponListVo) response.httpResponse;
            // Any other apiStatus leaves the views as they were after the dialog closes.
            if (body.apiStatus == 0) {

                List<BN_MktgCouponRptVO> realData = body.getCoupons();
                List<BN_RptCouponQueryList> data = convertData(realData);
                // Appending before setDisplayState matters: MODE_NO_DATA checks lists, so an empty
                // reply after earlier results shows a toast instead of the empty page.
                lists.addAll(data);
                if (!data.isEmpty()) {
                    setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NORMAL);
                    // Index into this reply's rows. With ids [A, B, C] and selectedCouponId B the
                    // result is 1; with no match it is -1.
                    int selectedPos = getSelectPos(data);
                    discountAdapter.setSelectedPos(selectedPos);
                    discountAdapter.setDatas(lists);
                } else {
                    setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
                }
            }
        }
    }

    /**
     * Linear scan that returns the first row whose coupon id equals selectedCouponId exactly, or
     * -1 when none matches.
     */
    private int getSelectPos(List<BN_RptCouponQueryList> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCouponId().equals(selectedCouponId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 网络请求错误时调用
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        // The bus carries errors from every request, so only this page's coupon query is handled.
        if (ET_MemberMarketing.TASKID_MMAL_QUERYCOUPONS == etHttpError.taskId) {
            Utils_Dialog.dismissProgressDialog();

            // Error codes are compared with integers parsed from string resources. An unmatched
            // code with apiStatus other than 1 only closes the dialog.
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                // 断网，服务器无法连接
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NET_ERROR);
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                // 服务器处理繁忙
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            } else if (etHttpError.errorCode == MemberMarketingConstants.SERVER_INNER_ERROR) {
                // SERVER_INNER_ERROR is treated the same as a busy server.
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_SERVER_ERROR);
            } else if (etHttpError.httpResponse.apiStatus == 1) {
                // apiStatus 1 on a failed response is treated as an empty result.
                setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST.MODE_NO_DATA);
            }

        }
    }

    /**
     * 设置显示的ListView列表的状态
     */
    private void setDisplayState(MemberMarketingConstants.MODE_NET_REQUEST mode) {
        // The three error cases replace the whole page only while nothing is loaded; once rows
        // exist they keep the list and show a toast. MODE_NORMAL always shows the list.
        switch (mode) {
            case MODE_NET_ERROR:
                if (lists.isEmpty()) {
                    layout_offline.setVisibility(View.VISIBLE);
                    layout_error.setVisibility(View.GONE);
                    list_content.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.net_error));
                }
                break;
            case MODE_SERVER_ERROR:
                if (lists.isEmpty()) {
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.VISIBLE);
                    list_content.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.server_error));
                }
                break;
            case MODE_NO_DATA:
                if (lists.isEmpty()) {
                    layout_offline.setVisibility(View.GONE);
                    layout_error.setVisibility(View.GONE);
                    list_content.setVisibility(View.GONE);
                    no_data_ll.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.toast(getActivity(), getString(R.string.footer_no_more_data));
                }
                break;
            case MODE_NORMAL:
                layout_offline.setVisibility(View.GONE);
                layout_error.setVisibility(View.GONE);
                list_content.setVisibility(View.VISIBLE);
                no_data_ll.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

}
