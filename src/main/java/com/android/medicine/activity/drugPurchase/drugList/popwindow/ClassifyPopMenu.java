/*
 * Shows a full-screen, dimmed drop-down with two lists for picking a product category. The left
 * list holds second-level categories, and the right list holds the third-level children of
 * whichever left row is selected. The constructor builds the window, registers on the event bus,
 * shows the window under the anchor and requests the categories. The reply comes back as an
 * ET_ProductSecondClassify event; when its task id matches this instance's, it fills both lists,
 * and only once. Choosing a third-level row closes the window and hands both choices to the
 * fragment; each dismissal unregisters from the bus, and showing again re-registers.
 */
package com.android.medicine.activity.drugPurchase.drugList.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.drugPurchase.drugList.AD_PopThreeCategory;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugList;
import com.android.medicine.api.drugpurchase.API_PurchaseHome;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyBody;
import com.android.medicine.bean.drugPurchase.drugClassfy.BN_DrugClassifyInfo;
import com.android.medicine.bean.drugPurchase.drugClassfy.HM_DrugSecondClassify;
import com.android.medicine.bean.drugPurchase.drugList.ET_DismissPop;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.EventType;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * item-所有二级分类的弹出菜单.
 *
 *
 * PopupWindow
 * PopupView
 */
public class ClassifyPopMenu {

    private FG_DrugList mFragment;
    private Context context;
    private View anchor;

    private int mFactoryCurrentPage = 1;
    private PopupWindow popupWindow;
    private ListView lv_second;
    private ListView lv_three;
    private BN_DrugClassifyBody body;
    /**
     * Random per-instance task id. Replies are accepted only when they carry it, so a reply to
     * another menu's request is ignored here.
     */
    public final int PLATFORMSECONDCLASSIFY = UUID.randomUUID().hashCode(); // PlatformSecondClassifyTaskId

    private AD_SecondClasssify ad_secondClasssify;
    private AD_PopThreeCategory ad_popThreeCategory;
    /**
     * This same list object is handed to the third-level adapter, and it is refilled in place
     * whenever the left selection changes.
     */
    private List<BN_DrugClassifyInfo> threeClassifys = new ArrayList<BN_DrugClassifyInfo>() ; // 三级分类数据
    /**
     * Once filled, index 0 holds the synthetic entry added in handlerData, and the server's
     * categories follow it.
     */
    private List<BN_DrugClassifyInfo> sencondClassifys = new ArrayList<BN_DrugClassifyInfo>() ; // 二级分类数据
    /**
     * 顶部大的类型ID
     */
    private String classifyId;

    /**
     * Ids of the categories chosen before the menu opened, used to preselect rows. The third-level
     * one is updated on each pick, so a reshown menu keeps that row highlighted.
     */
    private String mcurrentSecondClassifyId;
    private String mCurrentThreeClassifyId;

