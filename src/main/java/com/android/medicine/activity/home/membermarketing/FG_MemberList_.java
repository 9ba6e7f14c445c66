/*
 * Subclass of FG_MemberList that provides its view wiring: it inflates fg_member_list when the
 * parent returns no view, looks up each bound field by id once the view exists, attaches listeners
 * that forward to click and itemClicked, and finally calls afterViews. onCreate installs this
 * instance's notifier around super.onCreate so that init_ registers with it, and onViewCreated
 * fires it. builder() creates instances carrying arguments.
 */
package com.android.medicine.activity.home.membermarketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class FG_MemberList_
    extends FG_MemberList
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; onCreate installs it only for the span of super.onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view; it is null before onCreateView and after onDestroyView, and findViewById then
     * returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier installed before, which is restored after
        // super.onCreate so that only this fragment's registration lands in its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is preferred; otherwise the layout is inflated without attaching, with
        // container used only for layout parameters.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_member_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that lookups after destruction return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after super.onViewCreated, so afterViews finds the view hierarchy in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and the null checks below then skip the listener for
        // that view.
        ly_filter = ((LinearLayout) hasViews.findViewById(R.id.ly_filter));
        fg_select_member_tags = ((FixGridLayout) hasViews.findViewById(R.id.fg_select_member_tags));
        rg_title = ((RadioGroup) hasViews.findViewById(R.id.rg_title));
        ly_total = ((LinearLayout) hasViews.findViewById(R.id.ly_total));
        tv_no_data = ((TextView) hasViews.findViewById(R.id.tv_no_data));
        layout_error = ((LinearLayout) hasViews.findViewById(R.id.layout_error));
        ly_send_msg = ((LinearLayout) hasViews.findViewById(R.id.ly_send_msg));
        rl_content = ((RelativeLayout) hasViews.findViewById(R.id.rl_content));
        ly_send_wxmsg = ((LinearLayout) hasViews.findViewById(R.id.ly_send_wxmsg));
        listview = ((XListView) hasViews.findViewById(R.id.listview));
        ly_search = ((LinearLayout) hasViews.findViewById(R.id.ly_search));
        back_search_layout = ((LinearLayout) hasViews.findViewById(R.id.back_search_layout));
        ly_bottom = ((LinearLayout) hasViews.findViewById(R.id.ly_bottom));
        et_search = ((ClearEditText) hasViews.findViewById(R.id.et_search));
        tv_total = ((TextView) hasViews.findViewById(R.id.tv_total));
        layout_offline = ((LinearLayout) hasViews.findViewById(R.id.layout_offline));
        tab_title1 = ((RadioButton) hasViews.findViewById(R.id.tab_title1));
        tab_title2 = ((RadioButton) hasViews.findViewById(R.id.tab_title2));
        tv_shaixuan = ((ImageView) hasViews.findViewById(R.id.tv_shaixuan));
        no_data_ll = ((LinearLayout) hasViews.findViewById(R.id.no_data_ll));
        title = ((TextView) hasViews.findViewById(R.id.title));
        if (back_search_layout!= null) {
            back_search_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_MemberList_.this.click(view);
                }
            });
        }
        if (tv_shaixuan!= null) {
            tv_shaixuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_MemberList_.this.click(view);
                }
            });
        }
        if (ly_send_msg!= null) {
            ly_send_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_MemberList_.this.click(view);
                }
            });
        }
        if (ly_send_wxmsg!= null) {
            ly_send_wxmsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_MemberList_.this.click(view);
                }
            });
        }
        if (layout_offline!= null) {
            layout_offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_MemberList_.this.click(view);
                }
            });
        }
        if (layout_error!= null) {
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FG_MemberList_.this.click(view);
                }
            });
        }
        if (listview!= null) {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The adapter item is cast to BN_MemberInfo, so the list's adapter must return
                    // those.
                    FG_MemberList_.this.itemClicked(((BN_MemberInfo) adapterView.getAdapter().getItem(i)));
                }
            });
        }
        // Runs last, after every field and listener is set, because afterViews uses listview and
        // et_search.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_MemberList>
    {


        @Override
        public FG_MemberList build() {
            // Builds this subclass rather than FG_MemberList so the wiring applies, and sets the
            // builder's arguments that onCreate reads through getArguments.
            FG_MemberList_ fragment_ = new FG_MemberList_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
