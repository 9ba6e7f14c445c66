/*
 * Inflates the item_shopping_good layout into this view the first time onFinishInflate runs, then
 * fills the inherited view fields and routes taps on the edit icon to the inherited onClick. The
 * constructor first registers this view as the listener on its own notifier, so the later
 * notifyViewChanged call reaches onViewChanged here. Code creates instances through build, which
 * runs the inflate step at once so the fields are ready on return.
 */
package com.android.medicine.activity.home.shoppingGood;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_ShoppingGood_ extends IV_ShoppingGood
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate so later calls skip inflating and binding but still reach
   * super.
   */
  private boolean alreadyInflated_ = false;
  /**
   * Holds this view as its only registered listener; notifyViewChanged(this) passes the view back
   * into onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public IV_ShoppingGood_(Context context, AD_ShoppingGood.OnClickEditListener listener, int userType)
  {
    super(context, listener, userType);
    init_();
  }

  /**
   * An instance made with new is not inflated from XML, so Android never calls onFinishInflate for
   * it; calling it here is what inflates the layout and fills the fields before the caller binds
   * data.
   */
  public static IV_ShoppingGood build(Context context, AD_ShoppingGood.OnClickEditListener listener, int userType)
  {
    IV_ShoppingGood_ instance = new IV_ShoppingGood_(context, listener, userType);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    // Inflate the layout only once, then bind the views
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      // Adds the layout's children to this view as their root; this must happen before the notify
      // below, or every lookup would return null.
      inflate(getContext(), R.layout.item_shopping_good, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    // Runs after the fields are bound, so inherited code that reads them sees the child views.
    super.onFinishInflate();
  }

  private void init_()
  {
    // replaceNotifier installs this view's notifier as the current one and returns the one it
    // replaced; registration goes into whichever notifier is current, and restoring the old one
    // leaves that shared state as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null for an id the layout lacks, so each of these fields can end up
    // null.
    this.ll_tags = ((LinearLayout)hasViews.findViewById(R.id.ll_tags));
    this.tv_present_score = ((TextView)hasViews.findViewById(R.id.tv_present_score));
    this.tv_stock = ((TextView)hasViews.findViewById(R.id.tv_stock));
    this.tv_stardand = ((TextView)hasViews.findViewById(R.id.tv_stardand));
    this.iv_img = ((SketchImageView)hasViews.findViewById(R.id.iv_img));
    this.iv_img_out_sell = ((ImageView)hasViews.findViewById(R.id.iv_img_out_sell));
    this.tv_price = ((TextView)hasViews.findViewById(R.id.tv_price));
    this.iv_select = ((ImageView)hasViews.findViewById(R.id.iv_select));
    this.iv_edit = ((ImageView)hasViews.findViewById(R.id.iv_edit));
    this.tv_proName = ((TextView)hasViews.findViewById(R.id.tv_proName));
    // Only iv_edit gets a click listener, and the null check skips it when the layout has no such
    // view.
    if (this.iv_edit != null)
      this.iv_edit.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          IV_ShoppingGood_.this.onClick(view);
        }
      });
  }
}
