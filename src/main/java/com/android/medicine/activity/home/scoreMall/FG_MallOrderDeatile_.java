/*
 * Subclass of FG_MallOrderDeatile that binds the annotated views, the click handler and the
 * afterViews callback at runtime. onCreate registers this fragment with its own
 * OnViewChangedNotifier. onCreateView inflates fg_mallorder_detaile when the base class returns no
 * view. onViewCreated fires the notifier, which calls onViewChanged to look up every view by id,
 * attach the product-row click listener and then run afterViews. Callers create an instance with
 * arguments through FragmentBuilder_.
 */
package com.android.medicine.activity.home.scoreMall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MallOrderDeatile_
    extends FG_MallOrderDeatile
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and calls them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ and super.onCreate run so the registration
        // goes to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Looks up views only in the inflated view, so it returns null before onCreateView and
        // after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the base class supplies no view; attachToRoot is false
        // because the fragment manager attaches the view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_mallorder_detaile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the view reference so findViewById returns null once the view is destroyed.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the fields and ends by calling afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is reassigned from the current view, so after the view is recreated the
        // fields point to the new widgets.
        ly_phone = ((LinearLayout) hasViews.findViewById(R.id.ly_phone));
        tv_reciver_ads = ((TextView) hasViews.findViewById(R.id.tv_reciver_ads));
        ly_dhzt = ((LinearLayout) hasViews.findViewById(R.id.ly_dhzt));
        tv_bz = ((TextView) hasViews.findViewById(R.id.tv_bz));
        ly_content = ((LinearLayout) hasViews.findViewById(R.id.ly_content));
        tv_use_score = ((TextView) hasViews.findViewById(R.id.tv_use_score));
        iv_pro = ((SketchImageView) hasViews.findViewById(R.id.iv_pro));
        tv_phone = ((TextView) hasViews.findViewById(R.id.tv_phone));
        line_exchange_time = ((View) hasViews.findViewById(R.id.line_exchange_time));
        ly_pro = ((LinearLayout) hasViews.findViewById(R.id.ly_pro));
        exceptionTxt = ((TextView) hasViews.findViewById(R.id.exceptionTxt));
        tv_reciver_phone = ((TextView) hasViews.findViewById(R.id.tv_reciver_phone));
        tv_exchange_time = ((TextView) hasViews.findViewById(R.id.tv_exchange_time));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        ly_ads = ((LinearLayout) hasViews.findViewById(R.id.ly_ads));
        exceptionRl = ((LinearLayout) hasViews.findViewById(R.id.exceptionRl));
        exceptionImg = ((ImageView) hasViews.findViewById(R.id.exceptionImg));
        tv_exchange_status = ((TextView) hasViews.findViewById(R.id.tv_exchange_status));
        tv_pro_name = ((TextView) hasViews.findViewById(R.id.tv_pro_name));
        tv_reciver_name = ((TextView) hasViews.findViewById(R.id.tv_reciver_name));
        ly_exchange_time = ((LinearLayout) hasViews.findViewById(R.id.ly_exchange_time));
        {
            // Attaches the click listener only if ly_pro exists in the layout.
            View view = hasViews.findViewById(R.id.ly_pro);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_MallOrderDeatile_.this.onClick();
                    }

                }
                );
            }
        }
        // afterViews runs last so the header setup and loadData see every field already bound.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_MallOrderDeatile>
    {


        @Override
        public FG_MallOrderDeatile build() {
            FG_MallOrderDeatile_ fragment_ = new FG_MallOrderDeatile_();
            // args holds the arguments gathered by the builder, which onCreate reads back through
            // getArguments, for example the "drawId" key.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
