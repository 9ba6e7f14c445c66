/*
 * Subclass of FG_SoftUserInfo that loads its resource strings, inflates its layout, binds its view
 * fields and forwards clicks to the parent's handlers. In onCreate it swaps in its own notifier so
 * that init_ can register the fragment and assign the strings. onCreateView falls back to
 * inflating fg_soft_user_info, and onViewCreated then fires the notifier, which calls
 * onViewChanged. That method binds each field by id and attaches listeners to the views that
 * exist. The nested builder creates this subclass so all of this wiring applies.
 */
package com.android.medicine.activity.my.myagency.softuse;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("HandlerLeak")
public final class FG_SoftUserInfo_
    extends FG_SoftUserInfo
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance; the registration made in init_ attaches this fragment to it, and
     * it is fired only from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by findViewById; null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the static registration in init_ target this instance's notifier; the previous
        // notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the string fields are already set when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null outside the view's lifetime, which is why onViewChanged checks each view
        // for null before attaching a listener.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent takes precedence; otherwise the layout is inflated with
        // attachToRoot false, leaving the attaching to the fragment framework.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_soft_user_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call, so lookups return null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getActivity().getResources();
        verifyIng = resources_.getString(R.string.verify_ing);
        noComplete = resources_.getString(R.string.no_complete);
        // The parent's info labels come from this string array resource.
        myInfoArr = resources_.getStringArray(R.array.my_info_arr);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, and calls onViewChanged(this), which binds every
        // view field.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Looks up each field through findViewById on the given HasViews, here this fragment and its
     * contentView_.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        softuser_info_person_card_front_del = ((ImageView) hasViews.findViewById(R.id.softuser_info_person_card_front_del));
        layout_offline = ((LinearLayout) hasViews.findViewById(R.id.layout_offline));
        ll_softuser_info = ((LinearLayout) hasViews.findViewById(R.id.ll_softuser_info));
        tv_base_info_status = ((TextView) hasViews.findViewById(R.id.tv_base_info_status));
        softuser_info_pay_no = ((TextView) hasViews.findViewById(R.id.softuser_info_pay_no));
        softuser_info_person_card_back = ((SketchImageView) hasViews.findViewById(R.id.softuser_info_person_card_back));
        softuser_info_person_card_front = ((SketchImageView) hasViews.findViewById(R.id.softuser_info_person_card_front));
        softuser_info_open_card_bank = ((TextView) hasViews.findViewById(R.id.softuser_info_open_card_bank));
        layout_error = ((LinearLayout) hasViews.findViewById(R.id.layout_error));
        softuser_info_phone = ((TextView) hasViews.findViewById(R.id.softuser_info_phone));
        iv_base_info_status = ((ImageView) hasViews.findViewById(R.id.iv_base_info_status));
        softuser_info_bank_card_no = ((TextView) hasViews.findViewById(R.id.softuser_info_bank_card_no));
        softuser_info_person_card_no = ((TextView) hasViews.findViewById(R.id.softuser_info_person_card_no));
        softuser_info_person_card_back_del = ((ImageView) hasViews.findViewById(R.id.softuser_info_person_card_back_del));
        sl = ((ScrollView) hasViews.findViewById(R.id.sl));
        base_info_ll = ((LinearLayout) hasViews.findViewById(R.id.base_info_ll));
        softuser_info_name = ((TextView) hasViews.findViewById(R.id.softuser_info_name));
        softuser_info_bank_card_no_Rl = ((RelativeLayout) hasViews.findViewById(R.id.softuser_info_bank_card_no_Rl));
        softuser_info_pay_no_Rl = ((LinearLayout) hasViews.findViewById(R.id.softuser_info_pay_no_Rl));
        softuser_info_open_card_bank_Rl = ((RelativeLayout) hasViews.findViewById(R.id.softuser_info_open_card_bank_rl));
        softuser_info_person_card_no_Rl = ((RelativeLayout) hasViews.findViewById(R.id.softuser_info_person_card_no_Rl));
        if (layout_error!= null) {
            layout_error.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.layoutErrorClicked();
                }
            });
        }
        if (layout_offline!= null) {
            layout_offline.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.onOfflineLayoutClicked();
                }
            });
        }
        // Both delete icons call deletePic_click with the tapped view, so the handler can tell
        // front from back by the view passed in.
        if (softuser_info_person_card_front_del!= null) {
            softuser_info_person_card_front_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.deletePic_click(view);
                }
            });
        }
        if (softuser_info_person_card_back_del!= null) {
            softuser_info_person_card_back_del.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.deletePic_click(view);
                }
            });
        }
        // Both card images share uploadPersonCard_click, which likewise receives the tapped view.
        if (softuser_info_person_card_front!= null) {
            softuser_info_person_card_front.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.uploadPersonCard_click(view);
                }
            });
        }
        if (softuser_info_person_card_back!= null) {
            softuser_info_person_card_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.uploadPersonCard_click(view);
                }
            });
        }
        // These five rows all forward to common_click with the tapped view.
        if (base_info_ll!= null) {
            base_info_ll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.common_click(view);
                }
            });
        }
        if (softuser_info_pay_no_Rl!= null) {
            softuser_info_pay_no_Rl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.common_click(view);
                }
            });
        }
        if (softuser_info_bank_card_no_Rl!= null) {
            softuser_info_bank_card_no_Rl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.common_click(view);
                }
            });
        }
        if (softuser_info_open_card_bank_Rl!= null) {
            softuser_info_open_card_bank_Rl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.common_click(view);
                }
            });
        }
        if (softuser_info_person_card_no_Rl!= null) {
            softuser_info_person_card_no_Rl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_SoftUserInfo_.this.common_click(view);
                }
            });
        }
    }

    /**
     * Builder whose build creates the subclass rather than FG_SoftUserInfo itself, so the wiring
     * above applies; the arguments gathered by FragmentBuilder are attached before returning.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_SoftUserInfo>
    {


        @Override
        public FG_SoftUserInfo build() {
            FG_SoftUserInfo_ fragment_ = new FG_SoftUserInfo_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
