/*
 * Extends FG_DiseaseDetail with its view plumbing: it inflates fg_disease_detail when the parent
 * returns no view, looks up each widget by id into the parent's fields, fills three ordered lists
 * of images, section layouts and text views, and sends section header clicks to the parent's
 * onClick. onCreate registers the fragment with its own OnViewChangedNotifier. When onViewCreated
 * fires that notifier, onViewChanged binds everything and then calls queryDiseaseDetail.
 * contentView_ is the state shared by onCreateView, findViewById and onDestroyView, and
 * FragmentBuilder_ creates instances with an argument Bundle.
 */
package com.android.medicine.activity.home.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_DiseaseDetail_
  extends FG_DiseaseDetail
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the root view from onCreateView until onDestroyView; findViewById searches only inside
   * it.
   */
  private View contentView_;
  /**
   * This notifier belongs to this fragment alone; the listener registered during onCreate is
   * stored here and is fired from onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier makes this fragment's notifier the current one and returns the old one, so
    // the registration in init_ attaches to this fragment; the later call puts the old notifier
    // back so later registrations do not land here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // init_ runs before super.onCreate, so the three lists already exist when the parent's
    // onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public View findViewById(int id)
  {
    // Before onCreateView or after onDestroyView there is no root, so every lookup yields null and
    // onViewChanged skips the optional views.
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A non-null view from the parent is used as is; only a null return inflates the default
    // layout, with attachToRoot false because the container attaches the returned view itself.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fg_disease_detail, container, false);
    }
    return this.contentView_;
  }
  
  public void onDestroyView()
  {
    // Dropping the root keeps later lookups from reaching widgets of a destroyed view hierarchy.
    this.contentView_ = null;
    super.onDestroyView();
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fresh empty lists, filled only by onViewChanged.
    this.ivs = new ArrayList<>();
    this.lls = new ArrayList<>();
    this.tvs = new ArrayList<>();
  }
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fired after super.onViewCreated, when contentView_ is already set, so onViewChanged can find
    // every widget.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // Cleared first because onViewChanged runs again for each new view hierarchy; without this the
    // lists would keep views from the old hierarchy and gain duplicates.
    this.ivs.clear();
    this.lls.clear();
    this.tvs.clear();
    this.tvdiseaseTraitdesc = ((TextView)hasViews.findViewById(R.id.tvdiseaseTraitdesc));
    this.ll_treatrule = ((LinearLayout)hasViews.findViewById(R.id.ll_treatrule));
    this.tvdiseasetreatruledesc = ((TextView)hasViews.findViewById(R.id.tvdiseasetreatruledesc));
    this.tvdiseaseTraitdetail = ((TextView)hasViews.findViewById(R.id.tvdiseaseTraitdetail));
    this.tvgoodHabitdetail = ((TextView)hasViews.findViewById(R.id.tvgoodHabitdetail));
    this.tvdiseasetreatruledetail = ((TextView)hasViews.findViewById(R.id.tvdiseasetreatruledetail));
    this.tvReasonDesc = ((TextView)hasViews.findViewById(R.id.disease_cause_tv));
    this.ll_Trait = ((LinearLayout)hasViews.findViewById(R.id.ll_Trait));
    this.tvgoodHabitdesc = ((TextView)hasViews.findViewById(R.id.tvgoodHabitdesc));
    this.tvDiseaseDesc = ((TextView)hasViews.findViewById(R.id.desc_tv));
    this.lldiseasesimilaritem = ((LinearLayout)hasViews.findViewById(R.id.lldiseasesimilaritem));
    this.llDdiseaseFormulaList = ((LinearLayout)hasViews.findViewById(R.id.llDdiseaseFormulaList));
    this.tvReasonDetail = ((TextView)hasViews.findViewById(R.id.disease_cause_content_tv));
    this.tvdiseasesimilardesc = ((TextView)hasViews.findViewById(R.id.tvdiseasesimilardesc));
    this.ll_similar = ((LinearLayout)hasViews.findViewById(R.id.ll_similar));
    this.networkErrorView = hasViews.findViewById(R.id.abnormal_network);
    this.ll_disease_root = ((LinearLayout)hasViews.findViewById(R.id.ll_disease_root));
    this.tvDiseaseName = ((TextView)hasViews.findViewById(R.id.disease_name_tv));
    this.ll_goodhabit = ((LinearLayout)hasViews.findViewById(R.id.ll_goodhabit));
    this.ll_reason = ((LinearLayout)hasViews.findViewById(R.id.ll_reason));
    // The order of adds fixes list indices: with all five present, ivs holds cause, trait,
    // similar, treat rule and good habit at 0 to 4; a missing view shifts later ones down, e.g.
    // with no ivdiseaseTrait, ivdiseasesimilar ends up at index 1.
    ImageView imageView = (ImageView)hasViews.findViewById(R.id.cause_img);
    if (imageView != null) {
      this.ivs.add(imageView);
    }
    imageView = (ImageView)hasViews.findViewById(R.id.ivdiseaseTrait);
    if (imageView != null) {
      this.ivs.add(imageView);
    }
    imageView = (ImageView)hasViews.findViewById(R.id.ivdiseasesimilar);
    if (imageView != null) {
      this.ivs.add(imageView);
    }
    imageView = (ImageView)hasViews.findViewById(R.id.ivtreatrule);
    if (imageView != null) {
      this.ivs.add(imageView);
    }
    imageView = (ImageView)hasViews.findViewById(R.id.ivgoodHabit);
    if (imageView != null) {
      this.ivs.add(imageView);
    }
    // lls follows the same section order and the same skip-if-null rule as ivs, giving five
    // entries when all exist.
    LinearLayout linearLayout = (LinearLayout)hasViews.findViewById(R.id.ll_diseaseReason);
    if (linearLayout != null) {
      this.lls.add(linearLayout);
    }
    linearLayout = (LinearLayout)hasViews.findViewById(R.id.lldiseaseTrait);
    if (linearLayout != null) {
      this.lls.add(linearLayout);
    }
    linearLayout = (LinearLayout)hasViews.findViewById(R.id.lldiseasesimilar);
    if (linearLayout != null) {
      this.lls.add(linearLayout);
    }
    linearLayout = (LinearLayout)hasViews.findViewById(R.id.lldiseasetreatrule);
    if (linearLayout != null) {
      this.lls.add(linearLayout);
    }
    linearLayout = (LinearLayout)hasViews.findViewById(R.id.llgoodHabit);
    if (linearLayout != null) {
      this.lls.add(linearLayout);
    }
    // tvs takes the name and description first, then for each section its title, desc and detail;
    // the similar section has no detail view, so a full list has 16 entries.
    if (this.tvDiseaseName != null) {
      this.tvs.add(this.tvDiseaseName);
    }
    if (this.tvDiseaseDesc != null) {
      this.tvs.add(this.tvDiseaseDesc);
    }
    TextView textView = (TextView)hasViews.findViewById(R.id.causeTitleTv);
    if (textView != null) {
      this.tvs.add(textView);
    }
    if (this.tvReasonDesc != null) {
      this.tvs.add(this.tvReasonDesc);
    }
    if (this.tvReasonDetail != null) {
      this.tvs.add(this.tvReasonDetail);
    }
    textView = (TextView)hasViews.findViewById(R.id.tvdiseaseTraittitle);
    if (textView != null) {
      this.tvs.add(textView);
    }
    if (this.tvdiseaseTraitdesc != null) {
      this.tvs.add(this.tvdiseaseTraitdesc);
    }
    if (this.tvdiseaseTraitdetail != null) {
      this.tvs.add(this.tvdiseaseTraitdetail);
    }
    textView = (TextView)hasViews.findViewById(R.id.tvdiseasesimilartitle);
    if (textView != null) {
      this.tvs.add(textView);
    }
    if (this.tvdiseasesimilardesc != null) {
      this.tvs.add(this.tvdiseasesimilardesc);
    }
    textView = (TextView)hasViews.findViewById(R.id.tvdiseasetreatruletitle);
    if (textView != null) {
      this.tvs.add(textView);
    }
    if (this.tvdiseasetreatruledesc != null) {
      this.tvs.add(this.tvdiseasetreatruledesc);
    }
    if (this.tvdiseasetreatruledetail != null) {
      this.tvs.add(this.tvdiseasetreatruledetail);
    }
    textView = (TextView)hasViews.findViewById(R.id.tvgoodHabittitle);
    if (textView != null) {
      this.tvs.add(textView);
    }
    if (this.tvgoodHabitdesc != null) {
      this.tvs.add(this.tvgoodHabitdesc);
    }
    if (this.tvgoodHabitdetail != null) {
      this.tvs.add(this.tvgoodHabitdetail);
    }
    // Each of the five section header views gets a listener that passes the clicked view to the
    // parent's onClick; a view that is absent gets none.
    View view = hasViews.findViewById(R.id.cause_img_layout);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          FG_DiseaseDetail_.this.onClick(clickedView);
        }
      });
    }
    view = hasViews.findViewById(R.id.rl_diseaseTrait);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          FG_DiseaseDetail_.this.onClick(clickedView);
        }
      });
    }
    view = hasViews.findViewById(R.id.rl_diseasesimilar);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          FG_DiseaseDetail_.this.onClick(clickedView);
        }
      });
    }
    view = hasViews.findViewById(R.id.rl_diseasetreatrule);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          FG_DiseaseDetail_.this.onClick(clickedView);
        }
      });
    }
    view = hasViews.findViewById(R.id.rl_goodHabit);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView)
        {
          FG_DiseaseDetail_.this.onClick(clickedView);
        }
      });
    }
    // Called last so the query starts only after every field and list has been bound.
    queryDiseaseDetail();
  }
  
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, FG_DiseaseDetail>
  {
    public FG_DiseaseDetail build()
    {
      // Creates this subclass, not FG_DiseaseDetail, so the view binding above takes effect; the
      // arguments are whatever was put into the builder.
      FG_DiseaseDetail_ fragment_ = new FG_DiseaseDetail_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
