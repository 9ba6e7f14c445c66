/*
 * Read-only page that shows an employee's avatar, real name and ID text, all taken from the
 * fragment arguments that createBundle builds. Nothing is fetched here; the caller must supply
 * every value.
 */
package com.android.medicine.activity.my.myinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 实名认证信息：已认证的员工的头像、真实姓名和（隐去中间的）身份证号，只读。
 */
@EFragment(R.layout.fg_certification_info)
public class FG_CertificationInfo extends FG_MedicineBase {

    /**
     * These argument keys are shared by createBundle and afterViews, so both must use the same
     * names.
     */
    private static final String HEAD_IMG = "headImg";
    private static final String REAL_NAME = "realName";
    private static final String IC_SHOW = "icShow";

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.iv_head)
    SketchImageView iv_head;
    @ViewById(R.id.tv_real_name)
    TextView tv_real_name;
    @ViewById(R.id.tv_ic)
    TextView tv_ic;

    public static Bundle createBundle(String headImg, String realName, String icShow) {
        Bundle b = new Bundle();
        b.putString(HEAD_IMG, headImg);
        b.putString(REAL_NAME, realName);
        b.putString(IC_SHOW, icShow);
        return b;
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.fg_certification_info));
        headViewLayout.setHeadViewEvent(this);
        // Without arguments the title still shows, but the fields stay empty.
        Bundle b = getArguments();
        if (b != null) {
            // The default avatar drawable is passed into the image options, and the image is drawn
            // with a rounded-rectangle shape.
            ImageLoader.getInstance().displayImage(b.getString(HEAD_IMG), iv_head,
                    ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.ic_img_touxiang), SketchImageView.ImageShape.ROUNDED_RECT);
            tv_real_name.setText(b.getString(REAL_NAME));
            // The ID text is shown exactly as passed; any masking is up to the caller.
            tv_ic.setText(b.getString(IC_SHOW));
        }
    }
}