    /**
     * Registration must come before showAsDropDown. That call then sees the bus registration and
     * skips its own loadData, so only the loadData at the end sends a request.
     */
    public ClassifyPopMenu(FG_DrugList fragment, Context context, String classifyId, String currentSecondClassifyId, String currentThreeClassifyId, View anchor) {
        this.classifyId = classifyId;
        this.mcurrentSecondClassifyId = currentSecondClassifyId;
        this.mCurrentThreeClassifyId = currentThreeClassifyId;
        this.context = context;
        this.anchor = anchor;
        this.mFragment = fragment;
        // 注册事件
        EventType.registerEventBus(this);
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pro_classify, null);
        // Semi-transparent gray (alpha 150 of 255) behind the lists dims the rest of the screen,
        // since the window fills its whole parent.
        view.setBackgroundColor(Color.argb(150, 72, 71, 72));
        // 实例化弹窗
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Unregistering here means a reply that arrives while the menu is closed is
                // dropped. That is why showAsDropDown asks again when body is still null.
                EventBus.getDefault().unregister(ClassifyPopMenu.this);
                // 发布取消popwindow的消息
                EventBus.getDefault().post(new ET_DismissPop(ET_DismissPop.ET_DISMISS_CLASSIFY_POP));
            }
        });

        lv_second = (ListView) view.findViewById(R.id.lv_second);
        lv_three = (ListView) view.findViewById(R.id.lv_three);
        // 设置监听
        lv_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Left-list click: the tapped category's children replace the right list's
                // contents. A third-level row is highlighted only if the remembered third-level id
                // appears among them; otherwise -1 is passed.
                BN_DrugClassifyInfo secondClassify = sencondClassifys.get(position);
                ad_secondClasssify.setSelectedPos(position);

                threeClassifys.clear();
                threeClassifys.addAll(secondClassify.getChildren());
                ad_popThreeCategory.setDatas(threeClassifys);
                ad_popThreeCategory.setSelectedPos(getThreeChoosed(threeClassifys));
            }
        });
        // 三级分类点击
        lv_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Closing first posts the dismiss event. The selection is then recorded, and the
                // fragment gets the left row's name, read through the adapter's selectedPos, plus
                // the chosen third-level entry.
                dismiss();
                BN_DrugClassifyInfo classifyInfo = (BN_DrugClassifyInfo) parent.getItemAtPosition(position);
                mCurrentThreeClassifyId = classifyInfo.getClassId();
                ad_popThreeCategory.setSelectedPos(position);
                mFragment.setClassifyTitle(sencondClassifys.get(ad_secondClasssify.selectedPos).getClassName(),threeClassifys.get(position));
            }
        });

        // 显示
        showAsDropDown();
        // Taps on the dimmed area outside the lists close the menu.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                EventBus.getDefault().post(new ET_DismissPop(ET_DismissPop.ET_DISMISS_CLASSIFY_POP));
            }
        });
        // 初始化数据
        loadData();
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
        // These flags are set after the window is showing, so update() is needed to apply them to
        // the window already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * 请求数据.
     */
    public void loadData() {
        // 查询所有二级商品分类的请求
        HM_DrugSecondClassify httpModel = new HM_DrugSecondClassify(classifyId == null ? "" : classifyId);
        // The event carries this instance's task id and an empty body of the expected type; the
        // answer is handled in onEventMainThread.
        ET_ProductSecondClassify et = new ET_ProductSecondClassify(PLATFORMSECONDCLASSIFY, new BN_DrugClassifyBody());
        API_PurchaseHome.queryPlatformSecondClassify(context, httpModel, et);
    }

    /**
     * 关闭窗口.
     */
    public void dismiss() {
        // The dismiss listener set in the constructor posts the dismiss event.
        popupWindow.dismiss();
    }

    /**
     * Runs on the main thread for every ET_ProductSecondClassify posted. The progress dialog is
     * closed either way, but only the first reply with this instance's task id is used, so the
     * synthetic first entry is not added twice.
     */
    public void onEventMainThread(ET_ProductSecondClassify et) {
        Utils_Dialog.dismissProgressDialog();
        if (et.taskId == PLATFORMSECONDCLASSIFY && body == null) {
            // 所有商品分类的二级分类
            body = (BN_DrugClassifyBody) et.httpResponse;
            handlerData();
        }
    }

    /**
     * Builds the left list from a synthetic '全部分类' entry, with an empty class id and one child
     * '全部商品', followed by the server's categories. It then selects the row matching the remembered
     * second-level id and shows that row's children on the right. Example: three categories from
     * the server give four left rows; with no remembered id, row 0 is selected and the right list
     * holds only '全部商品'.
     */
    private void handlerData() {
        // 设置显示
        BN_DrugClassifyInfo bn_drugClassifyInfo = new BN_DrugClassifyInfo();
        bn_drugClassifyInfo.setClassId("");
        bn_drugClassifyInfo.setClassName("全部分类");
        List<BN_DrugClassifyInfo> tempList = new ArrayList<>();
        BN_DrugClassifyInfo bn_drugClassifyChild = new BN_DrugClassifyInfo();
        bn_drugClassifyChild.setClassId("");
        bn_drugClassifyChild.setClassName("全部商品");
        tempList.add(bn_drugClassifyChild);
        bn_drugClassifyInfo.setChildren(tempList);

        sencondClassifys.add(bn_drugClassifyInfo);
        sencondClassifys.addAll(body.getList());

        int p = getChoosed();

        ad_secondClasssify = new AD_SecondClasssify(context, sencondClassifys);
        lv_second.setAdapter(ad_secondClasssify);
        ad_secondClasssify.setSelectedPos(p);

        // 根据pos.下标去三级的数据
        threeClassifys.clear();
        threeClassifys.addAll(sencondClassifys.get(p).getChildren());

        ad_popThreeCategory = new AD_PopThreeCategory(context);
        lv_three.setAdapter(ad_popThreeCategory);
        ad_popThreeCategory.setDatas(threeClassifys);
        ad_popThreeCategory.setSelectedPos(getThreeChoosed(threeClassifys));
    }

    /**
     * Returns the index of the first left row whose id equals the remembered second-level id. An
     * empty id or no match gives 0, the synthetic row; a match at the third row returns 2.
     */
    private int getChoosed() {
        int p = 0;
        if (!TextUtils.isEmpty(mcurrentSecondClassifyId)) {
            for (int i = 0; i < sencondClassifys.size(); i++) {
                if (sencondClassifys.get(i).getClassId().equals(mcurrentSecondClassifyId)) {
                    p = i;
                    break;
                }
            }
        }
        return p;
    }

    /**
     * Does the same search over the given third-level list, but returns -1 when the id is empty or
     * absent, and callers pass that straight to setSelectedPos.
     */
    private int getThreeChoosed(List<BN_DrugClassifyInfo> classifyInfos) {
        int p = -1;
        if (!TextUtils.isEmpty(mCurrentThreeClassifyId)) {
            for (int i = 0; i < classifyInfos.size(); i++) {
                if (classifyInfos.get(i).getClassId().equals(mCurrentThreeClassifyId)) {
                    p = i;
                    break;
                }
            }
        }
        return p;
    }

    /**
     * Left-list adapter backed by the list passed in, which the click handlers also read. The row
     * at selectedPos gets color_f4 as its background, and every other row gets color_f3.
     */
    class AD_SecondClasssify extends BaseAdapter {
        private Context context;
        private List<BN_DrugClassifyInfo> dataList;
        private int selectedPos  = 0;

        public AD_SecondClasssify(Context context,List<BN_DrugClassifyInfo> dataList){
            this.context=context;
            this.dataList=dataList;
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
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView==null){
                convertView= LayoutInflater.from(context).inflate(R.layout.item_sort_pro,null);
                holder=new ViewHolder();
                holder.ly_content= (LinearLayout) convertView.findViewById(R.id.ly_content);
                holder.tv_str= (TextView) convertView.findViewById(R.id.tv_str);
                holder.iv_gou= (ImageView) convertView.findViewById(R.id.iv_gou);
                holder.v_line=convertView.findViewById(R.id.v_line);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            BN_DrugClassifyInfo classifyInfo = dataList.get(position);
            holder.v_line.setVisibility(View.GONE);
            holder.tv_str.setText(classifyInfo.getClassName());
            if (selectedPos == position){
                holder.ly_content.setBackgroundColor(context.getResources().getColor(R.color.color_f4));

            }else {
                holder.ly_content.setBackgroundColor(context.getResources().getColor(R.color.color_f3));
            }

            return convertView;
        }
    }


    /**
     * Caches a row's child views on the row via setTag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tv_str;
        ImageView iv_gou;
        LinearLayout ly_content;
        View v_line;
    }

    /**
     * Event type for the second-level category reply; its taskId tells which menu's request it
     * answers.
     */
    public class ET_ProductSecondClassify extends ET_Base {

        public ET_ProductSecondClassify(int taskId, MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }
    }
}
