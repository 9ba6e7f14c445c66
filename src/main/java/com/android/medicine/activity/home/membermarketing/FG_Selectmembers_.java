/*
 * Subclasses FG_Selectmembers to supply its view plumbing: it inflates the member-selection
 * layout, looks up each widget field by id once the view exists, routes four click listeners and
 * the list's item listener back into the parent's click and onItemClick handlers, and then calls
 * afterViews. Binding is driven by a private OnViewChangedNotifier. onCreate registers this
 * fragment with that notifier, and onViewCreated fires it, so the fields are filled only after the
 * view has been created. FragmentBuilder_ creates an instance with its arguments already attached.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.membermarketing.BN_MemberInfo;
import com.android.medicine.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_Selectmembers_
    extends FG_Selectmembers
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned from onCreateView. It is null before that call and after onDestroyView,
     * which makes findViewById return null in both windows.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this fragment's own notifier is
        // swapped in first and the previous one is put back afterwards. Without the restore, later
        // registrations would keep landing on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes priority. The layout is inflated only when the
        // parent returns null, and attachToRoot is false so that the fragment manager attaches the
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_select_member_list, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        // Cleared before the parent tears down, so any lookup after destruction returns null
        // instead of reaching into a detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's own onViewCreated, which triggers onViewChanged below, so
        // widget fields are never bound before the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Each id is cast to its widget type. A missing id leaves its field null, which is why every
     * listener below is guarded by a null check. afterViews runs last, once every field and
     * listener is in place.
     */
    public void onViewChanged(HasViews hasViews) {
        ly_coupon = ((LinearLayout) hasViews.findViewById(R.id.ly_coupon));
        back_search_layout = ((LinearLayout) hasViews.findViewById(R.id.back_search_layout));
        tv_coupon_nam = ((TextView) hasViews.findViewById(R.id.tv_coupon_nam));
        tv_coupon_date = ((TextView) hasViews.findViewById(R.id.tv_coupon_date));
        layout_error = ((LinearLayout) hasViews.findViewById(R.id.layout_error));
        listview = ((XListView) hasViews.findViewById(R.id.listview));
        tv_total = ((TextView) hasViews.findViewById(R.id.tv_total));
        tv_select_ts = ((TextView) hasViews.findViewById(R.id.tv_select_ts));
        fg_select_member_tags = ((FixGridLayout) hasViews.findViewById(R.id.fg_select_member_tags));
        ly_total = ((LinearLayout) hasViews.findViewById(R.id.ly_total));
        tv_coupon_type = ((TextView) hasViews.findViewById(R.id.tv_coupon_type));
        rl_content = ((RelativeLayout) hasViews.findViewById(R.id.rl_content));
        iv_select_all = ((ImageView) hasViews.findViewById(R.id.iv_select_all));
        tv_shaixuan = ((ImageView) hasViews.findViewById(R.id.tv_shaixuan));
        tv_send = ((TextView) hasViews.findViewById(R.id.tv_send));
        ly_filter = ((LinearLayout) hasViews.findViewById(R.id.ly_filter));
        title = ((TextView) hasViews.findViewById(R.id.title));
        tv_coupon_count = ((TextView) hasViews.findViewById(R.id.tv_coupon_count));
        et_search = ((ClearEditText) hasViews.findViewById(R.id.et_search));
        no_data_ll = ((LinearLayout) hasViews.findViewById(R.id.no_data_ll));
        ly_search = ((LinearLayout) hasViews.findViewById(R.id.ly_search));
        layout_offline = ((LinearLayout) hasViews.findViewById(R.id.layout_offline));
        ly_bottom = ((LinearLayout) hasViews.findViewById(R.id.ly_bottom));
        tv_no_data = ((TextView) hasViews.findViewById(R.id.tv_no_data));
        if (back_search_layout != null) {
            back_search_layout.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_Selectmembers_.this.click(view);
                }

            });
        }
        if (tv_shaixuan!= null) {
            tv_shaixuan.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_Selectmembers_.this.click(view);
                }

            });
        }
        if (iv_select_all!= null) {
            iv_select_all.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_Selectmembers_.this.click(view);
                }

            });
        }
        if (tv_send!= null) {
            tv_send.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_Selectmembers_.this.click(view);
                }

            });
        }
        if (listview!= null) {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Takes the adapter's item at the clicked position and passes it on as a
                    // BN_MemberInfo. An adapter holding any other type would throw
                    // ClassCastException here.
                    FG_Selectmembers_.this.onItemClick((BN_MemberInfo) parent.getAdapter().getItem(position));
                }

            });
        }
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_Selectmembers>
    {


        @Override
        public FG_Selectmembers build() {
            // Arguments gathered by the builder are attached before the fragment is returned, so
            // they can be read from onCreate onward.
            FG_Selectmembers_ fragment_ = new FG_Selectmembers_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
