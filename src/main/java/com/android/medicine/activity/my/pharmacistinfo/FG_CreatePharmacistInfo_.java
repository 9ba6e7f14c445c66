/*
 * Wraps the pharmacist-info form fragment. It supplies the form's layout, resources, view binding
 * and click wiring. onCreate registers this fragment with its own notifier and loads the two
 * gender strings. onCreateView inflates the form layout unless the parent class returns its own
 * view. onViewCreated then fires the notifier, and onViewChanged looks up every field, attaches
 * click handlers and finally calls afterViews. The nested builder creates this subclass with the
 * given arguments, so the wiring is in place.
 */
package com.android.medicine.activity.my.pharmacistinfo;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.widget.ClearEditText;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_CreatePharmacistInfo_ extends FG_CreatePharmacistInfo
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the root view between onCreateView and onDestroyView, and null outside that window.
     * findViewById depends on this.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, before the
        // parent's onCreate runs. The previous notifier is restored afterwards, so nested
        // registrations are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view is created or after it is destroyed, instead of throwing.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent class takes priority; the form layout is inflated only
        // when the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Passing false for attachToRoot leaves attaching to the fragment manager, which adds
            // the returned view to the container itself.
            contentView_ = inflater.inflate(R.layout.fg_create_pharmacistinfo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clears the root view so that lookups after destruction return null and the destroyed
        // hierarchy is not held.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier onCreate has just made current, which is this
        // fragment's own one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getActivity().getResources();
        // The localized female and male labels are read once here from the activity's resources,
        // so init_ needs the fragment to be attached to an activity.
        women = resources_.getString(R.string.pharmacist_women);
        man = resources_.getString(R.string.pharmacist_man);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs only after the parent's onViewCreated, when contentView_ is already set, so
        // findViewById can find the children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through this class's findViewById, so a view missing from the layout
        // leaves its field null rather than throwing.
        tv_validity_date = (TextView) hasViews.findViewById(R.id.tv_validity_date);
        tv_sex_status = (TextView) hasViews.findViewById(R.id.tv_sex_status);
        btn_quality_certificate = (SketchImageView) hasViews.findViewById(R.id.btn_quality_certificate);
        tv_pharmacist_card_status = (TextView) hasViews.findViewById(R.id.tv_pharmacist_card_status);
        sex_select_layout = hasViews.findViewById(R.id.sex_select_layout);
        tv_quality_certificate_status = (TextView) hasViews.findViewById(R.id.tv_quality_certificate_status);
        iv_pharmacist_name_status_icon = (ImageView) hasViews.findViewById(R.id.iv_pharmacist_name_status_icon);
        iv_pharmacist_card_status_icon = (ImageView) hasViews.findViewById(R.id.iv_pharmacist_card_status_icon);
        iv_validity_date_status_icon = (ImageView) hasViews.findViewById(R.id.iv_validity_date_status_icon);
        cet_pharmacist_id = (ClearEditText) hasViews.findViewById(R.id.cet_pharmacist_id);
        btn_regist_certificate = (SketchImageView) hasViews.findViewById(R.id.btn_regist_certificate);
        cet_pharmacist_name = (ClearEditText) hasViews.findViewById(R.id.cet_pharmacist_name);
        tv_pharmacist_name_status = (TextView) hasViews.findViewById(R.id.tv_pharmacist_name_status);
        tv_quality_register_status = (TextView) hasViews.findViewById(R.id.tv_quality_register_status);
        btn_regist_certificate_del = (ImageView) hasViews.findViewById(R.id.btn_regist_certificate_del);
        iv_sex_status_icon = (ImageView) hasViews.findViewById(R.id.iv_sex_status_icon);
        btn_quality_certificate_del = (ImageView) hasViews.findViewById(R.id.btn_quality_certificate_del);
        iv_quality_certificate_status_icon = (ImageView) hasViews.findViewById(R.id.iv_quality_certificate_status_icon);
        tv_validity_date_status = (TextView) hasViews.findViewById(R.id.tv_validity_date_status);
        iv_quality_register_status_icon = (ImageView) hasViews.findViewById(R.id.iv_quality_register_status_icon);
        tv_sex = (TextView) hasViews.findViewById(R.id.tv_sex);
        // A handler is attached only when its view exists in the layout. The four certificate and
        // delete buttons all go to the shared click(view), which has to tell them apart by the
        // view it receives.
        if (btn_quality_certificate!= null) {
            btn_quality_certificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                FG_CreatePharmacistInfo_.this.click(view);
                }
            });
        }
        if (btn_regist_certificate!= null) {
            btn_regist_certificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                FG_CreatePharmacistInfo_.this.click(view);
                }
            });
        }
        if (btn_quality_certificate_del!= null) {
            btn_quality_certificate_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                FG_CreatePharmacistInfo_.this.click(view);
                }
            });
        }
        if (btn_regist_certificate_del!= null) {
            btn_regist_certificate_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                FG_CreatePharmacistInfo_.this.click(view);
                }
            });
        }
        // The date field and the gender row each have their own handler and call it without
        // passing the view.
        if (tv_validity_date!= null) {
            tv_validity_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                FG_CreatePharmacistInfo_.this.tv_validity_date_click();
                }
            });
        }
        if (sex_select_layout!= null) {
            sex_select_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                FG_CreatePharmacistInfo_.this.sex_select_layout_click();
                }
            });
        }
        // afterViews runs last, once every field is bound and every listener is attached, so it
        // can use any of them.
        afterViews();
    }

    /**
     * Builds this subclass rather than the plain parent class, so the returned fragment gets the
     * layout and binding above.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FG_CreatePharmacistInfo> {

        @Override
        public FG_CreatePharmacistInfo build() {
            FG_CreatePharmacistInfo_ fragment_ = new FG_CreatePharmacistInfo_();
            // The arguments collected by the builder become the fragment's arguments before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
