/*
 * Binds the views declared in FG_StoreInfo and routes their clicks back to it. During onCreate the
 * fragment installs its own OnViewChangedNotifier so that init_ registers it as a listener.
 * onCreateView supplies or inflates the root view, and onViewCreated fires the notifier. That
 * calls onViewChanged, which looks up every view through findViewById, attaches click listeners
 * and finally calls afterView. contentView_ is the shared state, so lookups only work between
 * onCreateView and onDestroyView, and FragmentBuilder_ creates instances of this subclass with
 * their arguments attached.
 */
package com.android.medicine.activity.home.storeinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_StoreInfo_ extends FG_StoreInfo
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view returned by onCreateView; findViewById searches only inside it, and it is null
     * before the view exists and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-fragment notifier; onCreate makes it the current one so the listener registered in init_
     * attaches here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FG_StoreInfo_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Swap in this fragment's notifier before init_ runs and keep the previous one so it can
        // be put back; registrations made while it is installed attach to onViewChangedNotifier_.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the previous notifier after super.onCreate so that later registrations made
        // elsewhere do not go to this fragment.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View findViewById(int id)
    {
        // Returns null when no content view exists, so onViewChanged can receive null for any id;
        // that is why each listener setup below checks for null first.
        if (contentView_ == null)
            return null;
        else
            return contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // A view returned by the parent takes precedence, and fg_store_info is inflated only when
        // the parent returns null. attachToRoot is false because the fragment system adds the view
        // to the container itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
            contentView_ = layoutinflater.inflate(R.layout.fg_store_info, viewgroup, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        // Clearing the root makes later findViewById calls return null; the view fields assigned
        // in onViewChanged are not cleared here.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, so the view fields in FG_StoreInfo are still unassigned
        // while the parent's onViewCreated executes; they are filled by the onViewChanged call
        // triggered here.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Every lookup goes through this fragment's findViewById, so it searches inside
        // contentView_; a missing id leaves the field null, and casting null does not throw.
        ll_vip_card = (LinearLayout)hasviews.findViewById(R.id.ll_vip_card);
        ll_order_delivery = (LinearLayout)hasviews.findViewById(R.id.ll_order_delivery);
        tv_name = (TextView)hasviews.findViewById(R.id.tv_name);
        iv_shopper_info = (ImageView)hasviews.findViewById(R.id.iv_shopper_info);
        v_spec = hasviews.findViewById(R.id.v_spec);
        ll_my_agent = (LinearLayout)hasviews.findViewById(R.id.ll_my_agent);
        ratingScore = (RatingBar)hasviews.findViewById(R.id.rating_score);
        iv_business_brand_bottom = (ImageView)hasviews.findViewById(R.id.iv_business_brand_bottom);
        ll_pharmacist_info = (LinearLayout)hasviews.findViewById(R.id.ll_pharmacist_info);
        ll_branch_info = (LinearLayout)hasviews.findViewById(R.id.ll_branch_info);
        iv_agency = (SketchImageView)hasviews.findViewById(R.id.iv_agency);
        iv_order_phone = (ImageView)hasviews.findViewById(R.id.iv_order_phone);
        ll_shopper_info = (LinearLayout)hasviews.findViewById(R.id.ll_shopper_info);
        tv_score = (TextView)hasviews.findViewById(R.id.tv_score);
        iv_business_brand = (ImageView)hasviews.findViewById(R.id.iv_business_brand);
        btn_share = (Button)hasviews.findViewById(R.id.btn_share);
        ll_business_brand = (LinearLayout)hasviews.findViewById(R.id.ll_business_brand);
        iv_pharmacist_info = (ImageView)hasviews.findViewById(R.id.iv_pharmacist_info);
        ll_order_phone = (LinearLayout)hasviews.findViewById(R.id.ll_order_phone);
        headViewLayout = (HeadViewRelativeLayout)hasviews.findViewById(R.id.custom_head_view);
        // Every listener below forwards the clicked view to the single FG_StoreInfo.onClick, which
        // has to tell the sources apart by the view it receives.
        if (ll_branch_info != null)
            ll_branch_info.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        // ll_order_appraise, and ll_pay further down, get click handling but are not kept in
        // fields; this local variable is reused for both.
        View view = hasviews.findViewById(R.id.ll_order_appraise);
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        if (ll_order_phone != null)
            ll_order_phone.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        if (ll_order_delivery != null)
            ll_order_delivery.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        if (ll_pharmacist_info != null)
            ll_pharmacist_info.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        if (ll_my_agent != null)
            ll_my_agent.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        if (ll_shopper_info != null)
            ll_shopper_info.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        if (ll_business_brand != null)
            ll_business_brand.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        if (btn_share != null)
            btn_share.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        view = hasviews.findViewById(R.id.ll_pay);
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        if (ll_vip_card != null)
            ll_vip_card.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    FG_StoreInfo_.this.onClick(view);
                }

            });
        // Called last so that afterView in FG_StoreInfo finds every field and listener already in
        // place.
        afterView();
    }


    /**
     * Its build step always yields FG_StoreInfo_, so the view binding above runs for fragments
     * created through it.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_StoreInfo>
    {

        public FG_StoreInfo build()
        {
            FG_StoreInfo fg_storeinfo = new FG_StoreInfo_();
            // args holds the arguments collected on the builder before build was called.
            fg_storeinfo.setArguments(args);
            return fg_storeinfo;
        }

        public FragmentBuilder_()
        {
        }
    }

}
