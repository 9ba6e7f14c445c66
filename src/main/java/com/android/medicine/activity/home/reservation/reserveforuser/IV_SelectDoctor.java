/*
 * Row view for one doctor work entry in the doctor list dialog. bind fills in the name,
 * description, time, price, head image and the two counts, and shows the crossed-out old price
 * only when the market flag is set. It also sets the action button by work status, and a click on
 * an open entry passes that entry to the listener given at construction. Its view fields are
 * filled by IV_SelectDoctor_, so rows must come from that class's build method.
 */
package com.android.medicine.activity.home.reservation.reserveforuser;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.reserve.BN_DorctorWorkModle;
import com.android.medicine.widget.StripTextView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_select_doctor)
public class IV_SelectDoctor extends LinearLayout {
    private Context mContext;
    private DisplayOptions options;
    private AD_SelectDoctor.OnClickContentListener listener;

    @ViewById
    TextView tv_item_time, tv_deal, tv_item_price, tv_doctor_name, tv_yyys, tv_kyyzs, tv_item_desc;

    @ViewById
    StripTextView tv_item_old_price;

    @ViewById
    SketchImageView iv_pro;

    public IV_SelectDoctor(Context context, AD_SelectDoctor.OnClickContentListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
        options = ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default);
    }

    public void bind(final BN_DorctorWorkModle entity) {

        // The head image is drawn as a rounded rectangle, with the default reservation image as
        // placeholder.
        ImageLoader.getInstance().displayImage(entity.getDoctorHeadUrl(), iv_pro, ImageLoaderUtil.getInstance(getContext()).createRoundedOptions(R.drawable.img_reserve_pro_default, 3),
                SketchImageView.ImageShape.ROUNDED_RECT);
        tv_doctor_name.setText(entity.getDoctorName());
        tv_item_desc.setText(entity.getItemDesc());
        tv_item_time.setText(entity.getTimeDesc());
        tv_item_price.setText(entity.getPrice().toString());

        if (entity.isMarketFlag()) {
            tv_item_old_price.setVisibility(View.VISIBLE);
            // The market price is cut to an int by intValue, so 19.9 shows as 19 after the
            // currency prefix.
            tv_item_old_price.setText(mContext.getResources().getString(R.string.str_dollar) + entity.getMarketPrice().intValue());
        } else {
            tv_item_old_price.setVisibility(View.GONE);
        }

        // Appending an empty string turns the count into text. setText with a bare int would look
        // up a string resource id instead.
        tv_yyys.setText(entity.getTotalPreempt() + "");
        tv_kyyzs.setText(entity.getTotalLimit() + "");

        // Status 1 makes the button clickable. Statuses 2 and 3 change the text and background
        // and clear any click listener left from an earlier binding of this reused row. Any other
        // status leaves the previous text as it was.
        if (entity.getWorkStatus() == 1) {
            tv_deal.setText("预订");
            tv_deal.setBackgroundResource(R.drawable.shape_btn_normal);
            tv_deal.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // entity is final, so the listener receives the entry bound in this call, not
                    // a later one.
                    listener.deal(entity);
                }
            });
        } else if (entity.getWorkStatus() == 2) {
            tv_deal.setText("约满");
            tv_deal.setBackgroundResource(R.drawable.shape_btn_unenable);
            tv_deal.setOnClickListener(null);
        } else if (entity.getWorkStatus() == 3) {
            tv_deal.setText("休息");
            tv_deal.setBackgroundResource(R.drawable.shape_btn_unenable);
            tv_deal.setOnClickListener(null);
        }
    }
}
