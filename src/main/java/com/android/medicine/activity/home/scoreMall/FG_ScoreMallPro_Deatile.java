/*
 * Shows the details of one score-mall product and lets the user start an exchange. onCreate reads
 * the product id from the arguments under "proID", and each onResume shows a progress dialog and
 * requests the detail again, so the page refreshes whenever it returns to the foreground. The
 * reply arrives through the ET_ScoreMall handler, which stores the bean and passes it to
 * handleData. handleData fills the banner, the texts and the optional sections, then labels the
 * button through setBtStaus. The click handler reads that stored bean, so a tap before the first
 * reply does nothing.
 */
package com.android.medicine.activity.home.scoreMall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.home.API_ScoreMall;
import com.android.medicine.bean.scoreMall.BN_BaseMallPro;
import com.android.medicine.bean.scoreMall.BN_MallBranch;
import com.android.medicine.bean.scoreMall.ET_ScoreMall;
import com.android.medicine.bean.scoreMall.hm.HM_ScoreMallProDetaile;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.probanner.ProBannerView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 商品详情
 */
@EFragment(R.layout.fg_scoremall_pro_detaile)
public class FG_ScoreMallPro_Deatile extends FG_MedicineBase {

    @ViewById
    TextView bt_deal;
    @ViewById
    TextView tv_yf_name;
    @ViewById
    TextView tv_yf_address;
    @ViewById
    TextView tv_dh_time;
    @ViewById
    TextView tv_dhlc;
    @ViewById(R.id.headview)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById
    ProBannerView banner;
    @ViewById
    LinearLayout ly_sw_exchange;
    @ViewById
    TextView tv_pro_name;
    @ViewById
    TextView tv_score;
    @ViewById
    LinearLayout ly_dhlc;
    @ViewById
    LinearLayout ly_spjj;
    @ViewById
    TextView tv_ms;
    @ViewById
    LinearLayout ly_zysx;
    @ViewById
    TextView tv_zysx;
    @ViewById
    View view_line;
    @StringRes(R.string.hint)
    public String hint;
    /**
     * Holds the URLs for both the banner and the photo preview, so the position the banner reports
     * on a click indexes the same list the preview opens.
     */
    List<String> imgUrls = new ArrayList<>();
    @ViewById
    SketchImageView iv_nopic;
    /**
     * Stays null when the fragment has no arguments, and is still sent in the detail request in
     * that case.
     */
    private String proId;
    private NiftyDialogBuilder dialog;
    /**
     * Product from the most recent detail reply; the button handler needs it before it forwards
     * the product to the order page.
     */
    private BN_BaseMallPro bn_baseMallPro;
    private AlertDialog exchange_success_dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on before any request goes out, because both the detail reply and its errors come
        // back through the onEventMainThread handlers below.
        setNeedEventBus(true);
        exchange_success_dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
        Bundle extras = getArguments();
        if (extras != null) {
            proId = extras.getString("proID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each handler for TASKID_GETPRODETAILE dismisses this dialog, on both success and error.
        Utils_Dialog.showProgressDialog(getActivity());
        // The event carries the task id that the handlers check, plus an empty BN_BaseMallPro that
        // is later read back as et.httpResponse.
        API_ScoreMall.getProDetaile(getActivity(),
                new HM_ScoreMallProDetaile(getTOKEN(), proId),
                new ET_ScoreMall(ET_ScoreMall.TASKID_GETPRODETAILE, new BN_BaseMallPro()));
    }

    /**
     * 初始化控件
     */
    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("商品详情");
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

    }

    /**
     * 接收EventBus发送过来的事件
     *
     * @param et
     */
    public void onEventMainThread(ET_ScoreMall et) {
        // Events for other task ids are ignored here; only the detail reply updates the page.
        if (et.taskId == ET_ScoreMall.TASKID_GETPRODETAILE) {
            Utils_Dialog.dismissProgressDialog();
            bn_baseMallPro = (BN_BaseMallPro) et.httpResponse;
            handleData(bn_baseMallPro);
        }
    }

