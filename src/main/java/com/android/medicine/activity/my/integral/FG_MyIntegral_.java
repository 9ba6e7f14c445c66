/*
 * Subclass that does the view wiring for FG_MyIntegral and is meant to be made through builder().
 * onCreate swaps in a private notifier so init_ registers this fragment on it. onCreateView stores
 * the root in contentView_, inflating fg_my_integral if the base returns none. onViewCreated fires
 * the notifier, which runs onViewChanged. That step binds all fifteen view fields, attaches click
 * listeners that forward to click for the ten rows, and only then calls afterViews, so afterViews
 * always sees bound views. findViewById searches contentView_ and returns null while there is no
 * view.
 */
package com.android.medicine.activity.my.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MyIntegral_ extends FG_MyIntegral implements HasViews, OnViewChangedListener
{

    /**
     * Holds the current root view; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap both init_ and super.onCreate so the registration lands on this
        // fragment's notifier, and it is restored afterwards so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null instead of throwing when there is no view yet or it has been destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view if it supplies one; the fallback inflates with attachToRoot
        // false because the fragment manager adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_my_integral, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the old view so findViewById cannot return views from a destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation, so fields are rebound and afterViews runs again whenever the
        // view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fragments should be created through this builder so that the subclass, which does the
     * binding, is instantiated.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts must match the element types in fg_my_integral; the two plain views are kept as
        // View.
        mScrollView = ((ScrollView) hasViews.findViewById(R.id.mScrollView));
        tv_integral = ((TextView) hasViews.findViewById(R.id.tv_integral));
        rl_sell_konwledge = ((RelativeLayout) hasViews.findViewById(R.id.rl_sell_konwledge));
        rl_order_treat = ((RelativeLayout) hasViews.findViewById(R.id.rl_order_treat));
        view_offline_order = hasViews.findViewById(R.id.view_offline_order);
        rl_download = ((RelativeLayout) hasViews.findViewById(R.id.rl_download));
        rl_study = ((RelativeLayout) hasViews.findViewById(R.id.rl_study));
        rl_integral_mall = ((RelativeLayout) hasViews.findViewById(R.id.rl_integral_mall));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        rl_introduce = ((RelativeLayout) hasViews.findViewById(R.id.rl_introduce));
        rl_offline_order = ((RelativeLayout) hasViews.findViewById(R.id.rl_offline_order));
        rl_share_order = ((RelativeLayout) hasViews.findViewById(R.id.rl_share_order));
        rl_registration = ((RelativeLayout) hasViews.findViewById(R.id.rl_registration));
        view_order_treat = hasViews.findViewById(R.id.view_order_treat);
        rl_share = ((RelativeLayout) hasViews.findViewById(R.id.rl_share));
        {
            // A listener is attached only when the id is in the layout, so a missing row is
            // skipped instead of crashing.
            View view = hasViews.findViewById(R.id.rl_integral_mall);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // Passes the tapped view on, so click can tell which row it was from the
                        // view's id.
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_introduce);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_registration);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_share);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_order_treat);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_download);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_study);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_offline_order);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_share_order);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_sell_konwledge);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        FG_MyIntegral_.this.click(view);
                    }

                }
                );
            }
        }
        // Called last so every field and listener is ready; it also depends on onCreate having
        // already read integral from the arguments.
        afterViews();
    }

    /**
     * Collects arguments in the inherited args bundle and hands them to the fragment it builds.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_MyIntegral>
    {


        @Override
        public FG_MyIntegral build() {
            // Builds the subclass rather than FG_MyIntegral, because only the subclass binds views
            // and calls afterViews.
            FG_MyIntegral_ fragment_ = new FG_MyIntegral_();
            // The arguments must carry the integral key from createBundle, or the screen shows 0.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
