/*
 * Lists the store's membership cards and, in editable mode, lets the user pick one card for the
 * member in userId and submit it. createBundle fills the arguments that afterView reads, and
 * afterView configures the header and adapter and starts the card query. The query's result or
 * error comes back through the onEventMainThread handlers, since onCreate enables event bus
 * delivery. The card whose id equals vipcardId is flagged before the list is shown. The header's
 * custom text button submits the first flagged card, and a successful update posts the chosen card
 * on the default EventBus and closes the activity.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.membermarketing.FG_MemberList;
import com.android.medicine.api.home.API_MemberMarketing;
import com.android.medicine.bean.membermarketing.HM_UpdateVipCard;
import com.android.medicine.bean.membermarketing.HM_VipCard;
import com.android.medicine.bean.storeinfo.BN_VipCardBody;
import com.android.medicine.bean.storeinfo.BN_Vipcard;
import com.android.medicine.bean.storeinfo.ET_Vipcard;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_vip_card)
public class FG_Vipcard extends FG_MedicineBase {

    /**
     * Created in afterView with the same editable flag; its list is what onCustomTextEvent scans
     * for the flagged card.
     */
    AD_Vipcard ad_vipcard;

    @ViewById(R.id.empty_layout)
    LinearLayout empty_layout;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.lv_vip_card)
    MyListView lv_vip_card;

    @ViewById(R.id.tv_empty_content)
    TextView tv_empty_content;

    @ViewById(R.id.ly_xx_cards)
    LinearLayout ly_xx_cards;
    //用户ID
    protected String userId = "";

    /**
     * Id of the card to pre-flag; afterView replaces the empty default with null when the key is
     * absent, and refreshData then matches no card.
     */
    protected String vipcardId = "";

    /**
     * Card sent with the update; it stays null until onCustomTextEvent finds a flagged card, and
     * is replaced by an empty placeholder before posting if none was found.
     */
    BN_Vipcard selectedVipCard = null;

    @ViewById(R.id.sw_container)
    ScrollView sw_container;

    @ViewById(R.id.tv_xs_cards)
    TextView tv_xs_cards;

    @ViewById(R.id.tv_xx_membercards)
    TextView tv_xx_membercards;

    @ViewById(R.id.tv_xx_cards)
    TextView tv_xx_cards;

    //修改状态
    protected boolean isEditable;

    /**
     * The keys here must match the ones afterView reads: editable, userId and vipcardId.
     */
    public static Bundle createBundle(boolean isEditable,String userId,String vipCardId){
        Bundle bundle = new Bundle();
        bundle.putBoolean("editable",isEditable);
        bundle.putString("userId",userId);
        bundle.putString("vipcardId",vipCardId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

    }

    @AfterViews
    public void afterView(){
        Bundle bundle = getArguments();
        if(bundle != null){
            // Without arguments the screen stays read-only, with empty userId and vipcardId.
            isEditable = bundle.getBoolean("editable",false);
            userId =  bundle.getString("userId");
            vipcardId =  bundle.getString("vipcardId");
        }

        if(isEditable){
            headViewLayout.setTitle("修改会员卡");
            headViewLayout.showCustomTextView(getResources().getString(R.string.ok));

            tv_empty_content.setText(getResources().getString(R.string.no_edit_vip_card));
        }else{
            headViewLayout.setTitle(getString(R.string.vip_card));
            tv_empty_content.setText(getResources().getString(R.string.no_vip_card));
        }

        headViewLayout.setHeadViewEvent(this);
        ad_vipcard = new AD_Vipcard(getActivity(),isEditable);
        lv_vip_card.setAdapter(ad_vipcard);
        Utils_Dialog.showProgressDialog(getActivity());
        // The query flag is Y in editable mode and N otherwise; the progress dialog shown just
        // before is dismissed by either event handler.
        API_MemberMarketing.queryVipCards(getActivity(), new HM_VipCard(getTOKEN(),isEditable?"Y":"N"));
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        // Takes the first card flagged editable and stops there; when none is flagged, cardId
        // stays empty and the update is still sent with it.
        List<BN_Vipcard> datas = ad_vipcard.getTs();
        for (BN_Vipcard bnVipcard:datas){
            if(bnVipcard.isEditable()){

                selectedVipCard =  bnVipcard;
                break;
            }
        }
        Utils_Dialog.showProgressDialog(getActivity());
        String cardId = "";
        if(selectedVipCard != null){
            cardId = selectedVipCard.getCardId();
        }

        API_MemberMarketing.updateMemberVipcard(getActivity(),new HM_UpdateVipCard(getTOKEN(),userId,cardId));
    }
    @Click(R.id.ly_xx_cards)
    void xxCardClick(){
        Bundle bundle = new Bundle();
        bundle.putString("erpCard","Y");
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),FG_MemberList.class.getName(),"会员",bundle);
        this.startActivity(it);
    }

    @ItemClick(R.id.lv_vip_card)
    void itemClick(BN_Vipcard vipcard){
    }

    public void onEventMainThread(ET_Vipcard event) {
        if (event.taskId == ET_Vipcard.TASK_GET_VIPCARD) {
            Utils_Dialog.dismissProgressDialog();
            //获取会员卡
            BN_VipCardBody vipcardEntity = (BN_VipCardBody) event.httpResponse;
            List<BN_Vipcard> vipcardList = vipcardEntity.getData();
            // A null or empty list swaps the list for the empty layout, and tv_xs_cards then keeps
            // its previous text.
            if(vipcardList == null || (vipcardList != null && vipcardList.size() == 0)){
                lv_vip_card.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);

            }else{
                tv_xs_cards.setText("拥有线上会员卡人数:"+vipcardEntity.getMemberCount()+"位");

                lv_vip_card.setVisibility(View.VISIBLE);
                empty_layout.setVisibility(View.GONE);

                // Flags are set before setDatas so the adapter draws the pre-selected card on its
                // first binding.
                refreshData(vipcardList,vipcardId);
                ad_vipcard.setDatas(vipcardList);

            }


            // ly_xx_cards depends only on the ERP count, whether or not the online list was empty;
            // for a count of 3, both texts show 3.
            if(vipcardEntity.getErpMemberCount() == 0){
                ly_xx_cards.setVisibility(View.GONE);
            }else{
                ly_xx_cards.setVisibility(View.VISIBLE);
                tv_xx_membercards.setText("拥有线下会员卡人数:"+vipcardEntity.getErpMemberCount()+"位");
                tv_xx_cards.setText("本店持卡会员:"+vipcardEntity.getErpMemberCount()+"人");

            }
        }else if(event.taskId == ET_Vipcard.TASKID_UPDATE_VIPCARD){
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(),"修改成功");
            // When nothing was selected, a card with an empty name and an empty id is posted, so
            // subscribers always receive a card on success.
            if(selectedVipCard == null){
                selectedVipCard = new BN_Vipcard();
                selectedVipCard.setVipcardName("");
                selectedVipCard.setCardId("");
            }

            EventBus.getDefault().post(selectedVipCard);
            finishActivity();
        }

    }

    /**
     * Sets the flag on every card whose id equals vipcardId, so duplicates are all flagged; it
     * never clears a flag that is already set.
     */
    protected void refreshData(List<BN_Vipcard> vipcardList,String vipcardId){
        for(BN_Vipcard bn_vipcard :vipcardList){
            if(bn_vipcard.getCardId().equals(vipcardId)){
                bn_vipcard.setEditable(true);
            }
        }
    }

    public void onEventMainThread(ET_HttpError event){
        // Only errors from the two requests this screen starts close the dialog and show a toast;
        // errors from other tasks are ignored here.
        if (event.taskId == ET_Vipcard.TASK_GET_VIPCARD || event.taskId == ET_Vipcard.TASKID_UPDATE_VIPCARD) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(),event.errorDescription);
        }
    }
}
