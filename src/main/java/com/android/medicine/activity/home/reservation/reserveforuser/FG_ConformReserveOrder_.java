/*
 * Subclass that fills the parent's view fields from the inflated layout and routes taps on the
 * three clickable views to the parent's click method. onCreate registers this instance with its
 * own change notifier. onCreateView supplies the layout when the parent returns no view, and
 * onViewCreated fires the notifier. That runs onViewChanged, which looks up the views, attaches
 * the listeners and then calls afterViews. builder() creates instances that carry the given
 * arguments.
 */
package com.android.medicine.activity.home.reservation.reserveforuser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ConformReserveOrder_
    extends FG_ConformReserveOrder
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * One notifier per instance. Listeners registered while it is the current notifier, during
     * onCreate, are attached to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier and returns the old one. init_
        // registers on this instance's notifier, and the old one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because no view tree is held
        // then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false, so the container attaches it later.
            contentView_ = inflater.inflate(R.layout.fg_comform_reserveorder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so the old view tree is not kept and findViewById
        // returns null from then on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on the listener registered in onCreate, which is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FG_ConformReserveOrder_.FragmentBuilder_ builder() {
        return new FG_ConformReserveOrder_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ly_bottom = ((LinearLayout) hasViews.findViewById(R.id.ly_bottom));
        iv_ckdt = ((ImageView) hasViews.findViewById(R.id.iv_ckdt));
        tv_mddz = ((TextView) hasViews.findViewById(R.id.tv_mddz));
        tv_yygz = ((TextView) hasViews.findViewById(R.id.tv_yygz));
        tv_yysj = ((TextView) hasViews.findViewById(R.id.tv_yysj));
        et_input_phone = ((ClearEditText) hasViews.findViewById(R.id.et_input_phone));
        tv_xmfy = ((TextView) hasViews.findViewById(R.id.tv_xmfy));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        et_input_name = ((ClearEditText) hasViews.findViewById(R.id.et_input_name));
        tv_yyxm = ((TextView) hasViews.findViewById(R.id.tv_yyxm));
        tv_yyzj = ((TextView) hasViews.findViewById(R.id.tv_yyzj));
        tv_submit = ((TextView) hasViews.findViewById(R.id.tv_submit));
        tv_yymd = ((TextView) hasViews.findViewById(R.id.tv_yymd));
        // A listener is attached only when the view was found. All three forward to click, which
        // dispatches on the view id.
        if (tv_yygz != null) {
            tv_yygz.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConformReserveOrder_.this.click(view);
                }

            }
            );
        }
        if (tv_submit != null) {
            tv_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConformReserveOrder_.this.click(view);
                }

            }
            );
        }
        if (iv_ckdt != null) {
            iv_ckdt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ConformReserveOrder_.this.click(view);
                }

            }
            );
        }
        // Called last, after every field is assigned, because afterViews uses the header and the
        // text views.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FG_ConformReserveOrder_.FragmentBuilder_, FG_ConformReserveOrder>
    {


        @Override
        public FG_ConformReserveOrder build() {
            // Returns the subclass so the view wiring above applies. The builder's args become the
            // arguments that onCreate reads workDoctorId from.
            FG_ConformReserveOrder_ fragment_ = new FG_ConformReserveOrder_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
