/*
 * Extends the product detail fragment so that, once its view exists, its widgets are looked up,
 * the knowledge row's click is wired and afterViews runs. onCreate makes this instance's notifier
 * current while init_ registers the fragment as its listener, then puts the previous notifier
 * back. onViewCreated later fires that notifier, which runs onViewChanged. View lookups go through
 * the root view held in contentView_, which onCreateView fills and onDestroyView clears. The
 * nested builder produces instances that carry the builder's argument bundle.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_ProductDetail_
        extends FG_ProductDetail
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier, which is
     * during onCreate, receive its notifyViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so that registerOnViewChangedListener attaches this
        // fragment to onViewChangedNotifier_ and not to whatever notifier was current; restoring
        // the previous one afterwards leaves other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the held root view, so it returns null before onCreateView and after
        // onDestroyView instead of searching the activity.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view supplied by the superclass wins; fg_product_detail is inflated only when the
        // superclass returns null, unattached since attachToRoot is false.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_product_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root makes findViewById return null once the view hierarchy is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass so the field binding and afterViews see a fully created view;
        // this call is what triggers onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null if the id is absent from the layout; only knowledgeRl is
        // null-checked before use.
        ll_abnormal_network = (LinearLayout) hasViews.findViewById(R.id.abnormal_network);
        mNameTv = (TextView) hasViews.findViewById(R.id.name_tv);
        ll_medicaldetail_info = (LinearLayout) hasViews.findViewById(R.id.ll_medicaldetail_info);
        baseInfoLl = (LinearLayout) hasViews.findViewById(R.id.baseInfo);
        factoryLl = (LinearLayout) hasViews.findViewById(R.id.factoryLl);
        containEphedrine = (LinearLayout) hasViews.findViewById(R.id.contain_ephedrine);
        rl_no_exist = (RelativeLayout) hasViews.findViewById(R.id.rl_no_exist);
        use_effectTv = (TextView) hasViews.findViewById(R.id.use_effectTv);
        knowledgeContentTv = (TextView) hasViews.findViewById(R.id.contentTv);
        btnEnjoyPromotion = (Button) hasViews.findViewById(R.id.btn_enjoy_promotion);
        iv_type2 = (ImageView) hasViews.findViewById(R.id.iv_type2);
        commentTitleTv = (TextView) hasViews.findViewById(R.id.titleTv2);
        type_layout = (LinearLayout) hasViews.findViewById(R.id.type_layout);
        knowledgeTitleTv = (TextView) hasViews.findViewById(R.id.titleTv3);
        tv_type2 = (TextView) hasViews.findViewById(R.id.tv_type2);
        iv_type1 = (ImageView) hasViews.findViewById(R.id.iv_type1);
        knowledgeRl = (RelativeLayout) hasViews.findViewById(R.id.knowledge_Rl);
        llIsshow = (LinearLayout) hasViews.findViewById(R.id.ll_isshow);
        factoryAuthImg = (ImageView) hasViews.findViewById(R.id.factoryAuthImg);
        use_effectIv = (ImageView) hasViews.findViewById(R.id.use_effectIv);
        mSpecTv = (TextView) hasViews.findViewById(R.id.spec_tv);
        factoryTv = (TextView) hasViews.findViewById(R.id.makeplace_tv);
        tv_type1 = (TextView) hasViews.findViewById(R.id.tv_type1);
        if (knowledgeRl != null) {
            knowledgeRl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_ProductDetail_.this.onClick(view);
                }

            });
        }

        // Called last so afterViews can rely on every field above already being assigned.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_ProductDetail>
    {


        @Override
        public FG_ProductDetail build() {
            // Builds the subclass so the binding above takes place, while the declared type stays
            // FG_ProductDetail; args is the bundle filled through the builder.
            FG_ProductDetail_ fragment_ = new FG_ProductDetail_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
