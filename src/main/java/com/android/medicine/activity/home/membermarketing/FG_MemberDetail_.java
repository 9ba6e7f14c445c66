/*
 * Adds view lookup and click wiring to the detail fragment once its layout exists. onCreate
 * registers the instance on its own notifier while that notifier is current. onCreateView returns
 * the superclass view or inflates fg_member_detail_v440. onViewCreated then fires the notifier,
 * whose onViewChanged binds each field, routes taps to the superclass onClick(View) and finally
 * runs afterViews. findViewById searches only the held content view, which onDestroyView drops,
 * and builder() creates instances of this subclass carrying the builder's arguments.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_MemberDetail_
        extends FG_MemberDetail
        implements HasViews, OnViewChangedListener {


    /**
     * Root view of the fragment, set in onCreateView and cleared in onDestroyView; it is null
     * outside that window, which makes findViewById return null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance; this fragment registers on it in init_, and it fires on
     * each view creation from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_, and any
        // made during super.onCreate, land on it; the previous notifier is put back afterwards so
        // the swap does not outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }



    /**
     * Looks up ids inside the content view only; onViewChanged relies on this through
     * hasViews.findViewById, so an id outside this layout binds to null.
     */
    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the superclass takes precedence; the layout is inflated only as a
        // fallback, with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_member_detail_v440, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the reference before the superclass tears down, so the old view tree is not held
        // and lookups return null until the next onCreateView.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Registers on whichever notifier is current; it is called from onCreate while
     * onViewChangedNotifier_ is current, so calling it elsewhere would register on a different
     * notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Superclass setup runs first; the notify then calls onViewChanged(this), binding fields
        // against the view just created. When the view is recreated after onDestroyView this
        // happens again and fields are rebound to the new tree.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Each field gets the view with the matching id cast to its widget type, or null if the layout
     * lacks that id; a view of another type would throw ClassCastException here.
     */
    public void onViewChanged(HasViews hasViews) {
        tv_xzsj = ((TextView) hasViews.findViewById(R.id.tv_xzsj));
        fg_member_tags = ((FixGridLayout) hasViews.findViewById(R.id.fg_member_tags));
        iv_send_msg = ((TextView) hasViews.findViewById(R.id.iv_send_msg));
        tv_member_name = ((TextView) hasViews.findViewById(R.id.tv_member_name));
        tv_city = ((TextView) hasViews.findViewById(R.id.tv_city));
        ll_order_pingjia = ((LinearLayout) hasViews.findViewById(R.id.ll_order_pingjia));
        tv_phone = ((TextView) hasViews.findViewById(R.id.tv_phone));
        iv_arrow = ((ImageView) hasViews.findViewById(R.id.iv_arrow));
        tv_add_vipcard_label = ((TextView) hasViews.findViewById(R.id.tv_add_vipcard_label));
        tv_hybq_edite = ((TextView) hasViews.findViewById(R.id.tv_hybq_edite));
        ll_meditation_remind = ((LinearLayout) hasViews.findViewById(R.id.ll_meditation_remind));
        tv_score = ((TextView) hasViews.findViewById(R.id.tv_score));
        tv_zjfw = ((TextView) hasViews.findViewById(R.id.tv_zjfw));
        tv_member_jk = ((TextView) hasViews.findViewById(R.id.tv_member_jk));
        tv_mb_label_name = ((TextView) hasViews.findViewById(R.id.tv_mb_label_name));
        tv_gkdy = ((TextView) hasViews.findViewById(R.id.tv_gkdy));
        tv_lymd = ((TextView) hasViews.findViewById(R.id.tv_lymd));
        tv_order_num = ((TextView) hasViews.findViewById(R.id.tv_order_num));
        rl_member_tags = ((RelativeLayout) hasViews.findViewById(R.id.rl_member_tags));
        tv_member_cxk = ((TextView) hasViews.findViewById(R.id.tv_member_cxk));
        tv_meditationremind_num = ((TextView) hasViews.findViewById(R.id.tv_meditationremind_num));
        tv_mbbq_count = ((TextView) hasViews.findViewById(R.id.tv_mbbq_count));
        tv_zjdh = ((TextView) hasViews.findViewById(R.id.tv_zjdh));
        ll_order_list = ((LinearLayout) hasViews.findViewById(R.id.ll_order_list));
        custom_head_view = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tv_hybq_count = ((TextView) hasViews.findViewById(R.id.tv_hybq_count));
        tv_address = ((TextView) hasViews.findViewById(R.id.tv_address));
        tv_member_age = ((TextView) hasViews.findViewById(R.id.tv_member_age));
        tv_zjgm = ((TextView) hasViews.findViewById(R.id.tv_zjgm));
        tv_lyfs = ((TextView) hasViews.findViewById(R.id.tv_lyfs));
        iv_head = ((SketchImageView) hasViews.findViewById(R.id.iv_head));
        iv_gender = ((ImageView) hasViews.findViewById(R.id.iv_gender));

        // Listeners are attached only to views that were found; each one forwards the tapped view
        // to the shared superclass onClick(View), so that one handler sees which view fired.
        if (ll_order_list != null) {
            ll_order_list.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberDetail_.this.onClick(view);
                }
            });
        }

        if (tv_hybq_edite != null) {
            tv_hybq_edite.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberDetail_.this.onClick(view);
                }
            });
        }
        if (tv_add_vipcard_label != null) {
            tv_add_vipcard_label.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberDetail_.this.onClick(view);
                }
            });
        }
        if (ll_order_pingjia != null) {
            ll_order_pingjia.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberDetail_.this.onClick(view);
                }
            });
        }
        if (iv_send_msg != null) {
            iv_send_msg.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberDetail_.this.onClick(view);
                }
            });
        }
        if (tv_phone != null) {
            tv_phone.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberDetail_.this.onClick(view);
                }
            });
        }
        if (ll_meditation_remind != null) {
            ll_meditation_remind.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberDetail_.this.onClick(view);
                }
            });
        }

        // This view is not kept in a field; it is looked up only to attach the shared click
        // handler.
        View view = hasViews.findViewById(R.id.rl_arrow);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FG_MemberDetail_.this.onClick(view);
                }
            });
        }

        // Runs last so every field above is already assigned, or null for a missing id, when
        // afterViews runs.
        afterViews();
    }

    /**
     * Collects fragment arguments in the inherited args bundle; build() hands them to a new
     * instance of this subclass, returned under the superclass type, so callers still get the
     * binding behaviour above.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_MemberDetail> {

        @Override
        public FG_MemberDetail build() {
            FG_MemberDetail_ fragment_ = new FG_MemberDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
