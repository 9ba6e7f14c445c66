/*
 * Binds shopping-cart data to an expandable list: each group is a distributor (BN_CartDist), and
 * its children are the cart rows that map holds under that distributor's distId. A user action on
 * a row first changes the in-memory beans and then persists them through
 * ShoppingcartHelper_Interface. It then calls notifyDataSetChanged and either posts an
 * ET_ShoppingCartSpecialLogic event on EventBus or calls syncShoppingcart on the hosting fragment.
 * These actions are select toggles, quantity steps, the quantity dialog and long-press delete.
 * Only one distributor holds a selection at a time: selecting a distributor or any of its rows
 * clears every other distributor in memory and in storage. The parents and map references belong
 * to the caller, which can replace them through setData.
 */
package com.android.medicine.activity.drugPurchase.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugDeataile;
import com.android.medicine.activity.drugPurchase.drugList.FG_DrugFactoryHome;
import com.android.medicine.bean.drugPurchase.shoppingcart.BN_ShoppingcarDataMode;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_ShoppingCardList;
import com.android.medicine.bean.drugPurchase.shoppingcart.ET_ShoppingCartSpecialLogic;
import com.android.medicine.db.shoppingcart.BN_CartDist;
import com.android.medicine.db.shoppingcart.BN_CartDistDrug;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.qzforsaler.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;
import me.xiaopan.sketch.SketchImageView.ImageShape;

/**
 * Group positions index parents, and child positions index the list that map holds for that
 * group's distId, so the two structures must agree for every group the list shows.
 */
