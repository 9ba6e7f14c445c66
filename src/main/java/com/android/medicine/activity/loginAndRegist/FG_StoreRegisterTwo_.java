/*
 * Subclass of FG_StoreRegisterTwo that supplies its layout, binds its annotated view fields and
 * click handlers, and offers a builder for creating it with arguments. onCreate registers the
 * fragment on its own OnViewChangedNotifier. After onCreateView returns the view, onViewCreated
 * fires that notifier, and onViewChanged looks up each view by id, routes clicks to click and then
 * calls afterViews. findViewById works only while contentView_ is set, between onCreateView and
 * onDestroyView.
 */
package com.android.medicine.activity.loginAndRegist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.qzforsaler.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_StoreRegisterTwo_
    extends FG_StoreRegisterTwo
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view held between onCreateView and onDestroyView; it is null otherwise, which makes
     * findViewById return null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the parent onCreate, so
        // registerOnViewChangedListener adds this fragment to onViewChangedNotifier_. The previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View findViewById(int id) {
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise the register-two layout is
        // inflated without attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_store_register_two, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent call so lookups after destruction return null rather than
        // views from the old tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the parent's onViewCreated, so the fields are bound and afterViews runs
        // once for each created view, including a recreated one.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Binds each annotated field by id; a view missing from the layout stays null and gets no
     * listener. Each listener passes the tapped view to click, which switches on its id.
     */
    public void onViewChanged(HasViews hasViews) {
        two = ((TextView) hasViews.findViewById(R.id.tv_keyboard_two));
        three = ((TextView) hasViews.findViewById(R.id.tv_keyboard_three));
        six = ((TextView) hasViews.findViewById(R.id.tv_keyboard_six));
        backLayout = ((LinearLayout) hasViews.findViewById(R.id.back_layout));
        zero = ((TextView) hasViews.findViewById(R.id.tv_keyboard_zero));
        seven = ((TextView) hasViews.findViewById(R.id.tv_keyboard_seven));
        one = ((TextView) hasViews.findViewById(R.id.tv_keyboard_one));
        four = ((TextView) hasViews.findViewById(R.id.tv_keyboard_four));
        tv_confirmation_prompt = ((TextView) hasViews.findViewById(R.id.tv_confirmation_prompt));
        eight = ((TextView) hasViews.findViewById(R.id.tv_keyboard_eight));
        nine = ((TextView) hasViews.findViewById(R.id.tv_keyboard_nine));
        box4 = ((TextView) hasViews.findViewById(R.id.tv_box4));
        box1 = ((TextView) hasViews.findViewById(R.id.tv_box1));
        del = ((ImageView) hasViews.findViewById(R.id.iv_keyboard_del));
        box3 = ((TextView) hasViews.findViewById(R.id.tv_box3));
        five = ((TextView) hasViews.findViewById(R.id.tv_keyboard_five));
        box2 = ((TextView) hasViews.findViewById(R.id.tv_box2));
        messageTv = ((TextView) hasViews.findViewById(R.id.tv_message));
        pay_title = ((TextView) hasViews.findViewById(R.id.pay_title));
        if (backLayout!= null) {
            backLayout.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (zero!= null) {
            zero.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (one!= null) {
            one.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (two!= null) {
            two.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (three!= null) {
            three.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (four!= null) {
            four.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (five!= null) {
            five.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (six!= null) {
            six.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (seven!= null) {
            seven.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (eight!= null) {
            eight.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (nine!= null) {
            nine.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (del!= null) {
            del.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        if (messageTv!= null) {
            messageTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    FG_StoreRegisterTwo_.this.click(view);
                }

            }
            );
        }
        // afterViews runs last, once pay_title is bound, so it can set the title text.
        afterViews();
    }

    /**
     * Builder for this fragment; args should hold the bundle from
     * FG_StoreRegisterTwo.createBundle, since onCreate reads "mobile" from it.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_StoreRegisterTwo>
    {


        @Override
        public FG_StoreRegisterTwo build() {
            // Always builds this binding subclass rather than the base class, so the view fields
            // and click handlers get bound.
            FG_StoreRegisterTwo_ fragment_ = new FG_StoreRegisterTwo_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
