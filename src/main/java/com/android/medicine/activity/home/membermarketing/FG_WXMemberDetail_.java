/*
 * Binds the member-detail screen's views and click handlers on top of FG_WXMemberDetail. During
 * onCreate it swaps in its own OnViewChangedNotifier, registers itself as a listener and loads
 * three strings from resources. onCreateView keeps the base class's view, or inflates
 * fg_member_detail if that is null. onViewCreated then fires the notifier, which calls
 * onViewChanged to look up every field, attach the five click handlers and finally run AfterViews.
 * findViewById searches only the stored root view, so lookups work only between onCreateView and
 * onDestroyView.
 */
package com.android.medicine.activity.home.membermarketing;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NewApi")
public final class FG_WXMemberDetail_ extends FG_WXMemberDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view kept from onCreateView until onDestroyView; findViewById and so every lookup in
     * onViewChanged depend on it.
     */
    private View contentView_;
    /**
     * One notifier per fragment instance; only listeners registered while it is the current
     * notifier receive notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier current before init_ means registerOnViewChangedListener
        // attaches here; restoring the previous one afterwards leaves other instances'
        // registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before the base onCreate, so the three strings are already set when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view is inflated or after it is destroyed there is nothing to search, so
        // every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view wins; the layout is inflated only when the base returns null,
        // without attaching to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_member_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so any lookup made during super.onDestroyView returns
        // null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Requires an attached activity, which is the case by onCreate.
        Resources resources_ = getActivity().getResources();
        setTagOrRemarkString = resources_.getString(R.string.set_tag_or_remark);
        noAvartarString = resources_.getString(R.string.no_avartar);
        customerNotExistString = resources_.getString(R.string.customer_not_exist);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the base method cannot yet use the fields bound in
        // onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id is resolved against the current root view; an id absent from the layout leaves
        // its field null.
        tip_top_tags_shop_keeper = ((View) hasViews.findViewById(R.id.tip_top_tags_shop_keeper));
        iv_avatar = ((SketchImageView) hasViews.findViewById(R.id.iv_avatar));
        tags_shop_keeper = ((FixGridLayout) hasViews.findViewById(R.id.tags_shop_keeper));
        tv_nick_name = ((TextView) hasViews.findViewById(R.id.tv_nick_name));
        tags_member = ((FixGridLayout) hasViews.findViewById(R.id.tags_member));
        phoneItemView = hasViews.findViewById(R.id.item_phone);
        tip_top_tags_member = ((View) hasViews.findViewById(R.id.tip_top_tags_member));
        source_tv = ((TextView) hasViews.findViewById(R.id.source_tv));
        tv_grade = ((TextView) hasViews.findViewById(R.id.tv_grade));
        evaluateItemView = hasViews.findViewById(R.id.item_evaluate);
        consultItemView = hasViews.findViewById(R.id.item_consult);
        custom_head_view = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        tags_sperate_line = ((View) hasViews.findViewById(R.id.tags_sperate_line));
        orderItemView = hasViews.findViewById(R.id.item_order);
        consult_item_sperate_line = hasViews.findViewById(R.id.consult_item_sperate_line);
        tip_bottom_tags_shop_keeper = ((View) hasViews.findViewById(R.id.tip_bottom_tags_shop_keeper));
        tip_bottom_tags_member = ((View) hasViews.findViewById(R.id.tip_bottom_tags_member));
        tv_sex = ((TextView) hasViews.findViewById(R.id.tv_sex));
        // Every listener is attached only if its view exists, and all five forward the clicked
        // view to view_click, which can tell them apart by the view passed in.
        if (iv_avatar!= null) {
            iv_avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_WXMemberDetail_.this.view_click(view);
                }

            }
            );
        }
        if (consultItemView!= null) {
            consultItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_WXMemberDetail_.this.view_click(view);
                }

            }
            );
        }
        if (evaluateItemView!= null) {
            evaluateItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_WXMemberDetail_.this.view_click(view);
                }

            }
            );
        }
        if (orderItemView!= null) {
            orderItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_WXMemberDetail_.this.view_click(view);
                }

            }
            );
        }
        if (phoneItemView!= null) {
            phoneItemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FG_WXMemberDetail_.this.view_click(view);
                }

            }
            );
        }
        // Called last, once every field and listener is in place.
        AfterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_WXMemberDetail>
    {


        @Override
        public FG_WXMemberDetail build() {
            FG_WXMemberDetail_ fragment_ = new FG_WXMemberDetail_();
            // The arguments collected by the builder become the fragment's arguments, so receiving
            // code can read them through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
