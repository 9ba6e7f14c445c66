/*
 * Extends FG_AboutMe to supply its view, bind the inherited view fields and route clicks to the
 * inherited handler methods. In onCreate this instance's own notifier is swapped in so that init_
 * registers the fragment as its listener. onCreateView keeps the root view in contentView_, and
 * findViewById searches only that view. onViewCreated then fires the notifier, which calls
 * onViewChanged: every field is looked up, each listener is attached, and afterViews runs last.
 * onDestroyView clears contentView_, so lookups made after it return null until a new view is
 * created.
 */
package com.android.medicine.activity.my;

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

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_AboutMe_
  extends FG_AboutMe
  implements HasViews, OnViewChangedListener
{
  /**
   * Root view from onCreateView, kept until onDestroyView; findViewById depends on it, so lookups
   * before the view exists or after it is destroyed return null.
   */
  private View contentView_;
  /**
   * Owned by this instance; init_ adds the fragment as its listener, and onViewCreated fires it
   * once per created view.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Each call starts a new builder; build() creates the fragment with whatever arguments the
   * builder collected.
   */
  public static FragmentBuilder_ builder()
  {
    return new FragmentBuilder_();
  }

  /**
   * Registers on whichever notifier is current, so it must run while onCreate has
   * onViewChangedNotifier_ installed; called at any other time, onViewChanged would never be
   * triggered.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Searches only the fragment's own content view, which is what the hasViews lookups in
   * onViewChanged go through.
   */
  public View findViewById(int id)
  {
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(id);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier installs this fragment's notifier and hands back the one that was current;
    // restoring it after super.onCreate keeps this fragment's registrations from reaching other
    // components.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view returned by the superclass takes priority; only when it returns null is fg_my
    // inflated, with attachToRoot false because the fragment framework adds the view itself.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.fg_my, container, false);
    return this.contentView_;
  }

  public void onDestroyView()
  {
    // Cleared before super so that later lookups find nothing; the fields bound in onViewChanged
    // keep pointing at the old views until the next onViewChanged.
    this.contentView_ = null;
    super.onDestroyView();
  }

  /**
   * Each id is cast to the type of its inherited field, and an id missing from the layout gives
   * null, which is why every listener below is attached only behind a null check.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.ll_guide = ((LinearLayout)hasViews.findViewById(R.id.ll_guide));
    this.iv_guide_line = ((ImageView)hasViews.findViewById(R.id.iv_guide_line));
    this.ll_hotline = ((LinearLayout)hasViews.findViewById(R.id.ll_hotline));
    this.ll_verify_history = ((LinearLayout)hasViews.findViewById(R.id.ll_verify_history));
    this.ll_my_purchase_message = ((LinearLayout)hasViews.findViewById(R.id.ll_my_purchase_message));
    this.ll_my_collection = ((LinearLayout)hasViews.findViewById(R.id.ll_my_collection));
    this.ll_feedback = ((LinearLayout)hasViews.findViewById(R.id.ll_feedback));
    this.tv_integral = ((TextView)hasViews.findViewById(R.id.tv_integral));
    this.tv_actionbar_title = ((TextView)hasViews.findViewById(R.id.tv_actionbar_title));
    this.tv_rank = ((TextView)hasViews.findViewById(R.id.tv_rank));
    this.rl_info = ((RelativeLayout)hasViews.findViewById(R.id.rl_info));
    this.tv_phone = ((TextView)hasViews.findViewById(R.id.tv_phone));
    this.btn_instant_verify = ((Button)hasViews.findViewById(R.id.btn_instant_verify));
    this.ll_message = ((LinearLayout)hasViews.findViewById(R.id.ll_message));
    this.tv_balance = ((TextView)hasViews.findViewById(R.id.tv_balance));
    this.tv_name = ((TextView)hasViews.findViewById(R.id.tv_name));
    this.iv_registration = ((ImageView)hasViews.findViewById(R.id.iv_registration));
    this.ll_purchase_order = ((LinearLayout)hasViews.findViewById(R.id.ll_purchase_order));
    this.ll_integral_mall = ((LinearLayout)hasViews.findViewById(R.id.ll_integral_mall));
    this.iv_head = ((SketchImageView)hasViews.findViewById(R.id.iv_head));
    this.tv_account = ((TextView)hasViews.findViewById(R.id.tv_account));
    this.ll_integral = ((LinearLayout)hasViews.findViewById(R.id.ll_integral));
    this.ll_H5test = ((LinearLayout)hasViews.findViewById(R.id.ll_H5test));
    this.view_line = ((ImageView)hasViews.findViewById(R.id.view_line));
    this.tv_bdxx = ((TextView)hasViews.findViewById(R.id.tv_bdxx));
    this.tv_mobile = ((TextView)hasViews.findViewById(R.id.tv_mobile));
    this.view_line1 = ((ImageView)hasViews.findViewById(R.id.view_line1));
    this.tv_shopkeeper_flag = ((TextView)hasViews.findViewById(R.id.tv_shopkeeper_flag));
    this.ll_my_receive_address = ((LinearLayout)hasViews.findViewById(R.id.ll_my_receive_address));
    this.ll_my_code = ((LinearLayout)hasViews.findViewById(R.id.ll_my_code));
    this.ll_instant_verify = ((LinearLayout)hasViews.findViewById(R.id.ll_instant_verify));
    if (this.ll_feedback != null)
      this.ll_feedback.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.feedback();
        }
      });
    if (this.btn_instant_verify != null)
      this.btn_instant_verify.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.verify();
        }
      });
    if (this.ll_my_purchase_message != null)
      this.ll_my_purchase_message.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.purchaseMessageOnclick();
        }
      });
    if (this.ll_integral_mall != null)
      this.ll_integral_mall.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.integralMallOnclick();
        }
      });
    if (this.ll_H5test != null)
      this.ll_H5test.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.setH5Onclick();
        }
      });
    if (this.ll_integral != null)
      this.ll_integral.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.integralOnclick();
        }
      });
    if (this.iv_registration != null)
      this.iv_registration.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.registrationOnclick();
        }
      });
    if (this.ll_verify_history != null)
      this.ll_verify_history.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.verifyHistory();
        }
      });
    if (this.ll_purchase_order != null)
      this.ll_purchase_order.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.purchaseOrderOnclick();
        }
      });
    // ll_set has no field of its own, so the local view is used and then reused for ll_wallet.
    View view = hasViews.findViewById(R.id.ll_set);
    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.setRlOnclick();
        }
      });
    if (this.ll_my_code != null)
      this.ll_my_code.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.codeOnclick();
        }
      });
    if (this.ll_guide != null)
      this.ll_guide.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.guide();
        }
      });
    view = hasViews.findViewById(R.id.ll_wallet);
    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.clickWallet();
        }
      });
    // The name, the phone and the head image all call infoRlOnclick, so a tap on any of the three
    // opens the same action.
    if (this.tv_name != null)
      this.tv_name.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.infoRlOnclick();
        }
      });
    if (this.tv_phone != null)
      this.tv_phone.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.infoRlOnclick();
        }
      });
    if (this.iv_head != null)
      this.iv_head.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.infoRlOnclick();
        }
      });
    if (this.ll_my_receive_address != null)
      this.ll_my_receive_address.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.receiveAddressOnclick();
        }
      });
    if (this.tv_rank != null)
      this.tv_rank.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.rankOnclick();
        }
      });
    if (this.ll_hotline != null)
      this.ll_hotline.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.hotline();
        }
      });
    if (this.tv_bdxx != null)
      this.tv_bdxx.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.storeInfo();
        }
      });
    if (this.ll_my_collection != null)
      this.ll_my_collection.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          FG_AboutMe_.this.myCollectionOnclick();
        }
      });
    // Runs only after every field and listener is set, so afterViews can use all of them.
    afterViews();
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires after super so that contentView_, set in onCreateView, is already there when
    // onViewChanged looks up views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, FG_AboutMe>
  {
    public FG_AboutMe build()
    {
      // Arguments are attached before the fragment is returned, while it is still unattached,
      // which is when setArguments is allowed.
      FG_AboutMe_ fragment_ = new FG_AboutMe_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
