/*
 * Extends FG_MyInfo to wire up its layout and views. onCreate loads the my_info_arr strings and
 * registers this fragment as a view-change listener, and onCreateView supplies the fg_my_info
 * layout. onViewCreated then triggers onViewChanged, which looks up every view field, attaches
 * click handlers and finally calls afterViews. View lookups go through contentView_, which exists
 * only between onCreateView and onDestroyView. Instances are made through builder(), which applies
 * the builder's arguments.
 */
package com.android.medicine.activity.my.myinfo;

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
public final class FG_MyInfo_
        extends FG_MyInfo
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; onViewCreated fires it so this fragment's onViewChanged runs once the
     * view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Root view used by findViewById; null outside the window between onCreateView and
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is a static slot. Installing this instance's notifier makes the
        // registration inside init_ land on it, and restoring the previous one afterwards keeps
        // registrations from other fragments separate from this one.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so myInfoArr is already filled when the parent's onCreate
        // executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        // Returning null instead of throwing lets onViewChanged skip views that cannot be found.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; fg_my_info is inflated only when the
        // parent returns null, with attachToRoot false because the fragment manager adds the view
        // to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_my_info, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference before super makes later findViewById calls return null instead
        // of reaching into a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs an attached activity; this runs from onCreate, where getActivity() is already set.
        Resources resources_ = getActivity().getResources();
        myInfoArr = resources_.getStringArray(R.array.my_info_arr);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated and the assignment in onCreateView, because
        // onViewChanged reads every view through findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * build() creates this subclass rather than FG_MyInfo, so the view binding and listeners below
     * take effect.
     */
    public static FG_MyInfo_.FragmentBuilder_ builder() {
        return new FG_MyInfo_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the type its id is expected to hold: a mismatched view type
        // throws ClassCastException here, and a missing id leaves the field null.
        my_info_pay_no_Rl = (LinearLayout)hasViews.findViewById(R.id.my_info_pay_no_Rl);
        my_info_person_card_back_del = (ImageView)hasViews.findViewById(R.id.my_info_person_card_back_del);
        sl = (ScrollView)hasViews.findViewById(R.id.sl);
        layout_offline = (LinearLayout)hasViews.findViewById(R.id.layout_offline);

        my_info_person_card_front = (SketchImageView)hasViews.findViewById(R.id.my_info_person_card_front);
        my_info_phone = (TextView)hasViews.findViewById(R.id.my_info_phone);
        my_info_person_card_front_del = (ImageView)hasViews.findViewById(R.id.my_info_person_card_front_del);
        my_info_person_card_no_Rl = (RelativeLayout)hasViews.findViewById(R.id.my_info_person_card_no_Rl);
        my_info_open_card_bank = (TextView)hasViews.findViewById(R.id.my_info_open_card_bank);
        layout_error = (LinearLayout)hasViews.findViewById(R.id.layout_error);
        my_info_name = (TextView)hasViews.findViewById(R.id.my_info_name);
        my_info_person_card_back = (SketchImageView)hasViews.findViewById(R.id.my_info_person_card_back);
        my_info_bank_card_no_Rl = (RelativeLayout)hasViews.findViewById(R.id.my_info_bank_card_no_Rl);
        my_info_pay_no = (TextView)hasViews.findViewById(R.id.my_info_pay_no);
        my_info_person_card_no = (TextView)hasViews.findViewById(R.id.my_info_person_card_no);
        my_info_open_card_bank_Rl = (RelativeLayout)hasViews.findViewById(R.id.my_info_open_card_bank_rl);
        my_info_bank_card_no = (TextView)hasViews.findViewById(R.id.my_info_bank_card_no);
        // Each listener is attached only if its view was found.
        if (layout_offline != null) {
            layout_offline.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    onOfflineLayoutClicked();
                }
            });
        }
        if (my_info_pay_no_Rl != null) {
            my_info_pay_no_Rl.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The four info rows share common_click, which receives the tapped row's view.
                    common_click(view);
                }
            });
        }
        if (my_info_bank_card_no_Rl != null) {
            my_info_bank_card_no_Rl.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    common_click(view);
                }
            });
        }
        if (my_info_open_card_bank_Rl != null) {
            my_info_open_card_bank_Rl.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    common_click(view);
                }
            });
        }
        if (my_info_person_card_no_Rl != null) {
            my_info_person_card_no_Rl.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    common_click(view);
                }
            });
        }
        if (layout_error != null) {
            layout_error.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    layoutErrorClicked();
                }
            });
        }
        if (my_info_person_card_front != null) {
            my_info_person_card_front.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The front and back card images share uploadPersonCard_click, and the two
                    // delete icons below share deletePic_click; each is passed the clicked view.
                    uploadPersonCard_click(view);
                }
            });
        }
        if (my_info_person_card_back != null) {
            my_info_person_card_back.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    uploadPersonCard_click(view);
                }
            });
        }
        if (my_info_person_card_front_del != null) {
            my_info_person_card_front_del.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    deletePic_click(view);
                }
            });
        }
        if (my_info_person_card_back_del != null) {
            my_info_person_card_back_del.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    deletePic_click(view);
                }
            });
        }
        // Called last, so afterViews sees every field and listener in place.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FG_MyInfo_.FragmentBuilder_, FG_MyInfo> {


        @Override
        public FG_MyInfo build() {
            // args is the Bundle collected by the FragmentBuilder base, and it becomes this
            // fragment's arguments.
            FG_MyInfo_ fragment_ = new FG_MyInfo_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
