/*
 * Row view for one good in the purchased-goods list, bound to a BN_PurchasedGoodData. bind fills
 * in the image, name, spec and quantity. Edits to the count field and taps on the minus and plus
 * buttons write the quantity back into the bound entity. Chronic goods get a check mark, and while
 * a chronic good is unchosen its count controls are disabled. Toggling the check mark flips the
 * entity's choice and asks the adapter to re-sort.
 */
package com.android.medicine.activity.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.coupon.BN_PurchasedGoodData;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

/**
 * 药店常用商品
 */
@EViewGroup(R.layout.item_purchased_good)
public class IV_Purchased_Goods_List extends LinearLayout {

    private Context mContext;
    @ViewById(R.id.iv_good)
    SketchImageView iv_good;
    @ViewById(R.id.tv_good_name)
    TextView tv_good_name;
    @ViewById(R.id.tv_good_spec)
    TextView tv_good_spec;
    @ViewById(R.id.et_count)
    EditText et_count;
    @ViewById(R.id.iv_good_check)
    ImageView iv_good_check;
    @ViewById(R.id.tv_count_minus)
    TextView tv_count_minus;
    @ViewById(R.id.tv_count_plus)
    TextView tv_count_plus;
    @ViewById(R.id.ll_count)
    LinearLayout ll_count;
    /**
     * Both are set by bind. Until bind has run, inputTextChange leaves the entity untouched.
     */
    BN_PurchasedGoodData entity;
    AD_Purchased_Goods_List mAdapter;

    public IV_Purchased_Goods_List(Context context) {
        super(context);
        mContext = context;
    }


    @TextChange(R.id.et_count)
    void inputTextChange(CharSequence s) {
        // An empty field counts as a quantity of 1.
        int currentCount = TextUtils.isEmpty(s) ? 1 : Integer.parseInt(s.toString());
        if (entity != null && mAdapter != null) {
            entity.setQuantity(currentCount);
        }
    }

    public void bind(final BN_PurchasedGoodData entity, final AD_Purchased_Goods_List mAdapter) {
        this.entity = entity;
        this.mAdapter = mAdapter;

        if (entity.isChronic()) {//慢性病商品
            iv_good_check.setVisibility(View.VISIBLE);
            iv_good_check.setSelected(entity.isChoose());

        } else {
            iv_good_check.setVisibility(View.GONE);
        }

        if (entity.isChronic() && !entity.isChoose()) {//慢性病商品且未选中
            countDisable();
        } else {
            countEnable();
        }

        if (!TextUtils.isEmpty(entity.getImgUrl())) {
            ImageLoader.getInstance()
                    .displayImage(entity.getImgUrl(), iv_good,
                            ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.img_goods_default),
                            SketchImageView.ImageShape.RECT);
        } else {
            iv_good.setImageResource(R.drawable.img_goods_default);
        }

        tv_good_name.setText(entity.getName());
        tv_good_spec.setText(mContext.getString(R.string.spec, entity.getSpec()));
        // Setting the text fires inputTextChange, which writes the same quantity back into the
        // entity.
        et_count.setText("" + entity.getQuantity());


        iv_good_check.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                countDisable();

                // Flips the choice, then enables or disables the count controls to match the new
                // state.
                entity.setChoose(!entity.isChoose());
                if (entity.isChoose()) {
                    countEnable();
                } else {
                    countDisable();
                }
                iv_good_check.setSelected(entity.isChoose());

                // The adapter re-sorts its list after the choice changes, which can move this row.
                mAdapter.sortList();
            }

        });

        tv_count_minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String countStr = et_count.getText().toString().trim();
                int currentCount = 0;
                // An empty field is read as 0. The minus button never goes below 1: from 2 it sets
                // 1, but from 1 the result 0 is not applied.
                if (TextUtils.isEmpty(countStr)) {
                } else {
                    currentCount = Integer.parseInt(countStr);
                }
                currentCount--;
                if (currentCount > 0) {
                    et_count.setText("" + currentCount);
                    entity.setQuantity(currentCount);
                }
            }
        });
        tv_count_plus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String countStr = et_count.getText().toString().trim();
                int currentCount = 0;
                if (TextUtils.isEmpty(countStr)) {
                } else {
                    currentCount = Integer.parseInt(countStr);
                }
                currentCount++;
                // The plus button stops at 98: from 97 it sets 98, but from 98 the result 99 is
                // not applied. An empty field is read as 0, so plus then sets 1.
                if (currentCount < 99) {
                    et_count.setText("" + currentCount);
                    entity.setQuantity(currentCount);
                }
            }
        });
    }

    /**
     * The focusable state of the count layout and the enabled state of the minus button, plus
     * button and field are always switched together.
     */
    private void countEnable() {
        ll_count.setFocusable(true);
        tv_count_minus.setEnabled(true);
        tv_count_plus.setEnabled(true);
        et_count.setEnabled(true);
    }

    private void countDisable() {
        ll_count.setFocusable(false);
        tv_count_minus.setEnabled(false);
        tv_count_plus.setEnabled(false);
        et_count.setEnabled(false);
    }
}
