/*
 * Shows an order-confirmation screen for the first distributor in a cart preview, and submits that
 * order. On creation it reads the product JSON and an optional address from the fragment
 * arguments. Once the views are bound it posts a preview request, and the event-bus reply fills in
 * the address, invoice, product thumbnails and prices. Picking a new address through the
 * purchase-message screen arrives as an event and triggers another preview. Submitting posts the
 * remark and the previewed payable amount; on success it opens the payment screen and removes the
 * ordered products from the local cart. The two random task ids keep preview and submit replies
 * and errors apart in the shared event handlers.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.drugpurchasemessage.FG_PurchaseMessage;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_CartDistOrderInitBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDist;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcartDistDrug;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_SubmitOrderBody;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_PaySpecailLogic;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_ConfirmOrder;
import com.android.medicine.bean.drugPurchase.shoppingcart.HM_SubmitOrder;
import com.android.medicine.bean.my.purchasemessage.BN_InvoiceBody;
import com.android.medicine.bean.my.purchasemessage.ET_PurchaseMessage;
import com.android.medicine.bean.my.receieveAddress.BN_Address;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 确认订单页面
 */
@EFragment(R.layout.fg_confirm_order)
public class FG_ConfirmOrder extends FG_MedicineBase{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    @ViewById
    RelativeLayout rl_bottom;//底部视图

    @ViewById
    RelativeLayout rl_address;//地址视图

    //收货地址信息
    @ViewById
    TextView tv_reciver_name, tv_reciver_number, tv_address;

    //产品展示视图
    @ViewById
    FrameLayout productIvLl, productIvL2, productIvL3;
    //产品图片信息
    @ViewById
    SketchImageView productIv1, productIv2, productIv3, iv_factory_logo;
    //生产商、数量、价格
    @ViewById
    TextView tv_fatory_name, tv_total_number, tv_total_drugprice, tv_total_drugprice2, tv_yunfei, tv_yunfei2, tv_total_price;
    //订单备注
    @ViewById
    EditText et_remark;

    @ViewById
    View view_line;

    @ViewById
    TextView tv_sure;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionImg;

    @ViewById(R.id.exceptionTxt)
    TextView exceptionTxt;

    @ViewById(R.id.ll_exception)
    LinearLayout ll_exception;

    @ViewById
    RelativeLayout ly_content;

    @ViewById
    LinearLayout ly_invoice, ly_peisong_desc;

    @ViewById
    TextView tv_fapiao, tv_peisong_nr, tv_peisong_title;

    @ViewById
    ImageView iv_ad_line, iv_icon_positioning;

    @ViewById
    View view_line_gg;

    private NiftyDialogBuilder dialog;

    private String productsJson;

    /**
     * Each instance draws its own ids, and every ET_Base or ET_HttpError is compared with them, so
     * the handlers act only on replies to this fragment's own requests.
     */
    public int confirmOrderTask = UUID.randomUUID().hashCode();
    public int submitOrderTask = UUID.randomUUID().hashCode();
    private DisplayOptions options;
    private BN_Address bn_address;
    private BN_CartDistOrderInitBody bn_cartDistOrderInitBody;
    /**
     * These two values are sent unchanged with both the preview and the submit request; nothing in
     * this class reassigns them.
     */
    private int deliveryType = 3;// 配送方式
    private int payType = 2; //支付方式
    /**
     * Filled by setData from the first distributor's products and read by deleteLocalOrder after a
     * successful submit.
     */
    List<String> proIds = new ArrayList<>();

    private BN_InvoiceBody bn_invoice;
    /**
     * Runs once the view fields are bound; the progress dialog shown here is dismissed by
     * whichever handler gets the preview reply or error.
     */
    @AfterViews
    public void afterViews() {
        headViewLayout.setTitle("确认订单");
        headViewLayout.setHeadViewEvent(this);

        Utils_Dialog.showProgressDialog(getActivity());
        getData();//获取数据
    }

    @Click(value = {R.id.tv_sure,R.id.rl_address, R.id.ly_pros})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                submitFunction();
                break;

