/*
 * Subclass of FG_Statistics_Mall that supplies its layout, fills its view fields and attaches
 * click handlers through an AndroidAnnotations notifier. onCreate makes this fragment's own
 * notifier current while init_ registers the fragment as its listener. onCreateView keeps the root
 * view. onViewCreated then fires the notifier, which runs onViewChanged to look up the views, wire
 * the clicks and finally call afterViews. Instances are meant to come from builder(), which passes
 * the collected arguments to this subclass.
 */
package com.android.medicine.activity.home.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_Statistics_Mall_ extends FG_Statistics_Mall implements HasViews, OnViewChangedListener {
    /**
     * Root view kept from onCreateView; findViewById searches only inside it, so lookups return
     * null before the view exists and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier must be current while init_ registers the listener, so the
        // fragment lands on it rather than on an outer one; restoring the previous notifier
        // afterwards keeps any enclosing registration working.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent class takes priority; fg_statistics_mall is inflated only
        // when the parent returns null, with attachToRoot false because the fragment system adds
        // the view to the container itself.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fg_statistics_mall, container, false);
        }
        return this.contentView_;
    }

    public void onDestroyView() {
        // Clearing the root before the parent call makes findViewById return null once the view is
        // torn down, so no detached views are searched.
        this.contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier calls onViewChanged only after the parent's onViewCreated has run, so
        // binding sees a complete content view.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Any lookup may return null if the id is missing from the layout; the listeners below are
        // attached only to views that were found.
        this.ll_coupon = (LinearLayout) hasViews.findViewById(R.id.ll_coupon);
        this.ll_product = (LinearLayout) hasViews.findViewById(R.id.ll_product);
        this.ll_goods_sell = (LinearLayout) hasViews.findViewById(R.id.ll_goods_sell);
        this.ll_interactive_count = (LinearLayout) hasViews.findViewById(R.id.ll_interactive_count);
        this.ly_jygk = (LinearLayout) hasViews.findViewById(R.id.ly_jygk);
        this.ll_order = (LinearLayout) hasViews.findViewById(R.id.ll_order);
        this.headViewLayout = (HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view);
        if (this.ly_jygk != null) {
            // All six clickable layouts forward to the same click method, which has to tell them
            // apart by the view it receives; the head view gets no listener.
            this.ly_jygk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_Statistics_Mall_.this.click(view);
                }
            });
        }
        if (this.ll_product != null) {
            this.ll_product.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_Statistics_Mall_.this.click(view);
                }
            });
        }
        if (this.ll_interactive_count != null) {
            this.ll_interactive_count.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_Statistics_Mall_.this.click(view);
                }
            });
        }
        if (this.ll_order != null) {
            this.ll_order.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_Statistics_Mall_.this.click(view);
                }
            });
        }
        if (this.ll_goods_sell != null) {
            this.ll_goods_sell.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_Statistics_Mall_.this.click(view);
                }
            });
        }
        if (this.ll_coupon != null) {
            this.ll_coupon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_Statistics_Mall_.this.click(view);
                }
            });
        }
        // afterViews runs last, once every field is assigned and every listener is set, so it can
        // rely on them.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_Statistics_Mall> {
        public FG_Statistics_Mall build() {
            // The builder creates this subclass rather than the parent, because only the subclass
            // injects the views; args holds whatever was set through the builder.
            FG_Statistics_Mall_ fragment_ = new FG_Statistics_Mall_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
