/*
 * Shows a popup view where the user picks a group SMS template from one of three categories. The
 * constructor inflates the layout, wires the tabs and list, and asks for the templates of the
 * default category. The reply arrives as an ET_MemberMarketing event on the main thread, which
 * fills the list. Tapping another category tab updates the radio icons, stores its number in type
 * and queries again. Template taps and the close icon are reported to the OnChooseListener, and
 * the object stays subscribed to events until its view leaves the window.
 */
package com.android.medicine.activity.home.membermarketing.pw;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.medicine.activity.home.membermarketing.AD_MsgTemplate;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.BN_GroupSmsTemplateBody;
import com.android.medicine.bean.membermarketing.BN_GroupSmsTemplateVO;
import com.android.medicine.bean.membermarketing.ET_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_GroupMsgTemplate;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.EventType;
import com.qw.qzforsaler.R;

import java.util.List;

public class SelectMsgTemplateView implements View.OnClickListener {

    /**
     * Holds the most recently built instance; getInstance overwrites it on every call.
     */
    private static SelectMsgTemplateView instance;

    private Context context;

    private ImageView iv_close;

    private View mView;

    private TextView tv_jrcx;

    private TextView tv_hyyx;

    private TextView tv_shgh;

    private TextView tv_nodata;

    private Drawable unseelct_drawable;

    private Drawable select_drawable;

    private ListView listview;

    /**
     * Templates from the latest query response; list row positions index into it directly.
     */
    private List<BN_GroupSmsTemplateVO> dataList;

    private OnChooseListener listener;

    private String branchId;

    /**
     * Category sent with each query: 1, 2 or 3, matching tv_jrcx, tv_hyyx and tv_shgh in that
     * order.
     */
    private int type = 1; // 默认选择节日传情

    /**
     * Builds a fresh view on every call, so each call also starts a new query and a new event
     * subscription.
     */
    public static SelectMsgTemplateView getInstance(Context context, OnChooseListener listener,
            String branchId) {
        instance = new SelectMsgTemplateView(context, listener, branchId);
        return instance;
    }

    public SelectMsgTemplateView(Context context, OnChooseListener listener, String branchId) {
        this.context = context;
        this.listener = listener;
        this.branchId = branchId;
        mView = LayoutInflater.from(context).inflate(R.layout.pw_select_msg_templete, null);
        initView();
        // Registered for EventBus so onEventMainThread receives the query result; unregistered
        // when the popup that shows mView closes and takes it off the window.
        EventType.registerEventBus(this);
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventType.unRegisterEventBus(SelectMsgTemplateView.this);
            }
        });

    }

    private void initView() {
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's existing
        // bounds, and without them the radio icons would take up no space.
        select_drawable = context.getResources().getDrawable(R.drawable.radiobutton_select);
        select_drawable.setBounds(0, 0, select_drawable.getMinimumWidth(),
                select_drawable.getMinimumHeight());
        unseelct_drawable = context.getResources().getDrawable(R.drawable.radiobutton_unselect);
        unseelct_drawable.setBounds(0, 0, unseelct_drawable.getMinimumWidth(),
                unseelct_drawable.getMinimumHeight());

        iv_close = (ImageView) mView.findViewById(R.id.iv_close);
        tv_jrcx = (TextView) mView.findViewById(R.id.tv_jrcx);
        tv_hyyx = (TextView) mView.findViewById(R.id.tv_hyyx);
        tv_shgh = (TextView) mView.findViewById(R.id.tv_shgh);
        tv_nodata = (TextView) mView.findViewById(R.id.tv_nodata);
        listview = (ListView) mView.findViewById(R.id.listview);

        tv_jrcx.setCompoundDrawables(select_drawable, null, null, null);
        tv_hyyx.setCompoundDrawables(unseelct_drawable, null, null, null);
        tv_shgh.setCompoundDrawables(unseelct_drawable, null, null, null);

        iv_close.setOnClickListener(this);
        tv_jrcx.setOnClickListener(this);
        tv_hyyx.setOnClickListener(this);
        tv_shgh.setOnClickListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataList, the same list given to the adapter in
                // onEventMainThread, so the two stay aligned until the next response replaces
                // both.
                BN_GroupSmsTemplateVO bn_groupSmsTemplateVO = dataList.get(position);
                listener.itemClick(bn_groupSmsTemplateVO);
            }
        });

        loadData();

    }

    private void loadData() {
        // The query is keyed by branch and the current category; for example, after a tap on
        // tv_hyyx the request carries type 2.
        HM_GroupMsgTemplate hm = new HM_GroupMsgTemplate(branchId, type);
        API_MemberMarketing.queryGroupSmsTemplate(context, hm);
    }

    public void onEventMainThread(ET_MemberMarketing et) {
        // The progress dialog is dismissed for every ET_MemberMarketing event, including those
        // with other task ids.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == ET_MemberMarketing.TASKID_QUERY_MSGTEMPLATE) {
            BN_GroupSmsTemplateBody body = (BN_GroupSmsTemplateBody) et.httpResponse;
            dataList = body.getList();
            // A null or empty result shows tv_nodata and hides the list, then returns before any
            // adapter is set, so the previous adapter stays attached but hidden.
            if (dataList == null || dataList.size() == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                return;
            } else {
                tv_nodata.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
            }
            // A new adapter is created for each response instead of updating the old one.
            AD_MsgTemplate ad_msgTemplate = new AD_MsgTemplate(context);
            ad_msgTemplate.setDatas(dataList);
            listview.setAdapter(ad_msgTemplate);
        }

    }

    @Override
    public void onClick(View v) {
        // A category tap acts only when it differs from type, so tapping the tab that is already
        // selected does not query again.
        switch (v.getId()) {
        case R.id.iv_close:
            // Closing is left to the listener; this class dismisses nothing itself.
            listener.cancel();
            break;
        case R.id.tv_jrcx:
            if (type != 1) {
                // Each branch sets type before loadData so the request carries the new category,
                // and it resets all three icons so that exactly one shows as selected.
                type = 1;
                tv_jrcx.setCompoundDrawables(select_drawable, null, null, null);
                tv_hyyx.setCompoundDrawables(unseelct_drawable, null, null, null);
                tv_shgh.setCompoundDrawables(unseelct_drawable, null, null, null);
                loadData();
            }
            break;

        case R.id.tv_hyyx:
            if (type != 2) {
                type = 2;
                tv_jrcx.setCompoundDrawables(unseelct_drawable, null, null, null);
                tv_hyyx.setCompoundDrawables(select_drawable, null, null, null);
                tv_shgh.setCompoundDrawables(unseelct_drawable, null, null, null);
                loadData();
            }
            break;
        case R.id.tv_shgh:
            if (type != 3) {
                type = 3;
                tv_jrcx.setCompoundDrawables(unseelct_drawable, null, null, null);
                tv_hyyx.setCompoundDrawables(unseelct_drawable, null, null, null);
                tv_shgh.setCompoundDrawables(select_drawable, null, null, null);
                loadData();
            }
            break;

        default:
            break;
        }

    }

    public View getView() {
        return mView;
    }

    /**
     * Callback for the hosting screen: cancel for the close icon, itemClick with the tapped
     * template.
     */
    public interface OnChooseListener {

        void cancel();

        void itemClick(BN_GroupSmsTemplateVO bean);

    }

}
