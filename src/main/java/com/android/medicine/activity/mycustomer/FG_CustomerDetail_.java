/*
 * Subclass of FG_CustomerDetail that loads three strings in onCreate, inflates the
 * fg_customer_detail layout when the parent returns no view, then binds the detail views and click
 * handlers before calling the parent's AfterViews. onCreate makes this instance's notifier the
 * current one so that init_ registers the fragment on it, and onViewCreated fires that notifier,
 * which runs onViewChanged. findViewById answers from the cached content view, so lookups only
 * work between onCreateView and onDestroyView. The nested builder creates this subclass and gives
 * it the builder's arguments.
 */
package com.android.medicine.activity.mycustomer;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicine.widget.MyListView;
import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NewApi")
public final class FG_CustomerDetail_
  extends FG_CustomerDetail
  implements HasViews, OnViewChangedListener
{

  /**
   * Root view from onCreateView. It is null before that call and after onDestroyView, and
   * findViewById returns null then.
   */
  private View contentView_;
  /**
   * Notifier owned by this instance. init_ registers the fragment on it while it is the current
   * notifier, and onViewCreated fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Making this notifier current is what lets registerOnViewChangedListener in init_ reach it.
    // The previous notifier comes back after super.onCreate, so the swap lasts only for this call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so the three strings are already set when the parent's onCreate
    // runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Looks in the cached root instead of the fragment's own view lookup, and gives null when no
    // view exists yet.
    return (contentView_ == null)?null:contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The parent may build its own view. Only when it returns null is the default layout inflated,
    // with attachToRoot false because the container adds the view itself.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fg_customer_detail, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Clearing the cache before the parent tears down means later lookups return null instead of
    // views that were detached.
    contentView_ = null;
    super.onDestroyView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Needs getActivity to be non-null, which holds while onCreate runs on an attached fragment.
    Resources resources_ = getActivity().getResources();
    noAvartarString = resources_.getString(R.string.no_avartar);
    setTagOrRemarkString = resources_.getString(R.string.set_tag_or_remark);
    customerNotExistString = resources_.getString(R.string.customer_not_exist);

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the parent's onViewCreated. It calls onViewChanged on this fragment, which finds
    // each view through findViewById in contentView_.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  public void onViewChanged(HasViews hasViews) {
    // Each field gets the view with the matching id, cast to its widget type. An id that the
    // inflated layout lacks leaves that field null.
    listviewPurchaseHistory = ((MyListView) hasViews.findViewById(R.id.listview_purchase_history));
    consult_count_tv = ((TextView) hasViews.findViewById(R.id.consult_count_tv));
    listContainer = ((LinearLayout) hasViews.findViewById(R.id.list_container));
    emptyHistoryLayout = ((LinearLayout) hasViews.findViewById(R.id.empty_history_layout));
    buyDrugHistoryLayout = ((LinearLayout) hasViews.findViewById(R.id.buy_drug_history_layout));
    avatarIv = ((SketchImageView) hasViews.findViewById(R.id.avatar_iv));
    tagLayout = ((LinearLayout) hasViews.findViewById(R.id.tag_layout));
    divideLine = hasViews.findViewById(R.id.divide_line);
    gouyaoDivideLine = hasViews.findViewById(R.id.gouyao_divide_line);
    source_tv = ((TextView) hasViews.findViewById(R.id.source_tv));
    emptyEvaluateHistoryLayout = ((LinearLayout) hasViews.findViewById(R.id.empty_evaluate_history_layout));
    nameTv3 = ((TextView) hasViews.findViewById(R.id.name_tv3));
    nameTv1 = ((TextView) hasViews.findViewById(R.id.name_tv1));
    purchaseDrugMoreLayout = ((LinearLayout) hasViews.findViewById(R.id.purchase_drug_more_layout));
    tagFixlayout = ((FixGridLayout) hasViews.findViewById(R.id.tag_fixlayout));
    consultHistory = ((LinearLayout) hasViews.findViewById(R.id.consult_history));
    evaluateMoreLayout = ((LinearLayout) hasViews.findViewById(R.id.evaluate_more_layout));
    custom_head_view = ((HeadViewRelativeLayout) hasViews.findViewById(R.id.custom_head_view));
    evaluate_count_tv = ((TextView) hasViews.findViewById(R.id.evaluate_count_tv));
    evaluateHistoryLayout = ((LinearLayout) hasViews.findViewById(R.id.evaluate_history_layout));
    evaluate_history = ((LinearLayout) hasViews.findViewById(R.id.evaluate_history));
    listviewEvaluateHistory = ((MyListView) hasViews.findViewById(R.id.listview_evaluate_history));
    order_history = ((LinearLayout) hasViews.findViewById(R.id.order_history));
    order_count_tv = ((TextView) hasViews.findViewById(R.id.order_count_tv));
    nameTv2 = ((TextView) hasViews.findViewById(R.id.name_tv2));
    // Listeners go only on views that were found. All four forward the clicked view to the same
    // view_click method.
    if (avatarIv != null) {
      avatarIv.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FG_CustomerDetail_.this.view_click(view);
        }

      });
    }
    if (consultHistory != null) {
      consultHistory.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FG_CustomerDetail_.this.view_click(view);
        }

      });
    }
    if (evaluate_history != null) {
      evaluate_history.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FG_CustomerDetail_.this.view_click(view);
        }

      });
    }
    if (order_history != null) {
      order_history.setOnClickListener(new View.OnClickListener() {


        public void onClick(View view) {
          FG_CustomerDetail_.this.view_click(view);
        }

      });
    }
    // Called last, so the parent's AfterViews sees every bound field and click listener already in
    // place.
    AfterViews();
  }

  /**
   * Builder whose args bundle becomes the new fragment's arguments.
   */
  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, FG_CustomerDetail>
  {


    public FG_CustomerDetail build() {
      // Creates this subclass instead of FG_CustomerDetail so the binding above takes effect. The
      // declared return type stays the parent type.
      FG_CustomerDetail_ fragment_ = new FG_CustomerDetail_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
