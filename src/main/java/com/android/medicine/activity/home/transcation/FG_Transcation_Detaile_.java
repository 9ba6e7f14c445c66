/*
 * Subclass that binds the layout of FG_Transcation_Detaile to its fields and click handlers.
 * onCreate registers this fragment with its own change notifier. onCreateView inflates
 * fg_trascation_detaile when the parent supplies no view. onViewCreated fires the notifier, which
 * runs onViewChanged to look up each view field, attach the copy-button listeners and finally call
 * afterViews. Instances come from builder(), whose arguments carry the transaction that the parent
 * reads in onCreate.
 */
package com.android.medicine.activity.home.transcation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_Transcation_Detaile_
    extends FG_Transcation_Detaile
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView. findViewById searches it, and onDestroyView clears it.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while init_ registers the listener, then restores the
        // previous one. Registrations made later by other objects therefore do not land on this
        // fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no root, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; the layout is inflated only when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_trascation_detaile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root before the parent's teardown makes any later lookup return null
        // instead of reaching a detached view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the root exists, after the parent's own onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // hasViews is this fragment, so each lookup goes through the findViewById above against
        // the inflated root.
        lv_pro = ((MyListView) hasViews.findViewById(R.id.lv_pro));
        tv_ptlsh_copy = ((TextView) hasViews.findViewById(R.id.tv_ptlsh_copy));
        tv_trans_remark = ((TextView) hasViews.findViewById(R.id.tv_trans_remark));
        ly_tkbz = ((LinearLayout) hasViews.findViewById(R.id.ly_tkbz));
        iv_ytk = ((ImageView) hasViews.findViewById(R.id.iv_ytk));
        ly_zflsh = ((LinearLayout) hasViews.findViewById(R.id.ly_zflsh));
        tv_erp_number = ((TextView) hasViews.findViewById(R.id.tv_erp_number));
        tv_trans_zffs = ((TextView) hasViews.findViewById(R.id.tv_trans_zffs));
        tv_trans_time = ((TextView) hasViews.findViewById(R.id.tv_trans_time));
        tv_trans_md = ((TextView) hasViews.findViewById(R.id.tv_trans_md));
        ly_erp_number = ((LinearLayout) hasViews.findViewById(R.id.ly_erp_number));
        line_zflsh = hasViews.findViewById(R.id.line_zflsh);
        tv_trans_tk_remark = ((TextView) hasViews.findViewById(R.id.tv_trans_tk_remark));
        line_erp = hasViews.findViewById(R.id.line_erp);
        tv_erp_copy = ((TextView) hasViews.findViewById(R.id.tv_erp_copy));
        tv_tk_momey = ((TextView) hasViews.findViewById(R.id.tv_tk_momey));
        tv_trans_sqtk_remark = ((TextView) hasViews.findViewById(R.id.tv_trans_sqtk_remark));
        tv_trans_zflsh = ((TextView) hasViews.findViewById(R.id.tv_trans_zflsh));
        tv_momey = ((TextView) hasViews.findViewById(R.id.tv_momey));
        tv_trans_ptlsh = ((TextView) hasViews.findViewById(R.id.tv_trans_ptlsh));
        tv_zflsh_copy = ((TextView) hasViews.findViewById(R.id.tv_zflsh_copy));
        tv_trans_staus = ((TextView) hasViews.findViewById(R.id.tv_trans_staus));
        abnormal_network = ((LinearLayout) hasViews.findViewById(R.id.abnormal_network));
        tv_trans_skr = ((TextView) hasViews.findViewById(R.id.tv_trans_skr));
        sc_content = ((ScrollView) hasViews.findViewById(R.id.sc_content));
        headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
        ly_tk = ((LinearLayout) hasViews.findViewById(R.id.ly_tk));
        {
            // A listener is attached only when the view exists in the layout. All three copy
            // buttons route to cilck, which picks the text to copy by view id.
            View view = hasViews.findViewById(R.id.tv_erp_copy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Transcation_Detaile_.this.cilck(view);
                    }

                }
                );
            }
            view = hasViews.findViewById(R.id.tv_ptlsh_copy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Transcation_Detaile_.this.cilck(view);
                    }

                }
                );
            }
            view = hasViews.findViewById(R.id.tv_zflsh_copy);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        FG_Transcation_Detaile_.this.cilck(view);
                    }

                }
                );
            }
        }
        // Runs last, so afterViews finds every field already bound when it fills them.
        afterViews();
    }

    /**
     * Builder whose build() creates this subclass rather than the parent, so the binding above
     * takes effect. The collected args become the fragment arguments, where the parent expects the
     * transaction under "obj".
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_Transcation_Detaile>
    {


        @Override
        public FG_Transcation_Detaile build() {
            FG_Transcation_Detaile_ fragment_ = new FG_Transcation_Detaile_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
