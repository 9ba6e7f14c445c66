/*
 * Subclass of FG_WXSelectMember that inflates its layout, fills the parent's view fields, attaches
 * the click and item listeners and then runs afterViews. onCreate registers the instance with a
 * notifier, onViewCreated fires that notifier, and onViewChanged does the binding, so the views
 * are ready only after onViewCreated. contentView_ holds the root view from onCreateView until
 * onDestroyView and backs findViewById. FragmentBuilder_ creates instances carrying arguments.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.bean.membermarketing.BN_MMALNcd;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyGridView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_WXSelectMember_
    extends FG_WXSelectMember
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    /**
     * Notifier private to this instance. onCreate installs it while registering, and onViewCreated
     * uses it to call onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers with it. The previous notifier is
        // restored after super.onCreate, so other instances keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root returned by the parent is kept. Otherwise the layout is inflated without
        // attaching, with the container only supplying layout parameters.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_wxselect_member, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so that lookups stop returning views of the destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up in contentView_. An id missing from the layout leaves its field
        // null.
        member_select_grid = ((MyGridView) hasViews.findViewById(R.id.member_select_grid));
        tv_selected_gender = ((TextView) hasViews.findViewById(R.id.tv_selected_gender));
        v_right = hasViews.findViewById(R.id.v_right);
        mm_select_member_next_button = ((TextView) hasViews.findViewById(R.id.mm_select_member_next_button));
        tv_selected_number = ((TextView) hasViews.findViewById(R.id.tv_selected_number));
        v_left = hasViews.findViewById(R.id.v_left);
        mm_select_member_reset_button = ((TextView) hasViews.findViewById(R.id.mm_select_member_reset_button));
        empty_layout = hasViews.findViewById(R.id.empty_layout);
        prompt_can_select_member = ((TextView) hasViews.findViewById(R.id.prompt_can_select_member));
        abnormal_network = hasViews.findViewById(R.id.abnormal_network);
        scroll_content_view = ((ScrollView) hasViews.findViewById(R.id.scroll_content_view));
        abnormal_error = hasViews.findViewById(R.id.abnormal_error);
        mm_select_member_bottom_bar = ((RelativeLayout) hasViews.findViewById(R.id.mm_select_member_bottom_bar));
        view_header = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.view_header));
        // The order row and the gender row are not fields; they are looked up only to attach
        // clicks. Every listener is attached only when its view is found, and each routes to
        // clickView, which switches on the view id.
        View view_rl_order_number = hasViews.findViewById(R.id.rl_order_number);
        if (view_rl_order_number!= null) {
            view_rl_order_number.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WXSelectMember_.this.clickView(view);
                }

            }
            );
        }
        View view_ll_select_gender = hasViews.findViewById(R.id.ll_select_gender);
        if (view_ll_select_gender!= null) {
            view_ll_select_gender.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WXSelectMember_.this.clickView(view);
                }

            }
            );
        }
        if (mm_select_member_reset_button!= null) {
            mm_select_member_reset_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WXSelectMember_.this.clickView(view);
                }

            }
            );
        }
        if (mm_select_member_next_button!= null) {
            mm_select_member_next_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WXSelectMember_.this.clickView(view);
                }

            }
            );
        }
        if (tv_selected_number!= null) {
            tv_selected_number.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WXSelectMember_.this.clickView(view);
                }

            }
            );
        }
        if (abnormal_network!= null) {
            abnormal_network.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WXSelectMember_.this.clickView(view);
                }

            }
            );
        }
        if (abnormal_error!= null) {
            abnormal_error.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_WXSelectMember_.this.clickView(view);
                }

            }
            );
        }
        // Item clicks pass the adapter's item at the tapped position, cast to BN_MMALNcd, to
        // itemClick.
        if (member_select_grid!= null) {
            member_select_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    FG_WXSelectMember_.this.itemClick(((BN_MMALNcd) parent.getAdapter().getItem(position)));
                }

            }
            );
        }
        // Runs last, after every field and listener is bound, because afterViews uses those
        // fields.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_WXSelectMember>
    {


        @Override
        public FG_WXSelectMember build() {
            // Builds this subclass rather than the base class, so the view binding above takes
            // place, and passes on the builder's arguments.
            FG_WXSelectMember_ fragment_ = new FG_WXSelectMember_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