public class AD_Shoppingcart extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<BN_CartDist> parents;
    /**
     * Keyed by BN_CartDist.getDistId(); deleteOperation removes rows from these same value lists.
     */
    private Map<String, List<BN_ShoppingcarDataMode>> map;//<id,List<BN_ShoppingcarDataMode>>
    /**
     * Holds at most one delete-confirmation dialog, because deleteProductDialog dismisses the
     * previous one before replacing it.
     */
    private NiftyDialogBuilder myDialog;//自定义Dialog
    private ShoppingcartHelper_Interface helper;//购物车业务逻辑辅助接口
    /**
     * The hosting fragment cast to IShoppingCart; it is null when no fragment is passed, which is
     * why the calls on it are guarded.
     */
    private IShoppingCart mIShoppingCart;//购物车
    private Drawable up_drawable;
    private Drawable down_drawable;
    private DisplayOptions options;

    /**
     * The fragment must implement IShoppingCart or the cast throws ClassCastException. The lists
     * are stored by reference, so removals made here also show up in the caller's collections.
     */
    public AD_Shoppingcart(Activity context, List<BN_CartDist> parents, Map<String, List<BN_ShoppingcarDataMode>> map, ShoppingcartHelper_Interface helper, Fragment mFragment) {
        this.context = context;
        this.parents = parents;
        this.map = map;
        inflater = LayoutInflater.from(context);
        this.helper = helper;
        this.mIShoppingCart = (IShoppingCart) mFragment;

        // Bounds are set up front because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws with whatever bounds the drawable already has.
        up_drawable = context.getResources().getDrawable(R.drawable.gouwuche_arrow_shousuo);
        up_drawable.setBounds(0, 0, up_drawable.getMinimumWidth(), up_drawable.getMinimumHeight());

        down_drawable = context.getResources().getDrawable(R.drawable.gouwuche_arrow_zhankai);
        down_drawable.setBounds(0, 0, down_drawable.getMinimumWidth(), down_drawable.getMinimumHeight());
        // No-rounded options used for product thumbnails; the group logo uses
        // OptionsType.PRODCUT_LIST instead.
        options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
    }


    /**
     * A null for either argument leaves the current data and the view untouched; otherwise both
     * references are swapped before a single refresh.
     */
    public void setData(List<BN_CartDist> parents, Map<String, List<BN_ShoppingcarDataMode>> map) {
        if (parents == null || map == null)
            return;
        this.parents = parents;
        this.map = map;

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for an empty cart and also for a group whose distId has no list in map.
        int size = 0;
        if (parents.size() > 0) {
            String key = parents.get(groupPosition).getDistId();
            if (map.get(key) == null)
                size = 0;
            else
                size = map.get(key).size();
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this assumes map holds a list for the group's distId.
        String key = parents.get(groupPosition).getDistId();
        return map.get(key).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; every action in a child row goes through
        // the listeners that handlerProduct sets on its inner views.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final BN_CartDist branch = parents.get(groupPosition);
        ParentViewHolder parentViewHolder;

        // Inflates and caches the group views only the first time. A recycled convertView brings
        // its ParentViewHolder back through the tag, so every field below has to be rebound on
        // each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shoppingcard_groupview, null);
            parentViewHolder = new ParentViewHolder();
            parentViewHolder.parent_branch_title_layout = (LinearLayout) convertView.findViewById(R.id.parent_branch_title_layout);
            parentViewHolder.selectPharmacyLl = (LinearLayout) convertView.findViewById(R.id.selectPharmacyLl);
            parentViewHolder.pharmacyNameTv = (TextView) convertView.findViewById(R.id.pharmacNameTv);
            parentViewHolder.selectPharmacyIv = (ImageView) convertView.findViewById(R.id.selectPharmacyIv);
            parentViewHolder.iv_factory_logo = (SketchImageView) convertView.findViewById(R.id.iv_factory_logo);
            parentViewHolder.descripLy= (LinearLayout) convertView.findViewById(R.id.descripLy);
            parentViewHolder.tv_descrip_money= (TextView) convertView.findViewById(R.id.tv_descrip_money);
            parentViewHolder.tv_descrip_text= (TextView) convertView.findViewById(R.id.tv_descrip_text);
            parentViewHolder.tv_deal = (TextView) convertView.findViewById(R.id.tv_deal);
            convertView.setTag(parentViewHolder);
        }else{
            parentViewHolder = (ParentViewHolder)convertView.getTag();


        }


        ImageLoader.getInstance().displayImage(branch.getDistUrl(),
                parentViewHolder.iv_factory_logo, OptionsType.PRODCUT_LIST,
                ImageShape.RECT);

        parentViewHolder.pharmacyNameTv.setText(parents.get(groupPosition)
                .getDistName());

        // The free-delivery threshold takes priority over the starting price. With freeDelivery
        // 200 and startPrice 100 the row shows "200元" with "包邮". With 0 and 100 it shows "100元"
        // with "起配". With both at 0 the notice is hidden.
        if(branch.getFreeDelivery()>0){
           parentViewHolder.descripLy.setVisibility(View.VISIBLE);
            parentViewHolder.tv_descrip_money.setText(branch.getFreeDelivery()+"元");
            parentViewHolder.tv_descrip_text.setText("包邮");
        }else if(branch.getStartPrice()>0){
            parentViewHolder.descripLy.setVisibility(View.VISIBLE);
            parentViewHolder.tv_descrip_money.setText(branch.getStartPrice()+"元");
            parentViewHolder.tv_descrip_text.setText("起配");
        }else{
            parentViewHolder.descripLy.setVisibility(View.GONE);
        }

        if (branch.getDistSelect()) {
            parentViewHolder.selectPharmacyIv
                    .setImageResource(R.drawable.img_selected);
        } else {

            parentViewHolder.selectPharmacyIv
                    .setImageResource(R.drawable.img_no_select);
        }

        // The label and arrow drawn here follow the bean's isExpend flag, while the click handler
        // below decides from the isExpanded argument of this call.
        if (branch.isExpend()) {
            parentViewHolder.tv_deal.setText("收缩");
            parentViewHolder.tv_deal.setCompoundDrawables(null, null,
                    up_drawable, null);
            parentViewHolder.tv_deal.setCompoundDrawablePadding(10);
        } else {
            parentViewHolder.tv_deal.setText("展开");
            parentViewHolder.tv_deal.setCompoundDrawables(null, null,
                    down_drawable, null);
            parentViewHolder.tv_deal.setCompoundDrawablePadding(10);
        }

        // Final copy so the anonymous listeners act on the holder of this particular bind.
        final ParentViewHolder holder = parentViewHolder;

        parentViewHolder.selectPharmacyLl
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        List<BN_ShoppingcarDataMode> modes = map
                                .get(branch.getDistId());
                        // A selected distributor is deselected together with all of its rows; an
                        // unselected one is selected together with its valid rows.
                        if (branch.getDistSelect()) {
                            helper.querySelectedProductBranchId(context);
                            branchCancelSelectOperation(holder, branch, modes);
                        } else {
                            branchSelectOperation(holder, branch, modes);
                        }
                    }
                });

        // Tapping anywhere else on the group row opens the distributor's home page and passes its
        // distId in the bundle.
        convertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("distId", branch.getDistId());
                Intent intent = AC_NoActionBar.createAnotationIntent(context,
                        FG_DrugFactoryHome.class.getName(), "", bundle);
                context.startActivity(intent);
            }

        });
        parentViewHolder.tv_deal.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips only the label, the arrow and the isExpend flag, then posts TASKID_SS
                // (collapse) or TASKID_ZK (expand) with the group position. The adapter does not
                // expand or collapse the list itself; the event's subscriber does that.
                if (isExpanded) {
                    holder.tv_deal.setText("展开");
                    holder.tv_deal.setCompoundDrawables(null, null,
                            down_drawable, null);
                    holder.tv_deal.setCompoundDrawablePadding(10);
                    parents.get(groupPosition).setExpend(false);

                    EventBus.getDefault().post(
                            new ET_ShoppingCardList(ET_ShoppingCardList.TASKID_SS, groupPosition));
                } else {
                    holder.tv_deal.setText("收缩");
                    holder.tv_deal.setCompoundDrawables(null, null,
                            up_drawable, null);
                    holder.tv_deal.setCompoundDrawablePadding(10);
                    parents.get(groupPosition).setExpend(true);
                    EventBus.getDefault().post(
                            new ET_ShoppingCardList(ET_ShoppingCardList.TASKID_ZK, groupPosition));

                }
            }
        });
        return convertView;
    }


    //分公司取消选中操作
    private void branchCancelSelectOperation(
            ParentViewHolder parentViewHolder, BN_CartDist branch,
            List<BN_ShoppingcarDataMode> modes) {
        // Clears the distributor and every one of its rows, invalid ones included, in memory, then
        // writes both with a single helper call passing false. modes must not be null. The method
        // ends with a TASKID_REFRESH post and a rebind.
        branch.setDistSelect(false);// 更新分公司未选中状态
        parentViewHolder.selectPharmacyIv
                .setImageResource(R.drawable.img_no_select);
        // 更新所有商品的未选中状态
        for (int i = 0; i < modes.size(); i++) {
            BN_ShoppingcarDataMode mode = modes.get(i);
            mode.setSelect(false);
        }

        // 批量更新分公司所有商品选中状态
        helper.updateBranchAndProductSelectedStatus(context, branch,
                branch.getDistSelect());
        //刷新
        EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
        notifyDataSetChanged();
    }

    //分公司选中操作
    private void branchSelectOperation(ParentViewHolder parentViewHolder,
                                       BN_CartDist branch, List<BN_ShoppingcarDataMode> modes) {
        // Selects the distributor but only those rows whose product is not flagged invalid. For
        // example, with row A valid and row B invalid, A ends selected and B stays unselected.
        branch.setDistSelect(true);
        parentViewHolder.selectPharmacyIv
                .setImageResource(R.drawable.img_selected);

        int i = 0;
        for (; i < modes.size(); i++) {
            BN_ShoppingcarDataMode mode = modes.get(i);
            if (!mode.getProduct().getInvalidFlag()) {
                mode.setSelect(true);
            }
        }

        // 将其他分公司和下属的所有商品重置为未选中。
        for (i = 0; i < parents.size(); i++) {
            // Every other distributor is cleared both in storage and in memory, which keeps the
            // selection to one distributor. map must hold a list for each of their distIds, or the
            // inner for-each throws.
            if (!branch.getDistId().equals(parents.get(i).getDistId())) {
                parents.get(i).setDistSelect(false);
                helper.updateBranchAndProductSelectedStatus(context,
                        parents.get(i), false);
                List<BN_ShoppingcarDataMode> productsFromOther = map
                        .get(parents.get(i).getDistId());
                for (BN_ShoppingcarDataMode mode : productsFromOther) {
                    mode.setSelect(false);
                }
            }
        }

        // 批量更新选中状态
        helper.updateBranchAndProductSelectedStatus(context, branch,
                branch.getDistSelect());
        //刷新
        EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
        notifyDataSetChanged();
    }

    /**
     * Fetches the row from the group's list by childPosition. Only rows with objType 1 are bound;
     * any other type is returned without binding.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shoppingcard_childview, null);
            holder = new ViewHolder();
            holder.shoppingcart_line_view = convertView.findViewById(R.id.shoppingcart_line_view);
            holder.productInfoRl = (RelativeLayout) convertView.findViewById(R.id.productInfoRl);
            holder.selectProductLl = (LinearLayout) convertView.findViewById(R.id.selectProductLl);
            holder.selectProductIv = (ImageView) convertView.findViewById(R.id.selectProductIv);
            holder.productIv = (SketchImageView) convertView.findViewById(R.id.productIv);
            holder.iv_shixiao = (ImageView) convertView.findViewById(R.id.iv_shixiao);
            holder.iv_kcbz = (ImageView) convertView.findViewById(R.id.iv_kcbz);
            holder.productNameTv = (TextView) convertView.findViewById(R.id.productNameTv);
            holder.factoryNameTv = (TextView) convertView.findViewById(R.id.factoryNameTv);
            holder.yxqTv = (TextView) convertView.findViewById(R.id.yxqTv);
            holder.priceRl = (RelativeLayout) convertView.findViewById(R.id.priceRl);
            holder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
            holder.countLl = (LinearLayout) convertView.findViewById(R.id.countLl);
            holder.addTv = (TextView) convertView.findViewById(R.id.addTv);
            holder.countTv = (TextView) convertView.findViewById(R.id.countTv);
            holder.jianTv = (TextView) convertView.findViewById(R.id.jianTv);
            holder.tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BN_CartDist branch = parents.get(groupPosition);
        String key = branch.getDistId();
        final List<BN_ShoppingcarDataMode> mList = map.get(key);
        final BN_ShoppingcarDataMode mode = mList.get(childPosition);

        // objType 1 marks a product row. Elsewhere in this class, objType 3 rows are left out of
        // the all-selected checks.
        if (mode.getObjType() == 1) {// 商品
            holder.productInfoRl.setVisibility(View.VISIBLE);
            handlerProduct(holder, mList, key, branch, mode);
            holder.productInfoRl.setBackgroundColor(context.getResources().getColor(R.color.color_04));

        }
        return convertView;
    }

    /**
     * Rebinds every field and listener of a product row, because the holder may come from a
     * recycled view of another product. The listeners capture this call's mode, list and branch,
     * so later clicks act on the row as it is bound now.
     */
    private void handlerProduct(final ViewHolder holder,
                                final List<BN_ShoppingcarDataMode> mList, final String key,
                                final BN_CartDist branch, final BN_ShoppingcarDataMode mode) {
        final BN_CartDistDrug product = mode.getProduct();
        ImageLoader.getInstance().displayImage(product.getImgUrl(),
                holder.productIv, options, ImageShape.RECT);
        holder.productNameTv.setText(product.getDistProName());
        holder.factoryNameTv.setText(product.getFactory());
        holder.yxqTv.setText("有效期至："+product.getProExpiry());
        holder.priceTv.setText("￥"+product.getPrice());
        holder.countTv.setText("" + product.getQuantity());
        // The subtotal is Utils_Math.mul of Double.valueOf(mode price) and the product quantity. A
        // price of 12.5 with quantity 3 passes 12.5 and 3.
        holder.tv_total_price.setText("单品小计：￥"+Utils_Math.mul(Double.valueOf(mode.getPrice()),product.getQuantity()));
        holder.shoppingcart_line_view.setVisibility(View.VISIBLE);
        holder.selectProductLl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                handlerSelectLogic(holder, mList, branch, key, mode,
                        holder.selectProductIv);
            }
        });
        //点价阶梯
        holder.priceRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //点合计
        holder.tv_total_price .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Colour and enabled state are reset on every bind, so a recycled row does not carry over
        // another row's button state.
        holder.addTv.setTextColor(context.getResources().getColor(
                R.color.color_07));
        holder.jianTv.setTextColor(context.getResources().getColor(
                R.color.color_07));
        holder.addTv.setEnabled(true);
        holder.jianTv.setEnabled(true);
        // Recomputes the subtotal whenever the count text changes, for example when the add and
        // minus handlers set it. The text must parse as an int, because parseInt reads it
        // directly.
        holder.countTv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                holder.tv_total_price.setText("单品小计：￥"+ Utils_Math.mul(Double.valueOf(mode.getPrice()),Integer.parseInt(s.toString())));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the number opens the quantity dialog instead of editing the value in place.
        holder.countTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                changeProductCount(holder.countTv, mode, holder, mList, branch);
            }
        });
        holder.addTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                handlerAddLogic(holder, mList, branch, mode, holder.countTv);
            }
        });
        holder.jianTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                handlerJianLogic(holder, mList, branch, mode, holder.countTv);
            }
        });
        holder.productInfoRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoProductDetail(product.getDistProId());
            }
        });
        // A long press asks for confirmation before deleting. Returning true consumes the event,
        // so no click follows the long press.
        holder.productInfoRl.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                handlerdeleteLogic(mList, mode, branch);
                return true;
            }
        });
        // Stock is checked before the invalid test, so for an invalid product the hide below
        // overrides the low-stock badge.
        checkStock(holder, product);

        // 判断是否失效 并设置图标

        if (product.getInvalidFlag()) {
            // An invalid product shows iv_shixiao, appears unselected and loses the select, add
            // and minus listeners set above. This works only because the nulling comes after those
            // listeners were set. The count tap and the long-press delete stay active.
            holder.iv_shixiao.setVisibility(View.VISIBLE);
            holder.iv_kcbz.setVisibility(View.GONE);
            holder.selectProductIv.setImageResource(R.drawable.img_no_select);
            holder.selectProductLl.setOnClickListener(null);
            holder.jianTv.setOnClickListener(null);
            holder.addTv.setOnClickListener(null);


        } else {
            // A valid product takes its checkmark from the product's drugSelect flag.
            holder.iv_shixiao.setVisibility(View.GONE);
            // 判断是否选中

            if (product.getDrugSelect()) {
                holder.selectProductIv
                        .setImageResource(R.drawable.img_selected);
            } else {
                holder.selectProductIv
                        .setImageResource(R.drawable.img_no_select);
            }
        }
    }




    /**
     * Toggles one row. Deselecting a row also deselects its distributor. Selecting a row clears
     * every other distributor, then marks this distributor selected only if none of its rows
     * outside objType 3 is left unselected.
     */
    private void handlerSelectLogic(final ViewHolder holder,
                                    final List<BN_ShoppingcarDataMode> mList,
                                    final BN_CartDist branch, final String key,
                                    final BN_ShoppingcarDataMode mode, ImageView mySelectIv) {
        if (mode.getSelect()) {// 存在选中状态
            mode.setSelect(false);
            mySelectIv.setImageResource(R.drawable.img_no_select);
            // 更新分公司选中状态
            branch.setDistSelect(false);
            // Here the distributor and the row are written separately, unlike the batch call used
            // by the distributor checkbox.
            helper.updateBranchSelectedStatus(context, branch);
            // 更新商品选中状态
            helper.updateModeSelectedStatus(context, mode);
            EventBus.getDefault().post(
                    new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
            notifyDataSetChanged();

        } else {// 完成选中操作

            mode.setSelect(true);

            mySelectIv.setImageResource(R.drawable.img_selected);

            // 强行将其他分公司设置为未选中
            int i = 0;
            // Clears each other distributor and its rows in memory first and then in storage. map
            // must hold a list for each of their distIds.
            for (; i < parents.size(); i++) {
                if (!key.equals(parents.get(i).getDistId())) {
                    parents.get(i).setDistSelect(false);
                    List<BN_ShoppingcarDataMode> mts = map.get(parents.get(i)
                            .getDistId());
                    for (BN_ShoppingcarDataMode mt : mts) {
                        mt.setSelect(false);
                    }
                    helper.updateBranchAndProductSelectedStatus(context,
                            parents.get(i), false);
                }
            }

            // Counts rows that are still unselected, skipping objType 3. For a distributor with
            // three products where two were already selected, selecting the third leaves 0, so the
            // distributor becomes selected. An unselected invalid row keeps the count above 0.
            int noselectCount = 0;
            for (i = 0; i < mList.size(); i++) {
                if (!mList.get(i).getSelect()&& mList.get(i).getObjType() !=3) {
                    noselectCount++;
                }
            }
            if (noselectCount == 0) {
                branch.setDistSelect(true);
                helper.updateBranchSelectedStatus(context, branch);
            }

            helper.updateModeSelectedStatus(context, mode);
        }
        // Common tail for both cases: writes the row's status, posts TASKID_REFRESH and rebinds.
        helper.updateModeSelectedStatus(context, mode);
        EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(
                ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
        notifyDataSetChanged();
    }

    /**
     * Adds one with no upper limit here; going past stock only shows iv_kcbz through checkStock.
     * Storage is written only for objType 1 rows, but TASKID_SYNC is posted for every row.
     */
    private void handlerAddLogic(final ViewHolder holder,
                                 final List<BN_ShoppingcarDataMode> mList,
                                 final BN_CartDist branch, final BN_ShoppingcarDataMode mode,
                                 TextView myCountTv) {
        mode.setQuantity(mode.getQuantity() + 1);
        myCountTv.setText("" + mode.getQuantity());
        if (mode.getObjType() == 1) {//商品
            helper.editProductToShoppingcart(context, mode.getProduct());// 修改数据库
            checkStock(holder, mode.getProduct());
        }

        notifyDataSetChanged();
        // 同步购物车
        EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_SYNC));

    }

    private void handlerJianLogic(final ViewHolder holder,
                                  final List<BN_ShoppingcarDataMode> mList,
                                  final BN_CartDist branch, final BN_ShoppingcarDataMode mode,
                                  final TextView myCountTv) {
        // The minimum check uses equality. With purchase 5, quantity 5 is refused with a toast and
        // quantity 6 drops to 5. TASKID_SYNC is posted whether or not the count changed.
        if (mode.getQuantity() ==mode.getProduct().getPurchase()) {
            ToastUtil.toast(context, "不能低于商品起购数量");
        } else {
            jianOperation(holder, mList, branch, mode,
                    myCountTv);
        }
        // 同步购物车
        EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_SYNC));
    }


    /**
     * Decrements by one by calling the changeCount overload with 0.
     */
    private void jianOperation(final ViewHolder holder,
                               final List<BN_ShoppingcarDataMode> mList,
                               final BN_CartDist branch, final BN_ShoppingcarDataMode mode, TextView myCountTv) {
        jianOperation(holder, mList, branch, mode, myCountTv, 0);
    }

    /**
     * A changeCount of 0 means subtract one; any other value replaces the quantity outright, so 7
     * sets 7 regardless of the current count. This method does not check the purchase minimum and
     * does not post a sync itself.
     */
    private void jianOperation(final ViewHolder holder,
                               final List<BN_ShoppingcarDataMode> mList,
                               final BN_CartDist branch, final BN_ShoppingcarDataMode mode,
                               TextView myCountTv, int changeCount) {
        if (changeCount == 0) {
            mode.setQuantity(mode.getQuantity() - 1);
        } else {
            mode.setQuantity(changeCount);
        }
        myCountTv.setText("" + mode.getQuantity());
        if (mode.getObjType() == 1) {
            helper.editProductToShoppingcart(context, mode.getProduct());// 修改数据库
            checkStock(holder, mode.getProduct());
        }
        notifyDataSetChanged();
    }

    /**
     * Opens the product detail screen and passes proId under the key "durgId".
     */
    private void gotoProductDetail(String proId) {
        Bundle bundle = new Bundle();
        bundle.putString("durgId", proId);
        Intent intent = AC_NoActionBar.createAnotationIntent(context,
                FG_DrugDeataile.class.getName(), "", bundle);
        context.startActivity(intent);
    }


    /**
     * 删除操作
     */
    private void handlerdeleteLogic(List<BN_ShoppingcarDataMode> mList,
                                    BN_ShoppingcarDataMode mode, BN_CartDist branch) {
        deleteProductDialog(mList, mode, branch);
    }

    private void deleteProductDialog(final List<BN_ShoppingcarDataMode> mList,
                                     final BN_ShoppingcarDataMode mode, final BN_CartDist branch) {
        // Only objType 1 rows get a notice text; any other type reaches the dialog with null.
        String deleteNotice = null;
        if (mode.getObjType() == 1) {
            deleteNotice = "您确定要删除此商品吗？";
        }

        // Closes any earlier dialog before myDialog is overwritten, so only one stays open.
        dismissDialog();
        myDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null,
                deleteNotice, context.getString(R.string.cancel), context.getString(R.string.ok), null, new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        myDialog.dismiss();
                    }
                }, new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismisses before deleting, so the dialog is already gone when the list
                        // rebinds.
                        myDialog.dismiss();
                        deleteOperation(mList, mode, branch);
                    }
                });
        myDialog.show();
    }

    private void deleteOperation(List<BN_ShoppingcarDataMode> mList,
                                 BN_ShoppingcarDataMode mode, BN_CartDist branch) {
        // When the helper's count for this distId is exactly 1, the group is dropped from parents
        // before the row is removed. Its map entry stays in place, but getChild and
        // getChildrenCount reach map only through groups still in parents.
        if (helper.queryBranchCountNoWithRedemption(context,
                branch.getDistId()) == 1) {
            parents.remove(branch);
        }
        // Removes the row from the shared list first and then from storage.
        mList.remove(mode);
        helper.deleteShoppingcartDataMode(context, mode);

        // 检查剩下的商品如果都选择了则分公司要选况状态
        boolean branchSelected = true;
        // The distributor counts as selected when every remaining row outside objType 3 is
        // selected, and an empty list also gives true. For example, [selected product, unselected
        // objType 3] gives true, while [selected product, unselected product] gives false.
        for (BN_ShoppingcarDataMode mode_ : mList) {
            // 会有赠品
            if (mode_.getSelect() == false && mode_.getObjType() != 3) {
                branchSelected = false;
                break;
            }
        }
        branch.setDistSelect(branchSelected);
        helper.updateBranchSelectedStatus(context, branch);
        notifyDataSetChanged();
        // Syncs by calling the fragment directly rather than posting on EventBus; this is skipped
        // when no fragment was given.
        if (mIShoppingCart != null) {
            mIShoppingCart.syncShoppingcart();
        }
    }

    /**
     * Shows iv_kcbz only when helper.checkProductStock returns false for the product, and hides it
     * otherwise.
     */
    public void checkStock(final ViewHolder holder, BN_CartDistDrug product) {

        boolean stockStatus = helper.checkProductStock(product);
        if (stockStatus) {
            // 有库存
            holder.iv_kcbz.setVisibility(View.GONE);

        } else {
            holder.iv_kcbz.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 释放dialog的方法
     */
    private void dismissDialog() {
        if (myDialog != null)
            myDialog.dismiss();
    }

    /**
     * View lookups for one group row, stored as the convertView tag so each inflated view is
     * searched only once.
     */
    class ParentViewHolder {
        LinearLayout parent_branch_title_layout;
        LinearLayout selectPharmacyLl, descripLy;
        TextView pharmacyNameTv, tv_descrip_money, tv_descrip_text;
        ImageView selectPharmacyIv;
        TextView tv_deal;
        SketchImageView iv_factory_logo;
    }

    /**
     * View lookups for one child row, reused through the convertView tag in the same way as
     * ParentViewHolder.
     */
    class ViewHolder {
        View shoppingcart_line_view;
        RelativeLayout productInfoRl;
        LinearLayout selectProductLl;
        ImageView selectProductIv;
        SketchImageView productIv;
        ImageView iv_shixiao, iv_kcbz;
        TextView productNameTv, factoryNameTv, yxqTv;
        TextView tv_total_price;

        RelativeLayout priceRl;
        TextView priceTv;
        LinearLayout countLl;
        TextView addTv, countTv, jianTv;
    }

    //弹出修购买数量
    private void changeProductCount(final TextView countTv,
                                    final BN_ShoppingcarDataMode mode, final ViewHolder holder,
                                    final List<BN_ShoppingcarDataMode> mList, final BN_CartDist branch) {
        // Opens a dialog seeded with the row's current count. The steps and typed values change
        // only the edit field until OK, which checks the purchase minimum and then saves.
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_change_product_count, null);
        final TextView reduceTv = (TextView) view
                .findViewById(R.id.reduce_count_tv);
        final TextView addTv = (TextView) view.findViewById(R.id.add_count_tv);
        final EditText countEt = (EditText) view.findViewById(R.id.count_et);
        final NiftyDialogBuilder niftyDialog = Utils_CustomDialog.getInstance(
                context).createDialog(null, null, null, null, null, view,
                null, null);
        // Registered before show() so the keyboard request runs when the dialog appears.
        niftyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(countEt, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        niftyDialog.show();
        countEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Strips one leading zero whenever the text is longer than one character, so "05"
                // becomes "5". Because setText fires this watcher again, "005" goes to "05" and
                // then to "5". A lone "0" is kept.
                if (countEt.getText().toString().startsWith("0")
                        && countEt.getText().length() > 1) {
                    countEt.setText(countEt.getText().toString().substring(1));
                    Utils_Base.changeEditTextToLastSelection(countEt);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Seeded after the watcher is added, so the starting text also goes through the zero
        // stripping; the cursor is then moved to the end.
        countEt.setText(countTv.getText().toString());
        Utils_Base.changeEditTextToLastSelection(countEt);
        // cancel_btn is held as reduceBtn and only closes the dialog, without saving.
        Button reduceBtn = (Button) view.findViewById(R.id.cancel_btn);
        Button okBtn = (Button) view.findViewById(R.id.ok_btn);
        reduceTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A blank field counts as 0. The minimum check uses equality: with purchase 2, "3"
                // steps to "2" and a further tap only shows the toast. At 0 nothing happens.
                String countStr = TextUtils.isEmpty(countEt.getText()
                        .toString()) ? "0" : countEt.getText().toString();
                if (Integer.parseInt(countStr) == mode.getProduct().getPurchase()) {
                    ToastUtil.toast(context, "不能低于商品起购数量");
                } else if (Integer.parseInt(countStr) == 0) {

                } else {
                    int count = Integer.parseInt(countStr) - 1;
                    countEt.setText("" + count);
                    Utils_Base.changeEditTextToLastSelection(countEt);
                }
            }
        });
        addTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A blank field counts as 0, so a tap on an empty field gives "1"; there is no
                // upper limit.
                String countStr = TextUtils.isEmpty(countEt.getText()
                        .toString()) ? "0" : countEt.getText().toString();
                int count = Integer.parseInt(countStr) + 1;
                countEt.setText("" + count);
                Utils_Base.changeEditTextToLastSelection(countEt);
            }
        });
        reduceBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                niftyDialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // An empty or blank field becomes 0 and is refused against the minimum purchase. A
                // value that is not numeric throws from parseInt.
                String countStr = countEt.getText().toString();
                int count = 0;
                if (!TextUtils.isEmpty(countStr.trim()))
                    count = Integer.parseInt(countStr);
                // Unlike the minus buttons, this is a less-than check. With purchase 10, an entry
                // of 8 is refused, while 12 sets the quantity to 12 and saves. The dialog stays
                // open after a refusal.
                if (count < mode.getProduct().getPurchase()) {
                    ToastUtil.toast(context, "不能低于商品起购数量");
                } else {
                    mode.setQuantity(count);
                    dialogInputNum(holder, mList, branch, mode, countTv);
                    niftyDialog.dismiss();

                }
            }
        });

    }

    //添加购物车
    private void dialogInputNum(final ViewHolder holder,
                                final List<BN_ShoppingcarDataMode> mList,
                                final BN_CartDist branch, final BN_ShoppingcarDataMode mode,
                                TextView myCountTv) {
        // Shows the quantity already set by the OK handler and writes it with
        // addProductToShoppingcart, not the edit call used by the step buttons. It then rechecks
        // stock and syncs through the fragment.
        mode.setQuantity(mode.getQuantity());
        myCountTv.setText("" + mode.getQuantity());
        if (mode.getObjType() == 1) {
            helper.addProductToShoppingcart(context, mode.getProduct());// 修改数据库
            checkStock(holder, mode.getProduct());
        }

        notifyDataSetChanged();
        if (mIShoppingCart != null) {
            mIShoppingCart.syncShoppingcart();
        }
    }

}