            case R.id.rl_address:
                // The chosen address does not come back as an activity result; it arrives later as
                // an ET_PurchaseMessage event handled below.
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PurchaseMessage.class.getName());
                startActivity(intent);
                break;
            case R.id.ly_pros://跳转商品清单
                Bundle bundle = new Bundle();
                // Passes the whole last preview body to the product list screen; before the first
                // preview reply arrives this value is still null.
                bundle.putSerializable("obj", bn_cartDistOrderInitBody);
                Intent intent_view = AC_NoActionBar.createAnotationIntent(getActivity(), FG_Drugs_View.class.getName(), bundle);
                startActivity(intent_view);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the preview request from the current state: an empty address id when no address is
     * known, and invoice type -1 with empty invoice strings when bn_invoice is null.
     */
    private void getData() {
        ET_Base et_base = new ET_Base(confirmOrderTask, new BN_CartDistOrderInitBody());

        HM_ConfirmOrder hm_confirmOrder = new HM_ConfirmOrder(getTOKEN(), deliveryType,
                bn_address == null ? "" : bn_address.getId(), productsJson, payType,
                bn_invoice == null ? -1 : bn_invoice.getInvoiceType(),
                bn_invoice == null ? "" : bn_invoice.getInvoice(),
                bn_invoice == null ? "" : bn_invoice.getInvoiceTitle());
        // The request is asynchronous; the result comes back as ET_Base or ET_HttpError carrying
        // confirmOrderTask.
        API_Common.invokeServerInterface(API_Common.createHttpTask(this.getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.QUERY_PREVIEW, hm_confirmOrder, et_base));

    }

    public void onEventMainThread(ET_Base response) {
        if (response.taskId == confirmOrderTask) {
            Utils_Dialog.dismissProgressDialog();
            // The cast holds because the ET_Base for this task was created with a
            // BN_CartDistOrderInitBody; the stored body is later read by submit and delete.
            bn_cartDistOrderInitBody = (BN_CartDistOrderInitBody) response.httpResponse;
            setData(bn_cartDistOrderInitBody);
        } else if (response.taskId == submitOrderTask) {
            Utils_Dialog.dismissProgressDialog();
            BN_SubmitOrderBody submitOrderbody = (BN_SubmitOrderBody) response.httpResponse;
            //跳转到支付页面
            Bundle bundle = new Bundle();
            bundle.putString("orderId", submitOrderbody.getOrderId());
            // The payable amount becomes a string by concatenation, so a value of 12.5 is passed
            // as "12.5".
            bundle.putString("orderPrice", submitOrderbody.getPayableAccounts() + "");
            bundle.putString("orderCode", submitOrderbody.getOrderCode());
            bundle.putString("distName", submitOrderbody.getDistName());
            bundle.putString("pageFrom", "SUBMITORDER");
            Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PayOrder.class.getName(), "", bundle);
            startActivity(intent);
            // The local cart cleanup below runs after finish has been requested and uses the body
            // and ids from the last preview.
            getActivity().finish();
            //提交成功清除之前选定的订单
            deleteLocalOrder();

        }
    }

    /**
     * Expects the body to contain an address and at least one cart distributor; only the
     * distributor at index 0 is shown, counted or cleared later.
     */
    private void setData(BN_CartDistOrderInitBody bn_cartDistOrderInitBody) {
        //显示收货人信息
        bn_address = bn_cartDistOrderInitBody.getAddress();
        // The server's address replaces the local one, so the next submit sends this address id.
        tv_reciver_name.setText("收货人：" + bn_address.getReceiver());
        tv_reciver_number.setText(bn_address.getReceiverTel());
        //发票：【专票】 公司名称
        if (bn_cartDistOrderInitBody.getInvoiceType() == 0) {
            ly_invoice.setVisibility(View.GONE);
        } else {
            tv_fapiao.setText("发票：【" + (bn_cartDistOrderInitBody.getInvoiceType() == 1 ? "普票" : "专票") + "】 " + bn_cartDistOrderInitBody.getInvoiceTitle());
        }

        tv_address.setText(bn_address.getReceiverProvinceName() + bn_address.getReceiverCityName()
                + bn_address.getReceiverDistName() + bn_address.getReceiverAddr());

        //缓存商品id用于删除
        proIds.clear();
        // The list is cleared first so a repeat preview, such as after an address change, does not
        // keep stale ids.
        for(BN_ShoppingcartDistDrug bn_shoppingcartDistDrug : bn_cartDistOrderInitBody.getCartDists().get(0).getProducts()){
            proIds.add(bn_shoppingcartDistDrug.getDistProId());
        }
        //显示药品信息:生产商、产品图片
        final BN_ShoppingcartDist bn_shoppingcartDist = bn_cartDistOrderInitBody.getCartDists().get(0);
        ImageLoader.getInstance().displayImage(bn_shoppingcartDist.getDistUrl(), iv_factory_logo, options, SketchImageView.ImageShape.RECT);
        tv_fatory_name.setText(bn_shoppingcartDist.getDistName());
        //产品图片信息
        if (bn_shoppingcartDist.getProducts().size() == 1) {
            productIvLl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bn_shoppingcartDist.getProducts().get(0).getImgUrl(), productIv1, options, SketchImageView.ImageShape.RECT);
            productIvL2.setVisibility(View.GONE);
            productIvL3.setVisibility(View.GONE);
        } else if (bn_shoppingcartDist.getProducts().size() == 2) {
            productIvLl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bn_shoppingcartDist.getProducts().get(0).getImgUrl(), productIv1, options, SketchImageView.ImageShape.RECT);
            productIvL2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bn_shoppingcartDist.getProducts().get(1).getImgUrl(), productIv2, options, SketchImageView.ImageShape.RECT);
            productIvL3.setVisibility(View.GONE);
        } else if (bn_shoppingcartDist.getProducts().size() >= 3) {
            productIvLl.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bn_shoppingcartDist.getProducts().get(0).getImgUrl(), productIv1, options, SketchImageView.ImageShape.RECT);
            productIvL2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bn_shoppingcartDist.getProducts().get(1).getImgUrl(), productIv2, options, SketchImageView.ImageShape.RECT);
            productIvL3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bn_shoppingcartDist.getProducts().get(2).getImgUrl(), productIv3, options, SketchImageView.ImageShape.RECT);
        }
        //显示配送信息
        if (!TextUtils.isEmpty(bn_cartDistOrderInitBody.getContent())) {
            ly_peisong_desc.setVisibility(View.VISIBLE);
            view_line_gg.setVisibility(View.VISIBLE);
            tv_peisong_title.setText(bn_cartDistOrderInitBody.getTitle());
            tv_peisong_nr.setText(Html.fromHtml(bn_cartDistOrderInitBody.getContent()));
        }

        //数量、商品价格、运费、总计
        tv_total_number.setText(bn_shoppingcartDist.getProducts().size() + "");
        tv_total_drugprice.setText("￥" + bn_cartDistOrderInitBody.getAccounts());
        tv_total_drugprice2.setText("￥" + bn_cartDistOrderInitBody.getAccounts());
        tv_yunfei.setText("￥" + bn_cartDistOrderInitBody.getDeliveryFee());
        tv_yunfei2.setText("+￥" + bn_cartDistOrderInitBody.getDeliveryFee());

        // The total comes straight from the server's payable amount and is not computed from the
        // goods price plus the delivery fee shown above.
        tv_total_price.setText("￥" + bn_cartDistOrderInitBody.getPayableAccounts());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks the base class to register with the event bus, without which none of the
        // onEventMainThread handlers would receive replies.
        setNeedEventBus(true);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A missing checkJson becomes "" and is sent unchanged as the product list in both the
            // preview and the submit request.
            productsJson = bundle.getString("checkJson", "");
            // This address only seeds the first preview; setData then overwrites it with the
            // server's address.
            bn_address = (BN_Address) bundle.get("bnAddress");
        }
        options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    /**
     * Preview errors replace the whole content with the exception panel; the first two error codes
     * are read from string resources and parsed as ints for the comparison.
     */
    public void onEventMainThread(ET_HttpError etHttpError) {
        if (etHttpError.taskId == confirmOrderTask) {
            Utils_Dialog.dismissProgressDialog();
            ly_content.setVisibility(View.GONE);
            ll_exception.setVisibility(View.VISIBLE);
            if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {//网络异常
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.net_error));
            } else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {//异常
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            } else {
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(etHttpError.errorDescription);
            }
        } else if (etHttpError.taskId == submitOrderTask) {//提交
            Utils_Dialog.dismissProgressDialog();
            Utils_Dialog.dismissProgressDialog();

            if (etHttpError.errorCode == 2019009) {
                // 此错误码不做提示
            } else if (etHttpError.errorCode == 2019010) {
                showWarning(etHttpError.errorDescription);
            }else if (etHttpError.errorCode == 2019008) {
                showPayChangeWarning(etHttpError.errorDescription);
            }
            else {
                ToastUtil.toast(this.getActivity(), etHttpError.errorDescription);
            }
        }
    }


    //选中地址后显示
    public void onEventMainThread(ET_PurchaseMessage et) {
        if (et.taskId == ET_PurchaseMessage.TASKID_SELECTADDRESS) {
            Utils_Dialog.dismissProgressDialog();
            bn_address = et.bn_address;
            // The new address is shown at once; the preview that follows then refills the rest of
            // the screen for it through setData.
            tv_address.setText(bn_address.getReceiverProvinceName() + bn_address.getReceiverCityName()
                    + bn_address.getReceiverDistName() + bn_address.getReceiverAddr());

            Utils_Dialog.showProgressDialog(getActivity());
            //地址选中则重新请求接口刷新
            getData();
        }
    }

    /**
     * Needs a completed preview, because the payable amount is read from bn_cartDistOrderInitBody;
     * the order goes to COMPLETE_ORDER with the trimmed remark.
     */
    private void submitFunction() {
        Utils_Dialog.showProgressDialog(getActivity());
        ET_Base et_base = new ET_Base(submitOrderTask, new BN_SubmitOrderBody());
        //提交订单
        HM_SubmitOrder hm_submitOrder = new HM_SubmitOrder(getTOKEN(), deliveryType, bn_address == null ? "" : bn_address.getId()
                , productsJson, payType,bn_invoice == null ? -1 : bn_invoice.getInvoiceType(),
                bn_invoice == null ? "" : bn_invoice.getInvoice(), bn_invoice == null ? "" : bn_invoice.getInvoiceTitle(),
                et_remark.getText().toString().trim(),bn_cartDistOrderInitBody.getPayableAccounts());
        API_Common.invokeServerInterface(API_Common.createHttpTask(this.getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.COMPLETE_ORDER, hm_submitOrder, et_base));
    }

    /**
     * 删除本地订单
     */
    private void deleteLocalOrder() {
        // Removes the cached product ids under the first distributor's id from the local shopping
        // cart.
        ShoppingcartHelper.getShoppingCart().deleteShoppingcartProductInTx(getActivity(), proIds, bn_cartDistOrderInitBody.getCartDists().get(0).getDistId());
    }


    //关闭自己
    public void onEventMainThread(ET_PaySpecailLogic paySpecailLogic) {
        // Closes the hosting screen when the payment flow posts its end event.
        if(paySpecailLogic.taskId==ET_PaySpecailLogic.TASKID_PAY_END){
            finishActivity();
        }
    }

    /**
     * 显示警告提示
     *
     * @param warningMsg
     */
    private void showWarning(String warningMsg) {
        // Both dialogs share the single dialog field, and their listeners dismiss whatever dialog
        // that field holds.
        dialog = Utils_CustomDialog.getInstance(getContext())
                .createDialogNoTitle(warningMsg, null, getString(R.string.msg_ok),
                        null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

        dialog.show();
    }

    /**
     * 支付方式变化
     *
     * @param warningMsg
     */
    private void showPayChangeWarning(String warningMsg) {

        dialog = Utils_CustomDialog.getInstance(getContext())
                .createDialogNoTitle(warningMsg, getString(R.string.cancel), getString(R.string.btn_still_submit),
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Still submitting resends with -1.0 in place of the previewed
                                // amount; because this is written into the stored body, later
                                // submits also send -1.0 until a new preview replaces the body.
                                bn_cartDistOrderInitBody.setPayableAccounts(-1.0);
                                submitFunction();
                                dialog.dismiss();
                            }
                        });

        dialog.show();
    }
}
