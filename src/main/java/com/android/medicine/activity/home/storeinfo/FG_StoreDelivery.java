/*
 * Fragment that shows a store's three fulfilment options (self pickup, home delivery and express)
 * from a single branch-post-tips request. afterView hides every section, sets whether the title
 * rows can be tapped based on the inherited type, and then issues the request. A matching
 * ET_StoreInfo response is kept in mBNBranchPostTipsBody, and setData reveals only the sections
 * the body supports. Tapping a title row passes that stored body to the matching edit screen. Any
 * ET_StoreInfo event posted with TASK_REFRESH_PAGE re-runs the request, which replaces the stored
 * body and redraws the sections.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_StoreInfo;
import com.android.medicine.bean.storeinfo.BN_BranchPostTip;
import com.android.medicine.bean.storeinfo.BN_BranchPostTipsBody;
import com.android.medicine.bean.storeinfo.ET_StoreInfo;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_store_delivery)
public class FG_StoreDelivery extends FG_MedicineBase {

    @ViewById(R.id.tv_open_time)
    TextView tv_open_time;
    @ViewById(R.id.ll_home_delivery)
    LinearLayout ll_home_delivery;
    @ViewById(R.id.tv_send_time)
    TextView tv_send_time;
    @ViewById(R.id.tv_send_price)
    TextView tv_send_price;
    @ViewById(R.id.tv_send_free)
    TextView tv_send_free;
    @ViewById(R.id.ll_delivery)
    LinearLayout ll_delivery;
    @ViewById(R.id.tv_deliver_time)
    TextView tv_deliver_time;
    @ViewById(R.id.tv_delivery_free)
    TextView tv_delivery_free;
    @ViewById(R.id.tv_delivery_price)
    TextView tv_delivery_price;
    @ViewById(R.id.ll_draw_yourself)
    LinearLayout ll_draw_yourself;
    @ViewById(R.id.ll_draw_title)
    LinearLayout ll_draw_title;
    @ViewById(R.id.ll_home_title)
    LinearLayout ll_home_title;
    @ViewById(R.id.ll_delivery_title)
    LinearLayout ll_delivery_title;

    @ViewById(R.id.v_draw_yourself)
    View v_draw_yourself;

    @ViewById(R.id.v_home_delivery)
    View v_home_delivery;

    @ViewById(R.id.tv_has_send_price)
    TextView tv_has_send_price;
    @ViewById(R.id.iv_draw_arrow)
    ImageView iv_draw_arrow;
    @ViewById(R.id.iv_home_arrow)
    ImageView iv_home_arrow;
    @ViewById(R.id.iv_delivery_arrow)
    ImageView iv_delivery_arrow;

    /**
     * 药房配送详情接口
     */
    public int queryContentTask = UUID.randomUUID().hashCode();

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById(R.id.ll_delivery_price)
    LinearLayout deliveryPriceLl;

    /**
     * This is the last response received and is null before the first one arrives; onClick hands
     * it to the edit screens as is.
     */
    private BN_BranchPostTipsBody mBNBranchPostTipsBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterView() {
        headViewLayout.setTitle(getString(R.string.fg_store_delivery));
        headViewLayout.setHeadViewEvent(this);
        // All sections start hidden so nothing shows until the response arrives; setData makes the
        // supported ones visible.
        ll_draw_yourself.setVisibility(View.GONE);
        v_draw_yourself.setVisibility(View.GONE);
        ll_home_delivery.setVisibility(View.GONE);
        v_home_delivery.setVisibility(View.GONE);
        ll_delivery.setVisibility(View.GONE);
        // Clickability is set before loading, so it does not depend on the response.
        showUIbyType();
        loadContent();

    }

    /**
     * 加载网络数据
     */
    private void loadContent() {
        HttpParamsModel model = new HttpParamsModel();
        ET_StoreInfo et = new ET_StoreInfo(queryContentTask, new BN_BranchPostTipsBody());
        API_StoreInfo.getBranchPostTips(getActivity(), model, et);
    }

    public void onEventMainThread(ET_StoreInfo et) {
        if (et.taskId == queryContentTask) {
            BN_BranchPostTipsBody body = (BN_BranchPostTipsBody) et.httpResponse;
            mBNBranchPostTipsBody = body;
            setData(body);
        }else if(et.taskId == ET_StoreInfo.TASK_REFRESH_PAGE){
            loadContent();
        }
    }

    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == queryContentTask) {
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }

    @Click({R.id.ll_draw_title, R.id.ll_home_title, R.id.ll_delivery_title})
    public void onClick(View view) {
        // The same bundle, under the key "body", is used for all three targets, so each edit
        // screen receives the full response rather than only its own section.
        Bundle bundle = new Bundle();
        bundle.putSerializable("body", mBNBranchPostTipsBody);
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_draw_title:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_EditDrawTime.class.getName(), bundle);
                startActivity(intent);
                break;
            case R.id.ll_home_title:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_EditDeliveryHome.class.getName(), bundle);
                startActivity(intent);
                break;
            case R.id.ll_delivery_title:
                intent = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_EditDeliveryExpress.class.getName(), bundle);
                startActivity(intent);
                break;
        }
    }


    private void setData(BN_BranchPostTipsBody body) {
        // A null body changes nothing, so the sections keep the hidden state set in afterView.
        if (body != null) {
            if (body.isSupportHomeDelivery()) {
                ll_home_delivery.setVisibility(View.VISIBLE);
                // Dividers are paired with the section after them: home delivery reveals
                // v_draw_yourself, express reveals v_home_delivery, and pickup reveals no divider
                // of its own.
                v_draw_yourself.setVisibility(View.VISIBLE);
                setSendHome(body);
            } else {
                ll_home_delivery.setVisibility(View.GONE);
                v_draw_yourself.setVisibility(View.GONE);
            }

            if (body.isSupportExpress()) {
                ll_delivery.setVisibility(View.VISIBLE);
                v_home_delivery.setVisibility(View.VISIBLE);
                setDelivery(body);
            } else {
                ll_delivery.setVisibility(View.GONE);
                v_home_delivery.setVisibility(View.GONE);
            }
            if (body.isSupportGetOnsite()) {
                ll_draw_yourself.setVisibility(View.VISIBLE);
                setTakingSelf(body);
            } else {
                ll_draw_yourself.setVisibility(View.GONE);
            }
        }
    }

    private void setTakingSelf(BN_BranchPostTipsBody body) {
        // Hours are joined as "begin-end" exactly as the body returns them, with no formatting.
        tv_open_time.setText(getString(R.string.str_open_time) + body.getOpenBegin() + "-" + body.getOpenEnd());

    }

    private void setSendHome(BN_BranchPostTipsBody body) {
        tv_send_time.setText(getString(R.string.str_send_time) + body.getDeliveryBegin() + "-" + body.getDeliveryEnd());
        // A null minimum fee is shown as 0, and intValue drops any fraction, so a Double 19.9 is
        // shown as 19.
        tv_send_price.setText(getString(R.string.str_send_price) + "起送价" + (body.getDeliveryLimitFee() == null ? 0 : body.getDeliveryLimitFee().intValue()));
        // The free-delivery line appears only when a threshold is present; a null threshold hides
        // the whole line rather than showing 0.
        if (body.getDeliveryFreeFee() == null) {
            tv_send_free.setVisibility(View.GONE);
        } else {
            tv_send_free.setVisibility(View.VISIBLE);
            tv_send_free.setText(getString(R.string.str_free_send) + "订单满" + body.getDeliveryFreeFee().intValue() + "元免配送费");
        }
        // Null and empty tier lists both hide the per-distance price row.
        if(null == body.getDeliveryMode() || body.getDeliveryMode().size() == 0) {
            deliveryPriceLl.setVisibility(View.GONE);
        } else {
            deliveryPriceLl.setVisibility(View.VISIBLE);
            String buff = "";
            // Each tier becomes one line. For tiers (3, 5) and (5, 8) the text is
            // "范围3公里,运费5元\n范围5公里,运费8元" after the trailing newline is trimmed.
            for(BN_BranchPostTip tips : body.getDeliveryMode()) {
                String msg = "范围" + tips.getInterval() + "公里,运费" + tips.getDeliveryFee() + "元";
                buff = buff + msg + "\n";
            }
            // The list is known to be non-empty here, so buff ends with "\n" and is at least one
            // character long, and the substring cannot go out of range.
            buff = buff.substring(0, buff.length()-1);
            tv_has_send_price.setText(buff);
        }
    }

    private void setDelivery(BN_BranchPostTipsBody body) {
        tv_deliver_time.setText(getString(R.string.str_delivery_time) + body.getExpressTime() + "前下单,当天发货");
        if (body.getExpressFreeFee() == null) {
            tv_delivery_free.setVisibility(View.GONE);
        } else {
            tv_delivery_free.setVisibility(View.VISIBLE);
            // As with home delivery, no threshold hides the line, and intValue truncates any
            // fraction.
            tv_delivery_free.setText(getString(R.string.str_delivery_free) + "订单满" + body.getExpressFreeFee().intValue() + "包邮");
        }
        // A null express fee is shown as 0.
        tv_delivery_price.setText(getString(R.string.str_delivery_price) + "快递费" + (body.getExpressFee() != null ? body.getExpressFee().intValue() : 0));
    }

    private void showUIbyType(){
        // Only type 2 makes the three title rows tappable and shows their arrows; any other value
        // disables the rows and hides the arrows, so onClick is reached only in the editable mode.
        if(type == 2){
            ll_draw_title.setClickable(true);
            ll_home_title.setClickable(true);
            ll_delivery_title.setClickable(true);
            iv_draw_arrow.setVisibility(View.VISIBLE);
            iv_home_arrow.setVisibility(View.VISIBLE);
            iv_delivery_arrow.setVisibility(View.VISIBLE);
        }else{
            ll_draw_title.setClickable(false);
            ll_home_title.setClickable(false);
            ll_delivery_title.setClickable(false);
            iv_draw_arrow.setVisibility(View.GONE);
            iv_home_arrow.setVisibility(View.GONE);
            iv_delivery_arrow.setVisibility(View.GONE);
        }
    }
}
