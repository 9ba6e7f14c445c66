/*
 * Subclass of FG_AddGoodDetail that supplies its layout, binds its view fields and attaches its
 * click listeners through the AndroidAnnotations runtime. onCreate registers the fragment as a
 * view-change listener on its own notifier. onCreateView provides the root view. onViewCreated
 * fires that notifier, which runs onViewChanged to look up every field, wire the clicks and
 * finally call afterViews. The builder is the way to get an instance carrying an argument bundle.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.widget.HeadViewRelativeLayout;
import com.android.medicineCommon.autoscrollview.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_AddGoodDetail_
  extends FG_AddGoodDetail
  implements HasViews, OnViewChangedListener
{

  /**
   * Root view returned by onCreateView; it is the scope of findViewById and is cleared again in
   * onDestroyView.
   */
  private View contentView_;
  /**
   * Notifier owned by this instance; only this fragment registers on it, in init_.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier swaps the static current notifier, so registerOnViewChangedListener inside
    // init_ lands on this instance's notifier. The previous one is restored afterwards so other
    // components are unaffected, and init_ must stay between the swap and the restore.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView and after onDestroyView instead of searching a stale or
    // absent view tree.
    return (contentView_ == null)?null:contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the superclass wins; otherwise fg_add_goods_detail is inflated with
    // attachToRoot false, because the fragment manager adds the returned view to the container
    // itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(com.qw.qzforsaler.R.layout.fg_add_goods_detail, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Dropping the reference lets the old view tree be released and makes findViewById return null
    // until a new view exists.
    contentView_ = null;
    super.onDestroyView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after contentView_ is set, so onViewChanged can resolve every id through this
    // fragment's own findViewById.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Start point for creating the fragment; arguments gathered on the builder reach the instance in
   * build.
   */
  public static FG_AddGoodDetail_ .FragmentBuilder_ builder() {
    return new FG_AddGoodDetail_ .FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id that is missing from the layout leaves its field null, because casting null succeeds.
    iv_stock_arrow = ((ImageView) hasViews.findViewById(com.qw.qzforsaler.R.id.iv_stock_arrow));
    tv_spec = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_spec));
    scroll_pager = ((AutoScrollViewPager) hasViews.findViewById(com.qw.qzforsaler.R.id.scroll_pager));
    tv_factory = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_factory));
    ll_class = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_class));
    et_pro_code = ((EditText) hasViews.findViewById(com.qw.qzforsaler.R.id.et_pro_code));
    tv_price = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_price));
    ll_pro_code = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_pro_code));
    tv_stock = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_stock));
    tv_category_name = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_category_name));
    headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.custom_head_view));
    tv_pro_name = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_pro_name));
    indicator = ((CirclePageIndicator) hasViews.findViewById(com.qw.qzforsaler.R.id.indicator));
    ll_price = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_price));
    ll_stock = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_stock));
    {
      // ll_class, ll_price and ll_stock get listeners that all forward the tapped view to the same
      // click(View). A row missing from the layout is skipped by the null check.
      View view = hasViews.findViewById(com.qw.qzforsaler.R.id.ll_class);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FG_AddGoodDetail_ .this.click(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.findViewById(com.qw.qzforsaler.R.id.ll_price);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FG_AddGoodDetail_ .this.click(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.findViewById(com.qw.qzforsaler.R.id.ll_stock);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FG_AddGoodDetail_ .this.click(view);
          }

        }
        );
      }
    }
    // Called only after all fields and listeners are set, so afterViews can use any of them.
    afterViews();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FG_AddGoodDetail_ .FragmentBuilder_, FG_AddGoodDetail>
  {


    @Override
    public FG_AddGoodDetail build() {
      // The argument bundle filled through the builder becomes the fragment's arguments before it
      // is handed out.
      FG_AddGoodDetail_ fragment_ = new FG_AddGoodDetail_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
