/*
 * Searches the account's customers by keyword and by tag checkboxes, and shows the matches in a
 * list under a header of tags. Typing in search_et or toggling a tag calls querySearchResult.
 * Online, that sends a server query whose reply comes back through the BN_CustomerResponse
 * handler; offline, it filters a cached query response on a background thread. Both paths write
 * the shared customerList field and hand it to the adapter on the UI thread, and row positions are
 * one higher than adapter indices because of the header view. A long press offers tag/remark
 * editing or deletion, and a page refresh event from FG_SetTagOrRemark reruns the current search.
 */
package com.android.medicine.activity.mycustomer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.membermarketing.FG_WXMemberDetail;
import com.android.medicine.api.mycustomer.API_Customer;
import com.android.medicine.bean.httpParamModels.HM_CustomerQuery;
import com.android.medicine.bean.httpParamModels.HM_DeleteCustomer;
import com.android.medicine.bean.httpParamModels.HM_GetAllTag;
import com.android.medicine.bean.my.marketing.BN_PageRefresh;
import com.android.medicine.bean.mycustomer.BN_CustomerData;
import com.android.medicine.bean.mycustomer.BN_CustomerResponse;
import com.android.medicine.bean.mycustomer.BN_DeleteCustomerResponse;
import com.android.medicine.bean.mycustomer.BN_GetAllTagsResponse;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.bean.MedicineBaseModel;
import com.android.medicineCommon.db.DBModel;
import com.android.medicineCommon.db.DBModelDao;
import com.android.medicineCommon.db.DBModelDaoInfc;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.DispatchTouchEventListener;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.qzforsaler.R;

import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * The layout supplies custom_head_view, listview and search_et, which AndroidAnnotations binds
 * before AfterViews runs; the header widgets are looked up by hand in AfterViews because they live
 * in a separately inflated header view.
 */
@EFragment(R.layout.fg_search_customer)
public class FG_SearchCustomer extends FG_MedicineBase implements DispatchTouchEventListener {
    /**
     * Captured in onCreate and used for the progress dialog and the local cache lookups.
     */
    private FragmentActivity context;
    LinearLayout header_layout;
    LinearLayout   tags_layout;
    FixGridLayout  fixGridLayout;
    TextView       empty_tv;
    View headView;
    /**
     * Texts of the checked tags in the order they were checked; both search paths and the adapter
     * read it, and it survives setTags rebuilding the checkboxes.
     */
    List<String>   tagsSelectList = new ArrayList<>();
    /**
     * Replaced with a new list whenever tags arrive from the server or the cache; setTags makes
     * one checkbox per entry.
     */
    List<String>   tagsAllList    = new ArrayList<>();
    /**
     * Rows currently handed to the adapter, so its indices match adapter indices; it stays null
     * until the first search and is replaced rather than edited, except by a delete.
     */
    ArrayList<BN_CustomerData> customerList;
    AD_CustomerSearchList      adapterCustomer;
    BN_CustomerData            delCustomerInfo;
    /**
     * List position of the long-pressed row, header included; it is held until the delete response
     * arrives, so only the most recent delete is tracked.
     */
    int deletePosition;
    /**
     * AndroidAnnotations fills this from the string resource with the same name; it is used as the
     * title of the detail screen.
     */
    @StringRes
    String      customer_detail;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;
    @ViewById(R.id.listview)
    ListView              customerListView;

