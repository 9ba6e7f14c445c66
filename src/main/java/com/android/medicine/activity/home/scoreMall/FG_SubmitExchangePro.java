/*
 * Order form for exchanging one score-mall product. onCreate takes the product bean that the
 * detail page stored under "pro". afterViews shows its image, title and score along with the
 * user's phone, and keeps a character counter in step with the remark field. Tapping the address
 * row opens the address page, and a TASKID_GETADDRESS event then fills in the receiver rows and
 * keeps the chosen address. The submit button sends the exchange request: success opens the
 * success page and closes this one, while an error shows the server's message.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.receieveAddress.FG_ReceieveAddress;
import com.android.medicine.api.home.API_ScoreMall;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicine.bean.scoreMall.BN_BaseMallPro;
import com.android.medicine.bean.scoreMall.BN_MallProExchangeBody;
import com.android.medicine.bean.scoreMall.ET_ScoreMall;
import com.android.medicine.bean.scoreMall.hm.HM_ScoreMallProExchange;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 提交兑换订单
 */
@EFragment(R.layout.fg_exchange_pro)
public class FG_SubmitExchangePro extends FG_MedicineBase {
    @ViewById(R.id.headview)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById
    RelativeLayout ll_user_address;
    @ViewById
    ImageView iv_ad_line;
    @ViewById
    ImageView iv_icon_positioning;
    @ViewById
    TextView tv_ad_reciver;
    @ViewById
    TextView tv_my_address;
    @ViewById
    SketchImageView iv_pro;
    @ViewById
    TextView tv_pro_name;
    @ViewById
    TextView tv_use_score;
    @ViewById
    TextView tv_phone;
    @ViewById
    EditText et_content;
    @ViewById
    TextView tv_count;
    @ViewById
    TextView bt_deal;
    @ViewById
    TextView tv_toselect;
    private String addressId;
    /**
     * Read from the arguments in onCreate; afterViews and exchangeMallPro both read it directly.
     */
    private BN_BaseMallPro bn_baseMallPro;
    /**
     * Stays null until an address event arrives; while it is null, the exchange request sends an
     * empty address id.
     */
    private BN_Address addr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle Args = getArguments();
        if (Args != null) {
            bn_baseMallPro = (BN_BaseMallPro) Args.get("pro");
        }
    }

    /**
     * 初始化控件
     */
    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("兑换订单");
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        ImageLoader.getInstance().displayImage(bn_baseMallPro.getImgUrl(), iv_pro, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        tv_pro_name.setText(bn_baseMallPro.getTitle());
        tv_use_score.setText(bn_baseMallPro.getScore() + "积分");
        // With no mobile number, the phone row shows a prompt in a highlight color instead. The
        // submit handler checks the same condition again.
        if (TextUtils.isEmpty(getMobile())) {
            tv_phone.setText("请完善手机号信息后进行兑换");
            tv_phone.setTextColor(getResources().getColor(R.color.color_f1));
        } else {
            tv_phone.setText(getMobile());
        }

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the current length against 50. For example, typing "abc" shows "(3/50)".
                tv_count.setText("(" +s.toString().length() + "/50)");
            }
        });
    }

    @Click({R.id.bt_deal, R.id.ll_user_address})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_user_address:
                Bundle bundle = new Bundle();
                // Passes pageFrom "scoreMall" to the address page in the bundle.
                bundle.putString("pageFrom", "scoreMall");
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ReceieveAddress.class.getName(), bundle);
                startActivity(intent);
                break;
            case R.id.bt_deal:
                // Returns before the progress dialog is shown, so no dialog is left open when the
                // phone number is missing.
                if (TextUtils.isEmpty(getMobile())) {
                    ToastUtil.toast(getActivity(), "请完善手机号后进行兑换");
                    return;
                }
                // Both the success and the error handler for TASKID_EXCHANGESWPRO dismiss this
                // dialog.
                Utils_Dialog.showProgressDialog(getActivity());
                exchangeMallPro();
                break;
        }
    }

    /**
     * 接收EventBus发送过来的事件
     *
     * @param et
     */
    public void onEventMainThread(ET_ScoreMall et) {
        if (et.taskId == ET_ScoreMall.TASKID_EXCHANGESWPRO) {
            Utils_Dialog.dismissProgressDialog();
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_ExchangeSuccess.class.getName(), "");
            startActivity(intent);
            // The success page is started first and this page is then finished, so going back does
            // not return to the submitted form.
            finishActivity();
        } else if (et.taskId == ET_ScoreMall.TASKID_GETADDRESS) {
            // Keeps the whole address so exchangeMallPro can read its id. It also swaps the select
            // prompt for the receiver rows.
            addr = et.address;
            tv_toselect.setVisibility(View.GONE);
            tv_ad_reciver.setVisibility(View.VISIBLE);
            tv_my_address.setVisibility(View.VISIBLE);
            tv_ad_reciver.setText(getResources().getString(R.string.receive_people) + addr.getReceiver() + "  " + addr.getReceiverTel());
            tv_my_address.setText("收货地址：" + addr.getReceiverProvinceName() + addr.getReceiverCityName()
                    + addr.getReceiverDistName() + addr.getReceiverVillage() + addr.getReceiverAddr());
            addressId = addr.getId();
        }
    }

    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_ScoreMall.TASKID_EXCHANGESWPRO) {
            Utils_Dialog.dismissProgressDialog();
            // Shows the server's apiMessage from the failed response instead of a fixed text.
            ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
        }
    }


    /**
     * 网络请求
     */
    private void exchangeMallPro() {
        // Sends the token, product id, mobile, address id (empty when none was chosen) and the
        // remark text as typed.
        API_ScoreMall.exchangeMallPro(getActivity(),
                new HM_ScoreMallProExchange(getTOKEN(), bn_baseMallPro.getMallProId(), getMobile(), addr != null ? addr.getId() : "", et_content.getText().toString()),
                new ET_ScoreMall(ET_ScoreMall.TASKID_EXCHANGESWPRO, new BN_MallProExchangeBody()));
    }

}
