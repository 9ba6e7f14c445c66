/*
 * Binds the reservation order detail screen by resolving each id in the layout into a field of
 * FG_ReserveOrderDetaile. It gives seven of those views click handlers and runs afterViews once
 * the fields are set. The lifecycle order carries the work: onCreate registers the fragment on its
 * private notifier, and onCreateView produces and remembers the root view. onViewCreated then
 * fires that notifier, which calls back onViewChanged with this fragment as the HasViews source.
 * The builder produces this subclass rather than the base class, because only the subclass
 * performs the binding.
 */
package com.android.medicine.activity.home.reservation.reserveOrder;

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

public final class FG_ReserveOrderDetaile_
    extends FG_ReserveOrderDetaile
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per fragment instance, so its listener list is not shared with other fragments.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view between onCreateView and onDestroyView; every view lookup in
     * onViewChanged goes through it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replacement must be active while init_ registers this fragment. Because the previous
        // notifier is restored only after super.onCreate, any registration made during
        // super.onCreate would also attach to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Example: during onViewCreated, contentView_ is set, so R.id.tv_zffs is found in the
        // inflated detail layout; after onDestroyView the same call yields null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass builds its own view, that view is used and the detail layout is never
        // inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates without attaching; the fragment manager places the returned view into
            // container.
            contentView_ = inflater.inflate(R.layout.fg_reserve_order_detaile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After this, findViewById returns null until a new view is created.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because this runs on every new view, the fields and listeners are bound again whenever
        // the view is recreated, such as on return from the back stack.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts must match the layout: iv_code, for example, must be a SketchImageView under
        // R.id.iv_code or a ClassCastException is thrown here. A missing id leaves the field null.
        tv_zffs = ((TextView) hasViews.findViewById(R.id.tv_zffs));
        tv_total_price = ((TextView) hasViews.findViewById(R.id.tv_total_price));
        tv_yyr = ((TextView) hasViews.findViewById(R.id.tv_yyr));
        tv_xdr = ((TextView) hasViews.findViewById(R.id.tv_xdr));
        tv_pay_status = ((TextView) hasViews.findViewById(R.id.tv_pay_status));
        tv_yyzj = ((TextView) hasViews.findViewById(R.id.tv_yyzj));
        tv_deal = ((TextView) hasViews.findViewById(R.id.tv_deal));
        tv_yyxm = ((TextView) hasViews.findViewById(R.id.tv_yyxm));
        tv_yysj = ((TextView) hasViews.findViewById(R.id.tv_yysj));
        tv_reserve_mx = ((TextView) hasViews.findViewById(R.id.tv_reserve_mx));
        tv_sj = ((TextView) hasViews.findViewById(R.id.tv_sj));
        iv_dk = ((ImageView) hasViews.findViewById(R.id.iv_dk));
        iv_ckdt = ((ImageView) hasViews.findViewById(R.id.iv_ckdt));
        mHeadViewRelativeLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_yfdz = ((TextView) hasViews.findViewById(R.id.tv_yfdz));
        tv_reserve_number = ((TextView) hasViews.findViewById(R.id.tv_reserve_number));
        tv_cancel_reserve = ((TextView) hasViews.findViewById(R.id.tv_cancel_reserve));
        ly_bottom = ((LinearLayout) hasViews.findViewById(R.id.ly_bottom));
        tv_order_use_status = ((TextView) hasViews.findViewById(R.id.tv_order_use_status));
        tv_xdrhm = ((TextView) hasViews.findViewById(R.id.tv_xdrhm));
        tv_xdbh = ((TextView) hasViews.findViewById(R.id.tv_xdbh));
        tv_xdsj = ((TextView) hasViews.findViewById(R.id.tv_xdsj));
        tv_yfmc = ((TextView) hasViews.findViewById(R.id.tv_yfmc));
        iv_chuo = ((ImageView) hasViews.findViewById(R.id.iv_chuo));
        iv_code = ((SketchImageView) hasViews.findViewById(R.id.iv_code));
        if (tv_reserve_mx!= null) {
            // Every handler routes to the single click(view) method, which must distinguish
            // tv_reserve_mx, iv_code, tv_deal, tv_xdrhm, tv_sj, iv_ckdt and tv_cancel_reserve by
            // the view passed in.
            tv_reserve_mx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveOrderDetaile_.this.click(view);
                }

            }
            );
        }
        if (iv_code!= null) {
            iv_code.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveOrderDetaile_.this.click(view);
                }

            }
            );
        }
        if (tv_deal!= null) {
            tv_deal.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveOrderDetaile_.this.click(view);
                }

            }
            );
        }
        if (tv_xdrhm!= null) {
            tv_xdrhm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveOrderDetaile_.this.click(view);
                }

            }
            );
        }
        if (tv_sj!= null) {
            tv_sj.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveOrderDetaile_.this.click(view);
                }

            }
            );
        }
        if (iv_ckdt!= null) {
            iv_ckdt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveOrderDetaile_.this.click(view);
                }

            }
            );
        }
        if (tv_cancel_reserve!= null) {
            tv_cancel_reserve.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ReserveOrderDetaile_.this.click(view);
                }

            }
            );
        }
        // Comes after all assignments and listeners, so afterViews can rely on every bound field
        // that the layout provides.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_ReserveOrderDetaile>
    {


        @Override
        public FG_ReserveOrderDetaile build() {
            // Instantiates the subclass so that the notifier-based binding above takes place; a
            // plain FG_ReserveOrderDetaile would receive no view fields.
            FG_ReserveOrderDetaile_ fragment_ = new FG_ReserveOrderDetaile_();
            // Arguments are attached before the fragment is handed back, since they must be set
            // before the fragment is added.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
