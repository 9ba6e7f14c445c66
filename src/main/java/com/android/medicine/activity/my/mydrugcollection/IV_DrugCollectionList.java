/*
 * Row view for one collected drug. bind() fills its text and image from an entry and routes the
 * cart icon, distributor link and search link to the listener given at construction. While alive,
 * the row also stays registered on the default EventBus to record the last BN_XYLocation posted.
 */
package com.android.medicine.activity.my.mydrugcollection;

import android.content.Context;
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
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_my_drug_collection)
public class IV_DrugCollectionList extends LinearLayout {
    @ViewById
    TextView tv_pro_yxq, tv_yssl, tv_pro_price,tv_gysdp,tv_proname;
    @ViewById
    SketchImageView iv_product;
    @ViewById
    StripTextView oldPriceTv;
    @ViewById
    ImageView iv_shopcart;
    @ViewById
    TextView tv_to_search,tv_pro_factory,tv_factory_name;
    /**
     * Last coordinates from a BN_XYLocation event; both stay -1 until one arrives.
     */
    private int endX = -1;
    private int endY = -1;
    private Context mContext;
    private DisplayOptions options;
    private AD_DrugCollectionList.OnClickContentListener listener;



    // 有参数构造函数
    public IV_DrugCollectionList(Context context, AD_DrugCollectionList.OnClickContentListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
        // Built once per row, with the default goods drawable as the placeholder.
        options = ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default);

        // Registering here and again on attach, each time guarded by isRegistered, keeps a row
        // registered at most once. Detaching unregisters it, and reattaching registers it again.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Click listeners are replaced on every bind, so a recycled row acts on the entry it now
     * shows. listener and entity.getDist() must be non-null.
     */
    public void bind(final BN_DrugInfoBody entity) {

        tv_proname.setText(entity.getName());
        // An empty image URL skips loading entirely.
        if (!TextUtils.isEmpty(entity.getImgUrl())) {
            ImageLoader.getInstance().displayImage(entity.getImgUrl(), iv_product, options, SketchImageView.ImageShape.RECT);
        }

        tv_pro_factory.setText(entity.getFactory());
        tv_pro_yxq.setText("有效期：" + entity.getExpiry());
        tv_pro_price.setText(entity.getPrice());
        oldPriceTv.setText("￥"+entity.getLinePrice());
        // This field shows the distributor name; the manufacturer is shown in tv_pro_factory
        // above.
        tv_factory_name.setText(entity.getDist().getDistName());
        tv_yssl.setText("已售" + entity.getSold() + "件");
        iv_shopcart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                listener.addToCart(entity);
            }
        });
        tv_gysdp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toDistHomePage(entity.getDist().getDistId());
            }
        });
        tv_to_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toSearchDrug(entity.getName());
            }
        });


    }

    public void onEventMainThread(BN_XYLocation xy) {

        endX = xy.getX();
        endY = xy.getY();

    }


}
