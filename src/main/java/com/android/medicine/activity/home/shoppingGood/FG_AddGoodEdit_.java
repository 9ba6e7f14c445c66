/*
 * Subclass of FG_AddGoodEdit that provides the fg_add_goods_edit layout, fills the superclass's
 * view fields and sets up its click handling. Setup happens in a fixed order. onCreate registers
 * the fragment on a private notifier, onCreateView supplies the root view, and onViewCreated
 * triggers onViewChanged. onViewChanged binds about two dozen views, wires five clickable views to
 * click(View) and ends by calling afterViews. findViewById searches only the stored root view, and
 * FragmentBuilder_ creates instances with arguments attached.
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

public final class FG_AddGoodEdit_
  extends FG_AddGoodEdit
  implements HasViews, OnViewChangedListener
{

  /**
   * Root of this fragment's view tree; non-null only between onCreateView and onDestroyView.
   */
  private View contentView_;
  /**
   * Private notifier; init_ registers this fragment on it, and onViewCreated fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier the static current one while init_ registers the listener,
    // then puts the earlier notifier back. Moving init_ outside this window would register the
    // fragment on the wrong notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Lookups go through contentView_, so they give null whenever no view exists rather than
    // throwing.
    return (contentView_ == null)?null:contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The superclass may supply the view. Only when it returns null is the layout inflated,
    // unattached, since the fragment manager attaches the returned view to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(com.qw.qzforsaler.R.layout.fg_add_goods_edit, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // Clearing the root before the superclass tears down means later findViewById calls return
    // null.
    contentView_ = null;
    super.onDestroyView();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Notifies after the superclass has handled the view; contentView_ already holds it, so the
    // bindings below resolve against it.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Entry point for building the fragment with arguments.
   */
  public static FG_AddGoodEdit_ .FragmentBuilder_ builder() {
    return new FG_AddGoodEdit_ .FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is looked up by id and cast; if the id is absent from the layout, the field stays
    // null.
    ll_manage_class = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_manage_class));
    ll_price = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_price));
    ll_brand_name = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_brand_name));
    iv_upload_pic = ((ImageView) hasViews.findViewById(com.qw.qzforsaler.R.id.iv_upload_pic));
    tv_price = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_price));
    iv_class_arrow = ((ImageView) hasViews.findViewById(com.qw.qzforsaler.R.id.iv_class_arrow));
    indicator = ((CirclePageIndicator) hasViews.findViewById(com.qw.qzforsaler.R.id.indicator));
    ll_factory = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_factory));
    iv_manage_arrow = ((ImageView) hasViews.findViewById(com.qw.qzforsaler.R.id.iv_manage_arrow));
    et_pro_name = ((EditText) hasViews.findViewById(com.qw.qzforsaler.R.id.et_pro_name));
    tv_category_name = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_category_name));
    ll_stock = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_stock));
    et_brand_name = ((EditText) hasViews.findViewById(com.qw.qzforsaler.R.id.et_brand_name));
    et_spec = ((EditText) hasViews.findViewById(com.qw.qzforsaler.R.id.et_spec));
    scroll_pager = ((AutoScrollViewPager) hasViews.findViewById(com.qw.qzforsaler.R.id.scroll_pager));
    et_pro_code = ((EditText) hasViews.findViewById(com.qw.qzforsaler.R.id.et_pro_code));
    et_international_code = ((EditText) hasViews.findViewById(com.qw.qzforsaler.R.id.et_international_code));
    tv_manage_name = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_manage_name));
    et_factory = ((EditText) hasViews.findViewById(com.qw.qzforsaler.R.id.et_factory));
    ll_international_code = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_international_code));
    ll_class = ((LinearLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.ll_class));
    tv_stock = ((TextView) hasViews.findViewById(com.qw.qzforsaler.R.id.tv_stock));
    headViewLayout = ((HeadViewRelativeLayout) hasViews.findViewById(com.qw.qzforsaler.R.id.custom_head_view));
    {
      // ll_class, iv_upload_pic, ll_price, ll_stock and ll_manage_class all route taps to the one
      // click(View) method with the tapped view. Any of them absent from the layout is simply left
      // without a listener.
      View view = hasViews.findViewById(com.qw.qzforsaler.R.id.ll_class);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FG_AddGoodEdit_ .this.click(view);
          }

        }
        );
      }
    }
    {
      // The upload image is the only ImageView here that gets a click listener; the two arrow
      // images do not.
      View view = hasViews.findViewById(com.qw.qzforsaler.R.id.iv_upload_pic);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FG_AddGoodEdit_ .this.click(view);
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
            FG_AddGoodEdit_ .this.click(view);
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
            FG_AddGoodEdit_ .this.click(view);
          }

        }
        );
      }
    }
    {
      View view = hasViews.findViewById(com.qw.qzforsaler.R.id.ll_manage_class);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            FG_AddGoodEdit_ .this.click(view);
          }

        }
        );
      }
    }
    // Runs last so that afterViews sees every bound field and every listener in place.
    afterViews();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FG_AddGoodEdit_ .FragmentBuilder_, FG_AddGoodEdit>
  {


    @Override
    public FG_AddGoodEdit build() {
      // Copies the arguments collected by the builder onto the new instance.
      FG_AddGoodEdit_ fragment_ = new FG_AddGoodEdit_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
