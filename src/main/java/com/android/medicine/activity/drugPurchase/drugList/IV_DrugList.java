/*
 * Shows one drug row. bind() fills the name, spec, maker, expiry, price, optional list price,
 * distributor and sold count from a BN_DrugInfoBody. The cart icon hands a scaled snapshot of the
 * product image, plus its window position, to the listener's addToCart. While attached, each row
 * stays registered on the default EventBus and keeps the latest BN_XYLocation coordinates in endX
 * and endY.
 */
package com.android.medicine.activity.drugPurchase.drugList;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.drugPurchase.drugList.BN_DrugInfoBody;
import com.android.medicine.bean.drugPurchase.drugList.BN_XYLocation;
import com.android.medicine.widget.StripTextView;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The layout named here is inflated by the subclass, and the view fields below stay null until
 * then.
 */
@EViewGroup(R.layout.item_druglist)
public class IV_DrugList extends LinearLayout {

    private Context mContext;
    private DisplayOptions options;
    @ViewById
    TextView tv_proname, tv_pro_factory, tv_pro_yxq, tv_pro_price, tv_factory_name,tv_yssl;
    @ViewById
    StripTextView oldPriceTv;
    @ViewById
    SketchImageView iv_product;
    @ViewById
    ImageView iv_shopcart;
    /**
     * Receives addToCart from this row's cart icon.
     */
    private AD_DrugList.OnClickContentListener listener;
    /**
     * Both are -1 until the first BN_XYLocation event arrives, and afterwards hold the most recent
     * coordinates.
     */
    private int endX = -1, endY = -1;

    public IV_DrugList(Context context, AD_DrugList.OnClickContentListener mlistener) {
        super(context);
        this.mContext = context;
        this.listener = mlistener;
        // Built once per row and reused by every bind, so rebinding a reused row does not rebuild
        // the placeholder options.
        options = ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default);
        // The check prevents a second EventBus registration, which would throw; each row is
        // unregistered when detached from the window and registered again when attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from referencing and delivering to a row that is
        // off screen, and onAttachedToWindow registers it again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void bind(final BN_DrugInfoBody entity) {
        // Two spaces separate name and spec, so name "A" with spec "10mg" shows "A  10mg".
        tv_proname.setText(entity.getName() + "  " + entity.getSpec());

        ImageLoader.getInstance().displayImage(entity.getImgUrl(), iv_product, options, SketchImageView.ImageShape.RECT);

        tv_pro_factory.setText(entity.getFactory());
        tv_pro_yxq.setText("有效期：" + entity.getExpiry());
        tv_pro_price.setText(entity.getPrice());

        // A list price, when present, is shown with a currency prefix. An empty or null one sets
        // the view to GONE so it takes no space.
        if (!TextUtils.isEmpty(entity.getLinePrice())) {
            oldPriceTv.setText("￥" + entity.getLinePrice());
            oldPriceTv.setVisibility(VISIBLE);
        } else {
            oldPriceTv.setVisibility(GONE);
        }

        tv_factory_name.setText(entity.getDist().getDistName());
        // The label, count and unit are joined with no separators, so a sold count of 12 with unit
        // "box" shows the label followed by "12box".
        tv_yssl.setText("已售" + entity.getSold() + entity.getProUnit());

        // The click listener is replaced on every bind, so a reused row always adds the entity
        // from its latest bind.
        iv_shopcart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] start_location = new int[2];
                iv_product.getLocationInWindow(start_location); // 获取商品图片的位置
                ImageView goods = new ImageView(mContext);
                // The snapshot comes from whatever drawable is showing at tap time, placeholder or
                // loaded image, and is passed through zoomBitmap with the image view's current
                // width.
                Bitmap src = Utils_Bitmap.drawable2Bitmap(iv_product.getDrawable());
                Bitmap bmp = Utils_Bitmap.zoomBitmap(src, iv_product.getWidth());
                goods.setImageBitmap(bmp);
                listener.addToCart(entity, goods, start_location);
            }
        });

    }

    /**
     * EventBus calls this on the main thread for each posted BN_XYLocation, so endX and endY are
     * only written from the UI thread.
     */
    public void onEventMainThread(BN_XYLocation xyLocation) {

        endX = xyLocation.getX();
        endY = xyLocation.getY();
    }
}
