/*
 * Subclass that gives FG_My_Order_fiflter its view binding and click wiring. onCreate registers it
 * with a per-instance notifier, onCreateView inflates fg_my_order_fifter when the parent returns
 * no view, and onViewCreated fires the notifier. onViewChanged then looks up each view by id,
 * attaches listeners and finally calls afterViews. findViewById works only between onCreateView
 * and onDestroyView, while contentView_ holds the inflated root, and builder() creates instances
 * of this subclass with arguments.
 */
package com.android.medicine.activity.home.myOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_My_Order_fiflter_ extends FG_My_Order_fiflter
    implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; cleared in onDestroyView so findViewById returns null while no
     * view exists.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration in
        // init_ lands on this fragment's own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence. The layout is inflated only when the
        // parent returns null, with attachToRoot false because the fragment manager adds the view
        // to the container.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_my_order_fifter, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so every lookup in onViewChanged searches the finished
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by the id of the same name; a missing id leaves the field null.
        tv_start_date = ((TextView) hasViews.findViewById(R.id.tv_start_date));
        gv_tj = ((GridView) hasViews.findViewById(R.id.gv_tj));
        tv_wdcl = ((TextView) hasViews.findViewById(R.id.tv_wdcl));
        tv_end_date = ((TextView) hasViews.findViewById(R.id.tv_end_date));
        iv_select_time = ((ImageView) hasViews.findViewById(R.id.iv_select_time));
        ll_end_date = ((LinearLayout) hasViews.findViewById(R.id.ll_end_date));
        ll_start_date = ((LinearLayout) hasViews.findViewById(R.id.ll_start_date));
        bt_sx = ((Button) hasViews.findViewById(R.id.bt_sx));
        custom_text = ((TextView) hasViews.findViewById(R.id.custom_text));
        fy_content = ((FrameLayout) hasViews.findViewById(R.id.fy_content));
        iv_back = ((ImageView) hasViews.findViewById(R.id.iv_back));
        // Listeners are attached only to views that were found. custom_text, ll_start_date and
        // ll_end_date call their own handlers, while the other four share onClick, which switches
        // on the view id.
        if (custom_text != null) {
            custom_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_My_Order_fiflter_.this.click();
                }
            });
        }
        if (ll_end_date != null) {
            ll_end_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_My_Order_fiflter_.this.onEndDateLayoutClicked();
                }
            });
        }
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_My_Order_fiflter_.this.onClick(view);
                }
            });
        }
        if (iv_select_time != null) {
            iv_select_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_My_Order_fiflter_.this.onClick(view);
                }
            });
        }
        if (tv_wdcl != null) {
            tv_wdcl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_My_Order_fiflter_.this.onClick(view);
                }
            });
        }
        if (bt_sx != null) {
            bt_sx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_My_Order_fiflter_.this.onClick(view);
                }
            });
        }
        if (ll_start_date != null) {
            ll_start_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_My_Order_fiflter_.this.onStartDateLayoutClicked();
                }
            });
        }
        // afterViews runs last, once all fields and listeners are in place, because it uses gv_tj,
        // iv_select_time and the date TextViews.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_My_Order_fiflter> {

        @Override
        public FG_My_Order_fiflter build() {
            // Always builds this subclass, so the binding above applies, and hands it the
            // arguments gathered by the builder.
            FG_My_Order_fiflter_ fragment_ = new FG_My_Order_fiflter_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