    /**
     * A failed detail request only closes the dialog and leaves the views as they were. A failed
     * exchange also shows a toast.
     */
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_ScoreMall.TASKID_GETPRODETAILE) {
            Utils_Dialog.dismissProgressDialog();
        } else if (et.taskId == ET_ScoreMall.TASKID_EXCHANGEPRO) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), "兑换失败");
        }
    }

    private void handleData(BN_BaseMallPro bn_baseMallPro) {
        // A banner is shown only when at least one image URL exists. For a null or empty list, the
        // fixed default picture is shown instead.
        if (bn_baseMallPro.getImgUrls() != null && bn_baseMallPro.getImgUrls().size() > 0) {
            imgUrls.clear();
            imgUrls.addAll(bn_baseMallPro.getImgUrls());
            banner.setImageResources(imgUrls, mAdCycleViewListener);
            iv_nopic.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
            iv_nopic.setVisibility(View.VISIBLE);
            iv_nopic.setBackgroundResource(R.drawable.bg_product_detail_default);
        }

        tv_pro_name.setText(bn_baseMallPro.getTitle());
        // The score is concatenated into a String because TextView.setText(int) would treat a bare
        // int as a resource id.
        tv_score.setText(bn_baseMallPro.getScore() + "");
        // Three cases. Both dates present show "begin-end". Both empty hide the row. Exactly one
        // present shows only that date: for an empty begin and an end of "X", the text ends in
        // "X".
        if (!TextUtils.isEmpty(bn_baseMallPro.getExchBeginDate()) && !TextUtils.isEmpty(bn_baseMallPro.getExchEndDate())) {
            tv_dh_time.setText("兑换时间：" + bn_baseMallPro.getExchBeginDate() + "-" + bn_baseMallPro.getExchEndDate());
        } else if (TextUtils.isEmpty(bn_baseMallPro.getExchBeginDate()) && TextUtils.isEmpty(bn_baseMallPro.getExchEndDate())) {
            tv_dh_time.setVisibility(View.GONE);
        } else {
            tv_dh_time.setText("兑换时间：" + (TextUtils.isEmpty(bn_baseMallPro.getExchBeginDate()) ? bn_baseMallPro.getExchEndDate() : bn_baseMallPro.getExchBeginDate()));
        }
        // The description, flow and attention sections follow one rule: the whole block is hidden
        // when its text is empty and shown with the text otherwise.
        if (TextUtils.isEmpty(bn_baseMallPro.getDescription())) {
            ly_spjj.setVisibility(View.GONE);
        } else {
            ly_spjj.setVisibility(View.VISIBLE);
            tv_ms.setText(bn_baseMallPro.getDescription());
        }
        if (TextUtils.isEmpty(bn_baseMallPro.getFlow())) {
            ly_dhlc.setVisibility(View.GONE);
        } else {
            ly_dhlc.setVisibility(View.VISIBLE);
            tv_dhlc.setText(bn_baseMallPro.getFlow());
        }
        if (TextUtils.isEmpty(bn_baseMallPro.getAttention())) {
            ly_zysx.setVisibility(View.GONE);
        } else {
            ly_zysx.setVisibility(View.VISIBLE);
            tv_zysx.setText(bn_baseMallPro.getAttention());
        }
        // For type 2 with at least one branch, only the first branch's name and address are shown.
        if (bn_baseMallPro.getType() == 2) {
            if (bn_baseMallPro.getBranchs() != null && bn_baseMallPro.getBranchs().size() > 0) {
                BN_MallBranch bn_mallBranch = bn_baseMallPro.getBranchs().get(0);
                ly_sw_exchange.setVisibility(View.VISIBLE);
                tv_yf_name.setText(bn_mallBranch.getBranchName());
                tv_yf_address.setText("地址:" + bn_mallBranch.getBranchAddress());
            }
        }
        // The button label and background follow the server's exchButton code. The click handler
        // also checks this code before opening the order page.
        setBtStaus(bt_deal, bn_baseMallPro.getExchButton());
    }


    @Click(R.id.bt_deal)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_deal:
                // Opens the order page only for code 1. The product goes in as a Serializable
                // under "pro", which is the key FG_SubmitExchangePro reads in onCreate.
                if (bn_baseMallPro != null && bn_baseMallPro.getExchButton() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pro", bn_baseMallPro);
                    Intent intent3 = AC_NoActionBar.createAnotationIntent(getActivity(), FG_SubmitExchangePro.class.getName(), "", bundle);
                    startActivity(intent3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Codes 0 and 1 get the orange and yellow backgrounds, and codes 2 to 5 share the grey one.
     * Any other code leaves the button's text and background as they were.
     */
    private void setBtStaus(TextView bt, int staus) {
        if (staus == 0) {
            bt.setText("即将开始");
            bt.setBackgroundResource(R.drawable.background_orange_with_corner);
        } else if (staus == 1) {
            bt.setText("立即兑换");
            bt.setBackgroundResource(R.drawable.background_yellow_with_corner);
        } else if (staus == 2) {
            bt.setText("已兑换");
            bt.setBackgroundResource(R.drawable.background_gary_with_corner);
        } else if (staus == 3) {
            bt.setText("已兑完");
            bt.setBackgroundResource(R.drawable.background_gary_with_corner);
        } else if (staus == 4) {
            bt.setText("升级解锁");
            bt.setBackgroundResource(R.drawable.background_gary_with_corner);
        } else if (staus == 5) {
            bt.setText("获取积分");
            bt.setBackgroundResource(R.drawable.background_gary_with_corner);
        }
    }


    /**
     * Supplies the banner with image loading and click handling. Both use the fragment's imgUrls
     * and banner fields.
     */
    private ProBannerView.ImageCycleViewListener mAdCycleViewListener = new ProBannerView.ImageCycleViewListener() {
        // Built once with the default goods drawable and shared by every banner image.
        DisplayOptions options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default);

        @Override
        public void onImageClick(String info, int position, View imageView) {
            // Auto-cycling pauses while the preview is open and resumes in the dismiss listener,
            // so the banner does not move behind the dialog.
            banner.pushImageCycle();
            Dialog dialog = new PhotoPreview(getActivity(), imgUrls, position);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    banner.startImageCycle();
                }
            });
            dialog.show();
        }

        @Override
        public void displayImage(String imageURL,
                                 SketchImageView imageView) {
            ImageLoader.getInstance().displayImage(imageURL,
                    imageView, options, SketchImageView.ImageShape.RECT);
        }

    };

}
