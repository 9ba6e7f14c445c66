/*
 * Grid item view for one branch certification image, with a close button that asks for its
 * deletion. An entry with an empty id stands for the add slot: it shows the add icon and hides the
 * close button. Otherwise the image URL is loaded as a rounded rectangle and the close button is
 * shown. Clicking close posts an ET_AgentCert delete event carrying the bound entity on the
 * default EventBus, leaving the actual deletion to whoever listens.
 */
package com.android.medicine.activity.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.certifications.BN_BranchNewCertifiVO;
import com.android.medicine.bean.my.agentInfo.ET_AgentCert;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_certification)
public class IV_MyCertification extends LinearLayout {

    @ViewById(R.id.iv_certification)
    SketchImageView iv_certification;

    @ViewById(R.id.rl_close)
    RelativeLayout rl_close;

    /**
     * Kept for building the image-loading options in bind.
     */
    private Context mContext;

    public IV_MyCertification(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_BranchNewCertifiVO entity) {

        // TextUtils.isEmpty is true for both null and empty ids, so either case becomes the add
        // slot.
        if (TextUtils.isEmpty(entity.getId())) {//空
            iv_certification.setBackgroundResource(R.drawable.icon_add_certification);
            rl_close.setVisibility(View.GONE);

        }else {
            // The add icon also serves as the rounded placeholder passed to the image options.
            ImageLoader.getInstance().displayImage(entity.getCertifiUrl(), iv_certification,
                    ImageLoaderUtil.getInstance(mContext).createRoundedOptions(R.drawable.icon_add_certification, 2), SketchImageView.ImageShape.ROUNDED_RECT);
            rl_close.setVisibility(View.VISIBLE);

        }

        // The listener is set on every bind, so the event always carries the entity from the
        // latest bind.
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden for the add slot, so in practice only real certifications post a delete
                // event.
                EventBus.getDefault().post(new ET_AgentCert(ET_AgentCert.DELETE_BRANCHCERTIFICATION_NOTIFY, entity));
            }
        });
    }
}
