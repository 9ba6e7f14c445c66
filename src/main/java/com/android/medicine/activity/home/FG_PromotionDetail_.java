/*
 * Subclass that the builder actually creates, and which does the view setup the annotated base
 * expects. onCreate makes this instance's notifier current while init_ registers the listener and
 * loads detailTitle. onCreateView keeps the root view, and onViewCreated fires the notifier. That
 * call reaches onViewChanged, which assigns every view field by id and then calls afterViews. As a
 * result, afterViews always sees bound fields, and findViewById only works between onCreateView
 * and onDestroyView.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PromotionDetail_
    extends FG_PromotionDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance. Listeners registered during init_ are attached here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so the registration in init_ lands on it. The previous
        // notifier is restored afterwards so other fragments are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class returns a view, that view is used. Otherwise fg_coupon_detail is
        // inflated with attachToRoot false, leaving attachment to the fragment machinery.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_coupon_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so later findViewById calls can no longer reach the destroyed view
        // tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the @StringRes field from the resource whose name matches the field.
        detailTitle = getActivity().getResources().getString(R.string.detailTitle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only once the view exists, and starts the binding in onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers should put the promotion id under PromotionId in the builder's arguments, because
     * onCreate reads it from there.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in the current view tree; an id that is not found leaves the
        // field null.
        ll_remain_num = ((LinearLayout) hasViews.findViewById(R.id.ll_remain_num));
        btnPharmacyNum = ((Button) hasViews.findViewById(R.id.btn_pharmacy_num));
        expired_iv = ((ImageView) hasViews.findViewById(R.id.expired_iv));
        productIv = ((ImageView) hasViews.findViewById(R.id.product_iv));
        promotionTime = ((TextView) hasViews.findViewById(R.id.promotion_time));
        promotionDesc = ((TextView) hasViews.findViewById(R.id.promotion_desc));
        tv_promotion_time = ((TextView) hasViews.findViewById(R.id.tv_promotion_time));
        specTv = ((TextView) hasViews.findViewById(R.id.spec_tv));
        personTimes = ((TextView) hasViews.findViewById(R.id.person_times));
        myListView = ((MyListView) hasViews.findViewById(R.id.listView));
        promotionTitle = ((TextView) hasViews.findViewById(R.id.promotion_title));
        btnEnjoyPromotion = ((Button) hasViews.findViewById(R.id.btn_enjoy_promotion));
        ll_person_times = ((LinearLayout) hasViews.findViewById(R.id.ll_person_times));
        makeplaceTv = ((TextView) hasViews.findViewById(R.id.makeplace_tv));
        xScrollView = ((XScrollView) hasViews.findViewById(R.id.xScrollView));
        pharmacyNumber = ((TextView) hasViews.findViewById(R.id.pharmacy_number));
        view_person_times = hasViews.findViewById(R.id.view_person_times);
        nameTv = ((TextView) hasViews.findViewById(R.id.name_tv));
        promotionNum = ((TextView) hasViews.findViewById(R.id.promotion_num));
        view_remain_num = hasViews.findViewById(R.id.view_remain_num);
        llProduct = ((LinearLayout) hasViews.findViewById(R.id.ll_product));
        // afterViews runs last, after every field is assigned, because it uses xScrollView right
        // away.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_PromotionDetail_.FragmentBuilder_, FG_PromotionDetail>
    {


        @Override
        public FG_PromotionDetail build() {
            // build() returns this subclass, not the base class, so the view binding above takes
            // place. The builder's collected args become the fragment arguments.
            FG_PromotionDetail_ fragment_ = new FG_PromotionDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
