/*
 * Wires the views of FG_ScanReserveOrderResult in a subclass. onCreate registers this fragment
 * with a notifier that is installed only for that call. onCreateView keeps the root view,
 * inflating the layout when the superclass returns none. onViewCreated fires the notifier, so
 * onViewChanged binds every view field, attaches the two click handlers and then calls afterViews.
 * findViewById reads from the kept root, so lookups only work between onCreateView and
 * onDestroyView, and builder() produces instances of this subclass carrying the builder's
 * arguments.
 */
package com.android.medicine.activity.home.reservation.scanresult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ScanReserveOrderResult_
        extends FG_ScanReserveOrderResult
        implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance: it receives the listener registered in init_ and is fired each
     * time the view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view returned by onCreateView; it is null before that call and after
     * onDestroyView, and findViewById returns null in both windows.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this instance's notifier makes the registration in init_ land on
        // onViewChangedNotifier_; the previous notifier is put back afterwards so registration
        // elsewhere goes where it did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups search only the content view, not the activity.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass wins; only a null result leads to inflating
        // fg_scan_reserveorder_result, with attachToRoot false so the returned view is not yet
        // attached to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_scan_reserveorder_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference before the superclass call lets the old hierarchy be released and
        // makes later lookups return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after the superclass call means onViewChanged runs once contentView_ is set and
        // reachable through findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_ScanReserveOrderResult_ .FragmentBuilder_ builder() {
        return new FG_ScanReserveOrderResult_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; an id absent from the layout leaves its field null, while
        // a view of a different class makes the cast throw.
        tv_yyzj = ((TextView) hasViews.findViewById(R.id.tv_yyzj));
        tv_sj = ((TextView) hasViews.findViewById(R.id.tv_sj));
        tv_zffs = ((TextView) hasViews.findViewById(R.id.tv_zffs));
        tv_deal = ((TextView) hasViews.findViewById(R.id.tv_deal));
        iv_scan_result = ((ImageView) hasViews.findViewById(R.id.iv_scan_result));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_xmfy = ((TextView) hasViews.findViewById(R.id.tv_xmfy));
        ly_content = ((LinearLayout) hasViews.findViewById(R.id.ly_content));
        tv_yysj = ((TextView) hasViews.findViewById(R.id.tv_yysj));
        ly_buttons = ((LinearLayout) hasViews.findViewById(R.id.ly_buttons));
        iv_chuo = ((ImageView) hasViews.findViewById(R.id.iv_chuo));
        tv_scan_desc = ((TextView) hasViews.findViewById(R.id.tv_scan_desc));
        tv_yyxm = ((TextView) hasViews.findViewById(R.id.tv_yyxm));
        tv_yyr = ((TextView) hasViews.findViewById(R.id.tv_yyr));
        tv_hx_desc = ((TextView) hasViews.findViewById(R.id.tv_hx_desc));
        tv_cancel_reserve = ((TextView) hasViews.findViewById(R.id.tv_cancel_reserve));
        {
            // A listener is attached only if the view exists; tv_cancel_reserve and tv_deal both
            // forward taps to the same click method, which receives the tapped view.
            View view = hasViews.findViewById(R.id.tv_cancel_reserve);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ScanReserveOrderResult_ .this.click(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_deal);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_ScanReserveOrderResult_ .this.click(view);
                    }

                }
                );
            }
        }
        // Called last, so afterViews sees every field above bound and both listeners attached.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FG_ScanReserveOrderResult_ .FragmentBuilder_, FG_ScanReserveOrderResult>
    {


        @Override
        public FG_ScanReserveOrderResult build() {
            // Builds this subclass rather than the base fragment, so the wiring above takes
            // effect, and hands it the arguments gathered by the builder.
            FG_ScanReserveOrderResult_ fragment_ = new FG_ScanReserveOrderResult_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
