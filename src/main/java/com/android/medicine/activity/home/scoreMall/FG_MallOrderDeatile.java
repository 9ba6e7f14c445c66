/*
 * Shows the details of one points-mall exchange record. onCreate reads the record id from the
 * "drawId" argument, and afterViews sets up the header and calls loadData, which shows a progress
 * dialog and sends the detail request. The result comes back through the EventBus handlers: a
 * successful ET_ScoreMall reply is stored in bn_mallOrderDetaile and drawn by setData, while an
 * ET_HttpError for the same task replaces the content with an error panel. Tapping the product row
 * opens the product detail page, but only after a reply has been stored.
 */
package com.android.medicine.activity.home.scoreMall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ScoreMall;
import com.android.medicine.bean.scoreMall.BN_MallOrderDetaile;
import com.android.medicine.bean.scoreMall.ET_ScoreMall;
import com.android.medicine.bean.scoreMall.hm.HM_MallOrderDetaile;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 兑换明细
 */
@EFragment(R.layout.fg_mallorder_detaile)
public class FG_MallOrderDeatile extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    /**
     * Record id taken from the fragment arguments; it stays null when no arguments were passed and
     * is sent unchanged in the detail request.
     */
    private String drawId;
    /**
     * Last successful detail reply; it is null until the request succeeds, and onClick checks it
     * before navigating.
     */
    private BN_MallOrderDetaile bn_mallOrderDetaile;

    @ViewById
    LinearLayout exceptionRl, ly_ads, ly_pro, ly_content, ly_exchange_time, ly_dhzt, ly_phone;
    @ViewById
    View line_exchange_time;
    @ViewById
    ImageView exceptionImg;
    @ViewById
    TextView exceptionTxt;

    @ViewById
    SketchImageView iv_pro;
    @ViewById
    TextView tv_pro_name, // 商品名称
            tv_use_score, // 使用积分
            tv_exchange_time, // 兑换时间
            tv_reciver_ads, // 收货地址
            tv_bz, // 备注
            tv_reciver_name, // 收货人
            tv_reciver_phone, // 联系方式
            tv_exchange_status, // 兑换状态
            tv_phone; // 手机号码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the EventBus so the onEventMainThread handlers below receive the detail
        // reply and HTTP errors.
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            drawId = bundle.getString("drawId");
        }
    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("兑换记录详情");
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        // Runs after view binding, because the reply handlers write into these views.
        loadData();
    }

    @Click(R.id.ly_pro)
    void onClick() {
        // Ignores taps until a detail reply has arrived, because the product id comes from that
        // reply.
        if (bn_mallOrderDetaile == null) {
            return;
        }
        Bundle b = new Bundle();
        // Passes the product id under the "proID" key to the product detail fragment.
        b.putString("proID", bn_mallOrderDetaile.getMallProId());

        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreMallPro_Deatile.class.getName(), "", b);
        startActivity(intent);
    }

    private void loadData() {
        Utils_Dialog.showProgressDialog(getActivity());
        // The ET_ScoreMall template carries the task id and an empty BN_MallOrderDetaile, and the
        // reply's httpResponse is cast back to that type in onEventMainThread.
        API_ScoreMall.getMallOrderDetaile(getActivity(),
                new HM_MallOrderDetaile(getTOKEN(), drawId),
                new ET_ScoreMall(ET_ScoreMall.TASKID_GETMALLORDERDEATILE, new BN_MallOrderDetaile()));
    }

    public void onEventMainThread(ET_ScoreMall et) {
        // Filters on task id so other ET_ScoreMall events on the bus do not affect this screen.
        if (et.taskId == ET_ScoreMall.TASKID_GETMALLORDERDEATILE) {
            Utils_Dialog.dismissProgressDialog();
            // Keeps the reply so that onClick can read its product id later.
            bn_mallOrderDetaile = (BN_MallOrderDetaile) et.httpResponse;
            setData(bn_mallOrderDetaile);
        }
    }

    /**
     * Both recognised error codes hide the content and show the exception panel; they differ only
     * in the image and the message.
     */
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_ScoreMall.TASKID_GETMALLORDERDEATILE) {
            Utils_Dialog.dismissProgressDialog();
            // The error codes are stored as string resources, so they are parsed to int before
            // comparing; any other code leaves the screen unchanged.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                exceptionRl.setVisibility(View.VISIBLE);
                ly_content.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.net_error));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                exceptionRl.setVisibility(View.VISIBLE);
                ly_content.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            }
        }
    }

    /**
     * Each optional section is shown or hidden based on whether its key field is empty, and
     * visibility is set in both branches so the views match the latest reply.
     */
    private void setData(BN_MallOrderDetaile bn_baseMallPro) {
        ImageLoader.getInstance().displayImage(bn_baseMallPro.getImgUrl(), iv_pro, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);

        tv_pro_name.setText(bn_baseMallPro.getTitle());
        // Appends the points suffix to the score, so a score of 500 is shown as "500积分".
        tv_use_score.setText(bn_baseMallPro.getScore() + "积分");
        // Status codes 1 to 4 map to the four status labels; any other value clears the label.
        switch (bn_baseMallPro.getStatus()) {
            case 1:
                tv_exchange_status.setText("未充值");
                break;
            case 2:
                tv_exchange_status.setText("已充值");
                break;
            case 3:
                tv_exchange_status.setText("未发货");
                break;
            case 4:
                tv_exchange_status.setText("已发货");
                break;
            default:
                tv_exchange_status.setText("");
                break;
        }

        // The recharge-number row appears only when getChargeNo is non-empty.
        if (TextUtils.isEmpty(bn_baseMallPro.getChargeNo())) {
            ly_phone.setVisibility(View.GONE);
        } else {
            tv_phone.setText(bn_baseMallPro.getChargeNo());
            ly_phone.setVisibility(View.VISIBLE);
        }

        // The exchange-time row and its divider line are hidden together when there is no draw
        // date.
        if (TextUtils.isEmpty(bn_baseMallPro.getDrawDate())) {
            ly_exchange_time.setVisibility(View.GONE);
            line_exchange_time.setVisibility(View.GONE);
        } else {
            ly_exchange_time.setVisibility(View.VISIBLE);
            line_exchange_time.setVisibility(View.VISIBLE);
            tv_exchange_time.setText(bn_baseMallPro.getDrawDate());
        }

        // The receiver name decides whether the whole delivery section is shown; phone, address
        // and remark are filled in only in this branch.
        if (TextUtils.isEmpty(bn_baseMallPro.getReceiver())) {
            ly_ads.setVisibility(View.GONE);
        } else {
            ly_ads.setVisibility(View.VISIBLE);
            tv_reciver_name.setText("收货人:" + bn_baseMallPro.getReceiver());
            tv_reciver_phone.setText(bn_baseMallPro.getReceiverTel());
            // The address parts are joined without separators, in province, city, district,
            // village, street order.
            tv_reciver_ads.setText("收货地址:"
                    + bn_baseMallPro.getReceiverProvinceName()
                    + bn_baseMallPro.getReceiverCityName()
                    + bn_baseMallPro.getReceiverDistName()
                    + bn_baseMallPro.getReceiverVillage()
                    + bn_baseMallPro.getReceiverAddr());
            // An empty remark is shown as "无" instead of a blank field.
            tv_bz.setText(TextUtils.isEmpty(bn_baseMallPro.getDrawRemark()) ? "无" : bn_baseMallPro.getDrawRemark());
        }
    }
}
