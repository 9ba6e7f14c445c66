/*
 * Binds the views of the fg_rank layout into the fields inherited from FG_Rank and wires their
 * clicks, using the AndroidAnnotations notifier pattern. onCreate installs this instance's
 * notifier so init_ registers the fragment as a listener on it, then puts the previous notifier
 * back. onCreateView keeps the root view, and onViewCreated fires the notifier. That calls
 * onViewChanged, which looks up every view through findViewById on the kept root, attaches the six
 * rank-image click handlers, and finally calls afterViews. The nested builder creates this
 * subclass, so any instance it builds gets the binding.
 */
package com.android.medicine.activity.my.myrank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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

public final class FG_Rank_
    extends FG_Rank
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance: it collects the listener registered during onCreate and fires it
     * once, from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The inflated root, or null before onCreateView and after onDestroyView; findViewById depends
     * on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registration inside init_ lands
        // here. It runs before super.onCreate, and the previous notifier is restored afterwards so
        // later registrations elsewhere are not captured.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Ids resolve only within this fragment's own layout, not the activity; with no root view
        // the result is null rather than an exception.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; otherwise fg_rank is inflated with
        // attachToRoot false, because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_rank, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root before super means any lookup after this point returns null instead of
        // touching the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ only because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so contentView_ is already set when onViewChanged
        // performs its lookups through this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder gathers arguments and build returns an FG_Rank_ with them attached.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null without failing, while a view of a
        // different type would throw ClassCastException at the cast.
        this.iv_head_four = ((SketchImageView) hasViews.findViewById(R.id.iv_head_four));
        this.ll_next_lvl = ((LinearLayout) hasViews.findViewById(R.id.ll_next_lvl));
        this.tv_growth = ((TextView) hasViews.findViewById(R.id.tv_growth));
        this.ll_rank_one = ((LinearLayout) hasViews.findViewById(R.id.ll_rank_one));
        this.iv_rank_four = ((ImageView) hasViews.findViewById(R.id.iv_rank_four));
        this.iv_arrow_two = ((ImageView) hasViews.findViewById(R.id.iv_arrow_two));
        this.iv_rank_three = ((ImageView) hasViews.findViewById(R.id.iv_rank_three));
        this.iv_head_five = ((SketchImageView) hasViews.findViewById(R.id.iv_head_five));
        this.iv_arrow_one = ((ImageView) hasViews.findViewById(R.id.iv_arrow_one));
        this.tv_trade = ((TextView) hasViews.findViewById(R.id.tv_trade));
        this.ll_rank_six = ((LinearLayout) hasViews.findViewById(R.id.ll_rank_six));
        this.ll_rank_four = ((LinearLayout) hasViews.findViewById(R.id.ll_rank_four));
        this.tv_next_lvl = ((TextView) hasViews.findViewById(R.id.tv_next_lvl));
        this.iv_head_six = ((SketchImageView) hasViews.findViewById(R.id.iv_head_six));
        this.iv_head_one = ((SketchImageView) hasViews.findViewById(R.id.iv_head_one));
        this.iv_rank_one = ((ImageView) hasViews.findViewById(R.id.iv_rank_one));
        this.ll_rank_two = ((LinearLayout) hasViews.findViewById(R.id.ll_rank_two));
        this.sl_rank = ((HorizontalScrollView) hasViews.findViewById(R.id.sl_rank));
        this.iv_arrow_three = ((ImageView) hasViews.findViewById(R.id.iv_arrow_three));
        this.iv_arrow_five = ((ImageView) hasViews.findViewById(R.id.iv_arrow_five));
        this.iv_rank_six = ((ImageView) hasViews.findViewById(R.id.iv_rank_six));
        this.ll_rank_five = ((LinearLayout) hasViews.findViewById(R.id.ll_rank_five));
        this.iv_arrow_six = ((ImageView) hasViews.findViewById(R.id.iv_arrow_six));
        this.iv_head_two = ((SketchImageView) hasViews.findViewById(R.id.iv_head_two));
        this.headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        this.iv_arrow_four = ((ImageView) hasViews.findViewById(R.id.iv_arrow_four));
        this.tv_lvl_explain = ((TextView) hasViews.findViewById(R.id.tv_lvl_explain));
        this.tv_cur_lvl = ((TextView) hasViews.findViewById(R.id.tv_cur_lvl));
        this.iv_head_three = ((SketchImageView) hasViews.findViewById(R.id.iv_head_three));
        this.iv_rank_two = ((ImageView) hasViews.findViewById(R.id.iv_rank_two));
        this.ll_rank_three = ((LinearLayout) hasViews.findViewById(R.id.ll_rank_three));
        this.iv_rank_five = ((ImageView) hasViews.findViewById(R.id.iv_rank_five));
        {
            // All six rank images route to the same click(View) with the tapped view, so the
            // parent has to tell them apart by that view. The null check skips ids that are absent
            // from the layout.
            View view = hasViews.findViewById(R.id.iv_rank_one);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Rank_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_rank_two);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Rank_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_rank_three);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Rank_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_rank_four);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Rank_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_rank_five);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Rank_.this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_rank_six);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Rank_.this.click(view);
                    }

                }
                );
            }
        }
        // Runs last, so every field and click listener above is already in place when the parent's
        // setup code uses them.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_Rank>
    {


        @Override
        public FG_Rank build() {
            // The arguments collected by the builder become the fragment's arguments.
            FG_Rank_ fragment_ = new FG_Rank_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
