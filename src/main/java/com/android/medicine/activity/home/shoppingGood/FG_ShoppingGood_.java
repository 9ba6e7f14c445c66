/*
 * Extends FG_ShoppingGood to supply its layout, find its views and attach its listeners. onCreate
 * registers this fragment with a private OnViewChangedNotifier, and onCreateView inflates
 * fg_shopping_goods unless the superclass already returns a view. onViewCreated then fires the
 * notifier, which calls onViewChanged. That method fills the parent's view fields, routes clicks,
 * check changes and list item clicks to the parent's handlers, and finally calls afterViews. The
 * content view is kept in contentView_ between onCreateView and onDestroyView, and findViewById
 * searches only inside it; FragmentBuilder_ creates instances with arguments.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ShoppingGood_
    extends FG_ShoppingGood
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only this fragment registers on it, so notifyViewChanged in
     * onViewCreated reaches onViewChanged here and nowhere else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * The mapped entry point for the FragmentBuilder in order to be used as a replacement of <code>new</code>.
     * 
     * <pre>
     * FragmentBuilder_
     *     .builder()
     *     .build();
     * </pre>
     * 
     * @return the builder used to instantiate the fragment
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // swapped in first and the previous one is restored after super.onCreate, leaving any
        // outer registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view tree, so lookups return null
        // rather than failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment's container adds the returned view
            // itself.
            contentView_ = inflater.inflate(R.layout.fg_shopping_goods, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById stops returning views from a destroyed layout.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only once the view returned by onCreateView exists, so every lookup in
        // onViewChanged resolves against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id and may be null when the layout lacks that id; every
        // listener below is attached only after a null check for that reason.
        abnormal_error =((LinearLayout) hasViews.findViewById(R.id.abnormal_error));
        no_data_ll =((LinearLayout) hasViews.findViewById(R.id.no_data_ll));
        mRefreshLayout =((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        rb_coupon_good =((RadioButton) hasViews.findViewById(R.id.rb_coupon_good));
        xListView =((XListView) hasViews.findViewById(R.id.xListView));
        abnormal_network =((LinearLayout) hasViews.findViewById(R.id.abnormal_network));
        View view_iv_edit_discount = hasViews.findViewById(R.id.iv_edit_discount);
        if (view_iv_edit_discount!= null) {
            // The edit icon, the network-error panel and the error panel all share click(view),
            // which receives the tapped view so it can tell them apart by id.
            view_iv_edit_discount.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ShoppingGood_.this.click(view);
                }

            }
            );
        }
        if (abnormal_network!= null) {
            abnormal_network.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ShoppingGood_.this.click(view);
                }

            }
            );
        }
        if (abnormal_error!= null) {
            abnormal_error.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ShoppingGood_.this.click(view);
                }

            }
            );
        }
        {
            CompoundButton view_rb_all = ((CompoundButton) hasViews.findViewById(R.id.rb_all));
            if (view_rb_all != null) {
                // The four buttons rb_all, rb_sold_out, rb_coupon_good and rb_store_top all report
                // to one onCheckedChange, which gets the button and its new checked state.
                view_rb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        FG_ShoppingGood_.this.onCheckedChange(compoundButton, b);
                    }

                }
                );
            }
        }
        {
            CompoundButton view_rb_sold_out = ((CompoundButton) hasViews.findViewById(R.id.rb_sold_out));
            if (view_rb_sold_out!= null) {
                view_rb_sold_out.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        FG_ShoppingGood_.this.onCheckedChange(compoundButton, b);
                    }

                }
                );
            }
        }
        if (rb_coupon_good!= null) {
            rb_coupon_good.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    FG_ShoppingGood_.this.onCheckedChange(compoundButton, b);
                }

            }
            );
        }
        {
            CompoundButton view_rb_store_top = ((CompoundButton) hasViews.findViewById(R.id.rb_store_top));
            if (view_rb_store_top!= null) {
                view_rb_store_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        FG_ShoppingGood_.this.onCheckedChange(compoundButton, b);
                    }

                }
                );
            }
        }
        if (xListView!= null) {
            xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only the position i is forwarded; the clicked view and the row id are not
                    // passed on.
                    FG_ShoppingGood_.this.onItemClicked(i);
                }

            }
            );
        }
        // Called last, after every field and listener is in place, so afterViews sees the bound
        // fields and attached listeners.
        afterViews();
    }

    /**
     * A replica of the Fragment class, allowing to instantiate a Fragment through a fluent API.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_ShoppingGood>
    {


        /**
         * Creates the concrete subclass so the view binding above takes effect, and attaches the
         * arguments collected in the builder's args bundle.
         */
        @Override
        public FG_ShoppingGood build() {
            FG_ShoppingGood_ fragment_ = new FG_ShoppingGood_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
