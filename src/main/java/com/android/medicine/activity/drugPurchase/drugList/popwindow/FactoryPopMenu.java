/*
 * Shows a full-screen, dimmed drop-down listing distributors to filter the drug list by. The list
 * starts with a local '全部' entry, and the constructor requests the distributors using the user
 * token stored in preferences. The first ET_Factory reply with this instance's task id appends the
 * distributors and attaches the adapter; an ET_HttpError for the same task shows its message as a
 * toast. Picking a row closes the window and passes that entry to the fragment. The menu is
 * registered on the event bus only while shown, and it requests again on show if no reply has been
 * kept.
 */
package com.android.medicine.activity.drugPurchase.drugList.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugFactoryListBody;
import com.android.medicine.bean.drugPurchase.drugList.BN_FactoryInfo;
import com.android.medicine.bean.drugPurchase.drugList.ET_DismissPop;
import com.android.medicine.bean.quanzi.HM_Token;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * item-全部厂家的弹出菜单.
 *
 *
 * PopupWindow
 * PopupView
 */
public class FactoryPopMenu {

    private FG_DrugList mFragment;
    private Context context;
    private View anchor;

    private int mFactoryCurrentPage = 1;
    /**
     * Random per-instance task id, matched against replies and errors so other menus' traffic is
     * ignored.
     */
    public final int TASKID_FACTORY = UUID.randomUUID().hashCode();

    private PopupWindow popupWindow;
    private ListView listView;
    private BN_DrugFactoryListBody body;

    private AD_Factory ad_factory;
    /**
     * Index 0 is the local '全部' entry, which has only its name set; distributors are appended
     * after it.
     */
    private List<BN_FactoryInfo> dataList = new ArrayList<BN_FactoryInfo>(); // 数据项


    /**
     * Registration comes before showAsDropDown, so that call skips loadData. The request is then
     * sent once, at the end, after the '全部' entry is in place.
     */
    public FactoryPopMenu(FG_DrugList fragment,Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        this.mFragment=fragment;
        // 注册事件
        EventType.registerEventBus(this);
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro_sort, null);
        view.setBackgroundColor(Color.argb(150, 72, 71, 72));
        // 实例化弹窗
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().unregister(FactoryPopMenu.this);
                // 发布取消popwindow的消息
                EventBus.getDefault().post(new ET_DismissPop(ET_DismissPop.ET_DISMISS_FACTORY_POP));
            }
        });

        listView = (ListView) view.findViewById(R.id.lv_sorts);
        // 设置监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes dataList directly, so tapping position 0 hands the fragment the
                // '全部' entry.
                dismiss();
                ad_factory.setSelectedPos(position);
                mFragment.setFactoryTitle(dataList.get(position));
            }
        });

        // 显示
        showAsDropDown();
        // Taps on the dimmed area outside the list close the menu.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                /** 消除向下的图标 */
                EventBus.getDefault().post(new ET_DismissPop(ET_DismissPop.ET_DISMISS_SORT_POP));
            }
        });

        // 加一个全部
        BN_FactoryInfo bn_factoryInfo = new BN_FactoryInfo();
        bn_factoryInfo.setDistName("全部");
        dataList.add(bn_factoryInfo);

        loadData();
    }

    /**
     * Reads the user token from the 'qzspInfo' preferences, or returns an empty string when none
     * is stored.
     */
    private String getTOKEN() {
        Utils_SharedPreferences shared = new Utils_SharedPreferences(MApplication.getContext(), "qzspInfo");
        return shared.getString("S_USER_TOKEN", "");
    }


    /**
     * 显示.
     */
    public void showAsDropDown() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventType.registerEventBus(this);
            // A reply that came while the menu was closed was missed, so it is asked for again.
            if (body == null) {
                loadData();
            }
        }
        popupWindow.showAsDropDown(anchor, 0, 0);
        // These flags are set after the window is showing, so update() applies them to the visible
        // window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * 关闭窗口.
     */
    public void dismiss() {
        // The dismiss listener set in the constructor posts the dismiss event.
        popupWindow.dismiss();
    }

    // ///////////////////////////////////
    // REQUEST DATA
    // ///////////////////////////////////

    public void loadData(){
        // The request carries this instance's task id and an empty body of the expected type; the
        // answer is handled in onEventMainThread.
        ET_Factory et = new ET_Factory(TASKID_FACTORY, new BN_DrugFactoryListBody());
        API_PurchaseHome.queryDistributor(context, new HM_Token(getTOKEN()), et);
    }

    // ///////////////////////////////////
    // RESPONSE DATA
    // ///////////////////////////////////

    public void onEventMainThread(ET_Factory et) {
        // Only the first matching reply is used. Until it arrives the list has no adapter, so
        // there are no rows to tap.
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == TASKID_FACTORY && body == null) {
            body = (BN_DrugFactoryListBody) et.httpResponse;
            dataList.addAll(body.getDistributorInfos());

            ad_factory=new AD_Factory(context,dataList);
            listView.setAdapter(ad_factory);
        }
    }

    /**
     * An error leaves body null, so the next showAsDropDown after a dismiss requests the list
     * again.
     */
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == TASKID_FACTORY) {
            ToastUtil.toast(context, httpError.errorDescription);
        }
    }

    // ///////////////////////////////////
    // INNER CLASSES
    // ///////////////////////////////////
    class ViewHolder {
        TextView tv_str;
        ImageView iv_gou;
    }

    /**
     * Adapter over the same dataList the click handler reads. selectedPos starts at 0, so '全部' is
     * checked; the checked row gets color_z text and a visible check mark.
     */
    class AD_Factory extends BaseAdapter {

        private Context context;
        private List<BN_FactoryInfo> dataList;
        private int selectedPos = 0;

        public AD_Factory(Context context, List<BN_FactoryInfo> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        public void setSelectedPos(int pos) {
            selectedPos = pos;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_pro, null);
                holder = new ViewHolder();
                holder.tv_str = (TextView) convertView.findViewById(R.id.tv_str);
                holder.iv_gou = (ImageView) convertView.findViewById(R.id.iv_gou);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BN_FactoryInfo factoryInfo = dataList.get(i);
            holder.tv_str.setText(factoryInfo.getDistName());
            if (i == selectedPos) {
                holder.tv_str.setTextColor(context.getResources().getColor(R.color.color_z));
                holder.iv_gou.setVisibility(View.VISIBLE);
            } else {
                holder.tv_str.setTextColor(context.getResources().getColor(R.color.color_t1));
                holder.iv_gou.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Event type for the distributor reply, identified by its taskId.
     */
    public class ET_Factory extends ET_Base {

        public ET_Factory(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }
    }
}
