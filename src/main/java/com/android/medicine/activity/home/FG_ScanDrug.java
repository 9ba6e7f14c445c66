/*
 * Displays a scanned product's image, name, spec and factory and reacts to a tap on it. The
 * product arrives as a serialized BN_ProductData argument, together with an optional "from"
 * string. A missing argument bundle or a missing product finishes the host activity right away. A
 * tap either hands the product back through the static Utils_Constant.mIMSearchDrug and a string
 * event, or opens the product's H5 detail page.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.search.BN_ProductData;
import com.android.medicine.bean.search.BN_QWProductVo;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_scandrug)
public class FG_ScanDrug extends FG_MedicineBase {

    /**
     * Argument key for the BN_ProductData to display.
     */
    public static final String DRUG_INFO = "DRUG_INFO"; // 药品信息

    @ViewById
    TextView spec_tv, name_tv, makeplace_tv;
    @ViewById
    LinearLayout product_layout;
    @ViewById
    SketchImageView product_iv;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    BN_ProductData drugInfo;
    private String from;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either missing piece finishes the host activity; initUI reads drugInfo, so a valid
        // DRUG_INFO argument is expected.
        Bundle b = getArguments();
        if (b == null) {
            getActivity().finish();
        } else {
            from = b.getString("from");
            drugInfo = (BN_ProductData) b.getSerializable(DRUG_INFO);
            if (drugInfo == null) {
                getActivity().finish();
            }
        }
    }

    @AfterViews
    public void AfterViews() {
        initUI();
    }

    private void initUI() {
        // A non-empty "title" extra on the host activity's intent replaces the header title;
        // otherwise the layout's title stays.
        String title = this.getActivity().getIntent()
                .getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            headViewLayout.setTitle(title);
        }
        headViewLayout.setHeadViewEvent(this);
        ImageLoader.getInstance().displayImage(drugInfo.getImgUrl(), product_iv, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_goods_default), SketchImageView.ImageShape.RECT);
        name_tv.setText(drugInfo.getProName());
        spec_tv.setText(drugInfo.getSpec());
        makeplace_tv.setText(drugInfo.getFactory());
    }

    @Click(R.id.product_layout)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.product_layout:
                // When "from" is "FG_ImDrugSearch", the product is copied into the shared static
                // holder, which is created on first use. The string event "im_search_drug_result"
                // is then posted and this screen closes. Any other or missing "from" opens the H5
                // detail page with the product id and login token.
                if (from != null && from.equals("FG_ImDrugSearch")) {// im选择产品
                    if (Utils_Constant.mIMSearchDrug == null) {
                        Utils_Constant.mIMSearchDrug = new BN_QWProductVo();
                    }
                    Utils_Constant.mIMSearchDrug.setProId(drugInfo.getProId());
                    Utils_Constant.mIMSearchDrug.setProName(drugInfo.getProName());
                    Utils_Constant.mIMSearchDrug.setSpec(drugInfo.getSpec());
                    Utils_Constant.mIMSearchDrug.setImgUrl(drugInfo.getImgUrl());
                    Utils_Constant.mIMSearchDrug.setProFactory(drugInfo.getFactory());
                    EventBus.getDefault().post("im_search_drug_result");
                    getActivity().finish();
                } else {
                    H5_PageForward.h5ForwardToProductPage(getActivity(), FinalData.BASE_URL_SHARE_NEW + "app/html/v2.2.0/sDrugDetail.html", getString(R.string.product_detail), drugInfo.getProId(), "", getTOKEN(), true);
                }
                break;

            default:
                break;
        }
    }
}
