/*
 * Binds the reservation home screen's views to the fields of FG_ReserveHome and wires its click
 * handlers through the AndroidAnnotations notifier mechanism. onCreate registers the fragment with
 * its own OnViewChangedNotifier, and onCreateView supplies the root view, kept in contentView_.
 * onViewCreated then fires that notifier. Its callback onViewChanged looks up each view through
 * findViewById, attaches the listeners and finally calls afterViews. The nested builder creates
 * instances of this subclass with an arguments Bundle, so the binding always runs.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.reserve.BN_ReserveOrderModleBody;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ReserveHome_
    extends FG_ReserveHome
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; it holds the listener registered in init_ and is fired in
     * onViewCreated each time a view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view for the current view lifecycle; it is null before onCreateView and after
     * onDestroyView, and findViewById depends on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own, so
        // registerOnViewChangedListener in init_ lands on onViewChangedNotifier_. The previous
        // notifier is put back after super.onCreate so the swap does not stay in effect for other
        // components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only inside contentView_, so a lookup made outside the view lifecycle gets null
        // instead of throwing.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence; the layout resource is inflated only
        // when super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            contentView_ = inflater.inflate(R.layout.fg_main_for_reserve, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference before calling super lets the old hierarchy be released and makes
        // later findViewById calls return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the superclass sees the view first; the notification calls back
        // onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned whatever the id resolves to; a field stays null when the layout
        // lacks that id, which is why listeners are attached only behind null checks.
        tv_scanhx = ((TextView) hasViews.findViewById(R.id.tv_scanhx));
        tv_smhx = ((TextView) hasViews.findViewById(R.id.tv_smhx));
        tv_sm = ((TextView) hasViews.findViewById(R.id.tv_sm));
        tv_whxfje = ((TextView) hasViews.findViewById(R.id.tv_whxfje));
        mRefreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.swipe_container));
        pro_lv = ((MyListView) hasViews.findViewById(R.id.pro_lv));
        tv_dkyy = ((TextView) hasViews.findViewById(R.id.tv_dkyy));
        tv_yydd = ((TextView) hasViews.findViewById(R.id.tv_yydd));
        tv_yhxje = ((TextView) hasViews.findViewById(R.id.tv_yhxje));
        x_scrollveiw = ((XScrollView) hasViews.findViewById(R.id.x_scrollveiw));
        tv_yhxdd = ((TextView) hasViews.findViewById(R.id.tv_yhxdd));
        tv_whxdd = ((TextView) hasViews.findViewById(R.id.tv_whxdd));
        tv_ddje = ((TextView) hasViews.findViewById(R.id.tv_ddje));
        tv_ddbs = ((TextView) hasViews.findViewById(R.id.tv_ddbs));
        ll_no_data = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        if (tv_sm!= null) {
            // All five text views share click(view), so that method has to tell them apart by the
            // view it receives.
            tv_sm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveHome_.this.click(view);
                }

            }
            );
        }
        if (tv_yydd!= null) {
            tv_yydd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveHome_.this.click(view);
                }

            }
            );
        }
        if (tv_scanhx!= null) {
            tv_scanhx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveHome_.this.click(view);
                }

            }
            );
        }
        if (tv_smhx!= null) {
            tv_smhx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveHome_.this.click(view);
                }

            }
            );
        }
        if (tv_dkyy!= null) {
            tv_dkyy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveHome_.this.click(view);
                }

            }
            );
        }
        if (pro_lv!= null) {
            pro_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter behind pro_lv must return BN_ReserveOrderModleBody items, or
                    // this cast throws ClassCastException when a row is tapped.
                    FG_ReserveHome_.this.onItemClicked(((BN_ReserveOrderModleBody) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Called last so every field above is already assigned when afterViews uses it.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_ReserveHome>
    {


        @Override
        public FG_ReserveHome build() {
            FG_ReserveHome_ fragment_ = new FG_ReserveHome_();
            // args is the Bundle the builder collected; it is set here, before the fragment is
            // returned and attached.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