    /**
     * Bound by field name; its trimmed text is re-read every time a search runs, rather than
     * passed along.
     */
    @ViewById
    ClearEditText search_et;
    /**
     * Set by a page refresh event and cleared by the next successful online search, which then
     * rebuilds the tags instead of scrolling to the top.
     */
    private boolean isRefresh = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Turned on here so that the onEventMainThread handlers below can receive the API and
        // refresh events.
        setNeedEventBus(true);
        ((AC_ContainFGBase) getActivity())
                .setDispatchTouchEventListener(this);
        // Created here, before the views exist, so AfterViews can attach it straight away.
        adapterCustomer = new AD_CustomerSearchList(getActivity());
    }


    @AfterViews
    public void AfterViews() {
        initTitleBar();

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.fg_search_customer_headview_listview, null);
        tags_layout = (LinearLayout) headView.findViewById(R.id.tags_layout);
        fixGridLayout = (FixGridLayout) headView.findViewById(R.id.tag_fixlayout);
        empty_tv = (TextView) headView.findViewById(R.id.empty_tv);
        header_layout = (LinearLayout) headView.findViewById(R.id.header_layout);
        // The header is added with isSelectable false and takes list position 0, which is why the
        // long-press and delete code subtract one from positions.
        customerListView.addHeaderView(headView, null, false);
        customerListView.setAdapter(adapterCustomer);

        //会员营销：修改搜索提示，加大标签间距
        if (3 == this.getInitBranch()) {
            search_et.setHint(getString(R.string.mm_member_marketing_search_text_hint));
            fixGridLayout.setSpacing(getResources().getDimensionPixelOffset(R.dimen.qw_dip_08), getResources().getDimensionPixelOffset(R.dimen.qw_dip_15));
        }
        // Online, the tags come from getAllTagsTask and its event handler; offline, they come from
        // the last cached reply.
        if (Utils_Net.isNetWorkAvailable(this.getActivity())) {//有网络，请求标签列表
            getAllTagsTask();
        } else {
            //如果没有网络，取本地数据
            HM_GetAllTag httpParams = new HM_GetAllTag(getTOKEN());
            httpParams.userId = getAccountID();
            DBModel dbModels = (DBModel) DBModelDaoInfc.getInstance().querySingle(context, new
                    Property[]{DBModelDao.Properties.HttpUrl, DBModelDao.Properties.ExtraKey}, new Object[]{FinalData.baseUrl_new + "im/customer/tag", new Gson().toJson(httpParams)});
            if (null != dbModels) {
                MedicineBaseModel model = new BN_GetAllTagsResponse();
                String json = dbModels.getJson();
                BN_GetAllTagsResponse response = (BN_GetAllTagsResponse) new Gson().fromJson(json, model.getClass());
                // Only a non-empty cached tag list replaces tagsAllList; with no cache row, or an
                // empty one, the tag grid stays empty.
                if (response.getBody().getTags() != null && response.getBody().getTags().size() > 0) {
                    tagsAllList = new ArrayList<>();
                    tagsAllList.addAll(response.getBody().getTags());
                    setTags();
                }
            }
        }
    }


    //初始化标题
    private void initTitleBar() {
        custom_head_view.setTitle(getString(R.string.mm_member_marketing_search_title));
        custom_head_view.setHeadViewEvent(this);
    }


    /**
     * A save in FG_SetTagOrRemark posts this event; the current keyword is searched again and
     * isRefresh makes the reply rebuild the tag grid.
     */
    public void onEventMainThread(BN_PageRefresh data) {
        if (data.getFrom().equals(FG_SetTagOrRemark.class.getSimpleName())) {
            isRefresh = true;
            querySearchResult(search_et.getText().toString().trim());//重新刷新搜索结果
        }
    }

    /**
     * Called on every edit, so each keystroke starts a new search (a network request when online).
     */
    @TextChange(R.id.search_et)
    public void textChange(CharSequence s, int start, int before, int count) {
        querySearchResult(s.toString().trim());
    }


    //当两者都为空，即不搜索更新
    public void querySearchResult(String keyWord) {
        //关键字为空，且标签为空时
        if (tagsSelectList.size() == 0 && keyWord.equals("")) {
            customerList = new ArrayList<>();
            adapterCustomer.setSelectedTagList(tagsSelectList);
            adapterCustomer.setDatas(customerList);
            customerListView.setSelection(0);

            empty_tv.setVisibility(View.GONE);
            header_layout.setVisibility(View.GONE);
        } else {
            getSearchResult();
        }
    }

    public void setTags() {
        // The grid is cleared first so a rebuild does not add a second set of checkboxes.
        fixGridLayout.removeAllViews();
        for (int i = 0; i < tagsAllList.size(); i++) {
            //每一个tag_checkbox,上面开始监听事件，主要是根据所选标签进行结果搜索
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View itemLayout = inflater.inflate(R.layout.tag_layout, null);
            final CheckBox tag_checkbox  = (CheckBox) itemLayout.findViewById(R.id.tag_checkbox);
            tag_checkbox.setText(tagsAllList.get(i));
            //循环 tagsSelectList，看是否已经选中，如果已经选中，同步tag_checkbox的状态
            for (int j = 0; j < tagsSelectList.size(); j++) {
                if (tagsAllList.get(i).equals(tagsSelectList.get(j))) {
                    tag_checkbox.setChecked(true);
                    break;
                }
            }
            fixGridLayout.addView(tag_checkbox);

            //每一个tag上设置一个监听，tag被点击后更新所选标签，并且刷新搜索结果
            tag_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking removes the first selected entry whose trimmed text matches;
                    // checking appends the text as is, so the list keeps the check order.
                    if (!isChecked) {
                        for (int j = 0; j < tagsSelectList.size(); j++) {
                            if (tag_checkbox.getText().toString().trim().equals(tagsSelectList.get(j).trim())) {
                                tagsSelectList.remove(j);
                                break;
                            }
                        }
                    } else {
                        tagsSelectList.add(tag_checkbox.getText().toString());
                    }
                    //更新搜索结果
                    querySearchResult(search_et.getText().toString().trim());
                }
            });
        }
    }

    /**
     * Online searches go to the server with the keyword and tags; offline searches filter the
     * cached reply locally.
     */
    public void getSearchResult() {
        if (Utils_Net.isNetWorkAvailable(this.getActivity())) {//有网络，请求客户列表
            getCusomterList();
        } else {//没有网络，从本地缓存中筛选
            // The lookup uses empty tags and an empty keyword, so it finds the cached reply of the
            // unfiltered query for this account, and all filtering then happens in memory.
            HM_CustomerQuery httpParams = new HM_CustomerQuery(getTOKEN(), "", "");
            httpParams.userId = getAccountID();
            DBModel dbModels = (DBModel) DBModelDaoInfc.getInstance().querySingle(context, new
                    Property[]{DBModelDao.Properties.HttpUrl, DBModelDao.Properties.ExtraKey}, new Object[]{FinalData.baseUrl_new + "im/customer/query", new Gson().toJson(httpParams)});
            if (null != dbModels) {
                MedicineBaseModel model = new BN_CustomerResponse();
                String json = dbModels.getJson();
                BN_CustomerResponse response = (BN_CustomerResponse) new Gson().fromJson(json, model.getClass());
                final LinkedHashMap<String, List<BN_CustomerData>> maps = response.getBody().getData();
                // The filtering runs off the UI thread, and the result is posted back through
                // runOnUiThread further down.
                HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                    @Override
                    public void run() {
                        // Every group in the map is flattened into one list, in the map's
                        // insertion order.
                        List<BN_CustomerData> customerList_tem = new ArrayList<>();
                        customerList = new ArrayList<>();
                        //先向customerList_tem填充数据
                        for (Iterator<String> it = maps.keySet().iterator(); it.hasNext(); ) {
                            for (BN_CustomerData bd : maps.get(it.next())) {
                                customerList_tem.add(bd);
                            }
                        }
                        // When the cache holds no rows, nothing below runs and the list on screen
                        // is left as it was.
                        if (customerList_tem != null && customerList_tem.size() != 0) {
                            String keyStr = search_et.getText().toString().trim();
                            // With an empty keyword, a row is kept only if its tags contain every
                            // selected tag. For example, with VIP and B selected, a row tagged
                            // [VIP] fails on B and is skipped. querySearchResult does not reach
                            // here with no tags selected.
                            if (keyStr.equals("")) {//字符串为空时
                                //只考虑标签的情况下
                                if (tagsSelectList.size() > 0) {
                                    for (int i = 0; i < customerList_tem.size(); i++) {
                                        boolean b = true;
                                        for (int j = 0; j < tagsSelectList.size(); j++) {
                                            // The loop stops at the first selected tag the row
                                            // lacks.
                                            b = b & customerList_tem.get(i).getTags().contains(tagsSelectList.get(j));
                                            if (!b) {
                                                break;
                                            }
                                        }//for结束
                                        if (b) {//判读结果是否为true,是则直接填充搜索选结果customerList
                                            customerList.add(customerList_tem.get(i));
                                        }
                                    }
                                }
                            } else {//字符串不为空时
                                // With a keyword, rows are first kept by a case-sensitive
                                // substring match on getIndexName, then narrowed by the same
                                // all-tags rule if any tag is selected.
                                if (tagsSelectList.size() > 0) {
                                    //集合customerList_tem1为根据字符串筛选结果
                                    ArrayList<BN_CustomerData> customerList_tem1 = new ArrayList<>();
                                    for (int i = 0; i < customerList_tem.size(); i++) {
                                        if (customerList_tem.get(i).getIndexName().contains(keyStr)) {
                                            customerList_tem1.add(customerList_tem.get(i));
                                        }//customerList_tem1中包含字符串数据
                                    }

                                    //根据标签继续筛选数据
                                    for (int i = 0; i < customerList_tem1.size(); i++) {
                                        boolean b = true;
                                        for (int j = 0; j < tagsSelectList.size(); j++) {
                                            b = b & customerList_tem1.get(i).getTags().contains(tagsSelectList.get(j));
                                            if (!b) {
                                                break;
                                            }
                                        }//for结束
                                        if (b) {//判读结果是否为true,是则直接填充搜索选结果customerList
                                            customerList.add(customerList_tem1.get(i));
                                        }
                                    }
                                } else {
                                    //查询仅包含字符的查询时
                                    for (int i = 0; i < customerList_tem.size(); i++) {
                                        if (customerList_tem.get(i).getIndexName().contains(keyStr)) {
                                            customerList.add(customerList_tem.get(i));
                                        }
                                    }
                                }
                            }
                            //数据准备完毕,刷新界面,完毕
                            if (null != getActivity()) {
                                // The getActivity check skips the UI update once the fragment has
                                // been detached while the filter was running.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapterCustomer.setSearchText(search_et.getText().toString().trim());
                                        adapterCustomer.setSelectedTagList(tagsSelectList);
                                        adapterCustomer.setDatas(customerList);
                                        customerListView.setSelection(0);

                                        // An empty result shows the empty text and hides the
                                        // header; otherwise the reverse.
                                        if (customerList.size() == 0) {
                                            empty_tv.setVisibility(View.VISIBLE);
                                            header_layout.setVisibility(View.GONE);
                                        } else {
                                            empty_tv.setVisibility(View.GONE);
                                            header_layout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    public void getCusomterList() {
        // Selected tags are joined with _#QZSP#_ between them and none at the end. For example,
        // [A, B, C] gives A_#QZSP#_B_#QZSP#_C, and no selection gives an empty string.
        String tags = "";
        if (tagsSelectList != null && tagsSelectList.size() > 0) {
            for (int i = 0; i < tagsSelectList.size(); i++) {
                if (i == tagsSelectList.size() - 1) {
                    tags = tags + tagsSelectList.get(i);
                } else {
                    tags = tags + tagsSelectList.get(i) + "_#QZSP#_";
                }
            }
        }

        String item = search_et.getText().toString().trim();
        HM_CustomerQuery httpParams = new HM_CustomerQuery(getTOKEN(), tags, item);
        // The reply arrives as a BN_CustomerResponse tagged search_customer and is handled below.
        API_Customer.queryCustomerList(null, httpParams, true, "search_customer");
    }


    public void onEventMainThread(BN_CustomerResponse customerResponse) {
        // The tag filters out customer replies that were requested under other event types.
        if (customerResponse.getEventType().equals("search_customer")) {
            if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
                // Status 0 carries grouped data, status 1 means no matches, and any other status
                // shows the server's message.
                if (customerResponse.getBody().getApiStatus() == 0) {
                    final LinkedHashMap<String, List<BN_CustomerData>> maps = customerResponse.getBody().getData();
                    HttpUtils.getInstance().exeBackgroundTask(new Runnable() {
                        @Override
                        public void run() {
                            // Each task fills its own list, so overlapping responses do not share
                            // rows; the list shown is handed over on the UI thread.
                            final ArrayList<BN_CustomerData> list = new ArrayList<>();
                            for (Iterator<String> it = maps.keySet().iterator(); it.hasNext(); ) {
                                for (BN_CustomerData bd : maps.get(it.next())) {
                                    list.add(bd);
                                }
                            }
                            //数据准备完毕,刷新界面,完毕
                            if (null != getActivity()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // customerList is assigned here, on the UI thread, just
                                        // before the adapter gets it, so it always matches the
                                        // rows on screen.
                                        customerList = list;
                                        adapterCustomer.setSearchText(search_et.getText().toString().trim());
                                        adapterCustomer.setSelectedTagList(tagsSelectList);
                                        adapterCustomer.setDatas(customerList);
                                        header_layout.setVisibility(View.VISIBLE);
                                        // After a refresh the scroll position is kept and the tag
                                        // grid is rebuilt from tagsAllList and tagsSelectList; a
                                        // normal search jumps back to the top.
                                        if (isRefresh) {
                                            isRefresh = false;
                                            setTags();
                                        } else {
                                            customerListView.setSelection(0);
                                        }
                                        if (customerList.size() == 0) {
                                            empty_tv.setVisibility(View.VISIBLE);
                                            header_layout.setVisibility(View.GONE);
                                        } else {
                                            empty_tv.setVisibility(View.GONE);
                                            header_layout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    });


                } else if (customerResponse.getBody().getApiStatus() == 1) {
                    // Status 1 clears the list and shows the empty text without scrolling.
                    customerList = new ArrayList<>();
                    adapterCustomer.setSelectedTagList(tagsSelectList);
                    adapterCustomer.setDatas(customerList);

                    empty_tv.setVisibility(View.VISIBLE);
                    header_layout.setVisibility(View.GONE);
                } else {
                    ToastUtil.toast(getActivity(), customerResponse.getBody().getApiMessage());
                }
            } else if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                // Network errors show a toast; server errors and exceptions are ignored here.
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            } else if (customerResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            }
        }
    }


    /**
     * Clicks on the header never get here because it is not selectable; the bundle carries the
     * customer, its passport id and its head image URL.
     */
    @ItemClick(R.id.listview)
    void onItemClick(BN_CustomerData data) {
        Intent it;
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer", data);
        bundle.putString("customer_id", data.getPassportId());
        bundle.putString("customer_image_url", data.getHeadImgUrl());
        //会员营销打开会员详情
        if (3 == this.getInitBranch()) {
            // Branch 3 opens the member detail screen, and any other branch opens the customer
            // detail screen, both titled with customer_detail.
            it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_WXMemberDetail.class.getName(), customer_detail, bundle);
        } else {
            it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_CustomerDetail.class.getName(), customer_detail, bundle);
        }
        startActivity(it);
    }

    @ItemLongClick(R.id.listview)
    void ItemLongClick(final int position) {
        //会员营销不可设置会员的标签和备注，列表内不可长按
        if (3 != this.type) {
            // The list position counts the header row, so subtracting one gives the adapter index;
            // the first customer row is at position 1, which is item 0.
            final BN_CustomerData customerInfo = adapterCustomer.getItem(position - 1);
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_dialog_layout, null);
            TextView title_tv = (TextView) mView.findViewById(R.id.title_tv);
            TextView set_tag_tv = (TextView) mView.findViewById(R.id.set_tag_tv);
            TextView delete_tv = (TextView) mView.findViewById(R.id.delete_tv);
            // The dialog title is the remark, then the nickname, then the mobile number, taking
            // the first that is non-empty, and otherwise blank.
            if (!TextUtils.isEmpty(customerInfo.getRemark())) {
                title_tv.setText(customerInfo.getRemark());
            } else if (!TextUtils.isEmpty(customerInfo.getNick())) {
                title_tv.setText(customerInfo.getNick());
            } else if (!TextUtils.isEmpty(customerInfo.getMobile())) {
                title_tv.setText(customerInfo.getMobile());
            } else {
                title_tv.setText("");
            }

            // The dialog is built from the custom view only, with no title, message or buttons;
            // its two text views act as the options.
            final NiftyDialogBuilder builderDialog = Utils_CustomDialog.getInstance(getActivity())
                    .createDialog(null, Utils_CustomDialog.Dialog_Level.INFO, null, null, null, mView, null, null);
            builderDialog.show();
            //设置标签 备注点击事件
            set_tag_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builderDialog != null && builderDialog.isShowing()) {
                        builderDialog.dismiss();
                    }
                    // Without a network the dialog simply closes and nothing is opened.
                    if (Utils_Net.isNetWorkAvailable(getActivity())) {
                        Intent it;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("customer", customerInfo);
                        it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SetTagOrRemark.class.getName(), "设置备注及标签", bundle);
                        startActivity(it);
                    }
                }
            });
            //删除客户点击事件
            delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builderDialog != null && builderDialog.isShowing()) {
                        builderDialog.dismiss();
                    }
                    // The raw list position is stored now and turned into an index only when the
                    // server confirms the delete.
                    deletePosition = position;
                    if (Utils_Net.isNetWorkAvailable(getActivity())) {
                        Utils_Dialog.showProgressDialog(context);
                        // The progress dialog shown here is dismissed by the delete response
                        // handler, whatever the result.
                        API_Customer.deleteCustomer(new HM_DeleteCustomer(getTOKEN(), customerInfo.getPassportId()), "deleteCustomer");
                    }
                }
            });
        }
    }

    public void onEventMainThread(BN_DeleteCustomerResponse response) {
        if (response.getEventType().equals("deleteCustomer")) {
            Utils_Dialog.dismissProgressDialog();
            if (response.getResultCode() == MedicineBaseModel.RESULT_OK) {
                if (response.getBody().getApiStatus() == 0) {
                    // Subtracting one removes the index of the pressed row from customerList, and
                    // the adapter is then given the shortened list.
                    customerList.remove(deletePosition - 1);
                    adapterCustomer.setDatas(customerList);//刷新一下列表
                    ToastUtil.toast(getActivity(), R.string.delete_success);
                } else {
                    ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
                }
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
            } else if (response.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
            }
        }
    }

    public void getAllTagsTask() {
        // The progress dialog stays up until the BN_GetAllTagsResponse handler dismisses it.
        Utils_Dialog.showProgressDialog(context);
        HM_GetAllTag httpParams = new HM_GetAllTag(getTOKEN());
        API_Customer.getAllTags(getActivity(), httpParams);
    }

    /**
     * Unlike the other handlers, this one checks no event type, so every BN_GetAllTagsResponse
     * delivered here dismisses the progress dialog and may reset the tags.
     */
    public void onEventMainThread(BN_GetAllTagsResponse allTagsResponse) {
        DebugLog.i("onEventMainThread:" + allTagsResponse.toString());
        Utils_Dialog.dismissProgressDialog();
        if (allTagsResponse.getResultCode() == MedicineBaseModel.RESULT_OK) {
            // Status 0 replaces tagsAllList and rebuilds the grid, keeping the current selection;
            // status 1 leaves the tags unchanged.
            if (allTagsResponse.getBody().getApiStatus() == 0) {
                tagsAllList = new ArrayList<>();
                tagsAllList.addAll(allTagsResponse.getBody().getTags());
                setTags();
            } else if (allTagsResponse.getBody().getApiStatus() == 1) {
            } else {
                ToastUtil.toast(getActivity(), allTagsResponse.getBody().getApiMessage());
            }
        } else if (allTagsResponse.getResultCode() == MedicineBaseModel.RESULT_NETWORK_ERROR) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (allTagsResponse.getResultCode() == MedicineBaseModel.RESULT_SERVER_ERROR) {
        } else if (allTagsResponse.getResultCode() == MedicineBaseModel.RESULT_EXCEPTION) {
        }
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked; the focused view and the event go to the inherited
        // isShouldHideInput, which decides whether hideInputMethod is called for that view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            DebugLog.e("", "dispatchTouchEvent");
            View v = getActivity().getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideInputMethod(this.getActivity(), v);
            }
        }
    }
}
