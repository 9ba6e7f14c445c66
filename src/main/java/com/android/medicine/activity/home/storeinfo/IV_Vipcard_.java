/*
 * Builds the member-card item view in code. The constructor attaches this object to its own
 * view-change notifier, and build() then forces the inflate step. That step fills the view fields
 * declared in IV_Vipcard by id. Those fields are non-null only after onFinishInflate has run once,
 * so instances should come from build() rather than from the bare constructor.
 */
package com.android.medicine.activity.home.storeinfo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.widget.MyListView;
import com.qw.qzforsaler.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_Vipcard_ extends IV_Vipcard implements HasViews, OnViewChangedListener {

    /**
     * Keeps item_member_card from being inflated twice, because build() calls onFinishInflate
     * directly and the framework may call it again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IV_Vipcard_(Context context) {
        super(context);
        init_();
    }

    /**
     * Creating the view in code never triggers onFinishInflate, so build calls it directly.
     * Callers receive a ready view typed as the parent class.
     */
    public static IV_Vipcard build(Context context) {
        IV_Vipcard_ instance = new IV_Vipcard_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_member_card, this);
            // Must run after inflate. It calls onViewChanged, whose findViewById lookups only find
            // children once the layout is attached to this view.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is currently installed
        // statically. This instance's notifier is swapped in for that call and the previous one is
        // restored afterward, so any outer view still under construction keeps its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup assigns a field declared in IV_Vipcard. The casts must match the view types
        // in item_member_card or a ClassCastException is thrown here. Untyped entries such as
        // line_hyjf are kept as plain View.
        lv_lqtj = (MyListView) hasViews.findViewById(R.id.lv_lqtj);
        line_hyjf = hasViews.findViewById(R.id.line_hyjf);
        ly_by = (LinearLayout) hasViews.findViewById(R.id.ly_by);
        ly_zk = (LinearLayout) hasViews.findViewById(R.id.ly_zk);
        ly_hyzk = (LinearLayout) hasViews.findViewById(R.id.ly_hyzk);
        line_yhq = hasViews.findViewById(R.id.line_yhq);
        tv_by = (TextView) hasViews.findViewById(R.id.tv_by);
        ly_fftj = (LinearLayout) hasViews.findViewById(R.id.ly_fftj);
        tv_syxz = (TextView) hasViews.findViewById(R.id.tv_syxz);
        ly_shou = (LinearLayout) hasViews.findViewById(R.id.ly_shou);
        tv_yhq2 = (TextView) hasViews.findViewById(R.id.tv_yhq2);
        tv_hyzk = (TextView) hasViews.findViewById(R.id.tv_hyzk);
        ly_card_bg = (RelativeLayout) hasViews.findViewById(R.id.ly_card_bg);
        iv_show_all = (ImageView) hasViews.findViewById(R.id.iv_show_all);
        ly_hyjf_zk = (LinearLayout) hasViews.findViewById(R.id.ly_hyjf_zk);
        ly_yhq_zk = (LinearLayout) hasViews.findViewById(R.id.ly_yhq_zk);
        tv_hyjf2 = (TextView) hasViews.findViewById(R.id.tv_hyjf2);
        rl_show_all = (RelativeLayout) hasViews.findViewById(R.id.rl_show_all);
        tv_yhq = (TextView) hasViews.findViewById(R.id.tv_yhq);
        ly_yhq = (LinearLayout) hasViews.findViewById(R.id.ly_yhq);
        line_by = hasViews.findViewById(R.id.line_by);
        ly_syxz = (LinearLayout) hasViews.findViewById(R.id.ly_syxz);
        ly_by_zk = (LinearLayout) hasViews.findViewById(R.id.ly_by_zk);
        tv_card_members = (TextView) hasViews.findViewById(R.id.tv_card_members);
        tv_hyjf = (TextView) hasViews.findViewById(R.id.tv_hyjf);
        ly_hyjf = (LinearLayout) hasViews.findViewById(R.id.ly_hyjf);
        ly_bg = (RelativeLayout) hasViews.findViewById(R.id.ly_bg);
        lv_cztj = (MyListView) hasViews.findViewById(R.id.lv_cztj);
        iv_card_leval = (TextView) hasViews.findViewById(R.id.iv_card_leval);
        tv_card_name = (TextView) hasViews.findViewById(R.id.tv_card_name);
        ly_hyzk_zk = (LinearLayout) hasViews.findViewById(R.id.ly_hyzk_zk);
    }

}
